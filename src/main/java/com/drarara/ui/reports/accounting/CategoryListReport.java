package com.drarara.ui.reports.accounting;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.CategoryReport;
import com.drarara.sql.reports.tablemodels.CategoryTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.IconCache;
import com.drarara.utils.ReportPreviewHelper;

import java.net.URL;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Presents the list of categories and prints them when requested.
 */
public final class CategoryListReport extends ReportDefinition {
  /**
   * getTitle returns this value, and AccountingReportCatalog uses it as the key for this report's
   * filter panel.
   */
  public static final String REPORT_NAME = "List all categories";
  /** 001's and 003's name for REPORT_NAME. */
  public static final String TITLE = REPORT_NAME;

  private SortableTableModel sortableModel;
  /**
   * Static, so every instance of this report shares the same empty model.
   */
  private static final CategoryTableModel EMPTY_MODEL = new CategoryTableModel(new String[][] {});

  /**
   * The listeners are never attached. Only the container reaches the base class.
   */
  /** 001's two-listener form: the list comes from the document listener. */
  public CategoryListReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
    this(actionListener, documentListener, documentListener.getContext());
  }

  public CategoryListReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel container) {
    super(container);
  }

  @Override
  public final TableModel getEmptyModel() {
    return EMPTY_MODEL;
  }

  @Override
  public final String getTitle() {
    return REPORT_NAME;
  }

  /**
   * This stays null until createTableModel has run. print reads the same field.
   */
  @Override
  public final TableModel getPrintModel() {
    return sortableModel;
  }

  @Override
  public final boolean isSortable() {
    return true;
  }

  /**
   * The data comes from sortableModel, so createTableModel has to run first. A failure to build
   * the preview is shown in an error dialog and not rethrown, which leaves ChainedException as the
   * only checked exception that can escape.
   */
  @Override
  public final void print() throws ChainedException {
    URL reportDefUrl = CategoryListReport.class.getResource("/reports/CategoryList.xml");
    JFreeReport report = com.drarara.sql.reports.ReportLoader.loadReport(reportDefUrl);
    report.setData(copyModel(sortableModel));

    ReportPreviewHelper.addLogoToReport(report);
    applyReportTitle(report);

    try {
      PreviewFrame printPreview = new PreviewFrame(report);
      printPreview.setIconImage(IconCache.load("icons/landlordMax16x16icon.jpg"));
      printPreview.pack();
      printPreview.setVisible(true);
    } catch (ReportProcessingException exception) {
      MessageDialogs.showError("Error loading print preview", "Error Printing");
    }
  }

  @Override
  public final void setColumnWidths(JTable table) {
    setColumnWidth(table, 0, 75);
    setColumnWidth(table, 1, 250);
    setColumnWidth(table, 2, 10);
  }

  /**
   * Wraps the category model so the table can be sorted, which matches isSortable returning true,
   * and keeps the wrapper for printing. updateEmptyResult receives the wrapper, not the raw model.
   */
  @Override
  public final TableModel createTableModel() throws AccessException {
    TableModel model = CategoryReport.buildCategoryModel();
    sortableModel = new SortableTableModel(model);
    updateEmptyResult(sortableModel);
    return sortableModel;
  }
}

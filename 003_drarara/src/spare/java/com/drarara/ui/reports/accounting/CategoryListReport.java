/*
 * Shows every category in a sortable table and prints it through a JFreeReport preview built from
 * the CategoryList report definition. buildModel loads the rows from CategoryTableBuilder and
 * keeps them in sortableModel. getResultModel and printPreview both read that field, so buildModel
 * has to run before either returns data.
 */
package com.drarara.ui.reports.accounting;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.CategoryTableBuilder;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.CategoryTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public final class CategoryListReport extends AbstractReport {

  public static final String TITLE = "List all categories";

  private SortableTableModel sortableModel;

  /**
   * One zero-row model shared by every instance, returned before any rows are loaded.
   */
  private static final CategoryTableModel EMPTY_MODEL = 
    new CategoryTableModel(new String[0][]);

  public CategoryListReport(ReportRunActionListener runListener,
      ReportDocumentListener documentListener, 
      ReportContext reportContext) {
    super(reportContext);
  }

  @Override
  public final TableModel getEmptyModel() {
    return EMPTY_MODEL;
  }

  @Override
  public final String getTitle() {
    return TITLE;
  }

  @Override
  public final TableModel getResultModel() {
    return sortableModel;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean isPrintable() {
    return true;
  }

  @Override
  public final void printPreview() throws ChainedException {
    java.net.URL inputURL = getClass().getResource("/reports/CategoryList.xml");
    JFreeReport report = ReportParser.parseReport(inputURL);
    // sortableModel is null until buildModel runs, so the preview depends on that call coming
    // first.
    report.setData(copyModel(sortableModel));
    addLogoHeader(report);
    setReportTitle(report);
    // Only building and showing the frame is guarded here; a failure is logged and shown as a
    // titled message, while errors from the steps above are not caught.
    try {
      PreviewFrame frame = new PreviewFrame(report);
      frame.setIconImage(IconCache.getImage3("icons/landlordMax16x16icon.jpg"));
      frame.pack();
      frame.setVisible(true);
    } catch (ReportProcessingException ex) {
      AppLogger.logException(ex);
      MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
    }
  }

  @Override
  public final void setColumnWidths(JTable reportTable) {
    // Widths are set by column index for the first three columns only.
    setColumnWidth(reportTable, 0, 75);
    setColumnWidth(reportTable, 1, 250);
    setColumnWidth(reportTable, 2, 10);
  }

  @Override
  public final TableModel buildModel() throws AccessException {
    sortableModel = new SortableTableModel(CategoryTableBuilder
          .buildCategoryTable());
    updateEmpty(sortableModel);
    return sortableModel;
  }
}

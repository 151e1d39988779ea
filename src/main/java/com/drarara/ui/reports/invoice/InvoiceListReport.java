/*
 * Builds a sortable table of every invoice dated between two user-entered dates and prints it
 * through a report template. The constructor creates the date fields and their form panel.
 * createTableModel queries the invoices, sets a date comparator on the result and wraps it in a
 * sortable view kept in sortedModel. print and getPrintModel both read that view, so a run must
 * finish before either is used. Until then the table shows the shared empty model.
 */
package com.drarara.ui.reports.invoice;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.InvoiceReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.invoice.TenantInvoiceTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.sortableTableModels.ClampingMappedSortableTableModel;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.all.comparators.VectorColumnComparator;
import com.drarara.ui.reports.invoice.renderers.TotalRowCellRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.ReportPreviewHelper;

import java.net.URL;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * All invoices between two dates, sortable. There is no entity to select, so createTableModel
 * never cancels.
 */
public final class InvoiceListReport extends ReportDefinition {

  /**
   * Shared state between a table run and printing. Each createTableModel call replaces it, so
   * printing always uses the latest run's rows.
   */
  private SortableTableModel sortedModel;

  public static final String title = "List all invoices";

  /**
   * Static, so every instance shares this one empty model.
   */
  private static final TenantInvoiceTableModel emptyModel = new TenantInvoiceTableModel(new String[][]{
  });

  /**
   * Built with no amount column. The constructor sets column 3 afterwards, so the column must be
   * set there before the renderer is used.
   */
  private TotalRowCellRenderer renderer = new TotalRowCellRenderer();
  private JPanel optionsPanel;
  private DateField startDate;
  private DateField endDate;
  /**
   * Rows are ordered by the invoice date column of the tenant invoice model, which is the column
   * layout that emptyModel and the query results share.
   */
  private VectorColumnComparator comparator = new VectorColumnComparator(TenantInvoiceTableModel.INVOICE_DATE_COLUMN);

  public InvoiceListReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel) {
    super(reportPanel);
    startDate = new DateField();
    endDate = new DateField();
    // Date edits reach the document listener passed in by the caller, which is how the surrounding
    // panel learns the criteria changed.
    startDate.getDateDocument().addDocumentListener(documentListener);
    endDate.getDateDocument().addDocumentListener(documentListener);

    FormPanel form = new FormPanel(0);
    form.appendField("Start date", startDate);
    form.appendField("End date", endDate);
    optionsPanel = form.getBuilder().getPanel();
      // Sets the amount column to 3 after construction. This is the same column the other invoice
      // reports pass to the renderer constructor.
      renderer.setAmountColumn(3);
  }

  @Override
  public final TableModel getDataModel() {
    // Shown before any run and shared by every instance. It holds no rows.
    return emptyModel;
  }

    @Override
    public final String getReportName() {
        return title;
    }

  @Override
  public final JPanel getInputPanel() {
    return optionsPanel;
  }

  @Override
  public final void print() throws ChainedException {
    URL reportURL = getClass().getResource("/reports/InvoiceList.xml");
    JFreeReport report = ReportLoader.loadReport(reportURL);
    // sortedModel is null until createTableModel has run. Printed rows follow the table's current
    // sort.
    report.setData(copyWithoutLastRow(sortedModel));
    report.setProperty("report.startDate", startDate.getDateText());
    report.setProperty("report.endDate", endDate.getDateText());
    ReportPreviewHelper.addLogoToReport(report);
    applyReportTitle(report);
    showPrintPreview(report);
  }

  @Override
  public final TableCellRenderer getCellRenderer() {
    return renderer;
  }

  @Override
  public final boolean isSortable() {
    return true;
  }

  @Override
  public final TableModel createTableModel() throws AccessException {
    // The comparator is set on the inner model before it is wrapped in the sortable view.
    ObjectTableModel model = (ObjectTableModel) InvoiceReports.invoiceModelByDate(startDate.getDate(), endDate.getDate());
    // Runs on the raw query model before it gets its comparator and is wrapped.
    updateEmptyResult(model);
    model.setComparator(comparator);

    sortedModel = new ClampingMappedSortableTableModel(model);
    return sortedModel;
  }

  @Override
  public final TableModel getPrintModel() {
    // Returns null until createTableModel has completed once.
    return sortedModel;
  }

}

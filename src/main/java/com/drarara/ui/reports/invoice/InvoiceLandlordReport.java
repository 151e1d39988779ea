/*
 * Lists the invoices of one landlord within a date range. The constructor builds a criteria form
 * with a landlord EntityComboBox and start and end date fields, wiring the combo to the action
 * listener and the dates to the document listener. createTableModel fetches the landlord's
 * invoices, attaches the InvoiceComparator and wraps them in a ClampingMappedSortableTableModel
 * kept in sortedModel. getPrintModel and print both read sortedModel, so printing needs a
 * completed run first. print fills a JFreeReport template with those rows, the landlord's address
 * and the dates.
 */
package com.drarara.ui.reports.invoice;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.InvoiceReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.invoice.TenantInvoiceTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.comparators.invoice.InvoiceComparator;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.EntityComboBox;
import com.drarara.ui.components.sortableTableModels.ClampingMappedSortableTableModel;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.invoice.renderers.TotalRowCellRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.ReportPreviewHelper;

import java.net.URL;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class InvoiceLandlordReport extends ReportDefinition {

  /**
   * Null until the first run with a landlord selected. A cancelled run leaves the previous value
   * in place.
   */
  private SortableTableModel sortedModel;
  private EntityComboBox landlordBox;
  private JPanel optionsPanel;
  private DateField startDate;
  private DateField endDate;

  public static final String title = "List all invoices for one landlord";

  /**
   * Static, so all instances share this empty placeholder. It is the table model before any run
   * and the one returned when a run is cancelled.
   */
  private static final TenantInvoiceTableModel emptyModel = new TenantInvoiceTableModel(new String[][]{
  });

  private TotalRowCellRenderer renderer = new TotalRowCellRenderer(3);
  private InvoiceComparator comparator = new InvoiceComparator();

  public InvoiceLandlordReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel) {
    super(reportPanel);
    FormPanel form = new FormPanel(0);

    startDate = new DateField();
    endDate = new DateField();
    startDate.getDateDocument().addDocumentListener(documentListener);
    endDate.getDateDocument().addDocumentListener(documentListener);

    landlordBox = new EntityComboBox();
    landlordBox.addActionListener(actionListener);
    // The landlord list is loaded here and again on every prepare call.
    loadLandlords();

    form.appendComponent("Select Landlord", landlordBox);
    form.nextLine();
    form.appendField("Start date", startDate);
    form.appendField("End date", endDate);
    optionsPanel = form.getBuilder().getPanel();
  }

  @Override
  public final TableCellRenderer getCellRenderer() {
    return renderer;
  }

  @Override
  public final TableModel getDataModel() {
    return emptyModel;
  }

    @Override
    public final String getReportName() {
        return title;
    }

  /**
   * The table may sort because createTableModel hands out a sortable wrapper.
   */
  @Override
  public final boolean isSortable() {
    return true;
  }


  @Override
  public final void print() throws ChainedException {
    URL reportURL = getClass().getResource("/reports/InvoiceListForOneLandlord.xml");
    JFreeReport report = ReportLoader.loadReport(reportURL);
    // The rows come from sortedModel minus its last row, so this relies on createTableModel having
    // run.
    report.setData(copyWithoutLastRow(sortedModel));

    // Reads the landlord selected now, not one stored when the rows were loaded.
    Owner landlord = landlordBox.getSelectedEntity();
    report.setProperty("report.landlord.name", landlord.getDisplayName());
    report.setProperty("report.landlord.address", landlord.getAddress());
    report.setProperty("report.landlord.cityAndState", landlord.getCity() + ", " + landlord.getState());
    report.setProperty("report.landlord.country", landlord.getCountry());
    report.setProperty("report.landlord.zip", landlord.getZip());

    report.setProperty("report.startDate", startDate.getDateText());
    report.setProperty("report.endDate", endDate.getDateText());

    ReportPreviewHelper.addLogoToReport(report);
    applyReportTitle(report);
    showPrintPreview(report);
  }

  /**
   * Database failures are caught and reported in an error dialog, so construction and prepare go
   * on without an exception.
   */
  private void loadLandlords() {
    try {
      landlordBox.loadItems();
    } catch (AccessException e) {
      MessageDialogs.showError("Error loading landlord list from database", "Error setting up report information");
    }
  }

  @Override
  public final TableModel createTableModel() throws AccessException {
    // Holds the selected entity's id, with -1 meaning no landlord is selected.
    int landlordIndex = landlordBox.getSelectedEntityId();
    if (landlordIndex == -1) {
      MessageDialogs.showMessage("No landlord has been selected");
      setCancelled(true);
      return emptyModel;
    }

    // updateEmptyResult sees the unsorted model. The comparator is attached to that inner model
    // before it is wrapped.
    ObjectTableModel model = (ObjectTableModel) InvoiceReports.invoiceModelForLandlord(landlordIndex, startDate.getDate(), endDate.getDate());
    updateEmptyResult(model);
    model.setComparator(comparator);
    sortedModel = new ClampingMappedSortableTableModel(model);

    return sortedModel;
  }

  @Override
  public final TableModel getPrintModel() {
    return sortedModel;
  }

  @Override
  public final void prepare() {
    loadLandlords();
  }

  @Override
  public final void configureTable(JTable table) {
    // Column 2 gets a width of 200; the other three columns get 50.
    setColumnWidth(table, 0, 50);
    setColumnWidth(table, 1, 50);
    setColumnWidth(table, 2, 200);
    setColumnWidth(table, 3, 50);
  }

  @Override
  public final JPanel getInputPanel() {
    return optionsPanel;
  }
}

/*
 * Lists the invoice details of one tenant within a date range. The constructor builds a form with
 * a TenantNameComboBox and start and end date fields and wires them to the given listeners.
 * createTableModel fetches the tenant's invoice details, attaches an InvoiceComparator and wraps
 * them in a ClampingSortableTableModel kept in sortedModel, which getPrintModel and print share.
 * print sends those rows, the tenant's name and address and the dates to a JFreeReport template.
 * The tenant list is reloaded at construction, in prepare and whenever the input panel is fetched.
 */
package com.drarara.ui.reports.invoice;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.InvoiceReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.invoice.LandlordInvoiceTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.comparators.invoice.InvoiceComparator;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.TenantNameComboBox;
import com.drarara.ui.components.sortableTableModels.ClampingSortableTableModel;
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

public final class InvoiceTenantReport extends ReportDefinition {

  /**
   * Null until createTableModel first runs. A run without a tenant sets it to a sortable wrapper
   * around the empty model, so getPrintModel then returns no rows.
   */
  private SortableTableModel sortedModel;
  private TenantNameComboBox tenantBox;
  private JPanel optionsPanel;
  private DateField startDate;
  private DateField endDate;

  public static final String title = "List all invoices for one tenant";

  /**
   * Static and shared by all instances. This is a detail model, unlike the TenantInvoiceTableModel used
   * by the list and landlord reports.
   */
  private static final LandlordInvoiceTableModel emptyModel = new LandlordInvoiceTableModel(new String[][]{
  });

  private TotalRowCellRenderer renderer = new TotalRowCellRenderer(3);
  private InvoiceComparator comparator = new InvoiceComparator();

  public InvoiceTenantReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel) {
    super(reportPanel);
    FormPanel form = new FormPanel(0);

    startDate = new DateField();
    endDate = new DateField();
    startDate.getDateDocument().addDocumentListener(documentListener);
    endDate.getDateDocument().addDocumentListener(documentListener);

    tenantBox = new TenantNameComboBox();
    tenantBox.addActionListener(actionListener);
    // This is the first of three places that load the tenant list; prepare and getInputPanel are
    // the others.
    loadTenants();

    form.appendComponent("Select Tenant", tenantBox);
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

  @Override
  public final void print() throws ChainedException {
    URL reportURL = getClass().getResource("/reports/InvoiceListForOneTenant.xml");
    JFreeReport report = ReportLoader.loadReport(reportURL);
    // The template is already loaded by this check. With no tenant selected, a message is shown
    // and nothing is printed.
    if (tenantBox.getSelectedTenantId() == -1) {
      MessageDialogs.showMessage("No tenant has been selected");
      return;
    }
    // Takes the rows of the last run, minus the last row.
    report.setData(copyWithoutLastRow(sortedModel));

    // Reads the tenant selected now, which can differ from the one whose rows were loaded.
    Tenant tenant = tenantBox.getSelectedTenant();
    report.setProperty("report.tenant.name", tenant.getFullName());
    report.setProperty("report.tenant.address", tenant.getAddress());
    report.setProperty("report.tenant.cityAndState", tenant.getCity() + ", " + tenant.getState());
    report.setProperty("report.tenant.country", tenant.getCountry());
    report.setProperty("report.tenant.zip", tenant.getZip());

    report.setProperty("report.startDate", startDate.getDateText());
    report.setProperty("report.endDate", endDate.getDateText());

    ReportPreviewHelper.addLogoToReport(report);
    applyReportTitle(report);
    showPrintPreview(report);
  }

  /**
   * A database failure only shows an error dialog, and the caller continues.
   */
  private void loadTenants() {
    try {
      tenantBox.loadItems();
    } catch (AccessException e) {
      MessageDialogs.showError("Error loading tenant list from database", "Error setting up report information");
    }
  }

  @Override
  public final boolean isSortable() {
    return true;
  }

  @Override
  public final TableModel createTableModel() throws AccessException {
    // -1 means no tenant is selected. The run is cancelled and the empty model returned;
    // sortedModel is reset to an empty model as well.
    int tenantIndex = tenantBox.getSelectedTenantId();
    if (tenantIndex == -1) {
      MessageDialogs.showMessage("No tenant has been selected");
      sortedModel = new SortableTableModel(emptyModel);
      setCancelled(true);
      return emptyModel;
    }

    // Fetches detail rows, which match the LandlordInvoiceTableModel placeholder rather than the
    // list model the landlord report uses.
    ObjectTableModel model = (ObjectTableModel) InvoiceReports.invoiceDetailModelForTenant(tenantIndex, startDate.getDate(), endDate.getDate());
    updateEmptyResult(model);
    model.setComparator(comparator);
    // The comparator is set on the inner model before this ClampingSortableTableModel wraps it.
    sortedModel = new ClampingSortableTableModel(model);

    return sortedModel;
  }

  @Override
  public final TableModel getPrintModel() {
    return sortedModel;
  }

  @Override
  public final void prepare() {
    loadTenants();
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
    // Reloads the tenant list each time the panel is requested. Every fetch therefore queries the
    // database, and a failure shows its error dialog again.
    loadTenants();
    return optionsPanel;
  }
}

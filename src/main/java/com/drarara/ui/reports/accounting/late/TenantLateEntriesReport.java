/*
 * Lets the user pick a tenant and builds that tenant's late-entries report. getPanel and prepare
 * refresh the tenant combo. Once a tenant is chosen, createTableModel runs the tenant query twice,
 * returns one ordered model for the screen and keeps the other in this class's own reportModel.
 * load passes that model, with the tenant's name and address fields, to a template and opens a
 * print preview. createTableModel must run before load, or reportModel is still null.
 */
package com.drarara.ui.reports.accounting.late;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.BuildingChargesTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
import com.drarara.ui.reports.accounting.comparators.IndexedValueComparator;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import java.awt.Cursor;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class TenantLateEntriesReport extends LateEntriesReport {
	public static final String TITLE = "Late accounting entries for a tenant";

	private TenantComboBox tenantCombo;
	private JPanel selectionPanel;
	/**
	 * Hides the inherited field of the same name; createTableModel sets this one and load reads
	 * it.
	 */
	private ObjectTableModel reportModel;
	/**
	 * Built with argument 0; the overriding getComparator returns it, so both models are ordered
	 * by it.
	 */
	private IndexedValueComparator comparator = new IndexedValueComparator(0);
	private AmountRowRenderer cellRenderer = 
		new AmountRowRenderer(-1, -1, 5, -1, 1);
	/**
	 * Empty placeholder that getSummaryModel returns when no tenant is selected.
	 */
	private final BuildingChargesTableModel emptyTableModel = new BuildingChargesTableModel(new String[][]{});

	
	public TenantLateEntriesReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		super(actionListener, documentListener);
		tenantCombo = new TenantComboBox();
		// Choosing a tenant notifies the report's action listener.
		tenantCombo.addActionListener(actionListener);
		FormPanel form = new FormPanel(0);
		form.addField("Select Tenant", tenantCombo);
		selectionPanel = form.getBuilder().getPanel();
	}
	protected Comparator getComparator() {
		return comparator;
	}
	public TableCellRenderer getCellRenderer() {
		return cellRenderer;
	}
	public TableModel getSummaryModel() {
		return emptyTableModel;
	}
	private void loadTenants(){
		try {
			// Database failures are logged and shown in a dialog instead of thrown, so getPanel
			// and prepare carry on after a failure.
			tenantCombo.refresh();
		} catch (AccessException e1) {
			DebugLog.logException(e1);
			MessageDialogs.showDatabaseError("Error connecting to the database to get the tenant selection list");
		}
	}
	
	public void load() throws ChainedException{
		// A tenant id of -1 means none is chosen; the error dialog is shown and no template is
		// loaded.
		if (tenantCombo.getSelectedTenantId() == -1){
			MessageDialogs.showErrorDialog("A tenant must first be selected", "Error Printing Report");
			return;
		}
		final JFreeReport report = ReportLoader.loadReport(getClass().getResource(getReportPath()));
		report.setData(reportModel); 
		// The selected item is cast to Tenant, so the combo's items must be Tenant objects.
		Tenant tenant = (Tenant)tenantCombo.getSelectedItem();
		report.setProperty("report.tenant.fullname", tenant.getFullName());
		report.setProperty("report.tenant.address", tenant.getAddress());
		// A city of "Springfield" and a state of "IL" give "Springfield, IL". A missing city or
		// state is left blank.
		report.setProperty("report.tenant.cityAndState", new StringBuffer(tenant.getCity() == null ? "" : tenant.getCity()).append(", ").append(tenant.getState() == null ? "" : tenant.getState()).toString());
		report.setProperty("report.tenant.country", tenant.getCountry());
		report.setProperty("report.tenant.zip", tenant.getZip());
		
		// Only ReportProcessingException from building the preview is caught here; failures from
		// ReportLoader go to the method's throws clause.
		try {
			final PreviewFrame frame = new PreviewFrame(report);
			frame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (ReportProcessingException e1) {
			DebugLog.logException(e1);
			MessageDialogs.showErrorDialog("Error loading print preview", "Error Printing");
		}
	}
	protected String getReportPath() {
		return "/reports/LateAccountingEntriesForOneTenant.xml";
	}
	public void prepare() {
		// The selection is saved before the refresh and restored after it, so reloading the list
		// keeps the user's tenant chosen.
		Object theSelectedItem = tenantCombo.getSelectedItem();
		loadTenants();
		tenantCombo.setSelectedItem(theSelectedItem);
	}
	protected ObjectTableModel createModel() throws AccessException{
		// Reads the current tenant id on each call; createTableModel calls it twice, once per
		// model.
		return (ObjectTableModel)AccountReports.tenantReport(tenantCombo.getSelectedTenantId());
	}
	public TableModel createTableModel() throws AccessException {
		if (tenantCombo.getSelectedTenantId() == -1){
			MessageDialogs.showErrorDialog("A tenant must first be selected", "Error Printing Report");
			// With no tenant chosen, the empty placeholder is returned and reportModel keeps
			// whatever it held before.
			return getSummaryModel();
		}
		selectionPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
		try {
		ObjectTableModel theModel = createModel();
		theModel.sortRows(getComparator());
		
		reportModel = createModel();
		reportModel.sortRows(getComparator());
		
		return theModel;
		} finally {
			// Restores the normal cursor even when createModel throws.
			selectionPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	public JPanel getPanel() {
		// The tenant list is refreshed every time the panel is requested.
		loadTenants();
		return selectionPanel;
	}
	public String getTitle() {
		return TITLE;
	}
	public void configureTable(JTable theTable) {
		setColumnWidth(theTable, 0, 75);
		setColumnWidth(theTable, 1, 200);
		setColumnWidth(theTable, 2, 150);
		setColumnWidth(theTable, 3, 150);
		setColumnWidth(theTable, 4, 50);
		setColumnWidth(theTable, 5, 75);
	}
}

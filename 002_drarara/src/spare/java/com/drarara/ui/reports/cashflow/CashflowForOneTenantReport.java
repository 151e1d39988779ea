/*
 * Cashflow for the one tenant chosen in a combo box. It follows the same pattern as the
 * one-building report. getFirstComponent creates the combo, prepare loads its items,
 * createTableModel stops with a warning while none is selected, and buildModel and
 * addReportProperties use the selected tenant.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReports;
import com.drarara.ui.components.common.models.GroupedTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

public final class CashflowForOneTenantReport extends CashflowReport
{
	public static String oneTenantTitle = "Cashflow for one tenant";
	private TenantComboBox tenantComboBox;
	
	public CashflowForOneTenantReport(final ReportActionListener actionListener, final ReportDocumentListener documentListener, final ReportPanel panel)
	{
		super(actionListener, documentListener, panel);
		// tenantComboBox is set only by getFirstComponent, so that method must already have run
		// inside the superclass constructor. Because the field has no initializer, that value
		// survives after super returns.
		tenantComboBox.addActionListener(actionListener);
	}
	@Override
	public final TableModel createTableModel() throws AccessException
	{
		// An id of -1 means no tenant is chosen. The report is cancelled and the empty data model
		// stands in for results.
		if(tenantComboBox.getSelectedTenantId() == -1){
			MessageDialogs.showWarning("A tenant must first be selected");
			setCancelled(true);
			return getDataModel();
		}
		return super.createTableModel();
	}
	@Override
	public final String getReportName()
	{
		return oneTenantTitle;
	}
	@Override
	protected final String getTemplatePath()
	{
		return "/reports/CashflowForOneTenant.xml";
	}
	@Override
	public final String getFirstLabel()
	{
		return "Tenant";
	}
	@Override
	public final JComponent getFirstComponent()
	{
		// Every call replaces the combo, so anything registered on a previous one is lost.
		tenantComboBox = new TenantComboBox();
		return tenantComboBox;
	}
	@Override
	public final void prepare()
	{
		try{
			// On a database error the user is warned, and the combo box keeps its previous items.
			tenantComboBox.loadItems();
		}catch(AccessException e){
			MessageDialogs.showWarning("The tenant list could not be loaded: " + e.getMessage());
		}
	}
	@Override
	protected final GroupedTableModel buildModel() throws AccessException
	{
		// The grouped totals are filtered by the selected tenant id and the base's date range.
		return (GroupedTableModel)AccountingReports.buildGroupedTotalsModel(tenantComboBox.getSelectedTenantId(), startDate.getDate(), endDate.getDate());
	}
	@Override
	protected final void addReportProperties(final JFreeReport report)
	{
		// The selected item must be a Tenant. The city and state property joins both with ", ".
		final Tenant tenant = (Tenant)tenantComboBox.getSelectedItem();
		report.setProperty("report.tenant.fullname", tenant.getFullName());
		report.setProperty("report.tenant.address", tenant.getAddress());
		report.setProperty("report.tenant.cityAndState", tenant.getCity()+", "+tenant.getState());
		report.setProperty("report.tenant.country", tenant.getCountry());
		report.setProperty("report.tenant.zip", tenant.getZip());
	}
}

/*
 * Runs the cashflow report for a single tenant chosen in a TenantComboBox, over the inherited date
 * range. createFirstComponent creates the combo box, onOpen fills it, and the constructor connects
 * it to the run listener. Its selected tenant id gates createTableModel and keys the query in
 * createModel, and its selected Tenant fills the report properties in populateReport.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.CashFlowReports;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

public final class CashflowForOneTenantReport extends CashflowReport
{
    public static String TITLE = "Cashflow for one tenant";
    /**
     * Must be set by createFirstComponent before the constructor's line after super runs; it has
     * no initializer, so that earlier value is kept.
     */
    private TenantComboBox tenantSelector;

    public CashflowForOneTenantReport (ReportRunActionListener a_runListener,
                               ReportDocumentListener  a_documentListener,
                               ReportContext a_context)
    {    
    	super (a_runListener, a_documentListener, a_context);
    	tenantSelector.addActionListener (a_runListener);
    }

    
    @Override
    public final TableModel createTableModel() throws AccessException
    {
        // An id of -1 stands for no tenant chosen: the user is told, the report is flagged
        // modified, and the empty summary model is returned instead of querying.
        if (tenantSelector.getSelectedTenantId() == -1)
        {
            MessageBox.showError("A tenant must first be selected");
            setModified(true);
            return getSummaryModel();
        }
        
        return super.createTableModel();
    }
    
    
    @Override
    public final String getTitle ()
    {
        return TITLE;
    }
    
    
    @Override
    protected final String getReportPath()
    {
        return "/reports/CashflowForOneTenant.xml";
    }

    
    @Override
    public final String getFirstLabel ()
    {
        return "Tenant";
    }

    
    @Override
    public final JComponent createFirstComponent ()
    {
        tenantSelector = new TenantComboBox ();
        return tenantSelector;
    }

    
    /**
     * A failure to load tenants is only logged; unlike the building and landlord reports, no
     * database error box is shown, and the report still opens.
     */
    @Override
    public final void onOpen ()
    {
        try 
        {
             tenantSelector.loadTenants ();
        } 
        catch(AccessException e2) 
        {
            AppLogger.logException (e2);
        }
    }
    
    
	@Override
	protected final ObjectTableModel createModel () throws AccessException
	{
	    return (ObjectTableModel)CashFlowReports.getTenantCashFlowReport ( 
	            tenantSelector.getSelectedTenantId(), 
	            this.startDateField.getDate(), this.endDateField.getDate());
	}	


	/**
	 * The selected item is cast to Tenant, so a tenant must be selected; the full name, address,
	 * city and state joined by a comma, country and zip become report properties.
	 */
	@Override
	protected final void populateReport(final JFreeReport report) 
	{
	    Tenant selectedTenant = (Tenant)tenantSelector.getSelectedItem();
	    report.setProperty ("report.tenant.fullname", selectedTenant.getFullName());
	    report.setProperty ("report.tenant.address", selectedTenant.getAddress());
	    report.setProperty ("report.tenant.cityAndState",
	                selectedTenant.getCity() + ", " + selectedTenant.getState());
	    report.setProperty ("report.tenant.country", selectedTenant.getCountry());
	    report.setProperty ("report.tenant.zip", selectedTenant.getZip());
	}
}//-------------------- <END> CashflowForOneTenantReport ----------------------

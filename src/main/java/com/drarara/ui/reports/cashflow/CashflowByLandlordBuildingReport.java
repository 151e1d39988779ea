/*
 * Runs the cashflow detail report for one landlord chosen in a combo box, grouped by building,
 * over the inherited start and end dates. createFirstComponent builds the combo box, onOpen fills
 * it with records, and the constructor connects it to the run listener. createTableModel will not
 * query until a landlord is chosen; once one is, it defers to the superclass createTableModel.
 * populateReport copies the chosen owner's details into report properties.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.CashFlowReports;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByBuildingListTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.comboBox.RecordComboBox;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.cashflow.comparator.CashflowRowComparator;
import com.drarara.ui.reports.cashflow.renderers.CashflowTableCellRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;

import java.util.Comparator;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * This class generates a report on the cashflow entries of one landlord, grouped by building.
 */
public final class CashflowByLandlordBuildingReport extends CashflowReport
{
    public static String TITLE = "Cashflow grouped by building for one landlord";
    
    private final CashFlowByBuildingListTableModel emptyModel =
        new CashFlowByBuildingListTableModel (new String[0][0]);

    private CashflowRowComparator comparator = new CashflowRowComparator (0, 1, 2);
    
    private CashflowTableCellRenderer renderer = new CashflowTableCellRenderer (3);
    
    /**
     * The constructor uses this right after super returns, so it must already be set by then;
     * because it has no initializer, a value assigned while the superclass constructor runs
     * survives this class's field initialization.
     */
    private RecordComboBox landlordSelector;
            
    
    public CashflowByLandlordBuildingReport (ReportRunActionListener a_runListener,
                               ReportDocumentListener  a_documentListener,
                               ReportContext a_context)
    {    
    	super (a_runListener, a_documentListener, a_context);
    	// Choosing a landlord fires the same run listener that the superclass receives.
    	this.landlordSelector.addActionListener (a_runListener);
    }

    
    @Override
    public final TableModel createTableModel() throws AccessException
    {
        // An id of -1 means no landlord is chosen: the user is told, the report is marked
        // modified, and the empty summary model is returned without querying.
        if (landlordSelector.getSelectedRecordId() == -1)
        {
            MessageBox.showError ("A landlord must first be selected");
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
	public final String getFirstLabel ()
	{
    	return "Landlord";
	}

	
    @Override
    public final JComponent createFirstComponent ()
    {
        landlordSelector = new RecordComboBox ();
        return landlordSelector;
    }


	/**
	 * Loads the landlord list when the report opens; the combo box must already exist, so
	 * createFirstComponent has to have run.
	 */
	@Override
	public final void onOpen ()
	{
        try 
        {
            // A failed record load is reported; the report still opens.
            landlordSelector.loadRecords ();
        } 
        catch(AccessException e2) 
        {
            AppLogger.logException (e2);
            MessageBox.showDatabaseLoadError ();
        }
	}
    
	
	/**
	 * Assumes a landlord is selected, because the result of getSelectedRecord is used directly.
	 * Each value becomes a named string property on the report, and cityAndState joins two fields
	 * with a comma and a space.
	 */
	@Override
	protected final void populateReport(final JFreeReport report) 
	{
	    Owner selectedOwner = landlordSelector.getSelectedRecord();
	    report.setProperty ("report.landlord.name", selectedOwner.getDisplayName());
	    report.setProperty ("report.landlord.address", selectedOwner.getEmail());
	    report.setProperty ("report.landlord.cityAndState",
	                selectedOwner.getStreet() + ", " + selectedOwner.getCity());
	    report.setProperty ("report.landlord.country", selectedOwner.getState());
	    report.setProperty ("report.landlord.zip", selectedOwner.getCountry());
	}

	
	@Override
	public final TableCellRenderer getCellRenderer ()
	{
        return renderer;
	}    

	
	@Override
	protected final Comparator getComparator ()
	{
        return comparator;
	}    

	
    @Override
    public final TableModel getSummaryModel ()
    {
    	return emptyModel;
    }
    
    
    @Override
    protected final String getReportPath()
    {
        return "/reports/CashflowByBuildingForLandlord.xml";
    }

    
    /**
     * Unlike the by-building totals, this requests the detail report keyed by the selected
     * landlord id and the two dates, then casts the result to ObjectTableModel.
     */
    @Override
    protected final ObjectTableModel createModel () throws AccessException
    {
    	return (ObjectTableModel)CashFlowReports.getDetailCashFlowReport (
            this.landlordSelector.getSelectedRecordId(), 
            this.startDateField.getDate(), 
            this.endDateField.getDate());
    }

}//-------------------- <END> CashflowByLandlordBuildingReport ----------------------

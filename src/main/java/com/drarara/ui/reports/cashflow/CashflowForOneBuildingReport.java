/*
 * Runs the cashflow report for a single building picked from a BuildingComboBox, over the
 * inherited start and end dates. createFirstComponent creates the combo box, onOpen loads it, and
 * the constructor hooks it to the run listener. Its selected id drives both the no-selection guard
 * in createTableModel and the query in createModel. Its selected item supplies the building
 * details that populateReport writes into the report.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.CashFlowReports;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

public final class CashflowForOneBuildingReport extends CashflowReport
{
    public static String TITLE = "Cashflow for one building";
    /**
     * Set only by createFirstComponent and read right after super in the constructor, so it must
     * be assigned while the superclass constructor runs; it has no initializer that could
     * overwrite that value.
     */
    private BuildingComboBox buildingSelector;
    
    
    public CashflowForOneBuildingReport (ReportRunActionListener a_runListener,
                               ReportDocumentListener  a_documentListener,
                               ReportContext a_context)
    {    
    	super (a_runListener, a_documentListener, a_context);
    	buildingSelector.addActionListener (a_runListener);
    }

    
    @Override
    public final String getTitle ()
    {
        return TITLE;
    }
    
       
    @Override
    public final TableModel createTableModel () throws AccessException
    {
        // An id of -1 means no building is chosen: the user is warned, the report is flagged
        // modified, and the empty summary model stands in for a query.
        if (buildingSelector.getSelectedBuildingId() == -1)
        {
            MessageBox.showError("A building must first be selected");
            setModified (true);
            return getSummaryModel();
        }
        
        return super.createTableModel ();
    }
	
    
    @Override
    protected final String getReportPath()
    {
        return "/reports/CashflowForOneBuilding.xml";
    }

    
    @Override
    public final String getFirstLabel ()
    {
        return "Building";
    }

    
    @Override
    public final JComponent createFirstComponent ()
    {
        buildingSelector = new BuildingComboBox ();
        return buildingSelector;
    }

    
    @Override
    public final void onOpen ()
    {
        try 
        {
            // A failed load is reported; the report still opens.
            buildingSelector.loadBuildings();
        } 
        catch(AccessException e2) 
        {
            AppLogger.logException (e2);
            MessageBox.showDatabaseLoadError ();
        }
    }
    
    
	@Override
	protected final ObjectTableModel createModel () throws AccessException
	{
	    return (ObjectTableModel)CashFlowReports.getPeriodCashFlowReport ( 
	            buildingSelector.getSelectedBuildingId(), 
	            this.startDateField.getDate(), this.endDateField.getDate());
	}	


	/**
	 * getSelectedItem is cast to Building, so the combo box must hold Building objects and have
	 * one selected; cityAndState is built as city, comma, space, state.
	 */
	@Override
	protected final void populateReport(final JFreeReport report) 
	{
	    Building selectedBuilding = (Building)buildingSelector.getSelectedItem();
	    report.setProperty ("report.building.name", selectedBuilding.getName());
	    report.setProperty ("report.building.address", selectedBuilding.getAddress());
	    report.setProperty ("report.building.cityAndState",
	                selectedBuilding.getCity() + ", " + selectedBuilding.getState());
	    report.setProperty ("report.building.country", selectedBuilding.getCountry());
	    report.setProperty ("report.building.zip", selectedBuilding.getZip());
	}

}//-------------------- <END> CashflowForOneBuildingReport ----------------------

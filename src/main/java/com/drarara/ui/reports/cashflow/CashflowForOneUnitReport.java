/*
 * Runs the cashflow report for one unit inside a building, chosen through a BuildingUnitSelector
 * that supplies two combo boxes. createFirstComponent creates the selector and returns its
 * building box, and createSecondComponent returns the unit box of that same selector, so the first
 * must be called before the second. The constructor attaches the run listener to both boxes and
 * onOpen primes the selector. The selected unit's id gates createTableModel and keys the query in
 * createModel.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.CashFlowReports;
import com.drarara.ui.components.common.BuildingUnitSelector;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

public final class CashflowForOneUnitReport extends CashflowReport
{
    public static String TITLE = "Cashflow for one building unit";
    /**
     * Assigned in createFirstComponent; the constructor and createSecondComponent both dereference
     * it, and with no initializer the value set during the superclass constructor is not cleared.
     */
    private BuildingUnitSelector unitSelector;
    
    
    public CashflowForOneUnitReport (ReportRunActionListener a_runListener,
                               ReportDocumentListener  a_documentListener,
                               ReportContext a_context)
    {    
    	super (a_runListener, a_documentListener, a_context);
    	// Both boxes trigger the run listener, so changing either the building or the unit fires
    	// it.
    	unitSelector.getBuildingBox().addActionListener(a_runListener);
    	unitSelector.getUnitBox().addActionListener (a_runListener);
    }

    
    @Override
    public final String getTitle ()
    {
        return TITLE;
    }
    
       
    @Override
    public final TableModel createTableModel () throws AccessException
    {
        // getSelectedUnit is used directly, so it must return a unit even when none is picked; an
        // id of -1 shows the error, flags the report modified and returns the empty summary model.
        if (unitSelector.getSelectedUnit().getId() == -1)
        {
            MessageBox.showError("A building unit must first be selected");
            setModified (true);
            return getSummaryModel();
        }
        return super.createTableModel ();
    }
	
    
    @Override
    protected final String getReportPath()
    {
        return "/reports/CashflowForOneUnit.xml";
    }

    
    @Override
    public final String getFirstLabel ()
    {
        return "Building";
    }

    
    @Override
    public final String getSecondLabel ()
    {
        return "Unit";
    }

    
    @Override
    public final JComponent createFirstComponent ()
    {
        unitSelector = new BuildingUnitSelector (1);
        return unitSelector.getBuildingBox();
    }

    
    @Override
    public final JComponent createSecondComponent ()
    {
        return unitSelector.getUnitBox();
    }

    
    @Override
    public final void onOpen ()
    {
        try 
        {
            // selectBuilding can throw AccessException; the exception is logged, a database load
            // error is shown, and opening continues.
            unitSelector.selectBuilding (-1);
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
	    return (ObjectTableModel)CashFlowReports.getUnitCashFlowReport ( 
	            unitSelector.getSelectedUnit().getId(), 
	            this.startDateField.getDate(), this.endDateField.getDate());
	}	


	/**
	 * Building properties come from the selector's building and unit properties from its unit; the
	 * unit's code is stored under the description key.
	 */
	@Override
	protected final void populateReport(final JFreeReport report) 
	{
	    Building selectedBuilding = unitSelector.getSelectedBuilding();
	    BuildingUnit selectedUnit = unitSelector.getSelectedUnit();
	    report.setProperty ("report.building.name", selectedBuilding.getName());
	    report.setProperty ("report.building.address", selectedBuilding.getAddress());
	    report.setProperty ("report.building.cityAndState",
	                selectedBuilding.getCity() + ", " + selectedBuilding.getState());
	    report.setProperty ("report.building.country", selectedBuilding.getCountry());
	    report.setProperty ("report.building.zip", selectedBuilding.getZip());
	    
	    report.setProperty("report.unit.name", selectedUnit.getName());
	    report.setProperty("report.unit.description", selectedUnit.getCode());
	}

}//-------------------- <END> CashflowForOneUnitReport ----------------------

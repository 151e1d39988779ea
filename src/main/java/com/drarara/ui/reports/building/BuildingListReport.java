/*
 * Lists every building on file as a sortable table and can open a print preview of the same data.
 * createTableModel fetches all buildings from BuildingReports, wraps them in a SortableTableModel
 * and keeps the result in tableModel. getTotalsModel and load both reuse that field, so
 * createTableModel has to run before either returns anything useful. load parses the BuildingList
 * report definition from the classpath, gives it a copy of that model, adds the logo header and
 * title, and shows it in a PreviewFrame.
 */
package com.drarara.ui.reports.building;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.PropertyTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.net.URL;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 *    Report that shows a list of all the buildings on file.
 */
public final class BuildingListReport extends AbstractReport
{
    public static final String TITLE = "List all buildings";    
	private TableModel tableModel;
	/**
	 * One shared zero-row model, returned as the summary so this report shows no summary rows.
	 */
	private final static PropertyTableModel EMPTY_MODEL = new PropertyTableModel (new String[0][0]);
        

    /**
     * Both listeners are accepted but not passed on; only the context reaches the superclass.
     */
    public BuildingListReport (ReportRunActionListener a_runListener,
                               ReportDocumentListener  a_documentListener,
                               ReportContext a_context)
    {    
    	super (a_context);
    }

    
    @Override
    public final String getTitle ()
    {
        return TITLE;
    }
    
    
    @Override
    public final TableModel getSummaryModel ()
    {
    	return EMPTY_MODEL;
    }
    

    @Override
    public final void load() throws ChainedException
    {
    	// get the report itself so that it can be printed. 
    	URL url = getClass().getResource ("/reports/BuildingList.xml");
        JFreeReport report = ReportParser.parseReport (url);
        report.setData (copyModel (tableModel));
        addLogoHeader  (report);
        setReportTitle (report);
        // A ReportProcessingException from building the preview is logged and shown in a message
        // box instead of being thrown to the caller.
        try
        {
	        PreviewFrame frame = new PreviewFrame (report);
	        frame.setIconImage (IconCache.getImage ("icons/landlordMax16x16icon.jpg"));
	        frame.pack();
	        frame.setVisible (true);
	        
        } catch (ReportProcessingException e)
        {
        	AppLogger.logException (e);
        	MessageBox.showTitledMessage ("Error loading print preview", "Error Printing");
        }
    }//-------------------- <END> load () -------------------------------
    
        
	@Override
	public final boolean showsTotals ()
	{
	    return true;
	}
	
	
	@Override
	public final TableModel getTotalsModel ()
	{
	    return tableModel;
	}

	
	/**
	 * Columns 0 to 3 and column 5 get fixed widths; column 4, and any column after 5, are left as
	 * they are.
	 */
	@Override
	public final void configureTable (JTable a_table)
	{
	    setColumnWidth (a_table, 0, 100);
	    setColumnWidth (a_table, 1, 100);
	    setColumnWidth (a_table, 2, 50);
	    setColumnWidth (a_table, 3, 50);
	    setColumnWidth (a_table, 5, 100);
	}

	    
    @Override
    public final TableModel createTableModel () throws AccessException
    {
        // Storing the model in the field here is what later lets load and getTotalsModel see the
        // fetched rows.
        tableModel = new SortableTableModel (com.drarara.sql.reports.BuildingReports.buildAllBuildingsModel());
        updateEmpty (tableModel);
        return tableModel; 
    }//-------------------- <END> createTableModel () -------------------------
    
    
}//-------------------- <END> BuildingListReport ----------------------

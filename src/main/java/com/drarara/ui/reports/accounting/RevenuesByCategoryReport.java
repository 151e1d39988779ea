/*
 * Builds the revenue-by-category report over a date range, with no building or vendor filter. The
 * filter panel holds only the start and end date fields. createTableModel queries summaryByRange
 * for those dates, sorts the rows with CategoryDateIndexComparator, and caches the result in
 * reportModel. load feeds that cached model through withoutLastRow into a JFreeReport template
 * with a fixed title and the two dates, then opens a print preview. getTotalsModel returns the
 * same cached model, so both it and load rely on createTableModel having run first.
 */
package com.drarara.ui.reports.accounting;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.EntryTableModel;
import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.CategoryDateIndexComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.net.URL;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/** Report of revenues grouped by category for a date range. */
public final class RevenuesByCategoryReport extends AbstractReport
{
    /** Cached table model. */
    private ObjectTableModel reportModel;
    
    /** Report name. */
    public static final String TITLE = "Revenues grouped by categories";
    
    /**
     * Zero-row model returned as the summary table; createTableModel never falls back to it,
     * because this report has no selection to check.
     */
    private final EntryTableModel emptyModel = new EntryTableModel(new String[][] {});
    
    /** Comparator used to sort the report model. */
    private CategoryDateIndexComparator categoryComparator = new CategoryDateIndexComparator();
    
    /** UI component: Filter panel. */
    private JPanel optionsPanel;
    
    /** UI component: Start date selector. */
    private DateField startDateField;
    
    /** UI component: End date selector. */
    private DateField endDateField;
    
   
    /** Specialized table cell renderer. */
    private TotalRowRenderer cellRenderer = new TotalRowRenderer();
    
    /** 001's two-listener form: the list comes from the document listener. */
    public RevenuesByCategoryReport(ReportActionListener actionListener, ReportDocumentListener documentListener)
    {
        // Takes the context from documentListener.getContext() and defers to the three-argument
        // constructor.
        this(actionListener, documentListener, documentListener.getContext());
    }

    /**
     * Constructor.
     */
    public RevenuesByCategoryReport(final ReportActionListener reportListener, final ReportDocumentListener documentListener,
                                    final ReportContext reportContext)
    {
        super(reportContext);
        
        startDateField = new DateField();
        endDateField = new DateField();
        
        // Only the two date fields are observed, and edits in either one notify documentListener.
        startDateField.getDateDocument().addDocumentListener(documentListener);
        endDateField.getDateDocument().addDocumentListener(documentListener);
        
        final FormPanel builder = new FormPanel(0);
        builder.addLabeled("Start date", startDateField);
        builder.addLabeled("End date", endDateField);
        // The panel is built once, and getInputPanel returns this same instance on every call.
        optionsPanel = builder.getBuilder().getPanel();
    }
    
    @Override
    public final TableModel getSummaryModel()
    {
        return emptyModel;
    }
    
    @Override
    public final String getTitle()
    {
        return TITLE;
    }

    /**
     * Works from reportModel as the last createTableModel call left it; no new query is made here.
     */
    @Override
    public final void load() throws ChainedException
    {
        final URL url = getClass().getResource("/reports/AccountingRevenuesByCategory.xml");
        final JFreeReport report = ReportParser.parseReport(url);
        
        // withoutLastRow is given the model as a DeletableRowsTableModel, so the summaryByRange
        // result must also be of that type or the cast fails.
        report.setData(withoutLastRow((DeletableRowsTableModel)reportModel));
            
        // The title and both dates are stored under the report.title and report.category.* keys,
        // so the names must match the ones the template reads.
        report.setProperty("report.title", "Accounting Revenues by Category");
        report.setProperty("report.category.startDate", startDateField.formatDate());
        report.setProperty("report.category.endDate", endDateField.formatDate());
        
        addLogoHeader(report);
        
        setReportTitle(report);
       
        // A preview failure is logged and shown to the user but not rethrown. A parse failure
        // above still propagates as ChainedException.
        try {
            final PreviewFrame frame = new PreviewFrame(report);
            frame.setIconImage(IconCache.getImage("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true);
        } catch (ReportProcessingException ex) {
            AppLogger.logException(ex);
            MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
        }
    }
    
    /**
     * Provide the filter panel.
     */
    @Override
    public final JPanel getInputPanel()
    {
        return optionsPanel;
    }
    
    /**
     * Provide shared cell renderer.
     */
    @Override
    public final TableCellRenderer getCellRenderer()
    {
        return cellRenderer;
    }
    
 
    /**
     * Runs on every call with no precondition. The dates go straight to summaryByRange, the result
     * is stored in reportModel and sorted, and it is returned unwrapped rather than in an
     * AmountSortTableModel as the entry reports do.
     */
    @Override
    public final TableModel createTableModel() throws AccessException
    {
        reportModel = (ObjectTableModel)ReportTableModels.summaryByRange(startDateField.getDate(), endDateField.getDate());
        updateEmpty(reportModel);
        reportModel.sort(categoryComparator);
        
        return reportModel;
    }

    /**
     * Returns the cached reportModel, so totals follow the sorted order and are null before the
     * first createTableModel call.
     */
    @Override
    public final TableModel getTotalsModel()
    {
       return reportModel;
    }

    /**
     * Sets widths for six columns, indexes 0 to 5: the first two get 50, column 2 gets 250, column
     * 3 gets 100, and columns 4 and 5 get 75.
     */
    @Override
    public final void configureTable(final JTable table)
    {
        setColumnWidth(table, 0, 50);
        setColumnWidth(table, 1, 50);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 5, 75);
    }
}

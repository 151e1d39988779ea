/*
 * Builds the per-vendor accounting entry report: a filter panel with a vendor combo box and
 * start/end dates, an on-screen entry table, and a print preview. onOpen fills the combo box with
 * vendors. createTableModel checks that a vendor is chosen, queries accountTableByEntry for it and
 * the date range, sorts the rows with SecondDateComparator, and caches an AmountSortTableModel in
 * sortedModel. load and getTotalsModel both read that cached model, so they depend on an earlier
 * successful createTableModel. load also adds the selected vendor's details and the two dates as
 * template properties.
 */
package com.drarara.ui.reports.accounting;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.EntryTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.VendorComboBox;
import com.drarara.ui.components.sortableTableModels.AmountSortTableModel;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.SecondDateComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.net.URL;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/** Report of accounting entries for one vendor. */
public final class VendorEntriesReport extends AbstractReport
{
    /** Report name. */
    public static final String TITLE = "Accounting entries for a vendor";
    
    /** Sortable model wrapping the report model. */
    private SortableTableModel sortedModel;
    
    /**
     * Zero-row model returned as the summary table and as the result when no vendor is selected,
     * so callers never receive null from those paths.
     */
    private final EntryTableModel emptyModel = new EntryTableModel(new String[][] {});
    
    /** Comparator used for entry sorting. */
    private SecondDateComparator entryComparator = new SecondDateComparator();
    
    /** UI component: Filter panel. */
    private JPanel optionsPanel;
    
    /** UI component: Start date. */
    private DateField startDateField;
    
    /** UI component: End date. */
    private DateField endDateField;
    
    /** UI component: Vendor combo box. */
    private VendorComboBox vendorBox;
    
    /** Specialized table cell renderer. */
    private TotalRowRenderer cellRenderer = new TotalRowRenderer();
    
    /** 001's two-listener form: the list comes from the document listener. */
    public VendorEntriesReport(ReportActionListener actionListener, ReportDocumentListener documentListener)
    {
        // Takes the context from documentListener.getContext() and otherwise sets up the report
        // exactly as the three-argument constructor does.
        this(actionListener, documentListener, documentListener.getContext());
    }

    /**
     * Constructor.
     */
    public VendorEntriesReport(final ReportActionListener reportListener, final ReportDocumentListener documentListener,
                               final ReportContext reportContext)
    {
        super(reportContext);
        
        vendorBox = new VendorComboBox();
        startDateField = new DateField();
        endDateField = new DateField();
        
        // Date edits notify documentListener and a vendor choice notifies reportListener; the
        // class registers these listeners but handles neither event itself.
        startDateField.getDateDocument().addDocumentListener(documentListener);
        endDateField.getDateDocument().addDocumentListener(documentListener);
       
        vendorBox.addActionListener(reportListener);
        
        // Puts the vendor box on a wide row of its own; newLine moves the two date fields onto the
        // next row.
        final FormPanel builder = new FormPanel(0);
        builder.addWideField("Vendor", vendorBox);
        builder.newLine();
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
     * The leading slash makes getClass().getResource resolve the template from the classpath root
     * rather than from this class's package.
     */
    private static String getResourcePath()
    {
        return "/reports/AccountingEntriesForOneVendor.xml";
    }
    
    /**
     * Shows a print preview built from the table produced by the last successful createTableModel
     * call, with no new query.
     */
    @Override
    public final void load() throws ChainedException
    {
        final URL url = getClass().getResource(getResourcePath());
        final JFreeReport report = ReportParser.parseReport(url);
        
        // Reuses the cached sorted model, so the printout keeps the on-screen order and the
        // filters that were in place when the table was built.
        report.setData(withoutLastRow(sortedModel));
        
        // The header describes the vendor selected at print time, taken from getSelectedVendor.
        final Vendor nextVendor = vendorBox.getSelectedVendor();
        
        report.setProperty("report.vendor.name", nextVendor.getName());
        report.setProperty("report.vendor.contact", nextVendor.getContactName());
        report.setProperty("report.vendor.phone", nextVendor.getAccountNumber());
        report.setProperty("report.vendor.address", nextVendor.getAddress());
        // City and state are joined with a comma and a space, so a city of Portland and a state of
        // OR give "Portland, OR".
        report.setProperty("report.vendor.cityAndState", nextVendor.getCity() + ", " + nextVendor.getState());
        report.setProperty("report.vendor.country", nextVendor.getCountry());
        report.setProperty("report.vendor.zip", nextVendor.getZip());
        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());
        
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
     * Casts the accountTableByEntry result so that createTableModel can sort it; a result of any
     * other type fails the cast with a ClassCastException.
     */
    private static ObjectTableModel queryEntries(final int vendorId, final Date startDate, final Date endDate) throws AccessException
    {
        return (ObjectTableModel)ReportTableModels.accountTableByEntry(vendorId, startDate, endDate);
    }
    
    /**
     * Asks for totals to be shown; getTotalsModel supplies the same sortedModel that the table
     * displays.
     */
    @Override
    public final boolean showsTotals()
    {
        return true;
    }

    /**
     * Queries, sorts and caches the entries for the chosen vendor and date range; load and
     * getTotalsModel read the cached sortedModel.
     */
    @Override
    public final TableModel createTableModel() throws AccessException
    {
        // The error text ties -1 to "no vendor selected". In that case the user sees an error, the
        // report is marked modified, and the empty model is returned without a query, leaving any
        // earlier sortedModel unchanged.
        if (vendorBox.getSelectedVendorId() == -1) {
            MessageBox.showError("A vendor must first be selected before generating this report");
            setModified(true);
            return emptyModel;
        }
        
        ObjectTableModel reportModel = queryEntries(vendorBox.getSelectedVendorId(), startDateField.getDate(), endDateField.getDate());
        updateEmpty(reportModel);
        // Sorting happens before wrapping, so the AmountSortTableModel starts from rows already in
        // SecondDateComparator order.
        reportModel.sort(entryComparator);
        sortedModel = new AmountSortTableModel(reportModel);
        
        return sortedModel;
    }


    /**
     * Returns the same object as the table model, so totals follow the current sort and are null
     * until createTableModel has succeeded.
     */
    @Override
    public final TableModel getTotalsModel()
    {
        return sortedModel;
    }
    
  
    /**
     * Load the vendors into the combo box.
     */
    @Override
    public final void onOpen()
    {
        // If loadVendors throws AccessException, the exception is logged and not rethrown, and no
        // message is shown to the user.
        try {
            vendorBox.loadVendors();
        } catch (AccessException ex) {
            AppLogger.logException(ex);
        }
    }

    /**
     * Sets widths for seven columns, indexes 0 to 6: column 2 gets 250, column 3 gets 100, and the
     * other five get 75 each. The order of the calls does not matter, since each one sets a
     * different column.
     */
    @Override
    public final void configureTable(final JTable entryTable)
    {
        setColumnWidth(entryTable, 1, 75);
        setColumnWidth(entryTable, 0, 75);
        setColumnWidth(entryTable, 2, 250);
        setColumnWidth(entryTable, 3, 100);
        setColumnWidth(entryTable, 4, 75);
        setColumnWidth(entryTable, 5, 75);
        setColumnWidth(entryTable, 6, 75);
    }
}

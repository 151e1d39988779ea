/*
 * Runs the late-entries report for one tenant chosen in a combo box. The constructor places the
 * combo box, wired to the run listener, in a selection panel, and getOptionsPanel and onOpen
 * reload the tenant list. createTableModel fetches that tenant's rows into this class's own
 * sortedModel, wrapped in ScoreSortTableModel, and load prints them with the tenant's name and
 * address. A tenant id of -1 means no choice, and both methods then stop with a message. Rows are
 * ordered by a VectorColumnComparator built on column 0.
 */
package com.drarara.ui.reports.accounting.late;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountReportBuilder;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.BuildingUnitTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
import com.drarara.ui.components.sortableTableModels.ScoreSortTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.all.comparators.VectorColumnComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.awt.Cursor;
import java.net.URL;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class LateTenantEntriesReport extends LateEntriesReport
{
    public static final String tenantTitle = "Late accounting entries for a tenant";
    private TenantComboBox tenantComboBox;
    private JPanel selectionPanel;
    /**
     * Separate from the base class's private field of the same name; createTableModel writes this
     * one and load reads it.
     */
    private SortableTableModel sortedModel;
    private VectorColumnComparator tenantComparator = new VectorColumnComparator(0);
    private TotalRowRenderer cellRenderer = new TotalRowRenderer(-1, -1, 5, -1, 1);
    /**
     * Zero-row model returned as the summary model and when no tenant is selected.
     */
    private final BuildingUnitTableModel emptyTableModel = new BuildingUnitTableModel(new String[0][]);

    public LateTenantEntriesReport(ReportRunActionListener reportRunActionListener, ReportDocumentListener reportDocumentListener, ReportContext reportContext)
    {
        super( reportRunActionListener, reportDocumentListener, reportContext );
        tenantComboBox = new TenantComboBox();
        // Tenant selection changes go to the run listener given to the constructor.
        tenantComboBox.addActionListener(reportRunActionListener);
        FormPanel formPanel = new FormPanel(0);
        formPanel.addWideField("Select Tenant", tenantComboBox);
        selectionPanel = formPanel.getBuilder().getPanel();
    }

    @Override
    public final TableCellRenderer getCellRenderer()
    {
        return cellRenderer;
    }

    @Override
    protected final Comparator getComparator()
    {
        return tenantComparator;
    }

    @Override
    public final TableModel getSummaryModel()
    {
        return emptyTableModel;
    }

    private void refreshTenantList()
    {
        try
        {
            // Failures are logged and shown, not thrown, so onOpen keeps going and restores the
            // selection.
            tenantComboBox.loadTenants();
        }
        catch (AccessException ex)
        {
            AppLogger.logException(ex);
            MessageBox.showDatabaseError("Error connecting to the database to get the tenant selection list");
        }
    }

    @Override
    public final void load() throws ChainedException
    {
        // -1 from the combo means nothing is selected, so printing is abandoned after the message.
        if (tenantComboBox.getSelectedTenantId() == -1)
        {
            MessageBox.showTitledMessage("A tenant must first be selected", "Error Printing Report");
            return;
        }

        URL base = getClass().getResource(getReportPath());
        JFreeReport _report = ReportParser.parseReport(base);
        TableModel model = withoutLastRow(sortedModel);
        _report.setData(model);

        // The selected item is cast to Tenant only after the -1 check above has passed.
        final Tenant tenant = (Tenant) tenantComboBox.getSelectedItem();
        _report.setProperty("report.tenant.fullname", tenant.getFullName());
        _report.setProperty("report.tenant.address", tenant.getAddress());
        // City and state are joined with a comma, so "Austin" and "TX" become "Austin, TX"; a null
        // part prints as "null".
        _report.setProperty("report.tenant.cityAndState",tenant.getCity() + ", " + tenant.getState());
        _report.setProperty("report.tenant.country", tenant.getCountry());
        _report.setProperty("report.tenant.zip", tenant.getZip());
        addLogoHeader(_report);
        setReportTitle(_report);

        try
        {
            // The preview is created here, not through showPreview, so a ReportProcessingException
            // is caught, logged and shown.
            final PreviewFrame frame = new PreviewFrame(_report);
            frame.setIconImage(IconCache.loadImage("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true);
        }
        catch (ReportProcessingException ex)
        {
            AppLogger.logException(ex);
            MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
        }
    }

    @Override
    protected final String getReportPath()
    {
        return "/reports/LateAccountingEntriesForOneTenant.xml";
    }

    @Override
    public final void onOpen()
    {
        // Keeps the chosen tenant across the reload by saving and restoring the selected item.
        Object selected = tenantComboBox.getSelectedItem();
        refreshTenantList();
        tenantComboBox.setSelectedItem(selected);
    }

    @Override
    public final boolean showsTotals()
    {
        return true;
    }

    @Override
    protected final ObjectTableModel fetchEntries() throws AccessException
    {
        // Passes the selected tenant id to buildingSummaryTableModel.
        return (ObjectTableModel) AccountReportBuilder.buildingSummaryTableModel(tenantComboBox.getSelectedTenantId());
    }

    @Override
    public final TableModel createTableModel() throws AccessException
    {
        if (tenantComboBox.getSelectedTenantId() == -1)
        {
            MessageBox.showTitledMessage("A tenant must first be selected", "Error Printing Report");
            // After refusing, the method marks the report modified and hands back the empty model.
            setModified(true);
            return getSummaryModel();
        }
        selectionPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
        {
            ObjectTableModel model = fetchEntries();
            updateEmpty(model);
            model.setComparator(getComparator());
            // The rows are wrapped directly in ScoreSortTableModel, bypassing createSortableModel.
            sortedModel = new ScoreSortTableModel(model);
        }
        finally
        {
            // The cursor is restored even if fetchEntries throws, which leaves sortedModel at its
            // previous value.
            selectionPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        return sortedModel;
    }

    @Override
    public final JPanel getOptionsPanel()
    {
        // The tenant list is reloaded every time the panel is requested.
        refreshTenantList();
        return selectionPanel;
    }

    @Override
    public final String getTitle()
    {
        return tenantTitle;
    }

    @Override
    public final void configureTable(final JTable table)
    {
        // Columns 0 to 5 get fixed widths, with the widest, 200, on column 1.
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 200);
        setColumnWidth(table, 2, 150);
        setColumnWidth(table, 3, 150);
        setColumnWidth(table, 4, 50);
        setColumnWidth(table, 5, 75);
    }
}

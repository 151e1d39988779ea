/*
 * Shows every tenant returned by TenantDao in a table and lets the user view, create or delete
 * tenants. TenantTable keeps the loaded Tenant array, and table row indexes are used directly as
 * indexes into that array. Viewing and creating hand a tenant to the parent TenantWorkArea, which
 * switches to the entry card. Deleting removes the selected tenants only when none of them is
 * still used by workorders. The table is reloaded on construction, after each delete attempt and
 * whenever the panel is made visible.
 */
package com.drarara.ui.tenants;

import com.drarara.data.Tenant;
import com.drarara.data.utils.TenantNames;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.reports.TenantReports;
import com.drarara.sql.utils.WorkorderUsage;
import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ReportPreviewer;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * Displays all the tenants that are currently in the database.
 */
public class TenantPanel
    extends JPanel
{
    JPanel toolbarPanel = new JPanel();

    TenantTable tenantTable = new TenantTable();

    /**
     * Table listing the tenants loaded from the database.
     */
    class TenantTable
        extends AbstractTablePanel
    {
        static final int NAME_COLUMN = 0;
        static final int ADDRESS_COLUMN = 1;
        static final int CITY_COLUMN = 2;
        static final int STATE_COLUMN = 3;
        static final int PHONE_COLUMN = 4;
        static final int EMAIL_COLUMN = 5;
        static final int STATUS_COLUMN = 6;

        private String columnNames[] = {"Name",
                                        "Address",
                                        "City",
                                        "Province/State",
                                        "Phone Number",
                                        "E-mail",
                                        "Status"};
        /**
         * Filled by loadData. Row i of the table shows tenants[i], which getSelectedTenant and
         * getTenantAt rely on.
         */
        private Tenant[] tenants;

        public void onDoubleClick()
        {
            viewSelectedTenant();
        }

        /**
         * Builds one seven-cell String row per tenant. Each cell is placed by its column constant,
         * so the order of the assignments below doesn't matter.
         */
        public Object[][] loadData()
        {
            try
            {
                tenants = TenantDao.getAllTenants();
            }
            catch ( AccessException e1 )
            {
                DebugLog.logException(e1);
                MessageDialogs.showMessage(
                        this,
                        "Error loading the tenants from the database : " +
                        e1.getMessage(),
                        "Error loading data from the database"
                );
                // tenants keeps its previous array here, because the exception is thrown before
                // the assignment.
                return null;
            }

            String rows[][] = new String[tenants.length][];
            Tenant tenant;
            for ( int i = 0 ; i < tenants.length ; ++i )
            {
                tenant = tenants[i];
                rows[i] = new String[7];
                rows[i][NAME_COLUMN] = TenantNames.getTenantName(tenant);
                rows[i][ADDRESS_COLUMN] = tenant.getAddress();
                rows[i][CITY_COLUMN] = tenant.getCity();
                rows[i][STATE_COLUMN] = tenant.getState();
                rows[i][EMAIL_COLUMN] = tenant.getEmail();
                rows[i][PHONE_COLUMN] = tenant.getPhoneNumber();
                rows[i][STATUS_COLUMN] = tenant.getIdentityNumber();
            }
            return rows;
        }

        public Tenant getSelectedTenant()
            throws AccessException
        {
            // Callers check that a row is selected first, as viewSelectedTenant does. Details are
            // loaded into the array's Tenant object before it is returned.
            Tenant tenant = tenants[getSelectedRow()];
            TenantDao.loadDetails(tenant);
            return tenant;
        }

        public Tenant getTenantAt(int row)
            throws AccessException
        {
            // Unlike getSelectedTenant, this does not load details; the row ID is enough for the
            // in-use check and the delete.
            return tenants[row];
        }

        public void onRowRemoved(int row)
        {
        }

        public Object[] getColumnNames()
        {
            return columnNames;
        }

        public boolean showsHeader()
        {
            return true;
        }

        public void afterLoad()
        {
            setColumnWidth(NAME_COLUMN, 100);
            setColumnWidth(ADDRESS_COLUMN, 150);
            setColumnWidth(CITY_COLUMN, 50);
            setColumnWidth(STATE_COLUMN, 50);
            setColumnWidth(PHONE_COLUMN, 20);
            setColumnWidth(EMAIL_COLUMN, 50);
            setColumnWidth(STATUS_COLUMN, 75);
        }

        public void onTableChanged()
        {
        }
    }

    JButton viewButton = new JButton();
    JButton newButton = new JButton();
    JButton deleteButton = new JButton();

    TenantWorkArea parentPanel;

    public TenantPanel(TenantWorkArea parentPanel)
    {
        this.parentPanel = parentPanel;
        setLayout(new BorderLayout());

        add(tenantTable);
        // Multiple-interval selection lets deleteSelectedTenants act on several rows at once.
        tenantTable.setSelectionMode(
                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        tenantTable.refresh();

        Vector buttons = new Vector();
        buttons.add(viewButton);
        buttons.add(newButton);
        buttons.add(deleteButton);

        ButtonIcons.styleButton(viewButton,
                                "tabbedPanel/viewTabbedButton");
        ButtonIcons.styleButton(newButton,
                                "tabbedPanel/newTabbedButton");
        ButtonIcons.styleButton(deleteButton,
                                "tabbedPanel/deleteTabbedButton");

        // The buttons form a column on the east side, while the table fills the center.
        add(PanelUtils.createButtonPanel(buttons),
            BorderLayout.EAST);

        // One listener serves all three buttons and tells them apart by comparing the event source
        // by identity.
        ActionListener listener = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                Object source = evt.getSource();
                if ( source == viewButton )
                {
                    viewSelectedTenant();
                }
                else if ( source == newButton )
                {
                    addTenant(evt);
                }
                else if ( source == deleteButton )
                {
                    deleteSelectedTenants();
                }
            }
        };
        viewButton.addActionListener(listener);
        newButton.addActionListener(listener);
        deleteButton.addActionListener(listener);
    }

    public void printTenantList()
    {
        try
        {
            // Report data is fetched before the preview call runs. A database failure therefore
            // opens no preview and is only logged and shown as an error.
            ReportPreviewer.showPrintPreview(
                this,
                getClass().getResource("/reports/TenantList.xml"),
                TenantReports.tenantDetailReport()
            );
        }
        catch ( AccessException e1 )
        {
            DebugLog.logException(e1);
            MessageDialogs.showDatabaseError(
                    "Error loading information from the database"
            );
        }
    }

    /**
     * The refresh runs after super.setVisible, so refreshTable sees the new visibility; hiding the
     * panel skips the reload.
     */
    public void setVisible(boolean aFlag)
    {
        super.setVisible(aFlag);
        refreshTable();
    }

    public void refreshTable()
    {
        if ( isVisible() )
        {
            tenantTable.refresh();
        }
    }

    /**
     * Shared by viewing and adding a tenant; only the Tenant passed in differs.
     */
    private void openTenantEntry(Tenant tenant)
    {
        TenantTabsPanel infoPanel =
            parentPanel.getTenantPanel("tenantPanel");

        // populates the page with a tenant to display for viewing
        infoPanel.setTenant(tenant);

        parentPanel.navigateTo("tenantPanel");
        parentPanel.updateToolbar();
        parentPanel.showEntry();
        parentPanel.reload();
    }

    /**
     * Returns true only when a row was selected and its details loaded. TenantTabPanel.onEdit
     * enters edit mode only on true.
     */
    public boolean viewSelectedTenant()
    {
        if ( tenantTable.getSelectedRow() < 0 )
        {
            MessageDialogs.showErrorDialog(
                    "You must first select which tenant to view",
                    "No Tenant Selected"
            );
            return false;
        }

        try
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            openTenantEntry(tenantTable.getSelectedTenant());

            return true;
        }
        catch ( AccessException e )
        {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseError(
                    "Error loading information for tenant"
            );
        }
        finally
        {
            // Runs on every path, including the successful return, so the wait cursor is always
            // cleared.
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        return false;
    }

    void deleteSelectedTenants()
    {
        if ( tenantTable.getSelectedRowCount() <= 0 )
        {
            MessageDialogs.showErrorDialog(
                    "You must first select which item to delete",
                    "No Item Selected"
            );
            return;
        }

        String message = "Are you sure you want to delete ";
        message += tenantTable.getSelectedRowCount() == 1
            ? "this entry ?"
            : "these entries ?";

        // A response of 1 cancels, and nothing is changed.
        int response = WarningDialog.showWarning(message);
        if ( response == 1 )
        {
            return;
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
        {
            // first make sure all the selected entries are not still referenced
            // elsewhere in the application
            Tenant tenant;
            int rows[] = tenantTable.getSelectedRows();
            // The first pass checks every selected tenant before anything is deleted. For example,
            // with three rows selected and the second in use, the error names that tenant and none
            // are deleted.
            for ( int i = 0 ; i < rows.length ; ++i )
            {
                tenant = tenantTable.getTenantAt(rows[i]);
                if ( WorkorderUsage.isTenantInUse(tenant.getRowId()) )
                {

                    MessageDialogs.showErrorDialog(
                            "Cannot delete these entries because at least one\n" +
                            "tenant (" + tenant.getFullName() + ") is still\n" +
                            "referenced by another section of the application."
                            ,
                            "Error Deleting Tenant"
                    );
                    // Returning inside try still runs the finally block, so the table is refreshed
                    // and the cursor reset.
                    return; // don't delete anything unless everything can be
                    // deleted
                }

            }

            // if we reached this point, then we know the entire list can be
            // deleted
            for ( int i = 0 ; i < rows.length ; ++i )
            {
                tenant = tenantTable.getTenantAt(rows[i]);
                // If an AccessException stops this loop partway, tenants already handled stay
                // deleted and the rest remain; the refresh in finally shows the result.
                TenantDao.deleteRelatedData(tenant.getRowId());
            }
        }
        catch ( AccessException exc )
        {
            DebugLog.logException(exc);
            MessageDialogs.showDatabaseError(
                    "Error could not delete tenant from the database"
            );
        }
        finally
        {
            // Refreshing after every outcome reloads the tenants array that row indexes refer to,
            // so the table and the array stay aligned.
            refreshTable();
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    void addTenant(ActionEvent evt)
    {
        // open an empty entry for a new tenant
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // A fresh Tenant opens the entry card empty for a new record.
        openTenantEntry(new Tenant());
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

}

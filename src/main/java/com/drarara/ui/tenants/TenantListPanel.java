package com.drarara.ui.tenants;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Tenant;
import com.drarara.data.utils.TenantNames;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.utils.ReferenceChecker;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.ObjectTableModel;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.utils.ButtonUtils;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.ReportPreviewHelper;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This panel shows the list of tenants
 *
 */
public final class TenantListPanel extends JPanel
{
    private static String revisionTag()
    {
        return "2612051211am";
    }
    /**
     * Column titles in display order. Their positions must match the TenantTable column constants
     * and the row layout built in loadRows. The last entry, "tenant", is the hidden column that
     * carries the Tenant object itself.
     */
    private final static String[] COLUMN_NAMES = {
        "Name",
        "Address",
        "City",
        "Province/State",
        "Phone Number",
        "E-mail",
        "Status",
        "tenant"};
    JPanel buttonPanel;
    TenantTable tenantTable = new TenantTable();
    JButton viewButton = new JButton();
    JButton newButton = new JButton();
    JButton deleteButton = new JButton();
    TenantWorkarea tabbedFrame;

    /**
     * Build a new tenant panel
     */
    public TenantListPanel(TenantWorkarea panel)
    {
        // store reference
        this.tabbedFrame = panel;

        // create layout
        setLayout(new BorderLayout());

        // create table that shows the tenants
        add(tenantTable);
        tenantTable.setSelectionType(2);

        // place buttons on side
        Vector buttons = new Vector();
        buttons.add(viewButton);
        buttons.add(newButton);
        buttons.add(deleteButton);

        // set button names
        ButtonUtils.setupButton(viewButton, "tabbedPanel/viewTabbedButton");
        ButtonUtils.setupButton(newButton, "tabbedPanel/newTabbedButton");
        ButtonUtils.setupButton(deleteButton, "tabbedPanel/deleteTabbedButton");

        // build the side panel
        this.add(PanelUtils.createButtonPanel(buttons), BorderLayout.EAST);
    
        // One listener serves all three buttons and picks the action by comparing the event source
        // by identity. A new button needs both an addActionListener call and its own branch here.
        ActionListener l1 = new ActionListener()
        {
            /**
             * Fired when buttons are pressed
             *
             * @param e - action generating event
             *
             */
            public final void actionPerformed(ActionEvent e)
            {
                Object o;
                o = e.getSource();

                if (o == viewButton)
                {
                    viewTenant();
                }
                else
                if (o == newButton)
                {
                    newTenant();
                }
                else
                if (o == deleteButton)
                {
                    deleteTenants();
                }
            }
        };

        viewButton.addActionListener(l1);
        newButton.addActionListener(l1);
        deleteButton.addActionListener(l1);
    }

    /**
     * This method shows a print preview screen
     *
     */
    public final void printList()
    {
        ReportPreviewHelper.showPrintPreview(this,
                                             this.getClass().getResource("/reports/TenantListPrint.xml"),
                                             this.tenantTable.getTableModel());
    }

    /**
     * This method sets the panel's visible
     * status.
     *
     * @param visible - true to show panel
     *                  false to hide
     */
    @Override
    public final void setVisible(boolean visible)
    {
        // set visibility
        super.setVisible(visible);

        // if it should be visible
        if (!GlobalFlags.enabled)
        {
            // Reloading happens only when the panel becomes visible and GlobalFlags.enabled is
            // false. Hiding the panel never touches the database.
            if (visible)
            {
                // refresh data
                refreshIfVisible();
            }
        }
    }

    /**
     * This method checks to see if the panel is
     * visible and then re-queries the database. If
     * the panel is not visible nothing is done
     *
     */
    public final void refreshIfVisible()
    {
        // if we are visible
        if (this.isVisible())
        {
            // refresh
            tenantTable.reload();
        }
    }

    /**
     * This method shows the form to edit the given tenant
     *
     * @param t - tenant to edit
     *
     */
    private void editTenant(Tenant t)
    {
        // get detail panel
        TenantDetails current;
        // The tenant is handed to the detail panel before the tab switch, so the tab already shows
        // this tenant's data when it appears.
        current = tabbedFrame.getTenantDetails();

        // set new tenant
        current.setTenant(t);

        // switch to tab
        tabbedFrame.navigateTo("tenantPanel");

        // disable buttons
        tabbedFrame.resetMenu();

        // enable buttons
        tabbedFrame.showEntry();

        tabbedFrame.navigateTo("tenantPanel");
    }

    /**
     * This method views a tenant
     *
     * NOTE : The information is loaded from the database
     * 	  immediately
     *
     * @return 'false' on failure
     */
    public final boolean viewTenant()
    {
        // find the selected row
        Tenant selectedTenant;
        int index;
        // A negative index means no row is selected.
        index = tenantTable.getSelectedRowIndex();

        // if none selected
        if (index < 0)
        {
            // show error
            MessageDialogs.showWarning(
                    "You must first select which tenant to view",
                    "No Tenant Selected");

            // return
            return false;
        }

        // The cursor is reset in finally, so it returns to normal on success and on a
        // AccessException alike. The exception comes from getSelectedTenant, which reads the
        // details from the database.
        try
        {
            // set cursor
            setCursor(Cursor.getPredefinedCursor(
                            Cursor.WAIT_CURSOR));

            // find selected tenant
            selectedTenant = tenantTable.getSelectedTenant();

            // edit tenant
            editTenant(selectedTenant);
        }
        catch (AccessException e)
        {
            // print error
            MessageDialogs.showErrorMessage(
                "Error loading information for tenant");

            // error
            return false;
        }
        finally
        {
            // set cursor
            setCursor(Cursor.getPredefinedCursor(
                            Cursor.DEFAULT_CURSOR));
        }

        // ok
        return true;
    }

    /**
     * This method deletes the selected tenants
     *
     */
    final void deleteTenants()
    {
        // is anything selected ?
        if (tenantTable.getSelectedRowCount() <= 0)
        {
            // show error
            MessageDialogs.showWarning(
                    "You must first select which item to delete",
                    "No Item Selected");

            // return
            return;
        }

        // get message
        String msg;
        if (tenantTable.getSelectedRowCount() == 1)
        {
            // one
            msg = "Are you sure you want to delete this entry ?";
        }
        else
        {
            // more
            msg = "Are you sure you want to delete these entries ?";
        }

        int retValue;
        // Only NO_OPTION cancels. Any other value returned by ConfirmDialog.confirm goes on to
        // delete.
        retValue = WarningDialog.confirm(msg);

        // user selected no
        if (retValue == JOptionPane.NO_OPTION)
        {
            // exit
            return;
        }

        // show hourglass
        this.setCursor(Cursor.getPredefinedCursor(
                        Cursor.WAIT_CURSOR));

        // delete multiple entries
        Tenant aTenant;
        // There are two passes over the selection. The first checks every tenant for references
        // and stops before anything is deleted, so a selection that holds one referenced tenant
        // deletes none of them.
        int[] r;
        int i;

        // delete the items
        try
        {

            // get selected rows
            r = tenantTable.getSelectedRows();

            // for all rows
            for (i = 0;i<r.length;++i)
            {
                // get tenant
                aTenant = tenantTable.getTenantAt(r[i]);

                if (ReferenceChecker.isTenantReferenced(aTenant.getId()))
                {
                    // print warning
                    MessageDialogs.showWarning(
                        "Cannot delete these entries " +
                        "because at least one\n" +
                        "tenant (" +
                        aTenant.getFullName() +
                        ") is still\n" +
                        "referenced by " +
                        "another section of the application.",
                        "Error Deleting Tenant");

                    // Returning here still runs the finally block, which reloads the list and
                    // restores the cursor.
                    return;
                }
            }

            // delete items
            for (i = 0;i<r.length;++i)
            {
                // get tenant
                aTenant = tenantTable.getTenantAt(r[i]);

                TenantDao.delete(aTenant.getId());
            }
        }
        catch (AccessException e)
        {
            // show message
            MessageDialogs.showErrorMessage(
                "Error could not delete tenant from the database");
            // The finally block still reloads the list and resets the cursor after this return.
            return;
        }
        finally
        {
            // refresh list
            refreshIfVisible();

            this.setCursor(Cursor.getPredefinedCursor(
                    Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * This method edits a new tenant
     *
     */
    final void newTenant()
    {
        // set cursor
        setCursor(Cursor.getPredefinedCursor(
                        Cursor.WAIT_CURSOR));

        // call the main method
        editTenant(new Tenant());

        this.setCursor(Cursor.getPredefinedCursor(
                        Cursor.DEFAULT_CURSOR));
    }

    /**
     * This class represents the table
     * that shows the tenants
     *
     */
    private final class TenantTable extends BaseTable
    {
        /**
         * Column indices follow COLUMN_NAMES: name 0, address 1, city 2, state 3, phone 4, email
         * 5, status 6.
         */
        static final int NAME_COLUMN = 0;
        static final int ADDRESS_COLUMN = NAME_COLUMN+1;
        static final int CITY_COLUMN = ADDRESS_COLUMN+1;
        static final int STATE_COLUMN = CITY_COLUMN+1;
        static final int PHONE_COLUMN = STATE_COLUMN+1;
        static final int EMAIL_COLUMN = PHONE_COLUMN+1;
        static final int STATUS_COLUMN = EMAIL_COLUMN+1;

        /**
         * Index 7, the last column. It holds the Tenant object and is hidden in setColumnWidths.
         */
        static final int TENANT_COLUMN = STATUS_COLUMN+1;

        /**
         * Build a new tenant table
         *
         */
        TenantTable()
        {
           super("2612050335pm");
        }
        /**
         * Overridden method which handles a row event
         *
         */
        @Override
        public final void onRowDoubleClicked()
        {
            // call method directly
            viewTenant();
        }

        /**
         * This method obtains the data from the database
         *
         * @return object array of values
         *
         */
        @Override
        public final Object[][] loadRows()
        {
            // load the tenants from the database
            Tenant[] tenants;

            // load all tenants
            try
            {
                // On failure the error is shown and null is returned instead of an empty array.
                tenants = TenantDao.findAll();
            }
            catch (AccessException e)
            {
                // print error
                MessageDialogs.showError(this,
                    "Error loading the tenants from the database : " +
                    e.getMessage(),
                    "Error loading data from the database");

                // return null
                return null;
            }

            // build the array
            Object[][] v = new Object[tenants.length][];
            Tenant aTenant;
            Object[] column_data;
            int i;

            // Each row has eight entries in COLUMN_NAMES order. The last is the Tenant itself, so
            // a row maps back to its tenant without another lookup.
            for (i = 0;i<tenants.length;++i)
            {
                // get tenant for this row
                aTenant = tenants[i];

                // build column vector
                column_data = new Object[] {
                // name
                TenantNames.getTenantName( aTenant ),

                // address
                aTenant.getAddress(),

                // city
                aTenant.getCity(),

                // state
                aTenant.getState(),

                // phone number
                aTenant.getPhoneNumber(),

                // email
                aTenant.getEmail(),

                // status as a string
                aTenant.getIdentityNumber(),

                // tenant (hidden column)
                aTenant
                };

                // add row
                v[i] = column_data;
            }

            // return array
            return v;
        }

        /**
         * This method obtains the currently selected tenant
         *
         * @return the selected tenant with its details loaded
         *
         * NOTE : This loads the tenant details from the database
         */
        public final Tenant getSelectedTenant()
            throws AccessException
        {
            // get current value
            int row;
            Tenant aTenant;
            row = getTable().getSelectedRow();
            // The Tenant is read from the hidden column at the selected row.
            aTenant = (Tenant)getTable().getModel().getValueAt(row,
                TenantListPanel.TenantTable.TENANT_COLUMN);

            // load tenant and return it
            TenantDao.loadDetails(aTenant);
            // The details are loaded into the same Tenant object held in the table row, and that
            // object is returned.
            return aTenant;
        }

        /**
         * Unlike getSelectedTenant, this loads no details. deleteTenants uses only the id and full
         * name of the tenant it returns.
         */
        public final Tenant getTenantAt(int index)
            throws AccessException
        {
            // get row
            Tenant aTenant = (Tenant)getTable().getModel().getValueAt(index,
                TenantListPanel.TenantTable.TENANT_COLUMN);

            return aTenant;
        }

        /**
         * Overridden method that returns the column names
         *
         * @return column vector names
         *
         */
        @Override
        public final Object[] getColumnNames()
        {
            // The shared static array itself is returned.
            return TenantListPanel.COLUMN_NAMES;
        }

        @Override
        public final boolean isSortingEnabled()
        {
            // Sorting is done by the SortableTableModel wrapper built in createTableModel.
            return true;
        }

        /**
         * This method initializes all columns
         *
         */
        @Override
        public final void setColumnWidths()
        {
            // set name width
            setColumnWidth(NAME_COLUMN, 100);

            // set address
            setColumnWidth(ADDRESS_COLUMN, 150);

            // set city
            setColumnWidth(CITY_COLUMN, 50);

            // set state
            setColumnWidth(STATE_COLUMN, 50);

            // set phone
            setColumnWidth(PHONE_COLUMN, 20);

            // set email
            setColumnWidth(EMAIL_COLUMN, 50);

            // set status
            setColumnWidth(STATUS_COLUMN, 75);

            // set tenant column
            // to be invisible
            hideColumn(TENANT_COLUMN);
        }

        /**
         * Overridden method to create data model
         *
         * @param data - object array with data
         * @param columnNames - object array with column
         *                      names
         *
         */
        @Override
        public final SortableTableModel createTableModel(Object[][] data,
            Object[] columnNames)
        {
            ObjectTableModel model = new ObjectTableModel(
                                            data,
                                            columnNames);

            // build sortable model and return it
            return new SortableTableModel(model);
        }
    }
}

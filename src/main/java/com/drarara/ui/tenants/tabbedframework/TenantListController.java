/*
 * Drives the table card of the contact view, building a TenantTableModel over the contact Vector
 * it shares with the list panel. View and add hand a contact to TenantTabbedPanel.showData, which
 * opens the edit card. Delete asks for confirmation, marks the selected contacts with the state
 * "delete", then refreshes the table and the work area.
 */
package com.drarara.ui.tenants.tabbedframework;

import com.drarara.data.tenantdata.TenantContact;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;

import java.util.Vector;

public final class TenantListController extends TenantTabbedController {

    private TenantListPanel listPanel;
    private TenantTableModel tableModel;
    private Vector tenants;
    private TenantTabbedPanel tabbedPanel;

    public TenantListController(TenantListPanel listPanel, TenantTabbedPanel tabbedPanel) {
        super();
        this.tabbedPanel = tabbedPanel;
        BaseTable l = getContent();
        l.setSelectionMode(2);
    }

    public final void setTenants(Vector t) {
        tenants = t;
        tableModel.setTenants(tenants);
    }

    @Override
    public final TenantTablePanel createContent() {
        // Called from the TenantTabbedController constructor before this class's constructor body,
        // so tenants is still null and the model has no rows until setTenants.
        tableModel = new TenantTableModel(this);
        tableModel.setTenants(tenants);
        return tableModel;
    }

    @Override
    public final void reloadData() {
        tableModel.refresh();
    }

    @Override
    public final void viewSelectedItem() {
        int row = tableModel.getSelectedRowIndex();
        if (row < 0) {
            MessageBox.showTitledMessage("You must first select which item to view", "No Item Selected");
            return;
        }

        TenantContact t;
        // Column 6 is the hidden column holding the contact object itself.
        t = (TenantContact) tableModel.getValueAt3(row, 6);

        tabbedPanel.showData(t);
    }

    @Override
    public final void addNewItem() {
        TenantContact t = new TenantContact();
        // The tenant's phone number goes into notes, which the form shows as the phone field.
        t.setNotes(getTenant().getPhoneNumber());
        tenants.add(t);
        tabbedPanel.showData(t);
    }

    @Override
    public final void deleteSelectedItems() {
        if (tableModel.getSelectedRowCount() <= 0) {
            MessageBox.showTitledMessage("You must first select which item to delete", "No Item Selected");
            return;
        }

        final String message;
        if (tableModel.getSelectedRowCount() == 1) {
            message = "Are you sure you want to delete this entry ?";
        } else {
            message = "Are you sure you want to delete these entries ?";
        }

        final int n = WarningDialog.showWarning(message);
        // A dialog result of 1 cancels without marking anything.
        if (n == 1) {
            return;
        }

        int[] rows = tableModel.getSelectedRows();

        for (int i = 0; i < rows.length; i++) {
            TenantContact t;
            t = (TenantContact) tableModel.getValueAt3(rows[i], 6);
            // Contacts stay in the list; only their state changes.
            t.setState("delete");
        }

        tableModel.refresh();
        tabbedPanel.getController().refresh();
    }
}

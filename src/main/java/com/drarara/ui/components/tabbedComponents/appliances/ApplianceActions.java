/*
 * Table panel for the appliance list, working on one Vector of Account objects that ApplianceTab
 * also gives to the editor panel. Viewing and creating pass an Account to the tab's showData, and
 * creating first appends it to the vector. Deleting marks each selected Account with the state
 * delete after a confirmation, then refreshes the table and the tab's context.
 */
package com.drarara.ui.components.tabbedComponents.appliances;

import com.drarara.data.Account;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Vector;

import javax.swing.ListSelectionModel;

public final class ApplianceActions extends TabbedTablePanel {
    private ApplianceEditorPanel editorPanel;
    private ApplianceTable table;
    private ApplianceTab tab;
    private Vector appliances;
    public ApplianceActions(ApplianceEditorPanel editorPanel, ApplianceTab tab,
            String title) {
        super(title);
        this.tab = tab;
        // Several rows can be selected at once, which onDelete relies on when it marks every
        // selected appliance.
        this.getTableComponent().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }
    @Override
    public final TabbedTableSource createTable() {
        table = new ApplianceTable(this, getTitle());
        table.setAppliances(getAppliances());
        return table;
    }
    /**
     * @param vector
     */
    public final void setAppliances(Vector vector) {
        appliances = vector;
        table.setAppliances(vector);
    }
    /**
     * @return
     */
    private Vector getAppliances() {
        return appliances;
    }
    /**
     * Shows the selected appliance.
     */
    @Override
    public final void onView() {
        int row = table.getSelectedRow();
        if (row < 0) {
            MessageBox.showTitledMessage("You must first select which appliance to view",
                    "No Appliance Selected");
            return;
        }
        Account list = (Account) table.getSelectedValue(ApplianceTable.VALUE_COLUMN);
        tab.showData((Object) list);
    }
    /**
     * <p>
     * Edit option used to add a new empty item to the list
     * </p>
     */
    @Override
    public final void onNew() {
        Account newAppliance = new Account();
        // The new Account goes into the shared vector before the editor opens, so the list holds
        // it while it is being edited.
        appliances.add(newAppliance);
        tab.showData((Object) newAppliance);
    }
    /**
     * <p>
     * Marks the selected appliances as deleted after confirmation.
     * </p>
     */
    @Override
    public final void onDelete() {
        if (table.getSelectedRowCount() <= 0) {
            MessageBox.showTitledMessage("You must first select which item to delete", "No Item Selected");
            return;
        }
        String message;
        int selection;
        message = table.getSelectedRowCount() == 1 ? "Are you sure you want to delete this entry ?"
                : "Are you sure you want to delete these entries ?";
        selection = WarningDialog.showWarning(message);
        // A result of 1 from the warning dialog ends the delete with nothing changed.
        if (selection == 1) {
            return;
        }
        int[] selected = table.getSelectedRows();
        for (int i = 0; i < selected.length; i++) {
            // Column 4 is ApplianceTable.VALUE_COLUMN, which holds the Account itself; it is only
            // marked, stays in the vector and is shown again after the refresh.
            Account account = (Account) table.getValueAt(selected[i], 4);
            // Mark deleted
            account.setState("delete");
            table.setAppliances(getAppliances());
        }
        // The table and the tab's context are each refreshed once after all selected rows are
        // marked.
        table.refresh();
        tab.getContext().refresh();
    }
}

/*
 * List side of a tenant's employer tab: an EmployersTable of the tenant's TenantProfile records
 * whose view and add actions hand a profile to the parent EmployerTab through showData. Deleting
 * marks the selected profiles with the action "delete" instead of removing them, then refreshes
 * the table and the workarea.
 */
package com.drarara.ui.tenants.employers;

import com.drarara.data.tenantdata.TenantProfile;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedController;
import com.drarara.ui.tenants.tabbedframework.TenantTablePanel;

public final class EmployerListTab extends TenantTabbedController {
    private EmployerEditor editor;
    private EmployersTable table;
    private EmployerTab parentTab;

    public EmployerListTab(EmployerEditor editor, EmployerTab parentTab) {
        this.parentTab = parentTab;

        getContent().setSelectionType(2);
    }

    @Override
    public final TenantTablePanel createContent() {
        table = new EmployersTable(this);
        table.setTenant(getTenant());
        return table;
    }

    @Override
    public final void viewSelectedItem() {
        // A negative index means no row is selected.
        int row = table.getSelectedRowIndex();
        if (row < 0) {
            MessageBox.showTitledMessage("You must first select which employer to view", "No Employer Selected");
            return;
        }
        // Reads the hidden column that holds the TenantProfile object itself.
        TenantProfile profile = (TenantProfile) table.getSelectedValue(EmployersTable.EMPLOYER_COLUMN);
        parentTab.showData(profile);
    }

    @Override
    public final void addNewItem() {
        TenantProfile profile = new TenantProfile();
        profile.setTenantId(getTenant().getId());

        // The blank profile joins the tenant's employer list before it is edited, carrying the
        // tenant's id.
        getTenant().getEmployers().add(profile);

        parentTab.showData(profile);
    }

    @Override
    public final void deleteSelectedItems() {
        if (table.getSelectedRowCount() <= 0) {
            MessageBox.showTitledMessage("You must first select which item to delete", "No Item Selected");
            return;
        }
        String message = (table.getSelectedRowCount() == 1) ? "Are you sure you want to delete this entry ?" : "Are you sure you want to delete these entries ?";
        int response = WarningDialog.showWarning(message);
        // A response of 1 cancels, with nothing marked.
        if (response == 1) {
            return;
        }
        int[] rows = table.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            TenantProfile profile = (TenantProfile) table.getValueAt3(rows[i], EmployersTable.EMPLOYER_COLUMN);
            // The profile stays in the tenant's employer list; only its action changes.
            profile.setAction("delete");

            table.setTenant(getTenant());
        }
        table.refresh();

        parentTab.getController().refresh();
    }
}

package com.drarara.ui.tenants.tenantevents;

import com.drarara.data.tenantdata.TenantDate;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.tabbedframework.TabbedButtonPanel;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A tab for a Tenant's events
 */
public final class TenantEventTab extends TabbedButtonPanel {

    /**
     * Never assigned in the methods shown; the form field below is what the handlers use.
     */
    TenantDate tab;
    TenantEventForm form;

    /**
     * Constructor for the TenantEventTab object
     *
     * @param module the owning module
     * @param control the parent controller
     */
    public TenantEventTab(TenantEventModule module,
            TenantWorkArea control) {
        super(module, control);
    }

    @Override
    public JPanel createTablePanel() {
        // The form is kept so bindData and the button handlers can reach it, so those need this
        // method to have run first.
        form = new TenantEventForm(getController());
        return form;
    }

    @Override
    public void bindData(Object o) {
        // The bound object must be a TenantDate, or the cast fails.
        form.setEntry((TenantDate) o);
    }

    @Override
    public void onNew() {
        // 1. Drop the shown record if still blank
        final TenantDate entry = form.readEntry();

        if (entry.isBlank()) {
            // Only an entry that reports itself blank is passed to removeEvent; a filled one
            // is left as is.
            getTenant().removeEvent(entry);
        }

        // 2. Create a new entry
        final TenantDate newEntry = new TenantDate();

        // 3. Set the entry's record id
        newEntry.setRecordId(getTenant().getId());
        // The record id is set to the tenant's id before the entry is attached, so the new entry
        // carries its owner from the start.
        getTenant().addEvent(newEntry);

        // 4. Set the entry in the form
        form.setEntry(newEntry);
    }

    /**
     * Move back to the table view of events
     *
     * @param e the ActionEvent
     */
    @Override
    public void onList(ActionEvent e) {
        final TenantDate entry = form.readEntry();

        // 1. Drop the shown record if still blank
        if (entry.isBlank()) {
            getTenant().removeEvent(entry);
        }

        // 2. Move to the table view
        super.onList(e);
    }

    @Override
    public void onDelete(ActionEvent e) {
        // 1. Confirm delete
        final int yesno = WarningDialog.showWarning(
                "Are you sure you want to delete this entry ?");

        // Only NO_OPTION cancels; any other result goes on to flag the entry.
        if (yesno == JOptionPane.NO_OPTION) {
            return;
        }

        // 2. Retrieve entry from form
        final TenantDate entry = form.readEntry();
        // The entry is flagged for deletion here rather than removed from the tenant.
        entry.setState("delete");
        super.onDelete(e);
    }
}

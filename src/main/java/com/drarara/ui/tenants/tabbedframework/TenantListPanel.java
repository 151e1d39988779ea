package com.drarara.ui.tenants.tabbedframework;

import com.drarara.data.tenantdata.TenantContact;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.TenantWorkArea;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public final class TenantListPanel extends TabbedButtonPanel {

    private TenantEditPanel editPanel;
    private Vector tenants;

    public TenantListPanel(TenantTabbedPanel tabbedPanel, TenantWorkArea controller) {
        super(tabbedPanel, controller);

    }

    @Override
    public final JPanel createTablePanel() {
        editPanel = new TenantEditPanel(getController());
        return editPanel;
    }

    @Override
    public final void bindData(Object data) {
        TenantContact t = (TenantContact) data;
        editPanel.setTenant(t);
    }

    public final void reloadData() throws AccessException {
        editPanel.populateFields();
    }

    public final void setTenants(Vector t) {
        tenants = t;
    }

    @Override
    public final void onNew() {
        // Clear up any old tenant
        final TenantContact oldTenant = editPanel.buildTenant();

        // buildTenant first writes the form into the bound contact. A contact reporting isBlank is
        // then removed from the list, matched by equals.
        if (oldTenant.isBlank()) {
            tenants.remove(oldTenant);
        }

        // Create and show a new one
        TenantContact t = new TenantContact();
        // Requires a tenant. Its phone prefills the new contact's Phone field.
        t.setNotes(getTenant().getPhoneNumber());
        // tenants is null until setTenants runs.
        tenants.add(t);
        editPanel.setTenant(t);
    }

    @Override
    public final void onList(ActionEvent e) {
        // Clear up old tenant
        TenantContact t = editPanel.buildTenant();
        if (t.isBlank()) {
            tenants.remove(t);
        }

        // - Go back to the normal onList behaviour
        super.onList(e);
    }

    @Override
    public final void onDelete(ActionEvent e) {
        final int n = WarningDialog.showWarning("Are you sure you want to delete this entry ?");
        // An answer equal to 1 keeps the entry.
        if (n == 1) {
            return;
        }

        // Current form values are kept on the contact before it is marked.
        TenantContact t = editPanel.buildTenant();
        t.setState("delete");

        // - Go back to the normal onDelete behaviour
        super.onDelete(e);
    }
}

package com.drarara.ui.tenants.employers;

import com.drarara.data.tenantdata.TenantProfile;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.tabbedframework.TabbedButtonPanel;

import java.awt.event.ActionEvent;

import javax.swing.JPanel;

public final class EmployerEditor extends TabbedButtonPanel {
    private EmployerForm form;

    public EmployerEditor(EmployerTab tab, TenantWorkArea workarea) {
        super(tab, workarea);
    }

    @Override
    public final JPanel createTablePanel() {
        form = new EmployerForm(getController());
        return form;
    }

    @Override
    public final void bindData(Object data) {
        form.showEmployer((TenantProfile) data);
    }

    /**
     * Only resets the form's lookups and reselects the current values; nothing is written to the
     * database here.
     */
    public final void saveForm() throws AccessException {
        form.clearForm();
    }

    @Override
    public final void onNew() {
        // The record on screen is taken out of the tenant's list while it is still blank, before
        // it is replaced. readEmployer writes the form into that same object, so a filled record
        // keeps its edits and stays in the list.
        TenantProfile previousEmployer = form.readEmployer();
        if (previousEmployer.isBlank()) {
            getTenant().removeEmployer(previousEmployer);
        }
        // The new profile is added to the tenant before it is shown, so it is listed even if left
        // empty.
        TenantProfile newEmployer = new TenantProfile();
        getTenant().addEmployer(newEmployer);
        newEmployer.setTenantId(getTenant().getId());
        form.showEmployer(newEmployer);
    }

    @Override
    public final void onList(java.awt.event.ActionEvent evt) {
        TenantProfile previousEmployer = form.readEmployer();
        if (previousEmployer.isBlank()) {
            getTenant().removeEmployer(previousEmployer);
        }
        super.onList(evt);
    }

    @Override
    public final void onDelete(ActionEvent evt) {
        int response = WarningDialog.showWarning("Are you sure you want to delete this entry ?");
        // Response 1 cancels the delete.
        if (response == 1) {
            return;
        }
        TenantProfile profile = form.readEmployer();
        // The profile is only flagged; it stays in the tenant's list.
        profile.setAction("delete");
        super.onDelete(evt);
    }
}

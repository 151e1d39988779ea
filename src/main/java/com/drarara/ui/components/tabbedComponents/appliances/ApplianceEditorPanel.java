package com.drarara.ui.components.tabbedComponents.appliances;

import com.drarara.data.Account;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public final class ApplianceEditorPanel extends TabbedEntryPanel {
    private ApplianceForm form;
    /**
     * An empty list is used until the tab calls setAppliances with the shared one.
     */
    private Vector appliances = new Vector();
    /**
     * @param tab
     * @param context
     */
    public ApplianceEditorPanel(ApplianceTab tab, CardPanel context) {
        super(tab, context);
    }
    @Override
    public final void setContext(CardPanel arg) {
        super.setContext(arg);
        // form is created in createContent, so that has to run before the context is set.
        form.setWindow(arg);
    }
    @Override
    public final void resetFields() {}
    /**
     * 
     * @param data
     */
    public final void setAppliance(Account data) {
        form.setAppliance(data);
    }
    /**
     * Copies the form fields into the edited appliance.
     */
    @Override
    public final void commitFields() {
        // Copies the field values into the appliance being edited. The returned Account is not
        // used.
        form.initBuilder();
    }
    @Override
    public final JPanel createContent() {
        form = new ApplianceForm(getContext());
        return form;
    }
    /**
     * Drops an unsaved new appliance and starts editing a fresh one.
     */
    @Override
    public final void onNew() {
        // An unsaved new appliance is removed before a fresh one is started. Otherwise the shared
        // list would keep a blank entry.
        Account account = form.readForm();
        if (account.isNew()) {
            appliances.remove(account);
        }
        Account newAccount = new Account();
        // The new appliance goes into the shared list straight away, as onNew in ApplianceActions
        // does.
        appliances.add(newAccount);
        form.setAppliance(newAccount);
    }
    /**
     * <p>
     * If the data is newly created, then it is removed from the list of
     * appliances before returning to the list.
     * </p>
     */
    @Override
    public final void onList(ActionEvent arg) {
        Account account = form.readForm();
        if (account.isNew()) {
            appliances.remove(account);
        }
        super.onList(arg);
    }
    /**
     * @param vector
     */
    public final void setAppliances(Vector vector) {
        appliances = vector;
    }
    /**
     * @return
     */
    private Vector getAppliances() {
        return appliances;
    }
    /**
     * 
     * @param arg
     */
    @Override
    public final void onDelete(ActionEvent arg) {
        int select = WarningDialog
                .showWarning("Are you sure you want to delete this entry ?");
        // A result of 1 cancels the deletion.
        if (select == 1) {
            return;
        }
        // Field edits are copied into the appliance before it is marked. The appliance stays in
        // the list with its state set to "delete".
        Account account = form.readForm();
        // Mark as deleted
        account.setState("delete");
        super.onDelete(arg);
    }
}

package com.drarara.ui.tenants.tabbedframework;

import com.drarara.data.tenantdata.TenantContact;
import com.drarara.exception.AccessException;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.TenantWorkArea;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Panel used to collect data about additional tenant records,
 * the form is populated by selecting an item from this elements TabbedController.
 */
public class ContactDataPanel extends TabbedDataPanel{

    /**
     * Contains the records shown in the table.
     */
    private Vector records;

    private TenantContactForm form;

    public ContactDataPanel(ContactTabbedContainer parent, TenantWorkArea host){
        super(parent,host);
    }

    public JPanel createPanel() {
        form=new TenantContactForm(getHost());

        return form;
    }

    public void showData(Object data){
        form.setRecord((TenantContact)data);
    }

    public void setRecords(Vector records){
        this.records=records;
    }

    /**
     * Populate combos of the form.
     */
    public void reload() throws AccessException{
        form.populateCombos();
    }

    public void onNew(ActionEvent event) {

        // Edits are written into the current record first. If isBlank returns true, it is taken
        // out of the shared list.
        TenantContact currentRecord=form.collectRecord();
        if(currentRecord.isBlank()) records.remove(currentRecord);
                                    
        TenantContact newRecord=new TenantContact();
        // Needs getTenant to be set, since the new record takes the tenant's row id.
        newRecord.setTenantId(getTenant().getRowId());

        records.add(newRecord);
        form.setRecord(newRecord);
    }

    public void onList(ActionEvent event) {
        TenantContact currentRecord=form.collectRecord();
        if(currentRecord.isBlank()) records.remove(currentRecord);

        super.onList(event);
    }

    public void onDelete(ActionEvent event){
        // A result of 1 cancels before the record is touched.
        if(WarningDialog.showWarning("Are you sure you want to delete this entry ?") == 1) return;

        // Collecting first keeps edits made since the record was shown. The delete mark is then
        // set on the same object.
        TenantContact currentRecord=form.collectRecord();
        currentRecord.setStatus("delete");

        super.onDelete(event);
    }

}

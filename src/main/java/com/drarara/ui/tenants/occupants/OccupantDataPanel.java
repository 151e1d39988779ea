package com.drarara.ui.tenants.occupants;

import com.drarara.data.tenantdata.TenantAddress;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.tabbedframework.TabbedDataPanel;

import java.awt.event.ActionEvent;

import javax.swing.JPanel;

/**
 * Panel used to collect data about the Occupants of this property address.
 */
public class OccupantDataPanel extends TabbedDataPanel{


    /**
     * Assigned inside createPanel, which runs from the superclass constructor. It must keep having
     * no initializer.
     */
    OccupantForm form;

    public OccupantDataPanel(OccupantTabbedPanel parent,TenantWorkArea host){
        super(parent,host);
    }

    public JPanel createPanel() {
        form=new OccupantForm(getHost());

        return form;
    }

    public void showData(Object data){
        form.populate((TenantAddress)data);
    }

    public void onNew(ActionEvent event) {
        // Edits on the current record are read back into it first. If isBlank returns true, it is
        // taken out of the tenant's list.
        TenantAddress occupant = form.collectOccupant();
        if(occupant.isBlank()) getTenant().removeOccupant(occupant);
                                    
        TenantAddress newOccupant=new TenantAddress();
        newOccupant.setTenantId(getTenant().getRowId());
        // Added to the tenant's list before it is shown, so the table lists it.
        getTenant().addOccupant(newOccupant);

        form.populate(newOccupant);
    }

    public void onList(ActionEvent event) {
        TenantAddress occupant = form.collectOccupant();
        if(occupant.isBlank()) getTenant().removeOccupant(occupant);

        super.onList(event);
    }

    public void onDelete(ActionEvent event){

        // A result of 1 cancels before the record is touched.
        if(WarningDialog.showWarning("Are you sure you want to delete this entry ?") == 1) return;

        // Reading the form first keeps edits made since the record was shown. The delete mark is
        // then set on the same object.
        TenantAddress occupant = form.collectOccupant();
        occupant.setStatus("delete");

        super.onDelete(event);
    }

}

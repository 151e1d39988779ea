/*
 * Drives the occupant table. A selected row index is used directly as an index into the tenant's
 * occupant vector; this works because the table model sorts that vector in place before building
 * its rows. View and new hand a TenantAddress to the tabbed parent, which switches to the form
 * card. Delete only marks the record with status "delete", then refreshes the table and the host.
 */
package com.drarara.ui.tenants.occupants;

import com.drarara.data.tenantdata.TenantAddress;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.tenants.tabbedframework.TabbedController;
import com.drarara.ui.tenants.tabbedframework.TabbedTableModel;

import javax.swing.ListSelectionModel;

/**
 * Table used for viewing occupants for this tenant, manipulated using OccupantDataPanel.
 */
public class OccupantTableController extends TabbedController{

    private OccupantDataPanel dataPanel;
    private OccupantTableModel occupantTable;
    private OccupantTabbedPanel tabbedParent;

    /**
     * The inherited constructor has already called createTableModel by the time these fields are
     * set, so occupantTable exists here but holds a null tenant until setTenant is called.
     */
    public OccupantTableController(OccupantDataPanel dataPanel,OccupantTabbedPanel tabbedParent){
        this.tabbedParent=tabbedParent;
        this.dataPanel=dataPanel;
        createTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    public TabbedTableModel createTableModel(){
        occupantTable=new OccupantTableModel(this);
        occupantTable.setTenant(getTenant());
        occupantTable.setOwner(this);

        return occupantTable;
    }

    public void onView(){
        int selectedRow= occupantTable.getSelectedRow();

        if(selectedRow<0) {
            MessageDialogs.showErrorDialog("You must first select which occupant to view","No Occupant Selected");
            return;
        }

        TenantAddress occupant=(TenantAddress) getTenant().getOccupants().elementAt(selectedRow);

        tabbedParent.showData(occupant);
    }

    public void onNew(){
        TenantAddress newOccupant=new TenantAddress();
        newOccupant.setTenantId(getTenant().getRowId());
        // The new record is added to the vector before any field is filled, so the table lists it
        // on its next load even if it stays blank.
        getTenant().getOccupants().add(newOccupant);
        tabbedParent.showData(newOccupant);
    }

    public void onDelete(){

        int selectedRow= occupantTable.getSelectedRow();

        if(selectedRow<0) {
            MessageDialogs.showErrorDialog("You must first select which item to delete","No Item Selected");
            return;
        }

        if(WarningDialog.showWarning("Are you sure you want to delete this entry ?") == 1) return;

        TenantAddress occupant=(TenantAddress) getTenant().getOccupants().elementAt(selectedRow);
        occupant.setStatus("delete");

        occupantTable.setTenant(getTenant());
        occupantTable.refresh();

        tabbedParent.getHost().refresh();
    }
}

/*
 * Table view of the landlord tab. It holds the shared landlord Vector and passes it to a
 * LandlordTableModel. On View it turns the selected row back into a Job and hands it to the tabbed
 * panel; New and Delete do nothing.
 */
package com.drarara.ui.components.tabbedComponents.landlords;

import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.data.Job;

import java.util.Vector;

public class LandlordTable extends TabbedTableComponent {

    private LandlordDataPanel dataPanel;
    private LandlordTableModel model;
    private LandlordTabbedPanel owner;
    private Vector landlords;

    public LandlordTable(LandlordDataPanel dataPanel, LandlordTabbedPanel owner) {
        super();
        this.owner = owner;
        this.dataPanel = dataPanel;
    }

    public TabbedDataComponent createDataView() {
        model = new LandlordTableModel(this);
        // getLandlords may still be null here; the model then loads no data until setLandlords
        // supplies a list.
        model.setLandlords(getLandlords());
        return model;
    }

    public boolean hasNewButton() {
        return false;
    }

    public boolean hasDeleteButton() {
        return false;
    }

    public void setLandlords(Vector landlords) {
        this.landlords = landlords;
        // model is created in createDataView, so this call needs that method to have run first.
        model.setLandlords(landlords);
    }

    public Vector getLandlords() {
        return landlords;
    }

    public void onView() {
        int row = model.getSelectedRow();
        if (row < 0) {
            MessageDialogs.showErrorDialog("You must first select which landlord to view", "No Landlord Selected");
            return;
        }
        // The row index maps straight into the Vector because the model sorts that same Vector in
        // place before it builds rows, so row 2 on screen is element 2.
        Job landlord = (Job) getLandlords().elementAt(row);
        owner.showData(landlord);
    }

    public void onNew() {
        //Not applicable!
    }

    public void onDelete() {
        //Not applicable!
    }

}

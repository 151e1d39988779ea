package com.drarara.ui.tenants.tabbedframework;

import com.drarara.exception.AccessException;
import com.drarara.ui.tenants.TenantWorkArea;

import java.util.Vector;

/**
 * Holds the table and the form for additional tenant records.
 */
public class ContactTabbedContainer extends TabbedContainer {

    /**
     * Assigned from the superclass constructor through the create methods. They have no
     * initializer, so those values are kept.
     */
    private ContactDataPanel dataJPanel;
    private ContactTableController tablePanel;

    private Vector records;

    public ContactTabbedContainer(TenantWorkArea host){
        super(host);
    }

    /**
     * Set the records to be displayed in the table.
     */
    public void setRecords(Vector records){
        this.records=records;

        // Only valid after construction. The one Vector is shared by the controller, its table
        // model and the data panel.
        tablePanel.setRecords(records);
        dataJPanel.setRecords(records);
    }

    public TabbedDataPanel createDataPanel(){
        dataJPanel=new ContactDataPanel(this,getHost());
        return dataJPanel;
    }

    public TabbedController createTablePanel(){
        tablePanel = new ContactTableController(dataJPanel,this);
        return tablePanel;
    }

    /**
     * Refresh this table : first the data panel combo boxes and then the table.
     */
    public void refreshTable()throws AccessException{
        // If reload throws, the table is not refreshed.
        dataJPanel.reload();
        tablePanel.refreshTable();
    }
}

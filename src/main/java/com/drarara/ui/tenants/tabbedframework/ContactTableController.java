/*
 * Controls the table of TenantContact records held in the vector given through setRecords; the
 * data panel edits that same vector. View and new pass a record to the container, which shows the
 * form card. Delete marks each selected record with status "delete" rather than removing it.
 * Selected row indices are used as vector indices, which holds because the table model sorts the
 * vector in place before building its rows.
 */
package com.drarara.ui.tenants.tabbedframework;

import com.drarara.data.tenantdata.TenantContact;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;

import java.util.Vector;

import javax.swing.ListSelectionModel;

/**
 * Table used for viewing records for this tenant, manipulated using ContactDataPanel.
 */
public class ContactTableController extends TabbedController{

    private ContactDataPanel dataPanel;
    private ContactTableModel table;
    private ContactTabbedContainer parent;

    //records shown in the table
    private Vector records;

    /**
     * createTableModel has already run from the inherited constructor while records was still
     * null, so setRecords must be called before the table is loaded.
     */
    public ContactTableController(ContactDataPanel dataPanel,ContactTabbedContainer parent){
        this.parent=parent;
        this.dataPanel=dataPanel;
        createTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    /**
     * Set the records to be displayed in the table.
     */
    public void setRecords(Vector records){
        this.records=records;

        table.setRecords(records);
    }

    public TabbedTableModel createTableModel(){
        table=new ContactTableModel(this);
        table.setRecords(records);

        return table;
    }

    public void refreshTable(){
        table.refresh();
    }

    public void onView(){
        int selectedRow= table.getSelectedRow();

        if(selectedRow<0) {
            MessageDialogs.showErrorDialog("You must first select which item to view","No Item Selected");
            return;
        }

        TenantContact record=(TenantContact) records.elementAt(selectedRow);

        parent.showData(record);
    }

    public void onNew(){

        TenantContact record=new TenantContact();
        record.setTenantId(getTenant().getRowId());

        records.add(record);

        parent.showData(record);
    }

    public void onDelete(){

        int selectedRows=table.getSelectedRowCount();

        if(selectedRows<=0) {
            MessageDialogs.showErrorDialog("You must first select which item to delete","No Item Selected");
            return;
        }

        // The prompt is singular for one selected row and plural otherwise; a result of 1 returns
        // with nothing changed.
        if(WarningDialog.showWarning(table.getSelectedRowCount()==1?"Are you sure you want to delete this entry ?":
                                                                    "Are you sure you want to delete these entries ?")
                                                                     == 1) return;

        // Each index is looked up in records before any refresh, so the indices still match the
        // sorted order the table was built from.
        int[] selections=table.getSelectedRows();

        for(int i=0;i<selections.length;i++){
            TenantContact selectedRecord=(TenantContact) records.elementAt(selections[i]);
            selectedRecord.setStatus("delete");

            table.setRecords(records);
        }

        table.refresh();

        parent.getHost().refresh();
    }
}

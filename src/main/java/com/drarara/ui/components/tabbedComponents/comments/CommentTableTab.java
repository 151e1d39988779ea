/*
 * Table tab that lets the user view, add and delete a record's comment entries. View and new pass
 * an entry to CommentTabController.showData, which loads it into the data tab. Delete marks each
 * selected entry's action as "delete", then refreshes the model and the controller's handler.
 */
package com.drarara.ui.components.tabbedComponents.comments;

import com.drarara.data.datadata.DatedRecord;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

public class CommentTableTab extends TabbedTableComponent {

    private CommentDataTab dataTab;
    private CommentTableModel tableModel;
    private CommentTabController controller;

    public CommentTableTab(CommentDataTab dataTab, CommentTabController controller) {
        this.controller = controller;
        this.dataTab = dataTab;
        // The table is created and its selection mode set here; onDelete reads every selected row,
        // not just one.
        createTable().setSelectionMode(2);
    }

    public TabbedDataComponent createDataView() {
        tableModel = new CommentTableModel(this);
        tableModel.setData(getData());
        return tableModel;
    }

    public void onView() {
        int row = tableModel.getSelectedRow();
        if (row < 0) {
            MessageDialogs.showErrorDialog("You must first select which note to view", "No Note Selected");
            return;
        }
        DatedRecord entry = getData().getEntry(row);
        controller.showData((Object) entry);
    }

    public void onNew() {
        // Unlike CommentDataTab.onNew, no blank entry is removed before the new one is added.
        DatedRecord entry = new DatedRecord();
        // Same setup as CommentDataTab.onNew: the data id is set to the owner's row id and the
        // entry is added before it is shown.
        entry.setDataId(getData().getRowId());
        getData().addEntry(entry);
        controller.showData((Object) entry);
    }

    public void onDelete() {
        // Zero selected rows shows an error. Exactly one selected row picks the singular warning
        // text, and a result of 1 from the warning cancels.
        if (tableModel.getSelectedRowCount() <= 0) {
            MessageDialogs.showErrorDialog("You must first select which item to delete", "No Item Selected");            
            return;
        }
        if  (WarningDialog.showWarning((tableModel.getSelectedRowCount() == 1) ? 
                                            "Are you sure you want to delete this entry ?":
                                            "Are you sure you want to delete these entries ?") == 1)
            return;

        int[] rows = tableModel.getSelectedRows();
        for (int i=0; i < rows.length; i++) {
            // Rows index the entries vector in the order loadData sorted it, so selecting rows 0
            // and 2 marks the first and third entries. Entries stay in the list, and column 0 then
            // renders their "delete" action.
            DatedRecord entry = (DatedRecord) getData().getEntries().elementAt(rows[i]);
            entry.setAction("delete");
            tableModel.setData(getData());
        }
        tableModel.refresh();
        controller.getHandler().refresh();
    }
}

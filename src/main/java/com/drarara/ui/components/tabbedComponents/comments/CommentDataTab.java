/*
 * Button tab that wraps CommentDataPanel for one comment entry of the record returned by
 * getData(). onNew and onList drop the current entry from the record when it is blank, so leaving
 * an untouched form adds no empty entries. onDelete marks the entry with the action "delete" and
 * does not remove it.
 */
package com.drarara.ui.components.tabbedComponents.comments;

import com.drarara.data.datadata.DatedRecord;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;

import java.awt.event.ActionEvent;

import javax.swing.JPanel;

public class CommentDataTab extends TabbedButtonPanel {

    CommentDataPanel dataPanel;

    public CommentDataTab(CommentTabController tabController, 
    CardPanel controller) {
        super( tabController,  controller);
    }

    public void populate(Object e) {
    }

    /**
     * Loads the given entry into the form through addCategory; CommentTabController.showData calls
     * this.
     */
    public void getDeleteButton(DatedRecord entry) {
        dataPanel.addCategory(entry);
    }

    public void refresh() {
        dataPanel.commitEntry();
    }


    public void setHandler(CardPanel controller) {
        super.setHandler(controller);
        dataPanel.setController(controller);
    }
    
    public JPanel buildContent() {
        dataPanel = new CommentDataPanel(getHandler());
        return dataPanel;
    }

    public void onNew(ActionEvent event) {
        
        // getEntry also writes the form's current date and text into the old entry before the
        // blank check.
        DatedRecord oldEntry = dataPanel.getEntry();
        if (oldEntry.isBlank()) {
            getData().removeEntry(oldEntry);
        }
        
        // add new
        DatedRecord entry = new DatedRecord();
        // The new entry's data id is taken from the owning record's row id.
        entry.setDataId(getData().getRowId());
        getData().addEntry(entry);
        dataPanel.addCategory(entry);
    }

    public void onList(ActionEvent event) {
        DatedRecord entry = dataPanel.getEntry();
        if (entry.isBlank()) {
            getData().removeEntry(entry);
        }
        super.onList(event);
    }

    public void onDelete(ActionEvent event) {
        // A result of 1 from the warning dialog returns here and leaves the entry unchanged.
        if  (WarningDialog.showWarning("Are you sure you want to delete this entry ?") == 1)
            return;
        DatedRecord entry = dataPanel.getEntry();
        entry.setAction("delete");
        super.onDelete(event);
    }

}

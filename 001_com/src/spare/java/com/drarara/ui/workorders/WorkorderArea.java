/*
 * Holds a workorder list card and a workorder entry card and ties both to a toolbar. The list
 * panel calls back here to load a row and flip cards, and the toolbar calls back to save,
 * validate, create and print. The toolbar field is only assigned in createHeader, so that call
 * must come before any method that uses it, the constructor included.
 */
package com.drarara.ui.workorders;

import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.workorders.workorderList.WorkorderListPanel;
import com.drarara.ui.workorders.workorders.WorkorderEntryPanel;
import com.drarara.utils.DebugLog;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class WorkorderArea extends CardPanel {

    public static final String	ENTRY_CARD		= "WorkorderEntry";
    public static final String	LIST_CARD		= "WorkorderList";

    private WorkorderToolbar	toolbar;

    private WorkorderEntryPanel	entryPanel		= new WorkorderEntryPanel(this);
    private WorkorderListPanel	listPanel		= new WorkorderListPanel(this);

    public WorkorderArea() {
        addCard(entryPanel, ENTRY_CARD);
        addCard(listPanel, LIST_CARD);
        // The list card is shown first, so a new area opens on the workorder list.
        showCard(LIST_CARD);
        toolbar.enterListMode();
    }

    public WorkorderEntryPanel getEntryPanel(String s) {
        return entryPanel;
    }

    public JPanel createHeader() {
        toolbar = new WorkorderToolbar(this);
        return toolbar;
    }

    public void newWorkorder() {
        entryPanel.newData();
        toolbar.setTitle("Workorder Entry");
    }

    //--------------------------------------------------------------------------

    public boolean isEntryValid() {
        return entryPanel.isFormValid();
    }

    /**
     * Returns false while the entry card is current. Otherwise it tries to open the selected row,
     * which switches to the entry card, and it returns false if nothing is selected or the load
     * fails.
     */
    public boolean canLeaveList() {
        if (getCurrentPanel() instanceof WorkorderEntryPanel) {
            return false;
        }
        else {
            toolbar.setTitle("Workorder Entry");
            return listPanel.viewSelected();
        }
    }

    /**
     * Offers to save only when the toolbar reports editing. The answer does not change the result,
     * so leaving is always allowed, even after a failed save.
     */
    public boolean confirmLeave() {
        if (toolbar.isEditing()) {
            int result = MessageDialogs.askOptions("Would you like save before leaving this workarea ? If you do not save this data will be lost",
                "Do you wish to save?", "Save", "Do Not Save");

            if (result == JOptionPane.YES_OPTION) saveEntry();
        }

        return true;
    }

    //--------------------------------------------------------------------------

    public void refresh() {
        toolbar.enterEditMode();
    }

    public void showNewEntry() {
        toolbar.enterViewMode();
        toolbar.setTitle("Workorder Entry");
    }

    //--------------------------------------------------------------------------

    public void updateToolbar() {
        toolbar.hideSaveButton();
    }

    public void navigateTo(String card) {
        showCard(card);
    }

    /**
     * Both refreshes skip a hidden panel. The list panel also reloads itself whenever its
     * visibility is set.
     */
    public void reload() {
        entryPanel.refreshFromDatabase();
        listPanel.refreshIfVisible();
        toolbar.hideSaveButton();
	}

    /**
     * Database errors are logged and shown here, not passed on, so callers such as the toolbar
     * cannot tell a failed save from a good one.
     */
    public void saveEntry() {
        try {
            entryPanel.save();
        } catch (AccessException ex) {
        	DebugLog.logException(ex);
            MessageDialogs.showDatabaseError("Error saving Workorder information to the database");
        }
    }

    /**
     * Prints whichever card is current; any other current panel raises AppRuntimeBaseException.
     */
    public void printCurrent() {
        JPanel panel = getCurrentPanel();

        if (panel instanceof WorkorderEntryPanel)
            entryPanel.printReport();
        else if (panel instanceof WorkorderListPanel)
            listPanel.printList();
        else throw new AppRuntimeBaseException("1308031246am");
    }
}

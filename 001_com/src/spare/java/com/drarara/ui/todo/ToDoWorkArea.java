/*
 * Holds the to-do screens as two cards, an entry/report panel and a list panel, and routes
 * navigation-panel actions to them. Only createHeader assigns the navigation panel, and the
 * constructor and most methods call into it. Saving always goes through the report panel. Printing
 * picks the panel by the type of the current card. Leaving asks the user first while the
 * navigation panel reports editing.
 */
package com.drarara.ui.todo;

import com.drarara.exception.AccessException;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.WorkArea;
import com.drarara.ui.todo.todo.ToDoReportPanel;
import com.drarara.ui.todo.todoList.ToDoListPanel;
import com.drarara.utils.DebugLog;

import javax.swing.JPanel;

/**
 * <p>Title: ToDoWorkArea</p>
 *
 * <p>Description: This class extends the WorkArea class and
 * acts as a switch to either show the entry form panel
 * or the todo list</p>
 */

public class ToDoWorkArea extends WorkArea {
    /**
     * Every method that uses this depends on createHeader having been called first.
     */
    private ToDoNavigationPanel navigationPanel;

    /**
     * Both panels receive this work area before the constructor body runs, because field
     * initializers run first.
     */
    private ToDoReportPanel reportPanel = new ToDoReportPanel(this);
    private ToDoListPanel listPanel = new ToDoListPanel(this);

    public static final String ENTRY_CARD = "ToDoEntry";
    public static final String LIST_CARD = "ToDoList";

    public ToDoWorkArea() {
        addCard(reportPanel, ENTRY_CARD);
        addCard(listPanel, LIST_CARD);
        showCard(LIST_CARD);
        navigationPanel.enterListMode();
    }

    /**
     * The id argument is ignored, and the single report panel is returned for every id.
     */
    public ToDoReportPanel getReportPanel(String id) {
        return reportPanel;
    }

    /**
     * Offers to save only while the navigation panel reports editing. Leaving is allowed
     * whatever the answer, unless the chosen save fails.
     */
    public boolean confirmLeave() {
        if (navigationPanel.isEditing()) {
            if (MessageDialogs.askOptions("Would you like save before leaving this workarea ? If you do not save this data will be lost",
                "Do you wish to save?","Save","Do Not Save") == 0)
                {
                    try {
                        reportPanel.save();
                    }
                    catch (AccessException ae) {
                        DebugLog.logException(ae);
                        // Returning false keeps the user in the work area, so a failed save does
                        // not drop the data.
                        return false;
                    }
                }
        }
        return true;
    }

    public JPanel createHeader() {
        navigationPanel = new ToDoNavigationPanel(this);
        return navigationPanel;
    }

    public void reload() {
        reportPanel.refresh();
        // The list reloads here only while the list panel is visible.
        listPanel.refreshTable();
    }

    public void showEntry() {
        reportPanel.newEntry();
        navigationPanel.setTitle(ToDoNavigationPanel.ENTRY_TITLE);
    }

    public boolean showList() {
        // While the report card is showing, this refuses and returns false without touching the
        // list.
        if (getCurrentPanel() instanceof ToDoReportPanel) {return false;}
        navigationPanel.setTitle(ToDoNavigationPanel.ENTRY_TITLE);
        return listPanel.viewSelected();
    }

    public void refresh() {
        navigationPanel.enterEditMode();
    }

    public void clearEntry() {
        navigationPanel.enterViewMode();
        navigationPanel.setTitle(ToDoNavigationPanel.ENTRY_TITLE);
    }

    public void reloadList() {
        navigationPanel.hideSaveButton();
    }

    public void navigateTo(String card) {
        showCard(card);
    }

    /**
     * Failures are only logged, so a caller such as saveRecord cannot tell whether the save
     * succeeded.
     */
    public void save() {
        try {
            reportPanel.save();
        }
        catch (AccessException ae) {
            DebugLog.logException(ae);
        }
    }

    public void printCurrent() {
        JPanel toPrint = getCurrentPanel();
        if (toPrint instanceof ToDoReportPanel) {
            reportPanel.printReport();
        }
        else if (toPrint instanceof ToDoListPanel) {
            listPanel.printList();
        }
        else {
            // Reached when the current card is neither panel type. The string is passed to the
            // exception as it stands.
            throw new AppRuntimeBaseException("1107031007pm");
        }
    }
}

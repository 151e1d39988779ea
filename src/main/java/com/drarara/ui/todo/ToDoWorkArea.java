/*
 * Runs the to-do work area, where an entry panel and a list panel are registered as switchable
 * panels and a navigation panel built in createMainPanel tracks the mode and title. The list panel
 * is shown first. Saving goes through saveEntry, which reports an AccessException in a dialog and
 * returns false, and canLeave uses that result to block leaving. Printing is chosen by the type of
 * the current panel.
 */
package com.drarara.ui.todo;

import com.drarara.exception.AppRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.ui.ParentWindow;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.todo.todo.ToDoEntryPanel;
import com.drarara.ui.todo.todoList.ToDoListPanel;
import com.drarara.utils.GlobalFlags;

import javax.swing.JPanel;

/**
 *
 * ToDo list work area
 */
public final class ToDoWorkArea extends ParentWindow {
    private ToDoEntryPanel entryPanel = new ToDoEntryPanel(this);
    private ToDoListPanel listPanel = new ToDoListPanel(this);
    
    public final static String TODO_ENTRY_TAB = "ToDoEntry";
    public final static String TODO_LIST_TAB = "ToDoList";
    // The 001/003 names of the two cards.
    public final static String ENTRY_CARD = TODO_ENTRY_TAB;
    public final static String LIST_CARD = TODO_LIST_TAB;
    
    private ToDoNavigationPanel mainPanel;

    public ToDoWorkArea(){
        super("todo");
        addPanel(entryPanel, TODO_ENTRY_TAB);
        addPanel(listPanel, TODO_LIST_TAB);
        //show the list tab first
        showPanel(TODO_LIST_TAB);
        
        // mainPanel is only assigned in createMainPanel, so this call needs that method to have
        // run during the super constructor call.
        mainPanel.enterListMode();
    }

    public final ToDoEntryPanel getEntryPanel() {
        return entryPanel;
    }

    
    @Override
    public final boolean canLeave() {
        //This checks for new/ modified form, and prompts the user to
        //save if necessary.
        if(mainPanel.isEditing()){
            // The code treats 0 as the Save choice; any other value leaves without saving, and the
            // edited data is dropped.
            int option = MessageDialogs.showOptionDialog("Would you like to save before leaving this workarea ? If you do not save this data will be lost", "Do you wish to save?", "Save", "Do Not Save");
            if(option == 0 && !saveEntry()){
                return false;
            }
        }
        // Leaving is allowed unless a requested save failed.
        return true;
    }

    
    @Override
    public final JPanel createMainPanel() {
        mainPanel = new ToDoNavigationPanel(this);
        return mainPanel;
    }

    /**
     * reload the entry and list panels from the database
     */
    @Override
    public final void refreshData() {
        // Both reloads are skipped while GlobalFlags.enabled is true, the same guard the list
        // panel uses when it becomes visible.
        if(!GlobalFlags.enabled){
            entryPanel.refreshEntry();
            listPanel.refresh();
        }
    }


    public final void newEntry(){
        entryPanel.clearEntry();
        mainPanel.setTitle("To Do Entry");
    }

    
    
    public final boolean viewSelectedEntry(){
        // If the entry panel is already current, nothing changes and false is returned.
        if(getCurrentPanel() instanceof ToDoEntryPanel){
            //the user is already viewing an individual entry
            return false;
        }else{
            mainPanel.setTitle("To Do Entry");
            // This is false when no row is selected or loading the entry failed; both cases show
            // their own message.
            return listPanel.viewSelected();
        }
    }

    
    @Override
    public final void updateControls() {
        mainPanel.enterEditMode();
    }
    
    public final void showEntry() {
        mainPanel.enterViewMode();
        mainPanel.setTitle("To Do Entry");
    }
    

    public final void resetMenu(){
        mainPanel.leaveEditMode();
    }
    
    @Override
    public final void switchPanel(String description) {
        showPanel(description);
        
    }
    
    /** False when the save failed (the error is shown). */
    public final boolean saveEntry(){
        try {
            entryPanel.save();
        } catch (AccessException ex) {
            MessageDialogs.showErrorDialog("Error saving the to do entry to the database", "Error Saving");
            return false;
        }
        return true;
    }

    // 001 name of saveEntry.
    public final void save(){
        // The boolean result is dropped here; a failed save has already shown its error dialog.
        saveEntry();
    }
    
    // 003 name of printCurrent.
    public final void printReport(){
        printCurrent();
    }

    public final void printCurrent(){
        JPanel comp = getCurrentPanel();
        if(comp instanceof ToDoEntryPanel){
            entryPanel.printReport();
        }else if(comp instanceof ToDoListPanel){
            listPanel.printList();
        }else{
            // Only the entry and list panels are registered, so any other current panel ends in
            // this runtime exception.
            throw new AppRuntimeException("1107031007pm");
        }
    }
    
   
}

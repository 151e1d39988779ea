package com.drarara.ui.todo.todoList;

import com.drarara.data.Task;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.ToDos;
import com.drarara.sql.reports.LookupReport;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.todo.ToDoWorkArea;
import com.drarara.ui.todo.todo.ToDoEntryPanel;
import com.drarara.ui.utils.ButtonUtils;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.ui.utils.TableUtils;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.ReportPreviewHelper;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class ToDoListPanel extends JPanel {
    
    private ToDoWorkArea workArea;
    
    private ToDoListTable listTable;

    private JButton viewButton = new JButton();
    private JButton newButton = new JButton();
    private JButton deleteButton = new JButton();

    public ToDoListPanel(ToDoWorkArea workArea){
        this.workArea = workArea;
        listTable = new ToDoListTable();
        // The table calls back into this panel on row activation, so the link is set right after
        // construction.
        listTable.setListPanel(this);

        //first set the border layout manager
        setLayout(new BorderLayout());
        add(listTable);
        listTable.setSelectionMode(2);


        //now add the buttons
        Vector buttons = new Vector();
        buttons.add(viewButton);
        buttons.add(newButton);
        buttons.add(deleteButton);

        ButtonUtils.setupButton(viewButton, "tabbedPanel/viewTabbedButton");
        ButtonUtils.setupButton(newButton, "tabbedPanel/newTabbedButton");
        ButtonUtils.setupButton(deleteButton, "tabbedPanel/deleteTabbedButton");

        JPanel buttonPanel = PanelUtils.createButtonPanel(buttons);
        add(buttonPanel, BorderLayout.EAST);

        //stick the action listener on the buttons
        ActionListener actionList = new ActionListener(){
            public final void actionPerformed(ActionEvent e) {
                Object button = e.getSource();
                if(button == viewButton){
                    viewSelected();
                }else if(button == newButton){
                    createNew();
                }else if(button == deleteButton){
                    deleteSelected();
                }
            }
        };

        viewButton.addActionListener(actionList);
        newButton.addActionListener(actionList);
        deleteButton.addActionListener(actionList);
    }

    /**
     * called by the tabs when they gain focus.  Overwritten to keep the data up
     * to date.
     *
     * @param b boolean
     */
    @Override
    public final void setVisible(boolean b) {
        super.setVisible(b);
        // In offline mode, showing the panel does not reload the list.
        if(!GlobalFlags.enabled){
            //reload the data everytime this panel becomes visible
            if(b){
                refresh();
            }
        }
    }

    public final void refresh(){
        // A hidden panel skips the reload. setVisible(true) reloads the list once the panel is
        // shown again (online only).
        if(isVisible()){
            listTable.refresh();
        }
    }

    /**
     * this method shows the entry panel.
     */
    private void showEntryTab(){
        workArea.switchPanel(ToDoWorkArea.TODO_ENTRY_TAB);
        workArea.resetMenu();
        workArea.showEntry();
        // The entry tab is shown again last, so it remains current after the main panel's
        // resetMenu and showEntry calls.
        workArea.showPanel(ToDoWorkArea.TODO_ENTRY_TAB);
    }
    /**
     * shows the entry for the selected row.
     *
     * @return boolean true if the view was successful, false if the view was
     * unsuccessful
     */
    public final boolean viewSelected(){

        int row;
        // A negative index means no row is selected.
        if((row = listTable.getSelectedRowIndex()) < 0){
            //the user didn't click on a row
            MessageDialogs.showInfo("You must first select which todo to view", "No ToDo Selected");
            return false;
        }


        // The finally block restores the default cursor on both the success and the error path.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try{
            Task entry = listTable.getSelectedItem();

            //now set the information from the ToDo entry to be viewed
            ToDoEntryPanel entryPanel = workArea.getEntryPanel();
            // The record is set before showEntryTab so the entry tab opens with it.
            entryPanel.setEntry(entry);
            showEntryTab();

        }catch(AccessException e){
            MessageDialogs.showError("Error loading information for To do list");
            return false;
        }finally{
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        return true;
    }


    /**
     * used to delete the selected rows in the table after confirmation
     */
    final void  deleteSelected(){
        int count = listTable.getSelectedRowCount();
        if(count > 0){
            String message = "";
            if(listTable.getSelectedRowCount() == 1){
                message = "Are you sure you want to delete this entry ?";
            }else{
                message = "Are you sure you want to delete these entries ?";
            }
            int confirm = WarningDialog.confirm(message);
            // A confirm result of 1 cancels. Any other value goes on to delete.
            if(confirm == 1) return;
        }else{
            MessageDialogs.showInfo("You must first select which item to delete", "No Item Selected");
            return;
        }


        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try{
            //now delete all entries selected
            int[] selected = listTable.getSelectedRows();
            for(int i=0; i < selected.length; i++){
                Task entry = listTable.getItemAt(selected[i]);
                ToDos.deleteToDo(entry.getId());
            }//end for loop

            //now refresh the list
            refresh();
        }catch(AccessException e){
            MessageDialogs.showError("Error could not delete item from the database");
        }finally{
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    }

    /**
     * used to create a new entry.  Display the new entry form
     */
    final void  createNew(){
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ToDoEntryPanel createPanel = workArea.getEntryPanel();
        createPanel.clearEntry();
        showEntryTab();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    private static void unusedHook(){
    }

    private static void unusedCleanup(){
    }
    
    public final void printList(){
        
        //convert the retrieved data from the table model into entries
        Vector data = TableUtils.getColumnValues(listTable.getTableModel(), ToDoListTable.DATA_COLUMN);
        // Records are taken from the hidden data column in table model order.
        Task[] entries = (Task[]) data.toArray(new Task[data.size()]);

        URL reportDescriptorURL = getClass().getResource("/reports/ToDoListPrint.xml");

        ReportPreviewHelper.showPrintPreview(this, reportDescriptorURL, LookupReport.buildLookupModel(entries));
        
    }
}

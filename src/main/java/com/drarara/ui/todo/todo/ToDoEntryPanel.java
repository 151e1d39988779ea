package com.drarara.ui.todo.todo;

import com.drarara.data.Task;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.ToDos;
import com.drarara.sql.reports.tablemodels.StatusTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.todo.ToDoWorkArea;
import com.drarara.utils.ReportPreviewHelper;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JPanel;

public final class ToDoEntryPanel extends JPanel {
    
    /**
     * Holds the record shown in the form. setEntry replaces it, and save and printReport read this
     * same field.
     */
    private Task entry = new Task();
    private ToDoEntryForm form = new ToDoEntryForm();
    
    public ToDoEntryPanel(ToDoWorkArea workArea) {
        form.setWorkArea(workArea);
        // Shows the blank record, so the form starts empty.
        setEntry(entry);
        setLayout(new BorderLayout(0, 0)); 
        add(form);
    }


    /**
     * The form is parsed before the database write. A AccessException from either step
     * propagates to the caller.
     */
    public final void save() throws AccessException{
        //first parse the data from the form, then save the entry to the database
        form.initBuilder();

        //now save it to the database
        ToDos.saveToDo(entry);
    }


    /**
     * used to reset the this panel for entering a new entry
     */
    public final void clearEntry(){
        entry = new Task();
        setEntry(entry);

    }


    /**
     * used to return the entry currently loaded in this panel
     *
     * @return the LookupRecord currently viewed
     */
    private Task getEntry() {
        return entry;
    }

    /**
     * this method refreshes the entry form.  If the entry is new (id of -1)
     * the panel is reset with a new LookupRecord, otherwise the entry is
     * redisplayed when this panel is visible.
     */
    public final void refreshEntry(){
        // An id of -1 marks an entry not yet saved, which is replaced by a fresh record. A saved
        // entry is redisplayed only while the panel is visible.
        if(entry.getId() == -1){
            clearEntry();
        }else if(this.isVisible()){
            setEntry(entry);

        }
    }
    
    public final void setEntry(Task entry) {
        this.entry = entry;
        //update the form to display it
        form.setEntry(entry);
    }
    
    
    public final void printReport(){
        URL reportDescriptor = getClass().getResource("/reports/ToDo.xml");
        //we need an empty table model
        StatusTableModel model = new StatusTableModel(new String[][]{});
        try {
            ReportPreviewHelper.showPrintPreview(this, reportDescriptor, model, buildReportParameters());
        } catch (AccessException ex) {
            MessageDialogs.showWarning("Error retrieving the data from the database");
        }
    }
    
    private Hashtable buildReportParameters() throws AccessException{
        Hashtable table = new Hashtable();
        table.put("report.todo.date", entry.getDueDateText());
        table.put("report.todo.description", entry.getDescription());
        table.put("report.todo.status", entry.getProgressNote());
        table.put("report.todo.comment", entry.getComment());
        return table;
    }
    
}

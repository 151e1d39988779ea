package com.drarara.ui.todo.todo;

import com.drarara.data.Task;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.ToDos;
import com.drarara.sql.reports.tablemodels.StatusTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.todo.ToDoWorkArea;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ReportPreviewer;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * <p>Title: ToDoReportPanel</p>
 *
 * <p>Description: This class holds the
 * ToDoEntryForm which can be edited and saved to the
 * database then ready to print too. It extends from
 * JPanel so can be added to a CardLayout</p>
 *
 * @see JPanel
 * @see CardLayout
 */
public class ToDoReportPanel extends JPanel {
    private Task entry = new Task();
    private ToDoEntryForm entryForm = new ToDoEntryForm();

    public ToDoReportPanel(ToDoWorkArea owner) {
        // The form is linked to the work area before the first entry is pushed into it.
        entryForm.setWorkArea(owner);
        setEntry(entry);
        this.setLayout(new BorderLayout(0, 0));
        add(entryForm);
    }

    public void save() throws AccessException {
        entryForm.initBuilder();
        ToDos.saveToDo(entry);
    }

    public void newEntry() {
        entry = new Task();
        setEntry(entry);
    }

    public Task getEntry() {
        return entry;
    }

    public void refresh() {
        // A row id of -1 sends refresh down newEntry, replacing the held item with a fresh Task.
        // Otherwise the held item is pushed back to the form only while this panel is visible.
        if (getEntry().getRowId() == -1) {
            newEntry();
        }
        else if (this.isVisible()) {
            setEntry(getEntry());
        }
    }

    public void setEntry(Task entry) {
        this.entry = entry;
        entryForm.setEntry(entry);
    }

    public void printReport() {
        URL data = this.getClass().getResource("/reports/ToDo.xml");
        // The table model is empty, so the report's values come only from reportParams.
        StatusTableModel tableModel = new StatusTableModel(new String[][]{});
        try {
            ReportPreviewer.showPrintPreview(this, data, tableModel,reportParams());
        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showPreviewError("Error retrieving the data from the database");
        }
    }

    private Hashtable reportParams() throws AccessException {
        Hashtable vals = new Hashtable();
        vals.put("report.todo.date", getEntry().getDueDateText());
        vals.put("report.todo.description", getEntry().getDescription());
        // The status field is filled from the progress note and the comment field from the title.
        vals.put("report.todo.status", getEntry().getProgressNote());
        vals.put("report.todo.comment", getEntry().getTitle());
        return vals;
    }
}

package com.drarara.ui.todo.todoList;

import com.drarara.data.TodoItem;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.ToDoDao;
import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.DebugLog;

/**
 * <p>Title: ToDoTableModel</p>
 *
 * <p>Description: This extends the AbstractTablePanel to provide a table
 * that holds the basic information of the to do entries</p>
 */
public class ToDoTableModel extends AbstractTablePanel {
    /**
     * Column indexes follow the order of getColumnNames and of each row built in loadData.
     */
    private static final int COL_DATE = 0;
    private static final int COL_DESCRIPTION = 1;
    private static final int COL_STATUS = 2;
    private static final int COL_PRIORITY = 3;
    private static final int COL_COMMENT = 4;

    private ToDoListPanel owner;

    private TodoItem[] entries;

    public void afterLoad() {
        setColumnWidth(COL_DATE, 10);
        setColumnWidth(COL_DESCRIPTION, 100);
        setColumnWidth(COL_STATUS, 25);
        setColumnWidth(COL_PRIORITY, 25);
        setColumnWidth(COL_COMMENT, 100);
    }

    protected void setOwner(ToDoListPanel owner) {
        this.owner = owner;
    }

    public Object[] getColumnNames() {
        return new String[]{"Date", "Description", "Status", "Priority", "Comment"};
    }

    public void onDoubleClick() {
        owner.viewSelected();
    }

    public Object[][] loadData() {
        try {
            // On failure, the previous entries array is kept and null is returned after an error
            // dialog.
            entries = ToDoDao.loadAll();
        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showDatabaseError("Error loading ToDo list from the database");
            return null;
        }
        // Row i is built from entries[i]. For example, three loaded items give a 3 by 5 array, and
        // row 2 maps back to entries[2] in entryAt.
        String[][] rows = new String[entries.length][];
        for (int i = 0; i < entries.length; i++) {
            rows[i] = new String[]{entries[i].getDueDateText(),
                                   entries[i].getDescription(),
                                   entries[i].getReminderLabel(),
                                   entries[i].getPriorityName(),
                                   entries[i].getTitle()};
        }
        return rows;
    }

    /**
     * Callers check getSelectedRow for a negative value first, as viewSelected does.
     */
    public TodoItem selectedEntry() throws AccessException {
        return entries[getSelectedRow()];
    }

    /**
     * The index must fall within the last successful load, and entries is null until loadData
     * first succeeds.
     */
    public TodoItem entryAt(int i) throws AccessException {
        return entries[i];
    }
}

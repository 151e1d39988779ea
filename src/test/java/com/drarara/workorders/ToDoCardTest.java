/*
 * Drives the to-do card as a user would: it fills the private fields of the entry form, saves, and
 * reads the stored task back. It then opens the task again from the list, edits it and saves in
 * place. The form object fetched once is reused after the list opens the task. Fields are reached
 * by name through the reflection helper of the work-order card test.
 */
package com.drarara.workorders;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Task;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.ToDos;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.TextAreaPanel;
import com.drarara.ui.todo.ToDoWorkArea;
import com.drarara.ui.todo.todoList.ToDoListPanel;
import com.drarara.ui.todo.todoList.ToDoListTable;

/** The to-do card: a to-do typed into its entry form with a due date, priority and status, then edited and marked done from the list. */
public class ToDoCardTest {

    @Before
    public void openDatabase() throws Exception {
        File folder = Files.createTempDirectory("pmtodocard").toFile();
        AppDatabase.setDatabasePath(new File(folder, "db").getPath());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
    }

    @After
    public void closeDatabase() throws Exception {
        AppDatabase.close();
        AppDatabase.resetDatabasePath();
    }

    @Test
    public void toDoTypedIntoTheFormIsSavedThenEditedAndMarkedDoneFromTheList() throws Exception {
        ToDoWorkArea card = new ToDoWorkArea();
        card.newEntry();
        // That helper finds only fields declared on the object's own runtime class, so each name
        // must match a field of that exact class.
        Object form = WorkOrderCardTest.field(card.getEntryPanel(), "form");
        DateField due = (DateField) WorkOrderCardTest.field(form, "dateField");
        due.getDateField().setText("12/24/2026");
        due.validateInput(); // as when the field loses focus
        ((JTextField) WorkOrderCardTest.field(form, "descriptionField")).setText("Paint the hall");
        ((JComboBox) WorkOrderCardTest.field(form, "statusCombo")).setSelectedIndex(0);
        ((JComboBox) WorkOrderCardTest.field(form, "priorityCombo")).setSelectedIndex(Task.PRIORITY_HIGH);
        card.saveEntry();

        Task saved = ToDos.getToDos()[0];
        assertEquals("Paint the hall", saved.getDescription());
        assertEquals("12/24/2026", saved.getDueDateText());
        assertEquals(Task.PRIORITY_HIGH, saved.getPriority());
        // Status index 0 is expected to read back as the progress note Not started.
        assertEquals("Not started", saved.getProgressNote());

        // edit and mark done: the list opens the to-do in the same form
        ToDoListPanel list = (ToDoListPanel) WorkOrderCardTest.field(card, "listPanel");
        ToDoListTable table = (ToDoListTable) WorkOrderCardTest.field(list, "listTable");
        table.refresh();
        // refresh fills the table from the database, so row 0 is the one saved task.
        table.getTable().setRowSelectionInterval(0, 0);
        list.viewSelected();
        ((TextAreaPanel) WorkOrderCardTest.field(form, "commentField")).setText("two coats");
        ((JComboBox) WorkOrderCardTest.field(form, "statusCombo")).setSelectedIndex(5);
        card.saveEntry();
        Task[] all = ToDos.getToDos();
        // A single task after the second save shows the edit updated the row instead of adding
        // one; status index 5 reads back as Completed.
        assertEquals(1, all.length);
        assertEquals("two coats", all[0].getComment());
        assertEquals("Completed", all[0].getProgressNote());

        // the user drags the Description header onto Status: both still show as text
        table.refresh();
        JTable t = table.getTable();
        // moveColumn changes only the view order, swapping view columns 1 and 2. prepareRenderer
        // takes view indexes, so Description is now checked at 2 and Status at 1, and the casts
        // require JLabel renderers.
        t.moveColumn(1, 2);
        assertEquals("Paint the hall", ((JLabel) t.prepareRenderer(t.getCellRenderer(0, 2), 0, 2)).getText());
        assertEquals("Completed", ((JLabel) t.prepareRenderer(t.getCellRenderer(0, 1), 0, 1)).getText());
    }
}

package com.drarara.workorders;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Task;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.ToDos;

/** The to-do jobs: add with priority, status and due date, edit, mark done, delete, list. */
public class ToDoJobsTest {

    @Before
    public void openDatabase() throws Exception {
        File folder = Files.createTempDirectory("pmtodo").toFile();
        AppDatabase.setDatabasePath(new File(folder, "db").getPath());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
    }

    @After
    public void closeDatabase() throws Exception {
        AppDatabase.close();
        AppDatabase.resetDatabasePath();
    }

    /**
     * Calendar months count from 0, so month is lowered by one and a 1 becomes January. clear()
     * first unsets every field, so the result is midnight of that day with no hour carried over
     * from the current time.
     */
    private static Date day(int year, int month, int date) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, date);
        return c.getTime();
    }

    /**
     * Returns the same object that was saved; the tests use its id afterwards, so saving is
     * expected to set it.
     */
    private static Task added(String description, int priority, int status, Date due) throws Exception {
        Task task = new Task();
        task.setDescription(description);
        task.setPriority(priority);
        task.setPercentComplete(status);
        task.setDueDate(due);
        task.setFlags(1);
        ToDos.saveToDo(task);
        return task;
    }

    @Test
    public void addedToDoIsListedWithItsFields() throws Exception {
        added("Paint the hall", Task.PRIORITY_HIGH, 1, day(2026, 12, 24));
        Task[] list = ToDos.getToDos();
        assertEquals(1, list.length);
        assertEquals("Paint the hall", list[0].getDescription());
        assertEquals(Task.PRIORITY_HIGH, list[0].getPriority());
        // The status value passed to setPercentComplete reads back unchanged through
        // getPercentComplete.
        assertEquals(1, list[0].getPercentComplete());
        assertEquals("12/24/2026", list[0].getDueDateText());
    }

    @Test
    public void editedToDoIsSavedInPlace() throws Exception {
        Task task = added("Paint the hall", Task.PRIORITY_LOW, 0, day(2026, 12, 24));
        task.setDescription("Paint the stairs");
        task.setTitle("two coats");
        task.setFlags(1);
        ToDos.saveToDo(task);
        Task[] list = ToDos.getToDos();
        assertEquals(1, list.length);
        assertEquals("Paint the stairs", list[0].getDescription());
        // The text set with setTitle is expected back from getComment, and a count of one shows
        // the save updated the task in place.
        assertEquals("two coats", list[0].getComment());
    }

    @Test
    public void toDoMarkedDoneShowsCompleted() throws Exception {
        Task task = added("Fix the gate", Task.PRIORITY_NORMAL, 1, day(2026, 12, 1));
        task.setPercentComplete(5);
        task.setFlags(1);
        ToDos.saveToDo(task);
        // A percent complete of 5 is expected to show the progress note Completed.
        assertEquals("Completed", ToDos.getToDos()[0].getProgressNote());
    }

    @Test
    public void deletedToDoLeavesTheList() throws Exception {
        Task keep = added("Fix the gate", Task.PRIORITY_NORMAL, 1, day(2026, 12, 1));
        Task gone = added("Paint the hall", Task.PRIORITY_NORMAL, 1, day(2026, 12, 2));
        ToDos.deleteToDo(gone.getId());
        Task[] list = ToDos.getToDos();
        assertEquals(1, list.length);
        // Deleting the second task by id must leave the first, matched by id rather than by
        // position alone.
        assertEquals(keep.getId(), list[0].getId());
    }
}

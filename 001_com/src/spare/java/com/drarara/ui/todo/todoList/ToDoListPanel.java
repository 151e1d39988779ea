/*
 * Shows the to-do table with view, new and delete buttons, and hands items to the owning work
 * area's report panel. One action listener dispatches each button by event source, and table
 * double-clicks reach viewSelected through the table's owner link. Viewing and creating both load
 * the report panel first and then call openNewEntry, which switches the owner to the entry card
 * and sets its navigation state. The table reloads whenever the panel becomes visible and after
 * deletions.
 */
package com.drarara.ui.todo.todoList;

import com.drarara.data.TodoItem;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.ToDoDao;
import com.drarara.sql.reports.ItemTableBuilder;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.todo.ToDoWorkArea;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ReportPreviewer;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * <p>Title: ToDoListPanel</p>
 *
 * <p>Description: This class holds the
 * ToDoTableModel together with the buttons for
 * viewing a selection, deleting the selection or creating a
 * new record</p>
 *
 */
public class ToDoListPanel extends JPanel {
    private ToDoTableModel table;

    private JButton viewButton = new JButton();
    private JButton newButton = new JButton();
    private JButton deleteButton = new JButton();

    private ToDoWorkArea owner;

    public ToDoListPanel(ToDoWorkArea owner) {
        this.owner = owner;
        ActionListener listener;

        table = new ToDoTableModel();
        // The table gets this panel as its owner so its double-click handler can call
        // viewSelected.
        table.setOwner(this);

        setLayout(new BorderLayout());
        add(table);
        // Multiple-interval selection is what lets deleteSelected remove several rows at once.
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Loads the rows once at construction whatever the visibility, unlike refreshTable.
        table.refresh();

        Vector buttons = new Vector();
        buttons.add(viewButton);
        buttons.add(newButton);
        buttons.add(deleteButton);
        ButtonIcons.styleButton(viewButton, "tabbedPanel/viewTabbedButton");
        ButtonIcons.styleButton(newButton, "tabbedPanel/newTabbedButton");
        ButtonIcons.styleButton(deleteButton, "tabbedPanel/deleteTabbedButton");

        JPanel buttonPanel = PanelUtils.createButtonPanel(buttons);
        add(buttonPanel, BorderLayout.EAST);
        listener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                Object source = ae.getSource();
                if (source == viewButton) {
                    viewSelected();
                }
                else if (source == newButton) {
                    newEntry();
                }
                else if (source == deleteButton) {
                    deleteSelected();
                }
            }
        };
        viewButton.addActionListener(listener);
        newButton.addActionListener(listener);
        deleteButton.addActionListener(listener);
    }

    /**
     * Each show reloads the table from the database. On hide, refreshTable does nothing because
     * the panel is no longer visible.
     */
    public void setVisible(boolean show) {
        super.setVisible(show);
        refreshTable();
    }

    public void refreshTable() {
        if (isVisible()) {
            table.refresh();
        }
    }

    private void openNewEntry() {
        owner.navigateTo("ToDoEntry");
        owner.reloadList();
        owner.clearEntry();
        owner.showCard("ToDoEntry");
    }

    public boolean viewSelected() {
        // A negative selected row means nothing is selected. The user is told, and false lets
        // callers such as showList report the refusal.
        if (table.getSelectedRow2() < 0) {
            MessageDialogs.showErrorDialog("You must first select which todo to view",
                "No ToDo Selected");
            return false;
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            TodoItem entry = table.selectedEntry();
            owner.getReportPanel("ToDoEntry").setEntry(entry);
            openNewEntry();
            return true;
        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showDatabaseError(
                "Error loading information for To do list");
            return false;
        } finally {
            // Restored in finally whether the load succeeds or fails.
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    void deleteSelected() {
        if (table.getSelectedRowCount() <= 0) {
            MessageDialogs.showErrorDialog("You must first select which item to delete",
                "No Item Selected");
            return;
        }
        // A warning result of 1 cancels. The message is singular only when exactly one row is
        // selected.
        if (WarningDialog.showWarning(table.getSelectedRowCount()==1?"Are you sure you want to delete this entry ?":"Are you sure you want to delete these entries ?")==1) {return;}
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            // Each selected row index is mapped to its loaded item and deleted by row id, one at a
            // time. If one delete throws, earlier deletes stay done and the table is not
            // refreshed.
            int[] entries = table.getSelectedRows2();
            for (int i = 0; i < entries.length; i++) {
                ToDoDao.delete(table.entryAt(entries[i]).getRowId());
            }
            refreshTable();
        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showDatabaseError(
                "Error could not delete item from the database");
        } finally {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    void newEntry() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        owner.getReportPanel("ToDoEntry").newEntry();
        openNewEntry();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    void onView(ActionEvent ae) {
    }

    void onNew(ActionEvent ae) {
    }

    /**
     * Previews the to-do list report resource filled with the table from ItemTableBuilder.
     * Database errors are logged and shown rather than thrown.
     */
    public void printList() {
        try {
            ReportPreviewer.showPrintPreview(this,
                                             getClass().getResource(
                "/reports/ToDoList.xml"),
                                             ItemTableBuilder.buildItemTable());
        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showDatabaseError(
                "Error loading information from the database");
        }
    }
}

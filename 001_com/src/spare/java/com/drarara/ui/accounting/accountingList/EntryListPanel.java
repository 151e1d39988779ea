/*
 * Shows the filtered list of accounting entries beside a column of view, new and delete buttons,
 * and sends those actions to the work-area controller. The panel holds the current date range,
 * type filter and category, and pushes them into its EntryTableModel before a reload; the model
 * calls back into viewSelected on double-click. Viewing and creating both prepare the
 * "AccountEntryEntry" panel first, loading or clearing it, and then switch to it through
 * openEntryWindow. Deleting removes each selected entry through AccountEntryDao and then reloads
 * the list.
 */
package com.drarara.ui.accounting.accountingList;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.utils.DebugLog;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * @controller AccountingWorkArea;
 * @see        AccountingWorkArea
 *
 */
public class EntryListPanel extends JPanel
{
    /**
     * The table component is both the visible list and the way to get Transaction objects by row
     * index; its last row holds totals rather than an entry.
     */
    private EntryTableModel table;
    private JButton viewButton = new JButton();
    private JButton newButton = new JButton();
    private JButton deleteButton = new JButton();
    private AccountingWorkArea controller;

    /**
     * Filters start at one month, all categories and all entry types, the same as the table
     * model's own defaults; the setters only store values, so refresh must be called before they
     * take effect.
     */
    private String dateRange = AccountingListConstants.oneMonth;
    private Category category = AccountingListConstants.allCategories;
    private String typeFilter = AccountingListConstants.allEntries;

    public EntryListPanel(AccountingWorkArea controller)
    {
        this.controller = controller;
        // The model gets this panel so that a double-click can call viewSelected.
        table = new EntryTableModel(this);
        // The table column grows from 615px, column 3 holds the 72px button panel, and fixed 1px
        // and 8px gaps sit around it.
        FormLayout layout = new FormLayout("615px:grow, 1px, center:72px, 8px",
                                           "top:default:grow");
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Only the date range is pushed before the first load; type and category use the model's
        // defaults, which match this panel's.
        table.setDateRange(dateRange);
        table.refresh();
        Vector buttons = new Vector();
        buttons.add(viewButton);
        buttons.add(newButton);
        buttons.add(deleteButton);

        ButtonIcons.styleButton(viewButton, "tabbedPanel/viewTabbedButton");
        ButtonIcons.styleButton(newButton, "tabbedPanel/newTabbedButton");
        ButtonIcons.styleButton(deleteButton, "tabbedPanel/deleteTabbedButton");

        builder.add(table, cc.xy(1,1));
        builder.add(PanelUtils.createButtonPanel(buttons), cc.xy(3,1));
        setLayout(new BorderLayout(0, 0));
        JPanel panel = builder.getPanel();
        panel.setBackground(GuiColors.listPanelBackground);
        add(panel);

        // A single listener serves all three buttons and dispatches on the identity of the event
        // source.
        ActionListener buttonListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                Object source = e.getSource();

                if(source == viewButton)
                    viewSelected();
                else if(source == newButton)
                    newEntry(e);
                else if(source == deleteButton)
                    deleteSelected();
            }
        };

        viewButton.addActionListener(buttonListener);
        newButton.addActionListener(buttonListener);
        deleteButton.addActionListener(buttonListener);
    }

    public void setDateRange(String dateRange)
    {
        this.dateRange = dateRange;
    }

    public String getDateRange()
    {
        return dateRange;
    }

    /**
     * Reloads the table on both show and hide; only the date range is pushed here, so the model
     * keeps whatever type and category it last received.
     */
    public void setVisible(boolean isVisible)
    {
        super.setVisible(isVisible);
        table.setDateRange(dateRange);
        table.refresh();
    }

    /**
     * Skips the reload while hidden; setVisible reloads the table when the panel is shown again.
     */
    public void refresh()
    {
        if(isVisible())
        {
            table.setDateRange(dateRange);
            table.setTypeFilter(typeFilter);
            table.setCategory(category);
            table.refresh();
        }
    }

    /**
     * The order matters: navigate to the entry screen, cancel any edit in progress, start editing,
     * then show the panel. Callers load or clear the entry panel before calling this.
     */
    private void openEntryWindow()
    {
        controller.navigateTo("AccountEntryEntry");
        controller.cancelEdit();
        controller.editEntry();
        controller.showPanel("AccountEntryEntry");
    }

    /**
     * Checks that something is selected, refuses if any selected row is the totals row, asks for
     * confirmation, then deletes each selected row's entry by row id and reloads.
     */
    void deleteSelected()
    {
        int selectedCount = table.getSelectedRowCount();

        if(selectedCount <= 0)
        {
            MessageDialogs.showErrorDialog("You must first select which item to delete",
                                           "No Item Selected");
            return;
        }

        int[] selectedRows = table.getSelectedRows();

        for(int i = 0; i < selectedRows.length; i++)
        {
            // loadData fills only the last row with CellValue objects, so a CellValue in column 0
            // marks the totals row; one such row cancels the whole delete before anything is
            // removed.
            if(table.getValueAt(selectedRows[i], 0) instanceof CellValue)
            {
                MessageDialogs.showErrorDialog("One of the rows selected is the totals row.\n" +
                                               "This row cannot be deleted.",
                                               "Invalid AccountEntry Selected");
                return;
            }
        }

        // A dialog result of 1 is taken as declining, and nothing is deleted.
        if(WarningDialog.showWarning(selectedCount == 1 ?
                           "Are you sure you want to delete this entry ?" :
                           "Are you sure you want to delete these entries ?")
                           == 1)
            return;

        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try
        {
            // Entries are deleted one at a time; if one delete throws, earlier deletes stay done,
            // later ones are skipped and refresh is not reached.
            for(int i = 0; i < selectedRows.length; i++)
            {
                AccountEntryDao.deleteEntry(table.getEntry(selectedRows[i]).getRowId());
            }
            refresh();
        }
        catch(AccessException ae)
        {
            DebugLog.logException(ae);
            MessageDialogs.showDatabaseError("Error could not delete item from the database");
        }
        finally
        {
            // The finally block restores the cursor whether the deletes succeed or fail.
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Returns false with an error dialog when nothing or the totals row is selected; otherwise it
     * loads the first selected entry into the entry panel, switches to it and returns true.
     */
    public boolean viewSelected()
    {
        int selectedRow = table.getSelectedRow();

        if(selectedRow < 0)
        {
            MessageDialogs.showErrorDialog("You must first select which entry to view",
                                           "No AccountEntry Selected");
            return false;
        }
        Object valueAt0 = table.getValueAt(selectedRow, 0);
        if(valueAt0 instanceof CellValue)
        {
            MessageDialogs.showErrorDialog("You have selected the totals row. This is not a valid account entry.",
                                           "Invalid AccountEntry Selected");
            return false;
        }

        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The row index can be used directly as an array index here because the totals row was
        // excluded above.
        Transaction selectedEntry = table.getSelectedEntry();
        controller.getEntryPanel("AccountEntryEntry").loadEntry(selectedEntry);
        openEntryWindow();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        return true;
    }

    /**
     * The event argument is not used; the entry panel is cleared so that the entry screen opens
     * blank.
     */
    void newEntry(ActionEvent e)
    {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        controller.getEntryPanel("AccountEntryEntry").clearEntry();
        openEntryWindow();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public Category getCategory()
    {
        return category;
    }

    public String getTypeFilter()
    {
        return typeFilter;
    }

    /**
     * Only stored here; it takes effect on the next refresh.
     */
    public void setCategory(Category category)
    {
        this.category = category;
    }

    public void setTypeFilter(String value)
    {
        typeFilter = value;
    }
}

/*
 * Shows scheduled accounting entries in a table and turns the list actions into form actions. View
 * passes the selected Check to the form panel, new passes a fresh Check, and delete removes each
 * selected row's entry from the database and then reloads the list. The table source entryList is
 * built in createTable, and every handler reads it. setAccountingPanel must be called before
 * onNew, which activates the work area.
 */
package com.drarara.ui.accounting.scheduledAccountingEntries;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Check;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.ScheduledAccountEntry;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.utils.AppLogger;

public final class ScheduledAccountingEntriesPanel extends TabbedTablePanel
{
    private ScheduledAccountingEntryButtons entryPanel;
    private ScheduledEntryList entryList;
    private ScheduledEntriesPanel form;
    private AccountingWorkArea accountingPanel;


    public ScheduledAccountingEntriesPanel(final ScheduledAccountingEntryButtons buttons, final ScheduledEntriesPanel form)
    {
        super(null);
        this.form = form;
        getTableComponent().setSelectionMode(2);
    }


    @Override public final TabbedTableSource createTable()
    {
        // The list keeps a reference back to this panel and is filled from the data the base class
        // holds.
        entryList = new ScheduledEntryList(this);
        entryList.setData(getData());
        return entryList;
    }


    @Override public final FormLayout createLayout()
    {
        return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
    }


    @Override public final void onView()
    {
        final int selected;
        // A negative row index means nothing is selected; selected is used only for this check.
        if((selected = entryList.getSelectedRow()) < 0)
        {
            MessageBox.showTitledMessage("You must first select which scheduled entry to view", "No Scheduled Entry Selected");
            return;
        }

        final Check entry = entryList.getSelectedEntry();
        form.showData(entry);
    }


    @Override public final void onNew()
    {
        final Check entry = new Check();
        // onNew writes nothing to the database; the new Check only appears in the form.
        accountingPanel.onActivate();

        form.showData(entry);
    }


    @Override public final void onDelete()
    {
        if(entryList.getSelectedRowCount() <= 0)
        {
            MessageBox.showTitledMessage("You must first select which item to delete", "No Item Selected");
            return;
        }

        final String message;
        final int choice;
        // One selected row gets the singular wording, two or more get the plural.
        message = entryList.getSelectedRowCount() == 1 ?
                      "Are you sure you want to delete this entry ?" :
                      "Are you sure you want to delete these entries ?";

        choice = WarningDialog.showWarning(message);
        // A result of 1 cancels; any other result goes on to delete.
        if(choice == 1) return;

        try
        {
            int[] selectedRows;
            Check entry;
            selectedRows = entryList.getSelectedRows();

            // Rows are deleted one at a time by id. An AccessException stops the loop, so rows
            // after the failing one are kept, while those deleted before it stay deleted.
            for(int i = 0; i < selectedRows.length; i++)
            {
                entry = entryList.getEntryAt(selectedRows[i]);
                ScheduledAccountEntry.delete(entry.getId());
            }
        }
        catch(AccessException err)
        {
            AppLogger.logException(err);
            MessageBox.showDatabaseError("Error deleting entry from the database.\nThe process has been stopped");
        }

        // The reload runs after both success and failure.
        entryList.reload();
    }


    public final void setAccountingPanel(AccountingWorkArea accountingpanel)
    {
        accountingPanel = accountingpanel;
    }
}

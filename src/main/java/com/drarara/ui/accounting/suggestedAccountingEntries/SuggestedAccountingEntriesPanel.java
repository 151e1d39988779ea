/*
 * Table of suggested entries (LockedTransaction) with accept, delete and view actions. Accept is
 * handled by onNew: it saves each selected entry through AccountingService, may refresh the
 * database, and then reactivates the work area. onDelete clears each selected entry's account, and
 * onView hands the selected entry to the tab container. entryList is created in createTable, and
 * accountingPanel must be set for accept and delete to finish.
 */
package com.drarara.ui.accounting.suggestedAccountingEntries;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.LockedTransaction;
import com.drarara.data.resouces.AccountingService;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.utils.AppLogger;

import java.awt.Cursor;

public final class SuggestedAccountingEntriesPanel extends TabbedTablePanel
{
    private SuggestedEntriesTable entryList;
    private SuggestedAccountingEntryButtons form;
    /**
     * Holds the tab container passed to the constructor; onView shows entries through it.
     */
    private SuggestedAccountingEntryTabs buttons;
    private AccountingWorkArea accountingPanel;


    public SuggestedAccountingEntriesPanel(final SuggestedAccountingEntryButtons extendedPanel, final SuggestedAccountingEntryTabs tabbedPane)
    {
        super(null);
        buttons = tabbedPane;
        getTableComponent().setSelectionMode(2);
    }


    public final String getDeleteButtonCommand()
    {
        // The delete and accept command strings match those the entry panel sets on its extra
        // buttons.
        return "tabbedPanel/deleteTabbedButton";
    }


    public final String getAcceptButtonCommand()
    {
        return "tabbedPanel/acceptTabbedButton";
    }


    public final String getViewButtonCommand()
    {
        return "tabbedPanel/viewTabbedButton";
    }


    @Override public final FormLayout createLayout()
    {
        return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
    }


    public final void setAccountingPanel(final AccountingWorkArea accountingWorkArea)
    {
        accountingPanel = accountingWorkArea;
    }


    @Override public final TabbedTableSource createTable()
    {
        entryList = new SuggestedEntriesTable(this);
        entryList.setData(getData());
        return entryList;
    }


    @Override public final void onDelete()
    {
        final int[] selectedRows;
        LockedTransaction entry;
        // Rows are read before the empty check; with nothing selected the array is not used.
        selectedRows = entryList.getSelectedRows();

        if(entryList.getSelectedRowCount() <= 0)
        {
            MessageBox.showTitledMessage("You must first select which item to delete", "No Item Selected");
            return;
        }

        try
        {
            // Each selected entry is cleared in turn. An AccessException stops the loop and skips
            // onActivate, and entries already cleared stay cleared.
            for(int i = 0; i < selectedRows.length; i++)
            {
                entry = entryList.getEntryAt(selectedRows[i]);
                AccountingService.clearAccount(entry);
            }
            accountingPanel.onActivate();
        }
        catch(AccessException err)
        {
            AppLogger.logException(err);
            MessageBox.showDatabaseError("Error deleting accounting entry");
        }
    }


    @Override public final void onNew()
    {
        final int[] selectedRows;
        LockedTransaction entry;
        if(entryList.getSelectedRowCount() <= 0)
        {
            MessageBox.showTitledMessage("You must first select which suggested accounting entry to accept", "No Scheduled Accounting Entry Selected");
            return;
        }

        // The wait cursor is reset in finally, so it returns to normal even when saving fails.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
        {
            boolean needsUpdate;
            selectedRows = entryList.getSelectedRows();
            needsUpdate = false;
            for(int i = 0; i < selectedRows.length; i++)
            {
                entry = entryList.getEntryAt(selectedRows[i]);
                AccountingService.saveAccount(entry);
                // The entry is fetched again by the same row index to read its paid date. If two
                // rows are accepted and only the second has a blank paid date, needsUpdate becomes
                // true and stays true.
                if(DateUtils.isBlank(entryList.getEntryAt(selectedRows[i]).getDatePaid())) needsUpdate = true;
            }
            // The refresh runs at most once per accept, after the loop. It runs only when some
            // accepted entry's paid date passed isBlank and refreshing is enabled.
            if((needsUpdate) && (DatabaseAccess.isRefreshEnabled()))
                DatabaseAccess.refresh();
            accountingPanel.onActivate();
        }
        catch(AccessException err)
        {
            AppLogger.logException(err);
            MessageBox.showDatabaseError("Error accepting accounting entry");
        }
        finally
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }


    @Override public final void onView()
    {
        final int selected;
        LockedTransaction entry;
        // selected is used only to check that some row is chosen.
        if((selected = entryList.getSelectedRow()) < 0)
        {
            MessageBox.showTitledMessage("You must first select which suggested accounting entry to view", "No Suggested Accounting Entry Selected");
            return;
        }
        entry = entryList.getSelectedEntry();
        buttons.showData(entry);
    }


}

/*
 * Container that pairs the suggested entries table with the entry panel. showData loads a
 * transaction into the entry panel before the base class shows it. refreshTable reloads the table
 * and rebuilds the form only while the entry panel is visible. The constructor passes the work
 * area to both panels, so both must exist once the base constructor returns.
 */
package com.drarara.ui.accounting.suggestedAccountingEntries;

import com.drarara.data.Record;
import com.drarara.data.accountdata.LockedTransaction;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

public final class SuggestedAccountingEntryTabs extends com.drarara.ui.components.tabbedComponents.TabbedContainerPanel
{
    private SuggestedAccountingEntryButtons entryPanel;
    private SuggestedAccountingEntriesPanel listPanel;


    public SuggestedAccountingEntryTabs(final AccountingWorkArea accountingWorkArea)
    {
        super(null);

        /* Establish panels relationships */
        listPanel.setAccountingPanel(accountingWorkArea);
        entryPanel.setAccountingPanel(accountingWorkArea);
    }


    @Override public final void setData(final Record lownedData)
    {
        // Setting a Record is not supported by this container and throws.
        throw new BaseRuntimeException("1407031221am");
    }


    @Override public final void showData(final Object entry)
    {
        // The cast requires a LockedTransaction; the entry is loaded before the base showData
        // runs.
        entryPanel.loadEntry((LockedTransaction) entry);
        super.showData(entry);
    }


    @Override public final void refreshTable()
    {
        listPanel.refreshTable();
        if(entryPanel.isVisible())
        {
            entryPanel.refreshForm();
        }
    }


    @Override public final TabbedEntryPanel createDataPanel()
    {
        // createTablePanel passes entryPanel to the table panel, so this method has to run first
        // for that reference to be set.
        entryPanel = new SuggestedAccountingEntryButtons(this);
        return entryPanel;
    }


    @Override public final TabbedTablePanel createTablePanel()
    {
        listPanel = new SuggestedAccountingEntriesPanel(entryPanel, this);
        return listPanel;
    }
}

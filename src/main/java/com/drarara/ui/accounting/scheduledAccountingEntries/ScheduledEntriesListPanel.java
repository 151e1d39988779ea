/*
 * Lists scheduled accounting entries in a table and handles the view, new and delete actions for
 * its tab. The panel builds a ScheduledEntriesTable as its data view and hands the selected Check,
 * or a fresh one, to the parent ScheduledEntriesTab, which shows it in the data panel. Deletions
 * go straight to ScheduledAccountEntry by row id, and the table is refreshed afterwards.
 * setChangeListener must be called before onNew, which reloads that work area.
 */
package com.drarara.ui.accounting.scheduledAccountingEntries;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Check;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.ScheduledAccountEntry;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.utils.DebugLog;

public class ScheduledEntriesListPanel extends TabbedTableComponent
{
   private ScheduledEntryDataPanel dataPanel;
   private ScheduledEntriesTable    entriesTable;
   private ScheduledEntriesTab      parentTab;
   private AccountingWorkArea       changeListener;

   public ScheduledEntriesListPanel(ScheduledEntryDataPanel dataPanel,
                                    ScheduledEntriesTab parent) {
      super();
      this.parentTab= parent;
      this.dataPanel = dataPanel;
      createTable().setSelectionMode(2);
   }

   /**
    * Keeps the created table in entriesTable so the action handlers can read its selection; onView
    * and onDelete depend on this having run first.
    */
   public TabbedDataComponent createDataView() {
      entriesTable = new ScheduledEntriesTable(this);
      entriesTable.setData(getData());
      return entriesTable;
   }

   public FormLayout createLayout() {
      return new FormLayout(
         "615px:grow, 1px, center:72px, 8px",
         "top:default:grow"
      );
   }

   /** Show the selected entry in the data panel so it
    * can be viewed and edited. */
   public void onView() {
      if (entriesTable.getSelectedRow() < 0) {
         MessageDialogs.showErrorDialog("You must first select which scheduled entry to view","No Scheduled Entry Selected");
         return;
      }//end if (entriesTable.getSelectedRow()<0)

      Check entry = entriesTable.getSelectedEntry();
      parentTab.showData(entry);
   }//end onView()

   /** Show the data panel with a new entry
    * so it can be entered */
   public void onNew() {
      Check newEntry = new Check();

      // The work area is reloaded before the blank entry is shown; changeListener stays null until
      // setChangeListener runs.
      changeListener.reload();
      parentTab.showData(newEntry);
   }//end onNew()

   public void onDelete() {
      if (entriesTable.getSelectedRowCount() <= 0) {
         MessageDialogs.showErrorDialog("You must first select which item to delete","No Item Selected");
         return;
      }//end if (entriesTable.getSelectedRowsCount()<=0)

      // The prompt is worded for one or several entries based on the selection count, and a result
      // of 1 from the warning dialog cancels the deletion.
      if (WarningDialog.showWarning(entriesTable.getSelectedRowCount()==1?
            "Are you sure you want to delete this entry ?" :
            "Are you sure you want to delete these entries ?" )
            == 1)
      {
         return;
      }//end if confirm

      // Rows are deleted one at a time, so an AccessException ends the loop at the failing row and
      // the rows before it stay deleted.
      try {
         int[] rows = entriesTable.getSelectedRows();
         for (int i=0; i<rows.length; ++i) {
            ScheduledAccountEntry.delete(entriesTable.getEntry(rows[i]).getRowId());
         }//end for
      } catch (AccessException ex) {
         DebugLog.logException(ex);
         MessageDialogs.showDatabaseError(
            "Error deleting entry from the database.\n" +
            "The process has been stopped"
         );
      }//end catch(

      // The refresh runs on both success and failure, so a partly completed deletion still shows
      // in the table.
      entriesTable.refresh();
   }//end onDelete()

   public void setChangeListener(AccountingWorkArea workArea) {
      this.changeListener = workArea;
   }//end setChangeListener(AccountingWorkArea)

}//end ScheduledEntriesListPanel

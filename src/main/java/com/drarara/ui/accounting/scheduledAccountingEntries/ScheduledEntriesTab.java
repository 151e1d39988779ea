package com.drarara.ui.accounting.scheduledAccountingEntries;

import com.drarara.data.Record;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.data.accountdata.Check;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

/** The java class that corresponds to the Scheduled Accounting
 * tab inside the accounting module. */

public class ScheduledEntriesTab extends CardTabbedPanel
{
   /** The datapanel showing a form with the data of one entry. */
   private ScheduledEntryDataPanel dataJPanel;

   /** The list panel shown in this tab. */
   private ScheduledEntriesListPanel tableJPanel;

   /**
    * Both panels are created by the create methods called from super(); these fields have no
    * initializers, so the values stay set. createTablePanel passes dataJPanel on, so the data
    * panel must be created first.
    */
   public ScheduledEntriesTab(AccountingWorkArea workArea) {
      super();
      // Notify the work area of changes in the list
      tableJPanel.setChangeListener(workArea);

      dataJPanel.setParentListener(workArea);
   }

   public void setData(Record data) {
      // This tab always rejects setData; records arrive through showData as a Check.
      throw new AppRuntimeBaseException("1507030828pm");
   }

   public void reloadTable() {
      tableJPanel.reload();

      // notify the data panel to reload
      if (dataJPanel.isVisible()) {
         dataJPanel.refreshIfVisible();
      }//end if (datapanel.isVisible())
   }//end reloadTable()

   public void showData(Object obj) {
      // The cast to Check picks populate(Check); the form is filled before the card is shown.
      dataJPanel.populate((Check)obj);
      super.showData(obj);
   }

   public TabbedButtonPanel createDataPanel() {
      dataJPanel = new ScheduledEntryDataPanel(this);
      return dataJPanel;
   }

   public TabbedTableComponent createTablePanel() {
      tableJPanel = new ScheduledEntriesListPanel(dataJPanel,this);
      return tableJPanel;
   }
}

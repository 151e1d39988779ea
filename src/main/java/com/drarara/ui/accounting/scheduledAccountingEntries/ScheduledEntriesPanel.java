/*
 * Pairs a table of scheduled entries with an entry form in a tabbed container. form and table are
 * assigned only in createDataPanel and createTablePanel, yet the constructor uses both right after
 * super(null). Those factory methods therefore have to run during superclass construction, with
 * createDataPanel first, because the table panel is built with the form. showData loads the chosen
 * Check into the form, and refreshTable reloads the table and refreshes the form only while it is
 * visible.
 */
package com.drarara.ui.accounting.scheduledAccountingEntries;

import com.drarara.data.Record;
import com.drarara.data.accountdata.Check;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

public final class ScheduledEntriesPanel extends TabbedContainerPanel {
   private ScheduledAccountingEntryButtons form;
   private ScheduledAccountingEntriesPanel table;

   public ScheduledEntriesPanel(AccountingWorkArea workArea) {
      super(null);
      this.table.setAccountingPanel(workArea);
      this.form.setAccountingPanel(workArea);
   }

   @Override
   public final void setData(Record record) {
      // setData is not supported here and always throws.
      throw new BaseRuntimeException("1507030828pm");
   }

   @Override
   public final void refreshTable() {
      this.table.refreshTable();
      // A hidden form is not refreshed.
      if (this.form.isVisible()) {
         this.form.refreshIfVisible();
      }

   }

   @Override
   public final void showData(Object data) {
      // data must be a Check. The form is filled before the superclass reacts.
      this.form.loadEntry((Check)data);
      super.showData(data);
   }

   @Override
   public final TabbedEntryPanel createDataPanel() {
      this.form = new ScheduledAccountingEntryButtons(this);
      return this.form;
   }

   @Override
   public final TabbedTablePanel createTablePanel() {
      this.table = new ScheduledAccountingEntriesPanel(this.form, this);
      return this.table;
   }
}

/*
 * Connects the accounting table and entry panels through one shared Vector of Transactions instead
 * of a Record. setEntries hands the same Vector to both panels and returns to the table. showData
 * flips to the entry card and loads the chosen Transaction into the form. The super constructor
 * builds the entry panel first, which is why createTablePanel can already pass it to the table.
 */
package com.drarara.ui.components.tabbedComponents.accounting;

import com.drarara.data.Record;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

import java.util.Vector;

/**
 * This panel is driven by a Vector of Transaction objects instead of a Record.
 */
public final class AccountingContainerPanel extends TabbedContainerPanel{
   private Vector entries;
   /**
    * No initializers here, so the panels assigned while the super constructor runs createDataPanel
    * and createTablePanel are not reset afterwards.
    */
   private AccountingEntriesTab tableComponent;
   private AccountingEntryPanel panel;

   @Override
   public final void setData(Record data){
      throw new BaseRuntimeException("2207030557pm");
   }

   @Override
   public final void showData(Object item) {
      super.showData(item);
      // The item must be a Transaction, or the cast throws after the card has already switched.
      panel.setEntry((Transaction)item);
   }

   private Vector getEntries(){
      return entries;
   }

   public final void setEntries(Vector entries){
      this.entries = entries;
      tableComponent.setEntries(entries);
      panel.setEntries(entries);
      showTable();
   }

   /**
    * A null array becomes an empty Vector, so the panels never receive null from this path.
    */
   private void setEntries(Transaction[] accountEntries){
      if (accountEntries == null){
         setEntries(new Vector());
         return;
      }

      Vector temp = new Vector();
      for (int i = 0; i < accountEntries.length; i++)
         temp.add(accountEntries[i]);

      setEntries(temp);
   }

   @Override
   public final TabbedEntryPanel createDataPanel(){
      this.panel = new AccountingEntryPanel(this, getContext());
      return panel;
   }

   @Override
   public final TabbedTablePanel createTablePanel(){
      tableComponent = new AccountingEntriesTab(panel, this, getContext().getName());
      return tableComponent;
   }

  public AccountingContainerPanel(CardPanel context){
    super(context);
    // The context is sent again after construction; AccountingEntryPanel.setContext forwards it to
    // the form's listeners.
    panel.setContext(context);
  }
}

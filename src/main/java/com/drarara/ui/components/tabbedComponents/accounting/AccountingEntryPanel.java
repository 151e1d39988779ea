/*
 * Entry side of the accounting container. It wraps an AccountEntryForm, shows only the list
 * button, and holds the container's shared Vector of Transactions. commitFields writes the form
 * back into the edited Transaction. Leaving for the list removes that Transaction from the Vector
 * if it is still blank.
 */
package com.drarara.ui.components.tabbedComponents.accounting;

import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public final class AccountingEntryPanel extends TabbedEntryPanel{
   
   private Vector entries = new Vector();
   
   private AccountEntryForm form;

   @Override
   public void resetFields(){
   }

   @Override
   public void setContext(CardPanel context){
      super.setContext(context);
      // Forwarding is needed because the form was created while getContext() was still null.
      form.setContext(context);
   }

   private Vector getEntries(){
      return entries;
   }

   public void setEntries(Vector entries){
      this.entries = entries;
   }

   @Override
   public boolean hasNewButton(){
      return false;
   }

   @Override
   public void commitFields(){
      // The returned Transaction is ignored because buildEntry updates the edited object in place.
      form.initBuilder();
   }

   @Override
   public void onList(ActionEvent e){
      // A still-blank edited entry is removed from the shared list, matched by equals, before returning
      // to the table.
      Transaction entry = form.buildEntry();
      if (entry.isBlank())
         entries.remove(entry);
      super.onList(e);
   }



   @Override
   public boolean hasDeleteButton(){
      return false;
   }

   public void setEntry(Transaction entry){
      form.setEntry(entry);
   }

   @Override
   public JPanel createContent(){
      form = new AccountEntryForm(getContext());
      return form;
   }

   /**
    * Both handlers throw, but the new and delete buttons are never set up or added, so the shared
    * button listener cannot reach them.
    */
   @Override
   public void onNew(){
      throw new BaseRuntimeException("2207030600pm");
   }

   @Override
   public void onDelete(ActionEvent e){
      throw new BaseRuntimeException("2207030601pm");
   }

   public AccountingEntryPanel(AccountingContainerPanel parent, CardPanel context) {
      super(parent, context);
   }
}

/*
 * Edits one Transaction through a form. setEntry copies the transaction into the fields while four
 * change listeners are muted, and buildEntry later copies the fields back into that same
 * Transaction object. The constructor lays the fields out in rows, then wires listeners onto the
 * field documents and the category combo box. The two data listeners get their model only in
 * setEntry, and setContext points the two form-level listeners at a card panel. The amount and
 * date-difference listeners are not muted by setEntry, so they also react to the values it loads.
 */
package com.drarara.ui.components.tabbedComponents.accounting;

import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.accounting.components.CategoryPicker;
import com.drarara.ui.accounting.listeners.AutoFillListener;
import com.drarara.ui.accounting.listeners.DateDifferenceListener;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.TextAreaPanel;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DoubleTextField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.SentinelTextField;
import com.drarara.ui.listeners.ComboSelectionListener;
import com.drarara.ui.listeners.DataComboListener;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;
import com.drarara.utils.AppLogger;

import javax.swing.JTextField;

/**
 * The edit form for one Transaction. Dates, description, amounts, category and notes are laid out
 * three fields per row.
 */
public final class AccountEntryForm extends FormPanel{
   private DateField datePaid = new DateField();
   private DateField dateDue = new DateField();
   private ContextMenuTextField description = new ContextMenuTextField();
   private SentinelTextField amountPaid = new SentinelTextField();
   private DoubleTextField amountDue = new DoubleTextField();
   private JTextField amountRemaining = new JTextField();
   private CategoryPicker category = new CategoryPicker(this);
   private TextAreaPanel status=new TextAreaPanel();
   /**
    * Read-only like amountRemaining; setEntry fills it from the entry's getDaysTextDefault, and it
    * is the third field handed to paidListener.
    */
   private JTextField discrepancy = new JTextField();

   private FormFieldListener fieldListener;
   private ComboSelectionListener categoryListener;
   private DataFieldListener balanceListener;
   private DataComboListener dateRangeListener;
   private DateDifferenceListener paidListener = new DateDifferenceListener(datePaid,
                                                                            dateDue,
                                                                            discrepancy);

   /**
    * Registered only on the amountPaid and amountDue documents at the end of the constructor;
    * amountRemaining is passed in as its third field.
    */
   AutoFillListener amountListener = new AutoFillListener(amountPaid, amountDue, amountRemaining);
   /**
    * The transaction being edited; it stays null until setEntry runs, so buildEntry and
    * initBuilder need setEntry to have been called first.
    */
   private Transaction entry;

   /**
    * Only the form-level listeners are retargeted; the data listeners keep the models that
    * setEntry gave them.
    */
   public void setContext(CardPanel context){
      fieldListener.setTarget(context);
      categoryListener.setTarget(context);
   }

   public Transaction initBuilder(){
      return buildEntry();
   }

   /**
    * Writes every field into the current entry in place and returns that same object, so anyone
    * holding the Transaction, such as the shared entries Vector, sees the change without a copy.
    */
   public Transaction buildEntry(){
      entry.setDatePaid(datePaid.getDate());
      entry.setDateDue(dateDue.getDate());
      entry.setDescription(description.getText());
      entry.setAmountPaid(amountPaid.getText());
      entry.setAmountDue(amountDue.getText());
      entry.setCategoryId(category.getSelectedId());
      entry.setNotes(status.getText());
      return entry;
   }

   public void setEntry(Transaction entry){
      this.entry = entry;
      // listeners ignore changes while the fields are being loaded (mode 1)
      fieldListener.setMode(1);
      categoryListener.setMode(1);
      balanceListener.setMode(1);
      dateRangeListener.setMode(1);

      datePaid.setDate(entry.getDatePaid());
      dateDue.setDate(entry.getDateDue());
      discrepancy.setText(entry.getDaysTextDefault());
      description.setText(entry.getDescription());
      amountPaid.setText(entry.getAmountCurrencyText());
      amountDue.setText(entry.getAmountDue());
      amountRemaining.setText(entry.getAmountText());
      status.setText(entry.getNotes());
      // A failed category load is logged and reported but does not end setEntry, so the models are
      // still set and all four listeners are switched back to mode 0 afterwards.
      try{
         category.loadCategories();
         // The entry's getDaysValue is used as the category id here, the same value
         // AccountingTableSource compares against its category filter.
         category.selectById(entry.getDaysValue());
      }
      catch (AccessException e){
         AppLogger.logException(e);
         MessageBox.showDatabaseLoadError();
      }

      // Models are set before the listeners leave mode 0's muted state, so the first live change
      // they see already has the new entry.
      balanceListener.setModel(entry);
      dateRangeListener.setModel(entry);
      balanceListener.setMode(0);
      dateRangeListener.setMode(0);

      fieldListener.setMode(0);
      categoryListener.setMode(0);
   }

   public AccountEntryForm(CardPanel context){
      // Fields are added row by row with newLine between rows, and build() runs once after the
      // last add and before any listener is attached.
      super(true);

      // Both computed fields are closed to typing, but their documents still notify listeners when
      // code sets their text.
      amountRemaining.setEditable(false);
      discrepancy.setEditable(false);
      addLabeled("Date Due", dateDue);
      addLabeled("Date Paid", datePaid);
      addLabeled("Discrepency", discrepancy);

      newLine();

      addWideField("Description", description);

      newLine();

      addLabeled("Amount Due", amountDue);
      addLabeled("Amount Paid", amountPaid);
      addLabeled("Amount Remaining", amountRemaining);

      newLine();

      addWide(category);

      newLine();

      addComments(status);

      build();

      // fieldListener and balanceListener share the same seven documents, and categoryListener and
      // dateRangeListener share the combo box, so one edit reaches both listeners of each pair.
      fieldListener = new FormFieldListener(context);

      dateDue.getDateDocument().addDocumentListener(fieldListener);
      datePaid.getDateDocument().addDocumentListener(fieldListener);
      description.getDocument().addDocumentListener(fieldListener);

      amountPaid.getDocument().addDocumentListener(fieldListener);
      amountDue.getDocument().addDocumentListener(fieldListener);
      amountRemaining.getDocument().addDocumentListener(fieldListener);

      status.getDocument().addDocumentListener(fieldListener);

      categoryListener = new ComboSelectionListener(context);
      category.getComboBox().addActionListener(categoryListener);

      // entry is still null while the constructor runs, so this listener and dateRangeListener
      // start without a model until setEntry calls setModel.
      balanceListener = new DataFieldListener(entry);
      dateDue.getDateDocument().addDocumentListener(balanceListener);
      datePaid.getDateDocument().addDocumentListener(balanceListener);
      description.getDocument().addDocumentListener(balanceListener);
      amountPaid.getDocument().addDocumentListener(balanceListener);
      amountDue.getDocument().addDocumentListener(balanceListener);
      amountRemaining.getDocument().addDocumentListener(balanceListener);
      status.getDocument().addDocumentListener(balanceListener);

      dateRangeListener = new DataComboListener(entry);
      category.getComboBox().addActionListener(dateRangeListener);

      amountPaid.getDocument().addDocumentListener(amountListener);
      amountDue.getDocument().addDocumentListener(amountListener);
      datePaid.getDateDocument().addDocumentListener(paidListener);
      dateDue.getDateDocument().addDocumentListener(paidListener);
   }

}

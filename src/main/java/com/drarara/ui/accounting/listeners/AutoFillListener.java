/*
 * Keeps a result field in step with two input fields by rebuilding its text whenever a watched
 * document changes. When either input is blank, the result is cleared. When the first field holds
 * exactly NSF, that text is copied through. In every other case, the result shows
 * AccountEntry.getDifferenceText of the two texts.
 */
package com.drarara.ui.accounting.listeners;

import com.drarara.data.accountdata.AccountEntry;
import com.drarara.data.accountdata.Transaction;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DoubleTextField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.SentinelTextField;
import com.drarara.utils.StringUtils;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class AutoFillListener implements DocumentListener {
   private SentinelTextField field;
   private DoubleTextField date2;
   private JTextField resultField;
   private Transaction account;

   public AutoFillListener(SentinelTextField field, DoubleTextField date2, JTextField resultField) {
      this.field = field;
      this.date2 = date2;
      this.resultField = resultField;
   }

   public final void changedUpdate(DocumentEvent event) {
      this.update();
   }

   public final void insertUpdate(DocumentEvent event) {
      this.update();
   }

   public final void removeUpdate(DocumentEvent event) {
      this.update();
   }

   public final void accountChanged(Transaction entry) {
   }

   private void update() {
      if (!StringUtils.isBlank(this.field.getText()) && !StringUtils.isBlank(this.date2.getText())) {
         // NSF is checked before getDifferenceText, so that text never reaches it; the comparison
         // is case-sensitive.
         if ("NSF".equals(this.field.getText())) {
            this.resultField.setText("NSF");
            return;
         }

         // The first field's text is passed before the second's.
         this.resultField.setText(AccountEntry.getDifferenceText(this.field.getText(), this.date2.getText()));
      } else {
         this.resultField.setText("");
      }

   }
}

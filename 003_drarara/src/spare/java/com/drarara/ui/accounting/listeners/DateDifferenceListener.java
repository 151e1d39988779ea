/*
 * Recomputes a day count from two date fields into a result field whenever one of the watched date
 * documents changes. All three document callbacks run the same update(), and update() writes only
 * when DateUtils.isSameDay returns false for both fields. While it writes, it detaches itself from
 * both date documents and reattaches afterwards. parseDate turns field text into a Date. Blank
 * text falls back to DateUtils.getMinDate. Text over ten characters, or text the shared date
 * format cannot parse, falls back to the field's own getDate.
 */
package com.drarara.ui.accounting.listeners;

import com.drarara.data.accountdata.AccountEntry;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.utils.DateFormats;
import com.drarara.utils.StringUtils;

import java.text.ParseException;
import java.util.Date;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class DateDifferenceListener implements DocumentListener {
   private DateField old_email = new DateField();
   private DateField name_field = new DateField();
   private JTextField resultField = new JTextField();
   private AccountEntry account;

   public DateDifferenceListener(DateField firstDate, DateField secondDate, JTextField resultField) {
      this.old_email = firstDate;
      this.name_field = secondDate;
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

   public final void accountChanged(AccountEntry entry) {
   }

   private void update() {
      // If isSameDay is true for either field, the result field keeps its previous text.
      if (!DateUtils.isSameDay(this.name_field.getDate()) && !DateUtils.isSameDay(this.old_email.getDate())) {
         // detach while writing the result so the date documents do not notify this listener again
         this.name_field.getDateDocument().removeDocumentListener(this);
         this.old_email.getDateDocument().removeDocumentListener(this);
         // name_field (the constructor's secondDate) goes first to daysBetween and old_email
         // (firstDate) second, so swapping them changes the sign of the count.
         this.resultField.setText(Integer.toString(AccountEntry.daysBetween(parseDate(this.name_field), parseDate(this.old_email))));
         // Reattaching is what keeps later edits live; without it the result would stop updating
         // after the first computation.
         this.name_field.getDateDocument().addDocumentListener(this);
         this.old_email.getDateDocument().addDocumentListener(this);
      }
   }

   private static Date parseDate(DateField dateField) {
      if (StringUtils.isBlank(dateField.getText())) {
         return DateUtils.getMinDate();
      } else if (dateField.getText().length() > 10) {
         // Longer text skips parsing, and the field's own Date is used as is.
         return dateField.getDate();
      } else {
         Date parsed;
         try {
            // Text of ten characters or fewer is parsed with the shared format from DateFormats.
            parsed = DateFormats.getDateFormat().parse(dateField.getText());
         } catch (ParseException e) {
            // Unparseable text, such as a half-typed date, falls back to the field's own Date
            // rather than failing.
            parsed = dateField.getDate();
         }

         return parsed;
      }
   }
}

package com.drarara.ui.accounting.listeners;

import com.drarara.data.accountdata.AccountEntry;
import com.drarara.data.accountdata.Transaction;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.utils.DateUtil;
import com.drarara.utils.StringUtils;

import java.text.ParseException;
import java.util.Date;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * DateDifferenceListener is used to update the output field every time a new input value is
 * detected in any of the fields attached to this listener
 *
 *
 */
public class DateDifferenceListener implements DocumentListener {
        /**
         * These initial fields are replaced by the constructor's arguments.
         */
        private DatePickerField firstDateField = new DatePickerField();
        private DatePickerField secondDateField = new DatePickerField();
        private JTextField output = new JTextField();
        private Transaction accountData;

        public DateDifferenceListener(DatePickerField field1, DatePickerField field2, JTextField output) {
                this.firstDateField = field1;
                this.secondDateField = field2;
                this.output = output;
        }

        // The third part's form hands DateFields; its update counts with AccountEntry.daysBetween.
        private DateField firstDate;
        private DateField secondDate;

        public DateDifferenceListener(DateField firstDate, DateField secondDate, JTextField resultField) {
                this.firstDate = firstDate;
                this.secondDate = secondDate;
                this.output = resultField;
        }

        public void changedUpdate(DocumentEvent e) {
                updateOutput();
        }

        public void insertUpdate(DocumentEvent e) {
                updateOutput();
        }

        public void removeUpdate(DocumentEvent e) {
                updateOutput();
        }

        /**
         * Set the account data to which the date difference computation will be called
         *
         * @param accountData : account data used to compute the number of days between the two date fields
         */
        public void setAccountData(Transaction accountData) {
                // This must be set before updateOutput reaches the computation. Until then it is
                // null.
                this.accountData = accountData;
        }

        /**
         * Update the output field
         */
        private void updateOutput() {
                if (firstDate != null) {
                        update();
                        return;
                }
                // The output is rewritten only when neither field's date passes
                // DateUtils.isBlank. Otherwise it keeps its old text.
                if (!DateUtils.isBlank(secondDateField.getDate()) && !DateUtils.isBlank(firstDateField.getDate())) {
                        // The listener is detached from both inputs while the output is written,
                        // so events fired during the update do not call updateOutput again. It is
                        // reattached right after.
                        secondDateField.getDocument().removeDocumentListener(this);
                        firstDateField.getDocument().removeDocumentListener(this);
                        // The second field's date is passed as the first argument to daysBetween.
                        output.setText(Integer.toString(accountData.daysBetween(parseDate(secondDateField), parseDate(firstDateField))));
                        secondDateField.getDocument().addDocumentListener(this);
                        firstDateField.getDocument().addDocumentListener(this);
                }
        }

        /**
         * Read the date of a date field from its text
         *
         * @param dateField field holding the date text
         * @return the minimum date if the text is blank, else the parsed text, or the field's own date
         *         if the text is longer than 10 characters or cannot be parsed
         */
        private Date parseDate(DatePickerField dateField) {
                if (StringUtils.isBlank(dateField.getText())) {
                        // A blank field counts as DateUtils.getMinDate().
                        return DateUtils.getMinDate();
                }

                // Text longer than 10 characters is not parsed. The field's own date is used
                // instead.
                if (dateField.getText().length() > 10) {
                        return dateField.getDate();
                }

                try {
                        // The text is parsed with the shared DateUtil format. If parsing fails,
                        // the field's own date is used.
                        return DateUtil.getDateFormat().parse(dateField.getText());
                } catch (ParseException pe) {
                        return dateField.getDate();
                }
        }

        private void update() {
                if (!DateUtils.isBlank(secondDate.getDate()) && !DateUtils.isBlank(firstDate.getDate())) {
                        secondDate.getDateDocument().removeDocumentListener(this);
                        firstDate.getDateDocument().removeDocumentListener(this);
                        output.setText(Integer.toString(AccountEntry.daysBetween(parseDate(secondDate), parseDate(firstDate))));
                        secondDate.getDateDocument().addDocumentListener(this);
                        firstDate.getDateDocument().addDocumentListener(this);
                }
        }

        private static Date parseDate(DateField dateField) {
                if (StringUtils.isBlank(dateField.getText())) {
                        return DateUtils.getMinDate();
                } else if (dateField.getText().length() > 10) {
                        return dateField.getDate();
                }
                try {
                        return DateUtil.getDateFormat().parse(dateField.getText());
                } catch (ParseException e) {
                        return dateField.getDate();
                }
        }
}

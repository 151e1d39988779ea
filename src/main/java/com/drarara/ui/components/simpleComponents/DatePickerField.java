package com.drarara.ui.components.simpleComponents;

import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.dialogs.DateSelectionDialog;
import com.drarara.utils.DateUtil;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;
import com.drarara.utils.StringUtils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Consists of a text field and a Date Picker button.
 * Activation of the button opens up a Date Selection Popup.
 * If a date is selected, it is set in this field. If user manually
 * edits the text it is validated; invalid input reverts to the old date.
 */
public class DatePickerField extends JPanel implements ActionListener {

    private EditTextField textField = new EditTextField();
    private JButton       button;
    /**
     * Stays null until a date is set, so getDate() may return null.
     */
    private Date          date      = null;

    public DatePickerField() {
        this.setLayout(new BorderLayout(0, 0));
        button = new JButton(ImageLoader.loadIcon("icons/calendar.jpg"));
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setFocusPainted(false);
        add(textField);
        add(button, BorderLayout.EAST);

        button.addActionListener(this);

        textField.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
            }

            // Typed text is checked and taken only when the field loses focus.
            public void focusLost(FocusEvent e) {
                validateInput();
            }
        });
    }

    public JTextField getTextField() {
        return textField;
    }

    public JButton getButton() {
        return button;
    }

    public Document getDocument() {
        return textField.getDocument();
    }

    public void setEditable(boolean b) {
        textField.setEditable(b);
        textField.setEnabled(b);
        button.setEnabled(b);
    }

    /**
     * Returns the date set last, by setDate(), the date selection dialog
     * or validated keyboard input.
     */
    public Date getDate() {
        return date;
    }

    /**
     * A null date is stored, but the text shown is left as it was. A date for which
     * DateUtils.isBlank holds is shown as empty text.
     */
    public void setDate(Date date) {
        this.date = date;
        if (date != null) {
            if (DateUtils.isBlank(date)) {
                textField.setText("");
            } else {
                textField.setText(formatDate());
            }
        }
    }

    /**
     * At the ButtonEvent open the DateSELECTIONDIalog and set date in
     * textfield if the user selects so. Otherwise do not change anything.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        DateSelectionDialog dateDialog = new DateSelectionDialog(date);
        dateDialog.show();
        // A result of 2 leaves both the date and the text unchanged. Any other result takes the
        // dialog's date.
        if (dateDialog.getResult() == 2){
            return;
        }
        date = dateDialog.getDate();
        updateText();
    }

    private void  updateText() {
        if (DateUtils.isBlank(date)) {
            textField.setText("");
        } else {
            textField.setText(DateUtil.getDateFormat().format(date));
        }
    }

    public String getText() {
        return textField.getText();
    }

    public String formatDate() {
        if (DateUtils.isBlank(date)) {
            return "";
        }
        return DateUtil.getDateFormat().format(date);
    }

    /**
     * Convenience method to validate the date-input from user keyboard input.
     * If there is any problem then reverts to the old Date.
     */
    public void validateInput() {
        // Empty text stores the minimum date and leaves the field empty.
        if ( StringUtils.isEmpty(textField.getText()) ) {
            // Empty text - use the minimum date
            date = DateUtils.getMinDate();
            return;
        }

        // Input longer than 10 characters is rejected before parsing. The length is that of the
        // trimmed text.
        if ( textField.getText().length() > 10 ) {
            // error - revert
            resetText();
            return;
        }

        try {
            Date userDate = DateUtil.
                    getDateFormat().parse(textField.getText());
            // Typed input is taken when no date is held yet or the typed date differs from the one
            // held. It must also lie after the minimum date, or the text reverts.
            if ( date == null || !sameDate(date, userDate) ) {
                if ( DateUtils.isAfterMinDate(userDate) ) {
                    date = userDate;
                    // Rewrites the accepted input in the standard date format.
                    textField.setText(formatDate());
                } else {
                    // error - revert
                    resetText();
                }
            }
        } catch (ParseException e) {
            DebugLog.logException(e);
            resetText();
        }
    }

    private void resetText() {
        if (DateUtils.isBlank(date)) {
            textField.setText("");
        } else {
            textField.setText(DateUtil.getDateFormat().format(date));
        }
    }

    // Returns true when both dates are equal, time components included.
    private boolean sameDate(Date date1, Date date2) {
        if((date1.compareTo(date2))==0) return true;
        return false;
    }
}

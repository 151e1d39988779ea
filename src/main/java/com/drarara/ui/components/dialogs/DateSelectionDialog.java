/*
 * Shows a modal 200x200 date chooser centred on the screen, and callers read the picked date with
 * getDate once the modal setVisible(true) returns. ActionDialog supplies the OK and cancel buttons
 * and getResult. createContentPanel runs inside the ActionDialog constructor, so datePicker
 * already exists when each constructor here sets the starting date.
 */
package com.drarara.ui.components.dialogs;

import com.drarara.sql.utils.DateUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;

import org.jfree.ui.DateChooserPanel;

public class DateSelectionDialog extends ActionDialog {
    /**
     * Declared without an initialiser because createContentPanel assigns it during the superclass
     * constructor; an initialiser would reset it to null and setDate would then throw.
     */
    private DateChooserPanel datePicker;

    /**
     * A null date, or one for which DateUtils.isBlank is true, shows the current time instead.
     */
    public DateSelectionDialog(Date date) {
        super(null);
        // Replaces ActionDialog's 248x94 default before centring, because the location is worked
        // out from getWidth and getHeight.
        this.setSize(200, 200);

        Dimension xSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centred on screen; e.g. a 1920x1080 screen gives (860, 440).
		this.setLocation(xSize.width / 2 - getWidth() / 2, xSize.height / 2 - getHeight() / 2);
        if (date != null && !DateUtils.isBlank(date)) {
            // datePicker is non-null here because createContentPanel ran inside the ActionDialog
            // constructor.
            datePicker.setDate(date);
        } else {
            datePicker.setDate(Calendar.getInstance().getTime());
        }
    }

    /**
     * Behaves like the date constructor given null: it always starts at the current time.
     */
    public DateSelectionDialog() {
        super(null);
        this.setSize(200, 200);

        Dimension xSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation(xSize.width / 2 - getWidth() / 2, xSize.height / 2 - getHeight() / 2);
        datePicker.setDate(Calendar.getInstance().getTime());
    }

    /**
     * Returns the panel's date whichever way the dialog closed, so callers should check that
     * getResult is RESULT_OK first.
     */
    public Date getDate() {
        return datePicker.getDate();
    }

    public String getButtonKey() {
        return "dialogs/ok";
    }

    public String getDialogTitle() {
        return "Select Date";
    }

     public JPanel createContentPanel() {
         JPanel panel = new JPanel();
         panel.setLayout(new BorderLayout(0, 0));
         datePicker = new DateChooserPanel();

         panel.add(datePicker);
         return panel;
     }
}

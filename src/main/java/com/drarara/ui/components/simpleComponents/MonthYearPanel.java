/*
 * Lets the user pick a month and a year from two combo boxes and turns that choice into the first
 * day of the month.
 */
package com.drarara.ui.components.simpleComponents;

import com.jgoodies.forms.extras.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.components.simpleComponents.comboBox.YearComboBox;
import com.drarara.utils.DateUtil;
import com.drarara.utils.DebugLog;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class MonthYearPanel extends JPanel {

    private YearComboBox yearField = new YearComboBox();
    private JComboBox monthBox = new JComboBox(DateUtil.getMonthAbbreviations());

    /**
     * Builds a month selector and a year selector populated from the given year.
     */
    public MonthYearPanel(int startYear, String month) {
        // Two 40dlu columns, each followed by a 4dlu gap, hold the month box and the year box.
        FormLayout layout = new FormLayout("40dlu, 4dlu, 40dlu, 4dlu", "");
        DefaultFormBuilder builder = new DefaultFormBuilder(layout);
        setLayout(new BorderLayout(0, 0));
        builder.append(monthBox, yearField);

        yearField.populateYears(startYear);
        // The month text must equal one of the abbreviations in the box for that month to be
        // selected.
        monthBox.setSelectedItem(month);

        JPanel panel = builder.getPanel();
        panel.setBackground(GuiColors.THEME_COLOR);
        add(panel);
    }

    /**
     * Returns the first day of the selected month and year.
     */
    public Date getDate() {
        SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy");
        try {
            // March 2004 gives "01" + "03" + "2004" = "01032004", which parses as 1 March 2004 at
            // midnight in the default time zone.
            return format.parse(new StringBuffer("01").
                    append(getMonth()).append(yearField.getSelectedYear()).toString());
        } catch (ParseException e) {
            DebugLog.logException(e);
            throw new AppRuntimeBaseException("010820040107pm");
        }
    }

    private String getMonth() {
        // The box index is zero-based, so one is added and a single digit is padded; index 2 gives
        // "3" and then "03".
        String monthText = Integer.toString(monthBox.getSelectedIndex()+1);
        if (monthText.length() == 1) return
            new StringBuffer("0").append(monthText).toString();
        return monthText;
    }
}

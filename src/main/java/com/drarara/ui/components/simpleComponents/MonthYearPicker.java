/*
 * Panel with a month combo box and a year combo box side by side, whose selections combine into
 * the first day of the chosen month. Both the constructor and getDate are private.
 */
package com.drarara.ui.components.simpleComponents;

import com.jgoodies.forms.extras.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.components.simpleComponents.comboBox.YearComboBox;
import com.drarara.utils.AppLogger;
import com.drarara.utils.DateUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Panel for choosing a month and year
 */
public final class MonthYearPicker extends JPanel {
	
	private YearComboBox yearBox = new YearComboBox();
	private JComboBox monthBox = new JComboBox(DateUtils.getShortMonthNames());
	
	private MonthYearPicker(int year, String month) {
		super();

		// Two 40dlu columns, each followed by a 4dlu gap; rows are added as builder.append fills
		// them.
		FormLayout layout = new FormLayout(
				"40dlu, 4dlu, 40dlu, 4dlu",
		"");
		
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		setLayout(new BorderLayout(0, 0));
		
		builder.append(monthBox, yearBox);
		yearBox.setYear(year);
		monthBox.setSelectedItem(month);
		// Fifteen rows let all twelve months show without scrolling.
		yearBox.setMaximumRowCount(15);
		monthBox.setMaximumRowCount(15);
		
		JPanel panel = builder.getPanel();
		panel.setBackground(GuiColors.BACKGROUND);
		add(panel);
	}
	
	private Date getDate() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
		// Builds day, month and year digits to match "ddMMyyyy": month index 2 yields "03", so the
		// text is "0103" followed by the year.
		String string = "01" + getMonthString() + yearBox.getYear();
		try {
			Date date = dateFormat.parse(string);	
			return date;
		} 
		catch(ParseException pe) {
			AppLogger.logException(pe);
			// A parse failure is logged and rethrown as an unchecked exception.
			throw new BaseRuntimeException("010820040107pm");
		}
	}
	
	private String getMonthString() {
		String shortMonthString = Integer.toString(monthBox.getSelectedIndex() + 1);	
		// Pads single-digit months to two characters, so "3" becomes "03" while "11" stays as it
		// is.
		if (shortMonthString.length()==1) return  "0" + shortMonthString;
		else return shortMonthString;	
	}
}

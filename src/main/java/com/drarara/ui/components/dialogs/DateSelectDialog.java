/*
 * Shows a date picker: the center panel holds a JFree date chooser. The constructors seed it with
 * the given date or with the current time, and getDate then returns whatever the user picked.
 */
package com.drarara.ui.components.dialogs;

import com.drarara.sql.utils.DateUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;

/**
 * Dialog for selecting date
 */
public final class DateSelectDialog extends ResultDialog {

	// ******************************************************************
	// Class Variables
	// ******************************************************************	
	private org.jfree.ui.DateChooserPanel datePicker;

	// ******************************************************************
	// ctor
	// ******************************************************************	
	public DateSelectDialog(Date date) { 
		// datePicker is assigned only in createCenterPanel, so the setDate calls below need that
		// method to have run during super(null).
		super(null);
		this.setSize(200,200);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the 200 by 200 window; on a 1920 by 1080 screen it lands at 860, 440.
		setLocation(dim.width/2-this.getWidth()/2, dim.height/2-this.getHeight()/2);
		
		// A null date, or one for which isBlank holds, opens the picker on the current time.
		if (date==null || DateUtils.isBlank(date)) {
			datePicker.setDate(Calendar.getInstance().getTime());	
		} else {
			datePicker.setDate(date);
		}
	}
	
	public DateSelectDialog() {
		super(null);
		this.setSize(200,200);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(dim.width/2-this.getWidth()/2, dim.height/2-this.getHeight()/2);
		
		datePicker.setDate(Calendar.getInstance().getTime());	
	}

	// ******************************************************************
	// Public Methods
	// ******************************************************************	
	public final Date getDate() { return datePicker.getDate(); }

	/** Get the key for the ok button 
	 */
	@Override
	public final String getButtonKey() {
		return "dialogs/ok";
	}
		
	@Override
	public final String getDialogTitle() {
		return "Select Date";
	}

	@Override
	public final JPanel createCenterPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout(0, 0));

		datePicker = new org.jfree.ui.DateChooserPanel();
		panel.add(datePicker);
		
		return panel;
	}

}

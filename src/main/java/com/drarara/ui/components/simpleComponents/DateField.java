package com.drarara.ui.components.simpleComponents;

import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.dialogs.DateSelectDialog;
import com.drarara.utils.IconCache;
import com.drarara.utils.AppLogger;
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
 * A date input component with added functionality
 */
public final class DateField extends JPanel implements ActionListener{

	// ******************************************************************
	// Class Variables
	// ******************************************************************	
	private ContextMenuTextField dateText = new ContextMenuTextField();
	private JButton calendarButton;
	/**
	 * Null until setDate or user input supplies a value.
	 */
	private Date date = null;

	// ******************************************************************
	// ctor
	// ******************************************************************	
	public DateField() { 
		super();
		this.setLayout(new BorderLayout(0, 0));

		calendarButton = new JButton(IconCache.getIcon("icons/calendar.jpg"));
			
		calendarButton.setBorderPainted(false);
		calendarButton.setContentAreaFilled(false);
		calendarButton.setFocusPainted(false);
		
		this.add(dateText);
		this.add(calendarButton, BorderLayout.EAST);
		
		calendarButton.addActionListener(this);
		
		dateText.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {}
			
			public void focusLost(FocusEvent e) {
				// Typed input is committed or reverted whenever the text field loses focus.
				validateInput();
			}
		});


	}

	// ******************************************************************
	// Public Methods
	// ******************************************************************	
	public final JTextField getDateField() { return dateText; }
	
	public final JButton getCalendarButton() { return calendarButton; } 
	
	public final Document getDateDocument() { return dateText.getDocument(); }

	public final void setEditable(boolean b) {
		dateText.setEditable(b);
		dateText.setEnabled(b);
		calendarButton.setEnabled(b);
	}

	public final Date getDate() {
		return this.date;
	}

	public final void setDate(Date d) {
		this.date = d;
		// A null date only clears the held value and leaves the text as it was.
		if (date!=null) {
			
			String dateString = DateUtils.isBlank(date)?"":formatDate();
			dateText.setText(dateString);
		}
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		// User pressed the calendar button
		DateSelectDialog dlg = new DateSelectDialog(date);
		dlg.setVisible(true);

		// 2 means the dialog was cancelled
		int result = dlg.getResult();
		if (result==2) return;
		else date = dlg.getDate();

		updateText();
	}

	private void updateText() {
		// Same display rule as formatDate: empty when isBlank holds, otherwise the shared date
		// format.
		String dateString = DateUtils.isBlank(date)?"":com.drarara.utils.DateUtils.getDateFormat().format(date);
		dateText.setText(dateString);
	}
	
	public final String getText() {
		return dateText.getText();
	}
	
	/** Formats the current date for display 
	 */
	public final String formatDate(){
		if (DateUtils.isBlank(date) )return "";
		else return com.drarara.utils.DateUtils.getDateFormat().format(date);
	}
	
	/** Sets the value of the date based on the users input
	 * if the date is invalid, the value is restored to the previous state
	 */
	public final void validateInput() {
		// Blank text stores the minimum date rather than null and leaves the field empty.
		if (StringUtils.isBlank(dateText.getText())) {
			date = DateUtils.getMinDate();
			return;
		}
		
		// Text longer than 10 characters is rejected before parsing, and the previous value is
		// shown again.
		if (dateText.getText().length()>10) {
			resetText();
			return;
		}
		
		try {
			
			Date dateUpdate = com.drarara.utils.DateUtils.getDateFormat().parse(dateText.getText());
				
				// An unchanged instant leaves the text exactly as typed.
				if (date!=null && sameDate(date,dateUpdate) ) return;
				
				// Dates not after the minimum date are refused and the old text is restored.
				if (!DateUtils.isAfterMinDate(dateUpdate) ) {
					resetText();
					return;
				}
				
				date = dateUpdate;
				// Rewrites the text in the standard display form, so every accepted spelling is
				// normalized.
				dateText.setText(formatDate());
				return;
		
		}catch(ParseException pe) {
			AppLogger.logException(pe);
			resetText();
		}

	}
	
	private void resetText() {
		String dateString = DateUtils.isBlank(date)?"":com.drarara.utils.DateUtils.getDateFormat().format(date);
		dateText.setText(dateString);
	}
	
	/**
	 * @param date1 must not be null
	 * @param date2 must not be null
	 * @return true if the date parameters are the same instant, false otherwise 
	 */
	private static boolean sameDate(Date date1, Date date2) {
		// Compares exact instants, so two different times on the same day count as different.
		if (date1.compareTo(date2) == 0) {
			return true;
		}
		return false;
	}

	// The names the other parts' callers use for these members.
	public final String getDateText() { return formatDate(); }

	public final Document getDocument() { return getDateDocument(); }

	public final Document getTextDocument() { return getDateDocument(); }

	public final JTextField getTextComponent() { return getDateField(); }

	public final JButton getButtonComponent() { return getCalendarButton(); }

	public final Date getTime() { return getDate(); }
}

/*
 * Collects mortgage inputs in a form: amount, annual rate, term, first payment month and year, and
 * country. When Calculate is pressed, it validates them and asks the parent AmortizationPanel to
 * recalculate. The parent then reads the raw text back through the getters, so those getters
 * return unparsed strings and depend on validateInputs having passed first. Validation shows an
 * error dialog for the first failing field and stops there.
 */
package com.drarara.ui.analysis.amortizationtable;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.extras.DefaultFormBuilder;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.comboBox.YearComboBox;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.DateUtil;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class AmortizationInputPanel extends JPanel {
	private EditTextField mortgageField = new EditTextField();
	private EditTextField rateField = new EditTextField();
	private EditTextField termField = new EditTextField();
	/**
	 * The selected index is used directly as a Calendar month (0 = January) by getFirstPaymentDate
	 * and initDateFields.
	 */
	private JComboBox monthCombo = new JComboBox( DateUtil.getMonthAbbreviations() );
	/**
	 * AmortizationTable.monthlyRate matches the exact "United-States" string to choose monthly
	 * compounding; any other value gets semi-annual compounding.
	 */
	private JComboBox countryCombo = new JComboBox( new String[] { "Canada", "United-States" } );
	private YearComboBox yearField = new YearComboBox();
	private JButton calculateButton = new JButton("Calculate");
	private AmortizationPanel parent;

	public AmortizationInputPanel( AmortizationPanel parent ) {
		ButtonIcons.styleButton( calculateButton, "analysisWorkArea/calculate" );

		// Columns: a right-aligned label, two 40dlu field columns, a 10dlu gap, then the 65px
		// button column.
		FormLayout layout = new FormLayout( "right:65dlu, 4dlu, 40dlu, 4dlu, 40dlu, 10dlu, 65px", //$NON-NLS-1$
				"" );
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		this.setLayout( new BorderLayout( 0, 0 ) );

		builder.appendRow(FormFactory.LINE_GAP_ROWSPEC);
		builder.nextLine();
		// The amount field spans three columns: both field columns and the gap between them.
		builder.append( "Mortgage Amount", this.mortgageField, 3 );
		builder.nextLine();
		builder.append( "Interest Rate (%)", this.rateField );
		builder.nextLine();
		builder.append( "Term (years)", this.termField );
		builder.nextLine();
		// The month combo and the year field take one field column each.
		builder.append( "First Payment Due", this.monthCombo, this.yearField );
		builder.nextLine();

		builder.append( "Country", this.countryCombo, 3 );
		// Calculate sits in the last column of the Country row.
		builder.append( this.calculateButton );
		builder.nextLine();

		builder.appendRow(FormFactory.LINE_GAP_ROWSPEC);

		JPanel dataEntryPanel = builder.getPanel();
		dataEntryPanel.setBackground( GuiColors.backgroundColor );
		this.add(dataEntryPanel );

		this.parent = parent;

		// Preselects the current month and year so the date fields hold a valid value before the
		// user touches them.
		this.initDateFields();

		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final Object source = e.getSource();
				if( source == calculateButton )
					onCalculate( e );
			}
		};

		this.calculateButton.addActionListener( listener );
	}

	/**
	 * The day is fixed to 1. The hour, minute and second keep the current time, because only year,
	 * month and day are set.
	 */
	protected Calendar getFirstPaymentDate() {
		int year = this.yearField.getYear();
		int month = this.monthCombo.getSelectedIndex();
		int day = 1;
		Calendar cal = Calendar.getInstance();
		cal.set( year, month, day );
		return cal;
	}


	private void initDateFields() {
		Calendar now = Calendar.getInstance();
		int month = now.get( Calendar.MONTH );
		int year =  now.get ( Calendar.YEAR );
		this.monthCombo.setSelectedIndex( month );
		this.yearField.setYear( year );
	}
	

	void onCalculate(ActionEvent event) {

		// Returns without recalculating; the failing validator has already shown its message.
		if( !this.validateInputs() )
			return;
		this.parent.recalculate();
	}


	public String getMortgageAmount() {
		return this.mortgageField.getText();
	}


	public String getCountry() {
		return this.countryCombo.getSelectedItem().toString();
	}

	public String getInterestRate() {
		return this.rateField.getText();
	}

	public String getTermYears() {
		return this.termField.getText();
	}

	/**
	 * Checks run in the order amount, rate, start year, term, and only the first failure produces
	 * a dialog. The rate must be strictly positive, which keeps the payment formula's denominator
	 * away from zero.
	 */
	public boolean validateInputs() {
		if( !this.validatePositiveAmount( this.mortgageField.getText(), "Invalid mortgage amount value." ) )
			return false;
		if( !this.validatePositiveAmount( this.rateField.getText(), "Invalid interest rate value." ) )
			return false;
		if( !this.validateStartYear( "Invalid date format or please enter a year after 1970." ) )
			return false;
		if( !this.validatePositiveInt( this.termField.getText(), "Invalid Term value" ) )
			return false;

		return true;
	}


	/**
	 * Converts the year to a string so validatePositiveInt can reject a zero or negative year
	 * before the lower-bound check.
	 */
	private boolean validateStartYear( String msg ) {
		String startYear = Integer.toString( this.yearField.getYear() );
		if( !this.validatePositiveInt( startYear, msg ) )
			return false;

		// Any year before 1970 is rejected here; years of 1970 or later pass.
		if( Integer.parseInt( startYear ) < 1970 && Integer.parseInt( startYear ) <= 100000000 ) {
			MessageDialogs.showMessage( this, msg, "Error" );
			return false;
		}

		return true;
	}

	/**
	 * Accepts only text that Integer.parseInt reads as 1 or more. Blank text, a decimal such as
	 * "2.5", or a number outside the int range reaches the catch and shows the same message.
	 */
	private boolean validatePositiveInt( String value, String msg ) {
		try {
			if( Integer.parseInt( value ) <= 0 ) {
				MessageDialogs.showMessage( this, msg, "Error" );
				return false;
			}
		}catch( Exception ex ) {
			MessageDialogs.showMessage( this, msg, "Error" );
			return false;
		}


		return true;
	}


	/**
	 * Accepts any text that Double.parseDouble reads as above zero, such as "250000" or "4.5".
	 * Blank or non-numeric text fails through the catch.
	 */
	private boolean validatePositiveAmount( String value, String msg ) {
		try {
			if( Double.parseDouble( value ) <= 0.0 ) {
				MessageDialogs.showMessage( this, msg, "Error" );
				return false;
			}
		}catch( Exception ex ) {
			MessageDialogs.showMessage( this, msg, "Error" );
			return false;
		}

		return true;
	}
}

/*
 * Collects loan inputs (amount, percent rate, term in years, first payment month and year, and
 * country) in a form, and on Calculate validates them before asking the owning AmortizationPanel
 * to recalculate. The checks run in the order amount, rate, year, term; the first failure shows an
 * error dialog and stops, so recalculate runs only once every field has passed. The getters expose
 * the raw field text, which the owner parses itself, and a fresh start Calendar is built each time
 * one is asked for.
 */
package com.drarara.ui.analysis.amortizationtable;

import com.jgoodies.forms.extras.DefaultFormBuilder;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.comboBox.YearComboBox;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.DateUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public final class LoanInputPanel extends JPanel {

  private ContextMenuTextField mortgageAmountField = new ContextMenuTextField();
  private ContextMenuTextField interestRateField = new ContextMenuTextField();
  private ContextMenuTextField termField = new ContextMenuTextField(); // years
  private JComboBox firstPaymentCombo = new JComboBox(DateUtils.getShortMonthNames());
  private JComboBox countryCombo = new JComboBox(new String[] {"Canada", "United-States"});
  private YearComboBox yearCombo = new YearComboBox();

  private JButton calculateButton = new JButton("Calculate");

  private AmortizationPanel owner;

  public LoanInputPanel(AmortizationPanel owner) {

    ButtonIcons.setupButton(calculateButton, "analysisWorkArea/calculate");

    // Column 1 holds right-aligned labels, columns 3 and 5 the inputs, and the last column the
    // Calculate button; rows are added as fields are appended.
    FormLayout layout = new FormLayout(
      "right:65dlu, 4dlu, 40dlu, 4dlu, 40dlu, 10dlu, 65px", // col
      "");
    DefaultFormBuilder formBuilder = new DefaultFormBuilder(layout);
    setLayout(new BorderLayout(0,0));

    firstPaymentCombo.setMaximumRowCount(15);
    formBuilder.appendRow(FormFactory.LINE_GAP_ROWSPEC);
    formBuilder.nextLine();
    // Span 3 stretches the amount field across both input columns and the gap between them.
    formBuilder.append("Mortgage Amount", mortgageAmountField, 3);
    formBuilder.nextLine();
    formBuilder.append("Interest Rate (%)", interestRateField);
    formBuilder.nextLine();
    formBuilder.append("Term (years)", termField);
    formBuilder.nextLine();
    // Month and year combos share one row, one per input column.
    formBuilder.append("First Payment Due", firstPaymentCombo, yearCombo);
    formBuilder.nextLine();
    formBuilder.append("Country", countryCombo, 3);
    formBuilder.append(calculateButton);

    formBuilder.nextLine();
    formBuilder.appendRow(FormFactory.LINE_GAP_ROWSPEC);

    JPanel panel = formBuilder.getPanel();
    panel.setBackground(GuiColors.panelBackground);
    add(panel);

    this.owner = owner;

    initDefaults();
    handleButtons();
  }

  /**
   * The combo index is used directly as the Calendar month, so the month list must start with
   * January at index 0; time-of-day fields keep the current time, and a new Calendar per call
   * matters because the table advances the one it is given.
   */
  protected final Calendar getStartDate() {
    int year = yearCombo.getYear();
    int month = firstPaymentCombo.getSelectedIndex();
    Calendar calendar = Calendar.getInstance();
    calendar.set(year, month, 1);
    return calendar;
  }

  private void initDefaults() {
    Calendar cal = Calendar.getInstance();
    int month = cal.get(Calendar.MONTH);
    int year = cal.get(Calendar.YEAR);

    // Defaults the first payment to the current month and year; the month index relies on the same
    // January-at-0 order.
    firstPaymentCombo.setSelectedIndex(month);
    yearCombo.setYear(year);
  }

  final void onCalculate() {
    if (!validateInputs())
      return;

    owner.recalculate();
  }

  private void handleButtons() {
    ActionListener actionListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == calculateButton) {
          onCalculate();
        }
      }
    };

    calculateButton.addActionListener(actionListener);
  }

  public final String getMortgageAmount() {
    return mortgageAmountField.getText();
  }

  public final String getCountry() {
    // toString on the selection yields one of the two country strings; the table tests for the
    // exact text United-States.
    return countryCombo.getSelectedItem().toString();
  }

  public final String getInterestRate() {
    return interestRateField.getText();
  }

  public final String getTerm() {
    return termField.getText();
  }

  private boolean validateInputs() {
    boolean valid = true;

    if (!validatePositiveDouble(mortgageAmountField.getText(),
      "Invalid mortgage amount value."))
      return false;
    if (!validatePositiveDouble(interestRateField.getText(),
      "Invalid interest rate value."))
      return false;

    if (!validateYear(
      "Invalid date format or please enter a year after 1970."))
      return false;

    if (!validatePositiveInt(termField.getText(), "Invalid Term value"))
      return false;

    return valid;
  }

  /**
   * Checks that the selected year is a positive number not before 1970.
   */
  private boolean validateYear(String message) {
    boolean valid;

    // The year is turned into text so validatePositiveInt can reject zero or negative years first.
    String year =
      Integer.toString(yearCombo.getYear());

    valid = validatePositiveInt(year, message);
    if (!valid) return false;

    int yearInt = Integer.parseInt(year);

    // Then any year below 1970 is rejected: 1969 fails, 1970 passes.
    if (yearInt < 1970 && yearInt <= 100000000) {
      MessageBox.showComponentMessage(this, message, "Error");
      return false;
    }
    return true;
  }

  private boolean validatePositiveInt(String text, String message) {
      try {
      // Non-numeric or fractional text such as 12.5 throws and shows the same message as a value
      // of 0 or below.
      int intValue = Integer.parseInt(text);
      if (intValue <= 0) {
        MessageBox.showComponentMessage(
          this, message, "Error");
        return false;
      }
    } catch (Exception e) {
      MessageBox.showComponentMessage(
        this, message, "Error");
      return false;
    }
    return true;
  }

  private boolean validatePositiveDouble(String text, String message) {
    try {
      // Accepts any text Double.parseDouble parses, such as 1e5; unparseable text and values of 0
      // or below both show the message.
      double d = Double.parseDouble(text);

      if (d <= 0) {
        MessageBox.showComponentMessage(
          LoanInputPanel.this,
          message,
          "Error");
        return false;
      }
    } catch (Exception e) {
      MessageBox.showComponentMessage(
        LoanInputPanel.this,
        message,
        "Error");
      return false;
    }
    return true;
  }
}

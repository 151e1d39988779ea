/*
 * Combines the loan input form above and the amortization table below; when Calculate is accepted,
 * recalculate parses the form's text into numbers, hands them to the table and reloads it, while
 * the first reload in the constructor runs before any loan parameters are set.
 */
package com.drarara.ui.analysis.amortizationtable;

import java.awt.BorderLayout;
import java.util.Calendar;

import javax.swing.JPanel;

public final class AmortizationPanel extends JPanel {
  LoanInputPanel inputPanel;
  AmortizationTablePanel table;

  public AmortizationPanel() {
    inputPanel = new LoanInputPanel(this);
    table = new AmortizationTablePanel();
    setLayout(new BorderLayout());
    add(inputPanel, BorderLayout.NORTH);
    add(table);
    table.reload();
  }

  /**
   * Parsing assumes the form has already validated every field; text that fails to parse would
   * throw here.
   */
  protected final void recalculate() {
    double principal = Double.parseDouble(inputPanel.getMortgageAmount());
    double rate = Double.parseDouble(inputPanel.getInterestRate());
    int years = Integer.parseInt(inputPanel.getTerm());
    String country = inputPanel.getCountry();
    Calendar firstPayment = inputPanel.getStartDate();

    table.setLoanParameters(principal, rate, years, firstPayment, country);
    table.reload();
  }
}

/*
 * Hosts the input form above the amortization table and connects the two. recalculate parses the
 * form's strings, passes the loan terms to the table and refreshes it. The input panel calls it
 * only after validateInputs succeeds, so the parsing here assumes valid numbers. The first refresh
 * at construction runs before any loan is set, with a term of zero, so the table starts empty.
 */
package com.drarara.ui.analysis.amortizationtable;

import java.awt.BorderLayout;
import java.util.Calendar;

import javax.swing.JPanel;

public class AmortizationPanel extends JPanel {
    AmortizationInputPanel inputPanel;
    AmortizationTable tablePanel;

    public AmortizationPanel() {
        super();
        this.inputPanel = new AmortizationInputPanel( this );
        this.tablePanel = new AmortizationTable();
    
        this.setLayout( new BorderLayout() );
        this.add( this.inputPanel, BorderLayout.NORTH );
        this.add( this.tablePanel );
        tablePanel.refresh();
    }
    

    protected void recalculate() {
        double loanAmount = Double.parseDouble( this.inputPanel.getMortgageAmount() );
        double rate = Double.parseDouble( this.inputPanel.getInterestRate() );
        int years = Integer.parseInt( this.inputPanel.getTermYears() );
        String country = this.inputPanel.getCountry();
        // Gets a new Calendar on each call, which the table then advances month by month while it
        // builds rows.
        Calendar startDate = this.inputPanel.getFirstPaymentDate();
        this.tablePanel.setLoan( loanAmount, rate, years, startDate, country );
        this.tablePanel.refresh();
    }

}

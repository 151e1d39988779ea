/*
 * Produces a month-by-month amortization schedule for a fixed-rate loan and shows it as a table
 * panel. setLoan stores the loan terms, and loadData then computes a level monthly payment. For
 * each month, loadData splits that payment into interest on the remaining balance and principal,
 * then subtracts the principal from the balance. The afterLoad and onLoaded hooks set column
 * widths and install a renderer that aligns cells left or right.
 */
package com.drarara.ui.analysis.amortizationtable;

import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.utils.MoneyUtils;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class AmortizationTable extends AbstractTablePanel {
    private String[] columnNames = { "Month", "Year", "Loan Amount",
        "Principal Paid", "Interest Paid", "Loan Balance" };


    private double loanAmount;
    private double annualRate;
    private int years;
    private Calendar startDate;
    private String country;
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");


    /**
     * The first two columns (month and year) are left-aligned and the money columns right-aligned.
     */
    private DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer() {
        @Override
        public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {
            DefaultTableCellRenderer c = (DefaultTableCellRenderer) super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
            if( column < 2 ) {
                c.setHorizontalAlignment( LEFT );
            } else {
                c.setHorizontalAlignment( RIGHT );
            }
            return c;
        }
    };

    
    public AmortizationTable() {
        super();
        
        this.setVisible( true );
    }

    @Override
    public void onDoubleClick() {

    }
    

    @Override
    public Object[][] loadData() {
        // Before setLoan, years is 0, so months is 0 and no rows are produced.
        int months    = this.years * 12;
        double monthlyPayment = this.monthlyPayment();
        // Every row shows the same formatted payment amount.
        String payment = MoneyUtils.format( monthlyPayment );
        double balance = this.loanAmount;
        String[][] data = new String[ months ][ ];
        for( int i = 0; i < months; i++ ) {
            // Example: 100,000 at 6% in the United States over 30 years gives a rate of 0.005 and
            // a payment of about 599.55. The first row then shows interest 500.00, principal 99.55
            // and a balance of 99,900.45.
            double interest = this.interestFor( balance );
            double principal = this.principalFor( interest, monthlyPayment );
            balance -= principal;
            String interestStr = MoneyUtils.format( interest );
            String principalStr = MoneyUtils.format( principal );
            String balanceStr = MoneyUtils.format( balance );

            // A formatted balance that starts with "-" is shown without the sign, which covers
            // tiny negative remainders left by floating-point rounding in the last month.
            if( balanceStr.startsWith( "-" ) )
                balanceStr = balanceStr.substring( 1, balanceStr.length() );
            // Dates come from the stored Calendar, which moves forward one month per row, so after
            // loading it points one month past the final payment.
            String month = this.monthFormat.format( this.startDate.getTime() );
            String year = this.yearFormat.format( this.startDate.getTime() );
            this.startDate.add( Calendar.MONTH, 1 );
            String[] dataRow = { month, year, payment, principalStr, interestStr, balanceStr };
            data[ i ] = dataRow;
        }

        return data;
    }
    

    private double principalFor( double interest, double monthlyPayment ) {
        return monthlyPayment - interest;
    }
    

    private double interestFor( double balance ) {
        return balance * this.monthlyRate();
    }
    

    /**
     * Uses the annuity formula P·r / (1 − (1+r)^−n) with n = years × 12. For example, 100,000 with
     * r = 0.005 and n = 360 gives about 599.55.
     */
    private double monthlyPayment() {
        double rate = this.monthlyRate();
        double principal = this.loanAmount;
        double payment = principal * rate / ( 1 - Math.pow( ( 1 + rate ) , -( this.years * 12 ) ) );
        return payment;
    }
    

    /**
     * United States rates compound monthly, so 6% gives 6/1200 = 0.005. Any other country treats
     * the annual percentage as compounded twice a year and converts it: (1 + 6/200)^(1/6) − 1 ≈
     * 0.004939.
     */
    private double monthlyRate() {
        if( "United-States".equals( this.country ) ) {
            return this.annualRate / 1200;
        }
        // semi-annual compounding converted to an equivalent monthly rate
        return 1200 * ( Math.pow( 1 + this.annualRate / 200, 1.0 / 6 ) - 1 ) / 1200;

    }

    @Override
    public Object[] getColumnNames() {
        return this.columnNames;
    }

    @Override
    public boolean showsHeader() {
        return true;
    }


    @Override
    public void afterLoad() {
        this.setColumnWidth( 0,  100 );
        this.setColumnWidth( 1,  30 );
        this.setColumnWidth( 2,  50 );
        this.setColumnWidth( 3,  50 );
        this.setColumnWidth( 4,  50 );
        this.setColumnWidth( 5,  100 );
    }


    /**
     * Keeps the Calendar reference itself, which loadData then moves forward.
     */
    protected void setLoan( double loan, double rate, int years,
                    Calendar startDate, String country ) {
        this.loanAmount = loan;
        this.annualRate = rate;
        this.years = years;
        this.startDate = startDate;
        this.country = country;
    }
    
    
    public void clear() {

    }
    @Override
    public void onLoaded() {
        JTable table = this.getTable();
        // Registers the alignment renderer for columns whose class is Object.
        table.setDefaultRenderer(Object.class, this.cellRenderer);
    }
}

/*
 * Builds a month-by-month loan amortization schedule as rows of formatted text. setLoanParameters
 * stores principal, annual percent rate, term, first payment date and country; loadRows then
 * computes a fixed annuity payment, and for each month splits it into interest on the running
 * balance and principal, reducing the balance. The country picks the monthly rate: nominal divided
 * by twelve for United-States, otherwise an effective monthly rate from semi-annual compounding.
 */
package com.drarara.ui.analysis.amortizationtable;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.DataTableModel;
import com.drarara.utils.MoneyUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public final class AmortizationTablePanel extends BaseTable {

  private static final int LOAN_AMOUNT_COLUMN = 2;
  private static final int PRINCIPAL_COLUMN = 3;
  private static final int INTEREST_COLUMN = 4;
  private static final int BALANCE_COLUMN = 5;

  private static final String[] columnNames =
    {"Month", "Year", "Loan Amount", "Principal Paid", "Interest Paid", "Loan Balance"};


  private double principal;
  private double annualRate; // percent
  private int years;
  private Calendar startDate;
  private String country;

  private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");
  private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

  private DefaultTableCellRenderer cellRenderer =
    new javax.swing.table.DefaultTableCellRenderer() {
      @Override
      public final java.awt.Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column) {
        DefaultTableCellRenderer defaultRenderer =
          (DefaultTableCellRenderer)super.getTableCellRendererComponent(
            table,
            value,
            isSelected,
            hasFocus,
            row,
            column);


        // Month and year columns are left-aligned; the money columns from index 2 on are
        // right-aligned.
        if (column < LOAN_AMOUNT_COLUMN) {
          defaultRenderer.setHorizontalAlignment(SwingConstants.LEFT);
        } else {
          defaultRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return defaultRenderer;
      }
    };


  public AmortizationTablePanel() {
    super("2612051142am");
    setVisible(true);
  }

  @Override
  public final SortableTableModel createTableModel(
    Object[][] data,
    Object[] columnNames) {
    return new SortableTableModel(new DataTableModel(data, columnNames)) {
      public final Class getColumnClass(int col) {
        return String.class;
      }

      protected final ComparatorContext getColumnComparatorContext(int col) {
        if (col == LOAN_AMOUNT_COLUMN || col == PRINCIPAL_COLUMN
          || col == INTEREST_COLUMN || col == BALANCE_COLUMN) {
          return AMOUNT_COMPARATOR;
        } else {
          return STRING_COMPARATOR;
        }
      }
    };
  }

  @Override
  public final void onRowDoubleClicked() {
  }

  @Override
  public final Object[][] loadRows() {
    // With years still 0, as before any parameters are set, the loop builds no rows.
    int numberOfAmortizationRows = years*12;
    double monthlyPayment = monthlyPayment();
    String monthlyPaymentFormat = MoneyUtils.formatAmount(monthlyPayment);
    double loanBalance = principal;
    String[][] data = new String[numberOfAmortizationRows][];

    for (int i = 0; i < numberOfAmortizationRows; i++) {
      double interest = interestFor(loanBalance);
      // difference returns its second argument minus its first, so this is payment minus interest;
      // with 100000 at 6% US over 30 years the first month is 599.55 - 500.00 = 99.55 of
      // principal.
      double principalPaid = difference(interest, monthlyPayment);


      loanBalance = loanBalance - principalPaid;

      String monthlyInterestFormat = MoneyUtils.formatAmount(interest);
      String principalPaidFormat = MoneyUtils.formatAmount(principalPaid);
      String loanBalanceFormat = MoneyUtils.formatAmount(loanBalance);

      // No negative loan balance
      if (loanBalanceFormat.startsWith("-")) {
        // Floating-point drift can leave the final balance a tiny negative amount; dropping the
        // leading minus shows it unsigned.
        loanBalanceFormat =
         loanBalanceFormat.substring(1, loanBalanceFormat.length());
      }

      // startDate is advanced in place after each row, so the Calendar given to setLoanParameters
      // ends one month past the last payment; a fresh one is needed before reloading.
      String month = monthFormat.format(startDate.getTime());
      String year = yearFormat.format(startDate.getTime());
      startDate.add(Calendar.MONTH, 1);

      // The Loan Amount column holds the same monthly payment on every row.
      String[] rowData =
        {month, year, monthlyPaymentFormat, principalPaidFormat,
         monthlyInterestFormat, loanBalanceFormat};
      data[i] = rowData;
    }
    return data;
  }

  private static double difference(double a, double b) {
    return b - a;
  }

  private double interestFor(double balance) {
    return balance * monthlyRate();
  }

  private double monthlyPayment() {
    int months = 12 * years;
    // Annuity formula P*r / (1 - (1+r)^-n): for 100000 at 6% US, r = 0.005 and n = 360 give about
    // 599.55 a month.
    double pmt = principal * monthlyRate();
    pmt = pmt / (1 - Math.pow((1 + monthlyRate()), -months));

    return pmt;
  }

  private double monthlyRate() {
    double rate;
    if ("United-States".equals(country)) {
      // Percent divided by 100 and by 12: 6 gives 0.005.
      rate = annualRate / 1200.0;

    } else {
      // semi-annual compounding converted to an effective monthly rate
      rate = 1200.0 *
        (Math.pow((1 + (annualRate / 200.0)),
          (1 / 6d)) - 1);
      // Multiplying by 1200 and dividing again cancels, leaving (1 + a/200)^(1/6) - 1; 6% gives
      // about 0.0049386, slightly below the US 0.005.
      rate = rate / 1200.0;
    }

    return rate;
  }

  @Override
  public final Object[] getColumnNames() {
    return columnNames;
  }

  @Override
  public final boolean isSortingEnabled() {
    return true;
  }

  @Override
  public final void setColumnWidths() {
    setColumnWidth(0, 100);
    setColumnWidth(1, 30);
    setColumnWidth(2, 50);
    setColumnWidth(3, 50);
    setColumnWidth(4, 50);
    setColumnWidth(5, 100);
  }

  protected final void setLoanParameters(double principal, double rate, int years, Calendar startDate, String country) {
    this.principal = principal;
    this.annualRate = rate;
    this.years = years;
    this.startDate = startDate;
    this.country = country;
  }

  @Override
  public final void configureTable() {
    getTable().setDefaultRenderer(Object.class, cellRenderer);
  }
}

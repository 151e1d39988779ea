/*
 * Turns accounting entries from AccountEntryDao into Swing TableModel objects for reports. Each
 * report method runs one AccountEntryDao query for an id and/or date range, either directly or
 * through a one-line alias. It passes the resulting Vector to a private row builder, which fills
 * an Object[][] in the Vector's order and wraps it in a specific table model class. Most builders
 * look up a Category for each entry through CategoryDao and format the amount columns with
 * formatAmount or parseAmountWithPrefix, prepending a sign ("-" or "") to expense or type-0
 * amounts. A query failure propagates as AccessException, while a failure during row building is
 * logged, shown in a dialog and turned into an empty model. No fields exist, so calls share no
 * state and can run in any order.
 */
package com.drarara.sql.reports;

import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.Tax;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.reports.tablemodels.BuildingLedgerSubtotalTableModel;
import com.drarara.sql.reports.tablemodels.CategorySubtotalTableModel;
import com.drarara.sql.reports.tablemodels.DualSubtotalTableModel;
import com.drarara.sql.reports.tablemodels.GroupSubtotalTableModel;
import com.drarara.sql.reports.tablemodels.OwnershipAdjustedTableModel;
import com.drarara.sql.reports.tablemodels.OwnershipCategoryTableModel;
import com.drarara.sql.reports.tablemodels.PaymentTotalsTableModel;
import com.drarara.sql.reports.tablemodels.PaymentsTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.DebugLog;
import com.drarara.utils.EntityNameLookup;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.TableModel;

public class AccountingReportTables
{
    /**
     * Builds a six-column row per Transaction: due date, paid date, description, then billed, paid
     * and balance amounts formatted by formatAmountByType with a "-" prefix. It picks the prefix
     * from the entry's own transaction type number rather than a Category lookup, so it makes no
     * CategoryDao call and has no AccessException handler. An empty Vector gives a zero-row
     * PaymentsTableModel.
     */
    private static TableModel buildAccountModel(Vector entryVector) 
    {
        // One slot per entry; each inner array is created inside the loop, so no row is left null
        // once the loop finishes.
        Object[][] values = new Object[entryVector.size()][];
    
        for (int i = 0; i < entryVector.size(); i++)
        {
            // Every element must be a Transaction; an element of another class makes this cast
            // throw ClassCastException and abandons the whole build.
            Transaction entry = (Transaction) entryVector.elementAt(i);
            values[i] = new Object[6];
            values[i][0] = entry.getDueDateText();
            values[i][1] = entry.getDatePaidText();
            values[i][2] = entry.getDescription();
            // Example: a type-0 entry with billed text "125.00" becomes formatMoney("-125.00"),
            // and any other type becomes formatMoney("125.00"); empty text gives "0.00" and "NSF"
            // comes back unchanged.
            values[i][3] = formatAmountByType(entry.getBilledAmountText(),
                                              entry.getTransactionType(),
                                              "-");
            values[i][4] = formatAmountByType(entry.getPaidAmountText(),
                                              entry.getTransactionType(),
                                              "-");
            // The balance goes through the same formatter and the same prefix rule, so all three
            // amount columns of a row share one sign convention.
            values[i][5] = formatAmountByType(entry.getBalance(),
                                              entry.getTransactionType(),
                                              "-");
        }
    
        return new PaymentsTableModel(values);
    }

    /**
     * Category rows with "-" placed before expense amounts ahead of formatting.
     */
    private static TableModel categoryModelDashed(Vector entryVector) 
    {
        return AccountingReportTables.categoryModelWithSeparator(entryVector, 
                                                          "-");
    }

    /**
     * Category rows with an empty sign, which reduces the expense branch of formatAmount to
     * formatMoney(amount), so expense and income amounts look alike.
     */
    private static TableModel categoryModel(Vector entryVector) 
    {
        return AccountingReportTables.categoryModelWithSeparator(entryVector, "");
    }

    /**
     * Building-name detail rows with an empty sign, so expense amounts are formatted exactly as
     * stored.
     */
    private static TableModel detailModel(Vector entryVector) 
    {
        return AccountingReportTables.detailModelWithSeparator(entryVector, "");
    }

    /**
     * Building-name detail rows with "-" placed before expense amounts.
     */
    private static TableModel detailModelDashed(Vector entryVector) 
    {
        return AccountingReportTables.detailModelWithSeparator(entryVector, 
                                                        "-");
    }

    /**
     * Builds eight-column rows for BuildingLedgerSubtotalTableModel: building name, due date, paid
     * date, description, the Category object itself, then billed, paid and balance amounts. The
     * Category is fetched once per row, so an N-entry Vector costs N lookups, and that same
     * Category decides whether textSeparator is placed in front of each amount.
     */
    private static TableModel detailModelWithSeparator(Vector entryVector, 
                                                String textSeparator) 
    {
        Object[][] values = new Object[entryVector.size()][];
    
        try
        {
            for (int i = 0; i < entryVector.size(); i++)
            {
                Transaction entry = (Transaction) entryVector.elementAt(i);
                // The lookup key is the entry's getCheckNumber() value; the returned Category
                // fills column 4 and is handed to every amount formatter for this row.
                Category type = CategoryDao.findCategory(entry.getCheckNumber());
                values[i] = new Object[8];

                // Column 0 names the building from the building id, unlike
                // categoryModelWithSeparator, which shows a unit name from the association id.
                values[i][0] = EntityNameLookup.buildingName(entry.getBuildingId());
                values[i][1] = entry.getDueDateText();
                values[i][2] = entry.getDatePaidText();
                values[i][3] = entry.getDescription(); 
                values[i][4] = type;

                // Example with textSeparator "-": an expense Category and billed "40.00" gives
                // formatMoney("-40.00"); a non-expense Category gives formatMoney("40.00")
                // whatever the separator.
                values[i][5] = formatAmountWithPrefix(entry.getBilledAmountText(), 
                                                      type,
                                                      textSeparator);
                       
                values[i][6] = formatAmountWithPrefix(entry.getPaidAmountText(), 
                                                      type,
                                                      textSeparator);
                       
                values[i][7] = formatAmountWithPrefix(entry.getBalance(), 
                                                       type,
                                                       textSeparator);
            }
        
            // Reached only when every row is built; rows keep the input Vector's order.
            return new BuildingLedgerSubtotalTableModel(values);
        }
        catch (AccessException e)
        {
            // An AccessException from any row's lookup discards the rows already built. The error
            // is logged and a dialog is shown, and an empty model of the same class is returned,
            // so the caller still gets a table instead of an exception.
            DebugLog.logException(e);
            MessageDialogs.showDatabaseLoadError();
            return new BuildingLedgerSubtotalTableModel(new Object[][]{});
        }
    }

    /**
     * Same eight-column layout and formatting as detailModelWithSeparator, but column 0 holds the
     * unit name looked up from the association id, and the rows go into a GroupSubtotalTableModel.
     */
    private static TableModel categoryModelWithSeparator(Vector entryVector, String textSeparator) 
    {
        Object[][] values = new Object[entryVector.size()][];
    
        try
        {
            for (int i = 0; i < entryVector.size(); i++)
            {
                Transaction entry = (Transaction) entryVector.elementAt(i);
                // One CategoryDao lookup per entry; the result drives both column 4 and the
                // expense sign on the three amount columns.
                Category type = CategoryDao.findCategory(entry.getCheckNumber());
                values[i] = new Object[8];

                values[i][0] = EntityNameLookup.unitName(entry.getAssociationId());
                values[i][1] = entry.getDueDateText();
                values[i][2] = entry.getDatePaidText();
                values[i][3] = entry.getDescription(); 
                values[i][4] = type;

                values[i][5] = formatAmount(entry.getBilledAmountText(),
                                            type,
                                            textSeparator);
                values[i][6] = formatAmount(entry.getPaidAmountText(),
                                            type,
                                            textSeparator);
                values[i][7] = formatAmount(entry.getBalance(),
                                            type,
                                            textSeparator);
            }
        
            return new GroupSubtotalTableModel(values);
        }
        catch (AccessException e)
        {
            // Same failure path as the other builders: the partial rows are dropped and an empty
            // GroupSubtotalTableModel comes back instead of the exception.
            DebugLog.logException(e);
            MessageDialogs.showDatabaseLoadError();
            return new GroupSubtotalTableModel(new Object[][]{});
        }
    }

    /**
     * Builds seven-column rows with no building or unit name: due date, paid date, description,
     * Category, then billed, paid and balance amounts, wrapped in PaymentTotalsTableModel. Most
     * period, tenant, vendor and landlord reports below use this builder through summaryModel or
     * summaryModelDashed.
     */
    private static TableModel summaryModelWithSeparator(Vector entryVector,
                                                 String textSeparator) 
    {
        Object[][] values = new Object[entryVector.size()][];
    
        try
        {
            for (int i = 0; i < entryVector.size(); i++)
            {
                Transaction entry = (Transaction) entryVector.elementAt(i);
                // The Category found here fills column 3 and decides for formatAmount whether
                // textSeparator is prepended to each amount.
                Category type = CategoryDao.findCategory(entry.getCheckNumber());
                values[i] = new Object[7];

                values[i][0] = entry.getDueDateText();
                values[i][1] = entry.getDatePaidText();
                values[i][2] = entry.getDescription();
                values[i][3] = type;
                values[i][4] = formatAmount(entry.getBilledAmountText(),
                                                            type,
                                                            textSeparator);
                values[i][5] = formatAmount(entry.getPaidAmountText(),
                                                            type,
                                                            textSeparator);
                values[i][6] = formatAmount(entry.getBalance(),
                                                            type,
                                                            textSeparator);
            }
        
            return new PaymentTotalsTableModel(values);
        }
        catch (AccessException e)
        {
            // Lookup failure mid-loop: log, show the database load dialog, and return an empty
            // PaymentTotalsTableModel rather than throwing.
            DebugLog.logException(e);
            MessageDialogs.showDatabaseLoadError();
            return new PaymentTotalsTableModel(new Object[][]{});
        }
    }

    /**
     * Array counterpart of summaryModelWithSeparator. It takes a Transaction[] so no cast is
     * needed, and it wraps each formatted amount string in an NsfAwareNumber before storing it,
     * giving the same seven-column PaymentTotalsTableModel layout.
     */
    private static TableModel arrayModelWithSeparator(Transaction[] entryVector,
                                                String textSeparator) 
    {
        Object[][] values = new Object[entryVector.length][];
    
        try
        {
            for (int i = 0; i < entryVector.length; i++)
            {
                Transaction entry = entryVector[i];
                Category type = CategoryDao.findCategory(entry.getCheckNumber());
                values[i] = new Object[7];

                // Columns are assigned out of index order here; each slot is written once and
                // independently, so the order does not change the row.
                values[i][1] = entry.getDatePaidText();
                values[i][0] = entry.getDueDateText();
                values[i][2] = entry.getDescription();
                values[i][3] = type;
                // formatAmount runs first, so the NsfAwareNumber constructor receives "NSF",
                // "0.00" for empty text, or the formatMoney result.
                values[i][5] = new com.jrefinery.report.types.NsfAwareNumber(formatAmount(entry.getPaidAmountText(),
                                                             type,
                                                             textSeparator));
                values[i][4] = new com.jrefinery.report.types.NsfAwareNumber(formatAmount(entry.getBilledAmountText(),
                                                             type,
                                                             textSeparator));
                values[i][6] = new com.jrefinery.report.types.NsfAwareNumber(formatAmount(entry.getBalance(),
                                                             type,
                                                             textSeparator));
            }
        
            return new PaymentTotalsTableModel(values);
        }
        catch (AccessException e)
        {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseLoadError();
            return new PaymentTotalsTableModel(new Object[][]{});
        }
    }

    /**
     * Same seven columns and formatting as summaryModelWithSeparator, but wrapped in a
     * CategorySubtotalTableModel; the category list and total reports use this builder.
     */
    private static TableModel listModelWithSeparator(Vector vector, 
                                              String textSeparator) 
    {
        Object[][] values = new Object[vector.size()][];
    
        try
        {
            for (int i = 0; i < vector.size(); i++)
            {
                Transaction entry = (Transaction) vector.elementAt(i);
                // Per-row category lookup; its expense flag selects whether textSeparator goes in
                // front of the three amounts.
                Category type = CategoryDao.findCategory(entry.getCheckNumber());
                values[i] = new Object[7];
                values[i][0] = entry.getDueDateText();
                values[i][1] = entry.getDatePaidText();
                values[i][2] = entry.getDescription();
                values[i][3] = type;                         
                values[i][4] = formatAmount(entry.getBilledAmountText(),
                                            type,
                                            textSeparator);
                values[i][5] = formatAmount(entry.getPaidAmountText(),
                                            type,
                                            textSeparator);
                values[i][6] = formatAmount(entry.getBalance(),
                                            type,
                                            textSeparator);
            }
        
            return new CategorySubtotalTableModel(values);
        }
        catch (AccessException e)
        {
            // Failure handling as in the other builders: the partial rows are discarded and an
            // empty CategorySubtotalTableModel is returned.
            DebugLog.logException(e);
            MessageDialogs.showDatabaseLoadError();
            return new CategorySubtotalTableModel(new Object[][]{});
        }
    }

    /**
     * Payment rows from Tax entries, with "-" placed before type-0 amounts before they are parsed.
     */
    private static TableModel paymentModelDashed(Vector entryVector) 
    {
        return AccountingReportTables.paymentModelWithSeparator(entryVector,
                                                         "-");
    }

    /**
     * Payment rows from Tax entries with no prefix, so type-0 and other amounts parse the same
     * way.
     */
    private static TableModel paymentModel(Vector entryVector) 
    {
        return AccountingReportTables.paymentModelWithSeparator(entryVector,
                                                         "");
    }

    /**
     * Builds seven-column rows from Tax entries for OwnershipAdjustedTableModel: paid date,
     * description, Category, display name, paid amount, percent and tax amount. Unlike the
     * Transaction builders, the two amount columns hold Double values from parseAmountWithPrefix,
     * keyed on the Category's numeric getType(), and the percent is stored exactly as getPercent
     * returns it.
     */
    private static TableModel paymentModelWithSeparator(Vector vector, 
                                                 String prefix) 
    {
        Object[][] values = new Object[vector.size()][];
    
        try
        {
            for (int i = 0; i < vector.size(); i++)
            {
                // Every element must be a Tax; an element of another class makes this cast throw
                // ClassCastException.
                Tax entry = (Tax) vector.elementAt(i);
                Category type = CategoryDao.findCategory(entry.getCheckNumber());                        
                values[i] = new Object[7];
                values[i][0] = entry.getDatePaidText();
                values[i][1] = entry.getDescription();
                values[i][2] = type;
                values[i][3] = entry.getDisplayName();
                // Example with prefix "-": a Category of type 0 and paid text "300.00" parse as
                // parseMoney("-300.00"), and empty paid text of type 0 gives 0.0.
                values[i][4] = AccountingReportTables.parseAmountWithPrefix(entry.getPaidAmountText(), 
                                                                     type.getType(), 
                                                                     prefix);
                values[i][5] = entry.getPercent();
                // The tax amount uses the same Category type and prefix as the paid amount, so
                // both Double columns in a row follow one sign rule.
                values[i][6] = AccountingReportTables.parseAmountWithPrefix(entry.getTaxAmount(),
                                                                          type.getType(),
                                                                          prefix);
            }
        
            return new OwnershipAdjustedTableModel(values);
        }
        catch (AccessException e)
        {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseLoadError();
            return new OwnershipAdjustedTableModel(new Object[][]{});
        }
    }

    /**
     * Ledger rows from Tax entries, with no prefix, built into an OwnershipCategoryTableModel.
     */
    private static TableModel ledgerModel(Vector vector) 
    {
        return AccountingReportTables.paymentModelWithFill(vector, "");
    }

    /**
     * Ledger rows from Tax entries, with "-" prefixed to type-0 amounts.
     */
    private static TableModel ledgerModelDashed(Vector vector) 
    {
        return AccountingReportTables.paymentModelWithFill(vector, "-");
    }

    /**
     * Split-ledger rows, with "-" prefixed to type-0 amounts, built into a DualSubtotalTableModel.
     */
    private static TableModel ledgerSplitModelDashed(Vector vector) 
    {
        return AccountingReportTables.ledgerSplitModelWithSeparator(vector, "-");
    }

    /**
     * Split-ledger rows with no prefix on any amount.
     */
    private static TableModel ledgerSplitModel(Vector vector) 
    {
        return AccountingReportTables.ledgerSplitModelWithSeparator(vector, "");
    }

    /**
     * Same Tax-entry row layout as paymentModelWithSeparator, with seven columns and Double
     * amounts; only the wrapping model differs, a DualSubtotalTableModel here.
     */
    private static TableModel ledgerSplitModelWithSeparator(Vector vector, String prefix) 
    {
        Object[][] values = new Object[vector.size()][];
    
        try
        {
            for (int i = 0; i < vector.size(); i++)
            {
                Tax entry = (Tax) vector.elementAt(i);
                Category type = CategoryDao.findCategory(entry.getCheckNumber());                        
                values[i] = new Object[7];
                values[i][0] = entry.getDatePaidText();
                values[i][1] = entry.getDescription();
                values[i][2] = type;
                values[i][3] = entry.getDisplayName();
                values[i][4] = AccountingReportTables.parseAmountWithPrefix(entry.getPaidAmountText(), 
                                                                     type.getType(), 
                                                                     prefix);
                values[i][5] = entry.getPercent();
                values[i][6] = AccountingReportTables.parseAmountWithPrefix(entry.getTaxAmount(),
                                                                            type.getType(),
                                                                            prefix);
            }
        
            return new DualSubtotalTableModel(values);
        }
        catch (AccessException e)
        {
            // A lookup failure yields an empty DualSubtotalTableModel after logging and the
            // dialog.
            DebugLog.logException(e);
            MessageDialogs.showDatabaseLoadError();
            return new DualSubtotalTableModel(new Object[][]{});
        }
    }

    /**
     * Same Tax-entry row layout once more, wrapped in OwnershipCategoryTableModel; the ledger
     * report methods reach it through ledgerModel and ledgerModelDashed.
     */
    private static TableModel paymentModelWithFill(Vector vector, 
                                            String prefix) 
    {
        Object[][] values = new Object[vector.size()][];
    
        try
        {
            for (int i = 0; i < vector.size(); i++)
            {
                Tax entry = (Tax) vector.elementAt(i);
                Category type = CategoryDao.findCategory(entry.getCheckNumber());                        
                values[i] = new Object[7];
                values[i][0] = entry.getDatePaidText();
                values[i][1] = entry.getDescription();
                values[i][2] = type;
                values[i][3] = entry.getDisplayName();
                values[i][4] = AccountingReportTables.parseAmountWithPrefix(entry.getPaidAmountText(), 
                                                                     type.getType(), 
                                                                     prefix);
                values[i][5] = entry.getPercent();
                values[i][6] = AccountingReportTables.parseAmountWithPrefix(entry.getTaxAmount(),
                                                                          type.getType(),
                                                                          prefix);
            }
        
            return new OwnershipCategoryTableModel(values);
        }
        catch (AccessException e)
        {
            // Failure path: log, show the dialog, return an empty OwnershipCategoryTableModel.
            DebugLog.logException(e);
            MessageDialogs.showDatabaseLoadError();
            return new OwnershipCategoryTableModel(new Object[][]{});
        }
    }

    /**
     * Category-subtotal rows with "-" before expense amounts.
     */
    private static TableModel listModelDashed(Vector vector) 
    {
        return AccountingReportTables.listModelWithSeparator(vector, "-");
    }

    /**
     * Category-subtotal rows with expense amounts left as stored.
     */
    private static TableModel listModel(Vector vector) 
    {
        return AccountingReportTables.listModelWithSeparator(vector, "");
    }

    /**
     * Payment-total rows with "-" before expense amounts.
     */
    private static TableModel summaryModelDashed(Vector vector) 
    {
        return AccountingReportTables.summaryModelWithSeparator(vector, "-");
    }

    /**
     * Array input, with "-" before expense amounts.
     */
    private static TableModel arrayModelDashed(Transaction[] transactionArray) 
    {
        return AccountingReportTables.arrayModelWithSeparator(transactionArray,
                                                       "-");
    }

    /**
     * Payment-total rows with expense amounts left as stored.
     */
    private static TableModel summaryModel(Vector vector) 
    {
        return AccountingReportTables.summaryModelWithSeparator(vector, "");
    }

    /**
     * Formats only the entry's paid amount, with "-" in front when the Category is an expense.
     */
    private static String formatEntryAmount(Transaction entry, Category type) 
    {
        return AccountingReportTables.formatEntryField(entry, type, "-");
    }

    /**
     * Formats only the paid amount, with a caller-chosen prefix for expense categories.
     */
    private static String formatEntryAmountWithPrefix(Transaction entry, 
                                               Category type, 
                                               String prefix) 
    {
        return AccountingReportTables.formatEntryField(entry, 
                                                       type, 
                                                       prefix);
    }

    /**
     * Shared body of the two entry formatters: it reads getPaidAmountText only, never the billed
     * amount or balance.
     */
    private static String formatEntryField(Transaction entry, Category type, String prefix) 
    {
        return formatAmount(entry.getPaidAmountText(), type, prefix);
    }

    /**
     * Passes straight through to formatAmount, so the detail builder's output is the same as
     * calling formatAmount directly.
     */
    private static String formatAmountWithPrefix(String amount, 
                                          Category type, 
                                          String prefix) 
    {
        return formatAmount(amount, type, prefix);
    }

    /**
     * Returns display text for one amount. "NSF" is returned unchanged before any other test, and
     * empty text gives "0.00" without touching the Category. Otherwise the Category must be
     * non-null, because isExpense is called on it. Example: sign "-" with an expense Category and
     * "75.10" gives formatMoney("-75.10"), while sign "" or a non-expense Category gives
     * formatMoney("75.10").
     */
    public static String formatAmount(String amount, Category type, String sign) 
    {
        if ("NSF".equals(amount))
        {
            return "NSF";
        }
                                                        
        if (StringUtils.isEmpty(amount))
        {
            return "0.00";
        }
            
        // expense amounts get the sign prepended before formatting
        if (type.isExpense())
        {
            return MoneyUtils.formatMoney(sign + amount); 
        }
                
        return MoneyUtils.formatMoney(amount);
    }

    /**
     * Integer-type counterpart of formatAmount, used by buildAccountModel. The empty test comes
     * before the "NSF" test, which gives the same results because "NSF" is never empty, and only
     * type 0 takes the prefix. Example: type 0, prefix "-" and "18.00" give formatMoney("-18.00"),
     * while type 1 gives formatMoney("18.00").
     */
    public static String formatAmountByType(String amount, int type, String prefix) 
    {
        if (StringUtils.isEmpty(amount))
        {
            return "0.00";
        }
            
        if ("NSF".equals(amount))
        {
            return "NSF";
        }
            
        // type 0 amounts get the prefix prepended before formatting
        if (type == 0)
        {
            return MoneyUtils.formatMoney(prefix + amount);
        }
        
        return MoneyUtils.formatMoney(amount);
    }

    /**
     * Parses an amount to a Double for the Tax-entry builders. For type 0, empty text gives 0.0
     * and other text is parsed with the prefix in front, e.g. "-" with "50.00" gives
     * parseMoney("-50.00"). Any other type hands the text to parseMoney unchanged, with no prefix
     * and no empty test, so parseMoney alone decides what empty text becomes.
     */
    private static Double parseAmountWithPrefix(String amount, 
                                      int type, 
                                      String prefix) 
    { 
        if (type == 0)
        {
            if (!StringUtils.isEmpty(amount))
            {
                return new Double(MoneyUtils.parseMoney(prefix + amount));
            }
            else
            {
                return new Double(0);
            }
        }
    
        return new Double(MoneyUtils.parseMoney(amount));
    }

    /**
     * Parses an amount to a Double, negating type-0 amounts with a fixed "-" instead of a caller
     * prefix; empty text gives 0.0 for every type.
     */
    private static Double parseSignedAmount(String amount, int type) 
    {
        if (StringUtils.isEmpty(amount))
        {
            return new Double(0.0);
        }

        if (type == 0)
        {
            Double d = new Double(MoneyUtils.parseMoney("-" + amount));

            // avoid showing a negative zero
            if (d.compareTo(new Double(-0.0)) ==  0)
            {
                return new Double(0.0);
            }
        
            return d;
        }
        else
        {
            return new Double(MoneyUtils.parseMoney(amount));    
        }
    }

    /**
     * Rows for one account id across all dates via buildAccountModel; a failed query throws
     * AccessException to the caller, and buildAccountModel itself has no handler.
     */
    public static TableModel accountReport(int id) throws AccessException 
    {
        Vector entries = AccountEntryDao.getEntriesByCategory(id);
        return AccountingReportTables.buildAccountModel(entries);
    }

    /**
     * Same as accountReport, but limited to the start and end dates passed to the DAO.
     */
    public static TableModel accountReportByDates(int id, Date startDate, Date endDate) 
    throws AccessException 
    {
        Vector entries = AccountEntryDao.getEntriesByCategory(id, startDate, endDate);
        return AccountingReportTables.buildAccountModel(entries);
    }

    /**
     * Every entry in the period, queried with an empty clause string and shown as payment totals
     * with "-" before expense amounts.
     */
    public static TableModel summaryReport(Date startDate, Date endDate)
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getEntriesInPeriodWithClause(startDate,
                                                                          endDate,
                                                                          "");
        return AccountingReportTables.summaryModelDashed(entryVector);
    }

    /**
     * Looks up entries by building id, start date text and Category, then shows them as
     * category-subtotal rows with expense amounts left as stored.
     */
    public static TableModel categoryReport(String buildingId, 
                                     String startDate, 
                                     Category type) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.findEntries(buildingId,
                                                          startDate,
                                                          type);
        // the list's entries are plain Transactions, not the Tax entries ledgerModel reads
        return AccountingReportTables.listModel(entryVector);
    }

    /**
     * Income entries for the period as payment-total rows with "-" before expense amounts.
     */
    public static TableModel summaryReportAll(Date startDate, Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getIncomeEntries(startDate,
                                                        endDate);
        return AccountingReportTables.summaryModelDashed(entryVector);
    }

    /**
     * Expense entries for the period as payment-total rows; the empty sign leaves their amounts as
     * stored.
     */
    public static TableModel ledgerReport(Date startDate, Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getExpenseEntries(startDate,
                                                         endDate);
        return AccountingReportTables.summaryModel(entryVector);
    }

    /**
     * Entries from getExpenseEntriesByTenant for the id and period, shown as payment-total rows
     * with no sign.
     */
    public static TableModel ledgerReportByAccount(int id, Date startDate, Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getExpenseEntriesByTenant(id,
                                                                   startDate,
                                                                   endDate);
        return AccountingReportTables.summaryModel(entryVector);        
    }

    /**
     * Entries from getExpenseEntriesByBuilding, shown as unit-name group rows with amounts as
     * stored.
     */
    public static TableModel paymentReport(int id, Date startDate, Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getExpenseEntriesByBuilding(id,
                                                                     startDate,
                                                                     endDate);
        return AccountingReportTables.categoryModel(entryVector);
    }

    /**
     * Entries from getIncomeEntriesByBuilding, shown as unit-name group rows with "-" before
     * expense amounts.
     */
    public static TableModel dashedCategoryReport(int id, Date startDate, 
                                           Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getIncomeEntriesByBuilding(id,
                                                                  startDate,
                                                                  endDate);
        return AccountingReportTables.categoryModelDashed(entryVector);
    }

    /**
     * Same unit-name dashed rows as dashedCategoryReport, but fed by getEntriesByBuilding, so only
     * the DAO filter differs.
     */
    public static TableModel dashedCategoryReportAlt(int id, Date startDate, 
                                           Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getEntriesByBuilding(id,
                                                                  startDate,
                                                                  endDate);
        return AccountingReportTables.categoryModelDashed(entryVector);
    }

    /**
     * Entries from getEntriesWithBuildingInfo, shown as building-name ledger rows with "-" before
     * expense amounts.
     */
    public static TableModel detailReport(int id, Date startDate, Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getEntriesWithBuildingInfo(id,
                                                                     startDate,
                                                                     endDate);
        return AccountingReportTables.detailModelDashed(entryVector);
    }

    /**
     * Entries from getIncomeEntriesByLandlordBuildings, with the same dashed building-name rows as
     * detailReport.
     */
    public static TableModel detailReportAlt(int id, Date startDate, Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getIncomeEntriesByLandlordBuildings(id,
                                                                           startDate,
                                                                           endDate);
        return AccountingReportTables.detailModelDashed(entryVector);
    }

    /**
     * Entries from getExpenseEntriesByLandlordBuildings, shown as building-name rows with amounts
     * as stored.
     */
    public static TableModel listReport(int id, Date startDate, Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getExpenseEntriesByLandlordBuildings(id,
                                                                            startDate,
                                                                            endDate);
        return AccountingReportTables.detailModel(entryVector);
    }

    /**
     * Tax entries from getLandlordEntriesSortedByName, shown as ownership-adjusted rows with "-"
     * on type-0 amounts; the row order is the order the DAO returned.
     */
    public static TableModel paymentListReport(int id, 
                                        Date startDate, 
                                        Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getLandlordEntriesSortedByName(id,
                                                                      startDate,
                                                                      endDate);
        return AccountingReportTables.paymentModelDashed(entryVector);
    }

    /**
     * Tax entries from getLandlordEntriesSortedByC, shown as dual-subtotal rows with "-" on type-0
     * amounts.
     */
    public static TableModel summaryListReport(int id, 
                                        Date startDate, 
                                        Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getLandlordEntriesSortedByC(id,
                                                                   startDate,
                                                                   endDate);
        return AccountingReportTables.ledgerSplitModelDashed(entryVector);
    }

    /**
     * Same rows as summaryListReport, built from getLandlordEntriesSortedByCAscending, so only the
     * input order differs.
     */
    public static TableModel summaryListReportAlt(int id, 
                                        Date startDate, 
                                        Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getLandlordEntriesSortedByCAscending(id,
                                                                            startDate,
                                                                            endDate);
        return AccountingReportTables.ledgerSplitModelDashed(entryVector);
    }

    /** 001's report name for ledgerSplitReport. */
    public static TableModel getExpensesByBuildingForLandlord(int id, Date startDate, Date endDate) throws AccessException
    {
        return ledgerSplitReport(id, startDate, endDate);
    }

    /**
     * Tax entries from getLandlordEntriesSortedByCDescending, shown as dual-subtotal rows with no
     * prefix on type-0 amounts, unlike the dashed summaryListReport pair.
     */
    public static TableModel ledgerSplitReport(int id, 
                                        Date startDate, 
                                        Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getLandlordEntriesSortedByCDescending(id,
                                                                             startDate,
                                                                             endDate);
        return AccountingReportTables.ledgerSplitModel(entryVector);
    }

    /**
     * Entries from getEntriesByLandlordBuildings, shown as payment-total rows with "-" before
     * expense amounts.
     */
    public static TableModel summaryByAccountReport(int id, 
                                              Date startDate, 
                                              Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getEntriesByLandlordBuildings(id,
                                                                     startDate,
                                                                     endDate);
        return AccountingReportTables.summaryModelDashed(entryVector);
    }

    /**
     * Tax entries from getType1EntriesByLandlord, shown as ownership-adjusted rows; the "-" prefix
     * reaches only rows whose Category type is 0.
     */
    public static TableModel paymentDetailReport(int id, 
                                           Date startDate, 
                                           Date endDate) 
    throws AccessException
    {
        Vector entryVector = AccountEntryDao.getType1EntriesByLandlord(id, 
                                                                 startDate, 
                                                                 endDate);
        return AccountingReportTables.paymentModelDashed(entryVector);
    }

    /**
     * Tax entries from getType0EntriesByLandlord, shown as ownership-adjusted rows with no prefix,
     * so the parsed amounts keep their stored sign.
     */
    public static TableModel categoryDetailReport(int id, 
                                           Date startDate, 
                                           Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getType0EntriesByLandlord(id, 
                                                                 startDate, 
                                                                 endDate);
        return AccountingReportTables.paymentModel(entryVector);
    }

    /**
     * Entries from getIncomeEntriesByLandlord, shown as payment-total rows with no sign.
     */
    public static TableModel ledgerDetailReport(int id, 
                                         Date startDate, 
                                         Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getIncomeEntriesByLandlord(id, 
                                                                  startDate, 
                                                                  endDate);
        return AccountingReportTables.summaryModel(entryVector);
    }

    /**
     * Entries from getExpenseEntriesByLandlord, with the same unsigned payment-total rows as
     * ledgerDetailReport.
     */
    public static TableModel ledgerDetailReportAlt(int id, 
                                         Date startDate, 
                                         Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getExpenseEntriesByLandlord(id, 
                                                                  startDate, 
                                                                  endDate);
        return AccountingReportTables.summaryModel(entryVector);
    }

    /**
     * Entries from getCategoryListEntries, shown as category-subtotal rows with amounts as stored.
     */
    public static TableModel categoryListReport(int id, 
                                         Date startDate, 
                                         Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getCategoryListEntries(id,
                                                            startDate,
                                                            endDate);
        return AccountingReportTables.listModel(entryVector);
    }

    /** 001's report name for categoryTotalReport. */
    public static TableModel getEntriesForBuildingUnit(int id, Date startDate, Date endDate) throws AccessException
    {
        return categoryTotalReport(id, startDate, endDate);
    }

    /**
     * Entries from getEntriesByUnit, shown as category-subtotal rows with "-" before expense
     * amounts.
     */
    public static TableModel categoryTotalReport(int id, 
                                          Date startDate, 
                                          Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getEntriesByUnit(id,
                                                        startDate,
                                                        endDate);
        return AccountingReportTables.listModelDashed(entryVector);
    }

    /**
     * Entries from getEntriesByBuildingAndLandlord, shown as dashed category-subtotal rows.
     */
    public static TableModel categoryTotalReportAlt(int id, 
                                          Date startDate, 
                                          Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getEntriesByBuildingAndLandlord(id,
                                                                     startDate,
                                                                     endDate);
        return AccountingReportTables.listModelDashed(entryVector);
    }

    /**
     * Entries from getEntriesByVendor, shown as payment-total rows with "-" before expense
     * amounts.
     */
    public static TableModel summaryDetailReport(int id, 
                                          Date startDate, 
                                          Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getEntriesByVendor(id,
                                                          startDate,
                                                          endDate);
        return AccountingReportTables.summaryModelDashed(entryVector);
    }

    /**
     * Entries from getExpenseEntriesByBuilding, shown as unsigned payment-total rows;
     * paymentReport runs the same query into unit-name group rows instead.
     */
    public static TableModel ledgerSummaryReport(int id, 
                                          Date startDate, 
                                          Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getExpenseEntriesByBuilding(id,
                                                               startDate,
                                                               endDate);
        return AccountingReportTables.summaryModel(entryVector);
    }

    /**
     * Entries from getEntriesByLandlordAllCategories, shown as unsigned payment-total rows.
     */
    public static TableModel ledgerSummaryReportAlt(int id, 
                                          Date startDate, 
                                          Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getEntriesByLandlordAllCategories(id,
                                                                         startDate,
                                                                         endDate);
        return AccountingReportTables.summaryModel(entryVector);
    }

    /**
     * Entries from getIncomeEntriesByUnit, shown as dashed payment-total rows.
     */
    public static TableModel summaryDetailReportAlt(int id, 
                                             Date startDate, 
                                             Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getIncomeEntriesByUnit(id,
                                                              startDate,
                                                              endDate);
        return AccountingReportTables.summaryModelDashed(entryVector);
    }

    /** 001's report name for summaryDetailReportOther. */
    public static TableModel getRevenuesForTenant(int id, Date startDate, Date endDate) throws AccessException
    {
        return summaryDetailReportOther(id, startDate, endDate);
    }

    /**
     * Entries from getIncomeEntriesByTenant, shown as dashed payment-total rows.
     */
    public static TableModel summaryDetailReportOther(int id, 
                                               Date startDate, 
                                               Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getIncomeEntriesByTenant(id,
                                                                startDate,
                                                                endDate);
        return AccountingReportTables.summaryModelDashed(entryVector);
    }

    /**
     * Entries from getEntriesByBuilding, shown as dashed payment-total rows.
     */
    public static TableModel summaryDetailReportThird(int id, 
                                               Date startDate, 
                                               Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getEntriesByBuilding(id,
                                                            startDate,
                                                            endDate);
        return AccountingReportTables.summaryModelDashed(entryVector);
    }

    /**
     * Entries from getEntriesByTenant, shown as dashed payment-total rows.
     */
    public static TableModel ledgerTotalReport(int id, 
                                        Date startDate, 
                                        Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getEntriesByTenant(id,
                                                          startDate,
                                                          endDate);
        return AccountingReportTables.summaryModelDashed(entryVector);
    }

    /**
     * Entries from getLandlordEntriesSortedAscending, shown as dashed payment-total rows;
     * categoryTotalReportOther runs the same query into category-subtotal rows.
     */
    public static TableModel ledgerTotalReportAlt(int id, 
                                        Date startDate, 
                                        Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getLandlordEntriesSortedAscending(id, 
                                                                         startDate, 
                                                                         endDate);
        return AccountingReportTables.summaryModelDashed(entryVector);
    }

    /**
     * Entries from getIncomeEntriesByBuilding, shown as dashed payment-total rows;
     * dashedCategoryReport and categoryListReportAlt run the same query into other layouts.
     */
    public static TableModel dashedSummaryReport(int id, 
                                          Date startDate, 
                                          Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getIncomeEntriesByBuilding(id,
                                                                  startDate,
                                                                  endDate);
        return AccountingReportTables.summaryModelDashed(entryVector);
    }

    /**
     * Fetches the whole period as summaryReport does, then sorts the Vector in place with the
     * caller's Comparator, which must accept Transaction elements; the table rows follow that
     * sorted order.
     */
    public static TableModel sortedSummaryReport(Date startDate, 
                                          Date endDate,
                                          Comparator comparator) 
    throws AccessException
    {
        Vector results = AccountEntryDao.getEntriesInPeriodWithClause(startDate,
                                                                      endDate,
                                                                      "");
        // Sorting has to come before the build, because every builder copies the Vector row for
        // row in order. Collections.sort is stable, so entries the comparator treats as equal keep
        // the DAO's order.
        Collections.sort(results, comparator); 
        return AccountingReportTables.summaryModelDashed(results);
    }

    /**
     * The separator argument goes to the DAO as its clause string, not to amount formatting; the
     * amounts still get the fixed "-" from summaryModelDashed.
     */
    public static TableModel summaryReportWithSeparator(Date startDate, 
                                    Date endDate, 
                                    String separator) 
    throws AccessException
    {
        Vector entryVector = AccountEntryDao.getEntriesInPeriodWithClause(startDate,
                                                                          endDate,
                                                                          separator);
        return AccountingReportTables.summaryModelDashed(entryVector);
    }

    /** 001's report name for categoryListReportAlt. */
    public static TableModel getRevenuesForBuilding(int id, Date startDate, Date endDate) throws AccessException
    {
        return categoryListReportAlt(id, startDate, endDate);
    }

    /**
     * Entries from getIncomeEntriesByBuilding, shown as dashed category-subtotal rows.
     */
    public static TableModel categoryListReportAlt(int id, 
                                            Date startDate, 
                                            Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getIncomeEntriesByBuilding(id,
                                                                     startDate,
                                                                     endDate);
        return AccountingReportTables.listModelDashed(entryVector);
    }

    /**
     * Entries from getExpenseEntriesByBuilding, shown as category-subtotal rows with amounts as
     * stored.
     */
    public static TableModel categoryDetailReportAlt(int id, 
                                              Date startDate, 
                                              Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getExpenseEntriesByBuilding(id,
                                                                         startDate,
                                                                         endDate);
        return AccountingReportTables.listModel(entryVector);
    }

    /**
     * Entries from getLandlordEntriesSortedAscending, shown as dashed category-subtotal rows.
     */
    public static TableModel categoryTotalReportOther(int id, 
                                               Date startDate, 
                                               Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getLandlordEntriesSortedAscending(id,
                                                        startDate,
                                                        endDate);
        return AccountingReportTables.listModelDashed(entryVector);
    }

    /** 001's report name for categoryDetailReportThird. */
    public static TableModel getRevenuesForBuildingUnit(int id, Date startDate, Date endDate) throws AccessException
    {
        return categoryDetailReportThird(id, startDate, endDate);
    }

    /**
     * Entries from getIncomeEntriesByUnit, shown as dashed category-subtotal rows.
     */
    public static TableModel categoryDetailReportThird(int id, 
                                                Date startDate, 
                                                Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getIncomeEntriesByUnit(id,
                                                                     startDate,
                                                                     endDate);
        return AccountingReportTables.listModelDashed(entryVector);
    }

    /**
     * Entries from getEntriesByLandlordAllCategories, shown as category-subtotal rows with amounts
     * as stored.
     */
    public static TableModel categorySummaryReport(int id, 
                                            Date startDate, 
                                            Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getEntriesByLandlordAllCategories(id,
                                                                           startDate,
                                                                           endDate);
        return AccountingReportTables.listModel(entryVector);
    }

    /**
     * Entries from getEntriesByBuilding, shown as dashed category-subtotal rows.
     */
    public static TableModel categoryTotalReportThird(int id, 
                                               Date startDate, 
                                               Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getEntriesByBuilding(id,
                                                            startDate,
                                                            endDate);
        return AccountingReportTables.listModelDashed(entryVector);
    }

    /**
     * Tax entries from getLandlordEntriesSorted, shown as ownership-category rows with "-" on
     * type-0 amounts.
     */
    public static TableModel ledgerListReport(int id, 
                                       Date startDate, 
                                       Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getLandlordEntriesSorted(id,
                                                                startDate,
                                                                endDate);
        return AccountingReportTables.ledgerModelDashed(entryVector);
    }

    /**
     * Tax entries from getLandlordLedgerEntries, with the same dashed ownership-category rows as
     * ledgerListReport.
     */
    public static TableModel ledgerListReportAlt(int id, 
                                       Date startDate, 
                                       Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getLandlordLedgerEntries(id,
                                                                         startDate,
                                                                         endDate);
        return AccountingReportTables.ledgerModelDashed(entryVector);
    }

    /** 001's report name for ledgerAccountReport. */
    public static TableModel getExpensesByCategoryForLandlord(int id, Date startDate, Date endDate) throws AccessException
    {
        return ledgerAccountReport(id, startDate, endDate);
    }

    /**
     * Tax entries from getLandlordEntriesSortedDescending, shown as ownership-category rows with
     * no prefix.
     */
    public static TableModel ledgerAccountReport(int id, 
                                          Date startDate, 
                                          Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getLandlordEntriesSortedDescending(id,
                                                                          startDate,
                                                                          endDate);
        return AccountingReportTables.ledgerModel(entryVector);
    }

    /** 001's report name for categoryReportByDates. */
    public static TableModel getAccountingEntries(Date startDate, Date endDate) throws AccessException
    {
        return categoryReportByDates(startDate, endDate);
    }

    /**
     * All category entries in the period from getAllCategoryEntries, shown as dashed
     * category-subtotal rows.
     */
    public static TableModel categoryReportByDates(Date startDate, Date endDate)
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getAllCategoryEntries(startDate,
                                                             endDate);
        return AccountingReportTables.listModelDashed(entryVector);
    }

    /**
     * Income entries for the period, shown as dashed category-subtotal rows; summaryReportAll runs
     * the same query into payment totals.
     */
    public static TableModel categorySummaryByDates(Date startDate, Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getIncomeEntries(startDate,
                                                        endDate);
        return AccountingReportTables.listModelDashed(entryVector);
    }

    /**
     * Expense entries for the period, shown as category-subtotal rows with amounts as stored.
     */
    public static TableModel dashedCategoryByDates(Date startDate, 
                                            Date endDate) 
    throws AccessException 
    {
        Vector entryVector = AccountEntryDao.getExpenseEntries(startDate,
                                                         endDate);
        return AccountingReportTables.listModel(entryVector);
    }
}

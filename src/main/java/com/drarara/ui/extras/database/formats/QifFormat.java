package com.drarara.ui.extras.database.formats;

import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.LockedTransaction;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.exception.LookupException;
import com.drarara.exception.WrappedAppException;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.data.accounting.SuggestedAccountEntryDao;
import com.drarara.utils.DateUtil;
import com.drarara.utils.DebugLog;
import com.drarara.utils.FileUtil;
import com.drarara.utils.MoneyUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads and writes QIF text. Records end with a line holding only "^", and the first character of
 * each line is the field code.
 */
public class QifFormat {

    public static final String DATE_PREFIX     = "D";

    public static final String AMOUNT_PREFIX   = "U";

    public static final String PAYEE_PREFIX    = "P";

    public static final String CATEGORY_PREFIX = "L";

    public static final String MEMO_PREFIX     = "M";

    public QifFormat() {

    }


    /**
     * This method imports the given file. The "D" prefix indicates the date.
     * "U" indicates the amount. "P" indicates the description "L" indicates
     * the category. Transactions are delineated by a line which reads "^"
     * 
     * @param file The file to import
     * @throws WrappedAppException
     */

    public static void importFile(File file) throws WrappedAppException {
        LockedTransaction transactions[];
        int rowCount;
        try {
            String qifFileText = FileUtil.readText(file);
            qifFileText = qifFileText.replace("\r\n", "\n");
            // The "!" type header line is followed directly by the first record's lines, so a
            // "^" line is put after it to make the header a record of its own.
            qifFileText = qifFileText.replaceFirst("^(![^\n]*)\n", "$1\n^\n");
            // Records split only on an LF-delimited "^" line. Trailing empty pieces are dropped by
            // split, so a final "^\n" adds no record.
            String transactionsText[] = qifFileText.split("\n\\^\n");
            // One slot per split record, less one when the first record is a "!" type header, so
            // the array matches the records filled below.
            rowCount = transactionsText.length;
            // a leading "!" type header is not a transaction
            if (qifFileText.startsWith("!")) {
                rowCount--;
            }
            transactions = new LockedTransaction[rowCount];
            int loopCounter = 0;

            // loop through the records, skipping type declarations
            for (int i = 0; i < transactionsText.length; i++) {
                // Records starting with "!" are type declarations and get no slot; loopCounter
                // advances only for real records.
                if (!transactionsText[i].startsWith("!")) {
                    // Start a new transaction
                    StringTokenizer tokenizer = new StringTokenizer(transactionsText[i], "\n");
                    transactions[loopCounter] = new LockedTransaction();
                    // the amount as written, minus sign included, for the new category's type
                    String amountText = "";
                    // Loop through the entries of a transaction, filling out the
                    // new transaction
                    while (tokenizer.hasMoreTokens()) {
                        String line = tokenizer.nextToken();
                        // StringTokenizer never returns empty tokens, so every line has at least
                        // one character and substring(0, 1) cannot fail.
                        String linePrefix = line.substring(0, 1);
                        String lineText = line.substring(1);

                        // Date field
                        if (DATE_PREFIX.equals(linePrefix)) {
                            transactions[loopCounter].setDatePaid(parseDate(lineText));
                        }
                        // Amount field
                        else if (AMOUNT_PREFIX.equals(linePrefix)) {
                            // The amount is stored without its minus sign.
                            transactions[loopCounter].setPaidAmount(cleanAmount(lineText));
                            amountText = lineText;

                        }
                        // Description field
                        else if (PAYEE_PREFIX.equals(linePrefix)) {
                            transactions[loopCounter].setDescription(lineText);
                        }
                        else if (MEMO_PREFIX.equals(linePrefix)) {
                            transactions[loopCounter].setCategory(lineText);

                        } else if (CATEGORY_PREFIX.equals(linePrefix)) {

                            // The amount passed here is whatever "U" line came earlier in the same
                            // record, so a category line before the amount line sees no amount
                            // yet.
                            transactions[loopCounter].setCheckNumber(findOrCreateCategory(lineText, amountText));

                        }

                    }
                    loopCounter++;
                }
            }
            // All records are saved in one call after parsing, so a failure in any record saves
            // none of them.
            SuggestedAccountEntryDao.saveAll(transactions);
        } catch (Exception e) {
            // Any failure, including a bad date, reaches the caller as a WrappedAppException.
            DebugLog.logException(e);
            throw new WrappedAppException("0713041053pm", e);
        }

    }

    /** 003's name for importFile. */
    public static void importQif(File file) throws WrappedAppException {
        importFile(file);
    }

    /**
     * Intuit has a format for entering split transactions, they are in the form
     * of <Category> + .... This method strips off the + ... If there is no
     * " + " after the first character the string will be returned intact.
     * 
     * @param category Retrieved from category field of the qif file.
     * @return String.
     */
    private static String stripSplitSuffix(String category) {
        // A " + " at index 0 is not treated as a split; "Rent + Fees" becomes "Rent".
        boolean flag = category.indexOf(" + ") > 0 ? true : false;
        if (!flag)
            return category;
        else
            return category.substring(0, category.indexOf(" + "));
    }

    /**
     * Returns the id of the category with this name (after split stripping), creating and saving
     * one when the lookup gives -1.
     */
    private static int findOrCreateCategory(String categoryName, String amount) throws AccessException {
        categoryName = stripSplitSuffix(categoryName);
        int category = CategoryDao.getIdByName(categoryName);
        if (category != -1)

            return category;

        Category cat = new Category(categoryName);
        cat.setDescription(categoryName);
        // non-negative amounts create a category of type 1
        if (MoneyUtils.parseAmount(amount) >= 0)
            cat.setType(1);

        CategoryDao.save(cat);
        // The row id is read after save, once the category is stored.
        return cat.getRowId();

    }

    private static String cleanAmount(String amount) {
        // Only the first "-" is removed, so the returned text carries no leading minus sign.
        return MoneyUtils.normalizeAmount(amount).replaceFirst("-", "");
    }

    private static Date parseDate(String dateString) throws LookupException {
        try {
            // The doubled quote is a literal apostrophe, so "07/13'03" matches. A new formatter is
            // built per call because SimpleDateFormat is not thread-safe.
            SimpleDateFormat qifFormat = new SimpleDateFormat("MM/dd''yy");
            Date qifDate = qifFormat.parse(dateString);
            Calendar cal = Calendar.getInstance();
            cal.setTime(qifDate);
            // "yy" already reads "03" as 2003 (within 80 years before and 20 after today), so no
            // years are added.
            qifDate = cal.getTime();
            return qifDate;
        } catch (ParseException e) {
            // Every parse failure is reported with this one message.
            throw new LookupException("1707031240am", "Dates imported must be after Jan 1, 2000");
        }
    }

    /**
     * Writes entries in a Quicken import compatible text format
     * 
     * NOTE: Entries dated before the year 2000 are rejected.
     * 
     * @param startDate first date to export
     * @param endDate last date to export
     * @return The exported entries in a quicken compatible format
     */
    public static String exportTransactions(Date startDate, Date endDate) throws AccessException, LookupException {
        Vector entries = AccountEntryDao.getEntriesInPeriod(startDate, endDate);
        // The "!Type:Cash" header is the leading "!" record that importFile skips.
        StringBuffer sb = new StringBuffer("!Type:Cash\n");
        for (int i = 0; i < entries.size(); i++) {

            Transaction entry = (Transaction) entries.elementAt(i);

            // Entries dated before the year 2000 abort the export
            if (!DateUtil.isYearBefore(entry.getDatePaid(), 2000)) {
                sb.append(new StringBuffer(DATE_PREFIX).append(formatDate(entry)).append("\n").toString());
                sb.append(new StringBuffer(AMOUNT_PREFIX).append(formatAmount(entry)).append("\n").toString());
                sb.append(new StringBuffer(PAYEE_PREFIX).append(entry.getDescription()).append("\n").toString());
                // The memo goes under the "L" prefix, which importFile passes to
                // findOrCreateCategory.
                sb.append(new StringBuffer(CATEGORY_PREFIX).append(entry.getMemo()).append("\n").toString());
                // The "^" line closes the record, matching the "\n^\n" split in importFile.
                sb.append("^\n");
            } else {
                throw new LookupException("1707031240am", "Dates imported must be after Jan 1, 2000");
            }
        }
        return sb.toString();
    }

    /** 003's name for exportTransactions. */
    public static String exportQif(Date startDate, Date endDate) throws AccessException, LookupException {
        return exportTransactions(startDate, endDate);
    }

    private static String formatAmount(Transaction entry) {
        String sign = "";
        // type 0 entries are written as negative amounts
        if (entry.getTransactionType() == 0) {
            sign = "-";
        }
        return new StringBuffer(sign).append(MoneyUtils.normalizeAmount(entry.getPaidAmountText())).toString();
    }

    /**
     * formats a date in the United States format of MM/dd'yy, with an
     * apostrophe (') before the year
     * 
     * @param entry entry to format
     * @return entry date formatted in United States format of MM/dd'yy, with an
     * apostrophe (') before the year
     */
    private static String formatDate(Transaction entry) {

        // Same pattern as parseDate; 13 July 2003 prints as "07/13'03".
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd''yy");
        return sdf.format(entry.getDatePaid());

    }
}

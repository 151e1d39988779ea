/*
 * Builds Swing table models of cash flow from an ordered Vector of Transaction entries fetched
 * from AccountEntryDao. Each run of adjacent entries that share a grouping key is folded into one
 * balance row. The public builders differ only in the query they call and in which fold they use:
 * the two-key summary fold, or the three-key typed fold, whose mode picks the extra key and the
 * model class. Both date keys come from the paid-date text. Only adjacent entries merge, so a key
 * that reappears later starts a new row.
 */
package com.drarara.sql.reports;

import com.drarara.data.accountdata.Transaction;
import com.drarara.data.utils.NameUtils;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByUnitTableModel;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByTenantTableModel;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByBuildingTableModel;
import com.drarara.sql.reports.tablemodels.cashflow.CashflowTableModel;
import com.drarara.sql.reports.tablemodels.cashflow.GroupedCashflowTableModel;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.DateUtils;
import com.drarara.utils.IdListResolver;
import com.drarara.utils.StringUtils;

import java.util.Date;
import java.util.Vector;

import javax.swing.table.TableModel;

public final class CashFlowReportBuilder {
    /**
     * Mode values for buildTypedModel; each one selects the third grouping key and the model class
     * returned.
     */
    public static final int MODE_BUILDING = 0;
    public static final int MODE_PAYEE = 1;
    public static final int MODE_COMMENT = 2;

    /**
     * These five builders hand their query result to buildSummaryModel; selectedType is passed
     * unchanged as the query's first argument.
     */
    public static TableModel buildAllCashFlow(Date begin, Date end) throws AccessException {
        return buildSummaryModel(AccountEntryDao.getEntriesInPeriod(begin, end));
    }

    public static TableModel buildCashFlowForType(int selectedType, Date begin, Date end) throws AccessException {
        return buildSummaryModel(AccountEntryDao.getEntriesByUnit(selectedType, begin, end));
    }

    public static TableModel buildCashFlowByDate(int selectedType, Date begin, Date end) throws AccessException {
        return buildSummaryModel(AccountEntryDao.getEntriesByBuilding(selectedType, begin, end));
    }

    public static TableModel buildCashFlowByUnit(int selectedType, Date begin, Date end) throws AccessException {
        return buildSummaryModel(AccountEntryDao.getEntriesByTenant(selectedType, begin, end));
    }

    public static TableModel buildCashFlowByBuilding(int selectedType, Date begin, Date end) throws AccessException {
        return buildSummaryModel(AccountEntryDao.getEntriesByLandlordBuildings(selectedType, begin, end));
    }

    /**
     * These four builders use buildTypedModel, so the mode passed fixes both the third key and the
     * returned model class.
     */
    public static TableModel buildDetailedCashFlow(Date begin, Date end) throws AccessException {
        return buildTypedModel(AccountEntryDao.getAllBuildingEntries(begin, end), MODE_BUILDING);
    }

    public static TableModel buildCategoryCashFlow(Date begin, Date end) throws AccessException {
        return buildTypedModel(AccountEntryDao.getAllTenantEntries(begin, end), MODE_COMMENT);
    }

    public static TableModel buildSummaryCashFlow(int selectedType, Date begin, Date end) throws AccessException {
        return buildTypedModel(AccountEntryDao.getDetailedEntriesByBuilding(selectedType, begin, end), MODE_PAYEE);
    }

    public static TableModel buildCashFlowTotals(int selectedType, Date begin, Date end) throws AccessException {
        return buildTypedModel(AccountEntryDao.getEntriesWithBuildingInfo(selectedType, begin, end), MODE_BUILDING);
    }

    private static TableModel buildSummaryModel(Vector entries) {
        // Empty input returns a zero-row model here, before the first entry would be read to seed
        // the keys.
        if (entries.size() == 0) {
            return new CashflowTableModel(new String[0][]);
        }

        // Seeding the current keys from the first entry makes the first loop pass take the
        // accumulate branch, so that entry's amount is counted.
        Transaction entry = (Transaction) entries.elementAt(0);
        String currentDay = getCodeSuffix(entry);
        String currentType = getCodePrefix(entry);

        Vector rows = new Vector();
        double balance = 0.0;
        String dayCode = null;
        String typeCode = null;
        // A row is emitted each time the grouping key changes
        for (int i = 0; i < entries.size(); i++) {
            entry = (Transaction) entries.elementAt(i);
            dayCode = getCodeSuffix(entry);
            typeCode = getCodePrefix(entry);
            // Entries that match the open run's key are accumulated: type 1 adds the parsed
            // amount, any other type subtracts it, and amount text equal to NSF is left out.
            if (!"NSF".equals(entry.getAmountCurrencyText()) && dayCode.equals(currentDay) && typeCode.equals(currentType)) {
                if (entry.getTransactionType() == 1) {
                    balance = balance + MoneyUtils.parseAmount(entry.getAmountCurrencyText());
                } else {
                    balance = balance - MoneyUtils.parseAmount(entry.getAmountCurrencyText());
                }
            }

            // A key change closes the open run as [suffix, month name, formatted balance].
            // Example: entries with prefix 01 of +100 (type 1) and -30 (type 2), then one with
            // prefix 02 of +50, give a row for the first month name with 70, and after the loop a
            // row for the second month name with 50.
            if (!dayCode.equals(currentDay) || !typeCode.equals(currentType)) {
                Object[] row = new Object[3];
                // A blank prefix leaves the month cell empty; otherwise the two characters must
                // parse to 1 through 12, so 03 gives index 2 of getMonthNames.
                row[1] = StringUtils.isBlank(currentType) ? "" : DateUtils.getMonthNames()[Integer.parseInt(currentType) - 1];
                row[0] = currentDay;
                row[2] = MoneyUtils.formatAmount(balance);
                rows.add(row);

                // The new run's balance starts from this entry's signed amount, because the
                // accumulate branch above did not count it.
                if (entry.getTransactionType() == 1) {
                    balance = MoneyUtils.parseAmount(entry.getAmountCurrencyText());
                } else {
                    balance = -1 * MoneyUtils.parseAmount(entry.getAmountCurrencyText());
                }

                currentDay = dayCode;
                currentType = typeCode;
            }
        }

        // The last run is still open after the loop; by now dayCode and typeCode equal currentDay
        // and currentType, so either pair yields the same row.
        Object[] row = new Object[3];
        row[1] = StringUtils.isBlank(currentType) ? "" : DateUtils.getMonthNames()[Integer.parseInt(typeCode) - 1];
        row[0] = dayCode;
        row[2] = MoneyUtils.formatAmount(balance);
        rows.add(row);

        Object[][] rowData = new Object[rows.size()][];
        for (int i = 0; i < rows.size(); i++) {
            rowData[i] = (Object[]) rows.elementAt(i);
        }
        return new CashflowTableModel(rowData);
    }

    /**
     * Uses the same run grouping as buildSummaryModel, with a third key taken from mode: MODE_BUILDING
     * the building name (else the extra info), MODE_PAYEE the payee, MODE_COMMENT the comment joined with
     * the tag. Rows are [suffix, month name, info, balance]. Empty input returns a zero-row model
     * whose class depends on mode.
     */
    private static TableModel buildTypedModel(Vector entries, int mode) {
        if (entries.size() == 0) {
            if (mode == MODE_BUILDING) {
                return new CashFlowByBuildingTableModel(new String[0][]);
            } else if (mode == MODE_PAYEE) {
                return new CashFlowByUnitTableModel(new String[0][]);
            } else if (mode == MODE_COMMENT) {
                return new CashFlowByTenantTableModel(new String[0][]);
            } else {
                return new GroupedCashflowTableModel(new String[0][]);
            }
        }

        Transaction entry = (Transaction) entries.elementAt(0);
        // As in the summary fold, the first entry seeds all three keys so that its amount is
        // counted on the first pass.
        String currentDay = getCodeSuffix(entry);
        String currentType = getCodePrefix(entry);
        String currentInfo = null;
        if (mode == MODE_BUILDING) {
            currentInfo = NameUtils.firstNonBlank(entry.getBuildingName(), entry.getExtraInfo());
        } else if (mode == MODE_PAYEE) {
            currentInfo = entry.getPayee();
        } else if (mode == MODE_COMMENT) {
            currentInfo = IdListResolver.joinParts(entry.getComment(), entry.getTag());
        }

        Vector rows = new Vector();
        double balance = 0.0;
        String dayCode = null;
        String typeCode = null;
        String infoCode = null;
        // A row is emitted each time the grouping key changes
        for (int i = 0; i < entries.size(); i++) {
            entry = (Transaction) entries.elementAt(i);
            dayCode = getCodeSuffix(entry);
            typeCode = getCodePrefix(entry);
            // This rule must match the seeding rule above; any difference would make the first
            // entry look like a key change and emit a leading row with a zero balance.
            if (mode == MODE_BUILDING) {
                infoCode = NameUtils.firstNonBlank(entry.getBuildingName(), entry.getExtraInfo());
            } else if (mode == MODE_PAYEE) {
                infoCode = entry.getPayee();
            } else if (mode == MODE_COMMENT) {
                infoCode = IdListResolver.joinParts(entry.getComment(), entry.getTag());
            }

            // A run now also requires the third key to match, so a change in building, payee or
            // comment alone closes the row.
            if (!"NSF".equals(entry.getAmountCurrencyText()) && dayCode.equals(currentDay) && typeCode.equals(currentType) && infoCode.equals(currentInfo)) {
                if (entry.getTransactionType() == 1) {
                    balance = balance + MoneyUtils.parseAmount(entry.getAmountCurrencyText());
                } else {
                    balance = balance - MoneyUtils.parseAmount(entry.getAmountCurrencyText());
                }
            }

            // Closed rows are [suffix, month name, info, formatted balance], and the month cell
            // follows the same blank and 1-12 rule as the summary fold.
            if (!dayCode.equals(currentDay) || !typeCode.equals(currentType) || !infoCode.equals(currentInfo)) {
                Object[] row = new Object[4];
                row[1] = StringUtils.isBlank(currentType) ? "" : DateUtils.getMonthNames()[Integer.parseInt(currentType) - 1];
                row[0] = currentDay;
                row[3] = MoneyUtils.formatAmount(balance);
                row[2] = currentInfo;
                rows.add(row);

                if (entry.getTransactionType() == 1) {
                    balance = MoneyUtils.parseAmount(entry.getAmountCurrencyText());
                } else {
                    balance = -1 * MoneyUtils.parseAmount(entry.getAmountCurrencyText());
                }

                currentDay = dayCode;
                currentType = typeCode;
                currentInfo = infoCode;
            }
        }

        // The final open run is written with the loop's last keys, which match the current ones at
        // this point.
        Object[] row = new Object[4];
        row[1] = StringUtils.isBlank(currentType) ? "" : DateUtils.getMonthNames()[Integer.parseInt(currentType) - 1];
        row[0] = dayCode;
        row[3] = MoneyUtils.formatAmount(balance);
        row[2] = infoCode;
        rows.add(row);

        Object[][] rowData = new Object[rows.size()][];
        for (int i = 0; i < rows.size(); i++) {
            rowData[i] = (Object[]) rows.elementAt(i);
        }
        // The class is chosen by mode; MODE_PAYEE rows go into CashFlowByUnitTableModel.
        if (mode == MODE_BUILDING) {
            return new CashFlowByBuildingTableModel(rowData);
        } else if (mode == MODE_PAYEE) {
            return new CashFlowByUnitTableModel(rowData);
        } else if (mode == MODE_COMMENT) {
            return new CashFlowByTenantTableModel(rowData);
        } else {
            return new GroupedCashflowTableModel(rowData);
        }
    }

    /**
     * The grouping prefix is the first two characters of the paid-date text, or an empty string
     * when that text is blank; this groups such entries together and leaves their month cell
     * empty.
     */
    private static String getCodePrefix(Transaction entry) {
        return StringUtils.isBlank(entry.getDatePaidText()) ? "" : entry.getDatePaidText().substring(0, 2);
    }

    /**
     * The grouping suffix is the paid-date text from index 6 to its end, so a ten-character text
     * yields its last four characters; blank text gives an empty string.
     */
    private static String getCodeSuffix(Transaction entry) {
        return StringUtils.isBlank(entry.getDatePaidText()) ? "" : entry.getDatePaidText().substring(6);
    }
}

/*
 * Builds cash flow report table models from account records read through AccountEntryDao for a
 * date range, most finders also taking a landlord id. Each public builder picks a finder and hands
 * the records on. buildSubtotalModel turns them into year, month and net amount rows in a
 * CashflowYearModel. buildGroupedModel adds a grouping name column and picks the model class from
 * the group constant. Both fold adjacent records that share a key into one row, adding amounts of
 * category type 1 and subtracting all others, so a key that returns after a different one starts a
 * new row.
 */
package com.drarara.sql.reports;

import com.drarara.data.accountdata.AccountRecord;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByUnitTableModel;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByBuildingTableModel;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByTenantTableModel;
import com.drarara.sql.reports.tablemodels.cashflow.CashflowGroupedModel;
import com.drarara.sql.reports.tablemodels.cashflow.CashflowYearModel;
import com.drarara.utils.DateUtil;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * Static method loaders for report table models.
 * <p/>
 * The cashflow tables are grouped differently depending upon the displayed columns.
 */
public final class AccountingReports {

  /**
   * The group constants choose both the record field used as the grouping key and the model class
   * in buildGroupedModel; GROUP_BY_CATEGORY keys on the building name.
   */
  public static final int GROUP_BY_CATEGORY = 0;
  public static final int GROUP_BY_UNIT = 1;
  public static final int GROUP_BY_TENANT = 2;

  /**
   * Net amount per year and month for every record in the date range, with no grouping column.
   */
  public static TableModel buildLedgerModel(Date dateFrom, Date dateTo) throws AccessException {
    Vector entries = AccountEntryDao.findByDates(dateFrom, dateTo);
    return buildSubtotalModel(entries);
  }

  /**
   * This and the next three builders pass the id and dates to their finder and fold the result
   * into plain year and month rows.
   */
  public static TableModel buildGroupedLedgerModel(int landlordId, Date dateFrom,
                                                   Date dateTo) throws AccessException {
    Vector entries = AccountEntryDao.findByUnitAndDates(landlordId, dateFrom, dateTo);
    return buildSubtotalModel(entries);
  }

  public static TableModel buildGroupedBalanceModel(int landlordId, Date dateFrom,
                                                    Date dateTo) throws AccessException {
    Vector entries = AccountEntryDao.findByBuildingAndDates(landlordId, dateFrom, dateTo);
    return buildSubtotalModel(entries);
  }

  public static TableModel buildGroupedTotalsModel(int landlordId, Date dateFrom,
                                                   Date dateTo) throws AccessException {
    Vector entries = AccountEntryDao.findByTenantAndDates(landlordId, dateFrom, dateTo);
    return buildSubtotalModel(entries);
  }

  public static TableModel buildGroupedSummaryModel(int landlordId, Date dateFrom,
                                                    Date dateTo) throws AccessException {
    Vector entries = AccountEntryDao.findLandlordEntriesDefault(landlordId, dateFrom, dateTo);
    return buildSubtotalModel(entries);
  }

  /**
   * In the grouped builders, each finder's records are folded with the grouping key given here,
   * and the order the records come back in decides which of them merge.
   */
  public static TableModel buildDueModel(Date dateFrom, Date dateTo) throws AccessException {
    Vector entries = AccountEntryDao.findBuildingEntriesSorted(dateFrom, dateTo);
    return buildGroupedModel(entries, GROUP_BY_CATEGORY);
  }

  public static TableModel buildPaymentModel(Date dateFrom, Date dateTo) throws AccessException {
    Vector entries = AccountEntryDao.findUnitEntriesSorted(dateFrom, dateTo);
    return buildGroupedModel(entries, GROUP_BY_TENANT);
  }

  public static TableModel buildRentModel(int landlordId, Date dateFrom, Date dateTo) throws AccessException {
    Vector entries = AccountEntryDao.findUnitEntriesSortedByDate(landlordId, dateFrom, dateTo);
    return buildGroupedModel(entries, GROUP_BY_UNIT);
  }

  /**
   * Builds a grouped table model of the entries for the specified id and dates.
   *
   * @return report table model
   */
  public static TableModel buildUnitModel(int landlordId, Date dateFrom,
                                          Date dateTo) throws AccessException {
    Vector entries = AccountEntryDao.loadLandlordEntries(landlordId, dateFrom, dateTo);
    return buildGroupedModel(entries, GROUP_BY_CATEGORY);
  }

  /**
   * Returns rows of {year, month name, formatted net}; an empty vector gives a CashflowYearModel
   * with no rows. Take records Jan 100 (type 1), Jan 30 (other type) and Feb 50 (type 1) in one
   * year. The first two leave runVal at 70. The Feb record emits the January row with 70 and
   * restarts at 50, and the closing row gives February with 50.
   */
  private static TableModel buildSubtotalModel(Vector entries) {
    TableModel model;

    if (entries.size() == 0) {
      model = new CashflowYearModel(new String[0][]);

    } else {
      double runVal;
      AccountRecord current;
      // The first record seeds the current key, so the first pass accumulates rather than emitting
      // an empty row.
      AccountRecord firstRecord = (AccountRecord) entries.elementAt(0);
      String currentYear = getYearPart(firstRecord);
      String currentMonth = getMonthPart(firstRecord);

      String year = null;
      String month = null;
      Object[] newRow;
      Vector rows = new Vector();

      runVal = 0.0d;
      for (int i = 0; i < entries.size(); i++) {
        current = (AccountRecord) entries.elementAt(i);
        year = getYearPart(current);
        month = getMonthPart(current);

        // Records whose formatted amount is the text NSF add nothing to the running value here.
        if (!"NSF".equals(current.getFormattedAmount())) {

          // only add records that fall in the current year and month
          if (year.equals(currentYear)) {
            if (month.equals(currentMonth)) {
              if (current.getCategory().getType() == 1) {
                runVal += MoneyUtils.parse(current.getFormattedAmount());
              } else {
                runVal -= MoneyUtils.parse(current.getFormattedAmount());
              }
            }
          }
        }

        // A new key closes the current group: its row is stored, and the running value restarts
        // from the record that opened the new group, signed by category type. This step follows
        // the accumulation, which only adds when the key is unchanged, so each record is counted
        // once either way.
        if (!year.equals(currentYear) || !month.equals(currentMonth)) {
          newRow = new Object[3];
          // Month text "03" becomes index 2 of DateUtil.getMonthNames(); a blank month, from a
          // record without a paid date, shows as an empty name.
          newRow[1] = StringUtils.isBlank(currentMonth) ? "" : DateUtil.getMonthNames()[Integer.parseInt(currentMonth) - 1];
          newRow[0] = currentYear;
          newRow[2] = MoneyUtils.format(runVal);
          rows.add(newRow);

          if (current.getCategory().getType() == 1) {
            runVal = MoneyUtils.parse(current.getFormattedAmount());
          } else {
            runVal = -1d * MoneyUtils.parse(current.getFormattedAmount());
          }

          currentYear = year;
          currentMonth = month;
        }
      }

      // add the total row of the last group
      newRow = new Object[3];
      // The loop never emits the group it ends inside, so that row is added here; by this point
      // year and month equal the current key.
      newRow[1] = StringUtils.isBlank(currentMonth) ? "" : DateUtil.getMonthNames()[Integer.parseInt(month) - 1];
      newRow[0] = year;
      newRow[2] = MoneyUtils.format(runVal);
      rows.add(newRow);

      // Copies the rows into the array form the model constructor takes.
      Object[][] data = new Object[rows.size()][];
      for (int i = 0; i < rows.size(); i++) {
        data[i] = (Object[]) rows.elementAt(i);
      }
      model = new CashflowYearModel(data);
    }

    return model;
  }

  /**
   * Builds a grouped table model of account records.
   */
  private static TableModel buildGroupedModel(Vector entries, int groupType) {
    TableModel model;

    // With no records, an empty model of the class matching groupType is returned; values other
    // than the three constants give CashflowGroupedModel.
    if (entries.size() == 0) {
      if (groupType == GROUP_BY_CATEGORY) {
        model = new CashFlowByBuildingTableModel(new String[0][]);
      } else if (groupType == GROUP_BY_UNIT) {
        model = new CashFlowByUnitTableModel(new String[0][]);
      } else if (groupType == GROUP_BY_TENANT) {
        model = new CashFlowByTenantTableModel(new String[0][]);
      } else {
        model = new CashflowGroupedModel(new String[0][]);
      }

    } else {
      double runVal;
      AccountRecord current;
      AccountRecord firstRecord = (AccountRecord) entries.elementAt(0);
      String currentYear = getYearPart(firstRecord);
      String currentMonth = getMonthPart(firstRecord);
      String currentGrouping = null;

      // Unit and tenant grouping use the unit name and the tenant's full name. The first record's
      // key seeds the comparison, as the year and month do.
      if (groupType == GROUP_BY_CATEGORY) {
        currentGrouping = firstRecord.getBuilding().getName();
      } else if (groupType == GROUP_BY_UNIT) {
        currentGrouping = firstRecord.getUnit().getName();
      } else if (groupType == GROUP_BY_TENANT) {
        currentGrouping = firstRecord.getTenant().getFullName();
      }

      Vector rows = new Vector();
      runVal = 0.0d;
      String year = null;
      String month = null;
      String grouping = null;
      Object[] newRow;

      for (int i = 0; i < entries.size(); i++) {
        current = (AccountRecord) entries.elementAt(i);
        year = getYearPart(current);
        month = getMonthPart(current);

        if (groupType == GROUP_BY_CATEGORY) {
          grouping = current.getBuilding().getName();
        } else if (groupType == GROUP_BY_UNIT) {
          grouping = current.getUnit().getName();
        } else if (groupType == GROUP_BY_TENANT) {
          grouping = current.getTenant().getFullName();
        }

        // Same rule as the ungrouped fold, with the grouping name as a third part of the key; two
        // records of one month but different buildings produce two rows.
        if (!"NSF".equals(current.getFormattedAmount())) {

          // only add records that fall in the current year, month and grouping
          if (year.equals(currentYear)
              && month.equals(currentMonth)
              && grouping.equals(currentGrouping)) {

            if (current.getCategory().getType() == 1) {
              runVal += MoneyUtils.parse(current.getFormattedAmount());
            } else {
              runVal -= MoneyUtils.parse(current.getFormattedAmount());
            }
          }
        }

        // Rows come out as {year, month name, grouping, formatted net}, the layout the model
        // classes are built from.
        if (!year.equals(currentYear) || !month.equals(currentMonth) || !grouping.equals(currentGrouping)) {
          newRow = new Object[4];
          newRow[1] = StringUtils.isBlank(currentMonth) ? "" : DateUtil.getMonthNames()[Integer.parseInt(currentMonth) - 1];
          newRow[0] = currentYear;
          newRow[3] = MoneyUtils.format(runVal);
          newRow[2] = currentGrouping;
          rows.add(newRow);

          if (current.getCategory().getType() == 1) {
            runVal = MoneyUtils.parse(current.getFormattedAmount());
          } else {
            runVal = -1d * MoneyUtils.parse(current.getFormattedAmount());
          }

          currentYear = year;
          currentMonth = month;
          currentGrouping = grouping;
        }
      }

      // add the total row of the last group
      newRow = new Object[4];
      newRow[1] = StringUtils.isBlank(currentMonth) ? "" : DateUtil.getMonthNames()[Integer.parseInt(month) - 1];
      newRow[0] = year;
      newRow[3] = MoneyUtils.format(runVal);
      newRow[2] = grouping;
      rows.add(newRow);

      Object[][] data = new Object[rows.size()][];
      for (int i = 0; i < rows.size(); i++) {
        data[i] = (Object[]) rows.elementAt(i);
      }
      // The filled rows go to the same class the empty case would have chosen.
      if (groupType == GROUP_BY_CATEGORY) {
        model = new CashFlowByBuildingTableModel(data);
      } else if (groupType == GROUP_BY_UNIT) {
        model = new CashFlowByUnitTableModel(data);
      } else if (groupType == GROUP_BY_TENANT) {
        model = new CashFlowByTenantTableModel(data);
      } else {
        model = new CashflowGroupedModel(data);
      }
    }

    return model;
  }

  /**
   * Returns the month portion of the account record.
   */
  private static String getMonthPart(AccountRecord rec) {
    // Both date helpers return an empty string for a blank paid date, so undated records share one
    // key.
    if (StringUtils.isBlank(rec.getFormattedDatePaid())) {
      return "";
    }
    // Reads the first two characters, the month in a month-first text such as MM/DD/YYYY.
    return rec.getFormattedDatePaid().substring(0, 2);
  }

  /**
   * Returns the year portion of the account record.
   */
  private static String getYearPart(AccountRecord rec) {
    if (StringUtils.isBlank(rec.getFormattedDatePaid())) {
      return "";
    }
    // Takes everything from index 6 on, which is YYYY in that same form.
    return rec.getFormattedDatePaid().substring(6);
  }

}

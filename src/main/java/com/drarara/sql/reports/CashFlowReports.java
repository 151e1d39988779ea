package com.drarara.sql.reports;

import java.util.Date;
import java.util.Vector;

import javax.swing.table.TableModel;

import com.drarara.data.accountdata.Transaction;
import com.drarara.data.utils.NameUtils;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByBuildingTableModel;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByTenantTableModel;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByUnitTableModel;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowGroupedTableModel;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowYearlyTableModel;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.ObjectListLoader;
import com.drarara.utils.StringUtils;
import com.drarara.utils.DateUtil;

/**
 * Builds cash flow tables that total paid amounts per year and month, optionally split by a group
 * name.
 */
public class CashFlowReports {
	/**
	 * The group type selects both the group name taken from each transaction and the table model
	 * returned.
	 */
	public static final int GROUP_BY_PERIOD   = 0;
	public static final int GROUP_BY_UNIT     = 1;
	public static final int GROUP_BY_TENANT   = 2;

	public static TableModel getCashFlowReport(Date startDate, Date endDate) throws AccessException {
		return buildCashFlowTable( AccountEntryDao.getEntriesInPeriod(startDate, endDate) );
	}

	public static TableModel getUnitCashFlowReport(int unitId, Date startDate, Date endDate) throws AccessException {
		return buildCashFlowTable( AccountEntryDao.getEntriesByUnit(unitId, startDate, endDate) );
	}

	public static TableModel getPeriodCashFlowReport(int buildingId, Date startDate, Date endDate) 
	throws AccessException {
		return buildCashFlowTable( 
			AccountEntryDao.getEntriesByBuilding(buildingId, startDate, endDate) );
	}

	public static TableModel getTenantCashFlowReport(int tenantId, Date startDate, Date endDate)
	throws AccessException {
		return buildCashFlowTable( 
			AccountEntryDao.getEntriesByTenant(tenantId, startDate, endDate));
	}

	public static TableModel getBuildingCashFlowReport(int landlordId, Date startDate, Date endDate)
	throws AccessException {
		return buildCashFlowTable( 
			AccountEntryDao.getEntriesByLandlordBuildings(landlordId, startDate, endDate) );
	}

	public static TableModel getTotalsCashFlowReport(Date startDate, Date endDate) throws AccessException {
		return buildGroupedCashFlowTable( 
			AccountEntryDao.getAllBuildingEntries(startDate, endDate), 
			GROUP_BY_PERIOD );
	}

	public static TableModel getSummaryCashFlowReport(Date startDate, Date endDate) 
	throws AccessException {
		return buildGroupedCashFlowTable( 
			AccountEntryDao.getAllTenantEntries(startDate, endDate), 
			GROUP_BY_TENANT );
	}

	public static TableModel getGroupedCashFlowReport(int landlordId, Date startDate, Date endDate)
	throws AccessException {
		return buildGroupedCashFlowTable( 
		 AccountEntryDao.getDetailedEntriesByBuilding(landlordId, startDate, endDate),
			GROUP_BY_UNIT);
	}

	public static TableModel getDetailCashFlowReport(int landlordId, Date startDate, Date endDate) 
	throws AccessException {
		return buildGroupedCashFlowTable( 
		 AccountEntryDao.getEntriesWithBuildingInfo(landlordId, startDate, endDate),	GROUP_BY_PERIOD );
	}

	/**
	 * Rows are {year, month name, formatted total}. Entries of one year and month must be
	 * adjacent, or a bin that reappears later produces a second row. Empty input gives an empty
	 * table.
	 */
	public static TableModel buildCashFlowTable(Vector transactions) {
		// handle special cases
		if ( transactions.size() == 0 ) {
			return new CashFlowYearlyTableModel(new String[0][]);
		}

		// initialize the values of the return values table
		Vector rows = new Vector();
		double periodTotal = 0;
		// The first entry seeds the current bin, so the loop's first pass adds it rather than
		// closing a bin.
		Transaction transaction = (Transaction)transactions.elementAt(0);
		String minorCode = getMinorCode(transaction);
		String majorCode = getMajorCode(transaction);

		// actual calculation of the totals for minors and majors
		String newMinorCode = null;
		String newMajorCode = null;
		for (int i = 0; i < transactions.size(); i++) {
			// extract the entitiy at index i of the transaction vector
			transaction = (Transaction)transactions.elementAt(i);
			// get the minor and major codes from the transaction
			newMinorCode = getMinorCode(transaction);
			newMajorCode = getMajorCode(transaction);

			// NSF entries never change a total, but their date can still close the current bin.
			if ("NSF".equals(transaction.getPaidAmountText())) {
				// transaction has an unacceptable payment type, do nothing
			} else if (newMinorCode.equals(minorCode) && newMajorCode.equals(majorCode)) {
			 // we are still in the same minor and major bin, so keep adding up
				if (transaction.getTransactionType() == 1) {
					// Type 1 adds the amount and any other type subtracts it; e.g. type 1 of
					// 100.00 then type 2 of 30.00 gives 70.00.
					periodTotal += MoneyUtils.parseMoney(transaction.getPaidAmountText());
				} else {
					periodTotal -= MoneyUtils.parseMoney(transaction.getPaidAmountText());
				}
			}
			// The add above skipped this entry because its codes differ, so here it starts the new
			// bin instead.
			if (!newMinorCode.equals(minorCode) || !newMajorCode.equals(majorCode)) {
			// we have reached a new minor or major bin so close off the old bin
				Object[] monthTotal = new Object[3];
				// Entries with no paid date fall in a bin with an empty year and month.
				if ( StringUtils.isBlank(majorCode) ) {
					monthTotal[1] = "";
				} else {
					// Major code "01" to "12" maps to month name index 0 to 11; a non-numeric code
					// makes Integer.parseInt throw.
					monthTotal[1] = DateUtil.getMonthNames()[Integer.parseInt(majorCode)-1];
				}
				monthTotal[0] = minorCode;
				monthTotal[2] = MoneyUtils.formatMoney(periodTotal);
				rows.add( monthTotal );
				// reset the values for the new bin
				periodTotal = 0;
				// A new bin opened by an NSF entry starts at zero.
				if (!"NSF".equals(transaction.getPaidAmountText())) {
					if (transaction.getTransactionType() == 1) {
						periodTotal = MoneyUtils.parseMoney(transaction.getPaidAmountText());
					} else {
						periodTotal = -MoneyUtils.parseMoney(transaction.getPaidAmountText());
					}
				}
				minorCode = newMinorCode;
				majorCode = newMajorCode;
			}
		}
		// special handling for last month
		Object[] monthTotal = new Object[3];
		// The loop only closes a bin when the next one starts, so the last bin is written here;
		// non-empty input always yields at least one row.
		if ( StringUtils.isBlank(majorCode) ) {
			monthTotal[1] = "";
		} else {
			monthTotal[1] = DateUtil.getMonthNames()[Integer.parseInt(majorCode)-1];
		}
		monthTotal[0] = minorCode;
		monthTotal[2] = MoneyUtils.formatMoney(periodTotal);
		rows.add( monthTotal );
		
		Object[][] rtn = new Object[rows.size()][];
		for (int i = 0; i < rows.size(); i++) {
			rtn[i] = (Object[])rows.elementAt(i);
		}

		return new CashFlowYearlyTableModel( rtn );
	}

	/**
	Builds a cash flow report with one total per year, month and group name.

	@param listing The list of transactions to calculate the cash flow over
	@param groupType Set to GROUP_BY_PERIOD, GROUP_BY_UNIT or GROUP_BY_TENANT
	@return A table model of the grouped cash flow report.
	*/
	public static TableModel buildGroupedCashFlowTable(Vector listing, int groupType) {
		// handle special cases
		if ( listing.size() == 0 ) {
			if (groupType == GROUP_BY_PERIOD) return new CashFlowByBuildingTableModel(new String[0][]);
			if (groupType == GROUP_BY_UNIT) return new CashFlowByUnitTableModel(new String[0][]);
			if (groupType == GROUP_BY_TENANT) return new CashFlowByTenantTableModel(new String[0][]);
			// Any other group type falls back to the generic grouped model.
			return new CashFlowGroupedTableModel(new String[0][]);
		}

		// initialize the values of the return values table
		Vector rows = new Vector();
		double periodTotal = 0;
		Transaction transaction = (Transaction)listing.elementAt(0);
		String minorCode = getMinorCode(transaction);
		String majorCode = getMajorCode(transaction);
		String groupName = null;

		// Group name per type: building name or else extra info, payee, or comment and tag joined
		// with a comma.
		if (groupType == GROUP_BY_PERIOD) groupName = NameUtils.firstNonEmpty(transaction.getBuildingName(), transaction.getExtraInfo()); 
		if (groupType == GROUP_BY_UNIT) groupName = transaction.getPayee();
		if (groupType == GROUP_BY_TENANT) groupName = ObjectListLoader.joinWithComma(transaction.getComment(), transaction.getTag());

		// actual calculation of the totals for minors and majors
		String newMinorCode = null;
		String newMajorCode = null;
		// Starting testName equal to groupName keeps the first entry in the first bin.
		String testName = groupName;
		for (int i = 0; i < listing.size(); i++) {
			// extract the entitiy at index i of the listings vector
			transaction = (Transaction)listing.elementAt(i);
			// get the minor and major codes from the transaction
			newMinorCode = getMinorCode(transaction);
			newMajorCode = getMajorCode(transaction);
			if (groupType == GROUP_BY_PERIOD) testName = NameUtils.firstNonEmpty(
				transaction.getBuildingName(), transaction.getExtraInfo());
			if (groupType == GROUP_BY_UNIT) testName = transaction.getPayee();
			if (groupType == GROUP_BY_TENANT) testName = ObjectListLoader.joinWithComma(transaction.getComment(), transaction.getTag());

			if ("NSF".equals(transaction.getPaidAmountText())) {
				// transaction has an unacceptable payment type, do nothing
			} else if (newMinorCode.equals(minorCode) && newMajorCode.equals(majorCode) && testName.equals(groupName)) {
			 // we are still in the same minor, major and group bin, so keep adding up
				if (transaction.getTransactionType() == 1) {
					periodTotal += MoneyUtils.parseMoney(transaction.getPaidAmountText());
				} else {
					periodTotal -= MoneyUtils.parseMoney(transaction.getPaidAmountText());
				}
			}
			// A change of group name also closes the bin within the same year and month; e.g. two
			// buildings in one month give two rows of {year, month name, group name, total}.
			if (!newMinorCode.equals(minorCode) || !newMajorCode.equals(majorCode) ||
				 !testName.equals(groupName)) {
			// we have reached a new minor or major bin so close off the old bin
				Object[] monthTotal = new Object[4];
				if ( StringUtils.isBlank(majorCode) ) {
					monthTotal[1] = "";
				} else {
					monthTotal[1] = DateUtil.getMonthNames()[Integer.parseInt(majorCode)-1];
				}
				monthTotal[0] = minorCode;
				monthTotal[3] = MoneyUtils.formatMoney(periodTotal);
				// Column 2 holds the group name of the bin being closed, not of the current entry.
				monthTotal[2] = groupName;
				rows.add( monthTotal );
				// reset the values for the new bin
				periodTotal = 0;
				if (!"NSF".equals(transaction.getPaidAmountText())) {
					if (transaction.getTransactionType() == 1) {
						periodTotal = MoneyUtils.parseMoney(transaction.getPaidAmountText());
					} else {
						periodTotal = -MoneyUtils.parseMoney(transaction.getPaidAmountText());
					}
				}
				minorCode = newMinorCode;
				majorCode = newMajorCode;
				// The group name moves on with the codes, so the new bin is labeled by its first
				// entry.
				groupName = testName;
			}
		}
		// special handling for last month
		Object[] monthTotal = new Object[4];
		// The last bin is written after the loop, as in buildCashFlowTable.
		if ( StringUtils.isBlank(majorCode) ) {
			monthTotal[1] = "";
		} else {
			monthTotal[1] = DateUtil.getMonthNames()[Integer.parseInt(majorCode)-1];
		}
		monthTotal[0] = minorCode;
		monthTotal[3] = MoneyUtils.formatMoney(periodTotal);
		monthTotal[2] = groupName;
		rows.add( monthTotal );
		
		Object[][] rtn = new Object[rows.size()][];
		for (int i = 0; i < rows.size(); i++) {
			rtn[i] = (Object[])rows.elementAt(i);
		}

		// Non-empty GROUP_BY_UNIT output uses the unit model.
		if (groupType == GROUP_BY_PERIOD) return new CashFlowByBuildingTableModel( rtn );
		if (groupType == GROUP_BY_UNIT) return new CashFlowByUnitTableModel( rtn );
		if (groupType == GROUP_BY_TENANT) return new CashFlowByTenantTableModel( rtn );
		return new CashFlowGroupedTableModel( rtn );
	}

	/**
	 * Major code is the first two characters of the paid date text, e.g. "03/15/2004" gives "03";
	 * blank text gives "".
	 */
	private static String getMajorCode(Transaction transaction) {
		String rtn = null;
		if ( StringUtils.isBlank(transaction.getDatePaidText()) ) {
			rtn = "";
		} else {
			rtn = transaction.getDatePaidText().substring(0,2);	
		}
		return(rtn);
	}

	/**
	 * Minor code is everything from index 6, e.g. "03/15/2004" gives "2004"; non-blank text
	 * shorter than 6 characters throws StringIndexOutOfBoundsException.
	 */
	private static String getMinorCode(Transaction transaction) {
		String rtn = null;
		if ( StringUtils.isBlank(transaction.getDatePaidText()) ) {
			rtn = "";
		} else {
			rtn = transaction.getDatePaidText().substring(6);
		}
		return (rtn);
	}
}

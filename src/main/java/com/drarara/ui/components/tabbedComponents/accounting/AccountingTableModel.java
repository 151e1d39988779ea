/*
 * Builds table rows from the entries Vector, keeping only entries that pass three filters (date
 * paid within a range around today, transaction type and category), then appends a totals row.
 * loadData sorts entries in place, fills filteredEntries alongside the rows and fetches color
 * codes; onLoaded hands filteredEntries and those codes to the renderer, so it must follow
 * loadData. The filter values are plain fields set by the filter panel and read on the next
 * loadData.
 */
package com.drarara.ui.components.tabbedComponents.accounting;

import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.Tag;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.data.accounting.ColorCodeDao;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.accounting.accountingList.AccountingListConstants;
import com.drarara.ui.accounting.renderers.EntryTableCellRenderer;
import com.drarara.ui.components.common.comparators.accounting.AccountNumberComparator;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.utils.DateUtil;
import com.drarara.utils.MoneyUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JTable;

/**
 * Table of account entries, filtered by date range, accounting type and category,
 * with a totals row at the end.
 */

public class AccountingTableModel extends TabbedDataComponent {
	/**
	 * Sorted in place by sortEntries, so the order of the Vector shared with the other panels
	 * changes too.
	 */
	private Vector /* <Transaction> */ entries = new Vector();
	private Tag[] accountTypes;
	/**
	 * Rebuilt on each loadData; element i is the entry shown in data row i, and the totals row has
	 * no element.
	 */
	private Vector /* <Transaction> */ filteredEntries = new Vector();
	private EntryTableCellRenderer renderer = new EntryTableCellRenderer();

	/**
	 * These defaults match the defaults selected in the filter panel's combos.
	 */
	private String dateRange = "+/- 1 month";
	private Category category = AccountingListConstants.allCategories;
	private String accountingType = "All entries";

	/**
	 * Column indexes used by setColumnWidth; the row arrays built in loadData follow the same
	 * order.
	 */
	public static final int COL_SELECTOR = 0;
	public static final int COL_DATE_DUE = 1;
	public static final int COL_DATE_PAID = 2;
	public static final int COL_DESCRIPTION = 3;
	public static final int COL_CATEGORY = 4;
	public static final int COL_AMOUNT_DUE = 5;
	public static final int COL_AMOUNT_PAID = 6;
	public static final int COL_AMOUNT_REMAINING = 7;

	public AccountingTableModel(TabbedTableComponent tableComponent) {
		super(tableComponent);
		}

	/**
	 * The date-due column is not given a width, so it keeps the table's default.
	 */
	public void afterLoad() {
		setColumnWidth(COL_SELECTOR, 10);
		setColumnWidth(COL_DATE_PAID, 80);
		setColumnWidth(COL_DESCRIPTION, 200);
		setColumnWidth(COL_CATEGORY, 75);
		setColumnWidth(COL_AMOUNT_DUE, 75);
		setColumnWidth(COL_AMOUNT_PAID, 75);
		setColumnWidth(COL_AMOUNT_REMAINING, 75);
		}

    public void setEntries(Vector entries) {
		this.entries = entries;
		}

	/**
	 * Builds a window around today and tests the entry's date paid against it with
	 * DateUtil.isBetweenDays. For example, with "+/- 1 week" on 10 March the bounds are 3 March
	 * and 17 March. "Today only" compares day, month and year directly, and any range string not
	 * listed passes every entry.
	 */
	private boolean matchesDateRange(Transaction entry) {
		Calendar today = Calendar.getInstance();

		Calendar todayBefore = Calendar.getInstance();
		Calendar todayAfter = Calendar.getInstance();

		Calendar entryDate = Calendar.getInstance(); //turn entry date into a calendar
		entryDate.setTime(entry.getDatePaid());

		// An entry with a blank date paid is shown under every range.
		if (DateUtils.isBlank(entry.getDatePaid())) return true;

		if ("Today only".equals(dateRange)) {
			if (today.get(Calendar.DAY_OF_MONTH) == entryDate.get(Calendar.DAY_OF_MONTH)) {
				if (today.get(Calendar.MONTH) == entryDate.get(Calendar.MONTH)) {
					if (today.get(Calendar.YEAR) == entryDate.get(Calendar.YEAR)) {
						return true;
					}
				}
			}
			return false;
		} else if ("+/- 1 day".equals(dateRange)) {
			todayBefore.add(Calendar.DAY_OF_MONTH, -1);
			todayAfter.add(Calendar.DAY_OF_MONTH, +1);
		} else if ("+/- 1 week".equals(dateRange)) {
			todayBefore.add(Calendar.DAY_OF_MONTH, -7);
			todayAfter.add(Calendar.DAY_OF_MONTH, +7);
		} else if ("+/- 2 weeks".equals(dateRange)) {
			todayBefore.add(Calendar.DAY_OF_MONTH, -14);
			todayAfter.add(Calendar.DAY_OF_MONTH, +14);
		} else if ("+/- 1 month".equals(dateRange)) {
			// Calendar.add on MONTH clamps the day, so from 31 March the lower bound is the last
			// day of February.
			todayBefore.add(Calendar.MONTH, -1);
			todayAfter.add(Calendar.MONTH, +1);
		} else if ("+/- 2 months".equals(dateRange)) {
			todayBefore.add(Calendar.MONTH, -2);
			todayAfter.add(Calendar.MONTH, +2);
		} else if ("+/- 3 months".equals(dateRange)) {
			todayBefore.add(Calendar.MONTH, -3);
			todayAfter.add(Calendar.MONTH, +3);
		} else if ("+/- 6 months".equals(dateRange)) {
			todayBefore.add(Calendar.MONTH, -6);
			todayAfter.add(Calendar.MONTH, +6);
		} else if ("+/- 1 year".equals(dateRange)) {
			todayBefore.add(Calendar.YEAR, -1);
			todayAfter.add(Calendar.YEAR, +1);
		} else if ("+/- 2 years".equals(dateRange)) {
			todayBefore.add(Calendar.YEAR, -2);
			todayAfter.add(Calendar.YEAR, +2);
		} else {
			return true;  //unknown range: no date filtering
		}
		return DateUtil.isBetweenDays(entryDate, todayBefore, todayAfter);
		}

	/**
	 * Type 1 entries are hidden under "Expense" and type 0 entries under "Income"; any other type
	 * value, and every entry under an unknown filter string, passes.
	 */
	private boolean matchesAccountingType(Transaction entry) {
		if ("All entries".equals(accountingType)) return true;
		if ("Expense".equals(accountingType) && entry.getTransactionType()==1) {
			return false;
			}
		if ("Income".equals(accountingType) && entry.getTransactionType()==0) {
			return false;
			}
		return true;
		}

	/**
	 * Matches the category id against the entry's check number, where AccountEntryForm stores the
	 * selected category id.
	 */
	private boolean matchesCategory(Transaction entry) {
		if (AccountingListConstants.allCategories.equals(category)) return true;
		if (category.getId()==entry.getCheckNumber()) {
			return true;
			}
		return false;
		}

	public Object[][] loadData() throws AccessException {
		// With no entries Vector there are no rows at all, not even a totals row.
		if (entries == null) return null;
		accountTypes = ColorCodeDao.getSortedColorCodes();
		sortEntries();
		double totalDue = 0;
		double totalPaid = 0;
		double totalRemaining = 0;
		Vector rowData = new Vector();
		filteredEntries = new Vector();
		for (int x=0;x<entries.size();x++) {
			Transaction entry = (Transaction)entries.elementAt(x);
			// The date test runs first, and && skips the other two tests once one fails.
			if (matchesDateRange(entry) &&
			    matchesAccountingType(entry) &&
			    matchesCategory(entry)) {
				filteredEntries.add(entry);
				rowData.add(new String[] {
					entry.getDaysText(),
					DateUtils.formatDate(entry.getDueDate()),
					DateUtils.formatDate(entry.getDatePaid()),
					entry.getDescription(),
					entry.getMemo(),
					entry.getBilledAmountText(),
					entry.getPaidAmountText(),
					entry.getBalance()
					});
					// Type 1 entries add to the totals and all others subtract; for example a type
					// 1 entry billing 100 and a type 0 entry billing 40 give a total due of 60.
					if (entry.getTransactionType()==1) {
						totalDue += MoneyUtils.parseAmount(entry.getBilledAmountText());
	                    totalPaid += MoneyUtils.parseAmount(entry.getPaidAmountText());
    	                totalRemaining += MoneyUtils.parseAmount(entry.getBalance());
        	        } else {
						totalDue -= MoneyUtils.parseAmount(entry.getBilledAmountText());
	                    totalPaid -= MoneyUtils.parseAmount(entry.getPaidAmountText());
    	                totalRemaining -= MoneyUtils.parseAmount(entry.getBalance());
        	        }
        	}
    	}
		// The totals row is always added, even when no entry passes the filters; its CellValue
		// cells let onView recognise it.
		rowData.add(new Object[] {
			new CellValue(),
			new CellValue(),
			new CellValue(),
			new CellValue(),
			new CellValue("Total:"),
			new CellValue(MoneyUtils.formatAmount(totalDue)),
			new CellValue(MoneyUtils.formatAmount(totalPaid)),
			new CellValue(MoneyUtils.formatAmount(totalRemaining))
		});

		// Copies the rows, a mix of String[] and Object[], into the array the table component
		// loads.
		Object[][] objects = new Object[rowData.size()][];
		for (int x=0;x<rowData.size();x++) {
			objects[x] = (Object[])rowData.elementAt(x);
			}
		return objects;
		}

	/**
	 * Uses filteredEntries and accountTypes from the last loadData, so the renderer sees the same
	 * rows as the table.
	 */
	public void onLoaded() {
		renderer.setEntryList(filteredEntries);
		renderer.setBalances(accountTypes);
		renderer.setTable(getTable());
		JTable table = getTable();
		table.setDefaultRenderer(Object.class, renderer);
	}

	public Object[] getColumnNames() {
		return new String[] {
			" ",
			"Date Due/Owed",
			"Date Paid",
			"Description",
			"Category",
			"Amount Due/Owed",
			"Amount Paid",
			"Amount Remaining",
			};
		}

	/**
	 * Sorts the shared Vector itself using AccountNumberComparator.
	 */
	public void sortEntries() {
		Collections.sort(entries, new AccountNumberComparator());
	}

	/**
	 * An owner id of -1 gives an empty name without a lookup, and so does a category that is not
	 * found.
	 */
	private String getCategoryName(Transaction entry) throws AccessException {
		if (entry.getOwnerId() == -1) return "";
		Category category = CategoryDao.findCategory(entry.getCheckNumber());
		if (category != null) {
			return category.getName();
			}
		return "";
	}

	/**
	 * Returns null without a lookup when the owner id is -1; otherwise it returns whatever
	 * findCategory finds for the check number.
	 */
	Category lookupCategory(Transaction entry) throws AccessException {
		if (entry.getOwnerId()!=-1) {
			return CategoryDao.findCategory(entry.getCheckNumber());
			}
		return null;
		}

	private String getAmountPaid(Transaction entry) {
		return entry.getPaidAmountText();
		}

	public Category getCategory() {
		return category;
	}

	public String getDateRange() {
		return dateRange;
	}

	public String getAccountingType() {
		return accountingType;
	}

	public void setCategory(Category newCategory) {
		this.category = newCategory;
	}

	public void setDateRange(String dateRange) {
		this.dateRange = dateRange;
	}

	public void setAccountingType(String accountingType) {
		this.accountingType = accountingType;
	}
}

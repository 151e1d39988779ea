/*
 * Holds one ledger entry for a building: paid and due dates, paid and expected amounts as text,
 * descriptive strings, and links to a category, building, unit and tenant. Unset ints are -1,
 * unset strings are empty and unset dates come from DateUtils.emptyDate. isEmpty reads those
 * markers to decide whether anything was entered. Static helpers (amountDifference, daysBetween,
 * countDaysLate, isSettled, isUnpaidPastDue) take plain values so callers can compute balance,
 * lateness and status without an instance, and the instance getters feed their own fields into
 * them. The amount may hold NSF_LABEL instead of a number, which amountDifference and
 * getFormattedAmount return as is without parsing.
 */
package com.drarara.data.accountdata;

import com.drarara.data.Record;
import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.DateUtil;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;

public class AccountRecord extends Record {

	/**
	 * Starts as the empty-date marker, not null; isDatePaidEmpty, isOverdue and the lateness
	 * helpers treat that marker as not yet paid.
	 */
	private Date datePaid;

	private String description = "";

	/**
	 * -1 means unset; this field also serves as the category id through getCategoryId and
	 * setCategoryId, and getNumber returns it.
	 */
	private int entryNumber = -1;

	/**
	 * Kept as text so it can hold NSF_LABEL; MoneyUtils parses it only when a difference or share
	 * is computed.
	 */
	private String amount = "";

	private String reference = "";

	/**
	 * -1 means unset; the late, notice and rent day fields below use the same marker, and all four
	 * double as stored ids through the accessors at the end of the class.
	 */
	private int checkNumber = -1;

	private int lateDays = -1;

	private int noticeDays = -1;

	private int rentDays = -1;

	/**
	 * -1 means unset; unlike the day fields it is not checked by isEmpty.
	 */
	private int splitCount = -1;

	/**
	 * Target amount that amountDifference subtracts the paid amount from.
	 */
	private String expectedAmount = "";

	private Date dueDate;

	private String payee = "";

	private Building building;

	private String extraNotes = "";

	private String invoiceNumber = "";

	private String receiptNumber = "";

	private String memo = "";

	private Category category;

	private BuildingUnit unit;

	/**
	 * Percentage as decimal text, e.g. "25" for a quarter; getSharedAmount divides it by 100.
	 */
	private String sharePercent = "";

	private Tenant tenant;

	/**
	 * Compared with category.getType() in toString; any other type value prints as All.
	 */
	public static final int EXPENSE = 0;

	public static final int INCOME = 1;

	public static final String NSF_LABEL = "NSF";

	/**
	 * Constructor.
	 */
	public AccountRecord() {
		// Both dates start as the empty marker, so isEmpty and the lateness helpers read them as
		// unset from the start.
		datePaid = DateUtils.emptyDate();
		dueDate = DateUtils.emptyDate();
	}

	/** @return <code>AccountRecord</code> */
	public final AccountRecord copy() {
		// Builds a new record through the setters, so the copy shares the same Date, Category and
		// Building objects as this one, and changing a Date in place affects both. Unit, tenant
		// and sharePercent are not set here and keep the new record's defaults. Because a plain
		// AccountRecord is built, copying a subclass returns the base type without the subclass's
		// extra fields.
		AccountRecord cp = new AccountRecord();
		cp.setDatePaid(datePaid);
		cp.setDescription(description);
		cp.setEntryNumber(entryNumber);
		cp.setAmount(amount);
		cp.setReference(reference);
		cp.setCheckNumber(checkNumber);
		cp.setLateDays(lateDays);
		cp.setNoticeDays(noticeDays);
		cp.setRentDays(rentDays);
		cp.setSplitCount(splitCount);
		cp.setCategory(category);
		cp.setExpectedAmount(expectedAmount);
		cp.setDueDate(dueDate);
		cp.setPayee(payee);
		cp.setBuilding(building);
		cp.setExtraNotes(extraNotes);
		cp.setInvoiceNumber(invoiceNumber);
		cp.setReceiptNumber(receiptNumber);
		cp.setMemo(memo);
		return cp;
	}

	/** @return <code>Building</code> */
	public final Building getBuilding() {
		return building;
	}

	/** @param building <code>Building</code> */
	public final void setBuilding(Building building) {
		this.building = building;
	}

	/** @see java.lang.Object#equals(java.lang.Object) */
	@Override
	public boolean equals(Object obj) {
		// Equality rests on getId alone: two records with different amounts or dates but the same
		// id are equal, while null or any object that is not an AccountRecord is unequal.
		if (obj == null) {
			return false;
		}
		if (false == obj instanceof AccountRecord) {
			return false;
		}
		AccountRecord r = (AccountRecord) obj;
		if (r.getId() == this.getId()) {
			return true;
		}
		return false;
	}

	/** @see java.lang.Object#toString() */
	@Override
	public String toString() {
		// Dereferences category and building, so both must be set or a NullPointerException is
		// thrown. datePaid is printed through Date.toString, not through DateUtils formatting.
		if (this.category.getType() == AccountRecord.EXPENSE) {
			return this.getId() + ": Building : "
					+ this.building.getName() + " : Expense : "
					+ this.amount + " : DatePaid : " + this.datePaid
					+ " : Description : " + this.description + "\n";
		}
		if (this.category.getType() == AccountRecord.INCOME) {
			return this.getId()
					+ ": Building : " + this.building.getName() + " : Income : "
					+ this.amount + " : DatePaid : " + this.datePaid
					+ " : Description : " + this.description + "\n";
		}
		return this.getId() + ": Building : "
				+ this.building.getName() + " : All : " + this.amount
				+ " : DatePaid : " + this.datePaid + " : Description : "
				+ this.description + "\n";
	}

	/** @return <code>boolean</code> */
	@Override
	public boolean isEmpty() {
		// Only the paid and due dates, amount, description, reference, payee, expectedAmount and
		// the check, late, notice and rent numbers count. Because setTenantId, setBuildingId,
		// setUnitId and setVendorId write into checked fields, any of those ids other than -1
		// makes the record non-empty, while setCategoryId writes to entryNumber and does not.
		if (DateUtils.isEmpty(this.datePaid) == false) {
			return false;
		}
		if (StringUtils.isBlank(this.amount) == false) {
			return false;
		}
		if (StringUtils.isBlank(this.description) == false) {
			return false;
		}
		if (StringUtils.isBlank(this.reference) == false) {
			return false;
		}
		if (this.checkNumber != -1) {
			return false;
		}
		if (this.lateDays != -1) {
			return false;
		}
		if (this.noticeDays != -1) {
			return false;
		}
		if (this.rentDays != -1) {
			return false;
		}
		if (StringUtils.isBlank(this.expectedAmount) == false) {
			return false;
		}
		if (DateUtils.isEmpty(this.dueDate) == false) {
			return false;
		}
		if (StringUtils.isBlank(this.payee) == false) {
			return false;
		}
		return true;
	}

	/** @return <code>String</code> */
	public static String amountDifference(String amount, String expAmount) {
		// NSF is checked only on the paid amount; when it matches, nothing is parsed and the label
		// comes back. Otherwise the result is expected minus paid, e.g. expAmount "100.00" and
		// amount "40.00" give formatAmount(60.0). An overpayment yields a negative value.
		if (AccountRecord.NSF_LABEL.equals(amount)) {
			return AccountRecord.NSF_LABEL;
		}
		return MoneyUtils
				.formatAmount(MoneyUtils.parseAmount(expAmount) - MoneyUtils.parseAmount(amount));
	}

	/** @return <code>String</code> */
	public final String getBalance() {
		// Positive while less than the expected amount has been paid.
		return AccountRecord.amountDifference(amount, expectedAmount);
	}

	/** @return <code>int</code> */
	public final int getNumber() {
		return getEntryNumber();
	}

	/** @return <code>Integer</code> */
	public final Integer getDaysLateInteger() {
		return new Integer(getDaysLate());
	}

	/**
	 * @param today <code>boolean</code>
	 * @return <code>String</code>
	 */
	public final String formatDaysLate(boolean today) {
		// Counts from dueDate to datePaid; with today true and no paid date, it counts up to the
		// current time instead.
		return AccountRecord.formatDaysBetween(today, this.dueDate,
				this.datePaid);
	}

	/**
	 * @param today <code>boolean</code>
	 * @param startDate <code>Date</code>
	 * @param endDate <code>Date</code>
	 * @return <code>String</code>
	 */
	public static String formatDaysBetween(
		boolean today,
		Date startDate,
		Date endDate) {
		// Only an empty end date switches to the current time; an empty start date still yields 0
		// through daysBetween.
		if (today && DateUtils.isEmpty(endDate)) {
			return Integer.toString(AccountRecord.daysBetween(startDate, Calendar
							.getInstance().getTime()));
		}
		return Integer.toString(AccountRecord.daysBetween(startDate, endDate));
	}

	/** @return <code>String</code> */
	public final String getDaysLateText() {
		return this.formatDaysLate(false);
	}

	/**
	 * @param from <code>Date</code>
	 * @param to <code>Date</code>
	 * @return <code>int</code>
	 */
	public static int daysBetween(Date from, Date to) {
		// If either date is empty the result is 0, so a record without a due date or paid date
		// reports no lateness.
		if (DateUtils.isEmpty(from)) {
			return 0;
		}
		if (DateUtils.isEmpty(to)) {
			return 0;
		}
		// Calendar.getInstance uses the default time zone and locale; the day count itself comes
		// from DateUtil.daysBetween, a different class from DateUtils.
		Calendar a = Calendar.getInstance();
		Calendar b = Calendar.getInstance();
		a.setTime(from);
		b.setTime(to);
		return DateUtil.daysBetween(a, b);
	}

	/** @return <code>int</code> */
	public final int getDaysLate() {
		// today is false, so an unpaid record gives 0 here; countDaysLate(true, ...) counts up to
		// now instead.
		return AccountRecord.countDaysLate(false, this.datePaid, this.dueDate);
	}

	/**
	 * @param today <code>boolean</code>
	 * @param datePaidP <code>Date</code>
	 * @param dueDateP <code>Date</code>
	 * @return <code>int</code>
	 */
	public static int countDaysLate(
		boolean today,
		Date datePaidP,
		Date dueDateP) {
		// The parameters list the paid date first, but daysBetween still runs from the due date to
		// the paid date, the same direction as formatDaysLate.
		if (today && DateUtils.isEmpty(datePaidP)) {
			return AccountRecord.daysBetween(dueDateP, Calendar.getInstance().getTime());
		}
		return AccountRecord.daysBetween(dueDateP, datePaidP);
	}

	/** @return <code>int</code> */
	public final int getEntryNumber() {
		return entryNumber;
	}

	/** @param entryNumberP <code>int</code> */
	public final void setEntryNumber(int entryNumberP) {
		this.entryNumber = entryNumberP;
	}

	/** Re-applies the current entry number. */
	public final void refreshEntryNumber() {
		this.setEntryNumber(this.entryNumber);
	}

	/** @return <code>int</code> */
	public final int getLateDays() {
		return lateDays;
	}

	/** @return <code>String</code> */
	public final String getReference() {
		return reference;
	}

	/** @return <code>Date</code> */
	public final Date getDatePaid() {
		return datePaid;
	}

	/** @return <code>String</code> */
	public final String getFormattedDatePaid() {
		return DateUtils.formatDate(datePaid);
	}

	/** @return <code>String</code> */
	public final String getDescription() {
		return description;
	}

	/** @return <code>int</code> */
	public final int getCheckNumber() {
		return checkNumber;
	}

	/** @return <code>int</code> */
	public final int getNoticeDays() {
		return noticeDays;
	}

	/** @return <code>int</code> */
	public final int getRentDays() {
		return rentDays;
	}

	/** @param lateDaysP <code>int</code> */
	public final void setLateDays(int lateDaysP) {
		this.lateDays = lateDaysP;
	}

	/** @param referenceP <code>String</code> */
	public final void setReference(String referenceP) {
		this.reference = referenceP;
	}

	/** @param datePaidP <code>Date</code> */
	public final void setDatePaid(Date datePaidP) {
		this.datePaid = datePaidP;
	}

	/** @param descriptionP <code>String</code> */
	public final void setDescription(String descriptionP) {
		this.description = descriptionP;
	}

	/** @param checkNumberP <code>int</code> */
	public final void setCheckNumber(int checkNumberP) {
		this.checkNumber = checkNumberP;
	}

	/** @param noticeDaysP <code>int</code> */
	public final void setNoticeDays(int noticeDaysP) {
		this.noticeDays = noticeDaysP;
	}

	/** @param rentDaysP <code>int</code> */
	public final void setRentDays(int rentDaysP) {
		this.rentDays = rentDaysP;
	}

	/** @return <code>String</code> */
	public final String getFormattedAmount() {
		// NSF is returned before the blank check and formatting because it is a label, not a
		// number.
		if (AccountRecord.NSF_LABEL.equals(amount)) {
			return AccountRecord.NSF_LABEL;
		}
		if (StringUtils.isBlank(amount)) {
			return "";
		}
		return MoneyUtils.formatAmountText(this.amount);
	}

	/** @param amountP <code>String</code> */
	public final void setAmount(String amountP) {
		this.amount = amountP;
	}

	/** @return <code>int</code> */
	public int getSplitCount() {
		return splitCount;
	}

	/** @param splitCountP <code>int</code> */
	public void setSplitCount(int splitCountP) {
		this.splitCount = splitCountP;
	}

	/**
	 * @param date <code>Date</code>
	 * @return <code>boolean</code>
	 */
	public static boolean isBlankDate(Date date) {
		return DateUtils.isEmpty(date);
	}

	/** @return <code>boolean</code> */
	public final boolean isDatePaidEmpty() {
		return DateUtils.isEmpty(this.datePaid);
	}

	/** @return <code>boolean</code> */
	public final boolean isPaid() {
		return AccountRecord.isSettled(this.datePaid, this.amount, this.expectedAmount);
	}

	/**
	 * True if date paid is set and the difference between amount and 
	 * expAmount is neither 0.00 nor NSF.
	 * @param datePaid <code>Date</code>
	 * @param amount <code>String</code>
	 * @param expAmount <code>String</code>
	 * @return <code>boolean</code>
	 */
	public static boolean isSettled(
		Date datePaid,
		String amount,
		String expAmount) {
		if (DateUtils.isEmpty(datePaid) == false
				&& AccountRecord.NSF_LABEL.equals(AccountRecord.amountDifference(amount, expAmount)) == false
				&& "0.00".equals(AccountRecord.amountDifference(amount, expAmount)) == false) {
			return true;
		}
		return false;
	}

	/** @return <code>boolean</code> */
	public final boolean isOverdue() {
		return AccountRecord.isUnpaidPastDue(this.datePaid, this.dueDate);
	}

	/**
	 * @param date <code>Date</code>
	 * @param duedate <code>Date</code>
	 * @return <code>boolean</code>
	 */
	public static boolean isUnpaidPastDue(Date date, Date duedate) {
		// The check short-circuits: duedate is read only when date is empty, so a null duedate
		// throws only for unpaid records. The result is true only when the record is unpaid and
		// its due date is strictly before the current moment.
		if (DateUtils.isEmpty(date)
				&& duedate.before(Calendar.getInstance().getTime())) {
			return true;
		}
		return false;
	}

	/** @return <code>String</code> */
	public final String getFormattedExpectedAmount() {
		if (StringUtils.isBlank(this.expectedAmount)) {
			return "";
		}
		return MoneyUtils.formatAmountText(this.expectedAmount);
	}

	/** @return <code>String</code> */
	public final String getFormattedDueDate() {
		return DateUtils.formatDate(dueDate);
	}

	/** @return <code>Date</code> */
	public final Date getDueDate() {
		return dueDate;
	}

	/** @param expectedAmountP <code>String</code> */
	public final void setExpectedAmount(String expectedAmountP) {
		this.expectedAmount = expectedAmountP;
	}

	/** @param dueDateP <code>Date</code> */
	public final void setDueDate(Date dueDateP) {
		this.dueDate = dueDateP;
	}

	/** @return <code>String</code> */
	public final String getPayee() {
		return payee;
	}

	/** @param payeeP <code>String</code> */
	public final void setPayee(String payeeP) {
		this.payee = payeeP;
	}

	/** @return <code>String</code> */
	public final String getInvoiceNumber() {
		return invoiceNumber;
	}

	/** @param invoiceNumberP <code>String</code> */
	public final void setInvoiceNumber(String invoiceNumberP) {
		// Null becomes an empty string here and in the receipt, extra notes and memo setters; the
		// other string setters store null as given.
		this.invoiceNumber = (invoiceNumberP == null) ? "" : invoiceNumberP;
	}

	/** @return <code>String</code> */
	public final String getReceiptNumber() {
		return receiptNumber;
	}

	/** @param receiptNumberP <code>String</code> */
	public final void setReceiptNumber(String receiptNumberP) {
		this.receiptNumber = (receiptNumberP == null) ? "" : receiptNumberP;
	}

	/** @return <code>String</code> */
	public final String getExtraNotes() {
		return extraNotes;
	}

	/** @param extraNotesP <code>String</code> */
	public final void setExtraNotes(String extraNotesP) {
		this.extraNotes = (extraNotesP == null) ? "" : extraNotesP;
	}

	/** @return <code>String</code> */
	public final String getMemo() {
		return memo;
	}

	/** @param memoP <code>String</code> */
	public final void setMemo(String memoP) {
		this.memo = (memoP == null) ? "" : memoP;
	}

	/** @return <code>Category</code> */
	public final Category getCategory() {
		return category;
	}

	/** @param categoryP <code>Category</code> */
	public final void setCategory(Category categoryP) {
		this.category = categoryP;
	}

	/** @return <code>BuildingUnit</code> */
	public final BuildingUnit getUnit() {
		return unit;
	}

	/** @param unitP <code>BuildingUnit</code> */
	public final void setUnit(BuildingUnit unitP) {
		this.unit = unitP;
	}

	/** @return <code>String</code> */
	public final String getSharePercent() {
		return sharePercent;
	}

	/** @param sharePercentP <code>String</code> */
	public final void setSharePercent(String sharePercentP) {
		this.sharePercent = sharePercentP;
	}

	/** @return <code>String</code> */
	public final String getSharedAmount() {
		// Parses the formatted amount, then scales it by sharePercent / 100: amount "200.00" with
		// sharePercent "25" gives 200 × 0.25 = 50.0 before formatting. sharePercent must hold a
		// number, because the default empty string makes Double.parseDouble throw
		// NumberFormatException.
		double a = MoneyUtils.parseAmount(this.getFormattedAmount());
		double b = a * (Double.parseDouble(sharePercent) / 100);
		return MoneyUtils.formatAmount(b);
	}

	/** @return <code>Tenant</code> */
	public final Tenant getTenant() {
		return tenant;
	}

	/** @param tenantP <code>Tenant</code> */
	public final void setTenant(Tenant tenantP) {
		this.tenant = tenantP;
	}

	// Column names used by the accounting DAOs, on the fields the entry editors use for them
	// (see EntryEditorPanel and WorkOrderData): category id = entry number, tenant id = check
	// number, building id = late days, unit id = notice days, vendor id = rent days.
	public final int getCategoryId() { return getEntryNumber(); }
	public final void setCategoryId(int id) { setEntryNumber(id); }
	public final int getTenantId() { return getCheckNumber(); }
	public final void setTenantId(int id) { setCheckNumber(id); }
	/**
	 * These ids share storage with the day and number fields, so setBuildingId(7) makes
	 * getLateDays return 7, and a later setLateDays replaces the building id.
	 */
	public final int getBuildingId() { return getLateDays(); }
	public final void setBuildingId(int id) { setLateDays(id); }
	public final int getUnitId() { return getNoticeDays(); }
	public final void setUnitId(int id) { setNoticeDays(id); }
	public final int getVendorId() { return getRentDays(); }
	public final void setVendorId(int id) { setRentDays(id); }
}

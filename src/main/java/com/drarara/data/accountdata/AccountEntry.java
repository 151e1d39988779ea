/*
 * Models one ledger entry as a Record: amount and paid as text, due and paid dates, building,
 * category, type and status ids, and several free-text fields. Static helpers take raw values and
 * do the money and day arithmetic. Each instance method passes its own fields into the matching
 * static one, so screens can use either form. Money text goes through MoneyUtils, with the NSF
 * mark passed through untouched, and day counts go through the blank checks and a Calendar-based
 * daysBetween. copy always yields a plain AccountEntry, and equals looks only at the id.
 */
package com.drarara.data.accountdata;

import com.drarara.data.Record;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;

public class AccountEntry extends Record {

	public static final int TYPE_EXPENSE = 0;
	public static final int TYPE_INCOME = 1;

	/**
	 * Dates start at DateUtils.getMinDate() rather than null, so the blank checks and day
	 * arithmetic work on a fresh entry.
	 */
	private Date datePaid = DateUtils.getMinDate();
	private String description = "";
	/**
	 * Only setDaysValue changes this stored count, and getDaysCount returns it; nothing here
	 * derives it from the dates, unlike getDays.
	 */
	private int daysValue = -1;
	/**
	 * Money text parsed by MoneyUtils only when needed; amount may instead hold NSF_MARK, which
	 * the money methods pass through.
	 */
	private String amount = "";
	private String building = "";

	private int buildingId = -1;
	private int categoryId = -1;
	private int typeId = -1;

	private int statusId = -1;
	private int sequence = -1;
	private String comment = "";

	/**
	 * Selects toString's label; any value other than the two TYPE_ constants prints as All.
	 */
	private int type = TYPE_EXPENSE;

	private String paid = "";

	private Date dateDue = DateUtils.getMinDate();
	private String paymentMethod = "";

	private String buildingName = "";

	private String taxText = "";

	private String taxNote = "";

	private String note = "";

	private String reference = "";

	/**
	 * The same text as AccountStyle.NSF_MARK; compared only against amount, never paid.
	 */
	public final static String NSF_MARK = "NSF";

	/**
	 * Result is paid minus amt, e.g. amt "100.00" with paid "80.00" gives -20 formatted by
	 * MoneyUtils.formatAmount. An amt of NSF_MARK short-circuits and paid is not parsed.
	 */
	public static String getDifferenceText(String amt, String paid) {
		String text;

		if (NSF_MARK.equals(amt)) {
			text = NSF_MARK;
		} else {
			final double difference = MoneyUtils.parseAmount(paid)
					- MoneyUtils.parseAmount(amt);

			text = MoneyUtils.formatAmount(difference);
		}

		return text;
	}

	public final String getAmountText() {
		return getDifferenceText(amount, paid);
	}

	/**
	 * Returns the stored daysValue, not the date-derived count that getDays gives.
	 */
	public final int getDaysCount() {
		return getDaysValue();
	}

	public final Integer getDaysInteger() {

		// Boxes the date-derived getDays, not daysValue.
		return new Integer(getDays());
	}

	public final String getDaysText(boolean b) {
		// With b false an unpaid entry gives "0", because a blank datePaid makes daysBetween
		// return 0; with b true it counts up to now.
		String text = getDaysText(b, dateDue, datePaid);

		return text;
	}

	/**
	 * With b set and d2 accepted by DateUtils.isBlank, the count runs from d1 to the current
	 * moment. The instance form passes dateDue then datePaid, so an unpaid entry counts days from
	 * its due date to now.
	 */
	static public String getDaysText(boolean b, Date d1, Date d2) {
		String text;

		if (b) {
			if (DateUtils.isBlank(d2)) {
				Calendar cal = Calendar.getInstance();
				Date tmDate = cal.getTime();
				final int daysIn = daysBetween(d1, tmDate);
				text = Integer.toString(daysIn);
			} else {
				final int daysIn = daysBetween(d1, d2);
				text = Integer.toString(daysIn);
			}
		} else {
			final int daysIn = daysBetween(d1, d2);
			text = Integer.toString(daysIn);
		}

		return text;
	}

	public final String getDaysTextDefault() {
		return getDaysText(false);
	}

	/**
	 * Either date accepted by DateUtils.isBlank yields 0 without touching CalendarUtils.
	 */
	static public int daysBetween(Date date1, Date date2) {
		int result;

		if (DateUtils.isBlank(date1)) {
			result = 0;
		} else if (DateUtils.isBlank(date2)) {
			result = 0;
		} else {
			Calendar calendar1 = Calendar.getInstance();
			Calendar calendar2 = Calendar.getInstance();
			calendar1.setTime(date1);
			calendar2.setTime(date2);
			// The dates are wrapped in Calendars so that com.drarara.utils.DateUtils does the
			// counting; its sign and rounding rules apply, not the sql DateUtils used for the
			// blank checks above.
			result = com.drarara.utils.DateUtils.daysBetween(calendar1, calendar2);
		}

		return result;
	}

	public final int getDays() {
		// computeDays swaps its arguments, so this is daysBetween(dateDue, datePaid), the same
		// count getDaysTextDefault gives as text. With ifZero false an unpaid entry yields 0
		// rather than days to now.
		int result = computeDays(false, datePaid, dateDue);

		return result;
	}

	/**
	 * Arguments are swapped on the way down: the result is daysBetween(d2, d1). With ifZero set,
	 * the current moment stands in for d1 when d1 is accepted by DateUtils.isBlank.
	 */
	public static int computeDays(boolean ifZero, Date d1, Date d2) {
		int result;

		if (ifZero) {
			if (DateUtils.isBlank(d1)) {
				Calendar calendar1 = Calendar.getInstance();
				Date date1 = calendar1.getTime();

				result = daysBetween(d2, date1);
			} else {
				result = daysBetween(d2, d1);
			}
		} else {
			result = daysBetween(d2, d1);
		}

		return result;
	}

	public final int getDaysValue() {
		return daysValue;
	}

	public final void setDaysValue(int newvalue) {
		daysValue = newvalue;
	}

	public final void refreshDays() {
		setDaysValue(daysValue);
	}

	public final int getCategoryId() {
		return categoryId;
	}

	public final void setCategoryId(int newvalue) {
		categoryId = newvalue;
	}

	public final String getBuilding() {
		return building;
	}

	public final Date getDatePaid() {
		return datePaid;
	}

	public final String getDatePaidText() {
		String text = DateUtils.formatDate(datePaid);

		return text;

	}

	public final String getDescription() {
		return description;
	}

	public final int getBuildingId() {
		return buildingId;
	}

	public final int getTypeId() {
		return typeId;
	}

	public final int getStatusId() {
		return statusId;
	}

	public final void setBuilding(String newvalue) {
		building = newvalue;
	}

	public final void setDatePaid(Date newvalue) {
		datePaid = newvalue;
	}

	public final void setDescription(String newvalue) {
		description = newvalue;
	}

	public final void setBuildingId(int buildingid) {
		buildingId = buildingid;

	}

	public final void setTypeId(int typeid) {
		typeId = typeid;
	}

	public final void setStatusId(int statusid) {
		statusId = statusid;
	}

	/**
	 * Only the eleven fields tested here decide. daysValue, sequence, comment, type and the name,
	 * tax, note and reference text are ignored, so an entry holding only those counts as blank.
	 */
	@Override
	public boolean isBlank() {
		if (!DateUtils.isBlank(datePaid)) {
			return false;
		} else if (!StringUtils.isBlank(amount)) {
			return false;
		} else if (!StringUtils.isBlank(description)) {
			return false;
		} else if (!StringUtils.isBlank(building)) {
			return false;
		} else if (buildingId != -1) {
			return false;
		} else if (categoryId != -1) {
			return false;
		} else if (typeId != -1) {
			return false;
		} else if (statusId != -1) {
			return false;
		} else if (!StringUtils.isBlank(paid)) {
			return false;
		} else if (!DateUtils.isBlank(dateDue)) {
			return false;
		} else if (!StringUtils.isBlank(paymentMethod)) {
			return false;

		}

		return true;
	}

	public static boolean isDateEmpty(Date date) {
		return DateUtils.isBlank(date);
	}

	public final boolean isDatePaidEmpty() {
		return DateUtils.isBlank(datePaid);
	}

	public final boolean isPaidPositive() {

		// datePaid is the date tested, so an entry with no paid date is never positive, whatever
		// its amounts.
		boolean result = isPaidPositive(datePaid, amount, paid);

		return result;
	}

	/**
	 * False for a date accepted by DateUtils.isBlank, for NSF, or for a difference that formats
	 * exactly as "0.00". Any other difference, negative included, gives true. This depends on
	 * MoneyUtils.formatAmount writing zero as "0.00".
	 */
	public static boolean isPaidPositive(Date d, String amt, String pd) {
		boolean result;

		if (DateUtils.isBlank(d)) {
			result = false;
		} else if (NSF_MARK.equals(getDifferenceText(amt, pd))) {
			result = false;

		} else if ("0.00".equals(getDifferenceText(amt, pd))) {
			result = false;

		} else {

			result = true;
		}

		return result;
	}

	public final boolean isOverdue() {

		// datePaid decides whether the entry is still open and dateDue is compared with now, so a
		// null dateDue throws only while datePaid is blank.
		boolean result = isOverdue(datePaid, dateDue);

		return result;
	}

	/**
	 * True only while dp is accepted by DateUtils.isBlank and db lies before the current
	 * instant, time of day included. db must not be null.
	 */
	public static boolean isOverdue(Date dp, Date db) {
		boolean result;

		if (DateUtils.isBlank(dp)) {
			Calendar calendar = Calendar.getInstance();
			Date d = calendar.getTime();

			if (db.before(d) == true) {
				result = true;

			} else {
				result = false;
			}

		} else {
			result = false;
		}
		return result;
	}

	public final String getAmountCurrencyText() {

		// NSF is checked before blankness, and blank text gives "" rather than a formatted zero;
		// any other text goes to MoneyUtils.formatCurrency.
		if (NSF_MARK.equals(amount)) {
			return NSF_MARK;

		} else {
			if (StringUtils.isBlank(amount)) {
				return "";
			} else {

				return MoneyUtils.formatCurrency(amount);
			}
		}
	}

	public final void setAmount(String value) {
		amount = value;
	}

	public int getSequence() {

		return sequence;
	}

	public void setSequence(int sequenceid) {
		sequence = sequenceid;
	}

	public final String getComment() {
		return comment;
	}

	public final void setComment(String value) {
		comment = value;
	}

	/**
	 * Prints buildingName, not building; the dates print through Date.toString.
	 */
	@Override
	public String toString() {
		String text;

		if (type == TYPE_EXPENSE) {
			text = getId() + ": Building : " + buildingName + " : Expense : "
					+ amount + " : DatePaid : " + datePaid + " : Description : "
					+ description + "\n";

		} else if (type == TYPE_INCOME) {
			text = getId() + ": Building : " + buildingName + " : Income : "
					+ amount + " : DatePaid : " + datePaid + " : Description : "
					+ description + "\n";

		} else {
			text = getId() + ": Building : " + buildingName + " : All : "
					+ amount + " : DatePaid : " + datePaid + " : Description : "
					+ description + "\n";

		}

		return text;
	}

	/**
	 * Only getId() is compared, so entries with the same id are equal whatever their other fields.
	 * The instanceof test lets a subclass instance equal a plain AccountEntry.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;

		} else if (!(o instanceof AccountEntry)) {
			return false;

		} else {
			AccountEntry entry = (AccountEntry) o;
			if (entry.getId() == getId()) {
				return true;
			}
		}

		return false;
	}

	public final String getPaidCurrencyText() {
		// Blank paid gives "". Unlike getAmountCurrencyText, NSF is not special-cased, so that
		// text goes to formatCurrency too.
		if (StringUtils.isBlank(paid)) {
			return "";
		} else {
			return MoneyUtils.formatCurrency(paid);
		}
	}

	public final String getDateDueText() {
		String text = DateUtils.formatDate(dateDue);

		return text;

	}

	public final Date getDateDue() {
		return dateDue;
	}

	public final void setDateDue(Date value) {
		dateDue = value;
	}

	public final void setPaid(String value) {
		paid = value;
	}

	public final AccountEntry copy() {

		// Always builds a plain AccountEntry, so subclass fields are not carried over. Fields are
		// read directly, so copying a SplitAccountEntry never reaches its throwing getSequence.
		// The Date objects are shared with the copy, not cloned.
		AccountEntry result = new AccountEntry();

		result.setDatePaid(datePaid);
		result.setDescription(description);
		result.setDaysValue(daysValue);
		result.setAmount(amount);
		result.setBuilding(building);
		result.setBuildingId(buildingId);
		result.setCategoryId(categoryId);
		result.setTypeId(typeId);
		result.setStatusId(statusId);

		result.setSequence(sequence);
		result.setComment(comment);

		result.setType(type);

		result.setPaid(paid);
		result.setDateDue(dateDue);
		result.setPaymentMethod(paymentMethod);

		result.setBuildingName(buildingName);
		result.setTaxText(taxText);
		result.setTaxNote(taxNote);
		result.setNote(note);
		result.setReference(reference);
		return result;
	}

	public final String getPaymentMethod() {
		return paymentMethod;
	}

	public final void setPaymentMethod(String newvalue) {
		paymentMethod = newvalue;
	}

	/**
	 * @return Returns the buildingName.
	 */
	public String getBuildingName() {
		return buildingName;
	}

	/**
	 * @param value
	 *            The buildingName to set.
	 */
	public void setBuildingName(String value) {
		// These five note-like setters turn null into ""; the other setters store null as given.
		if (value == null) {
			buildingName = "";
		} else {
			buildingName = value;
		}
	}

	public final String getTaxNote() {
		return taxNote;
	}

	public final void setTaxNote(String value) {
		if (value == null) {
			taxNote = "";
		} else {
			taxNote = value;
		}
	}

	public final String getNote() {
		return note;
	}

	public final void setNote(String value) {
		if (value == null) {
			note = "";
		} else {
			note = value;
		}
	}

	public final String getTaxText() {
		return taxText;
	}

	public final void setTaxText(String value) {
		if (value == null) {
			taxText = "";
		} else {
			taxText = value;
		}
	}

	public final String getReference() {
		return reference;
	}

	public final void setReference(String value) {
		if (value == null) {
			reference = "";
		} else {
			reference = value;
		}
	}

	public final int getType() {
		return type;
	}

	public final void setType(int value) {
		type = value;
	}
	
}

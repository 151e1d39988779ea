/*
 * Holds a payment as ten text fields, a paid date and an int number, and judges emptiness from the
 * text fields and the date alone. A second set of accessors reads and writes the same fields under
 * mortgage names, so the two views share storage: setAmount writes memo, and getType reads payee.
 * Every alias forwards to a payment accessor without converting the value, except that the date
 * comes out as a java.sql.Date through getPaidDateSql.
 */
package com.drarara.data;

import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

/**
 * Payment record. Text fields start as "" and the paid date starts at DateUtils.getMinDate().
 */
public final class Payment extends Record {
	private String payer = "";
	private String memo = "";
	private Date paidDate = DateUtils.getMinDate();
	private String method = "";
	private String checkNumber = "";
	private String bankName = "";
	private String payee = "";
	private String note = "";
	private String currency = "";
	private String receipt = "";

	/**
	 * -1 is the starting value. isEmpty does not look at it, so setting a number alone leaves the
	 * payment empty.
	 */
	private int number = -1;

	/**
	 * Also written through setBuildingId, so a building id and a payment number are the same
	 * value.
	 */
	public final void setNumber(int number) {
		this.number = number;
	}

	public final int getNumber() {
		return number;
	}

	/**
	 * Empty when every text field is blank and DateUtils.isBlank accepts paidDate. The paid-date
	 * check relies on the getMinDate() default.
	 */
	@Override
	public final boolean isEmpty() {
		// Checks stop at the first filled field; their order changes only how soon false comes
		// back, not the result.
		if (!StringUtils.isBlank(payer)) {
			return false;
		}
		if (!StringUtils.isBlank(memo)) {
			return false;
		}
		if (!DateUtils.isBlank(paidDate)) {
			return false;
		}
		if (!StringUtils.isBlank(method)) {
			return false;
		}
		if (!StringUtils.isBlank(checkNumber)) {
			return false;
		}
		if (!StringUtils.isBlank(bankName)) {
			return false;
		}
		if (!StringUtils.isBlank(payee)) {
			return false;
		}
		if (!StringUtils.isBlank(note)) {
			return false;
		}
		if (!StringUtils.isBlank(currency)) {
			return false;
		}
		if (!StringUtils.isBlank(receipt)) {
			return false;
		}
		return true;
	}

	public final String getMemo() {
		return memo;
	}

	public final String getBankName() {
		return bankName;
	}

	public final Date getPaidDate() {
		return paidDate;
	}
	
	public final String getMethod() {
		return method;
	}

	public final String getCheckNumber() {
		return checkNumber;
	}

	public final String getPayee() {
		return payee;
	}

	public final String getNote() {
		return note;
	}

	public final String getCurrency() {
		return currency;
	}

	public final String getPayer() {
		return payer;
	}

	public final String getReceipt() {
		return receipt;
	}
	
	/**
	 * Converted on each call with DateUtils.toSqlDate, so a change to paidDate shows up on the
	 * next call.
	 */
	public final java.sql.Date getPaidDateSql() {
		return DateUtils.toSqlDate(paidDate);
	}
	
	private String formatPaidDate() {
		return DateUtils.formatDate(paidDate);
	}

	/**
	 * The Date is kept as given, not copied, so a later change to the caller's object shows up in
	 * getPaidDate and getPaidDateSql.
	 */
	public final void setPaidDate(Date paidDate) {
		this.paidDate = paidDate;
	}

	public final void setMemo(String memo) {
		this.memo = memo;
	}

	public final void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public final void setMethod(String method) {
		this.method = method;
	}

	public final void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public final void setPayee(String payee) {
		this.payee = payee;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final void setCurrency(String currency) {
		this.currency = currency;
	}

	public final void setPayer(String payer) {
		this.payer = payer;
	}

	public final void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	/* Mortgage names the sql.data DAOs call (DAO helper), as the mortgage form maps them. */

	public final String getType() {
		// Returns a String here, the payee text, not an int code.
		return getPayee();
	}

	public final void setType(String value) {
		setPayee(value);
	}

	public final String getMortgageNumber() {
		return getPayer();
	}

	public final void setMortgageNumber(String value) {
		setPayer(value);
	}

	/**
	 * The amount stays text in memo with no parsing, so "1200.00" is returned exactly as it was
	 * stored.
	 */
	public final String getAmount() {
		return getMemo();
	}

	public final void setAmount(String value) {
		setMemo(value);
	}

	public final String getBank() {
		return getBankName();
	}

	public final void setBank(String value) {
		setBankName(value);
	}

	public final String getLength() {
		return getCheckNumber();
	}

	public final void setLength(String value) {
		setCheckNumber(value);
	}

	public final String getInterestRate() {
		return getMethod();
	}

	public final void setInterestRate(String value) {
		setMethod(value);
	}

	public final String getComment() {
		return getNote();
	}

	public final void setComment(String value) {
		setNote(value);
	}

	/**
	 * Kept in currency, apart from the amount held in memo, so the two amounts never overwrite
	 * each other.
	 */
	public final String getPaymentAmount() {
		return getCurrency();
	}

	public final void setPaymentAmount(String value) {
		setCurrency(value);
	}

	public final String getPaymentFrequency() {
		return getReceipt();
	}

	public final void setPaymentFrequency(String value) {
		setReceipt(value);
	}

	/**
	 * Shares number, so an unset building id reads -1, and setting one still leaves isEmpty true.
	 */
	public final int getBuildingId() {
		return getNumber();
	}

	public final void setBuildingId(int value) {
		setNumber(value);
	}

	public final void setDateStarted(Date value) {
		setPaidDate(value);
	}

	/**
	 * Takes a java.util.Date in but hands back a java.sql.Date built on each call, so the value
	 * read back is a new object, not the one passed to setDateStarted.
	 */
	public final java.sql.Date getDateStarted() {
		return getPaidDateSql();
	}
}

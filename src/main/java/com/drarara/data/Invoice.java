/*
 * Invoice record holding three dates, three int slots, a vector of InvoiceLine items and, for
 * joined reads, the linked landlord, tenant and payments total. Each alias method below reads or
 * writes one of the same underlying fields, so two names for one slot always agree and a write
 * through either overwrites the other. Dates default to DateUtils.getMinDate() and sequence and
 * batchNumber to -1, which lets isEmpty tell a fresh record from a filled one. The SQL date
 * getters convert through DateUtils.toSqlDate.
 */
package com.drarara.data;

import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;
import java.util.Vector;

public class Invoice extends Record {
	public final static int DEFAULT_STATUS = 0;

	private Date issueDate = DateUtils.getMinDate();
	/**
	 * Raw Vector that should hold only InvoiceLine elements, because getTotalAmount casts each
	 * one.
	 */
	private Vector lineItems = new Vector();

	private Date dueDate = DateUtils.getMinDate();

	/**
	 * Starts at 0 rather than -1, and isEmpty ignores it, so setting only the invoice number or
	 * type leaves the record empty.
	 */
	private int revision = 0;
	private int sequence = -1;

	private Date paidDate = DateUtils.getMinDate();
	private int batchNumber = -1;

	public final Date getIssueDate() {
		return issueDate;
	}

	public final String getIssueDateText() {
		return DateUtils.formatDate(issueDate);
	}

	public final String getDueDateText() {
		return DateUtils.formatDate(dueDate);
	}

	public final String getPaidDateText() {
		return DateUtils.formatDate(paidDate);
	}

	public final Date getDueDate() {
		return dueDate;
	}

	public final int getRevision() {
		return revision;
	}

	public final int getSequence() {
		return sequence;
	}

	/**
	 * Returns the live vector, so a caller that adds or removes lines changes this invoice
	 * directly.
	 */
	public final Vector getLineItems() {
		return lineItems;
	}

	public final java.sql.Date getIssueSqlDate() {
		return DateUtils.toSqlDate(issueDate);
	}

	public final java.sql.Date getDueSqlDate() {
		return DateUtils.toSqlDate(dueDate);
	}

	public java.sql.Date getPaidSqlDate() {
		return DateUtils.toSqlDate(paidDate);
	}

	public final Date getPaidDate() {
		return paidDate;
	}

	public final int getBatchNumber() {
		return batchNumber;
	}

	/**
	 * Parses each line's details string with MoneyUtils, skipping blank ones, and formats the
	 * double sum. For example, details "10.50", "" and "4.25" give 10.50 + 4.25 = 14.75 before
	 * formatting, and an invoice with no lines gives the formatted 0.0.
	 */
	public final String getTotalAmount() {
		double totalPrice = 0.0;
		for (int i = 0; i < lineItems.size(); i++) {
			InvoiceLine line = (InvoiceLine) lineItems.elementAt(i);
			if (StringUtils.isBlank(line.getDetails())) {
				continue;
			}

			totalPrice += MoneyUtils.parseAmount(line.getDetails());
		}

		return MoneyUtils.formatAmount(totalPrice);
	}

	/**
	 * revision is not consulted. The three dates count as unset through DateUtils.isBlank
	 * against their getMinDate() defaults.
	 */
	@Override
	public boolean isEmpty() {
		if (!DateUtils.isBlank(dueDate)) {
			return false;
		}
		if (sequence != -1) {
			return false;
		}
		if (batchNumber != -1) {
			return false;
		}
		if (!DateUtils.isBlank(paidDate)) {
			return false;
		}
		if (!DateUtils.isBlank(issueDate)) {
			return false;
		}
		if (lineItems.size() > 0) {
			return false;
		}
		return true;
	}

	public final void setIssueDate(Date issueDate) {
		this.issueDate = issueDate;
	}

	/**
	 * Copies the array into a fresh vector, so later changes to the array do not reach the
	 * invoice. A null array throws NullPointerException when its length is read.
	 */
	public final void setLineItems(InvoiceLine[] lineItems) {
		this.lineItems = new Vector();
		for (int i = 0; i < lineItems.length; i++) {
			this.lineItems.add(lineItems[i]);
		}
	}

	public final void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public final void setRevision(int revision) {
		this.revision = revision;
	}

	public final void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/**
	 * Same copy as setLineItems(InvoiceLine[]); replaceLinesFromArray reaches it.
	 */
	public final void setLineItems2(InvoiceLine[] details) {
		this.lineItems = new Vector();
		for (int i = 0; i < details.length; i++) {
			lineItems.add(details[i]);
		}
	}

	/**
	 * Keeps the caller's vector itself, not a copy. A null here makes getTotalAmount and isEmpty
	 * throw when they call size().
	 */
	public final void setLineItems(Vector lineItems) {
		this.lineItems = lineItems;
	}

	public final void setPaidDate(Date paidDate) {
		this.paidDate = paidDate;
	}

	public final void setBatchNumber(int batchNumber) {
		this.batchNumber = batchNumber;
	}

	/*
	 * The same members under the first part's names.
	 */

	public final int getInvoiceNumber() {
		return getRevision();
	}

	public final void setInvoiceNumber(int invoiceNumber) {
		setRevision(invoiceNumber);
	}

	public final int getTermDays() {
		return getSequence();
	}

	public final void setTermDays(int termDays) {
		setSequence(termDays);
	}

	public final int getDiscountPercent() {
		return getBatchNumber();
	}

	public final void setDiscountPercent(int discountPercent) {
		setBatchNumber(discountPercent);
	}

	public final Date getPaymentDate() {
		return getPaidDate();
	}

	public final void setPaymentDate(Date paymentDate) {
		setPaidDate(paymentDate);
	}

	public final String getPaymentDateText() {
		return getPaidDateText();
	}

	public final java.sql.Date getSqlIssueDate() {
		return getIssueSqlDate();
	}

	public final java.sql.Date getSqlDueDate() {
		return getDueSqlDate();
	}

	public java.sql.Date getSqlPaymentDate() {
		return getPaidSqlDate();
	}

	public final Vector getLines() {
		return getLineItems();
	}

	public final void setLines(Vector lines) {
		setLineItems(lines);
	}

	public final void setLinesFromArray(InvoiceLine[] lines) {
		setLineItems(lines);
	}

	public final void replaceLinesFromArray(InvoiceLine[] lines) {
		setLineItems2(lines);
	}

	public final String getTotalText() {
		return getTotalAmount();
	}

	/* Names the 002 sql.data InvoiceDao calls, as the invoice columns map them (001 InvoiceDao,
	   003 InvoiceForm): date = dueDate, type = revision, landlord = sequence, tenant = batchNumber,
	   items = lineItems (startDate = paidDate and endDate = issueDate are read there by their own
	   names, as subclasses use getStartDate/getEndDate for their period). */

	public final java.sql.Date getDate() {
		return getDueSqlDate();
	}

	public final void setDate(Date date) {
		setDueDate(date);
	}

	/**
	 * Type and invoice number are both stored in revision, so setting one overwrites the other.
	 */
	public final int getType() {
		return getRevision();
	}

	public final void setType(int type) {
		setRevision(type);
	}

	/**
	 * landlordId shares sequence with termDays, and tenantId shares batchNumber with
	 * discountPercent. Both default to -1, which isEmpty treats as unset.
	 */
	public final int getLandlordId() {
		return getSequence();
	}

	public final void setLandlordId(int id) {
		setSequence(id);
	}

	public final int getTenantId() {
		return getBatchNumber();
	}

	public final void setTenantId(int id) {
		setBatchNumber(id);
	}

	public final Vector getItems() {
		return getLineItems();
	}

	public final void setItems(Vector items) {
		setLineItems(items);
	}

	/* Records and payment total read together with the invoice by the joined queries of
	   InvoiceDao (null and 0 when not read). */
	private Owner landlord = null;
	/**
	 * Filled only by joined reads. isEmpty ignores these three, so an invoice carrying only them
	 * still counts as empty.
	 */
	private Tenant tenant = null;
	private double paymentsTotal = 0;

	public final Owner getLandlord() {
		return landlord;
	}

	public final void setLandlord(Owner landlord) {
		this.landlord = landlord;
	}

	public final Tenant getTenant() {
		return tenant;
	}

	public final void setTenant(Tenant tenant) {
		this.tenant = tenant;
	}

	public final double getPaymentsTotal() {
		return paymentsTotal;
	}

	public final void setPaymentsTotal(double total) {
		paymentsTotal = total;
	}
}

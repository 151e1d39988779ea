/*
 * Extends a ledger entry with a payer name plus issue and received dates. The base constructor
 * runs first and empties the paid and due dates, and this constructor then empties the two new
 * dates the same way. The Sql getters convert the dates through DateUtils.toSqlDate, including
 * however that method treats the empty marker.
 */
package com.drarara.data.accountdata;

import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

public final class IssuedAccountRecord extends AccountRecord {

	private String payerName = "";

	private Date issueDate;

	private Date receivedDate;
	
	/**
	 * Constructor.
	 */
	public IssuedAccountRecord() {
		this.issueDate = DateUtils.emptyDate();
		this.receivedDate = DateUtils.emptyDate();
	}
	
	/** @see com.drarara.data.accountdata.AccountRecord#isEmpty() */
	@Override
	public final boolean isEmpty() {
		// Empty only if every base field is unset and neither issueDate nor payerName is set.
		// receivedDate is not checked, so a record with only a received date still counts as
		// empty.
		if (!super.isEmpty()) {
			return false;
		}
		if (DateUtils.isEmpty(this.issueDate) == false) {
			return false;
		}
		if (StringUtils.isBlank(this.payerName) == false) {
			return false;
		}
		return true;
	}

	/** @return <code>String</code> */
	public final String getPayerName() {
		return payerName;
	}

	/** @param payerNameP <code>String</code> */
	public final void setPayerName(String payerNameP) {
		this.payerName = payerNameP;
	}

	/** @return <code>Date</code> */
	public final Date getIssueDate() {
		return issueDate;
	}

	/** @return <code>String</code> */
	private String getFormattedIssueDate() {
		return DateUtils.format(issueDate);
	}

	/** @return <code>java.sql.Date</code> */
	public final java.sql.Date getIssueDateSql() {
		return DateUtils.toSqlDate(getIssueDate());
	}

	/** @param issueDateP <code>Date</code> */
	public final void setIssueDate(Date issueDateP) {
		this.issueDate = issueDateP;
	}

	/** @return <code>Date</code> */
	public final Date getReceivedDate() {
		return receivedDate;
	}

	/** @param receivedDateP <code>Date</code> */
	public final void setReceivedDate(Date receivedDateP) {
		this.receivedDate = receivedDateP;
	}

	/** @return <code>java.sql.Date</code> */
	public final java.sql.Date getReceivedDateSql() {
		return DateUtils.toSqlDate(getReceivedDate());
	}
	
}

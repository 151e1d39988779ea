/*
 * Extends an account entry with two dates and a separate reference. Both dates start at
 * DateUtils.getMinDate, so a new entry still counts as blank, and the getSqlDate methods convert
 * them through DateUtils.toSqlDate.
 */
package com.drarara.data.accountdata;

import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

public final class DatedAccountEntry extends AccountEntry {

	/**
	 * This field hides AccountEntry's reference. getDatedReference and setDatedReference use this
	 * one, getReference and setReference the parent's, and copy carries neither the dates nor this
	 * field.
	 */
	private String reference = "";
	private Date dateFirst = DateUtils.getMinDate();
	private Date dateSecond = DateUtils.getMinDate();

	@Override
	public final boolean isBlank() {
		// Parent checks run first, so any filled parent field makes the entry non-blank before
		// dateFirst or this reference is looked at.
		if (!super.isBlank()) {
			return false;
		} else if (!DateUtils.isBlank(dateFirst)) {
			return false;
		} else if (!StringUtils.isBlank(reference)) {
			return false;

		}

		return true;

	}

	public final String getDatedReference() {
		return reference;
	}

	public final void setDatedReference(String value) {
		reference = value;
	}

	public final Date getDateFirst() {
		return dateFirst;
	}

	public final void setDateFirst(Date newvalue) {
		dateFirst = newvalue;
	}

	private String getDateFirstText() {
		return DateUtils.formatDate(dateFirst);
	}

	public final java.sql.Date getSqlDateFirst() {
		return DateUtils.toSqlDate(dateFirst);
	}

	public final Date getDateSecond() {
		return dateSecond;
	}

	public final void setDateSecond(Date newvalue) {
		dateSecond = newvalue;
	}

	public final java.sql.Date getSqlDateSecond() {
		return DateUtils.toSqlDate(dateSecond);
	}

}

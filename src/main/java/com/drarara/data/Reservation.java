/*
 * Booking record of free-text fields, check-in and check-out dates and an int sequence, with plain
 * getters and setters. isEmpty treats a record with an id as filled before it looks at any field.
 * Dates default to DateUtils.getMinDate(), and the SQL getters convert them through
 * DateUtils.toSqlDate.
 */
package com.drarara.data;

import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

public final class Reservation extends Record {
	private String guest = "";
	private String notes = "";
	private String room = "";
	private String source = "";
	private String contact = "";
	private String code = "";

	private Date checkInDate = DateUtils.getMinDate();
	private Date checkOutDate = DateUtils.getMinDate();

	private String purpose = "";
	private String payment = "";
	private String comment = "";

	/**
	 * -1 marks it as unset; any other value makes isEmpty false.
	 */
	private int sequence = -1;

	@Override
	public final boolean isEmpty() {
		// A stored record (id not -1) is never empty, even when every field is blank.
		if (getId() != -1) {
			return false;
		}
		if (!StringUtils.isBlank(guest)) {
			return false;
		}
		if (!StringUtils.isBlank(notes)) {
			return false;
		}
		if (!StringUtils.isBlank(room)) {
			return false;
		}
		if (!StringUtils.isBlank(source)) {
			return false;
		}
		if (!StringUtils.isBlank(contact)) {
			return false;
		}
		if (!StringUtils.isBlank(code)) {
			return false;
		}
		// The two dates count as unset through DateUtils.isBlank, which the getMinDate()
		// defaults rely on.
		if (!DateUtils.isBlank(checkInDate)) {
			return false;
		}
		if (!DateUtils.isBlank(checkOutDate)) {
			return false;
		}
		if (!StringUtils.isBlank(purpose)) {
			return false;
		}
		if (!StringUtils.isBlank(payment)) {
			return false;
		}
		if (!StringUtils.isBlank(comment)) {
			return false;
		}
		if (sequence != -1) {
			return false;
		}
		return true;
	}

	public final void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public final int getSequence() {
		return sequence;
	}

	public final String getComment() {
		return comment;
	}

	public final String getRoom() {
		return room;
	}

	public final String getSource() {
		return source;
	}

	public final String getPurpose() {
		return purpose;
	}

	/**
	 * Returns the code field, which only setCode writes. The text stored by setGuest is read back
	 * through getGuestName.
	 */
	public final String getGuest() {
		return code;
	}

	public final java.sql.Date getCheckOutSqlDate() {
		return DateUtils.toSqlDate(checkOutDate);
	}

	public final java.sql.Date getCheckInSqlDate() {
		return DateUtils.toSqlDate(checkInDate);
	}

	public final Date getCheckOutDate() {
		return checkOutDate;
	}

	public final String getPayment() {
		return payment;
	}

	public final String getGuestName() {
		return guest;
	}

	public final String getContact() {
		return contact;
	}

	public final Date getCheckInDate() {
		return checkInDate;
	}

	public final String getNotes() {
		return notes;
	}

	public final void setComment(String comment) {
		this.comment = comment;
	}

	public final void setRoom(String room) {
		this.room = room;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setCheckOutDate(Date checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public final void setPayment(String payment) {
		this.payment = payment;
	}

	public final void setGuest(String guest) {
		this.guest = guest;
	}

	public final void setContact(String contact) {
		this.contact = contact;
	}

	public final void setCheckInDate(Date checkInDate) {
		this.checkInDate = checkInDate;
	}

	public final void setNotes(String notes) {
		this.notes = notes;
	}
}

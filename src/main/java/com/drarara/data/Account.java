/*
 * Bank-account-style record with six strings and an int type. The appliance aliases at the end
 * read and write those same fields, so each alias and its base accessor always share one value.
 * isEmpty looks only at the six strings.
 */
package com.drarara.data;

import com.drarara.utils.StringUtils;

public final class Account extends Record {
	private String holderName = "";
	private String routingNumber = "";
	private String accountNumber = "";
	private String swift = "";
	private String iban = "";
	private String branch = "";

	/**
	 * -1 by default. isEmpty never reads it, so a record with only a type or unit id set still
	 * counts as empty.
	 */
	private int type = -1;

	/**
	 * Returns false at the first non-blank string. All six default to "", so a newly built Account
	 * is empty.
	 */
	@Override
	public final boolean isEmpty() {
		if (!StringUtils.isBlank(holderName)) {
			return false;
		}
		if (!StringUtils.isBlank(routingNumber)) {
			return false;
		}
		if (!StringUtils.isBlank(accountNumber)) {
			return false;
		}
		if (!StringUtils.isBlank(swift)) {
			return false;
		}
		if (!StringUtils.isBlank(iban)) {
			return false;
		}
		if (!StringUtils.isBlank(branch)) {
			return false;
		}
		return true;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final String getRoutingNumber() {
		return routingNumber;
	}

	public final String getAccountNumber() {
		return accountNumber;
	}

	public final String getHolderName() {
		return holderName;
	}

	public final void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}

	public final void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public final void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public final String getBranch() {
		return branch;
	}

	public final String getSwift() {
		return swift;
	}

	public final String getIban() {
		return iban;
	}

	public final void setBranch(String branch) {
		this.branch = branch;
	}

	public final void setSwift(String swift) {
		this.swift = swift;
	}

	public final void setIban(String iban) {
		this.iban = iban;
	}

	/* Names the 002 sql.data ApplianceTable calls, as the appliance columns and the 003
	   ApplianceForm map them: type = holderName (read there by that name, since getType here is
	   the unit id), make = routingNumber, model = accountNumber, year = iban, cost = swift,
	   comments = branch, unitID = type. */

	public final String getMake() {
		return getRoutingNumber();
	}

	public final void setMake(String value) {
		setRoutingNumber(value);
	}

	public final String getModel() {
		return getAccountNumber();
	}

	public final void setModel(String value) {
		setAccountNumber(value);
	}

	public final String getYear() {
		return getIban();
	}

	public final void setYear(String value) {
		setIban(value);
	}

	public final String getCost() {
		return getSwift();
	}

	public final void setCost(String value) {
		setSwift(value);
	}

	public final String getComments() {
		return getBranch();
	}

	public final void setComments(String value) {
		setBranch(value);
	}

	/**
	 * Unit id and type are one field, so setUnitId replaces any type set earlier, and setType
	 * replaces any unit id.
	 */
	public final int getUnitId() {
		return getType();
	}

	public final void setUnitId(int value) {
		setType(value);
	}
}

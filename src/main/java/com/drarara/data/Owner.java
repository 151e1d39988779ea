/*
 * Landlord-style contact record with a kind flag, thirteen name and address strings, and seven
 * vectors of related records. Many pairs of method names below read and write the same field, for
 * example getCompany and getPhone, so a value stored through one name is what every other name for
 * that field returns. getDisplayName returns the phone field for companies and the joined first
 * and last name otherwise. setState is redirected to the address state, which leaves Record's
 * delete/normal state to setStatus, setAction and setDeleted.
 */
package com.drarara.data;

import com.drarara.utils.IdListResolver;
import com.drarara.utils.StringUtils;

import java.util.Vector;

public final class Owner extends Record {
	/**
	 * Values for kind. Only TYPE_COMPANY is tested, in getDisplayName, so any other int behaves as
	 * an individual.
	 */
	public final static int TYPE_INDIVIDUAL = 0;
	public final static int TYPE_COMPANY = 1;

	private int kind = TYPE_INDIVIDUAL;
	private String firstName = "";
	private String lastName = "";
	private String phone = "";
	private String fax = "";
	private String email = "";
	private String street = "";
	private String city = "";
	private String state6 = "";
	private String country = "";
	private String title = "";
	private String nickname = "";
	private String middleName = "";
	private String suffix = "";

	/**
	 * Each vector starts empty. The setters store the given vector itself, so the caller and this
	 * owner share it.
	 */
	private Vector properties = new Vector();
	private Vector payments = new Vector();

	private Vector documents = new Vector();
	private Vector notes = new Vector();

	private Vector reminders = new Vector();
	private Vector attachments = new Vector();
	private Vector tags = new Vector();

	public Owner() {
	}

	/**
	 * Stores kind without checking it; see TYPE_COMPANY for how other values act.
	 */
	public Owner(int kind) {
		this.kind = kind;
	}

	/**
	 * true gives TYPE_COMPANY (1) and false gives TYPE_INDIVIDUAL (0).
	 */
	public Owner(boolean isCompany) {
		this.kind = isCompany ? TYPE_COMPANY : TYPE_INDIVIDUAL;
	}

	/**
	 * Returns false at the first non-blank string or non-empty vector. kind, attachments and the
	 * Record sub-records are not checked, so an owner holding only those still counts as empty.
	 */
	@Override
	public final boolean isEmpty() {
		if (!StringUtils.isBlank(phone)) {
			return false;
		}
		if (!StringUtils.isBlank(fax)) {
			return false;
		}
		if (!StringUtils.isBlank(firstName)) {
			return false;
		}
		if (!StringUtils.isBlank(lastName)) {
			return false;
		}
		if (!StringUtils.isBlank(email)) {
			return false;
		}
		if (!StringUtils.isBlank(street)) {
			return false;
		}
		if (!StringUtils.isBlank(city)) {
			return false;
		}
		if (!StringUtils.isBlank(state6)) {
			return false;
		}
		if (!StringUtils.isBlank(country)) {
			return false;
		}
		if (!StringUtils.isBlank(title)) {
			return false;
		}
		if (!StringUtils.isBlank(nickname)) {
			return false;
		}
		if (!StringUtils.isBlank(middleName)) {
			return false;
		}
		if (!StringUtils.isBlank(suffix)) {
			return false;
		}
		if (properties.size() > 0) {
			return false;
		}
		if (payments.size() > 0) {
			return false;
		}
		if (documents.size() > 0) {
			return false;
		}
		if (notes.size() > 0) {
			return false;
		}
		if (reminders.size() > 0) {
			return false;
		}
		if (tags.size() > 0) {
			return false;
		}
		return true;
	}

	@Override
	public final String toString() {
		// Puts the last name first, followed by a comma. An owner whose two names are both blank
		// prints ", ".
		return lastName + ", " + firstName;
	}

	public final Vector getNotes() {
		return notes;
	}

	public final String getEmail() {
		return email;
	}

	public final Vector getProperties() {
		return properties;
	}

	public final String getMiddleName() {
		return middleName;
	}

	public final String getStreet() {
		return street;
	}

	private Vector getReminders() {
		return reminders;
	}

	public final String getState() {
		return state6;
	}

	public final String getSuffix() {
		return suffix;
	}

	public final String getFirstName() {
		return firstName;
	}

	public final String getLastName() {
		return lastName;
	}

	public final String getTitle() {
		return title;
	}

	public final String getCity() {
		return city;
	}

	public final Vector getPayments() {
		return payments;
	}

	private Vector getDocuments() {
		return documents;
	}

	public final String getNickname() {
		return nickname;
	}

	public final String getCountry() {
		return country;
	}

	public final String getFullName() {
		return IdListResolver.joinParts(firstName, lastName);
	}

	/**
	 * For TYPE_COMPANY this returns the phone field, the slot that the company aliases below
	 * write. Any other kind gets getFullName().
	 */
	public final String getDisplayName() {
		if (kind == TYPE_COMPANY) {
			return getPhone();
		} else {
			return getFullName();
		}
	}

	// 002's late reports' name for getDisplayName.
	public final String getName() {
		return getDisplayName();
	}

	private void setReminders(Vector reminders) {
		this.reminders = reminders;
	}

	public final void setState6(String state6) {
		this.state6 = state6;
	}

	public final void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public final void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public final void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final void setPayments(Vector payments) {
		this.payments = payments;
	}

	private void setDocuments(Vector documents) {
		this.documents = documents;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setFax(String fax) {
		this.fax = fax;
	}

	public final String getFax() {
		return fax;
	}

	public final int getKind() {
		return kind;
	}

	public final void setKind(int kind) {
		this.kind = kind;
	}

	public final Vector getAttachments() {
		return attachments;
	}

	public final void setAttachments(Vector attachments) {
		this.attachments = attachments;
	}

	public final Vector getTags() {
		return tags;
	}

	public final void setTags(Vector tags) {
		this.tags = tags;
	}

	public final void setNotes(Vector notes) {
		this.notes = notes;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final void setProperties(Vector properties) {
		this.properties = properties;
	}

	public final void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public final void setStreet(String street) {
		this.street = street;
	}

	/** The address field that getState reads; the delete/normal state is set through setStatus or setDeleted. */
	@Override
	public final void setState(String state) {
		setState6(state);
	}

	/* Names the sql.data DAOs (002 Landlords, 003 CustomerData) call, as the landlord columns and
	   panels map them: company = phone, contactName = fax, address = email, zip = country,
	   workPhone = nickname, cellPhone = middleName, type = kind; associations = properties,
	   tenants = payments, account entries = notes, work orders = attachments, invoices = tags,
	   contacts (comments) = the sub-records. Names that mean another field here (city, state,
	   country, phone, email) are mapped at the caller. */

	public final String getCompany() {
		return getPhone();
	}

	public final void setCompany(String value) {
		setPhone(value);
	}

	public final String getContactName() {
		return getFax();
	}

	public final void setContactName(String value) {
		setFax(value);
	}

	public final String getAddress() {
		return getEmail();
	}

	public final void setAddress(String value) {
		setEmail(value);
	}

	public final String getZip() {
		return getCountry();
	}

	public final void setZip(String value) {
		setCountry(value);
	}

	public final String getWorkPhone() {
		return getNickname();
	}

	public final void setWorkPhone(String value) {
		setNickname(value);
	}

	public final String getCellPhone() {
		return getMiddleName();
	}

	public final void setCellPhone(String value) {
		setMiddleName(value);
	}

	public final int getType() {
		return getKind();
	}

	public final void setType(int value) {
		setKind(value);
	}

	public final Vector getAssociations() {
		return getProperties();
	}

	public final void setAssociations(Vector value) {
		setProperties(value);
	}

	public final Vector getTenants() {
		return getPayments();
	}

	public final void setTenants(Vector value) {
		setPayments(value);
	}

	public final Vector getAccountEntries() {
		return getNotes();
	}

	public final void setAccountEntries(Vector value) {
		setNotes(value);
	}

	public final Vector getWorkOrders() {
		return getAttachments();
	}

	public final void setWorkOrders(Vector value) {
		setAttachments(value);
	}

	public final Vector getInvoices() {
		return getTags();
	}

	public final void setInvoices(Vector value) {
		setTags(value);
	}

	/**
	 * Replaces the sub-record vector with a fresh copy of the array through Record.setSubRecords.
	 */
	public final void setContacts(com.drarara.data.datadata.DatedRecord[] contacts) {
		setSubRecords(contacts);
	}

	/* Names the 002 BuildingAssociation calls, as the 003 AssociationRecord carries the same
	   values: shortName = fax (contact name), entityType = kind, secondaryName = title (phone),
	   code = middleName (cell phone). */

	public final String getShortName() {
		return getFax();
	}

	public final void setShortName(String value) {
		setFax(value);
	}

	public final int getEntityType() {
		return getKind();
	}

	/**
	 * There is no setSecondaryName, so this value is written through setTitle.
	 */
	public final String getSecondaryName() {
		return getTitle();
	}

	public final String getCode() {
		return getMiddleName();
	}

	public final void setCode(String value) {
		setMiddleName(value);
	}
}

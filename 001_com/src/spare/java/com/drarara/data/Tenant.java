/*
 * Holds one tenant's name, contact and address text, a lease day and credit score, and a
 * TenantStatus that backs the account balance code and label. It also keeps vectors of contacts,
 * payments, notices, charges, transactions, deposits, vendors, work orders, documents and
 * attachments. Indexed getters cast elements to the types noted beside each vector, add and remove
 * methods work on the live vectors, and array setters replace a whole vector at once.
 * setAddressFrom pulls the address out of a Building, and both equals and toString go by the
 * Record row id.
 */
package com.drarara.data;

import com.drarara.data.tenantdata.TenantAgreement;
import com.drarara.data.tenantdata.TenantContact;
import com.drarara.data.tenantdata.TenantDetails;
import com.drarara.data.tenantdata.TenantLease;
import com.drarara.data.tenantdata.TenantNote;
import com.drarara.data.tenantdata.TenantProfile;
import com.drarara.data.tenantdata.TenantStatus;
import com.drarara.utils.ObjectListLoader;
import com.drarara.utils.StringUtils;

import java.io.Serializable;
import java.util.Vector;

public class Tenant extends Record implements Serializable {

	private String firstName = "";
	private String lastName = "";
	private String address = "";
	private String city = "";
	private String state = "";
	private String zip = "";
	private String country = "";
	private String email = "";
	private String phone = "";
	private String note = "";
	private String occupation = "";
	/**
	 * -1 marks leaseDay and creditScore as not given, and isValid checks for that value.
	 */
	private int leaseDay = -1;
	private int creditScore = -1;
	private String comment = "";
	/**
	 * Backs getAccountBalance, setAccountBalance and getAccountLabel. The balance is this status's
	 * code, not a separate number.
	 */
	private TenantStatus account = new TenantStatus();
	private Vector primaryContacts = new Vector(); // TenantNote objects
	private Vector secondaryContacts = new Vector(); // TenantNote objects
	private Vector payments = new Vector(); // TenantDetails objects
	private Vector notices = new Vector(); // TenantProfile objects
	private Vector charges = new Vector(); // TenantAgreement objects
	private Vector transactions = new Vector(); // TenantLease objects
	private Vector deposits = new Vector(); // TenantContact objects
	private Vector vendors = new Vector(); // Vendor objects
	private Vector services = new Vector(); // WorkOrder objects
	private Vector documents = new Vector();
	private Vector attachments = new Vector();

	public String getAddress() {
		return address;
	}

	/**
	 * Compares only Record row ids. The explicit null test returns false before the instanceof
	 * check, which would also reject null.
	 */
	public boolean equals(Object tenant) {
		if (tenant == null)
			return false;
		if (!(tenant instanceof Tenant))
			return false;
		if (((Tenant) tenant).getRowId() == this.getRowId())
			return true;
		else
			return false;
	}

	/**
	 * Static, so the labels come from TenantStatus without needing a tenant.
	 */
	public static String[] getAccountTypes() {
		return TenantStatus.getLabels();
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getComment() {
		return comment;
	}

	/**
	 * Copies only address, city, zip, state and country; the building's name, code and owner are
	 * not used.
	 */
	public void setAddressFrom(Building building) {
		setAddress(building.getAddress());
		setCity(building.getCity());
		setZip(building.getZip());
		setState(building.getState());
		setCountry(building.getCountry());
	}

	public int getLeaseDay() {
		return leaseDay;
	}

	/**
	 * Vector.remove(Object) drops only the first element that equals tp and does nothing if none
	 * matches. The other remove methods here work the same way.
	 */
	public void removePayment(TenantDetails tp) {
		payments.remove(tp);
	}

	public void addEntry(TenantProfile tn) {
		notices.remove(tn);
	}

	public void removeDeposit(TenantContact tc) {
		deposits.remove(tc);
	}

	/**
	 * Returns true only when every text field is empty, leaseDay and creditScore are -1, and the
	 * primary and secondary contacts, payments, notices, charges, transactions, deposits, vendors,
	 * services, Record entries and attachments are all empty.
	 */
	public boolean isValid() {
		if (!StringUtils.isEmpty(firstName))
			return false;
		if (!StringUtils.isEmpty(lastName))
			return false;
		if (!StringUtils.isEmpty(address))
			return false;
		if (!StringUtils.isEmpty(city))
			return false;
		if (!StringUtils.isEmpty(state))
			return false;
		if (!StringUtils.isEmpty(zip))
			return false;
		if (!StringUtils.isEmpty(country))
			return false;
		if (!StringUtils.isEmpty(email))
			return false;
		if (!StringUtils.isEmpty(phone))
			return false;
		if (!StringUtils.isEmpty(note))
			return false;
		if (!StringUtils.isEmpty(occupation))
			return false;
		if (!StringUtils.isEmpty(comment))
			return false;

		if (leaseDay != -1)
			return false;
		if (creditScore != -1)
			return false;

		if (this.primaryContacts.size() > 0)
			return false;
		if (this.secondaryContacts.size() > 0)
			return false;
		if (this.payments.size() > 0)
			return false;
		if (this.notices.size() > 0)
			return false;
		if (this.charges.size() > 0)
			return false;
		if (this.transactions.size() > 0)
			return false;
		if (this.deposits.size() > 0)
			return false;
		if (this.vendors.size() > 0)
			return false;
		if (this.services.size() > 0)
			return false;
		if (this.getEntries().size() > 0)
			return false;
		if (this.getAttachments().size() > 0)
			return false;

		return true;
	}

	/**
	 * The match uses WorkOrder's equals, and only the first matching work order is removed.
	 */
	public void removeService(WorkOrder service) {
		services.remove(service);
	}

	public void removeVendor(Vendor vendor) {
		vendors.remove(vendor);
	}

	public void removeTransaction(TenantLease lease) {
		transactions.remove(lease);
	}

	public void removeCharge(TenantAgreement charge) {
		charges.remove(charge);
	}

	public Vector getTransactions() {
		return transactions;
	}

	public Vector getNotices() {
		return notices;
	}

	public Vector getDeposits() {
		return deposits;
	}

	public Vector getServices() {
		return services;
	}

	public Vector getVendors() {
		return vendors;
	}

	/**
	 * Built by ObjectListLoader.joinWithComma from firstName and then lastName.
	 */
	public String getFullName() {
		return ObjectListLoader.joinWithComma(firstName, lastName);
	}

	public Vector getCharges() {
		return charges;
	}

	public Vector getPayments() {
		return payments;
	}

	public void removePrimaryContact(TenantNote tn) {
		primaryContacts.remove(tn);
	}

	public void removeSecondaryContact(TenantNote tn) {
		secondaryContacts.remove(tn);
	}

	public Vector getSecondaryContacts() {
		return secondaryContacts;
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException outside 0 to getSecondaryContactCount() - 1, and
	 * ClassCastException if setSecondaryContacts stored a vector holding another type. The other
	 * indexed getters behave the same way for their own vectors.
	 */
	public TenantNote getSecondaryContact(int i) {
		return (TenantNote) secondaryContacts.elementAt(i);
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getFirstName() {
		return firstName;
	}

	public Vector getPrimaryContacts() {
		return primaryContacts;
	}

	public void addPayment(TenantDetails tp) {
		payments.add(tp);
	}

	public void addEntryRemoval(TenantProfile tn) {
		notices.add(tn);
	}

	public void addDeposit(TenantContact td) {
		deposits.add(td);
	}

	public void addService(WorkOrder service) {
		services.add(service);
	}

	public void addVendor(Vendor vendor) {
		vendors.add(vendor);
	}

	public void addTransaction(TenantLease tl) {
		transactions.add(tl);
	}

	public void addCharge(TenantAgreement tp) {
		charges.add(tp);
	}

	public void addPrimaryContact(TenantNote tn) {
		primaryContacts.add(tn);
	}

	/**
	 * Builds a TenantNote from the seven strings in this order and appends it, so the argument
	 * order must match the TenantNote constructor.
	 */
	public void addPrimaryContact(String relation, String firstName,
			String lastName, String email, String homePhone, String workPhone,
			String cellPhone) {
		primaryContacts.add(new TenantNote(relation, firstName, lastName, email,
				homePhone, workPhone, cellPhone));
	}

	public TenantNote getPrimaryContact(int i) {
		return (TenantNote) primaryContacts.elementAt(i);
	}

	public TenantDetails getPayment(int i) {
		return (TenantDetails) payments.elementAt(i);
	}

	public TenantProfile getNotice(int i) {
		return (TenantProfile) notices.elementAt(i);
	}

	public TenantContact getDeposit(int i) {
		return (TenantContact) deposits.elementAt(i);
	}

	public TenantAgreement getCharge(int i) {
		return (TenantAgreement) charges.elementAt(i);
	}

	public WorkOrder getService(int i) {
		return (WorkOrder) services.elementAt(i);
	}

	public Vendor getVendor(int i) {
		return (Vendor) vendors.elementAt(i);
	}

	public TenantLease getTransaction(int i) {
		return (TenantLease) transactions.elementAt(i);
	}

	/**
	 * Reads the TenantStatus code rather than any stored amount.
	 */
	public int getAccountBalance() {
		return account.getCode();
	}

	public String getAccountLabel() {
		return account.getLabel();
	}

	public int getCreditScore() {
		return creditScore;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setLeaseDay(int leaseDay) {
		this.leaseDay = leaseDay;
	}

	public void setSecondaryContacts(Vector secondaryContacts) {
		this.secondaryContacts = secondaryContacts;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setPrimaryContacts(Vector primaryContacts) {
		this.primaryContacts = primaryContacts;
	}

	/**
	 * Changes the code inside the existing TenantStatus object instead of replacing that object.
	 */
	public void setAccountBalance(int account) {
		this.account.setCode(account);
	}

	public void setCreditScore(int creditScore) {
		this.creditScore = creditScore;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getState() {
		return state;
	}

	public String getZip() {
		return zip;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setPayments(Vector tps) {
		payments = tps;
	}

	public void setTransactions(Vector leases) {
		transactions = leases;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setCharges(Vector charges) {
		this.charges = charges;
	}

	public void setNotices(Vector notices) {
		this.notices = notices;
	}

	public void setDeposits(Vector deposits) {
		this.deposits = deposits;
	}

	public void setServices(Vector services) {
		this.services = services;
	}

	public void setVendors(Vector vendors) {
		this.vendors = vendors;
	}

	/**
	 * Unlike setVendors(Vendor[]), there is no null check here. A null array throws
	 * NullPointerException after services has been reset to empty.
	 */
	public void setServices(WorkOrder[] services_array) {
		this.services = new Vector();
		for (int i = 0; i < services_array.length; i++)
			services.add(services_array[i]);
	}

	/**
	 * A null array leaves vendors as a new empty vector.
	 */
	public void setVendors(Vendor[] vendors_array) {
		this.vendors = new Vector();
		if (vendors_array == null)
			return;
		else
			for (int i = 0; i < vendors_array.length; i++)
				vendors.add(vendors_array[i]);
	}

	/**
	 * Replaces secondaryContacts with a new vector holding the array's elements in order, so
	 * earlier secondary contacts are dropped. A null array throws NullPointerException.
	 */
	public void addNoteSetting(TenantNote[] tn_array) {
		secondaryContacts = new Vector();
		for (int i = 0; i < tn_array.length; i++) {
			secondaryContacts.add(tn_array[i]);
		}
	}

	/**
	 * From here on, each array setter replaces its vector with the array's elements in order and
	 * throws NullPointerException on a null array after the reset.
	 */
	public void setPrimaryContacts(TenantNote[] primary_tn) {
		this.primaryContacts = new Vector();
		for (int i = 0; i < primary_tn.length; i++) {
			primaryContacts.add(primary_tn[i]);
		}
	}

	/**
	 * Fills notices, the vector read by getNotice and getNoticeCount.
	 */
	public void setEntriesFromArray(TenantProfile[] tn_array) {
		this.notices = new Vector();
		for (int i = 0; i < tn_array.length; i++) {
			notices.add(tn_array[i]);
		}
	}

	public void setPayments(TenantDetails[] tps) {
		payments = new Vector();
		for (int i = 0; i < tps.length; i++)
			payments.add(tps[i]);
	}

	public void setDeposits(TenantContact[] tds) {
		deposits = new Vector();
		for (int i = 0; i < tds.length; i++)
			deposits.add(tds[i]);
	}

	public void setTransactions(TenantLease[] leases) {
		transactions = new Vector();
		for (int i = 0; i < leases.length; i++)
			transactions.add(leases[i]);
	}

	public void setCharges(TenantAgreement[] charges_array) {
		this.charges = new Vector();
		for (int i = 0; i < charges_array.length; i++) {
			charges.add(charges_array[i]);
		}
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	/**
	 * Returns the Record row id as decimal text, not the tenant's name.
	 */
	public String toString() {
		return Integer.toString(getRowId());
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Vector getDocuments() {
		return documents;
	}

	public void setDocuments(Vector attach_docs) {
		this.documents = attach_docs;
	}

	/**
	 * The count methods read live vector sizes, so a vector swapped in through a setter is counted
	 * at once.
	 */
	public int getPrimaryContactCount() {
		return primaryContacts.size();
	}

	public int getSecondaryContactCount() {
		return secondaryContacts.size();
	}

	public int getPaymentCount() {
		return payments.size();
	}

	public int getNoticeCount() {
		return notices.size();
	}

	public int getChargeCount() {
		return charges.size();
	}

	public int getTransactionCount() {
		return transactions.size();
	}

	public int getDepositCount() {
		return deposits.size();
	}

	public int getVendorCount() {
		return vendors.size();
	}

	public int getServiceCount() {
		return services.size();
	}

	public int getDocumentCount() {
		return this.documents.size();
	}

	/**
	 * Unlike documents, attachments are checked by isValid.
	 */
	public Vector getAttachments() {
		return attachments;
	}

	public void setAttachments(Vector attachments) {
		this.attachments = attachments;
	}
}

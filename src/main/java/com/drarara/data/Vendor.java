/*
 * Vendor record with name, address and account strings plus five vectors of related buildings,
 * tenants, owners, contacts and leases. The array setters copy into a fresh vector and turn null
 * into an empty one, while the vector setters keep the caller's vector. setState writes the
 * address state rather than the delete/normal state, and the aliases at the end reuse the same
 * fields.
 */
package com.drarara.data;

import com.drarara.utils.StringUtils;

import java.util.Vector;

public class Vendor extends Record {
	private String name = "";
	private String contactName = "";
	private String address = "";
	private String city = "";
	private String state4 = "";
	private String country = "";
	private String zip = "";
	private String accountNumber = "";

	private Vector buildings = new Vector();
	private Vector tenants = new Vector();
	private Vector owners = new Vector();
	private Vector contacts = new Vector();
	private Vector leases = new Vector();

	/**
	 * Checks the eight strings, then buildings, tenants, owners, contacts and the Record
	 * sub-records. leases is not checked, so a vendor holding only leases counts as empty.
	 */
	@Override
	public final boolean isEmpty() {
		if (!StringUtils.isBlank(name)) {
			return false;
		}
		if (!StringUtils.isBlank(contactName)) {
			return false;
		}
		if (!StringUtils.isBlank(address)) {
			return false;
		}
		if (!StringUtils.isBlank(city)) {
			return false;
		}
		if (!StringUtils.isBlank(state4)) {
			return false;
		}
		if (!StringUtils.isBlank(country)) {
			return false;
		}
		if (!StringUtils.isBlank(zip)) {
			return false;
		}
		if (!StringUtils.isBlank(accountNumber)) {
			return false;
		}

		if (buildings.size() > 0) {
			return false;
		}
		if (tenants.size() > 0) {
			return false;
		}
		if (owners.size() > 0) {
			return false;
		}
		if (contacts.size() > 0) {
			return false;
		}
		if (getSubRecords().size() > 0) {
			return false;
		}
		return true;
	}

	public final Vector getBuildings() {
		return buildings;
	}

	/**
	 * Casts the element at location to Building. An index out of range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final Building getBuilding(int location) {
		return (Building) buildings.elementAt(location);
	}

	public final void setBuildings(Vector buildings) {
		this.buildings = buildings;
	}

	public final void setContacts(Vector contacts) {
		this.contacts = contacts;
	}

	public final Vector getContacts() {
		return contacts;
	}

	/**
	 * Always starts a new vector, so a null array clears the contacts rather than keeping the old
	 * ones.
	 */
	public final void setContacts(WorkOrder[] contacts) {
		this.contacts = new Vector();
		if (contacts == null) {
			return;
		}
		for (int i = 0; i < contacts.length; i++) {
			this.contacts.add(contacts[i]);
		}
	}

	@Override
	public String toString() {
		return name;
	}

	public final void setBuildings(Building[] buildings) {
		this.buildings = new Vector();
		if (buildings == null) {
			return;
		}
		for (int i = 0; i < buildings.length; i++) {
			this.buildings.add(buildings[i]);
		}
	}

	public final Vector getTenants() {
		return tenants;
	}

	/**
	 * Casts the element to Tenant and returns its id. An element that is not a Tenant throws
	 * ClassCastException.
	 */
	public final int getTenantNumber(int location) {
		return ((Tenant) tenants.elementAt(location)).getId();
	}

	public final void setTenants(Vector tenants) {
		this.tenants = tenants;
	}

	/**
	 * A null array leaves an empty vector. Otherwise a copy is built and stored through
	 * setTenants(Vector).
	 */
	public final void setTenants(Tenant[] tenants) {
		if (tenants == null) {
			this.tenants = new Vector();
			return;
		}
		Vector<Tenant> vTenants = new Vector<Tenant>();
		for (int i = 0; i < tenants.length; i++) {
			vTenants.add(tenants[i]);
		}
		setTenants(vTenants);
	}

	public final Vector getOwners() {
		return owners;
	}

	public final int getOwnerNumber(int location) {
		return ((Owner) owners.elementAt(location)).getId();
	}

	public final void setOwners(Vector owners) {
		this.owners = owners;
	}

	/**
	 * Several getters here are not final, so a subclass may return values other than these fields.
	 */
	public String getContactName() {
		return contactName;
	}

	public final void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getName() {
		return name;
	}

	public final String getAccountNumber() {
		return accountNumber;
	}

	public String getState() {
		return state4;
	}

	public String getZip() {
		return zip;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	/**
	 * Writes the address state field that getState reads; setState below also routes here.
	 */
	public final void setAddressState(String state4) {
		this.state4 = state4;
	}

	public final void setZip(String zip) {
		this.zip = zip;
	}

	public final Vector getLeases() {
		return leases;
	}

	public final void setLeases(Vector leases) {
		this.leases = leases;
	}

	/** The address state; the delete/normal state is set through setStatus or setDeleted. */
	@Override
	public final void setState(String state) {
		setAddressState(state);
	}

	/* Names the sql.data VendorDao calls (DAO helper), as the vendor panel maps them: phone number = accountNumber, contracts (work orders) = contacts, account entries = leases. */

	public final String getPhoneNumber() {
		return getAccountNumber();
	}

	public final void setPhoneNumber(String value) {
		setAccountNumber(value);
	}

	public final Vector getContracts() {
		return getContacts();
	}

	public final void setContracts(Vector value) {
		setContacts(value);
	}

	public final Vector getAccountEntries() {
		return getLeases();
	}

	public final void setAccountEntries(Vector value) {
		setLeases(value);
	}

	/**
	 * Goes through the array form of setContacts, so a null array leaves an empty contact list.
	 */
	public final void setContracts(WorkOrder[] contracts) {
	    setContacts(contracts);
	}
}

/*
 * Holds one property record: address and owner text, plus vectors of units, contacts, tenants,
 * features, work orders, vendors, amenities, appointments, fees and notes. The type field decides
 * how units are used. A single-unit building is built with one BuildingUnit at index 0, which it
 * reads through getSingleUnit, the label methods and getFirstUnitFeatures. A multi-unit building
 * manages its list through addUnit, setUnits, getUnits and removeUnitById. Calls that don't fit
 * the current type throw AppRuntimeBaseException. Changing the type later through setType or
 * setMultiUnit leaves the units vector as it was.
 */
package com.drarara.data;

import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.utils.StringUtils;

import java.io.Serializable;
import java.util.Vector;

public class Building extends Record implements Serializable {

	/**
	 * Marker for an int with no value; BuildingUnit starts its floor, roomCount and capacity at
	 * it.
	 */
	public static final int UNSET = -1;

	/**
	 * isMultiUnit tests equality with MULTI_UNIT, so any other string, not only SINGLE_UNIT, reads
	 * as single unit there.
	 */
	public static final String MULTI_UNIT = "Multi-unit";
	public static final String SINGLE_UNIT = "Single unit";

	private String name = "";
	private String code = "";
	private String address = "";
	private String city = "";
	private String state = "";
	private String zip = "";
	private String country = "";
	private String type = SINGLE_UNIT;
	private String ownerName = "";
	private String comments = "";
	/**
	 * Read only by getUnitById, which returns it for a single-unit building whose units vector is
	 * empty.
	 */
	private BuildingUnit defaultUnit = new BuildingUnit();
	/**
	 * Holds BuildingUnit objects. Each unit guard compares type with just one constant, so a type
	 * string equal to neither constant passes both the single-unit and the multi-unit guards.
	 */
	private Vector units = new Vector();
	private Vector contacts = new Vector();
	private Vector tenants = new Vector(); // -- contains object of Tenant
	private Vector features = new Vector(); // -- building features
	private Vector services = new Vector(); // -- contains object of WorkOrder
	private Vector vendors = new Vector(); // -- contains object of Vendor
	private Vector amenities = new Vector(); // -- contains object of
												// Assignment

	private Vector rules = new Vector(); // -- contains object of Appointments
											// (building only)

	private Vector fees = new Vector(); // -- contains fee info
	private Vector notes = new Vector(); // -- contains notes

	/**
	 * The placeholder unit added for a single-unit building is what getSingleUnit, the label
	 * methods and getFirstUnitFeatures read at index 0; without it they would fail on an empty
	 * vector.
	 */
	public Building(boolean isMultiUnit) {
		setMultiUnit(isMultiUnit);
		if (isSingleUnit()) {
			units.add(new BuildingUnit());
		}
	}

	/**
	 * The type is stored as given, and any value other than MULTI_UNIT gets the placeholder unit.
	 */
	public Building(String type) { // building type
		this.type = type;
		if (isSingleUnit()) {
			units.add(new BuildingUnit());
		}
	}

	/**
	 * Two buildings are equal when their Record row ids match, whatever their other fields hold.
	 */
	public boolean equals(Object object) {
		if (!(object instanceof Building))
			return false;
		if (this.getRowId() == ((Building) object).getRowId())
			return true;
		else
			return false;
	}

	public String getAddress() {
		return address;
	}

	public String toString() {
		// A multi-unit building returns name even when it is empty.
		if (this.isMultiUnit())
			return name;
		// -- for single unit, fall back to the address when name is empty
		if (StringUtils.isEmpty(name))
			return address;
		else
			return name;
	}

	/**
	 * Throws for a multi-unit building. Otherwise it returns the first unit's own features vector,
	 * not a copy, or a new empty vector when there are no units.
	 */
	public Vector getFirstUnitFeatures() {
		if (MULTI_UNIT.equals(this.type))
			throw new AppRuntimeBaseException("0306030416pm");
		if (units.size() <= 0)
			return new Vector();
		else
			return ((BuildingUnit) units.elementAt(0)).getUnitFeatures();
	}

	public String getType() {
		return type;
	}

	/**
	 * Returns true only while every text field is empty and the units, contacts, tenants,
	 * features, services, rules, vendors, Record entries and amenities are all empty. The first
	 * filled field returns false.
	 */
	public boolean isValid() {
		if (!StringUtils.isEmpty(this.name))
			return false;
		if (!StringUtils.isEmpty(this.code))
			return false;
		if (!StringUtils.isEmpty(this.address))
			return false;
		if (!StringUtils.isEmpty(this.city))
			return false;
		if (!StringUtils.isEmpty(this.state))
			return false;
		if (!StringUtils.isEmpty(this.zip))
			return false;
		if (!StringUtils.isEmpty(this.country))
			return false;
		if (!StringUtils.isEmpty(this.ownerName))
			return false;
		if (!StringUtils.isEmpty(this.comments))
			return false;

		if (this.units.size() > 0)
			return false;
		if (this.contacts.size() > 0)
			return false;
		if (this.tenants.size() > 0)
			return false;
		if (this.features.size() > 0)
			return false;
		if (this.services.size() > 0)
			return false;
		if (this.rules.size() > 0)
			return false;
		if (this.vendors.size() > 0)
			return false;
		if (this.getEntries().size() > 0)
			return false;
		if (this.amenities.size() > 0)
			return false;

		return true;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getComments() {
		return comments;
	}

	public Vector getTenants() {
		return tenants;
	}

	public String getCode() {
		return code;
	}

	public Vector getFeatures() {
		return features;
	}

	public Vector getContacts() {
		return contacts;
	}

	public String getName() {
		return name;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public String getState() {
		return state;
	}

	public Vector getVendors() {
		return vendors;
	}

	public Vector getRules() // -- appointments (building only)
	{
		return rules;
	}

	public Vector getServices() {
		return services;
	}

	public void setVendors(Vector vendors) {
		this.vendors = vendors;
	}

	public void setRules(Vector rules) // -- appointments (building only)
	{
		this.rules = rules;
	}

	public void setServices(Vector services) {
		this.services = services;
	}

	/**
	 * Fills rules, the same vector getRules returns. A null array leaves rules as a new empty
	 * vector instead of keeping the old contents.
	 */
	public void setEntriesFromArray(Appointment[] rules_array) { // -- appointments
																	// (building
																	// based)
		this.rules = new Vector();

		if (rules_array == null)
			return;
		else {
			for (int i = 0; i < rules_array.length; i++) {
				rules.add(rules_array[i]);
			}
		}
	}

	/**
	 * Replaces services with the array's elements in order, or with an empty vector when the array
	 * is null.
	 */
	public void setServices(WorkOrder[] services_array) { // -- building work
															// orders
		this.services = new Vector();

		if (services_array == null)
			return;
		else
			for (int i = 0; i < services_array.length; i++) {
				services.add(services_array[i]);
			}
	}

	/**
	 * Same pattern as the services setter: a null array gives an empty vendors vector.
	 */
	public void setVendors(Vendor[] vendors_array) {
		this.vendors = new Vector();
		if (vendors_array == null)
			return;
		else
			for (int i = 0; i < vendors_array.length; i++) {
				vendors.add(vendors_array[i]);
			}
	}

	public void setAmenities(Vector amenities) {
		this.amenities = amenities;
	}

	/**
	 * A null array gives an empty amenities vector; otherwise the elements are kept in array
	 * order.
	 */
	public void setAmenities(Assignment[] amenities_array) {
		this.amenities = new Vector();
		if (amenities_array == null)
			return;
		else
			for (int i = 0; i < amenities_array.length; i++) {
				amenities.add(amenities_array[i]);
			}
	}

	public Vector getAmenities() {
		return amenities;
	}

	/**
	 * A single-unit building reports 1 whatever units holds. For any other type the count is the
	 * vector's size.
	 */
	public int getUnitCount() {
		if (SINGLE_UNIT.equals(this.type)) {
			return 1;
		} else
			return this.units.size();
	}

	/**
	 * Throws only when type equals SINGLE_UNIT. The vector returned is the field itself, so a
	 * caller's changes alter this building.
	 */
	public Vector getUnits() {
		if (SINGLE_UNIT.equals(this.type)) {
			throw new AppRuntimeBaseException("0306030411pm");
		}
		return units;
	}

	public String getZip() {
		return zip;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setContacts(Vector contacts) {
		this.contacts = contacts;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Stores the caller's vector without copying it, so later changes to that vector show up here.
	 */
	public void setUnits(Vector units) {
		if (SINGLE_UNIT.equals(this.type)) {
			throw new AppRuntimeBaseException("0306030410pm");
		}
		this.units = units;
	}

	/**
	 * Replaces units with a new one-element vector, so any earlier units, including the
	 * placeholder, are dropped.
	 */
	public void setUnit(BuildingUnit unit) {
		if (MULTI_UNIT.equals(this.type)) {
			throw new AppRuntimeBaseException("0306030817pm");
		}
		Vector units = new Vector();
		units.add(unit);
		this.units = units;
	}

	public void setSingleUnitLabel(String unit_label) {
		if (MULTI_UNIT.equals(type))
			throw new AppRuntimeBaseException("1806031026pm");
		this.getSingleUnit().setLabel(unit_label);
	}

	public String getSingleUnitLabel() {
		if (MULTI_UNIT.equals(type))
			throw new AppRuntimeBaseException("1906031210am");
		return this.getSingleUnit().getLabel();
	}

	/**
	 * Copies the array into a new vector and then calls setUnits(Vector), which checks the type
	 * again. A null array throws NullPointerException.
	 */
	public void setUnits(BuildingUnit[] bus_units) {
		if (SINGLE_UNIT.equals(type)) {
			throw new AppRuntimeBaseException("0306030409pm");
		} else {
			Vector units = new Vector();
			for (int i = 0; i < bus_units.length; i++) {
				units.add(bus_units[i]);
			}
			this.setUnits(units);
		}
	}

	/**
	 * Needs at least one element in units; Vector.elementAt throws ArrayIndexOutOfBoundsException
	 * when it is empty. For example, Building(true) followed by setMultiUnit(false) reaches this
	 * with no units.
	 */
	public BuildingUnit getSingleUnit() {
		if (MULTI_UNIT.equals(type)) {
			throw new AppRuntimeBaseException("0306030448pm");
		} else {
			return (BuildingUnit) units.elementAt(0);
		}
	}

	// -- search units vector for a unit with this rowId
	// -- return the unit
	// -- if not found, return null
	public BuildingUnit getUnitById(int unitId) {
		// A single-unit building returns the unit held in units whatever id is passed, or
		// defaultUnit if it holds none.
		if (SINGLE_UNIT.equals(this.type))
			return units.size() > 0 ? (BuildingUnit) units.elementAt(0) : defaultUnit;

		// Multi-unit path: returns the first unit whose row id equals unitId, or null if none
		// matches.
		BuildingUnit unit;
		for (int i = 0; i < units.size(); i++) {
			unit = (BuildingUnit) units.elementAt(i);
			if (unit.getRowId() == unitId) {
				return unit;
			}
		}
		return null;
	}

	public void removeUnitById(int unitId) {
		if (SINGLE_UNIT.equals(this.type)) {
			throw new AppRuntimeBaseException("0306030407pm");
		}

		BuildingUnit unit;
		for (int i = 0; i < units.size(); i++) {
			unit = (BuildingUnit) units.elementAt(i);
			if (unit.getRowId() == unitId) {
				units.remove(i);
				// After a removal the next element has shifted into index i. Stepping back makes
				// the loop check it too, so every unit with this id goes, including adjacent ones.
				i--;
			}
		}
	}

	/**
	 * Appends without checking for a unit with the same row id.
	 */
	public void addUnit(BuildingUnit unit) {
		if (SINGLE_UNIT.equals(type)) {
			throw new AppRuntimeBaseException("0306030408pm");
		}
		units.add(unit);
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	/**
	 * Only switches the type string; the units vector is not changed.
	 */
	public void setMultiUnit(boolean value) {
		if (value)
			type = MULTI_UNIT;
		else
			type = SINGLE_UNIT;
	}

	public boolean isSingleUnit() {
		return !isMultiUnit();
	}

	public boolean isMultiUnit() {
		return MULTI_UNIT.equals(type);
	}

	public Vector getFees() {
		return fees;
	}

	public void setFees(Vector fees) {
		this.fees = fees;
	}

	public Vector getNotes() {
		return notes;
	}

	public void setNotes(Vector notes) {
		this.notes = notes;
	}
}

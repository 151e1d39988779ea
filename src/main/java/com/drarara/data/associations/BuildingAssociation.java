/*
 * Holds a flat row that can describe either a building or an owner, along with an amount and the
 * tenantId and buildingId that link the two. Each entity has a constructor that copies its fields
 * in, and toBuilding or toTenant rebuilds that entity from the same fields, so each value comes
 * back out through the field it went in on. On the owner side several fields hold values other
 * than their names suggest. isEmpty looks only at the two ids and the amount.
 */
package com.drarara.data.associations;

import com.drarara.data.Record;
import com.drarara.data.Building;
import com.drarara.data.Owner;
import com.drarara.utils.ObjectListLoader;
import com.drarara.utils.StringUtils;

/** Stores data on associated tenant and building entries. */
public final class BuildingAssociation extends Record {

	/**
	 * -1 means no owner linked; the Building constructor leaves it at -1, and isEmpty checks it.
	 */
	private int tenantId = -1;

	private int buildingId = -1;

	/**
	 * Kept as text; only getAmountDouble parses it.
	 */
	private String amount = "";

	private String buildingName = "";

	private String address = "";

	private String city = "";

	/**
	 * Holds the building's type; toBuilding passes it to the Building constructor.
	 */
	private String buildingCode = "";

	private String firstName = "";

	private String lastName = "";

	/**
	 * The Owner constructor sets it from the owner's phone, and toTenant writes it back through
	 * setPhone.
	 */
	private String fullName = "";

	private String shortName = "";

	private String secondaryName = "";

	private String phone = "";

	/**
	 * Defaults to 1, the case in which getDisplayName shows fullName; the Owner constructor
	 * replaces it with the entity type, and toTenant passes it to the Owner constructor.
	 */
	private int associationType = 1;

	private String state = "";

	private String country = "";

	private String zip = "";

	private String notes = "";

	private String type = "";

	private String code = "";

	private String agentCode = "";

	private String ownerCode = "";
	
	/** Constructor. */
	public BuildingAssociation() {
		
	}

	/**
	 * Constructor.
	 * @param building <code>Building</code>
	 */
	public BuildingAssociation(Building building) {
		// Dereferences building, so it must not be null. The owner-side fields keep their
		// defaults, so tenantId stays -1 and associationType stays 1.
		this.buildingId = building.getId();
		this.address = building.getAddress();
		this.city = building.getCity();
		this.buildingCode = building.getType();
		this.buildingName = building.getName();
		this.state = building.getState();
		this.country = building.getCountry();
		this.zip = building.getZip();
		this.ownerCode = building.getOwnerCode();
		this.agentCode = building.getAgentCode();
	}
	
	/**
	 * Constructor.
	 * @param tenant <code>Landlord</code>
	 */
	public BuildingAssociation(Owner tenant) {
		// Values are stored one field over: the owner's phone goes into fullName, street into
		// city, city into state, state into country, suffix into phone, nickname into type and
		// entity type into associationType. toTenant applies the reverse pairing, so a round trip
		// restores each value, but getters such as getCity on an owner-built association return
		// the owner's street.
		this.tenantId = tenant.getId();
		this.address = tenant.getAddress();
		this.firstName = tenant.getFirstName();
		this.lastName = tenant.getLastName();
		this.fullName = tenant.getPhone();
		this.shortName = tenant.getShortName();
		this.city = tenant.getStreet();
		this.state = tenant.getCity();
		this.country = tenant.getState();
		this.zip = tenant.getZip();
		this.associationType = tenant.getEntityType();
		this.notes = tenant.getSecondaryName();
		this.phone = tenant.getSuffix();
		this.type = tenant.getNickname();
		this.code = tenant.getCode();
	}
	
	/** @return <code>Building</code> */
	public final Building toBuilding() {
		// Only building-side fields are read; for an association built from an owner, buildingId
		// is -1 and city, state and country hold the owner's street, city and state.
		Building building = new Building(this.buildingCode);
		building.setId(this.buildingId);
		building.setName(this.buildingName);
		building.setAddress(this.address);
		building.setCity(this.city);
		building.setOwnerCode(this.ownerCode);
		building.setAgentCode(this.agentCode);
		building.setState(this.state);
		building.setCountry(this.country);
		building.setZip(this.zip);
		building.setRecordInfo(getRecordInfo());
		return building;
	}

	/** @return <code>Owner</code> */
	public final Owner toTenant() {
		// Notes carry the Landlord's secondary name (its title), which the Landlord constructor
		// copies and setNotes replaces. The built tenant shares this association's record info.
		Owner tenant = new Owner(this.associationType);
		tenant.setId(this.tenantId);
		tenant.setFirstName(this.firstName);
		tenant.setLastName(this.lastName);
		tenant.setPhone(fullName);
		tenant.setShortName(shortName);
		tenant.setAddress(address);
		tenant.setStreet(city);
		// setState6 receives country, which holds the owner's state, and setCity receives state,
		// which holds the owner's city, undoing the constructor's pairing.
		tenant.setState6(country);
		tenant.setCity(state);
		tenant.setZip(zip);
		tenant.setTitle(notes);
		tenant.setNickname(type);
		tenant.setCode(code);
		tenant.setSuffix(phone);
		tenant.setRecordInfo(getRecordInfo());
		return tenant;
	}
	
	/** @return <code>boolean</code> */
	@Override
	public final boolean isEmpty() {
		// An association built from a building or an owner is non-empty once that entity's id is
		// not -1; the name and address fields are ignored here.
		if (this.tenantId != -1) {
			return false;
		}
		if (this.buildingId!= -1) {
			return false;
		}
		if (StringUtils.isBlank(this.amount) == false) {
			return false;
		}
		return true;
	}

	/**
	 * @return <code>String</code>
	 */
	public final String getDisplayName() {
		// Type 1 returns fullName as stored; other types build the name from first and last name
		// through ObjectListLoader.formatName.
		if (associationType == 1) {
			return fullName;
		}
		return ObjectListLoader.formatName(firstName, lastName);
	}

	/**
	 * @return <code>int</code>
	 */
	public final int getBuildingId() {
		return buildingId;
	}
	
	/**
	 * @return <code>int</code>
	 */
	public final int getTenantId() {
		return tenantId;
	}
	
	/**
	 * @return <code>String</code>
	 */
	public final String getAmount() {
		return amount;
	}
	
	/**
	 * @return <code>double</code>
	 */
	public final double getAmountDouble() {
		// amount must hold a decimal number: the default empty string makes Double.parseDouble
		// throw NumberFormatException, and null makes it throw NullPointerException.
		return Double.parseDouble(amount);
	}
	
	/**
	 * @param newId <code>int</code>
	 */
	public final void setBuildingId(int newId) {
		this.buildingId = newId;
	}
	
	/**
	 * @param newId <code>int</code>
	 */
	public final void setTenantId(int newId) {
		this.tenantId = newId;
	}
	
	/**
	 * @param amountP <code>String</code>
	 */
	public final void setAmount(String amountP) {
		this.amount = amountP;
	}

	/** @return <code>String</code> */
	public final String getBuildingName() {
		return buildingName;
	}

	/** @param firstName <code>String</code> */
	public final void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/** @param buildingName <code>String</code> */
	public final void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	/** @return <code>String</code> */
	public final String getAddress() {
		return address;
	}

	/** @return <code>String</code> */
	public final String getBuildingCode() {
		return buildingCode;
	}

	/** @param lastName <code>String</code> */
	public final void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/** @param address <code>String</code> */
	public final void setAddress(String address) {
		this.address = address;
	}

	/** @param buildingCode <code>String</code> */
	public final void setBuildingCode(String buildingCode) {
		this.buildingCode = buildingCode;
	}

	/** @return <code>String</code> */
	public final String getCity() {
		return city;
	}

	/** @param city <code>String</code> */
	public final void setCity(String city) {
		this.city = city;
	}

	/** @param country <code>String</code> */
	public final void setCountry(String country) {
		this.country = country;
	}

	/** @return <code>String</code> */
	public final String getFullName() {
		return fullName;
	}

	/** @param fullName <code>String</code> */
	public final void setFullName(String fullName) {
		this.fullName = fullName;
	}

	/** @param state <code>String</code> */
	public final void setState(String state) {
		this.state = state;
	}

	/** @param zip <code>String</code> */
	public final void setZip(String zip) {
		this.zip = zip;
	}

	/** @param code <code>String</code> */
	public final void setCode(String code) {
		this.code = code;
	}

	/** @param notes <code>String</code> */
	public final void setNotes(String notes) {
		this.notes = notes;
	}

	/** @param type <code>String</code> */
	public final void setType(String type) {
		this.type = type;
	}

	/** @param agentCode <code>String</code> */
	public final void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}

	/** @param ownerCode <code>String</code> */
	public final void setOwnerCode(String ownerCode) {
		this.ownerCode = ownerCode;
	}

	/** @param phone <code>String</code> */
	public final void setPhone(String phone) {
		this.phone = phone;
	}

	/** @param associationType <code>int</code> */
	public final void setAssociationType(int associationType) {
		this.associationType = associationType;
	}

	/** @return <code>String</code> */
	private String getSecondaryName() {
		return secondaryName;
	}

	/** @param secondaryName <code>String</code> */
	private void setSecondaryName(String secondaryName) {
		this.secondaryName = secondaryName;
	}

	/** @return <code>String</code> */
	public final String getShortName() {
		return shortName;
	}

	/** @param shortName <code>String</code> */
	public final void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/** @return <code>String</code> */
	public final String getPhone() {
		return phone;
	}

	/** @return <code>String</code> */
	public final String getFirstName() {
		return firstName;
	}

	/** @return <code>String</code> */
	public final String getLastName() {
		return lastName;
	}

	/** @return <code>int</code> */
	public final int getAssociationType() {
		return associationType;
	}

	/** @return <code>String</code> */
	public final String getCountry() {
		return country;
	}

	/** @return <code>String</code> */
	public final String getState() {
		return state;
	}

	/** @return <code>String</code> */
	public final String getZip() {
		return zip;
	}

	/** @return <code>String</code> */
	public final String getNotes() {
		return notes;
	}

	/** @return <code>String</code> */
	private String getCode() {
		return code;
	}

	/** @return <code>String</code> */
	private String getType() {
		return type;
	}

	/** @return <code>String</code> */
	private String getAgentCode() {
		return agentCode;
	}

	/** @return <code>String</code> */
	private String getOwnerCode() {
		return ownerCode;
	}
	
}

/*
 * Holds one unit of a building: name, type and label text, and floor, room count and capacity
 * values that start at Building.UNSET. It also keeps vectors of feature contacts, work orders,
 * vendors and documents, plus a Hashtable of named properties. Building holds these in its units
 * vector and finds them by their Record row id.
 */
package com.drarara.data;

import com.drarara.utils.StringUtils;

import java.util.Hashtable;
import java.util.Vector;

/**
 * <code>BuildingUnit</code> class represents unit objects in a building
 */
public class BuildingUnit extends Record { // -- Record contains entries

	private String name = "";
	private String type = "";
	private String label = ""; // -- extra description
	/**
	 * Building.UNSET marks floor, roomCount and capacity as not given, and isValid treats floor
	 * and roomCount as empty only at that value.
	 */
	private int floor = Building.UNSET;
	private int roomCount = Building.UNSET;
	private int capacity = Building.UNSET;
	private Vector unitFeatures = new Vector(); // contact objects for unit
												// features
	private Hashtable properties = new Hashtable(); // features
	private Vector services = new Vector(); // -- contains Work Order objects
											// for a unit
	private Vector vendors = new Vector(); // -- contains Vendor objects for a
											// unit
	private Vector documents = new Vector(); // -- documents for a unit

	public BuildingUnit() {
	}

	public BuildingUnit(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}

	/**
	 * Returns true only when name, type and label are empty, floor and roomCount are still UNSET,
	 * and the features, properties, services, vendors and Record entries are all empty.
	 */
	public boolean isValid() {
		if (!StringUtils.isEmpty(this.name))
			return false;
		if (!StringUtils.isEmpty(this.type))
			return false;
		if (!StringUtils.isEmpty(this.label))
			return false;
		if (this.floor != Building.UNSET)
			return false;
		if (this.roomCount != Building.UNSET)
			return false;
		if (this.unitFeatures.size() > 0)
			return false;
		if (this.properties.size() > 0)
			return false;
		if (this.services.size() > 0)
			return false;
		if (this.vendors.size() > 0)
			return false;
		if (this.getEntries().size() > 0)
			return false;

		return true;
	}

	public int getRoomCount() {
		return roomCount;
	}

	/**
	 * Also sets capacity to the same value, so order matters. setRoomCount(4) then setCapacity(6)
	 * gives 4 and 6, while the reverse order gives 4 and 4.
	 */
	public void setRoomCount(int roomCount) {
		this.roomCount = roomCount;
		this.capacity = roomCount;
	}

	public int getCapacity() {
		return capacity;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	/**
	 * Copies capacity back into roomCount. After setRoomCount(4) and setCapacity(6), this gives a
	 * roomCount of 6.
	 */
	public void resetRoomCount() {
		roomCount = capacity;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public Hashtable getProperties() {
		return properties;
	}

	public Vector getVendors() {
		return vendors;
	}

	public void setVendors(Vector vendors) {
		this.vendors = vendors;
	}

	public void setVendors(Vendor[] vendors_array) {
		this.vendors = new Vector();
		if (vendors_array == null)
			return;
		else
			for (int i = 0; i < vendors_array.length; i++) {
				vendors.add(vendors_array[i]);
			}
	}

	public void setProperties(Hashtable properties) {
		this.properties = properties;
	}

	public void putProperty(String nameLabel, String pk) {
		properties.put(nameLabel, pk);
	}

	public void removeProperty(String nameLabel) {
		properties.remove(nameLabel);
	}

	/**
	 * The key ends up mapped to pk whether or not it was present before.
	 */
	public void replaceProperty(String nameLabel, String pk) {
		// -- first remove the previous one
		properties.remove(nameLabel);
		properties.put(nameLabel, pk);
	}

	public String getName() {
		return name;
	}

	public Vector getUnitFeatures() {
		return unitFeatures;
	}

	public Vector getServices() {
		return services;
	}

	public void setUnitFeatures(Vector unitFeatures) {
		this.unitFeatures = unitFeatures;
	}

	public void setServices(Vector services) {
		this.services = services;
	}

	/**
	 * A null array throws NullPointerException after services has already been reset to an empty
	 * vector.
	 */
	public void setServices(WorkOrder[] services_array) {
		this.services = new Vector();

		for (int i = 0; i < services_array.length; i++) {
			services.add(services_array[i]);
		}
	}

	/**
	 * A null array throws NullPointerException after unitFeatures has already been emptied.
	 */
	public void setUnitFeatures(Contact[] contacts) {
		this.unitFeatures = new Vector();

		for (int i = 0; i < contacts.length; i++) {
			unitFeatures.add(contacts[i]);
		}
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException for an index out of range, and ClassCastException if
	 * setUnitFeatures(Vector) stored something other than a Contact.
	 */
	public Contact getUnitFeature(int i) {
		return (Contact) unitFeatures.elementAt(i);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	public String getType() {
		return type;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Vector getDocuments() {
		return documents;
	}

	public void setDocuments(Vector attach_docs) {
		this.documents = attach_docs;
	}
}

/*
 * Holds one unit's strings, two int values plus a staged copy of one of them, a string attribute
 * table and several child lists, and reports through isEmpty whether any of them holds content.
 * number and pendingNumber form the staged pair: setPendingNumber changes only the staged value,
 * and applyPendingNumber copies it across. The second half exposes alias names, so several getters
 * and setters read and write one field. Vector and Hashtable setters keep the caller's object,
 * while the array setters build new Vectors.
 */
package com.drarara.data;

import com.drarara.utils.StringUtils;

import java.util.Hashtable;
import java.util.Vector;

public class  BuildingUnit extends Record {


    private String name = "";
    private String code = "";
    private String label = "";


    /**
     * -1 marks an unset int; isEmpty treats any other value of floorArea or number as content.
     */
    private int floorArea = -1;
    private int number = -1;
    /**
     * Staged value for number, copied in by applyPendingNumber; isEmpty does not read it.
     */
    private int pendingNumber = -1;


    /**
     * Being a Hashtable, it throws NullPointerException for a null key or value.
     */
    private Hashtable attributes = new Hashtable();

    private Vector equipment = new Vector();

    private Vector charges = new Vector();
    private Vector vendors = new Vector();

    private Vector photos = new Vector();
    private Vector notes = new Vector();





    public BuildingUnit() {
        super();
    }



    public BuildingUnit(String name) {
        super();
        this.name = name;
    }







    @Override
    public String toString() {
        return name;
    }






    /**
     * name, code and label must be blank, floorArea and number must still be -1, and each checked
     * list must be empty; pendingNumber, photos and tenant are not consulted. Example: a unit
     * whose only change is setPendingNumber(3) still reports empty.
     */
    @Override
    public final boolean isEmpty() {
        if (!StringUtils.isBlank(name)) {
            return false;
        }
        if (!StringUtils.isBlank(code)) {
            return false;
        }
        if (!StringUtils.isBlank(label)) {
            return false;
        }
        if (floorArea != -1) {
            return false;
        }
        if (number != -1) {
            return false;
        }
        if (equipment.size() > 0) {
            return false;
        }
        if (attributes.size() > 0) {
            return false;
        }
        if (charges.size() > 0) {
            return false;
        }
        if (vendors.size() > 0) {
            return false;
        }
        if (getSubRecords().size() > 0) {
            return false;
        }
        if (notes.size() > 0) {
            return false;
        }
        return true;
    }







    public final int getNumber() {
        return number;
    }


    // Also resets the pending number to the new value
    public final void setNumber(int number) {
        this.number = number;
        this.pendingNumber = number;
    }


    public final int getPendingNumber() {
        return pendingNumber;
    }


    /**
     * Example: setNumber(4) gives number 4 and pending 4; setPendingNumber(9) then leaves number
     * at 4 until applyPendingNumber makes it 9.
     */
    public final void setPendingNumber(int number) {
        this.pendingNumber = number;
    }


    // Makes the pending number the current one
    public final void applyPendingNumber() {
        this.number = this.pendingNumber;
    }





    public final int getFloorArea() {
        return floorArea;
    }


    public final void setFloorArea(int area) {
        this.floorArea = area;
    }





    public final Hashtable getAttributes() {
        return attributes;
    }



    public final Vector getVendors() {
        return vendors;
    }



    /**
     * Copies into a fresh Vector; a null array leaves an empty list.
     */
    public final void setVendors(Vendor[] vendors) {
        this.vendors = new Vector();
        if (vendors == null) {
            return;
        }
        for (int k=0; k<vendors.length; k++) {
            this.vendors.add(vendors[k]);
        }
    }



    public final void setVendors(Vector vendors) {
        this.vendors = vendors;
    }



    /**
     * Keeps the caller's table, so later changes made through either reference are shared.
     */
    public final void setAttributes(Hashtable userData) {
        this.attributes = userData;
    }



    /**
     * Replaces any earlier value under the key; a null key or value throws NullPointerException.
     */
    public final void putAttribute(String key, String value) {
        attributes.put(key, value);
    }



    public final void removeAttribute(String id) {
        attributes.remove(id);
    }



    /**
     * Removing first and then putting leaves the key holding value whether or not it was present
     * before.
     */
    public final void replaceAttribute(String key, String value) {
        attributes.remove(key);
        attributes.put(key, value);
    }


    public String getName() {
        return name;
    }



     public final Vector getEquipment() {
        return equipment;
    }


    public final Vector getCharges() {
        return charges;
    }

    public final void setEquipment(Vector equipments) {
        this.equipment = equipments;
    }

    public final void setCharges(Vector charges) {
        this.charges = charges;
    }

    /**
     * Copies into a fresh Vector. Unlike setVendors(Vendor[]), the array must not be null, since
     * its length is read without a check.
     */
    public final void setCharges(WorkOrder[] charges) {
        this.charges = new Vector();
        for (int i=0; i<charges.length; i++) {
            this.charges.add(charges[i]);
        }
    }



    /**
     * Copies into a fresh Vector; the array must not be null.
     */
    public final void setEquipment(Account[] accounts) {
        this.equipment = new Vector();
        for (int i=0; i<accounts.length; i++) {
            equipment.add(accounts[i]);
        }
    }


    /**
     * Casts to Account, so an element of another type stored through setEquipment(Vector) throws
     * ClassCastException. An index outside the list throws ArrayIndexOutOfBoundsException.
     */
    public final Account getEquipmentAt(int index) {
        return (Account) equipment.elementAt(index);
    }


    public final void setName(String name) {
        this.name = name;
    }





    public final String getLabel() {
        return label;
    }


    public final String getCode() {
        return code;
    }


    final public void setLabel(String label) {
        this.label = label;
    }


    final public void setCode(String code) {
        this.code = code;
    }


    public final Vector getPhotos() {
        return photos;
    }


    public final void setPhotos(Vector unitPhotos) {
        this.photos = unitPhotos;
    }


    public final Vector getNotes() {
        return notes;
    }


    public final void setNotes(Vector notes) {
        this.notes = notes;
    }

    /* Names the unit DAOs (sql.data BuildingUnitDao, BuildingUnitTable) call (DAO helper), as the unit panel maps them: description = code, classifiedAd = label, building id = floorArea, tenant id = number, new tenant id = pendingNumber, appliances = equipment, work orders = charges, ledger records = photos, images = notes. */

    public final String getDescription() {
        // code is shared by description and type.
        return getCode();
    }

    public final void setDescription(String value) {
        setCode(value);
    }

    public final String getType() {
        return getCode();
    }

    public final void setType(String value) {
        setCode(value);
    }

    public final String getClassifiedAd() {
        return getLabel();
    }

    public final void setClassifiedAd(String value) {
        setLabel(value);
    }

    /**
     * floorArea is shared by buildingId and floor, so a building id of -1 also counts as unset in
     * isEmpty.
     */
    public final int getBuildingId() {
        return getFloorArea();
    }

    public final void setBuildingId(int value) {
        setFloorArea(value);
    }

    public final int getFloor() {
        return getFloorArea();
    }

    public final void setFloor(int value) {
        setFloorArea(value);
    }

    /**
     * number is shared by tenantId and roomCount. Both setters go through setNumber, so they also
     * overwrite pendingNumber, which is read as newTenantId and capacity.
     */
    public final int getTenantId() {
        return getNumber();
    }

    public final void setTenantId(int value) {
        setNumber(value);
    }

    public final int getRoomCount() {
        return getNumber();
    }

    public final void setRoomCount(int value) {
        setNumber(value);
    }

    /**
     * pendingNumber is shared by newTenantId and capacity, so setting either one leaves number
     * unchanged until applyPendingNumber.
     */
    public final int getNewTenantId() {
        return getPendingNumber();
    }

    public final void setNewTenantId(int value) {
        setPendingNumber(value);
    }

    public final int getCapacity() {
        return getPendingNumber();
    }

    public final void setCapacity(int value) {
        setPendingNumber(value);
    }

    /**
     * equipment is shared by appliances and unitFeatures; getSubUnits on a single-unit building
     * returns this same vector.
     */
    public final Vector getAppliances() {
        return getEquipment();
    }

    public final void setAppliances(Vector value) {
        setEquipment(value);
    }

    public final Vector getUnitFeatures() {
        return getEquipment();
    }

    public final void setUnitFeatures(Vector value) {
        setEquipment(value);
    }

    /**
     * charges is shared by workOrders and services; the array setters below go through
     * setCharges(WorkOrder[]) and need a non-null array.
     */
    public final Vector getWorkOrders() {
        return getCharges();
    }

    public final Vector getServices() {
        return getCharges();
    }

    /**
     * photos is shared by ledgerRecords and documents.
     */
    public final Vector getLedgerRecords() {
        return getPhotos();
    }

    public final void setLedgerRecords(Vector value) {
        setPhotos(value);
    }

    public final Vector getDocuments() {
        return getPhotos();
    }

    public final void setDocuments(Vector value) {
        setPhotos(value);
    }

    /**
     * notes is shared by images.
     */
    public final Vector getImages() {
        return getNotes();
    }

    public final void setImages(Vector value) {
        setNotes(value);
    }

    public final void setWorkOrders(WorkOrder[] workOrders) {
        setCharges(workOrders);
    }

    public final void setServices(WorkOrder[] workOrders) {
        setCharges(workOrders);
    }

    /** The tenant read with the unit in a joined query (unit list); not stored. */
    private Tenant tenant = null;

    public final Tenant getTenant() {
        return tenant;
    }

    public final void setTenant(Tenant tenant) {
        this.tenant = tenant;
    }

    /* The unit id under the third part DAO name (DAO helper). */

    public final int getUnitId() {
        return getId();
    }

    /** The record linked to the unit, as 001 WorkorderUsage asks for it: the unit's tenant id. */
    public final int getLinkedId() {
        return getTenantId();
    }
}

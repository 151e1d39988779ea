package com.drarara.data;

import com.drarara.utils.StringUtils;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A unit record. For floor area and the two numbers, -1 means not set.
 */
public class  BuildingUnit extends Record {


    private String name = "";
    private String code = "";
    private String label = "";


    private int floorArea = -1;
    private int number = -1;
    /**
     * Not looked at by isEmpty. It only becomes the number through applyPendingNumber.
     */
    private int pendingNumber = -1;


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







    /**
     * Returns the name, which is empty unless set.
     */
    @Override
    public String toString() {
        return name;
    }






    /**
     * Pending number and photos are not looked at.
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





    /**
     * Returns the live table. Hashtable rejects null keys and values with NullPointerException,
     * and so do the attribute methods below.
     */
    public final Hashtable getAttributes() {
        return attributes;
    }



    public final Vector getVendors() {
        return vendors;
    }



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



    public final void setAttributes(Hashtable userData) {
        this.attributes = userData;
    }



    public final void putAttribute(String key, String value) {
        attributes.put(key, value);
    }



    public final void removeAttribute(String id) {
        attributes.remove(id);
    }



    /**
     * Ends in the same state as a plain put, since put already replaces an existing key.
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
     * A null array throws NullPointerException, unlike setVendors with an array, which treats null
     * as empty. setEquipment with an array does the same as this method.
     */
    public final void setCharges(WorkOrder[] charges) {
        this.charges = new Vector();
        for (int i=0; i<charges.length; i++) {
            this.charges.add(charges[i]);
        }
    }



    public final void setEquipment(Account[] accounts) {
        this.equipment = new Vector();
        for (int i=0; i<accounts.length; i++) {
            equipment.add(accounts[i]);
        }
    }


    /**
     * Throws ClassCastException if a non-Account was stored through setEquipment with a Vector.
     * Throws ArrayIndexOutOfBoundsException for a bad index.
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




}

/*
 * Holds one building's descriptive strings and its lists of related records, and guards its units
 * by type. A single-unit building starts with one BuildingUnit made by its constructor and reaches
 * it through getFirstUnit and the label methods. A multi-unit building is filled through addUnit,
 * setUnits and removeUnit. Each guarded method throws BaseRuntimeException when called on the
 * other kind. The second half adds alias accessors, so several names read and write one field or
 * list, and a write through one alias changes what all the others return.
 */
package com.drarara.data;

import com.drarara.exception.BaseRuntimeException;
import com.drarara.utils.StringUtils;

import java.io.Serializable;
import java.util.Vector;

public class Building extends Record implements Serializable {


    public static final int NO_VALUE = -1;

    /**
     * isMultiUnit tests only for MULTI_UNIT_TYPE, so any other value, including one given to
     * setType or the String constructor, makes isSingleUnit true. The guards that compare with
     * SINGLE_UNIT_TYPE let such a value through.
     */
    public static final String MULTI_UNIT_TYPE = "Multi-unit";
    public static final String SINGLE_UNIT_TYPE = "Single unit";




    private String name = "";
    private String owner = "";
    private String address = "";
    private String city = "";
    private String state2 = "";
    private String zip = "";
    private String country = "";
    private String type = SINGLE_UNIT_TYPE;
    private String description = "";
    private String legalId = "";
    private String notes = "";
    /**
     * Only getUnitById returns this object, and only when units is empty. It is a different object from the unit held in units,
     * so changes made through getFirstUnit are not seen here.
     */
    private BuildingUnit defaultUnit = new BuildingUnit();


    /**
     * Elements are BuildingUnit. For a single-unit building, element 0 is the building's one unit,
     * read by getFirstUnit, getSubUnits and the label methods.
     */
    private Vector units = new Vector();

    /**
     * Each list starts empty. Its Vector setter replaces it with the caller's own vector, while
     * the array setters build a new Vector.
     */
    private Vector contacts = new Vector();
    private Vector leases = new Vector();

    private Vector inspections = new Vector();
    private Vector fees = new Vector();

    private Vector vendors = new Vector();

    private Vector documents = new Vector();

    private Vector amenities = new Vector();
    private Vector photos = new Vector();
    private Vector reports = new Vector();
    private Vector violations = new Vector();



    /**
     * setMultiUnit must run first, because isSingleUnit reads the type it sets. Example: new
     * Building(false) holds one empty unit, so getFirstUnit has an element to return; new
     * Building(true) holds none.
     */
    public Building(boolean multiUnit) {
        setMultiUnit(multiUnit);
        if (isSingleUnit()) {
            units.add(new BuildingUnit());
        }
    }



    /**
     * Any type string other than MULTI_UNIT_TYPE counts as single here, so it also gets the
     * starting unit.
     */
    public Building(String type) {
        this.type   = type;
        if (isSingleUnit()) {
            units.add(new BuildingUnit());
        }

    }




    /**
     * Returns the live units vector; adding to it skips the type check that addUnit makes.
     */
    public final Vector getUnits() {
        if (SINGLE_UNIT_TYPE.equals(type)) {
            throw new BaseRuntimeException("0306030411pm");
        }
        return units;
    }


    // A single-unit building always counts as one unit
    public final int getUnitCount() {
        if (SINGLE_UNIT_TYPE.equals(type)) {
            return 1;
        }
        // For a multi-unit building this is the number of loaded units, whatever setUnitCount
        // stored.
        return units.size();
    }



    public final String getType() {
        return type;
    }




    public String getZip() {
        return zip;
    }



    public final void setAddress(String address) {
        this.address = address;
    }


    /**
     * Changing the type neither adds nor drops units. A multi-unit building with no units switched
     * to single makes getFirstUnit fail on elementAt(0).
     */
    public final void setType(String type) {
        this.type = type;
    }


    public final void setCity(String city) {
        this.city = city;
    }



    public final void setCountry(String country) {
        this.country = country;
    }


    public final void setLegalId(String legalId) {
        this.legalId = legalId;
    }


    public final String getLegalId() {
        return legalId;
    }


    public final void setOwner(String owner) {
        this.owner = owner;
    }


    /**
     * Stores the caller's vector itself, so later changes to it show here too; the other Vector
     * setters below behave the same.
     */
    public final void setContacts(Vector contacts) {
        this.contacts = contacts;
    }


    public final Vector getContacts() {
        return contacts;
    }


    public final void setLeases(Vector leases) {
        this.leases = leases;
    }




    public final Vector getLeases() {
        return leases;
    }



    public final void setName(String name) {
        this.name = name;
    }


    public final void setUnits(Vector units) {
        if (SINGLE_UNIT_TYPE.equals(type)) {
            throw new BaseRuntimeException("0306030410pm");
        }
        this.units = units;
    }




    public final void setDescription(String description) {
        this.description = description;
    }






    public final String getDescription() {
        return description;
    }




    public final void setAddressState(String state2) {
        this.state2 = state2;
    }




    public final Vector getVendors() {
        return vendors;
    }


    /**
     * Copies into a fresh Vector, so later changes to the array are not seen. A null array leaves
     * an empty list, not null.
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


    public final Vector getFees() {
        return fees;
    }


    /**
     * Same pattern as setVendors(Vendor[]): a null array gives an empty fees list.
     */
    public final void setFees(WorkOrder[] fees) {
        this.fees = new Vector();
        if (fees == null) {
            return;
        }
        for (int k=0; k<fees.length; k++) {
            this.fees.add(fees[k]);
        }
    }

    public final void setFees(Vector fees) {
        this.fees = fees;
    }


    public final Vector getAmenities() {
        return amenities;
    }


    /**
     * Despite its name, this fills amenities, the list getMortgages and getAppointments also
     * return. A null array leaves amenities empty.
     */
    public final void setSubRecords(Payment[] amenities) {
        this.amenities = new Vector();
        if (amenities == null) {
            return;
        }
        for (int k=0; k<amenities.length; k++) {
            this.amenities.add(amenities[k]);
        }
    }



    public final void setAmenities(Vector amenities) {
        this.amenities = amenities;
    }



    public final Vector getInspections() {
        return inspections;
    }


    /**
     * Fills documents, the list also read as rules, insurances and assignments; a null array
     * leaves it empty.
     */
    public final void setDocuments(Reservation[] documents) {
        this.documents = new Vector();
        if (documents == null) {
            return;
        }
        for (int k=0; k<documents.length; k++) {
            this.documents.add(documents[k]);
        }
    }

    public final void setDocuments(Vector documents) {
        this.documents = documents;
    }





    public final Vector getDocuments() {
        return documents;
    }



    /**
     * Needs a held unit: on an empty units vector, elementAt(0) throws
     * ArrayIndexOutOfBoundsException. The unit returned is the stored one, so changes made on it
     * persist.
     */
    public final BuildingUnit getFirstUnit() {
        if (MULTI_UNIT_TYPE.equals(type)) {
            throw new BaseRuntimeException("0306030448pm");
        }
        return (BuildingUnit) units.elementAt(0);
    }





    /**
     * Returns the first unit's own equipment vector, live. With no unit held it returns a new
     * empty Vector, so adding to that result does not reach the building.
     */
    public final Vector getSubUnits() {
        if (MULTI_UNIT_TYPE.equals(type)) {
            throw new BaseRuntimeException("0306030416pm");
        }
        if (units.size() <= 0) {
            return new Vector();
        }
        return ((BuildingUnit) units.elementAt(0)).getEquipment();
    }




    /**
     * Ids are not checked for duplicates; removeUnit later removes every unit with the given id.
     */
    public final void addUnit(BuildingUnit unit) {
        if (SINGLE_UNIT_TYPE.equals(type)) {
            throw new BaseRuntimeException("0306030408pm");
        }
        units.add(unit);
    }



    /**
     * Removes every unit whose getId() equals unitId; an id that matches nothing leaves units
     * unchanged.
     */
    public final void removeUnit(int unitId) {
        if (SINGLE_UNIT_TYPE.equals(type)) {
            throw new BaseRuntimeException("0306030407pm");
        }
        for (int k=0; k<units.size(); k++) {
            BuildingUnit unit = (BuildingUnit) units.elementAt(k);
            if (unit.getId() == unitId) {
                units.remove(k);
                // Steps back because the next element has shifted into slot k. Without this, ids
                // [5,5,7] with unitId 5 would keep the second 5.
                k--;
            }
        }
    }




    // A single-unit building answers with its held unit, or its default unit if it holds none
    public final BuildingUnit getUnitById(int unitId) {
        // unitId is not consulted for a single-unit building.
        if (SINGLE_UNIT_TYPE.equals(type)) {
            if (units.size() > 0) {
                return (BuildingUnit) units.elementAt(0);
            }
            return defaultUnit;
        }
        // A linear scan returns the first unit whose getId() matches, or null when none does.
        for (int k=0; k<units.size(); k++) {
            BuildingUnit unit = (BuildingUnit) units.elementAt(k);
            if (unit.getId() == unitId) {
                return unit;
            }
        }
        return null;
    }




    public final void setNotes(String notes) {
        this.notes = notes;
    }


    public final String getNotes() {
        return notes;
    }


    /**
     * The type check runs before the copy. The array must not be null, since its length is read
     * without a check. The final setUnits(Vector) call repeats the guard and stores the new
     * vector.
     */
    public final void setUnits(BuildingUnit[] buildingUnits) {
        if (SINGLE_UNIT_TYPE.equals(type)) {
            throw new BaseRuntimeException("0306030409pm");
        }
        Vector vector = new Vector();
        for (int k=0; k<buildingUnits.length; k++) {
            vector.add(buildingUnits[k]);
        }
        setUnits(vector);
    }


    // Replaces the units of a single-unit building with the given one
    public final void setUnit(BuildingUnit unit) {
        if (MULTI_UNIT_TYPE.equals(type)) {
            throw new BaseRuntimeException("0306030817pm");
        }
        // A new one-element vector replaces units, so a vector a caller got earlier from getUnits
        // no longer belongs to the building.
        Vector vector = new Vector();
        vector.add(unit);
        units = vector;
    }


    /**
     * Writes onto the stored first unit. getFirstUnit repeats the type check and needs a held
     * unit.
     */
    public final void setUnitLabel(String label) {
        if (MULTI_UNIT_TYPE.equals(type)) {
            throw new BaseRuntimeException("1806031026pm");
        }
        getFirstUnit().setLabel(label);
    }


    public final String getUnitLabel() {
        if (MULTI_UNIT_TYPE.equals(type)) {
            throw new BaseRuntimeException("1906031210am");
        }
        return getFirstUnit().getLabel();
    }



    public final void setReports(Vector reports) {
        this.reports = reports;
    }


    public final Vector getReports() {
        return reports;
    }


    public final Vector getPhotos() {
        return photos;
    }


    public final void setPhotos(Vector photos) {
        this.photos = photos;
    }


    public final void setZip(String zip) {
        this.zip = zip;
    }


    public String getName() {
        return name;
    }

    public String getShortName() {
        return com.drarara.data.utils.BuildingNames.displayName(this);
    }


    /**
     * Only the type string changes; see setType for what happens to units.
     */
    public final void setMultiUnit(boolean on) {
        type = on ? MULTI_UNIT_TYPE : SINGLE_UNIT_TYPE;
    }


    public final boolean isMultiUnit() {
        return MULTI_UNIT_TYPE.equals(type);
    }


    public final boolean isSingleUnit() {
        return !isMultiUnit();
    }



    public String getCity() {
        return city;
    }


    public String getAddress() {
        return address;
    }


    public String getState() {
        return state2;
    }


    public String getCountry() {
        return country;
    }





    public final Vector getViolations() {
        return violations;
    }


    public final void setViolations(Vector violations) {
        this.violations = violations;
    }







    public final String getOwner() {
        return owner;
    }






    /**
     * Shows the name, or the address when the name is blank.
     */
    @Override
    public String toString() {
        if (StringUtils.isBlank(name)) {
            return address;
        }
        return name;
    }




    /**
     * Equality rests only on getId(): two Building objects with the same id are equal even if
     * every other field differs. A non-Building, null included, is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Building)) {
            return false;
        }
        if (this.getId() == ((Building) obj).getId()) {
            return true;
        }
        return false;
    }




    /**
     * Any non-blank string or non-empty list among those checked makes the building non-empty;
     * type, photos, reports and storedUnitCount are not consulted. A single-unit building from
     * either constructor already holds one unit, so it reports false here.
     */
    @Override
    public final boolean isEmpty() {
        if (!StringUtils.isBlank(name)) {
            return false;
        }
        if (!StringUtils.isBlank(owner)) {
            return false;
        }
        if (!StringUtils.isBlank(address)) {
            return false;
        }
        if (!StringUtils.isBlank(city)) {
            return false;
        }
        if (!StringUtils.isBlank(state2)) {
            return false;
        }
        if (!StringUtils.isBlank(zip)) {
            return false;
        }
        if (!StringUtils.isBlank(country)) {
            return false;
        }
        if (!StringUtils.isBlank(description)) {
            return false;
        }
        if (!StringUtils.isBlank(notes)) {
            return false;
        }
        if (!StringUtils.isBlank(legalId)) {
            return false;
        }
        if (units.size() > 0) {
            return false;
        }
        if (contacts.size() > 0) {
            return false;
        }
        if (leases.size() > 0) {
            return false;
        }
        if (inspections.size() > 0) {
            return false;
        }
        if (fees.size() > 0) {
            return false;
        }
        if (amenities.size() > 0) {
            return false;
        }
        if (vendors.size() > 0) {
            return false;
        }
        if (getSubRecords().size() > 0) {
            return false;
        }
        if (documents.size() > 0) {
            return false;
        }
        if (violations.size() > 0) {
            return false;
        }
        return true;
    }

    /*
     * The same members under the names the other parts call them by.
     */

    /** The address state; the delete/normal state is set through setStatus or setDeleted. */
    @Override
    public final void setState(String state) {
        setAddressState(state);
    }

    /**
     * owner is also read and written as code, so setCode and setOwner overwrite each other.
     */
    public final String getCode() {
        return getOwner();
    }

    public final void setCode(String code) {
        setOwner(code);
    }

    /**
     * description is shared by ownerName, purchasePrice and ownerCode; a write through any of
     * these four names changes what all of them return.
     */
    public final String getOwnerName() {
        return getDescription();
    }

    public final void setOwnerName(String ownerName) {
        setDescription(ownerName);
    }

    /**
     * notes is shared by comments and propertyTax.
     */
    public final String getComments() {
        return getNotes();
    }

    public final void setComments(String comments) {
        setNotes(comments);
    }

    /**
     * getSingleUnit and getUnit both go through getFirstUnit, with its type check and its need for
     * a held unit.
     */
    public final BuildingUnit getSingleUnit() {
        return getFirstUnit();
    }

    /**
     * The single-unit and first-unit label names all reach the same stored unit's label through
     * getUnitLabel and setUnitLabel.
     */
    public final String getSingleUnitLabel() {
        return getUnitLabel();
    }

    public final void setSingleUnitLabel(String label) {
        setUnitLabel(label);
    }

    public final String getFirstUnitLabel() {
        return getUnitLabel();
    }

    public final void setFirstUnitLabel(String label) {
        setUnitLabel(label);
    }

    public final void removeUnitById(int unitId) {
        removeUnit(unitId);
    }

    /**
     * fees is shared by services, workOrders and contactRecords, so each of these getters returns
     * the same vector.
     */
    public final Vector getServices() {
        return getFees();
    }

    public final void setServices(Vector services) {
        setFees(services);
    }

    public final void setServices(WorkOrder[] services) {
        setFees(services);
    }

    /**
     * Tenants are read from the leases list.
     */
    public final Vector getTenants() {
        return getLeases();
    }

    /**
     * documents is shared by rules, insurances and assignments.
     */
    public final Vector getRules() {
        return getDocuments();
    }

    public final void setRules(Vector rules) {
        setDocuments(rules);
    }

    /*
     * Names the building DAOs (sql.data BuildingDataAccess, BuildingRepository) call (DAO helper).
     * Columns: purchasePrice = description, currentPrice = legalId, propertyTax = notes (as the
     * building form shows them). Lists: associations = reports, mortgages = amenities, work
     * orders = fees, insurances = documents, account records = photos, images = violations.
     */

    /** Unit count read with the building list; getUnitCount still counts the loaded units. */
    private int storedUnitCount = -1;

    /**
     * Only records the count. Example: setUnitCount(12) on a multi-unit building holding 3 units
     * leaves getUnitCount at 3 and getStoredUnitCount at 12.
     */
    public final void setUnitCount(int count) {
        storedUnitCount = count;
    }

    public final int getStoredUnitCount() {
        return storedUnitCount;
    }

    /**
     * An alias of type, with the same effect on the unit guards as setType.
     */
    public final String getBuildingType() {
        return getType();
    }

    public final void setBuildingType(String type) {
        setType(type);
    }

    public final String getPurchasePrice() {
        return getDescription();
    }

    public final void setPurchasePrice(String price) {
        setDescription(price);
    }

    /**
     * legalId is shared by currentPrice and agentCode.
     */
    public final String getCurrentPrice() {
        return getLegalId();
    }

    public final void setCurrentPrice(String price) {
        setLegalId(price);
    }

    public final String getPropertyTax() {
        return getNotes();
    }

    public final void setPropertyTax(String tax) {
        setNotes(tax);
    }

    public final BuildingUnit getUnit() {
        return getFirstUnit();
    }

    public final Vector getAssociations() {
        return getReports();
    }

    public final void setAssociations(Vector associations) {
        setReports(associations);
    }

    /**
     * Mortgages and appointments share the amenities list, so both getters return the same vector.
     */
    public final Vector getMortgages() {
        return getAmenities();
    }

    public final void setMortgages(Vector mortgages) {
        setAmenities(mortgages);
    }

    public final Vector getAppointments() {
        return getAmenities();
    }

    public final void setAppointments(Vector mortgages) {
        setAmenities(mortgages);
    }

    public final Vector getWorkOrders() {
        return getFees();
    }

    public final Vector getContactRecords() {
        return getFees();
    }

    /**
     * Both array names go through setFees(WorkOrder[]), so a null array gives an empty list.
     */
    public final void setWorkOrders(WorkOrder[] workOrders) {
        setFees(workOrders);
    }

    public final void setBuildingWorkOrders(WorkOrder[] workOrders) {
        setFees(workOrders);
    }

    public final Vector getInsurances() {
        return getDocuments();
    }

    public final Vector getAssignments() {
        return getDocuments();
    }

    /**
     * Takes elements of any type and tolerates a null array, which gives an empty list. The new
     * vector goes in through setDocuments, replacing what getRules, getInsurances and
     * getAssignments return as well.
     */
    public final void setInsurances(Object[] insurances) {
        Vector vector = new Vector();
        for (int k = 0; insurances != null && k < insurances.length; k++) {
            vector.add(insurances[k]);
        }
        setDocuments(vector);
    }

    public final void setAssignments(Object[] insurances) {
        setInsurances(insurances);
    }

    /**
     * Account records and transactions share the photos list.
     */
    public final Vector getAccountRecords() {
        return getPhotos();
    }

    public final void setAccountRecords(Vector records) {
        setPhotos(records);
    }

    public final Vector getTransactions() {
        return getPhotos();
    }

    public final void setTransactions(Vector records) {
        setPhotos(records);
    }

    /**
     * Images are stored in the violations list, which isEmpty checks.
     */
    public final Vector getImages() {
        return getViolations();
    }

    public final void setImages(Vector images) {
        setViolations(images);
    }

    public final void setAttachments(com.drarara.data.datadata.DatedRecord[] comments) {
        setSubRecords(comments);
    }

    /* Names the 002 BuildingAssociation calls, as the 003 AssociationRecord carries the same
       values: ownerCode = description, agentCode = legalId. */

    public final String getOwnerCode() {
        return getDescription();
    }

    public final void setOwnerCode(String code) {
        setDescription(code);
    }

    public final String getAgentCode() {
        return getLegalId();
    }

    public final void setAgentCode(String code) {
        setLegalId(code);
    }
}

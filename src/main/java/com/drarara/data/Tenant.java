/*
 * Holds one tenant's personal and address strings, two int fields with -1 as unset, an identity
 * document object and a set of child lists, and answers isEmpty for that content. Several list
 * fields are named after something other than what their accessors hold, so go by the accessor:
 * for example, getEmployers reads the vehicles field. Each list has add, get-by-index, remove,
 * count and whole-list setters that all use the same field, and the later alias methods route
 * further names onto these. Equality and toString use only getId().
 */
package com.drarara.data;

import com.drarara.data.tenantdata.TenantAddress;
import com.drarara.data.tenantdata.TenantContact;
import com.drarara.data.tenantdata.TenantDate;
import com.drarara.data.tenantdata.TenantKey;
import com.drarara.data.tenantdata.TenantProfile;
import com.drarara.data.tenantdata.TenantSchedule;
import com.drarara.data.tenantdata.TenantStatus;
import com.drarara.utils.IdListResolver;
import com.drarara.utils.StringUtils;

import java.io.Serializable;
import java.util.Vector;

public class  Tenant extends Record implements Serializable {


    private String firstName = "";
    private String lastName = "";
    private String address = "";
    private String city = "";
    /**
     * The address state; setState and setAddressState both write it.
     */
    private String state3 = "";
    private String zip = "";
    private String country = "";



    private String ssn = "";
    private String employer = "";
    private String emergencyContact = "";
    private String status = "";
    /**
     * Also read and written as buildingId and linkId; -1 means unset for isEmpty.
     */
    private int creditScore = -1;
    /**
     * Also read and written as unitId; -1 means unset for isEmpty.
     */
    private int priority = -1;
    private String comments = "";
    /**
     * Holds the identity type and number read by getIdentityType and getIdentityNumber; isEmpty
     * does not look at it.
     */
    private TenantStatus identityDocument = new TenantStatus();
    private String middleName = "";
    private String nickname = "";


    private Vector contacts = new Vector();
    private Vector references = new Vector();
    private Vector vehicles = new Vector();
    private Vector applications = new Vector();
    private Vector pets = new Vector();
    private Vector employments = new Vector();
    private Vector bankAccounts = new Vector();
    private Vector vendors = new Vector();
    private Vector charges = new Vector();
    private Vector payments = new Vector();

    private Vector flags2 = new Vector();
    private Vector notices = new Vector();



    public final String getMiddleName() {
        return middleName;
    }


    public final void setMiddleName(String name) {
        this.middleName = name;
    }


    public final String getNickname() {
        return nickname;
    }


    public final void setNickname(String name) {
        this.nickname = name;
    }





    public final Vector getPayments() {
        return this.payments;
    }


    public final void setPayments(Vector payments) {
        this.payments = payments;
    }



    public final String getAddress() {
        return address;
    }



    /**
     * Equality rests only on getId(). null or a non-Tenant is never equal, and two tenants with
     * the same id are equal whatever their names.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Tenant)) {
            return false;
        }
        Tenant tenant = ((Tenant) obj);
        if (tenant.getId() == this.getId()) {
            return true;
        }
        return false;
    }





    public static String[] getIdentityTypes() {
        return TenantStatus.getLabels();
    }



    public final String getStatus() {
        return status;
    }


    public final void setStatus(String status) {
        this.status = status;
    }


    public final String getComments() {
        return comments;
    }


    /**
     * Copies the five address fields and leaves name and contact fields alone; building must not
     * be null. building.getState() returns the building's address state, and it lands in state3.
     */
    public final void copyAddressFrom(Building building) {
        setAddress (building.getAddress());
        setCity    (building.getCity());
        setZip     (building.getZip());
        setAddressState (building.getState());
        setCountry (building.getCountry());
    }





    public final int getCreditScore() {
        return creditScore;
    }





    /**
     * Removes the first element equal to employer from the vehicles field, where addEmployer
     * stores employers; when none matches, the list is unchanged.
     */
    public final void removeEmployer(TenantProfile employer) {
        this.vehicles.remove(employer);
    }


    /**
     * Removes from applications, the same vector that addVehicle fills.
     */
    public final void removeVehicle(TenantKey vehicle) {
        applications.remove(vehicle);
    }


    /**
     * Removes the first match from bankAccounts, the list addOccupant fills.
     */
    public final void removeOccupant(TenantAddress occupant) {
        this.bankAccounts.remove(occupant);
    }




    /**
     * Every checked string must be blank, creditScore and priority must be -1, and each checked
     * list must be empty. middleName, nickname, identityDocument and payments are not consulted.
     * Example: a tenant with only a nickname set reports empty.
     */
    @Override
    public final boolean isEmpty() {
        if (!StringUtils.isBlank(firstName)) {
            return false;
        }
        if (!StringUtils.isBlank(lastName)) {
            return false;
        }
        if (!StringUtils.isBlank(address)) {
            return false;
        }
        if (!StringUtils.isBlank(city)) {
            return false;
        }
        if (!StringUtils.isBlank(state3)) {
            return false;
        }
        if (!StringUtils.isBlank(zip)) {
            return false;
        }
        if (!StringUtils.isBlank(country)) {
            return false;
        }
        if (!StringUtils.isBlank(ssn)) {
            return false;
        }
        if (!StringUtils.isBlank(employer)) {
            return false;
        }
        if (!StringUtils.isBlank(emergencyContact)) {
            return false;
        }
        if (!StringUtils.isBlank(status)) {
            return false;
        }
        if (!StringUtils.isBlank(comments)) {
            return false;
        }
        if (creditScore != -1) {
            return false;
        }
        if (priority != -1) {
            return false;
        }




        if (contacts.size() > 0) {
            return false;
        }
        if (references.size() > 0) {
            return false;
        }
        if (vehicles.size() > 0) {
            return false;
        }
        if (applications.size() > 0) {
            return false;
        }
        if (pets.size() > 0) {
            return false;
        }
        if (employments.size() > 0) {
            return false;
        }
        if (bankAccounts.size() > 0) {
            return false;
        }
        if (vendors.size() > 0) {
            return false;
        }


        if (charges.size() > 0) {
            return false;
        }


        if (getSubRecords().size() > 0) {
            return false;
        }
        // getInvoices and setFlags both use the same flags2 vector.
        if (getInvoices().size() > 0) {
            return false;
        }
        if (notices.size() > 0) {
            return false;
        }


        return true;
    }





    /**
     * Removes only the first element equal to charge, so a charge added twice stays once.
     */
    public final void removeCharge(WorkOrder charge) {
        charges.remove(charge);
    }


    public final void removeVendor(Vendor vendor) {
        vendors.remove(vendor);
    }




    /**
     * Leases live in employments, so this removes from that field.
     */
    public final void removeLease(TenantSchedule lease) {
        this.employments.remove(lease);
    }



    /**
     * Events live in pets, so this removes from that field.
     */
    public final void removeEvent(TenantDate event) {
        this.pets.remove(event);
    }





    public final Vector getLeases() {
        return employments;
    }




    public final Vector getVehicles() {
        return applications;
    }



    public final Vector getOccupants() {
        return bankAccounts;
    }



    public final Vector getCharges() {
        return charges;
    }



    public final Vector getVendors() {
        return vendors;
    }



    public String getFullName() {
        return IdListResolver.joinParts(firstName, lastName);
    }




    public final Vector getEvents() {
        return pets;
    }





    public final Vector getEmployers() {
        return vehicles;
    }





    public final void removeContact(TenantContact contact) {
        contacts.remove(contact);
    }


    public final void removeReference(TenantContact ref) {
        references.remove(ref);
    }



    public final Vector getReferences() {
        return references;
    }




    /**
     * An index outside the list throws ArrayIndexOutOfBoundsException. An element of another type,
     * stored through setReferences(Vector), throws ClassCastException.
     */
    public final TenantContact getReference(int index) {
        return (TenantContact) references.elementAt(index);
    }






    public final String getLastName() {
        return lastName;
    }





    public final void setLastName(String name) {
        this.lastName = name;
    }





    public final String getFirstName() {
        return firstName;
    }





    public final Vector getContacts() {
        return contacts;
    }



    /**
     * Appends without a duplicate check; addVehicle and addOccupant below append the same way to
     * applications and bankAccounts.
     */
    public final void addEmployer(TenantProfile employer) {
        vehicles.add(employer);
    }

    public final void addVehicle(TenantKey vehicle) {
        applications.add(vehicle);
    }

    public final void addOccupant(TenantAddress occupant) {
        bankAccounts.add(occupant);
    }


    public final void addCharge(WorkOrder charge) {
        charges.add(charge);
    }



    public final void addVendor(Vendor vendor) {
        vendors.add(vendor);
    }


    public final void addLease(TenantSchedule lease) {
        employments.add(lease);
    }


    public final void addEvent(TenantDate event) {
        pets.add(event);
    }


    public final void addContact(TenantContact contact) {
        contacts.add(contact);
    }


    /**
     * Builds the TenantContact from the seven strings in the given order and appends it to
     * contacts, not references.
     */
    public final void addContact(String firstName, String lastName, String phone,
        String email, String fax, String title, String comments) {
        contacts.add(new TenantContact(firstName, lastName, phone, email,
            fax, title, comments));
    }



    public final TenantContact getContact(int k) {
        return (TenantContact) contacts.elementAt(k);
    }


    /**
     * Reads the vehicles field by index; the same index and cast failures as getReference apply to
     * each of these indexed getters.
     */
    public final TenantProfile getEmployer(int k) {
        return (TenantProfile) vehicles.elementAt(k);
    }


    public final TenantKey getVehicle(int k) {
        return (TenantKey) applications.elementAt(k);
    }


    public final TenantAddress getOccupant(int k) {
        return (TenantAddress) bankAccounts.elementAt(k);
    }


    public final WorkOrder getCharge(int k) {
        return (WorkOrder) charges.elementAt(k);
    }


    public final Vendor getVendor(int k) {
        return (Vendor) vendors.elementAt(k);
    }


    public final TenantSchedule getLease(int k) {
        return (TenantSchedule) employments.elementAt(k);
    }


    public final TenantDate getEvent(int k) {
        return (TenantDate) pets.elementAt(k);
    }


    /**
     * Both identity getters read from identityDocument; only the type has a setter in this class.
     */
    public final int getIdentityType() {
        return identityDocument.getValue();
    }


    public final String getIdentityNumber() {
        return identityDocument.getLabel();
    }



    public final int getPriority() {
        return priority;
    }



    public final String getCity() {
        return city;
    }




    public final String getCountry() {
        return country;
    }





    public final String getState() {
        return state3;
    }




    public final String getZip() {
        return zip;
    }





    public final void setAddress(String address) {
        this.address = address;
    }






    public final void setComments(String comments) {
        this.comments = comments;
    }






    public final void setCreditScore(int creditScore) {
        this.creditScore = creditScore;
    }




    public final void setReferences(Vector references) {
        this.references = references;
    }



    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }



    public final void setContacts(Vector contacts) {
        this.contacts = contacts;
    }





    public final void setIdentityType(int id) {
        identityDocument.setValue(id);
    }





    public final void setPriority(int priority) {
        this.priority = priority;
    }



    public final void setCity(String city) {
        this.city = city;
    }




    public final void setCountry(String country) {
        this.country = country;
    }





    public final void setEmployers(Vector employers) {
        this.vehicles = employers;
    }





    public final void setLeases(Vector leases) {
        this.employments = leases;
    }







    /**
     * Writes the same field that setState writes.
     */
    public final void setAddressState(String userTemp) {
        state3 = userTemp;
    }





    public final void setEvents(Vector events) {
        this.pets = events;
    }



    public final void setVehicles(Vector vehicles) {
        this.applications = vehicles;
    }



    public final void setOccupants(Vector occupants) {
        this.bankAccounts = occupants;
    }





    public final void setCharges(Vector fees) {
        this.charges = fees;
    }








    public final void setVendors(Vector vendors) {
        this.vendors = vendors;
    }


    /**
     * Copies into a fresh Vector; the array must not be null, unlike setVendors(Vendor[]), which
     * turns null into an empty list.
     */
    public final void setCharges(WorkOrder[] fees) {
        this.charges = new Vector();
        for (int k=0; k<fees.length; k++) {
            charges.add(fees[k]);
        }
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



    /**
     * setReferences and setContacts copy into fresh Vectors; the array must not be null.
     */
    public final void setReferences(TenantContact[] references) {
        this.references = new Vector();
        for (int k=0; k<references.length; k++) {
            this.references.add(references[k]);
        }
    }


    public final void setContacts(TenantContact[] contacts) {
        this.contacts = new Vector();
        for (int k=0; k<contacts.length; k++) {
            this.contacts.add(contacts[k]);
        }
    }


    /**
     * Fills applications, the field getVehicles reads.
     */
    public final void setVehicles(TenantKey[] vehicles) {
        this.applications = new Vector();
        for (int k=0; k<vehicles.length; k++) {
            this.applications.add(vehicles[k]);
        }
    }



     /**
      * Fills the vehicles field, the one getEmployers reads.
      */
     public final void setEmployers(TenantProfile[] employers) {
        this.vehicles = new Vector();
        for (int k=0; k<employers.length; k++) {
            this.vehicles.add(employers[k]);
        }
    }



    public final void setOccupants(TenantAddress[] occupants) {
        this.bankAccounts = new Vector();
        for (int k=0; k<occupants.length; k++) {
            this.bankAccounts.add(occupants[k]);
        }
    }





    public final void setLeases(TenantSchedule[] leases) {
        this.employments = new Vector();
        for (int k=0; k<leases.length; k++) {
            this.employments.add(leases[k]);
        }
    }



     public final void setEvents(TenantDate[] events) {
        this.pets = new Vector();
        for (int k=0; k<events.length; k++) {
            this.pets.add(events[k]);
        }
    }



    public final void setZip(String zip) {
        this.zip = zip;
    }



    /**
     * Shows only the id, e.g. id 42 gives "42"; names are left out.
     */
    @Override
    public String toString() {
        return Integer.toString(getId());
    }





    final public String getSsn() {
        return ssn;
    }



    final public void setSsn(String ssn) {
        this.ssn = ssn;
    }


    public final String getEmployer() {
        return employer;
    }



    final public void setEmployer(String employer) {
        this.employer = employer;
    }


      public final String getEmergencyContact() {
        return emergencyContact;
    }



    final public void setEmergencyContact(String contact) {
        this.emergencyContact = contact;
    }


    /**
     * Each count is the size of the list its matching getter returns, so getEmployerCount measures
     * the vehicles field and getVehicleCount measures applications.
     */
    final public int getContactCount() {
        return contacts.size();
    }

    final public int getReferenceCount() {
        return references.size();
    }

    final public int getEmployerCount() {
        return vehicles.size();
    }

    final public int getVehicleCount() {
        return applications.size();
    }

    final public int getEventCount() {
        return pets.size();
    }

    final public int getLeaseCount() {
        return employments.size();
    }

     final public int getOccupantCount() {
        return bankAccounts.size();
    }

    final public int getVendorCount() {
        return vendors.size();
    }

    final public int getChargeCount() {
        return charges.size();
    }

    final public int getPaymentCount() {
        return payments.size();
    }



    final public Vector getInvoices() {
        return flags2;
    }


    final public void setFlags(Vector flags) {
        this.flags2 = flags;
    }

    final public Vector getNotices() {
        return notices;
    }

    final public void setNotices(Vector notices) {
        this.notices = notices;
    }

    /** The address state; the delete/normal state is set through setStatus or setDeleted. */
    @Override
    public final void setState(String state) {
        setAddressState(state);
    }

    /* Column names the tenant DAOs (sql.data TenantDao) call (DAO helper), paired as TenantSql reads the tenant table: phoneNumber = ssn, cellPhoneNumber = employer, workPhoneNumber = emergencyContact, email = status, unitID = priority, buildingID = creditScore. */

    public final String getPhoneNumber() {
        return getSsn();
    }

    public final void setPhoneNumber(String value) {
        setSsn(value);
    }

    public final String getCellPhoneNumber() {
        return getEmployer();
    }

    public final void setCellPhoneNumber(String value) {
        setEmployer(value);
    }

    public final String getWorkPhoneNumber() {
        return getEmergencyContact();
    }

    public final void setWorkPhoneNumber(String value) {
        setEmergencyContact(value);
    }

    public final String getEmail() {
        return getStatus();
    }

    public final void setEmail(String value) {
        setStatus(value);
    }

    /**
     * unitId and priority share one int, so setUnitId also changes what isEmpty sees as priority.
     */
    public final int getUnitId() {
        return getPriority();
    }

    public final void setUnitId(int value) {
        setPriority(value);
    }

    /**
     * buildingId, creditScore and linkId share one int.
     */
    public final int getBuildingId() {
        return getCreditScore();
    }

    public final void setBuildingId(int value) {
        setCreditScore(value);
    }
    /* Child-list names the tenant DAOs call (finish B). Which list holds what, as TenantSql
       saves them: pets = tenant events (TenantDate), employments = leases (TenantSchedule),
       applications = vehicles (TenantKey), vehicles = employers (TenantProfile), bankAccounts =
       occupants (TenantAddress), contacts = reference rows and references = contact rows
       (TenantContact), charges = work orders, payments = account entries, flags2 = invoices,
       notices = photos. 003 TenantSql's load names: */

    public final void setNotes(TenantDate[] events) {
        setEvents(events);
    }

    /**
     * Replaces the list getVehicles returns.
     */
    public final void setAttachments(TenantKey[] vehicles) {
        setVehicles(vehicles);
    }

    /**
     * Replaces the list getEmployers returns.
     */
    public final void setDocuments(TenantProfile[] employers) {
        setEmployers(employers);
    }

    /**
     * Replaces the list getOccupants returns.
     */
    public final void setLedgers(TenantAddress[] occupants) {
        setOccupants(occupants);
    }

    /**
     * Stores the given vector as vendors, replacing what addVendor filled; getVendors then returns
     * this same object.
     */
    public final void setPhotos(Vector vendors) {
        setVendors(vendors);
    }

    /**
     * Replaces references, not contacts.
     */
    public final void setAlerts(TenantContact[] contacts) {
        setReferences(contacts);
    }

    /* 001 TenantDao's names. */

    public final Vector getWorkOrders() {
        return getCharges();
    }

    /**
     * Goes through setCharges(WorkOrder[]), so the array must not be null.
     */
    public final void setWorkOrders(WorkOrder[] workOrders) {
        setCharges(workOrders);
    }

    /**
     * Account entries are the payments list, counted by getPaymentCount but not consulted by
     * isEmpty.
     */
    public final Vector getAccountEntries() {
        return getPayments();
    }

    public final void setAccountEntries(Vector entries) {
        setPayments(entries);
    }

    /**
     * Writes flags2 as setFlags does, so either call replaces what getInvoices returns.
     */
    public final void setInvoices(Vector invoices) {
        setFlags(invoices);
    }

    /** The building id loaded with the tenant (-1 when the tenant has no unit); ReferenceChecker's name. */
    public final int getLinkId() {
        return getCreditScore();
    }
}

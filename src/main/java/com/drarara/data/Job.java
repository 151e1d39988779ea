/*
 * Job is a Record that combines a person's name and contact strings with seven Vectors of related
 * items and an integer display mode. The mode, set by a constructor or by setDisplayMode, decides
 * whether getDisplayText returns the stored displayName or a name built from firstName and
 * lastName. isBlank tests the strings and six of the Vectors. Getters hand back the live Vectors
 * and setters keep the caller's, so changes made on either side are shared with the Job.
 */
package com.drarara.data;

import com.drarara.utils.ObjectListLoader;
import com.drarara.utils.StringUtils;

import java.util.Vector;

public class Job extends Record {


    /**
     * These are the values for displayMode, read only by getDisplayText.
     */
    public static final int MODE_COMPUTED = 0;
    public static final int MODE_STORED = 1;

    public Job() {
    }

    /**
     * The mode is stored unchecked, so a value outside the two constants behaves like
     * MODE_COMPUTED.
     */
    public Job (int mode) {
        displayMode = mode;
    }

    /**
     * A boolean form of Job(int) that can pick only one of the two defined modes.
     */
    public Job (boolean storedMode) {
        if (storedMode)
            displayMode = MODE_STORED;
        else
            displayMode = MODE_COMPUTED;
    }
    /**
     * True only when all thirteen string fields pass StringUtils.isBlank and all six checked
     * Vectors are empty; events is not checked. Each checked Vector must be non-null, since size()
     * is called on it.
     */
    public boolean isBlank() {
        if (!StringUtils.isBlank(displayName))
            return false;
        if (!StringUtils.isBlank(middleName))
            return false;
        if (!StringUtils.isBlank(firstName))
            return false;
        if (!StringUtils.isBlank(lastName))
            return false;
        if (!StringUtils.isBlank(title))
            return false;
        if (!StringUtils.isBlank(phone))
            return false;
        if (!StringUtils.isBlank(email))
            return false;
        if (!StringUtils.isBlank(fax))
            return false;
        if (!StringUtils.isBlank(address))
            return false;
        if (!StringUtils.isBlank(company))
            return false;
        if (!StringUtils.isBlank(city))
            return false;
        if (!StringUtils.isBlank(state))
            return false;
        if (!StringUtils.isBlank(zipCode))
            return false;
        // Any element at all makes the Job non-blank, even one that is itself empty, because only
        // the size is examined.
        if (addresses.size() > 0)
            return false;
        if (notes.size() > 0)
            return false;
        if (tags.size() > 0)
            return false;
        if (attachments.size() > 0)
            return false;
        if (contracts.size() > 0)
            return false;
        if (reminders.size() > 0)
            return false;

        return true;
    }

    /**
     * Puts lastName first: lastName "Doe" and firstName "Jane" give "Doe, Jane". A null field
     * prints as "null".
     */
    public String toString() {
        return lastName + ", " + firstName;
    }

    /**
     * Like every Vector getter here, this returns the Job's own Vector, so adding to it changes
     * the Job and its isBlank result.
     */
    public Vector getAttachments() {
        return attachments;
    }

    public String getTitle() {
        return title;
    }

    public Vector getAddresses() {
        return addresses;
    }

    public String getState() {
        return state;
    }

    public String getPhone() {
        return phone;
    }

    public Vector getContracts() {
        return contracts;
    }

    public String getFax() {
        return fax;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCompany() {
        return company;
    }

    public String getEmail() {
        return email;
    }

    public Vector getNotes() {
        return notes;
    }

    public Vector getTags() {
        return tags;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    /**
     * events is the one Vector that isBlank ignores, so a Job holding only events still counts as
     * blank.
     */
    public Vector getEvents() {
        return events;
    }

    public Vector getReminders() {
        return reminders;
    }

    /**
     * The Vector setters keep the caller's Vector rather than copying it; storing null here makes
     * isBlank throw.
     */
    public void setAttachments(Vector a) {
        attachments = a;
    }

    public void setTitle(String t) {
        title = t;
    }

    public void setAddresses(Vector a) {
        addresses = a;
    }

    public void setState(String s) {
        state = s;
    }

    public void setPhone(String p) {
        phone = p;
    }

    public void setContracts(Vector c) {
        contracts = c;
    }

    public void setFax(String f) {
        fax = f;
    }

    public void setZipCode(String z) {
        zipCode = z;
    }

    /**
     * Joining the two names is left to ObjectListLoader.joinWithComma. Unlike toString, firstName
     * is passed first.
     */
    public String getFullName() {
        return ObjectListLoader.joinWithComma(firstName, lastName);
    }

    /**
     * With displayMode MODE_STORED (1) this returns displayName. With 0 or any other value it
     * returns getFullName.
     */
    public String getDisplayText() {
        if (displayMode == MODE_STORED)
            return getDisplayName();
        else
            return getFullName();
    }

    public void setNotes(Vector n) {
        notes = n;
    }

    public void setTags(Vector n) {
        tags = n;
    }

    public void setEvents(Vector e) {
        events = e;
    }

    public void setReminders(Vector r) {
        reminders = r;
    }


    public void setEmail(String e) {
        email = e;
    }

    public void setCompany(String c) {
        company = c;
    }

    public void setFirstName(String f) {
        firstName = f;
    }

    public void setLastName(String l) {
        lastName = l;
    }

    public void setCity(String c) {
        city = c;
    }

    public void setAddress(String a) {
        address = a;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String d) {
        displayName = d;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String m) {
        middleName = m;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Accepts any int, like Job(int). Only MODE_STORED changes what getDisplayText returns.
     */
    public void setDisplayMode(int d) {
        displayMode = d;
    }

    private int displayMode = MODE_COMPUTED;
    private String firstName = "";
    private String lastName = "";
    private String displayName = "";
    private String middleName = "";
    private String title = "";
    private String phone = "";
    private String email = "";
    private String fax = "";
    private String address = "";
    private String company = "";
    private String city = "";
    private String state = "";
    private String zipCode = "";
    /**
     * Each Vector starts empty and non-null, so a new Job passes the Vector checks in isBlank.
     */
    private Vector addresses = new Vector();
    private Vector notes = new Vector();
    private Vector tags = new Vector();
    private Vector attachments = new Vector();
    private Vector contracts = new Vector();
    private Vector events = new Vector();
    private Vector reminders = new Vector();
}

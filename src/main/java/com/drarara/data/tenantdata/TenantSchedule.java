/*
 * A lease record kept in generic fields: four dates, many text fields and two ints. A second set
 * of lease-named accessors delegates to the generic ones, so each lease name and its generic
 * partner read and write one field. setBuilding copies a building's name, address, city and state
 * into name, label, title and owner, and keeps the building itself. getPreferredName chooses name,
 * then label, then an empty string, and isBlank looks at only a subset of the fields.
 */
package com.drarara.data.tenantdata;

import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

public class TenantSchedule extends TenantEntity {

    /**
     * The four dates start at DateUtils.getMinDate(), not null, and isBlank needs all four to
     * still pass DateUtils.isBlank.
     */
    private Date createdDate = DateUtils.getMinDate();
    private Date updatedDate = DateUtils.getMinDate();
    private Date startDate = DateUtils.getMinDate();
    private Date endDate = DateUtils.getMinDate();

    private String code = "";
    private String type = "";
    private String displayName = "";

    /**
     * -1 marks both as unset, and isBlank requires both to still be -1.
     */
    private int priority = -1;
    private int rank = -1;

    private String note = "";
    private String remark = "";
    private String summary = "";

    private String alias = "";
    private String slug = "";
    private String name = "";
    private String label = "";
    private String fallback = "";

    private String tag = "";
    /**
     * Unlike the other dates, dueDate has no initializer and starts null, and isBlank never looks
     * at it.
     */
    private Date dueDate;
    private String title = "";

    private String owner = "";

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getPreferredName() {
        // Example: with name "" and label "12 Oak St", this returns "12 Oak St"; a name of "Tower
        // A" wins over any label.
        if (!StringUtils.isBlank (name)) {
            return name;
        } else if (!StringUtils.isBlank (label)) {
            return label;
        } else {
            // Returns a new empty string instead of either field, so a null or otherwise blank
            // name and label never reach the caller.
            return "";
        }
    }

    /** 002's name for getPreferredName (the building column of the lease reports). */
    public final String getSortKey() {
        return getPreferredName();
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getAlias() {
        return alias;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final String getSlug() {
        return slug;
    }

    public final void setSlug(String slug) {
        this.slug = slug;
    }

    public final String getFallback() {
        // Returns "" in place of any value StringUtils.isBlank rejects, so getUnitNumber never
        // passes on a raw blank or null, even though setFallback stores its argument unchanged.
        if (!StringUtils.isBlank (fallback)) {
            return fallback;
        } else {
            return "";
        }
    }

    public final void setFallback(String fallback) {
        this.fallback = fallback;
    }

    /**
     * True only when getId(), priority and rank are all -1, the four dates pass
     * DateUtils.isBlank, and code, type, note and summary are blank. DisplayName, remark, alias,
     * slug, name, label, fallback, tag, dueDate, title and owner are never checked, so setting
     * them leaves the result unchanged.
     */
    @Override
    public final boolean isBlank() {

        if (getId() != -1) {
            return false;
        }

        // priority carries the building id and rank the unit id. So setBuildingId(7) alone makes
        // this method return false, and setBuildingId(-1) restores the unset state.
        if (priority != -1) {
            return false;
        }

        if (rank != -1) {
            return false;
        }

        if (!DateUtils.isBlank (createdDate)) {
            return false;
        }

        if (!DateUtils.isBlank (updatedDate)) {
            return false;
        }

        if (!DateUtils.isBlank (startDate)) {
            return false;
        }

        if (!DateUtils.isBlank (endDate)) {
            return false;
        }

        // Example: setAmount("900") writes note and makes the record non-blank, while
        // setFrequency("monthly") writes remark and leaves it blank.
        if (!StringUtils.isBlank (code)) {
            return false;
        }

        if (!StringUtils.isBlank (type)) {
            return false;
        }

        if (!StringUtils.isBlank (note)) {
            return false;
        }

        if (!StringUtils.isBlank (summary)) {
            return false;
        }

        return true;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    public final Date getEndDate() {
        return this.endDate;
    }

    public final Date getCreatedDate() {
        return this.createdDate;
    }

    public final Date getUpdatedDate() {
        return this.updatedDate;
    }

    public final void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public final void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public final void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public final void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final int getPriority() {
        return priority;
    }

    public final int getRank() {
        return rank;
    }

    /**
     * Takes any int without a range check. -1 is the only value isBlank treats as unset.
     */
    public final void setPriority(int i) {
        priority = i;
    }

    public final void setRank(int i) {
        rank = i;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final Date getDueDate() {
        return dueDate;
    }

    /**
     * Stores the given Date object itself, as the other date setters do, so a caller who later
     * changes that object changes this record too.
     */
    public final void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getOwner() {
        return owner;
    }

    public final void setOwner(String owner) {
        this.owner = owner;
    }

    /** The lease's description line, held in title (no other member reads or writes it). */
    public final String getDescription() {
        return getTitle();
    }
    /* Lease-table names the lease DAO (002 LeaseDataAccess) calls, paired as LeaseForm shows the
       fields: moveIn = created, moveOut = updated, leaseBegin = start, leaseEnd = end,
       securityDeposit = code, securityDepositInterestRate = type, lateFee = summary,
       comments = displayName, amount (rent) = note, frequency = remark, buildingID = priority,
       unitID = rank. Joined columns as LeaseReportTables reads them: tenant first/last name =
       alias/slug, unit number = fallback, building name/address/city/state = name/label/title/owner;
       the tenant phone number goes to tag. */

    public final Date getMoveInDate() { return getCreatedDate(); }
    /**
     * Each lease accessor only forwards to its generic partner, so a value set under one name is
     * read back under the other. For example, setMoveInDate(d) followed by getCreatedDate()
     * returns d.
     */
    public final void setMoveInDate(Date date) { setCreatedDate(date); }
    public final Date getMoveOutDate() { return getUpdatedDate(); }
    public final void setMoveOutDate(Date date) { setUpdatedDate(date); }
    public final Date getLeaseBeginDate() { return getStartDate(); }
    public final void setLeaseBeginDate(Date date) { setStartDate(date); }
    public final Date getLeaseEndDate() { return getEndDate(); }
    public final void setLeaseEndDate(Date date) { setEndDate(date); }
    /**
     * These money values stay strings and nothing here parses them, so any text is stored and read
     * back exactly as given.
     */
    public final String getSecurityDeposit() { return getCode(); }
    public final void setSecurityDeposit(String value) { setCode(value); }
    public final String getSecurityDepositInterestRate() { return getType(); }
    public final void setSecurityDepositInterestRate(String value) { setType(value); }
    public final String getLateFee() { return getSummary(); }
    public final void setLateFee(String value) { setSummary(value); }
    public final String getComments() { return getDisplayName(); }
    public final void setComments(String value) { setDisplayName(value); }
    public final String getAmount() { return getNote(); }
    public final void setAmount(String value) { setNote(value); }
    public final String getFrequency() { return getRemark(); }
    public final void setFrequency(String value) { setRemark(value); }
    /**
     * On a new record, building and unit ids read -1 through these names, the same default that
     * priority and rank start with.
     */
    public final int getBuildingId() { return getPriority(); }
    public final void setBuildingId(int id) { setPriority(id); }
    public final int getUnitId() { return getRank(); }
    public final void setUnitId(int id) { setRank(id); }
    public final String getFirstName() { return getAlias(); }
    public final void setFirstName(String value) { setAlias(value); }
    public final String getLastName() { return getSlug(); }
    public final void setLastName(String value) { setSlug(value); }
    /**
     * Reads through getFallback, so a blank unit number comes back as "" rather than the stored
     * value.
     */
    public final String getUnitNumber() { return getFallback(); }
    public final void setUnitNumber(String value) { setFallback(value); }
    public final String getPhoneNumber() { return getTag(); }
    public final void setPhoneNumber(String value) { setTag(value); }

    /** Keeps the building's name, address, city and state; a null building leaves them as they are. */
    /** The building that setBuilding was given (the lease reports read it whole). */
    public final com.drarara.data.Building getBuilding() {
        // Null until setBuilding receives a non-null building.
        return building;
    }

    private com.drarara.data.Building building;

    public final void setBuilding(com.drarara.data.Building building) {
        // A null argument returns before any assignment, so an earlier building and the four
        // copied fields stay as they were. This method cannot clear them.
        if (building == null) {
            return;
        }
        // The building reference is shared, not copied. name, label, title and owner hold the
        // values the building's getters returned at this call, so a later change to the building
        // does not update those four.
        this.building = building;
        // These calls overwrite whatever name, label, title and owner held before. Afterwards
        // getPreferredName returns the building's name, or its address when the name is blank.
        setName(building.getName());
        setLabel(building.getAddress());
        setTitle(building.getCity());
        setOwner(building.getState());
    }
}

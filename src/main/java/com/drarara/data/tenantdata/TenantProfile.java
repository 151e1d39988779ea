/*
 * Holds a tenant's contact profile as ten text fields plus a start and an end date. Every field
 * has a default, either an empty string or DateUtils.getMinDate(), so none is null until a setter
 * is passed null. The setters store whatever they are given without checks. isBlank compares each
 * field against its blank form, and the two toSql methods turn a date into a java.sql.Date.
 */
package com.drarara.data.tenantdata;

import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

public final class TenantProfile extends TenantEntity {

    private String name = "";
    private String reference = "";
    private String memo = "";
    private String owner = "";
    private String phone = "";
    private String address = "";
    private String email = "";
    private String fax = "";
    private String note = "";
    /**
     * Both dates default to DateUtils.getMinDate() rather than null, so toSqlStartDate and
     * toSqlEndDate have a value to convert on a new profile.
     */
    private Date startDate = DateUtils.getMinDate();
    private Date endDate = DateUtils.getMinDate();
    private String remark = "";

    /**
     * True only when getId() is -1, all ten text fields pass StringUtils.isBlank, and startDate
     * and endDate both pass DateUtils.isBlank. Every field of the class is checked, so a field
     * added later must also be added here or it will not affect the result.
     */
    @Override
    public final boolean isBlank() {

         // Uses getId() from Record, so setting recordId or tenantId through TenantEntity leaves
         // this test unchanged.
         if (getId() != -1) {
         return false;
         }

        if (!StringUtils.isBlank (name)) {
            return false;
        }

        if (!StringUtils.isBlank (reference)) {
            return false;
        }

        if (!StringUtils.isBlank (memo)) {
            return false;
        }

        if (!StringUtils.isBlank (owner)) {
            return false;
        }

        if (!StringUtils.isBlank (phone)) {
            return false;
        }

        if (!StringUtils.isBlank (address)) {
            return false;
        }

        if (!StringUtils.isBlank (email)) {
            return false;
        }

        if (!StringUtils.isBlank (fax)) {
            return false;
        }

        if (!StringUtils.isBlank (note)) {
            return false;
        }

        // Dates go through DateUtils.isBlank rather than a null test, so that method alone decides
        // whether the default getMinDate() value counts as blank.
        if (!DateUtils.isBlank (startDate)) {
            return false;
        }

        if (!DateUtils.isBlank (endDate)) {
            return false;
        }

        // remark is checked last, after the dates, even though it is declared with the text
        // fields. The order only decides which test ends the method first, not the result.
        if (!StringUtils.isBlank (remark)) {
            return false;
        }

        return true;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getOwner() {
        return owner;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getName() {
        return name;
    }

    public final String getReference() {
        return reference;
    }

    public final String getEmail() {
        return email;
    }

    public final Date getEndDate() {
        return endDate;
    }

    public final java.sql.Date toSqlEndDate() {
        // Copies the millisecond time into a new java.sql.Date. After setEndDate(null), this
        // throws NullPointerException.
        return new java.sql.Date (endDate.getTime());
    }

    public final String getNote() {
        return note;
    }

    public final String getMemo() {
        return memo;
    }

    public final Date getStartDate() {
        return startDate;
    }

        public final java.sql.Date toSqlStartDate() {
        // Applies the same copying rule as toSqlEndDate, to startDate.
        return new java.sql.Date (startDate.getTime());
    }

        private String formatStartDate() {
        return com.drarara.utils.DateUtils.formatDate (startDate);
    }

        private String formatEndDate() {
        return com.drarara.utils.DateUtils.formatDate (endDate);
    }

    public final String getAddress() {
        return address;
    }

    public final String getFax() {
        return fax;
    }

    public final void setOwner(String owner) {
        this.owner = owner;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    /**
     * Stores the given Date object itself, so later changes the caller makes to it also change
     * this profile's endDate.
     */
    public final void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Shares the Date object in the same way as setEndDate. A null stored here reaches both
     * toSqlStartDate and isBlank.
     */
    public final void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setFax(String fax) {
        this.fax = fax;
    }


}

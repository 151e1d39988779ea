/*
 * A dated tenant entry holding a date, a reference and a memo, with isBlank reporting whether it
 * is still in its unfilled state. The start-date and remarks accessors delegate to date and memo,
 * so each pair of names reads and writes one field.
 */
package com.drarara.data.tenantdata;

import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

public final class TenantDate extends TenantEntity {



    private Date date = DateUtils.getMinDate();
    /**
     * Unlike memo, reference has no initializer and starts null, and isBlank passes that null
     * straight to StringUtils.isBlank.
     */
    private String reference;
    private String memo = "";

    /**
     * True only for an id of -1, a date that DateUtils.isBlank accepts, and a blank reference
     * and memo.
     */
    @Override
    public final boolean isBlank() {

         if (getId() != -1) {
         return false;
         }

        if (!DateUtils.isBlank (date)) {
            return false;
        }

        if (!StringUtils.isBlank (reference)) {
            return false;
        }

        if (!StringUtils.isBlank (memo)) {
            return false;
        }

        return true;
    }



    public final void setMemo(String memo) {
        this.memo = memo;
    }

    public final String getMemo() {
        return memo;
    }

    public final Date getDate() {
        return date;
    }

    public final java.sql.Date toSqlDate() {
        // Copies the millisecond time into a new java.sql.Date, so changing the result leaves date
        // alone. If date has been set to null, this throws NullPointerException, here and in
        // getSqlStartDate.
        return new java.sql.Date (date.getTime());
    }

    private String formatDate() {
        return com.drarara.utils.DateUtils.formatDate (date);
    }


    public final void setDate(Date date) {
        this.date = date;
    }

    public final String getReference() {
        return reference;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }


    /* The tenant-event names (001 TenantAgreement) that the tenantEvent DAO (TenantEventDao)
       calls: start date = date, remarks = memo. */

    public final Date getStartDate() {
        return getDate();
    }

    public final void setStartDate(Date date) {
        setDate(date);
    }

    public final java.sql.Date getSqlStartDate() {
        return toSqlDate();
    }

    public final String getRemarks() {
        return getMemo();
    }

    public final void setRemarks(String remarks) {
        setMemo(remarks);
    }

}

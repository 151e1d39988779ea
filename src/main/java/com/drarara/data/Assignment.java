/*
 * Holds one assignment as twelve separate fields (nine strings, two dates and one int), each with
 * a plain getter and setter. isBlank reports whether the record, its row id included, still has
 * its starting values. SQL forms of the two dates are computed on demand from the stored
 * java.util.Date objects. A second set of final accessors reads and writes the same fields under
 * other names, so both name sets share one storage and a value set through either is seen through
 * the other.
 */
package com.drarara.data;

import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

/**
 * Assignment record; strings start empty, both dates start at DateUtils.getMinDate() and
 * priorityLevel starts at -1.
 */
public class Assignment extends Record {
    /**
     * True only when the record still has rowId -1 (Record.NO_ID), all nine strings pass
     * StringUtils.isBlank, DateUtils.isBlank accepts both dates, and priorityLevel is still
     * -1. Checks stop at the first failure.
     */
    public boolean isBlank() {
        // The row id comes first, so a record given any id other than -1 is never blank, even when
        // every field below is still at its starting value.
        if (getRowId() != -1)
            return false;
        if (!StringUtils.isBlank(assignee))
            return false;
        if (!StringUtils.isBlank(projectCode))
            return false;
        if (!StringUtils.isBlank(clientName))
            return false;
        if (!StringUtils.isBlank(department))
            return false;
        if (!StringUtils.isBlank(reference))
            return false;
        if (!StringUtils.isBlank(stage))
            return false;
        if (!DateUtils.isBlank(startDate))
            return false;
        if (!DateUtils.isBlank(endDate))
            return false;
        if (!StringUtils.isBlank(summary))
            return false;
        if (!StringUtils.isBlank(owner))
            return false;
        if (!StringUtils.isBlank(tag))
            return false;
        // setBuildingId writes this same field, so for example setBuildingId(0) alone turns
        // isBlank to false.
        if (priorityLevel != -1)
            return false;

        return true;
    }

    public void setPriorityLevel(int p) {
        priorityLevel = p;
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public String getTag() {
        return tag;
    }

    public String getClientName() {
        return clientName;
    }

    public String getDepartment() {
        return department;
    }

    public String getSummary() {
        return summary;
    }

    public String getStage() {
        return stage;
    }

    /**
     * Each SQL date is converted on every call, so it follows later setter calls.
     */
    public java.sql.Date getSqlEndDate() {
        return DateUtils.toSqlDate(endDate);
    }

    public java.sql.Date getSqlStartDate() {
        return DateUtils.toSqlDate(startDate);
    }

    /**
     * Both date getters hand out the stored Date object itself, so a caller that calls setTime on
     * it changes this record and the next SQL date derived from it.
     */
    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getOwner() {
        return owner;
    }

    public String getAssignee() {
        return assignee;
    }
    public String getReference() {
        return reference;
    }

    public String getProjectCode() {
        return projectCode;
    }

    /**
     * The date setters keep the caller's Date without copying it and do not compare start with
     * end, so an end before the start is stored as given.
     */
    public void setStartDate(Date s) {
        startDate = s;
    }

    public void setEndDate(Date e) {
        endDate = e;
    }

    public void setOwner(String o) {
        owner = o;
    }

    public void setReference(String r) {
        reference = r;
    }

    public void setClientName(String c) {
        clientName = c;
    }

    public void setProjectCode(String p) {
        projectCode = p;
    }

    public void setDepartment(String d) {
        department = d;
    }

    public void setSummary(String s) {
        summary = s;
    }

    public void setAssignee(String a) {
        assignee = a;
    }

    public void setStage(String s) {
        stage = s;
    }

    public void setTag(String t) {
        tag = t;
    }

    private String assignee = "";
    private String projectCode = "";
    private String clientName = "";
    private String department = "";
    private String reference = "";
    private String stage = "";
    private Date startDate = DateUtils.getMinDate();
    private Date endDate = DateUtils.getMinDate();
    private String summary = "";
    private String owner = "";
    private String tag = "";
    /**
     * -1 is the value isBlank requires; setPriorityLevel with any other number makes isBlank
     * false.
     */
    private int priorityLevel = -1;

    /* Insurance names the sql.data DAOs call (DAO helper), paired with the columns as InsuranceDao pairs them. */

    public final String getName() {
        // Every alias goes through the plain accessor rather than the field, so overriding
        // getAssignee or setAssignee in a subclass also changes getName and setName; the aliases
        // themselves are final.
        return getAssignee();
    }

    public final void setName(String value) {
        setAssignee(value);
    }

    public final String getPolicyNumber() {
        return getProjectCode();
    }

    public final void setPolicyNumber(String value) {
        // For example setPolicyNumber("P1") followed by getProjectCode() returns "P1", since both
        // names share the projectCode field.
        setProjectCode(value);
    }

    public final String getCompany() {
        return getClientName();
    }

    public final void setCompany(String value) {
        setClientName(value);
    }

    public final String getContact() {
        return getDepartment();
    }

    public final void setContact(String value) {
        setDepartment(value);
    }

    public final String getPhone() {
        return getReference();
    }

    public final void setPhone(String value) {
        setReference(value);
    }

    public final String getCoverage() {
        return getStage();
    }

    public final void setCoverage(String value) {
        setStage(value);
    }

    public final String getCost() {
        // The cost travels as the summary String with no numeric parsing or checking.
        return getSummary();
    }

    public final void setCost(String value) {
        setSummary(value);
    }

    public final String getFrequency() {
        return getOwner();
    }

    public final void setFrequency(String value) {
        setOwner(value);
    }

    public final String getComment() {
        return getTag();
    }

    public final void setComment(String value) {
        setTag(value);
    }

    public final int getBuildingId() {
        // The building id is the priorityLevel int, so its starting value is -1, and any id other
        // than -1 makes isBlank false.
        return getPriorityLevel();
    }

    public final void setBuildingId(int value) {
        setPriorityLevel(value);
    }
}

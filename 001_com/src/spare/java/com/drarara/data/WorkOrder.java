/*
 * Holds one work order's schedule, customer, technician, place, status, type, and its hour,
 * mileage and cost figures, with Record as its base. Unset values use sentinels: empty strings, -1
 * for the numeric fields, and DateUtils.getMinDate() for both dates. Dates come in three forms:
 * the java.util.Date itself, a java.sql.Date copy for JDBC, and text built by formatDateOrEmpty
 * with the shared DATE_FORMAT. The type code and label live in a WorkOrderStatus object rather
 * than in a plain field.
 */
package com.drarara.data;

import com.drarara.data.workorderdata.WorkOrderStatus;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** A WorkOrder object holds the schedule, technician, location, status and costs of a job. */
public class WorkOrder extends Record {
    /**
     * These are the possible workStatus values; a new order holds -1, which is none of them.
     */
    public static final int STATUS_OPEN = 0;
    public static final int STATUS_IN_PROGRESS = 1;
    public static final int STATUS_CLOSED = 2;

    public boolean isValid() {
        if (scheduledDate == null)
            return false;
        if (!StringUtils.isNotEmpty(customerName))
            return false;
        if (!StringUtils.isNotEmpty(technician))
            return false;
        if (!StringUtils.isNotEmpty(location))
            return false;
        if (workStatus != -1)
            return false;
        if (!DateUtils.isSameDay(completedDate))
            return false;
        if (estimatedHours != -1)
            return false;
        if (actualHours != -1)
            return false;
        if (mileage != -1)
            return false;
        if (cost != -1)
            return false;

        return true;
    }



    public void setScheduledDate(Date date) {
        scheduledDate = date;
    }

    public Date getScheduledDate() {
        return scheduledDate;
    }

    /**
     * Returns null for a null date. Otherwise it returns a java.sql.Date with the same millisecond
     * value, so the time of day stays inside the millis.
     */
    public java.sql.Date getSqlScheduledDate() {
        if (scheduledDate == null)
            return null;
        else
            return new java.sql.Date(scheduledDate.getTime());
    }

    public java.sql.Date getSqlCompletedDate() {
        return new java.sql.Date(completedDate.getTime());
    }

    public String getScheduledDateText() {
        return formatDateOrEmpty(scheduledDate);
    }

    /**
     * Gives empty text when DateUtils.isSameDay reports true for the date. Otherwise it gives a
     * two-digit month and day and a four-digit year separated by slashes.
     */
    private String formatDateOrEmpty(Date date) {
        if (DateUtils.isSameDay(date))
            return "";
        else
            return DATE_FORMAT.format(date);
    }

    public String getCompletedDateText() {
        return formatDateOrEmpty(completedDate);
    }

    public void setCustomerName(String name) {
        customerName = name;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setTechnician(String name) {
        technician = name;
    }

    public String getTechnician() {
        return technician;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCompletedDate(Date date) {
        completedDate = date;
    }

    public Date getCompletedDate() {
        return completedDate;
    }

    public void setWorkStatus(int status) {
        this.workStatus = status;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int m) {
        mileage = m;
    }

    public int getEstimatedHours() {
        return estimatedHours;
    }

    public void setEstimatedHours(int h) {
        estimatedHours = h;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int c) {
        cost = c;
    }

    public void setActualHours(int h) {
        actualHours = h;
    }

    public int getActualHours() {
        return actualHours;
    }

    public void setVisitCount(int count) {
        this.visitCount = count;
    }

    public int getVisitCount() {
        return visitCount;
    }

    /**
     * Delegates to the WorkOrderStatus held in type, so the code and getTypeName always come from
     * that same object.
     */
    public int getTypeCode() {
        return type.getStatusIndex();
    }

    /**
     * Changes the type object in place; getTypeName then returns the label WorkOrderStatus gives
     * for the new index.
     */
    public void setTypeCode(int c) {
        type.setStatusIndex(c);
    }

    public String getTypeName() {
        return type.getStatusLabel();

    }

    /**
     * These fields are declared after the methods, but each instance initialises them when it is
     * built, before any setter runs.
     */
    private Date scheduledDate =    DateUtils.getMinDate();
    private String customerName =   "";
    private String technician =     "";
    private String location =       "";
    private int workStatus =        -1;
    private Date completedDate =    DateUtils.getMinDate();
    private WorkOrderStatus type =       new WorkOrderStatus();
    /**
     * Starts at 1, unlike the other counters, which start at -1.
     */
    private int visitCount =        1;
    private int estimatedHours =    -1;
    private int actualHours =       -1;
    private int mileage  =          -1;
    private int cost =              -1;

    /**
     * One formatter is shared by every WorkOrder, using the pattern MM/dd/yyyy.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy");

}

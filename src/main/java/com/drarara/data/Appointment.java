/*
 * Appointment is a Record holding ten text fields, a date and an integer priority. The date is
 * kept as a java.util.Date and converted through DateUtils on request, either into a java.sql.Date
 * or into formatted text. isBlank decides emptiness from the text fields and the date only.
 */
package com.drarara.data;

import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

public class Appointment extends Record {
    public void setPriority(int p) {
        priority = p;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * True only when all ten string fields pass StringUtils.isBlank and DateUtils.isBlank
     * accepts the date; priority plays no part. Each check returns at the first failure.
     */
    public boolean isBlank() {
        if (!StringUtils.isBlank(subject))
            return false;
        if (!StringUtils.isBlank(location))
            return false;
        if (!DateUtils.isBlank(date))
            return false;
        if (!StringUtils.isBlank(description))
            return false;
        if (!StringUtils.isBlank(owner))
            return false;
        if (!StringUtils.isBlank(room))
            return false;
        if (!StringUtils.isBlank(contactName))
            return false;
        if (!StringUtils.isBlank(reminderNote))
            return false;
        if (!StringUtils.isBlank(category))
            return false;
        if (!StringUtils.isBlank(label))
            return false;

        return true;
    }

    public String getLocation() {
        return location;
    }

    public String getRoom() {
        return room;
    }

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public String getContactName() {
        return contactName;
    }

    public void setLocation(String l) {
        location = l;
    }

    public void setRoom(String r) {
        room = r;
    }

    /**
     * Converts on every call instead of caching, so the result follows the latest setDate value.
     */
    public java.sql.Date getSqlDate() {
        return DateUtils.toSqlDate(date);
    }

    /**
     * The text comes from DateUtils.formatDate applied to the current date field.
     */
    public String getDateText() {
        return DateUtils.formatDate(date);
    }

    /**
     * There is no null check. A null date is kept and later handed to DateUtils by isBlank,
     * getSqlDate and getDateText.
     */
    public void setDate(Date d) {
        date = d;
    }

    public void setDescription(String d) {
        description = d;
    }

    public void setOwner(String o) {
        owner = o;
    }

    public void setContactName(String c) {
        contactName = c;
    }

    public String getReminderNote() {
        return reminderNote;
    }

    public void setReminderNote(String n) {
        reminderNote = n;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String c) {
        category = c;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String s) {
        subject = s;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String l) {
        label = l;
    }

    /**
     * All string fields start as "" rather than null, so a new Appointment's getters return empty
     * text until a setter stores something else.
     */
    private String subject = "";
    private String location = "";
    /**
     * The date starts from DateUtils.getMinDate() rather than null. isBlank relies on
     * DateUtils.isBlank to decide whether that value counts as blank.
     */
    private Date date = DateUtils.getMinDate();
    private String description = "";
    private String owner = "";
    private String room = "";
    private String contactName = "";
    private String reminderNote = "";
    private String category = "";
    private String label = "";
    /**
     * -1 until setPriority is called; isBlank does not look at it.
     */
    private int priority = -1;
}

/*
 * Holds one tenant contact's name, surname, email, mobile, landline, extension, title and notes,
 * on top of the record id kept by TenantEntity. Every field starts as an empty string. The fields
 * can be filled at once by the seven-argument constructor or one at a time by the setters. isBlank
 * then reports whether the contact is unsaved and empty.
 */
package com.drarara.data.tenantdata;

import com.drarara.utils.StringUtils;

public final class TenantContact extends TenantEntity {

    /**
     * The "" defaults mean a getter returns an empty string, not null, on a contact built with the
     * no-argument constructor.
     */
    private String name = "";
    private String surname = "";
    private String email = "";
    private String mobile = "";
    private String landline = "";
    private String extension = "";
    private String title = "";
    private String notes = "";

    /**
     * Leaves all eight fields at "", to be filled afterwards through the setters.
     */
    public TenantContact() {
    }

    /**
     * Sets every field except notes, which keeps its empty default. Arguments are stored exactly
     * as given, with no checks.
     */
    public TenantContact(String name, String surname, String email,
    String mobile,
    String landline,
    String extension,
    String title) {
        this.name = name;
        this.surname = surname;
        this.email = email;
        this.mobile = mobile;
        this.landline = landline;
        this.extension = extension;
        this.title = title;
    }

    /**
     * True only when getId() is -1 and name, surname, email, mobile, landline, extension and title
     * all pass StringUtils.isBlank. Notes is not checked, so a contact with only notes set still
     * returns true.
     */
    @Override
    public final boolean isBlank() {

         // Checked before any field, so a contact with an id other than -1 returns false without
         // its fields being read.
         if (getId() != -1) {
         return false;
         }

        if (!StringUtils.isBlank (name)) {
            return false;
        }

        if (!StringUtils.isBlank (surname)) {
            return false;
        }

        if (!StringUtils.isBlank (email)) {
            return false;
        }

        if (!StringUtils.isBlank (mobile)) {
            return false;
        }

        if (!StringUtils.isBlank (landline)) {
            return false;
        }

        if (!StringUtils.isBlank (extension)) {
            return false;
        }

        if (!StringUtils.isBlank (title)) {
            return false;
        }

        // Reached only when all seven field checks above have passed. Setting any of those fields
        // to a non-blank value makes the result false.
        return true;
    }

    public final String getNotes() {
        return notes;
    }

    /**
     * Stores the value as given, with no checks, like every setter in this class.
     */
    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final String getSurname() {
        return surname;
    }

    public final String getEmail() {
        return email;
    }

    public final String getTitle() {
        return title;
    }

    public final String getLandline() {
        return landline;
    }

    public final String getName() {
        return name;
    }

    public final String getMobile() {
        return mobile;
    }

    public final String getExtension() {
        return extension;
    }

    public final void setSurname(String surname) {
        this.surname = surname;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setLandline(String landline) {
        this.landline = landline;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setExtension(String extension) {
        this.extension = extension;
    }


}

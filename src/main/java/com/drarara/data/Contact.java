package com.drarara.data;

import com.drarara.utils.StringUtils;

/** Contact objects hold all the relevant fields for individual and company contacts.
 * All data fields have one or more accessor methods */
public class Contact extends Record {

    /**
     * True only when all six string fields pass StringUtils.isBlank; rank is not checked. Stops
     * at the first failing field.
     */
    public boolean isBlank() {
        if (!StringUtils.isBlank(name))
            return false;
        if (!StringUtils.isBlank(email))
            return false;
        if (!StringUtils.isBlank(phone))
            return false;
        if (!StringUtils.isBlank(mobile))
            return false;
        if (!StringUtils.isBlank(fax))
            return false;
        if (!StringUtils.isBlank(website))
            return false;

        return true;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int r) {
        rank = r;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }


    public String getName() {
        return name;
    }


    public void setEmail(String e) {
        email = e;
    }

    public void setPhone(String p) {
        phone = p;
    }


    public void setName(String n) {
        name = n;
    }

    public String getWebsite() {
        return website;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFax() {
        return fax;
    }

    public void setWebsite(String w) {
        website = w;
    }

    public void setMobile(String m) {
        mobile = m;
    }

    public void setFax(String f) {
        fax = f;
    }

    private String name = "";
    private String email = "";
    private String phone = "";
    private String mobile = "";
    private String fax = "";
    private String website = "";

    /**
     * -1 until setRank is called.
     */
    private int rank = -1;
}

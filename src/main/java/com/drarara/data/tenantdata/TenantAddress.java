/*
 * Holds the street, city, state, postal code and district of one tenant address, on top of the
 * record id kept by TenantEntity. Every field starts as an empty string and is changed only
 * through its setter. isBlank reports whether the address is still unsaved and empty.
 */
package com.drarara.data.tenantdata;

import com.drarara.utils.IdListResolver;
import com.drarara.utils.StringUtils;

public final class TenantAddress extends TenantEntity {

    /**
     * Each field defaults to "" rather than null, so a getter returns an empty string until its
     * setter has run.
     */
    private String street = "";
    private String city = "";
    private String state = "";
    private String postalCode = "";
    private String district = "";

    /**
     * True only when getId() is -1 and street, city, state, postalCode and district all pass
     * StringUtils.isBlank.
     */
    @Override
    public final boolean isBlank() {

         // The id is tested first, so an address whose id is anything but -1 is never blank,
         // whatever its fields hold.
         if (getId() != -1) {
         return false;
         }

        if (!StringUtils.isBlank (street) ) {
            return false;
        }

        if (!StringUtils.isBlank (city)) {
            return false;
        }

        if (!StringUtils.isBlank (state)) {
            return false;
        }

        if (!StringUtils.isBlank (postalCode)) {
            return false;
        }

        if (!StringUtils.isBlank (district)) {
            return false;
        }

        return true;
    }

    public final String getDistrict() {
        return district;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Joins only street and city. State, postal code and district never appear in the result.
     */
    public final String getFullAddress(){
        return IdListResolver.joinParts (getStreet(), getCity());
    }

    public final String getStreet() {
        return street;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final String getCity() {
        return city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getState() {
        return state;
    }

    /**
     * Stores its argument in state. It is the only method that writes state, and getState reads
     * the value back.
     */
    public final void setAge(String age) {
        this.state = age;
    }

    public final String getPostalCode() {
        return postalCode;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }


}

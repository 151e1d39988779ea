/*
 * Holds one postal address as five mutable strings (street, city, state, zip and country), each
 * with its own getter and setter. An Address can be built empty or fully filled, and it is
 * Serializable.
 */
package com.drarara.data;

import java.io.Serializable;

/** Address is a collection of Address fields */
public class Address implements Serializable {
    public Address() {
    }

    /**
     * Arguments go in the order street, city, state, zip, country. Passing them in another order
     * silently swaps fields.
     */
    public Address (String s, String c, String sta, String z, String co) {
        street = s;
        city = c;
        state = sta;
        zip = z;
        country = co;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }


    public String getStreet() {
        return street;
    }

    public void setCountry(String c) {
        country = c;
    }


    public void setCity(String c) {
        city = c;
    }

    public void setStreet(String s) {
        street = s;
    }

    public void setZip(String z) {
        zip = z;
    }

    public void setState(String s) {
        state = s;
    }

    /**
     * Each field starts as an empty string, so an Address made with no arguments returns "" rather
     * than null until a setter stores null.
     */
    private String street = "";
    private String city = "";
    private String state = "";
    private String zip = "";
    private String country = "";
}

/*
 * Holds one pickup address that Gson fills from a pickup-address JSON object, and exposes it
 * through read-only getters.
 */
package com.jalnedex.augmont.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One pickup address of a pickup-address response.
 */
public class PickUpAddressList
{
    /**
     * A key that is missing from the JSON leaves its field null, and its getter then returns null.
     */
    @Expose
    @SerializedName("firstname")
    private String firstname;

    @Expose
    @SerializedName("street")
    private String street;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("zip")
    private String zip;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("country_id")
    private String countryId;

    public String getFirstname() {
        return firstname;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountryId() {
        return countryId;
    }
}

/*
 * Holds one jeweller store as twelve strings: its own id and name, the owning jeweller's id, name
 * and logo, a mobile number, a GSTIN and the parts of its address. Getters and setters move
 * references in and out with no parsing or checks. Every field is therefore null until set, and
 * any string, empty included, is accepted.
 */
package com.jalnedex.augmont.model.offlineredemption.store;

import com.jalnedex.augmont.model.Entity;

public class Store extends Entity {

    private String address;
    private String city;
    /**
     * Kept as its own field: no method here builds it from address, city, state and pincode, so it
     * can disagree with them if they are set separately.
     */
    private String full_address;
    private String gstin;
    /**
     * These three jeweller fields repeat the values a Jeweller holds, stored as copies on each
     * store rather than as a link to a Jeweller object.
     */
    private String jeweller_id;
    private String jeweller_logo;
    private String jeweller_name;
    /**
     * Stored as text, so no digit count or format is checked here.
     */
    private String mobile_number;
    /**
     * As a String, a pincode keeps any leading zeros, and nothing checks its length or digits.
     */
    private String pincode;
    private String state;
    private String store_id;
    private String store_name;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getFull_address() {
        return full_address;
    }

    public String getGstin() {
        return gstin;
    }

    public String getJeweller_id() {
        return jeweller_id;
    }

    public String getJeweller_logo() {
        return jeweller_logo;
    }

    public String getJeweller_name() {
        return jeweller_name;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getPincode() {
        return pincode;
    }

    public String getState() {
        return state;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFull_address(String full_address) {
        this.full_address = full_address;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setJeweller_id(String jeweller_id) {
        this.jeweller_id = jeweller_id;
    }

    public void setJeweller_logo(String jeweller_logo) {
        this.jeweller_logo = jeweller_logo;
    }

    public void setJeweller_name(String jeweller_name) {
        this.jeweller_name = jeweller_name;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    @Override
    public String toString() {
        // Lists the id and jeweller fields first and the address parts last, an order that differs
        // from the field declarations; null fields print as null.
        return "Store{" + "store_id='" + store_id + '\'' + ", store_name='" + store_name + '\'' + ", jeweller_id='" + jeweller_id + '\'' + ", jeweller_name='" + jeweller_name + '\'' + ", jeweller_logo='" + jeweller_logo + '\'' + ", mobile_number='" + mobile_number + '\'' + ", gstin='" + gstin + '\'' + ", pincode='" + pincode + '\'' + ", address='" + address + '\'' + ", city='" + city + '\'' + ", state='" + state + '\'' + ", full_address='" + full_address + '\'' + '}';
    }
}

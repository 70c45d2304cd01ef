/*
 * Wraps the pickup-address response: Gson maps success to a raw string and address_list to a list
 * of PickUpAddressList items, leaving the list null when that key is absent.
 */
package com.jalnedex.augmont.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PickUpAddressMainData
{
    @Expose
    @SerializedName("success")
    private String success;

    @Expose
    @SerializedName("address_list")
    private List<PickUpAddressList> addressList = null;

    public List<PickUpAddressList> getAddressList() {
        return addressList;
    }

    public String getSuccess() {
        return success;
    }

    public void setAddressList(List<PickUpAddressList> addressList) {
        this.addressList = addressList;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}

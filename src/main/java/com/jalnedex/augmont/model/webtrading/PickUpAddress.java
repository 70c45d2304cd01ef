/*
 * Gson model for a response with a "success" string and an "address_list" array of plain strings.
 * The list field starts as null and stays null when the response has no "address_list" key.
 */
package com.jalnedex.augmont.model.webtrading;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PickUpAddress {
@SerializedName("success")
@Expose
private String success;
@SerializedName("address_list")
@Expose
private List<String> addressList = null;

public List<String> getAddressList() {
return addressList;
}

public String getSuccess() {
return success;
}

public void setAddressList(List<String> addressList) {
this.addressList = addressList;
}

public void setSuccess(String success) {
this.success = success;
}

}

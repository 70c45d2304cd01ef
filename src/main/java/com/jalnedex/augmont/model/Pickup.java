/*
 * Wraps a response whose states_list key maps to a single StateList object rather than a JSON
 * array, alongside success kept as a raw string.
 */
package com.jalnedex.augmont.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pickup
{
    @Expose
    @SerializedName("states_list")
    private StateList statesList;

    @Expose
    @SerializedName("success")
    private String success;

    public StateList getStatesList() {
        return statesList;
    }

    public String getSuccess() {
        return success;
    }

    public void setStatesList(StateList statesList) {
        this.statesList = statesList;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}

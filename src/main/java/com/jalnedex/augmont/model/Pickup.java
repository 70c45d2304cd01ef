package com.jalnedex.augmont.model;

import com.google.gson.s.a;
import com.google.gson.s.c_2;

/**
 * Gson envelope holding a single StateList object (not an array) under "states_list", plus a
 * success flag.
 */
public class Pickup
{
    @a
    @c_2("states_list")
    private StateList statesList;

    @a
    @c_2("success")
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

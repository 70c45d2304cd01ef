/*
 * Holds a reminder reply: a success string and the remainders array, with each array element read
 * by Gson as a Remainder.
 */
package com.jalnedex.augmont.model.Remainders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemindersData {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Stays null, not empty, when the reply has no remainders key. An empty JSON array gives an
     * empty list.
     */
    @SerializedName("remainders")
    @Expose
    private List<Remainder> remainders = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<Remainder> getRemainders() {
        return remainders;
    }

    public void setRemainders(List<Remainder> remainders) {
        this.remainders = remainders;
    }

}

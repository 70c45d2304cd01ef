/*
 * Envelope for a response carrying a success value as text and a list of Uspdetail entries under
 * uspdetails; either field stays null when its key is absent.
 */
package com.jalnedex.augmont.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Usp {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("uspdetails")
    @Expose
    private List<Uspdetail> uspdetails = null;

    public String getSuccess() {
        return success;
    }

    public List<Uspdetail> getUspdetails() {
        return uspdetails;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setUspdetails(List<Uspdetail> uspdetails) {
        this.uspdetails = uspdetails;
    }

}

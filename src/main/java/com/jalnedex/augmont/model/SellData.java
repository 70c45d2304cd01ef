/*
 * Envelope for a response listing sell records: Gson turns the sellList array into SellList
 * objects and keeps success as text; a missing key leaves its field null.
 */
package com.jalnedex.augmont.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SellData {

    @SerializedName("sellList")
    @Expose
    private List<SellList> sellList = null;
    @SerializedName("success")
    @Expose
    private String success;

    public List<SellList> getSellList() {
        return sellList;
    }

    public String getSuccess() {
        return success;
    }

    public void setSellList(List<SellList> sellList) {
        this.sellList = sellList;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

}

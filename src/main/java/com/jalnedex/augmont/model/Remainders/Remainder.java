/*
 * Holds one reminder entry read by Gson: a title, a short and a long description, and created and
 * expiry dates. Every field is kept as a raw JSON String and has a plain getter and setter.
 */
package com.jalnedex.augmont.model.Remainders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Remainder {

    /**
     * Dates stay as the server's text and nothing here parses them, so comparing or sorting by
     * date needs parsing by the caller.
     */
    @SerializedName("remainders_created_date")
    @Expose
    private String remaindersCreatedDate;
    @SerializedName("remainders_desc")
    @Expose
    private String remaindersDesc;

    /**
     * Any key absent from the entry leaves its field null, so readers of the expiry date or the
     * descriptions must allow for null.
     */
    @SerializedName("remainders_expire_date")
    @Expose
    private String remaindersExpireDate;

    @SerializedName("remainders_short_desc")
    @Expose
    private String remaindersShortDesc;

    @SerializedName("remainders_title")
    @Expose
    private String remaindersTitle;

    public String getRemaindersCreatedDate() {
        return remaindersCreatedDate;
    }

    public void setRemaindersCreatedDate(String remaindersCreatedDate) {
        this.remaindersCreatedDate = remaindersCreatedDate;
    }

    public String getRemaindersDesc() {
        return remaindersDesc;
    }

    public void setRemaindersDesc(String remaindersDesc) {
        this.remaindersDesc = remaindersDesc;
    }

    public String getRemaindersExpireDate() {
        return remaindersExpireDate;
    }

    public void setRemaindersExpireDate(String remaindersExpireDate) {
        this.remaindersExpireDate = remaindersExpireDate;
    }

    public String getRemaindersShortDesc() {
        return remaindersShortDesc;
    }

    public void setRemaindersShortDesc(String remaindersShortDesc) {
        this.remaindersShortDesc = remaindersShortDesc;
    }

    public String getRemaindersTitle() {
        return remaindersTitle;
    }

    public void setRemaindersTitle(String remaindersTitle) {
        this.remaindersTitle = remaindersTitle;
    }
}

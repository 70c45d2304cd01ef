/*
 * Wraps a banner response. Gson fills bannerdata from the "bannerdata" JSON array, one
 * BannerdataItem per element, and fills success from the "success" key.
 */
package com.jalnedex.augmont.model.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Banner {

    /**
     * Starts null and stays null when the key is absent, so check before iterating.
     */
    @Expose
    @SerializedName("bannerdata")
    private List<BannerdataItem> bannerdata = null;
    @Expose
    @SerializedName("success")
    private String success;

    public List<BannerdataItem> getBannerdata() {
        return bannerdata;
    }

    public String getSuccess() {
        return success;
    }

    public void setBannerdata(List<BannerdataItem> bannerdata) {
        this.bannerdata = bannerdata;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}

package com.jalnedex.augmont.model.banner;

import com.google.gson.s.a;
import com.google.gson.s.c_2;

import java.util.List;

/**
 * Wrapper for a banner response: a success string plus the list of banner items.
 */
public class Banner {

    /**
     * Stays null, not empty, when the key is absent, so callers must null-check before iterating.
     */
    @a
    @c_2("bannerdata")
    private List<BannerdataItem> bannerdata = null;
    @a
    @c_2("success")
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

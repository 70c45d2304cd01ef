/*
 * Describes one entry of the banner array: text fields for target, title, page and id, plus lists
 * of image and video strings. Gson fills each field by its @SerializedName key, and the accessors
 * pass values and list references straight through.
 */
package com.jalnedex.augmont.model.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerdataItem {

    @Expose
    @SerializedName("banner_for")
    private String bannerFor;
    /**
     * Being a list, one banner can carry several images. It is null when the JSON lacks the key,
     * which is distinct from an empty list when the JSON sends [].
     */
    @Expose
    @SerializedName("banner_image")
    private List<String> bannerImage = null;
    @Expose
    @SerializedName("banner_title")
    private String bannerTitle;
    @Expose
    @SerializedName("banner_video")
    private List<String> bannerVideo = null;
    @Expose
    @SerializedName("page")
    private String page;
    @Expose
    @SerializedName("banner_id")
    private String bannerId;

    public String getBannerFor() {
        return bannerFor;
    }

    public String getBannerId() {
        return bannerId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<String> getBannerImage() {
        return bannerImage;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public List<String> getBannerVideo() {
        return bannerVideo;
    }

    public String getPage() {
        return page;
    }

    public void setBannerFor(String bannerFor) {
        this.bannerFor = bannerFor;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setBannerImage(List<String> bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setBannerVideo(List<String> bannerVideo) {
        this.bannerVideo = bannerVideo;
    }

    public void setPage(String page) {
        this.page = page;
    }
}

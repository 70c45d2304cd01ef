package com.jalnedex.augmont.model.banner;

import com.google.gson.s.a;
import com.google.gson.s.c_2;

import java.util.List;

/**
 * One banner entry; image and video come as lists, so a single banner can carry several of each.
 */
public class BannerdataItem {

    @a
    @c_2("banner_for")
    private String bannerFor;
    /**
     * Both lists start null and stay null if the payload omits them; an empty list only appears
     * when the server sends one.
     */
    @a
    @c_2("banner_image")
    private List<String> bannerImage = null;
    @a
    @c_2("banner_title")
    private String bannerTitle;
    @a
    @c_2("banner_video")
    private List<String> bannerVideo = null;
    @a
    @c_2("page")
    private String page;
    @a
    @c_2("banner_id")
    private String bannerId;

    public String getBannerFor() {
        return bannerFor;
    }

    public String getBannerId() {
        return bannerId;
    }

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

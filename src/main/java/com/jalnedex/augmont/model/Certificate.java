/*
 * Gson model for one downloadable item, mapping three JSON keys to String fields through plain
 * getters and setters.
 */
package com.jalnedex.augmont.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Certificate {
    @Expose
    @SerializedName("download_discription")
    private String downloadDiscription;
    /**
     * Holds the file value as text, exactly as the JSON gives it; nothing here checks it or builds
     * a path from it.
     */
    @Expose
    @SerializedName("download_file")
    private String downloadFile;
    @Expose
    @SerializedName("download_name")
    private String downloadName;

    /**
     * @return The downloadDiscription
     */
    public String getDownloadDiscription() {
        return downloadDiscription;
    }

    /**
     * @param downloadDiscription The download_discription
     */
    public void setDownloadDiscription(String downloadDiscription) {
        this.downloadDiscription = downloadDiscription;
    }

    /**
     * @return The downloadFile
     */
    public String getDownloadFile() {
        return downloadFile;
    }

    /**
     * @param downloadFile The download_file
     */
    public void setDownloadFile(String downloadFile) {
        this.downloadFile = downloadFile;
    }

    /**
     * @return The downloadName
     */
    public String getDownloadName() {
        return downloadName;
    }

    /**
     * @param downloadName The download_name
     */
    public void setDownloadName(String downloadName) {
        this.downloadName = downloadName;
    }

}

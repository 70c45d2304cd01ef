package com.jalnedex.augmont.model;

import com.google.gson.s.a;
import com.google.gson.s.c_2;

/**
 * Download entry mapped from JSON; the field and key names keep the "discription" spelling, which
 * must match the JSON key for parsing to fill them.
 */
public class Certificate {
    @a
    @c_2("download_discription")
    private String downloadDiscription;
    /**
     * Holds the download_file value exactly as received, with no checks on it.
     */
    @a
    @c_2("download_file")
    private String downloadFile;
    @a
    @c_2("download_name")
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

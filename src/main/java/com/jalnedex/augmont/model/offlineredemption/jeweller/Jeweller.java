/*
 * Holds one jeweller record as three plain strings for id, name and logo, each set and read
 * through plain accessors with no checks, so every field is null until its setter runs. Beyond
 * extending Entity it also implements Serializable.
 */
package com.jalnedex.augmont.model.offlineredemption.jeweller;

import com.jalnedex.augmont.model.Entity;

import java.io.Serializable;

public class Jeweller extends Entity implements Serializable {

    private String jeweller_id;
    private String jeweller_name;
    private String jeweller_logo;

    public String getJeweller_id() {
        return jeweller_id;
    }

    public String getJeweller_logo() {
        return jeweller_logo;
    }

    public String getJeweller_name() {
        return jeweller_name;
    }

    public void setJeweller_id(String jeweller_id) {
        this.jeweller_id = jeweller_id;
    }

    public void setJeweller_logo(String jeweller_logo) {
        this.jeweller_logo = jeweller_logo;
    }

    public void setJeweller_name(String jeweller_name) {
        this.jeweller_name = jeweller_name;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, so a fresh object gives jeweller_id='null' and
        // likewise for the other two fields.
        return "Jeweller{" +
                "jeweller_id='" + jeweller_id + '\'' +
                ", jeweller_name='" + jeweller_name + '\'' +
                ", jeweller_logo='" + jeweller_logo + '\'' +
                '}';
    }
}

/*
 * Holds a notification's description and image plus separate date, time and combined datetime
 * strings. The two-argument constructor sets only description and image, leaving the three time
 * fields null until their setters run. The no-argument constructor leaves all five fields null.
 * There are no Gson annotations, so any JSON mapping matches the field names directly.
 */
package com.jalnedex.augmont.model.firebasenotification;

public class FireNotification {


    private String notification_desc;
    private String notification_img;
    /**
     * The combined and split values are independent fields: setting datetime does not fill date or
     * time, nor the reverse.
     */
    private String notification_datetime;
    private String notification_date;
    private String notification_time;

    /**
     * After this constructor the date, time and datetime getters return null until the matching
     * setters are called.
     */
    public FireNotification(String notification_desc, String notification_img){
        this.notification_desc = notification_desc;
        this.notification_img = notification_img;
    }



    public String getNotification_date() {
        return notification_date;
    }

    public String getNotification_datetime() {
        return notification_datetime;
    }

    public String getNotification_desc() {
        return notification_desc;
    }

    public String getNotification_img() {
        return notification_img;
    }

    public String getNotification_time() {
        return notification_time;
    }

    public void setNotification_date(String notification_date) {
        this.notification_date = notification_date;
    }

    public void setNotification_datetime(String notification_datetime) {
        this.notification_datetime = notification_datetime;
    }

    public void setNotification_desc(String notification_desc) {
        this.notification_desc = notification_desc;
    }

    public void setNotification_img(String notification_img) {
        this.notification_img = notification_img;
    }

    public void setNotification_time(String notification_time) {
        this.notification_time = notification_time;
    }

    public FireNotification(){

    }
}

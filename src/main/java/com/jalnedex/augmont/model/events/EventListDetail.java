/*
 * Carries one event's text fields. Gson fills them from JSON by their @SerializedName keys, and
 * the class passes between Android components as a Parcelable. writeToParcel writes the seven
 * strings in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR
 * is the entry point Android uses to rebuild instances. Fields are public and have no accessors.
 */
package com.jalnedex.augmont.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventListDetail implements Parcelable {

    @Expose
    @SerializedName("bi_user_events_id")
    public String biUserEventsId;
    @Expose
    @SerializedName("bi_user_events_title")
    public String biUserEventsTitle;
    @Expose
    @SerializedName("bi_user_events_desc")
    public String biUserEventsDesc;
    @Expose
    @SerializedName("bi_user_events_date")
    public String biUserEventsDate;
    @Expose
    @SerializedName("bi_user_events_created_by")
    public String biUserEventsCreatedBy;
    @Expose
    @SerializedName("bi_user_events_location")
    public String biUserEventsLocation;
    @Expose
    @SerializedName("bi_user_events_market_impact")
    public String biUserEventsMarketImpact;


    /**
     * The readString calls must follow writeToParcel's order exactly. Adding or reordering a field
     * on only one side shifts every later value into the wrong field.
     */
    protected EventListDetail(Parcel in) {
        biUserEventsId = in.readString();
        biUserEventsTitle = in.readString();
        biUserEventsDesc = in.readString();
        biUserEventsDate = in.readString();
        biUserEventsCreatedBy = in.readString();
        biUserEventsLocation = in.readString();
        biUserEventsMarketImpact = in.readString();
    }

    /**
     * The Parcelable contract needs this public static CREATOR. newArray only allocates an array
     * whose slots are null.
     */
    public static final Creator<EventListDetail> CREATOR = new Creator<EventListDetail>() {
        @Override
        public EventListDetail createFromParcel(Parcel in) {
            return new EventListDetail(in);
        }

        @Override
        public EventListDetail[] newArray(int size) {
            return new EventListDetail[size];
        }
    };

    @Override
    public String toString ()
    {
        return "EventListDetails{event id: "+biUserEventsId+", Title: "+biUserEventsTitle+", Description: "+biUserEventsDesc+", Date: "+biUserEventsDate+", Created by: "+biUserEventsCreatedBy+", Event Location: "+biUserEventsLocation+", Imapact: "+biUserEventsMarketImpact+"}";
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads, id first and market impact last. flags
     * goes unused.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(biUserEventsId);
        dest.writeString(biUserEventsTitle);
        dest.writeString(biUserEventsDesc);
        dest.writeString(biUserEventsDate);
        dest.writeString(biUserEventsCreatedBy);
        dest.writeString(biUserEventsLocation);
        dest.writeString(biUserEventsMarketImpact);
    }
}

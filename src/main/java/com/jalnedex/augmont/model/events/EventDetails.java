/*
 * Gson target for an event response: a success string plus a list read from "events_details", one
 * EventListDetail per element.
 */
package com.jalnedex.augmont.model.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventDetails  {

    @Expose
    @SerializedName("success")
    public String success;
    @Expose
    @SerializedName("events_details")
    public List<EventListDetail> eventsListDetails = null;

    /**
     * Delegates to Object.toString, so it prints the class name and hash code, not the fields.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}

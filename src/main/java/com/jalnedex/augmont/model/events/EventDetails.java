package com.jalnedex.augmont.model.events;

import com.google.gson.s.a;
import com.google.gson.s.c_2;

import java.util.List;

/**
 * Event list response with public fields read directly by callers.
 */
public class EventDetails  {

    @a
    @c_2("success")
    public String success;
    @a
    @c_2("events_details")
    public List<EventListDetail> eventsListDetails = null;

    @Override
    public String toString() {
        // Only delegates to Object, so the output is the class name and hash, not the event data.
        return super.toString();
    }
}

/*
 * Shows events on a calendar grouped by date, and sends an add-event tap either to login or to the
 * add-event screen. The root view is built once and kept; later onCreateView calls detach it from
 * its old parent and reuse it. refresh draws the events field, while onEventsLoaded draws the list
 * passed to it; both go through showEvents, which groups events by parsed date and hands the map
 * to CalendarView.
 */
package com.jalnedex.augmont.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.AddEventActivity;
import com.jalnedex.augmont.activity.LoginActivity;
import com.jalnedex.augmont.model.events.EventListDetail;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.view.CalendarView;

import app.view.contract.EventListListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OverallEventsFragment extends BaseCallbackFragment implements View.OnClickListener, EventListListener {
    public static final String TAG = OverallEventsFragment.class.getSimpleName();
    /**
     * Shared by every instance; SimpleDateFormat keeps parsing state internally, so parse calls
     * must stay on one thread.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private View rootView;
    private CalendarView calendarView;
    private LinearLayout addEventsLayout;
    /**
     * Created empty in initViews; onEventsLoaded draws its argument without storing it here.
     */
    List<EventListDetail> events;
    public static String selectedDate;

    private void openAddEvent() {
        Intent intent = new Intent(getActivity(), AddEventActivity.class);
        startActivity(intent);
    }

    private void initViews() {
        calendarView = rootView.findViewById(R.id.calender_view);
        addEventsLayout = rootView.findViewById(R.id.ll_add_events);
        events = new ArrayList<>();



    }

    private void setupListeners() {
        addEventsLayout.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, listeners and the first (empty) draw are set up only when the view is first
        // created.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_overall_events, container, false);
            initViews();
            setupListeners();
            refresh();
        }
        // The kept view may still sit in the old pager when the events screen comes back.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;

    }


    /**
     * Example: two events whose date text is the same yyyy-MM-dd value parse to equal Date keys
     * and share one list. A text that fails to parse is logged and leaves the key null; HashMap
     * accepts a null key, so all such events are grouped together under it.
     */
    public void showEvents(List<EventListDetail> events) {
        HashMap<Date, List<EventListDetail>> dateListHashMap = new HashMap<>();

        for (EventListDetail event : events) {
            String createdOnText = event.biUserEventsDate;
            Date createdOnDate = null;
            try {
                createdOnDate = dateFormat.parse(createdOnText);
            } catch (ParseException e) {
                Log.e(TAG, "setCalendar: ", e);
            }
            if (dateListHashMap.containsKey(createdOnDate)) {
                dateListHashMap.get(createdOnDate).add(event);
            } else {
                List<EventListDetail> eventListDetails = new ArrayList<>();
                eventListDetails.add(event);
                dateListHashMap.put(createdOnDate, eventListDetails);
            }
        }
        calendarView.setEvents(dateListHashMap);
        calendarView.updateCalendar();
    }


    @Override
    public void onClick(View v) {
        // A logged-out user is sent to login instead of the add-event screen; tapping again after
        // logging in opens add-event.
        if (v.getId() == R.id.ll_add_events) {
            if (!new AppPreferences(getActivity()).isLoggedIn()) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            } else {
                openAddEvent();
            }
        }

    }

    public void refresh() {
        showEvents(events);
    }

    @Override
    public void onEventsLoaded(List<EventListDetail> events) {
        showEvents(events);
        Log.d(TAG, "onSendEventData: overalltest");
    }
}

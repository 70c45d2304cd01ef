/*
 * A month-grid calendar widget that marks days with events and opens event screens on tap.
 * Construction inflates control_calendar, reads the header pattern, binds views, wires listeners
 * and draws the month, in that order, because each step needs the one before. The calendar field
 * holds the displayed month; the prev and next buttons shift it by one month and call
 * updateCalendar. updateCalendar builds the list of cell dates and a fresh DayAdapter over the
 * events map. setEvents only stores that map, so new events show after the next updateCalendar.
 * Each cell's tap either opens the day's events or, for today or a later date, opens event
 * creation.
 */
package com.jalnedex.augmont.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.AddEventActivity;
import com.jalnedex.augmont.activity.EventDetailActivity;
import com.jalnedex.augmont.fragment.OverallEventsFragment;
import com.jalnedex.augmont.helper.ExpandableHeightGridView;
import com.jalnedex.augmont.model.events.EventListDetail;

import app.common.res.StyleableAttrs;
import app.network.RateConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CalendarView extends LinearLayout
{
    private ImageView prevButton, nextButton;
    private TextView dateDisplay;
    /**
     * The displayed month. updateCalendar works on a clone, so building the grid does not move it.
     */
    private Calendar calendar = Calendar.getInstance();
    private ExpandableHeightGridView gridView;
    private Date today, targetDate;
    /**
     * Event lists keyed by date; a day's cell matches a key when day, month and year agree,
     * whatever the time of day.
     */
    HashMap<Date, List<EventListDetail>> events;

    private String headerPattern;

    /**
     * Handler notified when a day is long-pressed
     */
    public EventHandler eventHandler = null;

    public CalendarView(Context context)
    {
        super(context);
        init(context, null);
    }

    /**
     * Month navigation changes the shared calendar field and then redraws. A long press passes the
     * pressed cell's Date to eventHandler when one is set.
     */
    private void setupListeners()
    {
        nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                calendar.add(Calendar.MONTH, 1);
                updateCalendar();
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                calendar.add(Calendar.MONTH, -1);
                updateCalendar();
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {

                // Returning false leaves the long press unconsumed when no handler is registered.
                if (eventHandler == null)
                    return false;

                eventHandler.onDateSelected((Date) parent.getItemAtPosition(position));
                return true;
            }
        });
    }

    private void bindViews()
    {
        LinearLayout linearLayout = findViewById(R.id.calendar_header);
        prevButton = findViewById(R.id.calendar_prev_button);
        nextButton = findViewById(R.id.calendar_next_button);
        dateDisplay = findViewById(R.id.calendar_date_display);
        gridView = findViewById(R.id.calendar_grid);
        // Expanded mode lets the grid take its full height instead of scrolling.
        gridView.setExpanded(true);
    }

    /**
     * Assign event handler to be passed needed events
     */
    public void setEventHandler(EventHandler eventHandler)
    {
        this.eventHandler = eventHandler;
    }

    public void setEvents(HashMap<Date, List<EventListDetail>> events)
    {
        this.events = events;
    }

    /**
     * The inflate has to come first so that bindViews can find the child views, and updateCalendar
     * needs the header pattern and bound views.
     */
    private void init(Context context, AttributeSet attrs)
    {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.control_calendar, this);
        readAttributes(attrs);
        bindViews();
        setupListeners();
        updateCalendar();
    }

    public CalendarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void readAttributes(AttributeSet attrs)
    {
        // Index 0 of StyleableAttrs.CalendarView is the header date pattern; a missing value falls
        // back to "MMMM", the full month name. The array is recycled in finally even if reading
        // fails.
        TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableAttrs.CalendarView);

        try
        {
            headerPattern = array.getString(0);
            if (headerPattern == null)
                headerPattern = "MMMM";
        }
        finally
        {
            array.recycle();
        }
    }

    /**
     * Fills whole weeks starting on the Sunday on or before the 1st. For example, if the 1st is a
     * Wednesday, DAY_OF_WEEK is 4, so monthBeginningCell is 3 and the grid starts 3 days earlier.
     * If that month spans 5 Sunday-based weeks, the grid gets 35 cells, and the trailing cells run
     * into the next month.
     */
    public void updateCalendar()
    {
        ArrayList<Date> cells = new ArrayList<>();
        Calendar calendar = (Calendar) this.calendar.clone();
        // determine the cell for current month's beginning
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The first day of the week is set before getActualMaximum below, so the week count uses
        // Sunday-based rows.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        int monthBeginningCell = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        // move calendar to beginning cell
        final int maximumWeeks = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);

        calendar.add(Calendar.DAY_OF_MONTH, -monthBeginningCell);

        while (cells.size() < maximumWeeks * 7)
        {
            cells.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // update grid


        gridView.setAdapter(new DayAdapter(getContext(), cells, events));


        // update title
        SimpleDateFormat sdf = new SimpleDateFormat(headerPattern, Locale.getDefault());
        // The header uses headerPattern for the month and adds the year separately, for example
        // "MMMM" plus " " and the year.
        dateDisplay.setText(sdf.format(this.calendar.getTime())+" "+this.calendar.get(Calendar.YEAR));

        // store the short name of the displayed month
      OverallEventsFragment.selectedDate = new SimpleDateFormat("MMM").format(this.calendar.getTime());
    }

    /**
     * Adapter to display all days
     *
     */
    private class DayAdapter extends ArrayAdapter<Date>
    {
        /**
         * Shared with the outer view's map, not a copy, so later changes to that map show the next
         * time a cell is bound.
         */
        private HashMap<Date, List<EventListDetail>> events;
        private Context context;

        /**
         * inflater used to display each cell
         */
        private LayoutInflater inflater;

        /**
         * Main constructor
         *
         * @param context Context to be used
         * @param dateArrayList ArrayList containing all days
         */
        public DayAdapter(Context context, ArrayList<Date> dateArrayList,
                          HashMap<Date, List<EventListDetail>> events)
        {
            super(context, R.layout.control_calendar_day, dateArrayList);
            this.events = events;
            this.context=context;
            inflater = LayoutInflater.from(context);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Each cell is reused by the grid, so the background, title visibility and text colour
            // are reset below before this date's state is applied.
            Date date = getItem(position);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            View view = convertView;
            if (view == null)
                view = inflater.inflate(R.layout.control_calendar_day, parent, false);

            TextView tv_date = view.findViewById(R.id.tv_date);
            TextView tv_moreevent = view.findViewById(R.id.tv_moreevent);

            TextView tv_day = view.findViewById(R.id.tv_event);

            Calendar today_calendar = Calendar.getInstance();
            Calendar thisDay = Calendar.getInstance();
            thisDay.add(Calendar.DATE, 0);
            // A one-element array lets the click listener created below read whether this cell
            // matched an event.
            final  boolean[] isCheck = {false};
            view.setBackgroundResource(0);
            tv_day.setVisibility(View.GONE);
            List<EventListDetail> allevents = new ArrayList<EventListDetail>();
            // Scans every key for one on this cell's day. The first branch matches when the cell
            // is also today and uses the gradient style without setting a title. The second
            // matches other event days: it shows the first title and, for 3 events, "+2 more
            // events". The loop stops at the first match.
            if (events != null)
            {
                for (Date eventDate : events.keySet())
                {
                    Calendar eventCalendar = Calendar.getInstance();
                    eventCalendar.setTime(eventDate);
                    if ((calendar.get(Calendar.DATE) == eventCalendar.get(Calendar.DATE))
                            &&(calendar.get(Calendar.MONTH) == eventCalendar.get(Calendar.MONTH))
                            && (calendar.get(Calendar.YEAR) == eventCalendar.get(Calendar.YEAR))
                            &&(today_calendar.get(Calendar.DATE) == eventCalendar.get(Calendar.DATE))
                            &&(today_calendar.get(Calendar.MONTH) == eventCalendar.get(Calendar.MONTH))
                            && (today_calendar.get(Calendar.YEAR) == eventCalendar.get(Calendar.YEAR)))
                    {
                        allevents = events.get(eventDate);
                        isCheck[0]=true;
                        view.setBackgroundResource(R.drawable.home_bg_gradient);
                        tv_day.setTextColor(ContextCompat.getColor(context, R.color.white));
                        tv_day.setVisibility(VISIBLE);
                        break;

                    }
                    else if ((calendar.get(Calendar.DATE) == eventCalendar.get(Calendar.DATE))
                            && (calendar.get(Calendar.MONTH) == eventCalendar.get(Calendar.MONTH))
                            && (calendar.get(Calendar.YEAR) == eventCalendar.get(Calendar.YEAR)))
                    {
                        allevents = events.get(eventDate);
                        isCheck[0]=true;
                        view.setBackgroundResource(R.drawable.box_bg_orange);
                        tv_day.setVisibility(VISIBLE);
                        tv_day.setText(allevents.get(0).biUserEventsTitle);
                        if(allevents.size()>1){
                            tv_moreevent.setText("+"+(allevents.size()-1)+" more events");
                            tv_moreevent.setVisibility(VISIBLE);
                        }
                        break;


                    }else{
                        // Runs for every key that does not match before a match is found. It gives
                        // cells after the displayed month's last day black text and a bordered
                        // background.
                        if(isAfterMonthEnd(calendar)>0){
                            tv_date.setTextColor(getResources().getColor(R.color.black));
                            view.setBackgroundResource(R.drawable.custom_border);
                        }
                    }
                }

            }

            // The tag holds the cell's Date. Its toString text is what the click handler passes to
            // isDateNotInPast and to AddEventActivity.
            view.setTag(date);
            // An effectively-final copy is needed because the anonymous listener cannot capture
            // the reassigned allevents.
            List<EventListDetail> finalAllevents = allevents;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isCheck[0])
                    {
                        Intent intent_view_ev_dt = new Intent(context, EventDetailActivity.class);
                        Bundle args = new Bundle();

                        // The cast requires the map's lists to be ArrayLists of Parcelable events.
                        // The first event is also sent separately as "eventdetails".
                        args.putParcelableArrayList("MyEvents", (ArrayList<? extends Parcelable>) finalAllevents);
                        args.putParcelable("eventdetails", finalAllevents.get(0));
                        args.putString("from", "CALENDER");

                        intent_view_ev_dt.putExtras(args);
                        context.startActivity(intent_view_ev_dt);
                    }
                    else
                    {
                        // Days without events open AddEventActivity only for today or later;
                        // earlier days show a toast.
                        if (isDateNotInPast(v.getTag().toString())>0) {
                        Intent i = new Intent(context, AddEventActivity.class);
                        i.putExtra("date_data", v.getTag().toString());
                            context.startActivity(i);
                    }
                    else{
                            Toast.makeText(context, "Sorry there are no events..", Toast.LENGTH_LONG).show();
                        }
                    }

                }
            });
            // Today's cell always gets the gradient background and white text, and this overrides
            // whatever the event scan set.
            if ((calendar.get(Calendar.DAY_OF_YEAR) == today_calendar.get(Calendar.DAY_OF_YEAR))
                    && (calendar.get(Calendar.YEAR) == today_calendar.get(Calendar.YEAR))) {
                tv_date.setTextColor(getResources().getColor(R.color.white));
                view.setBackgroundResource(R.drawable.home_bg_gradient);
                tv_day.setVisibility(VISIBLE);
                tv_day.setTextColor(ContextCompat.getColor(context, R.color.white));
            }



            tv_date.setText(String.valueOf(date.getDate()));
            return view;
        }
    }

    /**
     * Assign event handler to handle click events
     *
     */
    public static interface EventHandler
    {
        /**
         * Called when a day is long-pressed.
         */
        void onDateSelected(Date date);
    }

    /**
     * Returns 1 when the date is today or later and 0 when it is earlier or when parsing fails.
     * Input is Date.toString text. Both dates go through RateConstants.dateFormat and back, so
     * they are compared only on the fields that format holds. Both results are also stored in the
     * today and targetDate fields.
     */
    public int isDateNotInPast(String date_data) {
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", new Locale("en", "IN"));


        Calendar cal = Calendar.getInstance();
        System.out.println("Current time => " + cal.getTime());

        SimpleDateFormat format = RateConstants.dateFormat;
        String formatted = format.format(cal.getTime());
        int compareDate = -1;

        try {
            date = simpleDateFormat.parse(date_data);
            String formatted2 = format.format(date);
            today = RateConstants.dateFormat.parse(formatted);
            targetDate = RateConstants.dateFormat.parse(formatted2);
            Log.d("Date", "CompareDate:  " + today + " => " + targetDate );
            compareDate = targetDate.compareTo(today);

        }
        catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        if (compareDate < 0) {
            return 0;
        }
        return 1;


    }

    /**
     * Returns 1 when the given cell date falls after the last day of the displayed month and 0
     * otherwise or on error. As in isDateNotInPast, the comparison goes through
     * RateConstants.dateFormat.
     */
    public int isAfterMonthEnd(Calendar calendar) {

        // moves the displayed month's calendar to its last day
        Calendar cal = this.calendar;

        // cal is the calendar field itself, not a clone.
        cal.set(Calendar.DATE,cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        System.out.println("Current time => " + cal.getTime());

        SimpleDateFormat format = RateConstants.dateFormat;
        String formattedCurrentEndDate = format.format(cal.getTime());

        int compareDate = -1;

        try {
            String evalDateString = format.format(calendar.getTime());
            Date monthEnd = RateConstants.dateFormat.parse(formattedCurrentEndDate);
            targetDate = RateConstants.dateFormat.parse(evalDateString);
            compareDate = targetDate.compareTo(monthEnd);

        }
        catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        if (compareDate > 0) {
            return 1;
        }
        return 0;


    }
}

/*
 * Lists events with their title, formatted date and time, and opens an event detail screen on tap.
 * While the list scrolls, it reports through DateLabelListener whether the last visible event is
 * archived or upcoming. The constructor attaches that scroll listener only when the RecyclerView
 * uses a LinearLayoutManager, and the listener reads the same events field as the bind code. Event
 * dates arrive as yyyy-MM-dd strings in biUserEventsDate and are parsed with the shared
 * DATE_FORMAT. compareWithToday turns a parsed date into 1 for a future day and 0 otherwise.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.EventDetailActivity;
import com.jalnedex.augmont.model.events.EventListDetail;
import com.jalnedex.augmont.utils.AppUtils;

import app.network.RateConstants;
import app.ui.holder.BaseViewHolder;
import app.ui.holder.EventHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EventListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * DATE_FORMAT parses the stored year-month-day strings, and DISPLAY_DATE_FORMAT renders the
     * result as abbreviated month, day, a spaced comma and the year. Both are static, so every
     * adapter instance shares them.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static final String TAG = "e";
    public static final SimpleDateFormat DISPLAY_DATE_FORMAT = new SimpleDateFormat("MMM dd , yyyy");
    private List<EventListDetail> events = new ArrayList<>();
    private Context context;
    private DateLabelListener listener;

    /**
     * These hold the two day values from the most recent compareWithToday call. They are written
     * and read only inside that method.
     */
    private Date currentDate;
    private Date selectedDate;

    /**
     * Size of the position window used in the scroll listener's loading check.
     */
    private int loadThreshold = 5;
    private int lastVisiblePosition;
    private boolean isLoading;
    private int firstVisiblePosition;
    private int lastCompletelyVisiblePosition;


    public EventListAdapter(Context context, List<EventListDetail> events, RecyclerView listView, DateLabelListener listener) {

        this.context = context;
        this.events = events;
        this.listener = listener;
        // Calling toString here means events must be non-null when the adapter is constructed.
        Log.d(TAG, this.events.toString());

        if (listView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) listView
                    .getLayoutManager();
            listView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            firstVisiblePosition = layoutManager
                                    .findFirstVisibleItemPosition();

                            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                            // NO_POSITION comes back when no item is laid out, for example on an
                            // empty list. Returning early avoids indexing events with -1.
                            if (lastVisiblePosition == RecyclerView.NO_POSITION)
                                return;

                            String eventDate = EventListAdapter.this.events.get(lastVisiblePosition).biUserEventsDate;
                            Date parsedDate = null;
                            try {
                                parsedDate = DATE_FORMAT.parse(eventDate);
                            } catch (ParseException exceptionBi) {
                                Log.e(TAG, "onBindViewHolder: ", exceptionBi);
                            }

                            // compareWithToday returns 0 for today, a past day, or a date that
                            // failed to parse, and all of these show "Archived Events". For
                            // example, a null parsedDate makes formatter.format throw inside
                            // compareWithToday, its catch keeps 0, and the label becomes "Archived
                            // Events". Only a strictly later day returns 1 and shows "Upcoming
                            // Events".
                            if (compareWithToday(parsedDate) == 0)
                                EventListAdapter.this.listener.onDateLabelChanged("Archived Events");
                            else
                                EventListAdapter.this.listener.onDateLabelChanged("Upcoming Events");

                            lastCompletelyVisiblePosition = layoutManager
                                    .findLastCompletelyVisibleItemPosition();
                            // Flag loading once the scroll position comes within the load threshold.
                            if (!isLoading
                                    && firstVisiblePosition <= (lastCompletelyVisiblePosition + loadThreshold)) {
                                isLoading = true;
                            }
                        }
                    });
        }
    }

    /**
     * Formats today and endDate as yyyy-MM-dd text and parses both back with
     * RateConstants.dateFormat, so time of day is gone and only calendar days are compared. It
     * returns 1 only when endDate falls on a later day than today. Equal or earlier days return 0,
     * and so does any exception, such as a null endDate or text the parser rejects. As a side
     * effect it overwrites the currentDate and selectedDate fields.
     */
    public int compareWithToday(Date endDate) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar datetime = Calendar.getInstance();
        System.out.println("Current time => " + datetime.getTime());
        String currentDates = formatter.format(datetime.getTime());
        int compareDates = 0;
        try {

            String otherDate = formatter.format(endDate);
            currentDate = RateConstants.dateFormat.parse(currentDates);
            selectedDate = RateConstants.dateFormat.parse(otherDate);
            Log.d("Date", "CompareDate:  " + currentDate + " => " + selectedDate);

            if (selectedDate.compareTo(currentDate) < 0) {
                compareDates = 0;
            } else if (selectedDate.compareTo(currentDate) > 0) {
                compareDates = 1;
            } else if (selectedDate.compareTo(currentDate) == 0) {
                compareDates = 0;
            }

        } catch (Exception e) {
            Log.e(TAG, "CompareDate: ", e);
        }
        return compareDates;
    }

    /**
     * Replaces the list without notifying. The scroll listener also reads this field, so it sees
     * the new list immediately.
     */
    public void setEvents(List<EventListDetail> events) {
        this.events = events;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcoming_events_row, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, final int position) {

        EventHolder holder = (EventHolder) baseViewHolder;
        // Turning leniency off makes parse reject out-of-range fields, such as month 13, instead
        // of rolling them into the next year. It is reapplied on every bind to the shared static
        // formats.
        DATE_FORMAT.setLenient(false);
        DISPLAY_DATE_FORMAT.setLenient(false);

        String eventDate = events.get(position).biUserEventsDate;
        Date parsedDate = null;
        try {
            parsedDate = DATE_FORMAT.parse(eventDate);
        } catch (ParseException exceptionBi) {
            Log.e(TAG, "onBindViewHolder: ", exceptionBi);
        }
        // If parsing failed, the raw stored string is shown as it is instead of a blank.
        String actualDate = parsedDate == null ? eventDate : DISPLAY_DATE_FORMAT.format(parsedDate);

        holder.titleText.setText(events.get(position).biUserEventsTitle);
        holder.monthText.setText(actualDate);
        holder.timeText.setText(AppUtils.formatTimeDisplay(eventDate));

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, EventDetailActivity.class);
                Bundle bundle = new Bundle();
                // At click time the event is read from the current events list using the position
                // captured at bind time. It is sent under the "eventdetails" key, and "from" is
                // set to "EVENTADP" so the detail screen can tell where it was opened from.
                bundle.putParcelable("eventdetails", events.get(position));
                bundle.putString("from", "EVENTADP");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty rather than throwing.
        if (events == null)
            return 0;
        return events.size();
    }

    /**
     * Called on each scroll event with either "Archived Events" or "Upcoming Events", based on the
     * last visible row's date.
     */
    public interface DateLabelListener {
        void onDateLabelChanged(String label);

    }
}

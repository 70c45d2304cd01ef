/*
 * Shows a list of event entries in a RecyclerView, one row per entry, using EventNameHolder rows
 * inflated from a single layout. Binding reads each entry's date string twice: formatDate turns
 * its leading year-month-day into a display date, and AppUtils.formatTimeDisplay supplies the time
 * that follows it after a space, while the title is set on its own view. The SimpleDateFormat
 * fields are static, so every instance shares them.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.events.EventListDetail;
import com.jalnedex.augmont.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ui.holder.BaseViewHolder;
import app.ui.holder.EventNameHolder;

public class EventListAdapter2 extends RecyclerView.Adapter<BaseViewHolder> {

    public final static String TAG = "k";
    /**
     * The empty list is only a default. The constructor replaces it with the caller's list by
     * reference, and because it logs that list's toString, a null list fails at construction.
     */
    private List<EventListDetail> events = new ArrayList<>();
    public final static SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public final static SimpleDateFormat displayDateFormat = new SimpleDateFormat("MMM dd , yyyy");
    private final static SimpleDateFormat apiDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mutiple_event_adapter, parent, false);
        return new EventNameHolder(view);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public EventListAdapter2(Context context, List<EventListDetail> events) {
        super();
        this.events = events;
        Log.d(TAG, this.events.toString());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        EventNameHolder eventHolder = (EventNameHolder) holder;
        eventHolder.monthText.setText(formatDate(events.get(position).biUserEventsDate)+" "+ AppUtils.formatTimeDisplay(events.get(position).biUserEventsDate));
        eventHolder.nameText.setText(events.get(position).biUserEventsTitle);
    }

    /**
     * Parses only the leading year-month-day of the text, because DateFormat.parse need not
     * consume the whole string, so a value with a trailing time still parses. The result is
     * written as month abbreviation, day, a spaced comma and year.
     */
    private String formatDate(String date) {
        String startDate = date;
        Date dateStart = null;
        try {
            dateStart = apiDateFormat.parse(startDate);
        } catch (ParseException e) {
            Log.e(TAG, "modifyDate: ", e);
            return startDate;
        }
        // If parsing failed, the original text is returned above instead of a formatted date.
        return displayDateFormat.format(dateStart);
    }
}

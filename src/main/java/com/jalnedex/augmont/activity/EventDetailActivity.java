/*
 * Shows one event's formatted date, time and description. The "from" extra selects the mode.
 * "EVENTADP" shows the event layout with the parcelled "eventdetails". "CALENDER" hides that
 * layout, binds the first entry of "MyEvents" instead, and lists all of "MyEvents" through
 * EventListAdapter2. The toolbar title shows the text before the first space of the formatted
 * date.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.events.EventListDetail;
import com.jalnedex.augmont.utils.AppUtils;

import app.adapter.EventListAdapter;
import app.adapter.EventListAdapter2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

public class EventDetailActivity extends HeaderActivity implements View.OnClickListener {
    private View toolbarView;
    private TextView titleText, saveButton, monthText, nameText, descText;
    private ImageView backButton;
    private RelativeLayout walletLayout;
    private Toolbar listingToolbar;
    private EventListDetail event;
    private ArrayList<EventListDetail> events;
    EventListAdapter2 eventAdapter;
    private LinearLayout eventLayout;

    private RecyclerView eventsList;

    /**
     * Returns the text before the first space, or the whole string if there is none; for example
     * "Friday 10:00" gives "Friday".
     */
    private String extractDay(String date) {
        String[] dateTime = date.split(" ");
        return dateTime[0];
    }

    private void loadEventDetails() {
        Bundle b = getIntent().getExtras();
        if(b != null) {
            String flag = b.getString("from", "");
            // Any other or missing "from" value leaves every field unbound.
            if(!TextUtils.isEmpty(flag) && flag.equals("EVENTADP")) {
                eventLayout.setVisibility(View.VISIBLE);
                this.event = (EventListDetail)b.getParcelable("eventdetails");
                bindEventDetails();
            } else if(!TextUtils.isEmpty(flag) && flag.equals("CALENDER")) {
                eventLayout.setVisibility(View.GONE);
                this.event = (EventListDetail)b.getParcelable("eventdetails");
                this.events = b.getParcelableArrayList("MyEvents");
                // The "eventdetails" extra read just above is replaced by the first listed event,
                // so "MyEvents" must be non-empty or get(0) throws.
                this.event = (EventListDetail)this.events.get(0);
                bindEventDetails();
                eventAdapter = new EventListAdapter2(this, events);
                eventsList.setLayoutManager(new LinearLayoutManager(this));
                eventsList.setAdapter(eventAdapter);
            }
        }
    }

    /**
     * If parsing fails, the unparsed date string is returned as it is.
     */
    private String formatEventDate() {
        Date date = null;
        try {
            date = EventListAdapter.DATE_FORMAT.parse(event.biUserEventsDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return event.biUserEventsDate;
        }

        return EventListAdapter.DISPLAY_DATE_FORMAT.format(date);
    }

    /**
     * The month line joins the formatted date with the time that AppUtils derives from the raw
     * date string. The title takes the first word of the same formatted date, so formatEventDate
     * runs twice. When parsing fails, both use the raw string.
     */
    private void bindEventDetails() {
        descText.setText(event.biUserEventsDesc);
        monthText.setText(formatEventDate()+" "+ AppUtils.formatTimeDisplay(event.biUserEventsDate));
        titleText.setText(extractDay(formatEventDate()));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        // The views must be found before loadEventDetails binds the event into them.
        monthText = this.findViewById(R.id.tv_event_month);
        eventLayout = this.findViewById(R.id.showEventLayout);
        eventsList = this.findViewById(R.id.rv_show_events);
        nameText = this.findViewById(R.id.tv_event_name);
        descText = this.findViewById(R.id.tv_event_desc);
        // The name view is hidden, and bindEventDetails never fills it.
        nameText.setVisibility(View.GONE);
        setupCustomActionBar();
        loadEventDetails();
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void setupCustomActionBar() {
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);
        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);
        LayoutInflater inflator = LayoutInflater.from(this);
        toolbarView = inflator.inflate(
                R.layout.add_event_toolbar_layout, null);
        backButton = toolbarView.findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        titleText =  toolbarView.findViewById(R.id.tv_title);
        saveButton = toolbarView.findViewById(R.id.tv_save);
        TextView walletAmountText = toolbarView.findViewById(R.id.tv_my_vault_total);
        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        walletLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        saveButton.setVisibility(View.GONE);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
            listingToolbar.setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        }
    }
}

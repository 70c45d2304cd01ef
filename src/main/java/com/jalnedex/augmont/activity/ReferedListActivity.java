/*
 * Lists the users who joined through the current user's referral, taken from the intent extras
 * sent by the refer-and-earn screen. onCreate binds the RecyclerView, installs a toolbar with a
 * close icon and reads the list. Only after that does it attach a vertical LinearLayoutManager and
 * the RefereeListAdapter, so the adapter is built with the list already read. The close icon
 * routes through onClick to back.
 */
package com.jalnedex.augmont.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RefereeListAdapter;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.referedList.RefereeDatum;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ReferedListActivity extends HeaderActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RefereeListAdapter refereeAdapter;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private View toolbarView;
    private ImageView closeButton;
     /**
      * Holds the "from" extra, which decides whether the referee list is read.
      */
     String from;

    private List<RefereeDatum> refereeList = new ArrayList<>();

    private Gson gson = new Gson();

    /**
     * Reads the referee list from the intent extras.
     */
    private void readRefereeList() {
        // When the sender is ReferAndEarnActivity, the passed list replaces the empty default.
        // With no extras or any other sender, the list stays empty and the screen shows no rows.
        if (getIntent().getExtras() != null) {
            from = getIntent().getExtras().getString("from");
            if (from.equals(ReferAndEarnActivity.TAG))
                refereeList = getIntent().getParcelableArrayListExtra("referedUsers");
        }
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.rv_referlist);
    }

    /**
     * On first call this creates the adapter with the current list. Later calls only invoke
     * notifyDataSetChanged() on the existing adapter.
     */
    private void setupAdapter() {
        if (refereeAdapter == null) {
            refereeAdapter = new RefereeListAdapter(this, refereeList);
            recyclerView.setAdapter(refereeAdapter);
        } else {
            refereeAdapter.notifyDataSetChanged();
        }

    }

    private void setupLayoutManager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first, and then the close icon's id triggers back.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referedlist);
        bindViews();
        setupCustomActionBar();
        readRefereeList();
        setupLayoutManager();
        setupAdapter();

    }


    @Override
    protected void setupCustomActionBar() {
        toolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetsRelative(0, 0);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent and installed as the action bar's custom view. The home icon and
        // default title are turned off, so the close icon is the only navigation in the bar.
        toolbarView = inflater.inflate(R.layout.transaction_failure_toolbar_layout, null);
        toolbarTitle = toolbarView.findViewById(R.id.tv_title);
        closeButton = toolbarView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
        }

        toolbarTitle.setText(getString(R.string.txt_ReferedUser));
    }
}

/*
 * Offline redemption screen with two tabs, a transaction report and a rate-update form, under a
 * custom toolbar whose wallet area is hidden. onCreate builds the toolbar first and then the pager
 * with its tabs. Only the rate tab's fragment is kept in a field, so updateFragment can pass a
 * visibility flag to it from outside.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.TransactionReportFragment;
import com.jalnedex.augmont.fragment.UpdateRateFragment;
import com.google.android.material.tabs.TabLayout;

import app.adapter.FragmentListPagerAdapter;
import app.view.contract.ListenerMarker;

public class OfflineRedemptionJeweller extends HeaderActivity implements ListenerMarker {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar listingToolbar;
    private View toolbarView;
    private TextView titleText;
    private RelativeLayout walletLayout;
    /**
     * Set in setupViewPager and null until then; updateFragment checks this before forwarding a
     * flag.
     */
    private UpdateRateFragment rateFragment;

    /**
     * Pages are added in order: transaction report first, update rate second. The report fragment
     * is not stored, so this class cannot reach it afterwards.
     */
    private void setupViewPager(ViewPager viewPager) {
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new TransactionReportFragment(), "Transaction");
        rateFragment = new UpdateRateFragment();
        adapter.addFragment(rateFragment, "Update rate");
        viewPager.setAdapter(adapter);
    }

    /**
     * The pager gets its adapter before setupWithViewPager, because the tabs are built from the
     * adapter's pages and titles.
     */
    private void setupTabs() {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Passes the flag to the rate tab. Before setupTabs has run, the call is ignored.
     */
    public void updateFragment(String flag) {
        if (rateFragment != null) {
            rateFragment.updateVisibility(flag);
            Log.d("HeaderActivity", "UI_TEST: updateFragment set Flag: " + flag);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_redemption_jeweller);
        setupCustomActionBar();
        setupTabs();
    }

    /**
     * The toolbar's text comes from an inflated custom view whose wallet area is hidden, and
     * zeroed insets let that view use the full width. Only when a support action bar exists does
     * the up arrow get the white back icon and a click listener that calls onBackPressed. The
     * title is filled in either case.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void setupCustomActionBar() {
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);
        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);
        toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);
        titleText = toolbarView.findViewById(R.id.tv_title);
        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        walletLayout.setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
            listingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        titleText.setText(getString(R.string.txt_offline_redemption));
    }

}

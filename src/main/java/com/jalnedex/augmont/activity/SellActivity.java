/*
 * Builds the sell screen. It logs an analytics event, sends logged-out users to login, then builds
 * a toolbar whose vault total comes from stored wallet JSON, followed by a ViewPager of tabs
 * titled from a string array. onCreate runs its setup steps in a fixed order because each uses
 * fields the previous one set: the toolbar step assigns the wallet views, findViews gets the pager
 * and tab layout, the pager step loads titles and adapter, and the tab step decorates the tabs the
 * adapter produced. One analytics bundle is shared by every step and grows with each event.
 */
package com.jalnedex.augmont.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.VaultDialogFragment;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AnalyticsLogger;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import app.adapter.TabPagerAdapter;

public class SellActivity extends HeaderActivity implements View.OnClickListener {

    public static final String TAG = SellActivity.class.getSimpleName();
    private Toolbar listingToolbar;
    private View toolbarView;
    private Bundle eventBundle;
    private TabPagerAdapter pagerAdapter;
    private String[] tabTitles;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Gson gson;
    private Wallet wallet;
    private TextView vaultTotalText;
    private RelativeLayout walletLayout;

    /**
     * Reads the saved wallet JSON and shows its amount in the toolbar's vault total text, so
     * vaultTotalText must already be assigned by setupCustomActionBar.
     */
    private void loadVaultTotal() {
        AppPreferences appPreferences = new AppPreferences(this);
        String walletDataStr = appPreferences.getWalletData();
        gson = new Gson();
        // Gson returns null for null input, so with no stored wallet this is null and the next
        // call throws.
        wallet = gson.fromJson(walletDataStr, Wallet.class);
        float amount = 0;
        // Any failure here, such as a missing wallet or a null amount, is caught and leaves the
        // amount at zero, so the toolbar shows a formatted zero instead of crashing.
        try {
            amount = wallet.getAmount().floatValue();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        vaultTotalText.setText(AppUtils.formatCurrency(amount, false));
    }

    private void showWalletInfo() {
        VaultDialogFragment dialogFragment = new VaultDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void onProceedClick() {

    }

    // Sends the user to the login screen when no session is stored.
    private void redirectToLoginIfLoggedOut() {
        AppPreferences appPreferences = new AppPreferences(this);
        boolean isLoggedIn = appPreferences.isLoggedIn();
        if (!isLoggedIn) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            // finish removes this screen from the back stack, so pressing Back on the login screen
            // does not return here.
            finish();
        }
    }

    private void findViews() {
        viewPager = findViewById(R.id.listing_viewPager);
        tabLayout = findViewById(R.id.listing_tabs);
        TextView btnProceed = findViewById(R.id.btn_proceed);
    }

    private void setupTabs() {
        // The same bundle is reused, so this event also carries the keys added in onCreate and
        // setupViewPager.
        eventBundle.putString("SellActivity_tabHost", "Setting Up TabHost");
        AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_NAME, eventBundle);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) finds a tab for each
        // title; this needs setupViewPager to have run first.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabTitles.length; i++) {

            // Each tab gets its own inflated view with no parent; the layout params set below make
            // it fill the tab's width.
            View v = LayoutInflater.from(this).inflate(R.layout.listing_tab_layout, null);
            TextView tvTitle = v.findViewById(R.id.tv_tab_title);
            TextView tvSubTitle = v.findViewById(R.id.tv_tab_sub_title);
            tvTitle.setText(tabTitles[i]);
            tvSubTitle.setText(tabTitles[i]);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tabLayout.getTabAt(i).setCustomView(v);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // A tapped tab moves the pager to the matching page with a smooth scroll.
                viewPager.setCurrentItem(tab.getPosition(), true);
            }
        });
    }

    private void setupWalletClick() {
        walletLayout.setOnClickListener(this);
    }

    private void setupViewPager() {
        eventBundle.putString("SellActivity_viewPager", "Setting Up viewpager");
        AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_NAME, eventBundle);
        // The number of entries in this array sets both the adapter's page count and how many tabs
        // setupTabs decorates.
        tabTitles = getResources().getStringArray(R.array.listing_array);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // With the limit equal to the page count, e.g. 3 for three titles, every page stays alive
        // while switching tabs instead of being destroyed and recreated.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks are routed by view id; an id not listed here does nothing beyond the parent's
        // handling.
        switch (v.getId()) {
            case R.id.btn_proceed:
                onProceedClick();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_wallet:
                showWalletInfo();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell);
        // The bundle must exist before setupViewPager and setupTabs write into it.
        eventBundle = new Bundle();
        eventBundle.putString("SellActivity_onCreate", "Started Sell Activity");
        AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_NAME, eventBundle);
        redirectToLoginIfLoggedOut();
        setupCustomActionBar();
        findViews();
        // walletLayout is assigned in setupCustomActionBar, so this must come after that call.
        setupWalletClick();
        setupViewPager();
        setupTabs();
    }

    @Override
    protected void setupCustomActionBar() {
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);
        // Zero insets let the custom toolbar view span the full toolbar width with no start gap.
        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);
        toolbarView = LayoutInflater.from(this).inflate(R.layout.sell_toolbar_layout, null);
        TextView tvTitle = toolbarView.findViewById(R.id.tv_title);

        vaultTotalText = toolbarView.findViewById(R.id.tv_my_vault_total);
        walletLayout = toolbarView.findViewById(R.id.rl_wallet);


        // The custom view and back arrow are attached only when an action bar exists, but the
        // wallet views come from the inflated layout either way.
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
        // Runs last so that vaultTotalText has already been found in the inflated toolbar layout.
        loadVaultTotal();

    }
}

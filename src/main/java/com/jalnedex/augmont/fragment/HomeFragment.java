/*
 * Drives the home screen: it shows the wallet's vault total, the saved gold and silver rates, a
 * header message, a tabbed pager of category pages and an auto-advancing banner slider, and sends
 * card taps to other screens. onCreateView builds all of this once and starts two network
 * requests, whose callbacks later fill in the vault total and the banners. A successful wallet
 * reply is saved to preferences and announced by broadcast. The receiver registered between
 * onResume and onPause answers that broadcast by re-reading preferences through refreshRates. A
 * Handler loop pages the banner pager every three seconds until onStop.
 */
package com.jalnedex.augmont.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.GiftActivity;
import com.jalnedex.augmont.activity.JewellerListActivity;
import com.jalnedex.augmont.activity.ListingActivity;
import com.jalnedex.augmont.activity.MainActivity;
import com.jalnedex.augmont.activity.OfflineRedemptionJeweller;
import com.jalnedex.augmont.activity.SellActivity;
import com.jalnedex.augmont.model.banner.Banner;
import com.jalnedex.augmont.model.banner.BannerdataItem;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import api.TradingApiClient;
import api.response.TextHolder;
import app.adapter.ImageSliderAdapter;
import app.adapter.TitledFragmentPagerAdapter;

public class HomeFragment extends BaseCallbackFragment implements View.OnClickListener {

    /**
     * Log tag, also used as the tag of the vault dialog.
     */
    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Inflated layout kept across view re-creation; onCreateView builds views and starts requests
     * only while this is null, so that work happens once per fragment instance.
     */
    private View rootView;

    // Views
    private RelativeLayout walletLayout;
    private ViewPager homeViewPager;
    private ViewPager bannerViewPager;
    private TabLayout  tabLayout;
    private CardView   sellCard;
    public CardView sipCard;
    private CardView goalsCard, deliveryCard;
    private CardView offlineRedeemCard;
    private TextView goldRateText, silverRateText;
    private TextView vaultTotalText;

    // Models & temps
    private Wallet wallet;
    /**
     * Created in bindViews; refreshRates and handleWalletResponse parse with it, so they must run
     * after bindViews.
     */
    private com.google.gson.Gson gson;
    /**
     * Replaced in showBanners by an adapter over the gathered URLs; only that replacement is
     * attached to the banner pager.
     */
    androidx.viewpager.widget.PagerAdapter bannerAdapter;

    Banner banner;
    private String[] categories;
    private TextView headerText;
    /**
     * Flat list of every banner image URL in reply order, shared between showBanners, which
     * appends to it, and the slideshow runnable, which pages through it.
     */
    ArrayList<String> bannerUrls = new ArrayList<>();
    /**
     * Next banner page to show; the runnable wraps it back to 0 once it equals the URL count.
     */
    int bannerIndex = 0;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * the slideshow steps run there.
     */
    final Handler handler = new Handler();
    private LinearLayout bannerLayout;
    /**
     * Shows page bannerIndex, advances the index and re-posts itself three seconds later. With 3
     * URLs the pages go 0, 1, 2; the index then reaches 3, is reset, and page 0 shows again.
     * Removing pending copies before re-posting means that if the slideshow was started twice,
     * only one chain keeps running. With no URLs it does nothing and stops posting.
     */
    final Runnable bannerRunnable = new Runnable() {
        public void run() {
            if (bannerUrls != null && bannerUrls.size() > 0) {
                if (bannerIndex == bannerUrls.size()) {
                    bannerIndex = 0;
                }
                bannerViewPager.setCurrentItem(bannerIndex, true);
                bannerIndex++;
                handler.removeCallbacks(bannerRunnable);
                handler.postDelayed(bannerRunnable, 3000);
            }
        }
    };

    /**
     * Image list of the banner item currently being copied in showBanners; afterwards it still
     * holds the last item's list.
     */
    ArrayList<String> bannerImages;

    /** Set the Tab Layout on ViewPager */
    private void setupTabs() {
        // Fills categories, which setupBannerPager reads for its adapter and page limit, so this
        // method must run before it.
        categories = getResources().getStringArray(R.array.home_category_array);
        for (int i = 0; i < categories.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(categories[i]));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Set the ViewPager to current highlighted item
                homeViewPager.setCurrentItem(tab.getPosition(), true);
            }
        });
    }

    /** Setup onClick Listeners on Views */
    private void setClickListeners() {
        // Every view shares this fragment's onClick, which tells them apart by view id.
        walletLayout.setOnClickListener(this);
        sellCard.setOnClickListener(this);
        sipCard.setOnClickListener(this);
        goalsCard.setOnClickListener(this);
        deliveryCard.setOnClickListener(this);
        offlineRedeemCard.setOnClickListener(this);
    }

    /** Refresh local rates from preference */
    private void refreshRates() {
        // Update the wallet value saved in preferences
        String savedWallet = new AppPreferences(getActivity()).getWalletResponse();
        // When no wallet reply was saved, nothing is parsed and the vault text keeps what it
        // showed.
        if (savedWallet != null && !"".equals(savedWallet)) {
            wallet = gson.fromJson(savedWallet, Wallet.class);
            updateVaultTotal();
        }

        float goldRate, silverRate;
        goldRate = new AppPreferences(getActivity()).getGoldRate();
        silverRate = new AppPreferences(getActivity()).getSilverRate();
        // A stored value of -1 is treated as no rate saved and leaves that text as it was.
        if (goldRate != -1) {
            goldRateText.setText(AppUtils.formatCurrency(goldRate, false));
        }
        if (silverRate != -1) {
            silverRateText.setText(AppUtils.formatCurrency(silverRate, false));
        }
    }

    private void setupBannerPager() {
        TitledFragmentPagerAdapter pagerAdapter =
                new TitledFragmentPagerAdapter(getChildFragmentManager(), categories);
        homeViewPager.setAdapter(pagerAdapter);
        // Links tab selection and page swipes in both directions, alongside the tab listener added
        // in setupTabs.
        tabLayout.setupWithViewPager(homeViewPager);

        // Keeping the category count same as page limit to prevent recreating on page swipe
        homeViewPager.setOffscreenPageLimit(categories.length);

        homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                homeViewPager.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /** Set the text for vault total */
    private void updateVaultTotal() {
        // Any failure while reading the amount, such as a null wallet or amount, is printed, and
        // the total stays 0, so the text shows a formatted zero instead of crashing.
        float total = 0f;
        try {
            total = wallet.getAmount().floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String vaultTotal = AppUtils.formatCurrency(total, false);
        vaultTotalText.setText(vaultTotal);
    }

    /** Display the wallet details in a dialog */
    private void openWalletDetails() {
        VaultDialogFragment dialogFragment = new VaultDialogFragment();
        // Shown through the host activity's fragment manager, not through this fragment's child
        // manager.
        dialogFragment.show(getActivity().getSupportFragmentManager(), TAG);
    }

    /** Unregister the trading refresh receiver */
    private void unregisterTradingReceiver() {
        // Must pair with registerTradingReceiver; onPause and onResume keep that pairing.
        getActivity().unregisterReceiver(tradingValueReceiver);
    }

    /** Handle the wallet response from the server */
    private void handleWalletResponse(String response) {
        // A null or empty reply is ignored and leaves the screen unchanged.
        if (response != null && !response.isEmpty()) {
            try {
                JSONObject responseObject = new JSONObject(response);
                // A missing "success" key, or any value that does not read as "true", counts as
                // failure: the total is zeroed and the server message is toasted. If "message" is
                // also missing, getString throws, and the catch shows the generic error instead,
                // with the total already zeroed.
                if (!responseObject.has("success") || !responseObject.getString("success").equals("true")) {
                    resetVaultTotal();
                    showToast(getActivity(), responseObject.getString("message"));
                } else {
                    // On success the reply is saved before the broadcast, because the receiver's
                    // refreshRates reads the wallet back from preferences; while this fragment is
                    // resumed the same reply is therefore parsed twice.
                    wallet = gson.fromJson(response, Wallet.class);
                    new AppPreferences(getActivity()).setWalletResponse(response);
                    updateVaultTotal();
                    getActivity().sendBroadcast(new Intent("trading_value_updated_action"));
                }
            } catch (JSONException e) {
                Log.e(TAG, "setResponse: ", e);
                String message = getString(R.string.something_went_wrong_text);
                showToast(getActivity(), message);
            }
        }
    }

    /** Reset the vault total to Zero */
    private void resetVaultTotal() {
        vaultTotalText.setText(AppUtils.formatCurrency(0f, false));
    }

    /** Open the listing screen */
    private void openListing() {
        Intent startIntent = new Intent(getActivity(), ListingActivity.class);
        startActivity(startIntent);
    }

    /** Opens the Sell screen */
    private void openSell() {
        Intent startSellIntent = new Intent(getActivity(), SellActivity.class);
        startActivity(startSellIntent);
    }

    /** Open the SIP Plans tab */
    private void openSip() {
        // Requires the host to be MainActivity; the cast fails otherwise.
        SipPlansFragment fragment = new SipPlansFragment();
        ((MainActivity) getActivity()).replaceFragment(fragment, 128, null, true);
    }

    private void fetchWallet() {
        // Without network no request is sent and only a toast is shown; the vault text keeps its
        // earlier value.
        if (AppUtils.requireNetwork(getActivity())) {
            String message = getString(R.string.msg_loading);
            showMessage(message);

            // Perform API call
            TradingApiClient apiClient = new TradingApiClient(getActivity());
            apiClient.prepareWalletRequest(((MainActivity) getActivity()).getSessionToken());
            apiClient.execute(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder textHolder) {
                    Log.d(TAG, textHolder.getText().toString());
                    // Progress is hidden even when the fragment is no longer attached; in that
                    // case the reply is dropped.
                    hideProgress();
                    if (isAdded() && getActivity() != null) {
                        // Amounts in the raw JSON are rounded by AppUtils before parsing, so the
                        // saved wallet and the shown total both use the rounded figures.
                        String response = AppUtils.roundJsonAmounts(textHolder.getText().toString());
                        handleWalletResponse(response);
                    }
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    Log.e("KEMI", message);
                    // On a request error the total is shown as zero.
                    resetVaultTotal();
                    hideProgress();
                }
            });
        } else {
            String message = getString(R.string.error_no_internet_msg);
            showToast(getActivity(), message);
        }
    }

    /** Bind the views */
    private void bindViews() {
        headerText = rootView.findViewById(R.id.tvHeader);
        headerText.setSelected(true);
        new AppPreferences(getActivity()).getHeaderText();
        homeViewPager = rootView.findViewById(R.id.home_viewPager);
        bannerLayout = rootView.findViewById(R.id.image_viewpager_layout);
        bannerViewPager = rootView.findViewById(R.id.vpPager);
        tabLayout = rootView.findViewById(R.id.home_tabs);
        walletLayout = rootView.findViewById(R.id.rl_wallet);
        sellCard = rootView.findViewById(R.id.card_sell);
        sipCard = rootView.findViewById(R.id.card_sip);
        goalsCard = rootView.findViewById(R.id.card_goals);
        deliveryCard = rootView.findViewById(R.id.card_delivery);
        offlineRedeemCard = rootView.findViewById(R.id.card_off_redeem);
        goldRateText = rootView.findViewById(R.id.tv_gold_rate);
        silverRateText = rootView.findViewById(R.id.tv_silver_rate);
        vaultTotalText = rootView.findViewById(R.id.tv_my_vault_total);
        gson = new com.google.gson.Gson();
    }

    /** Register the broadcast for receiving values updates */
    private void registerTradingReceiver() {
        // Matches the action that handleWalletResponse broadcasts.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("trading_value_updated_action");

        getActivity().registerReceiver(tradingValueReceiver, intentFilter);
    }

    /** Display the text below header on Home screen if any */
    private void showHeaderText() {
        // An empty or missing header hides the view so it takes no space.
        String headerTitle = new AppPreferences(getActivity()).getHeaderText();
        if (!TextUtils.isEmpty(headerTitle)) {
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(headerTitle);
        } else {
            headerText.setVisibility(View.GONE);
        }
    }

    /**
     * Unregisters on this lifecycle callback, paired with the registration in onResume, so each
     * register has a matching unregister.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterTradingReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerTradingReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the pending slide step so the banner pager stops advancing while the fragment is
        // stopped.
        handler.removeCallbacks(bannerRunnable);
    }


    @Override
    public void onClick(View v) {
        // The ids here match those bound in bindViews and registered in setClickListeners.
        switch (v.getId()) {
            case R.id.rl_wallet:
                openWalletDetails();
                break;
            case R.id.card_sell:
                openSell();
                break;
            case R.id.card_sip:
                openSip();
                break;
            case R.id.card_goals:
                Intent giftActivity = new Intent(getActivity(), GiftActivity.class);
                startActivity(giftActivity);
                break;
            case R.id.card_delivery:
                openListing();
                break;
            case R.id.card_off_redeem:
                // Users flagged as jeweller in preferences get the jeweller-side redemption
                // screen; everyone else gets the jeweller list.
                boolean isOpjUserJweller = new AppPreferences(getActivity()).isOpjUserJeweller();
                if(isOpjUserJweller){
                    Intent offlineRedemptionJeweller = new Intent(getActivity(), OfflineRedemptionJeweller.class);
                    startActivity(offlineRedemptionJeweller);
                }else{
                    Intent offlineRedemptionJeweller = new Intent(getActivity(), JewellerListActivity.class);
                    startActivity(offlineRedemptionJeweller);
                }

                break;
        }
    }

    /**
     * Refreshes the rates and the vault total from preferences whenever the wallet update action
     * arrives, including the broadcast this fragment sends itself.
     */
    BroadcastReceiver tradingValueReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshRates();
        }
    };


    public void fetchBanners() {
        // Same network gate as fetchWallet; without network the banner area stays as laid out.
        if (AppUtils.requireNetwork(getActivity())) {
            String message = getString(R.string.msg_loading);
            showMessage(message);

            // Perform API call
            TradingApiClient apiClient = new TradingApiClient(getActivity());
            apiClient.prepareBannerRequest(((MainActivity) getActivity()).getSessionToken());
            apiClient.execute(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder textHolder) {

                    // The reply is used only while the fragment is attached, because showBanners
                    // touches its views.
                    if (isAdded()) {
                        showBanners(textHolder);
                    }
                }

                @Override
                public void onMessage(String message) {
                    // Errors are only logged; the banner area keeps its layout state.
                    Log.e(TAG, message);
                    Log.e("KEMI", message);
                }
            });
        } else {
            String message = getString(R.string.error_no_internet_msg);
            showToast(getActivity(), message);
        }
    }

    public void startBannerSlideshow() {
        // Posts the first step three seconds from now; from then on each step re-posts itself.
        handler.postDelayed(bannerRunnable, 3000);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        // Everything below runs only on the first call; later calls, for example after the view is
        // detached and re-attached, return the same cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);

            bindViews();

            setClickListeners();

            // The wallet and banners are requested before the tabs and adapters are set up. Their
            // responses arrive later through callbacks that check isAdded().
            fetchWallet();

            fetchBanners();

            setupTabs();

            setupBannerPager();

            refreshRates();

            showHeaderText();

            // This adapter is not attached to any pager; showBanners attaches its own once URLs
            // arrive.
            bannerAdapter = new ImageSliderAdapter(getActivity(), bannerUrls);

            String fcmToken = new AppPreferences(getActivity()).getFcmToken();
            // Logs only whether an FCM token is saved, never the token itself.
            Log.d(TAG, "TOken fcm " + (TextUtils.isEmpty(fcmToken) ? "missing" : "available"));


        }
        return rootView;
    }

    public void showBanners(TextHolder holderBanner) {
        banner = new com.google.gson.Gson().fromJson(holderBanner.getText().toString(), Banner.class);
        // A null banner list leaves the banner layout's visibility unchanged; an empty list hides
        // it.
        if (banner.getBannerdata() != null) {
            if (banner.getBannerdata().size() > 0) {
                bannerLayout.setVisibility(View.VISIBLE);
                // Images of every item are flattened in order: items with 2 and 1 images yield 3
                // URLs, the first item's two coming first. New URLs are appended after any already
                // in bannerUrls.
                for (int i = 0; i < banner.getBannerdata().size(); i++) {
                    bannerImages = (ArrayList<String>) ((BannerdataItem) banner.getBannerdata().get(i)).getBannerImage();
                    for (int j = 0; j < bannerImages.size(); j++) {
                        bannerUrls.add(bannerImages.get(j));
                    }
                }
                // The adapter is replaced and attached before the slideshow starts, so the
                // runnable pages over the filled list.
                bannerAdapter = new ImageSliderAdapter(getActivity(), bannerUrls);
                bannerViewPager.setAdapter(bannerAdapter);
                bannerViewPager.invalidate();
                startBannerSlideshow();
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
        }
    }
}

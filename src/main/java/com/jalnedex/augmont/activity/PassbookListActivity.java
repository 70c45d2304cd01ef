/*
 * Shows the user's passbook as a tabbed pager and fills each tab from its own server call.
 * onCreate builds the toolbar, views and pager, then fires five independent requests for
 * deliveries, withdrawals, buys, sells and the ledger. Each response is parsed with Gson and
 * handed to the PassbookTabFragment at a fixed pager index: 0 ledger, 1 buys, 2 sells, 3
 * withdrawals, 4 deliveries, 5 SIP buys. Buy responses are split so that entries marked as SIP go
 * to their own tab. The pager must exist before any response arrives, because each update method
 * finds its fragment through pagerAdapter.
 */
package com.jalnedex.augmont.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TabsPagerAdapter;
import app.imagecache.VolleyManager;
import app.network.ServerUrl;
import api.TradingApiClient;
import api.response.TextHolder;
import app.customer.address.MagentoSoapClient;
import app.customer.address.TaskListener;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.PassbookTabFragment;
import com.jalnedex.augmont.model.BuyList;
import com.jalnedex.augmont.model.Buydata;
import com.jalnedex.augmont.model.Ledger;
import com.jalnedex.augmont.model.SellData;
import com.jalnedex.augmont.model.WithdrawList;
import com.jalnedex.augmont.model.Withdrawal;
import com.jalnedex.augmont.model.passbook.delivery.OrderDataItem;
import com.jalnedex.augmont.model.passbook.delivery.RequestDeliveryResponse;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PassbookListActivity extends HeaderActivity implements View.OnClickListener {

    public static final String TAG = PassbookListActivity.class.getSimpleName();
    private Toolbar listingToolbar;
    private View toolbarView;
    private TextView titleView;
    private RelativeLayout walletLayout;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String[] tabTitles;
    private TabsPagerAdapter pagerAdapter;
    /**
     * Pager page to open first, read from the launching intent's POSITION extra; it stays 0 when
     * the extra is absent.
     */
    int initialPosition;
    /**
     * Null until onCreate assigns it, so nothing may read it earlier.
     */
    private AppPreferences preferences;
    private Gson gson;
    /**
     * Withdrawal rows from the last successful withdrawal response, shown on page 3.
     */
    List<WithdrawList> withdrawList;
    /**
     * Delivery rows accumulate here: each successful delivery response appends its order data
     * rather than replacing the list.
     */
    List<OrderDataItem> orderItems = new ArrayList();
    List<Object> ledgerList;
    /**
     * Holds only the non-SIP buy rows once updateBuyList has split a response.
     */
    List<Object> buyList;
    List<Object> sellList;
    /**
     * SOAP client whose listener only prints errors; its other callbacks do nothing.
     */
    private MagentoSoapClient client = new MagentoSoapClient(new TaskListener() {
        @Override
        public void onError(Exception e) {
            e.printStackTrace();
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(String method, Object result) {

        }

        @Override
        public void onComplete() {

        }
    });
    private Map<String, Object> mAdditionalData = new HashMap<>();
    List<Object> deliveryList;
    /**
     * SIP-sourced buy rows split off by filterSipEntries and shown on page 5.
     */
    List<Object> sipList;

    /**
     * Binds the pager and tab strip and creates the Gson instance that every set*Response parser
     * uses, so it must run before setupViewPager and before any response is parsed.
     */
    private void setupViews() {
        viewPager = findViewById(R.id.listing_viewPager);
        tabLayout = findViewById(R.id.listing_tabs);
        // Margins apply only to the tab views that exist at this moment, because setTabMargins
        // walks the strip's current children.
        setTabMargins(tabLayout, 5, 5);
        TextView textView = findViewById(R.id.btn_proceed);
        gson = new Gson();
    }

    /**
     * Links the tab strip to the pager and labels tab i with tabTitles[i]. The adapter must expose
     * at least tabTitles.length pages, or getTabAt returns null and setText throws.
     */
    private void setupTabs() {
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setText(tabTitles[i]);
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
                // Tapping a tab scrolls the pager to the matching page with animation.
                viewPager.setCurrentItem(tab.getPosition(), true);
            }
        });
    }

    /**
     * Picks the title set by store type, builds the adapter from it and opens the page given by
     * initialPosition before wiring the tabs.
     */
    private void setupViewPager() {

        // A local instance is used because onCreate calls this method before it assigns the
        // preferences field.
        AppPreferences preferences = new AppPreferences(this);
        if (preferences.isJewellerStore()) {
            tabTitles = getResources().getStringArray(R.array.passbook_array_jeweller);
        } else {
            tabTitles = getResources().getStringArray(R.array.passbook_array);
        }
        pagerAdapter = new TabsPagerAdapter(this, getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(initialPosition);
        // Keeping as many offscreen pages as there are titles keeps every page's fragment alive,
        // so the update methods can still find them by index when a slow response arrives.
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
        setupTabs();
    }

    /**
     * Pushes the current withdrawList to the fragment at page 3.
     */
    private void refreshWithdrawals() {
        ((PassbookTabFragment) pagerAdapter.getFragment(3)).setItems(withdrawList);
    }

    /**
     * Stores the sell rows and shows them on page 2 if that fragment has been created; otherwise
     * the rows stay only in sellList.
     */
    private void updateSellList(List items) {
        sellList = items;
        PassbookTabFragment fragment = (PassbookTabFragment) pagerAdapter.getFragment(2);
        if (fragment != null)
            fragment.setItems(sellList);
    }

    /**
     * A success value of "true" deserializes the body to Buydata and passes its rows to
     * updateBuyList. Because getString converts values, a boolean true also passes. Otherwise the
     * server message is toasted, e.g. {"success":false,"message":"X"} shows X. A null or empty
     * body is ignored.
     */
    private void setBuyResponse(String response) {
        if (response != null && !response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                    Buydata orderListResponse = gson.fromJson(jsonObject.toString(), Buydata.class);
                    updateBuyList(orderListResponse.getBuyList());
                } else {
                    showToast(this, jsonObject.getString("message"));
                    hideProgress();
                }
            } catch (Exception e) {
                Log.e(TAG, "setBuyResponse: ", e);
                hideProgress();
            }
        }
    }

    /**
     * Same flow as setBuyResponse for the ledger body, except that a parse failure also shows a
     * retry toast.
     */
    private void setLedgerResponse(String response) {
        if (response != null && !response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                    Ledger ledgerResponse = gson.fromJson(jsonObject.toString(), Ledger.class);
                    updateLedgerList(ledgerResponse.getLedgerList());
                } else {
                    showToast(this, jsonObject.getString("message"));
                    hideProgress();
                }
            } catch (Exception e) {
                Log.e(TAG, "setLedgerResponse: ", e);
                showToast(this, getString(R.string.try_again));
                hideProgress();
            }
        }
    }

    /**
     * Same flow for the sell body, which is deserialized as SellData and sent to page 2.
     */
    private void setSellResponse(String response) {
        if (response != null && !response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                    SellData ledgerResponse = gson.fromJson(jsonObject.toString(), SellData.class);
                    updateSellList(ledgerResponse.getSellList());
                } else {
                    showToast(this, jsonObject.getString("message"));
                    hideProgress();
                }
            } catch (Exception e) {
                Log.e(TAG, "setSellResponse: ", e);
                showToast(this, getString(R.string.try_again));
                hideProgress();
            }
        }
    }

    /**
     * Parses the withdrawal body into withdrawList and refreshes page 3; a non-success reply
     * toasts the server message.
     */
    private void setWithdrawalResponse(String response) {
        if (response != null && !response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                    Withdrawal orderListResponse = gson.fromJson(jsonObject.toString(), Withdrawal.class);
                    withdrawList = orderListResponse.getWithdrawList();
                    refreshWithdrawals();
                } else {
                    showToast(this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                Log.e(TAG, "setWithDrawalResponse: ", e);
            }
        }
    }

    /**
     * Posts the delivery request list call and fills the delivery tab.
     */
    private void fetchDeliveryList() {
        // Stays empty if the stored account id is not an integer. Parsing and reformatting
        // normalizes it, e.g. "007" is sent as "7".
        String user_id = "";
        Map<String, String> params = new HashMap<String, String>();
        try {
            user_id = String.valueOf(Integer.parseInt(preferences.getAccountId()));
        } catch (Exception ignored) {
        }
        params.put("account_id", user_id);
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("account_id", Integer.parseInt(preferences.getAccountId()));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String deliveryRequestUrl = "https://www.service.example/apiv3/" + "requestdeliverylist";
        // Volley POST that sends params as form fields, with headers built from the logged-in
        // user.
        Request<String> postService =
                new StringRequest(
                        Request.Method.POST,
                        ServerUrl.of(deliveryRequestUrl),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Gson gsonBuilder = new Gson();
                                RequestDeliveryResponse RequestDeliveryResponse = gsonBuilder.fromJson(response.toString(), RequestDeliveryResponse.class);
                                // Only a non-empty orderData list updates the delivery page; the
                                // progress indicator is hidden in every case.
                                if (RequestDeliveryResponse != null && RequestDeliveryResponse.getOrderData() != null && RequestDeliveryResponse.getOrderData().size() > 0) {
                                    orderItems.addAll(RequestDeliveryResponse.getOrderData());
                                    updateDeliveryList(orderItems);
                                }
                                hideProgress();

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // The toast is skipped while the activity is finishing.
                                if (!isFinishing()) {
                                    showToast(PassbookListActivity.this, "Failed to fetch delivery entries");
                                }
                                hideProgress();

                            }
                        }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        return TradingApiClient.buildHeaders(getLoggedInObject());
                    }

                    @Override
                    protected Map<String, String> getParams() {
                        return params;
                    }
                };
        // Disables Volley's response cache so each visit fetches fresh delivery data.
        postService.setShouldCache(false);

        // Queued under TAG through the shared VolleyManager instance.
        VolleyManager.getInstance(this).addRequest(postService, TAG);
    }

    /**
     * Starts MainActivity and closes this screen, so back does not leave the app.
     */
    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Shows a loading message and requests the buy list through TradingApiClient. The listener
     * passes the body to setBuyResponse, and an error message hides progress. Without a network
     * connection only a toast is shown.
     */
    private void fetchBuyList() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient apiClient = new TradingApiClient(this);
            apiClient.genericCall(getLoggedInObject(),
                    "https://www.service.example/apiv3/buylist",
                    1);
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder holder) {
                    setBuyResponse(holder.getText().toString());
                    Log.d(TAG, "BUY_DETAIL: onSuccess: " + holder.getText().toString());
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Same pattern for the ledger, using the client's dedicated ledgerDetails call.
     */
    private void fetchLedgerList() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient apiClient = new TradingApiClient(this);
            apiClient.ledgerDetails(getLoggedInObject());
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder holder) {
                    setLedgerResponse(holder.getText().toString());

                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Same pattern for the sell list, answered by setSellResponse.
     */
    private void fetchSellList() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient apiClient = new TradingApiClient(this);
            apiClient.genericCall(getLoggedInObject(),
                    "https://www.service.example/apiv3/selllist",
                    1);
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder holder) {
                    setSellResponse(holder.getText().toString());
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Same pattern for withdrawals, answered by setWithdrawalResponse; the raw body is also
     * logged.
     */
    private void fetchWithdrawList() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient apiClient = new TradingApiClient(this);
            apiClient.genericCall(getLoggedInObject(),
                    "https://www.service.example/apiv3/withdrawlist",
                    1);
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder holder) {
                    setWithdrawalResponse(holder.getText().toString());
                    Log.d(TAG, holder.getText().toString());
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    //=======================================================[OVERRIDDEN]=====

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through the same back logic.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in its task, back opens MainActivity instead of leaving
        // the app.
        if (isTaskRoot()) {
            openMainActivity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles its shared header clicks first; only iv_back is handled here.
        super.onClick(view);

        int id = view.getId();

        if (id == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passbook_list);
        setupCustomActionBar();
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing beyond the toolbar is set up and no data is fetched.
        if (bundle != null && !bundle.isEmpty()) {
            initialPosition = bundle.getInt("POSITION");
            setupViews();
            setupViewPager();
            // Must be set before fetchDeliveryList, which reads the account id from it.
            preferences = new AppPreferences(this);
            // The five requests run independently, so their responses may arrive in any order;
            // each update method targets its own page.
            fetchDeliveryList();
            fetchWithdrawList();
            fetchBuyList();
            fetchSellList();
            fetchLedgerList();
        }
    }

    /**
     * Replaces the default title with an inflated custom view whose wallet section is hidden and
     * whose title shows the passbook label.
     */
    @Override
    protected void setupCustomActionBar() {
        // CREATE CUSTOM TOOLBAR
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);
        // Zero insets let the custom view span the full toolbar width.
        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);

        // INFLATE TOOLBAR VIEW
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent because setCustomView attaches it to the action bar.
        toolbarView = inflater.inflate(R.layout.sell_toolbar_layout, null);
        titleView = toolbarView.findViewById(R.id.tv_title);
        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        walletLayout.setVisibility(View.GONE);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
        }

        titleView.setText(getString(R.string.txt_passbook));
    }

    /**
     * Splits buy rows: SIP rows go to sipList and page 5, and the rest go to buyList and page 1.
     * The passed list is changed in place. Example: rows with sources "sip", null and "web" give
     * sipList [first] and buyList [second, third].
     */
    private void updateBuyList(List items) {
        sipList = filterSipEntries(items);
        // removeAll drops every row equal to one in sipList, so duplicates of a SIP row are
        // removed too.
        items.removeAll(sipList);
        buyList = items;
        PassbookTabFragment firstFragment = (PassbookTabFragment) pagerAdapter.getFragment(1);
        if (firstFragment != null)
            firstFragment.setItems(buyList);
        PassbookTabFragment sipFragment = (PassbookTabFragment) pagerAdapter.getFragment(5);
        if (sipFragment != null)
            sipFragment.setItems(sipList);
    }

    /**
     * Stores the ledger rows and shows them on page 0 if that fragment exists.
     */
    private void updateLedgerList(List items) {
        ledgerList = items;
        PassbookTabFragment fragment = (PassbookTabFragment) pagerAdapter.getFragment(0);
        if (fragment != null)
            fragment.setItems(ledgerList);
    }

    /**
     * Shows delivery rows on page 4; it receives the shared orderItems list itself, which later
     * responses keep appending to.
     */
    private void updateDeliveryList(List items) {
        deliveryList = items;
        PassbookTabFragment deliveryFragment = (PassbookTabFragment) pagerAdapter.getFragment(4);
        if (deliveryFragment != null)
            deliveryFragment.setItems(deliveryList);
    }

    /**
     * Every item must be a BuyList, or the cast throws ClassCastException. An item counts as SIP
     * only when its source equals "sip" exactly. Null, blank and padded values such as " sip " do
     * not match, because the final comparison uses the untrimmed value.
     */
    private List<Object> filterSipEntries(List<Object> items) {
        List<Object> sipItems = new ArrayList<>();
        for (Object item : items) {
            BuyList order = (BuyList) item;
            if (order.getBiBuyFrom() != null && !"".equals(order.getBiBuyFrom().trim())) {
                if (order.getBiBuyFrom().equals("sip"))
                    sipItems.add(order);
            }

        }
        return sipItems;
    }

    /**
     * Removes each tab's minimum width and horizontal padding, then sets margins in pixels. The
     * first tab gets (start, end), the last gets (end, start) and middle tabs get (end, end).
     * Example with start 5, end 3 and three tabs: 5/3, 3/3, 3/5. Nothing changes if the strip's
     * first child is not a ViewGroup.
     */
    public void setTabMargins(TabLayout tabLayout, int start, int end) {
        View vg = tabLayout.getChildAt(0);
        if (vg instanceof ViewGroup) {
            ViewGroup tabLayout_ = (ViewGroup) vg;
            int tabsCount = tabLayout_.getChildCount();
            for (int i = 0; i < tabsCount; i++) {
                View tabView = tabLayout_.getChildAt(i);
                tabView.setMinimumWidth(0);
                // Override padding
                tabView.setPadding(0, tabView.getPaddingTop(), 0,
                        tabView.getPaddingBottom());
                ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    if (i == 0) {
                        // left
                        applyMargin(marginLayoutParams, start, end);
                    } else if (i == tabsCount - 1) {
                        // right
                        applyMargin(marginLayoutParams, end, start);
                    } else {
                        applyMargin(marginLayoutParams, end, end);
                    }
                }
            }
            // Re-measures the strip so the changed margins take effect.
            tabLayout.requestLayout();
        }
    }

    /**
     * On API 17 and later margins are set as start/end so they mirror in right-to-left layouts;
     * older versions use left/right instead.
     */
    private void applyMargin(ViewGroup.MarginLayoutParams layoutParams, int start, int end) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.setMarginStart(start);
            layoutParams.setMarginEnd(end);
        } else {
            layoutParams.leftMargin = start;
            layoutParams.rightMargin = end;
        }
    }


}

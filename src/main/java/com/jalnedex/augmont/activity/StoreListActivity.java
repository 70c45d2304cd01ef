/*
 * Requests pages of stores from the storelisting endpoint and appends each page to StoreAdapter as
 * it arrives. The first page loads from onCreate. Later pages are requested through
 * EndlessScrollListener, which reads isLoading, isLastPage and totalPages and calls loadMore to
 * raise currentPage. While more pages remain, a placeholder store with no id sits at the end of
 * the list as a loading row and is removed when the next answer comes. A failed or skipped request
 * rolls currentPage back, so the next scroll asks for the same page again.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.helper.RecyclerItemClickListener;
import com.jalnedex.augmont.model.offlineredemption.store.Store;
import com.jalnedex.augmont.model.offlineredemption.store.StoreList;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import api.TradingApiClient;
import api.response.TextHolder;
import app.adapter.StoreAdapter;
import app.ui.adapter.EndlessScrollListener;

/**
 * Paged list of the stores of one jeweller ("jeweller_id", "jeweller_name" extras), or of the
 * stores matching a search ("SEARCH_TEXT" extra), 8 per request, as JewellerListActivity opens it.
 * Tapping a store opens RedeemActivity for it.
 */
public class StoreListActivity extends HeaderActivity {

    public static final String TAG = StoreListActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private TextView emptyView;
    private StoreAdapter adapter;
    /**
     * Stays empty when the extra is missing, and is still sent as jeweller_id.
     */
    private String jewellerId = "";
    private String searchText = "";
    /**
     * True from loadMore until the answer or failure arrives.
     */
    private boolean isLoading = false;
    /**
     * Set only once a loaded page is the last one.
     */
    private boolean isLastPage = false;
    /**
     * Taken from the server's pagination; 0 until the first page arrives.
     */
    private int totalPages = 0;
    /**
     * 1-based number of the page the next request asks for.
     */
    private int currentPage = 1;

    /**
     * The session values plus the jeweller id, the search text and the page wanted.
     */
    private JSONObject createStoreListJson() {
        JSONObject params = getLoggedInObject();
        try {
            params.put("jeweller_id", jewellerId);
            params.put("query", searchText);
            // Page size is fixed at 8 stores.
            params.put("per_page", 8);
            params.put("page", currentPage);
        } catch (JSONException e) {
            Log.e(TAG, "createStoreListJson: ", e);
        }
        return params;
    }

    private void loadPage() {
        if (AppUtils.requireNetwork(this)) {
            // The full-screen loading message appears only for the first page; later pages rely on
            // the placeholder row.
            if (currentPage == 1) {
                showMessage(getString(R.string.msg_loading));
            }
            TradingApiClient apiClient = new TradingApiClient(this);
            apiClient.genericCall(createStoreListJson(), TradingApiClient.BASE_URL + "storelisting", 1);
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder textHolder) {
                    hideProgress();
                    // The progress is hidden before this check, so it is never left open on a
                    // closing screen.
                    if (isFinishing()) {
                        return;
                    }
                    // The loading row of the previous page goes before the next page is added.
                    if (currentPage > 1) {
                        // Example: with total_pages 3, page 1 adds its items and a placeholder.
                        // Page 2 removes that placeholder, adds its items and a new placeholder.
                        // Page 3 removes it, adds its items and sets isLastPage.
                        adapter.removeLast();
                    }
                    isLoading = false;
                    try {
                        StoreList storeList = new Gson().fromJson(textHolder.getText().toString(), StoreList.class);
                        // A missing or empty item list adds nothing and leaves totalPages and
                        // isLastPage as they were.
                        if (storeList.getData() != null && storeList.getData().getItems() != null
                                && !storeList.getData().getItems().isEmpty()) {
                            adapter.addItems(storeList.getData().getItems());
                            totalPages = storeList.getData().getPagination().getTotal_pages();
                            // Page 2 of 2 counts as last, so no placeholder is added.
                            if (currentPage < totalPages) {
                                adapter.addPlaceholderStore();
                            } else {
                                isLastPage = true;
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure, such as missing pagination, is logged and shown as a
                        // toast.
                        Log.e(TAG, "loadPage: ", e);
                        showToast(StoreListActivity.this, getString(R.string.something_went_wrong_text));
                    }
                    // The empty view appears only when the adapter holds nothing at all.
                    emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                    isLoading = false;
                    // Only later pages are rolled back, so currentPage never drops below 1.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    showToast(StoreListActivity.this, getString(R.string.something_went_wrong_text));
                }
            });
        } else {
            // With no network, the flag is cleared and the page rolled back, just as after a
            // failed request.
            isLoading = false;
            if (currentPage > 1) {
                currentPage--;
            }
        }
    }

    private void openRedeem(Store store) {
        Intent intent = new Intent(this, RedeemActivity.class);
        Bundle bundle = new Bundle();
        // The whole Store is handed over as a Serializable under the "store" key.
        bundle.putSerializable("store", store);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initViews() {
        emptyView = findViewById(R.id.tv_no_store);
        recyclerView = findViewById(R.id.rv_store_list);
        adapter = new StoreAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The paging state lives in this activity; the listener reads it only through these
        // overrides.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public int getTotalCount() {
                return totalPages;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            protected void loadMore() {
                isLoading = true;
                // The page number is raised before loadPage, so createStoreListJson sends the new
                // number.
                currentPage++;
                loadPage();
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The loading row is an empty store without an id; it opens nothing.
                Store store = adapter.getItems().get(position);
                if (store.getStore_id() != null) {
                    openRedeem(store);
                }
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        Bundle extras = getIntent().getExtras();
        String title = getString(R.string.txt_select_jeweller);
        if (extras != null) {
            // Missing keys give empty strings here.
            jewellerId = extras.getString("jeweller_id", "");
            searchText = extras.getString("SEARCH_TEXT", "");
            // The title is jeweller_name when given. Otherwise it is the search text, or the
            // default select-jeweller title when the search text is empty. Example: with only
            // SEARCH_TEXT "ring", the title is "ring".
            title = extras.getString("jeweller_name", searchText.isEmpty() ? title : searchText);
        }
        setupToolbar(title);
        initViews();
        // First request; currentPage is still 1 here.
        loadPage();
    }

    @SuppressLint("RestrictedApi")
    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(toolbar);
        // Zero insets let the custom view fill the toolbar.
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetsRelative(0, 0);
        View toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);
        TextView titleView = toolbarView.findViewById(R.id.tv_title);
        RelativeLayout walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        walletLayout.setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        titleView.setText(title);
    }
}

/*
 * Lists jewellers from the trading API in pages of 8 and appends each page to a JewellerAdapter.
 * Tapping a row, or submitting a search, opens StoreListActivity. loadFirstPage fetches page 1
 * behind a progress message. As the user scrolls, EndlessScrollListener calls loadMore, which
 * advances currentPage and calls loadNextPage. The fields isLoading, isLastPage, totalPages and
 * currentPage are shared between the scroll listener and the response callbacks. After a page, a
 * blank item is appended while more pages remain, and it is removed when the next response
 * arrives. Request failures show a retry dialog, and cancelling it finishes the activity.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.helper.RecyclerItemClickListener;
import com.jalnedex.augmont.model.offlineredemption.jeweller.Jeweller;
import com.jalnedex.augmont.model.offlineredemption.jeweller.JewellerList;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.gson.Gson;

import api.TradingApiClient;
import api.response.TextHolder;
import app.adapter.JewellerAdapter;
import app.ui.adapter.EndlessScrollListener;

import java.util.List;

public class JewellerListActivity extends HeaderActivity implements TextView.OnEditorActionListener {

    public static final String TAG = JewellerListActivity.class.getSimpleName();
    EditText searchEditText;
    ImageView searchImage;
    private TextView titleView;
    private Toolbar toolbar;
    private View toolbarView;
    private RelativeLayout walletLayout;
    private AlertDialog retryDialog;
    private RecyclerView recyclerView;
    private JewellerAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set true by loadMore and back to false in each loadNextPage outcome.
     */
    private boolean isLoading = false;
    /**
     * Becomes true once a response shows the current page is the final one.
     */
    private boolean isLastPage = false;
    /**
     * Page count reported by the server's pagination; it is 0 until the first response arrives.
     */
    private int totalPages = 0;
    /**
     * The page number is 1-based. It is raised before each next-page request and lowered again
     * when that request fails, so the same page is asked for on the next try.
     */
    private int currentPage = 1;


    private void loadFirstPage() {
        Log.d(TAG, "loadFirstPage: ");
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient apiClient = new TradingApiClient(this);
            // Asks for 8 jewellers per page, starting at page 1.
            apiClient.jewellersListing(getLoggedInObject(), 8,currentPage);
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder textHolder) {
                    hideProgress();
                    // Runs after hideProgress so the dialog is still closed when the
                    // activity is finishing.
                    if (JewellerListActivity.this.isFinishing()) {
                        return;
                    }
                    try {
                        Log.d(TAG, "fetchJewellersListFromServer onSuccess: " + textHolder.getText().toString());
                        Gson gson = new Gson();
                        JewellerList jewellerList = gson.fromJson(textHolder.getText().toString(), JewellerList.class);

                        // Missing data or an empty item list adds nothing and leaves isLastPage
                        // false.
                        if (jewellerList.getData() != null &&
                                jewellerList.getData().getItems().isEmpty() == false) {
                            List<Jeweller> jewellers = jewellerList.getData().getItems();
                            adapter.addItems(jewellers);
                            adapter.notifyDataSetChanged();
                            totalPages = jewellerList.getData().getPagination().getTotal_pages();
                            // Example: with currentPage 1 and totalPages 3, a blank item is
                            // appended as the row for the next page; with totalPages 1, isLastPage
                            // is set instead.
                            if (currentPage < totalPages) {
                                adapter.addBlankItem();
                            } else isLastPage = true;
                        }

                    } catch (Exception e) {
                        // Reached on unparsable JSON or a missing pagination block; the list keeps
                        // whatever it already had.
                        showRetryDialog();
                        Log.e(TAG, "fetchBankListFromServer Exception: ", e);
                    }
                }

                @Override
                public void onMessage(String s) {
                    // Does no UI work once the activity is finishing, so no dialog is opened over
                    // a closing window.
                    if (isFinishing()) {
                        return;
                    }
                    hideProgress();
                    showRetryDialog();
                    Log.e("fetchJewellerList", s);
                }
            });
        }
    }


    private void loadNextPage() {
        Log.d(TAG, "loadFirstPage: ");
        if (AppUtils.requireNetwork(this)) {
            TradingApiClient apiClient = new TradingApiClient(this);
            // currentPage was already advanced by loadMore, so this asks for the next page.
            apiClient.jewellersListing(getLoggedInObject(), 8, currentPage);
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder textHolder) {
                    // Drops the blank item appended after the previous page before the new items
                    // are added.
                    adapter.removeLast();
                    // Cleared before parsing, so a later scroll can trigger another load even if
                    // this response fails to parse.
                    isLoading = false;
                    try {

                        Log.d(TAG, "fetchJewellersListFromServer onSuccess: " + textHolder.getText().toString());
                        Gson gson = new Gson();
                        JewellerList jewellerList = gson.fromJson(textHolder.getText().toString(), JewellerList.class);
                        if (jewellerList.getData() != null &&
                                jewellerList.getData().getItems().isEmpty() == false) {
                            List<Jeweller> jewellers = jewellerList.getData().getItems();

                            adapter.addItems(jewellers);
                            totalPages = jewellerList.getData().getPagination().getTotal_pages();
                            // Example: with currentPage 3 and totalPages 3, no blank item is added
                            // and isLastPage is set.
                            if (currentPage != totalPages) {
                                adapter.addBlankItem();
                            } else isLastPage = true;
                        }
                    } catch (Exception e) {
                        showRetryDialog();
                        Log.e(TAG, "fetchBankListFromServer Exception: ", e);
                    }

                }

                @Override
                public void onMessage(String s) {
                    if (isFinishing()) {
                        return;
                    }
                    isLoading = false;
                    // Undoes the increment from loadMore so the failed page is requested again on
                    // the next load.
                    currentPage--;
                    hideProgress();
                    showRetryDialog();
                    Log.e("fetchBankListFromServer", s);
                }
            });
        } else {
            // Offline, the same rollback happens without making any request.
            isLoading = false;
            currentPage--;
        }
    }


    private void initViews() {
        searchEditText = findViewById(R.id.editTextSearch);
        searchImage = findViewById(R.id.search_img);
        searchImage.setOnClickListener(this);
        searchEditText.setOnEditorActionListener(this);

        recyclerView = findViewById(R.id.rv_jeweller_list);
        // The adapter is built before loadFirstPage runs, because that page's callback adds items
        // to it.
        adapter = new JewellerAdapter(getApplicationContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public int getTotalCount() {
                // Reports totalPages (a page count, not an item count), which is 0 before the
                // first page has loaded.
                return totalPages;
            }

            @Override
            public boolean isLoading() {
                return isLastPage;
            }

            @Override
            public boolean isLastPage() {
                return isLoading;
            }

            @Override
            protected void loadMore() {
                // The flag and page number are updated before the request starts, so scroll events
                // that arrive meanwhile see a load in progress.
                isLoading = true;
                currentPage++;
                loadNextPage();
            }
        });


        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(JewellerListActivity.this, StoreListActivity.class);
                // position indexes the adapter's item list; the jeweller's id and name travel to
                // StoreListActivity as extras.
                Jeweller jeweller = adapter.getItems().get(position);
                intent.putExtra("jeweller_id", jeweller.getJeweller_id());
                intent.putExtra("jeweller_name", jeweller.getJeweller_name());
                startActivity(intent);
            }
        }));
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jeweller_list);
        setupCustomActionBar();
        initViews();
        loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading message and any open retry dialog so neither outlives the activity.
        hideProgress();
        if (retryDialog != null && retryDialog.isShowing()) {
            retryDialog.dismiss();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the IME search action is consumed. Blank or whitespace-only text is consumed but
        // ignored, while non-blank text is passed untrimmed under "SEARCH_TEXT".
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!searchEditText.getText().toString().trim().isEmpty()) {
                Intent intent = new Intent(this, StoreListActivity.class);
                intent.putExtra("SEARCH_TEXT", searchEditText.getText().toString());
                startActivity(intent);
            }
        } else {
            return false;
        }
        return true;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void setupCustomActionBar() {
        toolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetsRelative(0, 0);
        toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);
        titleView = toolbarView.findViewById(R.id.tv_title);
        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        walletLayout.setVisibility(View.GONE);
        walletLayout.setOnClickListener(this);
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
        titleView.setText(getString(R.string.txt_select_jeweller));
    }

    /**
     * Each call builds a new dialog and overwrites retryDialog, so onDestroy only sees the latest
     * one. The positive button just closes the dialog; cancelling with back or an outside touch
     * finishes the activity.
     */
    public  void showRetryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.retry_api_title));
        builder.setMessage(getResources().getString(R.string.retry_getting_jewellers_list));
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        retryDialog = builder.create();
        retryDialog.show();
    }
}

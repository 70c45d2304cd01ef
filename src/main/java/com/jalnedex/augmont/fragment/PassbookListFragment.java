/*
 * Lists offline transactions in a RecyclerView, loading pages as the user scrolls.
 * setupRecyclerView wires the adapter and the scroll listener, then loadFirstPage requests page
 * currentPage, with page size 10 and the query. Each loadMore increments currentPage and calls
 * loadNextPage, which appends the returned items. While more pages remain, the adapter gets a
 * placeholder row at the end, and loadNextPage removes it before adding new rows. isLoading,
 * isLastPage, totalPages and currentPage are shared between the network callbacks and the scroll
 * listener.
 */
package com.jalnedex.augmont.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.HeaderActivity;
import com.jalnedex.augmont.model.offlineredemption.transaction_list.TransStoreList;
import com.jalnedex.augmont.model.offlineredemption.transaction_list.TransactionItem;
import com.jalnedex.augmont.utils.AppUtils;

import api.TradingApiClient;
import api.response.TextHolder;
import app.adapter.PaidToJewellerAdapter;
import app.ui.adapter.EndlessScrollListener;

import java.util.List;

public class PassbookListFragment extends BaseCallbackFragment {
    public static final String TAG = PassbookListFragment.class.getSimpleName();
    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private PaidToJewellerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Filled from the pagination block of each response; it is 0 until the first page arrives.
     */
    private int totalPages = 0;
    /**
     * One-based page number; incremented before each next-page request and decremented back when
     * that request fails or there is no network.
     */
    private int currentPage = 1;
    /**
     * Sent as the search filter on every page request; empty here.
     */
    String query = "";




    /**
     * Starts with the list hidden and the empty view shown, until a page with items arrives.
     */
    private void initViews() {
        recyclerView = rootView.findViewById(R.id.rv_passbook_list);
        emptyView = rootView.findViewById(R.id.empty_view);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

    }


    /**
     * The host must be a HeaderActivity, because the logged-in object is read through a cast.
     * Without network, nothing is requested.
     */
    private void loadFirstPage() {
        Log.d(TAG, "loadFirstPage: ");
        if (AppUtils.requireNetwork(getActivity())) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient apiClient = new TradingApiClient(getActivity());
            apiClient.offlineTransactionsPage(
                    ((HeaderActivity)getActivity()).getLoggedInObject(),
                    query,
                    10,
                    currentPage
            );
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder result) {
                    hideProgress();
                    // A result arriving after the activity is finishing is dropped, but
                    // hideProgress() has already run.
                    if(getActivity()!=null && getActivity().isFinishing()) return;
                    try {
                        Log.d(TAG, "UserTransactionList onSuccess: " + result.getText().toString());
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        TransStoreList transactionPage = gson.fromJson(result.getText().toString(), TransStoreList.class);

                        // Example: total_pages 3 on page 1 adds a placeholder row for the scroll
                        // listener to fetch page 2; total_pages 1 sets isLastPage. A body that
                        // Gson cannot map, or a missing item list, ends in the catch block and is
                        // only logged.
                        if (transactionPage.getData() != null && !transactionPage.getData().getItems().isEmpty()) {
                            List<TransactionItem> eventList = transactionPage.getData().getItems();
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.addItems(eventList);
                            adapter.notifyDataSetChanged();
                            totalPages = transactionPage.getData().getPagination().getTotal_pages();
                            if (currentPage < totalPages) adapter.addPlaceholder();
                            else isLastPage = true;
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "UserTransactionList Exception: ", e);
                    }
                }

                @Override
                public void onMessage(String message) {
                    if(getActivity()!=null && getActivity().isFinishing()) return;
                    hideProgress();
                    Log.e("UserTransactionList", message);
                }
            });
        }
    }




    /**
     * Called only from loadMore, after currentPage has been incremented. On a result, the last row
     * (the placeholder) is removed and isLoading is cleared before parsing, so a later scroll can
     * trigger again even if parsing fails.
     */
    private void loadNextPage() {
        Log.d(TAG, "loadFirstPage: ");
        if (AppUtils.requireNetwork(getActivity())) {
            TradingApiClient apiClient = new TradingApiClient(getActivity());
            apiClient.offlineTransactionsPage(
                    ((HeaderActivity)getActivity()).getLoggedInObject(),
                    query,
                    10,
                    currentPage
            );
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder result) {
                    adapter.removeLast();
                    isLoading = false;
                    try {
                        Log.d(TAG, "UserTransactionList onSuccess: " + result.getText().toString());
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        TransStoreList transactionPage = gson.fromJson(result.getText().toString(), TransStoreList.class);

                        // An empty page adds no rows and no new placeholder, and it leaves
                        // isLastPage unchanged.
                        if (transactionPage.getData() != null && !transactionPage.getData().getItems().isEmpty()) {
                            List<TransactionItem> eventList = transactionPage.getData().getItems();
                            adapter.addItems(eventList);
                            adapter.notifyDataSetChanged();
                            totalPages = transactionPage.getData().getPagination().getTotal_pages();
                            // Example: on page 2 of 3 a placeholder is added again; on page 3 of 3
                            // isLastPage becomes true and no placeholder follows.
                            if (currentPage != totalPages) adapter.addPlaceholder();
                            else isLastPage = true;
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "UserTransactionList Exception: ", e);
                    }

                }

                @Override
                public void onMessage(String message) {
                    if(getActivity()!=null && getActivity().isFinishing()) return;
                    hideProgress();
                    // Rolling back the page number makes the next loadMore ask for the same page
                    // again.
                    currentPage--;
                    isLoading = false;
                    Log.e("UserTransactionList", message);
                }
            });
        } else {
            currentPage--;
            isLoading = false;
        }
    }





    /**
     * The adapter and the scroll listener are created before the first request, so loadFirstPage's
     * callback can add items; orientation 1 is LinearLayoutManager's vertical value.
     */
    private void setupRecyclerView() {
        adapter = new PaidToJewellerAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(1);
        recyclerView = rootView.findViewById(R.id.rv_passbook_list);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public int getTotalCount() {
                // Reports the number of pages, not the number of items.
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

                isLoading = true;
                currentPage = ++currentPage;
                loadNextPage();
            }
        });
        recyclerView.setAdapter(adapter);

        setupLayoutManager();
        // Hides the empty view before the first page arrives; an empty first result shows it
        // again.
        emptyView.setVisibility(View.GONE);
        loadFirstPage();
    }


    private void setupLayoutManager() {
        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * The view, adapter and first request are created only once per fragment instance; later calls
     * return the kept view and do not reload.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_passbook_tab, container, false);
            initViews();
            setupRecyclerView();
            setupLayoutManager();

        }
        return rootView;
    }
}

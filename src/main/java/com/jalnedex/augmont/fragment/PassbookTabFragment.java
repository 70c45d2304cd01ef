/*
 * Shows one passbook tab's list, with its position passed through the arguments set in
 * newInstance. The root view is built once; items may be handed in through setItems before or
 * after that. updateList switches between the list and the empty view, and it either refreshes the
 * PassbookAdapter or creates one. Positions 0 to 5 get an adapter as soon as the view is built;
 * any other position gets one on its first non-empty setItems.
 */
package com.jalnedex.augmont.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.helper.RecyclerItemClickListener;

import app.adapter.PassbookAdapter;

import java.util.List;

public class PassbookTabFragment extends BaseCallbackFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private List items;
    private LinearLayout emptyView;
    private View rootView;
    private PassbookAdapter adapter;
    private int position;

    /**
     * The tab name is stored in the arguments, but readArguments reads back only the position.
     */
    public static PassbookTabFragment newInstance(int position,
                                                  String positionName) {
        PassbookTabFragment fragment = new PassbookTabFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("position_name", positionName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Before the view exists, it returns early; setItems has already saved the list, and
     * onCreateView replays it through setItems(items).
     */
    private void updateList(List newList) {
        if (rootView == null) return;
        // A null or empty list hides the RecyclerView but leaves the adapter's previous rows in
        // place.
        if (newList != null && newList.size() != 0) {
            items = newList;
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (adapter != null)
                adapter.setItems(newList);
            else
                setupAdapter();
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: position 3 creates an adapter right away; position 7 waits for updateList to create
     * one when items arrive.
     */
    private void maybeSetupAdapter() {
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                setupAdapter();
                break;
            default:
                break;
        }
    }


    /**
     * Without arguments, position stays 0, which still falls in the range that gets an early
     * adapter.
     */
    private void readArguments() {
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Order matters: the position must be read before maybeSetupAdapter, the views must be
        // bound before listeners and the adapter, and items are replayed last.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_passbook_tab, container, false);
            readArguments();
            initViews();
            setupTouchListener();
            maybeSetupAdapter();
            setupLayoutManager();
            setItems(items);
        }
        return rootView;
    }


    private void initViews() {
        recyclerView = rootView.findViewById(R.id.rv_passbook_list);
        emptyView = rootView.findViewById(R.id.empty_view);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }


    /**
     * With items, the adapter is filled and attached, and a new layout manager is set; otherwise
     * an empty adapter is attached and the empty view is shown.
     */
    private void setupAdapter() {
        adapter = new PassbookAdapter(getActivity());
        if (items != null && items.size() > 0) {
            adapter.setItems(items);
            recyclerView = rootView.findViewById(R.id.rv_passbook_list);
            recyclerView.setAdapter(adapter);
            setupLayoutManager();
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(adapter);
        }
    }

    private void setupTouchListener() {
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                    }
                })
        );
    }



    /**
     * Each call installs a new LinearLayoutManager, replacing any earlier one.
     */
    private void setupLayoutManager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Safe to call before the view exists: the list is kept in items and shown once onCreateView
     * runs.
     */
    public void setItems(List newItems) {
        items = newItems;
        updateList(newItems);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}

/*
 * Shows stored notifications in a vertical list. onCreateView opens the notification store and
 * loads and binds the list only when the store holds at least one entry. It then sets the layout
 * manager and, if no adapter was made yet, binds one over the current list. onViewCreated then
 * adds an item touch listener whose click handler is empty.
 */
package com.jalnedex.augmont.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.helper.RecyclerItemClickListener;
import com.jalnedex.augmont.model.firebasenotification.FireNotification;
import com.google.gson.Gson;

import app.adapter.NotificationAdapter;
import app.notification.storage.NotificationDbHelper;

import java.util.ArrayList;
import java.util.List;

public class TipsFragment extends BaseCallbackFragment implements View.OnClickListener {

    private List<FireNotification> notifications = new ArrayList<>();
    private List<FireNotification> mExchangeRates = new ArrayList<FireNotification>();
    private Gson gson = new Gson();
    private RecyclerView recyclerView;
    private NotificationAdapter adapter;
    private TextView emptyView;

    private NotificationDbHelper notificationStore;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tips, container, false);
        recyclerView = view.findViewById(R.id.rv_tips);
        emptyView = view.findViewById(R.id.txtNoReminders);
        notificationStore = new NotificationDbHelper(getActivity());
       // With a zero count loadNotifications is skipped, so the empty view keeps whatever
       // visibility the layout gives it and the list starts with no items.
       if (notificationStore.getNotificationCount() > 0){
            loadNotifications();
        }
        setupLayoutManager();
        setupAdapter();
        return view;
    }

    /**
     * Reads all notifications and toggles the empty view by whether any came back. It then closes
     * the store and replaces the adapter with one over the new list.
     */
    public void loadNotifications() {
        notifications = notificationStore.getNotifications();
        if (notifications != null && notifications.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        notificationStore.close();
        adapter = new NotificationAdapter(getActivity(),notifications);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupItemClickListener();
    }

    @Override
    public void onClick(View view) {

    }
    private void setupAdapter() {
        // Only builds an adapter when loadNotifications did not, so the adapter made there is
        // kept.
        if (adapter == null) {
            adapter = new NotificationAdapter(getActivity(), notifications);
            recyclerView.setAdapter(adapter);
        }
    }

    private void setupItemClickListener() {
        recyclerView.addOnItemTouchListener(
        new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
            }
        }));
    }

    private void setupLayoutManager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}

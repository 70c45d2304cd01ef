/*
 * Fills the navigation drawer with one row per nav_drawer_labels string through DrawerAdapter and
 * turns taps into item selections. RecyclerTouchListener finds the row under a completed single
 * tap and reports it to the listener given in setUp, after which the drawer is closed.
 * getDrawerItems can build the rows in onCreateView because onCreate has already filled the shared
 * labels.
 */
package com.jalnedex.augmont.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.DrawerActivity;
import com.jalnedex.augmont.model.drawer.DrawerModel;

import app.adapter.DrawerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends Fragment{

    private RecyclerView drawerList;
    private DrawerLayout drawerLayout;
    private View drawerContainer;
    private DrawerItemListener itemClickListener;
    /**
     * Static so that getDrawerItems can read it; it stays null until onCreate() has run, and
     * calling getDrawerItems before that throws.
     */
    private static String[] drawerLabels = null;
    private DrawerAdapter drawerAdapter;

    /**
     * Builds a new list on each call, with one DrawerModel per label in array order and only the
     * title set, so list position n matches label n.
     */
    public static List<DrawerModel> getDrawerItems() {
        List<DrawerModel> items = new ArrayList<>();
        for (int index = 0; index < drawerLabels.length; index++) {
            DrawerModel item = new DrawerModel();
            item.setTitle(drawerLabels[index]);
            items.add(item);
        }
        return items;
    }

    public interface DrawerItemListener {
        void onItemSelected(View view, int position);
    }

    public FragmentDrawer() {
    }

    /**
     * Called by the host: the drawer layout and the view it slides in, and who hears the taps.
     */
    public void setUp(DrawerLayout drawerLayout, View drawerContainer, DrawerItemListener listener) {
        this.drawerLayout = drawerLayout;
        this.drawerContainer = drawerContainer;
        this.itemClickListener = listener;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // the host has to be a DrawerActivity and implement DrawerEventsCallback
        DrawerActivity caller = (DrawerActivity) activity;
        // The DrawerActivity cast sits outside this try, so a host of another type fails with a
        // plain ClassCastException. Only a DrawerActivity lacking DrawerEventsCallback gets the
        // RuntimeException that names its class.
        try {
            DrawerEventsCallback callback = (DrawerEventsCallback) activity;
        } catch (ClassCastException ce) {
            throw new RuntimeException(activity.getClass().getSimpleName() + " must implement DrawerEventsCallback");
        }
    }

    /**
     * An interface with no methods; its only use in this class is the type check in onAttach.
     */
    public interface DrawerEventsCallback {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerLabels = getActivity().getResources().getStringArray(R.array.nav_drawer_labels);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerList = layout.findViewById(R.id.drawerList);
        TextView tvUserName=layout.findViewById(R.id.tv_username);

        drawerAdapter=new DrawerAdapter(getActivity(),getDrawerItems());
        drawerList.setAdapter(drawerAdapter);
        drawerList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The reported position is the RecyclerView position of the tapped row, which indexes the
        // list from getDrawerItems.
        drawerList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), drawerList, new DrawerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // itemClickListener and drawerLayout are set by setUp, which the host must call
                // before the first tap lands.
                itemClickListener.onItemSelected(view,position);
                drawerLayout.closeDrawer(drawerContainer);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        return layout;
    }

    /**
     * Turns raw touches into item callbacks without consuming them. Every event is fed to a
     * GestureDetector and false is always returned, so the list still scrolls and rows still get
     * their touches.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private DrawerClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final DrawerClickListener listener) {
            clickListener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        listener.onItemLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The row under the finger is looked up for every event, but onItemClick fires only
            // when the detector flags the event as a completed single tap.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onItemClick(child, rv.getChildPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowInterceptTouchEvent) {
        }

    }

    public interface DrawerClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}

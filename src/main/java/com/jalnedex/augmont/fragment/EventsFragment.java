/*
 * Hosts the events screen: a TabLayout and ViewPager built from the event_array titles, with an
 * add-event button shown only on tab index 1. The view is inflated once and kept in rootView, so
 * returning to the fragment reuses the same pager and tabs. When the afterEventAdded preference is
 * set, onResume swaps in a new instance, which opens on tab 0 and clears the flags. Event lists
 * reach this fragment through onEventsLoaded and are handed to every child page.
 */
package com.jalnedex.augmont.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.AddEventActivity;
import com.jalnedex.augmont.activity.MainActivity;
import com.jalnedex.augmont.model.events.EventListDetail;
import com.jalnedex.augmont.utils.AppPreferences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.adapter.RefreshablePagerAdapter;
import app.view.contract.EventListListener;

import java.util.List;

public class EventsFragment extends Fragment implements UpcomingEventsFragment.OnEventListLoaded {

    public static final String TAG = EventsFragment.class.getSimpleName();
    private View rootView;
    private String[] tabTitles;
    FloatingActionButton fab;
    TextView fabText, addEventText;
    private AppPreferences appPreferences;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RefreshablePagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives the view lifecycle, so the inflate and setup steps run only on the
        // first call, and later calls return the same view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_events, container, false);
            appPreferences = new AppPreferences(getActivity());

            bindViews();
            setupTabs();
            setupViewPager();
        }

        return rootView;
    }

    private void bindViews() {
        fabText = rootView.findViewById(R.id.fab_text);
        addEventText = rootView.findViewById(R.id.add_event);
        fab = rootView.findViewById(R.id.fab);
        viewPager = rootView.findViewById(R.id.events_viewPager);
        tabLayout = rootView.findViewById(R.id.events_tabs);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddEventActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setupTabs() {
        tabTitles = getResources().getStringArray(R.array.event_array);

        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitles[i]);
            tabLayout.addTab(tab);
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
                viewPager.setCurrentItem(tab.getPosition(), true);

                // Only the second tab (index 1) shows the fab and its two labels. Every other tab
                // hides all three with GONE, so they take no layout space.
                if (tab.getPosition() == 1) {
                    fabText.setVisibility(View.VISIBLE);
                    addEventText.setVisibility(View.VISIBLE);
                    fab.setVisibility(View.VISIBLE);
                } else {
                    fabText.setVisibility(View.GONE);
                    addEventText.setVisibility(View.GONE);
                    fab.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupViewPager() {
        pagerAdapter = new RefreshablePagerAdapter(getChildFragmentManager(), tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the tab count keeps every page alive, so the child fragment
        // manager holds all of them when onEventsLoaded walks its list.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setupWithViewPager(viewPager);

        // The previous instance's onResume sets the upcoming-fragment flag. This sends the new
        // instance to tab 0 once and clears both flags, so the new instance's own onResume does
        // not reload again. Without the flag the pager opens on tab 1.
        if (appPreferences.isAfterEventUpcomingFragment()) {
            appPreferences.setAfterEventAdded(false);
            appPreferences.setAfterEventUpcomingFragment(false);
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }

        viewPager.getAdapter().notifyDataSetChanged();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    @Override
    public void onResume() {
        // This check runs before super.onResume(). When an event was just added, it marks the
        // upcoming flag and asks MainActivity to load a fresh EventsFragment, passing 130 and true
        // as given, so the pager and tabs are built anew.
        if (appPreferences.isAfterEventAdded()) {
            appPreferences.setAfterEventUpcomingFragment(true);
            EventsFragment fragment = new EventsFragment();
            ((MainActivity) getActivity()).loadFragment(fragment, 130, null, true);
        }

        super.onResume();
    }

    @Override
    public void onEventsLoaded(List<EventListDetail> eventListDetail) {

        // A list can arrive after the fragment is detached; the child fragment manager is then
        // left untouched.
        if (!isAdded()) {
            return;
        }

        // Pass event list to the pre-loaded pager fragments
        for (int j = 0; j < getChildFragmentManager().getFragments().size(); j++) {
            getChildFragmentManager().getFragments().get(j);
            // Each child fragment is cast to EventListListener, so every page in the child manager
            // must implement it or the cast throws. Null entries are skipped.
            EventListListener fragment = (EventListListener) getChildFragmentManager().getFragments().get(j);
            if (null != fragment) {
                fragment.onEventsLoaded(eventListDetail);
            }
        }
        for (int k=0;k<eventListDetail.size();k++){
            Log.d(TAG, "onEventSelection: EventDate" + eventListDetail.get(k).biUserEventsDate);
        }
    }
}

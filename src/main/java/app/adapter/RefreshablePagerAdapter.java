/*
 * Two-tab pager whose page count and titles come from the titles array. Position 0 creates an
 * UpcomingEventsFragment and position 1 an OverallEventsFragment, and any other position gets null
 * from getItem. getItemPosition is used as a hook: each time the pager asks for a page's position,
 * for example after notifyDataSetChanged, an OverallEventsFragment is refreshed. The position
 * answer itself is left to the base class.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedex.augmont.fragment.OverallEventsFragment;
import com.jalnedex.augmont.fragment.UpcomingEventsFragment;

public class RefreshablePagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public RefreshablePagerAdapter(FragmentManager fm, String[] items) {
        super(fm);
        titles = items;
    }

    @Override
    public int getItemPosition(Object object) {
        // Only the OverallEventsFragment page is refreshed; tab 0 holds an UpcomingEventsFragment.
        OverallEventsFragment fragment = object instanceof OverallEventsFragment ? (OverallEventsFragment) object : null;
        if (fragment != null) {
            fragment.refresh();
        }
        // The base PagerAdapter returns POSITION_UNCHANGED, so the pager keeps the refreshed
        // fragment instance instead of recreating it.
        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new UpcomingEventsFragment();
            case 1:
                return new OverallEventsFragment();


            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


}

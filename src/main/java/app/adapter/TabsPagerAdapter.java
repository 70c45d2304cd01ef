/*
 * Supplies the fragments for a tabbed pager, one per title. All fragments are built in the
 * constructor: the tab at specialIndex gets a PassbookListFragment, and every other position gets
 * a PassbookTabFragment made from its index and title. instantiateItem writes back the fragment
 * the pager actually attaches, so getItem and getFragment return that instance.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalnedex.augmont.fragment.PassbookListFragment;
import com.jalnedex.augmont.fragment.PassbookTabFragment;

import java.text.SimpleDateFormat;

public class TabsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private String[] titles;
    private Fragment[] fragments;
    /**
     * With fewer than seven titles no position reaches index 6, so every tab becomes a
     * PassbookTabFragment.
     */
    private int specialIndex = 6;

    private static final SimpleDateFormat parseFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public TabsPagerAdapter(Context context, FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        createFragments(titles);
    }


    private void createFragments(String[] titles) {
        fragments = new Fragment[titles.length];

        for (int i = 0; i < fragments.length; i++) {
            if (i == specialIndex) {
                fragments[i] = new PassbookListFragment();
            } else {
                fragments[i] = PassbookTabFragment.newInstance(i, titles[i]);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter may reuse a fragment the FragmentManager already holds instead of
        // calling getItem, so the array is updated to point at the live fragment.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    public Fragment getFragment(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}

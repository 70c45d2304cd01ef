/*
 * Two-tab pager for selling: position 0 creates a GoldSellFragment, position 1 a
 * SilverSellFragment, and titles come from the array given at construction. instantiateItem and
 * destroyItem are overridden to keep a SparseArray of the fragments currently attached, keyed by
 * page position. Positions beyond 1 get null from getItem.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedex.augmont.fragment.GoldSellFragment;
import com.jalnedex.augmont.fragment.SilverSellFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;

    /**
     * Holds a page's fragment only between instantiateItem and destroyItem for that position. It
     * is package-private, so other classes in app.adapter can read it.
     */
    SparseArray<Fragment> fragments = new SparseArray<>();

    public TabPagerAdapter(FragmentManager fm, String[] items) {
        super(fm);
        titles = items;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {

            case 0:
                return new GoldSellFragment();

            case 1:
                return new SilverSellFragment();

            default:
                return null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base method may return a fragment the FragmentManager already holds instead of
        // calling getItem, so the instance actually returned is the one stored.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the base class detaches the fragment, so the array never
        // maps a position to a fragment being destroyed.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

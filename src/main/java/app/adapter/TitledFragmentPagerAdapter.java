/*
 * Supplies a pager of quick-buy fragments: position 0 builds a new gold fragment and position 1 a
 * silver one, while the titles array sets the page count and tab labels. FragmentPagerAdapter
 * calls getItem only when it holds no fragment for that position yet.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalnedex.augmont.fragment.GoldQuickBuyFragment;
import com.jalnedex.augmont.fragment.SilverQuickBuyFragment;

public class TitledFragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private String[] titles;

    public TitledFragmentPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new GoldQuickBuyFragment();
                break;
            case 1:
                fragment = new SilverQuickBuyFragment();
                break;

        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

/*
 * Pages RedeemListingFragment instances over product lists held in a map. The page count is the
 * number of map keys, but page 0 always reads the "gold_list" entry and every other page reads
 * "silver_list". Each list is filtered to products whose jewelry type equals jewelryType, unless
 * jewelryType is "Select All". instantiateItem and destroyItem keep fragments as a
 * position-to-fragment record of the pages currently alive.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalnedex.augmont.fragment.RedeemListingFragment;
import com.jalnedex.augmont.model.Products.Product;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
    public class ListingPagerAdapter extends FragmentStatePagerAdapter  {
    SparseArray<Fragment> fragments = new SparseArray<>();
    Object[] keys;
    Map<String, List<Product>> jewelryMap;
    Map<String, List<Product>> pageItemsByMetal = new HashMap<>();
    public final static String TAG = "i";
    String jewelryType;


    public ListingPagerAdapter(FragmentManager fragmentManager, Map<String, List<Product>> jewelryMap, String jewelryType) {
        super(fragmentManager);
        this.jewelryMap = jewelryMap;
        this.jewelryType = jewelryType;
        // toArray copies the key set, so the page count is fixed at construction even if the map
        // changes later.
        keys = jewelryMap.keySet().toArray();
        Log.d(TAG, "ListingViewPagerAdapter: "+ Arrays.toString(keys));
    }

    @Override
    public int getCount() {
        return keys.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Clearing removes map entries only. Each filtered page gets a new ArrayList, so a list
        // already handed to a fragment is not emptied.
        pageItemsByMetal.clear();
        if(0==position){
            // jewelryType must be non-null. "Select All" hands over the whole map list unfiltered.
            if(jewelryType.equals("Select All")){
                return RedeemListingFragment.newInstance(position, jewelryMap.get("gold_list") );
            }else {
                // Fills a fresh list for the gold page on each call of getItem for page 0.
                pageItemsByMetal.put("METALGOLD", new ArrayList<Product>());

                // The match is exact and case-sensitive. For example, with gold products typed
                // Ring, Chain, Ring and jewelryType Ring, the page gets the first and third
                // products.
                for(int i=0; i<jewelryMap.get("gold_list").size();i++){
                    if(jewelryMap.get("gold_list").get(i).getJewelryType().equals(jewelryType)){
                        pageItemsByMetal.get("METALGOLD").add(jewelryMap.get("gold_list").get(i));
                    }
                }
                return RedeemListingFragment.newInstance(position,pageItemsByMetal.get("METALGOLD"));
            }
        }else{
            // Any position other than 0 lands here, so with three keys both page 1 and page 2 show
            // the silver list.
            if(jewelryType.equals("Select All")){
                return RedeemListingFragment.newInstance(position, jewelryMap.get("silver_list") );
            }else {
                // Fills a fresh list for the silver page on each call.
                pageItemsByMetal.put("METALSILVER", new ArrayList<Product>());

                for(int i=0; i<jewelryMap.get("silver_list").size();i++){
                    if(jewelryMap.get("silver_list").get(i).getJewelryType().equals(jewelryType)){
                        pageItemsByMetal.get("METALSILVER").add(jewelryMap.get("silver_list").get(i));
                    }
                }
                return RedeemListingFragment.newInstance(position,pageItemsByMetal.get("METALSILVER"));
            }
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // super.instantiateItem may return a fragment restored from saved state without calling
        // getItem, so the record is filled here rather than in getItem.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

}

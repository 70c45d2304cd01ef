/*
 * Shows one page of redeemable products in a two-column grid, and shows a text in its place when
 * the list is null or empty. The product list arrives through newInstance both as a field and in
 * the arguments Bundle, and onCreateView falls back to the Bundle copy. Tapping a grid item opens
 * the product detail screen for that item's entity id, and the floating button opens the cart in a
 * child container. Each of these steps logs a screen event through one Bundle shared by the whole
 * fragment.
 */
package com.jalnedex.augmont.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.ProductDetailActivity;
import com.jalnedex.augmont.helper.RecyclerItemClickListener;
import com.jalnedex.augmont.model.Products.Product;
import com.jalnedex.augmont.utils.AnalyticsLogger;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.Serializable;
import java.util.List;

import app.adapter.RedeemProductAdapter;

/** One grid page of redeemable products, handed in by newInstance. */
public class RedeemListingFragment extends BaseCallbackFragment implements View.OnClickListener {

    /**
     * Cached inflated view; setup and the first screen event happen only while this is null.
     */
    private View rootView;

    // Views
    private RecyclerView recyclerView;
    private TextView emptyText;
    private FloatingActionButton cartFab;

    // Models & temps
    private GridLayoutManager layoutManager;
    private RedeemProductAdapter productAdapter;

    /**
     * The same list the adapter shows, so a grid position indexes it directly in
     * openProductDetail.
     */
    List<Product> products ;

    /**
     * Created in onCreateView with the screen name and class; later events reuse it and overwrite
     * PARAM_NEXT_SCREEN, so each event carries the latest next-screen value.
     */
    private Bundle trackingBundle;

    /** Open product detail screen for the specified position */
    private void openProductDetail(int position) {
        trackingBundle.putString(AnalyticsLogger.PARAM_NEXT_SCREEN, "ProductDetailActivity");
        AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_SCREEN, trackingBundle);

        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        Bundle extras = new Bundle();
        // The position comes from the touch listener and lies within products, because the adapter
        // is built from this same list.
        String productId = products.get(position).getEntityId();
        extras.putString("product_id", productId);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /** Binds all the views from the inflated view */
    private void bindViews() {
        recyclerView = rootView.findViewById(R.id.rv_redeem_listing);
        emptyText = rootView.findViewById(R.id.tvNoMetal);
        cartFab = rootView.findViewById(R.id.fl_ac_button);
    }

    /** Display the products in the Recycler view */
    private void showProducts() {
        // A null list and an empty list both show the empty text.
        if (products != null && products.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);

            // Set the adapter
            if (productAdapter == null) {
                trackingBundle.putString(AnalyticsLogger.PARAM_NEXT_SCREEN, "RedeemListingadapter");
                AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_SCREEN, trackingBundle);
                productAdapter = new RedeemProductAdapter(getActivity(), 1, products);
                recyclerView.setAdapter(productAdapter);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /** Set item click listener on recycler view */
    private void setupItemClicks() {
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                openProductDetail(position);
            }

        }));
    }

    /** Setup the click listener */
    private void setupFabClick() {
        cartFab.setOnClickListener(this);
    }

    /** Prepare the recycler view for scrolling */
    private void setupLayoutManager() {
        // Two columns per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
    }

    /** Display the Cart Screen */
    private void openCart() {
        CartFragment cartFragment = new CartFragment();
        androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The cart replaces whatever is in container_body_cart inside this fragment's view, with
        // "140" as both the tag and the back stack name, so pressing back returns to the grid.
        transaction.replace(R.id.container_body_cart, cartFragment, String.valueOf(140));
        transaction.addToBackStack(String.valueOf(140));
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_ac_button:
                trackingBundle.putString(AnalyticsLogger.PARAM_NEXT_SCREEN, "CartFragment");
                AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_SCREEN, trackingBundle);
                openCart();
                break;
        }
    }


    public static RedeemListingFragment newInstance(int page, List<Product> products) {
        // The list must be a Serializable List implementation, since it is cast for the Bundle;
        // the page number is stored under "position" beside it.
        Bundle args = new Bundle();
        args.putInt("position", page);
        RedeemListingFragment fragmentFirst = new RedeemListingFragment();
        // The list also goes through the arguments Bundle, so a fragment the system recreates
        // gets it back in onCreateView.
        fragmentFirst.products = products;
        args.putSerializable("products", (Serializable) products);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        // An instance built through newInstance already has the field; one recreated by the system
        // has it null and reads the Bundle copy.
        if (products == null) {
            products = (List<Product>) getArguments().getSerializable("products");
        }
        if (rootView == null) {
            trackingBundle = new Bundle();
            trackingBundle.putString(AnalyticsLogger.PARAM_SCREEN_NAME, "ReqDel_ListingTabFragment");
            trackingBundle.putString(AnalyticsLogger.PARAM_SCREEN_CLASS, "ReqDel_ListingTabFragment");
            AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_SCREEN, trackingBundle);

            rootView = inflater.inflate(R.layout.fragment_listing_tab, container, false);
            bindViews();

            setupFabClick();

            setupLayoutManager();

            // showProducts needs the views bound and the layout manager set, so it runs after
            // both.
            showProducts();

            setupItemClicks();

        }
        return rootView;
    }



}

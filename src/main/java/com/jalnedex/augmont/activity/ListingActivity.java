/*
 * Shows a product catalogue split into gold and silver tabs, with a jewellery-type filter and the
 * wallet balance in a custom toolbar. onCreate starts fetchProducts, and its listener passes the
 * server JSON to setProductList. setProductList splits products by metal into productMap, collects
 * the distinct types in jewelryTypes, then calls setupViewPager and setupTabs. The filter dialog
 * reports the chosen type back through onMessage, which recounts the matches for each metal and
 * rebuilds the pager and tabs from the same productMap. extrasBundle is created once in onCreate
 * and reused by every analytics event, so keys added earlier are sent again with later events.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.JewelryTypeDialog;
import com.jalnedex.augmont.fragment.VaultDialogFragment;
import com.jalnedex.augmont.model.Products.Product;
import com.jalnedex.augmont.model.Products.ProductData;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AnalyticsLogger;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import api.TradingApiClient;
import api.response.TextHolder;
import app.adapter.ListingPagerAdapter;
import app.adapter.RadioListAdapter;
import app.view.contract.MessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ListingActivity extends HeaderActivity implements View.OnClickListener,MessageListener {

    public static final String TAG=ListingActivity.class.getSimpleName();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView switchViewIcon;
    private String[] tabTitles;
    private ListingPagerAdapter pagerAdapter;
    /**
     * Once products load, this holds the keys "gold_list" and "silver_list". It starts empty, so
     * onMessage returns early until then.
     */
    private Map<String, List<Product>> productMap=new HashMap<>();
    /**
     * Distinct jewellery types in first-seen order, plus the "Select All" entry added in onCreate.
     * The list is passed whole to the filter dialog and is never cleared, so a later load only
     * appends types not already present.
     */
    private ArrayList<String> jewelryTypes= new ArrayList<String>();
    private Wallet wallet;
    private Gson gson;
    private Toolbar listingToolbar;
    private View toolbarView;
    private TextView titleView;
    private RelativeLayout walletContainer;
    private TextView walletAmountView;
    LinearLayout switchViewContainer,tabBarContainer;
    private Bundle extrasBundle;
    private String fromScreen;

    /*method to display a dialog to select jewellery type
     */
    private void showFilterDialog() {
        // The dialog receives the whole list under "valuesArray", including "Select All".
        // onMessage treats that text as no filter.
        Bundle bundle=new Bundle();
        bundle.putStringArrayList("valuesArray", jewelryTypes);
        JewelryTypeDialog dialogFragment=new JewelryTypeDialog();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "Dialog Fragment");
    }

    /*
     this method will display the products in respective tabs called gold,silver
     */

    private void setProductList(String result){
        // Hides the progress shown by fetchProducts first, so it goes away even when result is
        // null or empty and nothing else happens.
        hideProgress();

        if(result!=null&&!result.isEmpty()){
            try {
                JSONObject jsonObject=new JSONObject(result);

                // A "products" value that is present but empty is treated like a missing one and
                // falls through to the message toast.
                if(jsonObject.has("products")&&!jsonObject.getString("products").isEmpty()){
                    // Gson parses the whole response again into ProductData; the JSONObject only
                    // served the check above. gson is created in loadWalletAmount during onCreate,
                    // so that must happen before a response arrives.
                    ProductData productData =gson.fromJson(jsonObject.toString(), ProductData.class);
                    Map<String,List<Product>> products=new HashMap<String,List<Product>>();
                    products.put("gold_list",new ArrayList<Product>());
                    products.put("silver_list",new ArrayList<Product>());

                    // Any metal other than "Gold" (in any case) goes into silver_list. Example:
                    // Gold/Ring, Silver/Ring and Gold/Chain give gold_list 2 and silver_list 1,
                    // and append Ring and Chain to jewelryTypes if they are new.
                    for (int i = 0; i<productData.getProducts().size();i++){
                        if(productData.getProducts().get(i).getJewelry_metal().equalsIgnoreCase("Gold")){
                            products.get("gold_list").add(productData.getProducts().get(i));
                            if (!jewelryTypes.contains(productData.getProducts().get(i).getJewelryType())){
                                jewelryTypes.add(productData.getProducts().get(i).getJewelryType());
                            }
                        }else {
                            products.get("silver_list").add(productData.getProducts().get(i));
                            if (!jewelryTypes.contains(productData.getProducts().get(i).getJewelryType())){
                                jewelryTypes.add(productData.getProducts().get(i).getJewelryType());
                            }
                        }
                    }
                    this.productMap=products;
                    // Both keys are always put above, so a metal with no products still shows its
                    // tab with a count of zero.
                    if (productMap.size()>0){
                        int goldProductSize = productMap.get("gold_list").size();
                        int silverProductSize = productMap.get("silver_list").size();
                        setupViewPager(productMap,"Select All");  //this method will take care of displaying products in gold ,silver tabs for all jewellery types at a time as soon as the  page is opened
                        // Resets the static selection shared by RadioListAdapter to position 0, so
                        // the dialog matches the "Select All" view set up just above.
                        RadioListAdapter.checkedPosition = 0;
                        setupTabs(goldProductSize,silverProductSize);
                        switchViewContainer.setVisibility(View.VISIBLE);
                        tabBarContainer.setVisibility(View.VISIBLE);
                    }else {
                        switchViewContainer.setVisibility(View.GONE);
                        tabBarContainer.setVisibility(View.GONE);
                    }
                }else{
                    // If "message" is also missing, getString throws JSONException, and the catch
                    // below shows the generic retry toast instead.
                    showToast(this, jsonObject.getString("message"));
                    hideProgress();
                }
            } catch (Exception e) {
                Log.e(TAG, "setProductList: ",e);
                showToast(this, getString(R.string.try_again));
                hideProgress();
            }

        }
    }

    private void navigateBack() {
        onBackPressed();
    }

    private void fetchProducts() {
        // Without network, only a toast is shown; setProductList never runs, so the tabs stay as
        // laid out.
        if (AppUtils.requireNetwork(ListingActivity.this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient tradingApiClient = new TradingApiClient(this);
            // The response and any error both arrive through the listener set next.
            tradingApiClient.products(getLoggedInObject());
           /* Its a callback even when products are received or error is received.       */
            tradingApiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder result) {
                    Log.d(TAG, "onSuccess: " + result.getText().toString());
                    setProductList(result.getText().toString());
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    // On error only the progress is hidden. productMap stays empty, so onMessage
                    // ignores filter choices.
                    hideProgress();
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }


    private void bindViews() {
        viewPager = findViewById(R.id.listing_viewPager);
        tabLayout = findViewById(R.id.listing_tabs);
        switchViewIcon= findViewById(R.id.iv_switch_view);
        switchViewContainer= findViewById(R.id.ll_switch_view);
        tabBarContainer = findViewById(R.id.ll_listing_tab_bar);
    }
    private void setClickListeners(){
        switchViewIcon.setOnClickListener(this);
        walletContainer.setOnClickListener(this);
    }

    /**
     * Reads the wallet JSON saved in preferences and shows its amount in the toolbar. It also
     * creates the gson that setProductList later uses.
     */
    private void loadWalletAmount() {
        AppPreferences appPreferences = new AppPreferences(this);
        String wallet = appPreferences.getWalletData();
        gson = new Gson();
        this.wallet = gson.fromJson(wallet, Wallet.class);
        float amount = 0.0f;
        //Falls back to zero when the wallet amount can't be read.
        try {
            amount = this.wallet.getAmount().floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        walletAmountView.setText(AppUtils.formatCurrency(amount, false));

    }

    private void showWalletInfo() {
        VaultDialogFragment vaultDialogFragment = new VaultDialogFragment();
        vaultDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    //we are getting the data which was selected in the dialog for each category
    @Override
    public void onMessage(String message) {
        // Until products have loaded, productMap is empty and a choice from the dialog is ignored.
        if(productMap==null||productMap.size()==0)
            return;
        int goldCount = 0,silverCount = 0;
         // Example: for message "Ring", gold [Ring, Chain, Ring] and silver [Ring] give tabs
         // Gold(2) and Silver(1). "Select All" uses the full list sizes.
         if (message.equalsIgnoreCase("Select All")){  //checking if user has selected All
             goldCount = productMap.get("gold_list").size();
             silverCount = productMap.get("silver_list").size();
         }else { //filtering the values based on the jewellery type
             for (int i =0;i<productMap.get("gold_list").size();i++){
                  if (productMap.get("gold_list").get(i).getJewelryType().equals(message))goldCount++;
             }
             for (int i =0;i<productMap.get("silver_list").size();i++){
                 if (productMap.get("silver_list").get(i).getJewelryType().equals(message))silverCount++;
             }
         }
       // The pager gets the full map plus the chosen type, and ListingPagerAdapter does the
       // filtering of shown items. The counts above only label the tabs.
       setupViewPager(productMap,message);
        setupTabs(goldCount,silverCount);
    }

    @Override
    public void onBackPressed() {
        // If the activity was started with extras but without "from", fromScreen is null and is
        // treated like any other screen.
        if(getIntent().getExtras()!=null) {
            fromScreen = getIntent().getExtras().getString("from");
            // Putting the constant first keeps a null fromScreen from throwing.
            if (TransactionSuccessActivity.TAG.equals(fromScreen)){
                extrasBundle.putString(AnalyticsLogger.KEY_RETURN_SCREEN,"MainActivity");
                AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_NAME, extrasBundle);

                //it means he came from successpage pressed back,he needs to go to Mainactivity with out showing lisiting page again
                Intent in =new Intent(ListingActivity.this,MainActivity.class);
                // NEW_TASK with CLEAR_TASK empties the current task before MainActivity starts, so
                // back from there does not return here. super.onBackPressed is not called on this
                // path.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
            }else{
                extrasBundle.putString(AnalyticsLogger.KEY_CURRENT_SCREEN,"ListingActivity");
                AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_NAME, extrasBundle);

                super.onBackPressed();
            }

        }else{
            extrasBundle.putString(AnalyticsLogger.KEY_CURRENT_SCREEN,"ListingActivity");
            AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_NAME, extrasBundle);

            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // HeaderActivity's own click handling runs first, then the two ids handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_switch_view:

                showFilterDialog();


                break;
            case R.id.rl_wallet:
                showWalletInfo();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (android.os.Build.VERSION.SDK_INT > 9) {
            // On API levels above 9, disk and network calls on this thread pass StrictMode without
            // any penalty.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing);

        // Must exist before anything logs with it: setupViewPager, setupTabs and onBackPressed all
        // add keys to this same bundle.
        extrasBundle=new Bundle();
        extrasBundle.putString(AnalyticsLogger.KEY_LOG_TAG,"ReqDel_ListingActivity");
        extrasBundle.putString(AnalyticsLogger.KEY_LOG_MESSAGE,"ReqDel_ListingActivity started");
        AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_NAME, extrasBundle);

        AppPreferences preferences = new AppPreferences(this);
        // The request starts before bindViews, but setProductList uses viewPager, tabLayout and
        // the containers. Those views must therefore be bound by the time the response is
        // delivered.
        fetchProducts();
        setupCustomActionBar();
        bindViews();
        // This string is the no-filter value that onMessage and setProductList compare against.
        jewelryTypes.add("Select All");
        // walletContainer comes from setupCustomActionBar, so that call must come before this one.
        setClickListeners();
    }

    /*I am creating custom action bar using toolbar
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void setupCustomActionBar() {
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);
        // Zeroing both insets lets the custom view start at the toolbar's edge.
        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);
        LayoutInflater inflater = LayoutInflater.from(this);
        toolbarView = inflater.inflate(R.layout.payment_toolbar_layout, null);
        titleView = toolbarView.findViewById(R.id.tv_title);
        titleView.setText("Delivery");
        walletContainer = toolbarView.findViewById(R.id.rl_wallet);
        walletAmountView = toolbarView.findViewById(R.id.tv_my_vault_total);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);

            // The navigation arrow goes through navigateBack, and so through the same
            // onBackPressed branching as the hardware key.
            listingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateBack();
                }
            });
        }
        // Runs after walletAmountView is found above, which the method writes into.
        loadWalletAmount();
    }

    /*we are setting the tabs for both gold and silver
     the texts are displayed in a custom design to the tab bar */

    private void setupTabs(int goldCount,int silverCount) {

        extrasBundle.putString(AnalyticsLogger.KEY_TABS_SETUP,"of ListingActivity");
        AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_NAME, extrasBundle);

        // setupWithViewPager creates one tab per adapter page. getTabAt(i) below relies on there
        // being at least as many pages as tabTitles entries.
        this.tabLayout.setupWithViewPager(viewPager);

        for(int i=0; i < tabTitles.length; i++) {

            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.listing_tab_layout, null);
            TextView titleText = view.findViewById(R.id.tv_tab_title);
            TextView subTitleText = view.findViewById(R.id.tv_tab_sub_title);
            // Only the title "Gold" (in any case) gets goldCount; every other title gets
            // silverCount.
            if (tabTitles[i].equalsIgnoreCase("Gold")){
                titleText.setText(tabTitles[i] + "("+goldCount+")");
            }else {
                titleText.setText(tabTitles[i] + "("+silverCount+")");
            }
            // The subtitle repeats the plain title without the count.
            subTitleText.setText(tabTitles[i]);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);

            this.tabLayout.getTabAt(i).setCustomView(view);
        }
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    //we are setting the viewpager for the listing tabs
    private void setupViewPager(Map<String, List<Product>> productsMap,String selectedType) {

        extrasBundle.putString(AnalyticsLogger.KEY_VIEWPAGER_SETUP,"of ListingActivity");
        AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_NAME, extrasBundle);

        // Tab titles come from the listing_array resource, and their order decides which index is
        // the gold tab.
        this.tabTitles = getResources().getStringArray(R.array.listing_array);
        // A new adapter is built on every call, so each filter change recreates the pages from
        // productsMap with the new selectedType.
        this.pagerAdapter = new ListingPagerAdapter(getSupportFragmentManager(), productsMap,selectedType);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Keeping every page alive means switching tabs does not recreate the other metal's page.
        this.viewPager.setOffscreenPageLimit(this.tabTitles.length);

        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }
}

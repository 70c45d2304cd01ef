/*
 * Shows one SIP plan in two tabs, a transaction history and the plan details, and loads that
 * plan's trades from the server. onCreate reads the plan from the launching intent and builds the
 * pager so the plan-details fragment receives it. It then sets up the toolbar and tabs, and last
 * posts a request keyed by the plan's id. A successful reply is parsed into a Usp object: its
 * trade list goes to the history tab, and its summed amount and metal total go to the plan-details
 * tab. The gson field is created by whichever of loadWallet or handleResponse runs first.
 */
package com.jalnedex.augmont.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.PlanDetailsFragment;
import com.jalnedex.augmont.fragment.TransactionHistoryFragment;
import com.jalnedex.augmont.model.Usp;
import com.jalnedex.augmont.model.Uspdetail;
import com.jalnedex.augmont.model.siplist.SiplistItem;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.android.material.tabs.TabLayout;

import app.adapter.TabPagerAdapter2;
import api.TradingApiClient;
import api.response.TextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPlanDetailsActivity extends HeaderActivity{


    private Toolbar listingToolbar;
    private View toolbarView;
    private TextView titleText;
    private RelativeLayout walletLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TransactionHistoryFragment transactionFragment;
    private SiplistItem sipItem;
    private String from;
    private PlanDetailsFragment planFragment;
    private Usp usp;
    private AppPreferences prefs;
    private com.google.gson.Gson gson;
    private Wallet wallet;

    /**
     * Re-reads the wallet JSON saved in preferences on every call and parses it with a new Gson
     * instance; wallet can end up null when nothing usable is stored, and then nothing is logged.
     */
    private void loadWallet() {
        String walletJson = prefs.getWalletData();
        gson = new com.google.gson.Gson();
        wallet = gson.fromJson(walletJson, Wallet.class);
        if (this.wallet != null) {
            Log.d("WALLET_INFO", wallet.toString());
        }
    }

    /**
     * Null or empty replies are ignored. A reply whose "success" field is the string "true" is
     * mapped whole onto Usp. Any other reply shows its "message" as a toast. Every exception,
     * including malformed JSON or a missing "message", is only logged, so the tabs keep whatever
     * they showed before.
     */
    private void handleResponse(String responseString) {
        if (responseString!= null && !responseString.isEmpty()) {
            Log.e("HeaderActivity", " Respone from the server for transactions " + responseString);
            try {
                JSONObject object = new JSONObject(responseString);
                if(object.has("success") && object.getString("success").equals("true")){
                    if(gson == null){
                        gson = new com.google.gson.Gson();
                    }
                   usp = gson.fromJson(object.toString(),Usp.class);
                    // Both tabs are updated only when the history fragment exists, which
                    // setupViewPager ensures once onCreate has run.
                    if(usp !=null && transactionFragment != null){
                        transactionFragment.updatePlans(usp.getUspdetails());
                        computeTotals(usp);
                    }
                }else {
                    showToast(this,object.getString("message"));
                }
            } catch (Exception e) {
                Log.e("HeaderActivity","setResponse: ",e);
            }
        }
    }

    /**
     * Starts from the logged-in request object built by HeaderActivity and adds the plan's id as
     * "application_id". If the put fails, the object is returned without that key. sipItem must
     * already be set by readIntentExtras.
     */
    private JSONObject createTransactionJson() {
        JSONObject json = getLoggedInObject();
        try {
            json.put("application_id", sipItem.getBiSipDetailsId());
        } catch (JSONException e) {
            Log.e("HeaderActivity","createTransactionJson: ",e);
        }
        return json;
    }

    private void fetchPlanDetails() {
        // The loading dialog is shown before the network check, so the offline branch hides it
        // before showing its message.
        showMessage(getString(R.string.msg_loading));
        if (AppUtils.requireNetwork(this)) {
            TradingApiClient apiClient = new TradingApiClient(this);
            apiClient.genericCall(createTransactionJson(), "https://www.northmint.example/apiv3/uspdetails",1);
            // Both callbacks close the loading dialog opened at the start, so it disappears on
            // success and on error alike; a result is handled before the dialog closes.
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder output) {
                    handleResponse(output.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String message) {
                    Log.e("HeaderActivity", message);
                    hideProgress();
                }
            });
        } else {
            hideProgress();
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * The launching intent must carry extras. The plan under "SIPPLAN" is later handed to the plan
     * tab and used as the request id, so this must run before initViews; "from" is passed on to
     * the plan tab too.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        sipItem = extras.getParcelable("SIPPLAN");
        extras.getParcelableArrayList("ArrylistSipItem");
        from = extras.getString("from");
    }

    /**
     * setupViewPager creates both fragments, so this runs after readIntentExtras and before
     * setupTabs, which binds the tabs to this pager.
     */
    private void initViews() {
        tabLayout = findViewById(R.id.title_tab);
        viewPager = findViewById(R.id.pager);
        setupViewPager(viewPager);
    }

    /**
     * setupWithViewPager builds one tab per page of the pager's adapter, so the adapter set in
     * setupViewPager must already be in place.
     */
    private void setupTabs() {
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Finishes directly; the up button (via onSupportNavigateUp) and the back icon in onClick also
     * end the screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Order matters: extras, then views and fragments, then toolbar, then tabs, then the network
     * request; each step uses fields set by an earlier one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_plan_details);
        prefs = new AppPreferences(this);
        readIntentExtras();
        initViews();
        setupCustomActionBar();
        setupTabs();
        fetchPlanDetails();
    }

    /**
     * Replaces the toolbar title with an inflated custom view whose wallet area is hidden; zeroed
     * insets let the custom view span the full toolbar width.
     */
    @Override
    protected void setupCustomActionBar() {
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);
        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);
        toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);

        titleText = toolbarView.findViewById(R.id.tv_title);
        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        walletLayout.setVisibility(View.GONE);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
        }

        titleText.setText(R.string.txt_my_plans);
    }

    /**
     * Sends the plan's cycle date, investment amount and trade date to the SIP payment screen
     * under bracketed keys, with "from" set to "HeaderActivity"; does nothing when no plan was
     * received.
     */
    public void openSipPayment(){
        if(sipItem!=null){
            Intent intent = new Intent(this,SIPPaymentActivity.class);
            intent.putExtra("SipDetails[bi_sip_cycle_date]",sipItem.getBiSipCycleDate());
            intent.putExtra("SipDetails[bi_sip_investment_amount]",sipItem.getBiSipInvestmentAmount());
            intent.putExtra("SipDetails[bi_sip_trade_date]",sipItem.getBiSipCycleTradeDate());
            intent.putExtra("from", "HeaderActivity");
            startActivity(intent);
        }
    }

    // Sums the invested amount and the metal quantity over all trades of the plan.
    private void computeTotals(Usp usp){
        Double totalAmount = 0.0;
        Double totalGm = 0.0;
        // Null or blank units and amounts are skipped rather than counted. Example: amounts "500",
        // "250.5" and "" give totalAmount 750.5. A non-numeric value throws NumberFormatException,
        // which handleResponse's catch logs, leaving the plan tab without totals.
        for(Uspdetail usd:usp.getUspdetails()){
            String amount = usd.getBiSchemeTradeAmount();
            String uniits = usd.getBiSchemeTradeNoOfUnits();
            if(uniits != null &&!"".equalsIgnoreCase(uniits)){
                Float metalUnit = Float.parseFloat(uniits);
                // Each trade's units are multiplied by the factor AppUtils.getMetalRateValue
                // returns for that trade's unit field before being summed.
                totalGm += metalUnit * AppUtils.getMetalRateValue(usd.getBiSchemeTradeUnit());
            }
            if(amount!=null && !"".equalsIgnoreCase(amount)) {
                Double mAmount = Double.parseDouble(amount);
                totalAmount += mAmount;
            }
        }
        // planFragment exists only after setupViewPager, so totals reach the tab only once
        // onCreate has run.
        if(planFragment!=null){
            planFragment.setTotals(totalAmount,totalGm);
        }
    }

    /**
     * Hides the given view when the stored wallet amount is at least the plan's investment amount.
     * Example: wallet 1000 with amount "500" gives 500 ≥ 0, so the view is hidden; with "1500" the
     * difference is -500 and visibility is left unchanged. A stored wallet and a received plan are
     * both required.
     */
    public void hideIfBalanceCovers(TextView view) {
        loadWallet();
        if ((wallet.getAmount().floatValue() - Float.parseFloat(sipItem.getBiSipInvestmentAmount())) >= 0) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Pages are added in order: transaction history first, plan details second. The plan fragment
     * receives sipItem and from before it is added. Both fragments are kept in fields so server
     * replies can push data into them later.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter2 adapter = new TabPagerAdapter2(getSupportFragmentManager());
        planFragment = new PlanDetailsFragment();
        planFragment.setItem(sipItem,from);
        transactionFragment = new TransactionHistoryFragment();
        adapter.addFragment(transactionFragment, "Transaction History");
        adapter.addFragment(planFragment, "Plan Details");
        viewPager.setAdapter(adapter);
    }
}

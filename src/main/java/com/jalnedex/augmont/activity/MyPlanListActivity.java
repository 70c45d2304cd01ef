/*
 * Lists the user's SIP plans, or shows an empty view with a button to start a new one. onCreate
 * sets up the toolbar, which also fills the wallet total from preferences and creates the shared
 * Gson. It then reads the launch extras and requests the plan list using stored credentials. A
 * successful reply is parsed into Sip and shown in the RecyclerView, unless a "sip_id" extra
 * matches the first plan; in that case that plan's details screen opens and this one finishes.
 * Returning with RESULT_OK for request codes 100 or 102 reloads the list.
 */
package com.jalnedex.augmont.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.VaultDialogFragment;
import com.jalnedex.augmont.model.siplist.Sip;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;

import app.adapter.PlanListAdapter;
import api.TradingApiClient;
import api.response.TextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPlanListActivity extends HeaderActivity implements View.OnClickListener {

    /**
     * Also used as the vault dialog's fragment tag and as the "from" value startNewSip sends to
     * MainActivity.
     */
    public static final String TAG = MyPlanListActivity.class.getSimpleName();
    private Toolbar listingToolbar;
    private View toolbarView;
    private TextView titleText;
    private RelativeLayout walletLayout;
    private TextView walletTotalText;
    private RecyclerView recyclerView;
    private String from;
    /**
     * True only when "from" equals SIPDetailActivity.TAG; it makes the back icon open MainActivity
     * instead of going back.
     */
    private boolean fromMain;
    private Sip sip;
    private LinearLayout noSipView;
    private TextView startNewSipButton;
    private PlanListAdapter adapter;
    private com.google.gson.Gson gson;

    private Wallet wallet;
    /**
     * Set only when the intent has a "sip_id" extra; while it is non-null, each successful reply
     * is checked for a redirect to the details screen.
     */
    String sipId;

    /**
     * Requires sip to be set. The adapter is created and attached once; later calls swap its items
     * through setItems, so the RecyclerView keeps the same adapter. A null or empty list switches
     * to the empty view instead.
     */
    private void showPlans(){

        if (sip.getSiplist() != null && sip.getSiplist().size() !=0){
            recyclerView.setVisibility(View.VISIBLE);
            noSipView.setVisibility(View.GONE);

            if(adapter == null){
                adapter = new PlanListAdapter(this, sip.getSiplist(), from);
                recyclerView.setAdapter(adapter);
            }else
                adapter.setItems(sip.getSiplist());
        }

        else {
            recyclerView.setVisibility(View.GONE);
            noSipView.setVisibility(View.VISIBLE);
        }

    }

    private void setListeners() {
        startNewSipButton.setOnClickListener(this);
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Any failure reading the amount, such as a null wallet when nothing is stored, falls back to
     * 0, so the toolbar shows a formatted zero. This also assigns gson, which handleSipResponse
     * relies on, so it must run before a reply arrives.
     */
    private void loadWalletTotal() {
        AppPreferences appPreference = new AppPreferences(this);
        String walletJson = appPreference.getWalletData();

        gson = new com.google.gson.Gson();

        wallet = gson.fromJson(walletJson, Wallet.class);

        float amount;
        try {
            amount= this.wallet.getAmount().floatValue();
        } catch (Exception e) {
            e.printStackTrace();
            amount = 0;
        }
        walletTotalText.setText(AppUtils.formatCurrency(amount, false));
    }

    private void openWalletDialog() {
        new VaultDialogFragment().show(getSupportFragmentManager(), TAG);
    }

    /**
     * A non-null sipId that matches the first plan returns before showPlans; otherwise the list
     * is shown.
     */
    private void handleSipResponse(String result){
        // Null or empty replies are ignored; a reply whose "success" is not "true" shows its
        // "message" as a toast.
        if(result != null && !result.isEmpty()) {
            try {
                JSONObject object = new JSONObject(result);
                if(object.has("success") && object.getString("success").equals("true")){
                    // gson here is the instance loadWalletTotal created during
                    // setupCustomActionBar in onCreate.
                    sip = gson.fromJson(result,Sip.class);
                    Log.d("SIPDATA",sip.toString());

                    if(sipId!=null){
                        // Only the first plan is compared. Example: sipId "A2" with plans [A1, A2]
                        // does not match, so the full list is shown.
                        if(sip.getSiplist().size()>0) {
                            if (sip.getSiplist().get(0).getBiSipApplicationNo().equals(sipId)) {
                                Log.d("SIPDATA", sip.getSiplist().get(0).getBiSipApplicationNo() + "matched");
                                Intent intent = new Intent(this, MyPlanDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("SIPPLAN", sip.getSiplist().get(0));
                                intent.putExtras(bundle);
                                startActivity(intent);
                                // Finishing after starting the details screen means back from
                                // there skips this list.
                                finish();
                                return;
                            }
                        }
                    }
                    showPlans();
                }else {
                    showToast(this,object.getString("message"));
                }
            } catch (JSONException e) {
                Log.e(TAG,"setResponse: ",e);
            }
        }
    }

    /**
     * Builds the request body from credentials stored in preferences, under header-style keys,
     * reading each value through a new AppPreferences instance. Returns null if any put fails.
     */
    private JSONObject createSipListJson() {
            try {
                JSONObject object = new JSONObject();
                object.put("HTTP_X_ARMSTYB78HF_USERNAME", new AppPreferences(this).getUsername());
                object.put("HTTP_X_ARMSTYB78HF_PASSWORD", new AppPreferences(this).getPassword());
                object.put("HTTP_X_ARMSTYB78HF_CALLER_APP", "Northmint");
                object.put("HTTP_X_ARMSTYB78HF_TOKEN", new AppPreferences(this).getToken());
                object.put("HTTP_X_ARMSTYB78HF_ACCOUNT_ID", new AppPreferences(this).getAccountId());
                object.put("HTTP_X_ARMSTYB78HF_USER_ID", new AppPreferences(this).getUserId());
                return object;
            } catch (JSONException e) {
                Log.e(TAG,"createSIPListObject: ",e);
                return null;
            }
    }

    /**
     * Must run before readIntentExtras, which decides fromMain from this value.
     */
    private void readFrom() {
        from = getIntent().getStringExtra("from");
    }

    /**
     * sipId is assigned only when its key is present, so otherwise it stays null and the redirect
     * check is skipped. Intents without extras leave both sipId and fromMain unchanged.
     */
    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            getIntent().getExtras().getString("from");
            if(getIntent().getExtras().containsKey("sip_id")){
                sipId= getIntent().getExtras().getString("sip_id");
            }
        }
        if (from != null && from.equals(SIPDetailActivity.TAG)) {
            fromMain = true;
        }
    }

    /**
     * The loading dialog is shown before the network check. The offline branch closes it and shows
     * a toast. Both callbacks close it after handling.
     */
    private void fetchSipList(){
        showMessage("Loading....");
        if (AppUtils.requireNetwork(this)) {
            TradingApiClient apiClient = new TradingApiClient(this);
            apiClient.sipList(createSipListJson());
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder output) {
                    handleSipResponse(output.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                }
            });
        } else {
            hideProgress();
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Must run before setListeners and before any reply reaches showPlans, both of which use these
     * views.
     */
    private void findViews() {
        recyclerView = findViewById(R.id.rv_my_plan);
        noSipView = findViewById(R.id.no_sip_view);
        startNewSipButton = findViewById(R.id.start_new_sip);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Request codes 100 and 102 both reload the list, but only with RESULT_OK; other codes and
     * results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if(resultCode==RESULT_OK){
                    fetchSipList();
                }
                break;
            case 102:
                if(resultCode==RESULT_OK){
                    fetchSipList();
                }
                break;
        }
    }

    /**
     * super.onClick runs first so HeaderActivity's own handling applies as well. When fromMain is
     * set, back opens MainActivity with NEW_TASK and CLEAR_TOP, which removes activities above an
     * existing MainActivity in the task; otherwise normal back handling runs.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                if (fromMain) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.rl_wallet:
                openWalletDialog();
                break;
            case R.id.start_new_sip:
                startNewSip();
        }
    }

    /**
     * Order matters: the toolbar (wallet total and gson) comes first, then from, views, listeners
     * and layout manager, then extras (which need from), and finally the request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_plan_list);
        setupCustomActionBar();
        readFrom();
        findViews();
        setListeners();
        setupRecycler();
        readIntentExtras();
        fetchSipList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The wallet area is made clickable to open the vault dialog, and its total is filled
     * immediately from stored preferences.
     */
    @Override
    protected void setupCustomActionBar() {
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);
        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);
        toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);

        titleText = toolbarView.findViewById(R.id.tv_title);
        walletTotalText = toolbarView.findViewById(R.id.tv_my_vault_total);
        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        walletLayout.setOnClickListener(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
        }

        titleText.setText(getString(R.string.txt_my_plans));
        loadWalletTotal();
    }

    /**
     * Opens MainActivity with this screen's TAG as "from"; this activity is not finished and stays
     * on the back stack.
     */
    public void startNewSip(){
        Intent intent = new Intent(this,MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from",MyPlanListActivity.TAG);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

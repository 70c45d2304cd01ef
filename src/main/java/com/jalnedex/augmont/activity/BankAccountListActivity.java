/*
 * Shows the signed-in user's saved bank account in a list and, when opened with sale extras, sends
 * a sell request that credits that bank. onResume fetches the account through TradingApiClient
 * unless the add prompt has already been shown. handleBankAccountResponse parses the reply with
 * Gson: it either sends the user to the add screen when the account number is empty, or stores the
 * completion flag and refreshes the adapter. The transfer button builds a request from the
 * launching intent's extras and, on success, forwards the same extras to
 * TransactionSuccessActivity. onActivityResult refetches after the edit and add screens return.
 * onCreate must run before any response is handled, because setupCustomActionBar →
 * showWalletAmount is what assigns gson.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.VaultDialogFragment;
import com.jalnedex.augmont.model.bankaccount.BankAccount;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;

import api.TradingApiClient;
import api.response.TextHolder;
import app.adapter.BankAccountAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class BankAccountListActivity extends HeaderActivity implements View.OnClickListener {
    public static final String TAG = BankAccountListActivity.class.getSimpleName();
    private RecyclerView addressList;
    private TextView transferButton;
    private View toolbarView;
    private TextView titleText, walletAmountText;
    private RelativeLayout walletLayout;
    private Toolbar listingToolbar;
    private BankAccountAdapter adapter;
    private BankAccount bankAccount;
    private com.google.gson.Gson gson;
    private Wallet wallet;
    /**
     * Set true the first time an empty account sends the user to the add screen. While it is true,
     * onResume skips fetching and a further empty response finishes the activity instead of
     * prompting again. For example, if the user returns from the add screen without saving,
     * onActivityResult refetches, the account number is still empty, and the list closes.
     */
    private boolean addPromptShown = false;
    /**
     * Closes the dialog only when the positive button is pressed. It is used for failed transfers,
     * so the user stays on the list and can try again.
     */
    DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            if (which == DialogInterface.BUTTON_POSITIVE)
            {
                dialog.dismiss();

            }
        }
    };


    private void findViews() {
        addressList = findViewById(R.id.rv_address);
        transferButton = findViewById(R.id.btn_transfer_now);
    }

    /**
     * Creates the adapter on the first successful load. Later loads swap the account into the same
     * adapter and call notifyDataSetChanged, so the RecyclerView keeps one adapter instance.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new BankAccountAdapter(this, bankAccount);
            addressList.setAdapter(adapter);
        } else {
            adapter.setAccount(bankAccount);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Persists the completion flag from the latest successfully parsed account. Only the non-empty
     * account path calls this.
     */
    private void saveBankDetails() {
        new AppPreferences(this).setBiUserBankDetailsComplete(bankAccount.getBiUserBankDetailsComplete());
    }

    private void setTransferButtonListener() {
        transferButton.setOnClickListener(this);
    }

    private void setupLayoutManager() {
        addressList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Reads the cached wallet JSON from preferences and shows its amount in the toolbar. If the
     * wallet or its amount is null, the exception is caught and 0 is shown. The gson created here
     * is reused by handleBankAccountResponse.
     */
    private void showWalletAmount() {
        AppPreferences preferences = new AppPreferences(this);
        String walletJSON = preferences.getWalletData();
        gson = new com.google.gson.Gson();
        wallet = gson.fromJson(walletJSON, Wallet.class);

        float amount = 0f;
        try {
            amount = wallet.getAmount().floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        walletAmountText.setText(AppUtils.formatCurrency(amount, false));
    }


    /**
     * Passes every extra this screen received (the sale details) on to the success screen. This is
     * reached only through the transfer button, which onCreate hides when there are no extras.
     */
    private void openTransactionSuccess() {
        Intent intent = new Intent(this, TransactionSuccessActivity.class);
        Bundle args = getIntent().getExtras();
        intent.putExtras(args);
        startActivity(intent);
    }

    private void showWalletInfo() {
        new VaultDialogFragment().show(getSupportFragmentManager(), TAG);
    }

    /**
     * A reply counts as success only when its "success" value, read as a string, equals "true". On
     * any other value the server's "message" is toasted. A reply that is not valid JSON, or has no
     * "message", lands in the catch and shows the generic fetch error. A null or empty reply does
     * nothing.
     */
    private void handleBankAccountResponse(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                JSONObject resObj = new JSONObject(response);
                if (resObj.has("success") && resObj.getString("success").equals("true")) {

                     bankAccount = gson.fromJson(response,
                            BankAccount.class);

                    // An empty account number means no account is saved. The first time, this
                    // shows a toast and opens the add screen; the second time, it closes this
                    // screen. A non-empty number stores the flag and refreshes the list.
                    if("".equalsIgnoreCase(bankAccount.getBiUserBankAcno())){
                        if(addPromptShown==false) {
                            addPromptShown=true;
                            showToast(this, getString(R.string.no_bank_details_found));
                            openAddBankDetail();
                        }else{
                            finish();
                        }
                    }
                    else {
                        saveBankDetails();
                        refreshAdapter();
                    }
                } else {
                    showToast(this , resObj.getString("message"));
                }
            }
        } catch (JSONException e) {
            showToast(this, getString(R.string.error_while_fectching_bank_info));
            Log.e(TAG, "setResponse: " , e);
        }
    }

    /**
     * A successful sell opens the success screen. A refusal shows the server message in a dialog
     * whose OK only dismisses it. Unparsable JSON is only logged, so the user sees nothing beyond
     * the progress being hidden.
     */
    private void handleTransferResponse(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                JSONObject resObj = new JSONObject(response);
                if (resObj.has("success") && resObj.getString("success").equals("true")) {

                    openTransactionSuccess();
                }else{
                    showConfirmDialog(resObj.getString("message"),"OK","CANCEL",dismissListener,
                            null,true);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "setResponse: " , e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 354 is the edit screen and 564 is the add screen. The edit screen refetches only when it
        // reports RESULT_OK; the add screen always refetches.
        if ((requestCode == 354 && resultCode == RESULT_OK)
                || requestCode == 564) {
            fetchBankAccount();
        }
    }

    /**
     * Starts the add screen with an empty bundle, so it receives no account and treats the form as
     * new. Request code 564 makes onActivityResult refetch whatever result comes back.
     */
    private void openAddBankDetail() {
        Intent intent = new Intent(this, AddBankDetailActivity.class);
        Bundle args = new Bundle();
        intent.putExtras(args);
        startActivityForResult(intent, 564);
    }

    /**
     * Starts from the logged-in base object and adds the sale fields taken from the launching
     * extras, so it needs those extras to be present. Bundle.getDouble yields 0 when
     * "metal_multiplier" is absent, which gives 0 lots. On a JSONException it returns null, and
     * that null is passed to webTradingSell as it is.
     */
    private JSONObject buildTransferRequest() {
        JSONObject transfer = getLoggedInObject();
        Bundle extras = getIntent().getExtras();


            try {
                transfer.put("type_sell", extras.getString("metal_type"));
                Double sel_quantity=Double.parseDouble(extras.getString("sel_quantity"));
                String sel_amount=extras.getString("sel_amount");
                Double multiplier=extras.getDouble("metal_multiplier");
                // The lots sent equal quantity times the metal multiplier, for example 2.5 × 1 =
                // 2.5, and are sent as a string.
                Double lots=sel_quantity*multiplier;
                transfer.put("lots", lots.toString());
                transfer.put("credit_type", "bank");
                transfer.put("lock_price",extras.getString("lock_price"));
                Log.d(TAG, transfer.toString());
            } catch (JSONException e) {
                Log.e(TAG, "createAddBankAccountObject: ", e);
                return null;
            }

        return transfer;
    }


    private void onTransferClick() {
        submitTransfer();
    }

    /**
     * Without a network, this only shows a toast. Otherwise it shows the loading message, sends
     * the fetch, and attaches a listener. A result is parsed by handleBankAccountResponse, and an
     * error message shows the generic saved-bank error; both paths hide the progress.
     */
    private void fetchBankAccount() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient api = new TradingApiClient(this);
            api.fetchBankDetails(getLoggedInObject());
            api.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder textHolder) {
                    Log.d(TAG, textHolder.toString());
                    handleBankAccountResponse(textHolder.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    showToast(BankAccountListActivity.this, getString(R.string.error_fetching_savedbank_detail));
                    hideProgress();
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Sends the sell request built from the extras. Successful results go to
     * handleTransferResponse. Error messages are parsed as JSON here; any parse failure is
     * swallowed, so the progress is still hidden below.
     */
    private void submitTransfer() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient api = new TradingApiClient(this);
            api.webTradingSell(buildTransferRequest());
            api.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder textHolder) {
                    Log.d(TAG, textHolder.toString());
                    handleTransferResponse(textHolder.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String message) {
                    JSONObject resObj = null;
                    try{
                        resObj = new JSONObject(message);
                        Log.e(TAG, "onError: " + message);

                    // Only an error body whose "success" is the string "false" produces a dialog,
                    // and its button closes the activity. Any other error body shows nothing.
                    if (resObj.has("success") && resObj.getString("success").equals("false")) {
                        showConfirmDialog(resObj.getString("message"),"OK","CANCEL",new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                finish();
                            }
                        },
                                null,true);
                    }
                    }catch(Exception e){}

                    hideProgress();

                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }


    /**
     * Passes the click to HeaderActivity first, then handles the transfer button and the wallet
     * area inflated into the toolbar.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_transfer_now:
                onTransferClick();
                break;
            case R.id.rl_wallet:
                showWalletInfo();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_account_list);

        // The toolbar is built before anything else because it also assigns gson through
        // showWalletAmount, which later responses depend on.
        setupCustomActionBar();
        findViews();
        // Only a sale opens the list with its extras; opened from the bank details there is nothing to transfer.
        if (getIntent().getExtras() == null) {
            transferButton.setVisibility(View.GONE);
        }
        setTransferButtonListener();
        setupLayoutManager();

    }

    @Override
    public void onResume() {
        super.onResume();
        // After the add screen returns, onActivityResult runs before onResume and already
        // refetches. This check prevents a second, duplicate fetch.
        if(addPromptShown==false) {
            fetchBankAccount();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void setupCustomActionBar() {
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);
        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);
        LayoutInflater inflator = LayoutInflater.from(this);
        toolbarView = inflator.inflate(
                R.layout.payment_toolbar_layout, null);

        titleText = toolbarView.findViewById(R.id.tv_title);
        walletAmountText = toolbarView.findViewById(R.id.tv_my_vault_total);

        walletLayout = toolbarView.findViewById(R.id.rl_wallet);

        walletLayout.setOnClickListener(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
            listingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        }
        titleText.setText(getString(R.string.txt_bank_account_details));
        showWalletAmount();
    }


    /**
     * Opens the edit screen with the current account and expects result
     * code 354.
     */
    public void openEditBankAccount() {
        Intent intent = new Intent(this, EditBankAccountActivity.class);
        Bundle args = new Bundle();
        // Serialized under "bank_detail", which EditBankAccountActivity reads to prefill its
        // fields and to treat the form as an edit.
        args.putSerializable("bank_detail", bankAccount);
        intent.putExtras(args);
        startActivityForResult(intent, 354);
    }
}

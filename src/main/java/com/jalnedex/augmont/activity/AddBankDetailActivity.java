/*
 * Collects a bank account for the logged-in user and saves it remotely. onCreate sets up a toolbar
 * that shows the wallet balance read from preferences, binds the form, fills the beneficiary name
 * from the stored first name and locks it, and asks the parent BankListActivity for bank names,
 * which come back through showBankList into the autocomplete field. Pressing proceed validates the
 * form and posts the fields through TradingApiClient. On a successful reply it fetches the saved
 * bank details, and a successful fetch closes the screen with RESULT_OK. Back navigation also
 * returns RESULT_OK with the launching intent.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import api.TradingApiClient;
import api.response.TextHolder;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.VaultDialogFragment;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankDetailActivity extends BankListActivity implements View.OnClickListener {

    public static final String TAG = AddBankDetailActivity.class.getSimpleName();
    /**
     * Created in onCreate only after setupCustomActionBar and bindViews, so code that runs before
     * that point must not use it.
     */
    public AppPreferences prefManager;
    private Toolbar listingToolbar;
    private TextView titleView;
    private View toolbarView;
    private EditText accountNumberEdit;
    private EditText ifscCodeEdit;
    private EditText beneficiaryNameEdit;
    AutoCompleteTextView bankNameEdit;
    private TextView proceedButton;
    private RelativeLayout walletLayout;
    private TextView walletBalanceView;
    /**
     * Filled by loadWalletBalance from the wallet JSON kept in preferences; wallet is null when
     * nothing is stored.
     */
    private Gson gson;
    private Wallet wallet;

    /**
     * Returns the launching intent itself as the result data, so the caller gets RESULT_OK with
     * whatever extras it sent.
     */
    private void finishWithResult() {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * The request goes out before the listener is set. On failure an error message is shown and
     * the screen stays open.
     */
    private void uploadBankDetails() {
        // requireNetwork gates the call; when it returns false, only the no-internet toast appears
        // and nothing is sent.
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient tradingApiClient = new TradingApiClient(this);
            // buildBankObject returns null if a field could not be added, and that value is passed
            // on as is.
            tradingApiClient.editBankDetails(buildBankObject());
            tradingApiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder value) {
                    Log.d(TAG, value.toString());
                    // A successful upload leads from handleUploadResponse to fetchBankDetails, so
                    // the screen closes only after the follow-up fetch also succeeds.
                    handleUploadResponse(value.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    showToast(AddBankDetailActivity.this, getString(R.string.bank_detail_upload_error));
                    hideProgress();
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Sends only the logged-in user object. Its reply decides in handleFetchResponse whether the
     * screen closes. It is called after a successful upload.
     */
    private void fetchBankDetails() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient tradingApiClient = new TradingApiClient(this);
            tradingApiClient.fetchBankDetails(getLoggedInObject());
            tradingApiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder value) {
                    Log.d(TAG, value.toString());
                    handleFetchResponse(value.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    showToast(AddBankDetailActivity.this, getString(R.string.error_while_fectching_savedbankdetail));
                    hideProgress();
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    private void bindViews() {
        accountNumberEdit = findViewById(R.id.et_account_number);
        ifscCodeEdit = findViewById(R.id.et_ifsc_code);
        beneficiaryNameEdit = findViewById(R.id.et_beneficiary_name);
        proceedButton = findViewById(R.id.btn_proceed_now);
        CheckBox isPrimaryBox = findViewById(R.id.cb_default);
        bankNameEdit = findViewById(R.id.autocomplete_bank_name);
        // A threshold of 1 makes bank name suggestions appear after the first typed character.
        bankNameEdit.setThreshold(1);
    }

    /**
     * Checks the fields in screen order and stops at the first failure, marking and focusing that
     * field, so only one error shows at a time. clearErrors first removes marks left by an earlier
     * attempt.
     */
    private boolean validateInputs() {
        clearErrors();
        if (bankNameEdit.getText().toString().trim().isEmpty()) {
            bankNameEdit.setError(getString(R.string.validation_msg_bank_name));
            bankNameEdit.requestFocus();
            return false;
        } else if (accountNumberEdit.getText().toString().trim().isEmpty()) {
            accountNumberEdit.setError(getString(R.string.validation_msg_bank_account_number));
            accountNumberEdit.requestFocus();
            return false;
        } else if (ifscCodeEdit.getText().toString().trim().isEmpty()) {
            ifscCodeEdit.setError(getString(R.string.validation_msg_ifsc_code));
            ifscCodeEdit.requestFocus();
            return false;
        } else if (ifscCodeEdit.getText().toString().trim().length() < 11) {
            ifscCodeEdit.setError(getString(R.string.hint_enter_valid_ifsc_code));
            ifscCodeEdit.requestFocus();
            return false;
        } else if (beneficiaryNameEdit.getText().toString().trim().isEmpty()) {
            showToast(this, getString(R.string.validation_msg_beneficiary_name));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Needs prefManager to be set first. The stored first name becomes the beneficiary, and
     * disableEditing stops the user from changing it.
     */
    private void prefillBeneficiaryName() {
        String userNameFromPref = prefManager.getFirstName();
        beneficiaryNameEdit.setText(userNameFromPref);
        disableEditing(beneficiaryNameEdit);
    }

    private void setListeners() {
        proceedButton.setOnClickListener(this);
    }

    /**
     * Reads the wallet JSON with its own AppPreferences instance, since it runs from
     * setupCustomActionBar before onCreate assigns prefManager. When no wallet or amount can be
     * read, the exception is caught and 0 is formatted instead. walletBalanceView must already be
     * found in the toolbar view.
     */
    private void loadWalletBalance() {
        String walletStr = new AppPreferences(this).getWalletData();
        gson = new Gson();
        wallet = gson.fromJson(walletStr, Wallet.class);
        float walletAmount = 0f;
        try {
            walletAmount = wallet.getAmount().floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        walletBalanceView.setText(AppUtils.formatCurrency(walletAmount, false));
    }

    private void showWalletDialog() {
        VaultDialogFragment vaultDialogFragment = new VaultDialogFragment();
        vaultDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Null or empty replies are ignored with no message, and the screen stays open. A JSON boolean
     * true also matches, since getString turns it into the text "true" before the comparison.
     */
    private void handleFetchResponse(String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(value);
            if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                finishWithResult();
            } else {
                // A reply without a message key makes getString throw; the catch then shows the
                // generic fetch error.
                showToast(this, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            showToast(this, getString(R.string.error_while_fectching_bank_info));
            e.printStackTrace();
        }
    }

    /**
     * Uses the same parsing rules as handleFetchResponse. On success it shows the server message
     * and fetches the saved details, and that fetch is what closes the screen.
     */
    private void handleUploadResponse(String value) {
        if (value == null || value.isEmpty()) return;
        try {
            JSONObject jsonObject = new JSONObject(value);
            if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                showToast(this, jsonObject.getString("message"));
                fetchBankDetails();
            } else {
                showToast(this, jsonObject.getString("message"));
            }

        } catch (JSONException e) {
            Log.e(TAG, "setResponse: ", e);
            showToast(this, getString(R.string.bank_detail_upload_error));
        }
    }

    private void clearErrors() {
        bankNameEdit.setError(null);
        accountNumberEdit.setError(null);
        ifscCodeEdit.setError(null);
        beneficiaryNameEdit.setError(null);
    }

    /**
     * Adds the four form values to the logged-in object under bracketed UserBankDetails keys. The
     * text is sent as typed, untrimmed, even though validation trims it for its checks. Returns
     * null if a put fails.
     */
    private JSONObject buildBankObject() {
        JSONObject json = getLoggedInObject();
        try {
            json.put("UserBankDetails[bi_user_bank_name]", bankNameEdit.getText().toString());
            json.put("UserBankDetails[bi_user_bank_acno]", accountNumberEdit.getText().toString());
            json.put("UserBankDetails[bi_user_bank_acname]", beneficiaryNameEdit.getText().toString());
            json.put("UserBankDetails[bi_user_bank_ifsc_code]", ifscCodeEdit.getText().toString());
            Log.d(TAG, json.toString());
            return json;
        } catch (JSONException e) {
            Log.e(TAG, "createAddBankAccountObject: ", e);
            return null;
        }
    }

    /**
     * Reports RESULT_OK even when nothing was saved. The toolbar navigation click also routes
     * here.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onClick(View v) {
        // The parent handles the click first. This switch then handles the proceed button and the
        // wallet area registered in setupCustomActionBar.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_proceed_now:
                if (validateInputs()) {
                    uploadBankDetails();
                }
                break;

            case R.id.rl_wallet:
                showWalletDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_detail);
        // Order matters here. setupCustomActionBar finds walletBalanceView before
        // loadWalletBalance uses it, prefManager exists before prefillBeneficiaryName reads it,
        // and bindViews runs before loadBankList can reach showBankList, which uses bankNameEdit.
        setupCustomActionBar();
        bindViews();
        prefManager = new AppPreferences(this);
        prefillBeneficiaryName();
        setListeners();
        loadBankList();
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void setupCustomActionBar() {
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);
        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);
        // Inflated without a parent and installed as the action bar's custom view in place of the
        // default title.
        toolbarView = LayoutInflater.from(this).inflate(R.layout.listing_toolbar_layout, null);
        titleView = toolbarView.findViewById(R.id.tv_title);
        walletBalanceView = toolbarView.findViewById(R.id.tv_my_vault_total);
        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        // Clicks on the wallet area reach onClick, which opens VaultDialogFragment.
        walletLayout.setOnClickListener(this);
        walletLayout.setVisibility(View.VISIBLE);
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
        titleView.setText(getString(R.string.txt_bank_account_details));
        // Runs last, so walletBalanceView is already assigned.
        loadWalletBalance();

    }

    /**
     * Called by the parent with the bank names; the simple list adapter feeds the autocomplete
     * suggestions.
     */
    @Override
    void showBankList(List<String> bankList) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, bankList);
        bankNameEdit.setAdapter(adapter);
    }

    /**
     * Removing the key listener as well as focus and the enabled state stops any typing into the
     * field; grey text marks it as read-only.
     */
    private void disableEditing(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setCursorVisible(false);
        editText.setKeyListener(null);
        editText.setTextColor(Color.GRAY);
    }
}

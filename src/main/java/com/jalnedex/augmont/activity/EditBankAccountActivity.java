/*
 * Collects bank name, account number, IFSC and beneficiary, either to edit a passed BankAccount or
 * to enter one from scratch. BankListActivity supplies the bank names through showBankList, which
 * feeds the name field's autocomplete. onCreate finds the views, builds the toolbar, creates
 * preferences, prefills through loadBankAccount, and then loads the bank list. On proceed,
 * validateInputs checks the fields in order and submitBankAccount posts them through
 * editBankDetails. handleSaveResponse then returns RESULT_OK to the caller, which refetches.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.VaultDialogFragment;
import com.jalnedex.augmont.model.bankaccount.BankAccount;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;

import api.TradingApiClient;
import api.response.TextHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditBankAccountActivity extends BankListActivity implements View.OnClickListener {
    public static final String TAG = EditBankAccountActivity.class.getSimpleName();
    private View toolbarView;
    private TextView titleText, walletAmountText;
    private RelativeLayout walletLayout;
    private Toolbar listingToolbar;

    /**
     * Must exist before loadBankAccount runs, because the new-account path reads the stored first
     * name from it. onCreate creates it just before that call.
     */
    public AppPreferences preferences;
    private AutoCompleteTextView bankNameInput;
    private EditText accountNumberInput,ifscInput,beneficiaryInput;
    private TextView proceedButton;
    private com.google.gson.Gson gson;
    private Wallet wallet;
    private BankAccount bankAccount;

    private void loadBankAccount() {
        // Only a passed account is treated as an edit. The add screen passes an empty bundle, so the
        // lookup returns null.
        if (getIntent().getSerializableExtra("bank_detail") != null) {
            bankAccount = (BankAccount) getIntent().getExtras().getSerializable("bank_detail");
            fillFieldsFromBankAccount();
        }else{
            // With no passed account, the beneficiary defaults to the stored first name and is
            // locked whenever that name is non-empty.
            String firstname=preferences.getFirstName();
            beneficiaryInput.setText(firstname);
            if(!TextUtils.isEmpty(firstname)){
                disableEditing(beneficiaryInput);
            }
        }
    }

    /**
     * Removes focus, enabled state, the cursor and the key listener so the field cannot be typed
     * into, and greys the text. buildBankAccountJson still reads its text through getText, so the
     * locked value is submitted.
     */
    private void disableEditing(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setCursorVisible(false);
        editText.setKeyListener(null);
        editText.setTextColor(Color.GRAY);
    }

    /**
     * Returns the launching intent as result data with RESULT_OK. BankAccountListActivity
     * refetches only for request 354 with RESULT_OK, or for any result of 564.
     */
    private void finishWithResult() {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Without a network, this only shows a toast. Otherwise it posts the form JSON and hands a
     * result to handleSaveResponse. An error message is only logged and the progress hidden, so
     * the form stays open unchanged.
     */
    private void submitBankAccount() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient api = new TradingApiClient(this);
            api.editBankDetails(buildBankAccountJson());
            api.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder textHolder) {
                    Log.d(TAG, textHolder.toString());
                    handleSaveResponse(textHolder.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    private void findViews() {
        bankNameInput = findViewById(R.id.autocomplete_bank_name);
        accountNumberInput = findViewById(R.id.et_account_number);
        ifscInput = findViewById(R.id.et_ifsc_code);
        beneficiaryInput = findViewById(R.id.et_beneficiary_name);
        proceedButton = findViewById(R.id.btn_proceed_now);
        CheckBox cb =findViewById(R.id.cb_default);

        // With a threshold of 1, bank name suggestions appear after a single typed character.
        bankNameInput.setThreshold(1);
    }

    /**
     * Clears old errors, then checks the fields top to bottom and stops at the first failure,
     * putting the error and focus on that field. Lengths are checked after trimming. For example,
     * account "1234567" has length 7 and fails the minimum of 8, and IFSC "ABCD012345" has length
     * 10 and fails the minimum of 11. Only minimum lengths are checked.
     */
    private boolean validateInputs() {
        clearErrors();
        if (bankNameInput.getText().toString().trim().isEmpty()) {
            bankNameInput.setError(getString(R.string.validation_msg_bank_name));
            bankNameInput.requestFocus();
            return false;
        }
        if (accountNumberInput.getText().toString().trim().isEmpty()) {
            accountNumberInput.setError(getString(R.string.validation_msg_bank_account_number));
            accountNumberInput.requestFocus();
            return false;
        }
        if (accountNumberInput.getText().toString().trim().length()<8) {
            accountNumberInput.setError(getString(R.string.validation_msg_bank_account_number_valid));
            accountNumberInput.requestFocus();
            return false;
        }
        if (ifscInput.getText().toString().trim().isEmpty()) {
            ifscInput.setError(getString(R.string.validation_msg_ifsc_code));
            ifscInput.requestFocus();
            return false;
        }
        if (ifscInput.getText().toString().trim().length()<11) {
            ifscInput.setError(getString(R.string.validation_msg_ifsc_code));
            ifscInput.requestFocus();
            return false;
        }

        if (beneficiaryInput.getText().toString().trim().isEmpty()) {
            beneficiaryInput.setError(getString(R.string.validation_msg_beneficiary_name));
            beneficiaryInput.requestFocus();
            return false;
        }
        return true;
    }

    private void fillFieldsFromBankAccount() {
        accountNumberInput.setText(bankAccount.getBiUserBankAcno());
        bankNameInput.setText(bankAccount.getBiUserBankName());
        ifscInput.setText(bankAccount.getBiUserBankIfscCode());
        beneficiaryInput.setText(bankAccount.getBiUserBankAcname());
        if(!TextUtils.isEmpty( bankAccount.getBiUserBankAcname())){
            disableEditing(beneficiaryInput);
        }
    }

    private void setProceedListener() {
        proceedButton.setOnClickListener(this);
    }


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

    private void showWalletInfo() {
        new VaultDialogFragment().show(getSupportFragmentManager(), TAG);
    }

    /**
     * On success, the server message is toasted and the screen finishes with RESULT_OK. On
     * failure, only the message is toasted and the form stays open. A reply that cannot be parsed
     * shows a generic error yet still finishes with RESULT_OK, so the list refetches anyway. A
     * null or empty reply does nothing.
     */
    private void handleSaveResponse(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                JSONObject resObj = new JSONObject(response);
                if (resObj.has("success") && resObj.getString("success").equals("true")) {
                    showToast(this, resObj.getString("message"));
                    finishWithResult();
                } else {
                    showToast(this, resObj.getString("message"));
                }

            }

        } catch (JSONException e) {
            showToast(this, getString(R.string.event_response_error));
            Log.e(TAG, "setResponse: " , e);
            finishWithResult();
        }
    }

    private void clearErrors() {
        bankNameInput.setError(null);
        accountNumberInput.setError(null);
        ifscInput.setError(null);
        beneficiaryInput.setError(null);
    }

    /**
     * Adds the four fields under bracketed form-style keys to the logged-in base object. The raw,
     * untrimmed text is sent even though validation trimmed it. Returns null on a JSONException.
     */
    private JSONObject buildBankAccountJson() {
        JSONObject bankAccount = getLoggedInObject();
        try {
            bankAccount.put("UserBankDetails[bi_user_bank_name]", bankNameInput.getText().toString());
            bankAccount.put("UserBankDetails[bi_user_bank_acno]", accountNumberInput.getText().toString());
            bankAccount.put("UserBankDetails[bi_user_bank_acname]", beneficiaryInput.getText().toString());
            bankAccount.put("UserBankDetails[bi_user_bank_ifsc_code]", ifscInput.getText().toString());
            Log.d(TAG, bankAccount.toString());
        } catch (JSONException e) {
            Log.e(TAG, "CreateAddBankAccount: " , e);
            return null;
        }

        return bankAccount;
    }


    @Override
    public void onClick(View v) {
        // HeaderActivity sees the click first. Proceed submits only after validation passes, and
        // the wallet area opens the vault dialog.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_proceed_now:
                if (validateInputs()) {
                    submitBankAccount();
                }
                break;
            case R.id.rl_wallet:
                showWalletInfo();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bank_account);
        // The views are found before the toolbar and the prefill run, because loadBankAccount and
        // showBankList write into these fields.
        findViews();
        setupCustomActionBar();

        preferences = new AppPreferences(this);
        loadBankAccount();
        setProceedListener();
        loadBankList();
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
            getSupportActionBar().setDisplayShowHomeEnabled(false);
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

    @Override
    void showBankList(List listBanks) {
        ArrayAdapter spinnerArrayAdapter  = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, listBanks);

        bankNameInput.setAdapter(spinnerArrayAdapter);

    }

}

/*
 * Fills the form from the profileDetails answer, except last name and PAN, which come from local
 * preferences. Save checks only name and state. It sends six UserAccount fields plus the session
 * values with updateUserProfile. On success it copies the form, including last name and PAN, into
 * AppPreferences. The "from" extra decides where the user goes next: OtpActivity.TAG starts
 * MainActivity in a fresh task, and any other value simply closes the screen.
 */
package com.jalnedex.augmont.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.profile.ProfileDetail;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;

import api.TradingApiClient;
import api.response.TextHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's profile: loads the details from the server, lets the user edit name, email and
 * address, and saves them with updateUserProfile. Screens that need a name and a state before
 * selling or a SIP, or a first name, last name and PAN before buying, send the user here; a new user comes here from OtpActivity and goes
 * on to MainActivity after saving.
 */
public class ProfileActivity extends HeaderActivity implements View.OnClickListener {

    /**
     * Log tag for this screen.
     */
    public static final String TAG = ProfileActivity.class.getSimpleName();

    private EditText nameInput, lastNameInput, panInput, emailInput, mobileInput, addressInput, cityInput, stateInput, pinCodeInput;
    private TextView saveButton;
    /**
     * Value of the "from" extra; null when the screen opens without extras. It is only compared
     * against OtpActivity.TAG.
     */
    private String fromScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        if (getIntent().getExtras() != null) {
            fromScreen = getIntent().getExtras().getString("from");
        }
        nameInput = findViewById(R.id.et_full_name);
        lastNameInput = findViewById(R.id.et_last_name);
        panInput = findViewById(R.id.et_pan);
        // These two fields are filled from preferences and never by loadProfile, so they show what
        // the last successful save stored.
        lastNameInput.setText(new AppPreferences(this).getLastName());
        panInput.setText(new AppPreferences(this).getPanNumber());
        emailInput = findViewById(R.id.et_email);
        mobileInput = findViewById(R.id.et_mobile);
        addressInput = findViewById(R.id.et_address);
        cityInput = findViewById(R.id.et_city);
        stateInput = findViewById(R.id.et_state);
        pinCodeInput = findViewById(R.id.et_pincode);
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        // The mobile field is display-only, and createProfileObject leaves it out, so it cannot be
        // changed here.
        mobileInput.setEnabled(false);
        setupCustomActionBar();
        // The load starts after every view is bound, because showProfile writes into them.
        loadProfile();
    }

    @Override
    protected void setupCustomActionBar() {
        Toolbar profileToolbar = findViewById(R.id.profile_toolbar);
        setSupportActionBar(profileToolbar);
        profileToolbar.setContentInsetsAbsolute(0, 0);
        View toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);
        TextView titleView = toolbarView.findViewById(R.id.tv_title);
        // The wallet area of the shared toolbar layout is hidden, and no back arrow is set on this
        // toolbar.
        toolbarView.findViewById(R.id.rl_wallet).setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
        }
        titleView.setText(R.string.title_profile);
    }

    @Override
    public void onClick(View view) {
        // HeaderActivity handles the click first.
        super.onClick(view);
        // The keyboard is hidden and the request sent only when validation passes.
        if (view.getId() == R.id.btn_save && validateInputs()) {
            hideKeyboard(view);
            saveProfile();
        }
    }

    private boolean validateInputs() {
        // Input is trimmed, so a name made only of spaces fails. The checks stop at the first
        // empty field, so a name error shows before any state error.
        if (nameInput.getText().toString().trim().isEmpty()) {
            nameInput.setError(getString(R.string.validation_msg_full_name));
            nameInput.requestFocus();
            return false;
        } else if (stateInput.getText().toString().trim().isEmpty()) {
            stateInput.setError(getString(R.string.select_your_state));
            stateInput.requestFocus();
            return false;
        }
        // Email, address, city and pin code may all be empty.
        return true;
    }

    private void loadProfile() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient client = new TradingApiClient(this);
            client.profileDetails(getLoggedInObject());
            client.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder textHolder) {
                    hideProgress();
                    try {
                        showProfile(new Gson().fromJson(textHolder.getText().toString(), ProfileDetail.class));
                    } catch (Exception e) {
                        Log.e(TAG, "loadProfile: ", e);
                    }
                }

                @Override
                public void onMessage(String message) {
                    // On failure the form stays empty apart from last name and PAN, and the user
                    // sees no message.
                    Log.e(TAG, message);
                    hideProgress();
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    private void showProfile(ProfileDetail profile) {
        // Gson gives null for an empty body, which leaves the form unchanged.
        if (profile == null) {
            return;
        }
        nameInput.setText(profile.getBi_user_account_fullname());
        emailInput.setText(profile.getBi_user_email());
        mobileInput.setText(profile.getBi_user_account_mobile());
        addressInput.setText(profile.getBi_user_account_address());
        cityInput.setText(profile.getBi_user_account_city());
        stateInput.setText(profile.getBi_user_account_state());
        pinCodeInput.setText(profile.getBi_user_account_pincode());
        // A new user comes here from the OTP screen, which stores the shop id only for known users.
        new AppPreferences(this).setMagentoAccountId(profile.getBi_user_magento_id());
    }

    private JSONObject createProfileObject() {
        // The form fields are added to the session values from getLoggedInObject, under
        // UserAccount[...] keys.
        JSONObject jsonObject = getLoggedInObject();
        try {
            jsonObject.put("UserAccount[bi_user_account_fullname]", nameInput.getText().toString().trim());
            jsonObject.put("UserAccount[bi_user_email]", emailInput.getText().toString().trim());
            jsonObject.put("UserAccount[bi_user_account_address]", addressInput.getText().toString().trim());
            jsonObject.put("UserAccount[bi_user_account_city]", cityInput.getText().toString().trim());
            jsonObject.put("UserAccount[bi_user_account_state]", stateInput.getText().toString().trim());
            jsonObject.put("UserAccount[bi_user_account_pincode]", pinCodeInput.getText().toString().trim());
            return jsonObject;
        } catch (JSONException e) {
            Log.e(TAG, "createProfileObject: ", e);
            // On a failed put this returns null, and saveProfile passes that on as it is.
            return null;
        }
    }

    private void saveProfile() {
        if (AppUtils.requireNetwork(this)) {
            // Either listener branch hides this message.
            showMessage(getString(R.string.msg_please_wait));
            TradingApiClient client = new TradingApiClient(this);
            client.updateUserProfile(createProfileObject());
            client.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder textHolder) {
                    hideProgress();
                    handleSaveResponse(textHolder.getText().toString());
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                    showToast(ProfileActivity.this, getString(R.string.something_went_wrong_text));
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    private void handleSaveResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Success is compared as the text "true". Anything else keeps the user on the form and
            // shows the server's message.
            if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                AppPreferences preferences = new AppPreferences(this);
                // The full-name field is stored as the first name.
                preferences.setFirstName(nameInput.getText().toString().trim());
                // Last name and PAN are stored only on the device; createProfileObject does not
                // send them.
                preferences.setLastName(lastNameInput.getText().toString().trim());
                preferences.setPanNumber(panInput.getText().toString().trim());
                preferences.setEmail(emailInput.getText().toString().trim());
                preferences.setUserAddress(addressInput.getText().toString().trim());
                preferences.setUserState(stateInput.getText().toString().trim());
                preferences.setPostalId(pinCodeInput.getText().toString().trim());
                // Shows the server message when present, otherwise the update string.
                showToast(this, jsonObject.optString("message", getString(R.string.update)));
                // A new user goes on to the main screen; everyone else returns where they came from.
                if (OtpActivity.TAG.equals(fromScreen)) {
                    Intent intent = new Intent(this, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK drops the existing back stack, so back
                    // from MainActivity does not return to the OTP screen or this form.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                // Runs in both cases. For callers other than the OTP screen, it returns to the
                // screen that opened this one.
                finish();
            } else {
                showToast(this, jsonObject.optString("message", getString(R.string.try_again)));
            }
        } catch (JSONException e) {
            // A non-JSON answer saves nothing locally.
            Log.e(TAG, "handleSaveResponse: ", e);
            showToast(this, getString(R.string.try_again));
        }
    }
}

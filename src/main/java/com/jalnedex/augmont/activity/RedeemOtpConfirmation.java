/*
 * Confirms an offline redemption with a one-time code. onCreate reads the metal, amount, grams,
 * rate, store and block details passed from RedeemActivity, fills the summary views, requests an
 * OTP and starts a five-minute countdown. The OTP view stores the entered code in otp. Pressing
 * the action button while it shows the redeem label sends that code with the stored details, and a
 * success response opens RedeemSuccess. When the countdown ends, the button becomes a refresh
 * action that requests a new OTP and restarts the countdown.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.jalnedex.augmont.utils.OtpView;

import org.json.JSONException;
import org.json.JSONObject;

import api.TradingApiClient;
import api.response.TextHolder;

/**
 * Acts as the OTP view's completion listener and, through setListeners, as the click handler for
 * the action button and the resend text.
 */
public class RedeemOtpConfirmation extends HeaderActivity implements OtpView.OtpCompletionListener {
    public static final String TAG = RedeemOtpConfirmation.class.getSimpleName();

    TextView jewelTypeView, jewelGramsView, jewelAmountView, validationTextView, resendView, countdownView;
    Button actionButton;
    OtpView otpView;

    /**
     * Copied from the launching intent's extras in onCreate. The exception is otp, which stays
     * null until the OTP view reports a completed code.
     */
    String metalType, amount, lockPrice, jewellerId, grams, storeName, jewellerName, otp, blockId, type;
    private Toolbar toolbar;
    private TextView titleView;
    private RelativeLayout walletView;
    private View toolbarView;


    /**
     * The status comes from the server's data object. The amount and names are the values received
     * from RedeemActivity.
     */
    private void openSuccess(String status) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, RedeemSuccess.class);
        bundle.putString("STATUS", status);
        bundle.putString("AMOUNT", amount);
        bundle.putString("JEWELLER_NAME", jewellerName);
        bundle.putString("STORE_NAME", storeName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A success response opens RedeemSuccess with the server's data.status; otherwise the server
     * message is shown. Error messages from onMessage are fed here too, so a non-JSON message ends
     * in the catch, gets logged and shows a generic error.
     */
    private void handleOtpResponse(String response) {
        JSONObject jsonObject = null;
        JSONObject dataObj = null;
        try {
            if (response != null && !response.isEmpty()) {
                Log.d(TAG, response.toString());
                jsonObject = new JSONObject(response);
                // Both conditions are required: status "success" in any letter case, and
                // status_code 200.
                if (jsonObject.optString("status").equalsIgnoreCase("success") && jsonObject.optInt("status_code") == 200) {
                    dataObj = jsonObject.optJSONObject("data");
                    openSuccess(dataObj.optString("status"));

                } else {
                    showToast(this, jsonObject.optString("message"));

                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "setResponse: ", e);
            showToast(this, getString(R.string.something_went_wrong_text));
        }
    }

    /**
     * Any metal key other than "G-Units", compared case-insensitively, is shown and sent as
     * silver.
     */
    private String getMetalName(String metal_type) {
        return metal_type.equalsIgnoreCase("G-Units") ? "Gold" : "Silver";
    }

    /**
     * Submits the entered OTP together with the redemption details built by createOtpObject.
     * Results from onMessage also go through handleOtpResponse, so a JSON error body with a
     * message field is shown as the server sent it.
     */
    private void checkRedeem() {
        Log.d(TAG, "CheckRedeemApi");

        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));

            TradingApiClient apiClient = new TradingApiClient(this);
            apiClient.submitOfflineSell(createOtpObject());
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder result) {
                    Log.d(TAG, "Mira OTP Response  " + result.toString());
                    handleOtpResponse(result.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                    handleOtpResponse(message);
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }


    /**
     * Builds the request body: credentials, token, and account and user ids read from
     * AppPreferences, a fixed caller-app value, and the redemption fields. metal_type is sent as a
     * display name such as "Gold", not the unit key. amount_to_sell is the rupee text as entered
     * on the previous screen. The method returns null only if a put throws JSONException.
     */
    private JSONObject createOtpObject() {
        JSONObject checkRedeemObj = new JSONObject();

        try {
            checkRedeemObj.put("HTTP_X_ARMSTYB78HF_USERNAME", new AppPreferences(this).getHeaderUsername());
            checkRedeemObj.put("HTTP_X_ARMSTYB78HF_PASSWORD", new AppPreferences(this).getHeaderPassword());
            checkRedeemObj.put("HTTP_X_ARMSTYB78HF_TOKEN", new AppPreferences(this).getAccessToken());
            checkRedeemObj.put("HTTP_X_ARMSTYB78HF_ACCOUNT_ID", new AppPreferences(this).getAccountId());
            checkRedeemObj.put("HTTP_X_ARMSTYB78HF_USER_ID", new AppPreferences(this).getUserId());
            checkRedeemObj.put("HTTP_X_ARMSTYB78HF_CALLER_APP", "Orevale");
            checkRedeemObj.put("mobile-platform", "android");
            checkRedeemObj.put("metal_type", getMetalName(metalType));
            checkRedeemObj.put("otp", otp);
            checkRedeemObj.put("jeweller_store_id", jewellerId);
            checkRedeemObj.put("lock_price", lockPrice);
            checkRedeemObj.put("amount_to_sell", amount);
            checkRedeemObj.put("block_id", blockId);
            checkRedeemObj.put("type", type);
            checkRedeemObj.put("mobile-platform", "android");


            return checkRedeemObj;
        } catch (JSONException e) {
            Log.e(TAG, "createOtpObject: ", e);
        }
        return null;
    }

    /**
     * Requests a fresh OTP for the logged-in user. A toast confirms only status "success" with
     * code 200. Other well-formed replies show nothing, and unparsable or failed replies show the
     * generic error.
     */
    private void resendOtp() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient apiClient = new TradingApiClient(this);
            apiClient.generateOtp(getLoggedInObject());
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder result) {
                    hideProgress();
                    Log.d(TAG, result.getText().toString());
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result.getText().toString());
                        if (jsonObject.optString("status").equalsIgnoreCase("success") && jsonObject.optInt("status_code") == 200) {
                            showToast(getApplicationContext(), "OTP send successfully...");

                        }
                    } catch (JSONException e) {

                        e.printStackTrace();
                        showToast(getApplicationContext(), getString(R.string.something_went_wrong_text));
                    }
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                    showToast(getApplicationContext(), getString(R.string.something_went_wrong_text));
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Must run after the extras are read, since grams and amount are concatenated directly into
     * the labels. The phone number from preferences is shown with a +91 prefix inside
     * HTML-formatted text.
     */
    private void initViews() {
        jewelTypeView = findViewById(R.id.tv_jewel_type);
        jewelGramsView = findViewById(R.id.tv_jewel_gms);
        jewelAmountView = findViewById(R.id.tv_jewel_amount);
        validationTextView = findViewById(R.id.tv_validation_text);
        otpView = findViewById(R.id.otpView);
        actionButton = findViewById(R.id.btn_redeem_to_pay);
        resendView = findViewById(R.id.tv_redend_code);
        countdownView = findViewById(R.id.tv_countdown);
        jewelTypeView.setText(getMetalName(metalType));
        jewelGramsView.setText(grams.concat(getString(R.string.txt_gms_without_pullstop)));
        jewelAmountView.setText(getString(R.string.rupee_symbol_with_space).concat(amount));
        validationTextView.setText(Html.fromHtml("Please enter the validation code that sent to your mobile number  " +
                "<font color='#3e4c68' size='14'>+91" + new AppPreferences(this).getPhoneNumber() + "</font>"));

    }

    /**
     * The action button and the resend text share onClick, which switches on the view id.
     */
    private void setListeners() {
        actionButton.setOnClickListener(this);
        otpView.setOtpCompletionListener(this);
        resendView.setOnClickListener(this);
    }

    /**
     * Holds the latest completed code. checkRedeem sends whatever value is stored here when the
     * button is pressed.
     */
    @Override
    public void onOtpEntered(String otp) {
        this.otp = otp;
    }

    /**
     * The action button's label decides its role. While it shows the redeem label it submits the
     * OTP. Once the countdown has relabeled it as refresh, it requests a new OTP, restarts the
     * countdown, restores the label and re-enables the OTP view. The resend text only requests a
     * new OTP and leaves the countdown running.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_redeem_to_pay:
                if (actionButton.getText().toString().equals(getString(R.string.redeem_to_pay))) {
                    checkRedeem();
                } else {
                    resendOtp();
                    // 300000 ms is five minutes, the same span started in onCreate.
                    startCountdown(300000, countdownView);
                    actionButton.setText(getString(R.string.redeem_to_pay));
                    otpView.setEnabled(true);
                }
                break;

            case R.id.tv_redend_code:
                resendOtp();

                break;
        }
    }


    /**
     * The toolbar is set up whether or not extras exist. With extras, every field is read before
     * initViews formats them, and only then is an OTP requested and the countdown started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_otp_confirmation);
        setupCustomActionBar();
        Bundle bundleObject = getIntent().getExtras();
        if (bundleObject != null && !bundleObject.isEmpty()) {
            metalType = bundleObject.getString("METAL_TYPE");
            amount = bundleObject.getString("AMOUNT");
            lockPrice = bundleObject.getString("LOCK_PRICE");
            jewellerId = bundleObject.getString("JEWELLER_ID");
            grams = bundleObject.getString("GMS");
            jewellerName = bundleObject.getString("JEWELLER_NAME");
            storeName = bundleObject.getString("STORE_NAME");
            blockId = bundleObject.getString("BLOCK_ID");
            type = bundleObject.getString("TYPE");
            initViews();
            setListeners();
            resendOtp();
            startCountdown(300000, countdownView);
        }
    }

    /**
     * Replaces the base action bar setup with the payment toolbar layout, hides its wallet
     * section, and titles the screen for offline redemption.
     */
    @Override
    @SuppressLint("RestrictedApi")
    protected void setupCustomActionBar() {
        toolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetsRelative(0, 0);
        toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);
        titleView = toolbarView.findViewById(R.id.tv_title);
        walletView = toolbarView.findViewById(R.id.rl_wallet);
        walletView.setVisibility(View.GONE);
        walletView.setOnClickListener(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        }
        titleView.setText(getString(R.string.txt_offline_redemption));
    }

    /**
     * Ticks once a second and shows the time left as zero-padded minutes and seconds. Example:
     * 125000 ms left gives 125 seconds, shown as 02:05. onFinish shows 00:00, relabels the action
     * button as refresh and disables the OTP view, which moves onClick into its refresh branch.
     */
    private void startCountdown(int countDownTime, final TextView tvCountdown) {
        new CountDownTimer(countDownTime, 1000) {
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                tvCountdown.setText(String.format("This rate is valid for : %s:%s", String.format("%02d", minutes), String.format("%02d", seconds)));
            }

            public void onFinish() {
                tvCountdown.setText(String.format("This rate is valid for : %s:%s", "00", "00"));
                actionButton.setText(getString(R.string.refresh));
                otpView.setEnabled(false);
            }
        }.start();

    }
}

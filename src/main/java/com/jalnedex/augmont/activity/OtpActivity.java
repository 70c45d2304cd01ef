/*
 * Handles the OTP step of login or registration for the mobile number and role passed in by the
 * previous screen. The user enters an OTP and an optional referral code. submitOtp verifies them,
 * and handleOtpResponse parses a successful reply into a LoginModel and stores it. A "new_user"
 * role then goes to ProfileActivity; any other role fetches the profile, stores it too and opens
 * KycActivity or MainActivity. A resend control stays disabled for two minutes after the screen
 * opens and after each resend. The loginModel and profileDetail fields are shared state: the
 * response callbacks fill them and saveUserData reads them.
 */
package com.jalnedex.augmont.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.application.AugmontApplication;
import com.jalnedex.augmont.model.login.LoginModel;
import com.jalnedex.augmont.model.profile.ProfileDetail;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.gson.Gson;

import api.TradingApiClient;
import api.response.TextHolder;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpActivity extends HeaderActivity implements View.OnClickListener {

    public static final String TAG = OtpActivity.class.getSimpleName();

    private LinearLayout otpLayout;
    private EditText otpInput;
    private TextView submitButton, termsTextView;
    private LinearLayout referralCodeLayout;
    private EditText referralCodeInput;
    private TextView resendOtpButton;

    /**
     * Both come from the launching intent's extras. The role decides referral visibility, where a
     * successful OTP leads and which toast is shown.
     */
    private String mobileNumber, userRole;
    private Gson gson;
    /**
     * Set only by a successful OTP reply, and later read by saveUserData and navigateAfterLogin.
     */
    private LoginModel loginModel;
    /**
     * Set only by a successful profile reply; stays null until fetchProfile succeeds.
     */
    private ProfileDetail profileDetail;
    private FrameLayout referralCodeContainer;

    /**
     * Resending reuses the login call with the same mobile number; the reply is only logged and
     * hidden, with no parsing or message to the user.
     */
    private void resendOtpRequest() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient client = new TradingApiClient(this);
            client.login(createLoginObject());
            client.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(final TextHolder textHolder) {
                    Log.d(TAG, textHolder.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String errorMessage) {
                    Log.e(TAG, errorMessage);
                    hideProgress();
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Both a normal reply and an error message are passed to handleOtpResponse, which tries to
     * parse either as JSON.
     */
    private void submitOtp() {
        Log.d(TAG,"dev OTP Api call");
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient client = new TradingApiClient(this);
            client.loginVerifyOtp(createOtpObject());
            client.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(final TextHolder textHolder) {
                    Log.d(TAG,"dev OTP Response  "+textHolder.toString());
                    handleOtpResponse(textHolder.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String errorMessage) {
                    Log.e(TAG, errorMessage);
                    hideProgress();
                    handleOtpResponse(errorMessage);
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Runs only for roles other than "new_user", after the OTP has been accepted. It maps the
     * reply onto ProfileDetail, stores login and profile data together and then navigates.
     */
    private void fetchProfile() {
        Log.d(TAG,"dev Profile Api call");
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient client = new TradingApiClient(this);
            client.profileDetails(getLoggedInObject());
            client.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(final TextHolder textHolder) {
                    Log.d(TAG,"dev Profile response : "+textHolder.getText().toString());
                    profileDetail = new Gson().fromJson(textHolder.getText().toString(), ProfileDetail.class);
                    Log.d(TAG,"dev Profile response : "+profileDetail.toString());
                    // Storing must come before navigateAfterLogin, since the next screens start
                    // after this and the task is cleared.
                    saveUserData();
                    hideProgress();
                    navigateAfterLogin();
                }

                @Override
                public void onMessage(String errorMessage) {
                    Log.e(TAG, errorMessage);
                    hideProgress();
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * The terms text is underlined across its full length. The referral container shows only for
     * the exact role "new_user"; a null role hides it.
     */
    private void bindViews() {
        otpLayout = findViewById(R.id.ll_otp);
        otpInput = findViewById(R.id.et_otp);
        submitButton = findViewById(R.id.btn_submit);
        termsTextView = findViewById(R.id.terms_and_condition);

        SpannableString content = new SpannableString(getString(R.string.txt_t_and_c));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        termsTextView.setText(content);

        referralCodeLayout = findViewById(R.id.ll_referal_code);
        referralCodeInput = findViewById(R.id.et_referal_code);
        resendOtpButton = findViewById(R.id.resend_otp);
        referralCodeContainer = findViewById(R.id.fl_otp_referral_code);

        if("new_user".equals(userRole)){
            referralCodeContainer.setVisibility(View.VISIBLE);
        } else{
            referralCodeContainer.setVisibility(View.GONE);
        }

        // handleOtpResponse uses this Gson instance, so the views must be bound before any OTP
        // reply arrives.
        gson = new Gson();
    }

    /**
     * The OTP must not be blank. A referral code is optional, but when given its trimmed length
     * must be 6 to 10, so "AB12C" (5) fails and "AB12CD" (6) passes.
     */
    private boolean validateInputs() {
        if (otpInput.getText().toString().trim().isEmpty()) {
            showOtpEmptyError();
            return false;
        } else if (!referralCodeInput.getText().toString().trim().isEmpty() && (referralCodeInput.getText().toString().trim().length() < 6 || referralCodeInput.getText().toString().trim().length() > 10)) {
            showReferralError();
            return false;
        }
        return true;
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(otpInput, 0);
    }

    /**
     * One-shot timer that re-enables resend after 120000 ms, which is two minutes. The task runs
     * on the Timer's own thread, so the view change is posted to the UI thread.
     */
    private void startResendTimer() {
        Timer resendTimer = new Timer();
        resendTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                OtpActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resendOtpButton.setEnabled(true);
                    }
                });
            }
        }, 120000);
    }

    /**
     * Login data is written first and profile data second. When both exist, the profile's account
     * id and mobile number overwrite the values just stored from the login reply and the intent.
     */
    private void saveUserData() {

        Log.d("dev", "saveUserData called ");
        AppPreferences appPreferences = new AppPreferences(this);

        if (loginModel != null) {
            appPreferences.setUserId(loginModel.getBiUserId());
            appPreferences.setPhoneNumber(mobileNumber);
            appPreferences.setLoggedIn(true);
            appPreferences.setAccountId(loginModel.getBiUserAccountId());
            appPreferences.setAccessToken(loginModel.getAccessTokenNo());
            appPreferences.setBiUserBankDetailsComplete(loginModel.getBiUserBankDetailsComplete());
            appPreferences.setKycStatus(loginModel.getBiUserKycStatus());
            appPreferences.setJewellerStore(loginModel.isJewellerStore());
        }
        if (profileDetail != null) {
            Log.d("dev pro", "saveUserData: "+profileDetail.getBi_user_account_id());
            appPreferences.setAccountId(profileDetail.getBi_user_account_id());
            appPreferences.setFirstName(profileDetail.getBi_user_account_fullname());
            appPreferences.setUserAddress(profileDetail.getBi_user_account_address());
            appPreferences.setPhoneNumber(profileDetail.getBi_user_account_mobile());
            appPreferences.setEmail(profileDetail.getBi_user_email());
            appPreferences.setMagentoAccountId(profileDetail.getBi_user_magento_id());
            appPreferences.setUserState(profileDetail.getBi_user_account_state());
            appPreferences.setPostalId(profileDetail.getBi_user_account_pincode());

        }
    }

    private void setListeners() {
        otpLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        termsTextView.setOnClickListener(this);
        // Focusing an empty OTP field calls showReferralLayout, which hides otpLayout and may show
        // referralCodeLayout.
        otpInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && otpInput.getText().toString().isEmpty()) {
                    showReferralLayout();
                }
            }
        });

        referralCodeLayout.setOnClickListener(this);
        // The mirror of the OTP handler: focusing an empty referral field hides referralCodeLayout
        // and may show otpLayout.
        referralCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && referralCodeInput.getText().toString().isEmpty()) {
                    showOtpLayout();
                }
            }
        });

        resendOtpButton.setOnClickListener(this);
    }

    /**
     * Always hides otpLayout, and shows referralCodeLayout only while the referral input is blank.
     */
    private void showReferralLayout() {
        otpLayout.setVisibility(View.INVISIBLE);
        if (referralCodeInput.getText().toString().trim().isEmpty()) {
            referralCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always hides referralCodeLayout, and shows otpLayout only while the OTP input is blank.
     */
    private void showOtpLayout() {
        referralCodeLayout.setVisibility(View.INVISIBLE);
        if (otpInput.getText().toString().trim().isEmpty()) {
            otpLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showOtpEmptyError() {
        otpInput.setError(getString(R.string.hint_enter_otp));
        otpInput.requestFocus();
    }

    private void showInvalidOtpError() {
        otpInput.setError(getString(R.string.hint_invalid_otp));
        otpInput.requestFocus();
    }

    private void showReferralError() {
        referralCodeInput.setError(getString(R.string.hint_enter_invite_code));
        referralCodeInput.requestFocus();
    }

    /**
     * Opens the terms screen with a header title and the page slug in the CMSLink extra.
     */
    private void openTermsScreen() {
        Intent intent = new Intent(this, TermsandConditions.class);
        Bundle bundle = new Bundle();
        bundle.putString("Header", "Terms And Conditions");
        bundle.putString("CMSLink", "terms-and-conditions");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The keyboard's Done action only validates and, when the input is valid, hides the keyboard;
     * it never submits. It returns true for Done whether validation passed or not, so the action
     * is always consumed.
     */
    private void setupEditorActions() {

        otpInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (validateInputs()) {
                        hideKeyboard(v);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        referralCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (validateInputs()) {
                        hideKeyboard(v);
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Builds the body for the login call used by resend. The header credentials come from
     * preferences and the device id comes from the application object. Returns null on a JSON
     * error.
     */
    private JSONObject createLoginObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("HTTP_X_ARMSTYB78HF_USERNAME",new AppPreferences(this).getHeaderUsername());
            jsonObject.put("HTTP_X_ARMSTYB78HF_PASSWORD", new AppPreferences(this).getHeaderPassword());
            jsonObject.put("HTTP_X_ARMSTYB78HF_CALLER_APP", "Augmont");
            jsonObject.put("LoginForm[mobile]", mobileNumber);
            jsonObject.put("LoginForm[device_id]", ((AugmontApplication) this.getApplication()).getStoredValue());
            jsonObject.put("mobile-platform", "android");

            return jsonObject;
        } catch (JSONException e) {
            Log.e(TAG, "createLoginObject: ", e);
            return null;
        }
    }

    /**
     * The OTP is sent untrimmed and the referral code may be an empty string, because
     * validateInputs only checks the trimmed forms. The account id is whatever preferences hold at
     * the time.
     */
    private JSONObject createOtpObject() {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("HTTP_X_ARMSTYB78HF_USERNAME",new AppPreferences(this).getHeaderUsername());
            jsonObject.put("HTTP_X_ARMSTYB78HF_PASSWORD", new AppPreferences(this).getHeaderPassword());
            jsonObject.put("HTTP_X_ARMSTYB78HF_CALLER_APP", "Augmont");

            jsonObject.put("mobile", mobileNumber);
            jsonObject.put("otp", otpInput.getText().toString());
            jsonObject.put("referral_code", referralCodeInput.getText().toString());
            jsonObject.put("account_id",new AppPreferences(this).getAccountId());
            jsonObject.put("mobile-platform", "android");

            return jsonObject;
        } catch (JSONException e) {
            Log.e(TAG, "createOtpObject: ", e);
            return null;
        }
    }

    /**
     * Both stay null when the intent has no extras.
     */
    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            userRole = getIntent().getExtras().getString("role");
            mobileNumber = getIntent().getExtras().getString("mobile");
            Log.d(TAG, "role = " + userRole + " mobile = " + mobileNumber);
        }
    }

    /**
     * Does nothing when loginModel is null. A blocked status of exactly "yes" leads to
     * KycActivity, anything else to MainActivity. Both clear the task, so back does not return
     * here.
     */
    private void navigateAfterLogin() {
        if (loginModel != null) {
            if ("yes".equals(loginModel.getBlockedStatus())) {
                Intent intent = new Intent(this, KycActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    private void navigateAfterOtp() {

        // Calls equals on userRole, so a role extra is expected to be present.
        if (userRole.equals("new_user")) {
            Intent profileActivity = new Intent(this, ProfileActivity.class);
            profileActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("role",userRole);
            bundle.putString("from",TAG);
            profileActivity.putExtras(bundle);
            startActivity(profileActivity);
        } else {
            fetchProfile();
        }
    }

    @Override
    public void onClick(View view) {
        // Delegates to HeaderActivity first, so shared header views keep their handling before the
        // ids below are checked.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_otp:
                showReferralLayout();
                break;
            case R.id.btn_submit:
                if (validateInputs()) {
                    hideKeyboard(view);
                    submitOtp();
                }
                break;
            case R.id.et_otp:
                showReferralLayout();
                break;
            case R.id.ll_referal_code:
                showOtpLayout();
                break;
            case R.id.et_referal_code:
                showOtpLayout();
                break;
            case R.id.terms_and_condition:
                openTermsScreen();
                break;
            // Sends a new login request, disables resend and starts a fresh two-minute timer to
            // re-enable it.
            case R.id.resend_otp:
                resendOtpRequest();
                resendOtpButton.setEnabled(false);
                startResendTimer();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        readIntentExtras();
        bindViews();
        setListeners();
        setupEditorActions();
        // The first timer starts when the screen opens, so resend is unavailable for the first two
        // minutes.
        startResendTimer();
        resendOtpButton.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empty or null messages are ignored. Any text that is not valid JSON, such as a plain error
     * string from onMessage, ends in the JSONException log and the user sees nothing.
     */
    private void handleOtpResponse(String message) {
        if (message != null && !message.isEmpty()) {

            try {
                JSONObject jsonObject = new JSONObject(message);
               // getString also returns "true" when the reply holds the boolean true, so both the
               // string and boolean forms count as success.
               if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {

                       loginModel = gson.fromJson(message, LoginModel.class);
                       saveUserData();
                       navigateAfterOtp();
                       // The toast is shown after navigation has started; for existing users it
                       // uses the server's message from the parsed LoginModel.
                       if (userRole.equals("new_user")) {
                           showToast(this, getString(R.string.registered_successfull));
                       } else {
                           showToast(this, loginModel.getMessage());
                       }
                } else {
                   // A reply without "message" throws and is caught below. A message containing
                   // "Invalid Referral Code" flags the referral field, and any other failure flags
                   // the OTP field.
                   if (jsonObject.getString("message").contains("Invalid Referral Code")) {
                       showKeyboard();
                       showReferralError();
                   } else{
                       showKeyboard();
                       showInvalidOtpError();
                   }
               }
            } catch (JSONException e) {
                Log.e(TAG, "setResponse: ", e);
            }
        }
    }
}

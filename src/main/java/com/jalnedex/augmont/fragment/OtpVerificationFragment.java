/*
 * Shows a six-field OTP dialog, asks the server for a login OTP on the first resume, and collects
 * the code either from typing or from an "otp" local broadcast that fills the fields. Typing a
 * character moves focus to the next field through OtpTextWatcher. The submit button joins the six
 * fields into otpCode and hands it to the host's ErrorListener, which onAttach takes from the host
 * context. sendLoginOtpRequest posts the stored phone number and device id; a successful response
 * is parsed into loginModel, and when waitingForLogin is true, saveUserData stores the session
 * before the dialog cancels. The SMS receiver is registered in onCreateView and unregistered in
 * onDestroyView, both only when RECEIVE_SMS and READ_SMS are granted, so the two checks must stay
 * identical.
 */
package com.jalnedex.augmont.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.application.AugmontApplication;
import com.jalnedex.augmont.model.login.LoginModel;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;

import api.TradingApiClient;
import api.response.TextHolder;
import app.view.contract.ErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must implement ErrorListener, because onAttach casts the context to it and a
 * host that does not implement it throws ClassCastException there.
 */
public class OtpVerificationFragment extends androidx.fragment.app.DialogFragment {
    private static final String TAG = OtpVerificationFragment.class.getSimpleName();

    /**
     * The six digit fields in screen order; the focus watcher, the SMS receiver and the submit
     * handler all depend on this order.
     */
    EditText otpEditText1;
    EditText otpEditText2;
    EditText otpEditText3;
    EditText otpEditText4;
    EditText otpEditText5;
    EditText otpEditText6;
    TextView resendOtpTextView;
    TextView otpSentToTextView;
    Button submitButton;
    /**
     * Receives the code through onError, both from the submit button and from saveUserData after a
     * successful login response.
     */
    ErrorListener listener;
    private LoginModel loginModel;

    /**
     * Holds the latest code: the receiver stores the raw SMS message, and submit stores the six
     * joined fields; it stays empty until either runs.
     */
    String otpCode = "";
    /**
     * Cleared on the first onResume() call so the OTP request goes out once per instance, not on
     * every repeat of that call.
     */
    boolean sendOtpOnResume = true;
    /**
     * Starts false; handleLoginResponse saves the user data and closes the dialog only while this
     * is true.
     */
    boolean waitingForLogin;
    /**
     * Replaced with a new Gson on every handleLoginResponse call.
     */
    private com.google.gson.Gson gson;


    /**
     * Starts null and is replaced on each showProgress, so showProgress must run before
     * hideProgress; hideProgress only cancels the most recent dialog.
     */
    ProgressDialog progressDialog;

    /**
     * One watcher per field, keyed by the view it was built with; it only moves focus forward and
     * does nothing when a field is cleared.
     */
    private class OtpTextWatcher implements TextWatcher {
        private View view;

        private OtpTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // our task is to move on next text fields
            // when we enter a character on an EditText.
            String text = s.toString();
            // Example: typing "4" into field 3 gives non-empty text, so focus jumps to field 4.
            // Field 6 falls to the default case, so the last digit keeps focus.
            switch (view.getId()) {
                case R.id.editTextOtp1:
                    if (!text.isEmpty())
                        otpEditText2.requestFocus();
                    break;
                case R.id.editTextOtp2:
                    if (!text.isEmpty())
                        otpEditText3.requestFocus();
                    break;
                case R.id.editTextOtp3:
                    if (!text.isEmpty())
                        otpEditText4.requestFocus();
                    break;

                case R.id.editTextOtp4:
                    if (!text.isEmpty())
                        otpEditText5.requestFocus();
                    break;
                case R.id.editTextOtp5:
                    if (!text.isEmpty())
                        otpEditText6.requestFocus();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Registered in onCreateView for the "otp" action; it accepts only broadcasts whose "number"
     * extra contains one of the two spellings of the sender tag, then copies the message into the
     * fields.
     */
    private BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeats the filter's action check, ignoring case.
            if (intent.getAction().equalsIgnoreCase("otp")) {
                final String message = intent.getStringExtra("message");
                final String number=intent.getStringExtra("number");

               // The whole message is kept in otpCode, while the fields get only its first six
               // characters; a message shorter than six characters leaves eachChar too short and
               // indexing element 6 throws ArrayIndexOutOfBoundsException.
               if (number.contains("SMPLCO") || number.contains("Smplco")){
                   otpCode = message;
                   // split("") yields one element per character; element 0 is the placeholder put
                   // before the message, so for "123456" the six fields receive 1 through 6.
                   String eachChar[] = (" " + message).split("");

                   String f = eachChar[0];
                   String s = eachChar[1];
                   String t = eachChar[2];
                   String o = eachChar[3];
                   String fi = eachChar[4];
                   String six = eachChar[5];
                   String se = eachChar[6];
                   otpEditText1.setText(s);
                   otpEditText2.setText(t);
                   otpEditText3.setText(o);
                   otpEditText4.setText(fi);
                   otpEditText5.setText(six);
                   otpEditText6.setText(se);
               }
            }
        }
    };



    /**
     * Null or empty text returns without feedback. Otherwise org.json first checks the "success"
     * flag, and only then does Gson map the full text onto LoginModel.
     */
    private void handleLoginResponse(String result) {

        if (result == null || result.isEmpty()) return;
        gson = new com.google.gson.Gson();
        try {

            JSONObject jsonObject = new JSONObject(result);

            // Example: {"success":"true",...} goes on to Gson; {"success":"false","message":"..."}
            // toasts that message. A failure body without "message" throws JSONException and shows
            // the try-again toast instead.
            if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                loginModel = gson.fromJson(result, LoginModel.class);
                if (loginModel != null ) {
                    if (waitingForLogin) {
                        saveUserData();
                        // Cancelling only after saveUserData keeps the dialog open until the
                        // session values and the listener call are done.
                        getDialog().cancel();

                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Log.e(TAG, "setResponse:", e);
            Toast.makeText(getActivity(), getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Builds the login request body. It returns null on JSONException, and sendLoginOtpRequest
     * passes that result to login unchanged.
     */
    private JSONObject createLoginJson() {


        JSONObject jsonObject = new JSONObject();
        try {

            // Each put builds a new AppPreferences from getActivity(); the values are read in this
            // order at the time of the call.
            jsonObject.put("HTTP_X_ARMSTYB78HF_USERNAME", new AppPreferences(getActivity()).getHeaderUsername());
            jsonObject.put("HTTP_X_ARMSTYB78HF_PASSWORD", new AppPreferences(getActivity()).getHeaderPassword());
            jsonObject.put("HTTP_X_ARMSTYB78HF_CALLER_APP", "Sampleco");
            jsonObject.put("LoginForm[mobile]", new AppPreferences(getActivity()).getPhoneNumber());
            // The device id comes from the application instance, not from preferences.
            jsonObject.put("LoginForm[device_id]", AugmontApplication.instance.getStoredValue());
            // the request carries credentials, so only its creation is logged
            Log.d(TAG, "createLoginObject: request created");
            return jsonObject;
        } catch (JSONException e) {
            Log.e(TAG, "createLoginObject: ", e);
            return null;
        }
    }

    /**
     * Runs on the first onResume and on every resend tap. The login call is issued before the
     * result listener is attached. Both callbacks hide the progress dialog, and an exception
     * thrown while setting up the request also hides it and shows a toast. Without network, only a
     * toast is shown and no progress dialog is created.
     */
    private void sendLoginOtpRequest() {
        if (AppUtils.requireNetwork(getActivity())) {
            try {
                showProgress();
                TradingApiClient apiClient = new TradingApiClient(getActivity());
                apiClient.login(
                        createLoginJson()
                );
                apiClient.setListener(new TradingApiClient.ResultListener() {
                    @Override
                    public void onResult(TextHolder result) {
                        // the response carries the access token, so it is not logged
                        Log.d(TAG, "login response received");
                        // The response is handled before the progress dialog is hidden, so a
                        // save-and-close in handleLoginResponse happens while the spinner is still
                        // showing.
                        handleLoginResponse(result.getText().toString());
                        hideProgress();
                    }

                    @Override
                    public void onMessage(String message) {
                        Log.e(TAG, message);

                        Toast.makeText(getActivity(), getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                        hideProgress();
                    }
                });
            } catch (Exception e) {
                hideProgress();
                Log.e(TAG, e.getMessage());
                Toast.makeText(getActivity(), getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.error_no_internet_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the user id, the logged-in flag, the account id, the token, the bank-details flag and
     * the KYC status in one pass. The listener is called even if loginModel is null.
     */
    private void saveUserData() {
        Log.d("otpdev", "saveUserData called ");
        AppPreferences appPreferences = new AppPreferences(getActivity());

        if (loginModel != null) {
            appPreferences.setUserId(loginModel.getBiUserId());
            appPreferences.setLoggedIn(true);
            appPreferences.setAccountId(loginModel.getBiUserAccountId());
            appPreferences.setAccessToken(loginModel.getAccessTokenNo());
            appPreferences.setBiUserBankDetailsComplete(loginModel.getBiUserBankDetailsComplete());
            appPreferences.setKycStatus(loginModel.getBiUserKycStatus());
        }
        // otpCode here is whatever the receiver or the submit button last stored, or the empty
        // string if neither has run.
        listener.onError(otpCode);

    }


    /**
     * Called from onCreateView right after the views are bound, because every listener here
     * touches those fields.
     */
    private void setupListeners() {

        otpEditText1.addTextChangedListener(new OtpTextWatcher(otpEditText1));
        otpEditText2.addTextChangedListener(new OtpTextWatcher(otpEditText2));
        otpEditText3.addTextChangedListener(new OtpTextWatcher(otpEditText3));
        otpEditText4.addTextChangedListener(new OtpTextWatcher(otpEditText4));
        otpEditText5.addTextChangedListener(new OtpTextWatcher(otpEditText5));
        otpEditText6.addTextChangedListener(new OtpTextWatcher(otpEditText6));

        // A resend starts a fresh request with its own progress dialog; sendOtpOnResume does not
        // limit it.
        resendOtpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendLoginOtpRequest();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: fields "1","2","3","4","5","6" join to "123456", go to the listener,
                // and close the dialog; if any field is empty, a toast is shown and otpCode is
                // left unchanged.
                if (isOtpComplete())  {
                    otpCode = otpEditText1.getText().toString()
                            + otpEditText2.getText().toString()
                            + otpEditText3.getText().toString()
                            + otpEditText4.getText().toString()
                            + otpEditText5.getText().toString()
                            + otpEditText6.getText().toString();
                    listener.onError(otpCode);
                    getDialog().cancel();
                } else {
                    Toast.makeText(getActivity(), "Please enter Otp", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Checks only that no field is empty: a space counts as content, and the number of characters
     * in each field is not checked.
     */
    private boolean isOtpComplete() {
        return !TextUtils.isEmpty(otpEditText1.getText().toString()) &&
                !TextUtils.isEmpty(otpEditText2.getText().toString()) &&
                !TextUtils.isEmpty(otpEditText3.getText().toString()) &&
                !TextUtils.isEmpty(otpEditText4.getText().toString()) &&
                !TextUtils.isEmpty(otpEditText5.getText().toString()) &&
                !TextUtils.isEmpty(otpEditText6.getText().toString());
    }

    /**
     * Uses the same permission pair as onCreateView, so the receiver is unregistered under the
     * same condition it was registered.
     */
    @Override
    public void onDestroyView() {
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECEIVE_SMS);
        int permissionCheck1 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_SMS);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED &&
                permissionCheck1 == PackageManager.PERMISSION_GRANTED)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(otpReceiver);
        super.onDestroyView();
    }

    /**
     * Forces the dialog window to full width and content height on every resume; the OTP request
     * itself is sent only once per instance.
     */
    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
        if (sendOtpOnResume) {
            sendOtpOnResume = false;
            sendLoginOtpRequest();

        }

    }

    public void hideProgress() {
        progressDialog.cancel();
    }

    /**
     * Each call creates a new non-cancellable spinner, so the user cannot dismiss it while a
     * request is running; hideProgress is the only way it closes.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("loading...");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * Stores the host as the code listener; the cast runs before any view exists.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        listener = (ErrorListener) context;


    }


    /**
     * Binds all views, shows the stored phone number after a fixed "+91 " prefix, installs the
     * listeners, and registers the SMS receiver last, once the fields it writes to are bound.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_otp_verification, container, false);
        otpEditText1 = view.findViewById(R.id.editTextOtp1);
        otpEditText2 = view.findViewById(R.id.editTextOtp2);
        otpEditText3 = view.findViewById(R.id.editTextOtp3);
        otpEditText4 = view.findViewById(R.id.editTextOtp4);
        otpEditText5 = view.findViewById(R.id.editTextOtp5);
        otpEditText6 = view.findViewById(R.id.editTextOtp6);
        resendOtpTextView = view.findViewById(R.id.resendOtpTextView);
        otpSentToTextView = view.findViewById(R.id.textViewotpSentTo);
        submitButton = view.findViewById(R.id.buttonSubmitOtp);
        otpSentToTextView.setText("+91 " + new AppPreferences(getActivity()).getPhoneNumber());



        setupListeners();
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECEIVE_SMS);
        int permissionCheck1 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_SMS);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED &&
                permissionCheck1 == PackageManager.PERMISSION_GRANTED)
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(otpReceiver, new IntentFilter("otp"));
        return view;
    }
}

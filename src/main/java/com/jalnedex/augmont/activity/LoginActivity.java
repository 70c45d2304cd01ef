/*
 * Collects a mobile number, asks the server for an OTP and, on success, opens OtpActivity with the
 * number and the user's role. The OTP button validates the number and then checks storage
 * permissions; the keyboard's Done action validates and calls requestOtp directly. requestOtp
 * posts the JSON from createLoginObject, and its listener hands the reply to handleResponse.
 * handleResponse parses the reply into loginModel, saves ids for existing users and starts the
 * next screen. Back presses go through handleBackPress, which needs two presses before leaving
 * through MainActivity with an "EXIT" extra.
 */
package com.jalnedex.augmont.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.application.AugmontApplication;
import com.jalnedex.augmont.model.login.LoginModel;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.gson.Gson;

import api.TradingApiClient;
import api.response.TextHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends HeaderActivity implements View.OnClickListener{
    private static final String TAG = LoginActivity.class.getSimpleName();

    private EditText mobileNumberInput;
    private LinearLayout mobileContainer;
    private LoginModel loginModel;
    private Gson gson;
    /**
     * Set by the first back press; while it is true, a back press leaves through MainActivity.
     */
    private boolean backPressedOnce=false;
    private TextView otpButton;

    private void onEmptyMobileFocus(){
    }

    private void requestOtp() {
        if (AppUtils.requireNetwork(LoginActivity.this)) {
            try {
                showMessage(getString(R.string.msg_loading));
                TradingApiClient tradingApiClient = new TradingApiClient(this);
                // Both the server reply and any error come back through the listener attached
                // next.
                tradingApiClient.login(createLoginObject());
                /* Its a callback even when response is received or error is received.       */
                tradingApiClient.setListener(new TradingApiClient.ResultListener() {
                    @Override
                    public void onResult(TextHolder result) {
                        Log.d(TAG,result.getText().toString());
                        // handleResponse may already have started OtpActivity by the time the
                        // progress is hidden.
                        handleResponse(result.getText().toString());
                        hideProgress();
                    }




                    @Override
                    public void onMessage(String message) {
                        Log.e(TAG, message);
                        // On error the detail is only logged; the user sees a generic toast.
                        showToast(LoginActivity.this,getString(R.string.something_went_wrong_text));
                        hideProgress();
                    }
                });
            }catch (Exception ex){
                Log.e(TAG,ex.getMessage());
                showToast(this, getString(R.string.something_went_wrong_text));
                hideProgress();
            }
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Initialise / bind all the views of this activity.
     */
    private void bindViews() {
        mobileContainer = findViewById(R.id.ll_mobile_number);
        mobileNumberInput = findViewById(R.id.et_mobile_number);
        otpButton = findViewById(R.id.btn_otp);
        gson = new Gson();
    }


    //this is to check mobile number field.
    private boolean validateMobileNumber() {
        // Both checks use trimmed text, so spaces alone count as empty. Only a minimum of 10
        // characters is enforced: "98765 43210" trims to 11 characters and passes, and so do
        // longer inputs.
        if (this.mobileNumberInput.getText().toString().trim().isEmpty()) {
            this.mobileNumberInput.setError(getString(R.string.hint_enter_valid_mobile_number));
            this.mobileNumberInput.requestFocus();
            return false;
        } else if (this.mobileNumberInput.getText().toString().trim().length()<10){
            this.mobileNumberInput.setError(getString(R.string.hint_enter_valid_mobile_number));
            this.mobileNumberInput.requestFocus();
            return false;
        }
        return true;
    }

    private void saveUserIds(){

        // Ids are stored only when the role is exactly "existing user"; for any other role the
        // preferences are left as they were.
        if(loginModel!=null&&"existing user".equals(loginModel.getRole())) {
            Log.d("dev","user_id"+loginModel.getBiUserId()
                    +" ->accountid "
            + loginModel.getBiUserAccountId());

            new AppPreferences(this).setUserId(loginModel.getBiUserId());
            new AppPreferences(this).setAccountId(loginModel.getBiUserAccountId());

        }
    }

    /**
     * Setting click listener for Otp text button.
     */
    private void setClickListeners() {
        mobileContainer.setOnClickListener(this);
        otpButton.setOnClickListener(this);

        mobileNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus && mobileNumberInput.getText().toString().isEmpty()){
                    onEmptyMobileFocus();
                }
            }
        });
    }

    private void handleResponse(String result) {
        if(result!=null&&!result.isEmpty()){
            try {
                JSONObject jsonObject = new JSONObject(result);
                // "success" is compared as text, so both a JSON true and the string "true" pass.
                if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                    // The full reply is mapped into LoginModel by the gson created in bindViews.
                    loginModel=gson.fromJson(result,LoginModel.class);
                   if (loginModel!=null){
                       saveUserIds();
                       openOtpActivity();
                   }else {
                       showToast(this, getString(R.string.something_went_wrong_text));
                   }
                }else{
                    showToast(this, jsonObject.getString("message"));
                }
            }catch (JSONException ex){
                Log.e(TAG,"setResponse:",ex);
                showToast(this, getString(R.string.try_again));
            }
        }

    }

    /**
     * This will handle the response after pressing the login button from the keyboard.
     */
    private void setupEditorAction() {
        mobileNumberInput
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i,
                                                  KeyEvent keyEvent) {
                        // Only Done is consumed; other actions return false and the field handles
                        // them. Done returns true even when validation fails.
                        if (i == EditorInfo.IME_ACTION_DONE) {
                            if (validateMobileNumber()) {
                                hideKeyboard(textView);
                                requestOtp();
                            }
                            return true;
                        }
                        return false;
                    }
                });
    }



    //requesting storage permissions before asking for the OTP
    private boolean checkStoragePermissions() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>()  ;
        if (result   != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writeResult   != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // If either permission is missing, they are requested and requestOtp waits for
        // onRequestPermissionsResult. Otherwise the OTP is requested at once. Both paths return
        // true.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(LoginActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),123);
            return true;
        } else
            requestOtp();
        return true;
    }
     private JSONObject createLoginObject(){
         JSONObject jsonObject = new JSONObject();
         try{
             // The header credentials are read from AppPreferences, and the device id comes from
             // the application object. The mobile number is sent untrimmed, exactly as typed.
             jsonObject.put("HTTP_X_ARMSTYB78HF_USERNAME",  new AppPreferences(this).getHeaderUsername());
             jsonObject.put("HTTP_X_ARMSTYB78HF_PASSWORD", new AppPreferences(this).getHeaderPassword());
             jsonObject.put("HTTP_X_ARMSTYB78HF_CALLER_APP","Augmont");
             jsonObject.put("LoginForm[mobile]",mobileNumberInput.getText().toString());
             jsonObject.put("LoginForm[device_id]",((AugmontApplication)getApplication()).getStoredValue());
             jsonObject.put("mobile-platform","android");
         }catch (JSONException ex){
             Log.e(TAG,"createLoginObject: ",ex);
             // On failure, null is returned and passed to login unchanged.
             jsonObject=null;
         }
         return jsonObject;
     }

    private void openOtpActivity() {
        Intent otpIntent = new Intent(this, OtpActivity.class);
        Bundle bundle = new Bundle();
        // Passed untrimmed, the same as the value sent in createLoginObject.
        bundle.putString("mobile", this.mobileNumberInput.getText().toString());
        // A null role from the server means a new user, passed on as "new_user".
        if (loginModel.getRole()==null){
            bundle.putString("role", "new_user");  // if role tag from server is null then its new user
        }else {
            bundle.putString("role", loginModel.getRole());
        }

        otpIntent.putExtras(bundle);
        startActivity(otpIntent);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();

    } @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.et_mobile_number:case R.id.ll_mobile_number:
                onEmptyMobileFocus();
                break;
            case R.id.btn_otp:
                if(validateMobileNumber()){
                    hideKeyboard(view);
                    checkStoragePermissions();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_);
        this.bindViews();
        this.setClickListeners();
        this.setupEditorAction();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a key hold is handled here; repeats go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            handleBackPress();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 123 matches the request in checkStoragePermissions. requestOtp runs whether the
        // permissions were granted or denied.
        if (requestCode == 123) {
            requestOtp();
        }
    }
    public void handleBackPress() {
        if(backPressedOnce) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP reuses a MainActivity already in the task and removes the activities above
            // it, then this activity finishes.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            startActivity(intent);
            finish();
        }else{
            // The first press only shows a toast and arms the flag for the next press.
            Toast.makeText(this, getString(R.string.press_back),
                    Toast.LENGTH_SHORT).show();
            backPressedOnce=true;

        }
    }

}

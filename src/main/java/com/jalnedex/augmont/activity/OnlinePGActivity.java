/*
 * Runs a two-step deposit and then hands off to the Atom mobile payment SDK for a net-banking
 * payment of the amount passed in the "pg_amount" extra. onCreate reads the amount and calls
 * submitDepositRequest. A success flag from that call triggers submitPaymentRequest, which sends
 * the same deposit body again. A success flag from the second call launches PayActivity for a
 * result. onActivityResult reads the gateway's key/value arrays and opens the success or failure
 * screen. Any false flag or client error along the way goes to the failure screen, and the amount
 * field is the state that every step shares.
 */
package com.jalnedex.augmont.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.atom.mobilepaymentsdk.PayActivity;

import api.TradingApiClient;
import api.response.TextHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlinePGActivity extends HeaderActivity implements View.OnClickListener {

    public static final String TAG = OnlinePGActivity.class.getSimpleName();

    /**
     * Request code for the gateway launch; onActivityResult only reacts to results carrying this
     * value.
     */
    private static int paymentRequestCode = 1001;
    /**
     * Raw amount string from the launching intent, or null when the extra is absent; it goes
     * unchanged into the deposit JSON and is reformatted for the gateway.
     */
    private String amount;

    /**
     * Opens the success screen with an empty bundle, so the screen receives no transaction
     * details.
     */
    private void openSuccessScreen() {
        Intent intent = new Intent(this, TransactionSuccessActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds the extras PayActivity reads and starts it for a result. Outcomes arrive in
     * onActivityResult, not here.
     */
    private void openPaymentGateway() {
        try {

            AppPreferences appPreferences = new AppPreferences(this);

            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("merchantId", "YOUR_MERCHANT_ID");
            intent.putExtra("txnscamt", "0");
            intent.putExtra("loginid", "YOUR_LOGIN_ID");
            intent.putExtra("password", "YOUR_PASSWORD");
            intent.putExtra("prodid", "YOUR_PRODUCT_ID");
            intent.putExtra("txncurr", "INR");
            intent.putExtra("clientcode", "007");
            // Account id comes from stored preferences, which OtpActivity fills during login.
            intent.putExtra("custacc", appPreferences.getAccountId());
            // Formats the amount with three decimals, for example "250" becomes "250.000".
            intent.putExtra("amt", String.format("%.3f", amount != null ? Double.valueOf(amount) : null));
            // The transaction id is the current time in milliseconds, so each launch gets a new id
            // unless two happen in the same millisecond.
            intent.putExtra("txnid", String.valueOf(System.currentTimeMillis()));
            // Timestamp of the request in day/month/year 24-hour form, taken from the device
            // clock.
            intent.putExtra("date", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));
            intent.putExtra("discriminator", "NB");
            intent.putExtra("ru", "https://payment.atomtech.in/mobilesdk/param");
            intent.putExtra("customerName", "Sample Customer");
            intent.putExtra("customerEmailID", "customer@mail.example");
            intent.putExtra("customerMobileNo", "9000000000");
            intent.putExtra("billingAddress", "Sample Street, Sample City");


            Log.d(TAG, "ONLINE PAYMENT Start to Payment Gateway ");
            startActivityForResult(intent, paymentRequestCode);
        } catch (Exception e) {
            Log.e(TAG, "NBPG: ", e);
        }
    }


    // Bank Deposit Api Integration
    private JSONObject createDepositObject() {
        // Starts from the logged-in request object supplied by HeaderActivity and adds the deposit
        // form fields to it.
        JSONObject jsonObject = getLoggedInObject();
        try {

            jsonObject.put("DepositFunds[bankid]", "1003");
            // The same amount string fills both amount fields.
            jsonObject.put("DepositFunds[amount]", amount);
            jsonObject.put("DepositFunds[bi_deposit_amount]", amount);
            jsonObject.put("DepositFunds[mdd]", "NB");
            Log.d(TAG, jsonObject.toString());
            return jsonObject;
        } catch (Exception e) {
            Log.e(TAG, "createAddBankAccountObject: ", e);
            // On failure the caller passes null on to the API client.
            return null;
        }
    }

    /**
     * Must run before createDepositObject, which reads the amount this sets.
     */
    private void readAmountFromIntent(){
        if(getIntent().getExtras() != null){
            amount=getIntent().getExtras().getString("pg_amount");
        }
    }

    /**
     * First network step. Without network it only shows a toast and goes no further, so no deposit
     * or payment is attempted.
     */
    private void submitDepositRequest() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient client = new TradingApiClient(this);
            // Sends the deposit body through the client's bankListing call; the outcome comes back
            // through the listener set just below.
            client.bankListing(createDepositObject());
            client.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(final TextHolder textHolder) {
                    Log.d(TAG, textHolder.getText().toString());
                    try {
                        JSONObject jsonObject = new JSONObject(textHolder.getText().toString());
                        // If "success" is missing or not a boolean, the JSONException is caught
                        // before hideProgress runs, so the loading message stays and no screen
                        // opens.
                        boolean success = jsonObject.getBoolean("success");
                        hideProgress();
                        if (success) {
                            // Only a successful deposit reply moves on to the second request.
                            submitPaymentRequest();

                        } else {
                            openFailureScreen();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMessage(String errorMessage) {
                    Log.e(TAG, errorMessage);
                    hideProgress();
                    Toast.makeText(OnlinePGActivity.this,getString(R.string.try_again),Toast.LENGTH_LONG).show();
                    openFailureScreen();
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Second network step: sends a freshly built deposit body through requestMerchant, and only a
     * true success flag opens the gateway.
     */
    private void submitPaymentRequest() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient client = new TradingApiClient(this);
            client.requestMerchant(createDepositObject());
            client.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(final TextHolder textHolder) {
                    Log.d(TAG, textHolder.getText().toString());
                    try {
                        JSONObject jsonObject = new JSONObject(textHolder.getText().toString());
                        boolean success = jsonObject.getBoolean("success");
                        hideProgress();
                        if (success) {
                            openPaymentGateway();
                        } else {
                            openFailureScreen();
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "onSuccess: ", e);
                    }
                }

                @Override
                public void onMessage(String errorMessage) {
                    Log.e(TAG, errorMessage);
                    hideProgress();
                    showToast(OnlinePGActivity.this, getString(R.string.try_again));
                    openFailureScreen();
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Opens the failure screen with an empty bundle; every failure path in this class ends here.
     */
    private void openFailureScreen() {
        Intent intent = new Intent(this, TransactionFailureActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intentRes){

        super.onActivityResult(requestCode, resultCode, intentRes);
        String respMessage = "";
        // A null result intent is ignored entirely, so no success or failure screen opens.
        if (requestCode == paymentRequestCode) {
            if (intentRes != null) {
                respMessage = intentRes.getStringExtra("status");
                String[] responseKeyArray = intentRes.getStringArrayExtra("responseKeyArray");
                String[] responseValueArray = intentRes.getStringArrayExtra("responseValueArray");
                if (responseKeyArray != null && responseValueArray != null) {
                    // Logs keys and values paired by index, so the value array must be at least as
                    // long as the key array.
                    for (int i = 0; i < responseKeyArray.length; i++) {
                        String resKey = responseKeyArray[i];
                        String resValue = responseValueArray[i];
                        Log.d(TAG, " " + i + " resKey : " + resKey + " resValue : " + resValue);
                    }
                    // The outcome depends only on the last pair. For example, a last key "f_code"
                    // with a value containing "success" opens the success screen, and anything
                    // else shows the status text and opens the failure screen.
                    String lastKey = responseKeyArray[responseKeyArray.length - 1];
                    String lastValue = responseValueArray[responseValueArray.length - 1];
                    if(lastKey.equals("f_code") && lastValue.contains("success")){
                        openSuccessScreen();
                    } else{
                        Toast.makeText(this, respMessage, Toast.LENGTH_LONG).show();
                        openFailureScreen();
                    }
                } else{
                    // Without both arrays the result counts as a failure, using the "status" extra
                    // as the toast text.
                    Toast.makeText(this, respMessage, Toast.LENGTH_LONG).show();
                    openFailureScreen();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // The amount is read before the deposit request because the request body is built from it.
        readAmountFromIntent();
        submitDepositRequest();
    }
}

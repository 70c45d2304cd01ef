/*
 * Opens Razorpay Checkout for one order. share converts strInGr to paise and picks a key id and a
 * payment method from sourcePayment. It then builds the options JSON with the order id, account
 * notes, theme and prefilled contact details before calling open on the activity. Any failure
 * while building or opening is caught and shown as a toast; the two PaymentResultListener methods
 * here do nothing.
 */
package com.jalnedex.augmont.PaymentHelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.utils.AppPreferences;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import app.view.contract.RefreshMarker;
import app.view.contract.ShareHandler;

import org.json.JSONObject;

public class Razor implements ShareHandler, PaymentResultListener, RefreshMarker {
    /**
     * Chosen anew on each share call and passed to setKeyID.
     */
    private String apiKey;

    @Override
    public String getShareText() {
        return "razorpay";
    }

    @Override
    public void onPaymentSuccess(String s) {
    }

    @Override
    public void onPaymentError(int i, String s) {
    }

    @Override
    public void share(Context context, Activity activity, String orderId, String totalString, String string_total, String strInGr, String sourcePayment, String strName, String strEmail, String strContact) {
        Checkout co = new Checkout();
        co.setImage(R.drawable.cart_grey);
        // Converts the amount to paise, e.g. "12.345" becomes 1235 after rounding; a non-numeric
        // or null value throws before the try block.
        int total = (int) Math.round(Double.valueOf(strInGr) * 100);
        AppPreferences appPreferences = new AppPreferences(context);
        // Replaces an empty or null email so the prefill always carries one.
        if (TextUtils.isEmpty(strEmail)) {
            strEmail = "payment@store.example";
        }
        // wallet and credit card use the first key id; debit card, netbanking and any other source
        // use the second. A null sourcePayment throws NullPointerException here, outside the try.
        if (sourcePayment.equals("wallet")) {
            apiKey = "YOUR_RAZORPAY_KEY_ID_1";
        } else if (sourcePayment.equals("credit card")) {
            apiKey = "YOUR_RAZORPAY_KEY_ID_1";
        } else {
            apiKey = "YOUR_RAZORPAY_KEY_ID_2";
        }
        // Debit and credit cards are both sent as the "card" method
        if (sourcePayment.equals("debit card") || sourcePayment.equals("credit card")) {
            sourcePayment = "card";
        }
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Example Store");
            options.put("description", "Payable Amount");
            options.put("image", "https://rzp-mobile.s3.amazonaws.com/images/rzp.png");
            options.put("currency", "INR");
            // Sent as a string of the paise value, e.g. "1235" for an input of 12.345.
            options.put("amount", String.valueOf(total));
            // The order id comes from totalString, not orderId, so callers must pass the server
            // order id in that argument.
            options.put("order_id", totalString);
            JSONObject notes = new JSONObject();
            notes.put("AccountID", appPreferences.getAccountId());
            JSONObject theme = new JSONObject();
            theme.put("color", "#D2AB66");
            options.put("theme", theme);
            options.put("notes", notes);
            JSONObject prefill = new JSONObject();
            prefill.put("email", strEmail);
            prefill.put("contact", strContact);
            prefill.put("method", sourcePayment);
            options.put("prefill", prefill);
            options.put("hide_topbar", true);
            co.setKeyID(apiKey);
            co.open(activity, options);
            // Logged only when open returned without throwing.
            Log.d("Razor ", "ApiKeyId : " + apiKey + " options : " + options);
        } catch (Exception e) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), 0).show();
            e.printStackTrace();
        }
    }
}

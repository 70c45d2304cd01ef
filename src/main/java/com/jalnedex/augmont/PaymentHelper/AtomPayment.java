/*
 * Launches the Atom payment SDK's PayActivity for one order. share maps sourcePayment to a
 * discriminator and merchant credentials. It then fills the intent with the amount, the
 * transaction id, a timestamp, the customer details passed in, and the user id, account id and
 * address stored in AppPreferences. Finally it starts the activity for a result with request code
 * 5457. getShareText gives the label "atom".
 */
package com.jalnedex.augmont.PaymentHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnedex.augmont.utils.AppPreferences;
import com.atom.mobilepaymentsdk.PayActivity;

import app.view.contract.ShareHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AtomPayment implements ShareHandler {

    @Override
    public String getShareText() {
        return "atom";
    }

    /**
     * Static and shared by every instance; SimpleDateFormat is not thread-safe, so format calls
     * must not run concurrently.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    @Override
    public void share(Context context, Activity activity, String s, String total, String string_total, String strInGr, String sourcePayment, String strName, String strEmail, String strContact) {
        // Each value stays empty unless a branch sets it; "credit card" sets only the
        // discriminator, and an unrecognised source sends an empty discriminator too.
        String password = "", merchantId = "", discriminator = "", signature_request = "", signature_response = "";
        // A null sourcePayment throws NullPointerException here, before any intent is built.
        if (sourcePayment.equals("netbanking")) {
            discriminator = "NB";
            merchantId = "YOUR_ATOM_NB_MERCHANT_ID";
            password = "YOUR_ATOM_NB_PASSWORD";
            signature_request = "YOUR_ATOM_NB_REQUEST_KEY";
            signature_response = "YOUR_ATOM_NB_RESPONSE_KEY";
        } else {
            if (sourcePayment.equals("credit card")) {
                discriminator = "CC";
            } else if (sourcePayment.equals("debit card")) {
                discriminator = "DC";
                merchantId = "YOUR_ATOM_DC_MERCHANT_ID";
                password = "YOUR_ATOM_DC_PASSWORD";
                signature_request = "YOUR_ATOM_DC_REQUEST_KEY";
                signature_response = "YOUR_ATOM_DC_RESPONSE_KEY";
            }
        }
        AppPreferences appPreferences = new AppPreferences(activity);
        final Intent payIntent = new Intent(context, PayActivity.class);
        payIntent.putExtra("txnscamt", "0");

        // The merchant id is sent under both loginid and merchantId.
        payIntent.putExtra("loginid", merchantId);
        payIntent.putExtra("password", password);
        payIntent.putExtra("merchantId", merchantId);
        // txncurr takes string_total and amt takes strInGr, so callers must pass those two
        // arguments in that order.
        payIntent.putExtra("txncurr", string_total);
        payIntent.putExtra("clientcode", appPreferences.getUserId());

        payIntent.putExtra("discriminator", discriminator);
        payIntent.putExtra("prodid", "YOUR_ATOM_PRODUCT_ID");
        payIntent.putExtra("signature_request", signature_request);
        payIntent.putExtra("signature_response", signature_response);
        payIntent.putExtra("custacc", appPreferences.getAccountId());

        payIntent.putExtra("amt", strInGr);
        payIntent.putExtra("txnid", s);
        payIntent.putExtra("date", dateFormat.format(Calendar.getInstance().getTime()));
        payIntent.putExtra("ru", "https://payment.atomtech.in/mobilesdk/param");
        payIntent.putExtra("customerName", strName);
        payIntent.putExtra("customerEmailID", strEmail);
        payIntent.putExtra("customerMobileNo", strContact);
        payIntent.putExtra("billingAddress", appPreferences.getUserAddress());
        // 5457 is the request code the calling activity's onActivityResult must check to pick out
        // this payment's result.
        activity.startActivityForResult(payIntent, 5457);
    }
}

/*
 * Stand-in for PayActivity of Atom's mobile payment SDK (com.atom.mobilepaymentsdk), which no
 * package registry serves. The real activity takes a payment on Atom's gateway and finishes with
 * the gateway's answer in the result intent: "status", and the "responseKeyArray" /
 * "responseValueArray" pairs whose last pair is "f_code". This stand-in is a billing service that
 * takes no payment: it finishes at once with an unpaid answer (f_code "F", RESULT_CANCELED). Only a
 * test's own call to answerPaid(true) makes it answer paid (f_code "success_00", RESULT_OK).
 */
package com.atom.mobilepaymentsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    private static volatile boolean answerPaid = false;

    /**
     * For tests only: whether the following payments answer paid (true) or unpaid (false, the
     * default).
     */
    public static void answerPaid(boolean paid) {
        answerPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        boolean paid = answerPaid;
        String amount = request.getStringExtra("amt");
        String[] keys = {"mmp_txn", "mer_txn", "amt", "prod", "date", "bank_txn", "discriminator", "f_code"};
        String[] values = {
                paid ? "ATOM" + System.currentTimeMillis() : "",
                request.getStringExtra("txnid"),
                amount,
                request.getStringExtra("prodid"),
                request.getStringExtra("date"),
                paid ? "BANK" + System.currentTimeMillis() : "",
                request.getStringExtra("discriminator"),
                paid ? "success_00" : "F"};
        Intent answer = new Intent();
        answer.putExtra("status", paid ? "Transaction Successful" : "Transaction Failed");
        answer.putExtra("responseKeyArray", keys);
        answer.putExtra("responseValueArray", values);
        setResult(paid ? RESULT_OK : RESULT_CANCELED, answer);
        finish();
    }
}

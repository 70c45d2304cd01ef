package com.jalnedex.augmont.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalnedex.augmont.R;

/**
 * Tells the user that a payment did not go through, with the message the payment screen passes
 * as "errorMsg"; its button returns to the screen that opened it.
 */
public class TransactionFailureActivity extends HeaderActivity implements View.OnClickListener {

    /**
     * The layout has to be set before findViewById, or the lookups below return null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_failure);
        TextView messageText = findViewById(R.id.tv_failure_message);
        findViewById(R.id.btn_try_again).setOnClickListener(this);
        String errorMsg = getIntent().getStringExtra("errorMsg");
        // A missing or empty extra leaves the layout's default message in place.
        if (!TextUtils.isEmpty(errorMsg)) {
            messageText.setText(errorMsg);
        }
    }

    @Override
    public void onClick(View v) {
        // HeaderActivity handles its own clicks first; only the try-again button is handled here.
        super.onClick(v);
        if (v.getId() == R.id.btn_try_again) {
            // Finishing returns to the screen beneath this one on the back stack.
            finish();
        }
    }
}

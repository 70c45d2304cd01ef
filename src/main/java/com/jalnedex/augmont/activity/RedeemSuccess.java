/*
 * Shows the outcome of an offline redemption from values passed as intent extras and offers only
 * two ways out. onCreate sets up the toolbar, then reads STATUS, AMOUNT, JEWELLER_NAME and
 * STORE_NAME into fields. bindViews looks up the views and immediately calls showStatus, which
 * picks the icon, heading colour and message from the status. Back is swallowed, so the user
 * leaves through the passbook or vault button, each of which starts a fresh task. With no extras,
 * or an empty bundle, nothing is bound and the buttons get no listeners.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalnedex.augmont.R;

public class RedeemSuccess extends HeaderActivity {
    TextView statusText, transactionStatusText;
    Button passbookButton, vaultButton;
    ImageView statusLogo;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private View toolbarView;
    private RelativeLayout walletLayout;

    String status, jewellerName, storeName, amount;
    /**
     * Sent unchanged as the POSITION extra when the passbook list is opened.
     */
    private int tabPosition = 6;

    /**
     * Both "processing" and "accepted" get the accepted icon and the green thank-you heading, and
     * differ only in the message resource. Any other value falls to the red sorry heading with the
     * rejected message. Every message is formatted with amount, jeweller name and store name in
     * that order, so the three string resources rely on that placeholder order. A null status
     * makes the String switch throw NullPointerException.
     */
    private void showStatus(String status) {
        switch (status) {
            case "processing":
                statusLogo.setImageResource(R.drawable.ic_transactional_accepted);
                statusText.setText(getString(R.string.txt_thank_you));
                statusText.setTextColor(getResources().getColor(R.color.green));
                transactionStatusText.setText(String.format(getString(R.string.redeem_processing_status), amount, jewellerName, storeName));
                break;

            case "accepted":
                statusLogo.setImageResource(R.drawable.ic_transactional_accepted);
                statusText.setTextColor(getResources().getColor(R.color.green));
                statusText.setText(getString(R.string.txt_thank_you));
                transactionStatusText.setText(String.format(getString(R.string.redeem_success_status), amount, jewellerName, storeName));
                break;
            default:
                statusLogo.setImageResource(R.drawable.ic_transactional_error);
                statusText.setTextColor(getResources().getColor(R.color.red));
                statusText.setText(getString(R.string.txt_sorry));
                transactionStatusText.setText(String.format(getString(R.string.redeem_rejected_status), amount, jewellerName, storeName));
                break;
        }
    }

    /**
     * Wires the two navigation buttons to this activity's onClick.
     */
    private void setButtonListeners() {
        passbookButton.setOnClickListener(this);
        vaultButton.setOnClickListener(this);
    }

    private void bindViews() {
        statusText = findViewById(R.id.tv_status);
        transactionStatusText = findViewById(R.id.tv_transaction_status);
        passbookButton = findViewById(R.id.bt_goto_passbook);
        vaultButton = findViewById(R.id.bt_goto_voult);
        statusLogo = findViewById(R.id.statusLogoIv);

        showStatus(status);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_goto_passbook:
                Bundle bundle = new Bundle();
                bundle.putInt("POSITION", tabPosition);
                Intent intent = new Intent(RedeemSuccess.this, PassbookListActivity.class);
                // NEW_TASK together with CLEAR_TASK discards the existing task, so this screen and
                // the flow that led to it are gone once the passbook opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.bt_goto_voult:
                Intent mainIntent = new Intent(RedeemSuccess.this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                // Also finishes this activity and those below it that share its affinity.
                finishAffinity();
                break;
        }
    }

    /**
     * No call to super, so the system back action does nothing and the two buttons are the only
     * exit.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_confirmation);
        setupCustomActionBar();

        // Extras are read before bindViews because showStatus formats with them; a missing name or
        // amount key yields null, which String.format prints as "null".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            status = bundle.getString("STATUS");
            amount = bundle.getString("AMOUNT");
            jewellerName = bundle.getString("JEWELLER_NAME");
            storeName = bundle.getString("STORE_NAME");

            bindViews();
            setButtonListeners();
        }

    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void setupCustomActionBar() {
        toolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(40, 0);
        toolbar.setContentInsetsRelative(40, 0);


        LayoutInflater inflater = LayoutInflater.from(this);
        toolbarView = inflater.inflate(R.layout.payment_toolbar_layout, null);
        toolbarTitle = toolbarView.findViewById(R.id.tv_title);

        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        walletLayout.setVisibility(View.GONE);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        toolbarTitle.setText(getString(R.string.txt_offline_redemption));
    }
}

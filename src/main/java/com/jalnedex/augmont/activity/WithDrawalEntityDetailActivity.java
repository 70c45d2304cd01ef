/*
 * Shows one bank withdrawal passed in as a Parcelable WithdrawList: account holder, bank, IFSC,
 * amount, status, withdrawal id and date. Payment reference, mode and date appear only once the
 * status is no longer pending. onCreate binds the views, builds a custom toolbar with an up arrow,
 * unpacks the record from the intent and fills the views. Dates arrive as date-time strings and
 * are reformatted through three shared SimpleDateFormat instances.
 */
package com.jalnedex.augmont.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.WithdrawList;
import com.jalnedex.augmont.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WithDrawalEntityDetailActivity extends HeaderActivity {
    WithdrawList withdrawal;
    private Toolbar listingToolbar;
    private View toolbarView;
    private TextView toolbarTitle;
    private RelativeLayout walletLayout;
    private TextView dateText, transactionIdText,usernameText,bankText,ifscText,amountText,statusText
            ,paymentDateText,paymentDateLabel,paymentRefText,paymentRefLabel,paymentModeText,paymentModeLabel;
    /**
     * The input pattern for both date fields in the record; the two formats below are the output
     * patterns.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Prints an abbreviated month in the device's default locale, the day, a spaced comma and
     * 24-hour time.
     */
    private static final SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd , HH:mm");


    private void bindViews() {
      dateText = findViewById(R.id.txn_date);
       transactionIdText =  findViewById(R.id.transaction_id);
       usernameText= findViewById(R.id.text_username);
       bankText= findViewById(R.id.text_bank);
       ifscText= findViewById(R.id.text_ifsc);
       amountText= findViewById(R.id.text_amount);
       paymentModeText= findViewById(R.id.text_payment_mode);
       paymentRefText= findViewById(R.id.text_payment_refno);
       paymentModeLabel= findViewById(R.id.paymodetext);
       paymentRefLabel= findViewById(R.id.payreftext);
       statusText= findViewById(R.id.text_payment_status);
       paymentDateText= findViewById(R.id.text_payment_date);
       paymentDateLabel= findViewById(R.id.paymentdate);

    }


    /**
     * Does nothing when no record was supplied. The amount arrives as text and is parsed as a
     * float before currency formatting.
     */
    private void populateDetails() {
         if(withdrawal!=null){
            usernameText.setText(withdrawal.getBiUserAccountFullname());
            bankText.setText(withdrawal.getBiWithdrawBank());
            ifscText.setText(withdrawal.getBiWithdrawIfsc());
            amountText.setText(AppUtils.formatCurrency(Float.parseFloat(withdrawal.getBiWithdrawAmount()), false));
            statusText.setText(withdrawal.getBiWithdrawStatus());
            // Matches a substring, so any status containing "Pending" hides all six payment views
            // and their labels; every other status shows them.
            if(withdrawal.getBiWithdrawStatus().contains("Pending")){
                paymentRefText.setVisibility(View.GONE);
                paymentModeText.setVisibility(View.GONE);
                paymentRefLabel.setVisibility(View.GONE);
                paymentModeLabel.setVisibility(View.GONE);
                paymentDateLabel.setVisibility(View.GONE);
                paymentDateText.setVisibility(View.GONE);
            }else {
                paymentRefLabel.setVisibility(View.VISIBLE);
                paymentModeLabel.setVisibility(View.VISIBLE);
                paymentRefText.setVisibility(View.VISIBLE);
                paymentModeText.setVisibility(View.VISIBLE);
                paymentDateLabel.setVisibility(View.VISIBLE);
                paymentDateText.setVisibility(View.VISIBLE);
                paymentRefText.setText(withdrawal.getBiWithdrawPaymentRefno());
                paymentModeText.setText(withdrawal.getBiWithdrawModePayment());
                String paymentDateStr = withdrawal.getBiWithdrawPaymentdate();
                // A payment date with a time part is cut to year-month-day by dateFormat; an empty
                // or null date clears the text.
                if (!TextUtils.isEmpty(paymentDateStr)) {
                    try {
                        Date paymentDate = dateTimeFormat.parse(paymentDateStr);
                        paymentDateStr = dateFormat.format(paymentDate);

                    } catch (Exception e) {
                        // an unparsable date is shown as received
                    }
                    paymentDateText.setText(paymentDateStr);
                } else {
                    paymentDateText.setText("");
                } }

            // Shows the withdrawal id after a fixed label.
            transactionIdText.setText("Withdrawal ID: "+withdrawal.getBiWithdrawId());

            // A withdrawal date that fails to parse is only logged, and dateText keeps its layout
            // text.
            try {
                Date dateObject =  dateTimeFormat.parse(withdrawal.getBiWithdrawDate());
                String date = displayFormat.format(dateObject);
                dateText.setText(date);
            } catch (ParseException e) {
                Log.e("HeaderActivity", "Setting text: ", e);
            }
        }
    }

    /**
     * Must run after setContentView, because it looks up views in this activity's layout. It finds
     * two views again that bindViews already set, using the same ids. It inflates the sell toolbar
     * layout, hides that layout's wallet section and shows the given title.
     */
    protected void setupToolbarTitle(String title) {
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);
        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);
        toolbarView = LayoutInflater.from(this).inflate(R.layout.sell_toolbar_layout, null);
        toolbarTitle = toolbarView.findViewById(R.id.tv_title);
        // Binds transactionIdText and dateText again, to the same ids used in bindViews.
        transactionIdText = findViewById(R.id.transaction_id);
        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        dateText = findViewById(R.id.txn_date);
        LinearLayout couponCodeLayout = findViewById(R.id.ll_coupon_code);
        TextView couponCodeText = findViewById(R.id.tv_coupon_code);
        TextView textInfoMsg = findViewById(R.id.tv_discount_amount);
        walletLayout.setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            // Turns on the up arrow; pressing it goes through onSupportNavigateUp to
            // onBackPressed.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
        }
        toolbarTitle.setText(title);

        WebView webView = findViewById(R.id.webview);


    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_details);
        bindViews();
        setupToolbarTitle("WithDrawal");
        // Expects a bundle extra named "bundle" holding the record under "key"; if the record is
        // absent, populateDetails leaves the views unfilled.
        withdrawal = getIntent().getBundleExtra("bundle").getParcelable("key");
        populateDetails();
    }
}

/*
 * Confirmation screen shown after a withdrawal request. onCreate builds the toolbar first,
 * creating the title and close icon, then binds the content views and reads the extras. The
 * "message" extra is shown only when "from" equals WithdrawalActivity.TAG, and any non-null "from"
 * replaces the default success title with the withdrawal-request title. Back and the close icon
 * restart MainActivity with the task cleared; the vault button does the same but also passes this
 * screen's TAG as "from".
 */
package com.jalnedex.augmont.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalnedex.augmont.R;

public class WithdrawalThankyouActivity extends HeaderActivity implements View.OnClickListener {
    public static final String TAG = TransactionSuccessActivity.class.getSimpleName();
    private TextView title;
    private TextView goVaultButton;
    private Toolbar toolbar;
    private View toolbarView;
    private ImageView closeIcon;
    private String from;
    private String message;
    private TextView detailText;

    /**
     * Needs detailText from bindViews, and sets from, which showTitle reads next.
     */
    private void showWithdrawalMessage() {
        if (getIntent().getExtras() != null) {
            Log.e(TAG, "From key" + getIntent().getExtras().getString("from"));
            from = getIntent().getExtras().getString("from");
            if (getIntent().getExtras().getString("from").equals(WithdrawalActivity.TAG)) {
                if (getIntent().getExtras().containsKey("message")) {
                    message = getIntent().getExtras().getString("message");
                    detailText.setText(message);
                }
            }
        }
    }

    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so the withdrawal screens beneath this
        // one are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void goVault() {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        // This extra is the only difference from goHome.
        bundle.putString("from", TAG);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void bindViews() {
        goVaultButton = findViewById(R.id.btn_go_to_vault);
        TextView textView = findViewById(R.id.tv_withdrawal_thank_you);
        detailText = findViewById(R.id.tv_withdrawal_detail);
    }

    private void setupListeners() {
        goVaultButton.setOnClickListener(this);
    }

    /**
     * Runs after showWithdrawalMessage and replaces the title that setupCustomActionBar set.
     */
    private void showTitle() {
        if (from != null) {
            title.setText(getString(R.string.txt_withdrawalRequest));
        }
    }

    @Override
    public void onBackPressed() {
        goHome();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_go_to_vault:
                goVault();
                break;
            // iv_close sits in the custom toolbar, whose listener is set in setupCustomActionBar.
            case R.id.iv_close:
                goHome();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_request);
        // Runs before showTitle because it creates title and sets the default text that showTitle
        // may replace.
        setupCustomActionBar();
        bindViews();
        setupListeners();
        showWithdrawalMessage();
        showTitle();
    }

    @Override
    protected void setupCustomActionBar() {
        toolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetsRelative(0, 0);
        toolbarView = LayoutInflater.from(this).inflate(R.layout.transaction_failure_toolbar_layout, null);

        title = toolbarView.findViewById(R.id.tv_title);

        closeIcon = toolbarView.findViewById(R.id.iv_close);

        // The activity handles close-icon clicks in its own onClick under the iv_close case.
        closeIcon.setOnClickListener(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
        }
        title.setText(getString(R.string.txt_transaction_successful));
    }
}

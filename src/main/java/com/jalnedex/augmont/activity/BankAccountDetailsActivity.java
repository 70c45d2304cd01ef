/*
 * Shows a screen for adding bank details, with a custom toolbar that displays the stored wallet
 * total. onCreate builds the toolbar, which reads the wallet balance from preferences, and then
 * binds the add-bank-details view. Tapping that view opens the bank account list activity, and
 * tapping the wallet area opens a vault dialog.
 */
package com.jalnedex.augmont.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.VaultDialogFragment;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.gson.Gson;

public class BankAccountDetailsActivity extends HeaderActivity implements View.OnClickListener {

    private TextView addBankDetailsTextView, titleTextView, walletTotalTextView;
    private View toolbarView;
    private RelativeLayout walletLayout;
    private Wallet wallet;
    private Gson gson;
    private Toolbar listingToolbar;

    public static final String TAG = BankAccountDetailsActivity.class.getSimpleName();

    /**
     * Open the bank account list
     */
    private void openBankAccountList() {
        // Opens the list screen on top of this one; this screen stays on the back stack.
        startActivity(new Intent(this, BankAccountListActivity.class));
    }

    /**
     * Initialize add bank view
     */
    private void initAddBankView() {
        addBankDetailsTextView = findViewById(R.id.tv_add_bank_details);
    }

    /**
     * Setup listeners
     */
    private void setupListeners() {
        addBankDetailsTextView.setOnClickListener(this);
    }

    /**
     * Load wallet balance
     */
    private void loadWalletBalance() {
        // The wallet is parsed from JSON stored in preferences. If the stored data or its amount
        // is null, the exception below is caught and the total shows 0.
        String walletData = new AppPreferences(this).getWalletData();
        gson = new Gson();
        wallet = gson.fromJson(walletData, Wallet.class);
        float totalAmount = 0;

        try {
            totalAmount = wallet.getAmount().floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Needs walletTotalTextView, which setupCustomActionBar assigns before calling this
        // method.
        walletTotalTextView.setText(AppUtils.formatCurrency(totalAmount, false));
    }

    /**
     * Show wallet dialog
     */
    private void showWalletDialog() {
        VaultDialogFragment vaultDialogFragment = new VaultDialogFragment();
        // TAG is used as the fragment tag.
        vaultDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onClick(View view) {
        // The superclass handler runs first for every click, then this class handles its own two
        // view ids.
        super.onClick(view);
        int id = view.getId();
        switch (id){
            case R.id.tv_add_bank_details:
                openBankAccountList();
                break;

            case R.id.rl_wallet:
                showWalletDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_account_details);
        // Runs first because it assigns the wallet total view and loads the balance into it.
        setupCustomActionBar();
        initAddBankView();
        // Runs after initAddBankView because it attaches a listener to the view that method finds.
        setupListeners();
    }

    @Override
    protected void setupCustomActionBar() {
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(this.listingToolbar);
        this.listingToolbar.setContentInsetsAbsolute(0, 0);
        this.listingToolbar.setContentInsetsRelative(0, 0);

        toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);
        titleTextView = toolbarView.findViewById(R.id.tv_title);
        walletTotalTextView = toolbarView.findViewById(R.id.tv_my_vault_total);
        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        // The wallet area in the custom toolbar opens the vault dialog through onClick.
        walletLayout.setOnClickListener(this);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);

            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
            // The navigation icon acts as back, with the white back drawable set just above.
            listingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        titleTextView.setText(getString(R.string.txt_add_bank_detail));

        // Loaded here, after the toolbar views are found, so the total is shown as soon as the
        // toolbar appears.
        loadWalletBalance();
    }
}

/*
 * Shows one passbook buy or sell record that arrives in the intent bundle, and lets the user fetch
 * its invoice and view it. onCreate reads the record and picks a toolbar title. It then binds
 * views in setupToolbar and bindViews, and fills them in setInvoiceDetails, so both binders must
 * run before that method. The submit button calls downloadInvoice, which posts the transaction ID,
 * writes the returned HTML to a local file and opens it in the WebView. WebClient shows a progress
 * dialog while the page loads, then swaps the order details for the WebView; onSupportNavigateUp
 * swaps them back.
 */
package com.jalnedex.augmont.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import api.TradingApiClient;
import api.response.TextHolder;
import app.network.RateConstants;
import com.jalnedex.augmont.R;
import app.customer.address.ShoppingCartPaymentMethodList;
import com.jalnedex.augmont.model.BuySellEntity;
import com.jalnedex.augmont.utils.AppUtils;

import java.io.File;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PassbookEntityDetailActivity extends HeaderActivity implements View.OnClickListener {

    /**
     * Parses the transaction date string stored on the record; the pattern below turns it into the
     * short month, day and time text shown on screen.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MMM dd , HH:mm");
    public static final String TAG = ShoppingCartPaymentMethodList.class.getSimpleName();
    /**
     * Both strings are copied from the record in onCreate; transferTo fills the transfer row for
     * non-zero transact types, and a transferFlag of "1" marks a gift.
     */
    String transferTo = "";
    String transferFlag = "";
    BuySellEntity buySellEntity;
    private WebView webView;
    private RelativeLayout walletLayout;
    private TextView goldQuantityText, typeText, taxText, quantityGramsText, transferToText;
    private TextView totalAmountText, transactionIdText, dateText, ratePerGramText, walletTotalText,secureVaultText;
    private Button submitButton;
    private LinearLayout couponLayout, orderDetailLayout,transferLayout;
    private TextView toolbarTitle, discountText;
    private View toolbarView;
    private Toolbar listingToolbar;

    @Override
    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    private void loadInvoiceView(String invoice_url) {
        WebSettings settings = webView.getSettings();
        settings.setMinimumFontSize(18);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setSupportZoom(true);
        // Setting WebClient here is what drives the progress dialog and the swap from order
        // details to the WebView once the page finishes.
        webView.setWebViewClient(new WebClient());
        Log.e(TAG, invoice_url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.loadUrl("file://" + invoice_url);
    }

    /**
     * Does nothing but show a toast when AppUtils reports no network; otherwise it adds
     * buy_sell_id to the logged-in request object and posts it to the invoice endpoint, with the
     * listener handling the reply.
     */
    private void downloadInvoice() {

        if (AppUtils.requireNetwork(PassbookEntityDetailActivity.this)) {
            try {
                TradingApiClient apiClient = new TradingApiClient(this);

                JSONObject jsonObject = getLoggedInObject();
                jsonObject.put("buy_sell_id", buySellEntity.getTransactionId());

                Log.d(TAG, " JSON OBJECT " + jsonObject.toString());

                apiClient.genericCall(jsonObject, "https://www.metals-portal.example/apiv3/invoice", 1);
                apiClient.setListener(new TradingApiClient.ResultListener() {

                    @Override
                    public void onResult(TextHolder result) {
                        Log.d(TAG, "Response of the invoice" + result.getText());
                        // Save the invoice HTML locally and show it in the web view
                        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        // The millisecond suffix gives each download its own file in the app's
                        // external Downloads folder, so a repeated download creates a new file
                        // instead of overwriting the old one.
                        File file = new File(dir, buySellEntity.getTransactionId() + "_" + System
                                .currentTimeMillis() + ".html");
                        try {
                            PrintWriter printWriter = new PrintWriter(file);
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                            printWriter.print(result.getText().toString());
                            printWriter.flush();
                            printWriter.close();
                        } catch (Exception e) {
                            Log.e(TAG, "onSuccess: ", e);
                        }
                        // Reached even when writing threw, because the catch above only logs.
                        loadInvoiceView(file.getAbsolutePath());
                    }

                    @Override
                    public void onMessage(String text) {
                        Log.e(TAG, text);
                        // Any message from the client is logged and the user sees one fixed toast,
                        // whatever the text.
                        showToast(PassbookEntityDetailActivity.this, "Error while downloading invoice");
                    }
                });


            } catch (JSONException e) {
                Log.e(TAG, "hitInvoiceDownload: ", e);
            }
        } else
            showToast(PassbookEntityDetailActivity.this, getString(R.string.error_no_internet_msg));
    }

    /**
     * Binds the views that setupToolbar does not; quantityGramsText, dateText, transactionIdText,
     * couponLayout and discountText come from setupToolbar instead.
     */
    private void bindViews() {

        webView = findViewById(R.id.webview);
        goldQuantityText = findViewById(R.id.tv_gold_quantity);
        orderDetailLayout = findViewById(R.id.orderDetaillayout);
        transferLayout = findViewById(R.id.transferLayout);
        typeText = findViewById(R.id.gold_or_silvertype);
        transferToText = findViewById(R.id.tv_txt_transfer_to);
        taxText = findViewById(R.id.tv_tax);
        totalAmountText = findViewById(R.id.tv_total_amount);
        ratePerGramText = findViewById(R.id.tv_rate_per_gram);
        walletTotalText = findViewById(R.id.tv_augmont_wallet_total);
        secureVaultText = findViewById(R.id.tv_securevault);
        submitButton = findViewById(R.id.btn_submit);
        new com.google.gson.Gson();


    }

    /**
     * Fills the detail views from buySellEntity, so both setupToolbar and bindViews must have run
     * first; a null field view here throws when its text is set.
     */
    private void setInvoiceDetails() {
        Log.d(TAG, "setInvoiceDetails: " + buySellEntity.getDiscountAmount());
        if (buySellEntity != null) {
            Double goldQuatity;
            Double totalGoldQuantity;
            // Only "Gold" and "Silver" fill the quantity and rate texts; any other type leaves
            // them as laid out.
            if (buySellEntity.getType().equals("Gold")) {
                // Shown grams are the stored quantity times the metal's RateConstants factor,
                // formatted to four decimals; the rate per gram is shown from the raw per-gram
                // string.
                goldQuatity = Double.parseDouble(buySellEntity.getQuntity()) * RateConstants.goldFactor;
                totalGoldQuantity = (Double.parseDouble(buySellEntity.getPerGram()) / RateConstants.goldFactor);
                goldQuantityText.setText(AppUtils.formatDecimal(goldQuatity.floatValue(), 4) + " gm");
                typeText.setText(buySellEntity.getType() + " " + getString(R.string.txt_gold_rate_passbook));
                ratePerGramText.setText(AppUtils.formatCurrency(Float.parseFloat(buySellEntity.getPerGram()), false));
                quantityGramsText.setText(AppUtils.formatDecimal(goldQuatity.floatValue(), 4) + " " + getString(R.string.txt_grams));
            } else if (buySellEntity.getType().equals("Silver")) {
                goldQuatity = Double.parseDouble(buySellEntity.getQuntity()) * RateConstants.silverFactor;
                totalGoldQuantity = (Double.parseDouble(buySellEntity.getPerGram()) / RateConstants.silverFactor);
                goldQuantityText.setText(AppUtils.formatDecimal(goldQuatity.floatValue(), 4) + " gm");
                typeText.setText(buySellEntity.getType() + " " + getString(R.string.txt_gold_or_silver));
                ratePerGramText.setText(AppUtils.formatCurrency(Float.parseFloat(buySellEntity.getPerGram()), false));
                quantityGramsText.setText(AppUtils.formatDecimal(goldQuatity.floatValue(), 4) + " " + getString(R.string.txt_grams));

            }
            Date date = null;
            // If the stored date does not match the pattern, the exception is logged and the date
            // text keeps its layout value.
            try {
                date = dateTimeFormat.parse(buySellEntity.getTransactionDate());
                String s = shortDateFormat.format(date);
                dateText.setText(s);
            } catch (ParseException e) {
                Log.e(TAG, "setInvoiceDetails: ", e);
            }

            transactionIdText.setText("Transaction ID: " + buySellEntity.getTransactionId());
           // Transact type 0 is shown as added to the vault with the invoice button visible; any
           // other value reveals the transfer row with transferTo and hides the button.
           if(buySellEntity.getTransactType()==0)
           {
               submitButton.setVisibility(View.VISIBLE);

               secureVaultText.setText("Added to Secure Vault");

           }
           else {
               transferLayout.setVisibility(View.VISIBLE);
               submitButton.setVisibility(View.GONE);
               secureVaultText.setText("Removed from Secured Vault");
               transferToText.setText(transferTo);
           }


        }

        // A positive discount is taken off the net amount and then shown negated; for example net
        // 1000 and discount 150 give a wallet total of 850 and a discount text for -150. A zero or
        // negative discount leaves both values as stored.
        Double totalAmount = buySellEntity.getNetAmount();
        float discountAmount = buySellEntity.getDiscountAmount().floatValue();
        if (discountAmount > 0) {
            totalAmount -= discountAmount;
            discountAmount = -discountAmount;
        }
        // The coupon row is made visible for every record, including one with no discount.
        couponLayout.setVisibility(View.VISIBLE);
        discountText.setText(AppUtils.formatCurrency(discountAmount, false));
        walletTotalText.setText(AppUtils.formatCurrency(totalAmount.floatValue(), false));
        totalAmountText.setText(AppUtils.formatCurrency(buySellEntity.getTotalAmount().floatValue(), false));
        // Taxes get a leading "+" so they read as added on top of the total.
        taxText.setText("+"+AppUtils.formatCurrency(buySellEntity.getTaxes().floatValue(), false));
    }

    /**
     * The log text does not match the action; the click only starts downloadInvoice.
     */
    private void setSubmitListener() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "File Saved in sdcard..");
                downloadInvoice();
            }
        });
    }

    /**
     * Besides the toolbar, this binds several detail views from the activity layout, which is why
     * onCreate calls it before bindViews and setInvoiceDetails.
     */
    protected void setupToolbar(String title)
    {

        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);
        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);

        // Inflated with no parent and handed to the action bar as its custom view; the wallet
        // block in it is hidden for this screen.
        toolbarView = LayoutInflater.from(this).inflate(R.layout.sell_toolbar_layout, null);

        toolbarTitle = toolbarView.findViewById(R.id.tv_title);
        transactionIdText = findViewById(R.id.transaction_id);
        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        quantityGramsText = findViewById(R.id.quantity_grams);
        dateText = findViewById(R.id.txn_date);
        couponLayout = findViewById(R.id.ll_coupon_code);
        TextView couponCodeText = findViewById(R.id.tv_coupon_code);
        discountText = findViewById(R.id.tv_discount_amount);

        walletLayout.setVisibility(View.GONE);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
        }

        toolbarTitle.setText(title);

    }

    /**
     * When the invoice WebView is on screen, up navigation returns to the order details instead of
     * leaving the activity; only otherwise does it act as back.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        if (webView.isShown()) {
            webView.setVisibility(View.GONE);
            orderDetailLayout.setVisibility(View.VISIBLE);
        }
        else
            onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_passbookentity_detail);

        // Requires a "bundle" extra holding the parcelable under "key"; without it the lines below
        // throw, since neither value is null-checked.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        buySellEntity = bundle.getParcelable("key");
        Boolean isSell = bundle.getBoolean("isSell");
        String appBarTitle = bundle.getString("appBarTitle");

        transferTo = buySellEntity.getTransferto();
        transferFlag = buySellEntity.getTransferFlag();

        // Title is chosen from metal type, sell flag and transfer flag: any type other than "Gold"
        // falls to the silver titles, and a transferFlag of "1" yields the gift title whether
        // bought or sold. For example, type "Silver", not sell, flag "0" gives the silver_bought
        // string.
        if(buySellEntity.getType().equals("Gold")) {
            
            if(isSell){

                if(transferFlag.equals("1"))
                    setupToolbar("Gold Gift");
                else        
                    setupToolbar(getString(R.string.gold_sold));

            } else {

                if(transferFlag.equals("1"))
                    setupToolbar("Gold Gift");
                else        
                    setupToolbar(getString(R.string.gold_bought));
            }
        } else {
            
            if(isSell){

                if(transferFlag.equals("1"))
                    setupToolbar("Silver Gift");
                else        
                    setupToolbar(getString(R.string.silver_sold));

            } else {

                if(transferFlag.equals("1"))
                    setupToolbar("Silver Gift");
                else        
                    setupToolbar(getString(R.string.silver_bought));
            }
        }

        bindViews();
        setInvoiceDetails();
        setSubmitListener();

        // Runs after setInvoiceDetails and overrides the visibility it set: sells and gifts hide
        // the invoice button, and other buys show it.
        if(isSell){
            
            submitButton.setVisibility(View.GONE);
        } else {
            
            if(transferFlag.equals("1"))
                submitButton.setVisibility(View.GONE);
            else        
                submitButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only the page load events matter here; the dialog it shows and dismisses is the shared
     * pageLoadDialog field.
     */
    private class WebClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The view swap is tied to a dialog having been created, which only happens when
            // onPageStarted ran while the activity was not finishing.
            if (pageLoadDialog != null) {
                pageLoadDialog.dismiss();
                webView.setVisibility(View.VISIBLE);
                orderDetailLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Skips the dialog while the activity is finishing, and dismisses any earlier dialog
            // first so a second page start does not stack two dialogs.
            if (!isFinishing()) {
                if (pageLoadDialog != null) {
                    pageLoadDialog.dismiss();
                }
                pageLoadDialog = new ProgressDialog(PassbookEntityDetailActivity.this);
                pageLoadDialog.setMessage("Please wait ...");
                pageLoadDialog.show();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Returning true after loading keeps every link inside this WebView rather than
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}

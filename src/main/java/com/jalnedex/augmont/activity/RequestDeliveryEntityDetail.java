/*
 * Shows one delivery order passed in by the launching intent and fetches its invoice on request.
 * onCreate fills a summary screen with the recipient, address, courier, tracking id, status, a
 * reformatted order date and a collapsible item list. The submit button posts the order id to the
 * invoice endpoint, writes the returned HTML to a file in the app's downloads directory and loads
 * that file into the WebView. DeliveryWebViewClient shows the inherited pageLoadDialog while a
 * page loads and swaps the summary layout for the WebView when it finishes. Up navigation undoes
 * that swap before leaving the screen.
 */
package com.jalnedex.augmont.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.VaultDialogFragment;
import com.jalnedex.augmont.model.passbook.delivery.OrderDataItem;
import com.jalnedex.augmont.utils.AppUtils;

import api.TradingApiClient;
import api.response.TextHolder;

import app.adapter.DeliveryDetailAdapter;

import java.io.File;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestDeliveryEntityDetail extends HeaderActivity implements View.OnClickListener {

    public static final String TAG = VaultDialogFragment.class.getSimpleName();
    /**
     * Pattern the order date string is parsed with; being static, one instance is shared by every
     * instance of this screen.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Display pattern: abbreviated month, day, a space before the comma, then 24-hour time.
     */
    private static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MMM dd , HH:mm");
    WebView webView;
    OrderDataItem orderItem;
    private TextView trackingIdView;
    private TextView courierNameView;
    private TextView statusView;
    private TextView transactionIdView;
    private TextView toolbarTitle;
    private ImageView expandIcon;
    private View toolbarView;
    private Toolbar toolbar;
    private RelativeLayout walletLayout;
    private RecyclerView itemsRecycler;
    private TextView nameView;
    private TextView addressView;
    private TextView orderDateView;
    private Button submitButton;
    private DeliveryDetailAdapter itemsAdapter;
    private CardView itemsCard;
    private RelativeLayout mainLayout;

    // Up navigation closes the invoice view first, if it is shown
    @Override
    public boolean onSupportNavigateUp() {
        // isShown is true only while the WebView and all its ancestors are visible, so the first
        // Up press returns to the summary instead of leaving.
        if (webView.isShown()) {
            webView.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        } else {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.req_delivery_detail_page);


        // Everything after this dereferences orderItem, so the launching intent must carry the
        // order under "SER_KEY".
        orderItem = getIntent().getParcelableExtra("SER_KEY");
        Log.d("salesOrderEntity_obj", orderItem.toString());

        setupToolbar(getString(R.string.txt_order_summary));
        // bindViews must run before the listener, adapter and detail setup below, because they all
        // use the views it looks up.
        bindViews();
        setupListeners();
        setupItemsAdapter();
        showOrderDetails();

        // Runs after showOrderDetails, so for a confirmed order these dashes replace any courier
        // and tracking values it set, and the invoice button is hidden.
        if (orderItem.getOrderStatus().equalsIgnoreCase("confirmed")) {
            submitButton.setVisibility(View.GONE);
            courierNameView.setText("-");
            trackingIdView.setText("-");

        } else {
            submitButton.setVisibility(View.VISIBLE);
        }

    }

    private void loadInvoiceHtml(String url) {
        WebSettings settings = webView.getSettings();
        settings.setMinimumFontSize(18);

        // For fitting zoom in
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // For zoom control
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        // Installing the client here is what ties page loading to the progress dialog and to the
        // view swap in onPageFinished.
        webView.setWebViewClient(new DeliveryWebViewClient());

        Log.e(TAG, url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.loadUrl("file://" + url);
    }

    private void downloadInvoice() {

        // Without a network only a toast is shown and no request is made.
        if (AppUtils.requireNetwork(this)) {

            try {
                TradingApiClient client = new TradingApiClient(this);
                JSONObject httpParams = getLoggedInObject();

                // The invoice request is the base object from getLoggedInObject plus this order's
                // id.
                httpParams.put("order_id", orderItem.getOrderId());
                Log.d(TAG, " JSON OBJECT " + httpParams.toString());
                client.genericCall(httpParams, "https://www.app-backend.example/apiv3/deliveryInvoice", 1);
                client.setListener(new TradingApiClient.ResultListener() {
                    @Override
                    public void onResult(TextHolder result) {
                        Log.d(TAG, "Response of the invoice" + result.getText());
                        File pdfFile = null;
                        File pdfStorageDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

                        // Each response gets a new file named from the order id and the current
                        // time in milliseconds, e.g. order 1042 gives "1042_<millis>.html", so
                        // earlier downloads are not overwritten.
                        pdfFile = new File(pdfStorageDir, orderItem.getOrderId() + "_" + System.currentTimeMillis() + ".html");

                        PrintWriter pw = null;

                        // If writing fails the error is only logged, and the path is still handed
                        // to the WebView below.
                        try {
                            pw = new PrintWriter(pdfFile);
                            if (!pdfFile.exists())
                                pdfFile.createNewFile();
                            pw.print(result.getText().toString());
                            pw.flush();
                            pw.close();
                        } catch (Exception e) {
                            Log.e(TAG, "onSuccess: ", e);
                        }
                        loadInvoiceHtml(pdfFile.getAbsolutePath());


                    }

                    @Override
                    public void onMessage(String message) {
                        Log.e(TAG, message);
                        // Server-side failures reach the user only as this generic toast; the
                        // message itself is logged.
                        showToast(RequestDeliveryEntityDetail.this, "Error while downloading invoice");
                    }

                });
            } catch (JSONException e) {
                Log.e(TAG, "hitInvoiceDownload: ", e);
            }
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    private void bindViews() {
        webView = findViewById(R.id.webView_req);
        itemsRecycler = findViewById(R.id.rv_productandqunatity);
        mainLayout = findViewById(R.id.mainLayout);
        itemsCard = findViewById(R.id.card_rv_deliver_items);
        // Items are listed vertically in a single column.
        itemsRecycler.setLayoutManager(new LinearLayoutManager(this));
        courierNameView = findViewById(R.id.tv_courier_partner_name);
        statusView = findViewById(R.id.tv_current_satus);
        trackingIdView = findViewById(R.id.tv_tracking_id);
        courierNameView = findViewById(R.id.tv_courier_partner_name);
        orderDateView = findViewById(R.id.txn_date);
        nameView = findViewById(R.id.tv_name);
        addressView = findViewById(R.id.tv_address);
        transactionIdView = findViewById(R.id.transaction_id);
        expandIcon = findViewById(R.id.iv_expand);
        submitButton = findViewById(R.id.btn_submit);


    }

    /**
     * The first call creates the adapter and shows the list expanded; later calls only hand the
     * adapter the current order.
     */
    private void setupItemsAdapter() {
        if (itemsAdapter == null) {
            itemsAdapter = new DeliveryDetailAdapter(this, orderItem);
            itemsRecycler.setAdapter(itemsAdapter);
            // A vertical scale of -1 flips the arrow icon; the expand listener uses the flipped
            // state for "expanded" and 1 for "collapsed".
            expandIcon.setScaleY(-1f);
            itemsCard.setVisibility(View.VISIBLE);
            itemsRecycler.setVisibility(View.VISIBLE);
        } else {
            itemsAdapter.setOrder(orderItem);
        }
    }

    private void showOrderDetails() {
        if (orderItem != null) {
            // Only the first shipping address is shown, so the order must have at least one.
            nameView.setText(orderItem.getShippingAddress().get(0).getFirstname());
            // Parts are joined with bare commas, e.g. street "Street A", city "City B", postcode
            // "100001" gives "Street A,City B,100001".
            String address = orderItem.getShippingAddress().get(0).getStreet() + "," + orderItem.getShippingAddress().get(0).getCity() + "," + orderItem.getShippingAddress().get(0).getPostcode();
            addressView.setText(address);
            // A null or empty partner or AWB number is shown as "-".
            String partnerName = TextUtils.isEmpty(orderItem.getShippingPartner()) ? "-" : orderItem.getShippingPartner();
            courierNameView.setText(partnerName);
            String awbNo = TextUtils.isEmpty(orderItem.getAwbNo()) ? "-" : orderItem.getAwbNo();
            trackingIdView.setText(awbNo);
            statusView.setText(orderItem.getOrderStatus());
            try {
                // If the date does not match the input pattern, the error is logged and the date
                // view keeps its layout text.
                Date date = dateTimeFormat.parse(orderItem.getOrderDate());
                String finalDate = shortDateFormat.format(date);
                orderDateView.setText(finalDate);
            } catch (ParseException e) {
                Log.e(TAG, "setInvoiceDetails: ", e);
            }
            transactionIdView.setText("Transaction ID: " + orderItem.getOrderId());
        }
    }

    private void setupListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                Log.d(TAG, "File Saved in sdcard..");
                downloadInvoice();

            }
        });

        expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card and the list are always hidden or shown together, and the icon flip
                // follows so it reflects the current state.
                if (itemsRecycler.getVisibility() == View.VISIBLE) {
                    expandIcon.setScaleY(1f);
                    itemsCard.setVisibility(View.GONE);
                    itemsRecycler.setVisibility(View.GONE);
                } else {
                    expandIcon.setScaleY(-1f);
                    itemsCard.setVisibility(View.VISIBLE);
                    itemsRecycler.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Replaces the toolbar title with a custom inflated view whose wallet section is hidden on
     * this screen.
     */
    protected void setupToolbar(String title) {

        toolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetsRelative(0, 0);

        // Inflated without a parent because the action bar adopts it as its custom view below.
        toolbarView = LayoutInflater.from(this).inflate(R.layout.sell_toolbar_layout, null);
        toolbarTitle = toolbarView.findViewById(R.id.tv_title);
        transactionIdView = findViewById(R.id.transaction_id);

        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        walletLayout.setVisibility(View.GONE);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
        }
        // The title goes into the custom view, since the action bar's own title is turned off
        // above.
        toolbarTitle.setText(title);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed is dismissed first; any error from
        // dismissing is only printed.
        if (pageLoadDialog != null && pageLoadDialog.isShowing()) {
            try {
                pageLoadDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * Drives the loading dialog and the switch between the summary layout and the invoice page.
     */
    private class DeliveryWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The layouts are swapped only while the dialog is showing, so a finish after the
            // dialog was already dismissed leaves the screen as it is.
            if (pageLoadDialog != null && pageLoadDialog.isShowing()) {
                pageLoadDialog.dismiss();
                webView.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new dialog is created on each page start; a redirect can start a second load
            // before the first dialog is dismissed, so that one is dismissed here first.
            if (pageLoadDialog != null) {
                pageLoadDialog.dismiss();
            }
            pageLoadDialog = new ProgressDialog(RequestDeliveryEntityDetail.this);
            pageLoadDialog.setMessage(getString(R.string.msg_please_wait));
            pageLoadDialog.show();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link opens inside this same WebView; returning true tells it the load was
            // handled here.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void showToast(Context context, String message) {
        // Short toast shown with whatever context the caller passes.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }



}

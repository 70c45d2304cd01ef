/*
 * Fetches the user's certificate record from the trading API, both on create and on
 * swipe-to-refresh, and shows the first download's file inside a WebView. loadCertificate shows
 * the inherited pageLoadDialog, starts the downloadForms request and registers a listener. A
 * successful response goes to handleCertificateResponse, which checks the JSON "success" flag,
 * maps the body with Gson and builds a small iframe page that loadCertificateHtml hands to the
 * WebView. The progress dialog is closed by CertificateWebViewClient once that page finishes
 * loading, or directly on each error path. Both listener callbacks stop the refresh spinner.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.Certificate;
import com.jalnedex.augmont.model.webtrading.CertificateData;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.gson.Gson;

import api.TradingApiClient;
import api.response.TextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class IDBICertificateActivity extends HeaderActivity {

    private TextView titleView;
    private Toolbar toolbar;
    private View toolbarView;
    private RelativeLayout walletLayout;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Holds the most recent successful response; each refresh that succeeds replaces it.
     */
    private CertificateData certificate;
    private Gson gson;

    /**
     * Each pull-to-refresh starts a new request, and the listener callbacks in loadCertificate
     * turn the spinner off again.
     */
    public void setupRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                loadCertificate();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        setupCustomActionBar();
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        gson = new Gson();
        // The dialog must exist before loadCertificate runs, because loadCertificate shows it
        // right away and every error path dismisses it.
        pageLoadDialog = new ProgressDialog(this);
        pageLoadDialog.setMessage(getString(R.string.msg_loading));
        loadCertificate();
        setupRefreshListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing when the activity is destroyed during a load, so its
        // window is not left attached to a dead activity.
        if (pageLoadDialog != null)
            pageLoadDialog.dismiss();
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void setupCustomActionBar() {
        toolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetsRelative(0, 0);
        // Inflated without a parent because it is attached later through setCustomView.
        toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);
        titleView = toolbarView.findViewById(R.id.tv_title);
        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        walletLayout.setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        titleView.setText("Trustee Certificate");
    }

    /**
     * A null or empty body returns early, with no toast and no change to the page.
     */
    private void handleCertificateResponse(String result) {
        String errorMessage;
        if (result == null || result.isEmpty()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // JSONObject.getString turns a boolean true into "true", so the check passes for both
            // a JSON boolean and the string "true".
            if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                // Only the first entry of downloads is used, and it is cast to Certificate to read
                // its file address.
                certificate = gson.fromJson(result, CertificateData.class);
                // Embeds the certificate file through the Google Docs viewer
                String html = "<iframe src='https://docs.google.com/viewer?url="
                        + encodeQueryValue(String.valueOf(((Certificate) certificate.getDownloads().get(0)).getDownloadFile()))
                        + "&embedded=true' width='100%' height='100%' style='border: none;'></iframe>";
                // The progress dialog stays up here and is dismissed by onPageFinished once the
                // WebView has loaded the page.
                loadCertificateHtml(html);
                return;
            }
            pageLoadDialog.dismiss();
            // If the failure body has no "message" key, getString throws, and the catch below
            // shows the generic error instead.
            errorMessage = jsonObject.getString("message");
            showToast(this, errorMessage);
        } catch (JSONException e) {
            Log.e("HeaderActivity", "setResponse: ", e);
            pageLoadDialog.dismiss();
            errorMessage = getString(R.string.bank_detail_upload_error);
            showToast(this, errorMessage);
        }
    }

    /**
     * Percent-encodes the file address so that its own '?', '&' and '=' do not split the viewer's
     * query string. For example, "a b&c" becomes "a+b%26c". UTF-8 is always supported, so the
     * checked exception is only rewrapped.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void loadCertificateHtml(String html) {
        WebView webView = findViewById(R.id.webView_tc);
        // The client is set before loadData so that onPageFinished fires for this load and closes
        // the dialog.
        webView.setWebViewClient(new CertificateWebViewClient());
        Log.e("HeaderActivity", html);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.loadData(html, "text/html", "UTF-8");
    }

    private void loadCertificate() {
    // When offline, only a toast is shown and no request is made.
    if (AppUtils.requireNetwork(this)) {
        try {
            pageLoadDialog.show();

            TradingApiClient apiClient = new TradingApiClient(this);
            apiClient.downloadForms(getLoggedInObject());
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder textHolder) {
                    // Both callbacks stop the refresh spinner, so a pull ends whichever way the
                    // request turns out.
                    refreshLayout.setRefreshing(false);
                    Log.d("HeaderActivity", "Response of the downloadForms" + textHolder.getText());
                    handleCertificateResponse(textHolder.getText().toString());
                }

                @Override
                public void onMessage(String s) {
                    refreshLayout.setRefreshing(false);
                    pageLoadDialog.dismiss();
                    Log.e("HeaderActivity", s);
                    showToast(IDBICertificateActivity.this, getString(R.string.error_while_download_invoice));
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while the request is being set up, before any callback
            // runs.
            refreshLayout.setRefreshing(false);
            pageLoadDialog.dismiss();
            Log.e("HeaderActivity", "hitApiForCertificate: ", e);
        }
    }else{
        showToast(IDBICertificateActivity.this, getString(R.string.error_no_internet_msg));
    }
  }

    /**
     * Dismisses the progress dialog when a page finishes loading and keeps any navigation inside
     * the same WebView.
     */
    private class CertificateWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Skips the dismiss once the activity is finishing.
            if (pageLoadDialog != null && !isFinishing())
                pageLoadDialog.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this WebView and returns true to tell it the load has been handled
            // here.
            view.loadUrl(url);
            return true;
        }
    }


}

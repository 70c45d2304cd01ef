/*
 * Shows the privacy policy page in a WebView under a toolbar with a back arrow, with the wallet
 * area hidden. Every link stays inside the WebView. A progress dialog is shown while each page
 * loads and dismissed when it finishes.
 */
package com.jalnedex.augmont.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalnedex.augmont.R;

public class PrivacyPolicy extends HeaderActivity {

    private Toolbar listingToolbar;
    private View toolbarView;
    private TextView titleText;
    private RelativeLayout walletLayout;
    ProgressDialog loadingDialog;

    @Override
    public void onClick(View v) {
        // Reads the clicked view's id but takes no action on it.
        int id = v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        setupCustomActionBar();
        WebView privacyWebview = findViewById(R.id.webView_privacy);
        privacyWebview.setWebViewClient(new PolicyWebViewClient());
        privacyWebview.getSettings().setJavaScriptEnabled(true);
        // Serves a cached copy whenever one exists, even an expired one, and uses the network only
        // when none exists.
        privacyWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        privacyWebview.loadUrl("https://www.metals-portal.example/privacy-policy");
    }

    @Override
    protected void setupCustomActionBar() {
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);

        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);
        toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);
        titleText = toolbarView.findViewById(R.id.tv_title);
        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        // The shared toolbar layout contains a wallet area, which is hidden here.
        walletLayout.setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
            listingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        titleText.setText(getString(R.string.PP));

    }
    private class PolicyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keep every link inside this WebView
            view.loadUrl(url);
            // Returning true stops the WebView from handling the URL itself, since it was already
            // loaded into this view on the line above.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

                // A new dialog is created for every page start, including redirects. Any earlier
                // one is dismissed first, so only the most recent is left for onPageFinished.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new ProgressDialog(PrivacyPolicy.this);
                loadingDialog.setMessage("Please wait ...");
                loadingDialog.show();

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The null check covers a finish callback that arrives before any start callback has
            // created the dialog.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }
}

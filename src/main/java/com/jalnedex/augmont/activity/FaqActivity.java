/*
 * Shows an FAQ web page inside a WebView under a custom toolbar. onCreate sets the layout, builds
 * the toolbar through setupCustomActionBar, and then loads the page with a client that shows a
 * progress dialog while each page loads. The dialog is held in a field that the page-start and
 * page-finish callbacks share. Links tapped in the page load in the same WebView.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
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

public class FaqActivity extends HeaderActivity {

    /**
     * Null until the first onPageStarted, and afterwards it holds only the most recently created
     * dialog.
     */
    ProgressDialog pageDialog;
    private RelativeLayout walletView;
    private View toolbarView;
    private TextView titleView;
    private Toolbar listingToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq);
        // This must run after setContentView, because it looks up listing_toolbar in the inflated
        // layout.
        setupCustomActionBar();

        WebView web = findViewById(R.id.webView_faq);
        web.setWebViewClient(new FaqWebViewClient());
        web.getSettings().setJavaScriptEnabled(true);
        // Uses cached content, even if it has expired, and goes to the network only when nothing
        // is cached.
        web.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        web.loadUrl("https://www.goldshop.example/faq");
    }

    private class FaqWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The null check covers a finish callback that arrives before any dialog has been
            // created.
            if (pageDialog != null) {
                pageDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new dialog is made on every page start, including redirects, and the field only
            // keeps the latest, so an earlier one still showing is dismissed here first.
            if (pageDialog != null) {
                pageDialog.dismiss();
            }
            pageDialog = new ProgressDialog(FaqActivity.this);
            pageDialog.setMessage(getString(R.string.msg_please_wait));
            pageDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Reloading the URL here and returning true keeps every navigation inside this
            // WebView, and each load fires onPageStarted again.
            view.loadUrl(url);
            return true;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void setupCustomActionBar() {
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);
        // Zero insets let the custom view span the toolbar's full width.
        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);

        // Inflated with no parent; it is attached later through setCustomView.
        toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);
        titleView = toolbarView.findViewById(R.id.tv_title);
        walletView = toolbarView.findViewById(R.id.rl_wallet);
        // The wallet area of the shared toolbar layout is hidden on this screen.
        walletView.setVisibility(View.GONE);

        // The action bar calls are skipped when getSupportActionBar() returns null, but the title
        // is still set below.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
            // The up arrow behaves like the system back button.
            listingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        titleView.setText(getString(R.string.title_faq));
    }

}

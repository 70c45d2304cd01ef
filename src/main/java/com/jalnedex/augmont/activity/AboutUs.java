/*
 * Shows a fixed web page in a WebView under a custom toolbar with a back arrow. onCreate builds
 * the toolbar first, then installs PageClient. PageClient keeps every navigation inside the
 * WebView and shows a ProgressDialog from each page start until that page finishes, sharing the
 * pageDialog field.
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

public class AboutUs extends HeaderActivity {
    private Toolbar listingToolbar;
    private View paymentToolbarView;
    private TextView titleView;
    private RelativeLayout walletView;
    /**
     * Holds the dialog for the page being loaded; PageClient replaces it on each page start.
     */
    ProgressDialog pageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must follow setContentView, since it looks up listing_toolbar in that layout.
        setupCustomActionBar();
        WebView myWebView = findViewById(R.id.webView_about);
        myWebView.setWebViewClient(new PageClient());
        myWebView.getSettings().setJavaScriptEnabled(true);
        // Cached copies are used even when expired and the network only when nothing is cached, so
        // a page seen once may keep showing old content.
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        myWebView.loadUrl("https://www.store.example/terms-and-conditions");
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void setupCustomActionBar() {

        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);
        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);
        // Inflated without a parent and then installed as the action bar's custom view, with its
        // title set at the end.
        paymentToolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);
        titleView = paymentToolbarView.findViewById(R.id.tv_title);
        walletView = paymentToolbarView.findViewById(R.id.rl_wallet);
        // The wallet section of the shared toolbar layout is hidden on this screen.
        walletView.setVisibility(View.GONE);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(paymentToolbarView);
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
            // The back arrow behaves like the system back button; it is only wired when an action
            // bar exists.
            listingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        titleView.setText(R.string.About_Us_Title);
    }

    // Keeps navigation inside the WebView and shows a progress dialog while a page loads
    private class PageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps link clicks in this WebView instead of
            // handing them to another app.
            view.loadUrl(url);
            return true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new dialog is created per page start; redirects may start several pages, so any
            // earlier dialog is dismissed first.
            if (pageDialog != null) {
                pageDialog.dismiss();
            }
            pageDialog = new ProgressDialog(AboutUs.this);
            pageDialog.setMessage(getString(R.string.msg_please_wait));
            pageDialog.show();
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The null check covers a finish that arrives without a preceding start.
            if (pageDialog != null) {
                pageDialog.dismiss();
            }

        }

    }
}

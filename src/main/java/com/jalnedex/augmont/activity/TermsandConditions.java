/*
 * Builds the page address by appending the "CMSLink" extra, or "terms-and-conditions" when it is
 * absent, to a fixed base, and loads it with JavaScript enabled. "Header" sets the toolbar title,
 * falling back to the terms title. PageClient keeps every navigation in the same WebView and shows
 * one reused progress dialog from each page start to its finish.
 */
package com.jalnedex.augmont.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalnedex.augmont.R;

/**
 * Shows one page of the site's CMS in a WebView: the "CMSLink" extra names the page
 * (terms-and-conditions, contact-us, privacy-policy, mobile-faqs) and "Header" gives the title.
 */
public class TermsandConditions extends HeaderActivity {

    /**
     * Base for every page. Page names are appended directly, so it keeps its trailing slash.
     */
    private static final String CMS_URL = "https://www.store.example/";

    /**
     * Assigned in setupCustomActionBar and used for the title in onCreate.
     */
    private TextView titleView;
    /**
     * Created on the first page start and reused for every later page.
     */
    private ProgressDialog pageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        // This must run before the title is set, because titleView is assigned there.
        setupCustomActionBar();
        Bundle extras = getIntent().getExtras();
        String header = extras != null ? extras.getString("Header") : null;
        String cmsLink = extras != null ? extras.getString("CMSLink") : null;
        titleView.setText(header != null ? header : getString(R.string.txt_t_and_c));

        WebView webView = findViewById(R.id.webView_terms);
        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Without the extra, the terms page is loaded.
        webView.loadUrl(CMS_URL + (cmsLink != null ? cmsLink : "terms-and-conditions"));
    }

    @Override
    protected void setupCustomActionBar() {
        Toolbar pageToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(pageToolbar);
        pageToolbar.setContentInsetsAbsolute(0, 0);
        View toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);
        titleView = toolbarView.findViewById(R.id.tv_title);
        toolbarView.findViewById(R.id.rl_wallet).setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        }
        pageToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    // Keeps links inside the WebView and shows a progress dialog while a page loads
    private class PageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the address here and returning true opens every link in this WebView rather
            // than in another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (pageDialog == null) {
                pageDialog = new ProgressDialog(TermsandConditions.this);
                pageDialog.setMessage(getString(R.string.msg_please_wait));
            }
            // Showing a dialog on a finishing activity can throw, so it is skipped then.
            if (!isFinishing()) {
                pageDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Null when no page has started yet.
            if (pageDialog != null) {
                pageDialog.dismiss();
            }
        }
    }
}

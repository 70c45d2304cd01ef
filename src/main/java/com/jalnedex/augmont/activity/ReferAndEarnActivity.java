/*
 * Shows the user's referral code, share texts and referral earnings, which are filled in by two
 * server calls started from onCreate. fetchReferralInfo sends the logged-in request and hands the
 * reply to applyReferralInfo, which sets the code and optional texts and stores shareText.
 * loadReferEarnings calls referList and hands the reply to showReferEarnings, which maps it with
 * Gson onto ReferMaindata, shows the gold, silver and cash totals and keeps the referee list. The
 * click handlers then read that shared state: sharing and copying use shareText, and the view-list
 * link passes refereeList to ReferedListActivity. Until the replies arrive, shareText is null and
 * refereeList is the empty initial list.
 */
package com.jalnedex.augmont.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import api.TradingApiClient;
import api.response.TextHolder;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.referedList.ReferMaindata;
import com.jalnedex.augmont.model.referedList.RefereeDatum;
import com.jalnedex.augmont.utils.AppUtils;
import com.jalnedex.augmont.view.FuturaHeavyTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferAndEarnActivity extends HeaderActivity implements View.OnClickListener {
    /**
     * Sent as the "from" extra; ReferedListActivity reads the referee list only when "from" equals
     * this value.
     */
    public static final String TAG = ReferAndEarnActivity.class.getSimpleName();

    private String silverReferEarn, goldReferEarn, referAmountEarn;

    /**
     * Set by applyReferralInfo to share_string, or to the referral code when that key is absent;
     * used for every share and for the clipboard copy.
     */
    private String shareText;

    private View toolbarView;
    private TextView toolbarTitle;
    private FuturaHeavyTextView youHaveEarnedText;
    private TextView copyCodeText;
    private TextView goldText;
    private TextView silverText;
    private TextView cashEarnedText;
    private TextView viewReferListText;
    private TextView referalText;
    private TextView refereeText;

    private TextView referralCodeText;

    private LinearLayout goldenContainer, silverContainer, cashContainer;

    private TextView referHeaderText;
    private TextView referHowToText;

    private Toolbar toolbar;

    private CardView metalContainerBg;

    private LinearLayout whatsappButton, twitterButton, facebookButton, shareButton;

    private RelativeLayout walletLayout;

    /**
     * Starts as an empty ArrayList and is replaced by the parsed list. onClick casts it to
     * ArrayList for the parcelable extra, which holds for the initial value and for Gson's default
     * List type.
     */
    private List<RefereeDatum> refereeList = new ArrayList<>();

    private ReferMaindata referData;
    private Gson gson = new Gson();


    /**
     * Null or empty input is ignored. The success test compares the string form of "success" with
     * "true". On failure the server's message is toasted, and a missing message key raises
     * JSONException, which is only logged here.
     */
    private void showReferEarnings(String response) {
        if (response != null && !response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                Log.d("Response2", response.toString());
                if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                    // The whole reply is re-serialised and mapped onto ReferMaindata, so the
                    // totals and the referee list come from top-level keys of the same object.
                    referData = gson.fromJson(jsonObject.toString(), ReferMaindata.class);

                    goldReferEarn = String.valueOf(referData.getGoldReferEarn());
                    silverReferEarn = String.valueOf(referData.getSilverReferEarn());
                    referAmountEarn = String.valueOf(referData.getReferAmountEarn());

                    refereeList = referData.getRefereeData();

                    // The earned label is shown on any success, even with no referees; in that
                    // case only the totals and their card are hidden.
                    youHaveEarnedText.setVisibility(View.VISIBLE);
                    // Totals are shown only when at least one referee exists. For example, gold
                    // 0.5 and cash 100 display as "0.5 Grams" and "₹ 100".
                    if (refereeList.size() > 0) {
                        goldText.setText(goldReferEarn + " Grams");
                        silverText.setText(silverReferEarn + " Grams");
                        cashEarnedText.setText("₹ " + referAmountEarn);
                        youHaveEarnedText.setText("You have earned");

                        goldenContainer.setVisibility(View.VISIBLE);
                        cashContainer.setVisibility(View.VISIBLE);
                        silverContainer.setVisibility(View.VISIBLE);
                        metalContainerBg.setVisibility(View.VISIBLE);

                    } else {
                        cashContainer.setVisibility(View.GONE);
                        metalContainerBg.setVisibility(View.GONE);
                        goldenContainer.setVisibility(View.GONE);
                        silverContainer.setVisibility(View.GONE);
                    }
                } else {
                    showToast(ReferAndEarnActivity.this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                Log.e(TAG, "setResponse: ", e);
            }
        }
    }


    /**
     * referral_code is required: if it is missing, getString throws, the catch logs it and shows
     * the generic error toast, and shareText is not set. The other keys are optional and only
     * replace the layout's text when they are present.
     */
    private void applyReferralInfo(String response) {
        if (response != null && !response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response);

                if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                    String referral_code = jsonObject.getString("referral_code");
                    referralCodeText.setText(referral_code);

                    if (jsonObject.has("referal_string")) {
                        referalText.setText(jsonObject.getString("referal_string"));
                    }
                    if (jsonObject.has("referee_string")) {
                        refereeText.setText(jsonObject.getString("referee_string"));
                    }

                    if (jsonObject.has("share_string")) {
                        shareText = jsonObject.getString("share_string");
                    } else {
                        // Without share_string, both shares and clipboard copies send the bare
                        // referral code.
                        shareText = referral_code;
                    }

                    if (jsonObject.has("refer_header_string"))
                        referHeaderText.setText(jsonObject.getString("refer_header_string"));

                    if (jsonObject.has("refer_how_to"))
                        referHowToText.setText(jsonObject.getString("refer_how_to"));
                } else {
                    showToast(ReferAndEarnActivity.this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                Log.e(TAG, "setResponse: ", e);
                showToast(ReferAndEarnActivity.this, getString(R.string.something_went_wrong_text));
            }
        }
    }

    /**
     * Fetches the referral code and share texts.
     */
    private void fetchReferralInfo() {
        // Without network only a toast is shown and no request is made.
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));

            // Each request builds its own client and registers its own listener.
            TradingApiClient tradingApiClient = new TradingApiClient(ReferAndEarnActivity.this);

            JSONObject jsonRequest = getLoggedInObject();

            tradingApiClient.genericCall(jsonRequest, "https://www.metals-app.example/apiv3/refer", 1);
            tradingApiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder textHolder) {
                    Log.d(TAG, textHolder.getText().toString());

                    // Progress is hidden before the reply is applied. onMessage only logs and
                    // hides progress, which leaves the layout's default texts in place.
                    hideProgress();
                    applyReferralInfo(textHolder.getText().toString());
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                }
            });
        } else {
            showToast(ReferAndEarnActivity.this, getString(R.string.error_no_internet_msg));
        }
    }

    private void loadReferEarnings() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));

            TradingApiClient tradingApiClient = new TradingApiClient(ReferAndEarnActivity.this);

            JSONObject jsonRequest = getLoggedInObject();

            // This request runs at the same time as the referral-info request in fetchReferralInfo.
            // Each one calls hideProgress on completion, so the progress indicator can close
            // before the second finishes.
            tradingApiClient.referList(jsonRequest);
            tradingApiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder textHolder) {
                    Log.d(TAG, textHolder.toString());

                    // Unlike the referral-info callback, here the reply is applied before progress
                    // is hidden.
                    showReferEarnings(textHolder.getText().toString());

                    hideProgress();
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                }
            });
        } else {
            showToast(ReferAndEarnActivity.this, getString(R.string.error_no_internet_msg));
        }
    }

    private void bindViews() {
        referralCodeText = findViewById(R.id.Code);
        metalContainerBg = findViewById(R.id.metalContainerBg);
        referalText = findViewById(R.id.referal_text);
        refereeText = findViewById(R.id.referee_text);
        referHeaderText = findViewById(R.id.refer_header);
        referHowToText = findViewById(R.id.refer_how_to);
        viewReferListText = findViewById(R.id.viewreferlist);
        copyCodeText = findViewById(R.id.copycode);
        goldText = findViewById(R.id.gold);
        silverText = findViewById(R.id.silver);
        cashEarnedText = findViewById(R.id.cashEarned);
        facebookButton = findViewById(R.id.facebook);
        twitterButton = findViewById(R.id.twitter);
        shareButton = findViewById(R.id.share);
        whatsappButton = findViewById(R.id.whatsapp);
        youHaveEarnedText = findViewById(R.id.you_have_earned_text);
        goldenContainer = findViewById(R.id.goldenContainer);
        silverContainer = findViewById(R.id.silverContainer);
        cashContainer = findViewById(R.id.cashContainer);
    }

    private void setListeners() {
        // The code text and the copy label both copy to the clipboard, and the four share buttons
        // all route through shareContent.
        referralCodeText.setOnClickListener(this);
        copyCodeText.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        viewReferListText.setOnClickListener(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like back.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.viewreferlist:
                Intent referedListIntent = new Intent(this, ReferedListActivity.class);
                // The list travels as a parcelable extra, so RefereeDatum has to be Parcelable;
                // before the earnings reply arrives, the list is empty.
                referedListIntent.putParcelableArrayListExtra("referedUsers", (ArrayList<? extends Parcelable>) refereeList);
                referedListIntent.putExtra("from", TAG);
                startActivity(referedListIntent);
                break;

            case R.id.facebook:
                shareContent(getResources().getString(R.string.facebook), shareText);
                break;

            case R.id.twitter:
                shareContent(getResources().getString(R.string.twitter), shareText);
                break;

            case R.id.whatsapp:
                shareContent(getResources().getString(R.string.whatsapp), shareText);
                break;

            case R.id.share:
                shareContent(getResources().getString(R.string.more), shareText);
                break;


            case R.id.Code:
            case R.id.copycode:
                // Copies shareText rather than the displayed code, so when share_string was sent
                // the clipboard holds the full share message under the label "VaultReferralCode".
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("VaultReferralCode", shareText);
                clipboard.setPrimaryClip(clip);
                showToast(ReferAndEarnActivity.this, getResources().getString(R.string.copy_referral_code));
                break;

            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refer_and_earn_activity);

        // Views are bound before the requests start because the callbacks write to them; listeners
        // are attached last.
        bindViews();
        fetchReferralInfo();
        loadReferEarnings();
        setupCustomActionBar();
        setListeners();
    }

    @Override
    protected void setupCustomActionBar() {
        toolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(toolbar);
        // Zero insets let the custom view span the whole toolbar.
        toolbar.setContentInsetsAbsolute(00, 0);
        toolbar.setContentInsetsRelative(00, 0);

        LayoutInflater inflater = LayoutInflater.from(this);
        toolbarView = inflater.inflate(R.layout.payment_toolbar_layout, null);
        toolbarTitle = toolbarView.findViewById(R.id.tv_title);

        TextView totalAmount = toolbarView.findViewById(R.id.tv_my_vault_total);

        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        // The wallet section of the shared toolbar layout is hidden on this screen.
        walletLayout.setVisibility(View.GONE);
        walletLayout.setOnClickListener(this);
        if (getSupportActionBar() != null) {
            // Up navigation is enabled here, and onSupportNavigateUp maps it to back.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
        }

        toolbarTitle.setText(getString(R.string.txt_refer_and_earn));
    }

    //To share app content to other app
    private void shareContent(String appName, String content) {
        // Plain-text ACTION_SEND carries the content as EXTRA_TEXT for every target.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, content);
        // appName is matched case-insensitively against the app-name string resources. A match
        // pins the intent to that app's package, and if the app is not installed,
        // ActivityNotFoundException becomes a not-installed toast. Any other name, such as the
        // "more" string, opens the system chooser titled "Share Via" with no package set.
        if (appName.equalsIgnoreCase(getResources().getString(R.string.whatsapp))) {
            sharingIntent.setPackage("com.whatsapp");
            try {
                startActivity(sharingIntent);
            } catch (android.content.ActivityNotFoundException exception) {
                showToast(ReferAndEarnActivity.this, getResources().getString(R.string.whatsapp_not_installed));
            }
        } else if (appName.equalsIgnoreCase(getResources().getString(R.string.twitter))) {
            sharingIntent.setPackage("com.twitter.android");
            try {
                startActivity(sharingIntent);
            } catch (android.content.ActivityNotFoundException exception) {
                showToast(ReferAndEarnActivity.this, getResources().getString(R.string.twitter_not_installed));
            }
        } else if (appName.equalsIgnoreCase(getResources().getString(R.string.facebook))) {
            sharingIntent.setPackage("com.facebook.katana");
            try {
                startActivity(sharingIntent);
            } catch (android.content.ActivityNotFoundException exception) {
                showToast(ReferAndEarnActivity.this, getResources().getString(R.string.facebook_not_installed));
            }
        } else {
            startActivity(Intent.createChooser(sharingIntent, "Share Via"));
        }
    }
}

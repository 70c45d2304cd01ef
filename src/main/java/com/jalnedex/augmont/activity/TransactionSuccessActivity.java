/*
 * Shows the result screen after a sale, a payment or a SIP payment, picking texts, toolbar title
 * and visible sections from the launching intent's extras, and fetches the wallet balance to show
 * it. onCreate binds views, reads the extras into fields, starts the balance request and then lays
 * out the status. The fields written by readIntentExtras are the shared state that showStatus
 * reads, so the extras must be read first. The balance line is filled later, when the request's
 * listener receives a response. Each exit except the delivery row restarts MainActivity as a fresh
 * task; the delivery row opens the listing screen on top of this one.
 */
package com.jalnedex.augmont.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.gson.Gson;

import api.TradingApiClient;
import api.response.TextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionSuccessActivity extends HeaderActivity implements View.OnClickListener {

    /**
     * Built in setupCustomActionBar; toolbarTitle starts with the success title, and showStatus
     * may replace it.
     */
    private Toolbar listingToolbar;
    private View toolbarView;
    private TextView toolbarTitle;
    private ImageView closeButton;

    private TextView vaultButton;
    private TextView promotionText;
    private TextView message1Text;
    private TextView message2Text;
    private TextView currentValueText;
    private LinearLayout deliveryLayout;

    /**
     * A Float wrapper that stays null unless readIntentExtras takes the branch that reads
     * sel_quantity; on the sale path showStatus prints a null quantity as 0.
     */
    private Float quantity;
    /**
     * Copied from the intent extras by readIntentExtras; which of these get set depends on the
     * branch taken there, and the rest stay null.
     */
    private String amount, orderId, metalType, from, saleAmount, selType, customServerMsg;
    /**
     * Filled from the balance response in handleResponse and null until that response arrives.
     */
    private Wallet wallet;

    public static final String TAG = TransactionSuccessActivity.class.getSimpleName();
    /**
     * Created on the first successful balance response and reused after that.
     */
    private Gson gson;

    /**
     * Both views route to onClick below, which dispatches on the view id.
     */
    private void setListeners() {
        vaultButton.setOnClickListener(this);
        deliveryLayout.setOnClickListener(this);
    }

    /**
     * Must run after readIntentExtras, which fills from, selType, quantity and orderId; with no "from"
     * extra nothing here changes the layout.
     */
    private void showStatus() {

        if (from != null) {

            // Shown by default for any non-null source; the branches below hide them again where a
            // flow does not use them.
            currentValueText.setVisibility(View.VISIBLE);
            deliveryLayout.setVisibility(View.VISIBLE);

            if (from.equals(SellActivity.TAG)) {

                message1Text.setText(String.format(getString(R.string.msg_request_received),
                        AppUtils.formatDecimal(quantity != null ? quantity : 0, 4), metalType));

                // selType is never null on the sell path, because readIntentExtras falls back to
                // "BANK" when "sel_type" is absent.
                if (selType.equals("sel_bank")) {

                    message2Text.setText(String.format(getString(R.string.msg_transaction_reflect), saleAmount));
                    toolbarTitle.setText(getString(R.string.txt_request_received));
                    currentValueText.setVisibility(View.GONE);

                } else {
                    message2Text.setVisibility(View.GONE);
                    toolbarTitle.setText(getString(R.string.txt_transaction_successful));
                    currentValueText.setVisibility(View.VISIBLE);
                }
                // The delivery row is hidden for every sale, whichever branch ran above.
                deliveryLayout.setVisibility(View.GONE);

            } else if (from.equals(PaymentActivity.TAG)) {

                // An order id shows the delivery message with that id in the second line.
                if (orderId != null) {
                    message1Text.setText(String.format(getString(R.string.msg_transaction_success_delivery)));
                    message2Text.setText(String.format(getString(R.string.msg_transaction_success_delivery_id), orderId));
                    message2Text.setVisibility(View.VISIBLE);
                } else {
                    // Without an order id, a non-empty server message is shown in place of the
                    // quantity and metal message built from the extras.
                    if (!TextUtils.isEmpty(customServerMsg)) {
                        message1Text.setText(customServerMsg);
                        message2Text.setVisibility(View.GONE);
                        deliveryLayout.setVisibility(View.GONE);
                    } else {
                        message1Text.setText(String.format(getString(R.string.msg_transaction_success_1),
                                AppUtils.formatDecimal(quantity, 4), metalType));
                        message2Text.setVisibility(View.GONE);
                        deliveryLayout.setVisibility(View.GONE);
                    }

                }
                currentValueText.setVisibility(View.VISIBLE);
                deliveryLayout.setVisibility(View.VISIBLE);
                toolbarTitle.setText(getString(R.string.txt_transaction_successful));

            } else if (from.equals(SIPPaymentActivity.TAG)) {
                // Only the amount extra is used on this path; the balance and delivery visibility
                // keep the defaults set above.
                message1Text.setText(String.format(getString(R.string.msg_sip_success_delivery), amount));
                message2Text.setVisibility(View.GONE);

            }
            // Sets the title for every flow except a sale, whose branch above sets its own title.
            if (!from.equals(SellActivity.TAG)) {
                toolbarTitle.setText(getString(R.string.txt_transaction_successful));
            }
        }
    }

    /**
     * Called only from handleResponse after the wallet is parsed; any exception while reading the
     * amount, such as a null wallet or amount, falls back to a balance of 0.
     */
    private void showBalance() {
        float balance;
        try {
            balance = wallet.getAmount().floatValue();
        } catch (Exception e) {
            e.printStackTrace();
            balance = 0.0F;
        }
        // A fixed label followed by the amount from AppUtils.formatCurrency with false as its
        // second argument.
        String formatedAmount = "Goldella Balance is " + AppUtils.formatCurrency(balance, false);
        currentValueText.setText(formatedAmount);
    }

    /**
     * Parses the response twice: as a JSONObject to check the success field, then with Gson into
     * Wallet. A null or empty response is ignored with no message shown.
     */
    private void handleResponse(String response) {
        if (!(response == null || response.isEmpty())) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                    if (gson == null) {
                        gson = new Gson();
                    }

                    // The whole response body is mapped to Wallet, and the raw text is saved as
                    // wallet data in AppPreferences before the balance is shown.
                    wallet = gson.fromJson(response, Wallet.class);
                    AppPreferences preferences = new AppPreferences(this);
                    preferences.setWalletData(response);

                    showBalance();
                } else {
                    // getString throws JSONException when "message" is missing, and the catch
                    // below turns that into the generic error toast.
                    showToast(this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                Log.e(TAG, "setResponse: ", e);
                showToast(this, getString(R.string.something_went_wrong_text));
            }
        }
    }

    /**
     * Reads the extras in three exclusive branches: a SIP source reads Amount; otherwise an
     * order_id extra wins; otherwise metal type, quantity, sale amount and sale type are read. The
     * promotion extra is read on every branch. With no extras at all, nothing runs, every field
     * stays null and the promotion view keeps its layout state.
     */
    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {

            Log.e(TAG, "From key" + getIntent().getExtras().getString("from"));
            customServerMsg = getIntent().getExtras().getString("customServerMsg");
            from = getIntent().getExtras().getString("from");

            if (getIntent().getExtras().getString("from").equals(SIPPaymentActivity.TAG)) {
                if (getIntent().getExtras().containsKey("Amount")) {
                    amount = getIntent().getExtras().getString("Amount");
                }

            } else
            if (getIntent().getExtras().containsKey("order_id")) {
                orderId = getIntent().getExtras().getString("order_id");
            } else {
                from = getIntent().getExtras().getString("from");
                metalType = getIntent().getExtras().getString("metal_type");
                // Only the exact value "G-Units" becomes Gold; any other value, for example
                // "S-Units", becomes Silver.
                if(metalType.equals("G-Units")){
                    metalType = "Gold";
                }else{
                    metalType = "Silver";
                }
                String qty = getIntent().getExtras().getString("sel_quantity");

                // A null or empty sel_quantity gives 0; otherwise the text is parsed, so "0.25"
                // gives 0.25f.
                if (qty != null && !("".equals(qty))) {
                    quantity = Float.parseFloat(qty);
                } else {
                    quantity = 0f;
                }
                saleAmount = getIntent().getExtras().getString("sel_amount");

                if (getIntent().getExtras().containsKey("sel_type")) {
                    selType = getIntent().getExtras().getString("sel_type");
                } else {
                    selType = "BANK";
                }
            }

            String promotionMsg = getIntent().getStringExtra("promotion");

            // An empty or absent promotion hides the view, so it takes no space.
            if (!TextUtils.isEmpty(promotionMsg)) {
                promotionText.setVisibility(View.VISIBLE);
                promotionText.setText(promotionMsg);
            } else {
                promotionText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The clear-task flags make MainActivity the root of a new task, which closes this screen and
     * the flow before it, so back cannot return here.
     */
    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Started without flags on top of this screen, so back from the listing returns here; the from
     * extra carries this class's TAG.
     */
    private void openListing() {
        Intent intent = new Intent(this, ListingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", TAG);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Resets the task like openMain, but also passes this class's TAG under "from" for
     * MainActivity to read.
     */
    private void openVault() {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", TAG);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Requests the balance only when AppUtils.requireNetwork allows it; otherwise it shows a
     * no-internet toast and the balance line keeps its layout text. Both listener callbacks hide
     * the loading message, and the result passes through AppUtils.roundJsonAmounts before it is
     * parsed.
     */
    private void loadTransaction() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient client = new TradingApiClient(this);
            client.balance(getLoggedInObject());
            client.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder result) {
                    Log.d(TAG, result.getText().toString());
                    handleResponse(AppUtils.roundJsonAmounts(result.getText().toString()));
                    hideProgress();
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                }

            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }

    }

    /**
     * Must run before readIntentExtras, which writes promotionText, and before showStatus, which
     * uses the message and balance views.
     */
    private void bindViews() {
        vaultButton = findViewById(R.id.btn_go_to_vault);
        promotionText = findViewById(R.id.tv_promotionmsg);

        TextView thankYouView = findViewById(R.id.tv_thank_you);

        message1Text = findViewById(R.id.tv_message_1);
        message2Text = findViewById(R.id.tv_message_2);

        currentValueText = findViewById(R.id.tv_current_value);
        deliveryLayout = findViewById(R.id.ll_request_delivery);
    }

    /**
     * Back goes through openMain, so it resets to a fresh MainActivity task instead of returning
     * to the payment screens.
     */
    @Override
    public void onBackPressed() {
        openMain();
    }

    @Override
    public void onClick(View v) {
        // HeaderActivity handles the click first; then the id decides the action, and the close id
        // belongs to the toolbar view wired in setupCustomActionBar.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_go_to_vault: {
                openVault();
            }
            break;
            case R.id.ll_request_delivery: {
                openListing();
            }
            break;
            case R.id.iv_close: {
                openMain();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        AppPreferences appPreferences = new AppPreferences(this);

        // The toolbar comes first so toolbarTitle exists for showStatus. The views come before the
        // extras because readIntentExtras sets promotionText. loadTransaction only starts the
        // request, so the balance appears after showStatus has run.
        setupCustomActionBar();
        bindViews();
        setListeners();
        readIntentExtras();
        loadTransaction();
        showStatus();
    }

    @Override
    protected void setupCustomActionBar() {
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);
        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);
        toolbarView = LayoutInflater.from(this).inflate(R.layout.transaction_failure_toolbar_layout, null);
        toolbarTitle = toolbarView.findViewById(R.id.tv_title);
        closeButton = toolbarView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
        }
        toolbarTitle.setText(getString(R.string.txt_transaction_successful));
    }
}

/*
 * Runs the checkout screen for two purchase paths, chosen by the "from" extra. One is a direct
 * metal buy started from MainActivity, where a pre-buy quote prices the order. The other is a cart
 * delivery request from SavedAddressActivity or "HeaderActivity", where the cart service client
 * supplies items and totals. Both paths share the payable amount fields, the selected payment
 * option and the gateway map: Pay goes through initiateBuy and proceedToPay, creates an online
 * deposit, launches the chosen gateway and reports its result to the deposit endpoints through
 * onPaymentSuccess, onPaymentError or onActivityResult. A confirmed deposit then submits the buy
 * order, or for the cart path runs a callback chain in cartApi that applies a wallet coupon, sets
 * payment and shipping methods, creates the order and redeems it.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.PlanDetailsFragment;
import com.jalnedex.augmont.fragment.VaultDialogFragment;
import com.jalnedex.augmont.model.PreBuyProcessResponse;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AnalyticsLogger;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.jalnedex.augmont.utils.RequestMapper;
import com.jalnedex.augmont.view.FuturaBookTextView;
import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import api.TradingApiClient;
import app.network.RateConstants;
import api.response.TextHolder;
import app.adapter.DeliveryRequestAdapter;
import app.adapter.PaymentOptionAdapter;
import app.view.contract.ShareHandler;
import app.payment.model.PaymentOptionsItem;
import app.payment.model.PaymentGatewayCriteria;
import app.payment.PaymentGatewayFactory;
import app.customer.address.MagentoSoapClient;
import app.customer.address.PaymentMethod;
import app.customer.address.Quote;
import app.customer.address.SalesOrderItem;
import app.customer.address.ShippingRate;
import app.customer.address.ShoppingCartPaymentMethodList;
import app.customer.address.ShoppingCartShippingMethodList;
import app.customer.address.StringArray;
import app.customer.address.TaskListener;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.jalnedex.augmont.utils.AnalyticsLogger.DESCRIPTION_KEY;
import static com.jalnedex.augmont.utils.AnalyticsLogger.ERROR_KEY;
import static com.jalnedex.augmont.utils.AnalyticsLogger.INFO_KEY;
import static com.jalnedex.augmont.utils.AnalyticsLogger.LOG_EVENT;
import static com.jalnedex.augmont.utils.AnalyticsLogger.PAYLOAD_KEY;
import static com.jalnedex.augmont.utils.AnalyticsLogger.SCREEN_KEY;
import static com.jalnedex.augmont.utils.AnalyticsLogger.STEP_KEY;
import static com.jalnedex.augmont.utils.AnalyticsLogger.URL_KEY;

/**
 * Implements View.OnClickListener so that one onClick switch handles every clickable view
 * registered in setClickListeners and the toolbar. Implements the Razorpay PaymentResultListener
 * so that the Razorpay checkout reports back through onPaymentSuccess and onPaymentError.
 */
public class PaymentActivity extends HeaderActivity implements View.OnClickListener, PaymentResultListener {
    RecyclerView paymentOptionsList;
    RecyclerView.LayoutManager paymentOptionsLayoutManager;
    PaymentOptionAdapter paymentOptionsAdapter;
    /**
     * Handler chosen by the last selectPaymentGateway call. It stays null or keeps its earlier
     * value when no configured range matches the amount or the selected code is unknown.
     */
    ShareHandler paymentGateway;
    /**
     * Cleared and refilled by every selectPaymentGateway call with one entry: a lowercase mode
     * name such as "upi" mapped to its handler. launchPaymentGateway reads the first entry, so the
     * map must be filled before the gateway is launched.
     */
    HashMap<String,ShareHandler> gatewayMap= new HashMap<>();
    /**
     * Gateway order id taken from the "razorpay_order_id" field of the online deposit response,
     * and sent back as mer_txn when a Razorpay failure is reported.
     */
    String merchantTxnId;
    public static final String TAG = PaymentActivity.class.getSimpleName();
    private RecyclerView deliverItemsList;
    private LinearLayout goldLayout;
    private TextView priceValidityTimerText;
    private TextView goldPriceText;
    private LinearLayout silverLayout;
    private TextView silverPriceText;
    /**
     * Origin screen from the "from" extra, which decides the flow. MainActivity.TAG means a direct
     * buy; SavedAddressActivity.TAG or "HeaderActivity" means a cart delivery request;
     * PlanDetailsFragment.TAG only sets the metal type.
     */
    private String fromScreen = "";
    private TextView quantityOrProductsText;
    private TextView quantityText;
    private TextView amountText;
    private TextView totalDiscountText;
    private TextView taxText;
    private TextView couponAmountText;
    private TextView couponCodeText;
    private TextView payableAmountText;
    private TextView quantityUnitText;
    private TextView nameText;
    private TextView addressText;
    private TextView totalAmountText;
    private TextView shippingChargesText;
    private FuturaBookTextView detailText;
    private LinearLayout couponCodePlaceholderLayout;
    private LinearLayout couponCodeLayout;
    private EditText couponCodeInput;
    private TextView applyCouponText;
    private TextView couponText;
    private TextView changeAddressText;
    private TextView applyCouponPlaceholderText;
    private TextView payNowButton;
    private LinearLayout timeRemainingLayout;
    private LinearLayout goldSilverSection;
    private RelativeLayout paymentSelectionLayout;
    private RelativeLayout couponLayout;
    private RelativeLayout additionalChargesLayout;
    private RelativeLayout shippingChargesLayout;
    /**
     * Rate sent as lock_price in the pre-buy and buy payloads. updateMetalPriceView parses it with
     * Float.parseFloat, so it must always hold a numeric string.
     */
    private String lockPrice = "0.00";
    private CardView selectedAddressCard;
    private CardView deliverItemsCard;
    private RelativeLayout walletLayout;
    private TextView crossText;
    private ImageView removeCouponIcon;
    private ScrollView mainScrollView;
    private TextView walletPayText;
    private Toolbar listingToolbar;
    private View toolbarView;
    private TextView vaultTotalText;
    private RelativeLayout amountLayout;
    private RelativeLayout multicartDiscountLayout;
    private RelativeLayout taxLayout;
    private TextView multicartDiscountText;
    private ImageView expandIcon;
    private FrameLayout couponCodeFrame;
    private AppPreferences session;
    private PreBuyProcessResponse preBuyResponse;
    /**
     * Quantity chosen by the user, read from the "sel_quantity" extra and converted to units
     * before it is sent. A successful pre-buy replaces it with the lots value in the response, and
     * the success and failure screens receive it as sel_quantity.
     */
    private Float lots = 0F;
    private TextView noteText;
    private PaymentOptionsItem selectedPayment;

    /**
     * Five-minute price validity countdown. It is null until the first successful pre-buy, and
     * onResume only checks expiry once a timer exists.
     */
    private CountDownTimer priceTimer;
    /**
     * Exact payable amount from the pre-buy response, built from the response string. proceedToPay
     * compares it with zero, and it is sent as a plain string for the direct-buy deposit.
     */
    private BigDecimal amountDecimal;
    /**
     * Payable amount as a float. In the direct flow it is set from the pre-buy response; in the
     * cart flow it is the cart grand total minus the wallet amount, clamped at zero. It drives
     * gateway range selection, the Pay label and the validity check in initiateBuy.
     */
    private Float amountToPay;
    /**
     * Coupon discount on the cart (subtotal minus discounted subtotal). buildWalletParams sends it
     * negated as couponcode_amount when couponApplied is true.
     */
    private Float couponDiscount;
    private boolean couponApplied;
    /**
     * Set in onCreate and onPause, and cleared by the next onResume. When onResume finds it false
     * and a timer exists, it marks the quoted price as expired.
     */
    private boolean skipResumeReset;
    private DeliveryRequestAdapter cartAdapter;
    private String orderId;
    private String discountRefId;
    private Gson gson;
    private Wallet wallet;
    private Float walletBalance;
    /**
     * In the cart flow, the cart grand total parsed from cartInfo. It is sent as walletamount in
     * the wallet coupon and redeem payloads, and proceedToPay compares it with the wallet balance.
     */
    private Float walletAmount = 0f;
    /**
     * Wallet id returned with the wallet coupon code and later sent as wallet_id in the redeem
     * payload, so applyWalletCoupon must succeed before placeOrder builds its request.
     */
    private String walletId = "";
    /**
     * "G-Units" selects gold for layouts, unit conversion and payloads; any other value is treated
     * as silver.
     */
    private String metalType = "G-Units";
    private String discountApplied = "";
    /**
     * "quantity" (case-insensitive) makes the pre-buy and buy payloads carry lots; any other value
     * makes them carry an amount. It is also passed as the first argument of preBuyProcess and
     * buyOrder.
     */
    private String quantityType = "quantity";
    /**
     * A single bundle reused for every analytics event. Keys written at one step stay in it, so
     * later events also carry the earlier step, URL and payload values.
     */
    private Bundle analyticsBundle;
    private String promotion;

    /**
     * Set when the countdown finishes or when onResume expires the quote. initiateBuy clears it
     * and re-quotes through startPayment instead of paying.
     */
    private boolean timerExpired = false;
    /**
     * Starts at creation time, so the debounce in initiateBuy ignores a Pay tap made within one
     * second of the screen opening.
     */
    private long lastClickTime = System.currentTimeMillis();
    // Loader view shown while pre-buy info is being fetched
    private View loadingPlaceholder;
    String transactionId;
    private Quote cartInfo;
    private static final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    private final String[] paymentModes = {"NetBanking", "Debit card", "Credit card", "UPI", "Wallet"};

    // Set after a product is removed from the cart
    boolean cartChanged = false;
    /**
     * Captured in buildTxnParams when a deposit is created, and reused by hitDepositFailure so the
     * failure report carries the same mode and gateway as the deposit.
     */
    private String modeOfPayment;
    private String gatewayType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupCustomActionBar and bindViews look up views.
        setContentView(R.layout.activity_payment);

        session = new AppPreferences(this);
        analyticsBundle = new Bundle();
        analyticsBundle.putString(SCREEN_KEY,"Payment Activity");
        analyticsBundle.putString(DESCRIPTION_KEY,"Payment Activity started");
        AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
        // Preloads the Razorpay checkout resources so the gateway opens faster when a payment
        // starts.
        Checkout.preload(getApplicationContext());
        // Set so that the first onResume after creation only clears the flag and does not expire a
        // price.
        skipResumeReset = true;
        // Runs before the other setup steps because it binds vaultTotalText and loads wallet.
        // updateTotals and updateCartSummary later read wallet, and the intent handling below can
        // reach them.
        setupCustomActionBar();
        bindViews();
        // Must follow bindViews, because reading the intent writes to views and may start the
        // pre-buy or cart fetch whose callbacks update them.
        initFromIntent();
        setupDeliverList();
        setupPaymentOptions();
        setClickListeners();
    }


    @Override
    public void onPause() {
        super.onPause();
        skipResumeReset = true;
    }

    /**
     * Razorpay failure callback. It logs the error, reports the failed deposit to the server with
     * the gateway order id, and shows the code and description in a toast.
     */
    @Override
    public void onPaymentError(int i, String e) {
        analyticsBundle.putString(ERROR_KEY,"Razorpay Payment Error");
        // The error description is logged under the RAZORPAYID key, followed by the literal text
        // "int code".
        analyticsBundle.putString("RAZORPAYID",e+"int code");
        AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
        // Reported before the toast, so the server is told about the failure even if showing the
        // toast throws.
        hitDepositFailure(merchantTxnId);
        try {
            Log.d(TAG, "Razor Error" + e);
            Toast.makeText(this, "Payment failed: " + i + " " + e, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Log.e(TAG, "Exception in onPaymentError", ex);
        }
    }

    /**
     * Razorpay success callback; s is the payment id. It builds a deposit-response payload in the
     * same field layout the activity-result path gets from its gateway, then confirms it through
     * hitDepositSuccess.
     */
    @Override
    public void onPaymentSuccess(String s) {

        analyticsBundle.putString(DESCRIPTION_KEY,"Razorpay Payment success");
        analyticsBundle.putString("RAZORPAYID",s);
        AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
        Log.d(TAG,"razorpayPaymentID : "+s);
        if (s != null) {
            Log.d(TAG, "Razor Suc" + s);
            showMessage(getString(R.string.msg_loading));
            JSONObject obj = getLoggedInObject();
            // Seconds since the epoch as a string; this value is not added to the payload.
            String timeStampMillis = "" + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
            try {
                obj.put("bi_user_id",getSessionManager().getUserId());
                // Fixed success code, so hitDepositSuccess and the server treat this result like
                // any gateway response whose f_code contains "success".
                obj.put("f_code", "success_00");
                // mer_txn carries the transaction id from the online deposit response, not the
                // gateway order id held in merchantTxnId.
                obj.put("mer_txn", transactionId);
                obj.put("bank_name", "");
                // The direct buy sends the exact BigDecimal as a plain string (for example
                // "1050.50", without exponent notation); the cart flow sends the float
                // amountToPay.
                if(fromScreen.equalsIgnoreCase(MainActivity.TAG)) {
                    obj.put("amt", amountDecimal.toPlainString());
                }else {
                    obj.put("amt", amountToPay);
                }
                // The Razorpay payment id is sent as the bank transaction reference.
                obj.put("bank_txn", s);
                obj.put("mmp_txn", "");
                obj.put("date", currentDateandTime);
                obj.put("bi_user_email",session.getEmail());
                hitDepositSuccess(obj);
            } catch (JSONException e) {
                // A payload that cannot be built ends on the failure screen without reporting
                // success.
                Log.e(TAG, "onActivityResult: ", e);
                hideProgress();
                openFailureScreen(null);
            }
        } else {
            // A null payment id is treated as a failed payment and reported with the gateway order
            // id.
            hitDepositFailure(merchantTxnId);
        }
    }




    /**
     * Binds every view used later. Some ids are looked up more than once, and the last assignment
     * to each field is the one kept. It also fills the detail text and the optional note from
     * preferences.
     */
    private void bindViews() {
        loadingPlaceholder = findViewById(R.id.llLoadingPlaceholder);
        goldSilverSection = findViewById(R.id.coinAlignemtLayout);
        mainScrollView = findViewById(R.id.submain_Paymentlayout);
        goldLayout = findViewById(R.id.gold_layout);
        timeRemainingLayout = findViewById(R.id.ll_time_remaining);
        goldPriceText = findViewById(R.id.tv_gold_price);
        multicartDiscountText = findViewById(R.id.tv_multicartDiscountavalue);
        silverLayout = findViewById(R.id.silver_layout);
        silverPriceText = findViewById(R.id.tv_silver_price);
        goldSilverSection = findViewById(R.id.ll_gold_silver_section);
        goldLayout = findViewById(R.id.gold_layout);
        timeRemainingLayout = findViewById(R.id.ll_time_remaining);
        goldPriceText = findViewById(R.id.tv_gold_price);
        silverLayout = findViewById(R.id.silver_layout);
        silverPriceText = findViewById(R.id.tv_silver_price);
        quantityUnitText = findViewById(R.id.tv_quantity_gms);
        quantityOrProductsText = findViewById(R.id.textViewQuantityOrNoOfProducts);
        detailText = findViewById(R.id.tv_detail);
        TextView additionalAmountText = findViewById(R.id.tv_additional_amount);
        paymentOptionsList = findViewById(R.id.rv_PaymentOptions);
        quantityText = findViewById(R.id.tv_quantity);
        amountText = findViewById(R.id.tv_amount);
        totalDiscountText = findViewById(R.id.tvTotalDiscount);
        amountLayout = findViewById(R.id.rl_amount);
        multicartDiscountLayout = findViewById(R.id.rl_multicartDiscount);
        taxText = findViewById(R.id.tv_tax);
        taxLayout = findViewById(R.id.rl_tax);
        couponAmountText = findViewById(R.id.tv_coupon_amount);
        couponCodeText = findViewById(R.id.tv_coupon);
        payableAmountText = findViewById(R.id.tv_payable_amount);
        totalAmountText = findViewById(R.id.tv_total_amount_price);
        applyCouponText = findViewById(R.id.tv_apply_coupon);
        timeRemainingLayout = findViewById(R.id.ll_time_remaining);
        priceValidityTimerText = findViewById(R.id.tv_price_validity_timer);
        payNowButton = findViewById(R.id.btn_pay_now);
        changeAddressText = findViewById(R.id.tv_change_address);
        nameText = findViewById(R.id.tv_name);
        addressText = findViewById(R.id.tv_address);
        applyCouponPlaceholderText = findViewById(R.id.tv_apply_coupon_code_placeholder);
        couponText = findViewById(R.id.tv_coupon_text);
        walletPayText = findViewById(R.id.tv_augmont_wallet_pay);
        couponLayout = findViewById(R.id.rl_coupon);
        shippingChargesLayout = findViewById(R.id.rl_shipping_charges);
        shippingChargesText = findViewById(R.id.tv_shipping_charges);
        paymentSelectionLayout = findViewById(R.id.ll_payment_selection);
        couponCodeLayout = findViewById(R.id.ll_coupon_code);
        couponCodePlaceholderLayout = findViewById(R.id.ll_coupon_code_place_holder);
        couponCodeInput = findViewById(R.id.et_coupon_code);
        removeCouponIcon = findViewById(R.id.iv_remove_coupon);
        crossText = findViewById(R.id.tv_cross);
        selectedAddressCard = findViewById(R.id.card_selected_address);
        deliverItemsCard = findViewById(R.id.card_rv_deliver_items);
        deliverItemsList = findViewById(R.id.rv_deliver_items);
        expandIcon = findViewById(R.id.iv_expand);
        additionalChargesLayout = findViewById(R.id.rl_additional_charges);
        couponCodeFrame = findViewById(R.id.fl_coupon_code);
        // The payment detail text comes from preferences and is always shown.
        detailText.setText(session.getPaymentDetail());
        detailText.setVisibility(View.VISIBLE);
        noteText=findViewById(R.id.tvNote);
        // The note is shown only when it is enabled in preferences and its text is non-empty; the
        // text is prefixed with a bold "Note: " through AppUtils.appendBoldText.
        if(session.isPaymentNoteEnabled()&&!TextUtils.isEmpty(session.getPaymentNote())){
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            AppUtils.appendBoldText(noteText,"Note: ",session.getPaymentNote(),boldSpan);
           noteText.setVisibility(View.VISIBLE);
        }else {
            noteText.setVisibility(View.GONE);
        }



    }

    private void setupDeliverList() {
        deliverItemsList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Builds the payment option grid from the gateway criteria JSON in preferences. Only entries
     * under "android" that are enabled are kept, and each one's position is set to the drawable
     * that inflateBaseLayout picks from its id.
     */
    private void setupPaymentOptions() {
        // Three options per row.
        paymentOptionsLayoutManager = new GridLayoutManager(this, 3);
        paymentOptionsList.setLayoutManager(paymentOptionsLayoutManager);
        String paymentConfig = new AppPreferences(this).getPaymentGatewaySelectionCriteria();
        List<PaymentOptionsItem> enabledOptions = new ArrayList<>();
        // Parsed with Gson into PaymentGatewayCriteria; getGatewayConfig later reads the same
        // preference string again with org.json to find the gateway ranges.
        List<PaymentOptionsItem> allOptions = new Gson().fromJson(paymentConfig, PaymentGatewayCriteria.class).getAndroid();
        for (int i = 0; i < allOptions.size(); i++) {
            PaymentOptionsItem option = allOptions.get(i);
            if (option.isEnable()) {
                // For example, an option with id 3 gets the UPI logo drawable; an id outside 0 to
                // 4 gets -1.
                option.setPosition(inflateBaseLayout(option.getId()));
                enabledOptions.add(option);
            }
        }
        paymentOptionsAdapter = new PaymentOptionAdapter(this, enabledOptions);
        paymentOptionsList.setAdapter(paymentOptionsAdapter);
    }

    /**
     * Opens ListingActivity tagged as coming from this screen; the cart listener also calls it
     * when the cart turns out to be empty.
     */
    private void openListing() {
        Intent intent = new Intent(this, ListingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", TAG);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Cart-flow layout: shows address, shipping charges and the expand toggle, and hides the price
     * timer, tax, amount and metal rate sections that only the direct buy uses.
     */
    private void showCartView() {
        mainScrollView.setVisibility(View.VISIBLE);
        quantityOrProductsText.setText(getString(R.string.txt_no_of_products));
        selectedAddressCard.setVisibility(View.VISIBLE);
        shippingChargesLayout.setVisibility(View.VISIBLE);
        expandIcon.setVisibility(View.VISIBLE);
        timeRemainingLayout.setVisibility(View.GONE);
        additionalChargesLayout.setVisibility(View.GONE);
        taxLayout.setVisibility(View.GONE);
        amountLayout.setVisibility(View.GONE);
        goldSilverSection.setVisibility(View.GONE);
    }

    /**
     * Does nothing without extras, so fromScreen keeps its empty default and no fetch starts.
     */
    private void initFromIntent() {
        if (getIntent().getExtras() != null) {
            fromScreen = getIntent().getExtras().getString("from");
            // Shows any cart discount already stored in preferences before fresh totals arrive.
            updateDiscountText();
            // Only the "HeaderActivity" origin labels the address action as a pickup change.
            if (fromScreen.equals("HeaderActivity")) {
                changeAddressText.setText(R.string.txt_change_pickup);
            } else {
                changeAddressText.setText(R.string.txt_change_address);
            }
            // Starts the flow-specific loading: a cart fetch or a pre-buy quote.
            handleIntentBundle(getIntent().getExtras());
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus; does nothing when no view has focus.
     */
    private void hideKeyboard(){
        View view = this.getCurrentFocus();
        if(view!=null){
            InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

    /**
     * Rejects empty and whitespace-only codes, focusing the field and showing a toast. The code
     * itself is sent trimmed in the direct flow and untrimmed in the cart flow.
     */
    private boolean validateCouponInput() {
        String coupon = couponCodeInput.getText().toString();
        if (coupon.trim().isEmpty()) {
            couponCodeInput.requestFocus();
            showToast(this, getString(R.string.validation_msg_coupon_empty));
            return false;
        }
        return true;
    }

    /**
     * Returns "" when no option has been selected, which hasPaymentMethod treats as missing.
     */
    private String getSelectedPaymentCode() {
        String paymentMode = "";
        if (selectedPayment != null) {

            paymentMode = selectedPayment.getCode();
        }
        return paymentMode;
    }

    /**
     * Swaps the "apply coupon" placeholder for the code input and focuses it.
     */
    private void showCouponInput() {
        couponCodePlaceholderLayout.setVisibility(View.GONE);
        couponCodeLayout.setVisibility(View.VISIBLE);
        couponCodeInput.requestFocus();
    }

    /**
     * Returns every coupon view to its empty, editable state. It does not change couponApplied or
     * couponDiscount, so callers reset those themselves.
     */
    private void resetCouponViews() {
        couponLayout.setVisibility(View.GONE);
        removeCouponIcon.setVisibility(View.GONE);
        couponCodeInput.setText("");
        couponCodeText.setText("");
        couponAmountText.setText("");
        couponCodeInput.setEnabled(true);
        applyCouponText.setText(getString(R.string.txt_apply));
        applyCouponText.setEnabled(true);
        couponText.setVisibility(View.GONE);
        couponCodeInput.setVisibility(View.VISIBLE);
        couponCodeFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the vault dialog from the toolbar wallet section.
     */
    private void showWalletDialog() {
        VaultDialogFragment fragment = new VaultDialogFragment();
        fragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Shows the locked rate in the gold or silver block. A non-numeric lockPrice throws here, and
     * the pre-buy callback catches that and opens the failure screen.
     */
    private void updateMetalPriceView() {
        Float rate = Float.parseFloat(lockPrice);
        if ("G-Units".equalsIgnoreCase(metalType)) {
            goldLayout.setVisibility(View.VISIBLE);
            goldPriceText.setText(AppUtils.formatCurrency(rate.floatValue(),false));
        } else {
            silverLayout.setVisibility(View.VISIBLE);
            silverPriceText.setText(AppUtils.formatCurrency(rate.floatValue(),false));
        }
    }

    /**
     * Counts down 300000 ms (five minutes) in 1000 ms ticks. A new timer is created on every
     * successful pre-buy.
     */
    private void startPriceTimer() {
        priceTimer = new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long l) {
                // Shows minutes within the hour and seconds within the minute. For example, l =
                // 125000 gives toMinutes 2 minus 0 hours' minutes, so 2, and toSeconds 125 minus
                // 120, so 5, shown as "02:05".
                priceValidityTimerText.setText(String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(l) -
                                TimeUnit.HOURS
                                        .toMinutes(
                                                TimeUnit.MILLISECONDS
                                                        .toHours(l)),
                        TimeUnit.MILLISECONDS.toSeconds(l) -
                                TimeUnit.MINUTES.toSeconds(
                                        TimeUnit.MILLISECONDS
                                                .toMinutes(l))));
            }

            @Override
            public void onFinish() {
                // Relabels Pay as "Refresh"; the timerExpired flag set next makes the next tap
                // re-quote instead of paying.
                payNowButton.setText("Refresh");

                timerExpired = true;

                priceValidityTimerText.setText(String.format(Locale.getDefault(), "%02d:%02d", 0, 0));

            }
        }.start();
    }

    /**
     * Creates the adapter on the first cart load and only swaps its items on later loads, so the
     * list keeps the same adapter.
     */
    private void setupCartAdapter() {
        if (null == cartAdapter) {
            cartAdapter = new DeliveryRequestAdapter(this, cartInfo.items);
            deliverItemsList.setAdapter(cartAdapter);
        } else {
            cartAdapter.setRequests(cartInfo.items);
        }
    }

    /**
     * Direct-buy layout: hides the address, shipping and cart discount rows, and shows only the
     * chosen metal's rate block with the quantity in grams.
     */
    public void setQuantityMode() {
        mainScrollView.setVisibility(View.VISIBLE);
        quantityOrProductsText.setText(getString(R.string.txt_quantity));
        selectedAddressCard.setVisibility(View.GONE);
        additionalChargesLayout.setVisibility(View.GONE);
        shippingChargesLayout.setVisibility(View.GONE);
        multicartDiscountLayout.setVisibility(View.GONE);
        if (metalType.equalsIgnoreCase("G-Units")) {
            goldLayout.setVisibility(View.VISIBLE);
            silverLayout.setVisibility(View.GONE);
        } else {
            silverLayout.setVisibility(View.VISIBLE);
            goldLayout.setVisibility(View.GONE);
        }
        amountLayout.setVisibility(View.VISIBLE);
        quantityUnitText.setText("gms");
        expandIcon.setVisibility(View.GONE);


    }


    /**
     * The direct flow re-runs the pre-buy with the trimmed code so the server recalculates the
     * whole quote. The cart flow applies the code to the cart, which needs the network.
     */
    private void applyCoupon() {
        hideKeyboard();
        if (validateCouponInput()) {
            if (fromScreen.equals(MainActivity.TAG)) {
                hitPreBuy(couponCodeInput.getText().toString().trim());
            } else {
                if (AppUtils.requireNetwork(this)) {
                    showMessage("Loading....");
                    applyCouponCode();
                } else {
                    showToast(this, getString(R.string.error_no_internet_msg));
                }
            }
        }
    }

    /**
     * True only when a payment option with a non-empty code has been selected.
     */
    private boolean hasPaymentMethod() {
        String selectedPaymentCode = getSelectedPaymentCode();
        return !selectedPaymentCode.isEmpty();
    }

    /**
     * Chooses the payment route once initiateBuy has validated the tap. Origins other than the
     * direct buy and the two cart screens do nothing here.
     */
    private void proceedToPay() {

        if (fromScreen.equalsIgnoreCase(MainActivity.TAG)) {
            // A payable amount of zero or less means no online payment is needed, so the buy order
            // is submitted directly.
            if(amountDecimal.compareTo(BigDecimal.ZERO) <= 0){
                // Fully covered by wallet: no deposit needed
                submitBuyOrder();
            }else {
                hitOnlineDeposit(amountDecimal.toPlainString());
            }
        } else {
            // The cart flow needs enough metal units in the wallet for every item before any
            // payment starts.
            if (fromScreen.equalsIgnoreCase(SavedAddressActivity.TAG) || fromScreen.equalsIgnoreCase("HeaderActivity")) {
                if (hasSufficientBalance()) {
                    showMessage("Loading..... ");
                    // Check if the amount to pay is bigger than wallet balance, then pay the difference using payment gateway
                    if(wallet.getAmount() < walletAmount.floatValue()) {
                        // Formatted with two decimals using the default locale.
                        hitOnlineDeposit(String.format("%.2f",amountToPay));
                    } else {
                        // Apply wallet coupon
                        new WalletCouponTask().execute("Start");
                    }
                } else {
                    showToast(this, getString(R.string.insufficient_qunatity));
                }
            }
        }
    }

    /**
     * Sums qty times metalUnits over the cart, putting items whose category contains "gold" (any
     * case) into one total and every other item into the second. It passes only if neither total
     * exceeds the matching wallet units. For example, two gold items of 5 units with qty 1 give
     * 10; with wallet G units of 8 the check fails. Without a wallet both limits are 0, so any
     * item with positive units fails.
     */
    private boolean hasSufficientBalance() {
        Double satwaGram = 0D;
        Double individualGram = 0D;
        if(wallet !=null) {
            satwaGram = wallet.getSUnits();
            individualGram = wallet.getGUnits();
        }
        Double SGAlignedGram = 0D;
        Double IGAlignedGram = 0D;
        boolean signal = false;
        for (SalesOrderItem cartItem : cartInfo.items) {
            if (cartItem.metalCategory.toLowerCase().contains("gold")) {
                Double finalGrams = cartItem.qty * cartItem.metalUnits;
                SGAlignedGram += finalGrams;
            } else {
                Double finalGrams = cartItem.qty * cartItem.metalUnits;
                IGAlignedGram += finalGrams;
            }
        }

        if (SGAlignedGram > individualGram) {
            signal = false;
        } else if (IGAlignedGram > satwaGram) {
            signal = false;

        } else {
            signal = true;
        }
        return signal;
    }




    /**
     * Parses the wallet JSON stored in preferences and shows its money amount in the toolbar; a
     * null result leaves wallet null and the toolbar unchanged.
     */
    private void loadWalletBalance() {
        String walletData = session.getWalletData();
        gson = new Gson();
        wallet = gson.fromJson(walletData, Wallet.class);
        if (wallet != null) {
            Log.d("WALLET_INFO", wallet.toString());
            vaultTotalText.setText(AppUtils.formatCurrency(wallet.getAmount().floatValue(),false));
        }

    }

    /**
     * Reloads wallet from preferences without the null check; buildWalletParams calls it so the
     * request uses the latest stored wallet.
     */
    private void loadWallet() {
        AppPreferences preferences = new AppPreferences(this);
        String walletData = preferences.getWalletData();
        gson = new Gson();
        wallet = gson.fromJson(walletData, Wallet.class);
        Log.d("WALLET_INFO", wallet.toString());
    }

    private void goBack() {
        onBackPressed();
    }

    /**
     * Installs a custom toolbar view holding the title and the vault total. Its wallet section is
     * registered with this activity's click handler, and it loads the wallet balance at the end,
     * so it must run before bindViews and the flow setup.
     */
    @Override
    @SuppressLint("RestrictedApi")
    protected void setupCustomActionBar() {
        // setup the toolbar
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);

        // remove the content insets of the toolbar
        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);

        LayoutInflater inflator = LayoutInflater.from(this);
        // Inflated without a parent; the action bar attaches it below through setCustomView.
        toolbarView = inflator.inflate(R.layout.payment_toolbar_layout, null);
        TextView title = toolbarView.findViewById(R.id.tv_title);
        vaultTotalText = toolbarView.findViewById(R.id.tv_my_vault_total);
        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        walletLayout.setOnClickListener(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
            // The toolbar's navigation icon behaves like the system back action.
            listingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        }

        loadWalletBalance();
    }

    /**
     * Posts a cart info request for the current quote. On success it stores the server's
     * "discount" value in preferences and refreshes the coupon and discount texts from it. Called
     * after a product is removed from the cart.
     */
    public void fetchCartDiscount() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            analyticsBundle.putString(STEP_KEY,"for hitcartInfoApi");
            analyticsBundle.putString(URL_KEY,"https://www.metal-vault.example/apiv3/cartinfo");
            TradingApiClient tradingApiClient = new TradingApiClient(this);
            JSONObject obj = getLoggedInObject();
            try {
                // An empty delivery center id is sent with every request.
                obj.put("delivery_center_id", "");
                obj.put("quote_id",session.getCartId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            analyticsBundle.putString(PAYLOAD_KEY,obj.toString());
            AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
            tradingApiClient.cartInfo(obj);
            tradingApiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder response) {
                    try {
                        analyticsBundle.putString(INFO_KEY,response.getText().toString());
                        AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
                        JSONObject resp = new JSONObject(response.getText().toString());
                        JSONObject cartInfo = resp.getJSONObject("cartinfo");
                        String discountValue = cartInfo.getString("discount");
                        session.setCartDiscount(discountValue);
                        // refreshCouponDiscount reads cartInfo, so this runs against the cart
                        // loaded by the latest shoppingCartInfo callback.
                        refreshCouponDiscount();
                        updateDiscountText();
                    }catch (JSONException e) {
                        analyticsBundle.putString("PaymentActivity_hitcartInfoApi_error",e.toString());
                        AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMessage(String message) {
                    analyticsBundle.putString(ERROR_KEY,message);
                    AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
                    Log.e(TAG, message);
                    Log.e("TOMAS",message);
                }
            });

        } else {
            showToast(PaymentActivity.this, getString(R.string.error_no_internet_msg));
        }
    }


    /**
     * Starts an asynchronous cart fetch; its result arrives in the "shoppingCartInfo" case of the
     * cartApi listener, which hides the progress. Without a network the progress is hidden at
     * once.
     */
    private void fetchCartInfo() {
        try {
            showMessage("Loading.... ");

            if (AppUtils.requireNetwork(this)) {
                analyticsBundle.putString(STEP_KEY,"for shoppingCartInfo");
                AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
                String id = session.getMagentoSessionId();
                // Passes the stored session id and cart id; the trailing "1" is passed unchanged
                // on every cartApi call in this class.
                cartApi.getCartInfoAsync(id, session.getCartId(), "1");

            } else {
                hideProgress();
            }
        } catch (Exception ex) {
            showToast(this, ex.toString());
            Log.e(TAG, "hitCartInfoFetch: ", ex);
            hideProgress();
        }
    }

    /**
     * Last step of the cart chain, run after the "shoppingCartOrder" callback has stored orderId.
     * It sends the redeem request built by buildRedeemParams; a success response opens the success
     * screen with the server's message.
     */
    private void placeOrder() {
        if (AppUtils.requireNetwork(this)) {
            analyticsBundle.putString(STEP_KEY, "for shoppingCartShippingMethod");
            analyticsBundle.putString(URL_KEY, "https://www.metal-vault.example/apiv3/shopRedeem");
            TradingApiClient tradingApiClient = new TradingApiClient(this);
            JSONObject obj = buildRedeemParams();
            tradingApiClient.shopRedeem(obj);
            AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);

            tradingApiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder response) {

                    Log.d(TAG, response.getText().toString());
                    try {
                        JSONObject jsonObject = new JSONObject(response.getText().toString());
                        analyticsBundle.putString(INFO_KEY, "For shopReedem "+response.getText().toString());
                        AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
                        // A response without a boolean "success" key throws and is shown through
                        // showError.
                        boolean isSuccess = jsonObject.getBoolean("success");
                        hideProgress();
                        if (isSuccess) {
                            String message = jsonObject.optString("message","");
                            openSuccessScreen(message);
                        } else {
                            showError(response.getText().toString());
                        }

                    } catch (JSONException e) {
                        analyticsBundle.putString("PaymentActivity_hitMagentoOrderSuccess_error", "For shopReedem "+e.getMessage());
                        AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
                        showError(e.getMessage());
                        Log.e(TAG, "onSuccess: ", e);
                    }
                }

                @Override
                public void onMessage(String message) {
                    analyticsBundle.putString(ERROR_KEY, "For shopReedem "+message);
                    AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
                    Log.e(TAG, message);
                    hideProgress();
                    showError(message);

                }
            });

        } else {
            showError(getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Asks the server for a wallet coupon code covering the cart. On success it stores the
     * returned wallet_id and applies the code to the cart, which starts the payment method,
     * shipping and order chain in cartApi.
     */
    private void applyWalletCoupon() {
        AppPreferences preferences = new AppPreferences(this);
        if (AppUtils.requireNetwork(this)) {
            analyticsBundle.putString(STEP_KEY, "for WalletCouponCode");
            analyticsBundle.putString(URL_KEY, "https://www.metal-vault.example/apiv3/walletcouponcode");
            AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
            TradingApiClient tradingApiClient = new TradingApiClient(this);
            JSONObject obj = buildWalletParams();

            // The listener is attached before the request is sent.
            tradingApiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder response) {
                    Log.d(TAG, response.getText().toString());
                    try {
                        analyticsBundle.putString(INFO_KEY, "for WalletCouponCode "+response.getText().toString());
                        AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
                        JSONObject jsonObject = new JSONObject(response.getText().toString());
                        boolean isSuccess = jsonObject.getBoolean("success");
                        if (isSuccess) {
                            String couponCode = jsonObject.getString("walletcouponcode");
                            walletId = jsonObject.getString("wallet_id");
                            // Passing true makes applyCouponToCart add this code to the cart
                            // before fetching the payment method list.
                            applyCouponToCart(true, couponCode);
                        } else {
                            showError(response.getText().toString());
                        }
                    }catch (JSONException e) {
                        analyticsBundle.putString("PaymentActivity_hitMagentoWalletCoupon_error", "for WalletCouponCode "+e.getMessage());
                        AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
                        Log.e(TAG, "onSuccess: ", e);
                        hideProgress();
                        // A malformed response ends on the failure screen rather than an error
                        // dialog.
                        openFailureScreen(e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMessage(String message) {
                    analyticsBundle.putString(ERROR_KEY, "for WalletCouponCode "+message);
                    AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
                    Log.e(TAG, message);
                    hideProgress();
                    showError(message);
                }
            });
            tradingApiClient.walletCouponCode(obj);


        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }

    }

    /**
     * Final step of the direct buy: sends the payload from buildBuyParams and opens the success
     * screen, an error, or a KYC prompt depending on the response.
     */
    private void submitBuyOrder() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient tradingApiClient = new TradingApiClient(this);

            JSONObject payLoad = buildBuyParams();
            tradingApiClient.buyOrder(quantityType, payLoad);
            tradingApiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder response) {
                    Log.d(TAG, response.getText().toString());
                    try {
                        JSONObject jsonObject = new JSONObject(response.getText().toString());
                        boolean isSuccess = jsonObject.getBoolean("success");
                        // Stored before the outcome is checked, so openSuccessScreen can forward
                        // the server's promotion text.
                        promotion = jsonObject.optString("promotion","");
                        String message = jsonObject.optString("message", "");
                        if (!isSuccess && !TextUtils.isEmpty(message)) {

                            showError(response.getText().toString());

                        }
                        hideProgress();
                        if (isSuccess) {

                            // A successful response whose message is exactly "Market Closed." is
                            // shown as an error instead of opening the success screen.
                            if(jsonObject.getString("message")!=null && "Market Closed.".equals(jsonObject.getString("message"))) {
                                showError(response.getText().toString());
                               }
                            else {
                                openSuccessScreen(jsonObject.getString("message"));
                            }

                        } else {

                            // Because && binds tighter than ||, this reads as (message non-null
                            // and contains "KYC") or message contains "kyc". Any KYC message opens
                            // the dialog that leads to KycActivity.
                            if (jsonObject.getString("message") != null && jsonObject.getString("message").contains("KYC") || jsonObject.getString("message").contains("kyc")) {
                                showKycDialog(jsonObject.getString("message"));
                            } else {
                                showError(response.getText().toString());
                            }
                        }

                    } catch (JSONException e) {
                        Log.e(TAG, "onSuccess: ", e);
                        showError(e.getMessage());
                    }
                }

                @Override
                public void onMessage(String message) {

                    Log.e(TAG, message);
                    hideProgress();
                    showError(message);
                }
            });

        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }


    /**
     * Sends the gateway result payload to the deposit-response endpoint. Once the server confirms
     * it, the cart flow continues with applyWalletCoupon and every other origin submits the buy
     * order. Called from onPaymentSuccess and onActivityResult.
     */
    private void hitDepositSuccess(JSONObject obj) {
        if (AppUtils.requireNetwork(this)) {
            showMessage("Loading......");
            analyticsBundle.putString(STEP_KEY, "for onlineDepositSuccess");
            analyticsBundle.putString(URL_KEY, "https://www.metal-vault.example/apiv3/depositresponse");
            analyticsBundle.putString(PAYLOAD_KEY, obj.toString());
            AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
            TradingApiClient tradingApiClient = new TradingApiClient(this);

            tradingApiClient.depositResponse(obj);
            tradingApiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder response) {
                    analyticsBundle.putString(INFO_KEY, "for onlineDepositSuccess"+response.getText().toString());
                    AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
                    Log.d(TAG, response.getText().toString());
                    try {
                        JSONObject jsonObject = new JSONObject(response.getText().toString());
                        boolean isSuccess = jsonObject.getBoolean("success");

                        // The progress indicator stays up on success because the next request
                        // continues the same loading state.
                        if (isSuccess) {

                            if (fromScreen.equalsIgnoreCase(SavedAddressActivity.TAG) || fromScreen.equalsIgnoreCase("HeaderActivity")) {
                                applyWalletCoupon();
                            } else {
                                submitBuyOrder();
                            }

                        } else {
                            hideProgress();
                            showError(response.getText().toString());
                        }

                    } catch (JSONException e) {
                        analyticsBundle.putString("PaymentActivity_onSuccess_error", e.toString());
                        AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
                        Log.e(TAG, "onSuccess: ", e);
                        openFailureScreen(e.getMessage());
                    }
                }

                @Override
                public void onMessage(String message) {
                    analyticsBundle.putString(ERROR_KEY, message);
                    AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
                    Log.e(TAG, message);
                    hideProgress();
                    showError(message);
                }
            });

        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Reports a failed or cancelled payment with the mode and gateway captured in buildTxnParams
     * and the given transaction id. The server's reply is only logged, and the request is sent
     * without a network check.
     */
    private void hitDepositFailure(String merchantTxnId) {
        JSONObject obj = getLoggedInObject();
        try {
            analyticsBundle.putString(AnalyticsLogger.STEP_KEY,"For hitDepositFailure");
            analyticsBundle.putString(AnalyticsLogger.URL_KEY, "https://www.metal-vault.example/apiv3/depositfailure");
            // This key is written twice; the second write on the next lines replaces the step text
            // with gatewayType.
            analyticsBundle.putString("payment_gateway_type","For hitDepositFailure");
            analyticsBundle.putString("modeOfPayment",modeOfPayment);
            analyticsBundle.putString("payment_gateway_type",gatewayType);
            AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.LOG_EVENT,analyticsBundle);
            obj.put("payment_gateway_type",gatewayType);
            obj.put("mdd",modeOfPayment);
            obj.put("mer_txn", merchantTxnId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TradingApiClient client = new TradingApiClient(this);
        client.depositFailure(obj);
        client.setListener(new TradingApiClient.ResultListener() {
            @Override
            public void onResult(TextHolder response) {
                analyticsBundle.putString(AnalyticsLogger.INFO_KEY,response.getText().toString());
                AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.LOG_EVENT,analyticsBundle);
                Log.d(TAG,"Responce : "+response);
            }

            @Override
            public void onMessage(String message) {
                analyticsBundle.putString(AnalyticsLogger.ERROR_KEY,(message));
                AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.LOG_EVENT,analyticsBundle);
                Log.d(TAG,"Error : "+message);
            }
        });

    }

    /**
     * Creates the online deposit transaction for the given amount string. The server returns a
     * transaction id and a gateway order id, which are stored and handed to the selected gateway
     * together with the same amount.
     */
    private void hitOnlineDeposit(final String amount) {
        if (AppUtils.requireNetwork(this)) {
            showMessage("Loading..... ");
            analyticsBundle.putString(STEP_KEY,"for onlineDepositTransactionId");
            analyticsBundle.putString(URL_KEY, "https://www.metal-vault.example/apiv3/onlinedeposit");
            AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
            TradingApiClient tradingApiClient = new TradingApiClient(this);
            // Building these parameters also runs selectPaymentGateway, which fills gatewayMap;
            // launchPaymentGateway later depends on that map.
            JSONObject obj = buildTxnParams(amount);
            tradingApiClient.onlineDeposit(obj);
            tradingApiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder response) {
                    Log.d(TAG, response.getText().toString());
                    analyticsBundle.putString(INFO_KEY, "for onlineDepositTransactionId "+response.getText().toString());
                    AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
                    try {
                        JSONObject jsonObject = new JSONObject(response.getText().toString());
                        boolean isSuccess = jsonObject.getBoolean("success");
                        hideProgress();
                        if (isSuccess) {
                            // transactionId is later sent as mer_txn on Razorpay success and as
                            // the id in activity-result failure reports.
                            transactionId = jsonObject.getString("txnid");
                            Log.d("TXNID", "**********" + transactionId + "**********");
                            merchantTxnId= jsonObject.getString("razorpay_order_id");
                            Log.d("RAZOR_PAY_ORDER_ID","**********" + merchantTxnId+ "**********");
                            launchPaymentGateway(transactionId, merchantTxnId, amount);


                        } else {
                            // Same precedence as in submitBuyOrder: (message non-null and contains
                            // "KYC") or message contains "kyc".
                            if (jsonObject.getString("message") != null && jsonObject.getString("message").contains("KYC") || jsonObject.getString("message").contains("kyc")) {
                                showKycDialog(jsonObject.getString("message"));
                            } else {
                                showError(response.getText().toString());
                            }
                        }

                    } catch (JSONException e) {
                        analyticsBundle.putString("PaymentAcitivity_Exception TXNID", e.toString());
                        AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);

                        Log.e(TAG, "On Exception TXNID: ", e);
                        // A response that cannot be parsed or lacks txnid or razorpay_order_id
                        // ends on the failure screen with the retry text.
                        openFailureScreen(getString(R.string.try_again));
                    }
                }

                @Override
                public void onMessage(String message) {
                    analyticsBundle.putString(ERROR_KEY,message);
                    AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
                    Log.e(TAG, message);
                    hideProgress();
                    showError(message);
                }
            });

        } else {
            hideProgress();
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Applies the typed code to the cart. addCouponDefault is used as a synchronous true or false
     * result; on true the coupon entry is hidden and the cart is re-fetched so totals and coupon
     * rows refresh from the server.
     */
    private void applyCouponCode() {
        if (cartApi.addCouponDefault(session.getMagentoSessionId(),
                session.getCartId(), couponCodeInput.getText().toString(),"1")) {
            couponCodeFrame.setVisibility(View.GONE);
            showToast(this, "coupon code applied Successfully");
            fetchCartInfo();
        }else{
            hideProgress();
            showToast(this,"Failed to apply coupon code");
        }
    }

    /**
     * Accepts either a JSON response or plain text. For example {"message":"Low
     * balance","showFailurePage":true} opens the failure screen with "Low balance", plain
     * "Timeout" shows a dialog saying "Timeout", and JSON without a message falls back to the
     * generic text.
     */
    private void showError(String rawJsonData) {
        if (!TextUtils.isEmpty(rawJsonData)) {
            boolean showFailurePage = false;
            try {
                JSONObject errors = new JSONObject(rawJsonData);
                rawJsonData = errors.optString("message", "");
                // optBoolean defaults to false, so only an explicit true opens the failure screen.
                showFailurePage = errors.optBoolean("showFailurePage");
            } catch (Exception e) {
                // not JSON: the text itself is the message
            }
            if (TextUtils.isEmpty(rawJsonData)) {
                rawJsonData = "Something went wrong, Please try again later.";
            }
            if(showFailurePage){
                openFailureScreen(rawJsonData);
            }else {
                showErrorDialog(rawJsonData);
            }
        } else {
            showErrorDialog("Something went wrong, Please try again later.");
        }
    }

    /**
     * Shows the server's coupon error text, or a generic invalid-coupon toast when it is empty.
     */
    private void showCouponError(String response) {
        if (!TextUtils.isEmpty(response)) {
            showToast(this, response);
        } else {
            showToast(this, "Invalid coupon code.");
        }
    }

    /**
     * The direct buy passes the metal type and quantity to the success screen; the two cart
     * origins pass the created order id instead. A non-empty server message is forwarded as
     * customServerMsg.
     */
    private void openSuccessScreen(String message) {
        Intent intent = new Intent(PaymentActivity.this, TransactionSuccessActivity.class);
        Bundle bundle = new Bundle();
         bundle.putString("from", PaymentActivity.TAG);
         bundle.putString("promotion",promotion);

        if (!fromScreen.equalsIgnoreCase(SavedAddressActivity.TAG) && !fromScreen.equalsIgnoreCase("HeaderActivity")){
            bundle.putString("metal_type", metalType);
            bundle.putString("sel_quantity", lots.toString());
        } else {
            bundle.putString("order_id", orderId);
        }
        if(!TextUtils.isEmpty(message)){
            bundle.putString("customServerMsg", message);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Always passes the origin, metal type and quantity so the failure screen can offer a retry of
     * the same purchase; errorMsg may be null.
     */
    private void openFailureScreen(String errorMsg) {
        Intent intent = new Intent(PaymentActivity.this, TransactionFailureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", fromScreen);
        bundle.putString("errorMsg", errorMsg);
         bundle.putString("metal_type", metalType);
        bundle.putString("sel_quantity", lots.toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Requests a price quote, optionally with a coupon, and fills the order summary from it. An
     * empty code requests a quote with no coupon, which is how removeCoupon and startPayment
     * re-quote.
     */
    private void hitPreBuy(String couponCode) {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            loadingPlaceholder.setVisibility(View.VISIBLE);
            TradingApiClient tradingApiClient = new TradingApiClient(this);
            JSONObject obj = buildPreBuyParams(couponCode);
            tradingApiClient.preBuyProcess(quantityType, obj);
            tradingApiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder response) {

                    Log.d(TAG, "PRE_BUY" + response.getText().toString());
                    try {

                        String rawJsonData = response.getText().toString();
                        PreBuyProcessResponse prebuyResp = new Gson().fromJson(rawJsonData, PreBuyProcessResponse.class);

                        preBuyResponse = prebuyResp;
                        // Only response_code 200 is treated as a usable quote; any other parsed
                        // response is shown through showError.
                        if (preBuyResponse != null && preBuyResponse.getResponse_code() == 200) {
                            // The server's lots replace the user's quantity, so later buy payloads
                            // use the quoted quantity.
                            lots = (float) prebuyResp.getLots();
                            String totalAmtExcludingTax = prebuyResp.getTotal_buy_excl_tax();
                            String taxAmount = prebuyResp.getTax_amt();
                           discountApplied = prebuyResp.getDiscount_applied();
                            String netAmount = prebuyResp.getNet_amount();
                            Log.e(TAG, "onSuccess: NET_AMT: "+netAmount);
                            String paybleAmount = prebuyResp.getAmountToBePaid();
                            // parseFloatSafe gives the float copy; the BigDecimal on the next line
                            // is built from the same string and throws for null or non-numeric
                            // text, which the catch below turns into the failure screen.
                            amountToPay = AppUtils.parseFloatSafe(paybleAmount);
                             amountDecimal = new BigDecimal(paybleAmount);
                            discountRefId = prebuyResp.getDiscountrefId();
                            walletBalance = AppUtils.parseFloatSafe(prebuyResp.getUserWalletBalance());
                            amountText.setText(AppUtils.formatRupees(totalAmtExcludingTax));
                           totalDiscountText.setText("-" + AppUtils.formatRupees(discountApplied));
                            // Restarts the five-minute validity window each time a fresh quote
                            // arrives.
                            startPriceTimer();
                            updateMetalPriceView();
                            String couponCode = prebuyResp.getCouponCode();
                            // When the server reports an applied coupon, the coupon entry is
                            // hidden and its code and negative discount are shown.
                            if (!TextUtils.isEmpty(couponCode)) {
                               couponCodeFrame.setVisibility(View.GONE);
                               couponText.setText(couponCode);
                                couponCodeText.setText(couponCode);
                               couponAmountText.setText(AppUtils.formatRupees("-" + prebuyResp.getCouponCodeDiscount()));
                               couponApplied = true;
                                showAppliedCoupon();
                            }

                            // updateTotals reads wallet, so the wallet loaded in
                            // setupCustomActionBar is needed here.
                            updateTotals(netAmount, taxAmount, paybleAmount);
                            updatePayNowLabel();
                        } else if (preBuyResponse != null) {
                            String message = preBuyResponse.getMessage();
                            showError(response.getText().toString());
                        } else {
                            showError("Something went wrong, Please try again later.");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onSuccess: ", e);
                        openFailureScreen(e.getMessage());
                    }
                    // Runs after every outcome of the parse, including the failure-screen path.
                    hideProgress();
                    loadingPlaceholder.setVisibility(View.GONE);
                }

                @Override
                public void onMessage(String message) {
                    loadingPlaceholder.setVisibility(View.VISIBLE);
                    showError(message);
                    hideProgress();
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }

    }

    /**
     * Switches the coupon section to its applied state. The shown code is the typed one, or the
     * cart's coupon code when the input is empty.
     */
    private void showAppliedCoupon() {
        couponLayout.setVisibility(View.VISIBLE);
        removeCouponIcon.setVisibility(View.VISIBLE);
        applyCouponText.setText(getString(R.string.txt_applied));
        applyCouponText.setEnabled(false);
        String appliedCoupon = couponCodeInput.getText().toString();
        if(TextUtils.isEmpty(appliedCoupon)){
            appliedCoupon = cartInfo.couponCode;
        }
        couponText.setText(appliedCoupon);
        couponText.setVisibility(View.VISIBLE);
        couponCodeInput.setVisibility(View.GONE);
    }

    private void updateTotals(String netAmount, String taxAmount, String paybleAmount) {
        // The second test is implied by the first, so only the SavedAddressActivity origin shows a
        // whole-number count (for example 2.7 shows "2"); every other origin shows four decimals
        // through AppUtils.formatDecimal.
        if (fromScreen.equals(SavedAddressActivity.TAG) && !fromScreen.equals("HeaderActivity")) {
            quantityText.setText(lots.intValue() + "");
        } else {
            quantityText.setText(AppUtils.formatDecimal((float) (lots), 4));
        }

        // The wallet row shows the wallet's money amount, not the payable amount.
        walletPayText.setText(AppUtils.formatCurrency(wallet.getAmount().floatValue(),false));
        totalAmountText.setText(AppUtils.formatRupees(netAmount));
        taxText.setText("+" + AppUtils.formatRupees(taxAmount));
        payableAmountText.setText(AppUtils.formatRupees(paybleAmount));
    }

    /**
     * Debounces Pay and then picks an action. Taps within 1000 ms of the previous tap are ignored,
     * and every tap, ignored or not, resets the clock. A valid tap needs either a positive amount
     * with a payment option selected, or an amount of zero or less.
     */
    private void initiateBuy() {
        long timeLapsed = System.currentTimeMillis() - lastClickTime;
        lastClickTime = System.currentTimeMillis();
        Log.d(TAG, " timeLapsed : " + timeLapsed + " initiate Buy " + (timeLapsed > 1000));
        if (timeLapsed > 1000) {
            // A null amountToPay, meaning no quote or cart total has been computed yet, fails both
            // checks and shows the select-method toast.
            if ((amountToPay != null && amountToPay > 0 && hasPaymentMethod())
                || (amountToPay != null && amountToPay <= 0)) {
                // An expired price is refreshed instead of paid, and the flag is cleared so the
                // tap after the new quote pays.
                if (timerExpired) {
                    timerExpired = false;
                    startPayment();
                }else if (!"".equals(session.getFirstName())  && !"".equals(session.getLastName()) && !"".equals(session.getPanNumber()))
                    proceedToPay();
                else
                    startActivity(new Intent(this, ProfileActivity.class));
            } else{
                // Also shown when no amount has been computed yet, since that case fails both
                // checks above.
                Toast.makeText(PaymentActivity.this, "Please select a payment method", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Registers the in-layout views; the toolbar wallet section is registered in
     * setupCustomActionBar.
     */
    private void setClickListeners() {
        payNowButton.setOnClickListener(this);
        removeCouponIcon.setOnClickListener(this);
        crossText.setOnClickListener(this);
        applyCouponText.setOnClickListener(this);
        changeAddressText.setOnClickListener(this);
        applyCouponPlaceholderText.setOnClickListener(this);
        expandIcon.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // HeaderActivity receives the click first; the switch below then handles this screen's
        // ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_apply_coupon_code_placeholder:
                showCouponInput();
                break;
            case R.id.tv_apply_coupon:
                applyCoupon();
                break;
            case R.id.iv_remove_coupon:
            case R.id.tv_cross:
                removeCoupon();
                break;
            case R.id.rl_wallet:
                showWalletDialog();
                break;
            case R.id.btn_pay_now:
                initiateBuy();
                break;
            case R.id.tv_change_address:
                goBack();
                break;
            case R.id.ll_request_delivery:
                openListing();
                break;
            // The delivery item list toggles only in the two cart flows; the icon is flipped
            // vertically with scaleY -1 while the list is open.
            case R.id.iv_expand:
                if (deliverItemsList.getVisibility() == View.VISIBLE) {
                    if (fromScreen.equalsIgnoreCase(SavedAddressActivity.TAG) || fromScreen.equalsIgnoreCase("HeaderActivity")) {
                        expandIcon.setScaleY(1f);
                        deliverItemsCard.setVisibility(View.GONE);
                        deliverItemsList.setVisibility(View.GONE);
                    }
                } else {
                    if (fromScreen.equalsIgnoreCase(SavedAddressActivity.TAG) || fromScreen.equalsIgnoreCase("HeaderActivity")) {
                        expandIcon.setScaleY(-1f);
                        deliverItemsCard.setVisibility(View.VISIBLE);
                        deliverItemsList.setVisibility(View.VISIBLE);
                    }
                }

                break;

        }
    }


    /**
     * In the cart flows the views are reset at once and the coupon is removed asynchronously, with
     * the result handled in the "shoppingCartCouponRemove" case. In the direct flow the quote is
     * re-requested without a coupon.
     */
    private void removeCoupon() {
        if (fromScreen.equals(SavedAddressActivity.TAG) || fromScreen.equals("HeaderActivity")) {
            resetCouponViews();
            couponApplied = false;
            couponDiscount = 0f;
            try {
                cartApi.removeCouponAsync(session.getMagentoSessionId(), session.getCartId(),"1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fromScreen.equals(MainActivity.TAG)) {
            resetCouponViews();
            couponApplied = false;
            couponDiscount = 0f;
            hitPreBuy("");
        }
    }




    @Override
    public void onResume() {
        super.onResume();

        // Nothing happens before the first quote, because no timer exists yet.
        if (priceTimer != null) {

            if (skipResumeReset) {

                skipResumeReset = false;
            } else {
                // Marks the price stale without stopping the running countdown; the next Pay tap
                // re-quotes.
                timerExpired = true;



                priceValidityTimerText.setText(String.format(Locale.getDefault(), "%02d:%02d", 0, 0));

                // reset PayNow button to Refresh
                payNowButton.setText("Refresh");

            }
        }
    }



    /**
     * Builds the final buy payload from the last quote: lots converted to units in quantity mode,
     * or the quote's gross amount otherwise, plus the locked rate, the shown coupon code and the
     * quote's discount. Returns null if any put fails.
     */
    private JSONObject buildBuyParams() {
        JSONObject payload = getLoggedInObject();
        try {
            payload.put("type_buy", metalType);
            if (quantityType.equalsIgnoreCase("quantity")) {
                payload.put("lots", convertToUnits(metalType, lots));
            } else {
                // Needs a successful quote, since preBuyResponse is read here and on the discount
                // line below.
                payload.put("amount", preBuyResponse.getGross_amount());
            }
            payload.put("lock_price", lockPrice);
            payload.put("couponCode",couponCodeText.getText().toString());
            payload.put("discountValue", preBuyResponse.getDiscount_applied());

            Log.d(TAG, "createAddBankAccountObject: Discount applied: "+preBuyResponse.getDiscount_applied());
            Log.d(TAG, "createAddBankAccountObject:" + payload.toString());
        } catch (JSONException e) {
            Log.e(TAG, "createAddBankAccountObject: ", e);
            return null;
        }
        return payload;
    }

    /**
     * Builds the redeem request for the created order from the cart: unit totals per metal, the
     * wallet amount, comma-joined item lists, the shipping address and the discount split. The
     * response fields are sent empty.
     */
    private JSONObject buildRedeemParams() {
        AppPreferences preferences = new AppPreferences(this);
        JSONObject payload = getLoggedInObject();
        try {
            payload.put("account_id", preferences.getAccountId());
            // Each sum is qty times metalUnits over matching items, sent with four decimals.
            Double gUnitSum = sumUnits("G-Units");
            Double sUnitSum = sumUnits("S-Units");
            payload.put("goldunits", AppUtils.formatDecimal(gUnitSum.floatValue(), 4));
            payload.put("silverunits", AppUtils.formatDecimal(sUnitSum.floatValue(), 4));
            payload.put("walletamount", walletAmount.toString());
            payload.put("order_id", orderId);
            payload.put("responseamount", "");
            payload.put("responsetranstype", "");
            payload.put("responsebankname", "");
            payload.put("responsetxnid", "");
            payload.put("responsebanktxnid", "");
            payload.put("del_center_id", "");
            String skuList = null;
            String qtyList = null;
            String productList = null;
            // Joins values in cart order; for example items A with qty 2 and B with qty 1 give sku
            // "A,B" and qty "2,1". With no items the three lists stay null.
            for (SalesOrderItem ccartItem : cartInfo.items) {
                if (skuList == null) {
                    skuList = ccartItem.sku;
                    qtyList = (ccartItem.qty) + "";
                    productList = ccartItem.name;
                } else {
                    skuList = skuList + "," + ccartItem.sku;
                    qtyList = qtyList + "," + ccartItem.qty;
                    productList = productList + "," + ccartItem.name;
                }
            }
            payload.put("sku", skuList);
            payload.put("qty", qtyList);
            payload.put("productname", productList);
            // The address is sent as street, city, region and postcode separated by " | ".
            payload.put("shipping_address", cartInfo.shippingAddress.street + " | " + cartInfo.shippingAddress.city + " | " + cartInfo.shippingAddress.region + " | " + cartInfo.shippingAddress.postcode);
            payload.put("pincode", cartInfo.shippingAddress.postcode);
            // shipping_charges carries the cart grand total.
            payload.put("shipping_charges", cartInfo.grandTotal);
            float netDiscount = 0;
            if(!TextUtils.isEmpty(preferences.getCartDiscount())) {
                double kycDiscount = Double.parseDouble(preferences.getCartDiscount());
                // The non-coupon discount is the cart's total discount minus the stored cart
                // discount; for example a subtotal of 1000, a discounted subtotal of 900 and a
                // stored discount of 50 give 50. It stays 0 when no discount is stored.
                netDiscount = (float) (cartInfo.subtotal - cartInfo.subtotalWithDiscount - kycDiscount);
            }
            payload.put("coupon_code_dis_amt", preferences.getCartDiscount());
            payload.put("normal_dis_amt",netDiscount);
            payload.put("wallet_id", walletId);
            analyticsBundle.putString(PAYLOAD_KEY, payload.toString());
            AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
        } catch (JSONException e) {
            Log.e(TAG, "createRedeemData: ", e);
            analyticsBundle.putString("PaymentActivity_createRedeemData_error", e.getMessage());
            AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
        }
        return payload;
    }

    /**
     * Builds the wallet coupon request: account and cart ids, the cart total as walletamount and
     * the unit totals per metal. The coupon amount is added only when a coupon is applied.
     */
    private JSONObject buildWalletParams() {
        AppPreferences preferences = new AppPreferences(this);
        JSONObject payload = getLoggedInObject();
        try {
            payload.put("account_id", preferences.getAccountId());
            // Reloads the wallet from preferences before the payload is built.
            loadWallet();
            payload.put("walletamount", walletAmount.toString());
            Double gUnitSum = sumUnits("G-Units");
            Double sUnitSum = sumUnits("S-Units");
            payload.put("goldunits", AppUtils.formatDecimal(gUnitSum.floatValue(), 4));
            payload.put("silverunits", AppUtils.formatDecimal(sUnitSum.floatValue(), 4));
            payload.put("magento_customer_id", (preferences.getMagentoAccountId()));
            payload.put("quote_id", preferences.getCartId());
            if(couponApplied) {
                // couponDiscount is positive, so it is negated (for example 100 becomes -100) and
                // passed through AppUtils.parseCurrency.
                payload.put("couponcode_amount", AppUtils.parseCurrency(String.valueOf((couponDiscount*-1f))));
            }
            analyticsBundle.putString(PAYLOAD_KEY, payload.toString());
            AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
        } catch (JSONException e) {
            Log.e(TAG, "createWalletData: ", e);
            analyticsBundle.putString("PaymentActivity_createWalletData_error", e.getMessage());
            AnalyticsLogger.getInstance().logEvent(LOG_EVENT, analyticsBundle);
        }
        return payload;
    }

    /**
     * Builds the online deposit request with the selected mode code, gateway type and amount. Each
     * selectPaymentGateway call here rebuilds gatewayMap for the current selection, and the map
     * left by the last call is the one launchPaymentGateway uses.
     */
    private JSONObject buildTxnParams(final String amount) {
        analyticsBundle.putString("modeofPayment",modeOfPayment);
        analyticsBundle.putString("payment_gateway_type",selectPaymentGateway());
        analyticsBundle.putString("amount",amount);
        AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
        JSONObject obj = getLoggedInObject();
        try {
            // Stored in fields so that hitDepositFailure reports the same mode and gateway as the
            // deposit.
            modeOfPayment = getSelectedPaymentCode();
            gatewayType= selectPaymentGateway();
            obj.put("mdd",modeOfPayment );
            obj.put("payment_gateway_type", selectPaymentGateway());
            obj.put("amount", amount);
        } catch (Exception e) {
            Log.e(TAG, "createTxnDataForApi: ", e);
        }
        return obj;
    }


    /**
     * Maps the selected option code (NB, DC, CC, UPI or WALLET) to a lowercase key, finds the
     * gateway handler for the option's name and returns the handler's share text as the gateway
     * type. With no selection or an unknown code it shows a toast and leaves the previous handler
     * in place.
     */
    private String selectPaymentGateway() {

        String payment_Gateway_type="";

        // The map is cleared on every call, so after the put below it holds exactly one entry.
        if (gatewayMap != null)
            gatewayMap.clear();
        String gatewayName = "";
        try {
            if (selectedPayment!= null) {
                if (selectedPayment.getCode().equals("NB")) {
                    paymentGateway = getGatewayConfig(selectedPayment.getName());
                    gatewayName = "netbanking";
                } else if (selectedPayment.getCode().equals("DC")) {
                    paymentGateway = getGatewayConfig(selectedPayment.getName());
                    gatewayName = "debit card";
                } else if (selectedPayment.getCode().equals("CC")) {
                    paymentGateway = getGatewayConfig(selectedPayment.getName());
                    gatewayName = "credit card";
                } else if (selectedPayment.getCode().equals("UPI")) {
                    paymentGateway = getGatewayConfig(selectedPayment.getName());
                    gatewayName = "upi";
                } else if (selectedPayment.getCode().equals("WALLET")) {
                    paymentGateway = getGatewayConfig(selectedPayment.getName());
                    gatewayName = "wallet";
                } else {
                    gatewayName = "";
                    showToast(this, getString(R.string.select_payment_method));
                }
            } else {
                gatewayName = "";
                showToast(this, getString(R.string.select_payment_method));
            }

            // A null handler throws here; the catch shows the processing-error toast and the
            // method returns "".
            payment_Gateway_type=paymentGateway.getShareText();

        } catch (Exception ex) {
            showToast(this, getString(R.string.error_processing_payment));
            Log.e(TAG, "startPayment: ", ex);
        }
        // Runs even after an exception, so the map always gets the current key, possibly with a
        // null handler.
        gatewayMap.put(gatewayName,paymentGateway);

        return payment_Gateway_type;
    }

    /**
     * Looks up the "android" array in the stored gateway criteria and returns the handler chosen
     * by selectGateway for the first entry whose name matches exactly. Returns null when nothing
     * matches or the JSON cannot be read.
     */
    private ShareHandler getGatewayConfig(String configName) {
        try {
            String paymentGatewayCriteriaJson = session.getPaymentGatewaySelectionCriteria();
            JSONObject configurations = new JSONObject(paymentGatewayCriteriaJson);
            JSONArray gateways = configurations.getJSONArray("android");
            if (gateways.length() > 0) {
                for (int i = 0; i < gateways.length(); i++) {
                    JSONObject jsonObject = gateways.getJSONObject(i);
                    if (jsonObject.getString("name").equals(configName)) {
                        return selectGateway(jsonObject);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "getPaymentGateWay: ", ex);
        }
        return null;
    }

    /**
     * Picks a gateway from the entry's selection_range list by amountToPay. The first range with
     * min ≤ amount ≤ max wins, and max -1 means no upper limit. For example, with ranges 1 to 2000
     * and 2001 to -1, an amount of 5000 takes the second gateway, while 2000.5 matches neither and
     * returns null.
     */
    public ShareHandler selectGateway(JSONObject jsonObject) {
        PaymentGatewayFactory gatewayFactory = new PaymentGatewayFactory();
        // Amounts under 1 get a toast and no gateway.
        if (amountToPay < 1) {
            Toast.makeText(this, "Amount should be minimum 1 Rs", Toast.LENGTH_SHORT).show();
            return null;
        }
        try {
            JSONArray paymentsRange = jsonObject.getJSONArray("selection_range");
            for (int i = 0; i < paymentsRange.length(); i++) {
                JSONObject object = paymentsRange.getJSONObject(i);
                String payment_gateway = object.getString("gateway");
                int min = object.getInt("min");
                int max = object.getInt("max");
                if (amountToPay >= min && amountToPay <= max) {
                    // The factory builds the handler from the range's "gateway" name.
                    ShareHandler paymentGateway = gatewayFactory.createGateway(payment_gateway);
                    return paymentGateway;
                } else if (amountToPay >= min) {
                    if(max == -1) {
                        ShareHandler paymentGateway = gatewayFactory.createGateway(payment_gateway);
                        return paymentGateway;
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "proceessSelectedType: ", ex);
        }
        return null;
    }

    /**
     * Builds the quote request. In quantity mode it sends lots converted to units; otherwise it
     * sends the whole-number amount from the "total_cost" extra. Returns null if a put fails.
     */
    private JSONObject buildPreBuyParams(String code) {
        JSONObject payload = getLoggedInObject();
        try {
            payload.put("type_buy", metalType);
            if (quantityType.equalsIgnoreCase("quantity")) {
                payload.put("lots", convertToUnits(metalType, lots));
            } else {
                int entredAmount = 0;
                Bundle extras = getIntent().getExtras();
                if(extras != null) {
                    try {
                        // A missing or non-integer total_cost, such as "1500.50", leaves the
                        // amount at 0.
                        entredAmount= Integer.parseInt(extras.getString("total_cost"));
                    }catch (Exception exc) {
                        // keep 0 when the amount is missing or not a whole number
                    }
                }
                Log.d(TAG, "createPreBuyProcessParams: AMOUNT_ENTRED_BYUSER: "+entredAmount);
                payload.put("amount", entredAmount);
            }
            payload.put("lock_price", lockPrice);
            payload.put("couponCode", code);
            Log.d(TAG, "PRE-BUY-API-PARAMS: "+payload.toString());
        } catch (JSONException e) {
            Log.e(TAG, "createPreBuyProcessParams: ", e);
            return null;
        }
        return payload;
    }

    /**
     * With nothing to pay, the payment option section is hidden and Pay reads as a confirm action.
     * Otherwise only the direct buy shows the pay-now label; the cart flows always show the
     * confirm-request label.
     */
    private void updatePayNowLabel() {
        if (amountToPay <= 0) {
            paymentSelectionLayout.setVisibility(View.GONE);
            if (fromScreen.equals(MainActivity.TAG)) {
                payNowButton.setText(getString(R.string.txt_confirm_buy));
            } else {
                payNowButton.setText(getString(R.string.txt_confirm_req));
            }
        } else {
            if (!fromScreen.equals(MainActivity.TAG)) {
                payNowButton.setText(getString(R.string.txt_confirm_req));
            } else {
                payNowButton.setText(getString(R.string.txt_pay_now));
            }
        }
    }

    /**
     * Divides the quantity by the metal's factor from RateConstants; any metal other than
     * "G-Units" uses the silver factor.
     */
    private Float convertToUnits(String metalType, Float quantity) {
        if (metalType.equalsIgnoreCase("G-Units")) {
            return (float) (quantity / RateConstants.goldUnitFactor);
        } else {
            return (float) (quantity / RateConstants.silverUnitFactor);
        }
    }

    /**
     * Starts the payment with the handler stored in gatewayMap, passing the map key as the mode
     * name and the user's name, email and phone from the session. An empty map throws
     * NoSuchElementException, which the catch turns into the processing-error toast; a null
     * handler does nothing.
     */
    private void launchPaymentGateway(String transactionId, String merchantTxnId, String amount) {
        try {
            Map.Entry<String, ShareHandler> entry = gatewayMap.entrySet().iterator().next();
            String key = entry.getKey();
            ShareHandler paymentGateway = entry.getValue();
            if (paymentGateway != null) {
                paymentGateway.share(this, this, transactionId, merchantTxnId, "INR", amount, key, session.getFirstName(), session.getEmail(), session.getPhoneNumber());
            }
        } catch (Exception ex) {
            showToast(this, getString(R.string.error_processing_payment));
            Log.e(TAG, "startPayment: ", ex);
        }


    }

    /**
     * Shows the server's KYC message; "Update Now" leads to the KYC screen through
     * dialogClickListener.
     */
    private void showKycDialog(String title) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(title);
        alertDialogBuilder.setPositiveButton("Update Now", dialogClickListener);
        alertDialogBuilder.setNegativeButton("Cancel", dialogClickListener);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Shared by the KYC dialog: the positive button opens KycActivity and the negative button only
     * dismisses.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    Intent intent = new Intent(PaymentActivity.this, KycActivity.class);
                    startActivity(intent);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        }
    };


    /**
     * Maps a payment option id to its icon: 0 net banking, 1 and 2 the card icon, 3 UPI, 4 wallet.
     * Any other id gives -1.
     */
    private int inflateBaseLayout(int position) {
        switch (position) {
            case 0:
                return R.drawable.ic_netbanking;
            case 1:
                return R.drawable.ic_online_card;
            case 2:
                return R.drawable.ic_online_card;
            case 3:
                return R.drawable.ic_upi_logo;
            case 4:
                return R.drawable.ic_wallet;
        }
        return -1;
    }

    /**
     * A blocking error dialog: it cannot be cancelled, and OK closes this activity. It is not
     * shown while the activity is finishing.
     */
    private void showErrorDialog(String title) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(title);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialogBuilder.setCancelable(false);
        Dialog alertDialog = alertDialogBuilder.create();
        if (!isFinishing())
            alertDialog.show();
    }

    /**
     * Removes one product from the cart asynchronously; the "shoppingCartProductRemove" callback
     * then refreshes the discount and the cart. Errors raised while sending the request show a
     * toast.
     */
    public void removeProduct(SalesOrderItem product) {
        try {

            cartApi.removeProductAsync(session.getMagentoSessionId(), session.getCartId(), RequestMapper.toItemList(product), "1");

        } catch (Exception ex) {
            Log.e(TAG, "removeProduct: ", ex);
            showToast(this, getString(R.string.error_removing_cart));
        }
    }

    private void handleIntentBundle(Bundle bundle) {

        // The cart origins load the cart; the summary is filled when the "shoppingCartInfo"
        // callback arrives.
        if (fromScreen.equals(SavedAddressActivity.TAG) || fromScreen.equals("HeaderActivity")) {
            fetchCartInfo();
        } else if (fromScreen.equals(MainActivity.TAG)) {
            Float mLockPrice = 0F;
            // Buy type, metal and rate are read only when a lock price is present; otherwise the
            // defaults stay ("quantity", "G-Units", "0.00").
            if (bundle.getString("lock_price") != null) {
                quantityType = bundle.getString("quick_buy_type");
                metalType = bundle.getString("metal_type");
                lockPrice = bundle.getString("lock_price");
                mLockPrice = Float.parseFloat(bundle.getString("lock_price"));
            }
            // Sets the quantity and requests the first quote before the direct-buy layout is
            // applied.
            applyQuantityFromBundle(mLockPrice, bundle);
            setQuantityMode();
        }
        else if (fromScreen.equals(PlanDetailsFragment.TAG)){
            metalType = bundle.getString("metal_type");
        }
    }



    /**
     * Fills the cart summary from cartInfo and wallet. The payable amount is the grand total minus
     * the wallet money, clamped at zero; for example a total of 1000 and a wallet of 1200 give 0,
     * which hides the payment options.
     */
    private void updateCartSummary() {
        if (cartChanged) {
            // Cleared here, so the discount-adjusted block runs once per product removal.
            cartChanged = false;
            float discountValue = !session.getCartDiscount().isEmpty()? Float.valueOf(session.getCartDiscount()) : 0;
            walletAmount = Float.parseFloat(cartInfo.grandTotal);
            amountToPay = walletAmount-wallet.getAmount().floatValue() - discountValue;
            if (amountToPay < 0)
                amountToPay = 0f;
            else
                totalAmountText.setText(String.format(Locale.getDefault(), "%.2f", amountToPay));

            if (amountToPay < 0) {
                payableAmountText.setText(AppUtils.formatCurrency(0,false));
            } else {
                payableAmountText.setText(AppUtils.formatCurrency(amountToPay,false));
            }
        }
        // Requires the wallet to be loaded; it is dereferenced here and in the wallet row below.
        walletAmount = Float.parseFloat(cartInfo.grandTotal);
        amountToPay = walletAmount-wallet.getAmount().floatValue();
        if (amountToPay < 0)
            amountToPay = 0f;
        totalAmountText.setText(AppUtils.formatCurrency(walletAmount,true));
        walletPayText.setText(AppUtils.formatCurrency(wallet.getAmount().floatValue(),false));
        if (amountToPay < 0) {
            payableAmountText.setText(AppUtils.formatCurrency(0,false));
        } else {
            payableAmountText.setText(AppUtils.formatCurrency(amountToPay,false));
        }
        // Updated after amountToPay is final, so the label matches the payable amount shown.
        updatePayNowLabel();
        nameText.setText(cartInfo.shippingAddress.firstname);
        String address = cartInfo.shippingAddress.street+", " +
                cartInfo.shippingAddress.city+","+ cartInfo.shippingAddress.region+","+
                cartInfo.shippingAddress.postcode;
        addressText.setText(address);
        // itemsQty is parsed as a double and shown as a whole number.
        quantityText.setText("" + Double.valueOf(cartInfo.itemsQty).intValue());
        refreshCouponDiscount();
        shippingChargesText.setText(AppUtils.formatCurrency(Double.valueOf(cartInfo.shippingAmount).floatValue(),false));
        setupCartAdapter();
    }

    /**
     * Shows the stored cart discount only when one is stored; the text must parse as a float.
     */
    private void updateDiscountText() {
        if(!session.getCartDiscount().isEmpty()) {
            float discountValue = Float.valueOf(session.getCartDiscount());
            multicartDiscountText.setText(AppUtils.formatCurrency(discountValue, false));
        }
    }

    // Shows the coupon applied on the cart, if any
    private void refreshCouponDiscount() {
        // A non-empty cart coupon code switches the views to the applied state; otherwise the
        // coupon views are reset and couponApplied is cleared.
        if (cartInfo.couponCode != null && !"".equals(cartInfo.couponCode)) {
            couponApplied = true;
            couponText.setText(cartInfo.couponCode);
            couponCodeText.setText(cartInfo.couponCode);

            // coupon discount
            couponDiscount = (float) (cartInfo.subtotal - cartInfo.subtotalWithDiscount);
            // The shown amount excludes the stored cart discount; for example a subtotal of 1000,
            // a discounted subtotal of 880 and a stored discount of 20 show 100.
            String discount = session.getCartDiscount();
            if(!TextUtils.isEmpty(discount)) {
                double kycDiscount = Double.parseDouble(discount);
                couponAmountText.setText(AppUtils.formatCurrency((float) (couponDiscount - kycDiscount), false));
           }else{
                couponAmountText.setText(AppUtils.formatCurrency(couponDiscount, false));
            }

           updateDiscountText();


            showAppliedCoupon();
        } else {
            couponApplied = false;
            resetCouponViews();
        }
    }



    /**
     * Runs when Pay is tapped after the price expired. It takes the current rate for the metal
     * from the session, stores it as lockPrice and requests a new quote for the quantity in the
     * intent extras.
     */
    public void startPayment() {

        Bundle bundle= getIntent().getExtras();
        Float newLockPrice = AppUtils.getRateForMetal(session,metalType);
        lockPrice = newLockPrice.toString();
        if(!TextUtils.isEmpty(lockPrice)){
           applyQuantityFromBundle(newLockPrice,bundle);
        }
    }

    /**
     * Sets lots from "sel_quantity" (0 when absent) and requests a quote with no coupon. The rate
     * and total_cost are parsed here but not stored; a non-numeric value in either extra throws.
     */
    private void applyQuantityFromBundle(Float mLockPrice, Bundle bundle) {
        Float sel_units = bundle.getString("sel_quantity") != null ? Float.parseFloat(bundle.getString("sel_quantity")) : 0f;
        Float amount = bundle.getString("total_cost") != null ? Float.parseFloat(bundle.getString("total_cost")) : 0f;
        lots = sel_units;
       hitPreBuy("");
    }

    /**
     * Sums qty times metalUnits over items whose category contains "Gold" or "gold" when asked for
     * "G-Units", or "silver" or "Silver" when asked for "S-Units". For example one item of qty 3
     * with 0.5 units gives 1.5; a category written "GOLD" matches neither test.
     */
    private Double sumUnits(String metalType) {

        Double sumofUnits = 0d;
        for (SalesOrderItem cartItem : cartInfo.items) {
            Log.e(TAG," weight "+cartItem.weight+"  name "+cartItem.name);
            if ((cartItem.metalCategory.contains("Gold") || cartItem.metalCategory.contains("gold")) && metalType.equalsIgnoreCase("G-Units")) {
                Double finalGrams = cartItem.qty * cartItem.metalUnits;
                sumofUnits += finalGrams;

            }else if((cartItem.metalCategory.contains("silver") || cartItem.metalCategory.contains("Silver")) && metalType.equalsIgnoreCase("S-Units")){
                Double finalGrams = cartItem.qty * cartItem.metalUnits;
                sumofUnits += finalGrams;
            }

        }
        return sumofUnits;
    }

    /**
     * Does no background work and only moves applyWalletCoupon into onPostExecute, which runs on
     * the main thread.
     */
    private class WalletCouponTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            applyWalletCoupon();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }


    // Update cart
    private void applyCouponToCart(boolean couponApplied, String couponCode) {
        // With a code, it adds it to the cart synchronously: a failure opens the failure screen,
        // and a success fetches the cart's payment methods, which starts the callback chain in
        // cartApi. Without a code it goes straight to the payment method list.
        try {
            AppPreferences preferences = new AppPreferences(this);
            String cookie = preferences.getMagentoSessionId();
            if (couponApplied) {
                if (!cartApi.addCouponDefault(cookie, preferences.getCartId(), couponCode,"1")) {
                    Log.e(TAG, "FAILED TO APPLY THE COUPON");
                   hideProgress();
                    openFailureScreen(null);
                } else {
                    cartApi.getPaymentListAsync(cookie, preferences.getCartId(),"1");
                }
            } else {


                cartApi.getPaymentListAsync(cookie, preferences.getCartId(),"1");


            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showToast(this, getString(R.string.try_again));
        }
    }



    TradingApiClient.ResultListener trsultListener = new TradingApiClient.ResultListener() {
        @Override
        public void onResult(TextHolder response) {

            Log.d(TAG, response.getText().toString());
            try {
                JSONObject jsonObject = new JSONObject(response.getText().toString());
                boolean isSuccess = jsonObject.getBoolean("success");
                hideProgress();
                if (!isSuccess) {
                    String message = jsonObject.optString("message");
                    showCouponError(message);
                }

            } catch (JSONException e) {

                Log.e(TAG, e.getMessage());
            }
        }

        @Override
        public void onMessage(String message) {
            Log.e(TAG, message);
            hideProgress();
            Toast.makeText(PaymentActivity.this, "Some Error Please try again later", Toast.LENGTH_LONG).show();
        }
    };

    // Each cart step reports here and starts the next one
    protected final MagentoSoapClient cartApi = new MagentoSoapClient(new TaskListener() {
        // Set by onError and reported as a single toast in onComplete, then cleared for the next
        // call.
        private boolean failureOccurred = false;
        @Override
        public void onProgress(String apiName, Object data) {
            switch (apiName) {
                // A cart with items fills the summary and shows the cart layout; a null or empty
                // cart sends the user to the listing screen.
                case "shoppingCartInfo":
                    hideProgress();
                    cartInfo = (Quote) data;
                    analyticsBundle.putString(INFO_KEY,"for shoppingCartInfo "+cartInfo);
                    AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
                    Log.e(TAG, "FETCHED THE CART INFO sp.getTotal " +
                            (cartInfo != null ? cartInfo.grandTotal : null) + " id " + session.getCartId() +
                            " cart items " + (cartInfo != null ? cartInfo.items.size() : 0));
                    if (cartInfo != null && cartInfo.items.size() > 0) {                ///Cart has items
                        updateCartSummary();
                        setupCartAdapter();
                        showCartView();
                    } else
                    {
                        showToast(getApplicationContext(), "No coins found in the Cart");
                        hideProgress();
                        openListing();
                    }

                    break;
                // Setting the payment method succeeded, so the chain continues with the shipping
                // method list.
                case "shoppingCartPaymentMethod":
                    Boolean flag = (Boolean) data;
                    analyticsBundle.putString(INFO_KEY,"for shoppingCartPaymentMethod"+flag);
                    AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
                    if (flag) {
                        try {
                            cartApi.getShippingListAsync(session.getMagentoSessionId(), session.getCartId(),"1");
                        } catch (Exception e) {
                            analyticsBundle.putString(ERROR_KEY,"for shoppingCartPaymentMethod"+e.getMessage());
                            AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
                            Log.e(TAG, "Wsdl2CodeFinished: ", e);
                            hideProgress();
                            showError(getString(R.string.error_setting_shippingmeth));
                        }
                    } else {
                        hideProgress();
                        showError(getString(R.string.try_again));
                    }
                    break;
                // The order is created, so its id is stored for the redeem payload and the success
                // screen, the stored cart count is set to -1, and the redeem request runs.
                case "shoppingCartOrder":
                    orderId = (String) data;
                    session.setCartCount(-1);
                    placeOrder();
                    break;

                // Picks the first payment method whose code does not contain "cash"; a null list
                // sets a fixed method code instead. The chain continues in
                // "shoppingCartPaymentMethod".
                case "shoppingCartPaymentList":
                    try {
                        ShoppingCartPaymentMethodList cartPaymentInfo = (ShoppingCartPaymentMethodList) data;
                        analyticsBundle.putString(INFO_KEY,"for shoppingCartPaymentList"+cartPaymentInfo);
                        AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
                        if (null != cartPaymentInfo) {
                            for (PaymentMethod method : cartPaymentInfo) {
                                if (!method.code.contains("cash")) {
                                    cartApi.setPaymentMethodAsync(session.getMagentoSessionId(), session.getCartId(),
                                            RequestMapper.toPaymentMethodRequest(method),"1");
                                    break;
                                }
                            }
                        } else
                        {
                            cartApi.setPaymentMethodAsync(session.getMagentoSessionId(), session.getCartId(),
                                    RequestMapper.paymentMethodRequestForCode("paynetz"),"1");
                        }
                    } catch (Exception e) {
                        analyticsBundle.putString(ERROR_KEY,"for shoppingCartPaymentList"+e.getMessage());
                        AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
                        Log.e(TAG, "Wsdl2CodeFinished: ", e);
                        hideProgress();
                        showError(getString(R.string.error_fetching_payment));
                    }

                    break;
                // Setting the shipping method succeeded, so the cart is converted into an order,
                // which reports back in "shoppingCartOrder".
                case "shoppingCartShippingMethod":
                    Boolean flg = (Boolean) data;
                    analyticsBundle.putString(INFO_KEY,"for shoppingCartShippingMethod"+flg);
                    AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
                    if (flg) {
                        try {
                            cartApi.createOrderAsync(session.getMagentoSessionId(), session.getCartId(),"1", new StringArray());
                        } catch (Exception e) {
                            analyticsBundle.putString(ERROR_KEY,"for shoppingCartShippingMethod"+e.getMessage());
                            AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
                            Log.e(TAG, "Wsdl2CodeFinished: ", e);
                            showError(getString(R.string.error_converting_cart));
                        }
                    } else {
                        hideProgress();
                        showError(getString(R.string.error_saving_shipping));
                    }
                    break;
                // Picks the first shipping rate whose code contains "flat"; a null list sets the
                // fixed flat-rate code. The chain continues in "shoppingCartShippingMethod".
                case "shoppingCartShippingList":
                    try {
                        ShoppingCartShippingMethodList shoppingCartList = (ShoppingCartShippingMethodList) data;
                        analyticsBundle.putString(INFO_KEY,"for shoppingCartShippingList"+shoppingCartList);
                        AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
                        if (null != shoppingCartList) {
                            for (ShippingRate ship : shoppingCartList) {
                                Log.e(TAG, " code " + ship.code + " ship.title " + ship.methodTitle);
                                if (ship.code.contains("flat")) {
                                    cartApi.setShippingMethodAsync(session.getMagentoSessionId(), session.getCartId(),
                                            ship.code,"1");
                                    break;
                                }
                            }
                        } else {
                            cartApi.setShippingMethodAsync(session.getMagentoSessionId(), session.getCartId(), "flatrate_flatrate","1");
                        }

                    } catch (Exception ex) {
                        hideProgress();
                        analyticsBundle.putString(ERROR_KEY,"for shoppingCartShippingList"+ex.getMessage());
                        AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
                        Log.e(TAG, "Wsdl2CodeFinished: ", ex);
                        showError("Error while setting the shipping info in cart");
                    }
                    break;
                // After a removal the flag makes the next summary pass run its discount block, and
                // both the stored discount and the cart are fetched again.
                case "shoppingCartProductRemove":
                    cartChanged = true;
                    fetchCartDiscount();
                    fetchCartInfo();
                    break;
                // On success the coupon entry is shown again and the cart is re-fetched so totals
                // drop the discount.
                case "shoppingCartCouponRemove":
                    Boolean isSuccess = (Boolean) data;
                    analyticsBundle.putString(INFO_KEY,"for shoppingCartCouponRemove"+isSuccess);
                    AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
                    if (isSuccess) {
                        couponCodeFrame.setVisibility(View.VISIBLE);
                        resetCouponViews();
                        showToast(getApplicationContext(),"Coupon removed successfully");
                        fetchCartInfo();
                    } else {
                        showToast(getApplicationContext(),"Error while removing coupon from cart");
                    }
                    break;
            }
        }

        @Override
        public void onStart() {

        }

        // Errors from any cart step only log, hide the progress and set the flag; the chain stops
        // because no further step is started.
        @Override
        public void onError(Exception ex) {
            analyticsBundle.putString(ERROR_KEY,ex.toString());
            AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
            ex.printStackTrace();
            failureOccurred = true;
            hideProgress();
        }

        @Override
        public void onComplete() {
            if (failureOccurred){
                failureOccurred = false;
                showToast(getApplicationContext(),"Some failure occurred in the process");
            }
        }
    });



    /**
     * Handles results from gateway activities started with request codes 5457, 5458 and 5459 (and
     * reads, without using, a result for 5456). Gateway response pairs are copied into a deposit
     * payload and then confirmed or reported as failed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Atom gateway
        if (requestCode == 5456 && resultCode == RESULT_OK) {
            boolean isSuccess = data.getBooleanExtra("result", false);
        }
        // For example, keys ["f_code","amt"] with values ["success_00","100"] give a payload
        // holding both pairs, and the success path follows.
        if (requestCode == 5457 || requestCode == 5458 || requestCode == 5459) {
            if (data != null) {
                analyticsBundle.putString(INFO_KEY,"for Atom gateway:"+data.toString());
                analyticsBundle.putString(URL_KEY, "https://www.metal-vault.example/apiv3/cartinfo");
                AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
                showMessage(getString(R.string.msg_loading));

                // get the transaction status from intent obj (after txn is completed)
                String message = data.getStringExtra("status");
                // response keys and values returned by the gateway
                String[] resKey = data.getStringArrayExtra("responseKeyArray");
                String[] resValue = data.getStringArrayExtra("responseValueArray");
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // Every returned extra is also copied into the analytics bundle as a string.
                    for (String key : extras.keySet()) {
                        analyticsBundle.putString(key,extras.get(key).toString());
                    }
                }
                AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
                if (resKey != null && resValue != null) {
                    JSONObject obj = getLoggedInObject();
                    try {
                        obj.put("bi_user_id", (getSessionManager().getUserId()));

                        for (int i = 0; i < resKey.length; i++) {
                            Log.d(TAG, " " + i + " resKey : " + resKey[i] + " resValue : " + resValue[i]);
                            // Pairs whose key or value is null or the text "null" are left out of
                            // the payload.
                            if (resKey[i] != null && !"null".equals(resKey[i]) && resValue[i] != null && !"null".equals(resValue[i])) {
                                obj.put(resKey[i], resValue[i]);
                            }
                        }

                        // Only an f_code containing "success" counts as paid; any other result
                        // opens the failure screen and reports the failure with transactionId.
                        if (obj.has("f_code") && obj.getString("f_code").contains("success")) {

                            hitDepositSuccess(obj);

                        } else {
                            Log.e(TAG, " payment message " + message);
                            hideProgress();
                            openFailureScreen(message);
                            hitDepositFailure(transactionId);
                        }
                    } catch (JSONException e) {

                        analyticsBundle.putString("PaymentActivity_onActivityResult_error",e.toString());
                        AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
                        Log.e(TAG, "onActivityResult: ", e);
                        hideProgress();
                        openFailureScreen(null);
                        hitDepositFailure(transactionId);
                    }
                } else {
                    analyticsBundle.putString("PaymentActivity_Atom_payment_message",message);
                    AnalyticsLogger.getInstance().logEvent(LOG_EVENT,analyticsBundle);
                    Log.e(TAG, " payment message" + message);
                    hideProgress();
                    openFailureScreen(message);
                    hitDepositFailure(transactionId);
                }
            } else {
                // A result with no data is reported as a failed deposit without opening the
                // failure screen.
                hitDepositFailure(transactionId);
            }
        }
    }

    /**
     * Stores the chosen payment option; getSelectedPaymentCode and selectPaymentGateway read it
     * when Pay is tapped.
     */
    public void setSelectedPayment(PaymentOptionsItem paymentOption){
        selectedPayment = paymentOption;
    }

}

/*
 * Runs the SIP summary and checkout screen: it reads the wallet balance from preferences, works
 * out how much must be paid beyond that balance, and offers a grid of payment options built from
 * stored gateway criteria. The pay button's path depends on the "from" extra. The SIP path asks
 * the trading API for a transaction id and hands off to a gateway handler chosen by amount range.
 * The saved-address path does the same when the wallet is below walletLimit; otherwise it applies
 * a wallet coupon and walks the Magento cart through payment method, shipping method and order
 * creation before posting a redeem request. Gateway results arrive through the Razorpay callbacks
 * or onActivityResult and are posted to the deposit-response API before the success or failure
 * screen opens. Fields such as payableAmount, selectedGateway, gatewayMap, merchantTxnId, orderId
 * and walletId carry state between these asynchronous steps, so each step depends on the earlier
 * ones having set them.
 */
package com.jalnedex.augmont.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.VaultDialogFragment;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.jalnedex.augmont.utils.RequestMapper;
import com.google.gson.Gson;
import com.razorpay.PaymentResultListener;

import app.adapter.DeliveryRequestAdapter;
import app.adapter.PaymentOptionAdapter;
import app.view.contract.ShareHandler;
import app.payment.model.PaymentGatewayCriteria;
import app.payment.model.PaymentOptionsItem;
import app.payment.PaymentGatewayFactory;
import api.TradingApiClient;
import api.response.TextHolder;
import app.customer.address.MagentoSoapClient;
import app.customer.address.PaymentMethod;
import app.customer.address.Quote;
import app.customer.address.SalesOrderItem;
import app.customer.address.ShippingRate;
import app.customer.address.ShoppingCartPaymentMethodList;
import app.customer.address.ShoppingCartShippingMethodList;
import app.customer.address.StringArray;
import app.customer.address.TaskListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives Razorpay results through onPaymentSuccess and onPaymentError, and handles clicks on the
 * toolbar wallet area and the pay button through onClick.
 */
public class SIPPaymentActivity extends HeaderActivity implements View.OnClickListener, PaymentResultListener{
    /**
     * Sent as the "from" value to the listing and success screens, and used as the tag of the
     * vault dialog fragment.
     */
    public static final String TAG = com.jalnedex.augmont.activity.SIPPaymentActivity.class.getSimpleName();
    private TextView vaultTotalText;
    private TextView titleText;
    private TextView walletText;
    private Toolbar listingToolbar;
    private View toolbarView;
    private RelativeLayout walletLayout;
    RecyclerView paymentRecycler;
    PaymentOptionAdapter paymentAdapter;
    RecyclerView.LayoutManager layoutManager;
    private TextView payNowButton;
    private TextView sipAmountText;
    private TextView totalAmountText;
    private Wallet wallet;
    private Gson gson;
    /**
     * Read from the extras only when "from" is "HeaderActivity"; updateAmounts parses it, so it
     * has to be set before onCreate reaches that call.
     */
    private String sipAmount;
    private RecyclerView deliverRecycler;
    private DeliveryRequestAdapter cartAdapter;
    private Quote cart;
    static SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    private AppPreferences prefs;
    /**
     * Holds how far the wallet falls short of the SIP amount, or 0 when the wallet covers it;
     * gateway range selection, the transaction amount and the success screen all read it.
     */
    private float payableAmount;
    /**
     * Set as a side effect of getPaymentGatewayType; requestPaymentTxn stops when it is still null
     * after the transaction data is built.
     */
    ShareHandler selectedGateway;
    /**
     * Holds one entry after each getPaymentGatewayType call, because that method clears the map
     * before its single put; startGatewayPayment reads that first entry.
     */
    HashMap<String, ShareHandler> gatewayMap = new HashMap<>();
    /**
     * Transaction id from the online-deposit response, sent back as "mer_txn" when Razorpay
     * reports success.
     */
    String merchantTxnId;
    /**
     * Magento order id from the shoppingCartOrder step, sent as "order_id" in the redeem request.
     */
    private String orderId;
    /**
     * Order id returned by the deposit API and passed on to the gateway handler.
     */
    String razorpayOrderId;
    private PaymentOptionsItem selectedOption;
    /**
     * Set from the "from" extra and used to choose the payment path in proceedToPayment; it starts
     * empty so the string checks have a value when the activity has no extras.
     */
    private String fromScreen = "";
    /**
     * Forwarded with metalType to the failure screen as "sel_quantity".
     */
    private Float quantity = 100.0f;
    private Float coinPrice = 970000.00f;
    /**
     * Threshold in PaymentStartTask that decides between the gateway and the wallet coupon, and
     * the value sent as "walletamount" and "responseamount".
     */
    private Float walletLimit = 200000.0f;
    private Float goldPrice = 30000.00f;
    /**
     * Filled from the wallet coupon response and sent as "wallet_id" in the redeem request; it
     * stays empty on the gateway path.
     */
    private String walletId = "";
    private String metalType = "G-Units";


    /**
     * Maps the selected option's code to a gateway-type label and resolves its handler by option
     * name through findGatewayConfig. The label and handler are stored as the single gatewayMap
     * entry, and the handler's short name is returned. For example, code "UPI" gives the label
     * "upi", and a Razorpay handler class gives "razorpay". With no option, or an unknown code, an
     * alert is shown and selectedGateway keeps whatever value it had before.
     */
    private String getPaymentGatewayType() {
        String gatewayName = "";
        // Clearing first keeps the map down to the one entry added at the end, which
        // startGatewayPayment treats as the current choice.
        if (gatewayMap != null)
            gatewayMap.clear();

        String gato = "";
        try {
            if (selectedOption != null) {

                if (selectedOption.getCode().equals("NB")) {

                    selectedGateway = findGatewayConfig(selectedOption.getName());
                    gato = "netbanking";

                } else if (selectedOption.getCode().equals("DC")) {

                    selectedGateway = findGatewayConfig(selectedOption.getName());
                    gato = "debit card";

                } else if (selectedOption.getCode().equals("CC")) {

                    selectedGateway = findGatewayConfig(selectedOption.getName());
                    gato = "credit card";

                } else if (selectedOption.getCode().equals("UPI")) {

                    selectedGateway = findGatewayConfig(selectedOption.getName());
                    gato = "upi";

                } else if (selectedOption.getCode().equals("WALLET")) {

                    selectedGateway = findGatewayConfig(selectedOption.getName());
                    gato = "wallet";

                } else {
                    showAlert(getString(R.string.select_payment_method), getString(R.string.ok), false);
                }
            } else {
                showAlert(getString(R.string.select_payment_method), getString(R.string.ok), false);
            }

            // Runs even after the alerts above; when selectedGateway is null, getGatewayName
            // throws, the catch shows the error alert, and gatewayName stays empty.
            gatewayName = getGatewayName(selectedGateway);

        } catch (Exception e) {
            showAlert(getString(R.string.error_processing_payment), getString(R.string.ok), false);
            Log.e(TAG, "startPayment: ", e);
        }


        // Sits outside the try, so the map is filled even after a failure, possibly with an empty
        // label and a null handler.
        gatewayMap.put(gato, selectedGateway);

        return gatewayName;
    }

    /**
     * Single entry into the gateway flow, called from the SIP path and from PaymentStartTask.
     */
    private void startPaymentFlow() {
        requestPaymentTxn();
    }

    /**
     * Asks the trading API to open an online deposit for the payable amount; on success it starts
     * the gateway with the returned ids, otherwise it routes KYC messages to the KYC dialog and
     * any other message to the failure screen.
     */
    private void requestPaymentTxn() {
        // Has to run before the null check, because building the data is what resolves
        // selectedGateway.
        JSONObject txnData = buildTxnData();
        // No handler was resolved; any alert that applies was already shown while the data was
        // built, so only the progress is hidden here.
        if (selectedGateway == null) {
            hideProgress();
        } else if (AppUtils.requireNetwork(this)) {
            TradingApiClient apiHandle = new TradingApiClient(this);
            apiHandle.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder res) {
                    Log.d(TAG,res.getText().toString());
                    try {
                        // The response is expected to carry "success" and, when it is true,
                        // "txnid" and "razorpay_order_id"; a missing key throws JSONException and
                        // shows the try-again alert.
                        JSONObject jsonObject = new JSONObject(res.getText().toString());
                        boolean isResponseSuccess= jsonObject.getBoolean("success");
                        hideProgress();
                        if(isResponseSuccess) {
                            // Kept in fields so onPaymentSuccess can report the merchant
                            // transaction id after the gateway returns.
                            merchantTxnId = jsonObject.getString("txnid");
                            razorpayOrderId = jsonObject.getString("razorpay_order_id");
                            startGatewayPayment(merchantTxnId,razorpayOrderId);
                        }
                        else{
                            hideProgress();
                            // A message that mentions KYC in upper or lower case opens the dialog
                            // that offers the KYC screen.
                            if((jsonObject.getString("message")!= null && jsonObject.getString("message").contains("KYC")) || jsonObject.getString("message").contains("kyc") ) {
                                showKycDialog(jsonObject.getString("message"));
                            }
                            else
                            {
                                openFailure(jsonObject.getString("message"));
                            }

                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "onSuccess: ", e);
                        hideProgress();
                        showAlert(getString(R.string.try_again), getString(R.string.ok), false);

                    }
                }

                @Override
                public void onMessage(String msg) {
                    Log.e(TAG, msg);
                    hideProgress();
                    showAlert(getString(R.string.try_again), getString(R.string.ok), false);

                }
            });
            apiHandle.onlineDeposit(txnData);
        } else {
            hideProgress();
            showAlert(getString(R.string.error_no_internet_msg), getString(R.string.ok), false);
        }
    }


    /**
     * Magento client whose listener dispatches on the service name of each finished call. A
     * success in one step launches the next async call, giving the chain payment list, payment
     * method, shipping list, shipping method, order and then placeOrder; cart info, product
     * removal and coupon removal are handled in the same switch.
     */
    protected final MagentoSoapClient cartService = new MagentoSoapClient(new TaskListener() {
        // Set by onError and reported once by onComplete, then reset so a later run does not
        // repeat the toast.
        private boolean failed = false;

        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(String service, Object progress) {
            switch (service) {
                // Stores the fetched quote; an empty or missing cart shows a dialog whose OK
                // button sends the user back to the listing.
                case "shoppingCartInfo": {
                    hideProgress();
                    cart = (Quote) progress;

                    Log.d(TAG, "FETCHED THE CART INFO" + prefs.getCartId() + " cart items " + ((cart == null) ? 0 : cart.items.size()));
                    // Checks for null first so that cart.items is only read on a real quote.
                    if (cart != null && cart.items.size() > 0) {
                        showCartItems();
                    } else {
                        showAlertDialog("No coins found in the Cart", getString(R.string.ok), (dialog, which) -> {
                            dialog.dismiss();
                            openListing();
                        }, false);
                    }


                    break;
                }
                // Order created: the id is kept for the redeem request, the stored cart id is set
                // to -1, and placeOrder posts the redemption.
                case "shoppingCartOrder": {
                    orderId = (String) progress;
                    prefs.setCartId(-1);
                    placeOrder();
                    break;
                }
                // Chooses the first shipping rate whose code contains "flat"; if no rate does, no
                // call is made and the chain ends here. A null list falls back to
                // "flatrate_flatrate".
                case "shoppingCartShippingList": {
                    try {
                        Vector<ShippingRate> options = (ShoppingCartShippingMethodList) progress;
                        if (options != null) {
                            for (ShippingRate opt : options) {
                                if (opt.code.contains("flat")) {
                                    cartService.setShippingMethodAsync(prefs.getMagentoSessionId(), prefs.getCartId(), opt.code, "1");
                                    break;
                                }
                            }
                        } else {
                            cartService.setShippingMethodAsync(prefs.getMagentoSessionId(), prefs.getCartId(), "flatrate_flatrate", "1");
                        }
                    } catch (Exception e) {
                        hideProgress();
                        Log.e(TAG, "Wsdl2CodeFinished: ", e);
                        showToast(getApplicationContext(), "Error while settting the shipping info in cart");
                        break;
                    }
                    break;
                }
                // A saved shipping method moves on to order creation, whose result comes back as
                // shoppingCartOrder; a false result stops with a toast.
                case "shoppingCartShippingMethod": {
                    boolean result = (Boolean) progress;
                    if (result) {
                        try {
                            cartService.createOrderAsync(prefs.getMagentoSessionId(), prefs.getCartId(), "1", new StringArray());
                        } catch (Exception e) {
                            Log.e(TAG, "Wsdl2CodeFinished: ", e);
                            showToast(getApplicationContext(), "Error while converting cart to order");
                        }

                    } else {
                        hideProgress();
                        showToast(getApplicationContext(), "Error while saving the shipping method in cart");
                    }
                    break;
                }
                // Chooses the first payment method whose code does not contain "cash"; if every
                // code contains it, no call is made. A null list falls back to the method built
                // for "paynetz".
                case "shoppingCartPaymentList": {
                    try {
                        Vector<PaymentMethod> options = (ShoppingCartPaymentMethodList) progress;
                        if (options != null) {
                            for (PaymentMethod opt : options) {
                                if (!opt.code.contains("cash")) {
                                    cartService.setPaymentMethodAsync(prefs.getMagentoSessionId(), prefs.getCartId(), RequestMapper.toPaymentMethodRequest(opt), "1");
                                    break;
                                }
                            }
                        } else {
                            cartService.setPaymentMethodAsync(prefs.getMagentoSessionId(), prefs.getCartId(), RequestMapper.paymentMethodRequestForCode("paynetz"), "1");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Wsdl2CodeFinished: ", e);
                        hideProgress();
                        showAlert(getString(R.string.fetching_payment_error), getString(R.string.ok), false);
                    }
                    break;
                }
                // Reloads the cart after a product removal so the displayed items match the server
                // cart.
                case "shoppingCartProductRemove": {
                    fetchCartInfo();
                    break;
                }
                // Only reports the outcome; it does not continue the order chain.
                case "shoppingCartCouponRemove": {
                    boolean result = (Boolean) progress;
                    if (result) {
                        showToast(getApplicationContext(), "Coupon removed successfully");
                    } else {
                        showToast(getApplicationContext(), "Error while removing coupon from cart");
                    }
                    break;
                }
                // A saved payment method continues with the shipping list; a false result ends the
                // chain with the server error alert.
                case "shoppingCartPaymentMethod": {
                    boolean result = (Boolean) progress;
                    if (result) {
                        try {
                            cartService.getShippingListAsync(prefs.getMagentoSessionId(), prefs.getCartId(), "1");
                        } catch (Exception e) {
                            Log.e(TAG, "Wsdl2CodeFinished: ", e);
                            hideProgress();
                            showAlert(getString(R.string.shiping_payment_error), getString(R.string.ok), false);
                        }

                    } else {
                        hideProgress();
                        showAlert(getString(R.string.server_payment_error), getString(R.string.ok), false);
                    }
                    break;
                }
            }
        }

        // Runs after each call; the toast appears only when onError flagged the run.
        @Override
        public void onComplete() {
            if (failed) {
                failed = false;
                showToast(getApplicationContext(), "Some failure occurred in the process");
            }
        }

        // Any service error hides the progress and marks the run so that onComplete shows one
        // toast.
        @Override
        public void onError(Exception error) {
            Log.e(TAG, "Wsdl2CodeFinishedWithException: ", error);
            failed = true;
            hideProgress();
        }
    });

    /**
     * Opens the listing screen with this class's TAG under "from".
     */
    private void openListing() {
        Intent intent = new Intent(this, ListingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", TAG);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Its result arrives asynchronously in the shoppingCartInfo case, which stores cart and shows
     * the items.
     */
    private void fetchCartInfo() {
        try {
            showMessage("Loading.... ");
            String sessionId = prefs.getMagentoSessionId();
            cartService.getCartInfoAsync(sessionId, prefs.getCartId(), "1");
        } catch (Exception e) {
            Log.e(TAG, "hitCartInfoFetch: ", e);
            hideProgress();
        }
    }

    /**
     * Posts redeem data built from cart, orderId and walletId. A true "success" opens the success
     * screen and false opens the failure screen; on a JSON parse error only a log line is written.
     */
    private void placeOrder() {
        showMessage("Loading....");
        if (AppUtils.requireNetwork(this)) {
            TradingApiClient apiHandle = new TradingApiClient(this);
            // buildRedeemData reads cart.items and cart.shippingAddress, so the cart must have
            // been loaded before this call.
            apiHandle.shopRedeem(buildRedeemData());
            apiHandle.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder res) {
                    Log.d(TAG,res.getText().toString());
                    try {
                        JSONObject jsonObject = new JSONObject(res.getText().toString());
                        boolean isResponseSuccess= jsonObject.getBoolean("success");
                        hideProgress();
                        if(isResponseSuccess)
                            openSuccess();
                        else
                            showPaymentFailure();
                    } catch (JSONException e) {
                        Log.e(TAG, "onSuccess: ", e);
                    }
                }

                @Override
                public void onMessage(String msg) {
                    Log.e(TAG, msg);
                    hideProgress();
                    openFailure(getString(R.string.try_again));

                }
            });
        } else {
            hideProgress();
            showToast(this, getString(R.string.error_no_internet_msg));
            showAlert(getString(R.string.error_no_internet_msg), getString(R.string.ok), false);
        }
    }

    /**
     * Asks the trading API for a wallet coupon. On success it keeps "wallet_id" for the redeem
     * request and applies "walletcouponcode" to the Magento cart, which starts the payment,
     * shipping and order chain; a false flag opens the failure screen.
     */
    private void applyWalletCoupon() {

        AppPreferences prefs = new AppPreferences(this);
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient apiHandle = new TradingApiClient(this);
            apiHandle.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder res) {
                    Log.d(TAG,res.getText().toString());
                    try {
                        JSONObject jsonObject = new JSONObject(res.getText().toString());
                        boolean isResponseSuccess= jsonObject.getBoolean("success");
                        if(isResponseSuccess)
                        {
                            String walletCouponCode = jsonObject.getString("walletcouponcode");
                            walletId = jsonObject.getString("wallet_id");
                            applyCoupon(true, walletCouponCode);
                        }
                        else
                            showPaymentFailure();
                    } catch (JSONException e) {
                        Log.e(TAG, "onSuccess: ", e);
                    }
                }

                @Override
                public void onMessage(String msg) {
                    Log.e(TAG, msg);
                    hideProgress();
                    openFailure(getString(R.string.try_again));
                }
            });
            // buildWalletData sums units from cart.items, so the cart must be loaded first.
            apiHandle.walletCouponCode(buildWalletData());

        } else {
            showAlert(getString(R.string.error_no_internet_msg), getString(R.string.ok), false);
        }
    }

    /**
     * Starts the payment in the handler stored in the single gatewayMap entry, whose key is the
     * gateway-type label. The first two string arguments are the ids from the deposit response,
     * and payableAmount and the user's name, email and mobile number from preferences are passed
     * along. An empty map makes next() throw, and the catch turns that into the error alert.
     */
    private void startGatewayPayment(String orderId, String amount) {

        try {
            Iterator<Map.Entry<String, ShareHandler>> iter = gatewayMap.entrySet().iterator(); //get the iterator
            // Takes the first entry without checking for more, relying on getPaymentGatewayType
            // having cleared the map before its single put.
            Map.Entry<String, ShareHandler> entry = iter.next();
            String key = entry.getKey();
            ShareHandler shandler = entry.getValue();

            if (shandler != null) {

                shandler.share(this, this, orderId, amount, "INR", String.valueOf(payableAmount), key,
                        prefs.getFirstName(), prefs.getEmail(), prefs.getMobileNo());
            }

        } catch (Exception ex) {
            showAlert(getString(R.string.error_processing_payment), getString(R.string.ok), false);
            Log.e(TAG, "startPayment: ", ex);
        }

    }

    // Rounds up to two decimal places
    private static Float roundAmount(Float value) {
        int scale = 100;
        Float multiplicandVal = value * scale;

        // Any fractional remainder after scaling by 100 bumps the value up by one hundredth. For
        // example, 12.341 becomes 1234.1, which is above 1234, so it is raised to 1235.1,
        // truncated to 1235, and returned as 12.35. A value of 12.5 scales to exactly 1250 and is
        // returned unchanged.
        if(multiplicandVal > multiplicandVal.intValue())
        {
            multiplicandVal += 1;
        }
        // intValue truncates toward zero, which, together with the bump above, rounds positive
        // amounts up.
        Float finalValue = multiplicandVal.intValue() / (float) scale;
        return   finalValue;
    }

    /**
     * Re-reads the stored wallet JSON into wallet, replacing the value parsed at startup so the
     * latest stored balance is used.
     */
    private void loadWalletFromPrefs() {
        AppPreferences prefs = new AppPreferences(this);
        String walletData = prefs.getWalletData();
        gson = new Gson();
        wallet = gson.fromJson(walletData, Wallet.class);
        Log.d(TAG, wallet.toString());
    }

    /**
     * Looks up the content views; it writes the wallet balance into its text, so wallet must
     * already be parsed, which is why onCreate calls showWalletAmount first.
     */
    private void bindViews() {

        paymentRecycler = findViewById(R.id.rv_PaymentOptions);

        walletText = findViewById(R.id.tv_augmont_wallet );
        walletText.setText(AppUtils.formatCurrency(wallet.getAmount().floatValue(),false));

        payNowButton = findViewById(R.id.btn_pay_now);

        RelativeLayout paymentL = findViewById(R.id.ll_payment_selection);

        sipAmountText = findViewById(R.id.tv_sip_amount);
        totalAmountText = findViewById(R.id.tv_total_amount_payable);

        CardView addressCard = findViewById(R.id.card_selected_address);
        CardView deliveryCard = findViewById(R.id.card_rv_deliver_items);

        deliverRecycler = findViewById(R.id.rv_deliver_items);
    }

    /**
     * Creates the adapter on the first fetch and reuses it afterwards, swapping in the new item
     * list.
     */
    private void showCartItems() {
        if (cartAdapter == null) {
            cartAdapter = new DeliveryRequestAdapter(this, cart.items);
            deliverRecycler.setAdapter(cartAdapter);
        } else {
            cartAdapter.setRequests(cart.items);
        }
    }

    /**
     * Needs sipAmount to be set, which happens only when "from" is "HeaderActivity"; otherwise
     * parseFloat fails on null.
     */
    private void updateAmounts()
    {

        sipAmountText.setText(AppUtils.formatCurrency(Float.parseFloat(sipAmount),false));
        // Wallet minus SIP amount: a wallet of 300 against an SIP of 500 gives -200, shown as 200
        // to pay.
        payableAmount = wallet.getAmount().floatValue() - Float.parseFloat(sipAmount);
        if(payableAmount < 0) {
            payableAmount = Math.abs(payableAmount);
        }
        else {
            // The wallet covers the SIP, for example 800 against 500, so nothing is payable and
            // the success screen opens straight away from onCreate.
            payableAmount = 0;
            openSuccess();
        }
        totalAmountText.setText(AppUtils.formatCurrency(payableAmount,false));
    }

    private void setupPayButton() {
        payNowButton.setOnClickListener(this);
    }

    /**
     * Builds a three-column grid from the "android" list of the stored gateway criteria, keeping
     * enabled items only, and stores each item's icon resource in its position field.
     */
    private void setupPaymentOptions() {
        layoutManager = new GridLayoutManager(this, 3);
        paymentRecycler.setLayoutManager(layoutManager);
        AppPreferences preferences = new AppPreferences(this);
        String selection = preferences.getPaymentGatewaySelectionCriteria();
        PaymentGatewayCriteria selectionCriteria;
        List<PaymentOptionsItem> androidPayOptions = new ArrayList<>();
        // Parses the same preference string that findGatewayConfig later reads as raw JSON, so
        // both see the same option names.
        selectionCriteria = new Gson().fromJson(selection, PaymentGatewayCriteria.class);
        List<PaymentOptionsItem> options =  selectionCriteria.getAndroid();
        for (int i = 0; i < options.size(); i++) {
            PaymentOptionsItem item = options.get(i);
            if (item.isEnable() == true) {
                int res = inflateBaseLayout(item.getId());
                item.setPosition(res);
                androidPayOptions.add(item);
            }
        }
        paymentAdapter = new PaymentOptionAdapter(this, androidPayOptions);
        paymentRecycler.setAdapter(paymentAdapter);
    }

    /**
     * Sets the option that getPaymentMode and getPaymentGatewayType read when the pay button is
     * pressed.
     */
    public void setSelectedOption(PaymentOptionsItem selectedOption) {
        this.selectedOption = selectedOption;
    }

    /**
     * Maps an option id to its icon drawable; ids 1 and 2 share the card icon, and ids outside 0
     * to 4 give -1.
     */
    private int inflateBaseLayout(int id) {
        switch (id) {
            case 0: {
                return R.drawable.ic_netbanking;
            }
            case 1: {
                return R.drawable.ic_online_card;
            }
            case 2: {
                return R.drawable.ic_online_card;
            }
            case 3: {
                return R.drawable.ic_upi_logo;
            }
            case 4: {
                return R.drawable.ic_wallet;
            }
        }
        return -1;
    }

    /**
     * Gives the delivery list a vertical layout before showCartItems attaches an adapter.
     */
    private void setupDeliverList() {
        deliverRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Parses the stored wallet and shows its amount in the toolbar; if the amount cannot be read,
     * the catch shows 0. It needs vaultTotalText from setupCustomActionBar, and it sets the wallet
     * field that bindViews and updateAmounts read.
     */
    private void showWalletAmount() {
        String walletData = prefs.getWalletData();
        gson = new Gson();
        wallet = gson.fromJson(walletData, Wallet.class);
        float amount = 0;
        try {
            amount = wallet.getAmount().floatValue();
        } catch (Exception e) {
            amount = 0;
            e.printStackTrace();
        }
        vaultTotalText.setText(AppUtils.formatCurrency(amount,false));
    }


    /**
     * Opens the failure screen without a specific error message.
     */
    private void showPaymentFailure() {
        openFailure(null);
    }

    /**
     * When couponType is true, it adds the code and waits for its boolean result before asking for
     * payment methods; a false result opens the failure screen and stops the chain. When
     * couponType is false, it goes straight to the payment list.
     */
    private void applyCoupon(boolean couponType, String couponCode) {
        try {
            AppPreferences prefs = new AppPreferences(this);
            String sessionId = prefs.getMagentoSessionId();
            boolean couponStatus = false;
            if (couponType) { // for adding wallet code.

                // Uses its own preferences instance for the session and cart id, the same values
                // the cartService listener reads from prefs.
                couponStatus = cartService.addCouponDefault(sessionId, prefs.getCartId(), couponCode, "1");
                if (!couponStatus) {
                    Log.d(TAG, "FAILED TO APPLY THE COUPON");
                    hideProgress();
                    showPaymentFailure();
                    return;
                }
            }
            cartService.getPaymentListAsync(sessionId, prefs.getCartId(), "1");
        } catch (Exception e) {
            Log.e(TAG, "magentoOrderPlace: ", e);
            showAlert(getString(R.string.try_again), getString(R.string.ok), false);
        }
    }

    /**
     * Opens the success screen with the launching extras plus "Amount" and "from".
     */
    private void openSuccess() {
        Intent intent = new Intent(this, TransactionSuccessActivity.class);
        // Writes straight into the launching intent's extras, so the activity must have been
        // started with a bundle.
        Bundle bundle = getIntent().getExtras();

        // Rounded up to cents, then printed with three decimals, so 200.001 becomes 200.01 and is
        // shown as "200.010".
        String amt = String.format("%.3f", roundAmount(payableAmount));
        bundle.putString("Amount",amt);
        bundle.putString("from",TAG);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * Sends "from", metal type and quantity to the failure screen, adding "errorMsg" only when the
     * message is non-empty.
     */
    private void openFailure(String errorMsg) {
        Intent intent = new Intent(this, TransactionFailureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", fromScreen);
        bundle.putString("metal_type", metalType);
        bundle.putString("sel_quantity", quantity.toString());

        intent.putExtras(bundle);
        if(!TextUtils.isEmpty(errorMsg))
            intent.putExtra("errorMsg",errorMsg);
        startActivity(intent);
    }
    /**
     * Shows the vault dialog when the toolbar wallet area is tapped.
     */
    private void showWalletDialog() {
        VaultDialogFragment fragment = new VaultDialogFragment();
        fragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Builds the online-deposit request on top of the logged-in fields. A JSON error is logged and
     * the partly filled object is still returned.
     */
    private JSONObject buildTxnData() {
        JSONObject jsonObject = getLoggedInObject();
        try {

            jsonObject.put("mdd", getPaymentMode());
            // Besides adding the label, this call sets selectedGateway and gatewayMap, which
            // requestPaymentTxn and startGatewayPayment depend on.
            jsonObject.put("payment_gateway_type", getPaymentGatewayType());
            // Uses the same round-up-then-three-decimals format as openSuccess, so both send the
            // same amount string.
            jsonObject.put("amount", String.format("%.3f", roundAmount(payableAmount)));
            Log.d("payable amt",String.format("%.3f", roundAmount(payableAmount)));
        } catch (Exception ex) {

            Log.e(TAG, "createTxnDataForApi: ", ex);
        }

        return jsonObject;
    }

    /**
     * Builds the redeem request from the loaded cart. Each item's sku, qty and name are joined
     * with commas in cart order, so items A with qty 1 and B with qty 2 give sku "A,B" and qty
     * "1,2"; an empty cart leaves all three null.
     */
    private JSONObject buildRedeemData() {
        AppPreferences prefs = new AppPreferences(this);
        JSONObject jsonObject = getLoggedInObject();
        try {
            jsonObject.put("account_id", prefs.getAccountId());
            Integer goldUnits = sumUnits("G-Units");
            Integer silverUnits = sumUnits("S-Units");
            jsonObject.put("goldunits", goldUnits.toString());
            jsonObject.put("silverunits", silverUnits.toString());
            jsonObject.put("walletamount", walletLimit.toString());
            jsonObject.put("order_id", orderId);
            jsonObject.put("responseamount", walletLimit.toString());
            String skuList = null;
            String qtyList = null;
            String nameList = null;
            // The first item starts each list and later items are appended after a comma, so there
            // is never a leading separator.
            Iterator<SalesOrderItem> it = cart.items.iterator();
            while (it.hasNext()) {
                SalesOrderItem item = it.next();
                if (skuList == null) {
                    skuList = item.sku;
                    qtyList = item.qty + "";
                    nameList = item.name;
                } else {
                    skuList += "," + item.sku;
                    qtyList += "," + item.qty;
                    nameList += "," + item.name;
                }
            }
            jsonObject.put("sku", skuList);
            jsonObject.put("qty", qtyList);
            jsonObject.put("productname", nameList);
            // Street, city, region and postcode joined with " | " into one string.
            String addressFormat = cart.shippingAddress.street + " | " + cart.shippingAddress.city + " | " + cart.shippingAddress.region + " | " + cart.shippingAddress.postcode;
            jsonObject.put("shipping_address", addressFormat);
            jsonObject.put("pincode", cart.shippingAddress.postcode);
            // Sends the quote's grand total under "shipping_charges".
            jsonObject.put("shipping_charges", cart.grandTotal);
            jsonObject.put("wallet_id", walletId);
        } catch (JSONException e) {
            Log.e(TAG, "createRedeemData: ", e);
        }
        return jsonObject;

    }

    /**
     * Builds the wallet-coupon request from the account, gold and silver unit totals, the Magento
     * customer id and the current cart id.
     */
    private JSONObject buildWalletData() {
        AppPreferences prefs = new AppPreferences(this);
        JSONObject jsonObject = getLoggedInObject();
        try {
            jsonObject.put("account_id", prefs.getAccountId());
            // Reloads wallet from preferences before the request.
            loadWalletFromPrefs();
            // The sent amount is walletLimit, not the wallet balance just loaded.
            jsonObject.put("walletamount", walletLimit.toString());
            Integer goldUnits = sumUnits("G-Units");
            Integer silverUnits = sumUnits("S-Units");
            jsonObject.put("goldunits", goldUnits.toString());
            jsonObject.put("silverunits", silverUnits.toString());
            jsonObject.put("magento_customer_id", prefs.getMagentoAccountId());
            jsonObject.put("quote_id", prefs.getCartId());
        } catch (JSONException e) {
            Log.e(TAG, "createWalletData: ", e);
        }
        return jsonObject;

    }

    /**
     * Sums row weights for gold or silver items, matched by the words in their names. Each row is
     * truncated on its own, so gold rows weighing 1.9 and 10.0 give 1 + 10 = 11. Unit types other
     * than "G-Units" and "S-Units" give 0.
     */
    private Integer sumUnits(String unitType) {

        int result = 0;
        int weightVal = 0;
        Iterator<SalesOrderItem> it = cart.items.iterator();
        while (it.hasNext()) {
            SalesOrderItem item = it.next();
            Log.e(TAG, " weight "+item.rowWeight+"  name "+item.name);
            if ((item.name.contains("Gold") || item.name.contains("gold")) && unitType.equalsIgnoreCase("G-Units")) {
                // Truncates the row weight toward zero before adding it, dropping any fraction of
                // a unit.
                weightVal = Double.valueOf(item.rowWeight).intValue();
                result += weightVal;
            } else if ((item.name.contains("silver") || item.name.contains("Silver")) && unitType.equalsIgnoreCase("S-Units")) {
                weightVal = Double.valueOf(item.rowWeight).intValue();
                result += weightVal;
            }
        }
        return result;
    }

    /**
     * Runs only when extras exist; otherwise fromScreen keeps its empty default.
     */
    private void readIntentExtras() {

        if (getIntent().getExtras() != null) {
            fromScreen = getIntent().getExtras().getString("from");
            readSipDetails(getIntent().getExtras());
        }
    }


    /**
     * The SIP amount is read under the literal key "SipDetails[bi_sip_investment_amount]", and
     * only on the HeaderActivity path.
     */
    private void readSipDetails(Bundle bundle) {
        if (fromScreen.equals("HeaderActivity")) {
            sipAmount = bundle.getString("SipDetails[bi_sip_investment_amount]");
        }
    }

    /**
     * Returns the "mdd" value for the deposit request: the option code as it is, "NB" for UPI, and
     * an empty string when nothing is selected.
     */
    private String getPaymentMode() {
        if (selectedOption != null) {
            if (selectedOption.getCode().equals("UPI"))
                return "NB";
            else
                return selectedOption.getCode();
        }
        return "";
    }

    /**
     * Handles the toolbar's up arrow the same way as the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Handles results returned from gateway screens under three request codes. The parallel key
     * and value arrays are copied into a logged-in request, and the request is submitted only when
     * its "f_code" contains "success".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5456 && resultCode == Activity.RESULT_OK) {
            boolean isCancel = data.getBooleanExtra("result", false);

        }
        // A null intent skips the block, so no progress or screen is shown for such a result.
        if ((requestCode == 5457 || requestCode == 5458 || requestCode == 5459) && data != null) {

            showMessage(getString(R.string.msg_loading));
            String message = data.getStringExtra("status");
            JSONObject jsonObject = null;
            // Keys and values are matched by index; when either array is missing, the status
            // message goes to the failure screen.
            String resKey[] = data.getStringArrayExtra("responseKeyArray");
            String resValue[] = data.getStringArrayExtra("responseValueArray");
            if (resKey != null && resValue != null) {
                jsonObject = getLoggedInObject();
                try {
                    jsonObject.put("bi_user_id", getSessionManager().getUserId());
                    for (int i = 0; i < resKey.length; i++) {
                        Log.d(TAG, " " + i + " resKey : " + resKey[i] + " resValue : " + resValue[i]);
                        // Skips pairs whose key or value is null or the text "null", so those
                        // fields never reach the request.
                        if (resKey[i] != null && !"null".equals(resKey[i]) && resValue[i] != null && !"null".equals(resValue[i]))
                            jsonObject.put(resKey[i], resValue[i]);

                    }

                    // Without an "f_code", or with one that does not mention "success", the status
                    // message goes to the failure screen.
                    if (jsonObject.has("f_code") && jsonObject.getString("f_code").contains("success")) {

                        submitOrder(jsonObject);
                    } else {

                        hideProgress();
                        openFailure(message);

                    }

                } catch (JSONException e) {
                    Log.e(TAG, "onActivityResult: ", e);
                    hideProgress();
                    showPaymentFailure();
                }
            } else {
                Log.d(TAG, " payment message" + message);
                hideProgress();
                openFailure(message);
            }


        }
    }

    /**
     * Passes the click to the base class first, then handles the wallet area and the pay button.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_wallet: {
                showWalletDialog();
                break;
            }
            case R.id.btn_pay_now: {

                // Users with an empty first name or state are sent to the profile screen instead
                // of paying.
                if("".equals(prefs.getFirstName()) || "".equals(prefs.getUserState()))
                {
                    Intent intentProfile = new Intent(this, ProfileActivity.class);
                    startActivity(intentProfile);

                }else {
                    proceedToPayment();
                }

                break;
            }
        }
    }

    /**
     * The setup order matters. The toolbar must exist before showWalletAmount writes to
     * vaultTotalText, wallet must be parsed before bindViews and updateAmounts read it, and
     * bindViews and readIntentExtras must supply the views and sipAmount before the list, grid and
     * amounts are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sip_payment);
        prefs = new AppPreferences(this);
        setupCustomActionBar();
        showWalletAmount();
        bindViews();
        readIntentExtras();
        setupDeliverList();
        setupPaymentOptions();
        setupPayButton();
        updateAmounts();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only shows a toast with the gateway's code and message; no failure screen is opened and the
     * progress is not hidden here.
     */
    @Override
    public void onPaymentError(int code, String s) {
        try {
            Toast.makeText(this, "Payment failed: " + code + " " + s, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    /**
     * Builds a deposit response in the same shape as the gateway results in onActivityResult and
     * submits it. The Razorpay payment id goes into "bank_txn".
     */
    @Override
    public void onPaymentSuccess(String s) {
        Toast.makeText(this, "Payment Successful: " + s, Toast.LENGTH_SHORT).show();
        if (s != null) {
            showMessage(getString(R.string.msg_loading));
            JSONObject jsonObject = getLoggedInObject();
            try {
                jsonObject.put("bi_user_id", getSessionManager().getUserId());
                // "success_00" contains the "success" marker that onActivityResult checks before
                // submitting, so both paths report success the same way.
                jsonObject.put("f_code", "success_00");
                jsonObject.put("mer_txn", merchantTxnId);
                jsonObject.put("bank_name", "");
                jsonObject.put("amt", String.valueOf(payableAmount));
                jsonObject.put("bank_txn", s);
                jsonObject.put("mmp_txn", "");
                jsonObject.put("date", "");
                jsonObject.put("bi_user_email", "");

                submitOrder(jsonObject);
            } catch (JSONException e) {
                Log.e(TAG, "onActivityResult: ", e);
                hideProgress();
                showPaymentFailure();
            }
        }
    }

    /**
     * Puts a custom toolbar view with the vault total, the "SIP Summary" title and a tappable
     * wallet area into the action bar.
     */
    @Override
    protected void setupCustomActionBar() {

        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);
        // Zero insets let the custom view use the full width of the toolbar.
        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);
        LayoutInflater li = LayoutInflater.from(this);
        toolbarView = li.inflate(R.layout.payment_toolbar_layout, null);
        vaultTotalText = toolbarView.findViewById(R.id.tv_my_vault_total);
        titleText = toolbarView.findViewById(R.id.tv_title);
        titleText.setText("SIP Summary");
        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        walletLayout.setOnClickListener(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
        }
    }

    /**
     * Values of "from" other than HeaderActivity or SavedAddressActivity's TAG do nothing here, so
     * the button has no effect on those paths.
     */
    private void proceedToPayment() {

        if (fromScreen.equalsIgnoreCase("HeaderActivity")) {
            showMessage("Loading..... ");
            startPaymentFlow();
        } else if (fromScreen.equalsIgnoreCase(SavedAddressActivity.TAG)) {
            showMessage("Loading..... ");
            new PaymentStartTask().execute("Start");
        }
    }
    /**
     * Does no work in the background; onPostExecute runs on the main thread and chooses the path.
     * A wallet of 150000 against the 200000 limit pays through the gateway, while 250000 applies
     * the wallet coupon instead.
     */
    private class PaymentStartTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Compares the wallet amount with walletLimit as numbers; a balance equal to the limit
            // takes the coupon path.
            if(wallet.getAmount() < walletLimit) {
                startPaymentFlow();
            } else {
                applyWalletCoupon();
            }
        }
        @Override
        protected void onProgressUpdate(Integer... integers) {
        }
    }

    /**
     * Shows the server's KYC message with a button that opens the KYC screen and a Cancel button.
     */
    private void showKycDialog(String message) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Update Now",kycDialogListener);
        alertDialog.setNegativeButton("Cancel",kycDialogListener);
        alertDialog.show();
    }

    /**
     * The positive button dismisses the dialog and opens KycActivity; the negative button only
     * dismisses it.
     */
    DialogInterface.OnClickListener kycDialogListener = (dialog, which) -> {
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();

                Intent intent = new Intent(SIPPaymentActivity.this, KycActivity.class);
                startActivity(intent);

                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }

    };

    /**
     * The positive button repeats the transaction request; the negative button hides the progress
     * and closes the dialog.
     */
    private  DialogInterface.OnClickListener mClickListener = (dialog, which) -> {
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                requestPaymentTxn();

                break;
            case DialogInterface.BUTTON_NEGATIVE:
                hideProgress();
                dialog.dismiss();

                break;
        }
    };

    /**
     * Finds the first "android" row whose name equals the option's name and picks a gateway for
     * the current amount. No match, or any parse error, returns null.
     */
    private ShareHandler findGatewayConfig(String name) {
        ShareHandler selectedGateway = null;
        try {

            String selectionPrefs = prefs.getPaymentGatewaySelectionCriteria();
            JSONObject object = new JSONObject(selectionPrefs);
            JSONArray androidArray = object.getJSONArray("android");
            // An empty array skips the loop and leaves the result null.
            if (androidArray.length() > 0) {
                for (int i = 0; i < androidArray.length(); i++) {
                    JSONObject row = androidArray.getJSONObject(i);
                    String gatewayName = row.getString("name");
                    // Only the first matching name is used; later rows with the same name are
                    // ignored.
                    if (gatewayName.equals(name)) {
                        selectedGateway = getGatewayForAmount(row);
                        break;
                    }
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "getPaymentGateWay: ", e);
        }

        return selectedGateway;
    }

    /**
     * Walks the "selection_range" rows in order. An open-ended row whose minimum is met returns at
     * once; otherwise the last row whose bounds contain the amount wins, bounds included. For
     * example, with A 1 to 5000, B 2000 to 10000 and C from 10000 with max -1, an amount of 3000
     * matches A, then B replaces it, while 12000 returns C.
     */
    public ShareHandler getGatewayForAmount(JSONObject obj) {

        ShareHandler handler = null;
        ShareHandler bestConfigHandler = null;
        PaymentGatewayFactory factory = new PaymentGatewayFactory();
        // Amounts below 1 show a toast and return null, which leaves selectedGateway null and
        // stops requestPaymentTxn.
        if (payableAmount >= 1) {

            try {
                JSONArray rangeArray = obj.getJSONArray("selection_range");
                for (int j = 0; j < rangeArray.length(); j++) {
                    JSONObject rangeRow = rangeArray.getJSONObject(j);
                    String gatewayKey = rangeRow.getString("gateway");
                    int min = rangeRow.getInt("min");
                    int max = rangeRow.getInt("max");

                    // A max of -1 marks a range with no upper bound; if its minimum is not met,
                    // the check below fails too, because no amount at or above the minimum is also
                    // at or below -1.
                    if (max == -1) {
                        if (payableAmount >= min) {
                            handler = factory.createGateway(gatewayKey);
                            return handler;
                        }
                    }


                    // Later matching rows overwrite earlier ones, so row order in the
                    // configuration decides overlaps.
                    if (payableAmount >= min && payableAmount <= max) {
                        handler = factory.createGateway(gatewayKey);
                        bestConfigHandler = handler;

                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, "proceessSelectedType: ", ex);
            }
        } else {
            Toast.makeText(this, "Amount should be minimum 1 Rs", Toast.LENGTH_SHORT).show();
        }
        // Null when no row matched, or when a parse error stopped the loop before any match.
        return bestConfigHandler;
    }

    /**
     * Lowercases the handler's canonical class name. Names containing "razor" become "razorpay"
     * and those containing "atom" become "atom"; any other name is returned as the full lowercased
     * class name. A null handler throws here, which getPaymentGatewayType catches.
     */
    private String getGatewayName(ShareHandler handler) {
        String name = handler.getClass().getCanonicalName().toLowerCase();
        if (name.contains("razor")) {
            name = "razorpay";
        } else if (name.contains("atom")) {
            name = "atom";
        }
        return name;

    }

    /**
     * Posts a gateway result to the deposit-response API. A true "success" opens the success
     * screen; a false flag or an unparsable response opens the failure screen.
     */
    private void submitOrder(JSONObject jsonObject) {
        if (AppUtils.requireNetwork(this)) {
            TradingApiClient apiHandle = new TradingApiClient(this);
            // Sends the request before the listener is attached.
            apiHandle.depositResponse(jsonObject);
            apiHandle.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder res) {
                    Log.d(TAG, res.getText().toString());
                    try {
                        JSONObject jsonObject = new JSONObject(res.getText().toString());
                        boolean isResponseSuccess = jsonObject.getBoolean("success");
                        hideProgress();
                        if (isResponseSuccess)
                            openSuccess();
                        else
                            showPaymentFailure();
                    } catch (JSONException e) {
                        Log.e(TAG, "onSuccess: ", e);
                        showPaymentFailure();
                    }
                }

                @Override
                public void onMessage(String msg) {
                    Log.e(TAG, msg);
                    hideProgress();
                    openFailure(getString(R.string.try_again));
                }
            });
        } else {
            hideProgress();
            showAlert(getString(R.string.error_no_internet_msg), getString(R.string.ok), false);
        }
    }

}

/*
 * Runs the shared sell screen. Subclasses give the layout, rate, unit label and multiplier, and
 * this class binds the views, turns the typed quantity into a displayed amount and drives the
 * sale. Pressing proceed runs quantity validation, a profile check, a wallet balance check and a
 * minimum amount check in that order. It then either opens the bank account list or posts the sale
 * directly for the wallet. One analytics bundle, made in onCreateView, is filled and logged at
 * each step, so later events also carry keys put by earlier steps.
 */
package com.jalnedex.augmont.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.BankAccountListActivity;
import com.jalnedex.augmont.activity.HeaderActivity;
import com.jalnedex.augmont.activity.ProfileActivity;
import com.jalnedex.augmont.activity.SellActivity;
import com.jalnedex.augmont.activity.TransactionSuccessActivity;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AnalyticsLogger;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.gson.Gson;

import api.TradingApiClient;
import api.response.TextHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views and the session are set up once in onCreateView; every hook and handler here assumes that
 * has already run.
 */
public abstract class SellBaseFragment extends BaseCallbackFragment implements View.OnClickListener {

    private final static String TAG = SellBaseFragment.class.getSimpleName();
    /**
     * Protected for subclasses; its text feeds the displayed amount, the lots in the request and
     * the quantity extras passed to the next screens.
     */
    protected EditText quantityField;
    /**
     * Created in onCreateView; subclasses read their rates from it, so getRatePerUnit only works
     * after the view has been created.
     */
    public AppPreferences userSession;
    private View rootView;
    private TextView amountView;
    private TextView proceedButton;
    private RelativeLayout bankAccountLayout;
    private RelativeLayout walletLayout;
    private RadioButton bankRadio;
    private RadioButton walletRadio;
    /**
     * Amount parsed back from the formatted currency string by updateAmountDisplay;
     * validateMinimumAmount compares against this value, not against the label text.
     */
    private Number amountValue;
    /**
     * Shared analytics bundle; keys put by earlier steps stay in it and go out again with every
     * later logEvent call.
     */
    private Bundle eventBundle;
    /**
     * Starts at -1; the text watcher sets it from the characters after the last point, and the
     * delete key listener lowers it.
     */
    private int decimalDigits = -1;
    private TextView noteView;

    /**
     * Reads the cached wallet JSON from preferences and compares its units with the typed
     * quantity; a missing or empty cache counts as not enough. For example, a wallet with 2.5 gold
     * units and a quantity of 3 returns false, and onClick then shows the insufficient alert.
     */
    private boolean hasEnoughBalance() {
        AppPreferences session = new AppPreferences(getActivity());
        String walletData = session.getWalletData();
        if (walletData == null || walletData.equalsIgnoreCase("")) {
            return false;
        }

        Wallet wallet = new Gson().fromJson(walletData, Wallet.class);
        eventBundle.putString(AnalyticsLogger.SELECTED_UNIT, "selected" + getUnitType());
        // Only the label "S-Units", in any case, checks silver units; every other label falls
        // through to the gold balance.
        if (getUnitType().equalsIgnoreCase("S-Units")) {
            eventBundle.putString(AnalyticsLogger.WALLET_S_UNITS, wallet.getSUnits().toString());
            eventBundle.putString(AnalyticsLogger.SELL_S_UNITS, quantityField.getText().toString());
            return wallet.getSUnits().doubleValue() >= Double.parseDouble(quantityField.getText().toString());
        }
        eventBundle.putString(AnalyticsLogger.WALLET_G_UNITS, String.valueOf(wallet.getGUnits()));
        eventBundle.putString(AnalyticsLogger.SELL_G_UNITS, quantityField.getText().toString());
        return wallet.getGUnits() >= Double.parseDouble(quantityField.getText().toString());
    }

    /**
     * Treats a trailing point as empty, so "5." is rejected like an empty field; "0" fails the
     * positive test and "0.25" passes. A failing check shows the quantity alert itself, so callers
     * only need the boolean.
     */
    private boolean isQuantityValid() {
        String quantity = quantityField.getText().toString().trim();

        if (quantity.endsWith(".")) {
            quantity = "";
        }

        if (quantity.isEmpty() || Float.parseFloat(quantity) <= 0) {
            showAlert(getString(R.string.validation_msg_qty), getString(R.string.ok), false);
            return false;
        }
        return true;
    }

    /**
     * Layout inflated once in onCreateView; it must contain every view id that bindViews looks up.
     */
    public abstract int getLayoutResId();

    /**
     * Price per unit, used for the displayed amount and sent as lock_price in the request and the
     * bank list extras.
     */
    public abstract float getRatePerUnit();

    /**
     * Label sent as type_sell and passed to the next screens; it also chooses between the silver
     * and gold wallet check.
     */
    public abstract String getUnitType();

    /**
     * Factor applied to the quantity for both the displayed amount and the lots value.
     */
    public abstract double getMetalMultiplier();

    /**
     * Called at the end of every onCreateView, including when the cached root view is reused.
     */
    public abstract void onViewReady();

    /**
     * Both radios are cleared first so only the wallet one stays checked. That radio state later
     * picks the minimum amount, the credit_type and where proceed goes.
     */
    private void selectWalletPayment() {
        clearPaymentSelection();
        eventBundle.putString(AnalyticsLogger.CREDIT_TYPE, "Wallet");
        AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_NAME, eventBundle);
        walletRadio.setChecked(true);
    }

    /**
     * Bank counterpart of selectWalletPayment; it also logs the chosen credit type with the shared
     * bundle.
     */
    private void selectBankPayment() {
        clearPaymentSelection();
        bankRadio.setChecked(true);
        eventBundle.putString(AnalyticsLogger.CREDIT_TYPE, "Bank");
        AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_NAME, eventBundle);
    }

    /**
     * Wires the proceed button and both payment rows to onClick, and watches the quantity so the
     * amount and the input length limits update on every edit.
     */
    private void attachTextListeners() {
        proceedButton.setOnClickListener(this);
        bankAccountLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);

        quantityField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {

                    String ms = s.toString();

                    // Set again on each non-empty edit; a delete key lowers the decimal count and
                    // resets the cap to 9 characters, which lifts the cap fixed at four decimals.
                    quantityField.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_DEL) {

                                decimalDigits--;
                                InputFilter[] FilterArray = new InputFilter[1];
                                FilterArray[0] = new InputFilter.LengthFilter(9);
                                quantityField.setFilters(FilterArray);

                            }
                            return false;
                        }
                    });

                    // A trailing point starts the decimal count at 0; for "12." the increment
                    // below then makes it 1.
                    if (ms.charAt(quantityField.length() - 1) == '.') {
                        decimalDigits = 0;
                    }

                    String decimalValue = quantityField.getText().toString();
                    // Takes the text after the last point, e.g. "34" for "12.34". With no point
                    // lastIndexOf is -1, so val is the whole text, and lengths 1 to 4 set the
                    // count directly.
                    int pos = decimalValue.lastIndexOf(".");
                    String val = decimalValue.substring(pos + 1);


                    if (val.length() == 1) {
                        decimalDigits = 1;
                    } else if (val.length() == 2) {
                        decimalDigits = 2;
                    } else if (val.length() == 3) {
                        decimalDigits = 3;
                    } else if (val.length() == 4) {
                        decimalDigits = 4;
                    }
                    if (quantityField.getText().toString().contains(".")) {

                        if (decimalDigits >= 0) {
                            // Once four decimal places are typed, lock the length so no more digits fit
                            if (decimalDigits == 4) {

                                InputFilter[] FilterArray = new InputFilter[1];
                                // The cap becomes the current text length, e.g. 7 for "12.3456",
                                // so no further character can be typed until a delete resets it.
                                FilterArray[0] = new InputFilter.LengthFilter(s.length());
                                quantityField.setFilters(FilterArray);
                            }
                            decimalDigits++;

                        }
                    } else {
                        // Without a point the field may hold up to 10 characters.
                        InputFilter[] FilterArray = new InputFilter[1];
                        FilterArray[0] = new InputFilter.LengthFilter(10);
                        quantityField.setFilters(FilterArray);
                    }

                }

                // Runs for empty text too, so clearing the field resets the amount label to the
                // zero hint.
                updateAmountDisplay();
            }
        });
    }

    /**
     * Only computes once the text is non-empty and does not end with a point; otherwise the zero
     * hint is shown and amountValue keeps its last value.
     */
    private void updateAmountDisplay() {
        if (!quantityField.getText().toString().isEmpty() && !quantityField.getText().toString().endsWith(".")) {
            // Amount = quantity × rate × multiplier. For gold, 2 × 500 × 1 gives 1000.
            double ratePerGram = Float.parseFloat(quantityField.getText().toString()) * getRatePerUnit();
            double metalMultiplier = getMetalMultiplier();
            // The product goes through the currency formatter and back through parseCurrency, so
            // amountValue holds the number as displayed, not the raw product.
            String amount = AppUtils.formatCurrency((float) (ratePerGram * metalMultiplier), false);
            amountValue = AppUtils.parseCurrency(amount);
            Log.d("Sell", "setQuantityToPrice: amountWithCurrency : " + amount);
            Log.d("Sell", "setQuantityToPrice: amountWithoutCurrency : " + amountValue);
            // The label shows the currency string plus the parsed number; openTransactionSuccess
            // and proceedToPayment pass this label text on as sel_amount.
            amountView.setText(getString(R.string.Rs) + " " + amountValue);
        } else {
            amountView.setText(getString(R.string.hint_amount_zero));
        }
    }

    /**
     * Hands the success screen the unit label, quantity, amount label and a sel_bank or sel_wallet
     * flag taken from the bank radio.
     */
    private void openTransactionSuccess() {
        Intent intent2 = new Intent(getActivity(), TransactionSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", SellActivity.TAG);
        bundle.putString("metal_type", getUnitType());
        bundle.putString("sel_quantity", quantityField.getText().toString());
        bundle.putString("sel_amount", amountView.getText().toString());
        if (bankRadio.isChecked()) {
            bundle.putString("sel_type", "sel_bank");
        } else {
            bundle.putString("sel_type", "sel_wallet");
        }
        intent2.putExtras(bundle);
        startActivity(intent2);
    }

    /**
     * Parses the server reply. On success, the message "Market Closed." is shown in an alert and
     * any other success opens the success screen; a non-success reply shows its message in a
     * dialog closed by dismissListener. Null or empty input does nothing, and text that is not
     * JSON is shown as it is in an alert.
     */
    private void handleSellResponse(String response) {
        if (response != null && !response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                    if (jsonObject.has("message") && "Market Closed.".equals(jsonObject.getString("message"))) {
                        showAlert(jsonObject.getString("message"), getString(R.string.ok), false);
                    } else {
                        openTransactionSuccess();
                    }
                } else {
                    showConfirmDialog(jsonObject.getString("message"), "OK", "CANCEL", dismissListener, null,
                            true);
                }

            } catch (JSONException e) {
                eventBundle.putString("SellBaseFrgament_hitWebTradingSellApi_setResponse_error", e.getMessage());
                AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_NAME, eventBundle);
                Log.e(TAG, "setResponse: ", e);
                showAlert(response, getString(R.string.ok), false);
            }
        }
    }

    private void clearPaymentSelection() {
        bankRadio.setChecked(false);
        walletRadio.setChecked(false);
    }

    /**
     * Starts from the logged-in request object of the host activity, which must therefore be a
     * HeaderActivity, and adds type_sell, lots, credit_type and lock_price. On a JSONException it
     * logs the error and returns null.
     */
    private JSONObject buildSellPayload() {

        JSONObject requestJson = ((HeaderActivity) getActivity()).getLoggedInObject();

        try {
            requestJson.put("type_sell", getUnitType());

            // Lots = multiplier × quantity. For gold, 1.5 gives 1.5. The value is formatted to at
            // most 4 decimals with no trailing zeros.
            float rectValue = (float) (getMetalMultiplier() * Float.parseFloat(quantityField.getText().toString()));
            // Locale.US keeps the point as the decimal separator whatever the device locale, so
            // 1.25 is sent as "1.25" and not "1,25".
            DecimalFormat precision = new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.US));

            requestJson.put("lots", precision.format(rectValue));
            if (bankRadio.isChecked()) {
                requestJson.put("credit_type", "bank");
            } else {
                // Anything but a checked bank radio is sent as wallet credit.
                requestJson.put("credit_type", "wallet");
            }
            // The rate goes as the float's text, e.g. 5432.5 becomes "5432.5".
            requestJson.put("lock_price", String.valueOf(getRatePerUnit()));
            Log.d(TAG, requestJson.toString());
            eventBundle.putString(AnalyticsLogger.REQUEST_BODY, requestJson.toString());
            AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_NAME, eventBundle);
            return requestJson;
        } catch (JSONException e) {
            eventBundle.putString("SellBaseFrgament_createAddBankAccountObject_error", e.getMessage());
            AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_NAME, eventBundle);
            Log.e(TAG, "createAddBankAccountObject: ", e);
        }
        return null;
    }

    /**
     * A bank sale hands off to the bank account list with what that screen needs to finish the
     * sale, including lock_price and metal_multiplier; any other selection posts the sale from
     * here.
     */
    private void proceedToPayment() {
        if (bankRadio.isChecked()) {
            Intent bankListIntent = new Intent(getActivity(), BankAccountListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", SellActivity.TAG);
            bundle.putString("metal_type", getUnitType());
            bundle.putString("sel_quantity", quantityField.getText().toString());
            bundle.putString("sel_amount", amountView.getText().toString());
            bundle.putString("lock_price", String.valueOf(getRatePerUnit()));
            bundle.putDouble("metal_multiplier", getMetalMultiplier());
            if (bankRadio.isChecked()) {
                bundle.putString("sel_type", "sel_bank");
            } else {
                bundle.putString("sel_type", "sel_wallet");
            }
            bankListIntent.putExtras(bundle);
            startActivity(bankListIntent);
        } else {
            submitSellRequest();
        }
    }

    /**
     * Needs network, else shows the no-internet alert. It shows a loading message, logs the start,
     * sends the payload, and routes both result text and error messages into handleSellResponse,
     * hiding progress in each case.
     */
    private void submitSellRequest() {
        if (AppUtils.requireNetwork(getActivity())) {
            showMessage(getString(R.string.msg_loading));
            eventBundle.putString(AnalyticsLogger.API_STATUS, "started for webtrading");
            eventBundle.putString(AnalyticsLogger.API_URL, "https://www.metals-api.example/apiv3/webtradingsell");
            AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_NAME, eventBundle);

            TradingApiClient tradingApi = new TradingApiClient(getActivity());
            tradingApi.webTradingSell(buildSellPayload());
            tradingApi.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder result) {
                    eventBundle.putString(AnalyticsLogger.API_RESPONSE, result.getText().toString());
                    AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_NAME, eventBundle);
                    Log.d(TAG, result.getText().toString());
                    handleSellResponse(result.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String message) {
                    eventBundle.putString(AnalyticsLogger.API_ERROR, message);
                    AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_NAME, eventBundle);
                    Log.e(TAG, message);
                    hideProgress();
                    handleSellResponse(message);
                }
            });
        } else {
            showAlert(getString(R.string.error_no_internet_msg), getString(R.string.ok), false);
        }
    }

    /**
     * Looks up all views in the inflated root, so the subclass layout must carry every id used
     * here.
     */
    private void bindViews() {
        quantityField = rootView.findViewById(R.id.et_quantity);
        amountView = rootView.findViewById(R.id.et_amount);
        proceedButton = rootView.findViewById(R.id.btn_proceed);
        bankAccountLayout = rootView.findViewById(R.id.rl_bank_account);
        walletLayout = rootView.findViewById(R.id.rl_augmont_wallet);
        bankRadio = rootView.findViewById(R.id.rb_bank_account);
        walletRadio = rootView.findViewById(R.id.rb_augmont_wallet);
        noteView = rootView.findViewById(R.id.tvNote);

        // The note only shows when the sell lock is on and its message is non-empty; it is then
        // prefixed with a bold "Note: ".
        if (!userSession.isSellLockEnabled() || TextUtils.isEmpty(userSession.getSellLockMsg())) {
            noteView.setVisibility(View.GONE);
        } else {
            StyleSpan style = new StyleSpan(Typeface.BOLD);

            AppUtils.appendBoldText(noteView, "Note: ", userSession.getSellLockMsg(), style);
            noteView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares the last computed amount with a minimum passed as text, and an equal amount passes.
     * For example, an amount of 95 against "100" shows the alert, while 100 moves on to
     * proceedToPayment.
     */
    public void validateMinimumAmount(String strMinimumAmount) {
        String strAmount = amountView.getText().toString();

        Double dAmountValue = Double.parseDouble(String.valueOf(amountValue));
        double dMinimumValue = Double.parseDouble(strMinimumAmount);

        if (dAmountValue < dMinimumValue) {
            showAlert("Minimum selling amount should not be less than " + strMinimumAmount, getString(R.string.ok), false);
        } else {
            proceedToPayment();
        }
    }

    /**
     * Proceed runs the checks in order: a valid quantity, a complete profile, enough wallet units,
     * then the minimum for the chosen credit type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bank_account:
                selectBankPayment();
                break;
            case R.id.rl_augmont_wallet:
                selectWalletPayment();
                break;
            case R.id.btn_proceed:
                if (isQuantityValid()) {
                    // An empty name or state opens the profile screen, and the sale checks below
                    // do not run.
                    if ("".equals(userSession.getFirstName()) || "".equals(userSession.getUserState())) {
                        Intent profileIntent = new Intent(getActivity(), ProfileActivity.class);
                        startActivity(profileIntent);
                        break;
                    }
                    if (hasEnoughBalance()) {
                        // A checked wallet radio uses the wallet minimum; in every other case the
                        // bank minimum is used.
                        if (walletRadio.isChecked()) {
                            validateMinimumAmount(userSession.getSellWalletMinimumAmount());

                        } else {
                            validateMinimumAmount(userSession.getSellBankMinimumAmount());
                        }


                    } else {
                        showAlert(getString(R.string.insufficient_Grams), getString(R.string.ok), false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the dialog on the positive button; other buttons get no action from this listener.
     */
    DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                dialog.dismiss();
            }
        }
    };

    /**
     * Inflates, binds and wires the layout only on the first call; later calls reuse the cached
     * root with its listeners and state, while onViewReady runs on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // The analytics bundle is made here once and shared by every later event of this
            // fragment.
            eventBundle = new Bundle();
            eventBundle.putString(AnalyticsLogger.SCREEN_NAME, "sell fragment");
            eventBundle.putString(AnalyticsLogger.SCREEN_STATUS, "sell fragment started");
            rootView = inflater.inflate(getLayoutResId(), container, false);
            userSession = new AppPreferences(getActivity());
            bindViews();
            attachTextListeners();
        }
        onViewReady();
        return rootView;
    }
}

/*
 * Base screen for quick metal purchases. It keeps a quantity field and an amount field in step:
 * each edit recomputes the other field from the subclass's price and factor, and live price
 * broadcasts refresh the derived field. Two suppress flags stop the two text watchers from feeding
 * each other, and buyType records which field was last the source. A buy from the button or the
 * keyboard Done action is validated; logged-out users go to login, and everyone else reaches the
 * payment screen with the figures. Subclasses provide the layout, price, factor, decimal cap and
 * units type, while views and listeners are built once and the root view is reused.
 */
package com.jalnedex.augmont.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.LoginActivity;
import com.jalnedex.augmont.activity.MainActivity;
import com.jalnedex.augmont.activity.PaymentActivity;
import com.jalnedex.augmont.utils.AnalyticsLogger;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;

public abstract class QuickBuyFragment extends BaseCallbackFragment implements View.OnClickListener {

    private static final String TAG = QuickBuyFragment.class.getSimpleName();
    public AppPreferences session;
    protected EditText quantityInput;
    protected EditText amountInput;
    protected TextView buyNowButton;
    private View rootView;
    /**
     * suppressQuantityWatch is raised while updateAmountFromQuantity writes the amount field, so
     * the amount watcher's call to updateQuantityFromAmount returns at once. suppressAmountWatch
     * is raised while updateQuantityFromAmount writes the quantity field, so
     * updateAmountFromQuantity returns at once. Without them each write would trigger the reverse
     * conversion.
     */
    private boolean suppressQuantityWatch, suppressAmountWatch;
    /**
     * Null until the first conversion, then "quantity" or "amount" depending on which update
     * method ran last. It picks the branch in the price receiver and is sent to payment as
     * quick_buy_type.
     */
    private String buyType;
    /**
     * Created once in onCreateView and reused for every analytics event. Keys put for one event
     * stay in the bundle and go out with later events until overwritten under the same key.
     */
    private Bundle bundle;

    /**
     * Both start at -1, meaning no decimal point seen. 0 marks a field ending in '.', and higher
     * values track digits after the point for the length caps set in the watchers.
     */
    private int quantityDecimals = -1;
    private int amountDecimals = -1;

    /**
     * A live price update recalculates only while neither field has focus, so typing is not
     * overwritten. The branch for the last-edited field recomputes the other field from it.
     */
    BroadcastReceiver priceUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((!amountInput.isFocused()) && (!quantityInput.isFocused()) && buyType != null) {
                if (buyType.equals("amount")) {
                    updateQuantityFromAmount();
                } else {
                    updateAmountFromQuantity();
                }
            }
        }
    };

    private void registerPriceReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("trading_value_updated_action");
        // Registered in onResume and unregistered in onPause. These calls must stay paired, or a second
        // registration or an unregister without a prior register follows.
        getActivity().registerReceiver(priceUpdateReceiver, intentFilter);
    }

    private void setupInputListeners() {
        buyNowButton.setOnClickListener(this);
        //To show and auto hide hint in quantity and amount EditText
        quantityInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    quantityInput.setHint("");
                } else {
                    quantityInput.setHint(R.string.txt_grams);
                }
            }
        });
        //To show and auto hide hint in quantity and amount EditText
        amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    amountInput.setHint("");
                } else {
                    amountInput.setHint(R.string.txt_amount);
                }
            }
        });
        quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skipped for empty text, which also keeps the charAt below from indexing -1.
                if (!suppressQuantityWatch && editable.length() > 0) {
                    final String quantity = quantityInput.getText().toString();
                    // A fresh key listener is set on every change. On a delete key it lowers the
                    // decimal count and lifts the cap back to 10 characters, so digits can be
                    // typed again after one is removed. It returns false, so the key is still
                    // processed normally.
                    quantityInput.setOnKeyListener(new android.view.View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {

                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                quantityDecimals--;
                                InputFilter[] filtersamt = {new InputFilter.LengthFilter(10)};
                                quantityInput.setFilters(filtersamt);
                            }
                            return false;
                        }
                    });
                    // A trailing point, e.g. "2.", resets the count to 0.
                    if (quantity.charAt(quantityInput.length() - 1) == '.') {
                        quantityDecimals = 0;
                    }
                    String item = quantityInput.getText().toString();
                    // Counts the characters after the last point and sets quantityDecimals for 1
                    // to 4 of them. With no point, lastIndexOf gives -1, so the whole string is
                    // measured, e.g. "25" sets 2. Lengths above 4 leave the count as it was.
                    String at_after_decimal_qty = item.substring(item.lastIndexOf(".") + 1);

                    if (at_after_decimal_qty.length() == 1) {
                        quantityDecimals = 1;
                    } else if (at_after_decimal_qty.length() == 2) {
                        quantityDecimals = 2;
                    } else if (at_after_decimal_qty.length() == 3) {
                        quantityDecimals = 3;
                    } else if (at_after_decimal_qty.length() == 4) {
                        quantityDecimals = 4;
                    }

                    // Without a point the field keeps a plain 10-character cap; setFilters
                    // replaces any earlier cap.
                    if (!quantityInput.getText().toString().contains(".")) {
                        InputFilter[] filters = {new InputFilter.LengthFilter(10)};
                        quantityInput.setFilters(filters);
                    } else if (quantityDecimals >= 0) {
                        // Once the count reaches the subclass limit, the field is capped at its
                        // current length. For gold, "2.1234" has 4 digits after the point, so the
                        // cap becomes 6 characters and a fifth decimal cannot be typed; the count
                        // then moves on to 5.
                        if (quantityDecimals == getDecimalPlaces()) {
                            InputFilter[] filters = {new InputFilter.LengthFilter(editable.length())};
                            quantityInput.setFilters(filters);
                        }
                        quantityDecimals++;
                    }

                }

                // Runs even for empty text, so clearing the quantity clears the amount too.
                updateAmountFromQuantity();
            }
        });

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!suppressAmountWatch && editable.length() > 0) {
                    final String amt = amountInput.getText().toString();
                    // Same delete handling as the quantity field, but the restored cap is 16
                    // characters.
                    amountInput.setOnKeyListener(new android.view.View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                amountDecimals--;
                                InputFilter[] filtersamt = {new InputFilter.LengthFilter(16)};
                                amountInput.setFilters(filtersamt);
                            }
                            return false;
                        }
                    });

                    // A trailing point sets the count to 0. Unlike the quantity watcher, the count
                    // is never recomputed from the text; it only grows by one per change.
                    if (amt.charAt(amountInput.length() - 1) == '.') {
                        amountDecimals = 0;
                    }

                    // Only runs once a '.' has been typed. Once two digits follow the point, the
                    // field is capped at its current length.
                    if (amountDecimals >= 0) {
                        // Trace: "5." gives 0 and then 1, "5.1" gives 2, and at "5.12" the count
                        // equals 2, so the cap becomes 4 characters.
                        if (amountDecimals == 2) {
                            InputFilter[] filters = {new InputFilter.LengthFilter(editable.length())};
                            amountInput.setFilters(filters);
                        }
                        amountDecimals++;
                    }
                }

                // Called even for empty text, so clearing the amount clears the quantity.
                updateQuantityFromAmount();
            }
        });
    }

    /**
     * Converts the quantity field into an amount and writes it to the amount field. It returns at
     * once while updateQuantityFromAmount is writing the quantity, which stops a round trip.
     */
    private void updateAmountFromQuantity() {
        if (suppressAmountWatch)
            return;
        final String text = quantityInput.getText().toString().trim();
        // An empty field or a lone "." clears the amount while the reverse update is suppressed.
        if (text.isEmpty() || text.equals(".")) {
            suppressQuantityWatch = true;
            amountInput.setText("");
            suppressQuantityWatch = false;
            return;
        }
        try {
            float quantity = Float.parseFloat(text);
            // amount = quantity × price ÷ getRate(); e.g. quantity 0.5 at price 6000 gives 3000
            // divided by the subclass factor. The reverse direction uses
            // AppUtils.getMetalQuantityForAmount instead of this formula.
            float amount = (float) ((quantity * getPrice()) / getRate());
            // Raised so that the amount watcher writes nothing back into the quantity field.
            suppressQuantityWatch = true;
            Log.d(TAG, "SETTING BUY_TYPE AS quantity");

            Log.d(TAG, "SETTIGN BUY_TYPE AS quantity");
            buyType = "quantity";
            amountInput.setText(AppUtils.formatDecimal(amount, 2));
            suppressQuantityWatch = false;
            // The typed quantity and the computed amount are logged on every conversion, so each
            // keystroke produces an analytics event.
            bundle.putString(AnalyticsLogger.KEY_QUANTITY, text);
            bundle.putString(AnalyticsLogger.KEY_CALCULATED_AMOUNT, AppUtils.formatDecimal(amount, 2));
            AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_USER_ACTION, bundle);

        } catch (NumberFormatException e) {
            e.printStackTrace();
            showAlert("Please enter amount or quantity in digits only.", getString(R.string.ok), true);
            // parseFloat fails before suppressQuantityWatch is raised. Clearing the amount here
            // therefore runs updateQuantityFromAmount on empty text, which also clears the
            // quantity field.
            amountInput.setText("");
            suppressAmountWatch = false;
        }
    }

    /**
     * Converts the amount field into a quantity using AppUtils.getMetalQuantityForAmount and the
     * subclass units type, and writes it through formatDecimal with 4. It returns at once while
     * the amount is being written from the quantity.
     */
    private void updateQuantityFromAmount() {
        if (suppressQuantityWatch) return;
        final String amountStr = amountInput.getText().toString().trim();
        // Also covers a value still ending in ".", e.g. "12.", so the quantity stays empty until a
        // digit follows the point.
        if (amountStr.isEmpty() || (amountStr.endsWith(".")) || "".equals(amountStr)) {
            suppressAmountWatch = true;
            quantityInput.setFilters(new InputFilter[]{});
            quantityInput.setText("");
            suppressAmountWatch = false;
            return;
        }

        Log.d(TAG, "SETTIGN BUY_TYPE AS amount");

        Log.d(TAG, "Actual Qunatityamount");
        try {
            suppressAmountWatch = true;
            buyType = "amount";
            // Dropping every filter first removes any length cap left by the quantity watcher, so
            // a computed value such as 0.1234 is not cut short by setText.
            quantityInput.setFilters(new InputFilter[]{});
            final float amount = Float.parseFloat(amountStr);
            float quantity = AppUtils.getMetalQuantityForAmount(amount, getPrice(), getUnitsType());
            // A zero or negative result only raises an alert, and the quantity field keeps its
            // previous text. The flag is lowered before returning so later quantity edits still
            // convert.
            if ((amount <= 0) || (quantity <= 0)) {
                showAlert("The amount or quantity can not be zero", getString(R.string.ok), true);
                suppressAmountWatch = false;
                return;
            }


            quantityInput.setText(AppUtils.formatDecimal(quantity, 4));
            suppressAmountWatch = false;

        } catch (NumberFormatException e) {
            // Input such as "1.2.3" ends here. The quantity is cleared while suppressAmountWatch
            // is still raised, so the amount field stays as typed.
            e.printStackTrace();
            showAlert("Please enter amount or quantity in digits only.", getString(R.string.ok), true);
            quantityInput.setText("");
            suppressAmountWatch = false;
        }
    }

    private void unregisterPriceReceiver() {
        getActivity().unregisterReceiver(priceUpdateReceiver);
    }

    /**
     * The keyboard Done action on either field starts the same buy flow as the button; any other
     * action returns false and gets default handling.
     */
    private void setupEditorActions() {
        quantityInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    proceedToBuy();
                    return true;
                }
                return false;
            }
        });

        amountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    proceedToBuy();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Logs the purchase figures through the shared analytics bundle. Quantity and amount are the
     * raw field text, and the price is read at this moment.
     */
    private void gotoPayment() {
        bundle.putString(AnalyticsLogger.KEY_METAL_TYPE, getUnitsType());
        bundle.putString(AnalyticsLogger.KEY_QUANTITY, quantityInput.getText().toString());
        bundle.putString(AnalyticsLogger.KEY_LOCK_PRICE, getPrice().toString());
        bundle.putString(AnalyticsLogger.KEY_TOTAL_COST, amountInput.getText().toString());
        bundle.putString(AnalyticsLogger.KEY_BUY_TYPE, buyType);
        AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_USER_ACTION, bundle);
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        // A separate local bundle carries the intent extras; from here on its name hides the
        // analytics field.
        Bundle bundle = new Bundle();
        bundle.putString("from", MainActivity.TAG);
        bundle.putString("metal_type", getUnitsType());
        bundle.putString("sel_quantity", quantityInput.getText().toString());
        bundle.putString("lock_price", getPrice().toString());
        bundle.putString("total_cost", amountInput.getText().toString());
        bundle.putString("quick_buy_type", buyType);
        intent.putExtras(bundle);
        startActivity(intent);
        Log.d(TAG, "gotoPayment: starting PaymentActivity");
    }

    private void bindViews() {
        quantityInput = rootView.findViewById(R.id.et_quantity);
        amountInput = rootView.findViewById(R.id.et_amount);
        buyNowButton = rootView.findViewById(R.id.btn_buy_now);
    }

    public abstract int getLayoutId();

    public abstract int getDecimalPlaces();

    public abstract double getRate();

    public abstract Float getPrice();

    public abstract String getUnitsType();

    public abstract void setupUnitViews();

    /**
     * The empty check must come first, because isLoneDecimalPoint reads the first character and
     * would throw on an empty string. Each failure shows the same quantity message.
     */
    private boolean validateQuantity() {
        if (quantityInput.getText().toString().trim().isEmpty()) {
            showToast(getActivity(), getString(R.string.validation_msg_qty));
            return false;
        }
        if (isLoneDecimalPoint(quantityInput.getText().toString().trim())) {
            showToast(getActivity(), getString(R.string.validation_msg_qty));
            return false;
        }
        // Values such as "0" or "0.0" parse to 0 and are rejected.
        if (Float.parseFloat(quantityInput.getText().toString().trim()) <= 0) {
            showToast(getActivity(), getString(R.string.validation_msg_qty));
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterPriceReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerPriceReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both fields are cleared whenever onStop runs.
        quantityInput.setText("");
        amountInput.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_buy_now) {
            bundle.putString(AnalyticsLogger.KEY_BUTTON_CLICKED, "btn_buy_now");
            AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_USER_ACTION, bundle);
            proceedToBuy();
        }
    }

    /**
     * Runs only after the quantity passes validation. The login state is read from a fresh
     * AppPreferences on each call, and logged-out users go to LoginActivity without any amount
     * check.
     */
    public void proceedToBuy() {
        if (validateQuantity()) {
            if (new AppPreferences(getActivity()).isLoggedIn()) {
                double amount = 0.0;
                try {
                    // Any amount that cannot be parsed leaves 0, so it fails the minimum check
                    // below.
                    amount = Double.parseDouble(amountInput.getText().toString());
                } catch (Exception e) {
                    // Swallowing exception
                }
                // Amounts under 1, e.g. "0.75", are refused. The keyboard is closed and no payment
                // screen opens.
                if (amount < 1) {
                    String msg = getString(R.string.error_cant_buy_gold_silver_less_than_1);
                    Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(buyNowButton.getWindowToken(), 0);

                    return;
                }
                hideKeyboard(buyNowButton);
                bundle.putString(AnalyticsLogger.KEY_NEXT_SCREEN, "Payment Activity");
                AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_USER_ACTION, bundle);
                gotoPayment();
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    /**
     * True only for exactly ".". The trim applies only to the empty literal, so s is the first
     * character alone, and the length check rules out ".5" or "5.". Callers must pass a non-empty
     * string.
     */
    private boolean isLoneDecimalPoint(String value) {
        String s = value.charAt(0) + "".trim();
        return ((value.length() == 1) && (s.equals(".")));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, listeners and the analytics bundle are created only on the first call. Later
        // calls return the same view with its typed text and listeners intact.
        if (rootView == null) {

            bundle = new Bundle();
            bundle.putString(AnalyticsLogger.KEY_SCREEN, "QUICK BUY");
            bundle.putString(AnalyticsLogger.KEY_DESCRIPTION, "Quick buy fragment started");
            AnalyticsLogger.getInstance().logEvent(AnalyticsLogger.EVENT_USER_ACTION, bundle);
            rootView = inflater.inflate(getLayoutId(), container, false);
            bindViews();
            setupInputListeners();
            setupEditorActions();
            // session is first set here, after the listeners are attached but before any user
            // input can reach getPrice, which the subclasses read from session.
            session = new AppPreferences(getActivity());
        }
        // Called on every creation so that subclasses can reapply their per-unit settings to the
        // kept views.
        setupUnitViews();
        // The kept view may still sit in the old pager when the home screen comes back.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }
}

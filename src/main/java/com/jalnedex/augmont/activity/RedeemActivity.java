/*
 * Screen where a user redeems gold or silver at a store passed in through the launching intent as
 * a serialized Store. onCreate builds the toolbar and views, then asks the trading API for the
 * user's balance at that store. parseRateResponse fills the balance labels, the available amount
 * and rates for each metal, and the block id and type. The radio buttons set selectedUnit and
 * clear the amount, and each edit of the amount recomputes the grams field from the selected
 * metal's unit rate. On submit, validateAmount checks the amount against the available balance,
 * and the values are then bundled and passed to RedeemOtpConfirmation.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.helper.DecimalInputFilter;
import com.jalnedex.augmont.model.offlineredemption.store.Store;
import com.jalnedex.augmont.utils.AppUtils;
import com.bumptech.glide.RequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import api.TradingApiClient;
import api.response.TextHolder;

/**
 * Both metal radio buttons report check changes here, and the submit button's clicks reach onClick
 * through setListeners.
 */
public class RedeemActivity extends HeaderActivity implements CompoundButton.OnCheckedChangeListener {
    public static final String TAG = RedeemActivity.class.getSimpleName();
    ImageView statusLogoView;
    TextView storeAddressView, goldGramsView, goldAmountView, silverGramsView, silverAmountView;
    RadioButton goldRadio, silverRadio;
    EditText gramsEditText, amountEditText;
    Button submitButton;
    Store store;
    /**
     * Rupee amounts available per metal. They stay null until a successful balance response is
     * parsed, and validateAmount treats null as not enough.
     */
    Double goldAvailable, silverAvailable;
    String goldRateGrams, silverRateGrams;
    /**
     * Per-unit rates used to turn an entered amount into grams. They are set from the response
     * through parseFloatOrZero and are null before that.
     */
    Float goldRateUnits, silverRateUnits;
    /**
     * Metal key: "G-Units" for gold and "S-Units" for silver. It picks which rate getRateGrams and
     * getRateUnits return and is sent on as METAL_TYPE. It starts as gold before any radio is
     * checked.
     */
    String selectedUnit = "G-Units";
    /**
     * Values from the balance response that are forwarded unchanged to the OTP screen. They stay
     * empty until that response is parsed.
     */
    private String blockId = "";
    private String type = "";
    private Toolbar toolbar;
    private TextView titleView;
    private RelativeLayout walletView;

    private View toolbarView;
    /**
     * Counter for edits made after a decimal point in the amount field. -1 means no point has been
     * seen yet, 0 is set when the text ends in '.', and each later edit adds one.
     */
    private int keyPressCount = -1;

    /**
     * Runs after every amount edit. Text ending in '.' is treated like empty text because a value
     * such as "12." is still being typed. Filters on the grams field are removed first, since
     * setText also passes through input filters. The result from getMetalQuantityForAmount is
     * shown to four decimal places.
     */
    private void updateGramsFromAmount() {
        String amtStr = amountEditText.getText().toString().trim();
        if (!amtStr.isEmpty() && !amtStr.endsWith(".")) {
            gramsEditText.setFilters(new InputFilter[]{});

            float amt = Float.parseFloat(amtStr);
            float grams = AppUtils.getMetalQuantityForAmount(amt, getRateUnits(), selectedUnit);
            gramsEditText.setText(AppUtils.formatDecimal(grams, 4));
        } else {
            gramsEditText.setFilters(new InputFilter[]{});
            gramsEditText.setText("");
        }
    }

    /**
     * Checks run in order: empty text, then a value that parses to zero, then a value above the
     * available amount of the checked metal. The first failure focuses the field, reports it and
     * returns false. Example: with 1200.50 available, "1500" fails the third check and "1000"
     * passes all three.
     */
    private boolean validateAmount() {

        if (amountEditText.getText().toString().trim().isEmpty()) {
            amountEditText.requestFocus();
            amountEditText.setError("Enter Amount");
            return false;
        } else if (AppUtils.parseFloatSafe(amountEditText.getText().toString()) == 0.0) {
            amountEditText.requestFocus();
            showToast(this, "Enter Valid Amount");
            return false;
        } else if (getAvailableAmount() == null || Double.valueOf(amountEditText.getText().toString()) > getAvailableAmount()) {
            showToast(this, "Insufficient Gold quantity");
            amountEditText.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Reads data and data.user before the status check, so a response missing either object throws
     * JSONException and lands in the catch. A null or empty response changes nothing. On status
     * "success" with status_code 200, it shows both balances, stores the amounts and rates, and
     * keeps block_id and type for submission.
     */
    private void parseRateResponse(String response) {
        JSONObject jsonObject = null;
        try {
            if (response != null && !response.isEmpty()) {
                jsonObject = new JSONObject(response);
                JSONObject dataObj = jsonObject.getJSONObject("data");
                JSONObject userJson = dataObj.getJSONObject("user");
                if (jsonObject.optString("status").equalsIgnoreCase("success") && jsonObject.optInt("status_code") == 200) {
                    goldGramsView.setText(userJson.optString("gold_total_grams").concat(getString(R.string.txt_gms)));
                    goldAmountView.setText(getString(R.string.rupee_symbol_with_space).concat(userJson.optString("gold_amount")));
                    silverGramsView.setText(userJson.optString("silver_total_grams").concat(getString(R.string.txt_gms)));
                    silverAmountView.setText(getString(R.string.rupee_symbol_with_space).concat(userJson.optString("silver_amount")));
                    goldAvailable = AppUtils.parseDoubleOrZero(userJson.optString("gold_amount"));
                    silverAvailable = AppUtils.parseDoubleOrZero(userJson.optString("silver_amount"));
                    // A metal with nothing available cannot be selected.
                    if (goldAvailable == 0.0) {
                        goldRadio.setEnabled(false);
                    }
                    if (silverAvailable == 0.0) {
                        silverRadio.setEnabled(false);
                    }
                    // When neither metal has a balance, the submit button is hidden and amount
                    // entry is turned off.
                    if (AppUtils.parseFloatOrZero(userJson.optString("silver_amount")) == 0 && AppUtils.parseFloatOrZero(userJson.optString("gold_amount")) == 0) {
                        submitButton.setVisibility(View.GONE);
                        amountEditText.setEnabled(false);
                    }
                    goldRateUnits = AppUtils.parseFloatOrZero(dataObj.optString("gold_rate_units"));
                    silverRateUnits = AppUtils.parseFloatOrZero(dataObj.optString("silver_rate_units"));
                    // Gram rates are kept as the raw strings from the response and are forwarded
                    // as LOCK_PRICE on submit.
                    goldRateGrams = dataObj.optString("gold_rate_grams");
                    silverRateGrams = dataObj.optString("silver_rate_grams");
                    blockId = dataObj.optString("block_id");
                    type = dataObj.optString("type");
                } else {
                    showToast(this,getString(R.string.something_went_wrong_text));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(this,getString(R.string.something_went_wrong_text));
        }
    }


    /**
     * Follows the radio state rather than selectedUnit. When the gold radio is not checked, the
     * silver amount is returned.
     */
    private Double getAvailableAmount() {

        if (goldRadio.isChecked()) {
            return goldAvailable;
        } else {
            return silverAvailable;
        }

    }

    /**
     * Returns the gold gram rate for "G-Units", compared case-insensitively, and the silver rate
     * for any other key.
     */
    private String getRateGrams() {
        if (selectedUnit.equalsIgnoreCase("G-Units")) {
            return goldRateGrams;
        } else {
            return silverRateGrams;
        }
    }

    /**
     * Unit-rate counterpart of getRateGrams, used by updateGramsFromAmount for the amount-to-grams
     * conversion.
     */
    private Float getRateUnits() {
        if (selectedUnit.equalsIgnoreCase("G-Units")) {
            return goldRateUnits;
        } else {
            return silverRateUnits;
        }
    }

    /**
     * Needs store to be set, since the balance request is keyed by its store id. Both callbacks
     * clear the progress shown here. Without network, only a toast appears and balances and rates
     * stay unset.
     */
    private void fetchRedeemDetails() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient apiClient = new TradingApiClient(this);
            apiClient.storeBalanceById(getLoggedInObject(), store.getStore_id());
            apiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder result) {
                    hideProgress();
                    Log.d(TAG, result.getText().toString());
                    parseRateResponse(result.getText().toString());
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    hideProgress();
                    showToast(getApplicationContext(), getString(R.string.something_went_wrong_text));
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }


    /**
     * Must run after setContentView and after store is read, because it shows the store address
     * and loads the jeweller logo with a placeholder.
     */
    private void initViews() {
        statusLogoView = findViewById(R.id.statusLogoIv);
        storeAddressView = findViewById(R.id.tv_store_address);
        submitButton = findViewById(R.id.btn_submit);
        goldGramsView = findViewById(R.id.user_gold_gms);
        goldAmountView = findViewById(R.id.user_gold_inr);
        silverGramsView = findViewById(R.id.user_silver_gms);
        silverAmountView = findViewById(R.id.user_silver_inr);
        goldRadio = findViewById(R.id.rb_gold);
        goldRadio.setOnCheckedChangeListener(this);
        silverRadio = findViewById(R.id.rb_silver);
        silverRadio.setOnCheckedChangeListener(this);
        gramsEditText = findViewById(R.id.et_grams);
        amountEditText = findViewById(R.id.et_amount);
        // Only the initial filter. The text watcher below replaces it with plain length filters
        // once a decimal point is typed or delete is pressed.
        amountEditText.setFilters(new InputFilter[]{new DecimalInputFilter(7, 2)});
        storeAddressView.setText(store.getFull_address());
        ((RequestBuilder) com.bumptech.glide.Glide.with(this)
                .load(store.getJeweller_logo())
                .placeholder(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.logo_place_holder)))
                .into(statusLogoView);

        // Every change to the amount recalculates the grams field. Non-empty text also runs the
        // decimal-point bookkeeping first.
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int before, int start, int count) { }
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    String amount = amountEditText.getText().toString();
                    // A new key listener is installed on each edit. Delete lowers keyPressCount
                    // and swaps the filters for a 16-character length cap. It returns false on
                    // every path, so the key still reaches the field.
                    amountEditText.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                keyPressCount -= 1;
                                InputFilter[] amountFilterArray = new InputFilter[1];
                                amountFilterArray[0] = new InputFilter.LengthFilter(16);
                                amountEditText.setFilters(amountFilterArray);
                            }
                            if (keyPressCount < 0)
                                return false;
                            return false;
                        }
                    });
                    // Text ending in '.' resets the counter to 0, which starts counting the digits
                    // after the point.
                    if (amount.charAt(amountEditText.length() - 1) == '.')
                        keyPressCount = 0;
                    if (keyPressCount >= 0) {
                        // Right after the point is typed, the length is capped at the current
                        // length plus 2, allowing two decimal digits. Example: "125." has length
                        // 4, so the cap becomes 6 and "125.75" is the longest text accepted.
                        if (keyPressCount == 0) {
                            InputFilter[] FilterArray = new InputFilter[1];
                            FilterArray[0] = new InputFilter.LengthFilter(editable.length() + 2);
                            amountEditText.setFilters(FilterArray);
                        }
                        // Counting past 0 makes sure the cap is set only once per typed point.
                        keyPressCount += 1;
                    }
                }
                updateGramsFromAmount();
            }
        });

        // Hides the hint while the field has focus and restores the amount hint when focus leaves.
        amountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus)
                    amountEditText.setHint("");
                else
                    amountEditText.setHint(R.string.txt_amount);
            }
        });

    }

    private void setListeners() {

        submitButton.setOnClickListener(this);
    }

    /**
     * Uses the payment toolbar layout as the action bar's custom view, hides its wallet section
     * and shows the given heading. The back arrow calls onBackPressed.
     */
    @SuppressLint("RestrictedApi")
    protected void setupToolbar(String heading) {
        toolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetsRelative(0, 0);
        toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);
        titleView = toolbarView.findViewById(R.id.tv_title);
        walletView = toolbarView.findViewById(R.id.rl_wallet);
        walletView.setVisibility(View.GONE);
        walletView.setOnClickListener(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        }
        titleView.setText(heading);

    }


    /**
     * Keeps the two radios exclusive by unchecking the other one, then switches selectedUnit and
     * clears the amount. Clearing fires the text watcher, which also empties the grams field.
     * Events for a radio being unchecked are ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            if (buttonView.getId() == R.id.rb_gold) {
                silverRadio.setChecked(false);
                selectedUnit = "G-Units";
                amountEditText.setText("");
            }
            if (buttonView.getId() == R.id.rb_silver) {
                goldRadio.setChecked(false);
                selectedUnit = "S-Units";
                amountEditText.setText("");
            }

        }

    }

    /**
     * Only the submit button is handled. After validation, the OTP screen receives, by key, the
     * selected metal, the amount and grams as typed, the selected metal's gram rate as LOCK_PRICE,
     * the store details, and the block id and type from the balance response.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            if (validateAmount()) {
                Bundle bundle = new Bundle();
                bundle.putString("METAL_TYPE", selectedUnit);
                bundle.putString("AMOUNT", amountEditText.getText().toString());
                bundle.putString("GMS", gramsEditText.getText().toString());
                bundle.putString("LOCK_PRICE", getRateGrams());
                bundle.putString("JEWELLER_ID", store.getStore_id());
                bundle.putString("JEWELLER_NAME", store.getJeweller_name());
                bundle.putString("STORE_NAME", store.getStore_name());
                bundle.putString("BLOCK_ID", blockId);
                bundle.putString("TYPE", type);
                Intent intent = new Intent(this, RedeemOtpConfirmation.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Setup only happens when extras are present. The store must be read before setupToolbar,
     * initViews and fetchRedeemDetails, which all use it. Without extras, the layout shows with no
     * listeners or data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: REDEEM ACTIVITY CREATED");
        setContentView(R.layout.activity_redeem);
        Bundle bundleObject = getIntent().getExtras();
        if (bundleObject != null && !bundleObject.isEmpty()) {
            store = (Store) bundleObject.getSerializable("store");
            Log.d(TAG, "onCreate: store:" + store.toString());
            setupToolbar(store.getStore_name());
            initViews();
            setListeners();
            fetchRedeemDetails();
        }

    }
}

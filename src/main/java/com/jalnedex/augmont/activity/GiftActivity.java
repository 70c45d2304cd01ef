/*
 * Lets the user gift gold or silver units to a mobile number. onCreate binds the views, loads the
 * sell rate into the chosen UnitType, fetches the unit balance and wires text watchers that keep
 * the quantity and the derived amount in step. The updatingQty and updatingAmount flags stop those
 * watchers from feeding back into each other. A transfer click runs validateInputs; if it passes,
 * an OtpVerificationFragment is shown. The string later passed to onError is kept as the OTP and
 * sent by submitTransfer, and a successful response opens TransferSuccessfullActivity and finishes
 * this screen.
 */
package com.jalnedex.augmont.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.OtpVerificationFragment;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;

import api.TradingApiClient;
import api.response.TextHolder;
import app.network.RateConstants;
import app.view.contract.ErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftActivity extends HeaderActivity implements ErrorListener {

    public static final String TAG = GiftActivity.class.getSimpleName();

    private EditText amountEditText;
    private EditText qtyEditText;
    private RadioButton goldRadioButton, silverRadioButton;
    private Button transferButton;
    private EditText mobileEditText;
    /**
     * Set by the quantity watcher's onTextChanged when the text has a dot, so the next
     * afterTextChanged skips reinstalling the digits key listener once and then clears the flag.
     */
    boolean skipQtyFilter;
    /**
     * Balances as strings from the balance response; they stay null until handleRatesResponse
     * succeeds, and validateInputs treats null as insufficient units.
     */
    String goldGrams,silverGrams;
    TextView goldAvailableText,silverAvailableText,totalGoldText,totalSilverText,noteText;
    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Holds the string received through onError; buildTransferRequest sends it as the otp field.
     */
    public String otp;

    /**
     * Each constant holds the label sent as transfer_unit_type, a rate, a conversion factor and
     * the number of decimals allowed in the quantity field. The rate is mutable and is overwritten
     * with the session sell rate on selection and after the balance loads; enum constants are
     * single shared instances, so that rate outlives this activity.
     */
    enum UnitType {
        GOLD("G-Units",311.2f,RateConstants.goldFactor,4),
        SILVER("S-Units",311.2f,RateConstants.silverFactor,0);
        private final String unitLabel;
        private float rate;
        private final double conversionFactor;
        private final int decimalPlaces;
        UnitType(String unitLabel, float rate, double conversionFactor, int decimalPlaces) {
            this.unitLabel = unitLabel;
            this.rate = rate;
            this.conversionFactor = conversionFactor;
            this.decimalPlaces = decimalPlaces;
        }
        public String getUnitLabel() {
            return unitLabel;
        }
        public double getConversionFactor() {
            return conversionFactor;
        }
        public int getDecimalPlaces() {
            return decimalPlaces;
        }
    }
    /**
     * Null until onCreate's performClick on the gold button, and both watchers read it, so it must
     * be set before any field text changes.
     */
    private UnitType selectedUnit;

    // Synchronization flags to prevent recursive updates
    private boolean updatingQty = false;
    private boolean updatingAmount = false;
    AppPreferences session;
    // Decimal limit tracking for both fields
    private int qtyDecimals = -1;
    /**
     * For both counters, -1 means no dot has been typed yet; ending the text with a dot sets 0,
     * and later keystrokes raise it.
     */
    private int amountDecimals = -1;

    @Override
    protected boolean useBaseActivityToolBar() {
        return false;
    }

    @Override
    protected boolean inflateBaseActivityLayout() {
        return false;
    }




    /**
     * Registers this activity as click listener for the buttons and the phone-book icon, then adds
     * the two field watchers. Each watcher ends by calling the update method for the other field,
     * whichever branch ran before it.
     */
    private void addTextWatchers() {
        transferButton.setOnClickListener(this);
        goldRadioButton.setOnClickListener(this);
        silverRadioButton.setOnClickListener(this);
        findViewById(R.id.imageViewPhoneBook).setOnClickListener(this);

        // Handle Amount input changes
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empty implementation
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty implementation
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skipped while updateQtyFromAmount is writing the quantity, though the update
                // call at the end still runs.
                if (!updatingQty) {
                    if (editable.length() > 0) {
                        String text = amountEditText.getText().toString();
                        // 67 is KeyEvent.KEYCODE_DEL; a delete lowers the decimal count and widens
                        // the length cap to 16 so the field can grow again. Returning false lets
                        // the key still edit the text.
                        amountEditText.setOnKeyListener(new View.OnKeyListener() {
                            @Override
                            public boolean onKey(View v, int keyCode, KeyEvent event) {
                                if (keyCode == 67) {
                                    amountDecimals--;
                                    InputFilter[] fArray = new InputFilter[1];
                                    fArray[0] = new InputFilter.LengthFilter(16);
                                    amountEditText.setFilters(fArray);
                                }
                                return false;
                            }
                        });

                        // Example: typing "12." sets the count to 0 and the step below raises it
                        // to 1; typing "3" then finds 1, caps the length at 4 characters and
                        // raises it to 2, so only one decimal digit fits.
                        if (text.charAt(amountEditText.length() - 1) == '.') {
                            amountDecimals = 0;
                        }

                        if (amountDecimals >= 0) {
                            if (amountDecimals == 1) {
                                InputFilter[] fArray = new InputFilter[1];
                                fArray[0] = new InputFilter.LengthFilter(editable.length());
                                amountEditText.setFilters(fArray);
                            }
                            amountDecimals++;
                        }
                    }
                }
                updateQtyFromAmount();
            }
        });

        // Handle Quantity input changes
        qtyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empty implementation
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading dot clears the field; any other text with a dot switches the input
                // type to plain numbers and sets skipQtyFilter for the following afterTextChanged.
                String text = s.toString();
                if(text.startsWith(".")){
                    qtyEditText.setText("");

                } else if(text.contains(".")){
                    qtyEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    skipQtyFilter = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!updatingAmount) {
                    // Gold gets a DigitsKeyListener for digits and a dot unless skipQtyFilter asks
                    // to skip it once; silver, with zero decimal places, is kept at number input.
                    if (selectedUnit.getUnitLabel().equals(UnitType.GOLD.getUnitLabel())) {
                        if (skipQtyFilter) {
                            skipQtyFilter = false;
                        } else {
                            qtyEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                        }
                    } else {
                        qtyEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }

                    if (editable.length() > 0) {
                        String text = qtyEditText.getText().toString();
                        // Same delete-key handling as the amount field, but the cap widens back to
                        // 10 characters.
                        qtyEditText.setOnKeyListener(new View.OnKeyListener() {
                            @Override
                            public boolean onKey(View v, int keyCode, KeyEvent event) {
                                if (keyCode == 67) {
                                    qtyDecimals--;
                                    InputFilter[] fArray = new InputFilter[1];
                                    fArray[0] = new InputFilter.LengthFilter(10);
                                    qtyEditText.setFilters(fArray);
                                }
                                return false;
                            }
                        });
                        if (qtyEditText.length() > 0) {
                            if (text.charAt(qtyEditText.length() - 1) == '.') {
                                qtyDecimals = 0;
                            }
                            String afterDot = qtyEditText.getText().toString();
                            // Digits after the last dot; with no dot lastIndexOf gives -1 and this
                            // is the whole string. Tails of length 1 to 4 set the count directly,
                            // so typed or computed values resync it; longer tails leave it
                            // unchanged.
                            String afterDecimalStr = afterDot.substring(afterDot.lastIndexOf(".") + 1);

                            if (afterDecimalStr.length() == 1) {
                                qtyDecimals = 1;
                            } else if (afterDecimalStr.length() == 2) {
                                qtyDecimals = 2;
                            } else if (afterDecimalStr.length() == 3) {
                                qtyDecimals = 3;
                            } else if (afterDecimalStr.length() == 4) {
                                qtyDecimals = 4;
                            }
                        }
                        // Without a dot the field is capped at 10 characters. With a dot, once the
                        // count reaches the unit's decimal places the cap is pinned to the current
                        // length; for gold, "1.2345" has four decimals, matches 4, and is held at
                        // 6 characters.
                        if (!qtyEditText.getText().toString().contains(".")) {
                            InputFilter[] fArray = new InputFilter[1];
                            fArray[0] = new InputFilter.LengthFilter(10);
                            qtyEditText.setFilters(fArray);
                        } else if (qtyDecimals >= 0) {
                            if (qtyDecimals == selectedUnit.getDecimalPlaces()) {
                                InputFilter[] fArray = new InputFilter[1];
                                fArray[0] = new InputFilter.LengthFilter(editable.length());
                                qtyEditText.setFilters(fArray);
                            }
                            qtyDecimals++;
                        }
                    }
                }
                updateAmountFromQty();
            }
        });
    }

    // Calculate amount based on quantity and unit rate
    private void updateAmountFromQty() {
        if (!updatingQty) {
            String qty = qtyEditText.getText().toString().trim();
            // An empty text or a lone dot can't be parsed, so the amount is cleared instead.
            if (!qty.isEmpty() && !qty.equals(".")) {
                // Amount is qty × rate ÷ conversion factor, formatted to 2 places; with a rate of
                // 6000 and a factor of 1, "0.5" gives 3000 before formatting.
                double unitPrice = Float.parseFloat(qty) * selectedUnit.rate;
                float finalUnit = (float) (unitPrice / selectedUnit.getConversionFactor());
                // The flag is raised around setText, so the amount watcher that setText fires
                // calls updateQtyFromAmount, which returns at once instead of rewriting the
                // quantity the user is typing.
                updatingAmount = true;
                amountEditText.setText(AppUtils.formatDecimal(finalUnit, 2));
                updatingAmount = false;
            } else {
                updatingAmount = true;
                amountEditText.setText("");
                updatingAmount = false;
            }
        }
    }

    // Calculate quantity based on amount and unit rate

    private void updateQtyFromAmount() {
        if (!updatingAmount) {
            String inputText = amountEditText.getText().toString().trim();
            // Text ending in a dot is treated as unfinished and clears the quantity rather than
            // being parsed.
            if (!inputText.isEmpty() && !inputText.endsWith(".") && !"".equals(inputText)) {
                // The flag makes the quantity watcher's call to updateAmountFromQty return at
                // once, so the amount that was typed is not rewritten.
                updatingQty = true;
                // Existing length filters are dropped first so a cap left from earlier typing
                // can't cut off the computed quantity, which is formatted to 4 places.
                qtyEditText.setFilters(new InputFilter[0]);
                float rawAmount = Float.parseFloat(inputText);
                float finalValue = AppUtils.getMetalQuantityForAmount(rawAmount, selectedUnit.rate, selectedUnit.getUnitLabel());
                qtyEditText.setText(AppUtils.formatDecimal(finalValue, 4));
                updatingQty = false;
            } else {
                updatingQty = true;
                qtyEditText.setFilters(new InputFilter[0]);
                qtyEditText.setText("");
                updatingQty = false;
            }
        }
    }




    // Clear amount and quantity fields
    private void clearInputs() {
        // Each setText fires that field's watcher, so clearing the amount already clears the
        // quantity through updateQtyFromAmount before the second line runs.
        amountEditText.setText("");
        qtyEditText.setText("");
    }

    /**
     * Queries the picked contact URI for its number column and reads the first row, closing the
     * cursor afterwards. Returns null when the intent has no URI, the query gives no cursor or the
     * cursor has no rows.
     */
    private String getPhoneFromContact(Intent data) {
        Cursor cursor = null;
        Uri uri = data.getData();
        String phone = null;
        String columnName[] = {ContactsContract.CommonDataKinds.Phone.NUMBER};
        if (uri != null) {
            cursor = getContentResolver().query(uri, columnName, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                cursor.close();
            }
        }
        return phone;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 matches the phone-book pick started in onClick; for that request, a
        // result code other than OK shows the retrieval failure toast.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                String phone = getPhoneFromContact(data);
                if (!TextUtils.isEmpty(phone)) {
                    // A +91 prefix or one leading 0 is dropped, then every non-digit is removed;
                    // "+91 12345-67890" and "0 12345 67890" both become "1234567890".
                    if (phone.startsWith("+91")) {
                        phone = phone.substring(3).trim();
                    } else if (phone.startsWith("0")) {
                        phone = phone.substring(1).trim();
                    } else {
                        phone = phone.trim();
                    }
                    // Remove any non-digit characters
                    phone = phone.replaceAll("\\D+", "");
                    mobileEditText.setText(phone);
                } else {
                    showToast(this, getString(R.string.contact_number_retrieval_failure_message));
                }
            }
        } else {
            if (requestCode == 100) {
                showToast(this, getString(R.string.contact_number_retrieval_failure_message));
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Selecting a unit acts only when it changes: it copies the session sell rate into the
        // constant, updates both radio buttons, clears the fields and sets the quantity key
        // handling for that unit.
        switch (v.getId()) {
            case R.id.radioButtonGold:
                if (selectedUnit != UnitType.GOLD) {
                    selectedUnit = UnitType.GOLD;
                    selectedUnit.rate = session
                            .getGoldSellRate();
                    goldRadioButton.setChecked(true);
                    silverRadioButton.setChecked(false);
                    clearInputs();
                    qtyEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));

                }
                break;

            case R.id.radioButtonSilver:
                if (selectedUnit != UnitType.SILVER) {
                    selectedUnit = UnitType.SILVER;
                    selectedUnit.rate = session
                            .getSilverSellRate();
                    goldRadioButton.setChecked(false);
                    silverRadioButton.setChecked(true);
                    clearInputs();
                    qtyEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                break;

            case R.id.imageViewPhoneBook:
                Intent iPhoneBook = new Intent(Intent.ACTION_PICK);
                iPhoneBook.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(iPhoneBook, 100);
                break;

            case R.id.transferButton:
                // validateInputs returns true when a check failed and its alert is already shown,
                // so the OTP dialog opens only when it returns false.
                if (!validateInputs()) {
                    new OtpVerificationFragment()
                            .show(fragmentManager,
                                    "Dialog Fragment");
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, returning true after showing its alert.
     * The order is: mobile empty, mobile under 10 characters, amount empty, then quantity above
     * the loaded balance for the selected unit, then quantity not above zero. The balance check
     * comes first, so a null balance reports insufficient units even for a zero quantity.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(mobileEditText.getText().toString())) {
            showAlert(getString(R.string.contact_number_cantbe_empty), getString(R.string.ok), false);
            return true;
        } else if (mobileEditText.getText().toString().length() < 10) {
            showAlert(getString(R.string.hint_enter_valid_mobile_number), getString(R.string.ok), false);
            return true;
        } else if (TextUtils.isEmpty(amountEditText.getText().toString())) {
            showAlert(getString(R.string.validation_msg_qty), getString(R.string.ok), false);
            return true;
        } else if(selectedUnit == UnitType.GOLD){
            if (goldGrams == null || Float.valueOf(qtyEditText.getText().toString()) > Float.valueOf(goldGrams)) {
            showAlert(getString(R.string.insufficient_gold_quantity), getString(R.string.ok), false);
            return true;
        } else if (Float.valueOf(qtyEditText.getText().toString()) <= 0) {
            showAlert(getString(R.string.validation_msg_qty), getString(R.string.ok), false);
            return true;
        }

        } else {
            if (silverGrams == null || Float.valueOf(qtyEditText.getText().toString()) > Float.valueOf(silverGrams)) {
            showAlert(getString(R.string.insufficient_silver_quantity), getString(R.string.ok), false);
            return true;
        } else if (Float.valueOf(qtyEditText.getText().toString()) <= 0) {
            showAlert(getString(R.string.validation_msg_qty), getString(R.string.ok), false);
            return true;
        }
        }
        return false;
    }


    /**
     * Null or empty text is ignored. When success is "true", message and new_user must both be
     * present; a missing one throws, and the catch shows the raw response. name is optional and is
     * passed as null when absent.
     */
    private void handleTransferResponse(String jsonObjectResponse) {
        if (jsonObjectResponse == null || jsonObjectResponse.isEmpty()) {
            return;
        }
        try {
            Log.d(TAG, jsonObjectResponse.toString());
            JSONObject jsonObject = new JSONObject(jsonObjectResponse);
            if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                String message = jsonObject.getString("message");
                String status = jsonObject.getString("new_user");
                String username = null;
                if (jsonObject.has("name")) {
                    username = jsonObject.getString("name");
                }
                showToast(this, message);
                // The receiver mobile is read from the field when the response arrives and passed
                // on with the server values; finish closes this screen after the success screen
                // starts.
                Intent successIntent = new Intent(this, TransferSuccessfullActivity.class);
                successIntent.putExtra("message", message);
                successIntent.putExtra("new_user", status);
                successIntent.putExtra("name", username);
                successIntent.putExtra("transfer_receiver_mobile", mobileEditText.getText().toString());
                startActivity(successIntent);
                finish();
            } else {
                showAlert(jsonObject.getString("message"), getString(R.string.ok), false);
            }

        } catch (JSONException e) {
            Log.e(TAG, "setResponse: ", e);
            // Text that isn't JSON, such as a plain message from onMessage, is shown as it is.
            showAlert(jsonObjectResponse, getString(R.string.ok), false);
        }
    }

    /**
     * Without a network only a toast appears. Otherwise a loading message is shown, the request
     * from buildTransferRequest is sent, and both listener callbacks pass the text to
     * handleTransferResponse and hide the progress.
     */
    private void submitTransfer() {
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient tradingApiClient = new TradingApiClient(this);
            tradingApiClient.transferUnits(buildTransferRequest());
            tradingApiClient.setListener(new TradingApiClient.ResultListener() {

                @Override
                public void onResult(TextHolder holder) {
                    Log.d(TAG, "Transfer unit Response  " + holder.toString());
                    handleTransferResponse(holder.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String holder) {
                    Log.e(TAG, holder);
                    hideProgress();
                    handleTransferResponse(holder);

                }
            });
        } else {
            Toast.makeText(this, getString(R.string.error_no_internet_msg), Toast.LENGTH_SHORT).show();

        }
    }




    @Override
    public void onError(String str) {
        // The given string is kept as otp and the transfer is submitted at once, so
        // buildTransferRequest includes it; this is the only caller of submitTransfer.
        otp = str;
        submitTransfer();
    }

    /**
     * Returns null if any put throws JSONException. transfer_no_of_grams is the raw quantity text,
     * and the sender account id is the same value as the account header.
     */
    private JSONObject buildTransferRequest() {
        JSONObject transferRequest = new JSONObject();
        try {
            transferRequest.put("HTTP_X_ARMSTYB78HF_USERNAME", new AppPreferences(this).getHeaderUsername());
            transferRequest.put("HTTP_X_ARMSTYB78HF_PASSWORD", new AppPreferences(this).getHeaderPassword());
            transferRequest.put("HTTP_X_ARMSTYB78HF_TOKEN", new AppPreferences(this).getAccessToken());
            transferRequest.put("HTTP_X_ARMSTYB78HF_ACCOUNT_ID", new AppPreferences(this).getAccountId());
            transferRequest.put("HTTP_X_ARMSTYB78HF_USER_ID", new AppPreferences(this).getUserId());
            transferRequest.put("HTTP_X_ARMSTYB78HF_CALLER_APP", "ExampleApp");
            transferRequest.put("transfer_sender_account_id", new AppPreferences(this).getAccountId());
            transferRequest.put("transfer_receiver_mobile", mobileEditText.getText().toString());
            transferRequest.put("transfer_unit_type", selectedUnit.getUnitLabel());
            transferRequest.put("transfer_mode", "unit");
            transferRequest.put("transfer_no_of_grams", qtyEditText.getText().toString());
            transferRequest.put("otp",otp);
            return transferRequest;
        } catch (JSONException e) {
            Log.e(TAG, "createTransferUnitObject: ", e);
        }
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: session is set before performClick, whose handler reads it, and the
        // watchers are added first so the click's clearInputs runs through them with selectedUnit
        // already set. performClick selects gold, because selectedUnit starts null and so differs
        // from GOLD.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        amountEditText = findViewById(R.id.editTextGiftAmount);
        qtyEditText = findViewById(R.id.editTextGiftQty);
        goldRadioButton = findViewById(R.id.radioButtonGold);
        silverRadioButton = findViewById(R.id.radioButtonSilver);
        transferButton = findViewById(R.id.transferButton);
        mobileEditText = findViewById(R.id.editTextMobileNumber);
        goldAvailableText = findViewById(R.id.textGoldAvailableQty);
        silverAvailableText = findViewById(R.id.textSilverAvailableQty);
        totalGoldText = findViewById(R.id.textTotalGoldAvailableQtyAmount);
        totalSilverText = findViewById(R.id.textTotalSilverAvailableQtyAmount);
        noteText = findViewById(R.id.tvNote);
        FrameLayout container_body = findViewById(R.id.container_body_transfer);
        session = new AppPreferences(this);
        showNote(session);
        addTextWatchers();
        goldRadioButton.performClick();
        // The 10-character cap matches the minimum length validateInputs requires, so an accepted
        // number has exactly 10 characters.
        mobileEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        fetchUnitBalance();
        // The amount field is made read-only, so it changes only through updateAmountFromQty.
        lockField(amountEditText);
        mobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // A leading zero triggers an alert and is stripped; setText re-enters this
                // watcher, so "00123" loses one zero per pass and ends as "123", with an alert
                // each time.
                if(text.startsWith("0")) {
                    showAlert("Mobile number Cant start with Zero", getString(R.string.ok), false);
                    if (s.length() > 0) {
                        mobileEditText.setText(s.toString().substring(1));
                    } else {
                        mobileEditText.setText("");
                    }

                }
                }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Stores the gold and silver balances, shows each rounded to 4 decimals in grams, and values
     * each as grams × session sell rate ÷ its RateConstants factor, formatted as currency. A
     * missing field throws and is only logged; values read before it stay stored.
     */
    private void handleRatesResponse(String jsonObjectResponse) {
        if (jsonObjectResponse == null || jsonObjectResponse.isEmpty()) {
            return;
        }
        try {
            Log.d(TAG, jsonObjectResponse.toString());
            JSONObject jsonObject = new JSONObject(jsonObjectResponse);
            if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                JSONObject ratesObject = jsonObject.getJSONObject("rates");
                goldGrams = ratesObject.getString("gold_grams");
                silverGrams = ratesObject.getString("silver_grams");
                String goldRate = ratesObject.getString("gold_amount");
                String silverRate = ratesObject.getString("silver_amount");
                String goldTradeRate = ratesObject.getString("gold_trade_amount");
                String silverTradeRate = ratesObject.getString("silver_trade_amount");
                Double goldValue = ((Float.valueOf(AppUtils.formatDecimal(Float.valueOf(goldGrams), 4)) * session
                        .getGoldSellRate()) / RateConstants.goldFactor);
                Double silversValue = ((Float.valueOf(AppUtils.formatDecimal(Float.valueOf(silverGrams), 4)) * session
                        .getSilverSellRate())) / RateConstants.silverFactor;
                goldAvailableText.setText((AppUtils.formatDecimal(Float.valueOf(goldGrams), 4))+" gms");
                silverAvailableText.setText((AppUtils.formatDecimal(Float.valueOf(silverGrams), 4))+" gms");
                totalGoldText.setText(AppUtils.formatCurrency(goldValue.floatValue(), false));
                totalSilverText.setText(AppUtils.formatCurrency(silversValue.floatValue(), false));

                // The selected unit's rate is refreshed from the session once more.
                if (selectedUnit.getUnitLabel().equals(UnitType.GOLD.getUnitLabel())) {
                    selectedUnit.rate = session
                            .getGoldSellRate();
                } else {
                    selectedUnit.rate = session
                            .getSilverSellRate();
                }

            } else {
                return;
            }

        } catch (JSONException e) {
            Log.e(TAG, "setResponse: ", e);

            }
    }

    /**
     * Without a network it hides progress and shows an alert. Otherwise it sends
     * buildBalanceRequest behind a loading message; a result goes to handleRatesResponse, and a
     * message goes to handleTransferResponse.
     */
    private void fetchUnitBalance() {
        Log.d(TAG, "hitTransferUnitsBalance Api call");
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient tradingApiClient = new TradingApiClient(this);
            tradingApiClient.transferUnitsBalance(buildBalanceRequest());
            tradingApiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder holder) {
                    handleRatesResponse(holder.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String holder) {
                    Log.e(TAG, holder);
                    handleTransferResponse(holder);
                    hideProgress();
                }

            });
        } else {
            hideProgress();
            showAlert(getString(R.string.error_no_internet_msg), getString(R.string.ok), false);
        }
    }


    /**
     * Same header fields as buildTransferRequest plus user_account_id; returns null if a put
     * throws.
     */
    private JSONObject buildBalanceRequest() {
        JSONObject transferRequest = new JSONObject();
        try {
            transferRequest.put("HTTP_X_ARMSTYB78HF_USERNAME", new AppPreferences(this).getHeaderUsername());
            transferRequest.put("HTTP_X_ARMSTYB78HF_PASSWORD", new AppPreferences(this).getHeaderPassword());
            transferRequest.put("HTTP_X_ARMSTYB78HF_TOKEN", new AppPreferences(this).getAccessToken());
            transferRequest.put("HTTP_X_ARMSTYB78HF_ACCOUNT_ID", new AppPreferences(this).getAccountId());
            transferRequest.put("HTTP_X_ARMSTYB78HF_USER_ID", new AppPreferences(this).getUserId());
            transferRequest.put("HTTP_X_ARMSTYB78HF_CALLER_APP", "ExampleApp");
            transferRequest.put("user_account_id", new AppPreferences(this).getAccountId());
            return transferRequest;
        } catch (JSONException e) {
            Log.e(TAG, "createTransferUnitObject: ", e);
        }
        return null;
    }

    /**
     * The note appears only when the transfer lock is enabled and its message is non-empty, with
     * the note label placed before the message through AppUtils.appendBoldText.
     */
    private void showNote(AppPreferences appPreferences) {
        String adminReason = appPreferences.getTransferLockMsg();
        if (!appPreferences.isTransferLockEnabled() || TextUtils.isEmpty(adminReason)) {
            noteText.setVisibility(View.GONE);
        } else {
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            AppUtils.appendBoldText(noteText, getString(R.string.note) + " ", adminReason, boldSpan);
            noteText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disabling the field and removing its key listener stops typing; the text color is then set
     * to black.
     */
    private void lockField(EditText field) {
        field.setFocusable(true);
        field.setEnabled(false);
        field.setCursorVisible(false);
        field.setKeyListener(null);
        field.setTextColor(android.graphics.Color.BLACK);
    }



}

/*
 * Form screen for adding a delivery address or editing one passed in through extras. onCreate
 * builds the toolbar with the wallet total and binds the fields. It then fills the state spinner
 * from stored JSON or a fetch, prefills the form in edit mode and loads city suggestions. Tapping
 * proceed validates, then starts two requests: submitAddressRemote saves through callbackHandler,
 * logging in first when no session is stored, and sendAddressRequest updates the user profile only
 * when no user address is stored. callbackHandler's listener carries login into saving and, on
 * create or update success, opens the saved address list and finishes; the progress dialog is
 * hidden on failures, by the profile listener, and in onStop and onDestroy.
 */
package com.jalnedex.augmont.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.VaultDialogFragment;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;

import api.TradingApiClient;
import api.response.TextHolder;

import app.adapter.FontSpinnerAdapter;
import app.customer.address.CustomerAddress;
import app.customer.address.CustomerAddress2;
import app.customer.address.ItemStringList;
import app.customer.address.MagentoSoapClient;
import app.customer.address.TaskListener;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends HeaderActivity implements View.OnClickListener {
    public static final String TAG = AddAddressActivity.class.getSimpleName();

    private EditText fullNameField;
    private EditText mobileField;
    private EditText pinCodeField;
    private EditText addressLineField;
    private AutoCompleteTextView cityField;
    private Spinner stateSpinner;
    private CheckBox defaultCheckBox;
    private TextView savedAddressesView;
    private TextView proceedButton;
    private AppPreferences userPrefs;
    /**
     * True only while a spinner entry other than the hint at position 0 is selected; validateForm
     * blocks submission while it is false.
     */
    private boolean stateSelected;
    private ScrollView addressScroll;

    /**
     * -1 means add mode; any other value comes from the EDIT_ADDRESS_ID extra and makes
     * saveAddress update that address instead of creating one.
     */
    private int editAddressId = -1;
    /**
     * Address data for prefilling in edit mode; null when adding.
     */
    private CustomerAddress2 editAddress;

    /**
     * The hint at index 0 followed by the state names; null until fillStates succeeds, which
     * selectEditedRegion checks.
     */
    ArrayList<String> stateList;
    ArrayList<String> cityList;

    private TextView titleView;
    private View paymentToolbarView;
    private RelativeLayout walletLayout;
    private TextView walletTotalView;
    private com.google.gson.Gson gson;
    private Wallet walletData;
    private Toolbar listingToolbar;

    /**
     * The login result comes back through callbackHandler's "login" task into onLoginResult, which
     * stores the session and saves. A stored session that the server rejects ends in onError,
     * which clears it so the next tap logs in again.
     */
    private void submitAddressRemote() {
        try {
            String sessionId = userPrefs.getMagentoSessionId();
            // Log in first when no session is stored; the address is saved after login
            if (sessionId == null) {
                callbackHandler.loginAsync("YOUR_API_USER", "YOUR_API_PASSWORD");
            } else {
                saveAddress(sessionId);
            }
        } catch (Exception ex) {
            Log.e(TAG, "hitMagentoAddAddress: ", ex);
            // Hides the progress shown in onClick.
            hideProgress();
        }
    }

    private void bindViews() {
        savedAddressesView = findViewById(R.id.tv_saved_addresses);
        addressScroll = findViewById(R.id.address_scroll);
        proceedButton = findViewById(R.id.btn_proceed);

        fullNameField = findViewById(R.id.et_full_name);
        mobileField = findViewById(R.id.et_mobile_number);
        pinCodeField = findViewById(R.id.et_pin_code);
        addressLineField = findViewById(R.id.et_address_line_1);
        cityField = findViewById(R.id.et_city);
        stateSpinner = findViewById(R.id.et_state);
        defaultCheckBox = findViewById(R.id.cb_default);

        cityField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Posted to run after the current event is handled; it scrolls the form to its
                    // bottom, and returning true consumes the action so the default focus move
                    // does not happen.
                    addressScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            addressScroll.scrollTo(0, addressScroll.getBottom());
                        }
                    });
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Checks fields top to bottom and stops at the first failure, so only one field shows an error
     * and takes focus. Lengths are minimums after trimming: " 56001 " is five characters and fails
     * the pin check, while a 12-digit mobile passes.
     */
    private boolean validateForm() {
        clearErrors();
        if (fullNameField.getText().toString().trim().isEmpty()) {
            fullNameField.setError(getString(R.string.validation_msg_full_name));
            fullNameField.requestFocus();
            return false;
        }
        if (mobileField.getText().toString().trim().isEmpty()) {
            mobileField.setError(getString(R.string.validation_msg_mobile_number));
            mobileField.requestFocus();
            return false;
        }
        if (mobileField.getText().toString().trim().length() < 10) {
            mobileField.setError(getString(R.string.validation_msg_mobile_number_invalid));
            mobileField.requestFocus();
            return false;
        }
        if (pinCodeField.getText().toString().trim().isEmpty()) {
            pinCodeField.setError(getString(R.string.validation_msg_pin_code));
            pinCodeField.requestFocus();
            return false;
        }
        if (pinCodeField.getText().toString().trim().length() < 6) {
            pinCodeField.setError(getString(R.string.validation_msg_pin_code_valid));
            pinCodeField.requestFocus();
            return false;
        }
        if (addressLineField.getText().toString().trim().isEmpty()) {
            addressLineField.setError(getString(R.string.validation_msg_address_1));
            addressLineField.requestFocus();
            return false;
        }
        if (cityField.getText().toString().trim().isEmpty()) {
            cityField.setError(getString(R.string.validation_msg_city));
            cityField.requestFocus();
            return false;
        }
        if (!stateSelected) {
            // Opens the state dropdown so the user can pick a state right away.
            stateSpinner.performClick();
            showToast(this, getString(R.string.select_your_state));
            return false;
        }
        return true;
    }

    /**
     * Runs only after editAddress is set; the region needs stateList, so selectEditedRegion also
     * runs again when fetched states arrive.
     */
    private void fillFormFromEdit() {
        fullNameField.setText(editAddress.firstname);
        mobileField.setText(editAddress.telephone);
        addressLineField.setText(editAddress.street);
        selectEditedRegion();
        cityField.setText(editAddress.city);
        pinCodeField.setText(editAddress.postcode);
    }

    private void selectEditedRegion() {
        // The region is only selected when it exists in the loaded state list; otherwise the hint
        // remains. A list that is still being fetched selects it when it arrives.
        if (editAddress != null && stateList != null && stateList.contains(editAddress.region)) {
            // For example, with stateList [hint, Goa, Kerala] and region Kerala, position 2 is
            // selected.
            stateSpinner.setSelection(stateList.indexOf(editAddress.region));
        }
    }

    /**
     * Runs before readEditExtras so that, when states are already stored, the list exists by the
     * time the edited region is selected.
     */
    private void setupSpinnerAndListeners() {
        AppPreferences appPreferences = new AppPreferences(this);
        // The state list is built from the state JSON in preferences; when there is none yet it is
        // fetched from the pickup list, as PickupActivity does, and built when it arrives.
        if(!appPreferences.getStateList().equals("")) {
            fillStates(appPreferences);
        } else {
            fetchStates();
        }

        stateSpinner.setOnItemSelectedListener(new StateSelectionListener());
        savedAddressesView.setOnClickListener(this);
        proceedButton.setOnClickListener(this);
    }

    private void fetchStates() {
        TradingApiClient client = new TradingApiClient(this);
        client.pickupList(getLoggedInObject());
        client.setListener(new TradingApiClient.ResultListener() {
            @Override
            public void onResult(TextHolder holder) {
                try {
                    // Stored so later visits build the list without a request. If the body is not
                    // valid JSON the spinner stays without entries, stateSelected stays false and
                    // the form cannot be submitted.
                    userPrefs.setStatesList(new JSONObject(holder.getText().toString()).getString("states_list"));
                    fillStates(userPrefs);
                    selectEditedRegion();
                } catch (JSONException e) {
                    Log.e(TAG, "fetchStates: ", e);
                }
            }

            @Override
            public void onMessage(String message) {
                Log.e(TAG, message);
            }
        });
    }

    /**
     * Only the keys of the state JSON are used, each becoming a spinner entry after the hint; each
     * call replaces stateList and the adapter. Invalid JSON is logged and leaves the spinner
     * unchanged.
     */
    private void fillStates(AppPreferences appPreferences) {
        try {
            JSONObject jsonObj = new JSONObject(appPreferences.getStateList());
            Iterator<String> temp = jsonObj.keys();
            stateList = new ArrayList<>();
            stateList.add(0, "Select your state");
            while (temp.hasNext()) {
                String key = temp.next();
                stateList.add(key);
            }
            FontSpinnerAdapter dataAdapter = new FontSpinnerAdapter(this, android.R.layout.simple_spinner_item, stateList);
            // A new adapter starts at position 0, the hint, until the user or selectEditedRegion
            // picks a state.
            stateSpinner.setAdapter(dataAdapter);
        } catch (JSONException e) {
            Log.e(TAG, "setListeners: ", e);
        }
    }

    // The first spinner entry is the "Select your state" hint
    private class StateSelectionListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if (i == 0) {
                stateSelected = false;
            } else {
                stateSelected = true;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * When no wallet data is stored, fromJson gives null and getAmount throws, so the total falls
     * back to 0 rather than leaving the toolbar blank.
     */
    private void loadWalletTotal() {
        AppPreferences preferences = new AppPreferences(this);
        String strWallet = preferences.getWalletData();
        gson = new com.google.gson.Gson();
        walletData = gson.fromJson(strWallet, Wallet.class);
        float wallet;
        try {
            wallet = walletData.getAmount().floatValue();
        } catch (Exception e) {
            e.printStackTrace();
            wallet = 0;
        }
        walletTotalView.setText(AppUtils.formatCurrency(wallet, false));
    }

    private void showWalletDialog() {
        VaultDialogFragment dialog = new VaultDialogFragment();
        dialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_wallet:
                showWalletDialog();
                break;
            case R.id.tv_saved_addresses:
                openSavedAddresses();
                break;
            case R.id.btn_proceed:
                // Progress shows before validation and is hidden again when validation fails; on
                // success it stays up for the requests' listeners to hide.
                showMessage(getString(R.string.msg_loading));
                if (validateForm()) {
                    // Both requests start together and report through separate listeners.
                    submitAddressRemote();
                    sendAddressRequest();
                } else {
                    hideProgress();
                }
                break;
        }
    }

    /**
     * Builds the address from the form: the street list holds the one address line and the country
     * is fixed to IN. Default shipping is only set when the box is ticked; otherwise it keeps the
     * value CustomerAddress starts with.
     */
    private void saveAddress(String session) {
        CustomerAddress address = new CustomerAddress();
        // Needs validateForm to have passed, so a real state is selected rather than the hint.
        address.region = stateSpinner.getSelectedItem().toString();
        address.firstname = fullNameField.getText().toString();
        address.postcode = pinCodeField.getText().toString();
        address.street = new ItemStringList();
        address.street.add(addressLineField.getText().toString());
        address.city = cityField.getText().toString();
        address.countryId = "IN";
        address.telephone = mobileField.getText().toString();
        if (defaultCheckBox.isChecked()) {
            address.isDefaultShipping = true;
        }

        // -1 creates a new address for the stored customer id; any other id updates that address.
        if (editAddressId == -1) {
            try {
                // A null or non-numeric stored id throws NumberFormatException, caught below with
                // an error toast.
                int customerId = Integer.parseInt(userPrefs.getMagentoAccountId());
                callbackHandler.createAddressAsync(session, customerId, address);
            } catch (Exception ex) {
                hideProgress();
                Log.e(TAG, "addAddress: ", ex);
                showToast(this, getString(R.string.error_saving_address));
            }
        } else {
            try {
                callbackHandler.updateAddressAsync(session, editAddressId, address);
            } catch (Exception ex) {
                hideProgress();
                Log.e(TAG, "addAddress: ", ex);
                showToast(this, getString(R.string.error_updating_address));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        setupCustomActionBar();
        // Order matters: bindViews must precede the spinner setup that uses stateSpinner, and the
        // spinner is filled before readEditExtras selects the edited region.
        userPrefs = new AppPreferences(this);
        bindViews();
        setupSpinnerAndListeners();
        readEditExtras();
        loadCityList();
    }

    /**
     * Reports only failures: a missing success key or any value other than "true" toasts the
     * server message. For example, {"success":"false","message":"X"} shows X, and
     * {"success":"true"} shows nothing. A missing message or an invalid body shows a generic
     * error; null or empty bodies are ignored.
     */
    private void handleResponse(String mStr) {
        if (mStr != null && !mStr.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(mStr);
                if (!jsonObject.has("success") || !jsonObject.getString("success").equals("true")) {
                    showToast(this, jsonObject.getString("message"));
                }
            } catch (JSONException ex) {
                showToast(this, getString(R.string.address_update_error));
                Log.e(TAG, "setResponse: ", ex);
            }
        }
    }

    /**
     * Storing the session lets later saves skip the login step.
     */
    private void onLoginResult(String session) {
        userPrefs.setMagentoSessionId(session);
        saveAddress(session);
    }

    private void clearErrors() {
        fullNameField.setError(null);
        mobileField.setError(null);
        pinCodeField.setError(null);
        addressLineField.setError(null);
        cityField.setError(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any progress still showing so it does not outlive the activity.
        hideProgress();
    }

    /**
     * Starts from the logged-in request object and adds the address under form-style keys, with
     * the full name sent under two keys. Returns null if a put fails.
     */
    private JSONObject buildAddressJson() {
        JSONObject jsonObject = getLoggedInObject();
        try {
            jsonObject.put("UserAccount[bi_user_account_fullname]", fullNameField.getText().toString());
            jsonObject.put("UserAccount[bi_user_account_auth_fullname]", fullNameField.getText().toString());
            jsonObject.put("UserAccount[bi_user_account_address]", addressLineField.getText().toString());
            jsonObject.put("UserAccount[bi_user_account_pincode]", pinCodeField.getText().toString());
            jsonObject.put("UserAccount[bi_user_account_state]", stateSpinner.getSelectedItem().toString());
            jsonObject.put("UserAccount[bi_user_account_city]", cityField.getText().toString());
            Log.d(TAG, jsonObject.toString());
            return jsonObject;
        } catch (JSONException ex) {
            Log.e(TAG, "createAddressObject: ", ex);
        }
        return null;
    }

    /**
     * City JSON is two levels deep, and the keys of each inner object are the names, e.g.
     * {"a":{"Pune":1,"Nashik":2}} gives [Pune, Nashik]. With no stored list three fixed cities are
     * offered; these are only suggestions, and any typed city is accepted. Any failure is logged
     * and leaves the field without suggestions.
     */
    private void loadCityList() {
        try {
            cityList = new ArrayList<>();
            if (userPrefs.getCityList() != null && !"".equals(userPrefs.getCityList())) {
                JSONObject jsonObj = new JSONObject(userPrefs.getCityList());
                Iterator<String> cityNames = jsonObj.keys();
                while (cityNames.hasNext()) {
                    String key = cityNames.next();
                    JSONObject jsonDetailsObj = jsonObj.getJSONObject(key);
                    Iterator<String> details = jsonDetailsObj.keys();
                    while (details.hasNext()) {
                        String detail = details.next();
                        cityList.add(detail);
                    }
                }
            } else {
                cityList.add("Mumbai");
                cityList.add("Bengaluru");
                cityList.add("Chennai");
            }
            ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice, cityList);
            cityField.setAdapter(cityAdapter);
        } catch (Exception ex) {
            Log.e(TAG, "dataForCity: ", ex);
        }
    }

    /**
     * The EDIT_ADDRESS_ID extra switches the screen to edit mode; EDIT_ADDRESS_DATA supplies the
     * address that prefills the form.
     */
    private void readEditExtras() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("EDIT_ADDRESS_ID")) {
                editAddressId = getIntent().getExtras().getInt("EDIT_ADDRESS_ID");
                editAddress = (CustomerAddress2) getIntent().getExtras().getSerializable("EDIT_ADDRESS_DATA");
                fillFormFromEdit();
            }
        }
    }

    /**
     * CLEAR_TOP brings back an existing saved address screen and drops anything above it; finish
     * also removes this screen so back does not return to the form.
     */
    private void openSavedAddresses() {
        Intent intent = new Intent(this, SavedAddressActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Skips the request whenever a user address is stored. Otherwise it needs a network connection
     * and sends the form fields as a profile update, hiding progress on either outcome.
     */
    private void sendAddressRequest() {
        AppPreferences preferences = new AppPreferences(this);
        String address = preferences.getUserAddress();

        if (address != null) {
            return;
        }
        if (AppUtils.requireNetwork(this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient client = new TradingApiClient(this);
            client.updateUserProfile(buildAddressJson());
            client.setListener(new TradingApiClient.ResultListener() {

                @Override
                public void onResult(TextHolder textHolder) {
                    Log.d(TAG, textHolder.toString());
                    handleResponse(textHolder.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String s) {
                    Log.e(TAG, s);
                    hideProgress();
                }
            });
        } else {
            showToast(this, getString(R.string.error_no_internet_msg));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hiding progress when leaving the screen covers the finish in openSavedAddresses, where
        // no listener hides it.
        hideProgress();
    }

    @Override
    protected void setupCustomActionBar() {
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);

        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);

        paymentToolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);
        titleView = paymentToolbarView.findViewById(R.id.tv_title);
        walletTotalView = paymentToolbarView.findViewById(R.id.tv_my_vault_total);
        walletLayout = paymentToolbarView.findViewById(R.id.rl_wallet);
        // Tapping the wallet area opens VaultDialogFragment through onClick.
        walletLayout.setOnClickListener(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(paymentToolbarView);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
            listingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        titleView.setText(getString(R.string.txt_add_address));

        // Runs here, after walletTotalView is found, because loadWalletTotal writes into it.
        loadWalletTotal();
    }

    /**
     * Created with the activity, before onCreate runs. Its listener tells results apart by task
     * name: "login" continues into saving, while create and update show a toast and leave for the
     * saved address list.
     */
    protected final MagentoSoapClient callbackHandler = new MagentoSoapClient(new TaskListener() {
        @Override
        public void onProgress(String task, Object result) {
            if ("login".equals(task)) {
                // The login result is the session id.
                onLoginResult((String) result);
            }
            if ("customerAddressCreate".equals(task)) {
                showToast(AddAddressActivity.this, getString(R.string.address_added));
                openSavedAddresses();
            }
            if ("customerAddressUpdate".equals(task)) {
                showToast(AddAddressActivity.this, getString(R.string.address_updated));
                openSavedAddresses();
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Exception exc) {
            Log.e(TAG, "Wsdl2CodeFinishedWithException: ", exc);
            // Clearing the session on any error means the next proceed logs in again instead of
            // reusing one that may be stale.
            userPrefs.setMagentoSessionId(null);
            hideProgress();
            showToast(AddAddressActivity.this, getString(R.string.error_saving_address));
        }

        @Override
        public void onStart() {

        }
    });
}

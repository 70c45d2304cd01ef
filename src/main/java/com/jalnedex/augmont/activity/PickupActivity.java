/*
 * Shows pickup addresses for a state and city the user picks, saves the chosen one to the shopping
 * cart, then opens the payment screen. On each resume the state list is fetched, and its
 * state-to-cities JSON is also cached in preferences. Picking a state fills the city list from
 * that cache, and picking a city requests the pickup addresses for that city into a RecyclerView.
 * Proceed sends a shipping address (the selected pickup entry) and a billing address (the user's
 * stored profile) through the SOAP client. A true result from that call starts PaymentActivity.
 */
package com.jalnedex.augmont.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.VaultDialogFragment;
import com.jalnedex.augmont.model.PickUpAddressMainData;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;

import app.customer.address.CustomerAddressInfo;
import app.customer.address.MagentoSoapClient;
import app.customer.address.ShoppingCartCustomerAddressList;
import app.customer.address.TaskListener;
import app.adapter.CityListAdapter;
import app.adapter.PickUpAddressAdapter;
import app.adapter.StateListAdapter;
import api.TradingApiClient;
import api.response.TextHolder;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks (state field, city field, proceed button, toolbar wallet area) and
 * address-row taps, which only record the tapped position.
 */
public class PickupActivity extends HeaderActivity implements View.OnClickListener, PickUpAddressAdapter.OnAddressClickListener {


    private Wallet wallet;
    private com.google.gson.Gson gson;
    EditText stateEdit;
    EditText cityEdit;
    TextView proceedButton;
    private PickUpAddressMainData addressData;
    private RecyclerView addressRecycler;
    PickUpAddressAdapter addressAdapter;
    ArrayList<String> states;
    ArrayList<String> cities;
    private AppPreferences appPreferences;
    /**
     * Position in addressData's address list that saveAddressToCart reads; reset to 0 on each new
     * address response and changed by onAddressClick.
     */
    int selectedAddressIndex;
    String selectedState = "";
    String selectedCity = "";
    /**
     * Gate the city dialog and the proceed button; stateSelected is set when a state is picked,
     * and citySelected is cleared on a state change and set when a city is picked.
     */
    boolean stateSelected, citySelected;
    /**
     * Set by the client's onError and cleared by onComplete, so the try-again toast comes from
     * onComplete rather than directly from the error callback.
     */
    boolean retryPending = false;
    /**
     * Receives the result of the cart address call; only the "shoppingCartCustomerAddresses"
     * progress message is handled, and its payload is read as a Boolean.
     */
    protected final MagentoSoapClient saveAddressClient = new MagentoSoapClient(new TaskListener() {

        @Override
        public void onStart() {

        }


        @Override
        public void onProgress(String msg, Object obj) {
            // A true flag means the cart accepted both addresses, so the flow moves on to payment;
            // false leaves the user here with an error toast.
            if ("shoppingCartCustomerAddresses".equals(msg)) {
                Boolean flag = (Boolean) obj;
                if (flag) {
                    hideProgress();
                    openPaymentActivity();
                } else {
                    hideProgress();
                    showErrorToast(getString(R.string.address_update_error));
                }
            }
        }

        @Override
        public void onComplete() {

            // Shows the try-again toast once for a failed call that reaches onComplete, then
            // clears the flag so a later successful call shows nothing.
            if (retryPending) {
                retryPending = false;
                showToast(PickupActivity.this, getString(R.string.try_again));
            }
        }

        private void openPaymentActivity() {
            Intent paymentIntent = new Intent(PickupActivity.this, PaymentActivity.class);
            Bundle bundle = new Bundle();
            // The "from" extra tells PaymentActivity which screen launched it.
            bundle.putString("from", "HeaderActivity");
            paymentIntent.putExtras(bundle);
            startActivity(paymentIntent);
        }


        @Override
        public void onError(Exception ex) {
            Log.e("HeaderActivity", "Wsdl2CodeFinishedWithException: ", ex);
            // The progress indicator is hidden here because the onProgress branches that normally
            // hide it do not run on failure.
            retryPending = true;
            hideProgress();
        }
    });


    private void bindViews() {
        stateEdit = findViewById(R.id.edt_state);
        cityEdit = findViewById(R.id.edt_townorcity);
        proceedButton = findViewById(R.id.btn_proceed);
        addressRecycler = findViewById(R.id.rv_address);
    }


    /**
     * The first call, made from onCreate, creates the adapter and attaches it; later calls from
     * handleAddressResponse swap in the new data and refresh the list. The click listener is set
     * again each time, which is harmless.
     */
    private void setupAddressList() {
        if (addressAdapter == null) {
            addressAdapter = new PickUpAddressAdapter(this, addressData);
            addressRecycler.setAdapter(addressAdapter);
        } else {
            addressAdapter.setData(addressData);
            addressAdapter.notifyDataSetChanged();
        }
        addressAdapter.setOnItemClickListener(this);
    }

    private void setClickListeners() {
        stateEdit.setOnClickListener(this);
        cityEdit.setOnClickListener(this);
        proceedButton.setOnClickListener(this);

    }

    private void setupLayoutManager() {
        addressRecycler.setLayoutManager(new LinearLayoutManager(this));
    }


    private Toolbar listingToolbar;
    private View toolbarView;
    private TextView titleText;
    private RelativeLayout walletLayout;
    private TextView walletBalanceText;


    /**
     * Reads the wallet JSON from preferences and shows its amount in the toolbar. A missing amount
     * or wallet throws inside the try and is shown as 0.0. This also creates the shared gson
     * instance that handleAddressResponse later uses, so it has to run during onCreate (through
     * setupCustomActionBar) before any address response arrives.
     */
    private void loadWalletBalance() {
        String walletData = new AppPreferences(PickupActivity.this).getWalletData();
        gson = new com.google.gson.Gson();
        wallet = gson.fromJson(walletData, Wallet.class);
        float val;
        try {
            val = wallet.getAmount().floatValue();
        } catch (Exception e) {
            e.printStackTrace();
            val = 0.0F;
        }
        walletBalanceText.setText(AppUtils.formatCurrency(val, false));
    }

    private void showWalletDialog() {
        VaultDialogFragment dialog = new VaultDialogFragment();
        dialog.show(getSupportFragmentManager(), "HeaderActivity");
    }

    /**
     * An empty or null body is ignored with no message. Success requires a "success" field whose
     * string value is "true"; a missing "message" on failure throws JSONException and falls back
     * to the generic toast.
     */
    private void handleAddressResponse(String response) {
        if (response == null || response.isEmpty()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {

                addressData = gson.fromJson(response, PickUpAddressMainData.class);
                // A new list starts with the first address selected, so proceeding without tapping
                // a row saves entry 0.
                selectedAddressIndex = 0;
                setupAddressList();

            } else {
                String message = jsonObject.getString("message");
                showToast(PickupActivity.this, message);
            }
        } catch (JSONException e) {
            showToast(PickupActivity.this, getString(R.string.error_while_fectching_bank_info));
            Log.e("HeaderActivity", "setResponse: ", e);
        }
    }


    /**
     * Caches the raw "states_list" object for loadCities, then rebuilds the states list from its
     * keys; clearing first keeps repeated resumes from duplicating entries. Key order follows
     * JSONObject iteration, which is not guaranteed to match the server's order.
     */
    private void handleStatesResponse(String response) {


        if (response == null || response.isEmpty()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {

                appPreferences.setStatesList(jsonObject.getString("states_list"));
                if (states != null && states.size() != 0) {
                    states.clear();
                }
                Iterator<String> keys = jsonObject.getJSONObject("states_list").keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    states.add(key);
                }

            } else {
                String message = jsonObject.getString("message");
                showToast(PickupActivity.this, message);
            }
        } catch (JSONException e) {
            showToast(PickupActivity.this, getString(R.string.error_while_fectching_bank_info));
            Log.e("HeaderActivity", "setResponse: ", e);
        }
    }

    private void showErrorToast(String message) {
        showToast(PickupActivity.this, message);
    }

    /**
     * Looks up the selected state name in the cached states object and appends each city string.
     * For example, a cached object {"Goa":["Panaji","Margao"]} with selectedState "Goa" adds
     * Panaji and Margao. It only appends, so callers clear the list first; an empty cache does
     * nothing, and a state missing from it is logged and leaves the list empty.
     */
    private void loadCities() {

        if (!appPreferences.getStatesList().equals("")) {
            JSONObject object = null;
            try {
                object = new JSONObject(appPreferences.getStatesList());
                JSONArray array = object.getJSONArray(selectedState);
                for (int i = 0; i < array.length(); i++) {
                    cities.add(array.getString(i));
                }
                Log.d("HeaderActivity", "getCities: " + cities.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds a two-entry address list, shipping then billing. Shipping comes from the selected
     * pickup address; billing comes from the stored profile but borrows the pickup entry's country
     * id. Any exception, such as no address data or an index outside the list, is caught here with
     * an error toast and the progress indicator hidden. Otherwise the result arrives in
     * saveAddressClient's listener.
     */
    private void saveAddressToCart() {
        try {
            showMessage(getString(R.string.msg_loading));
            ShoppingCartCustomerAddressList addList = new ShoppingCartCustomerAddressList();
            CustomerAddressInfo shipAddress = new CustomerAddressInfo();

            shipAddress.mode = "shipping";
            shipAddress.firstname = addressData.getAddressList().get(selectedAddressIndex).getFirstname();
            shipAddress.street = addressData.getAddressList().get(selectedAddressIndex).getStreet();
            shipAddress.city = addressData.getAddressList().get(selectedAddressIndex).getCity();
            shipAddress.telephone = addressData.getAddressList().get(selectedAddressIndex).getPhone();
            shipAddress.postcode = addressData.getAddressList().get(selectedAddressIndex).getZip();
            shipAddress.countryId = addressData.getAddressList().get(selectedAddressIndex).getCountryId();
            shipAddress.region = addressData.getAddressList().get(selectedAddressIndex).getState();

            CustomerAddressInfo billAddress = new CustomerAddressInfo();
            billAddress.mode = "billing";
            billAddress.firstname = appPreferences.getFirstName();
            billAddress.street = appPreferences.getUserAddress();
            billAddress.city = appPreferences.getCityId();
            billAddress.telephone = appPreferences.getMobileNo();
            billAddress.postcode = appPreferences.getPostalId();
            billAddress.countryId = addressData.getAddressList().get(selectedAddressIndex).getCountryId();
            billAddress.region = appPreferences.getStateId();


            addList.add(shipAddress);
            addList.add(billAddress);

            // The call is asynchronous; the progress indicator shown above stays up until
            // onProgress or onError hides it.
            saveAddressClient.setCustomerAddressesAsync(appPreferences.getMagentoSessionId(), appPreferences.getCartId(), addList, "1");
        } catch (Exception e) {
            Log.e("HeaderActivity", "hitCartSaveAddress: ", e);
            showErrorToast(getString(R.string.address_settingcart_error));
            hideProgress();
        }
    }


    /**
     * Requests the pickup addresses for selectedCity when a network is available; the reply goes
     * to handleAddressResponse, and either callback hides the progress indicator.
     */
    private void fetchPickupAddresses() {
        if (AppUtils.requireNetwork(PickupActivity.this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient client = new TradingApiClient(this);
            client.pickupAddress(getLoggedInObject(), selectedCity);
            client.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder holder) {
                    Log.d("HeaderActivity", holder.toString());
                    handleAddressResponse(holder.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String message) {
                    Log.e("HeaderActivity", message);
                    showToast(PickupActivity.this, getString(R.string.error_fetching_savedbank_detail));
                    hideProgress();
                }
            });
        } else {
            showToast(PickupActivity.this, getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Requests the state list on each resume when a network is available; the reply goes to
     * handleStatesResponse, which fills states and the cached city map.
     */
    private void fetchStatesList() {
        if (AppUtils.requireNetwork(PickupActivity.this)) {
            showMessage(getString(R.string.msg_loading));
            TradingApiClient client = new TradingApiClient(this);
            client.pickupList(getLoggedInObject());
            client.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder holder) {
                    Log.d("HeaderActivity", holder.toString());
                    handleStatesResponse(holder.getText().toString());
                    hideProgress();
                }

                @Override
                public void onMessage(String message) {
                    Log.e("HeaderActivity", message);
                    showToast(PickupActivity.this, getString(R.string.error_fetching_savedbank_detail));
                    hideProgress();
                }
            });
        } else {
            showToast(PickupActivity.this, getString(R.string.error_no_internet_msg));
        }
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; the switch then handles this screen's views,
        // including rl_wallet, whose listener is set in setupCustomActionBar.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.edt_state:
                showStateDialog();
                break;

            case R.id.rl_wallet:

                showWalletDialog();
                break;

            case R.id.edt_townorcity:
                if (stateSelected) {
                    showCityDialog();
                } else {
                    showToast(PickupActivity.this, "Please select State");
                }
                break;

            case R.id.btn_proceed:
                // Proceed checks state before city, so only the first missing choice is reported.
                if (!stateSelected) {
                    showToast(PickupActivity.this, "Please select State");
                } else if (!citySelected) {
                    showToast(PickupActivity.this, "Please select City");
                } else {
                    saveAddressToCart();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup);
        bindViews();
        appPreferences = new AppPreferences(this);
        // Both lists are created before setupCustomActionBar and the dialogs use them; the
        // response handlers and loadCities fill these same instances in place.
        cities = new ArrayList<>();
        states = new ArrayList<>();
        setupCustomActionBar();
        setClickListeners();
        setupLayoutManager();
        setupAddressList();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so the state list is refreshed after
        // returning from other screens.
        fetchStatesList();
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void setupCustomActionBar() {
        listingToolbar = findViewById(R.id.listing_toolbar);
        setSupportActionBar(listingToolbar);

        listingToolbar.setContentInsetsAbsolute(0, 0);
        listingToolbar.setContentInsetsRelative(0, 0);
        // The custom view supplies the title, the wallet balance text and the clickable wallet
        // area; loadWalletBalance at the end needs walletBalanceText bound here.
        toolbarView = LayoutInflater.from(this).inflate(R.layout.payment_toolbar_layout, null);
        titleText = toolbarView.findViewById(R.id.tv_title);
        walletBalanceText = toolbarView.findViewById(R.id.tv_my_vault_total);
        walletLayout = toolbarView.findViewById(R.id.rl_wallet);
        walletLayout.setOnClickListener(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(toolbarView);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
            listingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        titleText.setText(getString(R.string.txt_pickup_addresses));
        loadWalletBalance();

    }

    /**
     * The dialog's adapter wraps the shared cities list, so it shows whatever loadCities last put
     * there.
     */
    public void showCityDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = getLayoutInflater().inflate(R.layout.statedialog_layout, null);
        dialog.setView(dialogView);
        dialog.setTitle(R.string.hint_select_city);
        ListView cityDialog = dialogView.findViewById(R.id.state_dialog);
        CityListAdapter adapter = new CityListAdapter(this, cities);
        cityDialog.setAdapter(adapter);

        cityDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                cityEdit.setText(cities.get(position));
                selectedCity = cities.get(position);
                dialog.dismiss();
                // The address request starts after the dialog closes. The list is made visible and
                // citySelected is set immediately, before the response arrives.
                fetchPickupAddresses();
                addressRecycler.setVisibility(View.VISIBLE);
                citySelected = true;
            }
        });
        dialog.show();
    }

    public void showStateDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = getLayoutInflater().inflate(R.layout.statedialog_layout, null);
        dialog.setView(dialogView);
        dialog.setTitle(R.string.hint_select_state);
        ListView stateDialog = dialogView.findViewById(R.id.state_dialog);
        StateListAdapter adapter = new StateListAdapter(this, states);
        stateDialog.setAdapter(adapter);

        stateDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A new state invalidates the chosen city. The city text, city list and address
                // list are reset and cities are reloaded. citySelected is cleared as well.
                stateEdit.setText(states.get(position));
                selectedState = states.get(position);
                addressRecycler.setVisibility(View.GONE);
                cityEdit.setText("");
                citySelected = false;
                // Clearing before loadCities matters because loadCities appends; without it the
                // previous state's cities would stay in the list.
                if (cities.size() != 0) {
                    cities.clear();
                }
                loadCities();
                dialog.dismiss();
                stateSelected = true;

            }
        });
        dialog.show();
    }

    @Override
    public void onAddressClick(View view, int position) {
        // Only records the position; nothing is sent until proceed calls saveAddressToCart.
        selectedAddressIndex = position;
    }
}

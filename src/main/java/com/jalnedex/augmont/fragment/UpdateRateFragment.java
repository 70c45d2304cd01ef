/*
 * Lets a store switch between the gold and silver sell rates loaded from the server and its own
 * store rates, and edit and submit those store rates. onCreateView binds the views, wires the
 * listeners and calls fetchRates. showRates then fills the fields, keeps the sell rates as lower
 * limits and checks the active radio button. Choosing the sell-rate radio, or pressing the button
 * while it reads as update, goes through confirmRateChange. It sends a rate flag and, for the
 * store choice, then chains submitRates. The edit button's own label holds the edit-mode state:
 * setEditMode writes it and onClick reads it to pick the action.
 */
package com.jalnedex.augmont.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.HeaderActivity;
import com.jalnedex.augmont.helper.DecimalInputFilter;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import api.TradingApiClient;
import api.response.TextHolder;

public class UpdateRateFragment extends BaseCallbackFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final String TAG = UpdateRateFragment.class.getSimpleName();
    View rootView;
    RadioButton storeRadioButton,augRadioButton;
    Button editRateButton;
    TextView goldAugmontText, silverAugmontText, goldStoreText, silverStoreText,storeActiveText,augActiveText;
    /**
     * Sell rates parsed by showRates from the same strings it displays. validateRates requires
     * each store rate to be strictly above them. They stay 0 until a successful fetch.
     */
    double minGoldRate,minSilverRate;
    CardView cardView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only the string "1" shows the store radio, the card and the edit button; null, empty or any
     * other value hides all three. Nothing happens while the fragment is not attached.
     */
    public void updateVisibility(String status) {
        if (isAdded()) {
            if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("1")) {
                storeRadioButton.setVisibility(View.VISIBLE);
                cardView.setVisibility(View.VISIBLE);
                editRateButton.setVisibility(View.VISIBLE);
            }else{
                storeRadioButton.setVisibility(View.GONE);
                cardView.setVisibility(View.GONE);
                editRateButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a button becoming checked is handled. The setChecked(false) calls below re-enter
        // this method with false and fall through, which is what keeps the two radios mutually
        // exclusive.
        if(isChecked){
            if (buttonView.getId() == R.id.rb_aug_rate) {
                storeRadioButton.setChecked(false);
                editRateButton.setVisibility(View.GONE);
                // A visible active marker means sell rates are already in force, so re-checking
                // the radio sends no request. Otherwise the user must confirm, and code "0" is
                // sent with the store radio as the one to uncheck.
                if (augActiveText.getVisibility() == View.GONE){
                    confirmRateChange(storeRadioButton, augRadioButton, "0", getString(R.string.aug_sell_rate));
                }
            }
            // Choosing the store radio sends nothing by itself. It only reveals the edit button,
            // and the flag change happens later through onClick once valid rates are entered.
            if (buttonView.getId() == R.id.rb_store_rate) {
                augRadioButton.setChecked(false);
                editRateButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The label decides the action. With the edit label the fields are unlocked; with any
        // other label (the update label set by setEditMode) the rates are validated and confirmed
        // with code "1".
        if (v.getId() == R.id.bt_edit_rate){
            if (editRateButton.getText().toString().equalsIgnoreCase(getString(R.string.edit_rate))){
                setEditMode(true);
            } else {
                if (validateRates()){
                    confirmRateChange(augRadioButton, storeRadioButton, "1", getString(R.string.aug_store_rate));
                }
            }
        }
    }

    /**
     * A response counts as a success only when status equals "success" ignoring case and
     * status_code is 200. Both sell_rates and store_rates are read from under data. A null or
     * empty response is ignored silently.
     */
    private void showRates(String pRespons){
        if( pRespons != null && !pRespons.isEmpty()){
            try {
                JSONObject responseObject = new JSONObject(pRespons);
                if (responseObject.optString("status").equalsIgnoreCase("success") && responseObject.optInt("status_code") == 200){
                    JSONObject dataObject = responseObject.optJSONObject("data");
                    JSONObject sellRateObject = dataObject.optJSONObject("sell_rates");
                    JSONObject storeRateObject = dataObject.optJSONObject("store_rates");
                    goldAugmontText.setText(sellRateObject.optString("gold_rate_units"));
                    silverAugmontText.setText(sellRateObject.optString("silver_rate_units"));
                    // Unlike the text fields, these limits are numeric, so a blank or unparsable
                    // rate string gives a limit of 0 rather than an error.
                    minGoldRate = AppUtils.parseDoubleOrZero(sellRateObject.optString("gold_rate_units"));
                    minSilverRate = AppUtils.parseDoubleOrZero(sellRateObject.optString("silver_rate_units"));
                    goldStoreText.setText(storeRateObject.optString("gold_rate_units"));
                    silverStoreText.setText(storeRateObject.optString("silver_rate_units"));
                    // Any active_rate other than "sell_rates", including a missing key, is treated
                    // as store rates being active.
                    if(dataObject.optString("active_rate").equals("sell_rates")){
                        // The listener is removed while checking in code so onCheckedChanged does
                        // not fire and open the confirm dialog for a state that came from the
                        // server. It is reattached right after.
                        augRadioButton.setOnCheckedChangeListener(null);
                        augRadioButton.setChecked(true);
                        augRadioButton.setOnCheckedChangeListener(this);
                        augActiveText.setVisibility(View.VISIBLE);
                        editRateButton.setVisibility(View.GONE);
                    } else {
                        storeRadioButton.setOnCheckedChangeListener(null);
                        storeRadioButton.setChecked(true);
                        storeRadioButton.setOnCheckedChangeListener(this);
                        storeActiveText.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(getActivity(),getString(R.string.something_went_wrong_text));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showToast(getActivity(),getString(R.string.something_went_wrong_text));
            }
        }
    }

    /**
     * On success the fields are locked again and the store marker replaces the sell marker. On
     * failure edit mode stays on, so the user can correct the rates and press update again.
     */
    private void handleUpdateResponse(String pRespons){
        if( pRespons != null && !pRespons.isEmpty()){
            try {
                JSONObject responseObject = new JSONObject(pRespons);
                if (responseObject.optString("status").equalsIgnoreCase("success") && responseObject.optInt("status_code") == 200){
                    showToast(getActivity(),responseObject.optString("message"));
                    setEditMode(false);
                    storeActiveText.setVisibility(View.VISIBLE);
                    augActiveText.setVisibility(View.GONE);
                } else {
                    showToast(getActivity(),responseObject.optString("message"));
                    setEditMode(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showToast(getActivity(),getString(R.string.something_went_wrong_text));
            }
        }
    }

    /**
     * Both branches enable or disable the two store fields and swap the button label. onClick
     * compares that label with the edit_rate string, so the edit_rate and update strings must
     * differ.
     */
    private void setEditMode(boolean value){
        if (value){
            goldStoreText.setEnabled(value);
            silverStoreText.setEnabled(value);
            editRateButton.setText(getString(R.string.update));
        } else {
            goldStoreText.setEnabled(value);
            silverStoreText.setEnabled(value);
            editRateButton.setText(getString(R.string.edit_rate));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // bindViews must run first: setupListeners and fetchRates both use the fields it assigns.
        rootView = inflater.inflate(R.layout.fragment_update_rate, container, false);
        bindViews();
        setupListeners();
        fetchRates();
        return rootView;
    }

    /**
     * Builds the body for updateStoreRate from the saved header values and the two store fields.
     * The rates go as the typed text, for example "6123.50", not as numbers. It returns null if a
     * put fails, and submitRates passes that on unchanged.
     */
    private JSONObject buildRateJson() {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("HTTP_X_ARMSTYB78HF_USERNAME" , new AppPreferences(getActivity()).getHeaderUsername());
            requestObject.put("HTTP_X_ARMSTYB78HF_PASSWORD" , new AppPreferences(getActivity()).getHeaderPassword());
            requestObject.put("HTTP_X_ARMSTYB78HF_TOKEN" , new AppPreferences(getActivity()).getAccessToken());

            requestObject.put("HTTP_X_ARMSTYB78HF_ACCOUNT_ID" , new AppPreferences(getActivity()).getAccountId());
            requestObject.put("HTTP_X_ARMSTYB78HF_USER_ID" , new AppPreferences(getActivity()).getUserId());
            requestObject.put("HTTP_X_ARMSTYB78HF_CALLER_APP" , "Orvane");
            requestObject.put("mobile-platform" , "android");

            requestObject.put("gold_rate", goldStoreText.getText().toString());
            requestObject.put("silver_rate", silverStoreText.getText().toString());
            requestObject.put("mobile-platform" , "android");

            // Credentials are left out of the log
            Log.d(TAG , "gold_rate=" + requestObject.optString("gold_rate") + ", silver_rate=" + requestObject.optString("silver_rate"));
            return requestObject;
        } catch (JSONException e) {
            Log.e(TAG, "createOtpObject: ", e);
        }
        return null;
    }

    //region API
    private void fetchRates(){
        // Loads both rate sets and hands the body to showRates. If the network check fails, only a
        // toast is shown and no request is made.
        if (AppUtils.requireNetwork(getActivity())) {
            showMessage(getString(R.string.msg_loading));

            TradingApiClient mApiClient = new TradingApiClient(getActivity());
            mApiClient.getStoreRate(((HeaderActivity) getActivity()).getLoggedInObject());
            mApiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder holder) {
                    hideProgress();
                    Log.d(TAG , holder.getText().toString());
                    // The progress indicator is hidden first, then the attach check stops a
                    // detached fragment from touching views or resources.
                    if (!isAdded()) return;
                    showRates(holder.getText().toString());
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG , message);
                    hideProgress();
                    if (!isAdded()) return;
                    showToast(getActivity(),getString(R.string.something_went_wrong_text));
                }
            });
        }else{
            showToast(getActivity(),getString(R.string.error_no_internet_msg));
        }
    }

    /**
     * Called only after the flag update for the store choice succeeds, so submitting store rates
     * is a second request following updateRateFlag. Its result goes to handleUpdateResponse.
     */
    private void submitRates(){
        if (AppUtils.requireNetwork(getActivity())) {
            showMessage(getString(R.string.msg_loading));

            TradingApiClient mApiClient = new TradingApiClient(getActivity());
            mApiClient.updateStoreRate(buildRateJson());
            mApiClient.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder holder) {
                    hideProgress();
                    Log.d(TAG , holder.getText().toString());
                    handleUpdateResponse(holder.getText().toString());
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG , message);
                    hideProgress();
                    showToast(getActivity(),getString(R.string.something_went_wrong_text));
                }
            });
        }else{
            showToast(getActivity(),getString(R.string.error_no_internet_msg));
        }
    }
    //endregion

    private void bindViews(){
        // Every widget is looked up in rootView, so this only works after onCreateView has
        // inflated it.
        goldAugmontText = rootView.findViewById(R.id.et_gold_augmont_amount);
        silverAugmontText = rootView.findViewById(R.id.et_silver_augmont_amount);
        goldStoreText = rootView.findViewById(R.id.et_gold_store_amount);
        silverStoreText = rootView.findViewById(R.id.et_silver_store_amount);
        editRateButton = rootView.findViewById(R.id.bt_edit_rate);
        TextView TVStoreRate = rootView.findViewById(R.id.tv_store_rate);
        augActiveText = rootView.findViewById(R.id.txt_aug_active);
        storeActiveText = rootView.findViewById(R.id.txt_store_active);
        augRadioButton = rootView.findViewById(R.id.rb_aug_rate);
        storeRadioButton = rootView.findViewById(R.id.rb_store_rate);
        cardView = rootView.findViewById(R.id.card_view_2);
    }

    /**
     * The checks run in order and stop at the first failure, focusing the offending field. Zero is
     * tested before the limit so it gets its own message even when the limit is still 0. Example:
     * with minGoldRate 6000, a gold rate of "6000" fails because the test uses <=, while "6000.01"
     * passes.
     */
    private  boolean validateRates() {
        if(goldStoreText.getText().toString().trim().isEmpty()){
            goldStoreText.requestFocus();
            goldStoreText.setError("Empty!");
            return false;
        }
        if(silverStoreText.getText().toString().trim().isEmpty()){
            silverStoreText.requestFocus();
            silverStoreText.setError("Empty!");
            return false;
        }
        if (Double.valueOf(goldStoreText.getText().toString()) == 0){
            goldStoreText.requestFocus();
            showToast(getActivity() ,"Gold Rate shouldn't be Zero");
            return false;
        }
        if (Double.valueOf(silverStoreText.getText().toString()) == 0){
            silverStoreText.requestFocus();
            showToast(getActivity() ,"Silver Rate shouldn't be Zero");
            return false;
        }
        if (Double.valueOf(goldStoreText.getText().toString()) <= minGoldRate){
            goldStoreText.requestFocus();
            showToast(getActivity(),"Gold Rate cannot be less than "+ minGoldRate);
            return false;
        }
        if (Double.valueOf(silverStoreText.getText().toString()) <= minSilverRate){
            silverStoreText.requestFocus();
            showToast(getActivity(),"Silver Rate cannot be less than "+ minSilverRate);
            return false;
        }

        return true;
    }

    private void setupListeners(){
        editRateButton.setOnClickListener(this);
        augRadioButton.setOnCheckedChangeListener(this);
        storeRadioButton.setOnCheckedChangeListener(this);
        // setFilters replaces any filters from the layout, and both store fields get the same
        // DecimalInputFilter settings.
        silverStoreText.setFilters(new InputFilter[]{new DecimalInputFilter(7, 2)});
        goldStoreText.setFilters(new InputFilter[]{new DecimalInputFilter(7, 2)});
    }

    /**
     * pRadioButton is the radio to uncheck once the server accepts the change, and
     * pRadioButtonSelected is the one the user chose. pRateCode is sent with the logged-in object;
     * callers pass "0" for sell rates and "1" for store rates.
     */
    private void confirmRateChange (RadioButton pRadioButton, RadioButton pRadioButtonSelected, String pRateCode, String pTitle){
        showConfirmDialog(pTitle, getString(R.string.yes), getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request starts only on the dialog's positive button. The negative listener
                // does nothing, so the radios keep whatever state the user left them in.
                if (AppUtils.requireNetwork(getActivity())) {
                    showMessage(getString(R.string.msg_loading));

                    TradingApiClient mApiClient = new TradingApiClient(getActivity());
                    mApiClient.updateRateFlag(((HeaderActivity) getActivity()).getLoggedInObject(),pRateCode);
                    mApiClient.setListener(new TradingApiClient.ResultListener() {
                        @Override
                        public void onResult(TextHolder holder) {
                            hideProgress();
                            Log.d(TAG , holder.getText().toString());
                            try {
                                JSONObject responseObject = new JSONObject(holder.getText().toString());
                                if (responseObject.optString("status").equalsIgnoreCase("success") && responseObject.optInt("status_code") == 200) {
                                    showToast(getActivity(),responseObject.optString("message"));
                                    // Unchecking the other radio re-enters onCheckedChanged with
                                    // false, which it ignores.
                                    pRadioButton.setChecked(false);
                                    // The store choice goes on to post the entered rates. The
                                    // active markers are then updated by handleUpdateResponse, not
                                    // here.
                                    if (pRadioButtonSelected.getId() == R.id.rb_store_rate) {
                                        submitRates();
                                    }
                                    // The sell choice marks sell rates active and resets both
                                    // store fields to "0". That value fails validateRates, so new
                                    // store rates must be typed before the next update.
                                    if (pRadioButtonSelected.getId() == R.id.rb_aug_rate){
                                        storeActiveText.setVisibility(View.GONE);
                                        augActiveText.setVisibility(View.VISIBLE);
                                        goldStoreText.setText("0");
                                        silverStoreText.setText("0");
                                    }
                                } else {
                                    // A rejected flag change only shows a toast, so the radio the
                                    // user just checked stays checked.
                                    showToast(getActivity(),getString(R.string.something_went_wrong_text));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast(getActivity(),getString(R.string.something_went_wrong_text));
                            }
                        }

                        @Override
                        public void onMessage(String message) {
                            Log.e(TAG , message);
                            hideProgress();
                            showToast(getActivity(),getString(R.string.something_went_wrong_text));
                        }
                    });
                }else{
                    showToast(getActivity(),getString(R.string.error_no_internet_msg));
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        },false);
    }
}

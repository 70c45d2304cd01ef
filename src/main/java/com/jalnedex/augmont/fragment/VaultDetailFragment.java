/*
 * Shows the user's gold and silver holdings, their value at the current sell rates, the wallet
 * balance, and shortcuts to the passbook, plans, delivery and selling screens. When the view is
 * first built, the wallet JSON cached in AppPreferences is drawn. Every creation then requests the
 * balance, and a successful reply is rounded, saved back to preferences and drawn again by
 * showVaultData. A labelled switch sends an interest enable or disable status through InterestApi,
 * and showSuccess and showFailure handle what comes back.
 */
package com.jalnedex.augmont.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.BaseActivity;
import com.jalnedex.augmont.activity.ListingActivity;
import com.jalnedex.augmont.activity.MainActivity;
import com.jalnedex.augmont.activity.MyPlanListActivity;
import com.jalnedex.augmont.activity.PassbookListActivity;
import com.jalnedex.augmont.activity.SellActivity;
import com.jalnedex.augmont.helper.InterestApi;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.github.angads25.toggle.LabeledSwitch;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import api.TradingApiClient;
import api.response.TextHolder;
import app.network.RateConstants;
import app.view.contract.ResultView;

/**
 * Passes itself to InterestApi as a ResultView; showSuccess and showFailure below handle those
 * results.
 */
public class VaultDetailFragment extends BaseCallbackFragment implements View.OnClickListener, ResultView {

    public static final String TAG = VaultDetailFragment.class.getSimpleName();

    private View rootView;
    private TextView goldQuantityText, goldTotalText,
            silverQuantityText, silverTotalText,
            totalText, walletTotalText;

    private CardView passbookCard, myPlansCard, requestDeliveryCard, sellCard;
    private LinearLayout addMoreLayout;

    private Gson gson;
    /**
     * Last wallet parsed from the cached JSON, replaced each time showVaultData parses it.
     */
    private Wallet wallet;

    LabeledSwitch interestSwitch;
    InterestApi interestHelper;

    /**
     * Shows a loader and sends the status only when a network is available. Otherwise a
     * no-internet toast appears and the switch keeps its new position.
     */
    private void setInterest(String status) {
        if (AppUtils.requireNetwork(getActivity())) {
            showMessage(getString(R.string.msg_loading));
            interestHelper.sendStatus(status);
        } else {
            showToast(getActivity(), getString(R.string.error_no_internet_msg));
        }
    }

    private final TradingApiClient.ResultListener resultListener = new TradingApiClient.ResultListener() {
        @Override
        public void onResult(TextHolder response) {
            // Balance replies pass through AppUtils.roundJsonAmounts before parsing. The loader
            // shown by onCreateView is hidden on both success and error.
            setResponse(AppUtils.roundJsonAmounts(response.getText().toString()));
            hideProgress();
        }

        @Override
        public void onMessage(String message) {
            showToast(getActivity(), message);
            Log.e(TAG, message);
            hideProgress();
        }
    };

    private void setResponse(String response) {
        // The result can arrive after the fragment has detached. The isAdded() and getActivity() checks skip UI
        // work in that case, and an empty response is ignored without a toast.
        if (isAdded() && getActivity() != null) {
            if (response != null && !response.isEmpty()) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only a successful reply is cached, so a failed request leaves the previously
                    // cached wallet in place.
                    if (obj.has("success") && obj.getString("success").equals("true")) {
                        AppPreferences setting = new AppPreferences(getActivity());
                        setting.setWalletData(response);
                        showVaultData();
                    } else {
                        showToast(getActivity(), obj.getString("message"));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "setResponse: ", e);
                    showToast(getActivity(), getString(R.string.something_went_wrong_text));
                }
            }
        }
    }

    private void onAddMoreClicked() {
        // From the main screen this switches to the home tab; any other host activity is finished.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showHomeTab();
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private void openMyPlans() {
        Intent intent = new Intent(getActivity(), MyPlanListActivity.class);
        startActivity(intent);
    }

    private void openPassbook() {
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", 0);
        Intent intent = new Intent(getActivity(), PassbookListActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openRequestDelivery() {
        Intent intent = new Intent(getActivity(), ListingActivity.class);
        startActivity(intent);
    }

    private void openSell() {
        Intent intent = new Intent(getActivity(), SellActivity.class);
        startActivity(intent);
    }

    private void fetchVaultData() {
        if (AppUtils.requireNetwork(getActivity())) {
            TradingApiClient api = new TradingApiClient(getActivity());
            // Requires the host to be a BaseActivity (MainActivity or a HeaderActivity); any other
            // activity fails with ClassCastException.
            JSONObject args = ((BaseActivity) getActivity()).getLoggedInObject();
            api.balance(args);
            api.setListener(resultListener);
        } else {
            hideProgress();
            showToast(getActivity(), getString(R.string.error_no_internet_msg));
        }
    }

    private void findViews() {
        // InterestApi gets this fragment as its ResultView and must exist before the switch
        // listener can call setInterest.
        interestHelper = new InterestApi(getActivity(), this);
        goldQuantityText = rootView.findViewById(R.id.tv_gold_quantity);
        goldTotalText = rootView.findViewById(R.id.tv_gold_total);
        silverQuantityText = rootView.findViewById(R.id.tv_silver_quantity);
        silverTotalText = rootView.findViewById(R.id.tv_silver_total);
        totalText = rootView.findViewById(R.id.tv_total);
        walletTotalText = rootView.findViewById(R.id.tv_augmont_wallet_total);

        passbookCard = rootView.findViewById(R.id.card_passbook);
        myPlansCard = rootView.findViewById(R.id.card_my_plans);
        requestDeliveryCard = rootView.findViewById(R.id.card_request_delivery);
        sellCard = rootView.findViewById(R.id.card_sell);

        addMoreLayout = rootView.findViewById(R.id.ll_add_more);
        gson = new Gson();

        interestSwitch = rootView.findViewById(R.id.switch_interest);
        // The switch is turned on before its listener is registered, so this starting state sends
        // no status. It always starts on, whatever the server holds.
        interestSwitch.setOn(true);
        interestSwitch.setOnToggledListener(new com.github.angads25.toggle.interfaces.OnToggledListener() {
            @Override
            public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {
                // Each toggle sends enable or disable at once.
                String status = isOn ? "enable" : "disable";
                setInterest(status);
                Log.d(TAG, "onSwitched: " + isOn);
            }
        });

    }

    private void setClickListeners() {
        passbookCard.setOnClickListener(this);
        myPlansCard.setOnClickListener(this);
        requestDeliveryCard.setOnClickListener(this);
        sellCard.setOnClickListener(this);
        addMoreLayout.setOnClickListener(this);
    }

    /**
     * Reads the cached wallet JSON rather than the reply itself, so the first cached draw and the
     * refreshed one take the same path. An empty cache draws nothing.
     */
    private void showVaultData() {
        Double calculatedGoldValue = 0.0;
        Double calculatedSilverValue = 0.0;
        AppPreferences pref = new AppPreferences(getActivity());
        String walletData = pref.getWalletData();
        if (!walletData.isEmpty()) {
            try {
                Log.e(TAG, "setVaultData: " + walletData);

                wallet = gson.fromJson(walletData, Wallet.class);

                // Value of holdings = units * sell rate / multiplier
                goldQuantityText.setText(AppUtils.formatDecimal((float) wallet.getGUnits().doubleValue(), 4));
                // For example, 2 units at a sell rate of 6000 with a multiplier of 1 give 12000.
                // The result is narrowed to float for formatting.
                calculatedGoldValue = (wallet.getGUnits() * pref.getGoldSellRate()) / RateConstants.goldMultiplier;
                goldTotalText.setText(AppUtils.formatCurrency((float) calculatedGoldValue.doubleValue(), false));

                silverQuantityText.setText(AppUtils.formatDecimal((float) wallet.getSUnits().doubleValue(), 4));
                // Silver uses the same formula with its own rate and multiplier.
                calculatedSilverValue = (wallet.getSUnits() * pref.getSilverSellRate()) / RateConstants.silverMultiplier;
                silverTotalText.setText(AppUtils.formatCurrency((float) calculatedSilverValue.doubleValue(), false));

                walletTotalText.setText(AppUtils.formatCurrency((float) wallet.getAmount().doubleValue(), false));

                // The total is the metal value only; the wallet amount shown above is not added
                // in.
                Double totalAmount = calculatedGoldValue + calculatedSilverValue;

                totalText.setText(AppUtils.formatCurrency((float) totalAmount.doubleValue(), false));
            } catch (Exception ex) {
                // Any failure in parsing or drawing is sent to Crashlytics with the inputs used. A
                // calculated value still logged as 0.0 shows that the failure came before that
                // step.
                FirebaseCrashlytics crashInstance = FirebaseCrashlytics.getInstance();
                crashInstance.log("MobileNo--> " + pref.getPhoneNumber());
                crashInstance.log("IsNetConnected--> " + AppUtils.requireNetwork(getActivity()));
                crashInstance.log("EmailId--> " + pref.getEmail());
                crashInstance.log("walletData--> " + walletData);
                crashInstance.log("GoldSellRate--> " + pref.getGoldSellRate());
                crashInstance.log("GoldMultiplier--> " + RateConstants.goldMultiplier);
                crashInstance.log("calculatedGoldValue--> (wallet.getGUnits() * pref.getGoldSellRate() / goldMultiplier) " + calculatedGoldValue);

                crashInstance.log("SilverRate--> " + pref.getSilverSellRate());
                crashInstance.log("SilverMultiplier-->  " + RateConstants.silverMultiplier);
                crashInstance.log("calculatedSilverValue--> (wallet.getSUnits() * pref.getSilverSellRate() / silverMultiplier) " + calculatedSilverValue);
                crashInstance.recordException(ex);
            }
        }
    }

    @Override
    public void showFailure(String msg) {
        hideProgress();
        showToast(getActivity(), msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_more:
                onAddMoreClicked();
                break;
            case R.id.card_passbook:
                openPassbook();
                break;
            case R.id.card_my_plans:
                openMyPlans();
                break;
            case R.id.card_request_delivery:
                openRequestDelivery();
                break;
            case R.id.card_sell:
                openSell();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Views and listeners are set up once for the cached rootView. The loader and balance
        // request run on every creation, so returning to the screen refreshes it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_vault_detail, container, false);
            findViews();
            setClickListeners();
            showVaultData();

        }
        showMessage("Loading....");
        fetchVaultData();
        return rootView;
    }

    @Override
    public void showSuccess(String msg) {
        // Interest replies use a status of success, unlike the balance reply's success flag. Only
        // that case shows the message, other statuses just hide the loader, and bad JSON is only
        // logged.
        Log.d(TAG, msg);
        hideProgress();
        if (msg != null && !msg.isEmpty()) {
            try {
                JSONObject obj = new JSONObject(msg);
                if (obj.has("status") && obj.getString("status").equals("success")) {
                    showToast(getActivity(), obj.getString("message"));
                }
            } catch (JSONException e) {
                Log.e(TAG, "setResponse: ", e);
            }
        }
    }
}

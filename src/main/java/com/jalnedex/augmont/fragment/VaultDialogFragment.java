/*
 * Shows a small dialog with the user's gold and silver grams and wallet balance. On first view
 * creation it draws the wallet cached in AppPreferences, then requests a fresh balance. A
 * successful reply is saved to preferences and drawn again. The isDestroyed flag stops a late
 * network error from writing zeros into a view that has been destroyed.
 */
package com.jalnedex.augmont.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.BaseActivity;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import api.TradingApiClient;
import api.response.TextHolder;

public class VaultDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = VaultDialogFragment.class.getSimpleName();

    private ImageView closeButton;
    private View rootView;
    private TextView goldQuantityText, silverQuantityText, walletTotalText;

    private Gson gson;
    private Wallet wallet;

    /**
     * Set in onDestroyView and cleared in onAttach; it guards the zero fallback.
     */
    private boolean isDestroyed = false;

    /**
     * Only a reply whose success is true is cached and drawn; other replies show the server
     * message. Replies that arrive after the dialog detaches are dropped.
     */
    private void setResponse(String response) {
        if (isAdded() && getActivity() != null) {
            if (response != null && !response.isEmpty()) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.has("success") && obj.getString("success").equals("true")) {
                        AppPreferences setting = new AppPreferences(getActivity());
                        setting.setWalletData(response);
                        showWalletValues();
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

    private void showDefaultValues() {
        if (!isDestroyed) {
            // Zero amounts are written as 0.0000 plus the grams suffix, matching the four decimals
            // used for real values.
            goldQuantityText.setText("0.0000".concat(getString(R.string.txt_gms)));
            silverQuantityText.setText("0.0000".concat(getString(R.string.txt_gms)));
            walletTotalText.setText(AppUtils.formatCurrency(0, false));
        }
    }

    private void fetchWallet() {
        if (AppUtils.requireNetwork(getActivity())) {
            TradingApiClient api = new TradingApiClient(getActivity());
            // The host activity must be a BaseActivity, or the cast fails.
            JSONObject args = ((BaseActivity) getActivity()).getLoggedInObject();
            api.balance(args);
            api.setListener(new TradingApiClient.ResultListener() {
                @Override
                public void onResult(TextHolder response) {
                    Log.d(TAG, response.getText().toString());
                    setResponse(AppUtils.roundJsonAmounts(response.getText().toString()));
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, message);
                    // On a network error, zeros are shown only when no cached values were drawn,
                    // and only while the view still exists.
                    if (!isDestroyed && wallet == null)
                        showDefaultValues();

                }
            });
        } else {
            showToast(getActivity(), getString(R.string.error_no_internet_msg));
        }
    }

    private void findViews() {
        closeButton = rootView.findViewById(R.id.iv_close);
        goldQuantityText = rootView.findViewById(R.id.tv_gold_quantity);
        silverQuantityText = rootView.findViewById(R.id.tv_silver_quantity);
        walletTotalText = rootView.findViewById(R.id.tv_augmont_wallet_total);
        gson = new Gson();
    }

    private void setClickListeners() {
        closeButton.setOnClickListener(this);
    }

    /**
     * Draws nothing when the cache is empty. Each unit count is formatted to four decimals with
     * the grams suffix appended.
     */
    private void showWalletValues() {
        AppPreferences pref = new AppPreferences(getActivity());
        String walletData = pref.getWalletData();
        if (!walletData.isEmpty()) {
            wallet = gson.fromJson(walletData, Wallet.class);

            goldQuantityText.setText(AppUtils.formatDecimal((float) wallet.getGUnits().doubleValue(), 4)
                    .concat(getString(R.string.txt_gms)));

            silverQuantityText.setText(AppUtils.formatDecimal((float) wallet.getSUnits().doubleValue(), 4)
                    .concat(getString(R.string.txt_gms)));

            walletTotalText.setText(AppUtils.formatCurrency((float) wallet.getAmount().doubleValue(), false));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the view as gone so a network error arriving later skips showDefaultValues.
        isDestroyed = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Window setup and the balance request run only while rootView is null. requestFeature
        // only takes effect before the window's content is set, and a missing dialog or window is
        // caught and logged.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_vault, container, false);

            try {
                WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
                wmlp.gravity = Gravity.TOP | Gravity.CENTER;
                // Places the dialog at the top center, 140 pixels down.
                wmlp.y = 140;
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                getDialog().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.my_vault_bg));
            } catch (NullPointerException e) {
                Log.e(TAG, "onCreateView: ", e);
            }

            findViews();
            setClickListeners();
            showWalletValues();
            fetchWallet();
        }
        return rootView;
    }

    /**
     * Own toast helper, since this class extends DialogFragment directly rather than the base
     * fragment used by the other screens.
     */
    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reset so a fragment attached again after onDestroyView can show the zero fallback.
        isDestroyed = false;
    }
}

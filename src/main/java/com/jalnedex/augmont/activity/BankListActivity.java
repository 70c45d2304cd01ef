/*
 * Base activity for screens that need a list of bank names, taken from a JSON string cached in
 * preferences or fetched from the server. loadBankList is the entry point: a non-empty cache is
 * parsed and handed straight to the subclass's showBankList, otherwise fetchBankList makes a
 * network call. A successful response is stored as raw JSON in preferences and then read back
 * through getCachedBankList. A failed or unparsable response opens a retry dialog: "Yes" fetches
 * again and cancelling closes the activity. prefs is created in onCreate, so every other method
 * must run after it.
 */
package com.jalnedex.augmont.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.utils.AppPreferences;
import com.jalnedex.augmont.utils.AppUtils;
import com.google.gson.Gson;

import api.TradingApiClient;
import app.bank.BankListResponseEntity;
import api.response.TextHolder;

import java.util.Collections;
import java.util.List;

public abstract class BankListActivity extends HeaderActivity {

    public static String TAG = BankListActivity.class.getName();
    private AppPreferences prefs;
    /**
     * Kept as a field so onDestroy can dismiss a dialog that is still showing when the activity is
     * destroyed.
     */
    private AlertDialog retryDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new AppPreferences(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
        if (retryDialog != null && retryDialog.isShowing()) {
            retryDialog.dismiss();
        }
    }

    /**
     * Fetches the bank list from the server and caches it. A response with
     * an empty list is neither cached nor shown.
     */
    public void fetchBankList() {
        showMessage("Loading....");
        Log.d("TAG", "making api call to bankList");
        TradingApiClient api = new TradingApiClient(this);
        api.genericCall(getLoggedInObject(), "https://www.metals.example/apiv3/banklist", 1);
        api.setListener(new TradingApiClient.ResultListener() {
            @Override
            public void onResult(TextHolder text) {
                // Progress is hidden before the isFinishing check, so the indicator clears even
                // when the activity is closing; onMessage checks isFinishing first.
                hideProgress();
                if (isFinishing()) {
                    return;
                }

                try {
                    Log.d(TAG, "fetchBankListFromServer onSuccess: " + text.getText().toString());
                    // Malformed JSON, or a null bank list at the next line, throws into the catch
                    // and shows the retry dialog. A parsed but empty list only hides progress:
                    // nothing is cached, shown or retried.
                    BankListResponseEntity bankListResponseEntity = new Gson().fromJson(text.getText().toString(), BankListResponseEntity.class);
                    if (!bankListResponseEntity.getBankList().isEmpty()) {
                        // The raw body is cached and then re-read through getCachedBankList, so
                        // the list shown now is exactly what later loadBankList calls will return.
                        prefs.setBankList(text.getText().toString());
                        showBankList(getCachedBankList());
                    }

                } catch (Exception e) {
                    showRetryDialog();
                    Log.e(TAG, "fetchBankListFromServer Exception: ", e);
                }
            }

            @Override
            public void onMessage(String text) {
                if (isFinishing()) {
                    return;
                }
                hideProgress();
                showRetryDialog();
                Log.e("fetchBankListFromServer", text);
            }
        });
    }

    public final void loadBankList() {
        // TextUtils.isEmpty treats both null and "" as no cache.
        if (TextUtils.isEmpty(prefs.getBankList())) {
            if (AppUtils.requireNetwork(this)) {
                fetchBankList();
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        } else {
            // With a cache present no request is made, and this class only writes the cache, so
            // the stored list is reused as is.
            showBankList(getCachedBankList());
        }
    }

    /**
     * Returns an empty list when nothing is cached, otherwise parses the stored JSON on every
     * call.
     */
    public List<String> getCachedBankList() {
        Gson gson = new Gson();
        String data = prefs.getBankList();
        if (!TextUtils.isEmpty(data)) {
            BankListResponseEntity responseEntity = gson.fromJson(data, BankListResponseEntity.class);
            return responseEntity.getBankList();
        } else {
            return Collections.emptyList();
        }
    }

    public void showRetryDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.retry_api_title));
        builder.setMessage(getResources().getString(R.string.retry_getting_bank_list));
        // Cancelling with back or an outside tap goes to onCancel and finishes the activity;
        // pressing "Yes" does not count as cancelling.
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fetchBankList();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        // Each call replaces the reference, so onDestroy can only dismiss the most recent dialog.
        retryDialog = builder.create();
        retryDialog.show();
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void showBankList(List<String> bankList);
}

/*
 * The application object sets up process-wide state when the app starts. It keeps a static
 * reference to itself, loads two typefaces from assets for the static getters, and starts the bank
 * list and app config requests. It then initializes Logger, applies the persisted language and
 * creates the preferences object. The request listeners save results through the sessionManager
 * field, which onCreate assigns after starting both requests.
 */
package com.jalnedex.augmont.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.jalnedex.augmont.model.appconfig.AppConfigModel;
import com.jalnedex.augmont.utils.AppPreferences;
import com.google.gson.Gson;

import app.bank.BankListResponseEntity;
import api.TradingApiClient;
import api.response.TextHolder;
import shared.log.core.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Augmont Application class. Initiates basic classes
 * while app starts
 *
 */
public class AugmontApplication extends Application {

    /**
     * Assigned at the start of onCreate, giving static access to the application.
     */
    public static AugmontApplication instance;

    /**
     * Null until onCreate loads them from assets.
     */
    static Typeface heavyTypeface;
    static Typeface bookTypeface;

    private String storedValue;
    private AppPreferences sessionManager;

    public static Typeface getHeavyTypeface() {
        return heavyTypeface;
    }

    public static Typeface getBookTypeface() {
        return bookTypeface;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must run here, before onCreate, so that classes in secondary dex files
        // can be loaded.
        super.attachBaseContext(base);

        //Enabling multi-dex
        MultiDex.install(this);
    }

    /**
     * Same values as BaseActivity's request object, but with no platform entry. Returns null on
     * JSONException, and callers pass that result straight to genericCall.
     */
    public JSONObject getLoggedInJson() {
        try {
            final JSONObject loggedInParams = new JSONObject();
            loggedInParams.put("", new AppPreferences(this).getHeaderUsername());
            loggedInParams.put("", new AppPreferences(this).getHeaderPassword());
            loggedInParams.put("", new AppPreferences(this).getAccessToken());
            loggedInParams.put("", new AppPreferences(this).getAccountId());
            loggedInParams.put("", new AppPreferences(this).getUserId());
            loggedInParams.put("", "Goldvault");
            return loggedInParams;
        } catch (JSONException e) {
            Log.e("app", "getLoggedInObject: ", e);
            return null;
        }

    }

    /**
     * Requests the bank list and keeps the raw JSON only when it parses and the list is not empty.
     * This means an empty or malformed response leaves the previously stored list in place.
     */
    public void saveBankList() {
        Log.d("app", "saving the Bank list");
        TradingApiClient apiClient = new TradingApiClient(this);
        apiClient.genericCall(getLoggedInJson(), "https://www.trading.example/apiv3/banklist", 1);
        apiClient.setListener(new TradingApiClient.ResultListener() {
            @Override
            public void onResult(TextHolder result) {
                // An empty response skips parsing entirely.
                if (!TextUtils.isEmpty(result.getText().toString())) {
                    try {
                        Gson gson = new Gson();
                        BankListResponseEntity bankListResponse = gson.fromJson(result.getText().toString(), BankListResponseEntity.class);
                        // Any exception here, such as a parse failure or a missing list, is caught
                        // and logged below without storing anything.
                        if (!bankListResponse.getBankList().isEmpty()) {
                            sessionManager.setBankList(result.getText().toString());
                        }
                    } catch (Exception e) {
                        Log.e("app", "Exception: ", e);
                    }
                }
            }

            @Override
            public void onMessage(String message) {
                Log.e("app", message);
            }
        });
    }

    /** Fetches the app's settings (minimum amounts, sell lock, notes, payment options) and keeps them for the screens. */
    public void saveAppConfig() {
        Log.d("app", "saving the app config");
        TradingApiClient apiClient = new TradingApiClient(this);
        apiClient.genericCall(getLoggedInJson(), "https://www.trading.example/apiv3/appconfig", 1);
        apiClient.setListener(new TradingApiClient.ResultListener() {
            @Override
            public void onResult(TextHolder result) {
                // The whole response is parsed into AppConfigModel. If parsing throws,
                // setAppConfig is never called, so the stored config is unchanged.
                try {
                    sessionManager.setAppConfig(new Gson().fromJson(result.getText().toString(), AppConfigModel.class));
                } catch (Exception e) {
                    Log.e("app", "Exception: ", e);
                }
            }

            @Override
            public void onMessage(String message) {
                Log.e("app", message);
            }
        });
    }

    /**
     * onCreate. This will be called when application life cycle is created
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the static reference is ready before anything else in startup runs.
        instance = this;
        heavyTypeface = Typeface.createFromAsset(getAssets(), "fonts/futura_heavy.otf");
        bookTypeface = Typeface.createFromAsset(getAssets(), "fonts/futura_book.ttf");
        saveBankList();
        saveAppConfig();

        Logger.init(this, "", false);

        // LocaleHelper reads the saved language, writes it back and applies it to the default
        // Locale and to the resources.
        LocaleHelper.loadLocale(this, "");
        sessionManager = new AppPreferences(this);

    }

    public String getStoredValue() {
        // Returns the FCM token held in AppPreferences, which requires onCreate to have assigned
        // sessionManager first.
        return sessionManager.getFcmToken();
    }

    public void setStoredValue(String string) {
        this.storedValue = string;
    }
}

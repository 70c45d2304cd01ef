/*
 * Turns an event name and a Bundle of keyed values into one text line, then writes that line to
 * Logcat and to the Crashlytics log. Callers reach the single shared instance through getInstance.
 * They build their bundles with the public key constants and pass one of the event-name constants
 * to logEvent. The class holds no state besides the instance itself, so calls can come in any
 * order and in any number.
 */
package com.jalnedex.augmont.utils;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Records the app's analytics events (screens, user actions, API calls and their results) as
 * lines in the log and in the Crashlytics log. An event is a name and a bundle of keyed values;
 * the constants below are those names and keys.
 */
public class AnalyticsLogger {

    /**
     * Resolves to "AnalyticsLogger", so every event line can be filtered in Logcat by that tag.
     */
    private static final String TAG = AnalyticsLogger.class.getSimpleName();
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AnalyticsLogger instance;

    // Event names
    public static final String EVENT_API_CALL = "event_api_call";
    /**
     * Each event name is written verbatim as the first word of its log line.
     */
    public static final String EVENT_NAME = "event_name";
    public static final String EVENT_SCREEN = "event_screen";
    public static final String EVENT_USER_ACTION = "event_user_action";
    public static final String LOG_EVENT = "log_event";

    // Bundle keys
    public static final String API_ERROR = "api_error";
    /**
     * These keys show up in the line as key=value. logEvent does not check keys, so a string that
     * is not listed here is logged the same way.
     */
    public static final String API_RESPONSE = "api_response";
    public static final String API_STATUS = "api_status";
    public static final String API_URL = "api_url";
    public static final String CREDIT_TYPE = "credit_type";
    public static final String DESCRIPTION_KEY = "description_key";
    public static final String ERROR_KEY = "error_key";
    public static final String INFO_KEY = "info_key";
    public static final String KEY_API_NAME = "key_api_name";
    public static final String KEY_API_URL = "key_api_url";
    public static final String KEY_BUTTON_CLICKED = "key_button_clicked";
    public static final String KEY_BUY_TYPE = "key_buy_type";
    public static final String KEY_CALCULATED_AMOUNT = "key_calculated_amount";
    public static final String KEY_CLICKED_BUTTON = "key_clicked_button";
    public static final String KEY_CLOSED_SCREEN = "key_closed_screen";
    public static final String KEY_CURRENT_SCREEN = "key_current_screen";
    public static final String KEY_DESCRIPTION = "key_description";
    public static final String KEY_ERROR = "key_error";
    public static final String KEY_LOCK_PRICE = "key_lock_price";
    public static final String KEY_LOG_MESSAGE = "key_log_message";
    public static final String KEY_LOG_TAG = "key_log_tag";
    public static final String KEY_METAL_TYPE = "key_metal_type";
    public static final String KEY_NEXT_SCREEN = "key_next_screen";
    public static final String KEY_QUANTITY = "key_quantity";
    public static final String KEY_REQUEST = "key_request";
    public static final String KEY_RESPONSE = "key_response";
    public static final String KEY_RETURN_SCREEN = "key_return_screen";
    public static final String KEY_SCREEN = "key_screen";
    public static final String KEY_SCREEN_OPENED = "key_screen_opened";
    public static final String KEY_TABS_SETUP = "key_tabs_setup";
    public static final String KEY_TOTAL_COST = "key_total_cost";
    public static final String KEY_VIEWPAGER_SETUP = "key_viewpager_setup";
    public static final String PARAM_NEXT_SCREEN = "param_next_screen";
    public static final String PARAM_SCREEN_CLASS = "param_screen_class";
    public static final String PARAM_SCREEN_NAME = "param_screen_name";
    public static final String PAYLOAD_KEY = "payload_key";
    public static final String REQUEST_BODY = "request_body";
    public static final String SCREEN_KEY = "screen_key";
    public static final String SCREEN_NAME = "screen_name";
    public static final String SCREEN_STATUS = "screen_status";
    public static final String SELECTED_UNIT = "selected_unit";
    public static final String SELL_G_UNITS = "sell_g_units";
    public static final String SELL_S_UNITS = "sell_s_units";
    public static final String STEP_KEY = "step_key";
    public static final String URL_KEY = "url_key";
    public static final String WALLET_G_UNITS = "wallet_g_units";
    public static final String WALLET_S_UNITS = "wallet_s_units";

    /**
     * Because the method is synchronized, two threads that both see null on the first call cannot
     * create two instances. Every later call still takes the class lock.
     */
    public static synchronized AnalyticsLogger getInstance() {
        if (instance == null) {
            instance = new AnalyticsLogger();
        }
        return instance;
    }

    /**
     * Writes the event name and each key=value of the bundle as one line.
     */
    public void logEvent(String eventName, Bundle params) {
        // eventName must not be null, because new StringBuilder(null) throws a
        // NullPointerException. For example, "event_screen" with a bundle holding
        // screen_name="Home" becomes "event_screen screen_name=Home".
        StringBuilder line = new StringBuilder(eventName);
        // A null bundle logs the bare event name.
        if (params != null) {
            // Pairs come in the order keySet returns them, and that need not be the order in which
            // they were put.
            for (String key : params.keySet()) {
                // append(Object) goes through String.valueOf, so a null value prints as "null" and
                // any other object prints as its toString.
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.d(TAG, line.toString());
        try {
            // The same text goes into the Crashlytics custom log, which is attached to the next
            // crash report.
            FirebaseCrashlytics.getInstance().log(line.toString());
        } catch (IllegalStateException e) {
            // Firebase is not started in this process; the log line above is kept.
        }
    }
}

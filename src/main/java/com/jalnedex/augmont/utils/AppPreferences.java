/*
 * Keeps the app's session, user profile, shop cart, cached server answers, rates and screen flags
 * as key-value pairs in one private SharedPreferences file. Most getters and setters read or write
 * a single key. Getters return "" for a missing string and fixed defaults for numbers and
 * booleans. Two bulk writers, setWalletData and setAppConfig, take a server answer apart and store
 * its pieces under the keys that the rate and settings getters read. Several of them write the
 * same key, so whichever ran last decides the value. Alias methods write the same keys as their
 * main names.
 */
package com.jalnedex.augmont.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnedex.augmont.model.appconfig.AppConfigModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's session and cached values, kept in one SharedPreferences file ("app_prefs").
 * Each value has one key; where callers use several names for the same value (email and
 * email id, mobile and phone number, quote id and cart id ...) those names read and write
 * that one key.
 */
public class AppPreferences {

    /**
     * Every stored value lives in the file with this name. If the name changes, the app opens a
     * new, empty file, and then isLoggedIn returns false and every getter falls back to its
     * default.
     */
    private static final String PREF_NAME = "app_prefs";

    // Login and user
    private static final String KEY_LOGGED_IN = "logged_in";
    /**
     * The constant strings are the stored key names. If one is renamed, a value saved under the
     * old name can no longer be read.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_HEADER_USERNAME = "header_username";
    private static final String KEY_HEADER_PASSWORD = "header_password";
    private static final String KEY_FIRST_NAME = "first_name";
    private static final String KEY_LAST_NAME = "last_name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_USER_ADDRESS = "user_address";
    private static final String KEY_USER_STATE = "user_state";
    private static final String KEY_POSTAL_ID = "postal_id";
    private static final String KEY_CITY_ID = "city_id";
    private static final String KEY_STATE_ID = "state_id";
    private static final String KEY_PAN_NUMBER = "pan_number";
    private static final String KEY_KYC_STATUS = "kyc_status";
    private static final String KEY_REFERRAL_CODE = "referral_code";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_JEWELLER_STORE = "jeweller_store";
    private static final String KEY_BANK_DETAILS_COMPLETE = "bi_user_bank_details_complete";
    private static final String KEY_FCM_TOKEN = "fcm_token";
    private static final String KEY_FIRST_TIME_LAUNCH = "first_time_launch";

    // Shop (Magento) session and cart
    private static final String KEY_MAGENTO_ACCOUNT_ID = "magento_account_id";
    private static final String KEY_MAGENTO_SESSION_ID = "magento_session_id";
    private static final String KEY_CART_ID = "cart_id";
    private static final String KEY_CART_COUNT = "cart_count";
    private static final String KEY_CART_DISCOUNT = "cart_discount";

    // Cached server data
    private static final String KEY_WALLET_DATA = "wallet_data";
    private static final String KEY_BANK_LIST = "bank_list";
    private static final String KEY_STATES_LIST = "states_list";
    private static final String KEY_CITY_LIST = "city_list";
    private static final String KEY_HEADER_TEXT = "header_text";

    // Rates
    private static final String KEY_GOLD_BUY_RATE = "gold_buy_rate";
    private static final String KEY_SILVER_BUY_RATE = "silver_buy_rate";
    private static final String KEY_GOLD_SELL_RATE = "gold_sell_rate";
    private static final String KEY_SILVER_SELL_RATE = "silver_sell_rate";

    // Payment, sell, transfer and withdrawal settings
    private static final String KEY_PAYMENT_GATEWAY_CRITERIA = "payment_gateway_selection_criteria";
    private static final String KEY_PAYMENT_DETAIL = "payment_detail";
    private static final String KEY_PAYMENT_NOTE_ENABLED = "payment_note_enabled";
    private static final String KEY_PAYMENT_NOTE = "payment_note";
    private static final String KEY_SELL_LOCK_ENABLED = "sell_lock_enabled";
    private static final String KEY_SELL_LOCK_MSG = "sell_lock_msg";
    private static final String KEY_TRANSFER_LOCK_ENABLED = "transfer_lock_enabled";
    private static final String KEY_TRANSFER_LOCK_MSG = "transfer_lock_msg";
    private static final String KEY_SELL_WALLET_MINIMUM_AMOUNT = "sell_wallet_minimum_amount";
    private static final String KEY_SELL_BANK_MINIMUM_AMOUNT = "sell_bank_minimum_amount";
    private static final String KEY_WITHDRAW_BANK_MINIMUM_AMOUNT = "withdraw_bank_minimum_amount";

    // Screen flags
    private static final String KEY_UNIT_TYPE = "unit_type";
    private static final String KEY_AFTER_EVENT_ADDED = "after_event_added";
    private static final String KEY_AFTER_EVENT_UPCOMING_FRAGMENT = "after_event_upcoming_fragment";
    private static final String KEY_AFTER_GOAL_SAVE = "after_goal_save";

    /**
     * Android hands out one SharedPreferences object per file name in a process, so separate
     * AppPreferences instances see each other's writes at once.
     */
    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        // MODE_PRIVATE restricts the file to this app.
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Each call opens its own editor and applies it alone. apply updates memory at once and writes
     * to disk in the background, so two setters in a row are two separate commits. Android treats
     * a null value as removing the key, after which the matching getter returns its default of "".
     */
    private void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** "" (as the logout writes it) stands for no value, stored as -1. */
    private static int parseId(String value) {
        // "57" gives 57, and "" or null gives -1. A string that is not an integer, such as "5a",
        // throws NumberFormatException out of the calling setter.
        return TextUtils.isEmpty(value) ? -1 : Integer.parseInt(value);
    }

    // Login and user

    public boolean isLoggedIn() {
        // When nothing has been stored, as on a fresh install or a cleared file, the user counts
        // as logged out.
        return preferences.getBoolean(KEY_LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        putBoolean(KEY_LOGGED_IN, loggedIn);
    }

    public String getUserId() {
        // The default of "" means callers test for emptiness rather than for null.
        return getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    public void setCustomerId(String customerId) {
        // setCustomerId writes the same key as setUserId, so getUserId returns whichever of the
        // two was called last.
        putString(KEY_USER_ID, customerId);
    }

    public String getAccountId() {
        return getString(KEY_ACCOUNT_ID, "");
    }

    public void setAccountId(String accountId) {
        putString(KEY_ACCOUNT_ID, accountId);
    }

    public String getAccessToken() {
        return getString(KEY_ACCESS_TOKEN, "");
    }

    public String getToken() {
        // getToken reads the same key that setAccessToken and setUserAccessToken write.
        return getAccessToken();
    }

    public void setAccessToken(String accessToken) {
        putString(KEY_ACCESS_TOKEN, accessToken);
    }

    public void setUserAccessToken(String accessToken) {
        setAccessToken(accessToken);
    }

    public String getHeaderUsername() {
        return getString(KEY_HEADER_USERNAME, "");
    }

    /**
     * getUsername and getPassword read the same keys as the header getters. Nothing in this class
     * writes those keys.
     */
    public String getUsername() {
        return getHeaderUsername();
    }

    public String getHeaderPassword() {
        return getString(KEY_HEADER_PASSWORD, "");
    }

    public String getPassword() {
        return getHeaderPassword();
    }

    public String getFirstName() {
        return getString(KEY_FIRST_NAME, "");
    }

    public void setFirstName(String firstName) {
        putString(KEY_FIRST_NAME, firstName);
    }

    public void setCustomerName(String customerName) {
        setFirstName(customerName);
    }

    public String getLastName() {
        return getString(KEY_LAST_NAME, "");
    }

    public void setLastName(String lastName) {
        putString(KEY_LAST_NAME, lastName);
    }

    public String getEmail() {
        return getString(KEY_EMAIL, "");
    }

    public void setEmail(String email) {
        putString(KEY_EMAIL, email);
    }

    public void setCustomerEmail(String email) {
        setEmail(email);
    }

    public String getPhoneNumber() {
        return getString(KEY_MOBILE, "");
    }

    public String getMobileNo() {
        return getPhoneNumber();
    }

    public void setPhoneNumber(String phoneNumber) {
        putString(KEY_MOBILE, phoneNumber);
    }

    public void setMobileNo(String mobileNo) {
        setPhoneNumber(mobileNo);
    }

    public void setCustomerMobile(String mobile) {
        setPhoneNumber(mobile);
    }

    public String getUserAddress() {
        return getString(KEY_USER_ADDRESS, "");
    }

    public void setUserAddress(String address) {
        putString(KEY_USER_ADDRESS, address);
    }

    public void setCustomerAddress(String address) {
        setUserAddress(address);
    }

    public String getUserState() {
        return getString(KEY_USER_STATE, "");
    }

    public void setUserState(String state) {
        putString(KEY_USER_STATE, state);
    }

    public void setCustomerState(String state) {
        setUserState(state);
    }

    public String getPostalId() {
        return getString(KEY_POSTAL_ID, "");
    }

    public void setPostalId(String postalId) {
        putString(KEY_POSTAL_ID, postalId);
    }

    public String getCityId() {
        return getString(KEY_CITY_ID, "");
    }

    public String getStateId() {
        return getString(KEY_STATE_ID, "");
    }

    public String getPanNumber() {
        return getString(KEY_PAN_NUMBER, "");
    }

    public void setPanNumber(String panNumber) {
        putString(KEY_PAN_NUMBER, panNumber);
    }

    public void setKycStatus(String kycStatus) {
        putString(KEY_KYC_STATUS, kycStatus);
    }

    public void setReferralCode(String referralCode) {
        putString(KEY_REFERRAL_CODE, referralCode);
    }

    public void setUserType(int userType) {
        // The value is stored as an int, and this class offers no getter for it.
        putInt(KEY_USER_TYPE, userType);
    }

    public boolean isJewellerStore() {
        return preferences.getBoolean(KEY_JEWELLER_STORE, false);
    }

    /**
     * isOpjUserJeweller reads the same boolean key as isJewellerStore.
     */
    public boolean isOpjUserJeweller() {
        return isJewellerStore();
    }

    public void setJewellerStore(boolean jewellerStore) {
        putBoolean(KEY_JEWELLER_STORE, jewellerStore);
    }

    public void setBiUserBankDetailsComplete(String complete) {
        // The flag is stored as a String, not a boolean, so it is kept exactly as the caller wrote
        // it.
        putString(KEY_BANK_DETAILS_COMPLETE, complete);
    }

    public String getFcmToken() {
        return getString(KEY_FCM_TOKEN, "");
    }

    public void setFcmToken(String token) {
        putString(KEY_FCM_TOKEN, token);
    }

    /** True until onboarding has been left once. */
    public boolean isFirstTimeLaunch() {
        // The default is true, so a fresh install reports a first launch until false is stored.
        return preferences.getBoolean(KEY_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean firstTimeLaunch) {
        putBoolean(KEY_FIRST_TIME_LAUNCH, firstTimeLaunch);
    }

    // Shop (Magento) session and cart

    public String getMagentoAccountId() {
        return getString(KEY_MAGENTO_ACCOUNT_ID, "");
    }

    public void setMagentoAccountId(String magentoAccountId) {
        putString(KEY_MAGENTO_ACCOUNT_ID, magentoAccountId);
    }

    public String getMagentoSessionId() {
        return getString(KEY_MAGENTO_SESSION_ID, "");
    }

    public void setMagentoSessionId(String sessionId) {
        putString(KEY_MAGENTO_SESSION_ID, sessionId);
    }

    /** The shop's quote (cart) id, -1 while there is no cart. */
    public int getCartId() {
        // The default of -1 stands for no cart until an id has been saved.
        return preferences.getInt(KEY_CART_ID, -1);
    }

    public void setCartId(int cartId) {
        putInt(KEY_CART_ID, cartId);
    }

    public void setCartId(String cartId) {
        // setCartId("") stores -1, which getCartId then reports the same as having no cart.
        setCartId(parseId(cartId));
    }

    public void setCartCount(int cartCount) {
        putInt(KEY_CART_COUNT, cartCount);
    }

    public void setCartCount(String cartCount) {
        // Goes through parseId, so "3" stores 3 and "" stores -1 as the count.
        setCartCount(parseId(cartCount));
    }

    public String getCartDiscount() {
        return getString(KEY_CART_DISCOUNT, "");
    }

    public void setCartDiscount(String discount) {
        putString(KEY_CART_DISCOUNT, discount);
    }

    public void setMultiCartDiscount(String discount) {
        // setMultiCartDiscount writes the same key as setCartDiscount, so the later call wins.
        setCartDiscount(discount);
    }

    // Cached server data

    public String getWalletData() {
        return getString(KEY_WALLET_DATA, "");
    }

    /**
     * The wallet (and balance) answer also carries the current rates and the payment options under
     * their keys' names; each is kept under its own key.
     */
    public void setWalletData(String walletData) {
        // The raw text is put into the editor first, so it is saved even when parsing below fails.
        SharedPreferences.Editor editor = preferences.edit().putString(KEY_WALLET_DATA, walletData);
        try {
            JSONObject answer = new JSONObject(walletData);
            // Looks for top-level fields named exactly like the rate keys. For example,
            // {"gold_buy_rate": 5432.5} stores 5432.5, and both getGoldRate and getGoldBuyRate
            // then return it. A rate missing from the answer keeps its earlier stored value.
            for (String key : new String[]{KEY_GOLD_BUY_RATE, KEY_SILVER_BUY_RATE, KEY_GOLD_SELL_RATE, KEY_SILVER_SELL_RATE}) {
                if (answer.has(key)) {
                    // getDouble accepts a number or a numeric string. Any other value throws
                    // JSONException, but rates already put into the editor are still applied.
                    // Casting to float keeps about seven significant digits.
                    editor.putFloat(key, (float) answer.getDouble(key));
                }
            }
            if (answer.has(KEY_PAYMENT_GATEWAY_CRITERIA)) {
                // Overwrites any payment options that setAppConfig stored earlier.
                editor.putString(KEY_PAYMENT_GATEWAY_CRITERIA, answer.getString(KEY_PAYMENT_GATEWAY_CRITERIA));
            }
        } catch (JSONException e) {
            // not JSON: only the text is kept
        }
        // The text and every rate it yielded are committed together in one apply.
        editor.apply();
    }

    /** Keeps the server's settings that screens read, each under its reader's key; a missing section changes nothing. */
    public void setAppConfig(AppConfigModel appConfig) {
        // All sections share one editor, so the settings land in a single apply.
        SharedPreferences.Editor editor = preferences.edit();
        // appConfig must not be null, because it is dereferenced before any check.
        AppConfigModel.Config config = appConfig.getConfig();
        if (config != null) {
            // The minimums are saved as text through String.valueOf, which the minimum-amount
            // getters return unchanged. The config's sell minimum that is not for the bank goes
            // under the sell-wallet key.
            editor.putString(KEY_SELL_BANK_MINIMUM_AMOUNT, String.valueOf(config.getSellBankMinimumAmount()))
                    .putString(KEY_SELL_WALLET_MINIMUM_AMOUNT, String.valueOf(config.getSellAugmontMinimumAmount()))
                    .putString(KEY_WITHDRAW_BANK_MINIMUM_AMOUNT, String.valueOf(config.getWithdrawBankMinimumAmount()))
                    .putString(KEY_HEADER_TEXT, config.getHomeHeaderNote());
        }
        if (appConfig.getSellLock() != null) {
            editor.putBoolean(KEY_SELL_LOCK_ENABLED, appConfig.getSellLock().getEnabled())
                    .putString(KEY_SELL_LOCK_MSG, appConfig.getSellLock().getMessage());
        }
        if (appConfig.getRemoteMessages() != null) {
            // The payment-charges text is what getPaymentDetail later returns.
            editor.putString(KEY_PAYMENT_DETAIL, appConfig.getRemoteMessages().getPaymentCharges());
        }
        if (appConfig.getPaymentGatewaySelectionCriteria() != null) {
            // The payment options are serialized to JSON text with Gson under the same key that
            // setWalletData fills.
            editor.putString(KEY_PAYMENT_GATEWAY_CRITERIA, new Gson().toJson(appConfig.getPaymentGatewaySelectionCriteria().getPaymentOptions()));
        }
        editor.apply();
    }

    public String getWalletResponse() {
        // getWalletResponse reads the same key as getWalletData.
        return getWalletData();
    }

    public void setWalletResponse(String response) {
        // setWalletResponse goes through setWalletData, so it also extracts the rates and payment
        // options.
        setWalletData(response);
    }

    public String getBankList() {
        return getString(KEY_BANK_LIST, "");
    }

    public void setBankList(String bankList) {
        putString(KEY_BANK_LIST, bankList);
    }

    public String getStatesList() {
        return getString(KEY_STATES_LIST, "");
    }

    public String getStateList() {
        // getStateList reads the same key as getStatesList.
        return getStatesList();
    }

    public void setStatesList(String statesList) {
        putString(KEY_STATES_LIST, statesList);
    }

    public String getCityList() {
        return getString(KEY_CITY_LIST, "");
    }

    public String getHeaderText() {
        return getString(KEY_HEADER_TEXT, "");
    }

    // Rates

    /** The home screen's gold rate (the buy rate), -1 while none was saved. */
    public float getGoldRate() {
        // The default of -1 lets a caller tell a missing rate apart from a real one, since no
        // saved rate is negative.
        return preferences.getFloat(KEY_GOLD_BUY_RATE, -1f);
    }

    /** The home screen's silver rate (the buy rate), -1 while none was saved. */
    public float getSilverRate() {
        return preferences.getFloat(KEY_SILVER_BUY_RATE, -1f);
    }

    public Float getGoldBuyRate() {
        // This reads the same key as getGoldRate but defaults to 0 and returns a boxed Float. With
        // nothing saved, getGoldRate gives -1 and this method gives 0.
        return preferences.getFloat(KEY_GOLD_BUY_RATE, 0f);
    }

    public Float getSilverBuyRate() {
        return preferences.getFloat(KEY_SILVER_BUY_RATE, 0f);
    }

    public Float getGoldSellRate() {
        // Sell rates come only from setWalletData, and they default to 0 while unsaved.
        return preferences.getFloat(KEY_GOLD_SELL_RATE, 0f);
    }

    public Float getSilverSellRate() {
        return preferences.getFloat(KEY_SILVER_SELL_RATE, 0f);
    }

    // Payment, sell, transfer and withdrawal settings

    /** The payment gateways' JSON ({"android": [...]}). */
    public String getPaymentGatewaySelectionCriteria() {
        return getString(KEY_PAYMENT_GATEWAY_CRITERIA, "");
    }

    public String getPaymentDetail() {
        return getString(KEY_PAYMENT_DETAIL, "");
    }

    public boolean isPaymentNoteEnabled() {
        return preferences.getBoolean(KEY_PAYMENT_NOTE_ENABLED, false);
    }

    public String getPaymentNote() {
        return getString(KEY_PAYMENT_NOTE, "");
    }

    public boolean isSellLockEnabled() {
        // setAppConfig sets this flag from the config's sell-lock section. It stays false until a
        // config that contains that section has been stored.
        return preferences.getBoolean(KEY_SELL_LOCK_ENABLED, false);
    }

    public String getSellLockMsg() {
        return getString(KEY_SELL_LOCK_MSG, "");
    }

    public void setSellLockMsg(String message) {
        // setSellLockMsg overwrites the message that setAppConfig stored, and the next
        // setAppConfig with a sell-lock section replaces it again.
        putString(KEY_SELL_LOCK_MSG, message);
    }

    public boolean isTransferLockEnabled() {
        return preferences.getBoolean(KEY_TRANSFER_LOCK_ENABLED, false);
    }

    public String getTransferLockMsg() {
        return getString(KEY_TRANSFER_LOCK_MSG, "");
    }

    /** Minimum amounts are number strings that callers parse, "0" while none was saved. */
    public String getSellWalletMinimumAmount() {
        return getString(KEY_SELL_WALLET_MINIMUM_AMOUNT, "0");
    }

    public String getSellBankMinimumAmount() {
        return getString(KEY_SELL_BANK_MINIMUM_AMOUNT, "0");
    }

    public String getWithdrawBankMinimumAmount() {
        return getString(KEY_WITHDRAW_BANK_MINIMUM_AMOUNT, "0");
    }

    // Screen flags

    public void setUnitType(int unitType) {
        // This class writes the unit type but has no reader for it.
        putInt(KEY_UNIT_TYPE, unitType);
    }

    public boolean isAfterEventAdded() {
        return preferences.getBoolean(KEY_AFTER_EVENT_ADDED, false);
    }

    public void setAfterEventAdded(boolean afterEventAdded) {
        // The flag stays set until false is stored, and isAfterEventAdded returns false until
        // then.
        putBoolean(KEY_AFTER_EVENT_ADDED, afterEventAdded);
    }

    public boolean isAfterEventUpcomingFragment() {
        return preferences.getBoolean(KEY_AFTER_EVENT_UPCOMING_FRAGMENT, false);
    }

    public void setAfterEventUpcomingFragment(boolean afterEventUpcomingFragment) {
        putBoolean(KEY_AFTER_EVENT_UPCOMING_FRAGMENT, afterEventUpcomingFragment);
    }

    public void setAfterGoalSave(boolean afterGoalSave) {
        // The flag is written here, and this class has no getter for it.
        putBoolean(KEY_AFTER_GOAL_SAVE, afterGoalSave);
    }
}

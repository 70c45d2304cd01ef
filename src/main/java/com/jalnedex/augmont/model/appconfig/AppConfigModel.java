/*
 * Maps the app configuration reply into one object tree with four sections. Config holds numeric
 * limits, version numbers and text. RemoteMessages holds two texts, SellLock holds a flag with a
 * message, and the payment section holds per-platform gateway options. Gson fills each nested
 * class through its SerializedName keys, so the objects mirror the JSON nesting:
 * payment_gateway_selection_criteria, then payment_options, then the android or ios list, then
 * each entry's selection_range list. An absent object or list key leaves its field null, and an
 * absent int or boolean key leaves 0 or false. Code walking down to a SelectionRange must
 * therefore null-check each level.
 */
package com.jalnedex.augmont.model.appconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfigModel {


    /**
     * Left null when the reply has no config object, in which case getConfig returns null.
     */
    @SerializedName("config")
    @Expose
    private Config config;

    @SerializedName("remote_messages")
    @Expose
    private RemoteMessages remoteMessages;

    @SerializedName("sell_lock")
    @Expose
    private SellLock sellLock;
    @SerializedName("payment_gateway_selection_criteria")
    @Expose
    private PaymentGatewaySelectionCriteria paymentGatewaySelectionCriteria;


    /**
     * Static, so Gson can create it without an enclosing AppConfigModel instance. The same holds
     * for every nested class below.
     */
    public static class Config {

        /**
         * Each int here defaults to 0 when its key is absent, so a missing minimum amount reads as
         * 0. A fractional JSON number for any of these ints fails the whole parse.
         */
        @SerializedName("product_category_id")
        @Expose
        private int productCategoryId;
        @SerializedName("sell_bank_minimum_amount")
        @Expose
        private int sellBankMinimumAmount;
        @SerializedName("withdraw_bank_minimum_amount")
        @Expose
        private int withdrawBankMinimumAmount;
        @SerializedName("sell_augmont_minimum_amount")
        @Expose
        private int sellAugmontMinimumAmount;

        /**
         * Held as ints, so the JSON must send whole numbers for versions. A dotted string such as
         * "1.2.0" cannot be read as an int and fails the parse.
         */
        @SerializedName("current_ios_version")
        @Expose
        private int currentIosVersion;
        @SerializedName("min_sup_ios_version")
        @Expose
        private int minSupIosVersion;
        @SerializedName("current_app_version")
        @Expose
        private int currentAppVersion;
        @SerializedName("min_sup_app_version")
        @Expose
        private int minSupAppVersion;
        /**
         * Two separate keys, one for each connection type named in the key. Each delay is stored
         * as sent and defaults to 0 when absent.
         */
        @SerializedName("live_rate_delay_mobile")
        @Expose
        private int liveRateDelayMobile;
        @SerializedName("live_rate_delay_wifi")
        @Expose
        private int liveRateDelayWifi;


        /**
         * Plain text values from the server. Each is null when its key is absent.
         */
        @SerializedName("jewellery_metal_silver")
        @Expose
        private String jewelleryMetalSilver;
        @SerializedName("jewellery_metal_gold")
        @Expose
        private String jewelleryMetalGold;

        /**
         * Kept verbatim as a String. Nothing here checks, splits or encodes the query.
         */
        @SerializedName("product_filter_query")
        @Expose
        private String productFilterQuery;

        /**
         * Free text for display, passed through unchanged and null when absent.
         */
        @SerializedName("start_pop_msg")
        @Expose
        private String startPopMsg;
        @SerializedName("home_header_note")
        @Expose
        private String homeHeaderNote;

        public int getProductCategoryId() {
            return productCategoryId;
        }

        public void setProductCategoryId(int productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        public int getSellBankMinimumAmount() {
            return sellBankMinimumAmount;
        }

        public void setSellBankMinimumAmount(int sellBankMinimumAmount) {
            this.sellBankMinimumAmount = sellBankMinimumAmount;
        }

        public int getWithdrawBankMinimumAmount() {
            return withdrawBankMinimumAmount;
        }

        public void setWithdrawBankMinimumAmount(int withdrawBankMinimumAmount) {
            this.withdrawBankMinimumAmount = withdrawBankMinimumAmount;
        }

        public int getSellAugmontMinimumAmount() {
            return sellAugmontMinimumAmount;
        }

        public void setSellAugmontMinimumAmount(int sellAugmontMinimumAmount) {
            this.sellAugmontMinimumAmount = sellAugmontMinimumAmount;
        }

        public int getCurrentIosVersion() {
            return currentIosVersion;
        }

        public void setCurrentIosVersion(int currentIosVersion) {
            this.currentIosVersion = currentIosVersion;
        }

        public int getMinSupIosVersion() {
            return minSupIosVersion;
        }

        public void setMinSupIosVersion(int minSupIosVersion) {
            this.minSupIosVersion = minSupIosVersion;
        }

        public int getCurrentAppVersion() {
            return currentAppVersion;
        }

        public void setCurrentAppVersion(int currentAppVersion) {
            this.currentAppVersion = currentAppVersion;
        }

        public int getMinSupAppVersion() {
            return minSupAppVersion;
        }

        public void setMinSupAppVersion(int minSupAppVersion) {
            this.minSupAppVersion = minSupAppVersion;
        }

        public int getLiveRateDelayMobile() {
            return liveRateDelayMobile;
        }

        public void setLiveRateDelayMobile(int liveRateDelayMobile) {
            this.liveRateDelayMobile = liveRateDelayMobile;
        }

        public int getLiveRateDelayWifi() {
            return liveRateDelayWifi;
        }

        public void setLiveRateDelayWifi(int liveRateDelayWifi) {
            this.liveRateDelayWifi = liveRateDelayWifi;
        }

        public String getJewelleryMetalSilver() {
            return jewelleryMetalSilver;
        }

        public void setJewelleryMetalSilver(String jewelleryMetalSilver) {
            this.jewelleryMetalSilver = jewelleryMetalSilver;
        }

        public String getJewelleryMetalGold() {
            return jewelleryMetalGold;
        }

        public void setJewelleryMetalGold(String jewelleryMetalGold) {
            this.jewelleryMetalGold = jewelleryMetalGold;
        }

        public String getProductFilterQuery() {
            return productFilterQuery;
        }

        public void setProductFilterQuery(String productFilterQuery) {
            this.productFilterQuery = productFilterQuery;
        }

        public String getStartPopMsg() {
            return startPopMsg;
        }

        public void setStartPopMsg(String startPopMsg) {
            this.startPopMsg = startPopMsg;
        }

        public String getHomeHeaderNote() {
            return homeHeaderNote;
        }

        public void setHomeHeaderNote(String homeHeaderNote) {
            this.homeHeaderNote = homeHeaderNote;
        }
    }


    public static class SellLock {
        /**
         * The blank line between the annotations and the field does not detach them. Both
         * annotations still apply to enabled, as they do to message below.
         */
        @SerializedName("enabled")
        @Expose

        private boolean enabled;
        @SerializedName("message")
        @Expose

        private String message;

        /**
         * Returns false when the sell_lock object was present but had no enabled key. If sell_lock
         * itself was absent, getSellLock returns null and this method cannot be reached on it.
         */
        public boolean getEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Two text fields from the remote_messages object, each null when its key is absent.
     */
    public static class RemoteMessages {


        @SerializedName("payment_charges")
        @Expose
        private String paymentCharges;

        @SerializedName("product_details_info")
        @Expose
        private String productDetailsInfo;

        public String getPaymentCharges() {
            return paymentCharges;
        }

        public void setPaymentCharges(String paymentCharges) {
            this.paymentCharges = paymentCharges;
        }

        public String getProductDetailsInfo() {
            return productDetailsInfo;
        }

        public void setProductDetailsInfo(String productDetailsInfo) {
            this.productDetailsInfo = productDetailsInfo;
        }
    }

    /**
     * Wraps only payment_options. The JSON nests one level deeper here, so reaching a gateway
     * range takes getPaymentGatewaySelectionCriteria, then getPaymentOptions, then getAndroid or
     * getIos, then getSelectionRange on an entry.
     */
    public static class PaymentGatewaySelectionCriteria {
        @SerializedName("payment_options")
        @Expose
        private PaymentOptions paymentOptions;

        public PaymentOptions getPaymentOptions() {
            return paymentOptions;
        }

        public void setPaymentOptions(PaymentOptions paymentOptions) {
            this.paymentOptions = paymentOptions;
        }

    }

    /**
     * The android and ios lists come from separate keys, and either may be null on its own when
     * its key is absent.
     */
    public static class PaymentOptions {

        @SerializedName("android")
        @Expose
        private List<Android> android;
        @SerializedName("ios")
        @Expose
        private List<Ios> ios;

        public List<Android> getAndroid() {
            return android;
        }

        public void setAndroid(List<Android> android) {
            this.android = android;
        }

        public List<Ios> getIos() {
            return ios;
        }

        public void setIos(List<Ios> ios) {
            this.ios = ios;
        }

    }

    /**
     * Android and Ios have identical fields and keys but are separate types. Code handling both
     * must treat them apart or copy values between them.
     */
    public static class Android {

        @SerializedName("code")
        @Expose
        private String code;
        /**
         * Defaults to false when absent, so an entry without the enable key reads as disabled.
         */
        @SerializedName("enable")
        @Expose
        private boolean enable;
        /**
         * A missing id reads as 0, which cannot be told apart from a real id of 0.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Each option holds its own list of ranges. The list is null when the key is absent and
         * empty for an empty array.
         */
        @SerializedName("selection_range")
        @Expose
        private List<SelectionRange> selectionRange;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean getEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SelectionRange> getSelectionRange() {
            return selectionRange;
        }

        public void setSelectionRange(List<SelectionRange> selectionRange) {
            this.selectionRange = selectionRange;
        }

    }

    /**
     * Same shape and keys as Android. A change to one class's keys does not carry over to the
     * other.
     */
    public static class Ios {

        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("enable")
        @Expose
        private boolean enable;
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("selection_range")
        @Expose
        private List<SelectionRange> selectionRange;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean getEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SelectionRange> getSelectionRange() {
            return selectionRange;
        }

        public void setSelectionRange(List<SelectionRange> selectionRange) {
            this.selectionRange = selectionRange;
        }

    }

    /**
     * One gateway name with integer min and max bounds, stored as sent and without being put in
     * order. For example, {"gateway":"x","min":1} gives min 1 and max 0, because the absent max
     * reads as 0.
     */
    public static class SelectionRange {

        @SerializedName("gateway")
        @Expose
        private String gateway;
        @SerializedName("max")
        @Expose
        private int max;
        @SerializedName("min")
        @Expose
        private int min;

        public String getGateway() {
            return gateway;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

    }

    /**
     * The top-level getters return the section objects themselves, so changes made through a
     * returned object show in this model.
     */
    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public RemoteMessages getRemoteMessages() {
        return remoteMessages;
    }

    public void setRemoteMessages(RemoteMessages remoteMessages) {
        this.remoteMessages = remoteMessages;
    }

    public SellLock getSellLock() {
        return sellLock;
    }

    public void setSellLock(SellLock sellLock) {
        this.sellLock = sellLock;
    }

    public PaymentGatewaySelectionCriteria getPaymentGatewaySelectionCriteria() {
        return paymentGatewaySelectionCriteria;
    }

    public void setPaymentGatewaySelectionCriteria(PaymentGatewaySelectionCriteria paymentGatewaySelectionCriteria) {
        this.paymentGatewaySelectionCriteria = paymentGatewaySelectionCriteria;
    }

}

/*
 * Describes one sell record as Gson decodes it from a JSON object, with each bi_-prefixed key
 * mapped to a field by @SerializedName. Every field, including rates, amounts, counts, flags and
 * timestamps, is a String, so callers parse values themselves and must handle null for any key the
 * JSON omits. The class implements Serializable and all its fields are Strings, so an instance can
 * be written whole with Java serialization.
 */
package com.jalnedex.augmont.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding or
 * renaming a member changes it and instances serialized before the change can no longer be read.
 */
public class SellList implements Serializable {

    /**
     * Both discount parts arrive as text and are stored unchanged; interpreting the type or
     * parsing the value is left to callers.
     */
    @SerializedName("bi_discount_type")
    @Expose
    private String biDiscountType;
    @SerializedName("bi_discount_value")
    @Expose
    private String biDiscountValue;
    @SerializedName("bi_from_mobile")
    @Expose
    private String biFromMobile;
    /**
     * Timestamps are raw strings with no parsing here, so their format is whatever the JSON sends,
     * and sorting them as text matches time order only if that format does.
     */
    @SerializedName("bi_meta_datetime")
    @Expose
    private String biMetaDatetime;
    @SerializedName("bi_sell_created_by")
    @Expose
    private String biSellCreatedBy;
    @SerializedName("bi_sell_created_by_id")
    @Expose
    private String biSellCreatedById;
    @SerializedName("bi_sell_datetime")
    @Expose
    private String biSellDatetime;
    @SerializedName("bi_sell_hedge_ignore")
    @Expose
    private String biSellHedgeIgnore;
    @SerializedName("bi_sell_id")
    @Expose
    private String biSellId;
    @SerializedName("bi_sell_invoice_ignore")
    @Expose
    private String biSellInvoiceIgnore;
    /**
     * Lot count as text; e.g. Integer.parseInt("3") gives 3, but a null from a missing key makes
     * parseInt throw NumberFormatException.
     */
    @SerializedName("bi_sell_no_of_lots")
    @Expose
    private String biSellNoOfLots;
    /**
     * Rates and totals are text, so arithmetic needs parsing first, e.g. new BigDecimal("100.50")
     * keeps the exact decimal digits that a double might not.
     */
    @SerializedName("bi_sell_rate")
    @Expose
    private String biSellRate;
    @SerializedName("bi_sell_rate_excl_vat")
    @Expose
    private String biSellRateExclVat;
    @SerializedName("bi_sell_rate_incl_vat")
    @Expose
    private String biSellRateInclVat;
    /**
     * Status and type are free text compared by callers; nothing here restricts them to a set of
     * values.
     */
    @SerializedName("bi_sell_status")
    @Expose
    private String biSellStatus;
    @SerializedName("bi_sell_total_val")
    @Expose
    private String biSellTotalVal;
    @SerializedName("bi_sell_type")
    @Expose
    private String biSellType;
    @SerializedName("bi_sell_vat_value")
    @Expose
    private String biSellVatValue;
    @SerializedName("bi_sip_release_ignore")
    @Expose
    private String biSipReleaseIgnore;
    /**
     * Matches the getter and setter pair declared by UserTransactions, but SellList does not
     * implement that interface, so it cannot be passed where a UserTransactions is required.
     */
    @SerializedName("bi_user_account_id")
    @Expose
    private String biUserAccountId;
    @SerializedName("bi_transfer_flag")
    @Expose
    private String bi_transfer_flag;
    @SerializedName("bi_sell_withdraw_id")
    @Expose
    private String bi_sell_withdraw_id;

    public String getBiDiscountType() {
        return biDiscountType;
    }

    public String getBiDiscountValue() {
        return biDiscountValue;
    }

    public String getBiFromMobile() {
        return biFromMobile;
    }

    public String getBiMetaDatetime() {
        return biMetaDatetime;
    }

    public String getBiSellCreatedBy() {
        return biSellCreatedBy;
    }

    public String getBiSellCreatedById() {
        return biSellCreatedById;
    }

    public String getBiSellDatetime() {
        return biSellDatetime;
    }

    public String getBiSellHedgeIgnore() {
        return biSellHedgeIgnore;
    }

    public String getBiSellId() {
        return biSellId;
    }

    public String getBiSellInvoiceIgnore() {
        return biSellInvoiceIgnore;
    }

    public String getBiSellNoOfLots() {
        return biSellNoOfLots;
    }

    public String getBiSellRate() {
        return biSellRate;
    }

    public String getBiSellRateExclVat() {
        return biSellRateExclVat;
    }

    public String getBiSellRateInclVat() {
        return biSellRateInclVat;
    }

    public String getBiSellStatus() {
        return biSellStatus;
    }

    public String getBiSellTotalVal() {
        return biSellTotalVal;
    }

    public String getBiSellType() {
        return biSellType;
    }

    public String getBiSellVatValue() {
        return biSellVatValue;
    }

    public String getBiSipReleaseIgnore() {
        return biSipReleaseIgnore;
    }

    public String getBiUserAccountId() {
        return biUserAccountId;
    }

    public String getBi_sell_withdraw_id() {
        return bi_sell_withdraw_id;
    }

    public String getBi_transfer_flag() {
        return bi_transfer_flag;
    }

    /**
     * Setters store values as given, with no validation.
     */
    public void setBiDiscountType(String biDiscountType) {
        this.biDiscountType = biDiscountType;
    }

    public void setBiDiscountValue(String biDiscountValue) {
        this.biDiscountValue = biDiscountValue;
    }

    public void setBiFromMobile(String biFromMobile) {
        this.biFromMobile = biFromMobile;
    }

    public void setBiMetaDatetime(String biMetaDatetime) {
        this.biMetaDatetime = biMetaDatetime;
    }

    public void setBiSellCreatedBy(String biSellCreatedBy) {
        this.biSellCreatedBy = biSellCreatedBy;
    }

    public void setBiSellCreatedById(String biSellCreatedById) {
        this.biSellCreatedById = biSellCreatedById;
    }

    public void setBiSellDatetime(String biSellDatetime) {
        this.biSellDatetime = biSellDatetime;
    }

    public void setBiSellHedgeIgnore(String biSellHedgeIgnore) {
        this.biSellHedgeIgnore = biSellHedgeIgnore;
    }

    public void setBiSellId(String biSellId) {
        this.biSellId = biSellId;
    }

    public void setBiSellInvoiceIgnore(String biSellInvoiceIgnore) {
        this.biSellInvoiceIgnore = biSellInvoiceIgnore;
    }

    public void setBiSellNoOfLots(String biSellNoOfLots) {
        this.biSellNoOfLots = biSellNoOfLots;
    }

    public void setBiSellRate(String biSellRate) {
        this.biSellRate = biSellRate;
    }

    public void setBiSellRateExclVat(String biSellRateExclVat) {
        this.biSellRateExclVat = biSellRateExclVat;
    }

    public void setBiSellRateInclVat(String biSellRateInclVat) {
        this.biSellRateInclVat = biSellRateInclVat;
    }

    public void setBiSellStatus(String biSellStatus) {
        this.biSellStatus = biSellStatus;
    }

    public void setBiSellTotalVal(String biSellTotalVal) {
        this.biSellTotalVal = biSellTotalVal;
    }

    public void setBiSellType(String biSellType) {
        this.biSellType = biSellType;
    }

    public void setBiSellVatValue(String biSellVatValue) {
        this.biSellVatValue = biSellVatValue;
    }

    public void setBiSipReleaseIgnore(String biSipReleaseIgnore) {
        this.biSipReleaseIgnore = biSipReleaseIgnore;
    }

    public void setBiUserAccountId(String biUserAccountId) {
        this.biUserAccountId = biUserAccountId;
    }

    public void setBi_sell_withdraw_id(String bi_sell_withdraw_id) {
        this.bi_sell_withdraw_id = bi_sell_withdraw_id;
    }

    public void setBi_transfer_flag(String bi_transfer_flag) {
        this.bi_transfer_flag = bi_transfer_flag;
    }


}

/*
 * Holds one transaction row as fifteen strings. They cover amounts and rates, grams, metal type,
 * status, timestamps, jeweller and store names, and the user's name and mobile number. Numbers and
 * times stay as text: nothing here parses amount, grams or created_at, so callers must convert
 * them and handle null or malformed values themselves. Unlike Jeweller and Store, it has no
 * toString override, so printing it uses whatever Entity or Object provides.
 */
package com.jalnedex.augmont.model.offlineredemption.transaction_list;

import com.jalnedex.augmont.model.Entity;

public class TransactionItem extends Entity {

    /**
     * One of three separate amount fields, with sell_amount and jeweller_sell_amount; nothing here
     * relates them, so any sum or difference needs parsing by the caller first.
     */
    private String amount;
    /**
     * Timestamps are raw strings with no format enforced, unlike OrderDataItem, which parses its
     * order date.
     */
    private String created_at;
    /**
     * No amount is derived from grams here: for grams "2" and sell_rate "5000" a caller must parse
     * both to get 10000.
     */
    private String grams;
    private String jeweller_name;
    private String jeweller_sell_amount;
    /**
     * A second rate kept beside sell_rate; the two are independent strings, and neither is
     * compared with the other in this class.
     */
    private String jeweller_sell_rate;
    private String jeweller_store_name;
    private String metal_type;
    private String sell_amount;
    private String sell_rate;
    /**
     * Free text; no set of allowed status values is checked.
     */
    private String status;
    private String transaction_id;
    private String updated_at;
    /**
     * Stored as given, with no format or length check.
     */
    private String user_mobile_number;
    private String user_name;

    public String getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getGrams() {
        return grams;
    }

    public String getJeweller_name() {
        return jeweller_name;
    }

    public String getJeweller_sell_amount() {
        return jeweller_sell_amount;
    }

    public String getJeweller_sell_rate() {
        return jeweller_sell_rate;
    }

    public String getJeweller_store_name() {
        return jeweller_store_name;
    }

    public String getMetal_type() {
        return metal_type;
    }

    public String getSell_amount() {
        return sell_amount;
    }

    public String getSell_rate() {
        return sell_rate;
    }

    public String getStatus() {
        return status;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUser_mobile_number() {
        return user_mobile_number;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

    public void setJeweller_name(String jeweller_name) {
        this.jeweller_name = jeweller_name;
    }

    public void setJeweller_sell_amount(String jeweller_sell_amount) {
        this.jeweller_sell_amount = jeweller_sell_amount;
    }

    public void setJeweller_sell_rate(String jeweller_sell_rate) {
        this.jeweller_sell_rate = jeweller_sell_rate;
    }

    public void setJeweller_store_name(String jeweller_store_name) {
        this.jeweller_store_name = jeweller_store_name;
    }

    public void setMetal_type(String metal_type) {
        this.metal_type = metal_type;
    }

    public void setSell_amount(String sell_amount) {
        this.sell_amount = sell_amount;
    }

    public void setSell_rate(String sell_rate) {
        this.sell_rate = sell_rate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_mobile_number(String user_mobile_number) {
        this.user_mobile_number = user_mobile_number;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}

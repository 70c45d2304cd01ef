/*
 * Holds one ledger entry, parsed by Gson from an element of the ledgerList array carried by
 * Ledger. Every value, including amount, balance, date and identifiers, is stored as the raw
 * String the server sent, so any arithmetic, date parsing or sorting happens in callers. The plain
 * getters and setters do no checking or conversion.
 */
package com.jalnedex.augmont.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, which Gson uses. Any key missing from the JSON
 * leaves its field null, so every getter may return null.
 */
public class LedgerList
{

    /**
     * Balance and amount are kept as text, so nothing here rounds or formats them. A caller that
     * parses them must handle null and non-numeric input.
     */
    @Expose
    @SerializedName("bi_ledger_balance")
    private String biLedgerBalance;

    @Expose
    @SerializedName("bi_ledger_amount")
    private String biLedgerAmount;

    @Expose
    @SerializedName("bi_user_account_id")
    private String biUserAccountId;

    @Expose
    @SerializedName("bi_ledger_type")
    private String biLedgerType;

    @Expose
    @SerializedName("bi_ledger_desc_id")
    private String biLedgerDescId;

    /**
     * The date arrives unparsed, in whatever format the server sends.
     */
    @Expose
    @SerializedName("bi_ledger_date")
    private String biLedgerDate;

    @Expose
    @SerializedName("bi_ledger_desc")
    private String biLedgerDesc;

    @Expose
    @SerializedName("bi_ledger_origin")
    private String biLedgerOrigin;

    @Expose
    @SerializedName("bi_ledger_id")
    private String biLedgerId;

    @Expose
    @SerializedName("bi_from_mobile")
    private String biFromMobile;

    public String getBiFromMobile() {
        return biFromMobile;
    }

    public String getBiLedgerAmount() {
        return biLedgerAmount;
    }

    public String getBiLedgerBalance() {
        return biLedgerBalance;
    }

    public String getBiLedgerDate() {
        return biLedgerDate;
    }

    public String getBiLedgerDesc() {
        return biLedgerDesc;
    }

    public String getBiLedgerDescId() {
        return biLedgerDescId;
    }

    public String getBiLedgerId() {
        return biLedgerId;
    }

    public String getBiLedgerOrigin() {
        return biLedgerOrigin;
    }

    public String getBiLedgerType() {
        return biLedgerType;
    }

    public String getBiUserAccountId() {
        return biUserAccountId;
    }

    public void setBiFromMobile(String biFromMobile) {
        this.biFromMobile = biFromMobile;
    }

    public void setBiLedgerAmount(String biLedgerAmount) {
        this.biLedgerAmount = biLedgerAmount;
    }

    public void setBiLedgerBalance(String biLedgerBalance) {
        this.biLedgerBalance = biLedgerBalance;
    }

    public void setBiLedgerDate(String biLedgerDate) {
        this.biLedgerDate = biLedgerDate;
    }

    public void setBiLedgerDesc(String biLedgerDesc) {
        this.biLedgerDesc = biLedgerDesc;
    }

    public void setBiLedgerDescId(String biLedgerDescId) {
        this.biLedgerDescId = biLedgerDescId;
    }

    public void setBiLedgerId(String biLedgerId) {
        this.biLedgerId = biLedgerId;
    }

    public void setBiLedgerOrigin(String biLedgerOrigin) {
        this.biLedgerOrigin = biLedgerOrigin;
    }

    public void setBiLedgerType(String biLedgerType) {
        this.biLedgerType = biLedgerType;
    }

    public void setBiUserAccountId(String biUserAccountId) {
        this.biUserAccountId = biUserAccountId;
    }
}

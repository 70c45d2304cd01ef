/*
 * Wraps a ledger response: Gson maps success to a raw string and ledgerList to a list of
 * LedgerList entries, leaving the list null when that key is absent.
 */
package com.jalnedex.augmont.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ledger
{
    @Expose
    @SerializedName("success")
    private String success;

    @Expose
    @SerializedName("ledgerList")
    private List<LedgerList> ledgerList = null;

    public List<LedgerList> getLedgerList() {
        return ledgerList;
    }

    public String getSuccess() {
        return success;
    }

    public void setLedgerList(List<LedgerList> ledgerList) {
        this.ledgerList = ledgerList;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}

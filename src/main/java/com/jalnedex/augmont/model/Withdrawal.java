/*
 * Wraps a JSON response holding a success value kept as text and a list of WithdrawList entries.
 * The list stays null when the key is absent, so callers must check it before iterating.
 */
package com.jalnedex.augmont.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Withdrawal
{
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("withdrawList")
    @Expose
    private List<WithdrawList> withdrawList = null;

    public String getSuccess()
    {
        return success;
    }

    public List<WithdrawList> getWithdrawList()
    {
        return withdrawList;
    }

    public void setSuccess(String success)
    {
        this.success = success;
    }

    public void setWithdrawList(List<WithdrawList> withdrawList)
    {
        this.withdrawList = withdrawList;
    }
}

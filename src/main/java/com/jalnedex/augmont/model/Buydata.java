/*
 * Gson model for a reply that holds a list of BuyList records and a success value kept as text.
 */
package com.jalnedex.augmont.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Buydata
{
    /**
     * Starts null and stays null when the reply has no buyList key, so callers must check for null
     * before iterating.
     */
    @Expose
    @SerializedName("buyList")
    private List<BuyList> buyList = null;
    @Expose
    @SerializedName("success")
    private String success;

    /**
     * @return The buyList
     */
    public List<BuyList> getBuyList()
    {
        return buyList;
    }

    /**
     * @param buyList The buyList
     */
    public void setBuyList(List<BuyList> buyList)
    {
        this.buyList = buyList;
    }

    /**
     * @return The success
     */
    public String getSuccess()
    {
        return success;
    }

    /**
     * @param success The success
     */
    public void setSuccess(String success)
    {
        this.success = success;
    }

}

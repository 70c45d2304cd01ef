package com.jalnedex.augmont.model;

import com.google.gson.s.a;
import com.google.gson.s.c_2;

import java.util.List;

/**
 * Response wrapper holding a list of buy records and a success value, both mapped from JSON keys.
 */
public class Buydata
{
    /**
     * Stays null when the JSON has no buyList key, so callers must handle null as well as an empty
     * list.
     */
    @a
    @c_2("buyList")
    private List<BuyList> buyList = null;
    @a
    @c_2("success")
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

/*
 * Holds one scheme trade record read from JSON. Gson annotations bind each field to its snake_case
 * key, and every value is kept as a String, so numbers and dates arrive unparsed. Only the account
 * id getter and setter come from the UserTransactions contract; the rest are plain accessors.
 * Nothing here validates, converts or defaults a value, so any key missing from the JSON leaves
 * its field null.
 */
package com.jalnedex.augmont.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementing UserTransactions ties this class to that interface's account id getter and setter,
 * so renaming or retyping either one breaks the override.
 */
public class Uspdetail implements UserTransactions
{
    @SerializedName("bi_buy_id")
    @Expose
    private String biBuyId;
    @SerializedName("bi_scheme_application_id")
    @Expose
    private String biSchemeApplicationId;
    /**
     * The amount and its rounded form are separate keys, both stored as text. Callers that need
     * arithmetic must parse them and handle null or non-numeric values themselves.
     */
    @SerializedName("bi_scheme_trade_amount")
    @Expose
    private String biSchemeTradeAmount;
    @SerializedName("bi_scheme_trade_amount_round")
    @Expose
    private String biSchemeTradeAmountRound;
    /**
     * The trade date and the traded datetime are kept as raw strings in whatever format the JSON
     * carries; no date parsing happens in this class.
     */
    @SerializedName("bi_scheme_trade_date")
    @Expose
    private String biSchemeTradeDate;
    @SerializedName("bi_scheme_trade_id")
    @Expose
    private String biSchemeTradeId;
    /**
     * The number of units and the unit come from two different keys, and both are stored verbatim.
     */
    @SerializedName("bi_scheme_trade_no_of_units")
    @Expose
    private String biSchemeTradeNoOfUnits;
    @SerializedName("bi_scheme_trade_remain_status")
    @Expose
    private String biSchemeTradeRemainStatus;
    @SerializedName("bi_scheme_trade_remain_value")
    @Expose
    private String biSchemeTradeRemainValue;
    @SerializedName("bi_scheme_trade_status")
    @Expose
    private String biSchemeTradeStatus;
    @SerializedName("bi_scheme_trade_traded_datetime")
    @Expose
    private String biSchemeTradeTradedDatetime;
    @SerializedName("bi_scheme_trade_type")
    @Expose
    private String biSchemeTradeType;
    @SerializedName("bi_scheme_trade_unit")
    @Expose
    private String biSchemeTradeUnit;
    @SerializedName("bi_user_account_id")
    @Expose
    private String biUserAccountId;

    public String getBiBuyId()
    {
        return biBuyId;
    }

    public String getBiSchemeApplicationId()
    {
        return biSchemeApplicationId;
    }

    public String getBiSchemeTradeAmount()
    {
        return biSchemeTradeAmount;
    }

    public String getBiSchemeTradeAmountRound()
    {
        return biSchemeTradeAmountRound;
    }

    public String getBiSchemeTradeDate()
    {
        return biSchemeTradeDate;
    }

    public String getBiSchemeTradeId()
    {
        return biSchemeTradeId;
    }

    public String getBiSchemeTradeNoOfUnits()
    {
        return biSchemeTradeNoOfUnits;
    }

    public String getBiSchemeTradeRemainStatus()
    {
        return biSchemeTradeRemainStatus;
    }

    public String getBiSchemeTradeRemainValue()
    {
        return biSchemeTradeRemainValue;
    }

    public String getBiSchemeTradeStatus()
    {
        return biSchemeTradeStatus;
    }

    public String getBiSchemeTradeTradedDatetime()
    {
        return biSchemeTradeTradedDatetime;
    }

    public String getBiSchemeTradeType()
    {
        return biSchemeTradeType;
    }

    public String getBiSchemeTradeUnit()
    {
        return biSchemeTradeUnit;
    }

    /**
     * This overrides the UserTransactions accessor, so code that holds the interface type reads
     * the account id through this method.
     */
    @Override
    public String getBiUserAccountId()
    {
        return biUserAccountId;
    }

    public void setBiBuyId(String biBuyId)
    {
        this.biBuyId = biBuyId;
    }

    public void setBiSchemeApplicationId(String biSchemeApplicationId)
    {
        this.biSchemeApplicationId = biSchemeApplicationId;
    }

    public void setBiSchemeTradeAmount(String biSchemeTradeAmount)
    {
        this.biSchemeTradeAmount = biSchemeTradeAmount;
    }

    public void setBiSchemeTradeAmountRound(String biSchemeTradeAmountRound)
    {
        this.biSchemeTradeAmountRound = biSchemeTradeAmountRound;
    }

    public void setBiSchemeTradeDate(String biSchemeTradeDate)
    {
        this.biSchemeTradeDate = biSchemeTradeDate;
    }

    public void setBiSchemeTradeId(String biSchemeTradeId)
    {
        this.biSchemeTradeId = biSchemeTradeId;
    }

    public void setBiSchemeTradeNoOfUnits(String biSchemeTradeNoOfUnits)
    {
        this.biSchemeTradeNoOfUnits = biSchemeTradeNoOfUnits;
    }

    public void setBiSchemeTradeRemainStatus(String biSchemeTradeRemainStatus)
    {
        this.biSchemeTradeRemainStatus = biSchemeTradeRemainStatus;
    }

    public void setBiSchemeTradeRemainValue(String biSchemeTradeRemainValue)
    {
        this.biSchemeTradeRemainValue = biSchemeTradeRemainValue;
    }

    public void setBiSchemeTradeStatus(String biSchemeTradeStatus)
    {
        this.biSchemeTradeStatus = biSchemeTradeStatus;
    }

    public void setBiSchemeTradeTradedDatetime(String biSchemeTradeTradedDatetime)
    {
        this.biSchemeTradeTradedDatetime = biSchemeTradeTradedDatetime;
    }

    public void setBiSchemeTradeType(String biSchemeTradeType)
    {
        this.biSchemeTradeType = biSchemeTradeType;
    }

    public void setBiSchemeTradeUnit(String biSchemeTradeUnit)
    {
        this.biSchemeTradeUnit = biSchemeTradeUnit;
    }

    /**
     * This is the setter side of the interface contract; it stores the value as given, null
     * included.
     */
    @Override
    public void setBiUserAccountId(String biUserAccountId)
    {
        this.biUserAccountId = biUserAccountId;
    }
}

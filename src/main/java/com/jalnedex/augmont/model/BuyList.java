/*
 * Data holder for one buy-list record, filled by Gson from the JSON keys named in each
 * @SerializedName and read through plain getters and setters. Almost every value, numbers and
 * dates included, is held as a String; biBuyRoundoffAmt alone is an Object. The class is both
 * Serializable and Parcelable. writeToParcel writes all 28 fields with writeValue, the Parcel
 * constructor reads them back with readValue in the same order, and CREATOR links the two for the
 * platform.
 */
package com.jalnedex.augmont.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization relies on the fixed serialVersionUID below, while the Parcelable path relies
 * on the hand-written field order; the two are independent, so a field change must keep both
 * working.
 */
public class BuyList  implements Serializable,Parcelable
{

    @Expose
    @SerializedName("bi_buy_id")
    private String biBuyId;
    /**
     * Kept as text; Gson fills a String field from either a JSON string or a JSON number.
     */
    @Expose
    @SerializedName("bi_buy_no_of_lots")
    private String biBuyNoOfLots;
    @Expose
    @SerializedName("bi_buy_rate")
    private String biBuyRate;
    @Expose
    @SerializedName("bi_buy_vat_value")
    private String biBuyVatValue;
    /**
     * The incl/excl rate pair and the incl/excl amount pair come from separate keys; this class
     * computes none of them from another.
     */
    @Expose
    @SerializedName("bi_buy_rate_incl_vat")
    private String biBuyRateInclVat;
    @Expose
    @SerializedName("bi_buy_rate_excl_vat")
    private String biBuyRateExclVat;
    @Expose
    @SerializedName("bi_buy_total_val")
    private String biBuyTotalVal;
    @Expose
    @SerializedName("bi_user_account_id")
    private String biUserAccountId;
    @Expose
    @SerializedName("bi_type")
    private String biType;
    @Expose
    @SerializedName("bi_buy_datetime")
    private String biBuyDatetime;
    @Expose
    @SerializedName("bi_buy_created_by")
    private String biBuyCreatedBy;
    @Expose
    @SerializedName("bi_buy_created_by_id")
    private String biBuyCreatedById;
    @Expose
    @SerializedName("bi_buy_commission")
    private String biBuyCommission;
    @Expose
    @SerializedName("bi_buy_transaction_id")
    private String biBuyTransactionId;
    @Expose
    @SerializedName("bi_buy_from")
    private String biBuyFrom;
    @Expose
    @SerializedName("bi_buy_hedge_ignore")
    private String biBuyHedgeIgnore;
    @Expose
    @SerializedName("bi_buy_invoice_ignore")
    private String biBuyInvoiceIgnore;
    @Expose
    @SerializedName("bi_meta_datetime")
    private String biMetaDatetime;
    @Expose
    @SerializedName("bi_from_mobile")
    private String biFromMobile;
    @Expose
    @SerializedName("bi_discount_type")
    private String biDiscountType;
    /**
     * Discount type, discount value and coupon code are separate raw strings; nothing here applies
     * a discount.
     */
    @Expose
    @SerializedName("bi_discount_value")
    private String biDiscountValue;
    @Expose
    @SerializedName("bi_buy_coupon_code")
    private String biBuyCouponCode;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives: a Double for a number, a
     * String for text, a map for an object, or null.
     */
    @Expose
    @SerializedName("bi_buy_roundoff_amt")
    private Object biBuyRoundoffAmt;
    @Expose
    @SerializedName("bi_buy_amount_incl_vat")
    private String biBuyAmountInclVat;
    @Expose
    @SerializedName("bi_buy_amount_excl_vat")
    private String biBuyAmountExclVat;
    @Expose
    @SerializedName("bi_buy_discount_amount")
    private String biBuyDiscountAmount;
    /**
     * The field name keeps the key's underscore form, and its accessors are named
     * getBi_transfer_flag and setBi_transfer_flag to match.
     */
    @Expose
    @SerializedName("bi_transfer_flag")
    private String bi_transfer_flag;
    /**
     * Unlike the other fields, this Java name does not follow its key bi_additional_disc; only the
     * annotation ties them together.
     */
    @Expose
    @SerializedName("bi_additional_disc")
    private String additionalDiscount;
    /**
     * Fixed Java serialization version; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private final static long serialVersionUID = -1419326807502545266L;

    /**
     * No-argument constructor that Gson and other callers can use; every field starts null.
     */
    public BuyList()
    {
    }


    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Reads must follow the same
     * 28-field order as the writes, because a Parcel carries no field names and a shifted read
     * would give each field its neighbour's value.
     */
    protected BuyList(Parcel in)
    {

        // readValue returns whatever writeValue tagged, so a null written for an absent field
        // reads back as null and the String cast still succeeds.
        this.biBuyId = (String) in.readValue(String.class.getClassLoader());
        this.biBuyNoOfLots = (String) in.readValue(String.class.getClassLoader());
        this.biBuyRate = (String) in.readValue(String.class.getClassLoader());
        this.biBuyVatValue = (String) in.readValue(String.class.getClassLoader());
        this.biBuyRateInclVat = (String) in.readValue(String.class.getClassLoader());
        this.biBuyRateExclVat = (String) in.readValue(String.class.getClassLoader());
        this.biBuyTotalVal = (String) in.readValue(String.class.getClassLoader());
        this.biUserAccountId = (String) in.readValue(String.class.getClassLoader());
        this.biType = (String) in.readValue(String.class.getClassLoader());
        this.biBuyDatetime = (String) in.readValue(String.class.getClassLoader());
        this.biBuyCreatedBy = (String) in.readValue(String.class.getClassLoader());
        this.biBuyCreatedById = (String) in.readValue(String.class.getClassLoader());
        this.biBuyCommission = (String) in.readValue(String.class.getClassLoader());
        this.biBuyTransactionId = (String) in.readValue(String.class.getClassLoader());
        this.biBuyFrom = (String) in.readValue(String.class.getClassLoader());
        this.biBuyHedgeIgnore = (String) in.readValue(String.class.getClassLoader());
        this.biBuyInvoiceIgnore = (String) in.readValue(String.class.getClassLoader());
        this.biMetaDatetime = (String) in.readValue(String.class.getClassLoader());
        this.biFromMobile = (String) in.readValue(String.class.getClassLoader());
        this.biDiscountType = (String) in.readValue(String.class.getClassLoader());
        this.biDiscountValue = (String) in.readValue(String.class.getClassLoader());
        this.biBuyCouponCode = (String) in.readValue(String.class.getClassLoader());
        // Reads back whichever type writeValue tagged for the roundoff value, such as a Double or
        // a String, so no narrower cast is applied.
        this.biBuyRoundoffAmt = (Object) in.readValue(Object.class.getClassLoader());
        this.biBuyAmountInclVat = (String) in.readValue(String.class.getClassLoader());
        this.biBuyAmountExclVat = (String) in.readValue(String.class.getClassLoader());
        this.biBuyDiscountAmount = (String) in.readValue(String.class.getClassLoader());
        this.bi_transfer_flag = (String) in.readValue(String.class.getClassLoader());
        // The last read matches the last write, additionalDiscount; a new field must be added at
        // the same position on both sides.
        this.additionalDiscount = (String) in.readValue(String.class.getClassLoader());

    }

    /**
     * @return The additionalDiscount
     */
    public String getAdditionalDiscount()
    {
        // Returns null when the reply had no bi_additional_disc key or the setter stored null; no
        // default is substituted.
        return additionalDiscount;
    }

    /**
     * @param additionalDiscount The bi_additional_disc
     */
    public void setAdditionalDiscount(String additionalDiscount)
    {
        // Stores the reference as given, with no format or null check; the value is later written
        // unchanged by writeToParcel.
        this.additionalDiscount = additionalDiscount;
    }


    /**
     * @return The biBuyId
     */
    public String getBiBuyId()
    {
        // Id text as received, or null if the key was absent.
        return biBuyId;
    }

    /**
     * @param biBuyId The bi_buy_id
     */
    public void setBiBuyId(String biBuyId)
    {
        this.biBuyId = biBuyId;
    }

    /**
     * @return The biBuyNoOfLots
     */
    public String getBiBuyNoOfLots()
    {
        return biBuyNoOfLots;
    }

    /**
     * @param biBuyNoOfLots The bi_buy_no_of_lots
     */
    public void setBiBuyNoOfLots(String biBuyNoOfLots)
    {
        this.biBuyNoOfLots = biBuyNoOfLots;
    }

    /**
     * @return The biBuyRate
     */
    public String getBiBuyRate()
    {
        // Returns the rate text unparsed; callers that convert it to a number must handle null and
        // non-numeric text themselves.
        return biBuyRate;
    }

    /**
     * @param biBuyRate The bi_buy_rate
     */
    public void setBiBuyRate(String biBuyRate)
    {
        this.biBuyRate = biBuyRate;
    }

    /**
     * @return The biBuyVatValue
     */
    public String getBiBuyVatValue()
    {
        return biBuyVatValue;
    }

    /**
     * @param biBuyVatValue The bi_buy_vat_value
     */
    public void setBiBuyVatValue(String biBuyVatValue)
    {
        this.biBuyVatValue = biBuyVatValue;
    }

    /**
     * @return The biBuyRateInclVat
     */
    public String getBiBuyRateInclVat()
    {
        return biBuyRateInclVat;
    }

    /**
     * @param biBuyRateInclVat The bi_buy_rate_incl_vat
     */
    public void setBiBuyRateInclVat(String biBuyRateInclVat)
    {
        this.biBuyRateInclVat = biBuyRateInclVat;
    }

    /**
     * @return The biBuyRateExclVat
     */
    public String getBiBuyRateExclVat()
    {
        return biBuyRateExclVat;
    }

    /**
     * @param biBuyRateExclVat The bi_buy_rate_excl_vat
     */
    public void setBiBuyRateExclVat(String biBuyRateExclVat)
    {
        this.biBuyRateExclVat = biBuyRateExclVat;
    }

    /**
     * @return The biBuyTotalVal
     */
    public String getBiBuyTotalVal()
    {
        // Total value text exactly as received; nothing in this class derives it from the rate or
        // the lot count.
        return biBuyTotalVal;
    }

    /**
     * @param biBuyTotalVal The bi_buy_total_val
     */
    public void setBiBuyTotalVal(String biBuyTotalVal)
    {
        this.biBuyTotalVal = biBuyTotalVal;
    }

    /**
     * @return The biUserAccountId
     */
    public String getBiUserAccountId()
    {
        return biUserAccountId;
    }

    /**
     * @param biUserAccountId The bi_user_account_id
     */
    public void setBiUserAccountId(String biUserAccountId)
    {
        this.biUserAccountId = biUserAccountId;
    }

    /**
     * @return The biType
     */
    public String getBiType()
    {
        return biType;
    }

    /**
     * @param biType The bi_type
     */
    public void setBiType(String biType)
    {
        this.biType = biType;
    }

    /**
     * @return The biBuyDatetime
     */
    public String getBiBuyDatetime()
    {
        // Date-time text as received; no parsing or time-zone handling is done here.
        return biBuyDatetime;
    }

    /**
     * @param biBuyDatetime The bi_buy_datetime
     */
    public void setBiBuyDatetime(String biBuyDatetime)
    {
        this.biBuyDatetime = biBuyDatetime;
    }

    /**
     * @return The biBuyCreatedBy
     */
    public String getBiBuyCreatedBy()
    {
        return biBuyCreatedBy;
    }

    /**
     * @param biBuyCreatedBy The bi_buy_created_by
     */
    public void setBiBuyCreatedBy(String biBuyCreatedBy)
    {
        this.biBuyCreatedBy = biBuyCreatedBy;
    }

    /**
     * @return The biBuyCreatedById
     */
    public String getBiBuyCreatedById()
    {
        return biBuyCreatedById;
    }

    /**
     * @param biBuyCreatedById The bi_buy_created_by_id
     */
    public void setBiBuyCreatedById(String biBuyCreatedById)
    {
        this.biBuyCreatedById = biBuyCreatedById;
    }

    /**
     * @return The biBuyCommission
     */
    public String getBiBuyCommission()
    {
        return biBuyCommission;
    }

    /**
     * @param biBuyCommission The bi_buy_commission
     */
    public void setBiBuyCommission(String biBuyCommission)
    {
        this.biBuyCommission = biBuyCommission;
    }

    /**
     * @return The biBuyTransactionId
     */
    public String getBiBuyTransactionId()
    {
        // Transaction id as received; uniqueness is not checked here.
        return biBuyTransactionId;
    }

    /**
     * @param biBuyTransactionId The bi_buy_transaction_id
     */
    public void setBiBuyTransactionId(String biBuyTransactionId)
    {
        this.biBuyTransactionId = biBuyTransactionId;
    }

    /**
     * @return The biBuyFrom
     */
    public String getBiBuyFrom()
    {
        return biBuyFrom;
    }

    /**
     * @param biBuyFrom The bi_buy_from
     */
    public void setBiBuyFrom(String biBuyFrom)
    {
        this.biBuyFrom = biBuyFrom;
    }

    /**
     * @return The biBuyHedgeIgnore
     */
    public String getBiBuyHedgeIgnore()
    {
        return biBuyHedgeIgnore;
    }

    /**
     * @param biBuyHedgeIgnore The bi_buy_hedge_ignore
     */
    public void setBiBuyHedgeIgnore(String biBuyHedgeIgnore)
    {
        // Flag text as received; this class does not interpret its values.
        this.biBuyHedgeIgnore = biBuyHedgeIgnore;
    }

    /**
     * @return The biBuyInvoiceIgnore
     */
    public String getBiBuyInvoiceIgnore()
    {
        return biBuyInvoiceIgnore;
    }

    /**
     * @param biBuyInvoiceIgnore The bi_buy_invoice_ignore
     */
    public void setBiBuyInvoiceIgnore(String biBuyInvoiceIgnore)
    {
        this.biBuyInvoiceIgnore = biBuyInvoiceIgnore;
    }

    /**
     * @return The biMetaDatetime
     */
    public String getBiMetaDatetime()
    {
        return biMetaDatetime;
    }

    /**
     * @param biMetaDatetime The bi_meta_datetime
     */
    public void setBiMetaDatetime(String biMetaDatetime)
    {
        this.biMetaDatetime = biMetaDatetime;
    }

    /**
     * @return The biFromMobile
     */
    public String getBiFromMobile()
    {
        return biFromMobile;
    }

    /**
     * @param biFromMobile The bi_from_mobile
     */
    public void setBiFromMobile(String biFromMobile)
    {
        this.biFromMobile = biFromMobile;
    }

    /**
     * @return The biDiscountType
     */
    public String getBiDiscountType()
    {
        return biDiscountType;
    }

    /**
     * @param biDiscountType The bi_discount_type
     */
    public void setBiDiscountType(String biDiscountType)
    {
        this.biDiscountType = biDiscountType;
    }

    /**
     * @return The biDiscountValue
     */
    public String getBiDiscountValue()
    {
        return biDiscountValue;
    }

    /**
     * @param biDiscountValue The bi_discount_value
     */
    public void setBiDiscountValue(String biDiscountValue)
    {
        this.biDiscountValue = biDiscountValue;
    }

    /**
     * @return The biBuyCouponCode
     */
    public String getBiBuyCouponCode()
    {
        return biBuyCouponCode;
    }

    /**
     * @param biBuyCouponCode The bi_buy_coupon_code
     */
    public void setBiBuyCouponCode(String biBuyCouponCode)
    {
        this.biBuyCouponCode = biBuyCouponCode;
    }

    /**
     * @return The biBuyRoundoffAmt
     */
    public Object getBiBuyRoundoffAmt()
    {
        // Callers should test the returned object with instanceof, because its type depends on
        // what Gson found in the JSON.
        return biBuyRoundoffAmt;
    }

    /**
     * @param biBuyRoundoffAmt The bi_buy_roundoff_amt
     */
    public void setBiBuyRoundoffAmt(Object biBuyRoundoffAmt)
    {
        // Accepts any object, but writeToParcel passes it to writeValue, which throws for types it
        // cannot write; store only values such as a String, a Double or null.
        this.biBuyRoundoffAmt = biBuyRoundoffAmt;
    }

    /**
     * @return The biBuyAmountInclVat
     */
    public String getBiBuyAmountInclVat()
    {
        return biBuyAmountInclVat;
    }

    /**
     * @param biBuyAmountInclVat The bi_buy_amount_incl_vat
     */
    public void setBiBuyAmountInclVat(String biBuyAmountInclVat)
    {
        this.biBuyAmountInclVat = biBuyAmountInclVat;
    }

    /**
     * @return The biBuyAmountExclVat
     */
    public String getBiBuyAmountExclVat()
    {
        return biBuyAmountExclVat;
    }

    /**
     * @param biBuyAmountExclVat The bi_buy_amount_excl_vat
     */
    public void setBiBuyAmountExclVat(String biBuyAmountExclVat)
    {
        this.biBuyAmountExclVat = biBuyAmountExclVat;
    }

    /**
     * @return The biBuyDiscountAmount
     */
    public String getBiBuyDiscountAmount()
    {
        return biBuyDiscountAmount;
    }

    /**
     * @param biBuyDiscountAmount The bi_buy_discount_amount
     */
    public void setBiBuyDiscountAmount(String biBuyDiscountAmount)
    {
        this.biBuyDiscountAmount = biBuyDiscountAmount;
    }

    /**
     * @return The bi_transfer_flag
     */
    public String getBi_transfer_flag()
    {
        // Returns the transfer flag text as received; this class gives it no meaning.
        return bi_transfer_flag;
    }

    /**
     * @param bi_transfer_flag The bi_transfer_flag
     */
    public void setBi_transfer_flag(String bi_transfer_flag)
    {
        this.bi_transfer_flag = bi_transfer_flag;
    }

    /**
     * writeValue writes a type tag before each value, so nulls and the Object-typed roundoff value
     * both survive the round trip; the order here is the contract the Parcel constructor reads
     * back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(biBuyId);
        dest.writeValue(biBuyNoOfLots);
        dest.writeValue(biBuyRate);
        dest.writeValue(biBuyVatValue);
        dest.writeValue(biBuyRateInclVat);
        dest.writeValue(biBuyRateExclVat);
        dest.writeValue(biBuyTotalVal);
        dest.writeValue(biUserAccountId);
        dest.writeValue(biType);
        dest.writeValue(biBuyDatetime);
        dest.writeValue(biBuyCreatedBy);
        dest.writeValue(biBuyCreatedById);
        dest.writeValue(biBuyCommission);
        dest.writeValue(biBuyTransactionId);
        dest.writeValue(biBuyFrom);
        dest.writeValue(biBuyHedgeIgnore);
        dest.writeValue(biBuyInvoiceIgnore);
        dest.writeValue(biMetaDatetime);
        dest.writeValue(biFromMobile);
        dest.writeValue(biDiscountType);
        dest.writeValue(biDiscountValue);
        dest.writeValue(biBuyCouponCode);
        // This is the one field whose written type changes with the data, since writeValue chooses
        // its encoding from the runtime type.
        dest.writeValue(biBuyRoundoffAmt);
        dest.writeValue(biBuyAmountInclVat);
        dest.writeValue(biBuyAmountExclVat);
        dest.writeValue(biBuyDiscountAmount);
        dest.writeValue(bi_transfer_flag);
        dest.writeValue(additionalDiscount);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents()
    {
        return 0;
    }


    /**
     * The platform calls createFromParcel when unparceling a BuyList, for example from an Intent
     * extra, and calls newArray when reading a typed array.
     */
    public static final Parcelable.Creator<BuyList> CREATOR = new Parcelable.Creator<BuyList>()
    {

        public BuyList createFromParcel(Parcel in)
        {
            // Delegates to the protected Parcel constructor, which does all the reading.
            return new BuyList(in);
        }

        public BuyList[] newArray(int size)
        {
            // Returns an array of nulls of the requested size for the caller to fill.
            return (new BuyList[size]);
        }

    };

}

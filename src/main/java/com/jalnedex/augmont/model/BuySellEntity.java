/*
 * Parcelable holder for one buy or sell transaction. The constructor sets type, quantity, per-gram
 * text, three amounts, id, date, an int kind and the transfer values. Coupon code and discount
 * start as "" and 0.0, and additionalDiscount stays null until it is set. writeToParcel and the
 * Parcel constructor must list the fields in the same order, because each read takes the next
 * value that was written.
 */
package com.jalnedex.augmont.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BuySellEntity implements Parcelable {
    private String Type;
    private String Quntity;
    private String perGram;
    /**
     * The amount fields are boxed Doubles, but writeToParcel writes them as primitive doubles, so
     * each one must be non-null before parceling; otherwise unboxing throws NullPointerException.
     */
    private Double TotalAmount;
    private Double Taxes;
    private Double NetAmount;
    private String transactionDate;
    private String transactionId;
    /**
     * A primitive int, so it is never null; getTransactType boxes it into an Integer.
     */
    private int transactType;
    private String couponCode;
    private Double discountAmount;
    private String transferto;
    private String transferFlag;
    private String additionalDiscount;

    public BuySellEntity(
            String type,
            String quntity,
            String perGram,
            Double totalAmount,
            Double taxes,
            Double netAmount,
            String transactionId,
            String transactionDate,
            int transactType,
            String transferto,
            String transferFlag) {
        Type = type;
        Quntity = quntity;
        this.perGram = perGram;
        TotalAmount = totalAmount;
        Taxes = taxes;
        NetAmount = netAmount;
        this.transactionId = transactionId;
        this.transactionDate = transactionDate;
        this.transactType = transactType;
        // Coupon code and discount are not constructor arguments; they start at "" and 0.0, so
        // discountAmount is already non-null for writeToParcel.
        couponCode = "";
        discountAmount = 0.0;
        this.transferto = transferto;
        this.transferFlag = transferFlag;
    }

    public String getQuntity() {
        return Quntity;
    }

    public void setQuntity(String quntity) {
        Quntity = quntity;
    }

    public Double getTaxes() {
        return Taxes;
    }

    public void setTaxes(Double taxes) {
        Taxes = taxes;
    }

    public Double getNetAmount() {
        return NetAmount;
    }

    public void setNetAmount(Double netAmount) {

        NetAmount = netAmount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public Integer getTransactType() {
        return transactType;
    }

    public void setTransactType(int transactType) {
        this.transactType = transactType;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getPerGram() {
        return perGram;
    }

    public void setPerGram(String perGram) {
        this.perGram = perGram;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getAdditionalDiscount() {
        return additionalDiscount;
    }

    public void setAdditionalDiscount(String additionalDiscount) {
        this.additionalDiscount = additionalDiscount;
    }

    public String getTransferto() {
        return transferto;
    }

    public void setTransferto(String transferto) {
        this.transferto = transferto;
    }

    public String getTransferFlag() {
        return transferFlag;
    }

    public void setTransferFlag(String transferFlag) {
        this.transferFlag = transferFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fourteen values in a fixed order; the Parcel constructor reads them back in exactly
     * this order, so adding or moving a field means changing both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Type);
        dest.writeString(Quntity);
        dest.writeString(perGram);
        dest.writeDouble(TotalAmount);
        dest.writeDouble(Taxes);
        dest.writeDouble(NetAmount);
        // The id is written before the date, the reverse of the constructor's argument order; the
        // Parcel constructor follows this written order.
        dest.writeString(transactionId);
        dest.writeString(transactionDate);
        dest.writeInt(transactType);
        dest.writeString(couponCode);
        dest.writeDouble(discountAmount);
        dest.writeString(transferto);
        dest.writeString(transferFlag);
        // The main constructor never sets this field, so this writes null unless
        // setAdditionalDiscount was called; writeString accepts null and readString returns it.
        dest.writeString(additionalDiscount);
    }


    /**
     * Rebuilds instances through the Parcel constructor and creates arrays for typed-array reads.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public BuySellEntity createFromParcel(Parcel in) {
                    return new BuySellEntity(in);
                }

                public BuySellEntity[] newArray(int size) {
                    return new BuySellEntity[size];
                }
            };

    /**
     * Reads the values in the exact order writeToParcel wrote them; readDouble results are
     * autoboxed, so the amount fields come back non-null.
     */
    public BuySellEntity(Parcel in) {
        Type = in.readString();
        Quntity = in.readString();
        perGram = in.readString();
        TotalAmount = in.readDouble();
        Taxes = in.readDouble();
        NetAmount = in.readDouble();
        transactionId = in.readString();
        transactionDate = in.readString();
        transactType = in.readInt();
        couponCode = in.readString();
        discountAmount = in.readDouble();
        transferto = in.readString();
        transferFlag = in.readString();
        additionalDiscount = in.readString();

    }
}

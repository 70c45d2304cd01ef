/*
 * Carries the server's reply to a pre-buy step as parsed by Gson. It holds outcome fields
 * (success, response_code, message), the locked price, coupon and discount details, tax and
 * totals, wallet figures, and the quantity in two forms. Every monetary value is a String holding
 * the server's text, so nothing is rounded or converted here. Three fields are primitives: a
 * missing key leaves response_code at 0, lots at 0.0 and amount_based_buy at false, so callers
 * cannot tell an absent key from a real zero or false.
 */
package com.jalnedex.augmont.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreBuyProcessResponse
{

    @Expose
    @SerializedName("success")
    private String success;

    /**
     * A numeric status kept apart from the success string. Gson also accepts a quoted number for
     * this int field.
     */
    @Expose
    @SerializedName("response_code")
    private int response_code;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("lock_price")
    private String lock_price;

    @Expose
    @SerializedName("amountToBePaid")
    private String amountToBePaid;

    @Expose
    @SerializedName("couponCodeDiscount")
    private String couponCodeDiscount;

    @Expose
    @SerializedName("couponCode")
    private String couponCode;

    @Expose
    @SerializedName("userWalletBalance")
    private String userWalletBalance;

    @Expose
    @SerializedName("paymentFromBalance")
    private String paymentFromBalance;

    /**
     * The Java name differs from the JSON key. lotsInUnits lands here as a String, while
     * lotsInGrams lands in the double lots below, so map new fields by key rather than by Java
     * name.
     */
    @Expose
    @SerializedName("lotsInUnits")
    private String metalInLots;

    /**
     * A fractional amount such as 0.5 grams is held as a double, with binary floating-point
     * precision.
     */
    @Expose
    @SerializedName("lotsInGrams")
    private double lots;

    /**
     * Bound to discount_ref_id even though the field is named discountrefId. The getter and setter
     * follow the field name, not the key.
     */
    @Expose
    @SerializedName("discount_ref_id")
    private String discountrefId;

    @Expose
    @SerializedName("discount_applied")
    private String discount_applied;

    @Expose
    @SerializedName("total_buy_excl_tax")
    private String total_buy_excl_tax;

    /**
     * tax_per, tax_amt, net_amount and gross_amount are separate server values; nothing here
     * checks that they agree with one another.
     */
    @Expose
    @SerializedName("tax_per")
    private String tax_per;

    @Expose
    @SerializedName("tax_amt")
    private String tax_amt;

    @Expose
    @SerializedName("net_amount")
    private String net_amount;

    @Expose
    @SerializedName("gross_amount")
    private String gross_amount;

    @Expose
    @SerializedName("type_buy")
    private String type_buy;

    /**
     * Its accessor uses the is-prefix form, isAmount_based_buy, while every other field uses a
     * get-prefix.
     */
    @Expose
    @SerializedName("amount_based_buy")
    private boolean amount_based_buy;
    public String getAmountToBePaid() {
        return amountToBePaid;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponCodeDiscount() {
        return couponCodeDiscount;
    }

    public String getDiscount_applied() {
        return discount_applied;
    }

    public String getDiscountrefId() {
        return discountrefId;
    }

    public String getGross_amount() {
        return gross_amount;
    }

    public String getLock_price() {
        return lock_price;
    }

    public double getLots() {
        return lots;
    }

    public String getMessage() {
        return message;
    }

    public String getMetalInLots() {
        return metalInLots;
    }

    public String getNet_amount() {
        return net_amount;
    }

    public String getPaymentFromBalance() {
        return paymentFromBalance;
    }

    public int getResponse_code() {
        return response_code;
    }



    public String getSuccess() {
        return success;
    }

    public String getTax_amt() {
        return tax_amt;
    }

    public String getTax_per() {
        return tax_per;
    }

    public String getTotal_buy_excl_tax() {
        return total_buy_excl_tax;
    }

    public String getType_buy() {
        return type_buy;
    }

    public String getUserWalletBalance() {
        return userWalletBalance;
    }

    public boolean isAmount_based_buy() {
        return amount_based_buy;
    }

    public void setAmountToBePaid(String amountToBePaid) {
        this.amountToBePaid = amountToBePaid;
    }

    public void setAmount_based_buy(boolean amount_based_buy) {
        this.amount_based_buy = amount_based_buy;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponCodeDiscount(String couponCodeDiscount) {
        this.couponCodeDiscount = couponCodeDiscount;
    }

    public void setDiscount_applied(String discount_applied) {
        this.discount_applied = discount_applied;
    }

    public void setDiscountrefId(String discountrefId) {
        this.discountrefId = discountrefId;
    }

    public void setGross_amount(String gross_amount) {
        this.gross_amount = gross_amount;
    }

    public void setLock_price(String lock_price) {
        this.lock_price = lock_price;
    }

    public void setLots(double lots) {
        this.lots = lots;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMetalInLots(String metalInLots) {
        this.metalInLots = metalInLots;
    }

    public void setNet_amount(String net_amount) {
        this.net_amount = net_amount;
    }

    public void setPaymentFromBalance(String paymentFromBalance) {
        this.paymentFromBalance = paymentFromBalance;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setTax_amt(String tax_amt) {
        this.tax_amt = tax_amt;
    }

    public void setTax_per(String tax_per) {
        this.tax_per = tax_per;
    }

    public void setTotal_buy_excl_tax(String total_buy_excl_tax) {
        this.total_buy_excl_tax = total_buy_excl_tax;
    }

    public void setType_buy(String type_buy) {
        this.type_buy = type_buy;
    }

    public void setUserWalletBalance(String userWalletBalance) {
        this.userWalletBalance = userWalletBalance;
    }
}

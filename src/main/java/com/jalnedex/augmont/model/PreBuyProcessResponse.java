package com.jalnedex.augmont.model;

import com.google.gson.s.a;
import com.google.gson.s.c_2;

/**
 * Gson model for the priced quote returned before a buy. Most money values are Strings and must be
 * parsed before use; response_code, lotsInGrams and amount_based_buy are primitives.
 */
public class PreBuyProcessResponse
{

    @a
    @c_2("success")
    private String success;

    /**
     * Primitive int, so a missing or null key leaves 0, which cannot be told apart from a real
     * code 0.
     */
    @a
    @c_2("response_code")
    private int response_code;

    @a
    @c_2("message")
    private String message;

    @a
    @c_2("lock_price")
    private String lock_price;

    @a
    @c_2("amountToBePaid")
    private String amountToBePaid;

    @a
    @c_2("couponCodeDiscount")
    private String couponCodeDiscount;

    @a
    @c_2("couponCode")
    private String couponCode;

    @a
    @c_2("userWalletBalance")
    private String userWalletBalance;

    @a
    @c_2("paymentFromBalance")
    private String paymentFromBalance;

    /**
     * The Java name differs from the JSON key "lotsInUnits"; mapping follows the annotation, not
     * the field name.
     */
    @a
    @c_2("lotsInUnits")
    private String metalInLots;

    /**
     * Mapped from "lotsInGrams" despite the field name. A missing key leaves 0.0, and as a double
     * the value can carry binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    @a
    @c_2("lotsInGrams")
    private double lots;

    /**
     * The JSON key is "discount_ref_id"; the Java name drops the separators.
     */
    @a
    @c_2("discount_ref_id")
    private String discountrefId;

    @a
    @c_2("discount_applied")
    private String discount_applied;

    @a
    @c_2("total_buy_excl_tax")
    private String total_buy_excl_tax;

    @a
    @c_2("tax_per")
    private String tax_per;

    @a
    @c_2("tax_amt")
    private String tax_amt;

    @a
    @c_2("net_amount")
    private String net_amount;

    @a
    @c_2("gross_amount")
    private String gross_amount;

    @a
    @c_2("type_buy")
    private String type_buy;

    /**
     * Primitive boolean, so an absent key reads as false.
     */
    @a
    @c_2("amount_based_buy")
    private boolean amount_based_buy;
    /**
     * Returns the server's text unchanged; parse it before doing any arithmetic.
     */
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

    /**
     * Gives the "lotsInGrams" value, not "lotsInUnits"; for that, use getMetalInLots.
     */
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

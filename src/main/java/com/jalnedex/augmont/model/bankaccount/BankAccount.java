/*
 * Holds one user's bank details as read from JSON by Gson. Each field's @SerializedName gives its
 * snake_case JSON key, and @Expose marks it for a Gson instance set to include only exposed
 * fields. Every value, including the completeness and restriction fields and success, stays a
 * String exactly as received. Accessors read and write fields with no checks, and toString prints
 * every field under its JSON key.
 */
package com.jalnedex.augmont.model.bankaccount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, so the whole object, account number and IFSC code included, can go
 * through Java serialization.
 */
public class BankAccount implements Serializable {

    /**
     * When the JSON lacks a key, Gson leaves that field null. Every getter can therefore return
     * null, and callers must allow for it.
     */
    @Expose
    @SerializedName("bi_user_bank_details_origin")
    private String biUserBankDetailsOrigin;
    @Expose
    @SerializedName("bi_user_bank_name")
    private String biUserBankName;
    @Expose
    @SerializedName("bi_from_mobile")
    private String biFromMobile;
    @Expose
    @SerializedName("bi_user_bank_details_restrict")
    private String biUserBankDetailsRestrict;
    /**
     * The status string arrives in the same object as the account data, so a single parse yields
     * both.
     */
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("bi_user_bank_branch")
    private String biUserBankBranch;
    @Expose
    @SerializedName("bi_user_bank_details_complete")
    private String biUserBankDetailsComplete;
    /**
     * Because this is a String, an account number with leading zeros, or with more digits than a
     * long can hold, passes through unchanged.
     */
    @Expose
    @SerializedName("bi_user_bank_acno")
    private String biUserBankAcno;
    @Expose
    @SerializedName("bi_user_bank_ifsc_code")
    private String biUserBankIfscCode;
    @Expose
    @SerializedName("bi_user_bank_acname")
    private String biUserBankAcname;

    public String getBiFromMobile() {
        return biFromMobile;
    }

    public String getBiUserBankAcname() {
        return biUserBankAcname;
    }

    public String getBiUserBankAcno() {
        return biUserBankAcno;
    }

    public String getBiUserBankBranch() {
        return biUserBankBranch;
    }

    public String getBiUserBankDetailsComplete() {
        return biUserBankDetailsComplete;
    }

    public String getBiUserBankDetailsOrigin() {
        return biUserBankDetailsOrigin;
    }

    public String getBiUserBankDetailsRestrict() {
        return biUserBankDetailsRestrict;
    }

    public String getBiUserBankIfscCode() {
        return biUserBankIfscCode;
    }

    public String getBiUserBankName() {
        return biUserBankName;
    }

    public String getSuccess() {
        return success;
    }

    /**
     * Setters store the argument as given, null included. Nothing keeps fields in step with each
     * other: changing the account number here does not touch the completeness field.
     */
    public void setBiFromMobile(String biFromMobile) {
        this.biFromMobile = biFromMobile;
    }

    public void setBiUserBankAcname(String biUserBankAcname) {
        this.biUserBankAcname = biUserBankAcname;
    }

    public void setBiUserBankAcno(String biUserBankAcno) {
        this.biUserBankAcno = biUserBankAcno;
    }

    public void setBiUserBankBranch(String biUserBankBranch) {
        this.biUserBankBranch = biUserBankBranch;
    }

    public void setBiUserBankDetailsComplete(String biUserBankDetailsComplete) {
        this.biUserBankDetailsComplete = biUserBankDetailsComplete;
    }

    public void setBiUserBankDetailsOrigin(String biUserBankDetailsOrigin) {
        this.biUserBankDetailsOrigin = biUserBankDetailsOrigin;
    }

    public void setBiUserBankDetailsRestrict(String biUserBankDetailsRestrict) {
        this.biUserBankDetailsRestrict = biUserBankDetailsRestrict;
    }

    public void setBiUserBankIfscCode(String biUserBankIfscCode) {
        this.biUserBankIfscCode = biUserBankIfscCode;
    }

    public void setBiUserBankName(String biUserBankName) {
        this.biUserBankName = biUserBankName;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Labels are the JSON key strings rather than the field names, so renaming a field leaves
        // this output unchanged unless the label is edited too. Account number and IFSC code print
        // in plain text.
        return 
                "BankAccount{" +
                        "bi_user_bank_details_origin = '" + biUserBankDetailsOrigin + '\'' + 
                        ",bi_user_bank_name = '" + biUserBankName + '\'' + 
                        ",bi_from_mobile = '" + biFromMobile + '\'' + 
                        ",bi_user_bank_details_restrict = '" + biUserBankDetailsRestrict + '\'' + 
                        ",success = '" + success + '\'' + 
                        ",bi_user_bank_branch = '" + biUserBankBranch + '\'' + 
                        ",bi_user_bank_details_complete = '" + biUserBankDetailsComplete + '\'' + 
                        ",bi_user_bank_acno = '" + biUserBankAcno + '\'' + 
                        ",bi_user_bank_ifsc_code = '" + biUserBankIfscCode + '\'' + 
                        ",bi_user_bank_acname = '" + biUserBankAcname + '\'' + 
                        "}";
    }
}

/*
 * Holds a login response read from JSON by Gson: user identity, account and KYC text, role, broker
 * id, several boolean flags, an access token and a message. Each field's @SerializedName gives its
 * JSON key, and the keys mix camelCase (isBroker, isMaster, isJewellerStore) with snake_case.
 * Accessors read and write fields without checks. The class is Serializable, so the whole object,
 * token included, can be written with Java serialization.
 */
package com.jalnedex.augmont.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginModel implements Serializable {

    /**
     * Boolean fields default to false when the JSON omits the key, so a missing flag reads the
     * same as an explicit false.
     */
    @Expose
    @SerializedName("isBroker")
    private boolean isBroker;
    @Expose
    @SerializedName("webtrader_lock")
    private boolean webtraderLock;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("bi_user_email")
    private String biUserEmail;
    @Expose
    @SerializedName("bi_user_id")
    private String biUserId;
    /**
     * Kept as text like the other status fields. Any value the server sends is stored as is, with
     * no check against a fixed set.
     */
    @Expose
    @SerializedName("bi_user_kyc_status")
    private String biUserKycStatus;
    @Expose
    @SerializedName("bi_user_account_id")
    private String biUserAccountId;
    @Expose
    @SerializedName("bi_user_account_fullname")
    private String biUserAccountFullname;
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("isMaster")
    private boolean isMaster;
    /**
     * Uses the same JSON key and String type as the matching field in BankAccount, so the same
     * text can be compared across both objects.
     */
    @Expose
    @SerializedName("bi_user_bank_details_complete")
    private String biUserBankDetailsComplete;
    @Expose
    @SerializedName("isJewellerStore")
    private boolean isJewellerStore;

    @Expose
    @SerializedName("bi_user_email_act_status")
    private String biUserEmailActStatus;
    /**
     * The token is a plain String. It is included both in Java serialization and in toString
     * output.
     */
    @Expose
    @SerializedName("access_token_no")
    private String accessTokenNo;
    /**
     * Unlike the other ids, this one is an int. A missing key gives 0, which cannot be told apart
     * from a real 0, and a non-numeric JSON value makes Gson fail the whole parse.
     */
    @Expose
    @SerializedName("bi_broker_id")
    private int biBrokerId;
    /**
     * Kept as text rather than as a boolean like the flags above.
     */
    @Expose
    @SerializedName("blocked_status")
    private String blockedStatus;
    @Expose
    @SerializedName("role")
    private String role;

    public String getAccessTokenNo() {
        return accessTokenNo;
    }

    public int getBiBrokerId() {
        return biBrokerId;
    }

    public String getBiUserAccountFullname() {
        return biUserAccountFullname;
    }

    public String getBiUserAccountId() {
        return biUserAccountId;
    }

    public String getBiUserBankDetailsComplete() {
        return biUserBankDetailsComplete;
    }

    public String getBiUserEmail() {
        return biUserEmail;
    }

    public String getBiUserEmailActStatus() {
        return biUserEmailActStatus;
    }

    public String getBiUserId() {
        return biUserId;
    }

    public String getBiUserKycStatus() {
        return biUserKycStatus;
    }

    public String getBlockedStatus() {
        return blockedStatus;
    }

    public String getMessage() {
        return message;
    }

    public String getRole() {
        return role;
    }

    public String getSuccess() {
        return success;
    }

    /**
     * Named isIsBroker because the field itself starts with "is". setIsBroker matches it, so the
     * bean property is isBroker.
     */
    public boolean isIsBroker() {
        return isBroker;
    }

    public boolean isIsMaster() {
        return isMaster;
    }

    /**
     * Unlike the broker and master flags, this getter and its setter drop the extra "Is", so the
     * bean property here is jewellerStore.
     */
    public boolean isJewellerStore() {
        return isJewellerStore;
    }

    public boolean isWebtraderLock() {
        return webtraderLock;
    }

    public void setAccessTokenNo(String accessTokenNo) {
        this.accessTokenNo = accessTokenNo;
    }

    public void setBiBrokerId(int biBrokerId) {
        this.biBrokerId = biBrokerId;
    }

    public void setBiUserAccountFullname(String biUserAccountFullname) {
        this.biUserAccountFullname = biUserAccountFullname;
    }

    public void setBiUserAccountId(String biUserAccountId) {
        this.biUserAccountId = biUserAccountId;
    }

    public void setBiUserBankDetailsComplete(String biUserBankDetailsComplete) {
        this.biUserBankDetailsComplete = biUserBankDetailsComplete;
    }

    public void setBiUserEmail(String biUserEmail) {
        this.biUserEmail = biUserEmail;
    }

    public void setBiUserEmailActStatus(String biUserEmailActStatus) {
        this.biUserEmailActStatus = biUserEmailActStatus;
    }

    public void setBiUserId(String biUserId) {
        this.biUserId = biUserId;
    }

    public void setBiUserKycStatus(String biUserKycStatus) {
        this.biUserKycStatus = biUserKycStatus;
    }

    public void setBlockedStatus(String blockedStatus) {
        this.blockedStatus = blockedStatus;
    }

    public void setIsBroker(boolean isBroker) {
        this.isBroker = isBroker;
    }

    public void setIsMaster(boolean isMaster) {
        this.isMaster = isMaster;
    }

    public void setJewellerStore(boolean jewellerStore) {
        isJewellerStore = jewellerStore;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setWebtraderLock(boolean webtraderLock) {
        this.webtraderLock = webtraderLock;
    }

    /**
     * Prints 15 of the 17 fields, omitting isJewellerStore and role. Booleans and the int are
     * wrapped in quotes like the strings, so the output does not show field types. The access
     * token appears in full.
     */
    @Override
    public String toString() {
        return "LoginModel{" +
                "isBroker = '" + isBroker + '\'' +
                ",webtrader_lock = '" + webtraderLock + '\'' +
                ",message = '" + message + '\'' +
                ",bi_user_email = '" + biUserEmail + '\'' +
                ",bi_user_id = '" + biUserId + '\'' +
                ",bi_user_kyc_status = '" + biUserKycStatus + '\'' +
                ",bi_user_account_id = '" + biUserAccountId + '\'' +
                ",bi_user_account_fullname = '" + biUserAccountFullname + '\'' +
                ",success = '" + success + '\'' +
                ",isMaster = '" + isMaster + '\'' +
                ",bi_user_bank_details_complete = '" + biUserBankDetailsComplete + '\'' +
                ",bi_user_email_act_status = '" + biUserEmailActStatus + '\'' +
                ",access_token_no = '" + accessTokenNo + '\'' +
                ",bi_broker_id = '" + biBrokerId + '\'' +
                ",blocked_status = '" + blockedStatus + '\'' +
                "}";
    }
}

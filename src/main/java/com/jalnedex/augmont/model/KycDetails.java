/*
 * Holds one user's KYC record as parsed from JSON by Gson, and lets it travel between Android
 * components either as a Parcel or through Java serialization. Gson fills the private fields by
 * their JSON key names, using the no-argument constructor, and callers read or replace them
 * through plain getters and setters. For parcel transfer, writeToParcel writes the fields in one
 * fixed sequence and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two must always be edited together. Every value except the attachment list is
 * kept as the String received.
 */
package com.jalnedex.augmont.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Both routes, Serializable and Parcelable, work independently and each covers all sixteen fields,
 * so an instance can go into an Intent or Bundle either way.
 */
public class KycDetails implements Serializable, Parcelable
{

    @Expose
    @SerializedName("bi_user_kyc_cardtype")
    private String biUserKycCardtype;

    @Expose
    @SerializedName("bi_user_kyc_idno")
    private String biUserKycIdno;

    @Expose
    @SerializedName("bi_user_kyc_pancard_no")
    private String biUserKycPancardNo;

    @Expose
    @SerializedName("bi_user_kyc_aadharcard_no")
    private String biUserKycAadharcardNo;

    @Expose
    @SerializedName("bi_user_kyc_aadharcard_attachments")
    private String biUserKycAadharcardAttachments;

    @Expose
    @SerializedName("bi_user_kyc_pancard_attachments")
    private String biUserKycPancardAttachments;

    @Expose
    @SerializedName("bi_user_kyc_name_oncard")
    private String biUserKycNameOncard;

    @Expose
    @SerializedName("bi_user_kyc_status")
    private String biUserKycStatus;

    /**
     * Typed as a list of plain Object, so Gson fills it with its own generic types for whatever
     * the JSON array holds. It stays null when the key is absent.
     */
    @Expose
    @SerializedName("bi_user_kyc_attachments")
    private List<Object> biUserKycAttachments = null;

    @Expose
    @SerializedName("bi_from_mobile")
    private String biFromMobile;

    @Expose
    @SerializedName("bi_user_kyc_details_origin")
    private String biUserKycDetailsOrigin;

    @Expose
    @SerializedName("bi_user_kyc_details_restrict")
    private String biUserKycDetailsRestrict;

    @Expose
    @SerializedName("bi_kyc_finance_out_url")
    private String biKycFinanceOutUrl;

    @Expose
    @SerializedName("bi_kyc_url_upload_status")
    private String biKycUrlUploadStatus;

    @Expose
    @SerializedName("bi_user_kyc_doc_status")
    private String biUserKycDocStatus;

    @Expose
    @SerializedName("bi_user_kyc_balancesheet")
    private String biUserKycBalancesheet;


    /**
     * Android looks up this public static CREATOR to rebuild instances from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls of the given size.
     */
    public final static Creator<KycDetails> CREATOR = new Creator<KycDetails>() {


        @SuppressWarnings({
                "unchecked"
        })
        public KycDetails createFromParcel(Parcel in) {
            return new KycDetails(in);
        }

        public KycDetails[] newArray(int size) {
            return (new KycDetails[size]);
        }

    };

    /**
     * Parcel entries carry no names, only position. If cardtype and idno were swapped in only one
     * of the two methods, each would receive the other's value. readValue gives back null where a
     * null was written, so absent strings survive the round trip.
     */
    protected KycDetails(Parcel in) {
        this.biUserKycCardtype = ((String) in.readValue(String.class.getClassLoader()));
        this.biUserKycIdno = ((String) in.readValue(String.class.getClassLoader()));
        this.biUserKycPancardNo = ((String) in.readValue(String.class.getClassLoader()));
        this.biUserKycAadharcardNo = ((String) in.readValue(String.class.getClassLoader()));
        this.biUserKycAadharcardAttachments = ((String) in.readValue(String.class.getClassLoader()));
        this.biUserKycPancardAttachments = ((String) in.readValue(String.class.getClassLoader()));
        this.biUserKycNameOncard = ((String) in.readValue(String.class.getClassLoader()));
        this.biUserKycStatus = ((String) in.readValue(String.class.getClassLoader()));
        // the list field starts out null, so read into a fresh list (null stays null)
        this.biUserKycAttachments = in.readArrayList(Object.class.getClassLoader());
        this.biFromMobile = ((String) in.readValue(String.class.getClassLoader()));
        this.biUserKycDetailsOrigin = ((String) in.readValue(String.class.getClassLoader()));
        this.biUserKycDetailsRestrict = ((String) in.readValue(String.class.getClassLoader()));
        this.biKycFinanceOutUrl = ((String) in.readValue(String.class.getClassLoader()));
        this.biKycUrlUploadStatus = ((String) in.readValue(String.class.getClassLoader()));
        this.biUserKycDocStatus = ((String) in.readValue(String.class.getClassLoader()));
        this.biUserKycBalancesheet = ((String) in.readValue(String.class.getClassLoader()));
    }

    /**
     * Used by Gson and by callers building an instance by hand; every field starts null.
     */
    public KycDetails() {
    }


    /**
     * Fixes the version identity used by Java serialization, so streams written before a
     * compatible field change can still be read while this number stays the same.
     */
    private static final long serialVersionUID = -1636719998402799611L;

    public String getBiFromMobile() {
        return biFromMobile;
    }

    public String getBiKycFinanceOutUrl() {
        return biKycFinanceOutUrl;
    }

    public String getBiKycUrlUploadStatus() {
        return biKycUrlUploadStatus;
    }

    public String getBiUserKycAadharcardAttachments() {
        return biUserKycAadharcardAttachments;
    }

    public String getBiUserKycAadharcardNo() {
        return biUserKycAadharcardNo;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show up in this object and in
     * anything later written from it.
     */
    public List<Object> getBiUserKycAttachments() {
        return biUserKycAttachments;
    }

    public String getBiUserKycBalancesheet() {
        return biUserKycBalancesheet;
    }

    public String getBiUserKycCardtype() {
        return biUserKycCardtype;
    }

    public String getBiUserKycDetailsOrigin() {
        return biUserKycDetailsOrigin;
    }

    public String getBiUserKycDetailsRestrict() {
        return biUserKycDetailsRestrict;
    }

    public String getBiUserKycDocStatus() {
        return biUserKycDocStatus;
    }

    public String getBiUserKycIdno() {
        return biUserKycIdno;
    }

    public String getBiUserKycNameOncard() {
        return biUserKycNameOncard;
    }

    public String getBiUserKycPancardAttachments() {
        return biUserKycPancardAttachments;
    }

    public String getBiUserKycPancardNo() {
        return biUserKycPancardNo;
    }

    public String getBiUserKycStatus() {
        return biUserKycStatus;
    }

    public void setBiFromMobile(String biFromMobile) {
        this.biFromMobile = biFromMobile;
    }

    public void setBiKycFinanceOutUrl(String biKycFinanceOutUrl) {
        this.biKycFinanceOutUrl = biKycFinanceOutUrl;
    }

    public void setBiKycUrlUploadStatus(String biKycUrlUploadStatus) {
        this.biKycUrlUploadStatus = biKycUrlUploadStatus;
    }

    public void setBiUserKycAadharcardAttachments(String biUserKycAadharcardAttachments) {
        this.biUserKycAadharcardAttachments = biUserKycAadharcardAttachments;
    }

    public void setBiUserKycAadharcardNo(String biUserKycAadharcardNo) {
        this.biUserKycAadharcardNo = biUserKycAadharcardNo;
    }

    public void setBiUserKycAttachments(List<Object> biUserKycAttachments) {
        this.biUserKycAttachments = biUserKycAttachments;
    }

    public void setBiUserKycBalancesheet(String biUserKycBalancesheet) {
        this.biUserKycBalancesheet = biUserKycBalancesheet;
    }

    public void setBiUserKycCardtype(String biUserKycCardtype) {
        this.biUserKycCardtype = biUserKycCardtype;
    }

    public void setBiUserKycDetailsOrigin(String biUserKycDetailsOrigin) {
        this.biUserKycDetailsOrigin = biUserKycDetailsOrigin;
    }

    public void setBiUserKycDetailsRestrict(String biUserKycDetailsRestrict) {
        this.biUserKycDetailsRestrict = biUserKycDetailsRestrict;
    }

    public void setBiUserKycDocStatus(String biUserKycDocStatus) {
        this.biUserKycDocStatus = biUserKycDocStatus;
    }

    public void setBiUserKycIdno(String biUserKycIdno) {
        this.biUserKycIdno = biUserKycIdno;
    }

    public void setBiUserKycNameOncard(String biUserKycNameOncard) {
        this.biUserKycNameOncard = biUserKycNameOncard;
    }

    public void setBiUserKycPancardAttachments(String biUserKycPancardAttachments) {
        this.biUserKycPancardAttachments = biUserKycPancardAttachments;
    }

    public void setBiUserKycPancardNo(String biUserKycPancardNo) {
        this.biUserKycPancardNo = biUserKycPancardNo;
    }

    public void setBiUserKycStatus(String biUserKycStatus) {
        this.biUserKycStatus = biUserKycStatus;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each entry with its type, which is what lets a null String be written and
     * read back. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(biUserKycCardtype);
        out.writeValue(biUserKycIdno);
        out.writeValue(biUserKycPancardNo);
        out.writeValue(biUserKycAadharcardNo);
        out.writeValue(biUserKycAadharcardAttachments);
        out.writeValue(biUserKycPancardAttachments);
        out.writeValue(biUserKycNameOncard);
        out.writeValue(biUserKycStatus);
        // writeList writes each element through writeValue, so every element must be of a type a
        // Parcel can hold, or the write fails.
        out.writeList(biUserKycAttachments);
        out.writeValue(biFromMobile);
        out.writeValue(biUserKycDetailsOrigin);
        out.writeValue(biUserKycDetailsRestrict);
        out.writeValue(biKycFinanceOutUrl);
        out.writeValue(biKycUrlUploadStatus);
        out.writeValue(biUserKycDocStatus);
        out.writeValue(biUserKycBalancesheet);
    }

}

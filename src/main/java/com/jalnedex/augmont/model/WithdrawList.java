/*
 * Carries one withdrawal record, which Gson decodes from JSON through the snake_case keys on its
 * fields and which can be passed between Android components as a Parcelable. All 24 fields are
 * Strings, including amounts, dates and status values, and nothing here parses or checks them.
 * Apart from Gson, an instance can be built two ways: through a positional constructor that takes
 * every value, or through a Parcel constructor reached via CREATOR. writeToParcel and the Parcel
 * constructor must handle the same fields in the same sequence, because a parcel is read back by
 * position rather than by name.
 */
package com.jalnedex.augmont.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawList implements Parcelable
{
    /**
     * The constructor takes all 24 values in the same order as the field declarations and the
     * parcel stream. Because every parameter is a String, swapping two arguments still compiles
     * but mislabels data; for example, passing the bank before the amount stores the bank name as
     * the amount.
     */
    public WithdrawList(String biWithdrawId, String biUserId, String biUserAccountId, String biUserAccountFullname, String biWithdrawAmount, String biWithdrawBank, String biWithdrawBranch, String biWithdrawAcno, String biWithdrawIfsc, String biWithdrawDate, String biWithdrawStatus, String biWithdrawModePayment, String biWithdrawPaymentRefno, String biWithdrawTransactionId, String biWithdrawPaymentdate, String biWithdrawByUserAdmin, String biWithdrawCreateBy, String biWithdrawUpdateName, String biWithdrawUpdateDate, String biWithdrawDeleteDate, String biWithdrawDeletedby, String biWithdrawDeleteStatus, String biFromMobile, String biPaymentCompleted)
    {
        // Each argument is stored as is, so nulls and empty strings pass through unchanged.
        this.biWithdrawId = biWithdrawId;
        this.biUserId = biUserId;
        this.biUserAccountId = biUserAccountId;
        this.biUserAccountFullname = biUserAccountFullname;
        this.biWithdrawAmount = biWithdrawAmount;
        this.biWithdrawBank = biWithdrawBank;
        this.biWithdrawBranch = biWithdrawBranch;
        this.biWithdrawAcno = biWithdrawAcno;
        this.biWithdrawIfsc = biWithdrawIfsc;
        this.biWithdrawDate = biWithdrawDate;
        this.biWithdrawStatus = biWithdrawStatus;
        this.biWithdrawModePayment = biWithdrawModePayment;
        this.biWithdrawPaymentRefno = biWithdrawPaymentRefno;
        this.biWithdrawTransactionId = biWithdrawTransactionId;
        this.biWithdrawPaymentdate = biWithdrawPaymentdate;
        this.biWithdrawByUserAdmin = biWithdrawByUserAdmin;
        this.biWithdrawCreateBy = biWithdrawCreateBy;
        this.biWithdrawUpdateName = biWithdrawUpdateName;
        this.biWithdrawUpdateDate = biWithdrawUpdateDate;
        this.biWithdrawDeleteDate = biWithdrawDeleteDate;
        this.biWithdrawDeletedby = biWithdrawDeletedby;
        this.biWithdrawDeleteStatus = biWithdrawDeleteStatus;
        this.biFromMobile = biFromMobile;
        this.biPaymentCompleted = biPaymentCompleted;
    }

    @SerializedName("bi_withdraw_id")
    @Expose
    private String biWithdrawId;
    @SerializedName("bi_user_id")
    @Expose
    private String biUserId;
    @SerializedName("bi_user_account_id")
    @Expose
    private String biUserAccountId;
    @SerializedName("bi_user_account_fullname")
    @Expose
    private String biUserAccountFullname;
    /**
     * Like every other field, the amount is text, so any sum or comparison requires the caller to
     * parse it first.
     */
    @SerializedName("bi_withdraw_amount")
    @Expose
    private String biWithdrawAmount;
    /**
     * Bank, branch, account number and IFSC are declared together and travel through the parcel as
     * four consecutive strings.
     */
    @SerializedName("bi_withdraw_bank")
    @Expose
    private String biWithdrawBank;
    @SerializedName("bi_withdraw_branch")
    @Expose
    private String biWithdrawBranch;
    @SerializedName("bi_withdraw_acno")
    @Expose
    private String biWithdrawAcno;
    @SerializedName("bi_withdraw_ifsc")
    @Expose
    private String biWithdrawIfsc;
    /**
     * The withdrawal date and the payment date further down are separate raw strings; neither is
     * parsed or compared here.
     */
    @SerializedName("bi_withdraw_date")
    @Expose
    private String biWithdrawDate;
    @SerializedName("bi_withdraw_status")
    @Expose
    private String biWithdrawStatus;
    @SerializedName("bi_withdraw_mode_payment")
    @Expose
    private String biWithdrawModePayment;
    @SerializedName("bi_withdraw_payment_refno")
    @Expose
    private String biWithdrawPaymentRefno;
    @SerializedName("bi_withdraw_transaction_id")
    @Expose
    private String biWithdrawTransactionId;
    @SerializedName("bi_withdraw_paymentdate")
    @Expose
    private String biWithdrawPaymentdate;
    @SerializedName("bi_withdraw_by_user_admin")
    @Expose
    private String biWithdrawByUserAdmin;
    @SerializedName("bi_withdraw_create_by")
    @Expose
    private String biWithdrawCreateBy;
    @SerializedName("bi_withdraw_update_name")
    @Expose
    private String biWithdrawUpdateName;
    @SerializedName("bi_withdraw_update_date")
    @Expose
    private String biWithdrawUpdateDate;
    /**
     * The delete date, deleted-by and delete status values are only carried along; this class does
     * not filter records on them.
     */
    @SerializedName("bi_withdraw_delete_date")
    @Expose
    private String biWithdrawDeleteDate;
    @SerializedName("bi_withdraw_deletedby")
    @Expose
    private String biWithdrawDeletedby;
    @SerializedName("bi_withdraw_delete_status")
    @Expose
    private String biWithdrawDeleteStatus;
    /**
     * These last two fields are also the last two written to and read from the parcel. A new field
     * should be appended at the same position in writeToParcel, in the Parcel constructor and in
     * the positional constructor.
     */
    @SerializedName("bi_from_mobile")
    @Expose
    private String biFromMobile;
    @SerializedName("bi_payment_completed")
    @Expose
    private String biPaymentCompleted;

    /**
     * The getters and setters below are sorted alphabetically, unlike the fields and the parcel
     * order, so their order has no effect on serialization.
     */
    public String getBiFromMobile()
    {
        return biFromMobile;
    }

    public String getBiPaymentCompleted()
    {
        return biPaymentCompleted;
    }

    public String getBiUserAccountFullname()
    {
        return biUserAccountFullname;
    }

    public String getBiUserAccountId()
    {
        return biUserAccountId;
    }

    public String getBiUserId()
    {
        return biUserId;
    }

    public String getBiWithdrawAcno()
    {
        return biWithdrawAcno;
    }

    public String getBiWithdrawAmount()
    {
        return biWithdrawAmount;
    }

    public String getBiWithdrawBank()
    {
        return biWithdrawBank;
    }

    public String getBiWithdrawBranch()
    {
        return biWithdrawBranch;
    }

    public String getBiWithdrawByUserAdmin()
    {
        return biWithdrawByUserAdmin;
    }

    public String getBiWithdrawCreateBy()
    {
        return biWithdrawCreateBy;
    }

    public String getBiWithdrawDate()
    {
        return biWithdrawDate;
    }

    public String getBiWithdrawDeleteDate()
    {
        return biWithdrawDeleteDate;
    }

    public String getBiWithdrawDeleteStatus()
    {
        return biWithdrawDeleteStatus;
    }

    public String getBiWithdrawDeletedby()
    {
        return biWithdrawDeletedby;
    }

    public String getBiWithdrawId()
    {
        return biWithdrawId;
    }

    public String getBiWithdrawIfsc()
    {
        return biWithdrawIfsc;
    }

    public String getBiWithdrawModePayment()
    {
        return biWithdrawModePayment;
    }

    public String getBiWithdrawPaymentRefno()
    {
        return biWithdrawPaymentRefno;
    }

    public String getBiWithdrawPaymentdate()
    {
        return biWithdrawPaymentdate;
    }

    public String getBiWithdrawStatus()
    {
        return biWithdrawStatus;
    }

    public String getBiWithdrawTransactionId()
    {
        return biWithdrawTransactionId;
    }

    public String getBiWithdrawUpdateDate()
    {
        return biWithdrawUpdateDate;
    }

    public String getBiWithdrawUpdateName()
    {
        return biWithdrawUpdateName;
    }

    /**
     * A setter changes only this object. A parcel already written keeps the strings it was given.
     */
    public void setBiFromMobile(String biFromMobile)
    {
        this.biFromMobile = biFromMobile;
    }

    public void setBiPaymentCompleted(String biPaymentCompleted)
    {
        this.biPaymentCompleted = biPaymentCompleted;
    }

    public void setBiUserAccountFullname(String biUserAccountFullname)
    {
        this.biUserAccountFullname = biUserAccountFullname;
    }

    public void setBiUserAccountId(String biUserAccountId)
    {
        this.biUserAccountId = biUserAccountId;
    }

    public void setBiUserId(String biUserId)
    {
        this.biUserId = biUserId;
    }

    public void setBiWithdrawAcno(String biWithdrawAcno)
    {
        this.biWithdrawAcno = biWithdrawAcno;
    }

    public void setBiWithdrawAmount(String biWithdrawAmount)
    {
        this.biWithdrawAmount = biWithdrawAmount;
    }

    public void setBiWithdrawBank(String biWithdrawBank)
    {
        this.biWithdrawBank = biWithdrawBank;
    }

    public void setBiWithdrawBranch(String biWithdrawBranch)
    {
        this.biWithdrawBranch = biWithdrawBranch;
    }

    public void setBiWithdrawByUserAdmin(String biWithdrawByUserAdmin)
    {
        this.biWithdrawByUserAdmin = biWithdrawByUserAdmin;
    }

    public void setBiWithdrawCreateBy(String biWithdrawCreateBy)
    {
        this.biWithdrawCreateBy = biWithdrawCreateBy;
    }

    public void setBiWithdrawDate(String biWithdrawDate)
    {
        this.biWithdrawDate = biWithdrawDate;
    }

    public void setBiWithdrawDeleteDate(String biWithdrawDeleteDate)
    {
        this.biWithdrawDeleteDate = biWithdrawDeleteDate;
    }

    public void setBiWithdrawDeleteStatus(String biWithdrawDeleteStatus)
    {
        this.biWithdrawDeleteStatus = biWithdrawDeleteStatus;
    }

    public void setBiWithdrawDeletedby(String biWithdrawDeletedby)
    {
        this.biWithdrawDeletedby = biWithdrawDeletedby;
    }

    public void setBiWithdrawId(String biWithdrawId)
    {
        this.biWithdrawId = biWithdrawId;
    }

    public void setBiWithdrawIfsc(String biWithdrawIfsc)
    {
        this.biWithdrawIfsc = biWithdrawIfsc;
    }

    public void setBiWithdrawModePayment(String biWithdrawModePayment)
    {
        this.biWithdrawModePayment = biWithdrawModePayment;
    }

    public void setBiWithdrawPaymentRefno(String biWithdrawPaymentRefno)
    {
        this.biWithdrawPaymentRefno = biWithdrawPaymentRefno;
    }

    public void setBiWithdrawPaymentdate(String biWithdrawPaymentdate)
    {
        this.biWithdrawPaymentdate = biWithdrawPaymentdate;
    }

    public void setBiWithdrawStatus(String biWithdrawStatus)
    {
        this.biWithdrawStatus = biWithdrawStatus;
    }

    public void setBiWithdrawTransactionId(String biWithdrawTransactionId)
    {
        this.biWithdrawTransactionId = biWithdrawTransactionId;
    }

    public void setBiWithdrawUpdateDate(String biWithdrawUpdateDate)
    {
        this.biWithdrawUpdateDate = biWithdrawUpdateDate;
    }

    public void setBiWithdrawUpdateName(String biWithdrawUpdateName)
    {
        this.biWithdrawUpdateName = biWithdrawUpdateName;
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors, which holds because every
     * value written is a String.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the 24 fields as strings in a fixed order, which the Parcel constructor must read
     * back identically. A parcel stores no field names, so a skipped, added or reordered write
     * shifts every later value; for example, dropping the user id write would make the reader put
     * the account id into biUserId. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {

        // writeString accepts null, and the matching readString returns null, so fields missing
        // from the JSON survive the round trip as null.
        dest.writeString(this.biWithdrawId);
        dest.writeString(this.biUserId);
        dest.writeString(this.biUserAccountId);
        dest.writeString(this.biUserAccountFullname);
        dest.writeString(this.biWithdrawAmount);
        dest.writeString(this.biWithdrawBank);
        dest.writeString(this.biWithdrawBranch);
        dest.writeString(this.biWithdrawAcno);
        dest.writeString(this.biWithdrawIfsc);
        dest.writeString(this.biWithdrawDate);
        dest.writeString(this.biWithdrawStatus);
        dest.writeString(this.biWithdrawModePayment);
        dest.writeString(this.biWithdrawPaymentRefno);
        dest.writeString(this.biWithdrawTransactionId);
        dest.writeString(this.biWithdrawPaymentdate);
        dest.writeString(this.biWithdrawByUserAdmin);
        dest.writeString(this.biWithdrawCreateBy);
        dest.writeString(this.biWithdrawUpdateName);
        dest.writeString(this.biWithdrawUpdateDate);
        dest.writeString(this.biWithdrawDeleteDate);
        dest.writeString(this.biWithdrawDeletedby);
        dest.writeString(this.biWithdrawDeleteStatus);
        dest.writeString(this.biFromMobile);
        dest.writeString(this.biPaymentCompleted);
    }

    /**
     * Rebuilds an instance by reading strings in exactly the order writeToParcel wrote them;
     * CREATOR.createFromParcel calls it for each unparcelled object.
     */
    public WithdrawList(Parcel parcel)
    {
        // Reads are positional: the first string becomes the withdrawal id, the second the user
        // id, and so on, with the payment-completed value read last.
        this.biWithdrawId = parcel.readString();
        this.biUserId = parcel.readString();
        this.biUserAccountId = parcel.readString();
        this.biUserAccountFullname = parcel.readString();
        this.biWithdrawAmount = parcel.readString();
        this.biWithdrawBank = parcel.readString();
        this.biWithdrawBranch = parcel.readString();
        this.biWithdrawAcno = parcel.readString();
        this.biWithdrawIfsc = parcel.readString();
        this.biWithdrawDate = parcel.readString();
        this.biWithdrawStatus = parcel.readString();
        this.biWithdrawModePayment = parcel.readString();
        this.biWithdrawPaymentRefno = parcel.readString();
        this.biWithdrawTransactionId = parcel.readString();
        this.biWithdrawPaymentdate = parcel.readString();
        this.biWithdrawByUserAdmin = parcel.readString();
        this.biWithdrawCreateBy = parcel.readString();
        this.biWithdrawUpdateName = parcel.readString();
        this.biWithdrawUpdateDate = parcel.readString();
        this.biWithdrawDeleteDate = parcel.readString();
        this.biWithdrawDeletedby = parcel.readString();
        this.biWithdrawDeleteStatus = parcel.readString();
        this.biFromMobile = parcel.readString();
        this.biPaymentCompleted = parcel.readString();
    }

    /**
     * Android locates this public static final field named CREATOR by reflection when
     * unparcelling, so renaming it or removing static makes unparcelling fail at runtime.
     */
    public static final Parcelable.Creator CREATOR = new Creator()
    {
        // Delegates to the Parcel constructor, so the read order is defined in only one place.
        @Override
        public WithdrawList createFromParcel(Parcel source)
        {
            return new WithdrawList(source);
        }

        // Returns an array of the requested length, filled with nulls; Android uses it when
        // unparcelling arrays of this type.
        @Override
        public WithdrawList[] newArray(int size)
        {
            return new WithdrawList[size];
        }
    };
}

/*
 * Carries a referral summary made of three optional earnings totals, a status string and a list of
 * RefereeDatum entries. The @SerializedName keys map JSON names to fields when read with Gson, so
 * gold_refer_earn fills goldReferEarn. Parcelable lets Android pass the object between components
 * by writing the fields in one order and reading them back in that same order.
 */
package com.jalnedex.augmont.model.referedList;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferMaindata implements Parcelable {

    @Expose
    @SerializedName("gold_refer_earn")
    private Double goldReferEarn;

    @Expose
    @SerializedName("silver_refer_earn")
    private Double silverReferEarn;


    @Expose
    @SerializedName("refer_amount_earn")
    private Double ReferAmountEarn;


    @Override
    public int describeContents() {
        return 0;
    }

    @Expose
    @SerializedName("Referee_data")
    private List<RefereeDatum> refereeData = null;
    @Expose
    @SerializedName("success")
    private String success;


    /**
     * The read order must match writeToParcel exactly: success, then the three earnings, then the
     * list. Swapping any two steps would misread every byte that follows.
     */
    protected ReferMaindata(Parcel in) {
        success = in.readString();
        // Each Double is preceded by a marker byte, 0 for null and 1 for a value, because a
        // primitive double cannot hold null. For a null goldReferEarn the stream holds just 0, and
        // for 2.5 it holds 1 followed by 2.5.
        if (in.readByte() == 0) {
            goldReferEarn = null;
        } else {
            goldReferEarn = in.readDouble();
        }
        if (in.readByte() == 0) {
            silverReferEarn = null;
        } else {
            silverReferEarn = in.readDouble();
        }
        if (in.readByte() == 0) {
            ReferAmountEarn = null;
        } else {
            ReferAmountEarn = in.readDouble();
        }
        // Each element is rebuilt through RefereeDatum.CREATOR, and a list written as null comes
        // back as null rather than empty.
        refereeData = in.createTypedArrayList(RefereeDatum.CREATOR);
    }

    public static final Creator<ReferMaindata> CREATOR = new Creator<ReferMaindata>() {
        @Override
        public ReferMaindata createFromParcel(Parcel in) {
            return new ReferMaindata(in);
        }

        @Override
        public ReferMaindata[] newArray(int size) {
            return new ReferMaindata[size];
        }
    };

    public Double getGoldReferEarn() {
        return goldReferEarn;
    }

    public Double getReferAmountEarn() {
        return ReferAmountEarn;
    }

    public List<RefereeDatum> getRefereeData() {
        return refereeData;
    }

    public Double getSilverReferEarn() {
        return silverReferEarn;
    }

    public String getSuccess() {
        return success;
    }

    public void setGoldReferEarn(Double goldReferEarn) {
        this.goldReferEarn = goldReferEarn;
    }

    public void setReferAmountEarn(Double referAmountEarn) {
        ReferAmountEarn = referAmountEarn;
    }

    public void setRefereeData(List<RefereeDatum> refereeData) {
        this.refereeData = refereeData;
    }

    public void setSilverReferEarn(Double silverReferEarn) {
        this.silverReferEarn = silverReferEarn;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the constructor's read sequence step for step, so a field added here needs a
        // matching read at the same position there.
        dest.writeString(success);
        if (goldReferEarn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(goldReferEarn);
        }
        if (silverReferEarn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(silverReferEarn);
        }
        if (ReferAmountEarn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(ReferAmountEarn);
        }
        dest.writeTypedList(refereeData);
    }
}

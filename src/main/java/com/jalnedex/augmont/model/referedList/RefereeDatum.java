package com.jalnedex.augmont.model.referedList;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is one referee entry, filled by Gson from the mobile_no, unit_type, unit_value and user_no
 * keys, and sent through Parcels inside ReferMaindata.
 */
public class RefereeDatum implements Parcelable {

    @Expose
    @SerializedName("mobile_no")
    private String mobileNo;

    @Expose
    @SerializedName("unit_type")
    private String unitType;

    @Expose
    @SerializedName("unit_value")
    private Double unitValue;

    @Expose
    @SerializedName("user_no")
    private String userNo;

    /**
     * The read order is userNo, mobileNo, unitType, unitValue. It must stay in step with
     * writeToParcel. A null flag byte comes before the double.
     */
    protected RefereeDatum(Parcel in) {
        userNo = in.readString();
        mobileNo = in.readString();
        unitType = in.readString();
        unitValue = in.readByte() == 0 ? null : in.readDouble();
    }

    public static final Creator<RefereeDatum> CREATOR = new Creator<RefereeDatum>() {
        @Override
        public RefereeDatum createFromParcel(Parcel in) {
            return new RefereeDatum(in);
        }

        @Override
        public RefereeDatum[] newArray(int size) {
            return new RefereeDatum[size];
        }
    };

    public String getMobileNo() {
        return mobileNo;
    }

    public String getUnitType() {
        return unitType;
    }

    public Double getUnitValue() {
        return unitValue;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public void setUnitValue(String unitValue) {
        this.unitValue = unitValue == null ? null : Double.valueOf(unitValue);
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * unitValue is written as a null marker byte followed, when present, by a primitive double.
     * The constructor reads back null when the marker is zero.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userNo);
        dest.writeString(mobileNo);
        dest.writeString(unitType);
        if (unitValue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(unitValue);
        }
    }
}

/*
 * Models one shipping address of an order with ten string fields. Gson fills them from keys such
 * as firstname, postcode and country_id, and the object travels through Parcels inside
 * OrderDataItem's shippingAddress list. There are getters but no setters, so values come only from
 * JSON or from a Parcel. writeToParcel and the Parcel constructor move the ten strings in one
 * fixed order.
 */
package com.jalnedex.augmont.model.passbook.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShippingAddressItem implements Parcelable {
    @SerializedName("firstname")
    private String firstname;

    @SerializedName("address_type")
    private String addressType;

    @SerializedName("city")
    private String city;

    @SerializedName("street")
    private String street;

    @SerializedName("postcode")
    private String postcode;

    @SerializedName("telephone")
    private String telephone;

    @SerializedName("region")
    private String region;

    @SerializedName("country_id")
    private String countryId;

    @SerializedName("email")
    private String email;

    @SerializedName("lastname")
    private String lastname;

    /**
     * Reads the ten strings in the order writeToParcel writes them, firstname first and lastname
     * last. Since every field is a String, a swap would not fail; it would quietly put, say, the
     * city into street.
     */
    protected ShippingAddressItem(Parcel in) {
        firstname = in.readString();
        addressType = in.readString();
        city = in.readString();
        street = in.readString();
        postcode = in.readString();
        telephone = in.readString();
        region = in.readString();
        countryId = in.readString();
        email = in.readString();
        lastname = in.readString();
    }

    public String getAddressType() {
        return addressType;
    }

    public String getCity() {
        return city;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getRegion() {
        return region;
    }

    public String getStreet() {
        return street;
    }

    public String getTelephone() {
        return telephone;
    }

    @Override
    public String toString() {
        // Prints fields under their JSON key names, such as address_type and country_id, rather
        // than the Java field names.
        return "ShippingAddressItem{" +
                "firstname = '" + firstname + '\'' +
                ",address_type = '" + addressType + '\'' +
                ",city = '" + city + '\'' +
                ",street = '" + street + '\'' +
                ",postcode = '" + postcode + '\'' +
                ",telephone = '" + telephone + '\'' +
                ",region = '" + region + '\'' +
                ",country_id = '" + countryId + '\'' +
                ",email = '" + email + '\'' +
                ",lastname = '" + lastname + '\'' +
                "}";
    }

    @Override
    public int describeContents() {
        // Returns 0 as no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout and must match the constructor above; a null string
        // is written and read back as null.
        dest.writeString(firstname);
        dest.writeString(addressType);
        dest.writeString(city);
        dest.writeString(street);
        dest.writeString(postcode);
        dest.writeString(telephone);
        dest.writeString(region);
        dest.writeString(countryId);
        dest.writeString(email);
        dest.writeString(lastname);
    }

    /**
     * Lets Android rebuild this item, for example when OrderDataItem's readList unparcels its
     * shippingAddress elements.
     */
    public static final Creator<ShippingAddressItem> CREATOR = new Creator<ShippingAddressItem>() {
        @Override
        public ShippingAddressItem createFromParcel(Parcel source) {
            return new ShippingAddressItem(source);
        }

        @Override
        public ShippingAddressItem[] newArray(int size) {
            return new ShippingAddressItem[size];
        }
    };
}

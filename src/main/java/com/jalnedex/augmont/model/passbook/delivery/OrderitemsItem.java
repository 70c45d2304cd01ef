/*
 * Models one line of an order, holding a quantity, a product name and a SKU. Gson fills it from
 * qty, productname and sku, and it is parcelled inside OrderDataItem's orderitems list.
 * writeToParcel and the Parcel constructor use the same order, an int then two strings, and must
 * stay in step.
 */
package com.jalnedex.augmont.model.passbook.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderitemsItem implements Parcelable {
    @SerializedName("qty")
    private int qty;

    @SerializedName("productname")
    private String productname;

    @SerializedName("sku")
    private String sku;

    protected OrderitemsItem(Parcel in) {
        // qty comes first because writeToParcel writes it first; being an int, a missing JSON qty
        // leaves it 0 rather than null.
        qty = in.readInt();
        productname = in.readString();
        sku = in.readString();
    }

    public String getProductname() {
        return productname;
    }

    public int getQty() {
        return qty;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "OrderitemsItem{" +
                "qty = '" + qty + '\'' +
                ",productname = '" + productname + '\'' +
                ",sku = '" + sku + '\'' +
                "}";
    }

    @Override
    public int describeContents() {
        // Returns 0 since no file descriptors are parcelled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(qty);
        dest.writeString(productname);
        dest.writeString(sku);
    }

    public static final Creator<OrderitemsItem> CREATOR = new Creator<OrderitemsItem>() {
        @Override
        public OrderitemsItem createFromParcel(Parcel source) {
            return new OrderitemsItem(source);
        }

        @Override
        public OrderitemsItem[] newArray(int size) {
            return new OrderitemsItem[size];
        }
    };
}

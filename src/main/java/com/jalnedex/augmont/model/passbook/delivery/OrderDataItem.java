/*
 * Models one delivery order read by Gson from keys such as order_date and shipping_address, and
 * lets it pass between Android components as a Parcelable. Parcel writing and reading follow one
 * fixed field order, with a presence byte before each of the two lists. As a result, null lists
 * come back as null rather than empty. getCreatedDate parses orderDate on every call, and
 * compareTo relies on it to put newer orders first.
 */
package com.jalnedex.augmont.model.passbook.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnedex.augmont.utils.AppUtils;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderDataItem implements Parcelable, Comparable<OrderDataItem> {
    @SerializedName("orderitems")
    private List<OrderitemsItem> orderitems;

    @SerializedName("order_date")
    private String orderDate;

    @SerializedName("order_status")
    private String orderStatus;

    @SerializedName("awb_no")
    private String awbNo;

    @SerializedName("grandTotal")
    private String grandTotal;

    @SerializedName("shipping_partner")
    private String shippingPartner;

    @SerializedName("shipping_address")
    private List<ShippingAddressItem> shippingAddress;

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("shipping_charges")
    private String shipping_charges;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving a
     * field on one side only shifts every later read onto the wrong value.
     */
    protected OrderDataItem(Parcel in) {
        // A byte of 1 means the list was non-null when written; 0 restores null instead of an
        // empty list.
        if (in.readByte() == 1) {
            orderitems = new ArrayList<OrderitemsItem>();
            // The class loader lets each parcelled element be rebuilt through its CREATOR.
            in.readList(orderitems, OrderitemsItem.class.getClassLoader());
        } else {
            orderitems = null;
        }
        orderDate = in.readString();
        orderStatus = in.readString();
        awbNo = in.readString();
        grandTotal = in.readString();
        shippingPartner = in.readString();
        if (in.readByte() == 1) {
            shippingAddress = new ArrayList<ShippingAddressItem>();
            in.readList(shippingAddress, ShippingAddressItem.class.getClassLoader());
        } else {
            shippingAddress = null;
        }
        orderId = in.readString();
        shipping_charges = in.readString();
    }

    public String getAwbNo() {
        return awbNo;
    }

    /**
     * Parses orderDate with the pattern yyyy-MM-dd HH:mm:ss through AppUtils.parseDate on each
     * call; nothing is cached, so sorting many orders parses repeatedly.
     */
    public Date getCreatedDate() {
        Date date = null;
        try {
            date = AppUtils.parseDate("yyyy-MM-dd HH:mm:ss", orderDate);
        } catch (ParseException e) {
            // A ParseException is only printed, so a malformed orderDate makes this return null
            // rather than throw.
            e.printStackTrace();
        }
        return date;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public List<OrderitemsItem> getOrderitems() {
        return orderitems;
    }

    public List<ShippingAddressItem> getShippingAddress() {
        return shippingAddress;
    }

    public String getShippingCharges() {
        return shipping_charges;
    }

    public String getShippingPartner() {
        return shippingPartner;
    }

    @Override
    public String toString() {
        return "OrderDataItem{" +
                "orderitems = '" + orderitems + '\'' +
                ",order_date = '" + orderDate + '\'' +
                ",order_status = '" + orderStatus + '\'' +
                ",awb_no = '" + awbNo + '\'' +
                ",grandTotal = '" + grandTotal + '\'' +
                ",shipping_partner = '" + shippingPartner + '\'' +
                ",shipping_address = '" + shippingAddress + '\'' +
                ",order_id = '" + orderId + '\'' +
                ",shipping_charges = '" + shipping_charges + '\'' +
                "}";
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a 0 or 1 presence byte before each list, matching the checks in the Parcel
        // constructor.
        if (orderitems == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            // Each element is written through its own writeToParcel, so element content follows
            // OrderitemsItem's layout.
            dest.writeList(orderitems);
        }
        dest.writeString(orderDate);
        dest.writeString(orderStatus);
        dest.writeString(awbNo);
        dest.writeString(grandTotal);
        dest.writeString(shippingPartner);
        if (shippingAddress == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(shippingAddress);
        }
        dest.writeString(orderId);
        dest.writeString(shipping_charges);
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel; it delegates to the
     * protected constructor.
     */
    public static final Creator<OrderDataItem> CREATOR = new Creator<OrderDataItem>() {
        @Override
        public OrderDataItem createFromParcel(Parcel source) {
            return new OrderDataItem(source);
        }

        @Override
        public OrderDataItem[] newArray(int size) {
            return new OrderDataItem[size];
        }
    };

    @Override
    public int compareTo(OrderDataItem o) {
        Date d1 = this.getCreatedDate();
        Date d2 = o.getCreatedDate();
        if (d1 != null && d2 != null) {
            return d2.compareTo(d1);
        }
        // If either date is missing or fails to parse, the items compare as equal, so undated
        // orders get no defined place among dated ones.
        return 0;
    }
}

/*
 * Top-level Gson target for a delivery response, holding a success string and the OrderData list
 * of OrderDataItem. There are getters but no setters, so values come from deserialization, and
 * either field is null when its key is absent.
 */
package com.jalnedex.augmont.model.passbook.delivery;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestDeliveryResponse {

    @SerializedName("success")
    private String success;

    @SerializedName("OrderData")
    private List<OrderDataItem> orderData;

    public List<OrderDataItem> getOrderData() {
        return orderData;
    }

    public String getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "RequestDeliveryResponse{" +
                "success = '" + success + '\'' +
                ",orderData = '" + orderData + '\'' +
                "}";
    }
}

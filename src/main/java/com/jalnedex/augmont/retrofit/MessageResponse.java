/*
 * Gson model for the KYC upload reply that reads only its "message" key. The class is
 * package-private, so only code in this retrofit package can use it.
 */
package com.jalnedex.augmont.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class MessageResponse {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return this.message;
    }

}

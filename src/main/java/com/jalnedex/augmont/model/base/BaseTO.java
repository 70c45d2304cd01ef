/*
 * Common status fields: one status text and two integer codes, each with a plain getter and
 * setter.
 */
package com.jalnedex.augmont.model.base;

public class BaseTO {
    private String status;
    private int status_code;
    private int response_code;

    public int getResponse_code() {
        return response_code;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }
}

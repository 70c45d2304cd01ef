/*
 * Gson model for a certificate download response: a numeric "status_code", a "success" string and
 * a "downloads" array bound to the app's Certificate model. downloads starts null and stays null
 * when the key is absent, so callers should check it before they iterate.
 */
package com.jalnedex.augmont.model.webtrading;

import com.jalnedex.augmont.model.Certificate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CertificateData {

@SerializedName("status_code")
@Expose
private int statusCode;
@SerializedName("success")
@Expose
private String success;
@SerializedName("downloads")
@Expose
private List<Certificate> downloads = null;

public List<Certificate> getDownloads() {
return downloads;
}

public int getStatusCode() {
return statusCode;
}

public String getSuccess() {
return success;
}

public void setDownloads(List<Certificate> downloads) {
this.downloads = downloads;
}

public void setStatusCode(int statusCode) {
this.statusCode = statusCode;
}

public void setSuccess(String success) {
this.success = success;
}

}

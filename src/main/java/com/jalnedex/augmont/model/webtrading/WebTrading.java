/*
 * Gson model holding four price values keyed "g_buy", "g_sell", "s_buy" and "s_sell", plus a
 * success string, all kept as Strings. It implements Serializable so a whole instance can be
 * stored or passed in serialized form, and because every field is a String, Java serialization
 * needs nothing extra.
 */
package com.jalnedex.augmont.model.webtrading;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WebTrading implements Serializable {

@SerializedName("s_sell")
@Expose
private String sSell;
@SerializedName("g_buy")
@Expose
private String gBuy;
@SerializedName("success")
@Expose
private String success;
@SerializedName("g_sell")
@Expose
private String gSell;
@SerializedName("s_buy")
@Expose
private String sBuy;

public String getGBuy() {
return gBuy;
}

public String getGSell() {
return gSell;
}

public String getSBuy() {
return sBuy;
}

public String getSSell() {
return sSell;
}

public String getSuccess() {
return success;
}

public void setGBuy(String gBuy) {
this.gBuy = gBuy;
}

public void setGSell(String gSell) {
this.gSell = gSell;
}

public void setSBuy(String sBuy) {
this.sBuy = sBuy;
}

public void setSSell(String value) {
sSell = value;
}

public void setSuccess(String success) {
this.success = success;
}

@Override
public String toString() {
return "WebTrading{" +
"s_sell = '" + sSell + '\'' + 
",g_buy = '" + gBuy + '\'' + 
",success = '" + success + '\'' + 
",g_sell = '" + gSell + '\'' + 
",s_buy = '" + sBuy + '\'' + 
"}";
}
}

/*
 * One entry of the tips list, bound by Gson straight into public fields with no accessors. All
 * five values, both dates included, stay as raw strings, and nothing here parses or compares the
 * created and expire dates.
 */
package com.jalnedex.augmont.model.tips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TipData {

@SerializedName("tips_title")
@Expose
public String tipsTitle;
@SerializedName("tips_short_desc")
@Expose
public String tipsShortDesc;
@SerializedName("tips_desc")
@Expose
public String tipsDesc;
@SerializedName("tips_created_date")
@Expose
public String tipsCreatedDate;
@SerializedName("tips_expire_date")
@Expose
public String tipsExpireDate;

@Override
public String toString() {
return "TipData {" + 
"tipTitle = " + tipsTitle + 
"tips_short_desc = " + tipsShortDesc + 
"tips_desc = " + tipsDesc + 
"tips_created_date = " + tipsCreatedDate + 
"tips_expire_date = " + tipsExpireDate + 
"}";
}
}

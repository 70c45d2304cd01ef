/*
 * Gson wrapper for a tips response: a "success" string plus the "tips" array read as TipData
 * items. toString prints only success and leaves the list out.
 */
package com.jalnedex.augmont.model.tips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tips {

@SerializedName("success")
@Expose
public String success;
@SerializedName("tips")
@Expose
public List<TipData> tips = null;

@Override
public String toString() {
return "Tips {" + 
"success = " + success + 
"}";
}
}

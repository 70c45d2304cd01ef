/*
 * Gson model for SipTenure's "units" object, mapping the numeric keys "1" and "2" to String
 * fields. The keys are bound through @SerializedName because the Java fields cannot be named with
 * a leading digit, and a missing key leaves its field null.
 */
package com.jalnedex.augmont.model.siptenure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Units {

@SerializedName("1")
@Expose
private String jsonMember1;
@SerializedName("2")
@Expose
private String jsonMember2;

public String getJsonMember1() {
return jsonMember1;
}

public String getJsonMember2() {
return jsonMember2;
}

public void setJsonMember1(String jsonMember1) {
this.jsonMember1 = jsonMember1;
}

public void setJsonMember2(String jsonMember2) {
this.jsonMember2 = jsonMember2;
}

@Override
public String toString() {
return "Units{" +
"1 = '" + jsonMember1 + '\'' + 
",2 = '" + jsonMember2 + '\'' + 
"}";
}
}

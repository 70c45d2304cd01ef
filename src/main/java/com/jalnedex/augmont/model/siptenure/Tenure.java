/*
 * Gson model for SipTenure's "tenure" object, whose keys are the numeric strings "6", "12", "24",
 * "36", "48" and "60". Each value is kept as a String in a field with a jsonMember prefix, since a
 * Java identifier cannot begin with a digit. Getters and setters do no conversion, so turning a
 * value into a number is left to the caller.
 */
package com.jalnedex.augmont.model.siptenure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tenure {

@SerializedName("12")
@Expose
private String jsonMember12;
@SerializedName("24")
@Expose
private String jsonMember24;
@SerializedName("36")
@Expose
private String jsonMember36;
@SerializedName("48")
@Expose
private String jsonMember48;
@SerializedName("6")
@Expose
private String jsonMember6;
@SerializedName("60")
@Expose
private String jsonMember60;

public String getJsonMember12() {
return jsonMember12;
}

public String getJsonMember24() {
return jsonMember24;
}

public String getJsonMember36() {
return jsonMember36;
}

public String getJsonMember48() {
return jsonMember48;
}

public String getJsonMember6() {
return jsonMember6;
}

public String getJsonMember60() {
return jsonMember60;
}

public void setJsonMember12(String jsonMember12) {
this.jsonMember12 = jsonMember12;
}

public void setJsonMember24(String jsonMember24) {
this.jsonMember24 = jsonMember24;
}

public void setJsonMember36(String jsonMember36) {
this.jsonMember36 = jsonMember36;
}

public void setJsonMember48(String jsonMember48) {
this.jsonMember48 = jsonMember48;
}

public void setJsonMember6(String jsonMember6) {
this.jsonMember6 = jsonMember6;
}

public void setJsonMember60(String jsonMember60) {
this.jsonMember60 = jsonMember60;
}

@Override
public String toString() {
return "Tenure{" +
"12 = '" + jsonMember12 + '\'' + 
",24 = '" + jsonMember24 + '\'' + 
",36 = '" + jsonMember36 + '\'' + 
",6 = '" + jsonMember6 + '\'' + 
",60 = '" + jsonMember60 + '\'' + 
"}";
}
}

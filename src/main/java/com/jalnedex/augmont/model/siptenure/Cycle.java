/*
 * Gson-mapped holder for a JSON object whose keys are the numeric strings "5", "12", "19" and
 * "26", each kept as a String. SipTenure reaches it through its "cycle_date" key, and each field
 * carries a jsonMember prefix because a Java field name cannot start with a digit.
 */
package com.jalnedex.augmont.model.siptenure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cycle {

@SerializedName("12")
@Expose
private String jsonMember12;
@SerializedName("19")
@Expose
private String jsonMember19;
@SerializedName("26")
@Expose
private String jsonMember26;
@SerializedName("5")
@Expose
private String jsonMember5;

public String getJsonMember12() {
return jsonMember12;
}

public String getJsonMember19() {
return jsonMember19;
}

public String getJsonMember26() {
return jsonMember26;
}

public String getJsonMember5() {
return jsonMember5;
}

public void setJsonMember12(String jsonMember12) {
this.jsonMember12 = jsonMember12;
}

public void setJsonMember19(String jsonMember19) {
this.jsonMember19 = jsonMember19;
}

public void setJsonMember26(String jsonMember26) {
this.jsonMember26 = jsonMember26;
}

public void setJsonMember5(String jsonMember5) {
this.jsonMember5 = jsonMember5;
}

@Override
public String toString() {
// toString prints the keys in the order 12, 26, 5, 19, which is not the order the fields are
// declared in.
return "Cycle{" +
"12 = '" + jsonMember12 + '\'' + 
",26 = '" + jsonMember26 + '\'' + 
",5 = '" + jsonMember5 + '\'' + 
",19 = '" + jsonMember19 + '\'' + 
"}";
}
}

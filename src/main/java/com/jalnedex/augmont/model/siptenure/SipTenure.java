/*
 * Top-level Gson model for a response that carries a "success" string and three nested objects:
 * "units" goes into Units, "cycle_date" into Cycle and "tenure" into Tenure. A key missing from
 * the JSON leaves its field null, so callers should null-check it before using the nested getters.
 */
package com.jalnedex.augmont.model.siptenure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SipTenure {

@SerializedName("success")
@Expose
private String success;
@SerializedName("units")
@Expose
private Units units;
/**
 * The JSON key is "cycle_date", while the Java field and its accessors are named cycle.
 */
@SerializedName("cycle_date")
@Expose
private Cycle cycle;
@SerializedName("tenure")
@Expose
private Tenure tenure;

public Cycle getCycle() {
return cycle;
}

public String getSuccess() {
return success;
}

public Tenure getTenure() {
return tenure;
}

public Units getUnits() {
return units;
}

public void setCycle(Cycle cycle) {
this.cycle = cycle;
}

public void setSuccess(String success) {
this.success = success;
}

public void setTenure(Tenure tenure) {
this.tenure = tenure;
}

public void setUnits(Units units) {
this.units = units;
}

@Override
public String toString() {
return "SipTenure{" +
"success = '" + success + '\'' + 
",units = '" + units + '\'' + 
",cycle = '" + cycle + '\'' + 
",tenure = '" + tenure + '\'' + 
"}";
}
}

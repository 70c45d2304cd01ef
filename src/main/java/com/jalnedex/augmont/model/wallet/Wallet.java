/*
 * Gson model for a wallet response: an amount and two unit counts held as primitive doubles, plus
 * a success string. A key missing from the JSON leaves its field at 0.0 rather than null, even
 * though the getters return boxed Double.
 */
package com.jalnedex.augmont.model.wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wallet {

@SerializedName("amount")
@Expose
private double amount;
@SerializedName("sUnits")
@Expose
private double sUnits;
@SerializedName("success")
@Expose
private String success;
@SerializedName("gUnits")
@Expose
private double gUnits;

public Double getAmount() {
return amount;
}

public Double getGUnits() {
return gUnits;
}

public Double getSUnits() {
return sUnits;
}

public String getSuccess() {
return success;
}

public void setAmount(Double value) {
amount = value;
}

/**
 * setGUnits and setSUnits take an int that is widened to double, so values set this way are whole
 * numbers. Only Gson's field binding stores fractional units, for example 1.25.
 */
public void setGUnits(int value) {
gUnits = value;
}

public void setSUnits(int value) {
sUnits = value;
}

public void setSuccess(String success) {
this.success = success;
}

@Override
public String toString() {
return "Wallet{" +
"amount = '" + amount + '\'' + 
",sUnits = '" + sUnits + '\'' + 
",success = '" + success + '\'' + 
",gUnits = '" + gUnits + '\'' + 
"}";
}
}

/*
 * Gson model whose single field takes the payment option list from the JSON key "android"; Gson
 * fills it reflectively, since there is no setter.
 */
package app.payment.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentGatewayCriteria{

	@SerializedName("android")
	private List<PaymentOptionsItem> android;

	public List<PaymentOptionsItem> getAndroid(){
		return android;
	}

	@Override
 	public String toString(){
		return 
			"PaymentGatewayCriteria{" + 
			"android = '" + android + '\'' + 
			"}";
		}
}

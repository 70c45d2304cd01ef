/*
 * Gson model for one payment option, read from the JSON keys name, enable, code, selection_range
 * and id.
 */
package app.payment.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentOptionsItem{

	public void setPosition(int position) {
		this.position = position;
	}

	public int getId() {
		return id;
	}

	public int getPosition() {
		return position;
	}

	private int position;

	@SerializedName("name")
	private String name;

	public String getName() {
		return name;
	}

	public boolean isEnable() {
		return enable;
	}

	@SerializedName("enable")
	private boolean enable;

	@SerializedName("code")
	private String code;




	@SerializedName("selection_range")
	private List<Object> selectionRange;

	@SerializedName("id")
	private int id;

	/**
	 * toString leaves out enable, code and position.
	 */
	@Override
 	public String toString(){
		return 
			"PaymentOptionsItem{" + 
			"selection_range = '" + selectionRange + '\'' + 
			",name = '" + name + '\'' + 
			",id = '" + id + '\'' +
			"}";
		}

	public String getCode() {
		return code;
	}
}

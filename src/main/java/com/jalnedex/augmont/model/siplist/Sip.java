/*
 * Top-level response model mapped by Gson, holding a success value kept as text and the siplist
 * array parsed into SiplistItem objects, read and replaced through plain getters and setters.
 */
package com.jalnedex.augmont.model.siplist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sip{

	@SerializedName("success")
	@Expose
	private String success;

	/**
	 * Null when the response has no siplist key.
	 */
	@SerializedName("siplist")
	@Expose
	private List<SiplistItem> siplist;

	public List<SiplistItem> getSiplist(){
		return siplist;
	}

	public String getSuccess(){
		return success;
	}

	public void setSiplist(List<SiplistItem> siplist){
		this.siplist = siplist;
	}

	public void setSuccess(String success){
		this.success = success;
	}

	@Override
 	public String toString(){
		return 
			"Sip{" + 
			"success = '" + success + '\'' + 
			",siplist = '" + siplist + '\'' + 
			"}";
		}
}

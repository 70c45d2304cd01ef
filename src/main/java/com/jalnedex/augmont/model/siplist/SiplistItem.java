/*
 * Holds one entry of the siplist array as 23 string fields, filled by Gson from the snake_case
 * keys named in each SerializedName and passed between Android components as a Parcelable.
 * writeToParcel writes every field as a string in one fixed order, and CREATOR rebuilds an
 * instance through the protected constructor, which reads them back in that same order. Getters
 * and setters expose each field directly with no checks or conversion, and toString prints all
 * fields under their JSON key names.
 */
package com.jalnedex.augmont.model.siplist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SiplistItem implements Parcelable{

	/**
	 * Every field is a String, including percentages, amounts, tenure, fee and dates, so values
	 * stay as the response text; callers must parse them, and a key absent from the JSON leaves
	 * its field null.
	 */
	@SerializedName("bi_gold_units_percentage")
	@Expose
	private String biGoldUnitsPercentage;

	@SerializedName("bi_sip_cycle_end_date")
	@Expose
	private String biSipCycleEndDate;

	@SerializedName("bi_sip_investment_tenure")
	@Expose
	private String biSipInvestmentTenure;

	@SerializedName("bi_sip_investment_amount")
	@Expose
	private String biSipInvestmentAmount;

	@SerializedName("bi_sip_created_by")
	@Expose
	private String biSipCreatedBy;

	@SerializedName("bi_sip_update_by")
	@Expose
	private String biSipUpdateBy;

	@SerializedName("bi_sip_details_origin")
	@Expose
	private String biSipDetailsOrigin;

	@SerializedName("bi_sip_create_date")
	@Expose
	private String biSipCreateDate;

	@SerializedName("bi_sip_application_no")
	@Expose
	private String biSipApplicationNo;

	@SerializedName("bi_user_account_id")
	@Expose
	private String biUserAccountId;

	@SerializedName("bi_sip_scheme_type")
	@Expose
	private String biSipSchemeType;

	@SerializedName("bi_sip_cycle_date")
	@Expose
	private String biSipCycleDate;

	@SerializedName("bi_sip_cycle_trade_date")
	@Expose
	private String biSipCycleTradeDate;

	@SerializedName("bi_sip_details_id")
	@Expose
	private String biSipDetailsId;

	@SerializedName("bi_sip_deposit_type")
	@Expose
	private String biSipDepositType;

	@SerializedName("bi_sip_units_sellable")
	@Expose
	private String biSipUnitsSellable;

	@SerializedName("bi_from_mobile")
	@Expose
	private String biFromMobile;

	@SerializedName("bi_sip_application_date")
	@Expose
	private String biSipApplicationDate;

	@SerializedName("bi_sip_units_type")
	@Expose
	private String biSipUnitsType;

	@SerializedName("bi_sip_management_fee")
	@Expose
	private String biSipManagementFee;

	@SerializedName("bi_silver_units_percentage")
	@Expose
	private String biSilverUnitsPercentage;

	@SerializedName("bi_sip_status")
	@Expose
	private String biSipStatus;

	/**
	 * Declaration order matches the parcel order used by the constructor and writeToParcel, ending
	 * with this field; keeping the three lists aligned makes order mistakes easy to spot.
	 */
	@SerializedName("bi_sip_update_date")
	@Expose
	private String biSipUpdateDate;

	/**
	 * Reads the 23 strings in the exact sequence writeToParcel writes them, gold percentage first
	 * and update date last. Swapping or skipping one line would shift every later value into the
	 * wrong field without any error, since all are plain strings. A null written with writeString
	 * reads back as null here.
	 */
	protected SiplistItem(Parcel in) {
		biGoldUnitsPercentage = in.readString();
		biSipCycleEndDate = in.readString();
		biSipInvestmentTenure = in.readString();
		biSipInvestmentAmount = in.readString();
		biSipCreatedBy = in.readString();
		biSipUpdateBy = in.readString();
		biSipDetailsOrigin = in.readString();
		biSipCreateDate = in.readString();
		biSipApplicationNo = in.readString();
		biUserAccountId = in.readString();
		biSipSchemeType = in.readString();
		biSipCycleDate = in.readString();
		biSipCycleTradeDate = in.readString();
		biSipDetailsId = in.readString();
		biSipDepositType = in.readString();
		biSipUnitsSellable = in.readString();
		biFromMobile = in.readString();
		biSipApplicationDate = in.readString();
		biSipUnitsType = in.readString();
		biSipManagementFee = in.readString();
		biSilverUnitsPercentage = in.readString();
		biSipStatus = in.readString();
		// Must stay the final read to match the final write in writeToParcel; a new field needs a
		// matching read and write at the same position in both methods.
		biSipUpdateDate = in.readString();
	}

	/**
	 * Android looks up this public static final field by name when unparceling; createFromParcel
	 * delegates to the protected constructor, so the read order is kept in one place.
	 */
	public static final Creator<SiplistItem> CREATOR = new Creator<SiplistItem>() {
		@Override
		public SiplistItem createFromParcel(Parcel in) {
			return new SiplistItem(in);
		}

		// Returns an array of nulls with the requested length, used when a parcel holds an array
		// of these items; a size of zero gives an empty array.
		@Override
		public SiplistItem[] newArray(int size) {
			return new SiplistItem[size];
		}
	};

	/**
	 * Getters return the stored string as is, which may be null when the JSON lacked the key or a
	 * null was parceled.
	 */
	public String getBiFromMobile(){
		return biFromMobile;
	}

	public String getBiGoldUnitsPercentage(){
		return biGoldUnitsPercentage;
	}

	public String getBiSilverUnitsPercentage(){
		return biSilverUnitsPercentage;
	}

	public String getBiSipApplicationDate(){
		return biSipApplicationDate;
	}

	public String getBiSipApplicationNo(){
		return biSipApplicationNo;
	}

	public String getBiSipCreateDate(){
		return biSipCreateDate;
	}

	public String getBiSipCreatedBy(){
		return biSipCreatedBy;
	}

	public String getBiSipCycleDate(){
		return biSipCycleDate;
	}

	public String getBiSipCycleEndDate(){
		return biSipCycleEndDate;
	}

	public String getBiSipCycleTradeDate(){
		return biSipCycleTradeDate;
	}

	public String getBiSipDepositType(){
		return biSipDepositType;
	}

	public String getBiSipDetailsId(){
		return biSipDetailsId;
	}

	public String getBiSipDetailsOrigin(){
		return biSipDetailsOrigin;
	}

	public String getBiSipInvestmentAmount(){
		return biSipInvestmentAmount;
	}

	public String getBiSipInvestmentTenure(){
		return biSipInvestmentTenure;
	}

	public String getBiSipManagementFee(){
		return biSipManagementFee;
	}

	public String getBiSipSchemeType(){
		return biSipSchemeType;
	}

	public String getBiSipStatus(){
		return biSipStatus;
	}

	public String getBiSipUnitsSellable(){
		return biSipUnitsSellable;
	}

	public String getBiSipUnitsType(){
		return biSipUnitsType;
	}

	public String getBiSipUpdateBy(){
		return biSipUpdateBy;
	}

	public String getBiSipUpdateDate(){
		return biSipUpdateDate;
	}

	public String getBiUserAccountId(){
		return biUserAccountId;
	}

	/**
	 * Setters replace the field without validation; a changed value is carried by the next
	 * writeToParcel call but does not alter anything already written to a parcel.
	 */
	public void setBiFromMobile(String biFromMobile){
		this.biFromMobile = biFromMobile;
	}

	public void setBiGoldUnitsPercentage(String biGoldUnitsPercentage){
		this.biGoldUnitsPercentage = biGoldUnitsPercentage;
	}

	public void setBiSilverUnitsPercentage(String biSilverUnitsPercentage){
		this.biSilverUnitsPercentage = biSilverUnitsPercentage;
	}

	public void setBiSipApplicationDate(String biSipApplicationDate){
		this.biSipApplicationDate = biSipApplicationDate;
	}

	public void setBiSipApplicationNo(String biSipApplicationNo){
		this.biSipApplicationNo = biSipApplicationNo;
	}

	public void setBiSipCreateDate(String biSipCreateDate){
		this.biSipCreateDate = biSipCreateDate;
	}

	public void setBiSipCreatedBy(String biSipCreatedBy){
		this.biSipCreatedBy = biSipCreatedBy;
	}

	public void setBiSipCycleDate(String biSipCycleDate){
		this.biSipCycleDate = biSipCycleDate;
	}

	public void setBiSipCycleEndDate(String biSipCycleEndDate){
		this.biSipCycleEndDate = biSipCycleEndDate;
	}

	public void setBiSipCycleTradeDate(String biSipCycleTradeDate){
		this.biSipCycleTradeDate = biSipCycleTradeDate;
	}

	public void setBiSipDepositType(String biSipDepositType){
		this.biSipDepositType = biSipDepositType;
	}

	public void setBiSipDetailsId(String biSipDetailsId){
		this.biSipDetailsId = biSipDetailsId;
	}

	public void setBiSipDetailsOrigin(String biSipDetailsOrigin){
		this.biSipDetailsOrigin = biSipDetailsOrigin;
	}

	public void setBiSipInvestmentAmount(String biSipInvestmentAmount){
		this.biSipInvestmentAmount = biSipInvestmentAmount;
	}

	public void setBiSipInvestmentTenure(String biSipInvestmentTenure){
		this.biSipInvestmentTenure = biSipInvestmentTenure;
	}

	public void setBiSipManagementFee(String biSipManagementFee){
		this.biSipManagementFee = biSipManagementFee;
	}

	public void setBiSipSchemeType(String biSipSchemeType){
		this.biSipSchemeType = biSipSchemeType;
	}

	public void setBiSipStatus(String biSipStatus){
		this.biSipStatus = biSipStatus;
	}

	public void setBiSipUnitsSellable(String biSipUnitsSellable){
		this.biSipUnitsSellable = biSipUnitsSellable;
	}

	public void setBiSipUnitsType(String biSipUnitsType){
		this.biSipUnitsType = biSipUnitsType;
	}

	public void setBiSipUpdateBy(String biSipUpdateBy){
		this.biSipUpdateBy = biSipUpdateBy;
	}

	public void setBiSipUpdateDate(String biSipUpdateDate){
		this.biSipUpdateDate = biSipUpdateDate;
	}

	public void setBiUserAccountId(String biUserAccountId){
		this.biUserAccountId = biUserAccountId;
	}

	/**
	 * Labels each value with its JSON key rather than the Java field name and prints null fields
	 * as the text null, for example bi_sip_status = 'null' when that key was absent from the
	 * response.
	 */
	@Override
 	public String toString(){
		return 
			"SiplistItem{" + 
			"bi_gold_units_percentage = '" + biGoldUnitsPercentage + '\'' + 
			",bi_sip_cycle_end_date = '" + biSipCycleEndDate + '\'' + 
			",bi_sip_investment_tenure = '" + biSipInvestmentTenure + '\'' + 
			",bi_sip_investment_amount = '" + biSipInvestmentAmount + '\'' + 
			",bi_sip_created_by = '" + biSipCreatedBy + '\'' + 
			",bi_sip_update_by = '" + biSipUpdateBy + '\'' + 
			",bi_sip_details_origin = '" + biSipDetailsOrigin + '\'' + 
			",bi_sip_create_date = '" + biSipCreateDate + '\'' + 
			",bi_sip_application_no = '" + biSipApplicationNo + '\'' + 
			",bi_user_account_id = '" + biUserAccountId + '\'' + 
			",bi_sip_scheme_type = '" + biSipSchemeType + '\'' + 
			",bi_sip_cycle_date = '" + biSipCycleDate + '\'' + 
			",bi_sip_cycle_trade_date = '" + biSipCycleTradeDate + '\'' + 
			",bi_sip_details_id = '" + biSipDetailsId + '\'' + 
			",bi_sip_deposit_type = '" + biSipDepositType + '\'' + 
			",bi_sip_units_sellable = '" + biSipUnitsSellable + '\'' + 
			",bi_from_mobile = '" + biFromMobile + '\'' + 
			",bi_sip_application_date = '" + biSipApplicationDate + '\'' + 
			",bi_sip_units_type = '" + biSipUnitsType + '\'' + 
			",bi_sip_management_fee = '" + biSipManagementFee + '\'' + 
			",bi_silver_units_percentage = '" + biSilverUnitsPercentage + '\'' + 
			",bi_sip_status = '" + biSipStatus + '\'' + 
			",bi_sip_update_date = '" + biSipUpdateDate + '\'' + 
			"}";
		}

	/**
	 * Returns 0 because the parcel carries only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in the fixed order the protected constructor reads them; the flags
	 * argument is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel layout and must match the constructor line for line, so
		// biSipApplicationNo is the ninth string in both.
		dest.writeString(biGoldUnitsPercentage);
		dest.writeString(biSipCycleEndDate);
		dest.writeString(biSipInvestmentTenure);
		dest.writeString(biSipInvestmentAmount);
		dest.writeString(biSipCreatedBy);
		dest.writeString(biSipUpdateBy);
		dest.writeString(biSipDetailsOrigin);
		dest.writeString(biSipCreateDate);
		dest.writeString(biSipApplicationNo);
		dest.writeString(biUserAccountId);
		dest.writeString(biSipSchemeType);
		dest.writeString(biSipCycleDate);
		dest.writeString(biSipCycleTradeDate);
		dest.writeString(biSipDetailsId);
		dest.writeString(biSipDepositType);
		dest.writeString(biSipUnitsSellable);
		dest.writeString(biFromMobile);
		dest.writeString(biSipApplicationDate);
		dest.writeString(biSipUnitsType);
		dest.writeString(biSipManagementFee);
		dest.writeString(biSilverUnitsPercentage);
		dest.writeString(biSipStatus);
		dest.writeString(biSipUpdateDate);
	}
}

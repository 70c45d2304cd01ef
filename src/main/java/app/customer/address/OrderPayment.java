/*
 * Carries one payment record as eighteen strings, read from a ksoap2 SoapObject response and
 * written back through the KvmSerializable methods. The SoapObject constructor looks up each field
 * by its wire name and copies the text. getProperty, getPropertyInfo and getPropertyCount expose
 * the same fields under the same names in one shared index order, 0 to 17. A field absent from the
 * response stays null, and no text is checked or converted, so dates and month or year values stay
 * exactly as sent.
 */
package app.customer.address;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class OrderPayment implements KvmSerializable {

	public String paymentId;

	public String createdAt;

	public String updatedAt;

	public String method;

	public String ccType;

	public String ccNumberEnc;

	public String ccLast4;

	public String ccCidEnc;

	public String ccOwner;

	public String ccExpMonth;

	public String ccExpYear;

	public String ccSsOwner;

	public String ccSsStartMonth;

	public String ccSsStartYear;

	public String ccSsIssue;

	public String poNumber;

	public String additionalData;

	public String additionalInformation;

	/**
	 * Index i returns the field whose wire name getPropertyInfo gives for the same i; for example,
	 * index 6 returns ccLast4, written as cc_last4.
	 */
	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return paymentId;
		case 1:
			return createdAt;
		case 2:
			return updatedAt;
		case 3:
			return method;
		case 4:
			return ccType;
		case 5:
			return ccNumberEnc;
		case 6:
			return ccLast4;
		case 7:
			return ccCidEnc;
		case 8:
			return ccOwner;
		case 9:
			return ccExpMonth;
		case 10:
			return ccExpYear;
		case 11:
			return ccSsOwner;
		case 12:
			return ccSsStartMonth;
		case 13:
			return ccSsStartYear;
		case 14:
			return ccSsIssue;
		case 15:
			return poNumber;
		case 16:
			return additionalData;
		case 17:
			return additionalInformation;
		}
		// Indexes past 17 or below 0 fall through to null instead of throwing.
		return null;
	}

	/**
	 * Must equal the number of cases in getProperty and getPropertyInfo. ksoap2 loops from 0 to
	 * this count minus one, so a smaller value drops the last fields and a larger one asks for
	 * indexes that return null.
	 */
	@Override
	public int getPropertyCount() {
		return 18;
	}

	/**
	 * Discards index and value, so ksoap2 cannot populate this object through the interface;
	 * incoming data is read by the SoapObject constructor instead.
	 */
	@Override
	public void setProperty(int index, Object obj) {
	}

	/**
	 * Declares every field as String and names it with the snake_case element name that the
	 * constructor also looks up; an unknown index leaves info untouched.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "payment_id";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "created_at";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "updated_at";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "method";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cc_type";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cc_number_enc";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cc_last4";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cc_cid_enc";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cc_owner";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cc_exp_month";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cc_exp_year";
			break;
		case 11:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cc_ss_owner";
			break;
		case 12:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cc_ss_start_month";
			break;
		case 13:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cc_ss_start_year";
			break;
		case 14:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cc_ss_issue";
			break;
		case 15:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "po_number";
			break;
		case 16:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "additional_data";
			break;
		case 17:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "additional_information";
			break;
		}
	}

	/**
	 * Leaves every field null, so a payment can be built by assigning fields before serialization.
	 */
	public OrderPayment() {

	}

	/**
	 * Each block below repeats one pattern per wire name. It skips the name when hasProperty is
	 * false, then accepts the value only if its class is exactly SoapPrimitive, taking its text
	 * via toString, or if it is already a String. Any other value, such as a nested SoapObject,
	 * leaves the field null.
	 */
	public OrderPayment(SoapObject obj) {
		// A null response yields the same all-null object as the no-argument constructor.
		if (obj == null) return;
		if(obj.hasProperty("payment_id")){
			 Object j_paymentId = obj.getProperty("payment_id");
			// getClass().equals matches SoapPrimitive itself but not a subclass, so a subclass
			// instance is skipped and the field stays null. For an element payment_id holding 42,
			// a SoapPrimitive value gives paymentId the text "42".
			if (j_paymentId != null  && j_paymentId.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				paymentId = ((org.ksoap2.serialization.SoapPrimitive)j_paymentId).toString();
			} else if (j_paymentId!=null && j_paymentId instanceof String){
				paymentId = (String) j_paymentId;
			}
		}
		// created_at and updated_at are copied as raw text with no date parsing, so their format
		// is whatever the service sends.
		if(obj.hasProperty("created_at")){
			 Object j_createdAt = obj.getProperty("created_at");
			if (j_createdAt != null  && j_createdAt.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				createdAt = ((org.ksoap2.serialization.SoapPrimitive)j_createdAt).toString();
			} else if (j_createdAt!=null && j_createdAt instanceof String){
				createdAt = (String) j_createdAt;
			}
		}
		if(obj.hasProperty("updated_at")){
			 Object j_updatedAt = obj.getProperty("updated_at");
			if (j_updatedAt != null  && j_updatedAt.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				updatedAt = ((org.ksoap2.serialization.SoapPrimitive)j_updatedAt).toString();
			} else if (j_updatedAt!=null && j_updatedAt instanceof String){
				updatedAt = (String) j_updatedAt;
			}
		}
		if(obj.hasProperty("method")){
			 Object j_method = obj.getProperty("method");
			if (j_method != null  && j_method.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				method = ((org.ksoap2.serialization.SoapPrimitive)j_method).toString();
			} else if (j_method!=null && j_method instanceof String){
				method = (String) j_method;
			}
		}
		if(obj.hasProperty("cc_type")){
			 Object j_ccType = obj.getProperty("cc_type");
			if (j_ccType != null  && j_ccType.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				ccType = ((org.ksoap2.serialization.SoapPrimitive)j_ccType).toString();
			} else if (j_ccType!=null && j_ccType instanceof String){
				ccType = (String) j_ccType;
			}
		}
		// cc_number_enc and cc_cid_enc are copied verbatim; this class neither decodes nor
		// inspects them.
		if(obj.hasProperty("cc_number_enc")){
			 Object j_ccNumberEnc = obj.getProperty("cc_number_enc");
			if (j_ccNumberEnc != null  && j_ccNumberEnc.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				ccNumberEnc = ((org.ksoap2.serialization.SoapPrimitive)j_ccNumberEnc).toString();
			} else if (j_ccNumberEnc!=null && j_ccNumberEnc instanceof String){
				ccNumberEnc = (String) j_ccNumberEnc;
			}
		}
		// cc_last4 stays a String, so leading zeros are kept: "0042" is stored as "0042".
		if(obj.hasProperty("cc_last4")){
			 Object j_ccLast4 = obj.getProperty("cc_last4");
			if (j_ccLast4 != null  && j_ccLast4.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				ccLast4 = ((org.ksoap2.serialization.SoapPrimitive)j_ccLast4).toString();
			} else if (j_ccLast4!=null && j_ccLast4 instanceof String){
				ccLast4 = (String) j_ccLast4;
			}
		}
		if(obj.hasProperty("cc_cid_enc")){
			 Object j_ccCidEnc = obj.getProperty("cc_cid_enc");
			if (j_ccCidEnc != null  && j_ccCidEnc.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				ccCidEnc = ((org.ksoap2.serialization.SoapPrimitive)j_ccCidEnc).toString();
			} else if (j_ccCidEnc!=null && j_ccCidEnc instanceof String){
				ccCidEnc = (String) j_ccCidEnc;
			}
		}
		if(obj.hasProperty("cc_owner")){
			 Object j_ccOwner = obj.getProperty("cc_owner");
			if (j_ccOwner != null  && j_ccOwner.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				ccOwner = ((org.ksoap2.serialization.SoapPrimitive)j_ccOwner).toString();
			} else if (j_ccOwner!=null && j_ccOwner instanceof String){
				ccOwner = (String) j_ccOwner;
			}
		}
		// Month and year arrive as separate strings with no range check, so a value like "13" is
		// stored unchanged.
		if(obj.hasProperty("cc_exp_month")){
			 Object j_ccExpMonth = obj.getProperty("cc_exp_month");
			if (j_ccExpMonth != null  && j_ccExpMonth.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				ccExpMonth = ((org.ksoap2.serialization.SoapPrimitive)j_ccExpMonth).toString();
			} else if (j_ccExpMonth!=null && j_ccExpMonth instanceof String){
				ccExpMonth = (String) j_ccExpMonth;
			}
		}
		if(obj.hasProperty("cc_exp_year")){
			 Object j_ccExpYear = obj.getProperty("cc_exp_year");
			if (j_ccExpYear != null  && j_ccExpYear.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				ccExpYear = ((org.ksoap2.serialization.SoapPrimitive)j_ccExpYear).toString();
			} else if (j_ccExpYear!=null && j_ccExpYear instanceof String){
				ccExpYear = (String) j_ccExpYear;
			}
		}
		if(obj.hasProperty("cc_ss_owner")){
			 Object j_ccSsOwner = obj.getProperty("cc_ss_owner");
			if (j_ccSsOwner != null  && j_ccSsOwner.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				ccSsOwner = ((org.ksoap2.serialization.SoapPrimitive)j_ccSsOwner).toString();
			} else if (j_ccSsOwner!=null && j_ccSsOwner instanceof String){
				ccSsOwner = (String) j_ccSsOwner;
			}
		}
		if(obj.hasProperty("cc_ss_start_month")){
			 Object j_ccSsStartMonth = obj.getProperty("cc_ss_start_month");
			if (j_ccSsStartMonth != null  && j_ccSsStartMonth.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				ccSsStartMonth = ((org.ksoap2.serialization.SoapPrimitive)j_ccSsStartMonth).toString();
			} else if (j_ccSsStartMonth!=null && j_ccSsStartMonth instanceof String){
				ccSsStartMonth = (String) j_ccSsStartMonth;
			}
		}
		if(obj.hasProperty("cc_ss_start_year")){
			 Object j_ccSsStartYear = obj.getProperty("cc_ss_start_year");
			if (j_ccSsStartYear != null  && j_ccSsStartYear.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				ccSsStartYear = ((org.ksoap2.serialization.SoapPrimitive)j_ccSsStartYear).toString();
			} else if (j_ccSsStartYear!=null && j_ccSsStartYear instanceof String){
				ccSsStartYear = (String) j_ccSsStartYear;
			}
		}
		if(obj.hasProperty("cc_ss_issue")){
			 Object j_ccSsIssue = obj.getProperty("cc_ss_issue");
			if (j_ccSsIssue != null  && j_ccSsIssue.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				ccSsIssue = ((org.ksoap2.serialization.SoapPrimitive)j_ccSsIssue).toString();
			} else if (j_ccSsIssue!=null && j_ccSsIssue instanceof String){
				ccSsIssue = (String) j_ccSsIssue;
			}
		}
		// po_number is read here as index 15 but sits at index 0 in CreditCardInfo; each class
		// keeps its own index order.
		if(obj.hasProperty("po_number")){
			 Object j_poNumber = obj.getProperty("po_number");
			if (j_poNumber != null  && j_poNumber.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				poNumber = ((org.ksoap2.serialization.SoapPrimitive)j_poNumber).toString();
			} else if (j_poNumber!=null && j_poNumber instanceof String){
				poNumber = (String) j_poNumber;
			}
		}
		// additional_data and additional_information are kept as plain text. If either arrives as
		// a nested structure rather than text, both checks fail and the field stays null.
		if(obj.hasProperty("additional_data")){
			 Object j_additionalData = obj.getProperty("additional_data");
			if (j_additionalData != null  && j_additionalData.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				additionalData = ((org.ksoap2.serialization.SoapPrimitive)j_additionalData).toString();
			} else if (j_additionalData!=null && j_additionalData instanceof String){
				additionalData = (String) j_additionalData;
			}
		}
		// This is the last of the eighteen lookups. A new field needs a block here, cases in
		// getProperty and getPropertyInfo, and a larger getPropertyCount.
		if(obj.hasProperty("additional_information")){
			 Object j_additionalInformation = obj.getProperty("additional_information");
			if (j_additionalInformation != null  && j_additionalInformation.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				additionalInformation = ((org.ksoap2.serialization.SoapPrimitive)j_additionalInformation).toString();
			} else if (j_additionalInformation!=null && j_additionalInformation instanceof String){
				additionalInformation = (String) j_additionalInformation;
			}
		}
		
	}

}

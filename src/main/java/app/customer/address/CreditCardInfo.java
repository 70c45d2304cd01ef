/*
 * Holds card and purchase-order payment details as eight strings for sending through ksoap2.
 * ksoap2 serializes a KvmSerializable by calling getPropertyCount, then getPropertyInfo for each
 * index to get the element name and type, then getProperty for its value. All three methods share
 * one index order, 0 to 7, so adding or moving a field means changing all three together.
 */
package app.customer.address;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class CreditCardInfo implements KvmSerializable {

	public String poNumber;

	public String method;

	public String ccCid;

	public String ccOwner;

	public String ccNumber;

	public String ccType;

	public String ccExpYear;

	public String ccExpMonth;

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return poNumber;
		case 1:
			return method;
		case 2:
			return ccCid;
		case 3:
			return ccOwner;
		case 4:
			return ccNumber;
		case 5:
			return ccType;
		case 6:
			return ccExpYear;
		case 7:
			return ccExpMonth;
		}
		// Any index outside 0 to 7 yields null.
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 8;
	}

	/**
	 * Ignores both arguments, so values reach this object only by assigning its public fields.
	 */
	@Override
	public void setProperty(int index, Object obj) {
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "po_number";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "method";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cc_cid";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cc_owner";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cc_number";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cc_type";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cc_exp_year";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cc_exp_month";
			break;
		}
	}

}

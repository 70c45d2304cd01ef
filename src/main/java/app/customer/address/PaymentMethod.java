/*
 * Describes one payment option with a code, a title and a nested ccTypes list. The SoapObject
 * constructor reads code and title as text and hands the cc_types element to
 * AssociativeEntityList. The KvmSerializable methods expose the three fields at indexes 0 to 2.
 */
package app.customer.address;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class PaymentMethod implements KvmSerializable {

	public String code;

	public String title;

	public AssociativeEntityList ccTypes;

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return code;
		case 1:
			return title;
		case 2:
			return ccTypes;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@Override
	public void setProperty(int index, Object obj) {
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "code";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "title";
			break;
		case 2:
			// cc_types is declared as a vector type rather than String because its value is an
			// AssociativeEntityList object, not text.
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "cc_types";
			break;
		}
	}

	public PaymentMethod() {

	}

	public PaymentMethod(SoapObject obj) {
		if (obj == null) return;
		if(obj.hasProperty("code")){
			 Object j_code = obj.getProperty("code");
			if (j_code != null  && j_code.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				code = ((org.ksoap2.serialization.SoapPrimitive)j_code).toString();
			} else if (j_code!=null && j_code instanceof String){
				code = (String) j_code;
			}
		}
		if(obj.hasProperty("title")){
			 Object j_title = obj.getProperty("title");
			if (j_title != null  && j_title.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				title = ((org.ksoap2.serialization.SoapPrimitive)j_title).toString();
			} else if (j_title!=null && j_title instanceof String){
				title = (String) j_title;
			}
		}
		// When cc_types is absent, ccTypes stays null; when present, the value is cast to
		// SoapObject and passed to the AssociativeEntityList constructor.
		if(obj.hasProperty("cc_types")){
			 SoapObject ccTypes_j = (SoapObject) obj.getProperty("cc_types");
			ccTypes = new AssociativeEntityList(ccTypes_j);
		}
		
	}

}

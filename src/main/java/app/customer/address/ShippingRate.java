/*
 * Holds one shipping option: carrier and method codes with their titles, a description, a numeric
 * price and a priceSpecified flag. It is built from a ksoap2 SoapObject. Each string field is
 * copied from text, price is parsed as a double and priceSpecified as a boolean. The same eight
 * fields are written back through the KvmSerializable methods in index order 0 to 7.
 */
package app.customer.address;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ShippingRate implements KvmSerializable {

	public String code;

	public String carrier;

	public String carrierTitle;

	public String method;

	public String methodTitle;

	public String methodDescription;

	/**
	 * Stays 0.0 when price is absent or unparseable, so a zero here does not by itself show that
	 * the service sent zero.
	 */
	public double price;

	/**
	 * Read from its own element; the constructor never derives it from whether price was present.
	 */
	public boolean priceSpecified;

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return code;
		case 1:
			return carrier;
		case 2:
			return carrierTitle;
		case 3:
			return method;
		case 4:
			return methodTitle;
		case 5:
			return methodDescription;
		// price and priceSpecified are primitives, so they come back boxed as Double and Boolean.
		case 6:
			return price;
		case 7:
			return priceSpecified;
		}
		// Indexes outside 0 to 7 return null.
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 8;
	}

	@Override
	public void setProperty(int index, Object obj) {
	}

	/**
	 * An unknown index leaves info unchanged.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "code";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "carrier";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "carrier_title";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "method";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "method_title";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "method_description";
			break;
		case 6:
			info.type = Double.class;
			info.name = "price";
			break;
		case 7:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "priceSpecified";
			break;
		}
	}

	/**
	 * Leaves strings null, price at 0.0 and priceSpecified false.
	 */
	public ShippingRate() {

	}

	/**
	 * String fields follow one pattern: only an exact SoapPrimitive, converted with toString, or a
	 * String is accepted, and any other value leaves the field null.
	 */
	public ShippingRate(SoapObject obj) {
		if (obj == null) return;
		if(obj.hasProperty("code")){
			 Object j_code = obj.getProperty("code");
			if (j_code != null  && j_code.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				code = ((org.ksoap2.serialization.SoapPrimitive)j_code).toString();
			} else if (j_code!=null && j_code instanceof String){
				code = (String) j_code;
			}
		}
		if(obj.hasProperty("carrier")){
			 Object j_carrier = obj.getProperty("carrier");
			if (j_carrier != null  && j_carrier.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				carrier = ((org.ksoap2.serialization.SoapPrimitive)j_carrier).toString();
			} else if (j_carrier!=null && j_carrier instanceof String){
				carrier = (String) j_carrier;
			}
		}
		if(obj.hasProperty("carrier_title")){
			 Object j_carrierTitle = obj.getProperty("carrier_title");
			if (j_carrierTitle != null  && j_carrierTitle.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				carrierTitle = ((org.ksoap2.serialization.SoapPrimitive)j_carrierTitle).toString();
			} else if (j_carrierTitle!=null && j_carrierTitle instanceof String){
				carrierTitle = (String) j_carrierTitle;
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
		if(obj.hasProperty("method_title")){
			 Object j_methodTitle = obj.getProperty("method_title");
			if (j_methodTitle != null  && j_methodTitle.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				methodTitle = ((org.ksoap2.serialization.SoapPrimitive)j_methodTitle).toString();
			} else if (j_methodTitle!=null && j_methodTitle instanceof String){
				methodTitle = (String) j_methodTitle;
			}
		}
		if(obj.hasProperty("method_description")){
			 Object j_methodDescription = obj.getProperty("method_description");
			if (j_methodDescription != null  && j_methodDescription.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				methodDescription = ((org.ksoap2.serialization.SoapPrimitive)j_methodDescription).toString();
			} else if (j_methodDescription!=null && j_methodDescription instanceof String){
				methodDescription = (String) j_methodDescription;
			}
		}
		if(obj.hasProperty("price")){
			 Object j_price = obj.getProperty("price");
			// Text such as "12.50" becomes 12.5.
			if (j_price != null  && j_price.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				// parseDouble throws NumberFormatException on non-numeric text, such as an empty
				// element, and price then stays 0.0.
				try {
					price = Double.parseDouble(((org.ksoap2.serialization.SoapPrimitive)j_price).toString());
				} catch (NumberFormatException e) {
				}
			} else if (j_price!=null && j_price instanceof Number){
				price = (Double) j_price;
			}
		}
		// The element name priceSpecified is camelCase, matching getPropertyInfo index 7.
		if(obj.hasProperty("priceSpecified")){
			 Object j_priceSpecified = obj.getProperty("priceSpecified");
			if (j_priceSpecified != null  && j_priceSpecified.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				// Boolean.parseBoolean returns true only for "true" in any letter case; "1", "yes"
				// or an empty string all give false.
				priceSpecified = Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive)j_priceSpecified).toString());
			} else if (j_priceSpecified!=null && j_priceSpecified instanceof Boolean){
				// A Boolean object already produced by the parser is unboxed directly.
				priceSpecified = (Boolean) j_priceSpecified;
			}
		}
		
	}

}

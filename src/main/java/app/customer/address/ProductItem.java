/*
 * Describes one product line to send over ksoap2: product id, sku, an integer quantity with a
 * flag, three AssociativeEntityList option sets and a StringArray of links. There is no SoapObject
 * constructor, so fields are set directly. They are read back through getProperty and
 * getPropertyInfo in index order 0 to 7.
 */
package app.customer.address;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ProductItem implements KvmSerializable {

	public String productId;

	public String sku;

	public int qty;

	public boolean qtySpecified;

	public AssociativeEntityList options;

	public AssociativeEntityList bundleOption;

	public AssociativeEntityList bundleOptionQty;

	public StringArray links;

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return productId;
		case 1:
			return sku;
		// qty and qtySpecified are primitives, so they come back boxed as Integer and Boolean.
		case 2:
			return qty;
		case 3:
			return qtySpecified;
		case 4:
			return options;
		case 5:
			return bundleOption;
		case 6:
			return bundleOptionQty;
		case 7:
			return links;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 8;
	}

	@Override
	public void setProperty(int index, Object obj) {
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "product_id";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "sku";
			break;
		case 2:
			info.type = Double.class;
			info.name = "qty";
			break;
		case 3:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			// qtySpecified keeps its camelCase element name, unlike the snake_case names of the
			// other fields.
			info.name = "qtySpecified";
			break;
		case 4:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "options";
			break;
		case 5:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "bundle_option";
			break;
		case 6:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "bundle_option_qty";
			break;
		case 7:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "links";
			break;
		}
	}

}

/*
 * Holds ShippingRate entries, written as "shoppingCartShippingMethodEntity" elements. The list can
 * be built empty or parsed from a SOAP response, where each nested complex child becomes one
 * ShippingRate, keeping the response order.
 */
package app.customer.address;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ShoppingCartShippingMethodList extends Vector<ShippingRate> implements KvmSerializable {

    /**
     * Every index shares this element name and type.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info){
        info.name = "shoppingCartShippingMethodEntity";
        info.type = ShippingRate.class;
    }
    public int getPropertyCount() {
        return this.size();
    }
    public Object getProperty(int index) {
        return this.get(index);
    }
    public void setProperty(int i, Object o) {
    }

    public ShoppingCartShippingMethodList() {
    }

    /**
     * A null soapObject gives an empty list. Otherwise children are read in index order.
     */
    public ShoppingCartShippingMethodList(SoapObject soapObject) {
        SoapObject soapObject1;
        ShippingRate customerAddress;

        if (soapObject == null)
            return;

        if (soapObject != null) {
            int count = soapObject.getPropertyCount();
            for (int i = 0; i < count; i++) {
                Object objInner = soapObject.getProperty(i);
                // Only children whose class is exactly SoapObject are converted. Null or primitive
                // children are skipped without error.
                if (objInner == null || !objInner.getClass().equals(SoapObject.class))
                    continue;
                soapObject1 = (SoapObject) soapObject.getProperty(i);
                customerAddress = new ShippingRate(soapObject1);
                this.add(customerAddress);
            }
        }
    }
}

/*
 * Holds CustomerAddress2 entries for SOAP serialization, each written as a
 * "customerAddressEntityItem" element in list order. The SoapObject constructor fills the list
 * from a response, one entry per nested complex child.
 */
package app.customer.address;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class CustomerAddressList extends Vector<CustomerAddress2> implements KvmSerializable {

    /**
     * The index is ignored, because every element shares one element name and type.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info){
        info.name = "customerAddressEntityItem";
        info.type = CustomerAddress2.class;
    }
    public int getPropertyCount() {
        return this.size();
    }
    public Object getProperty(int index) {
        return this.get(index);
    }
    public void setProperty(int i, Object o) {
    }

    /**
     * Empty list for building a request or result in code.
     */
    public CustomerAddressList(){}
    /**
     * A null soapObject gives an empty list. Otherwise each child is visited in order.
     */
    public CustomerAddressList(SoapObject soapObject) {
        SoapObject soapObject1;
        CustomerAddress2 customerAddress;
        if (soapObject == null)
            return;
        if (soapObject != null) {
            int count = soapObject.getPropertyCount();
            for (int i = 0; i < count; i++) {
                Object objInner = soapObject.getProperty(i);
                // Only children whose class is exactly SoapObject become entries. Null and
                // primitive children are dropped without error.
                if (objInner == null || !objInner.getClass().equals(SoapObject.class))
                    continue;
                soapObject1 = (SoapObject) soapObject.getProperty(i);
                customerAddress = new CustomerAddress2(soapObject1);
                this.add(customerAddress);
            }
        }
    }
}

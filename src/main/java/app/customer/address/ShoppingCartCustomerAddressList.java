/*
 * Holds CustomerAddressInfo entries that are written as "shoppingCartCustomerAddressEntity"
 * elements. It can only be filled in code, because no SoapObject constructor exists.
 */
package app.customer.address;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ShoppingCartCustomerAddressList extends Vector<CustomerAddressInfo> implements KvmSerializable {

    /**
     * Every index gets the same name and type.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info){
        info.name = "shoppingCartCustomerAddressEntity";
        info.type = CustomerAddressInfo.class ;
    }
    public int getPropertyCount() {
        return this.size();
    }
    public Object getProperty(int index) {
        return this.get(index);
    }
    public void setProperty(int i, Object o) {
    }

    public ShoppingCartCustomerAddressList(){}

}

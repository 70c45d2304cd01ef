/*
 * Holds SalesOrderItem entries for SOAP, written as "shoppingCartItemEntity" elements. The
 * constructor parses a response by turning each nested complex child into a SalesOrderItem,
 * keeping the children's order.
 */
package app.customer.address;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ShoppingCartItemList extends Vector<SalesOrderItem> implements KvmSerializable {

    /**
     * The index is ignored, since all elements share this name and type.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info){
        info.name = "shoppingCartItemEntity";
        info.type = SalesOrderItem.class;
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
     * A null soapObject gives an empty list, and this is the only constructor.
     */
    public ShoppingCartItemList(SoapObject soapObject) {
        SoapObject soapObject1;
        SalesOrderItem customerAddress;

        if (soapObject == null)
            return;

        if (soapObject != null){
            int count = soapObject.getPropertyCount();
            for (int i=0; i < count; i++) {
                Object objInner = soapObject.getProperty(i);
                // Null and non-SoapObject children are skipped. With children [SoapObject, null,
                // SoapObject], two items are added.
                if (objInner == null || ! objInner.getClass().equals(SoapObject.class))
                    continue;
                soapObject1 = (SoapObject) soapObject.getProperty(i);
                customerAddress = new SalesOrderItem(soapObject1) ;
                this.add(customerAddress);
            }
        }
    }
}

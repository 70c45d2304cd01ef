/*
 * Holds PaymentMethod entries, written as "shoppingCartPaymentMethodResponseEntity" elements. The
 * list can be built empty in code or parsed from a SOAP response, where each nested complex child
 * becomes one PaymentMethod in order.
 */
package app.customer.address;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ShoppingCartPaymentMethodList extends Vector<PaymentMethod> implements KvmSerializable {

    /**
     * A single name and type serve every index.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info){
        info.name = "shoppingCartPaymentMethodResponseEntity";
        info.type = PaymentMethod.class;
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
     * Empty list for filling in code.
     */
    public ShoppingCartPaymentMethodList(){}
    /**
     * A null soapObject gives an empty list. Children whose class is not exactly SoapObject, and
     * null children, are skipped, so the size can be smaller than the child count.
     */
    public ShoppingCartPaymentMethodList(SoapObject soapObject) {
        SoapObject soapObject1;
        PaymentMethod customerAddress;

        if (soapObject == null)
            return;

        if (soapObject != null){
            int count = soapObject.getPropertyCount();
            for (int i=0; i < count; i++) {
                Object objInner = soapObject.getProperty(i);
                if (objInner == null || ! objInner.getClass().equals(SoapObject.class))
                    continue;
                soapObject1 = (SoapObject) soapObject.getProperty(i);
                customerAddress = new PaymentMethod(soapObject1) ;
                this.add(customerAddress);
            }
        }
    }
}

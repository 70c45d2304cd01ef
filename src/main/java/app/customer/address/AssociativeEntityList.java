/*
 * Holds a sequence of AssociativeEntity pairs for SOAP serialization, with one property for each
 * element in list order. The SoapObject constructor builds the list from a response by wrapping
 * each nested complex child.
 */
package app.customer.address;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class AssociativeEntityList extends Vector<AssociativeEntity> implements KvmSerializable {

    /**
     * The index is ignored, so every element is written under the same "associativeEntity" name
     * and type.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info){
        info.name = "associativeEntity";
        info.type = AssociativeEntity.class;
    }
    public int getPropertyCount() {
        return this.size();
    }
    public Object getProperty(int index) {
        return this.get(index);
    }
    public void setProperty(int i, Object o) {
    }

    public AssociativeEntityList(SoapObject soapObject) {
        SoapObject soapObject1;
        AssociativeEntity customerAddress;
        if (soapObject == null)
            return;
        if (soapObject != null) {
            int count = soapObject.getPropertyCount();
            for (int i = 0; i < count; i++) {
                Object objInner = soapObject.getProperty(i);
                // Primitive or null children, for example stray text values, are skipped. For
                // children [SoapObject, SoapPrimitive, SoapObject], the list ends up with two
                // entries.
                if (objInner == null || !objInner.getClass().equals(SoapObject.class))
                    continue;
                soapObject1 = (SoapObject) soapObject.getProperty(i);
                customerAddress = new AssociativeEntity(soapObject1);
                this.add(customerAddress);
            }
        }
    }
}

/*
 * A string vector that ksoap2 writes as repeated "String" elements, one for each entry in order.
 */
package app.customer.address;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class StringArray extends Vector<String> implements KvmSerializable {
    /**
     * The index is ignored, so each entry is written with the same name and type.
     */
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        propertyInfo.name = "String";
        propertyInfo.type = String.class;
    }

    @Override
    public int getPropertyCount() {
        return this.size();
    }

    @Override
    public Object getProperty(int i) {
        return this.get(i);
    }

    @Override
    public void setProperty(int i, Object o) {

    }


}

/*
 * A string list that ksoap2 writes as repeated "item" elements, one for each entry in list order.
 */
package app.customer.address;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ItemStringList extends ArrayList<String> implements KvmSerializable {
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        propertyInfo.name = "item";
        propertyInfo.type = PropertyInfo.STRING_CLASS;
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
        // The index is ignored and o.toString() is appended, so values end up in the order they
        // arrive. A null o would throw.
        this.add(o.toString());
    }

}

/*
 * Holds ProductItem entries written as "shoppingCartProductEntity" elements, one for each entry in
 * list order. It is filled only in code.
 */
package app.customer.address;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ShoppingCartProductList extends Vector<ProductItem> implements KvmSerializable {

    /**
     * The index is ignored, so all entries are serialized under one name and type.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info){
        info.name = "shoppingCartProductEntity";
        info.type = ProductItem.class;
    }
    public int getPropertyCount() {
        return this.size();
    }
    public Object getProperty(int index) {
        return this.get(index);
    }
    public void setProperty(int i, Object o) {
    }

    public ShoppingCartProductList(){}
}

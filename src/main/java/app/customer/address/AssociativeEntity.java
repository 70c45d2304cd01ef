/*
 * Carries one key/value string pair through ksoap2 SOAP serialization. Index 0 maps to the element
 * "key" and index 1 to "value", and getPropertyInfo, getPropertyCount and getProperty must keep
 * that same order so that each written name gets its matching value. The SoapObject constructor
 * reads a response back by element name instead of by index.
 */
package app.customer.address;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class AssociativeEntity implements KvmSerializable {
    public String key;
    public String value;

    public AssociativeEntity(){}

    /**
     * Indexes other than 0 and 1 leave info unchanged, which stays consistent only because
     * getPropertyCount reports exactly 2.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "key";
                break;

            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "value";
                break;
        }
    }

    public int getPropertyCount() {
        return 2 ;
    }
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return key;

            case 1:
                return value;

            default:
                return null;
        }
    }
    public void setProperty(int index, Object paramObject) {

    }

    /**
     * Each field is looked up by element name, so a missing element leaves that field null, and a
     * null soapObject gives an entity with both fields null.
     */
    public AssociativeEntity(SoapObject soapObject) {
        Object objInner ;
        if (soapObject == null)
            return;

        if (soapObject.hasProperty("key")){
            objInner = soapObject.getProperty("key");

            // This branch is taken only when the class is exactly SoapPrimitive, whose text comes
            // from toString. A plain String is used as it is, and any other object, such as a
            // nested SoapObject, leaves the field null.
            if (objInner != null && objInner.getClass().equals(SoapPrimitive.class))
                this.key = ((SoapPrimitive) objInner).toString();
            else if (objInner != null && objInner instanceof String)
                this.key = (String) objInner;
        }
        if (soapObject.hasProperty("value")){
            objInner = soapObject.getProperty("value");

            if (objInner != null && objInner.getClass().equals(SoapPrimitive.class))
                this.value = ((SoapPrimitive) objInner).toString();
            else if (objInner != null && objInner instanceof String)
                this.value = (String) objInner;
        }
    }
}

// Stands in for the ksoap2 library (org.ksoap2), which is not served: only what the app calls.
package org.ksoap2.serialization;

import java.util.Hashtable;

/**
 * An object written to SOAP as an element with one child element per indexed property:
 * getPropertyInfo gives the child's name (and declared type), getProperty its value.
 */
public interface KvmSerializable {

    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}

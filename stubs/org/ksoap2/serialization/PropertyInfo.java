// Stands in for the ksoap2 library (org.ksoap2), which is not served: only what the app calls.
package org.ksoap2.serialization;

import java.util.Vector;

/**
 * The name and declared type of one property of a KvmSerializable, filled in by its
 * getPropertyInfo.
 */
public class PropertyInfo {

    public static final Class STRING_CLASS = String.class;
    public static final Class INTEGER_CLASS = Integer.class;
    public static final Class BOOLEAN_CLASS = Boolean.class;
    public static final Class VECTOR_CLASS = Vector.class;

    /** The element name of the property. */
    public String name;
    /** The declared type: one of the constants above or another class. */
    public Object type;
}

// Stands in for the ksoap2 library (org.ksoap2), which is not served: only what the app calls.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * A complex SOAP element: a namespace, a name and an ordered list of named properties (values are
 * SoapObject, SoapPrimitive, null, or for requests any value the envelope can write). Used both
 * for the request's method element and for what a response reads back.
 */
public class SoapObject {

    final String namespace;
    final String name;
    final List<String> propertyNames = new ArrayList<>();
    final List<Object> propertyValues = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /** Appends a property; it is written as a child element named name. */
    public SoapObject addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }

    public boolean hasProperty(String name) {
        return propertyNames.contains(name);
    }

    /** The value of the first property of that name; throws when there is none. */
    public Object getProperty(String name) {
        int index = propertyNames.indexOf(name);
        if (index < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return propertyValues.get(index);
    }

    public Object getProperty(int index) {
        return propertyValues.get(index);
    }

    public int getPropertyCount() {
        return propertyValues.size();
    }
}

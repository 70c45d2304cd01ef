// Stands in for the ksoap2 library (org.ksoap2), which is not served: only what the app calls.
package org.ksoap2.serialization;

/**
 * A simple (text) value read from a SOAP response, with the xsi:type it came with (namespace and
 * name, null when the element had none).
 */
public class SoapPrimitive {

    private final String namespace;
    private final String name;
    private final Object value;

    public SoapPrimitive(String namespace, String name, Object value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    /** The text of the value. */
    @Override
    public String toString() {
        return value == null ? null : value.toString();
    }
}

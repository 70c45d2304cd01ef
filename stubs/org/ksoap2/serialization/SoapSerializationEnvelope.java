// Stands in for the ksoap2 library (org.ksoap2), which is not served: only what the app calls.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes a SoapObject request (the method element and its properties) into the SOAP Body and
 * reads the response element back as a tree of SoapObject and SoapPrimitive.
 *
 * <p>Writing: each property becomes a child element; a SoapObject or KvmSerializable value nests
 * its own properties (a KvmSerializable list writes one element per entry under the name its
 * getPropertyInfo gives), another List writes one "item" element per entry, null writes an empty
 * element with i:nil="true", and anything else its text. With dotNet the method element declares
 * its namespace as the default, so every element below it is in that namespace; without it the
 * method element is prefixed and its children are unqualified. Unless implicitTypes is set, simple
 * values carry an xsi:type (d:string, d:int, ...) and values of a mapped class carry the mapped
 * type name.
 *
 * <p>Reading: an element with child elements, or typed as an array, struct or non-schema type,
 * becomes a SoapObject holding its children in document order; an element with i:nil="true"
 * becomes null; any other element a SoapPrimitive of its text.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Write properties in the method element's namespace (default namespace declaration). */
    public boolean dotNet;
    /** Write no xsi:type attributes. */
    public boolean implicitTypes;

    private final Map<Class<?>, String[]> classToType = new HashMap<>();
    private int prefixCount;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** Sets the request: a SoapObject whose namespace and name form the method element. */
    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** Maps a class to the schema type (namespace, name) written for its values. */
    public void addMapping(String namespace, String name, Class clazz) {
        classToType.put(clazz, new String[]{namespace, name});
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        SoapObject request = (SoapObject) bodyOut;
        if (request == null) {
            return;
        }
        String childNamespace;
        if (dotNet) {
            writer.setPrefix("", request.namespace);
            childNamespace = request.namespace;
        } else {
            writer.setPrefix("n0", request.namespace);
            childNamespace = "";
        }
        writer.startTag(request.namespace, request.name);
        writeChildren(writer, childNamespace, request);
        writer.endTag(request.namespace, request.name);
    }

    private void writeChildren(XmlSerializer writer, String namespace, Object value) throws IOException {
        if (value instanceof SoapObject) {
            SoapObject object = (SoapObject) value;
            for (int i = 0; i < object.getPropertyCount(); i++) {
                writeElement(writer, namespace, object.propertyNames.get(i), object.getProperty(i));
            }
        } else if (value instanceof KvmSerializable) {
            KvmSerializable object = (KvmSerializable) value;
            Hashtable properties = new Hashtable();
            for (int i = 0; i < object.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                object.getPropertyInfo(i, properties, info);
                if (info.name != null) {
                    writeElement(writer, namespace, info.name, object.getProperty(i));
                }
            }
        } else if (value instanceof List) {
            for (Object entry : (List<?>) value) {
                writeElement(writer, namespace, "item", entry);
            }
        } else {
            writer.text(value.toString());
        }
    }

    private void writeElement(XmlSerializer writer, String namespace, String name, Object value) throws IOException {
        String[] type = implicitTypes || value == null ? null : typeOf(value);
        String typePrefix = null;
        if (type != null) {
            typePrefix = writer.getPrefix(type[0], false);
            if (typePrefix == null || typePrefix.isEmpty()) {
                typePrefix = "n" + (++prefixCount);
                writer.setPrefix(typePrefix, type[0]);
            }
        }
        writer.startTag(namespace, name);
        if (value == null) {
            writer.attribute(XSI, "nil", "true");
        } else {
            if (type != null) {
                writer.attribute(XSI, "type", typePrefix + ":" + type[1]);
            }
            writeChildren(writer, namespace, value);
        }
        writer.endTag(namespace, name);
    }

    /** The schema type (namespace, name) written for a value, or null for none. */
    private String[] typeOf(Object value) {
        String[] mapped = classToType.get(value.getClass());
        if (mapped != null) {
            return mapped;
        }
        Class<?> clazz = value.getClass();
        String name = null;
        if (clazz == String.class) {
            name = "string";
        } else if (clazz == Integer.class) {
            name = "int";
        } else if (clazz == Long.class) {
            name = "long";
        } else if (clazz == Double.class) {
            name = "double";
        } else if (clazz == Float.class) {
            name = "float";
        } else if (clazz == Boolean.class) {
            name = "boolean";
        }
        return name == null ? null : new String[]{XSD, name};
    }

    @Override
    protected Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        return readElement(parser, true);
    }

    /**
     * Reads the element whose start tag the parser stands on, ending on its end tag.
     *
     * @param complex read it as a SoapObject even when it has no children
     */
    private Object readElement(XmlPullParser parser, boolean complex) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        String typeNamespace = null;
        String typeName = null;
        boolean nil = false;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attributeNamespace = parser.getAttributeNamespace(i);
            String attribute = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            if (attributeNamespace != null && attributeNamespace.endsWith("XMLSchema-instance")) {
                if ("type".equals(attribute)) {
                    int colon = value.indexOf(':');
                    typeNamespace = colon < 0 ? parser.getNamespace("") : parser.getNamespace(value.substring(0, colon));
                    typeName = value.substring(colon + 1);
                } else if ("nil".equals(attribute) || "null".equals(attribute)) {
                    nil = "true".equals(value) || "1".equals(value);
                }
            } else if ("arrayType".equals(attribute)) {
                complex = true;
            }
        }
        if (typeName != null && isComplexType(typeNamespace, typeName)) {
            complex = true;
        }
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            switch (parser.getEventType()) {
                case XmlPullParser.START_TAG:
                    if (object == null) {
                        object = new SoapObject(namespace, name);
                    }
                    String child = parser.getName();
                    object.addProperty(child, readElement(parser, false));
                    break;
                case XmlPullParser.TEXT:
                    text.append(parser.getText());
                    break;
                case XmlPullParser.END_DOCUMENT:
                    throw new XmlPullParserException("unexpected end of document", parser, null);
                default:
                    break;
            }
        }
        if (nil) {
            return null;
        }
        if (object != null) {
            return object;
        }
        if (complex) {
            return new SoapObject(namespace, name);
        }
        return new SoapPrimitive(typeNamespace, typeName, text.toString());
    }

    /** Arrays, structs and types outside XML Schema and SOAP encoding are complex. */
    private static boolean isComplexType(String namespace, String name) {
        if ("Array".equals(name) || "Struct".equals(name)) {
            return true;
        }
        return namespace != null && !namespace.endsWith("XMLSchema") && !ENC.equals(namespace);
    }
}

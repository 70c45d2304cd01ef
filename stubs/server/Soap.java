package server;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * SOAP 1.1 for the stand-in server's shop: reads a request envelope into {@link X} nodes and writes
 * answers (maps as entities, lists as SOAP-ENC arrays, null as xsi:nil) and faults.
 */
final class Soap {

    /** An element of a request: its local name, its text and its child elements. */
    static final class X {
        final String name;
        final String text;
        final List<X> children = new ArrayList<>();

        X(Element e) {
            name = e.getLocalName() != null ? e.getLocalName() : e.getNodeName();
            text = e.getTextContent().trim();
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    children.add(new X((Element) n));
                }
            }
        }

        X child(String childName) {
            for (X x : children) {
                if (x.name.equals(childName)) {
                    return x;
                }
            }
            return null;
        }

        String text(String childName) {
            X x = child(childName);
            return x == null ? "" : x.text;
        }
    }

    private Soap() {
    }

    /** The method element of the request's Body. */
    static X method(String body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        X envelope = new X(root);
        return envelope.child("Body").children.get(0);
    }

    static String answer(String method, Object result) {
        StringBuilder out = new StringBuilder();
        out.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"")
                .append(" xmlns:ns1=\"urn:Magento\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\"><SOAP-ENV:Body>")
                .append("<ns1:").append(method).append("Response>");
        write(out, "result", result);
        return out.append("</ns1:").append(method).append("Response></SOAP-ENV:Body></SOAP-ENV:Envelope>").toString();
    }

    static String fault(String message) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body>"
                + "<SOAP-ENV:Fault><faultcode>SOAP-ENV:Client</faultcode><faultstring>" + escape(message)
                + "</faultstring></SOAP-ENV:Fault></SOAP-ENV:Body></SOAP-ENV:Envelope>";
    }

    @SuppressWarnings("unchecked")
    private static void write(StringBuilder out, String name, Object value) {
        if (value == null) {
            out.append('<').append(name).append(" xsi:nil=\"true\"/>");
        } else if (value instanceof Map) {
            out.append('<').append(name).append(" xsi:type=\"ns1:Entity\">");
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                write(out, e.getKey(), e.getValue());
            }
            out.append("</").append(name).append('>');
        } else if (value instanceof List) {
            out.append('<').append(name).append(" xsi:type=\"SOAP-ENC:Array\">");
            for (Object item : (List<Object>) value) {
                write(out, "item", item);
            }
            out.append("</").append(name).append('>');
        } else {
            out.append('<').append(name).append('>').append(escape(String.valueOf(value)))
                    .append("</").append(name).append('>');
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

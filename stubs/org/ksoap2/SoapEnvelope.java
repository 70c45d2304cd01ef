// Stands in for the ksoap2 library (org.ksoap2), which is not served: only what the app calls.
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * A SOAP 1.1 envelope: write puts bodyOut into Envelope/Body, parse reads the answer's Body back
 * into bodyIn (a SoapFault when the Body holds a Fault). Subclasses write and read the body
 * content.
 */
public abstract class SoapEnvelope {

    /** Namespace of the SOAP 1.1 Envelope, Header, Body and Fault elements. */
    protected static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    /** SOAP 1.1 encoding namespace. */
    protected static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    /** XML Schema namespace (xsi:type values such as d:string). */
    protected static final String XSD = "http://www.w3.org/2001/XMLSchema";
    /** XML Schema instance namespace (type and nil attributes). */
    protected static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** The body read back from the response: the first element in Body, or a SoapFault. */
    public Object bodyIn;
    /** The body to send. */
    public Object bodyOut;

    /**
     * @param version 110 for SOAP 1.1, the only version written here
     */
    protected SoapEnvelope(int version) {
        // This stub takes only 110, unlike ksoap2, which also accepts SOAP 1.0 (100) and 1.2
        // (120).
        if (version != 110) {
            throw new IllegalArgumentException("only SOAP 1.1 (110) is supported, not " + version);
        }
    }

    /** Writes Envelope and Body with bodyOut inside. */
    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("i", XSI);
        writer.setPrefix("d", XSD);
        writer.setPrefix("c", ENC);
        writer.setPrefix("v", ENV);
        writer.startTag(ENV, "Envelope");
        writer.startTag(ENV, "Body");
        writeBody(writer);
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
    }

    /** Reads a response Envelope (skipping any Header) and sets bodyIn from its Body. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && "Header".equals(parser.getName())) {
            skip(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        bodyIn = null;
        if (parser.nextTag() == XmlPullParser.END_TAG) {
            return;
        }
        if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
            bodyIn = readFault(parser);
        } else {
            bodyIn = readBody(parser);
        }
    }

    /** Writes the content of Body from bodyOut. */
    protected abstract void writeBody(XmlSerializer writer) throws IOException;

    /**
     * Reads the first element of Body; the parser stands on its start tag and is left on its end
     * tag.
     */
    protected abstract Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException;

    private static SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        String faultstring = "";
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if ("faultstring".equals(parser.getName())) {
                faultstring = readText(parser);
            } else {
                skip(parser);
            }
        }
        return new SoapFault(faultstring);
    }

    /** Returns the text inside the current element (nested elements skipped), ending on its end tag. */
    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (parser.getEventType() == XmlPullParser.START_TAG) {
                skip(parser);
            } else if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
        return text.toString().trim();
    }

    /** Skips the element whose start tag the parser stands on, ending on its end tag. */
    protected static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.END_DOCUMENT:
                    throw new XmlPullParserException("unexpected end of document", parser, null);
                default:
                    break;
            }
        }
    }
}

/* Stand-in for ksoap2-android (not served by any registry): the envelope that writes a
 * SoapObject request and reads the reply back into SoapObjects. Written from its callers in
 * com.app.*, which all set dotNet = true for the .NET (WCF) service: then the method element
 * declares the namespace as the default one, so the parameters are qualified by it too, as
 * .NET expects. With dotNet false the method element is prefixed and its parameters are
 * unqualified. No xsi:type attributes are written; values are sent as their toString() text. */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    @Override
    protected void writeBody(StringBuilder out) {
        if (!(bodyOut instanceof SoapObject)) {
            throw new IllegalStateException("bodyOut must be a SoapObject, not " + bodyOut);
        }
        SoapObject request = (SoapObject) bodyOut;
        String ns = request.namespace == null ? "" : request.namespace;
        if (dotNet) {
            out.append('<').append(request.name).append(" xmlns=\"").append(escape(ns)).append("\">");
            writeProperties(out, request);
            out.append("</").append(request.name).append('>');
        } else {
            out.append("<n0:").append(request.name).append(" xmlns:n0=\"").append(escape(ns)).append("\">");
            writeProperties(out, request);
            out.append("</n0:").append(request.name).append('>');
        }
    }

    private static void writeProperties(StringBuilder out, SoapObject object) {
        for (int i = 0; i < object.propertyNames.size(); i++) {
            String name = object.propertyNames.get(i);
            Object value = object.propertyValues.get(i);
            if (value == null) {
                out.append('<').append(name).append(" i:nil=\"true\" />");
            } else if (value instanceof SoapObject) {
                out.append('<').append(name).append('>');
                writeProperties(out, (SoapObject) value);
                out.append("</").append(name).append('>');
            } else {
                out.append('<').append(name).append('>');
                out.append(escape(value.toString()));
                out.append("</").append(name).append('>');
            }
        }
    }

    /** Escapes text for element content and attribute values; drops characters XML cannot hold. */
    static String escape(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                case '\r': sb.append("&#13;"); break;
                default:
                    if (c >= 0x20 || c == '\n' || c == '\t') {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    @Override
    protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject result = new SoapObject(parser.getNamespace(), parser.getName());
        readChildren(parser, result, new StringBuilder());
        return result;
    }

    /** Reads the content of the element the parser stands on into the object's properties. */
    private static void readChildren(XmlPullParser parser, SoapObject into, StringBuilder text)
            throws IOException, XmlPullParserException {
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                into.addProperty(name, readValue(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                return;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
    }

    /** A property element: nested SoapObject if it has child elements, null if nil, else its text. */
    private static Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        SoapObject nested = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        readChildren(parser, nested, text);
        if (!nested.propertyNames.isEmpty()) {
            return nested;
        }
        return nil ? null : text.toString();
    }
}

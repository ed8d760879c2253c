/* Stand-in for ksoap2-android (not served by any registry): the SOAP envelope, written from
 * its callers in com.app.*. It holds the request body (bodyOut, set directly or through
 * setOutputSoapObject) and, after HttpTransportSE.call, the parsed reply body (bodyIn).
 * Only SOAP 1.1 is written and read, whatever version number is passed. */
package org.ksoap2;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public abstract class SoapEnvelope {
    public static final int VER11 = 110;

    /** The SOAP 1.1 envelope namespace. */
    protected static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    /** The XML Schema instance namespace (for i:nil). */
    protected static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** The reply body after a call: for SoapSerializationEnvelope a SoapObject. */
    public Object bodyIn;
    /** The request body: for SoapSerializationEnvelope a SoapObject. */
    public Object bodyOut;

    protected SoapEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The whole request document; used by HttpTransportSE. */
    public String toXml() {
        StringBuilder out = new StringBuilder();
        out.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        out.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:v=\"").append(ENV).append("\">");
        out.append("<v:Header />");
        out.append("<v:Body>");
        writeBody(out);
        out.append("</v:Body>");
        out.append("</v:Envelope>");
        return out.toString();
    }

    /**
     * Reads a reply document into bodyIn; used by HttpTransportSE. A SOAP Fault is thrown as an
     * IOException carrying its faultcode and faultstring.
     */
    public void parse(byte[] reply) throws IOException, XmlPullParserException {
        bodyIn = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new ByteArrayInputStream(reply), null);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if (ENV.equals(parser.getNamespace()) && "Body".equals(parser.getName())) {
                readBody(parser);
            } else {
                skip(parser);
            }
        }
    }

    private void readBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            return; // empty body
        }
        if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
            throw readFault(parser);
        }
        bodyIn = parseBody(parser);
        // past the end of the body element
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            skip(parser);
        }
    }

    private IOException readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        String code = null;
        String text = null;
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            if ("faultcode".equals(name)) {
                code = parser.nextText();
            } else if ("faultstring".equals(name)) {
                text = parser.nextText();
            } else {
                skip(parser);
            }
        }
        return new IOException("SOAP Fault " + code + ": " + text);
    }

    /** Skips the element the parser stands on (at its start tag), ending on its end tag. */
    protected static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
    }

    /** Writes bodyOut as the content of the Body element. */
    protected abstract void writeBody(StringBuilder out);

    /** Reads the element the parser stands on (the reply's first Body child), ending on its end tag. */
    protected abstract Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException;
}

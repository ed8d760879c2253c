/* Stand-in for ksoap2-android (not served by any registry): a SOAP 1.1 client over
 * java.net.HttpURLConnection, written from its callers in com.app.*. call() POSTs the
 * envelope's request document to the URL (Content-Type text/xml;charset=utf-8, SOAPAction
 * header with the action as given, unquoted), then parses the reply envelope into
 * envelope.bodyIn. A SOAP Fault, or an HTTP status outside 2xx, is thrown as an IOException;
 * malformed reply XML as XmlPullParserException. It blocks, so callers run it off the main
 * thread. With debug set, the request and reply documents are logged. */
package org.ksoap2.transport;

import android.util.Log;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpTransportSE {
    private static final String TAG = "HttpTransportSE";
    /** Connect and read timeout when none is given, in milliseconds. */
    private static final int DEFAULT_TIMEOUT = 20000;

    public boolean debug;

    private final String url;
    private final int timeout;

    public HttpTransportSE(String url) {
        this(url, DEFAULT_TIMEOUT);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        call(soapAction, envelope, null);
    }

    /**
     * Like call(soapAction, envelope), also sending the given request headers (HeaderProperty
     * elements; may be null), and returns the reply's headers as HeaderProperty elements, one per
     * value.
     */
    public List<HeaderProperty> call(String soapAction, SoapEnvelope envelope, List<HeaderProperty> headers)
            throws IOException, XmlPullParserException {
        envelope.bodyIn = null;
        String requestXml = envelope.toXml();
        byte[] request = requestXml.getBytes("UTF-8");
        if (debug) {
            Log.d(TAG, "POST " + url + " SOAPAction " + soapAction + "\n" + requestXml);
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
            if (headers != null) {
                for (HeaderProperty header : headers) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            connection.setFixedLengthStreamingMode(request.length);
            OutputStream os = connection.getOutputStream();
            try {
                os.write(request);
            } finally {
                os.close();
            }

            int status = connection.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            byte[] reply = readAll(ok ? connection.getInputStream() : connection.getErrorStream());
            if (debug) {
                Log.d(TAG, "HTTP " + status + "\n" + new String(reply, "UTF-8"));
            }

            List<HeaderProperty> replyHeaders = new ArrayList<HeaderProperty>();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                if (entry.getKey() == null) {
                    continue; // the status line
                }
                for (String value : entry.getValue()) {
                    replyHeaders.add(new HeaderProperty(entry.getKey(), value));
                }
            }

            if (!ok) {
                // A .NET service answers a fault with status 500 and a Fault envelope: report
                // the fault's text when there is one, else the status.
                if (reply.length > 0) {
                    try {
                        envelope.parse(reply);
                    } catch (IOException fault) {
                        throw new IOException("HTTP " + status + ", " + fault.getMessage());
                    } catch (XmlPullParserException notSoap) {
                        // fall through to the status
                    } finally {
                        envelope.bodyIn = null;
                    }
                }
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            envelope.parse(reply);
            return replyHeaders;
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}

/* Stand-in for ksoap2-android (not served by any registry): one HTTP header, as
 * HttpTransportSE.call(action, envelope, headers) sends and returns them. Written from its
 * caller MainAC, which reads getKey and getValue. */
package org.ksoap2;

public class HeaderProperty {
    private final String key;
    private final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

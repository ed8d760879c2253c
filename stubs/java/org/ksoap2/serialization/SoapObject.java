/* Stand-in for ksoap2-android (not served by any registry): a SOAP element with a namespace,
 * a name and ordered, named properties. Written from its callers in com.app.*: a request is
 * built with new SoapObject(namespace, method) and addProperty (String and int values), and the
 * reply element (e.g. <XResponse><XResult>text</XResult></XResponse>) comes back as a SoapObject
 * whose getProperty(0) is the result: a String with the element's text, a nested SoapObject
 * when the element has child elements, or null when it is i:nil. */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    final String namespace;
    final String name;
    final List<String> propertyNames = new ArrayList<String>();
    final List<Object> propertyValues = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }

    /** The value of the property at index; IndexOutOfBoundsException when there is none. */
    public Object getProperty(int index) {
        return propertyValues.get(index);
    }
}

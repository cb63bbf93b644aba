/*
 * Identity JAXB adapter between strings: unmarshal returns a copy, and marshal returns null for
 * null.
 */
package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1 extends XmlAdapter<String, String> {

    @Override
    public String unmarshal(String value) {
        // The String copy constructor throws NullPointerException if value is null.
        return (new String(value));
    }

    @Override
    public String marshal(String value) {
        if (value == null) {
            return null;
        }
        return value.toString();
    }

}

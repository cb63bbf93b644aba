package com.torvatec.esys.domain.jaxb.caf3;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1 extends XmlAdapter<String, String> {

    public String unmarshal(String value) {
        return (new String(value));
    }

    public String marshal(String value) {
        // Null passes through, so an unset value is left out of the output.
        if (value == null) {
            return null;
        }
        return value.toString();
    }
}

package com.torvatec.esys.domain.jaxb.tal;

import java.util.Date;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Maps the xs:dateTime text of the TAL time attributes to and from {@link Date}.
 */
public class Adapter1 extends XmlAdapter<String, Date> {

    @Override
    public Date unmarshal(final String v) {
        return v == null ? null : DatatypeConverter.parseDateTime(v).getTime();
    }

    @Override
    public String marshal(final Date v) {
        if (v == null) {
            return null;
        }
        final java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(v);
        return DatatypeConverter.printDateTime(c);
    }

}

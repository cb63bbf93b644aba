package com.torvatec.esys.domain.jaxb.caf3;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Unmarshalling returns a new String copy; marshalling passes null through and returns other
 * values unchanged.
 */
public class Adapter2 extends XmlAdapter<String, String> {

	@Override
	public String unmarshal(final String value) {
		return (new String(value));
	}

	@Override
	public String marshal(final String value) {
		if (value == null) {
			return null;
		}
		return value.toString();
	}

}

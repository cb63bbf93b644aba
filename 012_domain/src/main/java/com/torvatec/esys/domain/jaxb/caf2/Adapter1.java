/*
 * Maps XML strings to Java strings without changing their content: unmarshal returns a new copy,
 * and marshal returns the value itself.
 */
package com.torvatec.esys.domain.jaxb.caf2;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1 extends XmlAdapter<String, String>
{
	@Override
	public String unmarshal(String value) {
		return new String(value);
	}

	@Override
	public String marshal(String value) {
		return value.toString();
	}
}

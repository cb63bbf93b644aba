/*
 * Maps tal TProtocol constants to and from their value() text, with the empty string standing for
 * null in both directions.
 */
package com.torvatec.esys.commons.format;

import com.torvatec.esys.domain.jaxb.tal.TProtocol;

import java.text.ParseException;

public class TProtocolSingleFormat extends DefaultFormat {

	@Override
	public Object parseObject(String value) throws ParseException {
		// Empty text yields null before fromValue is tried.
		if ("".equals(value)) {
			return null;
		}
		try {
			TProtocol result = TProtocol.fromValue(value);
			return result;
		}
		catch (Exception ex) {
			throw new ParseException(value, 0);
		}
	}

	@Override
	public String format(Object obj) {
		if (obj instanceof TProtocol) {
			return ((TProtocol) obj).value();
		}

		return "";
	}

}

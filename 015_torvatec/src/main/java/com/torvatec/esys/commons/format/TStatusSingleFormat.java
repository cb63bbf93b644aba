/*
 * Maps TExecutionStatus constants to and from their value() text. Other objects, null included,
 * format as the empty string.
 */
package com.torvatec.esys.commons.format;

import com.torvatec.esys.domain.jaxb.tal.TExecutionStatus;

import java.text.ParseException;

public class TStatusSingleFormat extends DefaultFormat {

	@Override
	public Object parseObject(String value) throws ParseException {
		// Unlike the protocol format, empty text goes to fromValue, and any exception becomes a
		// ParseException carrying the input.
		try {
			TExecutionStatus result = TExecutionStatus.fromValue(value);
			return result;
		}
		catch (Exception ex) {
			throw new ParseException(value, 0);
		}
	}

	@Override
	public String format(Object obj) {
		if (obj instanceof TExecutionStatus) {
			return ((TExecutionStatus) obj).value();
		}

		return "";
	}

}

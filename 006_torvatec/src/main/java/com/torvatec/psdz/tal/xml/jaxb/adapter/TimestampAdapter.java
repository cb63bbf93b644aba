package com.torvatec.psdz.tal.xml.jaxb.adapter;

import java.util.Calendar;
import java.util.Date;

import javax.xml.bind.DatatypeConverter;

/**
 * Text form of the TAL time attributes: xs:dateTime; an absent attribute is null.
 */
public final class TimestampAdapter {

	private TimestampAdapter() {
	}

	public static Date unmarshal(String pText) {
		return pText == null ? null : DatatypeConverter.parseDateTime(pText).getTime();
	}

	public static String marshal(Date pDate) {
		if (pDate == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(pDate);
		return DatatypeConverter.printDateTime(calendar);
	}
}

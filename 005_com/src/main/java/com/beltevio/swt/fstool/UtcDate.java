/*
 * Pairs an instant with an optional time zone and writes and reads it in compact year-to-minute
 * form: with a zone, digits in that zone plus a numeric offset; without one, GMT digits plus a
 * literal Z. Equality and hashing use both parts, and clone copies the Date and TimeZone so a copy
 * does not share them with the original.
 */
package com.beltevio.swt.fstool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class UtcDate implements Cloneable {

	private Date date;
	/**
	 * Null means no zone, which chooses the literal-Z GMT form.
	 */
	private TimeZone timeZone = null;
	private static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");

	private static final SimpleDateFormat yyyyMMddHHmm_Z_FORMAT = new SimpleDateFormat("yyyyMMddHHmm'Z'");
	/**
	 * Keeps the default zone, but parsing reads the offset from the text, so the instant does not
	 * depend on that zone.
	 */
	private static final SimpleDateFormat yyyyMMddHHmmZFormat = new SimpleDateFormat("yyyyMMddHHmmZ");
	
	static {
		yyyyMMddHHmm_Z_FORMAT.setTimeZone(GMT_TIME_ZONE);
		
	}
	
	public UtcDate(Date date, TimeZone timeZone) {
		if (null == date) throw new NullPointerException();
		this.date = date;
		this.timeZone = timeZone;
	}

	public UtcDate(Date date) {
		if (null == date) throw new NullPointerException();
		this.date = date;
	}
	
	/**
	 * Current time with no zone.
	 */
	public UtcDate() {
		date = new Date();
	}

	public Date getDate() {
		return date;
	}

	public TimeZone getTimeZone() {
		return timeZone;
	}
	
	public String toUtc() {
		if (null != timeZone) {
			// A new formatter for each call keeps the caller's zone off the shared formatters.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmZ");
			format.setTimeZone(timeZone);
			return format.format(date);
		} else {
			return yyyyMMddHHmm_Z_FORMAT.format(date);
		}		
	}
	
	public static UtcDate parseUtc(String s) throws ParseException {
		if (null == s) {
			throw new NullPointerException();
		}
		// A trailing sign and four digits give the zone, e.g. "…1000+0200" yields zone GMT+02:00
		// and instant 08:00 GMT; any other text must end in the letter Z.
		if (Pattern.matches(".*[+-]\\d{4}", s)) {
			String tzs = s.substring(s.length() - 5, s.length());
			TimeZone tz = TimeZone.getTimeZone("GMT" + tzs);
			Date d = yyyyMMddHHmmZFormat.parse(s);
			return new UtcDate(d, tz);
		} else {
			Date d = yyyyMMddHHmm_Z_FORMAT.parse(s);
			return new UtcDate(d);
		}
	}
	
	public boolean equals(Object o) {
		if (!(o instanceof UtcDate)) return false;
		UtcDate u = (UtcDate)o;
		// A zoned value equals only one with an equal zone, and a zoneless value only another
		// zoneless one.
		if (null != timeZone) {
			if (!timeZone.equals(u.timeZone)) return false;
		} else {
			if (null != u.timeZone) return false;
		}
		return date.equals(u.date);
	}
	
	public int hashCode() {
		int hash = 17;
		hash = hash * 37 + date.hashCode();
		if (null != timeZone) {
			hash = hash * 37 + timeZone.hashCode();
		}
		return hash;
	}
	
	/**
	 * super.clone copies the fields as they are; the Date and zone are cloned next so the copy
	 * owns its own objects. Since the class implements Cloneable, the catch cannot run.
	 */
	public Object clone() {
		UtcDate utcDate = null;
		try {
			utcDate = (UtcDate)super.clone();
		} catch (CloneNotSupportedException e) {
			throw new Error("Assertion failure");
		}
		utcDate.date = (Date)date.clone();
		if (null != timeZone) {
			utcDate.timeZone = (TimeZone)timeZone.clone();
		} else {
			utcDate.timeZone = null;
		}
		return utcDate;
	}
	
	private static final SimpleDateFormat formatGmt;
	private static final SimpleDateFormat formatZone;
	static {
		// Uses the default-locale pattern of a plain SimpleDateFormat, followed by the literal
		// text GMT.
		String pattern = (new SimpleDateFormat()).toPattern();
		formatGmt = new SimpleDateFormat(pattern + " 'GMT'");
		formatGmt.setTimeZone(GMT_TIME_ZONE);
		formatZone = new SimpleDateFormat(pattern + " Z");
	}
	
	public String toString() {
		return "UtcDate[date=" + formatGmt.format(date) + ", timezone=" + timeZone + "]";
	}
}

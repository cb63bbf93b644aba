/*
 * Converts between Date or UtcDate values and the text forms this tool uses: day.month.year
 * displays, compact year-to-minute strings ending in a numeric offset or a literal Z, hour:minute
 * times, and colon-separated hex byte dumps, plus some day-count and string helpers. All date work
 * goes through the shared static SimpleDateFormat fields, which the static block sets to GMT,
 * strict parsing and a two-digit-year window before any method runs. Several methods put a
 * caller's zone on a shared formatter and format at once, so that formatter keeps the last zone
 * set until the next such call. Most public methods throw NullPointerException on null input.
 */
package com.beltevio.swt.fstool;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class FormatUtil {

	private static final Logger LOGGER = Logger.getLogger("com.beltevio.swt.fstool.FormatUtil");
	
	private FormatUtil() {}
	
	/**
	 * Pattern letter Z writes a numeric offset such as +0100; this instance stays on GMT, while
	 * its twin below gets a caller's zone for each call.
	 */
	private static final SimpleDateFormat yyyyMMddHHmmZFORMAT = new SimpleDateFormat("yyyyMMddHHmmZ");
	private static final SimpleDateFormat yyyyMMddHHmmZFormat = new SimpleDateFormat("yyyyMMddHHmmZ");
	/**
	 * The quoted 'Z' is literal text, so the output shows GMT digits followed by the letter Z.
	 */
	private static final SimpleDateFormat yyyyMMddHHmm_Z_FORMAT = new SimpleDateFormat("yyyyMMddHHmm'Z'");
	private static final SimpleDateFormat HH_mmFORMAT = new SimpleDateFormat("HH:mm");
	private static final SimpleDateFormat HH_mmZFormat = new SimpleDateFormat("HH:mmZ");
	private static final SimpleDateFormat GUI_FORMAT = new SimpleDateFormat("dd.MM.yyyy, HH:mm");
	/**
	 * Gets the zone of the UtcDate in toGuiUtcDateString and appends the offset in parentheses.
	 */
	private static final SimpleDateFormat guiFormat = new SimpleDateFormat("dd.MM.yyyy, HH:mm (Z)");
	private static final SimpleDateFormat dd_MM_yyyyFORMAT = new SimpleDateFormat("dd.MM.yyyy");
	private static final SimpleDateFormat dd_MM_yyyy_HH_mmZFORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mmZ");
	private static final SimpleDateFormat dd_MM_yyyy_HH_mmZFormat = new SimpleDateFormat("dd.MM.yyyy HH:mmZ");
	private static final SimpleDateFormat dd_MM_yyyy_HH_mmFORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm");
	private static final SimpleDateFormat dd_MM_yyyy_HH_mmFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
	private static final SimpleDateFormat dd_MM_yyFORMAT = new SimpleDateFormat("dd.MM.yy");
	
	static {
		// With GMT set, every formatter shows an instant as UTC wall time until a method gives it
		// another zone.
		TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");

		yyyyMMddHHmmZFORMAT.setTimeZone(GMT_TIME_ZONE);
		yyyyMMddHHmmZFormat.setTimeZone(GMT_TIME_ZONE);
		yyyyMMddHHmm_Z_FORMAT.setTimeZone(GMT_TIME_ZONE);
		
		HH_mmFORMAT.setTimeZone(GMT_TIME_ZONE);
		HH_mmZFormat.setTimeZone(GMT_TIME_ZONE);
		
		GUI_FORMAT.setTimeZone(GMT_TIME_ZONE);
		guiFormat.setTimeZone(GMT_TIME_ZONE);

		dd_MM_yyyyFORMAT.setTimeZone(GMT_TIME_ZONE);
		dd_MM_yyyy_HH_mmZFORMAT.setTimeZone(GMT_TIME_ZONE);
		dd_MM_yyyy_HH_mmZFormat.setTimeZone(GMT_TIME_ZONE);
		dd_MM_yyyy_HH_mmFORMAT.setTimeZone(GMT_TIME_ZONE);
		dd_MM_yyyy_HH_mmFormat.setTimeZone(GMT_TIME_ZONE);
		
		dd_MM_yyFORMAT.setTimeZone(GMT_TIME_ZONE);

		// Strict parsing rejects out-of-range fields such as month 13 or minute 75 with
		// ParseException instead of rolling them into the next unit.
		yyyyMMddHHmmZFORMAT.setLenient(false);
		yyyyMMddHHmmZFormat.setLenient(false);
		yyyyMMddHHmm_Z_FORMAT.setLenient(false);
		
		HH_mmFORMAT.setLenient(false);
		HH_mmZFormat.setLenient(false);
		
		GUI_FORMAT.setLenient(false);
		guiFormat.setLenient(false);
		
		dd_MM_yyyyFORMAT.setLenient(false);
		dd_MM_yyyy_HH_mmZFORMAT.setLenient(false);
		dd_MM_yyyy_HH_mmZFormat.setLenient(false);
		dd_MM_yyyy_HH_mmFORMAT.setLenient(false);
		dd_MM_yyyy_HH_mmFormat.setLenient(false);
		
		dd_MM_yyFORMAT.setLenient(false);
		
		// Two-digit years are placed in the 100 years starting here, so a two-digit year nn reads
		// as 20nn; only the dd.MM.yy pattern reads two-digit years.
		Date DATE2000 = new GregorianCalendar(2000,0,1,0,0,0).getTime();
		
		yyyyMMddHHmmZFORMAT.set2DigitYearStart(DATE2000);
		yyyyMMddHHmmZFormat.set2DigitYearStart(DATE2000);
		yyyyMMddHHmm_Z_FORMAT.set2DigitYearStart(DATE2000);
		
		HH_mmFORMAT.set2DigitYearStart(DATE2000);
		HH_mmZFormat.set2DigitYearStart(DATE2000);
		
		GUI_FORMAT.set2DigitYearStart(DATE2000);
		guiFormat.set2DigitYearStart(DATE2000);
		
		dd_MM_yyyyFORMAT.set2DigitYearStart(DATE2000);
		dd_MM_yyyy_HH_mmZFORMAT.set2DigitYearStart(DATE2000);
		dd_MM_yyyy_HH_mmZFormat.set2DigitYearStart(DATE2000);
		dd_MM_yyyy_HH_mmFORMAT.set2DigitYearStart(DATE2000);
		dd_MM_yyyy_HH_mmFormat.set2DigitYearStart(DATE2000);

		dd_MM_yyFORMAT.set2DigitYearStart(DATE2000);
	}
	
	public static String toGuiDateString(Date date) {
		if (null == date) {
			throw new NullPointerException();
		}
		return GUI_FORMAT.format(date);
	}
	
	public static String toGuiUtcDateString(UtcDate udate) {
		if (null == udate) {
			throw new NullPointerException();
		}
		Date d = udate.getDate();
		TimeZone tz = udate.getTimeZone();
		if (null != tz) {
			// The zone replaces whatever zone the shared formatter had before, giving for example
			// "…, 10:00 (+0200)" for 08:00 GMT.
			guiFormat.setTimeZone(tz);
			return guiFormat.format(d);
		} else {
			// Without a zone, the GMT formatter is used and no offset is shown.
			return GUI_FORMAT.format(d);
		}
	}
	
	public static Date parseGuiDate(String s) throws ParseException {
		if (null == s) {
			throw new NullPointerException();
		}
		return GUI_FORMAT.parse(s);
	}

	public static String toGeneralizedTimeDateString(Date date) {
		if (null == date) {
			throw new NullPointerException();
		}
		return yyyyMMddHHmmZFORMAT.format(date);
	}
	
	public static String toGeneralizedTimeDateString(Date date, TimeZone tz) {
		if (null == date) {
			throw new NullPointerException();
		}
		if (null == tz) {
			// The literal-Z form is the one parseGeneralizedTimeDate accepts back.
			return yyyyMMddHHmm_Z_FORMAT.format(date);
		} else {
			// The lock covers both setting the zone and formatting, so another call through this
			// block cannot switch the zone between the two steps.
			synchronized (yyyyMMddHHmmZFormat) {
				yyyyMMddHHmmZFormat.setTimeZone(tz);
				return yyyyMMddHHmmZFormat.format(date);
			}
		}
	}

	public static boolean isDateFormat(String s) {
		if (null == s) {
			throw new NullPointerException();
		}
		try {
			// DateFormat.parse(String) stops after a match and ignores trailing characters, so
			// only the start of s must be a strict day.month.year.
			Date d = dd_MM_yyyyFORMAT.parse(s);
			LOGGER.finest("Parsed Date: " + d);
			return true;
		} catch (ParseException e) {
			// not in dd.MM.yyyy format
		}
		return false;
	}
	
	public static Date parseDate(String s) throws ParseException {
		if (null == s) {
			throw new NullPointerException();
		}
		// A four-digit year is taken as written; a two-digit one goes into the 2000 window.
		return dd_MM_yyFORMAT.parse(s);
	}
	
	public static Date parseGeneralizedTimeDate(String s) throws ParseException {
		if (null == s) {
			throw new NullPointerException();
		}
		// The Z pattern letter needs a numeric offset, so a trailing letter Z is rewritten, e.g.
		// "…1230Z" becomes "…1230+0000".
		if (s.endsWith("Z")) {
			s = s.substring(0, s.length() - 1) + "+0000";
		}
		return yyyyMMddHHmmZFORMAT.parse(s);
	}
	
	public static String toDateString(Date date) {
		if (null == date) return "";
		return dd_MM_yyyyFORMAT.format(date);
	}

	public static Date parseTime(String s) throws ParseException {
		if (null == s) {
			throw new NullPointerException();
		}
		// Only hour and minute are read, so the result falls on the epoch day in GMT.
		return HH_mmFORMAT.parse(s);
	}
	
	/**
	 * Tries three shapes in order: date, time and offset; date and time; date only. The regexes
	 * only choose the branch; the formatters still need dots and a space, and other punctuation
	 * ends in ParseException.
	 */
	public static UtcDate parseDateTimeZone(String s) throws ParseException {
		LOGGER.entering("FormatUtil", "parseDateTimeZone", s);
		if (null == s) {
			throw new NullPointerException();
		}
		// Trimming lets surrounding whitespace pass the whole-string regexes.
		s = s.trim();
		if (Pattern.matches("\\d{1,2}\\p{Punct}\\d{1,2}\\p{Punct}\\d{4}\\s*\\d{1,2}\\p{Punct}\\d{2}\\s*[+-]\\d{4}", s)) {
			// The last five characters are the sign and four digits, e.g. "+0130" gives zone
			// GMT+01:30.
			String tzs = s.substring(s.length() - 5);
			TimeZone tz = TimeZone.getTimeZone("GMT" + tzs);
			LOGGER.finest("Timezone="+tz);
			// Reading the wall time in the parsed zone makes "… 10:00 +0200" the instant 08:00
			// GMT.
			dd_MM_yyyy_HH_mmFormat.setTimeZone(tz);
			// Any space left after the time is trailing text, which parse ignores.
			s = s.substring(0, s.length() - 5);
			Date d = dd_MM_yyyy_HH_mmFormat.parse(s);
			UtcDate ud = new UtcDate(d, tz);
			LOGGER.exiting("FormatUtil", "parseDateTimeZone", ud);
			return ud;
		} else if (Pattern.matches("\\d{1,2}\\p{Punct}\\d{1,2}\\p{Punct}\\d{4}\\s*\\d{1,2}\\p{Punct}\\d{2}", s)) {
			// Without an offset the wall time is read as GMT and the UtcDate gets no zone.
			Date d = dd_MM_yyyy_HH_mmFORMAT.parse(s);
			UtcDate ud = new UtcDate(d);
			LOGGER.exiting("FormatUtil", "parseDateTimeZone", ud);
			return ud;
		} else if (Pattern.matches("\\d{1,2}\\p{Punct}\\d{1,2}\\p{Punct}\\d{4}", s)) {
			// Date only gives midnight GMT.
			Date d = dd_MM_yyFORMAT.parse(s);
			UtcDate ud = new UtcDate(d);
			LOGGER.exiting("FormatUtil", "parseDateTimeZone", ud);
			return ud;
		} else {
			throw new ParseException("illegal pattern", 0);
		}
	}
	
	/**
	 * The output of both branches matches a pattern in parseDateTimeZone, so it can be parsed back
	 * into an equal instant and zone.
	 */
	public static String toDateTimeZone(UtcDate udate) {
		TimeZone tz = udate.getTimeZone();
		Date d = udate.getDate();
		if (null != tz) {
			dd_MM_yyyy_HH_mmZFormat.setTimeZone(tz);
			return dd_MM_yyyy_HH_mmZFormat.format(d);
		} else {
			return dd_MM_yyyy_HH_mmFORMAT.format(d);
		}
	}
	
	public static String toTimeString(Date date) {
		// A null zone selects the GMT form without offset.
		return toTimeString(date, null);
	}
	
	public static String toTimeString(Date date, TimeZone tz) {
		if (null == date) {
			throw new NullPointerException();
		}
		if (null != tz) {
			// E.g. 08:00 GMT with zone +0200 gives "10:00+0200".
			HH_mmZFormat.setTimeZone(tz);
			return HH_mmZFormat.format(date);
		} else {
			return HH_mmFORMAT.format(date);
		}
	}
	
	public static String toTimeString(UtcDate ud) {
		if (null == ud) {
			throw new NullPointerException();
		}
		TimeZone tz = ud.getTimeZone();
		if (null != tz) {
			HH_mmZFormat.setTimeZone(tz);
			return HH_mmZFormat.format(ud.getDate());
		} else {
			return HH_mmFORMAT.format(ud.getDate());
		}		
	}
	
	/**
	 * Returns null unless s ends in a sign and four digits; TimeZone.getTimeZone returns GMT for
	 * an ID it cannot read, so an offset such as +9999 gives GMT rather than null.
	 */
	public static TimeZone parseTimeZone(String s) {
		if (null == s) {
			throw new NullPointerException();
		}
		if (Pattern.matches(".*[+-]\\d{4}", s)) {
			s = s.substring(s.length() - 5, s.length());
			return TimeZone.getTimeZone("GMT" + s);
		} else {
			return null;
		}
	}
	
	/**
	 * toByteArray gives big-endian two's complement with a sign byte, so 255 becomes "00:FF", 0
	 * becomes "00" and -1 becomes "FF".
	 */
	public static String toSerialNumberRepresentation(BigInteger bi) {
		if (null == bi) {
			throw new NullPointerException();
		}
		byte[] bytes = bi.toByteArray();
		StringBuffer sb = new StringBuffer(toByteHexString(bytes[0]));
		for (int i = 1; i < bytes.length; ++i) {
			sb.append(":" + toByteHexString(bytes[i]));
		}
		return sb.toString();
	}
	
	/**
	 * Puts a colon between bytes and a line break after every length bytes, then cuts the last
	 * separator; bytes 0A 0B 0C with length 2 build "0A:0B:\n0C:" and return "0A:0B:\n0C". A
	 * length of 1 or less puts each byte on its own line.
	 */
	public static String toHexString(byte[] bytes, int length) {
		if (null == bytes) {
			throw new NullPointerException();
		}
		StringBuffer sb = new StringBuffer();
		int count = 1;
		for (int i = 0; i < bytes.length; ++i) {
			sb.append(toByteHexString(bytes[i]));
			if (count < length) {
				sb.append(":");
				++count;
			} else {
				sb.append(":\n");
				count = 1;
			}
		}
		String displaySig = sb.toString();
		if (displaySig.endsWith(":\n")) {
			return displaySig.substring(0, displaySig.length() - 2);
		} else {
			return displaySig.substring(0, displaySig.length() - 1);
		}		
	}
	
	public static String toHexString(BigInteger bi, int length) {
		if (null == bi) {
			throw new NullPointerException();
		}
		byte[] bytes = bi.toByteArray();
		return toHexString(bytes, length);		
	}
	
	private static final char[] HEX = new char[]{
		'0', '1', '2', '3', '4', '5', '6', '7',
		'8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
	
	public static String toByteHexString(int b) {
		// The shift and mask keep bits 4 to 7 only, so sign-extended negative bytes still index 0
		// to 15; (byte)0xAB, which is -85, gives "AB".
		int nibbleh =  b >>> 4 & 0xf;
		int nibblel =  b & 0xf;
		return (new StringBuffer()).append(String.valueOf(HEX[nibbleh])).
		            append(String.valueOf(HEX[nibblel])).toString();
	}
	
	public static int diffDays(Date begin, Date end) {
		// Milliseconds are dropped, the seconds are turned into days and rounded, and 1 is added,
		// so both ends count: the same instant gives 1, 36 hours gives 3.
		return (int)(Math.round(((end.getTime() - begin.getTime()) / 1000L + 0.0) / 86400.0) + 1L);
	}
	
	public static Date createEndDate(Date begin, int days) {
		// The Calendar uses the default zone, so adding days keeps the local wall time across
		// daylight-saving changes; a negative count goes backward.
		Calendar cal = Calendar.getInstance();
		cal.setTime(begin);
		cal.add(Calendar.DAY_OF_MONTH, days);
		return cal.getTime();
	}
	
	public static String addLeadingSpaces(String s, int len) {
		if (null == s) {
			throw new NullPointerException();
		}
		// E.g. "7" with len 3 gives "  7"; an equal length returns s with nothing added.
		int diff = len - s.length();
		if (diff < 0) {
			throw new IllegalArgumentException("Length of string greater than target string");
		}
		char[] spaces = new char[diff];
		Arrays.fill(spaces, ' ');
		String front = new String(spaces);
		return front + s;
	}
	
	public static String toSeparateLines(String s) {
		if (null == s) {
			throw new NullPointerException();
		}
		// StringTokenizer skips empty pieces, so "a,,b" gives "a\nb", while a piece of only spaces
		// gives an empty line after trimming.
		StringTokenizer tok = new StringTokenizer(s, ",");
		StringBuffer sb = new StringBuffer();
		boolean firstToken = true;
		while (tok.hasMoreTokens()) {
			if (!firstToken) {
				sb.append("\n");
			} else {
				firstToken = false;
			}
			sb.append(tok.nextToken().trim());
		} 
	    return sb.toString();
	}
	
	public static String start(String str, String separator) {
		if (null == str || null == separator) throw new NullPointerException();
		int sepPos = str.indexOf(separator);
		// Without the separator the whole string comes back untrimmed; otherwise the text before
		// its first occurrence, trimmed.
		if (sepPos == -1) return str;
		return str.substring(0, sepPos).trim();
	}
	
	public static String end(String str, String separator) {
		if (null == str || null == separator) throw new NullPointerException();
		int sepPos = str.indexOf(separator);
		// Returns the trimmed text after the first separator, e.g. "k = v" with "=" gives "v".
		if (sepPos == -1) return str;
		return str.substring(sepPos + separator.length()).trim();
	}
	
}

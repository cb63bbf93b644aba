package com.torvatec.swt.fstool.util;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class FormatUtil {
	
	private static final Logger log = Logger.getLogger(FormatUtil.class);
	
	
	/**
	 * FORMAT: yyyyMMddHHmmZ, GMT
	 */
	private static final SimpleDateFormat yyyyMMddHHmmZFORMAT = new SimpleDateFormat("yyyyMMddHHmmZ");
	
	/**
	 * FORMAT: yyyyMMddHHmmZ
	 */
	private static final SimpleDateFormat yyyyMMddHHmmZFormat = new SimpleDateFormat("yyyyMMddHHmmZ");
	
	/**
	 * FORMAT: yyyyMMddHHmm'Z', GMT
	 */
	private static final SimpleDateFormat yyyyMMddHHmm_Z_FORMAT = new SimpleDateFormat("yyyyMMddHHmm'Z'");

	/**
	 * FORMAT: HH:mm, GMT
	 */
	private static final SimpleDateFormat HH_mmFORMAT = new SimpleDateFormat("HH:mm");
	
	/**
	 * FORMAT: HH:mmZ
	 */
	private static final SimpleDateFormat HH_mmZFormat = new SimpleDateFormat("HH:mmZ");
	
	/**
	 * FORMAT: dd.MM.yyyy, HH:mm, GMT
	 * Output for GUI
	 */
	private static final SimpleDateFormat GUI_FORMAT = new SimpleDateFormat("dd.MM.yyyy, HH:mm");

	/**
	 * FORMAT: dd.MM.yyyy, HH:mm (Z)
	 */
	private static final SimpleDateFormat guiFormat = new SimpleDateFormat("dd.MM.yyyy, HH:mm (Z)");

	/**
	 * FORMAT: dd.MM.yyyy
	 */
	private static final SimpleDateFormat dd_MM_yyyyFORMAT = new SimpleDateFormat("dd.MM.yyyy");

	/**
	 * FORMAT: dd.MM.yyyy HH:mmZ, GMT
	 */
	private static final SimpleDateFormat dd_MM_yyyy_HH_mmZFORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mmZ");
	
	/**
	 * FORMAT: dd.MM.yyyy HH:mmZ
	 */
	private static final SimpleDateFormat dd_MM_yyyy_HH_mmZFormat = new SimpleDateFormat("dd.MM.yyyy HH:mmZ");
	
	/**
	 * FORMAT: dd.MM.yyyy HH:mm, GMT
	 */
	private static final SimpleDateFormat dd_MM_yyyy_HH_mmFORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm");
	
	/**
	 * FORMAT: dd.MM.yyyy HH:mm
	 */
	private static final SimpleDateFormat dd_MM_yyyy_HH_mmFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
	
	/**
	 * FORMAT: dd.MM.yy, GMT
	 */
	private static final SimpleDateFormat dd_MM_yyFORMAT = new SimpleDateFormat("dd.MM.yy");
	
	private static final char[] HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
		'A', 'B', 'C', 'D', 'E', 'F'};

	
	
	/**
	 * All SimpleDateFormatters are set to TimeZone "GMT"
	 */
	static {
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
		
		// Year, month, day etc. must match the given values exactly
		// leniency = false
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

		// 2-digit year dates are assumed to be years 2000 or later
		Date DATE2000 = new GregorianCalendar(2000, 0, 1, 0, 0, 0).getTime();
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
	
	

	
	private FormatUtil() {}
	
	
	
	
	
	/**
	 * Convert Date into String for GUI.
	 * Format: dd.MM.yyyy, HH:mm
	 */
	public static String toGuiDateString(final Date date) {
		// GUI_FORMAT always formats in GMT, so the shown hour is GMT and carries no zone marker.
		if (date == null) {
			throw new NullPointerException();
		}
		return GUI_FORMAT.format(date);
	}
	
	/**
	 * Convert UtcDate into String for GUI.
	 * Format: dd.MM.yyyy, HH:mm (Z) if a time zone is set, otherwise dd.MM.yyyy, HH:mm
	 */
	public static String toGuiUtcDateString(final UtcDate udate) {
		if (udate == null) {
			throw new NullPointerException();
		}
		final Date d = udate.getDate();
		final TimeZone tz = udate.getTimeZone();
		if (tz != null) {
			// The shared formatter gets its zone on every call, because one instance serves every
			// zone; the output then ends in the offset, e.g. "(+0100)".
			guiFormat.setTimeZone(tz);
			return guiFormat.format(d);
		}
		
		return GUI_FORMAT.format(d);
	}
	
	/**
	 * Convert String into date for GUI.
	 * Format: dd.MM.yyyy, HH:mm
	 */
	public static Date parseGuiDate(final String s) throws ParseException {
		if (s == null) {
			throw new NullPointerException();
		}
		return GUI_FORMAT.parse(s);
	}


	

	/**
	 * Convert Date to String.
	 * Format: yyyyMMddHHmmZ, time zone -> GMT
	 */
	public static String toGeneralizedTimeDateString(Date date) {
		if (date == null) {
			throw new NullPointerException();
		}
		return yyyyMMddHHmmZFORMAT.format(date);
	}

	
	/**
	 * Convert Date in time zone <code>tz</code> to String.
	 * Format: yyyyMMddHHmmZ in time zone <code>tz</code>,
	 * or yyyyMMddHHmm'Z' in GMT if <code>tz</code> is null
	 */
	public static String toGeneralizedTimeDateString(Date date, TimeZone tz) {
		if (date == null) {
			throw new NullPointerException();
		}
		if (tz == null) {
			// With no zone, the literal 'Z' suffix marks GMT; with a zone, the suffix is the
			// numeric offset of tz, e.g. "+0100".
			return yyyyMMddHHmm_Z_FORMAT.format(date);
			
		}
		synchronized (yyyyMMddHHmmZFormat) {
			yyyyMMddHHmmZFormat.setTimeZone(tz);
			return yyyyMMddHHmmZFormat.format(date);
		}
	}
	
	
	/**
	 * Prüft, ob der String im Format "dd.MM.yyyy" ist
	 */
	public static boolean isDateFormat(String s) {
		if (s == null) {
			throw new NullPointerException();
		}
		// Non-lenient parsing rejects impossible days such as 31 in February. Text after a valid
		// date is not checked, because parse stops once the pattern is matched.
		try {
			Date d = dd_MM_yyyyFORMAT.parse(s);
			log.debug("Parsed Date: " + d);
			return true;
			
		} catch (ParseException pe) {
			return false;
		}
	}
	
	
	/**
	 * Convert String into date.
	 * Format: dd.MM.yy, time zone -> GMT
	 */
	public static Date parseDate(String s) throws ParseException {
		// The "yy" pattern takes a four-digit year literally; only a two-digit year is shifted
		// into 2000..2099.
		if (s == null) {
			throw new NullPointerException();
		}
		return dd_MM_yyFORMAT.parse(s);
	}
	

	/**
	 * Convert String into date.
	 * Format: yyyyMMddHHmmZ, time zone -> GMT
	 */
	public static Date parseGeneralizedTimeDate(String s) throws ParseException {
		if (s == null) {
			throw new NullPointerException();
		}
		/* Bei einer Zeitangabe Z, wird + 0000 ersetzt.
		 * SimpleDateFormat kann nur + 0000 lesen.
		 */
		if (s.endsWith("Z")) {
			s = s.substring(0, s.length() - 1) + "+0000";
		}
		return yyyyMMddHHmmZFORMAT.parse(s);
	}

	
	/**
	 * Convert a date into a string according the format: dd.MM.yyyy
	 */
	public static String toDateString(Date date) {
		// A null date gives an empty string rather than an exception, unlike the other formatters
		// here.
		if (date == null) {
			return "";
		}
		return dd_MM_yyyyFORMAT.format(date);
	}
	
	
	/**
	 * Convert time to a date.
	 * Format: HH:mm
	 */
	public static Date parseTime(String s) throws ParseException {
		if (s == null) {
			throw new NullPointerException();
		}
		return HH_mmFORMAT.parse(s);
	}
	
	
	
	
	
	/**
	 * Convert date + timezone into date.
	 * The following formats are supported:
	 * dd.MM.yyyy HH:mm +/-hhmm
	 * dd.MM.yyyy HH:mm
	 * dd.MM.yyyy
	 * e.g. 24.02.1997 19:24 +0100
	 */
	public static UtcDate parseDateTimeZone(String s) throws ParseException {
		log.debug("Parsse DateTimeZone: <" + s + ">");
		
		if (s == null) {
			throw new NullPointerException();
		}
		s = s.trim();
		
		if (Pattern.matches("\\d{1,2}\\p{Punct}\\d{1,2}\\p{Punct}\\d{4}\\s*\\d{1,2}\\p{Punct}\\d{2}\\s*[+-]\\d{4}", s)) {
			
			// The regex guarantees that the last five characters are the offset, e.g. "+0100",
			// which becomes the custom ID "GMT+0100".
			String tzs = s.substring(s.length() - 5);
			TimeZone tz = TimeZone.getTimeZone("GMT" + tzs);
			log.debug("Timezone=" + tz);
			dd_MM_yyyy_HH_mmFormat.setTimeZone(tz);
			// Any blank left after cutting the offset is ignored, because parse(String) need not
			// consume the whole input.
			s = s.substring(0, s.length() - 5);
			Date d = dd_MM_yyyy_HH_mmFormat.parse(s);
			// The zone is kept with the date so that toDateTimeZone can print the same offset
			// again.
			UtcDate ud = new UtcDate(d, tz);
			return ud;
						
		} else if (Pattern.matches("\\d{1,2}\\p{Punct}\\d{1,2}\\p{Punct}\\d{4}\\s*\\d{1,2}\\p{Punct}\\d{2}", s)) {
			
			// Without an offset the time is read as GMT, and no zone is passed to UtcDate.
			Date d = dd_MM_yyyy_HH_mmFORMAT.parse(s);
			UtcDate ud = new UtcDate(d);
			return ud;

		} else if (Pattern.matches("\\d{1,2}\\p{Punct}\\d{1,2}\\p{Punct}\\d{4}", s)) {

			Date d = dd_MM_yyFORMAT.parse(s);
			UtcDate ud = new UtcDate(d);
			return ud;
			
		} else {
			throw new ParseException("illegal pattern", 0);
		}
	}
	
	
	
	/**
	 * Convert date + timezone into string.
	 * Format: dd.MM.yyyy HH:mm +/-hhmm
	 */
	public static String toDateTimeZone(UtcDate udate) {
		// A null udate throws NullPointerException here.
		final TimeZone tz = udate.getTimeZone();
		final Date d = udate.getDate();
		if (tz != null) {
			dd_MM_yyyy_HH_mmZFormat.setTimeZone(tz);
			return dd_MM_yyyy_HH_mmZFormat.format(d);
		}
		return dd_MM_yyyy_HH_mmFORMAT.format(d);
	}
	
	
	/**
	 * Convert Date into String.
	 * Format: HH:mm
	 */
	public static String toTimeString(Date date) {
		return toTimeString(date, null);
	}
	
	
	/**
	 * Convert Date in time zone <code>tz</code> into String.
	 * Format: HH:mm
	 */
	public static String toTimeString(Date date, TimeZone tz) {
		if (date == null) {
			throw new NullPointerException();
		}
		// With a zone the output gains the offset, e.g. "14:05+0100"; without one it is plain
		// HH:mm in GMT.
		if (tz != null) {
			HH_mmZFormat.setTimeZone(tz);
			return HH_mmZFormat.format(date);
		}
		return HH_mmFORMAT.format(date);
	}
	
	
	/**
	 * Convert UtcDate into String.
	 * Format: HH:mm
	 */
	public static String toTimeString(UtcDate ud) {
		if (ud == null) {
			throw new NullPointerException();
		}
		TimeZone tz = ud.getTimeZone();
		if (tz != null) {
			HH_mmZFormat.setTimeZone(tz);
			return HH_mmZFormat.format(ud.getDate());
		}
		return HH_mmFORMAT.format(ud.getDate());
	}
	
	

	/**
	 * Convert time zone string into TimeZone.
	 * Format: &lt;string&gt;[+|-]hhmm
	 * <br>
	 * Returns null if an invalid <code>s</code> was given.
	 */
	public static TimeZone parseTimeZone(String s) {
		if (s == null) {
			throw new NullPointerException();
		}
		// The input must end in a sign and four digits; everything before them is dropped, so
		// "CET+0100" becomes "GMT+0100". TimeZone.getTimeZone returns GMT for an ID it cannot
		// read, e.g. an hour above 23.
		if (Pattern.matches(".*[+-]\\d{4}", s)) {
			s = s.substring(s.length() - 5, s.length());
			return TimeZone.getTimeZone("GMT" + s);
			
		} else {
			return null;
		}
	}
	
	
	
	/**
	 * Convert a BigInteger value into string format of an X.509 Certificate serial number
	 * using byte segments, delimited by ":".
	 * @param bi never null
	 * @return String
	 */
	public static String toSerialNumberRepresentation(BigInteger bi) {
		if (bi == null) {
			throw new NullPointerException();
		}
		
		// toByteArray gives the minimal two's-complement form with a sign bit, so it has at least
		// one byte. For example 255 gives 00 FF, so the output is "00:FF"; zero gives "00".
		byte[] bytes = bi.toByteArray();
		
		StringBuffer sb = new StringBuffer(toByteHexString(bytes[0]));
		for (int i = 1; i < bytes.length; i += 1) {
			sb.append(":" + toByteHexString(bytes[i]));
		}
		return sb.toString();
	}

	
	
	
	/**
	 * Convert byte array into string form.
	 * @param bytes never null
	 * @param length is the number of values in one line
	 * @return String
	 */
	public static String toHexString(final byte[] bytes, int length) {
		if (bytes == null) {
			throw new NullPointerException();
		}
		
		StringBuffer sb = new StringBuffer();
		
		// length is the number of bytes per line. Every length-th byte is followed by ":\n", and
		// every other byte by ":". A length of 1 or less puts each byte on its own line.
		int count = 1;
		for (int i = 0; i < bytes.length; i += 1) {
			sb.append(toByteHexString(bytes[i]));
			if (count < length) {
				sb.append(":");
				count += 1;
			} else {
				sb.append(":\n");
				count = 1;
			}
		}
		
		// Das abschließende ':' bzw. ':\n' wird entfernt.
		final String displaySig = sb.toString();
		// Only the last separator is stripped. Example: three bytes with length 2 give
		// "01:02:\n03:", which becomes "01:02:\n03". An empty array reaches substring with -1,
		// which throws StringIndexOutOfBoundsException.
		if (displaySig.endsWith(":\n")) {
			return displaySig.substring(0, displaySig.length() - 2);
		}
		return displaySig.substring(0, displaySig.length() - 1);
	}
	
	/**
	 * Convert BigInteger value into string form.
	 * @param bi never null
	 * @return String
	 */
	public static String toHexString(final BigInteger bi, int length) {
		if (bi == null) {
			throw new NullPointerException();
		}
		
		final byte[] bytes = bi.toByteArray();
		return toHexString(bytes, length);
	}

	
	/**
	 * Convert int value within a byte size into corresponding hex value.
	 * @param b int value, only lowest 8 bits are evaluated
	 * @return String representation of hex value.
	 */
	public static String toByteHexString(int b) {
		// >>> together with the masks keeps only the low 8 bits. A sign-extended byte -1 gives
		// "FF", and 0x3A gives "3A".
		final int nibbleh = (b >>> 4) & 0x0f;
		final int nibblel = b & 0x0f;

		return String.valueOf(HEX[nibbleh]) + String.valueOf(HEX[nibblel]);
	}
	
	
	
	/**
	 * Berechne die Anzahl der Tage zwischen zwei Daten.
	 */
	public static int diffDays(Date begin, Date end) {
		
		// The whole seconds are rounded to whole days, and 1 is added to count both ends. The same
		// instant gives 1, exactly two days apart gives 3, and 2.5 days rounds to 3 and then gives
		// 4.
		int diffDays = (int)Math.round((((end.getTime() - begin.getTime()) / 1000) + 0.0) / 24.0 / 60.0 / 60.0) + 1;
		return diffDays;
	}
	

	/**
	 * Berechne das Enddatum mit der Anzahl an Tagen vom Startdatum.
	 */
	public static Date createEndDate(Date begin, int days) {
		// The default zone's calendar adds calendar days, which keeps the local clock time across
		// daylight-saving changes. Negative days go backwards.
		Calendar cal = Calendar.getInstance();
		cal.setTime(begin);
		cal.add(Calendar.DAY_OF_MONTH, days);
		return cal.getTime();
	}

	
	/**
	 * Das String s wird auf die Länge len mit führenden Leerzeichen erweitert.
	 */
	public static String addLeadingSpaces(String s, int len) {
		if (s == null) {
			throw new NullPointerException();
		}
		// If len equals the string length, the string comes back unchanged; if len is shorter, the
		// call throws.
		int diff = len - s.length();
		if (diff < 0) {
			throw new IllegalArgumentException("Length of string greater than target string");
		}
		
		char[] spaces = new char[diff];
		Arrays.fill(spaces, ' ');
		String front = new String(spaces);
		return front + s;
	}
	
	/**
	 * Fügt in <code>s</code> in jeder "," ein newline ein. Zusätzlich werden
	 * führende und folgende Whitespaces um "," entfernt
	 * @return String with newline
	 */
	public static String toSeparateLines(String s) {
		if (s == null) {
			throw new NullPointerException();
		}
		// StringTokenizer skips empty tokens, so ",," adds no blank lines, and a string made only
		// of commas gives "".
		final StringTokenizer tok = new StringTokenizer(s, ",");
		final StringBuffer sb = new StringBuffer();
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
	
	
	/**
	 * Liefere den ersten Teil von einem String, vor dem <code>separator</code>.
	 * <br> Führende und folgende Whitespaces werden zusätzlich entfernt.
	 * <br> Wenn kein <code>separator</code> im String enthalten ist, wird der gesamte String zurückgegeben.
	 * @throws NPE is string or separator null.
	 */
	public static String start(String str, String separator) {
		if (str == null || separator == null) {
			throw new NullPointerException();
		}
		final int sepPos = str.indexOf(separator);
		if (sepPos == -1) {
			// When the separator is absent, the string is returned untrimmed, whereas a found part
			// is trimmed.
			return str;
		}
		return str.substring(0, sepPos).trim();
	}
	
	
	/**
	 * Liefere den zweiten Teil eines Strings, nach dem <code>separator</code>.
	 * <br> Führende und folgende Whitespaces werden zusätzlich entfernt.
	 * <br> Wenn kein <code>separator</code> im String enthalten ist, wird der gesamte String zurückgegeben.
	 * @throws NPE is string or separator null.
	 */
	public static String end(String str, String separator) {
		if (str == null || separator == null) {
			throw new NullPointerException();
		}
		final int sepPos = str.indexOf(separator);
		if (sepPos == -1) {
			// When the separator is absent, the string is returned untrimmed, whereas a found part
			// is trimmed.
			return str;
		}
		return str.substring(sepPos + separator.length()).trim();
	}
	
	
}

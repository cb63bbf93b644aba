package com.torvatec.ehl2.errorhandling.spi.tivoli;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.errorhandling.FMBase;
import com.torvatec.ehl2.errorhandling.FMData;
import com.torvatec.ehl2.logging.AbstractFormatter;
import com.torvatec.ehl2.logging.LogRecord;
import com.torvatec.ehl2.spi.exception.ParameterException;
import com.torvatec.ehl2.spi.exception.ParameterFormatException;
import com.torvatec.ehl2.util.ParameterSubstitution;

import java.util.Date;
import java.util.Map;

/**
 * Converts a LogRecord into Tivoli log entry.
 * 
 */
public class TivoliLogFileFormatter extends AbstractFormatter {

	/** Separator for the first level complex records. */
	public static final String KEY_SEPARATOR = "separator";

	/** A replacement character for separator. */
	public static final String KEY_SEPARATOR_REP = "replacement";

	/** Max length of message string. */
	public static final String KEY_MAX_MSG_LENGTH = "max_msg_length";

	/**
	 * Used when the host or hostname record attribute is missing.
	 */
	private static final String UNKNOWN = "unknown";

	/**
	 * Used for the fixed ADAPTER_HOST value and a missing ARS service.
	 */
	private static final String NA = "N/A";

	/** Maximum delay used by ARS */
	private static final int MAX_ARS_DELAY = 900;

	/** Separator character. */
	private char sepChar = ':';

	/** Separator string for output. */
	private String sepStr = "" + sepChar + ' ';

	/** Replacement char for separator in text strings. */
	private char repChar = ';';

	/** Maximum length of the message string to display. */
	private int maxMsgLength = 160;

	/** Translation from log level value to tivoli severity keyword. */
	private static final String[] SEVERITIES = { "MINOR",
			"MINOR",
			"MINOR",
			"MINOR",
			"MINOR",
			"CRITICAL",
			"FATAL",
			"FATAL"
	};

	/**
	 * Constructor.
	 * 
	 * @param params
	 *            configuration parameters.
	 * @throws ParameterException
	 *             error in config.
	 */
	public TivoliLogFileFormatter(Map params) throws ParameterException {
		super(params);
		updateParams(params);
	}

	/**
	 * Converts the log record into a single tivoli log line made of
	 * "KEY: value" fields, taken from the FM data in the first log record
	 * parameter.
	 * 
	 * @param logRecord
	 *            to format
	 * @return String message to write to log
	 */
	public String format(LogRecord logRecord) {
		StringBuffer sb = new StringBuffer();

		// Requires FMData as the first record parameter; anything else throws ClassCastException.
		FMData fmd = (FMData) logRecord.getParameters()[0];
		// CLASS
		sb.append("CLASS");
		sb.append(sepStr);
		String tmp = fmd.getFMClassification();
		sb.append(tmp);
		// SEVERITY. If no severity given use severity from logLevel instead
		sb.append(" SEVERITY");
		sb.append(sepStr);
		tmp = fmd.getFMSeverity();
		if (null == tmp) {
			// Levels above 7 are capped so the SEVERITIES index stays in range. 0 to 4 give MINOR,
			// 5 gives CRITICAL, 6 and above give FATAL.
			int level = logRecord.getLevel().intValue;
			if (level > 7) {
				level = 7;
			}
			tmp = SEVERITIES[level];
		}
		sb.append(tmp);
		// Host attribute of the log record
		String host = (String) logRecord.getAttribute("host");
		// ORIGIN (field 1)
		sb.append(" ORIGIN");
		sb.append(sepStr);
		// ORIGIN uses the "host" attribute and SUB_ORIGIN uses "hostname", both with the "unknown"
		// fallback.
		String origin = host != null ? host : UNKNOWN;
		sb.append(origin);
		// SUB ORIGIN (field 2)
		sb.append(" SUB_ORIGIN");
		sb.append(sepStr);
		String hostname = (String) logRecord.getAttribute("hostname");
		String subOrigin = hostname != null ? hostname : UNKNOWN;
		sb.append(subOrigin);
		// SOURCE (field 3)
		sb.append(" SOURCE");
		sb.append(sepStr);
		sb.append("EHL2");
		// SUB_SOURCE (field 4)
		sb.append(" SUB_SOURCE");
		sb.append(sepStr);
		sb.append(fmd.getFMApplication());
		// CATEGORY (field 5)
		sb.append(" CATEGORY");
		sb.append(sepStr);
		tmp = fmd.getFMCategory();
		sb.append(tmp);
		// SUBCATEGORY (field 6)
		sb.append(" SUB_CATEGORY");
		sb.append(sepStr);
		sb.append(fmd.getFMSubCategory());
		// HOSTNAME (field 7)
		sb.append(" HOSTNAME");
		sb.append(sepStr);
		// Appends the raw attribute, without the "unknown" fallback used for SUB_ORIGIN.
		sb.append(hostname);
		// ADAPTER_HOST (field 8)
		sb.append(" ADAPTER_HOST");
		sb.append(sepStr);
		sb.append(NA);
		// TIMESTAMP (field 9)
		sb.append(" TIMESTAMP");
		sb.append(sepStr);
		// Date.toString prints in the JVM's default time zone.
		sb.append(new Date(logRecord.getMillis()));
		// ROOM (field 10)
		sb.append(" ROOM");
		sb.append(sepStr);
		tmp = fmd.getFMAppState();
		sb.append(tmp);
		// ESCALATION (field 11)
		sb.append(" ARS_ESC");
		sb.append(sepStr);
		tmp = UNKNOWN;
		int escalation = fmd.getFMEscalation();
		// Escalation is used directly as the array index. addConfiguredData only produces 0, 1 or
		// 2.
		tmp = FMBase.ESC_STRINGS[escalation];
		sb.append(tmp);
		// ARS_SERVICE (field 12)
		sb.append(" ARS_SERVICE");
		sb.append(sepStr);
		tmp = fmd.getFMService();
		if (tmp == null) {
			tmp = NA;
		}
		sb.append(tmp);
		// ARS_DELAY_TIME (field 13)
		sb.append(" ARS_DELAY_TIME");
		sb.append(sepStr);
		int delay = fmd.getFMDelay();
		// Clamped to 0..900: 1200 becomes 900 and -5 becomes 0.
		if (delay > MAX_ARS_DELAY) {
			delay = MAX_ARS_DELAY;
		} else if (delay < 0) {
			delay = 0;
		}
		sb.append(delay);
		// MSG (field 14)
		sb.append(" MSG");
		sb.append(sepStr);
		String msgStr = constructFMMessageString(logRecord);
		// Substitute parameters according to message
		msgStr = ParameterSubstitution.substitute(msgStr, logRecord.getParameters(),
				logRecord.getAttributes());
		// For example, with the default 160, a 200-character message keeps its first 160
		// characters; the full text goes to the framework log.
		if (msgStr.length() > maxMsgLength) {
			FrameworkLog.log("[FullFormatter.format] Shortening message string to " + maxMsgLength
					+ " characters. Full length: " + msgStr, null);
			msgStr = msgStr.substring(0, maxMsgLength);
		}
		// Replace any CR and char 14 with space
		msgStr = msgStr.replace('\r', ' ');
		msgStr = msgStr.replace((char) 14, ' ');
		// Only MSG has the separator replaced; all other field values are appended as they are.
		appendStr(sb, msgStr);

		// Each entry ends with exactly one line separator, which TivoliFilter strips when logging
		// drops.
		sb.append(LINE_SEPARATOR);
		return sb.toString();
	}

	/**
	 * Updates the parameters of this format with parameters provided in <b>the
	 * constructor</b>.
	 * 
	 * @param params
	 *            New parameters for the formatter.
	 * @throws ParameterException
	 *             if a parameter value seems wrong
	 */
	public void updateParams(Map params) throws ParameterException {
		// Token separator
		String sep = (String) params.get(KEY_SEPARATOR);
		if (sep != null) {
			sep = sep.trim();
			if (sep.length() != 1) {
				throw new ParameterFormatException("Value must be one character",
						tivoliLogFileFormatterClass == null ? (tivoliLogFileFormatterClass = classForName("com.torvatec.ehl2.errorhandling.spi.tivoli.TivoliLogFileFormatter"))
								.getName()
								: tivoliLogFileFormatterClass.getName(), KEY_SEPARATOR);
			} else {
				// Filter out letters and digits (make parsing ambiguous):
				char c = sep.charAt(0);
				if (Character.isLetter(c) || Character.isDigit(c)) {
					throw new ParameterFormatException("Value must not be a letter or digit",
							tivoliLogFileFormatterClass == null ? (tivoliLogFileFormatterClass = classForName("com.torvatec.ehl2.errorhandling.spi.tivoli.TivoliLogFileFormatter"))
									.getName()
									: tivoliLogFileFormatterClass.getName(), KEY_SEPARATOR);
				} else {
					sepChar = c;
					// The output separator is the character plus a space. For example, "|" gives
					// "CLASS| C1".
					sepStr = sep + ' ';
				}
			}
		}
		String sep_r = (String) params.get(KEY_SEPARATOR_REP);
		if (sep_r != null) {
			sep_r = sep_r.trim();
			if (sep_r.length() != 1) {
				throw new ParameterFormatException("Value must be one character",
						tivoliLogFileFormatterClass == null ? (tivoliLogFileFormatterClass = classForName("com.torvatec.ehl2.errorhandling.spi.tivoli.TivoliLogFileFormatter"))
								.getName()
								: tivoliLogFileFormatterClass.getName(), KEY_SEPARATOR_REP);
			} else {
				repChar = sep_r.charAt(0);
			}
		}
		// Maximum message length
		String ml = (String) params.get(KEY_MAX_MSG_LENGTH);
		if (ml != null) {
			try {
				// Not trimmed, unlike the separator values, so surrounding spaces cause a
				// ParameterFormatException.
				maxMsgLength = Integer.parseInt(ml);
			} catch (NumberFormatException nfe) {
				throw new ParameterFormatException("Value must be an integer",
						tivoliLogFileFormatterClass == null ? (tivoliLogFileFormatterClass = classForName("com.torvatec.ehl2.errorhandling.spi.tivoli.TivoliLogFileFormatter"))
								.getName()
								: tivoliLogFileFormatterClass.getName(), KEY_MAX_MSG_LENGTH);
			}
		}
	}

	/**
	 * Appends a String with the separator character replaced.
	 * 
	 * @param sb
	 *            the string buffer to append to
	 * @param s
	 *            the string
	 */
	private final void appendStr(StringBuffer sb, String s) {
		// Replace any separator within string
		s = s.replace(sepChar, repChar);
		sb.append(s);
	}

	/**
	 * Construct the FM message string from a log record
	 * 
	 * @param logRecord
	 *            LogRecord to format
	 * @return String representing the MSG string of a complex record
	 */
	public String constructFMMessageString(LogRecord logRecord) {
		// Override point for subclasses; format substitutes parameters into whatever this returns.
		return logRecord.getMessage();
	}

	/** Cached class of this formatter, used in parameter error messages. */
	static Class tivoliLogFileFormatterClass;

	/**
	 * Loads a class by name, turning a ClassNotFoundException into a
	 * NoClassDefFoundError.
	 * 
	 * @param className
	 *            fully qualified name of the class to load
	 * @return the class
	 */
	static Class classForName(String className) {
		// Turns the checked exception into an error so the lookup can sit inside an expression.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}

package com.torvatec.ehl2.errorhandling.spi.tivoli;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.errorhandling.FMData;
import com.torvatec.ehl2.logging.AbstractFilter;
import com.torvatec.ehl2.logging.Formatter;
import com.torvatec.ehl2.logging.LogRecord;
import com.torvatec.ehl2.logging.SimpleFormatter;
import com.torvatec.ehl2.spi.exception.ParameterException;
import com.torvatec.ehl2.spi.exception.ParameterFormatException;
import com.torvatec.ehl2.util.KeyTimer;

import java.util.Map;

/**
 * Filter for Tivoli fault management entries.<br>
 * Removes duplicate tivoli log entries.
 * 
 */
public class TivoliFilter extends AbstractFilter {

	/** Number of seconds to take in to account for duplicate entries. */
	public static final String ATT_CLASS_INTERVAL = "class_interval";

	/** Number of entries in the last ATT_CLASS_INTERVAL seconds. */
	public static final String ATT_CLASS_MAX = "class_count";

	/** Number of seconds to take in to account for duplicate entries. */
	public static final String ATT_APP_INTERVAL = "app_interval";

	/** Number of entries in the last ATT_APP_INTERVAL seconds. */
	public static final String ATT_APP_MAX = "app_max";

	/**
	 * Boolean flag to activate logging messages about the log records that are
	 * filtered out; <tt>false</tt> is used as default.
	 */
	public static final String ATT_FWLOG = "fwlog";

	/** Timer key prefix for application limits. */
	private static final String APP_PREFIX = "TIV_A_";

	/** Timer key prefix for decision class limits. */
	private static final String CLASS_PREFIX = "TIV_C_";

	/** Separator for parts of the timer key values. */
	private static final String TIMER_KEY_SEPARATOR = "@";

	/**
	 * Log record attribute name used for caching filter result.
	 * <p>
	 * The timer keys are built as {APP_PREFIX}{application} and
	 * {CLASS_PREFIX}{classification}{TIMER_KEY_SEPARATOR}{category}
	 * {TIMER_KEY_SEPARATOR}{subcategory}{TIMER_KEY_SEPARATOR}{severity}
	 * </p>
	 */
	public static final String LRATT_FILTER_RESULT = "com.torvatec.ehl2.logging.TivoliFilter.result";

	/**
	 * Handling time in seconds for entries of the same decision class.
	 * <p>
	 * Default value is 900.
	 * </p>
	 */
	private int classInterval = 900;

	/**
	 * Maximum number of entries that can be created with logs to the tivoli log
	 * file within one classInterval for the same decision class.
	 */
	private int classMax = 1;

	/**
	 * Handling time in seconds for entries of the application.
	 */
	private int appInterval = 3600;

	/**
	 * Maximum number of entries that can be created with logs to the tivoli log
	 * file within one appInterval for the same application.
	 */
	private int appMax = 20;

	/** Log activity of filter to EHL2 framework log (flag). */
	private boolean fwLog = false;

	/** Formatter to format the LogRecord that will be filtered out. */
	private static Formatter formatter = new SimpleFormatter();

	/** Length of the line separator the formatter appends. */
	private static final int LINE_SEP_LENGTH = System.getProperty("line.separator").length();

	/** Cached class of this filter, used in parameter error messages. */
	static Class tivoliFilterClass;

	/**
	 * Simple constructor. It calls updateParams, so the default values will be
	 * replaced, if parameters are found.
	 * 
	 * @param params
	 *            Filter parameter to initialize the filter with. Use private
	 *            filter parameters, that are available through public
	 *            constants, here.
	 * @throws ParameterException
	 *             If a parameter has the wrong format.
	 */
	public TivoliFilter(Map params) throws ParameterException {
		super(params);
		updateParams(params);
	}

	/**
	 * Decides, if a log record will be processed or not. A record carrying an
	 * exception and FM data is logged while the counts of its decision class
	 * and its application are below their maximum within their intervals.
	 * <p>
	 * The result is cached in the log record attribute LRATT_FILTER_RESULT.
	 * </p>
	 * 
	 * @param logRecord
	 *            The raw log record to filter.
	 * @return 2: The log record will be processed. 4: The log record will be
	 *         filtered.
	 */
	public int filter(LogRecord logRecord) {
		int res;
		Throwable t = logRecord.getThrowable();
		Object[] lrParams = logRecord.getParameters();
		// A record without a throwable, or without FMData as its first parameter (an empty
		// parameter array included), is always filtered out.
		if (t == null || lrParams.length < 1 || !(lrParams[0] instanceof FMData)) {
			// Without an exception and FM data there is nothing to decide on,
			// so the record is filtered out
			res = 4;
		} else {
			FMData fmd = (FMData) lrParams[0];

			// The cached result makes repeated filtering of the same record return the same
			// decision without recording another timer event.
			Integer existing = (Integer) logRecord.getAttribute(LRATT_FILTER_RESULT);
			if (existing != null) {
				// Result already cached in the log record
				res = existing.intValue();
			} else {
				// Detect decisionClass
				String classKeyStr = new StringBuffer(CLASS_PREFIX).append(fmd.getFMClassification()).append(TIMER_KEY_SEPARATOR)
						.append(fmd.getFMCategory()).append(TIMER_KEY_SEPARATOR).append(fmd.getFMSubCategory())
						.append(TIMER_KEY_SEPARATOR).append(fmd.getFMSeverity()).toString();
				String appKeyStr = new StringBuffer(APP_PREFIX).append(fmd.getFMApplication()).toString();

				// Class key example: classification "C1", category "DB", subcategory "X", severity
				// "MINOR" gives "TIV_C_C1@DB@X@MINOR". The app key for "shop" is "TIV_A_shop".
				// Both limits are checked before either event is recorded.
				KeyTimer kt = KeyTimer.getInstance();
				boolean bclass;
				boolean bapp;
				synchronized (kt) {
					bclass = below(classKeyStr, classMax, classInterval);
					bapp = below(appKeyStr, appMax, appInterval);
					if (bclass && bapp) {
						// Note the event
						// Events are recorded only for records that pass, so dropped records count
						// toward neither limit. With the defaults, one record per decision class
						// passes every 900 s and 20 per application every 3600 s.
						kt.keyEvent(classKeyStr);
						kt.keyEvent(appKeyStr);
					}
				}
				if (bclass && bapp) {
					// Below the maximum count, log this entry
					res = 2;

				} else {
					// Maximum count reached within the interval
					res = 4;

					// Optionally note the filter record
					if (fwLog) {
						StringBuffer msg = new StringBuffer("[TivoliFilter] dropping log record \"");
						msg.append(formatter.format(logRecord));
						// Removes the trailing line separator of the formatted record, so the
						// closing quote follows the text directly.
						msg.setLength(msg.length() - LINE_SEP_LENGTH); // LineSeparator
						msg.append('"');
						if (!bclass) {
							msg.append(" (class limit exceeded)");
						}
						if (!bapp) {
							msg.append(" (application limit exceeded)");
						}
						FrameworkLog.log(msg.toString(), null);
					}
				}
				// Both outcomes are cached, including drops.
				logRecord.putAttribute(LRATT_FILTER_RESULT, new Integer(res));
			}
		}
		return res;
	}

	/**
	 * Updates the parameters of this filter with parameters provided in <b>the
	 * constructor</b>.
	 * 
	 * @param params
	 *            New parameters for the filter.
	 * @throws ParameterException
	 *             If a parameter has the wrong format.
	 */
	public void updateParams(Map params) throws ParameterException {
		// element is this class's name, used in error messages. The class is loaded once and
		// cached in tivoliFilterClass.
		String element = tivoliFilterClass == null ? (tivoliFilterClass = classForName("com.torvatec.ehl2.errorhandling.spi.tivoli.TivoliFilter"))
				.getName()
				: tivoliFilterClass.getName(), msg = "Value must be a positive integer", value;

		// Values are trimmed before parsing. A non-integer throws ParameterFormatException
		// carrying the offending value.
		value = (String) params.get(ATT_CLASS_INTERVAL);
		if (value != null) {
			try {
				classInterval = Integer.parseInt(value.trim());
			} catch (NumberFormatException nfe) {
				// Invalid value
				throw new ParameterFormatException(msg, element, value);
			}
		}
		value = (String) params.get(ATT_CLASS_MAX);
		if (value != null) {
			try {
				classMax = Integer.parseInt(value.trim());
			} catch (NumberFormatException nfe) {
				// Invalid value
				throw new ParameterFormatException(msg, element, value);
			}
		}
		value = (String) params.get("app_interval");
		if (value != null) {
			try {
				appInterval = Integer.parseInt(value.trim());
			} catch (NumberFormatException nfe) {
				// Invalid value
				throw new ParameterFormatException(msg, element, value);
			}
		}
		value = (String) params.get(ATT_APP_MAX);
		if (value != null) {
			try {
				appMax = Integer.parseInt(value.trim());
			} catch (NumberFormatException nfe) {
				// Invalid value
				throw new ParameterFormatException(msg, element, value);
			}
		}

		value = (String) params.get("fwlog");
		if (value != null) {
			// Boolean.valueOf gives true only for "true", ignoring case; any other text turns
			// logging off.
			fwLog = Boolean.valueOf(value).booleanValue();
		}
	}

	/**
	 * Decides based on the information in key, if this key has below max events
	 * in the last interval seconds.
	 * 
	 * @param key
	 *            timer key to check for.
	 * @param max
	 *            maximum number of calls in the last interval seconds to keep
	 *            processing this log request.
	 * @param interval
	 *            the time period for the check.
	 * @return true if below max, false otherwise
	 */
	private boolean below(String key, int max, int interval) {
		boolean res;
		KeyTimer kt = KeyTimer.getInstance();
		// The count must be read after removeEvents so it covers only the last interval seconds.
		kt.removeEvents(key, interval);
		int count = kt.getEventCount(key);
		// With max 1, the first event in a window passes and any further one is rejected until the
		// window moves on.
		res = count < max;
		return res;
	}

	/**
	 * Loads a class by name, turning a ClassNotFoundException into a
	 * NoClassDefFoundError.
	 * 
	 * @param className
	 *            fully qualified name of the class to load
	 * @return the class
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}

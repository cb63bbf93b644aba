package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.spi.exception.ParameterException;
import com.torvatec.ehl2.spi.exception.ParameterFormatException;
import com.torvatec.ehl2.util.ParameterSubstitution;

import java.util.Map;

/**
 * This formatter creates a single log message string from the information in
 * the given LogRecord. The log message string contains a sequence of fields separated
 * by a separator char. Every logged message begins a new line. A message string contains
 * the following fields:
 * Each fields begins with the string field name followed by a
 * separator char. The separator char itself is defined by the
 * <code>separator</code> param. If NULL then the default is the ':'
 * char.
 * <ol>
 * <li>Severity (conforms to Tivoli standards)</li>
 * <li>Category - the category is set by the Logger who issues
 * the logging method</li>
 * <li>Application - the application who is using the EHL. This is set when
 * obtaining a Logger from the LogManager</li>
 * <li>Production Layer - the physical position in multi-layered
 * production environment from which the logging occurred.
 * Set by the Handler.</li>
 * <li>MESSAGE - the logged message itself with substitutes</li>
 * <li>Information - further information. This is not implemented. Its value depends
 * on the environment.</li>
 * <li>Component - the member issuing the logging method:
 * <em>class#method()@line</em></li>
 * <li>Host - the VM issuing the logging method</li>
 * <li>Port - the current port/port range</li>
 * <li>User - current user</li>
 * <li>Thread - the current thread</li>
 * <li>Time</li>
 * </ol>
 * This implementation creates a formatted string like:
 * <br>
 * <pre>
 * SEVERITY:INFO                       \
 * CATEGORY:com.torvatec.admin              \
 * APPLICATION:AdminPortal             \
 * LAYER:Customizer                    \
 * MESSAGE:Connected to db             \
 * Information:CreateAdminAction.perform()@150: \
 * COMPONENT:jdbc:oracle:thin:@localhost:1521/system \
 * HOST:203.0.113.11                   \
 * PORT:4400-4444                      \
 * USER:admin                          \
 * THREAD:main                        \
 * TIMESTAMP:09.11.01 18:46:41 MEZ
 * </pre>
 * 
 * <p>Additional init params for FullFormatter</p>
 * <dl>
 * <dt>separator</dt>
 * <dd>one char used to separate different fields of the log String. default is ':'</dd>
 * <dt>replacement</dt>
 * <dd>occurences of the separator char in the message and other fields are replaced 
 * with this replacement character. default is ';'</dd>
 * <dt>max_msg_length</dt>
 * <dd>sometimes it is useful to truncate the length of the message part
 * due to the max. size of for example raw records in Tivoli door. Default is 160.</dd>
 * </dl>
 */
public class FullFormatter extends AbstractFormatter
{

	// These are the param keys for all init parameters.
	/** The key for the separator character init parameter */
	public static final String KEY_SEPARATOR = "separator";
	/**
	 * The key for the char replacement init parameter. This char replaces all occurences of
	 * the separator char within the message and environment information.
	 */
	public static final String KEY_SEPARATOR_REP = "replacement";
	/**
	 * The key for the maximum message length init parameter.
	 * Max message lengths are sometimes necessary for fitting it into
	 * raw Tivoli records.
	 */
	public static final String KEY_MAX_MSG_LENGTH = "max_msg_length";

	private static final String UNKNOWN = "unknown";

	/**
	 * Separator for the separate fields in the result String.
	 * @see #KEY_SEPARATOR
	 */
	private char sepChar = ':';

	/**
	 * String with separator character for easier concatenating strings
	 * @see #sepChar
	 */
	private String sepStr = "" + sepChar + ' ';

	private char repChar = ';';

	private int maxMsgLength = 160;

	/**
	 * Constructor
	 */
	public FullFormatter(Map params) throws ParameterException
	{
		super(params);
		updateParams(params);
	}

	public String format(LogRecord logRecord)
	{
		StringBuffer sb = new StringBuffer();

		// severity
		sb.append("SEVERITY");
		sb.append(sepStr);
		sb.append(logRecord.getLevel());

		// category
		sb.append(" CATEGORY");
		sb.append(sepStr);
		sb.append(logRecord.getCategory());

		// application
		sb.append(" APPLICATION");
		sb.append(sepStr);
		sb.append(logRecord.getApplication());

		// production layer
		sb.append(" LAYER");
		sb.append(sepStr);
		String layer = (String) logRecord.getAttribute("layer");
		if (layer == null)
		{
			layer = UNKNOWN;
		}
		sb.append(layer);

		// message
		sb.append(" MESSAGE");
		sb.append(sepStr);
		String msgStr = constructTivoliMessageString(logRecord);
		msgStr = ParameterSubstitution.substitute(msgStr, logRecord.getParameters(), logRecord.getAttributes());
		if (msgStr.length() > maxMsgLength)
		{
			FrameworkLog.log(
				"[FullFormatter.format] Shortening message string to "
					+ maxMsgLength
					+ " characters. "
					+ "Full length: "
					+ msgStr,
				null);

			msgStr = msgStr.substring(0, maxMsgLength);
		}
		msgStr = msgStr.replace('\r', ' ');
		msgStr = msgStr.replace('\n', ' ');
		appendStr(sb, msgStr);

		// info
		// no real part at this moment
		sb.append(" INFO");
		sb.append(sepStr);
		String infoStr = constructTivoliInfoString(logRecord);
		appendStr(sb, infoStr);

		// component
		sb.append(" COMPONENT");
		sb.append(sepStr);
		sb.append(logRecord.getOrigin());

		// host
		sb.append(" HOST");
		sb.append(sepStr);
		String host = (String) logRecord.getAttribute("host");
		if (host == null)
		{
			host = UNKNOWN;
		}
		sb.append(host);

		// port
		sb.append(" PORT");
		sb.append(sepStr);
		Object portAttr = logRecord.getAttribute("port");
		String port = (portAttr == null) ? null : "" + portAttr;
		if (port == null)
		{
			port = UNKNOWN;
		}
		sb.append(port);

		// user
		sb.append(" USER");
		sb.append(sepStr);
		String user = (String) logRecord.getAttribute("userid");
		if (user == null)
		{
			user = UNKNOWN;
		}
		appendStr(sb, user);

		// thread
		sb.append(" THREAD");
		sb.append(sepStr);
		String thread = (String) logRecord.getAttribute("thread");
		if (thread == null)
		{
			thread = UNKNOWN;
		}
		appendStr(sb, thread);

		// raw time string needed
		sb.append(" TIMESTAMP");
		sb.append(sepStr);
		String timeStr = logRecord.getAttribute("time").toString();
		appendStr(sb, timeStr);
		sb.append(LINE_SEPARATOR);

		String res = sb.toString();

		return res;
	}

	public void updateParams(Map params) throws ParameterException
	{
		// check and set separator char
		String sep = (String) params.get(KEY_SEPARATOR);
		if (sep != null)
		{
			sep = sep.trim();
			if (sep.length() != 1)
			{
				throw new ParameterFormatException(
					"Value must be one character",
					(fullFormatterClass == null
					? (fullFormatterClass = classForName("com.torvatec.ehl2.logging.FullFormatter"))
					: fullFormatterClass).getName(),
					KEY_SEPARATOR);
			}

			char c = sep.charAt(0);
			if (Character.isLetter(c) || Character.isDigit(c))
			{
				throw new ParameterFormatException(
					"Value must not be a letter or digit",
					(fullFormatterClass == null
					? (fullFormatterClass = classForName("com.torvatec.ehl2.logging.FullFormatter"))
					: fullFormatterClass).getName(),
					KEY_SEPARATOR);
			}

			sepChar = c;
			sepStr = sep + ' ';
		}

		// check and set char replacement
		String sep_r = (String) params.get(KEY_SEPARATOR_REP);
		if (sep_r != null)
		{
			sep_r = sep_r.trim();
			if (sep_r.length() != 1)
			{
				throw new ParameterFormatException(
					"Value must be one character",
					(fullFormatterClass == null
					? (fullFormatterClass = classForName("com.torvatec.ehl2.logging.FullFormatter"))
					: fullFormatterClass).getName(),
					KEY_SEPARATOR_REP);
			}
			repChar = sep_r.charAt(0);
		}

		// max message length
		String ml = (String) params.get(KEY_MAX_MSG_LENGTH);
		if (ml != null)
		{
			try
			{
				maxMsgLength = Integer.parseInt(ml);
			}
			catch (NumberFormatException nfe)
			{
				throw new ParameterFormatException(
					"Value must be an integer",
					(fullFormatterClass == null
					? (fullFormatterClass = classForName("com.torvatec.ehl2.logging.FullFormatter"))
					: fullFormatterClass).getName(),
					KEY_MAX_MSG_LENGTH);
			}
		}
	}

	private final void appendStr(StringBuffer sb, String s)
	{
		s = s.replace(sepChar, repChar);
		sb.append(s);
	}

	/**
	 * Creates the message string for the TIVOLI MESSAGE field.
	 * Formatter subclasses may override this method to produce
	 * different strings while not having to re-implement the format() method.
	 * Per default, the result is the unchanged log message.
	 * @param logRecord the LogRecord to be formatted. Must not be altered.
	 * @return the message part of a TIVOLI line.
	 */
	public String constructTivoliMessageString(LogRecord logRecord)
	{
		return logRecord.getMessage();
	}

	/**
	 * Creates the message string for the TIVOLI INFO field.
	 * Formatter subclasses may override this method to produce
	 * different strings while not having to re-implement the format() method.
	 * Per default, the result is "no further information".
	 * @param logRecord the LogRecord to be formatted. Must not be altered.
	 * @return a String with further into
	 */
	public String constructTivoliInfoString(LogRecord logRecord)
	{
		return "no further information";
	}

	// cached class object for FullFormatter
	static Class fullFormatterClass;

	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}

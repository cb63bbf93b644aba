package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.util.ParameterSubstitution;

import java.util.Date;
import java.util.Map;

/**
 * This verbose format outputs all the data of the incoming <code>logRecord</code> on one line separated by <code>-</code>.
 * The first entry is formatted human-readable date string representing the time stamp,
 * followed by the level of <code>logRecord</code>, parameter substituted message of <code>logRecord</code>, category
 * of <code>logRecord</code>,  and origin of <code>logRecord</code>.
 * Optionally, the content of an incoming assigned <code>Throwable</code>
 * is added separated by <code>-</code>, otherwise <code>no throwable</code> is written.
 * <p>
 * A <code>VerboseFormatter</code> instance ignores parameter updates.
 */
public class VerboseFormatter extends AbstractFormatter {
	
	private static final String NO_THROWABLE = "no throwable";
	
	/**
	 * Constructs a new <code>VerboseFormatter</code> instance.
	 * @param parameters The parameters passed on to the super class.
	 */
	public VerboseFormatter(final Map parameters) {
		super(parameters);
	}

	/**
	 * {@inheritDoc}
	 */
	public String format(final LogRecord logRecord) {
		// One record becomes "[date] LEVEL - message - category - origin - throwable" plus
		// LINE_SEPARATOR; the date is Date.toString of the record's millis, in the JVM default
		// time zone.
		StringBuffer result = new StringBuffer("[");
        result.append(new Date(logRecord.getMillis()));
        result.append("] ");
        result.append(logRecord.getLevel().asString());
        result.append(" - ");
        // Parameters and attributes are substituted into the message before it is appended; the
        // raw message is not written.
        String msgSub = ParameterSubstitution.substitute(logRecord.getMessage(), logRecord.getParameters(), logRecord.getAttributes());
        result.append(msgSub);
        result.append(" - ");
        result.append(logRecord.getCategory());
        result.append(" - ");
        result.append(logRecord.getOrigin());
        result.append(" - ");
        final Throwable t = logRecord.getThrowable();
        if (t != null) {
        	// Only the throwable's toString is written, not its stack trace.
        	result.append(t);
        }
        else {
        	result.append(NO_THROWABLE);
        }
        // Every record ends with its own line separator.
        result.append(LINE_SEPARATOR);
        return result.toString();
	}

	/**
	* {@inheritDoc}
	*/
	public void updateParams(final Map params) {
		// implicitly ignore the parameters
	}
}

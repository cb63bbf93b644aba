package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.spi.exception.ParameterException;

import java.util.Map;

/**
 * <p>A Filter implementation decides at runtime whether or not a given LogRecord
 * is forwarded to the Formatter of the responsible Handler.</p>
 * <p>Implementations MUST be threadsave!</p>
 * @see AbstractFilter
 */
public interface Filter
{
	/** Forward the LogRecord to the formatter */
	public static final int LOG = 1;
	/** Do NOT forward the LogRecord to the formatter, but continue with the next filter */
	public static final int PASS = 2;
	/** Do NOT forward the LogRecord to the formatter. Do NOT continue with any other filter */
	public static final int DROP = 4;

	/**
	 * The method to be implemented by any filter.
	 * @param record must not be modified
	 * @return one of the constants
	 */
	public int filter(LogRecord record);

	/**
	 * Reload changed parameters.
	 * @param params the new Map with parameters, may be incomplete
	 * @throws ParameterException if the parameter Map has errors and the Filter did not accept the changes
	 */
	public void updateParams(Map params) throws ParameterException;
}

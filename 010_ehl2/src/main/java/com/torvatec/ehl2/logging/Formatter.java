package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.spi.exception.ParameterException;

import java.util.Map;

/**
 * <p>The Formatter's job is to convert a given LogRecord into a String.</p>
 * <p>Implementations must be threadsafe!</p>
 * @see AbstractFormatter
 * @see FullFormatter
 */
public interface Formatter
{

	/**
	 * Returns the formatted LogRecord as a String.
	 * @param logRecord the LogRecord to be formatted
	 * @return the formatted LogRecord
	 */
	public String format(LogRecord logRecord);
	
	/**
	 * Reload changed parameters. 
	 * @param params the new Map with parameters, may be incomplete
	 * @throws ParameterException if the parameter Map has errors and the Formatter did not accept the changes 
	 */
	public void updateParams(Map params) throws ParameterException;

}

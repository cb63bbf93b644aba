package com.torvatec.ehl2.logging;

/**
 * This interface MUST be implemented by all handler
 * implementations.
 * Typically, the implementing class offers methods for setting and getting the associated
 * Filters and Formatter
 */
public interface Handler
	extends HandlerBase
{

	/**
	 * String names for the two standard handler kinds.
	 */
	public static final String CONSOLE_HANDLER = "CONSOLE_HANDLER";
	public static final String FILE_HANDLER = "FILE_HANDLER";

	/** Used by InternalLogger to check if the LogRecord is to be dropped or logged. */
	public abstract boolean filter(LogRecord record);

}

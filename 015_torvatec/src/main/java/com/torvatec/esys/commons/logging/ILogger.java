package com.torvatec.esys.commons.logging;

/**
 * Logger for messages to the console of a batch run.
 */
public interface ILogger {

	/**
	 * @param toLogFile whether the message goes to the log file too
	 */
	void logConsole(String message, boolean toLogFile);
}

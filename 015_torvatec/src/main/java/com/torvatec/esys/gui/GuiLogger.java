package com.torvatec.esys.gui;

import com.torvatec.esys.commons.logging.ILogger;

import org.apache.log4j.Logger;

/**
 * Logger for logic run from the GUI: there is no console, so a message goes to the log file only
 * when asked for.
 */
public class GuiLogger implements ILogger {

	private final Logger logger;

	public GuiLogger(Logger logger) {
		this.logger = logger;
	}

	@Override
	public void logConsole(String message, boolean toLogFile) {
		if (toLogFile) {
			logger.info(message);
		}
	}
}

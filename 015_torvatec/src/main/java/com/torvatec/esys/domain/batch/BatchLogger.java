/*
 * Sends each console message to the log4j logger when asked, to an optional PrintWriter, to an
 * optional StringBuilder buffer and always to standard output.
 */
package com.torvatec.esys.domain.batch;

import com.torvatec.esys.commons.logging.ILogger;

import java.io.PrintWriter;

import org.apache.log4j.Logger;

public class BatchLogger implements ILogger, IConsoleLogger {

	private final Logger logger;
	private final PrintWriter out;
	private final StringBuilder console;
	
	/**
	 * Instantiates a new Batch Logger using 3 loggers
	 * (1) a Printwriter
	 * (2) a String Builder
	 * (3) a log4j Logger for file log
	 */
	public BatchLogger(PrintWriter out, StringBuilder console, Logger logger) {
		this.out = out;
		this.console = console;
		this.logger = logger;
	}
	
	@Override
	public void logConsole(String message, boolean toLogFile) {
		// The logger is not null-checked, so toLogFile may be true only when a logger was
		// supplied.
		if (toLogFile) {
			logger.info(message);
		}

		// A null writer or buffer just disables that output.
		if(out != null){
			out.println(message);
		}

		if (console != null) {
			console.append(message).append("\n");
		}

    System.out.println(message);
	}

	/**
	 * Returns the same buffer, holding every message, one per line.
	 */
	public StringBuilder getOutPrint() {
		return console;
	}

	public Logger getLogger() {
		return logger;
	}

}

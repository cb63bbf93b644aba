package com.torvatec.psdz.core.common.systemlogger;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;

import org.apache.log4j.Logger;

/**
 * Class which organizes the logging of system information, like CPU and Memory.
 */

public final class SystemInfoLogger {
	private static final Logger sLogger = LoggerFactory.create();
	/** The monitor logger which is configured within the log4j config file to output event messages. */
	private static final Logger sMonitorLogger = PSdZMonitorLogger.getLogger();

	private SystemInfoLogger() {
	}

	/**
	 * Checks and logs statistical system information (like: free memory, jvm memory, CPU, threadnumber).
	 */
	public static void log() {
		// Throwable is caught so monitoring never disturbs the caller. A failure is logged without
		// its cause.
		try {
			String message = SystemInfoMeasure.measure().toString();
			sMonitorLogger.info(message);
		} catch (Throwable t) {
			// never output this error to the usual tal log file
			sLogger.warn("could not log system information");
		}
	}

	/**
	 * starts the Cpu Logger.
	 */
	public static void startCPULogging() {
		// Starts are counted, so each call needs a matching stopCPULogging. Otherwise the timer
		// runs until its lifetime expires.
		CPULogger.startThread();
	}

	/**
	 * Stops the Cpu Logger.
	 */
	public static void stopCPULogging() {
		CPULogger.stopThread();
	}
}

package com.torvatec.psdz.common.base;

import org.apache.log4j.Logger;

/**
 * Logger which is created through its own logger factory.
 */
public class PSdZMonitorLogger extends Logger {

	/**
	 * Lets log4j build PSdZMonitorLogger instances instead of plain Loggers.
	 */
	private static class PSdZMonitorLoggerFactory implements org.apache.log4j.spi.LoggerFactory {
		@Override
		public Logger makeNewLoggerInstance(String name) {
			return new PSdZMonitorLogger(name);
		}
	}

	private static PSdZMonitorLoggerFactory sFactory = new PSdZMonitorLoggerFactory();

	/**
	 * Creates a new Logger
	 * 
	 * @return logger
	 */
	public static Logger getLogger() {
		/*
		 * NOTE IF YOU HAVE TO CHANGE SOMETHING IN THIS METHOD, ALWAYS DOUBLE CHECK THE INDEX DIRECT_CLLER_STACK_TRACE_INDEX REMAINS CORRECT!
		 */
		StackTraceElement directCaller = Thread.currentThread()
				.getStackTrace()[com.torvatec.psdz.common.base.LoggerFactory.DIRECT_CALLER_STACK_TRACE_INDEX];
		// log4j uses the factory only when no logger of that name exists yet, and the index only
		// holds while this method is called directly.
		return Logger.getLogger(directCaller.getClassName(), sFactory);
	}

	/**
	 * Creates a new logger.
	 * 
	 * @param name logger name
	 */
	protected PSdZMonitorLogger(String name) {
		super(name);
	}
}

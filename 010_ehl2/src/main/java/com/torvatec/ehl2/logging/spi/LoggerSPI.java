package com.torvatec.ehl2.logging.spi;

import com.torvatec.ehl2.logging.ConfigurableLogger;
import com.torvatec.ehl2.logging.Handler;
import com.torvatec.ehl2.logging.Level;
import com.torvatec.ehl2.logging.LogRecord;

/**
 * Logger service provider interface.
 * 
 */
public interface LoggerSPI extends ConfigurableLogger {
	
	/**
	 * Creates and returns a new <code>LogRecord</code> for the given message, level and throwable.
	 */
	public LogRecord createLogRecord(String msg, Level level, Throwable throwable);
	
	/**
	 * Logs the event in the appropriate way depending on this Logger's configuration.
	 */
	public void doLog(LogRecord lr);
	
	/**
	 * AbstractLogger leaves this abstract, so every concrete logger must supply handler
	 * registration itself.
	 */
	public void addHandler(Handler handler);
}

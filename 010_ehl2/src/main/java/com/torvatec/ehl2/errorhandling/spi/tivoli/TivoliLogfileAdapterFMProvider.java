package com.torvatec.ehl2.errorhandling.spi.tivoli;

import com.torvatec.ehl2.errorhandling.FMData;
import com.torvatec.ehl2.logging.Category;
import com.torvatec.ehl2.logging.Level;
import com.torvatec.ehl2.logging.LogManager;
import com.torvatec.ehl2.logging.Logger;

import java.util.Map;

/**
 * FMProvider implementation for Tivoli fault management products.
 * <p>
 * This solution uses the error log file adaption mechanism where a formatter converts complex info
 * objects into a tivoli log file
 * </p>
 * 
 */
public class TivoliLogfileAdapterFMProvider extends AbstractTivoliFMProvider {

	/** Logger for fault management. */
	private final Logger logFileLogger;

	/**
	 * Constructor for tivoli fault management provider.
	 * 
	 * @param providerConfiguration
	 *            necessary information for FMProvider.
	 */
	public TivoliLogfileAdapterFMProvider(Map providerConfiguration) {
		super(providerConfiguration);
		// Each provider instance gets its own logger, keyed by the instance.
		logFileLogger = LogManager.getInstance().getLogger(this);
	}

	/**
	 * Writes the error into a tivoli log file.
	 * 
	 * @param t
	 *            the error to handle.
	 * @param fmData
	 *            the data to handle the error with.
	 */
	public void handle(Throwable t, FMData fmData) {
		Category cat = Category.UNKNOWN;
		// Example: "java.io.IOException: disk full". t must not be null.
		String msg = t.getClass().getName() + ": " + t.getMessage();
		Level level = Level.ERROR;
		// Every fault is logged at ERROR with category UNKNOWN. fmData is the log parameter that
		// TivoliFilter and TivoliLogFileFormatter expect first.
		logFileLogger.log(msg, level, cat, t, fmData);
	}

}

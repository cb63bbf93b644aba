package com.torvatec.psdz.common.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends the log4j Logger with a the following log levels:
 * <ul>
 * <li>DEEP_TRACE: Very developer specific log messages.</li>
 * <li>TRACE: Developer specific log messages.</li>
 * <li>SEC_TIMING: TI timing.</li>
 * <li>KIS_TIMING: KIS timing.</li>
 * <li>DEBUG: Elaborated debug information.</li>
 * <li>UC_TIMING: Use case timing.</li>
 * <li>FINE: General ECU detailed information.</li>
 * <li>INFO: General ECU information.</li>
 * <li>WARN: Overall information regarding what happens in progress.</li>
 * </ul>
 */
@Deprecated
public class LogLevel {

	/**
	 * Level
	 */
	public static class Level extends org.apache.log4j.Level {

		/**
		 * log4j's Level is Serializable, so the id is fixed.
		 */
		private static final long serialVersionUID = 1381777009545029199L;

		/**
		 * Filled by the constructor and keyed by the numeric level, so a later Level with the same
		 * number replaces the earlier entry.
		 */
		private static Map<Integer, Level> sLevelMap = new HashMap<Integer, Level>();

		/**
		 * Creates a level.
		 * 
		 * @param pLevel level
		 * @param pLevelStr level str
		 * @param pSyslogEquivalant
		 */
		protected Level(int pLevel, String pLevelStr, int pSyslogEquivalant) {
			// A higher number is more severe, so FINE (15000) lies between DEBUG (10000) and INFO
			// (20000), and NONE at Integer.MAX_VALUE is above every level.
			super(pLevel, pLevelStr, pSyslogEquivalant);
			// Registration runs while each static constant is being created, before the map is
			// read anywhere.
			sLevelMap.put(pLevel, this);
		}
	}

	/**
	 * None level, which disables logging.
	 */
	public static final Level NONE = new Level(Integer.MAX_VALUE, "NONE", 0);

	/**
	 * WARN Level of log4j is equal to SERVERSTATUS.
	 */
	public static final Level WARN = new Level(30000, "WARN", 4);

	/**
	 * INFO Level of log4j is equal to IMPORTANTSTATUS.
	 */
	public static final Level INFO = new Level(20000, "INFO", 6);

	/**
	 * FINE Level of log4j is equal to IMPORTANTSTATUS.
	 */
	public static final Level FINE = new Level(15000, "FINE", 6);

	/**
	 * Usecase Timing Level
	 */
	public static final Level UC_TIMING = new Level(13333, "UC_TIMING", 6);

	/**
	 * DEBUG Level of log4j is equal to REQUESTS.
	 */
	public static final Level DEBUG = new Level(10000, "DEBUG", 7);

	/**
	 * Timing respecting KIS
	 */
	public static final Level KIS_TIMING = new Level(7500, "KIS_TIMING", 7);

	/**
	 * Timing respecting the TI
	 */
	public static final Level SEC_TIMING = new Level(7500, "SEC_TIMING", 7);

	/**
	 * Detailed trace information for the developer.
	 */
	public static final Level TRACE = new Level(6666, "TRACE", 8);

	/**
	 * DEEP TRACE Level
	 */
	public static final Level DEEP_TRACE = new Level(5000, "DEEP_TRACE", 8);

}

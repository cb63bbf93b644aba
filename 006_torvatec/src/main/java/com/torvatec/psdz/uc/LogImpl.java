/*
 * Maps the application's numeric log threshold and its session log ids onto log4j. The constructor
 * sets threshold 3 and loads log4j.properties from the context class loader into a Properties
 * object. It also caches the root logger's SESSION appender. setProperties replaces those
 * properties and reconfigures log4j at once. The session methods cast the SESSION appender to
 * OneFilePerSessionAppender and forward log ids and files to it. The console methods add or remove
 * a STDOUT appender on the root logger.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.impl.api.internal.LogInternal;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.util.OneFilePerSessionAppender;
import com.google.common.io.Closeables;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.PropertyConfigurator;

public class LogImpl implements LogInternal
{
	
	
	private static final String STDOUT_APPENDER = "STDOUT";
	private static final String SESSION_APPENDER = "SESSION";
	private static final String STDOUT_PATTERN_LAYOUT = "%-7d{yy-MM-dd HH:mm:ss,SSS} [%t] [%p] [%x] %c: %m%n";
	
	
	
	
	/**
	 * The index is the threshold that setThreshold accepts, so valid values run from 0 to 5; for
	 * example, 4 selects LogLevel.TRACE for com.torvatec.psdz.
	 */
	private static final Level[] LEVEL_MAPPER =
	{
			LogLevel.NONE, LogLevel.INFO, 
			LogLevel.FINE, LogLevel.DEBUG, 
			LogLevel.TRACE, LogLevel.DEEP_TRACE
	};
	
	
	
	/**
	 * Holds the contents of log4j.properties found on the class path, or the last object given to
	 * setProperties. It is empty when no resource was found or reading it failed.
	 */
	private Properties mLog4jProps = null;
	
	
	
	/**
	 * Always within 0..5, because setThreshold rejects every other value before it assigns.
	 */
	private int mThreshold;
	
	
	
	private Appender mSessionAppender = null;
	
	public LogImpl()
	{
		// The default threshold 3 maps com.torvatec.psdz to LogLevel.DEBUG and com.torvatec.kis to INFO.
		setThreshold(3);
		InputStream log4jProps = null;
		try {
			// getResourceAsStream returns null when the resource is absent. The check below then
			// leaves mLog4jProps as an empty Properties object instead of null.
			log4jProps = Thread.currentThread().getContextClassLoader().getResourceAsStream("log4j.properties");
			mLog4jProps = new Properties();
			if (log4jProps != null) {
				mLog4jProps.load(log4jProps);
			}
		} catch(IOException e) {
			// Log4j will be initialized some how. No further actions required.
		} finally {
			// Guava's closeQuietly accepts null, so the case of a missing resource needs no guard
			// here.
			Closeables.closeQuietly(log4jProps);
		}
		// This is cached and used only by setLogId(String), which looks it up again while it is
		// still null. It stays null if no SESSION
		// appender exists yet, while the other methods look the appender up again on each call.
		mSessionAppender = getSessionAppender();
	}
	
	public void setLogId(String pLogId)
	{
		if (mSessionAppender == null) {
			mSessionAppender = getSessionAppender();
		}
		((OneFilePerSessionAppender)mSessionAppender).setCurrentSessionLogId(pLogId);
	}
	
	
	/**
	 * Looks the SESSION appender up again instead of using mSessionAppender, and passes both the
	 * id and the file to setCurrentSessionFileAppender.
	 */
	public void setLogId(String pSessionLogId, File pLogFile)
	{
		Precondition.notNull(pLogFile, "SessionLogId");
		
		OneFilePerSessionAppender sessionAppender =
				(OneFilePerSessionAppender)getSessionAppender();
		
		sessionAppender.setCurrentSessionFileAppender(pSessionLogId, pLogFile);
	}
	
	
	
	
	
	// TODO: This should be in Registry or eliminate completely.
	private static Appender getSessionAppender()
	{
		Logger rootLogger = Logger.getRootLogger();
		
		return rootLogger.getAppender(SESSION_APPENDER);
	}

	public void setThreshold(final int pThreshold)
	{
		// The check runs before any state changes, so a rejected value such as 6 or -1 leaves
		// mThreshold and both logger levels untouched.
		if (pThreshold < 0 || pThreshold >= LEVEL_MAPPER.length) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.THRESHOLD__OUT_OF_RANGE, pThreshold);
		}
		
		mThreshold = pThreshold;
		Logger psdzLogRoot = Logger.getLogger("com.torvatec.psdz");
		psdzLogRoot.setLevel(LEVEL_MAPPER[mThreshold]);
		
		Logger kisLogRoot = Logger.getLogger("com.torvatec.kis");
		// com.torvatec.kis follows only coarsely: 0 turns it off, 5 gives DEBUG, and 1..4 all give
		// INFO.
		switch (mThreshold) {
			case 0: {
				kisLogRoot.setLevel(Level.OFF);
				break;
			}
			case 5: {
				kisLogRoot.setLevel(Level.DEBUG); 
				break;
			}
			default: {
				kisLogRoot.setLevel(Level.INFO);
				break;
			}
		}
	}
	
	public int getThreshold()
	{
		return mThreshold;
	}
	
	public void closeLog(String pLogId)
	{
		final OneFilePerSessionAppender sessionAppender =
				(OneFilePerSessionAppender)getSessionAppender();
		
		// Casting null succeeds in Java, so this check alone makes the call return quietly when no
		// SESSION appender is configured.
		if (sessionAppender != null)
		{
			sessionAppender.closeSessionLog(pLogId);
		}
	}
	
	
	
	
	
	public void deactivateConsoleLog()
	{
		Logger.getRootLogger().removeAppender(STDOUT_APPENDER);
	}
	
	
	public void activateConsoleLog()
	{
		final Logger rootLogger = Logger.getRootLogger();
		final Appender appender = rootLogger.getAppender(STDOUT_APPENDER);
		// The existence check stops repeated activation from attaching a second console appender,
		// which would print every message twice.
		if (appender == null) {
			final ConsoleAppender consoleAppender =
					new ConsoleAppender(new PatternLayout(STDOUT_PATTERN_LAYOUT), "System.out");
			consoleAppender.setName(STDOUT_APPENDER);
			rootLogger.addAppender(consoleAppender);
		}
	}
	
	public void setProperties(Properties pProperties)
	{
		mLog4jProps = pProperties;
		// The given object is stored by reference and applied to log4j at once; getProperties
		// later returns this same object.
		PropertyConfigurator.configure(mLog4jProps);
	}
	
	public Properties getProperties()
	{
		return mLog4jProps;
	}
	
	public String getCurrentLogId()
	{
		OneFilePerSessionAppender sessionAppender =
				(OneFilePerSessionAppender)getSessionAppender();
		
		if (sessionAppender != null)
		{
			return sessionAppender.getCurrentSessionLogId();
		}
		
		return null;
	}
	
	
	public String getCurrentLogIdOrDefault()
	{
		final String DEFAULT = "default";
		final Appender sessionAppender = getSessionAppender();
		// The instanceof test also covers a missing appender (null) and an appender of another
		// type. Both give "default" without calling getCurrentLogId.
		if (sessionAppender instanceof OneFilePerSessionAppender) {
			if (getCurrentLogId() != null) {
				return getCurrentLogId();
			} else {
				// TODO: Would be better to have the default in a constant.
				return DEFAULT;
			}
		}
		return DEFAULT;
	}
}

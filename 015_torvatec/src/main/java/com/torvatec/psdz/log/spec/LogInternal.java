package com.torvatec.psdz.log.spec;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.log.facade.LogImpl;

import java.io.File;
import java.util.Properties;

import javax.annotation.Nonnull;

/**
 * Registered as a singleton implemented by LogImpl, so all callers share one threshold and one
 * log4j configuration.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = LogImpl.class)
public interface LogInternal 
{
	/**
	 * Appends logging for the given sessionLogId.
	 * 
	 * @param pLogId the sessionLogId
	 */
	public abstract void setLogId(final @Nonnull String pLogId);

	/**
	 * Appends logging for the given sessionLogId into the given logFile.
	 * 
	 * @param pSessionLogId the sessionLogId
	 * @param pLogFile the logFile
	 */
	public abstract void setLogId(final @Nonnull String pSessionLogId,
			final @Nonnull File pLogFile);

	/**
	 * Sets the log threshold. 
	 * 
	 * @param pThreshold the threshold.
	 */
	public abstract void setThreshold(final int pThreshold);
	
	/**
	 * Closes session log.
	 * 
	 * @param pLogId the sessionLogId
	 */
	public abstract void closeLog(final @Nonnull String pLogId);
	
	/**
	 * Allows to set custom log properties. Only log4j framework is supported.
	 * 
	 * @param pProperties the log4j properties.
	 */
	public abstract void setProperties(final @Nonnull Properties pProperties);

	/**
	 * Returns the properties object held by the logger, after any call to setProperties.
	 */
	public abstract Properties getProperties();
	
	/**
	 * Returns the CurrentLogId or 'default' if none is available at the moment.
	 */
	public abstract String getCurrentLogIdOrDefault();

	public abstract String getCurrentLogId();

	public abstract int getThreshold();

	public abstract void activateConsoleLog();

	public abstract void deactivateConsoleLog();
}

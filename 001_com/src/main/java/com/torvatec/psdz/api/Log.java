package com.torvatec.psdz.api;

import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.Properties;

import javax.annotation.Nonnull;

/**
 * Logging is used to create detailed reports.
 * 
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.LogBF")
public interface Log extends Service {
    /**
     * Log-Threshold: No log messages are printed.
     */
    int THRESHOLD_NONE = 0;
    /**
     * Log-Threshold: Only important log messages are printed
     */
    int THRESHOLD_INFO = 1;
    /**
     * Log-Threshold: Log messages with details about the process are printed
     */
    int THRESHOLD_FINE = 2;
    /**
     * Log-Threshold: Log messages typically used for development debugging are printed
     */
    int THRESHOLD_DEBUG = 3;
    /**
     * Log-Threshold: Log messages serving as trace are printed.
     */
    int THRESHOLD_TRACE = 4;
    /**
     * Log-Threshold: All existing log messages are printed.
     */
    int THRESHOLD_DEEP_TRACE = 5;

    /**
     * Open a named log file at the calling application location.
     * 
     * @param logName the file name of the log file
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA})
    void setLogId(@Nonnull String logName);

    /**
     * Open a named log file at providing location.
     * 
     * @param logName the file name of the log file
     * @param logFile the location where to write the log file
     */
    @PsdzCaller(PsdzCallerConstants.ISTA)
    void setLogId(@Nonnull String logName, @Nonnull File logFile);

    /**
     * Set the level of log messages that should be written.
     * 
     * @param threshold between {@link #THRESHOLD_NONE} and {@link #THRESHOLD_DEEP_TRACE}
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    void setThreshold(int threshold);

    /**
     * @return the level of log messages
     */
    int getThreshold();

    /**
     * Closes the log file.
     * 
     * @param logId the id of the log to close
     */
    @PsdzCaller(PsdzCallerConstants.ISTA)
    void closeLog(@Nonnull String logId);

    /**
     * Activate the console log. Used for development and debugging.
     */
    void activateConsoleLog();

    /**
     * Deactivates the console log and reactivates the previous log.
     */
    void deactivateConsoleLog();

    /**
     * Configure logging of the PSdZ core
     * 
     * @param properties the configuration parameters
     */
    @PsdzCaller(PsdzCallerConstants.CASCADE)
    void setProperties(@Nonnull Properties properties);

    /**
     * Get the configuration of the core.
     * 
     * @return the configuration
     */
    Properties getProperties();

    /**
     * Return the ID of the current log file.
     * 
     * @return the id to the current log file
     */
    String getCurrentLogId();

    /**
     * Return the ID of the current log file or the default ID.
     * 
     * @return the id to the current log file or the default id
     */
    @PsdzCaller(PsdzCallerConstants.ISTA)
    String getCurrentLogIdOrDefault();
}

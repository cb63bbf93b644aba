package com.torvatec.esys.domain.batch;

import com.torvatec.esys.commons.logging.ILogger;

/**
 * Logger of the batch mode that prints progress messages to the console.
 */
public interface IConsoleLogger extends ILogger
{
    /**
     * Prints a message to the console only, not to the logfile.
     */
    default void log(String message)
    {
        logConsole(message, false);
    }
}

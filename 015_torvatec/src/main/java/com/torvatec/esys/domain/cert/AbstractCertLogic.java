package com.torvatec.esys.domain.cert;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.IProgress;

import org.apache.log4j.Logger;

/**
 * Base of the logics of the certificate management: status lines go to the progress monitor and
 * to the log.
 */
public abstract class AbstractCertLogic
{
    private final IProgress progressMonitor;

    private final Logger logger;

    protected AbstractCertLogic(IProgress monitor, Logger logger)
    {
        this.progressMonitor = monitor;
        this.logger = logger;
    }

    public IProgress getIProgress()
    {
        return progressMonitor;
    }

    public Logger getLogger()
    {
        return logger;
    }

    public void printStatus(String message)
    {
        progressMonitor.beginTask(message);
        logger.log(Log.DEBUG, message);
    }

    /**
     * Prints the message of the message id with its parameters.
     */
    public void printStatus(String msgId, Object[] params)
    {
        printStatus(Messages.getString(msgId, params, 3));
    }
}

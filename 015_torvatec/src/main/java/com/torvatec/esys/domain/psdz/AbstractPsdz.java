package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.ServiceLocator;

import org.apache.log4j.Priority;

/**
 * Shared base for the PSdZ wrappers. The static log doubles as the "already initialised" flag, so
 * PSdZ logging and coding properties are set up only on the first construction that finds it null.
 */
abstract class AbstractPsdz {

    /* Abstract class for all other calls to PSdZ, to manage init calls etc. */

    private static int currentLogLevel;
    private static Log log;

    static {
        /* Initialize static properties */
        log = null;
    }

    /**
     * Protected constructor, triggered from child classes
     *
     * @throws EsysException if the initialization fails
     */
    protected AbstractPsdz() throws EsysException {

        /* If the logging is not yet initialized, do that as first thing */
        if (log == null) {
            // Runs only while log is null. Once the Log service has been located, later
            // constructions of any subclass skip this.
            init();
        }

    }

    /**
     * Initializes the PSdZ logging and sets the coding properties.
     *
     * @throws EsysException if the coding properties could not be set
     */
    private final synchronized void init() throws EsysException {
        // log must be assigned before setLoglevel (which calls log.setThreshold) and before
        // setCodingProperties. That call reaches PsdzConfiguration.getInstance(), which constructs
        // another AbstractPsdz; with log already set, that construction does not re-enter init.
        log = ServiceLocator.locate(Log.class);
        setLoglevel();
        PsdzConfiguration.getInstance().setCodingProperties();
    }

    /**
     * Updates the loglevel - if altered by the program
     */
    protected static void updateLogLevel() {
        // A null application level leaves the PSdZ threshold as it is.
        final org.apache.log4j.Priority esysLogLevel = com.torvatec.esys.commons.logging.Log.getLogLevel();
        if (esysLogLevel != null) {
            /* Don't update if not necessary */
            if (currentLogLevel != esysLogLevel.toInt()) {
                setLoglevel();
            }
        }
    }

    /**
     * Maps the application level to a PSdZ threshold and caches the level's int so updateLogLevel
     * can skip unchanged levels. A null level gives threshold 1 but is cached as INFO, so a later
     * switch to INFO is seen as unchanged and threshold 1 stays.
     */
    private static void setLoglevel() {
        int i;
        /* Map the application log level to the PSdZ threshold */
        if (com.torvatec.esys.commons.logging.Log.getLogLevel() == null) {
            log.setThreshold(1);
            i = com.torvatec.esys.commons.logging.Log.INFO.toInt();
        }
        else {
            i = com.torvatec.esys.commons.logging.Log.getLogLevel().toInt();
            if (i == com.torvatec.esys.commons.logging.Log.DEBUG.toInt()) {
                log.setThreshold(3);
            }
            if (i == com.torvatec.esys.commons.logging.Log.DEEP_TRACE.toInt()) {
                log.setThreshold(5);
            }
            if (i == com.torvatec.esys.commons.logging.Log.TRACE.toInt()) {
                log.setThreshold(4);
            }
            if (i == com.torvatec.esys.commons.logging.Log.FINE.toInt()) {
                log.setThreshold(2);
            }
            if (i == com.torvatec.esys.commons.logging.Log.OFF.toInt()) {
                log.setThreshold(0);
            }
            // WARN, INFO and OFF all end at threshold 0. Any level not tested here keeps the
            // previous threshold but is still cached below.
            if ((i == com.torvatec.esys.commons.logging.Log.WARN.toInt()) || (i == com.torvatec.esys.commons.logging.Log.INFO.toInt())
                    || (i == com.torvatec.esys.commons.logging.Log.OFF.toInt()))
                log.setThreshold(0);
        }
        currentLogLevel = i;
    }
}

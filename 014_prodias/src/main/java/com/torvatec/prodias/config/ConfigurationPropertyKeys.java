/*
 * Holds the configuration property keys as string constants, plus the properties file name and one
 * default JVM option, in a class that cannot be instantiated.
 */
package com.torvatec.prodias.config;

public class ConfigurationPropertyKeys
{
    private ConfigurationPropertyKeys()
    {
        /* to prevent instantiation */
    }

    /**
     * Names the properties file itself rather than a key within it.
     */
    public static final String PRODIAS_PROPERTIES = "prodias.properties";

    public static final String DEVICE_DLL_NAME = "device.PARTJ_DLL";

    public static final String ADDITIONAL_TRANSMISSION_TIMEOUT = "timing.additionalTransmissionTimeout";

    public static final String USE_SEND_DELAY = "timing.useSendDelay";

    public static final String MAX_PDU_DEBUG_PRINT_SIZE = "pdu.maxPduDebugPrintSize";

    public static final String DRIVER_INITRESPONSE_TIMEOUT = "driver.initResponseTimeout";

    public static final String RECONNECT_WAIT_PERIOD = "driver.reconnectWaitPeriod";
    public static final String CLEANUP_WAITTIME = "driver.cleanUpWaitTime";
    public static final String MAX_RECONNECT_TIME = "driver.maxReconnectTime";
    public static final String TCP_NODELAY = "driver.noDelay";
    public static final String SEND_BUFFER_SIZE = "driver.sendBufferSize";
    public static final String RECV_BUFFER_SIZE = "driver.recvBufferSize";
    public static final String RETRY_COUNT = "driver.retryCount";
    public static final String DRIVER_PATH = "driver.Path";
    public static final String DRIVER_VM_OPTIONS = "driver.vmOptions";
    /**
     * Unlike the complete keys, this one and LOGGER_PREFIX end with a dot, so each forms the start
     * of a key rather than a whole one.
     */
    public static final String DRIVER_ADDITIONAL_ARGS = "driver.args.";
    public static final String LOGGER_PREFIX = "log4j.logger.";
    public static final String DRIVER_LOG_LEVEL = "driver.logLevel";
    public static final String DRIVER_LOG_FILE = "driver.logFile";
    public static final String DRIVER_MAX_LOG_FILE_SIZE = "driver.maxLogFileSize";
    public static final String DRIVER_MAX_BACKUP_LOG_FILES = "driver.maxBackupLogFiles";

    /**
     * This is an option value, not a key; the com.sun.management.jmxremote system property enables
     * the JVM's remote JMX agent.
     */
    public static final String DRIVER_VM_DEFAULT = "-Dcom.sun.management.jmxremote";

    public static final String PROJECTS_CACHE_SIZE = "project.cacheSize";

    public static final String IS_LOG_HSFZ_MESSAGES_IN_INFO_LEVEL_ENABLED = "log.hsfz.messages.in.info.level.enabled";

    /**
     * The only key here without a dotted group prefix.
     */
    public static final String ALIVE_CHECK_ENABLED = "aliveCheckEnabled";
}

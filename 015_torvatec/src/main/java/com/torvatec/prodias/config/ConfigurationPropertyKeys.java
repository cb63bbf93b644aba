package com.torvatec.prodias.config;

/**
 * This class represents the keys of properties used to customize prodias
 * according to your needs.
 */
public class ConfigurationPropertyKeys {

	/**
	 * The name of the properties file containing user settings.
	 */
	public static final String PRODIAS_PROPERTIES = "prodias.properties";

	/**
	 * See PARTJ DEVICE-LAYER dll.
	 */
	public static final String DEVICE_DLL_NAME = "device.PARTJ_DLL";

	/**
	 * The key for the additional timeout used during device transmission.
	 */
	public static final String ADDITIONAL_TRANSMISSION_TIMEOUT = "timing.additionalTransmissionTimeout";

	/**
	 * The key for an option to insert a delay during message send
	 * operations.
	 */
	public static final String USE_SEND_DELAY = "timing.useSendDelay";

	/**
	 * The key for the max PDU size which is printed to debug logs.
 	 */
	public static final String MAX_PDU_DEBUG_PRINT_SIZE = "pdu.maxPduDebugPrintSize";

	/**
	 * The key for the time to wait for an InitResponse message.
	 */
	public final static String DRIVER_INITRESPONSE_TIMEOUT = "driver.initResponseTimeout";

	/**
	 * The key for the reconnect wait period between disconnect and
	 * reconnect.
	 */
	public static final String RECONNECT_WAIT_PERIOD = "driver.reconnectWaitPeriod";

	/**
	 * The key for the cleanup wait time.
	 */
	public static final String CLEANUP_WAITTIME = "driver.cleanUpWaitTime";

	/**
	 * The key for the max reconnect time.
	 */
	public static final String MAX_RECONNECT_TIME = "driver.maxReconnectTime";

	/**
	 * The key for the TCP_NODELAY socket option.
	 */
	public final static String TCP_NODELAY = "driver.noDelay";

	/**
	 * The key for the send buffer size of a socket.
	 */
	public static final String SEND_BUFFER_SIZE = "driver.sendBufferSize";

	/**
	 * The key for the receive buffer size of a socket.
	 */
	public static final String RECV_BUFFER_SIZE = "driver.recvBufferSize";

	/**
	 * The key for the retry count.
	 */
	public static final String RETRY_COUNT = "driver.retryCount";

	/**
	 * Key to fetch the configured driver path.
	 */
	public static final String DRIVER_PATH = "driver.Path";

	/**
	 * Key to fetch additional driver vm options.
	 */
	public static final String DRIVER_VM_OPTIONS = "driver.vmOptions";

	/**
	 * Key to fetch additional driver arguments.
	 */
	public static final String DRIVER_ADDITIONAL_ARGS = "driver.args.";

	/**
	 * Log4j prefix for every logger.
	 */
	public static final String LOGGER_PREFIX = "log4j.logger.";

	/**
	 * Key to fetch the configured driver log level.
	 */
	public static final String DRIVER_LOG_LEVEL = "driver.logLevel";

	/**
	 * Key to fetch the configured driver log file.
	 */
	public static final String DRIVER_LOG_FILE = "driver.logFile";

	/**
	 * Key to fetch the configured driver max log file size
	 */
	public static final String DRIVER_MAX_LOG_FILE_SIZE = "driver.maxLogFileSize";

	/**
	 * Key to fetch the configured driver max backup file log count
	 */
	public static final String DRIVER_MAX_BACKUP_LOG_FILES = "driver.maxBackupLogFiles";

	/**
	 * Default VM options for driver.
	 */
	public static final String DRIVER_VM_DEFAULT = "-Dcom.sun.management.jmxremote";

	/**
	 * Defines caching size for projects.
	 */
	public static final String PROJECTS_CACHE_SIZE = "project.cacheSize";

	/**
	 * Determines if hsfz message logging is handled with logging level info.
	 */
	public static final String LOG_HSFZ_MESSAGES_IN_INFO_LEVEL = "log.hsfz.messages.in.info.level.enabled";

	/**
	 * Determines if doip message logging is handled with logging level info.
	 */
	public static final String LOG_DOIP_MESSAGES_IN_INFO_LEVEL = "log.doip.messages.in.info.level.enabled";

	/**
	 * Determines if the alive check is enabled.
	 */
	public static final String ALIVE_CHECK_ENABLED = "aliveCheckEnabled";

	/**
	 * Prevents instantiation.
	 */
	private ConfigurationPropertyKeys() {
		//
	}
}

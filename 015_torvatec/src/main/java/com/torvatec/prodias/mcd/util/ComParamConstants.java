package com.torvatec.prodias.mcd.util;

/**
 * Short names of communication parameters. They are matched as exact strings, so spelling and case
 * of each value must stay as is.
 */
public class ComParamConstants { // NOSONAR a lot of constants

	public static final String BAUDRATE = "Baudrate";
	public static final String TA_SHORTNAME = "DIAG_ADDRESS";
	public static final String SA_SHORTNAME = "DIAGADDR_TESTER";
	public static final String TCP_HOST_SHORTNAME = "TCPIP_Address";
	public static final String TCP_PORT_SHORTNAME = "TCPIP_Port";
	/**
	 * These ODX names differ from the two above only in case ("TCPIP_ADDRESS" versus
	 * "TCPIP_Address"). Keep both spellings, because exact matching treats them as different
	 * names.
	 */
	public static final String TCP_ODX_HOST_SHORTNAME = "TCPIP_ADDRESS";
	public static final String TCP_ODX_PORT_SHORTNAME = "TCPIP_PORT";
	public static final String TCP_ODX_CLOSE_SHORTNAME = "TCPIP_AUTOCLOSETIME";

	/**
	 * DoIP marker and its SSL flag share the "TCPIP_DOIP" prefix. A prefix test on the marker
	 * value also matches the SSL name.
	 */
	public static final String TCP_DOIP_MARKER = "TCPIP_DOIP";
	public static final String TCP_DOIP_USE_SSL = "TCPIP_DOIP_SSL";

	public static final String TXACK_MAX = "TXACK_MAX";
	public static final String P2_MAX = "P2max";
	public static final String P2_MAX_ISO = "P2maxISO";
	public static final String P2_MAX_EXTENSION = "P2_MAX_EXTENSION";
	public static final String P2_STAR = "P2Star";
	public static final String P2_STAR_ISO = "P2StarISO";
	public static final String P2_MAX_RX = "P2_MAX_RX";
	/** MAX_REPEAT_ON_TIMEOUTP2 - used in KWP low level protocol for NegativeResponse78 handling */
	public static final String P2_LOW_LEVEL_RETRY = "MAX_REPEAT_ON_TIMEOUTP2";

	/** Used in HSFZ for handling of NegativeResponse21 and ConditionsNotCorrect responses. */
	public static final String MAX_BUSY_REPEAT_REQUEST = "MAX_BUSY_REPEAT_REQUEST";

	/** Name of ComParam which defines the behavior of Tester Present. */
	public static final String TESTER_PRESENT_HANDLING = "TesterPresentHandling";

	/** UDS: TesterPresent interval */
	public static final String KWP_TIME_TESTER_PRESENT = "TimeTesterPresent";
	/**
	 * Unlike the KWP name above, the UDS tester-present interval has the short name "S3".
	 */
	public static final String UDS_TIME_TESTER_PRESENT = "S3";

	/**
	 * UDS: PDU used for TesterPresent.
	 *
	 * TesterPresent should be send as functional message in most cases.
	 */
	public static final String TESTER_PRESENT_MESSAGE = "TesterPresentMessage";
	/** True: Sending/Receiving KeepAlive (TesterPresent or EcuIdentJob) shall not impact Acknowledge handling */
	public static final String AWAIT_TP_ACK = "AWAIT_TP_ACK";

	/** Name of ComParam which links to a ProtocolParameterSet. */
	public static final String INTERFACE = "Interface";

	/** Used buffer sizes on physical level layer (bytes). */
	public static final String PHYSICAL_INTERFACE = "PhysicalInterface";

	/** Flash operations will be retried instead of receiving error code */
	public static final String OUT_OF_MEMORY_RETRY_ACTIVE = "OUT_OF_MEMORY_RETRY_ACTIVE";
	/** Milliseconds, will wait the amount of time before first retry */
	public static final String OUT_OF_MEMORY_INITAL_RETRY_WAIT_PERIOD = "OUT_OF_MEMORY_INITAL_RETRY_WAIT_PERIOD";
	/** count of retries */
	public static final String OUT_OF_MEMORY_MAX_RETRY_COUNT = "OUT_OF_MEMORY_MAX_RETRY_COUNT";

	/**
	 * Holds constants only and is never instantiated.
	 */
	private ComParamConstants() {
		// hide constructor
	}
}

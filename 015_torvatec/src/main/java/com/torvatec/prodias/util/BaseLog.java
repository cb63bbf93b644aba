package com.torvatec.prodias.util;

/**
 * Utilities for creating and formatting log messages.
 */
public final class BaseLog {

	/**
	 * Default setting for HSFZ messages logging.
	 *
	 * <p>
	 * If a try to change from default behavior failed
	 * BaseLog will be used on info logging level.
	 */
	public static final boolean DEFAULT_LOG_HSFZ_MESSAGES_IN_INFO_LEVEL = true;

	/**
	 * Default setting for DoIP messages logging.
	 *
	 * <p>
	 * If a try to change from default behavior failed BaseLog will be used on info logging level.
	 */
	public static final boolean DEFAULT_LOG_DOIP_MESSAGES_IN_INFO_LEVEL = true;

	/**
	 * Sum of bytes which shall be printed on info logging level.
	 */
	public static final int PDU_PRINT_SIZE_IN_LOG_LEVEL = 13;

	/**
	 * Amount of bytes of the PDU suffix which shall be printed on info logging level.
	 */
	public static final int PDU_PRINT_SIZE_IN_LOG_LEVEL_FOR_SUFFIX = 4;

	/**
	 * Put between the hex parts of a log line.
	 */
	public static final String SEPARATOR_EMPTY_SPACE = " ";

	/**
	 * Utility class
	 */
	private BaseLog() {
		super();
	}

	/**
	 * Builds a log message for outgoing raw data.
	 *
	 * <ul>
	 * <li>If the data length is 17 or less, the full data will be returned, in hex form</li>
	 * <li>When the length is greater than 17, it returns only the first 13 bytes, followed
	 * by the last 4 bytes data</li>
	 * </ul>
	 *
	 * @param pLinkRequestData
	 *            request data to be formatted
	 * @return properly formatted log message
	 */
	public static String buildOutgoingMessageLog(byte[] pLinkRequestData) {
		String dataToPrint;
		// 17 is the head size (13) plus the tail size (4). At or below it nothing is cut. At 20
		// bytes, bytes 0-12 and 16-19 are printed and 13-15 are dropped. A null array throws here.
		if (pLinkRequestData.length <= 17) {
			dataToPrint = Hex.getHexFormattedString(pLinkRequestData);
		} else {
			dataToPrint = Hex.getHexFormattedString(pLinkRequestData, PDU_PRINT_SIZE_IN_LOG_LEVEL) + SEPARATOR_EMPTY_SPACE
					+ Hex.getHexFormattedString(Hex.getLast4EntriesFromData(pLinkRequestData));
		}
		return dataToPrint;
	}

	/**
	 * Builds a log message for incoming response data.
	 *
	 * <ul>
	 * <li>If header and data together are 17 bytes or less, both are returned in full, in hex form</li>
	 * <li>Otherwise the whole header is returned, followed by as many leading data bytes as needed to reach 13 bytes,
	 * followed by the last 4 bytes of the data portion</li>
	 * </ul>
	 *
	 * @param pDataHeader
	 *            the header data
	 * @param pDataPortion
	 *            the data portion
	 * @return the properly formatted log message
	 */
	public static String buildIncomingMessageLog(byte[] pDataHeader, byte[] pDataPortion) {
		String dataToPrint;
		// The header counts toward the 13-byte head. With a 5-byte header and 20 data bytes, the
		// line shows the header, the first 8 data bytes and the last 4 data bytes.
		if (pDataHeader.length + pDataPortion.length <= PDU_PRINT_SIZE_IN_LOG_LEVEL + PDU_PRINT_SIZE_IN_LOG_LEVEL_FOR_SUFFIX) {
			dataToPrint = Hex.getHexFormattedString(pDataHeader) + SEPARATOR_EMPTY_SPACE
					+ Hex.getHexFormattedString(pDataPortion);
		} else {
			dataToPrint = Hex.getHexFormattedString(pDataHeader) + SEPARATOR_EMPTY_SPACE
					+ Hex.getHexFormattedString(pDataPortion, PDU_PRINT_SIZE_IN_LOG_LEVEL - pDataHeader.length)
					+ SEPARATOR_EMPTY_SPACE
					+ Hex.getHexFormattedString(Hex.getLast4EntriesFromData(pDataPortion));
		}
		return dataToPrint;
	}
}

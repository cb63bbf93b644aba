package com.torvatec.prodias.io;

import com.torvatec.prodias.util.ArrayUtils;
import com.torvatec.prodias.util.ByteUtil;
import com.torvatec.prodias.util.DoipFrame;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;

/**
 * DoIP utility method collection.
 * 
 */
public final class DoipHelper {

	/** Logger. */
	private static final Log sLog = LoggerFactory.create();

	/** Hidden utility constructor. */
	private DoipHelper() {
	}

	/**
	 * Addresses whose high byte must be extended to 0x0E.
	 */
	private static final byte[] MAGIC_ADDRESS_TO_EXTEND = new byte[] { (byte) 0xf0, (byte) 0xf1, (byte) 0xf2,
			(byte) 0xf3, (byte) 0xf4, (byte) 0xf5 };

	/**
	 * Transforms the specified communication unit into a DoIP Link DiagRequest
	 *
	 *
	 * @param pCommunicationUnit the communication unit to transform
	 * @return the corresponding byte array containing the DoIP Link Request Frame
	 */
	public static byte[] createDoipLinkRequestData(final CommunicationUnit pCommunicationUnit) {
		// An 8-byte header plus a 2-byte source and 2-byte target address precede the request
		// bytes. The payload length excludes the header: 3 request bytes give a 15-byte array and
		// a payload length of 7.
		final byte[] requestData = pCommunicationUnit.getRequestData();
		final byte[] linkRequestData = new byte[12 + requestData.length];

		// Payload type 0x8001, diagnostic message.
		final int payloadType = DoipFrame.DIAG_MESSAGE;
		final int payloadLength = linkRequestData.length - DoipFrame.DOIP_HEADER_SIZE;

		// -4 is 0xFC, the bitwise inverse of version 3. Both header bytes must agree.
		linkRequestData[0] = DoipFrame.DOIP_VERSION;        // Protocol Version
		linkRequestData[1] = DoipFrame.DOIP_INVERSE_VERSION;    // Inverse Protocol Version
		linkRequestData[2] = ByteUtil.extractByte(1, payloadType);
		linkRequestData[3] = ByteUtil.extractByte(0, payloadType);
		linkRequestData[4] = ByteUtil.extractByte(3, payloadLength);
		linkRequestData[5] = ByteUtil.extractByte(2, payloadLength);
		linkRequestData[6] = ByteUtil.extractByte(1, payloadLength);
		linkRequestData[7] = ByteUtil.extractByte(0, payloadLength);

		linkRequestData[8] = getCommunicationAddressMSB(pCommunicationUnit.getSA());
		linkRequestData[9] = getCommunicationAddressLSB(pCommunicationUnit.getSA());
		linkRequestData[10] = getCommunicationAddressMSB(pCommunicationUnit.getTA());
		linkRequestData[11] = getCommunicationAddressLSB(pCommunicationUnit.getTA());

		System.arraycopy(requestData, 0, linkRequestData, 12, requestData.length);
		return linkRequestData;
	}

	/**
	 * @param pTesterAddress the example tester address (e.g. used in request). Must be not null.
	 * @return a byte array corresponding to the default TESTER present data
	 */
	public static byte[] createKeepAliveCheckResponseLinkData(final CommunicationAddress pTesterAddress) {
		// Alive check response, payload type 8, whose 2-byte payload is the tester address. The
		// length fits in byte 7, so bytes 4 to 6 stay zero.
		final byte[] linkRequestData = new byte[10];
		linkRequestData[0] = DoipFrame.DOIP_VERSION;        // Protocol Version
		linkRequestData[1] = DoipFrame.DOIP_INVERSE_VERSION;    // Inverse Protocol Version
		linkRequestData[2] = ByteUtil.extractByte(1, DoipFrame.ALIVE_RESPONSE);
		linkRequestData[3] = ByteUtil.extractByte(0, DoipFrame.ALIVE_RESPONSE);
		linkRequestData[4] = 0;
		linkRequestData[5] = 0;
		linkRequestData[6] = 0;
		linkRequestData[7] = (byte) (linkRequestData.length - DoipFrame.DOIP_HEADER_SIZE);
		linkRequestData[8] = getCommunicationAddressMSB(pTesterAddress);
		linkRequestData[9] = getCommunicationAddressLSB(pTesterAddress);

		return linkRequestData;
	}

	/**
	 * @param pTesterAddress the example tester address (e.g. used in request). Must be not null.
	 * @return a byte array corresponding to the default Routing Activation Request Data
	 */
	public static byte[] createRoutingActivationRequestLinkData(final CommunicationAddress pTesterAddress) {
		// Routing activation request, payload type 5. Only the tester address and activation type
		// 0 at byte 10 are written. Bytes 11 to 18 keep their zero initial value.
		final byte[] linkRequestData = new byte[19];        // 8 byte header, 11 byte payload
		linkRequestData[0] = DoipFrame.DOIP_VERSION;        // Protocol Version
		linkRequestData[1] = DoipFrame.DOIP_INVERSE_VERSION;    // Inverse Protocol Version
		linkRequestData[2] = ByteUtil.extractByte(1, DoipFrame.ROUTING_REQUEST);
		linkRequestData[3] = ByteUtil.extractByte(0, DoipFrame.ROUTING_REQUEST);
		linkRequestData[4] = 0;
		linkRequestData[5] = 0;
		linkRequestData[6] = 0;
		linkRequestData[7] = (byte)(linkRequestData.length - DoipFrame.DOIP_HEADER_SIZE);
		linkRequestData[8] = getCommunicationAddressMSB(pTesterAddress);
		linkRequestData[9] = getCommunicationAddressLSB(pTesterAddress);
		linkRequestData[10] = 0;

		return linkRequestData;
	}

	/**
	 * DoIP allows two byte addressing. Return the MSB.
	 *
	 * @param pCommunicationAddress the source or target address
	 * @return the MSB of the doip address
	 */
	private static byte getCommunicationAddressMSB(final CommunicationAddress pCommunicationAddress) {
		// Only one-byte addresses are modelled. Addresses listed in MAGIC_ADDRESS_TO_EXTEND get
		// high byte 0x0E and all others 0x00. For example, 0xF4 becomes 0x0E 0xF4 and 0x12 becomes
		// 0x00 0x12.
		final boolean extendHighByte = ArrayUtils.contains(MAGIC_ADDRESS_TO_EXTEND, pCommunicationAddress.getAddressAsByte());
		return extendHighByte ? (byte) 0x0e : 0x00;
	}

	/**
	 * DoIP allows two byte addressing. Return the LSB.
	 *
	 * @param pCommunicationAddress the source or target address
	 * @return the LSB of the doip address
	 */
	private static byte getCommunicationAddressLSB(final CommunicationAddress pCommunicationAddress) {
		return pCommunicationAddress.getAddressAsByte();
	}

	/**
	 * convenience method to read payload size from doip header data
	 *
	 * @param pHeader the binary header data (must not be null)
	 * @return the payload size of this doip header data
	 */

	public static long getPayloadSize(final byte[] pHeader) {
		// Bytes 4 to 7, most significant first. setPayloadSize writes the same layout.
		return ByteUtil.getLong(pHeader[4], pHeader[5], pHeader[6], pHeader[7]);
	}

	/**
	 * Sets the payload size of the specified header.
	 *
	 * @param pHeader   the raw header to manipulate
	 * @param pLength 	the length to set
	 */
	public static void setPayloadSize(final byte[] pHeader, final int pLength) {
		pHeader[4] = ByteUtil.extractByte(3, pLength);
		pHeader[5] = ByteUtil.extractByte(2, pLength);
		pHeader[6] = ByteUtil.extractByte(1, pLength);
		pHeader[7] = ByteUtil.extractByte(0, pLength);
	}

	/**
	 * Convenience method to get the payload type
	 *
	 * @param pHeader the binary data (must not be null)
	 * @return the payload type
	 */
	public static int getPayloadType(final byte[] pHeader) {
		return ByteUtil.getInt(pHeader[2], pHeader[3]);
	}

	/**
	 * reads the 8 bytes of a DoIP header.
	 *
	 * @param pInputStream the stream which should deliver the header data
	 * @return the header data bytes
	 * @throws java.io.IOException thrown if we could not read a complete doip header
	 */
	public static byte[] readHeader(final InputStream pInputStream) throws IOException {
		final byte[] header = new byte[DoipFrame.DOIP_HEADER_SIZE];
		int got = readCompleteBuffer(pInputStream, header);
		if (got != header.length) {
			final String error = "wanted 8 header bytes, but got " + got + ".";
			sLog.warn(error);
			throw new IOException("incomplete header read");
		}
		return header;
	}

	/**
	 * reads the payload data for the specified header and returns it
	 *
	 * @param pInputStream the stream which should deliver the payload data
	 * @param pHeader the corresponding header
	 * @return the payload bytes
	 * @throws java.io.IOException thrown if we could not read all payload bytes
	 */
	public static byte[] readPayload(final InputStream pInputStream, final byte[] pHeader) throws IOException {
		final long payloadSize = getPayloadSize(pHeader);
		// The bound is checked before allocating, so a corrupt length cannot cause a huge
		// allocation and the cast to int below cannot overflow.
		if ((payloadSize < 0) || (payloadSize > DoipFrame.MAX_DATA_SIZE)) {
			/*
			 * Reject negative or implausibly large payload sizes.
			 */
			String message = "got suspiciously large data frame with size " + payloadSize + ", raw header=" + Hex.getHexFormattedString(pHeader);
			sLog.warn(message);
			throw new IOException(message);
		}
		// A zero-size payload yields an empty array without reading the stream.
		final byte[] payload = new byte[(int) payloadSize];
		final int got = readCompleteBuffer(pInputStream, payload);
		if (got != payloadSize) {
			final String error = "wanted " + payloadSize + " data bytes, but got " + got + ".";
			sLog.warn(error);
			throw new IOException("incomplete data read");
		}
		return payload;
	}

	/**
	 * reads a DoIP frame from the specified stream
	 *
	 * @param pInputStream the stream to read from
	 * @return a fully populated {@link DoipFrame}
	 * @throws java.io.IOException thrown if we could not read a complete doip message
	 */
	public static DoipFrame readFrame(final InputStream pInputStream) throws IOException {
		// The header must be read first because it carries the payload length.
		final byte[] header = readHeader(pInputStream);
		final byte[] payload = readPayload(pInputStream, header);
		return new DoipFrame(header, payload);
	}

	/**
	 * helper method for reading a complete buffer using {@link InputStream#read(byte[], int, int)}.
	 *
	 * @param pInputStream the stream to read from
	 * @param pBuffer the buffer to fill with data
	 * @return the number of bytes read (may be less than buffer size if the stream ended early)
	 * @throws EOFException a subclass of {@link IOException} which is thrown if a stream's end was reached
	 * @throws java.io.IOException the low level i/o error if the stream read() method signaled failure.
	 */
	public static int readCompleteBuffer(final InputStream pInputStream, final byte[] pBuffer) throws IOException {
		// Loops because a single read may return fewer bytes than asked for. It stops when the
		// buffer is full or the stream ends.
		int back = 0, size = pBuffer.length;
		int got = 0;
		while (size > 0 && (got = pInputStream.read(pBuffer, back, size)) > -1) {
			back += got;
			size -= got;
		}
		// EOFException is thrown only when the stream ended before a single byte arrived. A stream
		// ending midway returns the short count, which callers compare against the wanted size. An
		// empty buffer returns 0 without reading.
		if (back == 0 && got < 0) {
			throw new EOFException("no data left");
		}
		return back;
	}
}

package com.torvatec.psdz.programmer.services.legacy;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDParameter;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.jobs.api.VendorCode;

import org.apache.log4j.Logger;

/**
 * ServiceLogger is a helper class with static methods to support generic
 * logging of MCD primitives.
 */
public class ServiceLogger {
	// maximum length of a bytefield request or response parameter that is to
	// be logged
	private static final int MAX_NO_BYTES_PER_LINE = 200;

	/**
	 * May be null; logService and logServiceStart then return without logging.
	 */
	private final Logger mLog;

	public ServiceLogger(final Logger pLog) {
		this.mLog = pLog;
	}

	/**
	 * Helper method to construct an appropriate error message out of a MCDError
	 * object.
	 * 
	 * @param pMCDError
	 *            the MCDError object from which to extract a message
	 * @return the generated message
	 */
	protected static String buildErrorMessage(final MCDError pMCDError) {

		String interfaceErrorCodeStr = extractInterfaceErrorCodeFromVendorCode(pMCDError.getVendorCode(),
				pMCDError.getVendorCodeDescription());

		// The hex digits come back without a prefix, so "0x" is added here.
		interfaceErrorCodeStr = (interfaceErrorCodeStr != null) ? ", Interface Error Code: 0x" + interfaceErrorCodeStr
				: "";

		final String errorMsg = "MCDError Severity: " + pMCDError.getSeverity() + ", Error Code: "
				+ pMCDError.getCode() + ", Description: " + pMCDError.getCodeDescription() + ", Vendor Code: "
				+ pMCDError.getVendorCode() + ", Vendor Description: " + pMCDError.getVendorCodeDescription()
				+ interfaceErrorCodeStr;

		return errorMsg;
	}

	/**
	 * Helper method to construct a string that represents an interface error
	 * code out of a MCDError object.
	 * 
	 * @param pVendorCode
	 *            the vendor code from which to extract a interface error code
	 * @param pVendorCodeDescription
	 *            the vendorCodeDescription from which to extract a interface
	 *            error code
	 * @return the generated string, null if vendor code is not interface error
	 */
	protected static String extractInterfaceErrorCodeFromVendorCode(final int pVendorCode,
			final String pVendorCodeDescription) {
		String interfaceErrorCodeStr = null;
		// Only the INTERFACE_ERROR vendor code with a description yields a code; anything else
		// returns null, and buildErrorMessage then leaves out the interface part.
		if ((pVendorCode == VendorCode.INTERFACE_ERROR.getId()) && (pVendorCodeDescription != null)) {
			int interfaceErrorCode = 0;
			// The code is the text after the last space, parsed as decimal and returned as hex.
			// For example, a description ending in " 258" gives "102". With no space or a
			// non-numeric tail, the default 0 gives "0".
			final int lastSpaceIndex = pVendorCodeDescription.lastIndexOf(' ');
			if (lastSpaceIndex >= 0) {
				final String interfaceErrorCodeSubString = pVendorCodeDescription.substring(lastSpaceIndex + 1);
				if (interfaceErrorCodeSubString != null) {
					try {
						interfaceErrorCode = Integer.parseInt(interfaceErrorCodeSubString);
					} catch (final NumberFormatException nfExc) {
						// pVendorCodeDescription does not contain error code --> use default error code
					}
				}
			}
			interfaceErrorCodeStr = Integer.toHexString(interfaceErrorCode);
		}

		return interfaceErrorCodeStr;

	}

	/**
	 * Helper method to log a request or result parameter.
	 * 
	 * @param pReqParam
	 *            the request parameter to log
	 * @param pRespParam
	 *            the response parameter to log
	 * @param pLogBuffer
	 *            a log buffer where to write the request parameter to
	 * @throws MCDException
	 */
	private static void logParameter(final MCDRequestParameter pReqParam, final MCDResponseParameter pRespParam,
			final StringBuilder pLogBuffer) throws MCDException {
		// either pReqParam or pRespParam must be null!
		MCDParameter param = null;
		// Exactly one of the two parameters must be non-null. Otherwise param stays null and the
		// value access below fails.
		if (pReqParam != null && pRespParam == null) {
			param = pReqParam;
		}
		if (pReqParam == null && pRespParam != null) {
			param = pRespParam;
		}

		// Data type 3 is read as a bytefield and 11 as a uint32. Every other type is logged
		// through getValueAsString.
		if (param.getValue().getDataType() == 3) {
			final byte[] data = param.getValue().getBytefield();

			final int length = data.length;

			// The prefix always shows the full length, even when the dump is cut. For example, 300
			// bytes log as "(300) ", then 200 bytes, then "...".
			pLogBuffer.append('(').append(length).append(") ");
			// write out as hex string
			if (length > 0) {
				for (int j = 0; j < length && j < MAX_NO_BYTES_PER_LINE; j++) {
					// Pads 0x00..0x0F to two digits. Negative bytes are masked to 0x80..0xFF, so
					// they already have two. For example, 0x05 gives "05 " and -1 gives "ff ".
					if (0x00 <= data[j] && data[j] <= 0x0F) {
						pLogBuffer.append('0');
					}
					pLogBuffer.append(Integer.toHexString(data[j] & 0xFF)).append(' ');
				}
				if (length > MAX_NO_BYTES_PER_LINE) {
					pLogBuffer.append("...");
				}
			} else {
				pLogBuffer.append("empty bytefield");
			}
			pLogBuffer.append('\n');
		} else if (param.getValue().getDataType() == 11) {
			final long uInt32 = param.getValue().getUint32();
			pLogBuffer.append("0x");
			// Values 0..15 get a leading zero. For example, 10 logs as "0x0a".
			if (0x00 <= uInt32 && uInt32 <= 0x0F) {
				pLogBuffer.append('0');
			}
			if (param.getValue().getUint32() < 0) {
				pLogBuffer.append(Long.toHexString(uInt32 & 0xFF)).append('\n');
			} else {
				pLogBuffer.append(Long.toHexString(uInt32)).append('\n');
			}
		} else {
			pLogBuffer.append(param.getValue().getValueAsString()).append('\n');
		}
	}

	/**
	 * Helper method to log the request parameters of the MCD service.
	 * 
	 * @param pService
	 *            the MCD service execute
	 * @param pLogBuffer
	 *            a log buffer where to write the results to
	 * @throws MCDException
	 */
	private static void logRequestParameters(final MCDDiagComPrimitive pService, final StringBuilder pLogBuffer)
			throws MCDException {

		final MCDRequest request = pService.getRequest();

		// ***** Write Request parameters
		final MCDRequestParameters reqParams = request.getRequestParameters();
		final long reqParamsCount = reqParams.getCount();
		pLogBuffer.append("\nRequest Parameter count: ").append(reqParamsCount).append('\n');
		if (reqParamsCount > 0) {
			final long count = reqParams.getCount();
			for (long i = 0; i < count; i++) {
				final MCDRequestParameter param = reqParams.getItemByIndex(i);
				pLogBuffer.append(" - ").append(param.getShortName()).append(": ");
				ServiceLogger.logParameter(param, null, pLogBuffer);
			}
		}

		// ***** write request PDU
		pLogBuffer.append("Request PDU: ");
		// A failure to read the PDU is logged as "(empty)" instead of aborting the whole log
		// entry.
		try {
			final MCDValue value_pdu = request.getPDU();
			final byte[] bytePDU = value_pdu.getBytefield();
			final int length = bytePDU.length;
			pLogBuffer.append('(').append(length).append(") ");
			for (int j = 0; j < length && j < MAX_NO_BYTES_PER_LINE; j++) {
				if (0x00 <= bytePDU[j] && bytePDU[j] <= 0x0F) {
					pLogBuffer.append('0');
				}

				pLogBuffer.append(Integer.toHexString(bytePDU[j] & 0xFF)).append(' ');
			}
			if (length > MAX_NO_BYTES_PER_LINE) {
				pLogBuffer.append("...");
			}
		} catch (final MCDException e) {
			pLogBuffer.append("(empty)");
		}
	}

	/**
	 * Helper method to log a response of a MCD service.
	 * 
	 * @param pResponse
	 *            the response to log
	 * @param pLogBuffer
	 *            a log buffer where to write the results to
	 * @param pOffset
	 *            an offset used to intend the result
	 * @throws MCDException
	 */
	private static void logResponse(final MCDResponse pResponse, final StringBuilder pLogBuffer,
			final StringBuilder pOffset) throws MCDException {

		if (pResponse.hasError()) {
			// check if response has error
			pLogBuffer.append("\nResponse error: ").append(ServiceLogger.buildErrorMessage(pResponse.getError()))
					.append('\n');
		}

		// **** Response parameter

		final MCDResponseParameters responseParameters = pResponse.getResponseParameters();
		logResponseParameters(responseParameters, pLogBuffer, pOffset);

		// *** Response MESSAGE
		pLogBuffer.append("Response PDU: ");
		// A failure to read the response message is logged as "(empty)", so the parameters already
		// written are kept.
		try {
			final MCDValue value_pdu = pResponse.getResponseMessage();
			final byte[] bytePDU = value_pdu.getBytefield();
			final int length = bytePDU.length;
			pLogBuffer.append('(').append(length).append(") ");
			for (int j = 0; j < length && j < MAX_NO_BYTES_PER_LINE; j++) {
				if (0x00 <= bytePDU[j] && bytePDU[j] <= 0x0F) {
					pLogBuffer.append('0');
				}
				pLogBuffer.append(Integer.toHexString(bytePDU[j] & 0xFF)).append(' ');
			}
			if (length > MAX_NO_BYTES_PER_LINE) {
				pLogBuffer.append("...");
			}
		} catch (final MCDException e) {
			pLogBuffer.append("(empty)");
		}
	}

	/**
	 * Helper method to log a response parameter of a MCD service. Recursively
	 * logs child response parameters.
	 * 
	 * @param pResponseParameters
	 *            the top level response parameters to log
	 * @param pLogBuffer
	 *            a log buffer where to write the results to
	 * @param pOffset
	 *            an offset used to intend the result
	 * @throws MCDException
	 */
	private static void logResponseParameters(final MCDResponseParameters pResponseParameters,
			final StringBuilder pLogBuffer, final StringBuilder pOffset) throws MCDException {
		pLogBuffer.append(pOffset).append("Response Parameter count: ")
				.append(Integer.toString((int) pResponseParameters.getCount())).append('\n');

		// Child parameters are written right after their parent, indented one level deeper.
		for (int j = 0; j < pResponseParameters.getCount(); j++) {
			final MCDResponseParameter param = pResponseParameters.getItemByIndex(j);
			pLogBuffer.append(pOffset).append(" - ").append(param.getShortName()).append(": ");

			ServiceLogger.logParameter(null, param, pLogBuffer);

			// *** Child response parameter
			final MCDResponseParameters parameters = param.getParameters();
			if (parameters.getCount() > 0) {
				// pOffset is shared across the recursion. It grows by three spaces per nesting
				// level and must be restored before the next sibling. Because it holds only
				// spaces, deleting the first three is the same as deleting the last three.
				pOffset.append("   ");
				logResponseParameters(parameters, pLogBuffer, pOffset);
				pOffset.delete(0, 3);
			}
		}
	}

	/**
	 * Helper method to log a result of an MCD service.
	 * 
	 * @param pResult
	 *            the result to print
	 * @param pLogBuffer
	 *            a log buffer where to write the results to
	 * @throws MCDException
	 */
	private static void logResult(final MCDResult pResult, final StringBuilder pLogBuffer) throws MCDException {

		// A missing result is noted in the log instead of failing the dump.
		if (pResult == null) {
			pLogBuffer.append("\nresult is null!\n");
			return;
		}

		if (pResult.hasError()) {
			// check if result has error
			pLogBuffer.append("\nResult error: ").append(ServiceLogger.buildErrorMessage(pResult.getError()))
					.append('\n');
		}

		// *** Get MCDResponses to log
		final MCDResponses responses = pResult.getResponses();
		final int end = (int) responses.getCount();
		pLogBuffer.append("\nResponse count: ").append(Integer.toString(end)).append('\n');
		// Indentation starts at zero for each result.
		final StringBuilder offset = new StringBuilder("");
		// *** Get each MCD response
		for (int i = 0; i < end; i++) {
			pLogBuffer.append("Response " + i + ":\n");
			logResponse(responses.getItemByIndex(i), pLogBuffer, offset);
			pLogBuffer.append('\n');
		}

	}

	/**
	 * Helper method to log the status of a result of an MCD service.
	 * 
	 * @param pResult
	 *            the result from which to print the status
	 * @param pLogBuffer
	 *            a log buffer where to write the results to
	 * @throws MCDException
	 */
	private static void logResultStatus(final MCDResult pResult, final StringBuilder pLogBuffer) throws MCDException {

		if (pResult == null) {
			pLogBuffer.append("\nresult is null!\n");
			return;
		}

		if (pResult.hasError()) {
			// check if result has error
			pLogBuffer.append("\nResult error: ").append(ServiceLogger.buildErrorMessage(pResult.getError()))
					.append('\n');
		}

		// *** Get MCDResponses to log
		final MCDResponses responses = pResult.getResponses();
		final int end = (int) responses.getCount();
		pLogBuffer.append("\nResponse count: ").append(Integer.toString(end)).append('\n');
		final StringBuilder offset = new StringBuilder("");
		// *** Get each MCD response
		int posResponses = 0;
		int negResponses = 0;
		for (int i = 0; i < end; i++) {
			// Only responses in state 26626 are dumped and counted as negative. All other
			// responses are only counted as positive.
			if (responses.getItemByIndex(i).getState() == 26626) {
				pLogBuffer.append("Negative Response " + i + ":\n");
				logResponse(responses.getItemByIndex(i), pLogBuffer, offset);
				pLogBuffer.append('\n');
				negResponses++;
			} else {
				posResponses++;
			}
		}
		pLogBuffer.append('(').append(posResponses).append(" positive, ");
		pLogBuffer.append(negResponses).append(" negative)");

	}

	/**
	 * Log an MCDDiagComPrimitive.
	 * 
	 * @param pResult
	 *            the service result
	 * @param pService
	 *            the MCD service to log
	 */
	public void logService(final MCDResult pResult, final MCDDiagComPrimitive pService) {
		// Skips all work when there is no logger or TRACE is off. This avoids walking the MCD
		// objects for nothing.
		if (mLog == null) {
			return;
		}

		if (!mLog.isTraceEnabled()) {
			// no message logging at all if logging level is lower than TRACE
			return;
		}

		try {
			final StringBuilder logBuffer = new StringBuilder();

			// Assumes the service's parent is an MCDLogicalLink. A ClassCastException is not
			// caught by the MCDException handler below.
			final MCDLogicalLink logicalLink = (MCDLogicalLink) pService.getParent();
			final String linkName = logicalLink.getDbObject().getShortName();

			final MCDDbDiagComPrimitive dbService = pService.getDbObject();

			// (***) log operation name
			logBuffer.append("MCD service ").append(dbService.getShortName()).append(" finished\n");

			// Service info
			logBuffer.append("***** Link: ").append(linkName);
			logBuffer.append(", Service: ").append(dbService.getShortName()).append(" - ").append(dbService.getLongName());
			// With DEEP_TRACE enabled, the full request and all responses are dumped. Otherwise
			// only the negative responses and the counts are logged, at TRACE.
			if (mLog.isEnabledFor(LogLevel.DEEP_TRACE)) {
				// log full service info if log level is DEEP_TRACE
				logRequestParameters(pService, logBuffer);
				logResult(pResult, logBuffer);
				mLog.log(LogLevel.DEEP_TRACE, logBuffer);
			} else {
				// log result status only if log level is equal to TRACE
				logResultStatus(pResult, logBuffer);
				mLog.trace(logBuffer);
			}

		} catch (final MCDException exception) {
			// MCD errors raised while logging become a warning, so logging never passes an
			// MCDException to the caller.
			mLog.warn("logService failed: " + buildErrorMessage(exception.getError()));
		}
	}

	/**
	 * Log the start of an MCDDiagComPrimitive.
	 * 
	 * @param pService
	 *            the MCD service to log the start
	 */
	public void logServiceStart(final MCDDiagComPrimitive pService) {
		if (mLog == null) {
			return;
		}

		if (!mLog.isTraceEnabled()) {
			// no message logging at all if logging level is lower than TRACE
			return;
		}

		try {
			// (***) log operation name
			mLog.trace("MCD service " + pService.getDbObject().getShortName() + " started");

		} catch (final MCDException exception) {
			// A failure to read the service name is only warned about, never thrown.
			mLog.warn("logServiceStart failed: " + buildErrorMessage(exception.getError()));
		}
	}

}

/*
 * Builds a multi-line trace of one diagnostic service call and writes it to the log at the
 * Appender.DEEP_TRACE level. logService is the entry point: it writes a header with the link and
 * service names, then passes one shared StringBuffer through the request-parameter and PDU dump,
 * the result, each response and the nested response parameters, and logs the finished buffer in
 * one call. Byte fields and PDUs are written as two-digit hex, capped at mMaxNoOfBytesPerLine
 * bytes. Any MCDException during the dump ends it and logs a warning in place of the trace.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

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

import com.torvatec.psdz.jobs.Appender;

import org.apache.log4j.Logger;

/**
 * Helper class showing the parameters of a DiagService as a part of its response.  
 *
 */


public class ShowResultHelper
{
	/**
	 * Cap on how many bytes of a byte field or PDU are written; for a 250-byte PDU the line gets
	 * "(250) ", the first 200 bytes in hex, then "...".
	 */
	protected static final int mMaxNoOfBytesPerLine = 200;
	protected static Logger mLog = Logger.getLogger(ShowResultHelper.class);
	
	/** Logs the parameters of a DiagService as a part of its response */
	public static void logService(MCDResult pResult,final MCDDiagComPrimitive pService){
		// The whole dump, including every MCD query it makes, runs only when the logger's
		// effective level is no higher than DEEP_TRACE, so a normal log level costs only this
		// check.
		if(Appender.DEEP_TRACE.isGreaterOrEqual(mLog.getEffectiveLevel())){
			try{
				StringBuffer logBuffer = new StringBuffer();
				// The service's parent must be an MCDLogicalLink, because only its short name is
				// read for the header.
				final MCDLogicalLink logicalLink = (MCDLogicalLink)pService.getParent();
				final String linkName = logicalLink.getDbObject().getShortName();
				final MCDDbDiagComPrimitive dbService = pService.getDbObject();
				logBuffer.append("\n***** Link: ");
				logBuffer.append(linkName);
				logBuffer.append(", Service: ");
				logBuffer.append(dbService.getShortName());
				logBuffer.append(" - ");
				logBuffer.append(dbService.getLongName());
				logRequestParameters(pService,logBuffer);				
				logResult(pResult,logBuffer); 
				mLog.log(Appender.DEEP_TRACE, logBuffer);
			}
			catch(MCDException e){
				// A failure at any step drops the partly built buffer and logs just the formatted
				// MCDError.
				mLog.log(Appender.WARN, "logService failed: " + buildErrorMessage(e.getError()));
			}
		}
	}

	/** Appends the given request parameters to the log buffer */
	private static void logRequestParameters(final MCDRequestParameters pRequestParameters,StringBuffer pLogBuffer) throws MCDException{
		final long reqParamsCount = pRequestParameters.getCount();
		pLogBuffer.append("\nRequest Parameter count: ");
		pLogBuffer.append(reqParamsCount);
		pLogBuffer.append("\n");
		for (long i=0; i < reqParamsCount; i++){
			final MCDRequestParameter param = pRequestParameters.getItemByIndex(i);
			pLogBuffer.append(" - ");
			pLogBuffer.append(param.getShortName());
			pLogBuffer.append(": ");
			logParameter(param,null,pLogBuffer);
		}
	}
		
	/**
	 * Lists each request parameter through logParameter, then the request PDU; a PDU that cannot
	 * be read is written as "(empty)" and does not stop the dump.
	 */
	private static void logRequestParameters(final MCDDiagComPrimitive pService,StringBuffer pLogBuffer) throws MCDException{
		final MCDRequest request = pService.getRequest();
		final MCDRequestParameters reqParams = request.getRequestParameters();
		final long reqParamsCount = reqParams.getCount();
		pLogBuffer.append("\nRequest Parameter count: " + reqParamsCount + '\n');
		if (reqParamsCount > 0L){
			final long count = reqParams.getCount();
			for (long i=0; i < count; i++){
				MCDRequestParameter param = reqParams.getItemByIndex(i);
				pLogBuffer.append(" - " + param.getShortName() + ": ");
				logParameter(param,null,pLogBuffer);
			}
		}
		
		pLogBuffer.append("Request PDU: ");
		try{	
			MCDValue value_pdu = request.getPDU();
			byte[] bytePDU = value_pdu.getBytefield();
			int length = bytePDU.length;
			pLogBuffer.append("(" + length + ") ");
			for (int i = 0; i < length && i < mMaxNoOfBytesPerLine; i++){
				// Bytes from 0 to 0x0F get a leading "0" so every byte is two hex digits; negative
				// bytes are masked with 0xff, so 0x05 becomes "05 " and -1 becomes "ff ".
				if ( (0 <= bytePDU[i] ) && (bytePDU[i] <= 0x0F) ) {pLogBuffer.append("0");};
				pLogBuffer.append(Integer.toHexString(bytePDU[i] & 0xff) + " ");
			}
			if ( length > mMaxNoOfBytesPerLine ){pLogBuffer.append("...");};		
		}		
		catch (MCDException e){
			pLogBuffer.append("(empty)");
		}
	}

	private static void logParameter(MCDRequestParameter pReqParam, MCDResponseParameter pRespParam,
		StringBuffer pLogBuffer) throws MCDException
	{
		MCDParameter o = null;
		// Exactly one of the two arguments is expected to be non-null; that parameter is the one
		// formatted.
		if ((pReqParam != null) && (pRespParam == null)) {o = pReqParam;};
		if ((pReqParam == null) && (pRespParam != null)) {o = pRespParam;};

		if (o.getValue().getDataType() == 3){	// ALO_TT_BYTEFIELD is 3
			final byte[] data = o.getValue().getBytefield();
			final int length = data.length;
			pLogBuffer.append("(" + length + ") ");
			if (length > 0){
				// The count goes into the parentheses first, so a truncated field still shows its
				// real length.
				for (int j=0; j< length && j < mMaxNoOfBytesPerLine; j++){
					if ( (0 <= data[j] ) && (data[j] <= 0x0F) ) {pLogBuffer.append("0");};
					pLogBuffer.append(Integer.toHexString(data[j] & 0xff) + " ");
				}
				if ( length > mMaxNoOfBytesPerLine ){pLogBuffer.append("...");};
			}
			else{
				pLogBuffer.append("empty bytefield");
			}
			pLogBuffer.append('\n');
		}
		else if (o.getValue().getDataType() == 11){	// ALO_TT_UINT32 is 11
			final long value = o.getValue().getUint32();
			pLogBuffer.append("0x");
			// Values from 0 to 15 are padded to two hex digits, so 10 prints "0x0a", while 0x1a3
			// prints unpadded as "0x1a3".
			if ( (0 <= value ) && (value <= 0x0F) ) {pLogBuffer.append("0");};
			 
			if (o.getValue().getUint32() < 0){
				pLogBuffer.append(Long.toHexString(value & 0xffL) + '\n');
			}
			else{
				pLogBuffer.append(Long.toHexString(value) + '\n');
			}
		}
		else{
			// Any other data type falls back to the MCD value's own string form.
			pLogBuffer.append(o.getValue().getValueAsString() + '\n');
		}
	}

	private static void logResult(final MCDResult pResult,StringBuffer pLogBuffer) throws MCDException{
		// A result error is recorded, but the responses are still listed after it.
		if (pResult.hasError()){
			pLogBuffer.append("\nResult error: " + buildErrorMessage(pResult.getError()) + "\n");
		}
		final MCDResponses responses = pResult.getResponses();
		final int end = (int)responses.getCount();
		pLogBuffer.append("\nResponse count: " + Integer.toString(end) + '\n');
		// Indentation buffer shared by the whole response-parameter recursion; it starts empty for
		// each top-level response list.
		StringBuffer offset = new StringBuffer("");
		for (int i=0; i < end; i++){
			pLogBuffer.append("Response " + i + ":\n");
			// Each response's own error, its parameter tree and its response PDU are written in
			// that order.
			logResponse(responses.getItemByIndex(i),pLogBuffer,offset);
			pLogBuffer.append("\n");
		}
	}
	
	private static void logResponse(final MCDResponse response,StringBuffer pLogBuffer,StringBuffer pOffset) throws MCDException{
		if (response.hasError()){
			pLogBuffer.append("\nResponse error: " + buildErrorMessage(response.getError()) + "\n");
		}
		logResponseParameters(response.getResponseParameters(),pLogBuffer,pOffset);
		pLogBuffer.append("Response PDU: ");
		try{	
			MCDValue value_pdu = response.getResponseMessage();
			byte[] bytePDU = value_pdu.getBytefield();
			int length = bytePDU.length;
			pLogBuffer.append("(" + length + ") ");
			for (int j = 0; j < length && j < mMaxNoOfBytesPerLine; j++){
				if ( (0 <= bytePDU[j] ) && (bytePDU[j] <= 0x0F) ) {pLogBuffer.append("0");};
				pLogBuffer.append(Integer.toHexString(bytePDU[j] & 0xff) + " ");
			}
			if ( length > mMaxNoOfBytesPerLine ){pLogBuffer.append("...");};		
		}	
		catch (MCDException e){
			pLogBuffer.append("(empty)");
		}
	}
	
	private static void logResponseParameters(final MCDResponseParameters pResponseParameters,StringBuffer pLogBuffer,StringBuffer pOffset) throws MCDException{
		pLogBuffer.append(pOffset + "Response Parameter count: " + Integer.toString((int)pResponseParameters.getCount()) + '\n');
		
		for (int j=0; j < pResponseParameters.getCount(); j++){
			final MCDResponseParameter param = pResponseParameters.getItemByIndex(j);
			pLogBuffer.append(pOffset + " - " + param.getShortName() + ": ");
			logParameter(null,param,pLogBuffer);
			final MCDResponseParameters parameters = param.getParameters();
			if (parameters.getCount() > 0L){
				// Three spaces are added before descending into child parameters and removed
				// afterwards, so a parameter two levels deep is prefixed by six spaces and
				// siblings go back to the parent's indent.
				pOffset.append("   ");
				logResponseParameters(parameters,pLogBuffer,pOffset);
				pOffset.delete(0,3);
			}
		}
	}	
	
	/**
	 * Joins severity, code, description, vendor code and vendor description into one line for both
	 * warnings and trace text.
	 */
	protected static String buildErrorMessage(MCDError pMCDError) {
		StringBuffer sbErrorMessage = new StringBuffer(); 
		sbErrorMessage.append("MCDError" + 
				" Severity: " + pMCDError.getSeverity() + 
				", Error Code: " + pMCDError.getCode() +
				", Description: " + pMCDError.getCodeDescription() + 
				", Vendor Code: " + pMCDError.getVendorCode() + 
				", Vendor Description: " + pMCDError.getVendorCodeDescription() );
		return sbErrorMessage.toString();
	} 
	
	public static void showException(Throwable pException){
	}
}

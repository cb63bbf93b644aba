/*
 * Provides shared helpers for KWP2000 jobs that talk to a single ECU, all going through one
 * KWP2000Services instance bound to this job. It reads the programming status, choosing the
 * dual-stage or single-stage service from the DUAL_STAGE_PRG database parameter. It derives a
 * 4-byte extended authentication value from the ECU serial number, read first from IDENT and,
 * failing that, from SERIENNUMMER_LESEN. It also classifies results as timeout, routineNotComplete
 * or busy-repeatRequest. Every service call first sets the shared mContext to name the service.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.AbstractSingleECUJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

public abstract class AbstractKWP2000SingleECUJob extends AbstractSingleECUJob {
	/**
	 * IDENT responses no longer than this are skipped; only longer ones are read for the 32-bit
	 * serial parameter.
	 */
	protected static final int SHORT_IDENT_LENGTH = 31;
	private static final int EXTENDED_AUTH_VAL_SIZE = 4;

	/**
	 * Serial numbers rejected regardless of case; element 0 also serves as the starting value, so
	 * a failed read counts as invalid.
	 */
	protected static final String[] INVALID_SN = {"00000000", "ffffffff"};

    /**
     * Built with this job, so the services act on its behalf.
     */
    protected KWP2000Services mKWP2000Services = new KWP2000Services(this);

    /**
     * Out-parameter for requestExtendedAuthValue; its content stays null when no valid serial
     * number is found.
     */
    protected class ExtendedAuthValueWrapper {
    	private byte[] content = null;

    	public ExtendedAuthValueWrapper() {

    	}

    	public byte[] getContent() {
			return content;
		}

		public void setContent(byte[] pContent) {
			this.content = pContent;
		}
    }

	/**
	 * True only for equal lengths and equal bytes at every index; a null argument throws
	 * NullPointerException.
	 */
	protected boolean cmpBytes(byte[] pFirst, byte[] pSecond) {
	    if (pFirst.length != pSecond.length) {
	    	return false;
	    } else {
	    	for (int i = 0; i < pFirst.length; i++) {
	    		if (pFirst[i] != pSecond[i]) {
	    			return false;
	    		}
	    	}
	    }

	    return true;
	}

	protected JobErrorCode getProgrammingStatus(MCDLogicalLink pLogicalLink, ProgrammingState pStatus) {
		AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		// Stays -1 when the status read fails, and that is the value passed to pStatus.
		long programmingState = -1;

		try {
			MCDResult serviceResult;

			// A value of 1 selects the dual-stage read, and any other value selects single stage.
			long isDualStage = getDbComParamLongValue(mLogicalLink, "DUAL_STAGE_PRG");
			if (isDualStage == 1) {
				mContext = new StringBuffer().append("service ").append(ServiceNames.FLASH_PROGRAMMIER_STATUS_LESEN.getLongName()).toString();
				serviceResult = mKWP2000Services.FLASH_PROGRAMMIER_STATUS_LESEN(mLogicalLink);
			} else {
				mContext = new StringBuffer().append("service ").append(ServiceNames.FLASH_PROGRAMMIER_STATUS_LESEN_SINGLE_STAGE.getLongName()).toString();
				serviceResult = mKWP2000Services.FLASH_PROGRAMMIER_STATUS_LESEN_SINGLE_STAGE(mLogicalLink);
			}

			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

			if (errorCode == JobErrorCode.NO_ERROR) {
				MCDResponseParameter respParam = posResponse.content.getResponseParameters().getItemByName("REYS_CPROGS_BYTE");
				programmingState = respParam.getValue().getUint32();
			}

			pStatus.setStatus(programmingState);
			pStatus.setDualStage(isDualStage == 1);

		} catch (Exception e) {
			// Any exception is swallowed as NO_ERROR, leaving pStatus unset if it was thrown
			// before setStatus.
			errorCode = JobErrorCode.NO_ERROR;
		}

		return errorCode;
	}

	protected JobErrorCode requestExtendedAuthValue(MCDLogicalLink pLogicalLink, ExtendedAuthValueWrapper pExtendedAuthValueWrapper) throws MCDException {
		AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;

		String serialNumber = INVALID_SN[0];

    	try {
			mContext = new StringBuffer().append("service ").append(ServiceNames.IDENT.getLongName()).toString();
    		MCDResult serviceResult = mKWP2000Services.IDENT(mLogicalLink);

    		errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

    		// A present response overrides whatever error code extraction returned.
    		if (posResponse.content != null) {
    			errorCode = JobErrorCode.NO_ERROR;
    		}

    		if (errorCode == JobErrorCode.NO_ERROR && posResponse.content.getResponseMessage().getLength() > SHORT_IDENT_LENGTH) {
        		MCDResponseParameter respParamSerialNumber = posResponse.content.getResponseParameters().getItemByName("systemSupplierECUSerialNumber32bit");
        		// The uint32 becomes lowercase hex, e.g. 0xAB gives "ab", padded to "00ab"; 0x12AB
        		// gives "12ab", left as is.
        		serialNumber = fillZeros(Long.toHexString(respParamSerialNumber.getValue().getUint32()));
    		}

    	} catch (Exception ex) {
    		// ignore and try different thing for serial number
    		errorCode = JobErrorCode.NO_ERROR;
    	}

    	// This fallback runs when IDENT failed, gave a short response, or gave an all-zero or
    	// all-f serial.
    	if (!isValidSerialNumber(serialNumber)) {
    		try {
            	mContext = new StringBuffer().append("service ").append(ServiceNames.SERIENNUMMER_LESEN.getLongName()).toString();
            	MCDResult serviceResult = mKWP2000Services.SERIENNUMMER_LESEN(mLogicalLink);

        		errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

        		if (errorCode == JobErrorCode.NO_ERROR) {
        			MCDResponseParameter respParam = posResponse.content.getResponseParameters().getItemByName("IRV_ECUIP_SSECUSEN");
        			serialNumber = fillZeros(respParam.getValue().getAsciistring());
        		}

        		// The fallback's error code is discarded, so a failed read here is not reported.
        		errorCode = JobErrorCode.NO_ERROR;
    		} catch (Exception ex) {
    			// No error here...
    			errorCode = JobErrorCode.NO_ERROR;
    		}
    	}

    	// The wrapper is filled only for a valid serial; otherwise the caller sees null content.
    	if (isValidSerialNumber(serialNumber)) {
    		try {
				pExtendedAuthValueWrapper.setContent(extractExtendedAuthValueFromSerialNumber(serialNumber));
	    	    errorCode = JobErrorCode.NO_ERROR;
    		} catch (Exception e) {

    		}
    	}

    	return errorCode;
	}

	/**
	 * Takes the character codes of the last four characters, e.g. "1234ABCD" gives 0x41 0x42 0x43
	 * 0x44.
	 */
	private byte[] extractExtendedAuthValueFromSerialNumber(final String pSerialNumber) {
		byte[] extendedAuthValue = new byte[EXTENDED_AUTH_VAL_SIZE];

		int pos = pSerialNumber.length() - extendedAuthValue.length;
		for (int i = 0; i < extendedAuthValue.length; i++) {
			extendedAuthValue[i] = (byte) pSerialNumber.charAt(pos++);
		}

		return extendedAuthValue;
	}

	/**
	 * Left-pads with '0' up to EXTENDED_AUTH_VAL_SIZE characters; longer strings pass unchanged.
	 */
	private String fillZeros(final String pString) {
		String ret = pString;
		int zeros = EXTENDED_AUTH_VAL_SIZE - ret.length();

		for (int i = 0; i < zeros; i++) {
			ret = new StringBuffer().append("0").append(ret).toString();
		}

		return ret;
	}

	protected boolean isValidSerialNumber(final String pSerialNumber) {
		// The length check guarantees that extractExtendedAuthValueFromSerialNumber has four
		// characters to take.
		return pSerialNumber.length() >= EXTENDED_AUTH_VAL_SIZE &&
				!pSerialNumber.equalsIgnoreCase(INVALID_SN[0]) &&
				!pSerialNumber.equalsIgnoreCase(INVALID_SN[1]);
	}

	protected boolean isTimeoutOrRoutineNotComplete(MCDResult pResult) throws MCDException {
    	boolean timeout = isTimeout(pResult);

    	boolean routineNotComplete = false;
    	// The first response is inspected only when the result carries no error; otherwise only
    	// isTimeout decides.
    	if (!timeout && !pResult.hasError()) {
    		MCDResponse response = pResult.getResponses().getItemByIndex(0);

    		routineNotComplete = isNegativeResponse(response) &&
    				routineNotComplete(response);
    	}

    	return timeout || routineNotComplete;
    }

    protected boolean routineNotComplete(MCDResponse pResponse) throws MCDException {
    	MCDResponseParameter responseCode = pResponse.getResponseParameters().getItemByName("responseCode");
    	String responseCodeString = responseCode.getValue().getUnicode2string();
    	return responseCodeString.equals("routineNotComplete");
    }

    /**
     * Same checks as routineNotComplete, but for the ECU's request to repeat the request later.
     */
    protected boolean isBusy(MCDResult pResult) throws MCDException {
    	return !pResult.hasError() &&
    			isNegativeResponse(pResult.getResponses().getItemByIndex(0)) &&
				busyRepeatRequest(pResult.getResponses().getItemByIndex(0));
    }

    protected boolean busyRepeatRequest(MCDResponse pResponse) throws MCDException {
    	MCDResponseParameter responseCode = pResponse.getResponseParameters().getItemByName("responseCode");
    	String responseCodeString = responseCode.getValue().getUnicode2string();
    	return responseCodeString.equals("busy-repeatRequest");
    }

    protected boolean isTimeout(MCDResult pResult) throws MCDException {
    	boolean timeout = false;

    	if (pResult.hasError()) {
    		// these result error codes are treated as a timeout
    		long errorCode = pResult.getError().getCode();
    		// Any other result error is not a timeout, so retry loops using this check stop on it.
    		timeout = errorCode == 58640 || errorCode == 58644;
    	}

		return timeout;
    }
}

package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

/**
 * Writes the change index (C_AEI) and a string derived from the CPS (C_FG), checks each by reading
 * it back, then resets the ECU.
 */
public class MCD3_FinalizeECUCoding extends AbstractKWP2000SingleECUJob {

	
	private byte[] mCPS;
	private byte[] mChangeIndex;
	
	private static int INVALID_CHANGE_INDEX = 0xFFFF;
	
	
	protected JobErrorCode executeLogic()  {
	    JobErrorCode errorCode = JobErrorCode.NO_ERROR;
	    try {
	    	// create wrapper for response 0 from the diagcomprimitive
			ResponseWrapper posResponse = new ResponseWrapper();
	    	
	    	// combine the change index bytes (big endian, each byte taken
	    	// as unsigned) into one value
	    	int changeIndexValue = 0;
	    	// Example: bytes {0x12, 0xFE} give 0x12, then 0x1200 + (-2) + 256 = 0x12FE; adding 256
	    	// undoes Java's signed byte.
	    	for (int i = 0; i < mChangeIndex.length; i++) {
	    		changeIndexValue <<= 8;
	    		changeIndexValue += mChangeIndex[i];
	    		if (mChangeIndex[i] < 0) {
	    			changeIndexValue  += 256;
	    		}
	    	}
	    	
	    	
	    	// A change index of 0xFFFF, i.e. bytes {0xFF, 0xFF}, skips every write and check, so
	    	// only the ECU reset below is sent.
	    	if (changeIndexValue != INVALID_CHANGE_INDEX) {
				// prepare info for detailed exception handling
				mContext = new StringBuffer()
					.append("service ").append(ServiceNames.C_AEI_SCHREIBEN.getLongName())
					.toString();			
		
		    	// get the kwp2000 service 
				// does implicitly the executeSync
				MCDResult serviceResult = 
					mKWP2000Services.C_AEI_SCHREIBEN(mLogicalLink, mChangeIndex);
		
				// extract the positive response and check the used services for nrc
				// return value depends on what was already set in errorCode
				errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
		
				// verify the written value by reading it back
				if (errorCode == JobErrorCode.NO_ERROR) {
					// prepare info for detailed exception handling
					mContext = new StringBuffer()
						.append("service ").append(ServiceNames.C_AEI_LESEN.getLongName())
						.toString();			
			
					// get the kwp2000 service 
					serviceResult = 
						mKWP2000Services.C_AEI_LESEN(mLogicalLink);
			
					// extract the positive response and check the used services for nrc
					// return value depends on what was already set in errorCode
					errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
				}
				if (errorCode == JobErrorCode.NO_ERROR) {
					MCDResponseParameter respParam = 
						posResponse.content.getResponseParameters().getItemByName("COD_AE_INDEX");
					byte[] changeIndex = respParam.getValue().getBytefield();
					// A length mismatch or any differing byte gives CORRUPT_C_AEI, and that also
					// stops the C_FG write.
					if (changeIndex.length == mChangeIndex.length) {
						for (int i = 0; i < changeIndex.length; i++) {
							if (changeIndex[i] != mChangeIndex[i]) {
								errorCode = JobErrorCode.CORRUPT_C_AEI;
								break;
							}						
						}
					} else {
						errorCode = JobErrorCode.CORRUPT_C_AEI;
					}	
				}
				// The CPS becomes uppercase hex with two characters per byte. For example, {0x01,
				// 0x23, 0x45, 0x67} gives "01234567", which is cut to "1234567".
				String cpsString = this.getAsString(mCPS);
				if (cpsString.length() > 7) {
					// only the last 7 characters are written
					cpsString = cpsString.substring(cpsString.length() - 7);
				} 
				if (errorCode == JobErrorCode.NO_ERROR) {
					// prepare info for detailed exception handling
					mContext = new StringBuffer()
						.append("service ").append(ServiceNames.C_FG_SCHREIBEN.getLongName())
						.toString();			
		
					// get the kwp2000 service 
					serviceResult = 
						mKWP2000Services.C_FG_SCHREIBEN(mLogicalLink, cpsString);
		
					// extract the positive response and check the used services for nrc
					// return value depends on what was already set in errorCode
					errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
				}
		
		
				// verify the written value by reading it back
				if (errorCode == JobErrorCode.NO_ERROR) {
					// prepare info for detailed exception handling
					mContext = new StringBuffer()
						.append("service ").append(ServiceNames.C_FG_LESEN.getLongName())
						.toString();			
			
					// get the kwp2000 service 
					serviceResult = 
						mKWP2000Services.C_FG_LESEN(mLogicalLink);
			
					// extract the positive response and check the used services for nrc
					// return value depends on what was already set in errorCode
					errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
				}
				if (errorCode == JobErrorCode.NO_ERROR) {
					MCDResponseParameter respParam = 
						posResponse.content.getResponseParameters().getItemByName("VIN");
					String cFG = respParam.getValue().getAsciistring();
					// Compared against the possibly shortened string that was written, not the
					// full CPS hex.
					if (!cpsString.equals(cFG)) {
						errorCode = JobErrorCode.CORRUPT_C_FG;
					}
				}
	    	}

			
			// prepare info for detailed exception handling
			mContext = new StringBuffer()
				.append("service ").append(ServiceNames.STEUERGERAETE_RESET.getLongName())
				.toString();			
		
			// get the kwp2000 service 
			MCDResult serviceResult = 
				mKWP2000Services.STEUERGERAETE_RESET(mLogicalLink);
		
			// extract the positive response and check the used services for nrc
			// return value depends on what was already set in errorCode
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			

		} catch (MCDException e) {
			errorCode = JobErrorCode.EXCEPTION;
			setErrorDescriptionAndSeverity(e);
		}
		return errorCode;
	}



	protected void readInputParameters(@SuppressWarnings("rawtypes") Map pInputParameters) {
		mCPS = (byte[]) pInputParameters.get("CPS");
		mChangeIndex = (byte[]) pInputParameters.get("changeIndex");
	}


	protected void addOutputParameters(@SuppressWarnings("rawtypes") Map pOutputParameters) {
	}


	/**
	 * Both values are read as byte fields. changeIndex decides whether anything is written, and
	 * CPS is only used in its hex form.
	 */
	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
		super.readRequestParameters(pRequestParameters);

		MCDRequestParameter reqParamCPS = 
			pRequestParameters.getItemByName("CPS");
		mCPS = reqParamCPS.getValue().getBytefield();

		MCDRequestParameter reqParamChangeIndex = 
			pRequestParameters.getItemByName("changeIndex");
		mChangeIndex = reqParamChangeIndex.getValue().getBytefield();
	}


	protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
	}

	/**
	 * Integer.toHexString sign-extends negative bytes, so (byte) 0x80 gives "ffffff80"; keeping
	 * the last two characters yields "80". Values below 0x10 get a leading zero, e.g. 0x05 gives
	 * "05". An empty array gives "".
	 */
	private String getAsString(byte[] pStream) {
		StringBuffer res = new StringBuffer();
		for (int i = 0; i < pStream.length; i++) {
			String val = Integer.toHexString(pStream[i]).toUpperCase();
			if (val.length() > 2) {
				val = val.substring(val.length() - 2);
			}
			if (val.length() < 2) {
				res.append("0").append(val);
			} else {
				res.append(val);
			}
		}
		return res.toString();
	
	}
}

/*
 * Updates the I-Stufe stored in the VCM, but only for the expected vehicle. It reads the VIN and
 * compares it with pVIN, reads the current I-Stufe, builds a new value from it with the given
 * version and text, and writes that back. Each stage runs only while the code is still NO_ERROR,
 * so the first failure is the code returned and nothing later is sent.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

public class WriteIStufeToVCMJob {
	
	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink,String pIStufe, int pIStufeVersion, String pVIN) throws MCDException {
		
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		MCDResult result = null;
		byte[] actIStufe = new byte[0];			
		byte[] newIStufe = new byte[0];
		boolean vinEqual = false;
		
		// VIN Read by Identifier
		result = UDSServiceWrappers.readDataByIdentifierVIN(pLogicalLink);
		if (AbstractJob.resultHasError(result) == true){
			errorCode = JobErrorCode.RESULT_HAS_ERROR;
		}
		else if (AbstractJob.hasNegativeResponse(result) == true){
			// Negative response
			errorCode = JobErrorCode.READ_DATA_BY_ID_NEGRESP;					
		}
		
		if(errorCode == JobErrorCode.NO_ERROR) {
			// VIN prüfen
			final String resultVIN = GetAndCheckDataHelper.getVINFromResult(result);
			// A missing VIN in the response leaves vinEqual false and gives INCORRET_VIN.
			if(resultVIN != null)
				vinEqual = GetAndCheckDataHelper.compareVIN(resultVIN, pVIN);
			if(!vinEqual)
				errorCode = JobErrorCode.INCORRET_VIN;
		}
		
		if(errorCode == JobErrorCode.NO_ERROR && vinEqual) {
			
			// I-Stufe Read by Identifier
			result = UDSServiceWrappers.readDataByIdentifierVCM(pLogicalLink);
			if (AbstractJob.resultHasError(result) == true){
			    errorCode = JobErrorCode.RESULT_HAS_ERROR;
			}
			else if (AbstractJob.hasNegativeResponse(result) == true){
				// Negative response
			    errorCode = JobErrorCode.READ_DATA_BY_ID_NEGRESP;					
			}
			
			if(errorCode == JobErrorCode.NO_ERROR) {
				// ========= ISTUFE ============
				actIStufe = GetAndCheckDataHelper.getDataRecordFromResult(result, "I_STUFE");
				    
				// If the stored I-Stufe is empty, no new one is built and the job stops with
				// ISTUFE_WRONG_LENGTH before the write.
				if ( actIStufe.length > 0 ) {
					byte[] pIStufeAsBytefield = GetAndCheckDataHelper.transformIStufe(pIStufe);
					newIStufe = GetAndCheckDataHelper.createNewIStufe(actIStufe, pIStufeVersion, pIStufeAsBytefield);
					// The rebuilt I-Stufe must be exactly 0x18 (24) bytes; any other length stops
					// the job before the write.
					if( newIStufe.length != 0x18 )
						errorCode = JobErrorCode.ISTUFE_WRONG_LENGTH;
				} else {
					errorCode = JobErrorCode.ISTUFE_WRONG_LENGTH;
				}
			}
		}
		
		// The write is reached only after the VIN matched and a 24-byte I-Stufe was built.
		if(errorCode == JobErrorCode.NO_ERROR) {
			// I-Stufe Write by Identifier
			result = UDSServiceWrappers.writeDataByIdentifierVCM(pLogicalLink, newIStufe);			 
			if (AbstractJob.resultHasError(result) == true){
			    errorCode = JobErrorCode.RESULT_HAS_ERROR;
			}
			else if (AbstractJob.hasNegativeResponse(result) == true){
				// Negative response
			    errorCode = JobErrorCode.WRITE_DATA_BY_ID_NEGRESP;					
			}
		}
		
		return errorCode;
	}

	
}

package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.pam.programmer.DataRecord;

/**
 * Reads the CPS from the ECU into the given data record
 */
public class ReadCPSfromECUJob{

    /** 
     * @param pLogicalLink
     * @param pData receives the read CPS
     * @throws e MCDException if a severe error occures that the service
     *  		diagnosis services can not be executed any more
     */
	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, DataRecord pData) throws MCDException{
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		MCDResult result = UDSServiceWrappers.readDataByIdentifierCPS(pLogicalLink);
        // The result error is checked first, so RESULT_HAS_ERROR wins over
        // READ_DATA_BY_ID_NEGRESP.
        if(AbstractJob.resultHasError(result)){
            errorCode = JobErrorCode.RESULT_HAS_ERROR;
        }else if(AbstractJob.hasNegativeResponse(result)){
        	errorCode = JobErrorCode.READ_DATA_BY_ID_NEGRESP;
        }
        if (errorCode == JobErrorCode.NO_ERROR){
        	byte[] cps;
        	// pData is set only when no error was found; on failure it keeps its previous
        	// contents.
        	cps = GetAndCheckDataHelper.getDataRecordFromResult(result, "RDBI_DREC");
        	pData.setData(cps);
		}
        return errorCode;
	}
}

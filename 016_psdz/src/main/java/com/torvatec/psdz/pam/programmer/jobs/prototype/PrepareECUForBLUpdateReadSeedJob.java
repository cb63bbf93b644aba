package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;

import com.torvatec.psdz.pam.programmer.DataRecord;

public class PrepareECUForBLUpdateReadSeedJob{

    /** 
     * @param pLogicalLink
     * @param pSeed
     * @param pTesterId 
     * @throws e MCDException if a severe error occures that the service
     *  		diagnosis services can not be executed any more
     */
	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, DataRecord pSeed, byte[] pTesterId) throws MCDException{
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        // security access request seed type
		String seedType = "requestSeed_11";
		// Uses the same seed type and shared job as PrepareECUForFlashReadSeedJob, so both classes
		// behave the same.
		errorCode = AbstractUDSPrepareForFlashJob_readSeed.startJob(pLogicalLink, pSeed, seedType, pTesterId);
        return errorCode;
	}
}

package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;

import com.torvatec.psdz.pam.programmer.DataRecord;

public class PrepareECUForFlashReadSeedJob {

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
		// The seed type requestSeed_11 differs from the requestSeed_01 used by the coding seed
		// job.
		errorCode = AbstractUDSPrepareForFlashJob_readSeed.startJob(pLogicalLink, pSeed, seedType, pTesterId);
        return errorCode;
	}
}

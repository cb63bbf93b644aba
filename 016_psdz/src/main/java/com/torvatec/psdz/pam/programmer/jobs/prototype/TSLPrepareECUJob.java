/*
 * Sends a security-access seed request on the given link and, when the result has neither an error
 * nor a negative response, stores the SA_RSD_SECSEED record from the response into the passed
 * Seed.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.util.secutil.Seed;

public class TSLPrepareECUJob {

    public static JobErrorCode startJob(MCDLogicalLink pLogicalLink,byte []pTesterId, Seed pSeed) throws MCDException {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        pTesterId=new byte[0];

        // hier nur als Dummy
        MCDResult result = UDSServiceWrappers.securityAccessRequestSeed(pLogicalLink, "requestSeed_03", pTesterId);
        // hier endet der Dummycode
        if (AbstractJob.resultHasError(result) == true) {
            // Early returns mean the Seed is set only on full success.
            return JobErrorCode.RESULT_HAS_ERROR;
        }
        if (AbstractJob.hasNegativeResponse(result) == true) {
            // Negative response
            return JobErrorCode.WDBI_PLAIN_NEGRESP;
        }
        
        if (errorCode == JobErrorCode.NO_ERROR) {
             byte[] seed = GetAndCheckDataHelper.getDataRecordFromResult(result, "SA_RSD_SECSEED");
             // Store the received seed
             pSeed.setSeed(seed);
        }
        
        return errorCode;
    }

}

/*
 * Asks the VCM to generate the SVT through a routine control, then requests that routine's results
 * and turns them into two outputs. The first is the execution status; the second is a byte array
 * with two bytes per listed entry, taken from the DA and SGIFB2 fields. The results request runs
 * only after a positive start, and the fields are read only after a positive results response.
 * Both values are handed out twice, in the output map and as response parameters.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

public class MCD3_PerformIdentityCheckInVCM extends AbstractUDSSingleECUJob {

    /**
     * Pairs of bytes, one pair per RC_SGL entry with DA first and SGIFB2 second; null until a
     * positive results response is parsed.
     */
    byte[] mECUStatusBytes;

    /** Execution status of the SVT generation as the VCM reports it; -1 while none was received. */
    int mExecutionStatus = -1;

    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        AbstractJob.ResponseWrapper posResponse;
        MCDResult serviceResult;

        try {
            posResponse = new AbstractJob.ResponseWrapper();
            mContext = new StringBuffer().append("service ").append(ServiceNames.RC_VCM_GEN_SVT.getLongName()).toString();
            serviceResult = mUDSServices.routineControlGenerateSVT(mLogicalLink);
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

            // request the routine results of the SVT generation
            if (errorCode == JobErrorCode.NO_ERROR) {
                mContext = new StringBuffer().append("service ").append(ServiceNames.RC_VCM_GEN_SVT_RRR.getLongName()).toString();
                serviceResult = mUDSServices.routineControlGenerateSVTRequestRoutineResults(mLogicalLink);
                // posResponse is reused, so the fields below come from this results response and
                // not from the start of the routine.
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            }

            if (errorCode == JobErrorCode.NO_ERROR) {
                mExecutionStatus = (int) posResponse.content.getResponseParameters().getItemByName("RC_VCM_ES").getValue().getUint32();
                MCDResponseParameters sgList = posResponse.content.getResponseParameters().getItemByName("RC_SGL").getParameters();
                // Example: three list entries give six bytes, ordered DA0, SGIFB2_0, DA1,
                // SGIFB2_1, DA2, SGIFB2_2.
                mECUStatusBytes = new byte[(int) sgList.getCount() * 2];
                int pos = 0;
                for (int i = 0; i < sgList.getCount(); i++) {
                    MCDResponseParameters listEntry = sgList.getItemByIndex(i).getParameters();
                    // The byte cast keeps only the low 8 bits, so a value of 0x1A2 would be stored
                    // as 0xA2.
                    mECUStatusBytes[pos++] = (byte) listEntry.getItemByName("DA").getValue().getUint32();
                    mECUStatusBytes[pos++] = (byte) listEntry.getItemByName("SGIFB2").getValue().getUint32();
                }
            }
        } catch (MCDException e) {
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }

        return errorCode;
    }

    protected void addOutputParameters(Map pOutputParameters) {
        pOutputParameters.put("Data", mECUStatusBytes);
        // After a failed run the map gets the status -1 and the array as it was last set, which is
        // null on a fresh instance.
        pOutputParameters.put("ES", Integer.valueOf(mExecutionStatus));
    }

    protected void readInputParameters(Map pInputParameters) {
        ;
    }

    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        super.readRequestParameters(pRequestParameters);
    }

    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        // create MCDValue
        MCDValue value = mJobApi.createValue(3);
        value.setBytefield(mECUStatusBytes);
        // set value for result parameter
        MCDResponseParameter respParam = pResponse.getResponseParameters().getItemByName("Data");
        respParam.setValue(value);
        MCDValue status = mJobApi.createValue(7);
        status.setInt32(mExecutionStatus);
        pResponse.getResponseParameters().getItemByName("ES").setValue(status);
    }
}

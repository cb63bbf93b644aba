/*
 * Downloads a byte block into the VCM for one of four version kinds, in a fixed UDS sequence. It
 * enters the extended session and requests the list entry for the chosen version. It may run a
 * pre-processing routine, then transfers the data via request download, transfer data and transfer
 * exit. It may run a post-processing routine, then returns to the default session. The processing
 * steps are gated only by the times the list entry reports, not by the error code, and the session
 * reset runs unless an exception is thrown. Version and data come from a map or from request
 * parameters, and there are no outputs.
 */
package com.torvatec.psdz.jobs.uds.VCM_I250;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.ApplicationDataProcessingType;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.jobs.VCMVersionType;
import com.torvatec.psdz.jobs.uds.AbstractUDSDownload;
import com.torvatec.psdz.jobs.uds.VCMDataNames;
import com.torvatec.psdz.util.progutil.DataConversionHelper;

import java.util.Map;

public class MCD3_DownloadToVCM extends AbstractUDSDownload {

    /**
     * A processing time equal to this value (65535) means the routine is not run. Both times start
     * at it, so if the list entry is never read, neither processing step happens.
     */
    private static final int PROCESSING_NOT_REQUIRED = 0xffff;
    /**
     * Each reported processing time is multiplied by this before JobHelpers.sleep; for example, a
     * reported 30 becomes sleep(300).
     */
    private static final int MILLISECOND_FACTOR = 10;

    /**
     * Numeric version code, compared against the VCMVersionType identifiers to choose the
     * VCMDataNames string.
     */
    private int mIdent;
    private byte[] mData;

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        
        try {
            MCDResult serviceResult = null;
            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();

            mContext = "service " + ServiceNames.DSC_ES.getLongName();
            serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink, "extendedDiagnosticSession");
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

            String identAsString = "";
            // Only SVT_IST, SVT_SOLL, FA and FP codes assign a name; any other code leaves
            // identAsString as initialised.
            if (mIdent == VCMVersionType.SVT_IST.getIdentifier()) {
                identAsString = VCMDataNames.SVT_IST.getIdentifier();
            } else if (mIdent == VCMVersionType.SVT_SOLL.getIdentifier()) {
                identAsString = VCMDataNames.SVT_SOLL.getIdentifier();
            } else if (mIdent == VCMVersionType.FA.getIdentifier()) {
                identAsString = VCMDataNames.FA.getIdentifier();
            } else if (mIdent == VCMVersionType.FP.getIdentifier()) {
                identAsString = VCMDataNames.FP.getIdentifier();
            }

            // The list entry is requested only if switching to the extended session gave a
            // positive response.
            if (errorCode == JobErrorCode.NO_ERROR) {
                mContext = "service " + ServiceNames.RC_RLE.getLongName();
                serviceResult = mUDSServices.routineControlRequestListEntry(mLogicalLink, identAsString);
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            }

            long downloadPreProcessingTime = PROCESSING_NOT_REQUIRED;
            long downloadPostProcessingTime = PROCESSING_NOT_REQUIRED;
            byte[] logContIdent = new byte[0];
            byte[] memSize = new byte[0];

            if (errorCode == JobErrorCode.NO_ERROR) {
                // The status "invalid list entry" ends the job with INVALID_LIST_ENTRY, and the
                // processing times stay at PROCESSING_NOT_REQUIRED, so both processing steps are
                // skipped.
                if (JobHelpers.getStringByShortName(posResponse.content, "RC_RLE_SOE").equals("invalid list entry")) {
                    errorCode = JobErrorCode.INVALID_LIST_ENTRY;
                } else {
                    MCDResponseParameters respParams = posResponse.content.getResponseParameters();
                    // The raw byte widths of LCI and MS are kept; only their lengths, not the MS
                    // value, are used in the transfer below.
                    logContIdent = respParams.getItemByName("RC_RLE_LCI").getValue().getBytefield();
                    memSize = respParams.getItemByName("RC_RLE_MS").getValue().getBytefield();
                    downloadPreProcessingTime = respParams.getItemByName("RC_RLE_DPREPT").getValue().getUint32();
                    downloadPostProcessingTime = respParams.getItemByName("RC_RLE_DPOSTPT").getValue().getUint32();
                }
            }

            // This checks only the time, not errorCode, so pre-processing runs whenever a valid
            // list entry reported a time other than 65535.
            if (downloadPreProcessingTime != PROCESSING_NOT_REQUIRED) {
                mContext = "service " + ServiceNames.RC_PAD.getLongName();
                serviceResult = mUDSServices.routineControlProcessingApplicationData(mLogicalLink,
                        ApplicationDataProcessingType.DOWNLOAD_PRE_PROCESSING, identAsString);
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
                // The wait follows the routine request unconditionally, so it happens even if that
                // request got no positive response.
                JobHelpers.sleep(downloadPreProcessingTime * MILLISECOND_FACTOR);

                if (errorCode == JobErrorCode.NO_ERROR) {
                    MCDResponseParameter resultParam = posResponse.content.getResponseParameters().getItemByName("RC_PAD_RES");
                    // Calling equals on the literal also handles a null string, which is treated
                    // as not NOK.
                    if ("NOK".equals(resultParam.getValue().getUnicode2string())) { 
                        errorCode = JobErrorCode.VCM_DPRE_NOK;
                    }
                }
            }

            if (errorCode == JobErrorCode.NO_ERROR) {
                long logContIdentLong = DataConversionHelper.byteFieldToLong(logContIdent);
                // An array length is never negative, so the mask just widens it to long; for
                // example, 4096 bytes give 4096L. The size sent is the payload length, not the
                // list entry's MS value.
                long memSizeLong = (mData.length & 0xFFFFFFFFL);
                // The byte counts of the two fields are passed as their encoded widths; for
                // example, a 4-byte LCI and a 2-byte MS give 4 and 2.
                errorCode = reqDownlTransferDataReqTransferExit_SVT_FA_FP(mLogicalLink, logContIdentLong, memSizeLong, logContIdent.length, memSize.length, mData);
            }

            // Like pre-processing, this is gated only by the reported time, so it also runs after
            // a failed transfer.
            if (downloadPostProcessingTime != PROCESSING_NOT_REQUIRED) {
                mContext = "service " + ServiceNames.RC_PAD.getLongName();
                serviceResult = mUDSServices.routineControlProcessingApplicationData(mLogicalLink,
                        ApplicationDataProcessingType.DOWNLOAD_POST_PROCESSING, identAsString);
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
                JobHelpers.sleep(downloadPostProcessingTime * MILLISECOND_FACTOR);

                if (errorCode == JobErrorCode.NO_ERROR) {
                    MCDResponseParameter resultParam = posResponse.content.getResponseParameters().getItemByName("RC_PAD_RES");
                    if ("NOK".equals(resultParam.getValue().getUnicode2string())) { 
                        errorCode = JobErrorCode.VCM_DPOST_NOK;
                    }
                }
            }

            // The default session is requested on every path that reaches here. Its outcome passes
            // through extractPositiveResponse together with the code so far.
            mContext = "service " + ServiceNames.DSC_DS.getLongName();
            serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink, "defaultSession");
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
        } catch (MCDException e) {
            // Any MCDException skips all remaining steps, including the return to the default
            // session.
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }

        return errorCode;
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected void readInputParameters(Map pInputParameters) {
        // A missing "Version" makes the unboxing throw NullPointerException; "Data" may be null
        // and then fails only when executeLogic reads its length.
        mIdent = (Integer) pInputParameters.get("Version");
        mData = (byte[]) pInputParameters.get("Data");
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected void addOutputParameters(Map pOutputParameters) {
        // There are no output parameters for writing data
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        // The base download job reads its own request parameters first, then this job adds Version
        // and Data.
        super.readRequestParameters(pRequestParameters);
        mIdent = pRequestParameters.getItemByName("Version").getValue().getInt32();
        mData = pRequestParameters.getItemByName("Data").getValue().getBytefield();
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
    }
}

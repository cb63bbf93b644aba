/*
 * Downloads one data block with its signature into the ECU list entry chosen by Version, as a
 * fixed sequence of UDS services on mLogicalLink. It enters the extended session and asks routine
 * RC_RLE for the entry. From the answer it takes the logical container identifier, the memory size
 * and the pre- and post-processing times. The RC_PAD routine is run before and after the transfer
 * when the matching time is not 0xFFFF. It finishes by requesting the default session unless an
 * MCDException aborts it. Each step sets mContext to its service name and hands its result and the
 * running error code to extractPositiveResponse.
 */
package com.torvatec.psdz.jobs.uds.VCM_I300;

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

/**
 * MCD3 job: DownloadToVCM
 *
 */
public class MCD3_DownloadToVCM extends AbstractUDSDownload {

    /** No processing required flag */
    private static final int PROCESSING_NOT_REQUIRED = 0xFFFF;

    /** Factor to be used to construct values from milliseconds */
    private static final int MILLISECOND_FACTOR = 10;

    /** Version from input parameter */
    private int mIdent;
    /**
     * Data to be downloaded.
     * <p>
     * It is expected that the content of Data is exactly the included binary data. The complete container data is handled in
     * the calling component.
     */
    private byte[] mData;

    /**
     * Signature as provided from upper layers.
     * <p>
     * It is expected that the signature element is always present, even if it is empty, when two byte arrays are used for
     * communication with the calling instance.
     */
    private byte[] mSignature;

    /**
     * {@inheritDoc}
     */
    @Override
    protected JobErrorCode executeLogic() {

        // job-specific
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        // An MCDException from any service call skips every remaining step, including the request
        // for the default session, and the job returns EXCEPTION.
        try {
            // service-specific
            MCDResult serviceResult = null;
            // One wrapper serves every service, so each response field is read right after the
            // step that filled posResponse.content, before the next service reuses it.
            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();

            // Diagnostic session control - extended session
            mContext = new StringBuffer().append("service ").append(ServiceNames.DSC_ES.getLongName()).toString();
            // The session change is requested unconditionally; its outcome only sets errorCode,
            // which then decides whether RC_RLE is sent.
            serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink, "extendedDiagnosticSession");
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

            // start RC_RLE

            // select List Entry
            String identAsString = "";
            // Maps the numeric Version to the list entry name. A Version matching none of the four
            // kinds leaves the empty string, which is still passed to RC_RLE and RC_PAD.
            if (mIdent == VCMVersionType.SVT_IST.getIdentifier()) {
                identAsString = VCMDataNames.SVT_IST.getIdentifier();
            } else if (mIdent == VCMVersionType.SVT_SOLL.getIdentifier()) {
                identAsString = VCMDataNames.SVT_SOLL.getIdentifier();
            } else if (mIdent == VCMVersionType.FA.getIdentifier()) {
                identAsString = VCMDataNames.FA.getIdentifier();
            } else if (mIdent == VCMVersionType.FP.getIdentifier()) {
                identAsString = VCMDataNames.FP.getIdentifier();
            }
            if (errorCode == JobErrorCode.NO_ERROR) {
                mContext = new StringBuffer().append("service ").append(ServiceNames.RC_RLE.getLongName()).toString();
                serviceResult = mUDSServices.routineControlRequestListEntry(mLogicalLink, identAsString);

                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            }

            // Both times start at the 0xFFFF marker. The RC_PAD blocks below test only these times
            // and not errorCode, so they are skipped whenever RC_RLE failed or reported an invalid
            // entry.
            long downloadPreProcessingTime = PROCESSING_NOT_REQUIRED;
            long downloadPostProcessingTime = PROCESSING_NOT_REQUIRED;
            // Empty arrays give zero byte widths until RC_RLE supplies real fields.
            byte[] logContIdent = new byte[0];
            byte[] memSize = new byte[0];
            if (errorCode == JobErrorCode.NO_ERROR) {
                // The entry status is compared by its text. On a match the job sets
                // INVALID_LIST_ENTRY and leaves the identifier, size and times at their defaults.
                if (JobHelpers.getStringByShortName(posResponse.content, "RC_RLE_SOE").equals("invalid list entry")) {
                    errorCode = JobErrorCode.INVALID_LIST_ENTRY;
                } else {
                    MCDResponseParameters respParams = posResponse.content.getResponseParameters();
                    logContIdent = respParams.getItemByName("RC_RLE_LCI").getValue().getBytefield();
                    memSize = respParams.getItemByName("RC_RLE_MS").getValue().getBytefield();
                    // The times are read as unsigned 32-bit values into longs. A reported value of
                    // exactly 65535 equals PROCESSING_NOT_REQUIRED and turns that processing step
                    // off.
                    downloadPreProcessingTime = respParams.getItemByName("RC_RLE_DPREPT").getValue().getUint32();
                    downloadPostProcessingTime = respParams.getItemByName("RC_RLE_DPOSTPT").getValue().getUint32();
                }
            }
            // start RC_PAD - download pre processing
            if (downloadPreProcessingTime != PROCESSING_NOT_REQUIRED) {
                // Pre-processing is started whenever a real time was reported; errorCode is not
                // checked again here.
                mContext = new StringBuffer().append("service ").append(ServiceNames.RC_PAD.getLongName()).toString();

                serviceResult = mUDSServices.routineControlProcessingApplicationData(mLogicalLink, ApplicationDataProcessingType.DOWNLOAD_PRE_PROCESSING, identAsString);

                // The wait follows the request whatever its outcome. JobHelpers.sleep gets the
                // reported time times MILLISECOND_FACTOR, so a reported 50 becomes 500.
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

                // wait for specified time...
                JobHelpers.sleep(downloadPreProcessingTime * MILLISECOND_FACTOR);

                if (errorCode == JobErrorCode.NO_ERROR) {
                    MCDResponseParameter resultParam = posResponse.content.getResponseParameters().getItemByName("RC_PAD_RES");
                    // A positive response whose RC_PAD_RES text is NOK still fails the job with
                    // VCM_DPRE_NOK, and that keeps the transfer below from running.
                    if ("NOK".equals(resultParam.getValue().getUnicode2string())) {
                        errorCode = JobErrorCode.VCM_DPRE_NOK;
                    }
                }
            }

            // RequestDownload, TransferData (and possible RequestTransferExit)
            if (errorCode == JobErrorCode.NO_ERROR) {
                // Identifier and size become numbers, and their original byte counts go along as
                // separate arguments, so a two-byte memory size field is passed with width 2.
                long logContIdentLong = DataConversionHelper.byteFieldToLong(logContIdent);
                long memSizeLong = DataConversionHelper.byteFieldToLong(memSize);

                // JobHelpers joins the data and signature into one block, and the transfer sends
                // that combined block.
                byte[] vcmData = JobHelpers.constructVCMData(mData, mSignature);
                errorCode = reqDownlTransferDataReqTransferExit_SVT_FA_FP(mLogicalLink, logContIdentLong, memSizeLong, logContIdent.length, memSize.length, vcmData);
            }

            // start RC_PAD - download post processing
            if (downloadPostProcessingTime != PROCESSING_NOT_REQUIRED) {
                // Post-processing depends only on the reported time, so it is requested even when
                // the transfer returned an error. That earlier error code is passed into
                // extractPositiveResponse below.
                mContext = new StringBuffer().append("service ").append(ServiceNames.RC_PAD.getLongName()).toString();

                serviceResult = mUDSServices.routineControlProcessingApplicationData(mLogicalLink, ApplicationDataProcessingType.DOWNLOAD_POST_PROCESSING, identAsString);

                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

                // wait for specified time...
                JobHelpers.sleep(downloadPostProcessingTime * MILLISECOND_FACTOR);

                if (errorCode == JobErrorCode.NO_ERROR) {
                    MCDResponseParameter resultParam = posResponse.content.getResponseParameters().getItemByName("RC_PAD_RES");
                    if ("NOK".equals(resultParam.getValue().getUnicode2string())) {
                        // A NOK result from post-processing is reported as VCM_DPOST_NOK.
                        errorCode = JobErrorCode.VCM_DPOST_NOK;
                    }
                }
            }

            // On every path that did not throw, a failed step is still followed by this request
            // for the default session.
            mContext = new StringBuffer().append("service ").append(ServiceNames.DSC_DS.getLongName()).toString();
            serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink, "defaultSession");
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
        }

        catch (MCDException e) {
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }
        // Returns the code left by the last step, or EXCEPTION.
        return errorCode;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void readInputParameters(Map pInputParameters) {
        // Input parameters
        this.mIdent = ((Integer) pInputParameters.get("Version")).intValue();
        // The map keys are case-sensitive: "Data" is capitalised and "signature" is not. A missing
        // Version makes the Integer unboxing throw NullPointerException.
        this.mData = (byte[]) pInputParameters.get("Data");
        this.mSignature = (byte[]) pInputParameters.get("signature");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addOutputParameters(Map pOutputParameters) {
        // no output parameters defined
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters)
            throws MCDException {
        // super-class
        super.readRequestParameters(pRequestParameters);

        // Input parameters
        this.mIdent = pRequestParameters.getItemByName("Version").getValue().getInt32();
        // Reads the same three inputs as the map path, taken from the MCD request after the
        // superclass has read its own parameters.
        this.mData = pRequestParameters.getItemByName("Data").getValue().getBytefield();
        this.mSignature = pRequestParameters.getItemByName("signature").getValue().getBytefield();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addResponseParameters(MCDResponse pResponse)
            throws MCDException {
        // no response parameters defined
    }

}

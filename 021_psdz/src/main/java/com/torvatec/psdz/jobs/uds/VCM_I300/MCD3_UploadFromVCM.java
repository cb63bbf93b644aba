/*
 * Uploads one data block and its signature from the ECU list entry chosen by Version. It uses the
 * same service chain as the download job: extended session, RC_RLE for the entry's container
 * identifier, memory size and upload processing times, optional RC_PAD before and after the
 * transfer, then the default session. The transferred bytes are split into data and signature,
 * which become the Data and signature outputs. Unlike the download, the RC_PAD answers here are
 * not checked for a NOK result. Each step sets mContext and passes its result and the running
 * error code to extractPositiveResponse.
 */
package com.torvatec.psdz.jobs.uds.VCM_I300;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.ApplicationDataProcessingType;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.jobs.VCMVersionType;
import com.torvatec.psdz.jobs.uds.AbstractUDSUpload;
import com.torvatec.psdz.jobs.uds.VCMDataNames;
import com.torvatec.psdz.util.progutil.DataConversionHelper;

import java.util.Map;

/**
 * MCD3 job: UploadFromVCM
 *
 */
public class MCD3_UploadFromVCM extends AbstractUDSUpload {

    /** No processing required flag */
    private static final int PROCESSING_NOT_REQUIRED = 0xFFFF;

    /** Factor to be used to construct values from milliseconds */
    private static final int MILLISECOND_FACTOR = 10;
    /** Version from input parameter */
    private int mIdent;
    /**
     * Data as read.
     * <p>
     * Is output if read is successful. Contains exactly the returned data. Therefore the containers data is handled in upper layers.
     */
    private byte[] mData;

    /**
     * Signature of data block.
     * <p>
     * It is expected to be part of the output if Data is, even if the signature is empty.
     */
    private byte[] mSignature;

    /**
     * {@inheritDoc}
     */
    @Override
    protected JobErrorCode executeLogic() {
        // job-specific
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        // An MCDException anywhere skips the rest of the chain, including the default session
        // request, and leaves mData and mSignature as they were.
        try {
            // service-specific
            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();

            // Diagnostic session control - extended session
            mContext = new StringBuffer().append("service ").append(ServiceNames.DSC_ES.getLongName()).toString();
            MCDResult serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink, "extendedDiagnosticSession");
            // Only the outcome of the session change is kept; it decides whether RC_RLE is sent.
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

            // start RC_RLE

            // select List Entry
            String identAsString = "";
            // Unmatched Version values keep the empty entry name, which is still sent to RC_RLE
            // and RC_PAD.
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
            // The 0xFFFF start values mean that the RC_PAD blocks, which test only the times, run
            // only after RC_RLE succeeded with a valid entry.
            long uploadPreProcessingTime = PROCESSING_NOT_REQUIRED;
            long uploadPostProcessingTime = PROCESSING_NOT_REQUIRED;
            // Zero-length arrays stand for no identifier and no size until RC_RLE answers.
            byte[] logContIdent = new byte[0];
            byte[] memSize = new byte[0];

            if (errorCode == JobErrorCode.NO_ERROR) {
                // The status text "invalid list entry" stops the chain before any processing or
                // transfer, with INVALID_LIST_ENTRY.
                if (JobHelpers.getStringByShortName(posResponse.content, "RC_RLE_SOE").equals("invalid list entry")) {
                    errorCode = JobErrorCode.INVALID_LIST_ENTRY;
                } else {
                    MCDResponseParameters respParams = posResponse.content.getResponseParameters();
                    logContIdent = respParams.getItemByName("RC_RLE_LCI").getValue().getBytefield();
                    memSize = respParams.getItemByName("RC_RLE_MS").getValue().getBytefield();
                    // These are the upload times, not the download ones; a value of 65535 matches
                    // PROCESSING_NOT_REQUIRED and skips that step.
                    uploadPreProcessingTime = respParams.getItemByName("RC_RLE_UPREPT").getValue().getUint32();
                    uploadPostProcessingTime = respParams.getItemByName("RC_RLE_UPOSTPT").getValue().getUint32();
                }
            }

            // start RC_PAD - upload pre processing
            if (uploadPreProcessingTime != PROCESSING_NOT_REQUIRED) {
                // Pre-processing is requested without checking errorCode; only its response feeds
                // the error chain.
                mContext = new StringBuffer().append("service ").append(ServiceNames.RC_PAD.getLongName()).toString();

                serviceResult = mUDSServices.routineControlProcessingApplicationData(mLogicalLink, ApplicationDataProcessingType.UPLOAD_PRE_PROCESSING, identAsString);

                // The wait follows even if the request failed. The value given to JobHelpers.sleep
                // is the time times 10, so a reported 30 becomes 300.
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

                // wait for specified time...
                JobHelpers.sleep(uploadPreProcessingTime * MILLISECOND_FACTOR);
            }

            // RequestUpload, TransferData (and possible RequestTransferExit)
            if (errorCode == JobErrorCode.NO_ERROR) {
                // The numeric identifier and size go to the upload together with the byte counts
                // they came from, such as width 4 for a four-byte size field.
                long logContIdentLong = DataConversionHelper.byteFieldToLong(logContIdent);
                long memSizeLong = DataConversionHelper.byteFieldToLong(memSize);
                AbstractJob.ByteArrayWrapper data = new AbstractJob.ByteArrayWrapper();
                // The upload fills the wrapper with the received bytes and reports its own error
                // code.
                errorCode = reqUplTransferDataReqTransferExit(mLogicalLink, data, logContIdentLong, memSizeLong, logContIdent.length, memSize.length);

                // The outputs are set only after a successful transfer. Otherwise they keep their
                // earlier values, which are null on a fresh job.
                if (errorCode == JobErrorCode.NO_ERROR) {
                    // The block is split into two arrays, data at index 0 and signature at index
                    // 1, the reverse of the join used for downloads.
                    byte[][] dataAndSignature = JobHelpers.deconstructVCMData(data.getData());
                    this.mData = dataAndSignature[0];
                    this.mSignature = dataAndSignature[1];
                }
            }

            // start RC_PAD - upload post processing
            if (uploadPostProcessingTime != PROCESSING_NOT_REQUIRED) {
                // Post-processing depends only on the reported time, so it is also requested after
                // a failed transfer.
                mContext = new StringBuffer().append("service ").append(ServiceNames.RC_PAD.getLongName()).toString();

                serviceResult = mUDSServices.routineControlProcessingApplicationData(mLogicalLink, ApplicationDataProcessingType.UPLOAD_POST_PROCESSING, identAsString);

                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

                // wait for specified time...
                JobHelpers.sleep(uploadPostProcessingTime * MILLISECOND_FACTOR);
            }

            // Every path that did not throw ends here with the default session request, and its
            // result is combined into the final error code.
            mContext = new StringBuffer().append("service ").append(ServiceNames.DSC_DS.getLongName()).toString();
            serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink, "defaultSession");
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
        }

        catch (MCDException e) {
            // Maps any MCD failure to EXCEPTION and records the exception's description and
            // severity.
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }
        return errorCode;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void readInputParameters(Map pInputParameters) {
     // Input parameters
     this.mIdent = ((Integer) pInputParameters.get("Version")).intValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addOutputParameters(Map pOutputParameters) {
        // Keys match those read by the download job, so an uploaded pair can be handed back
        // unchanged.
        pOutputParameters.put("Data", mData);
        pOutputParameters.put("signature", mSignature);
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
        MCDRequestParameter reqParamIdent = pRequestParameters.getItemByName("Version");
        // The request path reads only Version, because Data and signature are outputs here.
        this.mIdent = reqParamIdent.getValue().getInt32();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addResponseParameters(MCDResponse pResponse)
            throws MCDException {
        // response-specific
        // Output parameters
        MCDResponseParameters respParams = pResponse.getResponseParameters();
        MCDResponseParameter dataRespParam = respParams.getItemByName("Data");
        // A separate value object is created for each parameter and filled from the current field;
        // a field never set by executeLogic is passed as it stands.
        MCDValue dataValue = mJobApi.createValue(3);
        dataValue.setBytefield(this.mData);
        dataRespParam.setValue(dataValue);

        // The signature parameter is filled the same way as Data, under the same lowercase name
        // used by the map path.
        MCDResponseParameter signatureRespParam = respParams.getItemByName("signature");
        MCDValue signatureValue = mJobApi.createValue(3);
        signatureValue.setBytefield(this.mSignature);
        signatureRespParam.setValue(signatureValue);
    }

}

/*
 * Uploads a byte block from the VCM for one of four version kinds, in a fixed UDS sequence. It
 * enters the extended session and requests the list entry for the chosen version. It may run an
 * upload pre-processing routine, then reads the data via request upload, transfer data and
 * transfer exit, sized by the list entry. It may run a post-processing routine, then returns to
 * the default session. The processing steps depend only on the reported times, and the session
 * reset runs unless an exception is thrown. Only the version is an input; the uploaded bytes go
 * out as "Data" with an empty "signature".
 */
package com.torvatec.psdz.jobs.uds.VCM_I250;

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

public class MCD3_UploadFromVCM extends AbstractUDSUpload {
    /**
     * A processing time equal to this (65535) means the routine is skipped; both times start here,
     * so neither routine runs unless a valid list entry replaces them.
     */
    private static final int PROCESSING_NOT_REQUIRED = 0xffff;
    /**
     * A reported processing time is multiplied by this before JobHelpers.sleep; for example, a
     * reported 20 becomes sleep(200).
     */
    private static final int MILLISECOND_FACTOR = 10; 
    
    private int mIdent;
    /**
     * Filled only when the transfer returns NO_ERROR; otherwise it keeps its earlier value, null
     * on a fresh job.
     */
    private byte[] mData;

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected JobErrorCode executeLogic() {
       JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        try {
            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();

            mContext = "service " + ServiceNames.DSC_ES.getLongName();
            MCDResult serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink, "extendedDiagnosticSession");

            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

            String identAsString = "";
            // Only the SVT_IST, SVT_SOLL, FA and FP codes assign a name; any other code leaves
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

            // The list entry is requested only if the extended session was granted.
            if (errorCode == JobErrorCode.NO_ERROR) {
                mContext = "service " + ServiceNames.RC_RLE.getLongName();
                serviceResult = mUDSServices.routineControlRequestListEntry(mLogicalLink, identAsString);

                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            }

            long uploadPreProcessingTime = PROCESSING_NOT_REQUIRED;
            long uploadPostProcessingTime = PROCESSING_NOT_REQUIRED;
            byte[] logContIdent = new byte[0];
            byte[] memSize = new byte[0];

            if (errorCode == JobErrorCode.NO_ERROR) {
            	
            	
            	// An "invalid list entry" status sets INVALID_LIST_ENTRY and leaves both times at
            	// PROCESSING_NOT_REQUIRED, so neither routine runs.
            	if (JobHelpers.getStringByShortName(posResponse.content, "RC_RLE_SOE").equals("invalid list entry"))
            	{
            		errorCode = JobErrorCode.INVALID_LIST_ENTRY;
            	} else {
	                MCDResponseParameters respParams = posResponse.content.getResponseParameters();
	                logContIdent = respParams.getItemByName("RC_RLE_LCI").getValue().getBytefield();
	                memSize = respParams.getItemByName("RC_RLE_MS").getValue().getBytefield();
	                // The upload times come from UPREPT and UPOSTPT; the LCI and MS fields are
	                // read as raw bytefields.
	                uploadPreProcessingTime = respParams.getItemByName("RC_RLE_UPREPT").getValue().getUint32();
	                uploadPostProcessingTime = respParams.getItemByName("RC_RLE_UPOSTPT").getValue().getUint32();
            	}
            }

            // Gated only by the time, so pre-processing runs whenever a valid list entry reported
            // a time other than 65535; its RC_PAD_RES value is not examined.
            if (uploadPreProcessingTime != PROCESSING_NOT_REQUIRED) {
                mContext = "service " + ServiceNames.RC_PAD.getLongName();
                serviceResult = mUDSServices.routineControlProcessingApplicationData(mLogicalLink, ApplicationDataProcessingType.UPLOAD_PRE_PROCESSING,
                        identAsString);
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
                // The wait follows the routine request whether or not it got a positive response.
                JobHelpers.sleep(uploadPreProcessingTime * MILLISECOND_FACTOR);
            }

            if (errorCode == JobErrorCode.NO_ERROR) {
                long logContIdentLong = DataConversionHelper.byteFieldToLong(logContIdent);
                // The upload size comes from the list entry's MS field; the lengths of both fields
                // are passed as their encoded widths, for example 4 and 4 for two 4-byte fields.
                long memSizeLong = DataConversionHelper.byteFieldToLong(memSize);

                // The wrapper receives the bytes collected by reqUplTransferDataReqTransferExit.
                AbstractJob.ByteArrayWrapper data = new AbstractJob.ByteArrayWrapper();
                errorCode = reqUplTransferDataReqTransferExit(mLogicalLink, data, logContIdentLong, memSizeLong, logContIdent.length, memSize.length);

                if (errorCode == JobErrorCode.NO_ERROR) {
                	// The data is kept only on success, so a failed transfer never replaces mData.
                	mData = data.getData();
                }
            }

            // Also gated only by the time, so post-processing runs even after a failed transfer.
            if (uploadPostProcessingTime != PROCESSING_NOT_REQUIRED) {
                mContext = "service " + ServiceNames.RC_PAD.getLongName();
                serviceResult = mUDSServices.routineControlProcessingApplicationData(mLogicalLink, ApplicationDataProcessingType.UPLOAD_POST_PROCESSING,
                        identAsString);
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
                JobHelpers.sleep(uploadPostProcessingTime * MILLISECOND_FACTOR);
            }

            mContext = "service " + ServiceNames.DSC_DS.getLongName();
            // The default session is requested on every non-exception path, and its result passes
            // through extractPositiveResponse with the code so far.
            serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink, "defaultSession");

            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
        } catch (MCDException e) {
        	// An MCDException skips all remaining steps, including the return to the default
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
        // Version is the only input; a missing entry makes the unboxing throw
        // NullPointerException.
        mIdent = (Integer) pInputParameters.get("Version");
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected void addOutputParameters(Map pOutputParameters) {
    	pOutputParameters.put("Data", mData);

        byte[] signatureDummy = new byte[0];
        // The signature is always a fresh zero-length array.
        pOutputParameters.put("signature", signatureDummy);
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        // The base upload job reads its own request parameters before Version is read.
        super.readRequestParameters(pRequestParameters);
        MCDRequestParameter reqParamIdent = pRequestParameters.getItemByName("Version");
        mIdent = reqParamIdent.getValue().getInt32();
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        MCDResponseParameters respParams = pResponse.getResponseParameters();
        MCDResponseParameter dataRespParam = respParams.getItemByName("Data");
        // value type 3: bytefield
        MCDValue dataValue = mJobApi.createValue(3);
        dataValue.setBytefield(mData);
        // mData is set as is, including null after a failed upload.
        dataRespParam.setValue(dataValue);

        MCDResponseParameter signatureRespParam = respParams.getItemByName("signature");
        MCDValue signatureValue = mJobApi.createValue(3);
        byte[] signatureDummy = new byte[0];
        signatureValue.setBytefield(signatureDummy);
        // The signature response parameter always carries an empty bytefield.
        signatureRespParam.setValue(signatureValue);
    }
}

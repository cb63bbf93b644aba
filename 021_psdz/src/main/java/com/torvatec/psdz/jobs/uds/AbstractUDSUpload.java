package com.torvatec.psdz.jobs.uds;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameter;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;

/**
 * Base for jobs that read a memory range from the ECU with RequestUpload, TransferData and
 * RequestTransferExit.
 */
public abstract class AbstractUDSUpload extends AbstractUDSSingleECUJob {

    /**
     * Uploads data from the ECU. The data is read in multiple parts using the TransferData service until the requested number of bytes has been
     * received, with an auto increasing block sequence counter.
     *
     * @param pLogicalLink the logical link to the ECU
     * @param pData receives the uploaded data
     * @param pMemAddress the start address
     * @param pMemSize the number of data bytes to upload
     * @param pMemAddressLength number of address bytes
     * @param pMemSizeLength number of length bytes
     * @return the job error code
     * @throws MCDException
     */
    protected JobErrorCode reqUplTransferDataReqTransferExit(MCDLogicalLink pLogicalLink, ByteArrayWrapper pData, long pMemAddress, long pMemSize,
            int pMemAddressLength, int pMemSizeLength ) throws MCDException {

        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();

        MCDResult serviceResult = null;

        int blockSequenceNumber;

        // Service 35h: RequestUpload
        mContext = "service " + ServiceNames.RU;
        serviceResult = mUDSServices.requestUploadGeneric(pLogicalLink, pMemAddressLength, pMemSizeLength, pMemAddress, pMemSize);
        errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

        if (errorCode == JobErrorCode.NO_ERROR) {

            blockSequenceNumber = 1;

            // The request record stays empty, so each TransferData carries only the block sequence
            // counter.
            final byte[] transferToken = {};

            MCDDiagComPrimitive transferDataService;

            // Service 36h: TransferData
            transferDataService = pLogicalLink.createDiagComPrimitiveByName("TD");

            MCDRequestParameter param_blockSequenceCounter =
                    transferDataService.getRequest().getRequestParameters().getItemByName("TD_BSC");
            MCDValue blockSequenceCounter = param_blockSequenceCounter.createValue();

            MCDRequestParameter param_transferRequestParameterRecord =
                    transferDataService.getRequest().getRequestParameters().getItemByName("TD_TRPR");
            MCDValue transferRequestParameterRecord = param_transferRequestParameterRecord.createValue();
            transferRequestParameterRecord.setBytefield(transferToken);

            long remainingBytes = pMemSize;
            byte[] dataBlock = {};
            mContext = "service " + ServiceNames.TD;
            // The buffer is sized from pMemSize, so pMemSize must fit in an int.
            final byte[] uploadedData = new byte[(int) pMemSize];

            int destPos = 0;
            try {
            do {
                blockSequenceCounter.setUint32(blockSequenceNumber);
                serviceResult = transferDataService.executeSync();
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
                logService(serviceResult, transferDataService);

                // only takeover data into uploadedData and handle counters
                // if result of UDS job was positive
                if (errorCode == JobErrorCode.NO_ERROR) {
                    dataBlock = JobHelpers.getDataRecordFromResult(posResponse.content, "TD_TREPR");
                    try {
                        // If the ECU sends more than pMemSize bytes in total, the copy overruns
                        // the buffer and the upload ends with UPLOAD_FAILED.
                        System.arraycopy(dataBlock, 0, uploadedData, destPos, dataBlock.length);
                    } catch (RuntimeException ex) {
                        errorCode = JobErrorCode.UPLOAD_FAILED;
                    }
                    destPos += dataBlock.length;
                }

                // Determine next blockSequenceNumber
                blockSequenceNumber++;
                // Wraps from 255 to 1, e.g. 4096 bytes in blocks of 1024 use counters 1 to 4.
                if (blockSequenceNumber > 255) {
                    blockSequenceNumber = 1;
                }

                // Adapt remaining bytes
                remainingBytes -= dataBlock.length;
            } while (remainingBytes > 0 && errorCode == JobErrorCode.NO_ERROR);

            // The buffer is handed over even after an error. Bytes that were not received stay 0.
            pData.setData(uploadedData);

            } finally {
            // restore dc primitive TD
            pLogicalLink.removeDiagComPrimitive(transferDataService);
            transferDataService = null;

            // Service 37h: RequestTransferExit
            final byte[] dRecord = {};
            // RequestTransferExit is sent even after a failed TransferData.
            mContext = "service " + ServiceNames.RTE;
            serviceResult = mUDSServices.requestTransferExit(pLogicalLink, dRecord);

            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            }
        }

        return errorCode;
    }

}

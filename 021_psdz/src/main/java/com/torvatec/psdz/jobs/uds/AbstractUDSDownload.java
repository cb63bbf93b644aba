package com.torvatec.psdz.jobs.uds;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameter;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.util.progutil.DataConversionHelper;

/**
 * Base for jobs that download data blocks to the ECU with RequestDownload, TransferData and
 * RequestTransferExit.
 */
public abstract class AbstractUDSDownload extends AbstractUDSSingleECUJob {

    /**
     * Transfers data for the ECU. Therefore the ECU is requested for the maximum number of transferable data bytes. If the number of bytes to transfer lies
     * above this limit the data is transferred in multiple parts using the TransferData service.
     * <p>
     * Each transferred part of the block is exactly one complete transferable frame, which makes the auto increasing block sequence counter necessary.
     *
     * @param pLogicalLink the logical link to the ECU
     * @param pMemAddress the start address
     * @param pMemSize the memory size passed to RequestDownload
     * @param pMemAddressLength number of address bytes
     * @param pMemSizeLength number of length bytes
     * @param pData the data to transfer
     * @return the job error code
     * @throws MCDException
     */
    protected JobErrorCode reqDownlTransferDataReqTransferExit_SVT_FA_FP(MCDLogicalLink pLogicalLink, long pMemAddress, long pMemSize,
            int pMemAddressLength, int pMemSizeLength, byte[] pData ) throws MCDException {

        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();

        int maxTransferDataLength = 0;
        int blockSequenceNumber;
        MCDResult result;

        // Number of bytes actually sent. pMemSize is only announced in RequestDownload and is not
        // compared with it.
        int memSize = pData.length;

        // Service 34h: RequestDownload
        mContext = "service " + ServiceNames.RD.getLongName();
        result = mUDSServices.requestDownloadGeneric(pLogicalLink, pMemAddressLength, pMemSizeLength, pMemAddress,
                pMemSize);

        errorCode = extractPositiveResponse(result, posResponse, errorCode);

        if (errorCode == JobErrorCode.NO_ERROR) {
            MCDResponseParameters responseParams;
            responseParams = posResponse.content.getResponseParameters();

            final MCDResponseParameter responseParam = responseParams.getItemByName("RD_MNROB");
            final MCDValue value = responseParam.getValue();
            final byte[] maxNumberOfBlockLength = value.getBytefield();
            // reduce max length by 2 because of block sequence counter and
            // service ID
            maxTransferDataLength = DataConversionHelper.byteFieldToInt(maxNumberOfBlockLength);
            // E.g. a block length of 4090 leaves 4088 data bytes per TransferData frame.
            maxTransferDataLength -= 2;

            // A reported block length of 2 or less leaves no room for data. The transfer is then
            // skipped with INVALID_BLOCKLENGTH, but RequestTransferExit is still sent.
            try {
            if (maxTransferDataLength > 0) {

                MCDDiagComPrimitive transferDataService = null;
                MCDValue blockSequenceCounter = null;
                MCDValue transferRequestParameterRecord = null;
                result = null;
                blockSequenceNumber = 1;

                // Service 36h: TransferData
                mContext = "service " + ServiceNames.TD.getLongName();

                // create dc primitive TD only once, fill in parameter with values after this
                transferDataService = pLogicalLink.createDiagComPrimitiveByName("TD");
                try {

                MCDRequestParameter param_blockSequenceCounter = transferDataService.getRequest()
                        .getRequestParameters().getItemByName("TD_BSC");
                blockSequenceCounter = param_blockSequenceCounter.createValue();

                MCDRequestParameter param_transferRequestParameterRecord = transferDataService.getRequest()
                        .getRequestParameters().getItemByName("TD_TRPR");
                transferRequestParameterRecord = param_transferRequestParameterRecord.createValue();

                int size = 0;
                int offset = 0;
                int remainingFlashSize = memSize;

                // The loop runs at least once, so an empty pData still sends one TransferData with
                // an empty record.
                do {
                    // determine byte size for the next frame
                    if (remainingFlashSize > maxTransferDataLength) {
                        size = maxTransferDataLength;
                    } else {
                        size = remainingFlashSize;
                    }
                    byte[] transferToken = new byte[size];
                    System.arraycopy(pData, offset, transferToken, 0, size);

                    blockSequenceCounter.setUint32(blockSequenceNumber);
                    transferRequestParameterRecord.setBytefield(transferToken);

                    result = transferDataService.executeSync();
                    errorCode = extractPositiveResponse(result, posResponse, errorCode);
                    logService(result, transferDataService);
                    // if positive response increase counters
                    if (errorCode == JobErrorCode.NO_ERROR) {
                        offset += transferToken.length;
                    }
                    // The counter runs from 1 to 255 and then wraps to 1, not 0.
                    if (++blockSequenceNumber > 255) {
                        blockSequenceNumber = 1;
                    }

                    remainingFlashSize -= transferToken.length;
                } while (remainingFlashSize > 0 && errorCode == JobErrorCode.NO_ERROR);
                } finally {
                // restore dc primitive TD
                pLogicalLink.removeDiagComPrimitive(transferDataService);
                transferDataService = null;
                }
            } else {
                errorCode = JobErrorCode.INVALID_BLOCKLENGTH;
            }
            } finally {
            // Service 37h: RequestTransferExit
            result = null;
            final byte[] dataRecord = {};
            // RequestTransferExit follows even when a TransferData frame was rejected.
            mContext = "service " + ServiceNames.RTE.getLongName();
            result = mUDSServices.requestTransferExit(pLogicalLink, dataRecord);

            errorCode = extractPositiveResponse(result, posResponse, errorCode);
            }

        }
        return errorCode;
    }

}

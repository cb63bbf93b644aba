package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashSegment;
import asam.d.MCDDbFlashSegments;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.swt.SWTApplicationID;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.List;

/**
 * The class is responsible to provide interfaces for MCDLogicalLink service
 * calls.
 */
public class UDSServiceWrappers {

    /**
     * Header bytes of each TD request. They are subtracted from RD_MNROB to get the data bytes per
     * block, e.g. 258 - 2 = 256.
     */
    private static final int TD_HEADER_LEN = 2;

    /**
     * Creates the request upload service object in the logical link and executes
     * the service object with the calculated values of all parameters and with the
     * given start address and the given size.
     * 
     * @param pLogicalLink                - target ecu
     * @param pStartAdress               - flash start address
     * @param pUncompressedMemorySize - flash size
     * @return result of request upload.
     */
    public static MCDResult requestUpload(MCDLogicalLink pLogicalLink, long pStartAdress, long pUncompressedMemorySize) throws MCDException {
        // Address and size are encoded with as many bytes as the preset AFID and LFID values say.
        MCDResult result = null;
        // requestUpload (RU)
        MCDDiagComPrimitive requestUploadService = pLogicalLink.createDiagComPrimitiveByName("RU");
        MCDRequestParameters reqParams = requestUploadService.getRequest().getRequestParameters();

        // memory-address:
        MCDRequestParameter param_memoryAddressFormat = reqParams.getItemByName("AFID");
        // AFID is read, not created, so the value preset in the request decides the address width.
        MCDValue memoryAddressFormat = param_memoryAddressFormat.getValue();
        // The format value is counted in bits. Example: 32 gives a 4-byte address field.
        int memoryAddressByteLen = (int) memoryAddressFormat.getUint32() / 8;

        MCDRequestParameter param_memoryAddress = reqParams.getItemByName("RU_MA");
        MCDValue memoryAddress = param_memoryAddress.createValue();
        // The start address is written as a byte field of exactly memoryAddressByteLen bytes.
        memoryAddress.setBytefield(DataConversionHelper.longToByteField(pStartAdress, memoryAddressByteLen));

        // memory-size:
        MCDRequestParameter param_memorySizeFormat = reqParams.getItemByName("LFID");
        MCDValue memorySizeFormat = param_memorySizeFormat.getValue();
        // LFID is also counted in bits. Example: 24 gives a 3-byte size field.
        int memorySizeByteLen = (int) memorySizeFormat.getUint32() / 8;

        MCDRequestParameter param_memorySize = reqParams.getItemByName("RU_MS");
        MCDValue memorySize = param_memorySize.createValue();
        memorySize.setBytefield(DataConversionHelper.longToByteField(pUncompressedMemorySize, memorySizeByteLen));

        result =
            requestUploadService.executeSync();
        // Logged before removal, while the primitive still belongs to the link.
        ShowResultHelper.logService(result, requestUploadService);
        // Each wrapper removes its primitive after its single execution, so the next call starts
        // from a new one.
        pLogicalLink.removeDiagComPrimitive(requestUploadService);
        return result;
    }

    /**
     * Creates the request download service object in the logical link and executes
     * the service object with the calculated values of all parameters and with the
     * given start address and the given size.
     * 
     * @param pLogicalLink - target ecu
     * @param pStartAdress - flash start address
     * @param pSize        - flash size
     * @return result of request download.
     */
    public static MCDResult requestDownload(MCDLogicalLink pLogicalLink, long pStartAdress, long pSize) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive requestDownloadService = pLogicalLink.createDiagComPrimitiveByName("RD");
        MCDRequestParameters reqParams = requestDownloadService.getRequest().getRequestParameters();

        // memory-address:
        MCDRequestParameter param_memoryAddressFormat = reqParams.getItemByName("AFID");
        MCDValue memoryAddressFormat = param_memoryAddressFormat.getValue();
        // Same width rules as requestUpload: AFID and LFID are counted in bits and divided by 8.
        int memoryAddressByteLen = (int) memoryAddressFormat.getUint32() / 8;

        MCDRequestParameter param_memoryAddress = reqParams.getItemByName("RD_MA");
        MCDValue memoryAddress = param_memoryAddress.createValue();
        memoryAddress.setBytefield(DataConversionHelper.longToByteField(pStartAdress, memoryAddressByteLen));

        // memory-size:
        MCDRequestParameter param_memorySizeFormat = reqParams.getItemByName("LFID");
        MCDValue memorySizeFormat = param_memorySizeFormat.getValue();
        int memorySizeByteLen = (int) memorySizeFormat.getUint32() / 8;

        MCDRequestParameter param_memorySize = reqParams.getItemByName("RD_MS");
        MCDValue memorySize = param_memorySize.createValue();
        memorySize.setBytefield(DataConversionHelper.longToByteField(pSize, memorySizeByteLen));

        result =
            requestDownloadService.executeSync();
        ShowResultHelper.logService(result, requestDownloadService);
        pLogicalLink.removeDiagComPrimitive(requestDownloadService);
        return result;
    }

    /**
     * Creates a transfer data service object in the logical link and executes the
     * service object with the calculated values of all parameters.
     * 
     * @param pLogicalLink - target ecu
     * @return result of transfer data.
     *
     */
    public static MCDResult transferData(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult transfDataResult = null;

        // transferData (TD)
        MCDDiagComPrimitive transferDataService = pLogicalLink.createDiagComPrimitiveByName("TD");

        MCDRequestParameter param_blockSequenceCounter = transferDataService.getRequest().getRequestParameters().getItemByName("TD_BSC");
        // The TD_BSC and TD_TRPR values are created but not set here. This method sends a single
        // TD with no counter handling.
        param_blockSequenceCounter.createValue();

        MCDRequestParameter param_transferRequestParameterRecord =
            transferDataService.getRequest().getRequestParameters().getItemByName("TD_TRPR");
        param_transferRequestParameterRecord.createValue();
        transfDataResult =
            transferDataService.executeSync();
        ShowResultHelper.logService(transfDataResult, transferDataService);
        pLogicalLink.removeDiagComPrimitive(transferDataService);
        return transfDataResult;

    }

    /**
     * Creates a request transfer exit service object in the logical link and
     * executes the service object with the calculated values of all parameters.
     * 
     * @param pLogicalLink - target ecu
     * @param pDataRecord  - data record
     * @return result of request transfer exit.
     */
    public static MCDResult requestTransferExit(MCDLogicalLink pLogicalLink, byte[] pDataRecord) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive transferExitService = null;

        // The service "Request transfer exit"
        transferExitService = pLogicalLink.createDiagComPrimitiveByName("RTE");
        MCDRequestParameter param_transferExitRequestParameterRecord =
            transferExitService.getRequest().getRequestParameters().getItemByName("RTE_TRPR");
        MCDValue transferExitRequestParameterRecord = param_transferExitRequestParameterRecord.createValue();
        // The download and upload sequences in this class always pass an empty array.
        transferExitRequestParameterRecord.setBytefield(pDataRecord);

        result = transferExitService.executeSync();
        ShowResultHelper.logService(result, transferExitService);
        pLogicalLink.removeDiagComPrimitive(transferExitService);
        return result;
    }

    // Executes a TransferData and fills parameter record.
    // Parameter record is read out of the flash segment (start and end address).
    // If start and end adress are 0, the full flashsegment will be transfered.
    private static JobErrorCode transferDataExecution(MCDLogicalLink pLogicalLink, int pMaxLength,
        MCDDbFlashSegment pSegment, long pStart, long pEnd) throws MCDException {
        // Only the first failing block sets the code, because both loops stop as soon as it
        // differs from NO_ERROR.
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        // Work with start and end address
        boolean diffMode = pStart != 0 || pEnd != 0;

        MCDDiagComPrimitive transferDataService = null;
        MCDResult transfDataResult = null;
        // Block counter for TD_BSC. It starts at 1 and rises by one per accepted block, so the
        // sequence runs 1..255, 0, 1.., continuing across chunks.
        int blockSequenceNumber = 1;

        // data must have length of maxLength minus header length (TD_HEADER_LEN)
        final int CHUNK_SIZE_FACTOR = 100;
        // Segment data is read in chunks of 100 transfer blocks. With pMaxLength 256 a chunk holds
        // up to 25600 bytes, which the inner loop then cuts into 256-byte TD payloads.
        long chunkSize = pMaxLength * CHUNK_SIZE_FACTOR;
        byte[] dataChunk = new byte[0];

        // A chunk may be shorter than chunkSize. Every position below is derived from
        // dataChunk.length, never from chunkSize.
        dataChunk = pSegment.getFirstBinaryDataChunk(chunkSize);
        long dataChunkLength = dataChunk.length;
        // Chunk positions are kept as source addresses, the same address space as pStart and pEnd.
        // Both ends of every range here are inclusive.
        long chunkStartAddressinSegment = pSegment.getSourceStartAddress();
        long chunkEndAddressinSegment = chunkStartAddressinSegment + dataChunkLength - 1;

        boolean useChunk = false;
        long flashSize = 0;
        ByteView bv = null;
        int accumulatedChunkFlashSize = 0;
        boolean finished = false;
        do {
            if (diffMode) {
                // A chunk is used only when its inclusive range overlaps [pStart, pEnd]. Chunks
                // wholly before or after the range are read but produce no TD.
                useChunk = chunkEndAddressinSegment >= pStart && chunkStartAddressinSegment <= pEnd;
                if (useChunk) {
                    long startOffsetInChunk = 0;
                    long endOffsetInChunk = 0;
                    // The view is clipped to the overlap. Example: chunk 0x1000..0x1FFF with
                    // pStart 0x1800 and pEnd 0x2400 gives offsets 0x800..0xFFF, so 0x800 bytes are
                    // sent from this chunk.
                    if (pStart < chunkStartAddressinSegment) {
                        startOffsetInChunk = 0;
                    } else {
                        startOffsetInChunk = pStart - chunkStartAddressinSegment;
                    }
                    if (pEnd > chunkEndAddressinSegment) {
                        endOffsetInChunk = chunkEndAddressinSegment - chunkStartAddressinSegment;
                    } else {
                        endOffsetInChunk = pEnd - chunkStartAddressinSegment;
                    }
                    // Both offsets are inclusive, hence the +1. Example: offsets 0x800..0xFFF give
                    // 0x800 bytes.
                    flashSize = endOffsetInChunk - startOffsetInChunk + 1;
                    bv = new ByteView(dataChunk, startOffsetInChunk, flashSize);
                }
            } else {
                // In full mode every chunk is sent from its first to its last byte.
                useChunk = true;
                flashSize = dataChunkLength;
                bv = new ByteView(dataChunk, 0, flashSize);
            }

            // fragmentation loop
            if (useChunk) {

                // This offset counts from the start of the ByteView, not of the chunk. The view
                // already begins at startOffsetInChunk.
                int offsetFromByteViewStartAddress = 0;

                // The data chunk is divided into sendable fragments of data here.
                byte[] transferToken = new byte[0];
                do {
                    // Each block is pMaxLength bytes except the last one of a view. Example:
                    // flashSize 600 and pMaxLength 256 give blocks of 256, 256 and 88 bytes.
                    int remainingFlashSize = (int) flashSize - accumulatedChunkFlashSize;
                    if (remainingFlashSize >= pMaxLength) {
                        transferToken = bv.getBytes(offsetFromByteViewStartAddress, pMaxLength, transferToken);
                    } else {
                        transferToken = bv.getBytes(offsetFromByteViewStartAddress, remainingFlashSize, transferToken);
                    }

                    // transferData (TD)
                    transferDataService = pLogicalLink.createDiagComPrimitiveByName("TD");

                    // A new TD primitive is created for every block and removed after it, whether
                    // the block was accepted or not.
                    MCDRequestParameter param_blockSequenceCounter =
                        transferDataService.getRequest().getRequestParameters().getItemByName("TD_BSC");
                    MCDValue blockSequenceCounter = param_blockSequenceCounter.createValue();
                    MCDRequestParameter param_transferRequestParameterRecord =
                        transferDataService.getRequest().getRequestParameters().getItemByName("TD_TRPR");
                    // Every block carries the current counter. A rejected block does not advance
                    // it, and the error then ends both loops.
                    blockSequenceCounter.setUint32(blockSequenceNumber);

                    MCDValue transferRequestParameterRecord = param_transferRequestParameterRecord.createValue();
                    transferRequestParameterRecord.setBytefield(transferToken);

                    // on an exception the service is executed once more
                    try {
                        // The retry reuses the same primitive, counter and data. An exception from
                        // the retry goes to the caller.
                        transfDataResult =
                            transferDataService.executeSync();
                        ShowResultHelper.logService(transfDataResult, transferDataService);

                    } catch (MCDException excepRep) {

                        ShowResultHelper.showException(excepRep);

                        try {
                            transfDataResult =
                                transferDataService.executeSync();
                        } catch (MCDException retryExcep) {
                            pLogicalLink.removeDiagComPrimitive(transferDataService);
                            throw retryExcep;
                        }
                        ShowResultHelper.logService(transfDataResult, transferDataService);

                    }

                    // A general result error is checked before a negative response, so a result
                    // showing both reports RESULT_HAS_ERROR.
                    if (AbstractJob.resultHasError(transfDataResult)) {
                        errorCode = JobErrorCode.RESULT_HAS_ERROR;

                    } else if (AbstractJob.hasNegativeResponse(transfDataResult)) {
                        errorCode = JobErrorCode.TR_DATA_NEGRESP;

                    } else {
                        // Offset, byte count and counter move on only after an accepted block.
                        // What counts as sent is the length of the returned token.
                        accumulatedChunkFlashSize += transferToken.length;
                        offsetFromByteViewStartAddress += transferToken.length;

                        // need to wrap sequence counts
                        blockSequenceNumber++;
                        // In this method the counter wraps from 255 to 0. The SVT/FA/FP download
                        // and the upload wrap to 1 instead.
                        if (blockSequenceNumber > 255) {
                            blockSequenceNumber = 0;

                        }

                    }
                    pLogicalLink.removeDiagComPrimitive(transferDataService);

                } while (accumulatedChunkFlashSize < bv.size() && errorCode == JobErrorCode.NO_ERROR);
            }

            // Evaluated before the reset below. The outer loop ends after the last chunk even when
            // that chunk was skipped in diff mode.
            finished = !pSegment.hasNextBinaryDataChunk();

            // Per-chunk byte count. It must be 0 before the next chunk's view is cut, since the
            // inner loop compares it with bv.size().
            accumulatedChunkFlashSize = 0;

            if (!finished && errorCode == JobErrorCode.NO_ERROR) {
                // The next chunk is fetched only while no error occurred, so a failing block stops
                // reading from the segment.
                dataChunk = pSegment.getNextBinaryDataChunk();
                dataChunkLength = dataChunk.length;
                // Chunks are taken as contiguous: the next one starts right after the previous
                // end. Example: previous end 0x63FF and next length 0x6400 give 0x6400..0xC7FF.
                chunkStartAddressinSegment = chunkEndAddressinSegment + 1;
                chunkEndAddressinSegment += dataChunkLength;
            }
        } while (!finished && errorCode == JobErrorCode.NO_ERROR);
        return errorCode;
    }

    /**
     * This service reads and sets parameters and then executes subservices request download,
     * transfer data, and request transfer exit.
     * 
     * @param pLogicalLink - target ecu
     * @param pDataBlock   - flash data
     * @param pFilter      - filter for flash range
     * @return error code.
     */
    public static JobErrorCode reqDownlTransferDataReqTransferExit(MCDLogicalLink pLogicalLink, MCDDbFlashDataBlock pDataBlock, long[][] pFilter) throws MCDException {
        // Each segment, or each filter range inside a segment, gets its own RD, TD and RTE
        // sequence. The first error stops all further segments and ranges.
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        MCDResult reqDResult = null;
        MCDResponse response = null;
        MCDValue value = null;
        MCDDbFlashSegment segment = null;
        int maxLength = 0;
        long startAddress = 0;
        long endAddress = 0;
        long size = 0;
        byte[] blockSize = new byte[0];

        MCDDbFlashSegments segments = pDataBlock.getDbFlashSegments();
        // A data block without segments is rejected before any request is sent.
        if (segments.getCount() < 1) {
            errorCode = JobErrorCode.WRONG_SEGMENT_NB;
        } else {
            // On each segment do request download, transfer data, transfer exit
            // iterate over segments
            long segmentsCount = segments.getCount();
            // Each pFilter row is {start, end}, both inclusive source addresses. An empty pFilter
            // means whole segments are sent.
            long filterLength = pFilter.length;

            for (long index = 0; index < segmentsCount && errorCode == JobErrorCode.NO_ERROR; index++) {
                segment = segments.getItemByIndex(index);

                // request download execution
                if (filterLength == 0) {
                    // Take the full segment
                    startAddress = segment.getSourceStartAddress();
                    endAddress = segment.getSourceEndAddress();
                    // The end is inclusive, so one byte is added. Example: 0x0000..0x7FFF gives
                    // size 0x8000.
                    size = endAddress - startAddress + 1;

                    reqDResult = requestDownload(pLogicalLink, startAddress, size);

                    if (AbstractJob.resultHasError(reqDResult)) {
                        errorCode = JobErrorCode.RESULT_HAS_ERROR;

                    } else if (AbstractJob.hasNegativeResponse(reqDResult)) {
                        errorCode = JobErrorCode.REQ_DOWNL_NEGRESP;

                    } else {
                        // answer ok
                        // get maxLength
                        if (reqDResult.getResponses().getCount() > 0) {
                            // Only the first response is read. RD_MNROB is the block length the
                            // ECU accepts per TD, header included.
                            response =
                                reqDResult.getResponses().getItemByIndex(0);
                            value = response.getResponseParameters().getItemByName("RD_MNROB").getValue();
                            blockSize = value.getBytefield();
                            // Two bytes of every TD block are header, so the payload per block is
                            // RD_MNROB minus TD_HEADER_LEN. Example: 258 gives 256 data bytes per
                            // block.
                            maxLength = DataConversionHelper.bytesToInt(blockSize) - TD_HEADER_LEN;
                        }

                        // execute transferData for each chunk and append to targetstream
                        if (maxLength > 0) {
                            // Start and end of 0 select full mode in transferDataExecution, so the
                            // whole segment is sent.
                            errorCode = transferDataExecution(pLogicalLink, maxLength, segment, 0, 0);
                        } else {
                            // A block length of TD_HEADER_LEN or less leaves no room for data, so
                            // no TD is sent. RTE below still follows.
                            errorCode = JobErrorCode.INVALID_VALUE;
                        }

                        // do transferExit response
                        byte[] dataRecord = new byte[0];
                        // RTE follows every accepted RD, also after a TD failure or INVALID_VALUE.
                        // An RTE failure replaces the earlier code; an accepted RTE keeps it.
                        MCDResult reqTEResult = requestTransferExit(pLogicalLink, dataRecord);

                        if (AbstractJob.resultHasError(reqTEResult)) {
                            errorCode = JobErrorCode.RESULT_HAS_ERROR;

                        } else if (AbstractJob.hasNegativeResponse(reqTEResult)) {
                            errorCode = JobErrorCode.REQ_TR_EXIT_NEGRESP;
                        }
                    }
                } else {
                    // Multiple segments/ranges mode

                    // Take the full segment
                    long segmentStartAddress = segment.getSourceStartAddress();
                    // Each range is clipped to this segment. A range spanning several segments is
                    // sent as one RD/TD/RTE sequence per segment.
                    long segmentEndAddress = segment.getSourceEndAddress();

                    // check if we have a filtered range inside the segment
                    final int START_ADR = 0;
                    final int END_ADR = 1;
                    // This loop stops at the first error, just as the segment loop does.
                    for (int filterIndex = 0; filterIndex < filterLength
                        && errorCode == JobErrorCode.NO_ERROR; filterIndex++) {

                        // if the current range is within segment boundaries
                        if (pFilter[filterIndex][END_ADR] >= segmentStartAddress
                            && pFilter[filterIndex][START_ADR] <= segmentEndAddress) {

                            // Ranges that do not touch this segment are skipped. If no range
                            // touches any segment, the method returns NO_ERROR without sending
                            // anything. Example: segment 0x1000..0x1FFF and range 0x0800..0x17FF
                            // give 0x1000..0x17FF.
                            if (pFilter[filterIndex][START_ADR] < segmentStartAddress) {
                                startAddress = segmentStartAddress;
                            } else {
                                startAddress = pFilter[filterIndex][START_ADR];
                            }
                            if (pFilter[filterIndex][END_ADR] > segmentEndAddress) {
                                endAddress = segmentEndAddress;
                            } else {
                                endAddress = pFilter[filterIndex][END_ADR];
                            }
                            // Inclusive end again. Example: 0x1000..0x17FF gives size 0x800.
                            size = endAddress - startAddress + 1;

                            reqDResult = requestDownload(pLogicalLink, startAddress, size);

                            if (AbstractJob.resultHasError(reqDResult)) {
                                errorCode = JobErrorCode.RESULT_HAS_ERROR;

                            } else if (AbstractJob.hasNegativeResponse(reqDResult)) {
                                errorCode = JobErrorCode.REQ_DOWNL_NEGRESP;

                            } else {
                                // answer ok
                                // get maxLength
                                if (reqDResult.getResponses().getCount() > 0) {
                                    response =
                                        reqDResult.getResponses().getItemByIndex(0);

                                    // In range mode RD_MNROB is read only when the first response
                                    // carries more than two parameters.
                                    if (response.getResponseParameters().getCount() > 2) {
                                        value = response.getResponseParameters().getItemByName("RD_MNROB").getValue();
                                        blockSize = value.getBytefield();
                                        maxLength = DataConversionHelper.bytesToInt(blockSize) - TD_HEADER_LEN;
                                    }
                                }

                                // execute transferData for each chunk and append to targetstream
                                if (maxLength > 0 && (endAddress - startAddress) >= 0) {
                                    // A filter row whose end lies before its start can survive
                                    // clipping. It then yields INVALID_VALUE instead of a TD.
                                    errorCode =
                                        transferDataExecution(pLogicalLink, maxLength, segment, startAddress, endAddress);
                                } else {
                                    errorCode = JobErrorCode.INVALID_VALUE;
                                }
                                // do transferExit response
                                byte[] dataRecord = new byte[0];
                                // Same order as in full mode: RTE follows every accepted RD, and
                                // only an RTE failure changes the code here.
                                MCDResult reqTEResult = requestTransferExit(pLogicalLink, dataRecord);

                                if (AbstractJob.resultHasError(reqTEResult)) {
                                    errorCode = JobErrorCode.RESULT_HAS_ERROR;

                                } else if (AbstractJob.hasNegativeResponse(reqTEResult)) {
                                    errorCode = JobErrorCode.REQ_TR_EXIT_NEGRESP;
                                }
                            }
                        }
                    }
                }
            }
        }
        return errorCode;
    }

    /**
     * This service executes subservices request download, transfer data and request
     * transfer exit. As parameters memory start address and memory size are
     * transferred.
     * 
     * @param pLogicalLink - target ecu
     * @param pMemStart    - flash start address
     * @param pData        - flash data.
     */
    public static JobErrorCode reqDownlTransferDataReqTransferExit_SVT_FA_FP(MCDLogicalLink pLogicalLink, int pMemStart,
        byte[] pData) throws MCDException {
        // Unlike the segment path, pData is sent as one contiguous block from pMemStart, in a
        // single RD/TD/RTE sequence.
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        MCDResult result = null;
        byte[] maxNumberOfBlockLength = new byte[0];
        int maxTransferDataLength = 0;

        // The size is the byte length of pData. pMemStart is widened from int to long for
        // requestDownload.
        int memSize = pData.length;
        // Execute request download
        MCDResult reqDownLResult = requestDownload(pLogicalLink, pMemStart, memSize);

        if (AbstractJob.resultHasError(reqDownLResult)) {
            errorCode = JobErrorCode.RESULT_HAS_ERROR;
        } else if (AbstractJob.hasNegativeResponse(reqDownLResult)) {
            errorCode = JobErrorCode.REQ_DOWNL_NEGRESP;
        }

        // TD and RTE are sent only when the RD was accepted. Otherwise the RD error code is
        // returned directly.
        if (errorCode == JobErrorCode.NO_ERROR) {
            // answer ok
            // get maxLength
            if (reqDownLResult.getResponses().getCount() > 0) {
                MCDResponse response =
                    reqDownLResult.getResponses().getItemByIndex(0);
                MCDValue value = response.getResponseParameters().getItemByName("RD_MNROB").getValue();
                maxNumberOfBlockLength = value.getBytefield();
            }
            // The payload per TD is RD_MNROB minus the two header bytes. Example: 4095 gives 4093
            // data bytes per block.
            maxTransferDataLength = DataConversionHelper.bytesToInt(maxNumberOfBlockLength) - TD_HEADER_LEN;

            // Execute transfer data
            if (maxTransferDataLength > 0) {

                // read out data in chunks with max length
                MCDValue transferRequestParameterRecord = null;
                MCDResult transfDataResult = null;
                MCDDiagComPrimitive transferDataService = null;
                MCDValue blockSequenceCounter = null;
                int blockSequenceNumber = 1;

                // One TD primitive serves all blocks. Only its counter and record values are
                // changed between executions, and it is removed once after the loop.
                transferDataService = pLogicalLink.createDiagComPrimitiveByName("TD");

                MCDRequestParameter param_blockSequenceCounter =
                    transferDataService.getRequest().getRequestParameters().getItemByName("TD_BSC");
                blockSequenceCounter = param_blockSequenceCounter.createValue();
                MCDRequestParameter param_transferRequestParameterRecord =
                    transferDataService.getRequest().getRequestParameters().getItemByName("TD_TRPR");
                transferRequestParameterRecord = param_transferRequestParameterRecord.createValue();

                byte[] transferToken;
                int size = 0;
                int offset = 0;
                // Example: 1000 bytes with a block payload of 400 are sent as 400, 400 and 200
                // bytes.
                int remainingFlashSize = memSize;
                do {
                    if (remainingFlashSize > maxTransferDataLength) {
                        size = maxTransferDataLength;
                    } else {
                        size = remainingFlashSize;
                    }

                    // Copies the next slice of pData starting at offset. The offset moves on only
                    // after an accepted block.
                    transferToken = new byte[size];
                    System.arraycopy(pData, offset, transferToken, 0, size);

                    blockSequenceCounter.setUint32(blockSequenceNumber);
                    transferRequestParameterRecord.setBytefield(transferToken);

                    transfDataResult =
                        transferDataService.executeSync();
                    ShowResultHelper.logService(transfDataResult, transferDataService);

                    if (AbstractJob.resultHasError(transfDataResult)) {
                        errorCode = JobErrorCode.RESULT_HAS_ERROR;
                    } else if (AbstractJob.hasNegativeResponse(transfDataResult)) {
                        errorCode = JobErrorCode.TR_DATA_NEGRESP;
                    } else {
                        offset += transferToken.length;
                    }

                    // The counter is raised even after a rejected block, but the loop ends then
                    // anyway through errorCode.
                    blockSequenceNumber++;
                    // Special: For this service blockSequenceNumber must start with 1.
                    if (blockSequenceNumber > 255) {
                        blockSequenceNumber = 1;
                    }

                    // Reduced by the block length whatever the outcome. With an empty pData the
                    // do-while still sends one TD carrying an empty record.
                    remainingFlashSize -= transferToken.length;

                } while (remainingFlashSize > 0 && errorCode == JobErrorCode.NO_ERROR);
                pLogicalLink.removeDiagComPrimitive(transferDataService);

            } else {
                // RTE below is still sent when the block length leaves no room for data.
                errorCode = JobErrorCode.INVALID_BLOCKLENGTH;
            }

            // Execute request transfer exit
            MCDResult reqTEResult = null;
            // An RTE failure replaces an earlier TD or block length error. An accepted RTE keeps
            // it.
            byte[] dataRecord = new byte[0];
            reqTEResult =
                requestTransferExit(pLogicalLink, dataRecord);

            if (AbstractJob.resultHasError(reqTEResult)) {
                errorCode = JobErrorCode.RESULT_HAS_ERROR;
            } else if (AbstractJob.hasNegativeResponse(reqTEResult)) {
                errorCode = JobErrorCode.REQ_TR_EXIT_NEGRESP;
            }

        }

        return errorCode;
    }

    /**
     * This service executes subservices request upload, transfer data, and request transfer exit.
     * As parameters memory-address and memory-size are transferred and the response-data of transfer data calls
     * are stored in the result output stream.
     * 
     * @param  pLogicalLink    - target ecu
     * @param  baos_out        - output stream
     * @param  pMemAddress     - memory address
     * @param  pMemSize        - memory size
     * @return                 error code.
     * @throws MCDException
     */
    public static JobErrorCode reqUplTransferDataReqTransferExit(MCDLogicalLink pLogicalLink, ByteArrayOutputStream baos_out, int pMemAddress, int pMemSize) throws MCDException {
        // Reads from pMemAddress into baos_out. Bytes already written stay in the stream if a
        // later TD or the RTE fails.
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        MCDResult reqUpResult = requestUpload(pLogicalLink, pMemAddress, pMemSize);

        if (AbstractJob.resultHasError(reqUpResult)) {
            errorCode = JobErrorCode.RESULT_HAS_ERROR;
        } else if (AbstractJob.hasNegativeResponse(reqUpResult)) {
            errorCode = JobErrorCode.REQ_UPL_NEGRESP;
        }

        if (errorCode == JobErrorCode.NO_ERROR) {

            MCDResult transfDataResult = null;
            MCDDiagComPrimitive transferDataService = null;
            MCDValue blockSequenceCounter = null;
            int blockSequenceNumber = 1;
            // TD_TRPR is sent empty. The uploaded data comes back in the response parameter
            // TD_TREPR.
            byte[] transferToken = new byte[0];
            // One TD primitive is reused for all blocks. Only TD_BSC changes between executions.
            transferDataService = pLogicalLink.createDiagComPrimitiveByName("TD");
            MCDRequestParameter param_blockSequenceCounter =
                transferDataService.getRequest().getRequestParameters().getItemByName("TD_BSC");
            blockSequenceCounter = param_blockSequenceCounter.createValue();
            MCDRequestParameter param_transferRequestParameterRecord =
                transferDataService.getRequest().getRequestParameters().getItemByName("TD_TRPR");
            MCDValue transferRequestParameterRecord = param_transferRequestParameterRecord.createValue();
            transferRequestParameterRecord.setBytefield(transferToken);
            // The ECU decides the record length. The loop ends once the received bytes reach or
            // pass pMemSize. Example: pMemSize 1000 with 256-byte records takes four TDs and
            // writes 1024 bytes.
            int remainingBytes = pMemSize;
            byte[] dataRecord = new byte[0];
            // read out data in chunks with max length
            do {
                blockSequenceCounter.setUint32(blockSequenceNumber);
                transfDataResult =
                    transferDataService.executeSync();
                ShowResultHelper.logService(transfDataResult, transferDataService);

                if (AbstractJob.resultHasError(transfDataResult)) {
                    errorCode = JobErrorCode.RESULT_HAS_ERROR;
                } else if (AbstractJob.hasNegativeResponse(transfDataResult)) {
                    errorCode = JobErrorCode.TR_DATA_NEGRESP;
                } else {
                    // Only the record of an accepted TD is written to the stream.
                    dataRecord = GetAndCheckDataHelper.getDataRecordFromResult(transfDataResult, "TD_TREPR");

                    // add received bytes to output stream
                    baos_out.write(dataRecord, 0, dataRecord.length);
                }

                // need to wrap sequence counts
                blockSequenceNumber++;
                remainingBytes -= dataRecord.length;
                // Wraps from 255 to 1, as in the SVT/FA/FP download.
                if (blockSequenceNumber > 255) {
                    blockSequenceNumber = 1;
                }
            } while (remainingBytes > 0 && errorCode == JobErrorCode.NO_ERROR);
            pLogicalLink.removeDiagComPrimitive(transferDataService);
            // do transferExit response
            MCDResult reqTEResult = null;
            byte[] dRecord = new byte[0];
            reqTEResult =
                requestTransferExit(pLogicalLink, dRecord);

            if (AbstractJob.resultHasError(reqTEResult)) {
                errorCode = JobErrorCode.RESULT_HAS_ERROR;
            } else if (AbstractJob.hasNegativeResponse(reqTEResult)) {
                errorCode = JobErrorCode.REQ_TR_EXIT_NEGRESP;
            }
        }
        return errorCode;
    }

    /**
     * Creates the read data by identifier service object in the logical link and
     * executes the service object with the calculated values of all parameters.
     * 
     * @param pLogicalLink     - target ecu
     * @param pDataIdentifier - data identifier
     * @return result of read data by identifier.
     */
    public static MCDResult readDataByIdentifier(MCDLogicalLink pLogicalLink, String pDataIdentifier) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive readDataByIdentifierService = null;

        // read data by identifier (RDBI)
        readDataByIdentifierService = pLogicalLink.createDiagComPrimitiveByName("RDBI");
        MCDRequestParameter param_RDBI_DID =
            readDataByIdentifierService.getRequest().getRequestParameters().getItemByName("RDBI_DID");
        // One entry is added to the RDBI_DID list, and only that entry at index 0 is filled, so
        // each call reads one identifier.
        param_RDBI_DID.addParameters(1);
        MCDRequestParameter param_RDBI_DID_STRUCT = param_RDBI_DID.getParameters().getItemByIndex(0);
        MCDRequestParameter param_DID_DOP =
            param_RDBI_DID_STRUCT.getParameters().getItemByName("RDBI_DID_DID");
        MCDValue DID_DOP_Value = param_DID_DOP.createValue();
        // The DID is given as text. readDataByIdentifierPLAIN takes a numeric identifier instead.
        DID_DOP_Value.setUnicode2string(pDataIdentifier);


        result =
            readDataByIdentifierService.executeSync();
        ShowResultHelper.logService(result, readDataByIdentifierService);
        pLogicalLink.removeDiagComPrimitive(readDataByIdentifierService);
        return result;
    }

    /**
     * Creates the read data by identifier service object in the logical link and
     * executes the service object with the calculated values of all parameters.
     * 
     * @param pLogicalLink - target ecu
     * @return result of read data by identifier VIN.
     */
    public static MCDResult readDataByIdentifierVIN(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive readDataByIdentifierService = null;

        // read data by identifier VIN
        readDataByIdentifierService = pLogicalLink.createDiagComPrimitiveByName("RDBI_VIN");

        result =
            readDataByIdentifierService.executeSync();
        ShowResultHelper.logService(result, readDataByIdentifierService);
        pLogicalLink.removeDiagComPrimitive(readDataByIdentifierService);
        return result;
    }

    /**
     * Creates the read data by identifier service object in the logical link and
     * executes the service object with the calculated values of all parameters.
     * 
     * @param  pLogicalLink    - target ecu
     * @return                 result of read data by identifier VCM.
     * @throws MCDException
     */
    public static MCDResult readDataByIdentifierVCM(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive readDataByIdentifierService = null;

        // read data by identifier VCM
        readDataByIdentifierService = pLogicalLink.createDiagComPrimitiveByName("RDBI_VCM");
        MCDRequestParameter param_RDBI_DID =
            readDataByIdentifierService.getRequest().getRequestParameters().getItemByName("RDBI_DID");
        // The DID value is created but not set here.
        param_RDBI_DID.createValue();

        result =
            readDataByIdentifierService.executeSync();
        ShowResultHelper.logService(result, readDataByIdentifierService);
        pLogicalLink.removeDiagComPrimitive(readDataByIdentifierService);
        return result;
    }

    /**
     * Creates the read data by identifier service object in the logical link and
     * executes the service object with preset value.
     *
     * @param pLogicalLink - target ecu
     * @return result of read data by identifier MST.
     */
    public static MCDResult readDataByIdentifierMemSegTable(MCDLogicalLink pLogicalLink) throws MCDException {

        MCDResult result = null;
        MCDDiagComPrimitive readDataByIdentifierService = null;

        // read data by identifier MST
        readDataByIdentifierService = pLogicalLink.createDiagComPrimitiveByName("RDBI_MST");

        result = readDataByIdentifierService.executeSync();
        ShowResultHelper.logService(result, readDataByIdentifierService);
        pLogicalLink.removeDiagComPrimitive(readDataByIdentifierService);
        return result;
    }

    /**
     * Creates a clear diagnostic trouble code information service object in the
     * logical link and executes the service object with preset values.
     *
     * @param pLogicalLink - target ecu
     * @return result of clear diagnostic trouble code information.
     */
    public static MCDResult clearDiagnosticTroubleCodeInformation(MCDLogicalLink pLogicalLink) throws MCDException {

        MCDResult result = null;
        MCDDiagComPrimitive clearDiagnosticTroubleCodeInformationService = null;

        // Clear diagnostic trouble code information
        clearDiagnosticTroubleCodeInformationService = pLogicalLink.createDiagComPrimitiveByName("CDTCI");
        MCDRequestParameter param_CDTCI_GODTC =
            clearDiagnosticTroubleCodeInformationService.getRequest().getRequestParameters().getItemByName("CDTCI_GODTC");
        MCDValue recordDataIdentifier = param_CDTCI_GODTC.createValue();
        // Always sends the text value "allGroups"; there is no parameter for a narrower group.
        recordDataIdentifier.setUnicode2string("allGroups");

        result = clearDiagnosticTroubleCodeInformationService.executeSync();
        ShowResultHelper.logService(result, clearDiagnosticTroubleCodeInformationService);
        pLogicalLink.removeDiagComPrimitive(clearDiagnosticTroubleCodeInformationService);
        return result;
    }

    /**
     * Creates the read data by identifier SVK service object in the logical link
     * and executes the service object with the DID.
     * 
     * @param pLogicalLink - target ecu
     * @return result of read data by identifier SVK.
     */
    public static MCDResult readDataByIdentifierSVK(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive readDataByIdentifierService = null;

        // read data by identifier SVK
        readDataByIdentifierService = pLogicalLink.createDiagComPrimitiveByName("RDBI_SVK");
        MCDRequestParameter param_RDBI_DID =
            readDataByIdentifierService.getRequest().getRequestParameters().getItemByName("RDBI_DID");
        // The DID value is created but not set here.
        param_RDBI_DID.createValue();

        result =
            readDataByIdentifierService.executeSync();
        ShowResultHelper.logService(result, readDataByIdentifierService);
        pLogicalLink.removeDiagComPrimitive(readDataByIdentifierService);
        return result;
    }

    /**
     * Creates the read data by identifier PROGCOUNTER service object in the logical
     * link and executes the service object.
     * 
     * @param pLogicalLink - target ecu
     * @return result of read data by identifier PROGCOUNTER.
     */
    public static MCDResult readDataByIdentifierProgCounter(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive readDataByIdentifierService = null;

        // read data by identifier PC
        readDataByIdentifierService = pLogicalLink.createDiagComPrimitiveByName("RDBI_PC");

        result =
            readDataByIdentifierService.executeSync();
        ShowResultHelper.logService(result, readDataByIdentifierService);
        pLogicalLink.removeDiagComPrimitive(readDataByIdentifierService);
        return result;
    }

    /**
     * Creates the read data by identifier ActDiagInf service object in the logical
     * link and executes the service object.
     * 
     * @param pLogicalLink - target ecu
     * @return result of read data by identifier Active Diagnostic Information.
     */
    public static MCDResult readDataByIdentifierActDiagInf(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive readDataByIdentifierService = null;

        // read data by identifier ADI
        readDataByIdentifierService = pLogicalLink.createDiagComPrimitiveByName("RDBI_ADI");

        result =
            readDataByIdentifierService.executeSync();
        ShowResultHelper.logService(result, readDataByIdentifierService);
        pLogicalLink.removeDiagComPrimitive(readDataByIdentifierService);
        return result;
    }

    /**
     * Creates the read data by identifier ACTDIAGSESSION service object in the
     * logical link and executes the service object.
     * 
     * @param pLogicalLink - target ecu
     * @return result of read data by identifier Active Diagnostic Session.
     */
    public static MCDResult readDataByIdentifierActDiagSession(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive readDataByIdentifierService = null;

        // read data by identifier ADS
        readDataByIdentifierService = pLogicalLink.createDiagComPrimitiveByName("RDBI_ADS");

        result =
            readDataByIdentifierService.executeSync();
        ShowResultHelper.logService(result, readDataByIdentifierService);
        pLogicalLink.removeDiagComPrimitive(readDataByIdentifierService);
        return result;
    }

    /**
     * Creates the read data by identifier CPS service object in the logical link and
     * executes the service object
     * 
     * @param  pLogicalLink    - target ecu
     * @return                 result of read data by identifier CPS.
     * @throws MCDException
     */
    public static MCDResult readDataByIdentifierCPS(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive RDBIService = pLogicalLink.createDiagComPrimitiveByName("RDBI_CPS");
        MCDRequestParameter param_RDBI_DID =
            RDBIService.getRequest().getRequestParameters().getItemByName("RDBI_DID");
        MCDValue RDBI_DID = param_RDBI_DID.createValue();
        // Read and write use the same text DID, so a change here has to match
        // writeDataByIdentifierCPS.
        RDBI_DID.setUnicode2string("Codierpruefstempel");
        result = RDBIService.executeSync();
        ShowResultHelper.logService(result, RDBIService);
        pLogicalLink.removeDiagComPrimitive(RDBIService);
        return result;
    }

    /**
     * Creates the read data by identifier FTP service object in the logical link
     * and executes the service object
     * 
     * @param  pLogicalLink    - target ecu
     * @return                 result of read data by identifier FTP.
     * @throws MCDException
     */
    public static MCDResult readDataByIdentifierFlashTimingParameter(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive RDBIService = pLogicalLink.createDiagComPrimitiveByName("RDBI_FTP");
        result = RDBIService.executeSync();
        ShowResultHelper.logService(result, RDBIService);
        pLogicalLink.removeDiagComPrimitive(RDBIService);
        return result;
    }

    /**
     * Creates the write data by identifier service object in the logical link and
     * executes the service object with the calculated values of all parameters and
     * with the given data identifier.
     * 
     * @param pLogicalLink     - target ecu
     * @param pDataIdentifier - data identifier
     * @param pData            - data
     * @return result of write data by identifier.
     */
    public static MCDResult writeDataByIdentifier(MCDLogicalLink pLogicalLink, String pDataIdentifier, byte[] pData) throws MCDException {
        MCDResult result = null;

        // write data by identifier (WDBI)

        MCDDiagComPrimitive writeDataByIdentifierService = pLogicalLink.createDiagComPrimitiveByName("WDBI");

        MCDRequestParameter param_recordDataIdentifer =
            writeDataByIdentifierService.getRequest().getRequestParameters().getItemByName("WDBI_DID");
        MCDValue recordDataIdentifier = param_recordDataIdentifer.createValue();
        recordDataIdentifier.setUnicode2string(pDataIdentifier);

        // pData must not be null. An empty array leaves WDBI_DREC without a created value.
        if (pData.length > 0) {
            MCDRequestParameter param_dataRecord = writeDataByIdentifierService.getRequest().getRequestParameters().getItemByName("WDBI_DREC");
            MCDValue dataRecord = param_dataRecord.createValue();
            dataRecord.setBytefield(pData);
        }

        result = writeDataByIdentifierService.executeSync();
        ShowResultHelper.logService(result, writeDataByIdentifierService);
        pLogicalLink.removeDiagComPrimitive(writeDataByIdentifierService);
        return result;
    }

    /**
     * Creates the write data by identifier service object in the logical link and
     * executes the service object with the calculated values of all parameters.
     * 
     * @param pLogicalLink - target ecu
     * @param pVIN         - VIN
     * @return result of write data by identifier VIN.
     */
    public static MCDResult writeDataByIdentifierVIN(MCDLogicalLink pLogicalLink, byte[] pVIN) throws MCDException {
        // The DID is passed as the text "VIN" through the generic WDBI service.
        return writeDataByIdentifier(pLogicalLink, "VIN", pVIN);
    }

    /**
     * Creates the write data by identifier service object in the logical link and
     * executes the service object with the calculated values of all parameters.
     * 
     * @param pLogicalLink - target ecu
     * @param pData        - data
     * @return result of write data by identifier VCM.
     */
    public static MCDResult writeDataByIdentifierVCM(MCDLogicalLink pLogicalLink, byte[] pData) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive writeDataByIdentifierService = null;

        // write data by identifier VCM
        writeDataByIdentifierService = pLogicalLink.createDiagComPrimitiveByName("WDBI_VCM");

        MCDRequestParameter param_WDBI_DID =
            writeDataByIdentifierService.getRequest().getRequestParameters().getItemByName("WDBI_DID");
        param_WDBI_DID.createValue();

        // The data record here is named WDBI_DR, not WDBI_DREC as in writeDataByIdentifier. An
        // empty pData leaves it without a created value.
        if (pData.length > 0) {
            MCDRequestParameter param_dataRecord =
                writeDataByIdentifierService.getRequest().getRequestParameters().getItemByName("WDBI_DR");
            MCDValue dataRecord = param_dataRecord.createValue();
            dataRecord.setBytefield(pData);
        }

        result =
            writeDataByIdentifierService.executeSync();
        ShowResultHelper.logService(result, writeDataByIdentifierService);
        pLogicalLink.removeDiagComPrimitive(writeDataByIdentifierService);
        return result;
    }

    /**
     * Creates the write memory by address service object in the logical link and
     * executes the service object with the calculated values of all parameters.
     * 
     * @param pLogicalLink    - target ecu
     * @param pMemoryAddress - memory address
     * @param pMemorySize    - memory size
     * @param pData           - data
     * @return result of write memory by address.
     */
    public static MCDResult writeMemoryByAddress(MCDLogicalLink pLogicalLink, long pMemoryAddress, long pMemorySize, byte[] pData) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive writeMemoryByAddressService = null;

        // write memory by address (WMBA)
        writeMemoryByAddressService = pLogicalLink.createDiagComPrimitiveByName("WMBA");

        MCDRequestParameter param_addressAndLengthFormatIdentifier =
            writeMemoryByAddressService.getRequest().getRequestParameters().getItemByName("WMBA_ALFID");
        // ALFID is created but not set here.
        param_addressAndLengthFormatIdentifier.createValue();

        MCDRequestParameter param_memoryAddress =
            writeMemoryByAddressService.getRequest().getRequestParameters().getItemByName("WMBA_MA");
        MCDValue memoryAddress = param_memoryAddress.createValue();
        // Address and size are set as unsigned 32-bit values, not as byte fields sized by a format
        // parameter as in RD and RU.
        memoryAddress.setUint32(pMemoryAddress);

        MCDRequestParameter param_memorySize =
            writeMemoryByAddressService.getRequest().getRequestParameters().getItemByName("WMBA_MS");
        MCDValue memorySize = param_memorySize.createValue();
        memorySize.setUint32(pMemorySize);

        if (pData.length > 0) {
            MCDRequestParameter param_dataRecord = writeMemoryByAddressService.getRequest().getRequestParameters().getItemByName("WMBA_DREC");
            MCDValue dataRecord = param_dataRecord.createValue();
            dataRecord.setBytefield(pData);
        }

        result =
            writeMemoryByAddressService.executeSync();
        ShowResultHelper.logService(result, writeMemoryByAddressService);
        pLogicalLink.removeDiagComPrimitive(writeMemoryByAddressService);
        return result;
    }

    /**
     * Creates the write data by identifier service object in the logical link and
     * executes the service object with the data identifier.
     * 
     * @param  pLogicalLink    - target ecu
     * @param  pCPS            - data.
     * @throws MCDException
     */
    public static MCDResult writeDataByIdentifierCPS(MCDLogicalLink pLogicalLink, byte[] pCPS) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive WDBIService = pLogicalLink.createDiagComPrimitiveByName("WDBI_CPS");

        MCDRequestParameter param_WDBI_DID =
            WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_DID");
        MCDValue WDBI_DID = param_WDBI_DID.createValue();
        // Must name the same DID as readDataByIdentifierCPS.
        WDBI_DID.setUnicode2string("Codierpruefstempel");

        MCDRequestParameter param_WDBI_DREC =
            WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_DREC");
        MCDValue WDBI_DREC = param_WDBI_DREC.createValue();
        WDBI_DREC.setBytefield(pCPS);

        result = WDBIService.executeSync();
        ShowResultHelper.logService(result, WDBIService);
        pLogicalLink.removeDiagComPrimitive(WDBIService);
        return result;
    }

    /**
     * Creates the WRITE_DATA_BY_IDENTIFIER service object in the MCD logical link.
     * Based on this service object it executes the COM primitive with the
     * "Programming_Fingerprint (FP4)" parameters.
     * 
     * @param  pLogicalLink
     * @return               result of writeDataByIdentifierFP4
     * @throws MCDException
     */
    public static MCDResult writeDataByIdentifierFP4(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;
        // month of the year is 0-based -> add 1 to get 1-12
        Calendar now = Calendar.getInstance();
        // YY gets the year minus 2000 below 2100 and the year minus 2100 from then on, so it stays
        // two digits through 2199.
        int year = now.get(Calendar.YEAR);
        if (year < 2100) {
            year = year - 2000;
        } else if (year >= 2100) {
            year = year - 2100;
        }
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);

        // The date comes from Calendar.getInstance, so it is the local date in the default time
        // zone at the moment of the call.
        MCDDiagComPrimitive WDBIService = pLogicalLink.createDiagComPrimitiveByName("WDBI_FP4");
        MCDRequestParameter param_programmingDate_YY = WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_FP4_FP_PD_YY");
        MCDValue value_programmingDate_YY = param_programmingDate_YY.createValue();
        value_programmingDate_YY.setUint32(year);

        MCDRequestParameter param_programmingDate_MM = WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_FP4_FP_PD_MM");
        MCDValue value_programmingDate_MM = param_programmingDate_MM.createValue();
        value_programmingDate_MM.setUint32(month);

        MCDRequestParameter param_programmingDate_DD = WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_FP4_FP_PD_DD");
        MCDValue value_programmingDate_DD = param_programmingDate_DD.createValue();
        value_programmingDate_DD.setUint32(day);

        // FPL and TSID values are created but not set here.
        MCDRequestParameter param_FPL = WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_FP4_FP_FPL");
        param_FPL.createValue();

        MCDRequestParameter param_TSID = WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_FP4_FP_TSID");
        param_TSID.createValue();

        result = WDBIService.executeSync();
        ShowResultHelper.logService(result, WDBIService);
        pLogicalLink.removeDiagComPrimitive(WDBIService);
        return result;
    }

    /**
     * Creates the WRITE_DATA_BY_IDENTIFIER service object in the MCD logical link.
     * Based on this service object it executes the COM primitive with the
     * "Programming_Fingerprint" parameters.
     * 
     * @param  pLogicalLink
     * @return               result of writeDataByIdentifierFP13
     * @throws MCDException
     */
    public static MCDResult writeDataByIdentifierFP13(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;
        // month of the year is 0-based -> add 1 to get 1-12
        Calendar now = Calendar.getInstance();
        // Same two-digit year rule as in writeDataByIdentifierFP4.
        int year = now.get(Calendar.YEAR);
        if (year < 2100) {
            year = year - 2000;
        } else {
            year = year - 2100;
        }
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        MCDDiagComPrimitive WDBIService = pLogicalLink.createDiagComPrimitiveByName("WDBI_FP13");
        MCDRequestParameter param_programmingDate_YY = WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_FP13_FP_PD_YY");
        MCDValue value_programmingDate_YY = param_programmingDate_YY.createValue();
        value_programmingDate_YY.setUint32(year);

        MCDRequestParameter param_programmingDate_MM = WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_FP13_FP_PD_MM");
        MCDValue value_programmingDate_MM = param_programmingDate_MM.createValue();
        value_programmingDate_MM.setUint32(month);

        MCDRequestParameter param_programmingDate_DD = WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_FP13_FP_PD_DD");
        MCDValue value_programmingDate_DD = param_programmingDate_DD.createValue();
        value_programmingDate_DD.setUint32(day);

        MCDRequestParameter param_FPL = WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_FP13_FP_FPL");
        param_FPL.createValue();
        
        MCDRequestParameter param_TSID = WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_FP13_FP_TSID");
        param_TSID.createValue();

        // This and the following parameters get created values that are not set here.
        MCDRequestParameter param_BMWPC_BMWDN_SSID = WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_FP13_FP_BMWPC_BMWDN_SSID");
        param_BMWPC_BMWDN_SSID.createValue();

        MCDRequestParameter param_PDT = WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_FP13_FP_PDT");
        param_PDT.createValue();

        MCDRequestParameter param_PDSN_0 = WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_FP_PDSN_PDSN_0");
        param_PDSN_0.createValue();
        
        MCDRequestParameter param_PDSN_1 = WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_FP_PDSN_PDSN_1");
        param_PDSN_1.createValue();
        
        MCDRequestParameter param_PDSN_2 = WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_FP_PDSN_PDSN_2");
        param_PDSN_2.createValue();
        
        MCDRequestParameter param_PDSN_3 = WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_FP_PDSN_PDSN_3");
        param_PDSN_3.createValue();
        
        MCDRequestParameter param_MIL = WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_FP13_FP_MIL");
        param_MIL.createValue();
        
        result = WDBIService.executeSync();
        ShowResultHelper.logService(result, WDBIService);
        pLogicalLink.removeDiagComPrimitive(WDBIService);
        return result;
    }

    /**
     * Creates the routine control service object in the logical link and executes
     * the service object with the calculated values of all parameters and with the
     * given control type.
     * 
     * @param pLogicalLink            - target ecu
     * @param pControlType            - control type
     * @param pRoutineIdentifier      - routine identifier
     * @param pRoutineStatusRecord    - routine status record
     * @return result of routine control.
     */
    public static MCDResult routineControl(MCDLogicalLink pLogicalLink, String pControlType, String pRoutineIdentifier, byte[] pRoutineStatusRecord) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC");

        MCDRequestParameter param_suppressPosRspMsgIndicationBit =
            routineControlService.getRequest().getRequestParameters().getItemByName("RC_SPRMIB");
        param_suppressPosRspMsgIndicationBit.createValue();

        MCDRequestParameter param_routineControlType =
            routineControlService.getRequest().getRequestParameters().getItemByName("RC_LEV_RCTP");
        MCDValue routineControlType = param_routineControlType.createValue();
        // Control type and routine identifier are passed as text values.
        routineControlType.setUnicode2string(pControlType);

        // fill the routine identifier
        MCDRequestParameter param_routineIdentifier =
            routineControlService.getRequest().getRequestParameters().getItemByName("RC_RI");
        MCDValue routineIdentifierValue = param_routineIdentifier.createValue();

        routineIdentifierValue.setUnicode2string(pRoutineIdentifier);

        result =
            routineControlService.executeSync();
        ShowResultHelper.logService(result, routineControlService);
        pLogicalLink.removeDiagComPrimitive(routineControlService);
        return result;
    }

    /**
     * Creates the routine control ER memory address erasing service object in the
     * logical link and executes the service object with the memory address and
     * memory size.
     * 
     * @param pLogicalLink - target ecu
     * @param pStart       - flash start address
     * @param pEnd         - flash end address
     * @return result of routine control ER memory address erasing.
     */
    public static MCDResult routineControlErMemAddErasing(MCDLogicalLink pLogicalLink, long pStart, long pEnd) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_EM_AE");
        MCDRequestParameters reqParams = routineControlService.getRequest().getRequestParameters();

        // memory-address:
        MCDRequestParameter param_memoryAddressFormat = reqParams.getItemByName("AFID");
        MCDValue memoryAddressFormat = param_memoryAddressFormat.getValue();
        // AFID is counted in bits. Example: 32 gives a 4-byte address field.
        int memoryAddressByteLen = (int) memoryAddressFormat.getUint32() / 8;

        MCDRequestParameter param_memoryAddress = reqParams.getItemByName("RC_EM_AE_MA");
        MCDValue memoryAddress = param_memoryAddress.createValue();
        memoryAddress.setBytefield(DataConversionHelper.longToByteField(pStart, memoryAddressByteLen));

        // memory-size:
        long size = pEnd - pStart + 1;
        // pEnd is inclusive, so the size is pEnd - pStart + 1. Example: 0x1000..0x1FFF gives
        // 0x1000.
        MCDRequestParameter param_memorySizeFormat = reqParams.getItemByName("LFID");
        MCDValue memorySizeFormat = param_memorySizeFormat.getValue();
        int memorySizeByteLen = (int) memorySizeFormat.getUint32() / 8;

        MCDRequestParameter param_memorySize = reqParams.getItemByName("RC_EM_AE_MS");
        MCDValue memorySize = param_memorySize.createValue();
        memorySize.setBytefield(DataConversionHelper.longToByteField(size, memorySizeByteLen));

        result = routineControlService.executeSync();
        ShowResultHelper.logService(result, routineControlService);
        pLogicalLink.removeDiagComPrimitive(routineControlService);
        return result;
    }

    /**
     * Creates the routine control ER memory address in erasing service object in
     * the logical link and executes the service object with the index.
     * 
     * @param pLogicalLink - target ecu
     * @param pIndex       - index
     * @return result of routine control ER memory address in-erasing.
     */
    public static MCDResult routineControlErMemInErasing(MCDLogicalLink pLogicalLink, long pIndex) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_EM_IE");
        MCDRequestParameters reqParams = routineControlService.getRequest().getRequestParameters();

        // index (Long) :
        MCDRequestParameter param_lbnFormat = reqParams.getItemByName("LFID");
        MCDValue lbnFormat = param_lbnFormat.getValue();
        // LFID is counted in bits and sets the width of the index field. Example: 8 gives a 1-byte
        // index.
        int lbnByteLen = (int) lbnFormat.getUint32() / 8;

        MCDRequestParameter param_lbn = reqParams.getItemByName("RC_EM_IE_LBN");
        MCDValue lbn = param_lbn.createValue();
        lbn.setBytefield(DataConversionHelper.longToByteField(pIndex, lbnByteLen));

        result = routineControlService.executeSync();
        ShowResultHelper.logService(result, routineControlService);
        pLogicalLink.removeDiagComPrimitive(routineControlService);
        return result;
    }

    /**
     * Creates the routine control check preprogramming preconditions service object
     * in the logical link and executes the service object without parameters.
     * 
     * @param  pLogicalLink    - target ecu
     * @return                 result of routine control check preprogramming preconditions.
     * @throws MCDException
     */
    public static MCDResult routineControlCheckProgPreCond(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_CPPC");

        // boolean
        MCDRequestParameter param_suppressPosRspMsgIndicationBit =
            routineControlService.getRequest().getRequestParameters().getItemByName("RC_CPPC_SPRMIB");
        param_suppressPosRspMsgIndicationBit.createValue();

        result =
            routineControlService.executeSync();
        ShowResultHelper.logService(result, routineControlService);
        pLogicalLink.removeDiagComPrimitive(routineControlService);
        return result;
    }

    /**
     * Creates the routine control check preprogramming power service object in the
     * logical link and executes the service object with the duration.
     * 
     * @param pLogicalLink - target ecu
     * @param pDuration    - duration
     * @return result of routine control check preprogramming power.
     */
    public static MCDResult routineControlCheckProgPower(MCDLogicalLink pLogicalLink, int pDuration) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_CPP");

        // boolean
        MCDRequestParameter param_suppressPosRspMsgIndicationBit =
            routineControlService.getRequest().getRequestParameters().getItemByName("RC_CPP_SPRMIB");
        param_suppressPosRspMsgIndicationBit.createValue();

        //duration
        MCDRequestParameter param_Duration =
            routineControlService.getRequest().getRequestParameters().getItemByName("RC_CPP_RSR_DUR");
        MCDValue duration = param_Duration.createValue();
        duration.setUint32(pDuration);

        // programming status
        MCDRequestParameter param_programmingStatus =
            routineControlService.getRequest().getRequestParameters().getItemByName("RC_CPP_RSR_PS");
        param_programmingStatus.createValue();

        result =
            routineControlService.executeSync();
        ShowResultHelper.logService(result, routineControlService);
        pLogicalLink.removeDiagComPrimitive(routineControlService);
        return result;
    }

    /**
     * Creates the routine control checkmemory add check value service object in the
     * logical link and executes the service object with the control type and the
     * routine identifier.
     * 
     * @param pLogicalLink            - target ecu
     * @param pControlType            - control type
     * @param pRoutineIdentifier      - routine identifier
     * @return result of routine control checkmemory add.
     */
    public static MCDResult routineControlChMemAddChVal(MCDLogicalLink pLogicalLink, String pControlType, String pRoutineIdentifier) throws MCDException {
        MCDResult result = null;

        MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_CM_ACV");

        // control type
        MCDRequestParameter param_routineControlType =
            routineControlService.getRequest().getRequestParameters().getItemByName("RC_CM_ACV_LEV_RCTP");
        MCDValue routineControlType = param_routineControlType.createValue();
        routineControlType.setUnicode2string(pControlType);

        // fill the routine identifier
        MCDRequestParameter param_routineIdentifier =
            routineControlService.getRequest().getRequestParameters().getItemByName("RC_CM_ACV_RI");
        MCDValue routineIdentifierValue = param_routineIdentifier.createValue();
        routineIdentifierValue.setUnicode2string(pRoutineIdentifier);

        result =
            routineControlService.executeSync();
        ShowResultHelper.logService(result, routineControlService);
        pLogicalLink.removeDiagComPrimitive(routineControlService);
        return result;
    }

    /**
     * Creates the routine control CM memory address check value service object in
     * the logical link and executes the service object with the index.
     * 
     * @param pLogicalLink - target ecu
     * @param pIndex       - index
     * @return result of routine control CM memory address check value.
     */
    public static MCDResult routineControlChMemIdChVal(MCDLogicalLink pLogicalLink, long pIndex) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_CM_ICV");
        MCDRequestParameters reqParams = routineControlService.getRequest().getRequestParameters();

        // index (Long) :
        MCDRequestParameter param_lbnFormat = reqParams.getItemByName("LFID");
        MCDValue lbnFormat = param_lbnFormat.getValue();
        // LFID is counted in bits and sets the width of the index field. Example: 16 gives a
        // 2-byte index.
        int lbnByteLen = (int) lbnFormat.getUint32() / 8;

        MCDRequestParameter param_lbn = reqParams.getItemByName("RC_CM_ICV_LBN");
        MCDValue lbn = param_lbn.createValue();
        lbn.setBytefield(DataConversionHelper.longToByteField(pIndex, lbnByteLen));

        // RoutineStatus has not been used!

        result =
            routineControlService.executeSync();
        ShowResultHelper.logService(result, routineControlService);
        pLogicalLink.removeDiagComPrimitive(routineControlService);
        return result;
    }

    /**
     * Creates the routine control activate flash mode service object in the logical
     * link and executes the service object.
     * 
     * @param  pLogicalLink
     * @return               result of routine control activate flash mode.
     * @throws MCDException
     */
    public static MCDResult routineControlActivateFlashMode(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;

        // activate flash mode without parameters
        MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_DAFM_AFM");
        MCDRequestParameter param_suppressPosRspMsgIndicationBit =
            routineControlService.getRequest().getRequestParameters().getItemByName("RC_SPRMIB");
        param_suppressPosRspMsgIndicationBit.createValue();

        result =
            routineControlService.executeSync();
        ShowResultHelper.logService(result, routineControlService);
        pLogicalLink.removeDiagComPrimitive(routineControlService);
        return result;
    }

    /**
     * Creates the routine control deactivate flash mode service object in the
     * logical link and executes the service object.
     * 
     * @param  pLogicalLink
     * @return               result of routine control deactivate flash mode
     * @throws MCDException
     */
    public static MCDResult routineControlDeactivateFlashMode(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;

        // deactivate flash mode without parameters
        MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_DAFM_DFM");
        MCDRequestParameter param_suppressPosRspMsgIndicationBit =
            routineControlService.getRequest().getRequestParameters().getItemByName("RC_SPRMIB");
        param_suppressPosRspMsgIndicationBit.createValue();

        result =
            routineControlService.executeSync();
        ShowResultHelper.logService(result, routineControlService);
        pLogicalLink.removeDiagComPrimitive(routineControlService);
        return result;
    }

    /**
     * Creates the routine control check coding signature service object in the
     * logical link and executes the service object.
     * 
     * @param  pLogicalLink
     * @return               result of routine control check coding signature.
     * @throws MCDException
     */
    public static MCDResult routineControlCheckCodingSignature(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;

        // check coding signature without parameters
        MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_CCS");
        MCDRequestParameter param_suppressPosRspMsgIndicationBit =
            routineControlService.getRequest().getRequestParameters().getItemByName("RC_SPRMIB");
        param_suppressPosRspMsgIndicationBit.createValue();

        result =
            routineControlService.executeSync();
        ShowResultHelper.logService(result, routineControlService);
        pLogicalLink.removeDiagComPrimitive(routineControlService);
        return result;
    }

    /**
     * Creates the routine control check programming dependencies service object in
     * the logical link and executes the service object.
     * 
     * @param  pLogicalLink
     * @return               result of check programming dependencies
     * @throws MCDException
     */
    public static MCDResult routineControlCheckProgrammingDependencies(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;

        // check programming dependencies without parameters
        MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_CPD");

        result =
            routineControlService.executeSync();
        ShowResultHelper.logService(result, routineControlService);
        pLogicalLink.removeDiagComPrimitive(routineControlService);
        return result;
    }

    /**
     * Creates the routine control VCM_SVT service object in the logical link and
     * executes the service object.
     * 
     * @param  pLogicalLink
     * @param  pSubParameter 
     * @return                 result of routine control VCM_SVT.
     * @throws MCDException
     */
    public static MCDResult routineControlVCM_SVT(MCDLogicalLink pLogicalLink, String pSubParameter) throws MCDException {
        MCDResult result = null;

        // VCM_SVT with sub parameter
        MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_VCM_SVT");
        MCDRequestParameter param_suppressPosRspMsgIndicationBit =
            routineControlService.getRequest().getRequestParameters().getItemByName("RC_VCM_SVT_SPRMIB");
        param_suppressPosRspMsgIndicationBit.createValue();
        MCDRequestParameter param_subParameter =
            routineControlService.getRequest().getRequestParameters().getItemByName("RC_VCM_SVT_SP");
        MCDValue subParameter = param_subParameter.createValue();
        subParameter.setUnicode2string(pSubParameter);
        result =
            routineControlService.executeSync();
        ShowResultHelper.logService(result, routineControlService);
        pLogicalLink.removeDiagComPrimitive(routineControlService);
        return result;
    }

    /**
     * Creates the routine control VCM_SVT_Generiere service object in the logical
     * link and executes the service object.
     * 
     * @param pLogicalLink - target ecu
     * @return result of routine control VCM_SVT_Generiere.
     */
    public static MCDResult routineControlVCM_Generiere_SVT(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;

        // VCM_SVT_GENERIERE without parameters
        MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_VCM_GEN_SVT");
        MCDRequestParameter param_routineControlType =
            routineControlService.getRequest().getRequestParameters().getItemByName("RC_VCM_GEN_SVT_RCTP");
        param_routineControlType.createValue();

        result =
            routineControlService.executeSync();
        ShowResultHelper.logService(result, routineControlService);
        pLogicalLink.removeDiagComPrimitive(routineControlService);
        return result;
    }

    /**
     * Creates the RC_RLE (Routine control request list entry) service object in the
     * MCD logic Link. Based on this service object it executes the COM primitive
     * with the following parameter: "RC_RLE_IOE".
     * 
     * @param  pLogicalLink 
     * @param  pType
     * @return               result of routine control request list entry.
     * @throws MCDException
     */
    public static MCDResult routineControlRequestListEntry(MCDLogicalLink pLogicalLink, String pType) throws MCDException {
        MCDResult result = null;
        MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_RLE");

        // fill the index of entry
        MCDRequestParameter param_indexOfEntry =
            routineControlService.getRequest().getRequestParameters().getItemByName("RC_RLE_IOE");
        MCDValue indexOfEntry = param_indexOfEntry.createValue();

        indexOfEntry.setUnicode2string(pType);

        result =
            routineControlService.executeSync();
        ShowResultHelper.logService(result, routineControlService);
        pLogicalLink.removeDiagComPrimitive(routineControlService);
        return result;
    }

    /**
     * Creates the diagnostic session control service object in the logical link and
     * executes the service object with the given session type.
     * 
     * @param pLogicalLink   - target ecu
     * @param pSessionType - session type
     * @return result of diagnostic session control.
     */
    public static MCDResult diagnosticSessionControl(MCDLogicalLink pLogicalLink, String pSessionType) throws MCDException {

        MCDResult result = null;
        MCDDiagComPrimitive diagnosticSessionControlService = null;

        // The service "DiagnosticSessionControl"
        diagnosticSessionControlService = pLogicalLink.createDiagComPrimitiveByName("DSC");
        MCDRequestParameter param_suppressPosRspMsgIndicationBit =
            diagnosticSessionControlService.getRequest().getRequestParameters().getItemByName("DSC_SPRMIB");
        // The suppress bit is created but not set here. The same holds in the other services that
        // create a SPRMIB value.
        param_suppressPosRspMsgIndicationBit.createValue();

        MCDRequestParameter param_diagnosticSessionType =
            diagnosticSessionControlService.getRequest().getRequestParameters().getItemByName("DSC_LEV_DS");
        MCDValue diagnosticSessionType = param_diagnosticSessionType.createValue();

        diagnosticSessionType.setUnicode2string(pSessionType);

        result =
            diagnosticSessionControlService.executeSync();
        ShowResultHelper.logService(result, diagnosticSessionControlService);
        pLogicalLink.removeDiagComPrimitive(diagnosticSessionControlService);
        return result;
    }

    /**
     * Creates the security access service object in the logical link and executes
     * the service object for the first part of security access with the given seed
     * type and the tester id.
     * 
     * @param pLogicalLink - target ecu
     * @param pSeedType     - seed type
     * @param pTesterId     - tester id
     * @return result of security access first part.
     */
    public static MCDResult securityAccessRequestSeed(MCDLogicalLink pLogicalLink, String pSeedType, byte[] pTesterId) throws MCDException {
        MCDResult result = null;

        MCDDiagComPrimitive securityAccessService = null;

        securityAccessService = pLogicalLink.createDiagComPrimitiveByName("SA_RSD");

        MCDRequestParameter param_suppressPosRspMsgIndicationBit =
            securityAccessService.getRequest().getRequestParameters().getItemByName("SA_RSD_SPRMIB");
        param_suppressPosRspMsgIndicationBit.createValue();

        MCDRequestParameter param_securityAccessType =
            securityAccessService.getRequest().getRequestParameters().getItemByName("SA_RSD_LEV_SAT_RSD");
        MCDValue securityAccessTypeValue = param_securityAccessType.createValue();

        securityAccessTypeValue.setUnicode2string(pSeedType);

        MCDRequestParameter param_securityAccessDatarecord =
            securityAccessService.getRequest().getRequestParameters().getItemByName("SA_RSD_SECACCDR");

        MCDValue securityAccessDatarecord = param_securityAccessDatarecord.createValue();

        securityAccessDatarecord.setBytefield(pTesterId);

        result =
            securityAccessService.executeSync();
        ShowResultHelper.logService(result, securityAccessService);
        pLogicalLink.removeDiagComPrimitive(securityAccessService);
        return result;
    }

    /**
     * Creates the security access service object in the logical link and executes
     * the service object for the second part of security access with the given send
     * key and the given key type.
     * 
     * @param pLogicalLink - target ecu
     * @param pSendKey      - send key
     * @param pKeyType      - key type
     * @return result of security access second part.
     */
    public static MCDResult securityAccessSendKey(MCDLogicalLink pLogicalLink, byte[] pSendKey, String pKeyType) throws MCDException {
        MCDResult result = null;

        MCDDiagComPrimitive securityAccessService = null;

        securityAccessService = pLogicalLink.createDiagComPrimitiveByName("SA_SK");

        MCDRequestParameter param_suppressPosRspMsgIndicationBit =
            securityAccessService.getRequest().getRequestParameters().getItemByName("SA_SK_SPRMIB");
        param_suppressPosRspMsgIndicationBit.createValue();

        MCDRequestParameter param_securityAccessType =
            securityAccessService.getRequest().getRequestParameters().getItemByName("SA_SK_LEV_SAT_SK");
        MCDValue securityAccessTypeValue = param_securityAccessType.createValue();
        securityAccessTypeValue.setUnicode2string(pKeyType);

        MCDRequestParameter param_keyValue =
            securityAccessService.getRequest().getRequestParameters().getItemByName("SA_SK_SECKEY");
        MCDValue keyValue = param_keyValue.createValue();
        keyValue.setBytefield(pSendKey);

        result =
            securityAccessService.executeSync();
        ShowResultHelper.logService(result, securityAccessService);
        pLogicalLink.removeDiagComPrimitive(securityAccessService);
        return result;
    }

    /**
     * Creates the ecu reset service object in the logical link and executes the 
     * service object with the given reset type.
     * 
     * @param pLogicalLink - target ecu
     * @param pResetType    - reset type
     * @return result of ecu reset service.
     */
    public static MCDResult ecuReset(MCDLogicalLink pLogicalLink, String pResetType) throws MCDException {

        MCDResult result = null;
        MCDDiagComPrimitive ecuResetService = null;

        // The service "ECUReset"
        ecuResetService = pLogicalLink.createDiagComPrimitiveByName("ER");

        MCDRequestParameter param_suppressPosRspMsgIndicationBit =
            ecuResetService.getRequest().getRequestParameters().getItemByName("ER_SPRMIB");
        param_suppressPosRspMsgIndicationBit.createValue();

        MCDRequestParameter param_resetTypeValue =
            ecuResetService.getRequest().getRequestParameters().getItemByName("ER_LEV_RT");
        MCDValue resetTypeValue = param_resetTypeValue.createValue();

        resetTypeValue.setUnicode2string(pResetType);

        result =
            ecuResetService.executeSync();
        ShowResultHelper.logService(result, ecuResetService);
        pLogicalLink.removeDiagComPrimitive(ecuResetService);

        return result;
    }

    /**
     * Creates the com parameter service object in the logical link and reads the
     * initial value of the gateway response timeout without executing the service.
     * 
     * @param pLogicalLink - target ecu
     * @param pTime         - P2 max time
     * @return initial gateway response timeout.
     */
    public static int setComParamForECUReset(MCDLogicalLink pLogicalLink, int pTime, MCDRequestParameter pP2max, MCDValue pOldValue, MCDDiagComPrimitive pCom) throws MCDException {

        MCDResult result = null;
        MCDRequest request = null;

        pCom = pLogicalLink.createDiagComPrimitiveByType(1193);
        request = pCom.getRequest();

        pP2max = request.getRequestParameters().getItemByName("GatewayResponseTimeout");
        pOldValue = pP2max.createValue();

        long value = pOldValue.getUint32();
        ShowResultHelper.logService(result, pCom);
        pLogicalLink.removeDiagComPrimitive(pCom);
        // The unsigned 32-bit value is narrowed to int, so a value above Integer.MAX_VALUE comes
        // back negative.
        return (int) value;
    }

    /**
     * Creates the com parameter service object in the logical link and executes it
     * with the given gateway response timeout.
     * 
     * @param  pLogicalLink
     * @return               result of the com parameter service.
     * @throws MCDException
     */
    public static MCDResult resetComParamForECUReset(MCDLogicalLink pLogicalLink, MCDRequestParameter pP2max, MCDValue pOldValue, MCDDiagComPrimitive pCom, int pValue) throws MCDException {

        MCDResult result = null;
        MCDRequest request = null;

        pCom = pLogicalLink.createDiagComPrimitiveByType(1193);
        request = pCom.getRequest();

        pP2max = request.getRequestParameters().getItemByName("GatewayResponseTimeout");
        pOldValue = pP2max.createValue();
        // pValue is set as an unsigned 32-bit value before the one execution.
        pOldValue.setUint32(pValue);
        result =
            pCom.executeSync();
        ShowResultHelper.logService(result, pCom);
        pLogicalLink.removeDiagComPrimitive(pCom);
        return result;
    }

    /**
     * Creates the control dtc setting service object in the logical link and executes the service
     * object with the DTC setting type.
     * 
     * @param  pLogicalLink  - target ecu
     * @param  pType         - DTC setting type
     * @return               result of control DTC setting.
     * @throws MCDException
     */
    public static MCDResult controlDTCSetting(MCDLogicalLink pLogicalLink, String pType) throws MCDException {
        MCDResult result = null;

        MCDDiagComPrimitive controlDTCSettingService = null;

        // control DTC
        controlDTCSettingService = pLogicalLink.createDiagComPrimitiveByName("CDTCS");
        MCDRequestParameter param_suppressPosRspMsgIndicationBit =
            controlDTCSettingService.getRequest().getRequestParameters().getItemByName("CDTCS_SPRMIB");
        param_suppressPosRspMsgIndicationBit.createValue();

        MCDRequestParameter param_DTCSettingType =
            controlDTCSettingService.getRequest().getRequestParameters().getItemByName("CDTCS_LEV_DTCSTP");
        MCDValue dtcSettingType = param_DTCSettingType.createValue();

        dtcSettingType.setUnicode2string(pType);

        result =
            controlDTCSettingService.executeSync();
        ShowResultHelper.logService(result, controlDTCSettingService);

        pLogicalLink.removeDiagComPrimitive(controlDTCSettingService);

        return result;
    }

    /**
     * Creates the communication control service object in the logical link and executes the service
     * object with the control type.
     * 
     * @param  pLogicalLink  - target ecu
     * @param  pType         - control type
     * @return               result of communication control.
     * @throws MCDException
     */
    public static MCDResult communicationControl(MCDLogicalLink pLogicalLink, String pType) throws MCDException {
        MCDResult result = null;

        MCDDiagComPrimitive communicationControlService = null;

        // communication control
        communicationControlService = pLogicalLink.createDiagComPrimitiveByName("CC");
        MCDRequestParameter param_suppressPosRspMsgIndicationBit =
            communicationControlService.getRequest().getRequestParameters().getItemByName("CC_SPRMIB");
        param_suppressPosRspMsgIndicationBit.createValue();

        MCDRequestParameter param_controlType =
            communicationControlService.getRequest().getRequestParameters().getItemByName("CC_LEV_CTRLTP");
        MCDValue controlType = param_controlType.createValue();
        controlType.setUnicode2string(pType);
        MCDRequestParameter param_communicationType =
            communicationControlService.getRequest().getRequestParameters().getItemByName("CC_CTP_NCM");
        MCDValue communicationType = param_communicationType.createValue();
        // The communication type is always "disable_1", whatever pType says.
        communicationType.setUnicode2string("disable_1");

        result =
            communicationControlService.executeSync();
        ShowResultHelper.logService(result, communicationControlService);

        pLogicalLink.removeDiagComPrimitive(communicationControlService);

        return result;
    }

    /*****************************************************************************
     * All services with plain identifier
     *****************************************************************************/
    public static MCDResult readDataByIdentifierPLAIN(MCDLogicalLink pLogicalLink, int pIdentifier) throws MCDException {
        MCDResult result = null;

        // read data by plain identifier
        MCDDiagComPrimitive readDataByIdentifierPlainService = null;
        readDataByIdentifierPlainService = pLogicalLink.createDiagComPrimitiveByName("RDBI_PLAIN");
        MCDRequestParameter param_dataIdentifier =
            readDataByIdentifierPlainService.getRequest().getRequestParameters().getItemByName("RDBI_PLAIN_DID");
        MCDValue dataIdentifier = param_dataIdentifier.createValue();
        // Numeric variant: the identifier is set as an unsigned 32-bit value rather than as text.
        dataIdentifier.setUint32(pIdentifier);
        result =
            readDataByIdentifierPlainService.executeSync();
        ShowResultHelper.logService(result, readDataByIdentifierPlainService);
        pLogicalLink.removeDiagComPrimitive(readDataByIdentifierPlainService);

        return result;
    }

    public static MCDResult writeDataByIdentifierPLAIN(MCDLogicalLink pLogicalLink, int pIdentifier, byte[] pData) throws MCDException {
        MCDResult result = null;

        // write data by plain identifier
        MCDDiagComPrimitive writeDataByIdentifierPlainService = null;
        writeDataByIdentifierPlainService = pLogicalLink.createDiagComPrimitiveByName("WDBI_PLAIN");
        MCDRequestParameter param_dataIdentifier =
            writeDataByIdentifierPlainService.getRequest().getRequestParameters().getItemByName("WDBI_PLAIN_DID");
        MCDValue dataIdentifier = param_dataIdentifier.createValue();
        dataIdentifier.setUint32(pIdentifier);

        MCDRequestParameter param_dataRecord =
            writeDataByIdentifierPlainService.getRequest().getRequestParameters().getItemByName("WDBI_PLAIN_DREC");
        MCDValue dataRecord = param_dataRecord.createValue();
        // Unlike the text-DID write, the data record is always filled, even with an empty array.
        // pData must not be null.
        dataRecord.setBytefield(pData);

        result =
            writeDataByIdentifierPlainService.executeSync();
        ShowResultHelper.logService(result, writeDataByIdentifierPlainService);
        pLogicalLink.removeDiagComPrimitive(writeDataByIdentifierPlainService);

        return result;
    }

    /*****************************************************************************
     * Other Functions
     *****************************************************************************/

    public static MCDResult hexService(MCDLogicalLink pLogicalLink, byte[] pduRequest) throws MCDException {
        MCDResult result = null;

        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByType(1190);// diag service
        MCDRequest request = service.getRequest();// create request

        // The whole request is given as raw PDU bytes, and no named parameters are set.
        MCDValue requestValue = request.createValue();// create request pdu
        requestValue.setBytefield(pduRequest);// input pdu
        request.enterPDU(requestValue);// fill in parameters
        result = service.executeSync();// execute service
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlFreischaltcodeLesen(MCDLogicalLink pLogicalLink, SWTApplicationID pSWID) throws MCDException {
        MCDResult result = null;
        // Routine control get software-Security activation code 

        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_GFSC");
        MCDRequest request = service.getRequest();

        MCDRequestParameter param_sw_id_an =
            request.getRequestParameters().getItemByName("SWID_AN");
        MCDValue sw_id_an = param_sw_id_an.createValue();
        // The application number and upgrade index of pSWID fill SWID_AN and SWID_UI. The same
        // pair is used by the FSC, certificate and signature routines below.
        sw_id_an.setUint32(pSWID.getApplicationNumber());

        MCDRequestParameter param_sw_id_ui =
            request.getRequestParameters().getItemByName("SWID_UI");
        MCDValue sw_id_ui = param_sw_id_ui.createValue();
        sw_id_ui.setUint32(pSWID.getUpgradeIndex());

        result = service.executeSync();
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlReadKeyFactor(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;
        // Get key factor (Freischaltcode)
        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_GKF");

        service.getRequest();  // nothing to fill

        result = service.executeSync();
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlPeriodicalCheck(MCDLogicalLink pLogicalLink, SWTApplicationID pSWID) throws MCDException {
        MCDResult result = null;
        // Routine control SWE periodical check

        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_PCHECK");
        MCDRequest request = service.getRequest();

        MCDRequestParameter param_sw_id_an = request.getRequestParameters().getItemByName("SWID_AN");
        MCDValue sw_id_an = param_sw_id_an.createValue();
        sw_id_an.setUint32(pSWID.getApplicationNumber());

        MCDRequestParameter param_sw_id_ui =
            request.getRequestParameters().getItemByName("SWID_UI");
        MCDValue sw_id_ui = param_sw_id_ui.createValue();
        sw_id_ui.setUint32(pSWID.getUpgradeIndex());

        result = service.executeSync();
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlStatusLesen(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;
        // Get software security status (Status der Softwaresicherheit)
        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_GFSS");

        result = service.executeSync();
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlReadCertificate(MCDLogicalLink pLogicalLink, String pCertType, SWTApplicationID pSWID) throws MCDException {
        MCDResult result = null;
        // Get certificate

        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_GCERT");
        MCDRequest request = service.getRequest();
        MCDRequestParameter param_certType = request.getRequestParameters().getItemByName("RC_GCERT_CT");
        MCDValue certType = param_certType.createValue();
        certType.setUnicode2string(pCertType);

        MCDRequestParameter param_sw_id_an =
            request.getRequestParameters().getItemByName("SWID_AN");
        MCDValue sw_id_an = param_sw_id_an.createValue();
        sw_id_an.setUint32(pSWID.getApplicationNumber());

        MCDRequestParameter param_sw_id_ui =
            request.getRequestParameters().getItemByName("SWID_UI");
        MCDValue sw_id_ui = param_sw_id_ui.createValue();
        sw_id_ui.setUint32(pSWID.getUpgradeIndex());

        result = service.executeSync();
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlReadCertificate(MCDLogicalLink pLogicalLink, String pCertType) throws MCDException {
        MCDResult result = null;
        // Get certificate

        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_GCERT");
        MCDRequest request = service.getRequest();
        // This overload sends only the certificate type, without SWID_AN and SWID_UI.
        MCDRequestParameter param_certType = request.getRequestParameters().getItemByName("RC_GCERT_CT");
        MCDValue certType = param_certType.createValue();
        certType.setUnicode2string(pCertType);

        result = service.executeSync();
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlStoreCertificate(MCDLogicalLink pLogicalLink, String pCertType, SWTApplicationID pSWID, byte[] pFSCCert) throws MCDException {
        MCDResult result = null;
        // Store Certificate

        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_SCERT");
        MCDRequest request = service.getRequest();

        MCDRequestParameter param_certType = request.getRequestParameters().getItemByName("RC_SCERT_CT");
        MCDValue certType = param_certType.createValue();
        certType.setUnicode2string(pCertType);

        MCDRequestParameter param_cert = request.getRequestParameters().getItemByName("RC_SCERT_CD");
        MCDValue cert = param_cert.createValue();
        cert.setBytefield(pFSCCert);

        MCDRequestParameter param_sw_id_an =
            request.getRequestParameters().getItemByName("SWID_AN");
        MCDValue sw_id_an = param_sw_id_an.createValue();
        sw_id_an.setUint32(pSWID.getApplicationNumber());

        MCDRequestParameter param_sw_id_ui =
            request.getRequestParameters().getItemByName("SWID_UI");
        MCDValue sw_id_ui = param_sw_id_ui.createValue();
        sw_id_ui.setUint32(pSWID.getUpgradeIndex());

        result = service.executeSync();
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlVerifyCertificate(MCDLogicalLink pLogicalLink, String pCertType, SWTApplicationID pSWID) throws MCDException {
        MCDResult result = null;
        // Verify Certificate

        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_CCERT");
        MCDRequest request = service.getRequest();
        MCDRequestParameter param_certType = request.getRequestParameters().getItemByName("RC_CCERT_CT");
        MCDValue certType = param_certType.createValue();
        certType.setUnicode2string(pCertType);

        MCDRequestParameter param_sw_id_an =
            request.getRequestParameters().getItemByName("SWID_AN");
        MCDValue sw_id_an = param_sw_id_an.createValue();
        sw_id_an.setUint32(pSWID.getApplicationNumber());

        MCDRequestParameter param_sw_id_ui =
            request.getRequestParameters().getItemByName("SWID_UI");
        MCDValue sw_id_ui = param_sw_id_ui.createValue();
        sw_id_ui.setUint32(pSWID.getUpgradeIndex());

        result = service.executeSync();
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlVerifyFSC(MCDLogicalLink pLogicalLink, SWTApplicationID pSWID) throws MCDException {
        MCDResult result = null;
        // Verify FSC

        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_CFSC");
        MCDRequest request = service.getRequest();

        MCDRequestParameter param_sw_id_an = request.getRequestParameters().getItemByName("SWID_AN");
        MCDValue sw_id_an = param_sw_id_an.createValue();
        sw_id_an.setUint32(pSWID.getApplicationNumber());

        MCDRequestParameter param_sw_id_ui =
            request.getRequestParameters().getItemByName("SWID_UI");
        MCDValue sw_id_ui = param_sw_id_ui.createValue();
        sw_id_ui.setUint32(pSWID.getUpgradeIndex());

        result = service.executeSync();
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlCancelFSC(MCDLogicalLink pLogicalLink, SWTApplicationID pSWID) throws MCDException {
        MCDResult result = null;

        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_DFSC");
        MCDRequest request = service.getRequest();

        MCDRequestParameter param_sw_id_an = request.getRequestParameters().getItemByName("SWID_AN");
        MCDValue sw_id_an = param_sw_id_an.createValue();
        sw_id_an.setUint32(pSWID.getApplicationNumber());

        MCDRequestParameter param_sw_id_ui =
            request.getRequestParameters().getItemByName("SWID_UI");
        MCDValue sw_id_ui = param_sw_id_ui.createValue();
        sw_id_ui.setUint32(pSWID.getUpgradeIndex());

        result = service.executeSync();
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlWriteFSC(MCDLogicalLink pLogicalLink, SWTApplicationID pSWID, byte[] pFSC) throws MCDException {
        MCDResult result = null;
        // Write FSC

        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_SFSC");
        MCDRequest request = service.getRequest();

        MCDRequestParameter param_sw_id_an = request.getRequestParameters().getItemByName("SWID_AN");
        MCDValue sw_id_an = param_sw_id_an.createValue();
        sw_id_an.setUint32(pSWID.getApplicationNumber());

        MCDRequestParameter param_sw_id_ui =
            request.getRequestParameters().getItemByName("SWID_UI");
        MCDValue sw_id_ui = param_sw_id_ui.createValue();
        sw_id_ui.setUint32(pSWID.getUpgradeIndex());

        MCDRequestParameter fsc =
            request.getRequestParameters().getItemByName("RC_SFSC_FD");
        MCDValue vfsc = fsc.createValue();
        vfsc.setBytefield(pFSC);

        result = service.executeSync();
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlReadSoftwareSignature(MCDLogicalLink pLogicalLink, SWTApplicationID pSWID) throws MCDException {
        MCDResult result = null;
        // Read software signature

        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_GSIGID");
        MCDRequest request = service.getRequest();

        MCDRequestParameter param_sw_id_an =
            request.getRequestParameters().getItemByName("SWID_AN");
        MCDValue sw_id_an = param_sw_id_an.createValue();
        sw_id_an.setUint32(pSWID.getApplicationNumber());

        MCDRequestParameter param_sw_id_ui =
            request.getRequestParameters().getItemByName("SWID_UI");
        MCDValue sw_id_ui = param_sw_id_ui.createValue();
        sw_id_ui.setUint32(pSWID.getUpgradeIndex());

        result = service.executeSync();
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlTSLUpdate(MCDLogicalLink pLogicalLink, byte[] tsl) throws MCDException {
        MCDResult result = null;
        // Routine control Start Routine TKL-Update
        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_STKL");
        MCDRequest request = service.getRequest();

        MCDRequestParameter tkll = request.getRequestParameters().getItemByName("RC_TKLL");
        MCDValue tkllv = tkll.createValue();
        // RC_TKLL carries the byte length of tsl and must match RC_TKL. Example: a 512-byte list
        // gives 512.
        tkllv.setUint32(tsl.length);

        MCDRequestParameter tkl =
            request.getRequestParameters().getItemByName("RC_TKL");
        MCDValue tklv = tkl.createValue();
        tklv.setBytefield(tsl);

        result = service.executeSync();
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlTSLUpdateRequestResults(MCDLogicalLink pLogicalLink, byte[] tsl) throws MCDException {
        MCDResult result = null;
        // Get errors from TSL update
        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_STKL_RRR");
        MCDResponseParameter errors = null;

        // Polls for up to 90000 ms, with one attempt started every 9000 ms, so about ten attempts.
        final long TIMEOUT = 90000;
        final long WAIT_TIME = 9000;

        long time = System.currentTimeMillis();
        long endTime = time + TIMEOUT;
        long sleepTime = 0;

        // Polling stops as soon as a response carries RC_ERC. Its content is not examined here.
        while (errors == null && time < endTime) {

            try {
                // An MCDException on any step of this attempt counts as "no answer yet" and leads
                // to another attempt.
                result = service.executeSync();
                MCDResponses responses = result.getResponses();
                MCDResponse response = responses.getItemByIndex(0);
                MCDResponseParameters parameters = response.getResponseParameters();
                errors = parameters.getItemByName("RC_ERC");
            } catch (MCDException me) {
                // wait
            }

            if (errors == null) {
                try {
                    // The wait is measured from the start of this attempt, so the attempt's own
                    // runtime is part of the 9000 ms. An attempt slower than that is followed at
                    // once by the next.
                    sleepTime = time + WAIT_TIME - System.currentTimeMillis();
                    if (sleepTime > 0) {
                        Thread.sleep(sleepTime);
                    }
                    time = System.currentTimeMillis();
                } catch (InterruptedException ie) {
                    // nothing to do
                }

            }
        }

        // Returns the last result obtained, which stays null if no execution returned one. After
        // the timeout the caller has to check the result itself.
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlEndSecurityAccess(MCDLogicalLink pLogicalLink) throws MCDException {
        MCDResult result = null;
        // VCM End security access
        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_EA");
        service.getRequest();

        result = service.executeSync();
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);
        return result;
    }

    /**
     * pDiagAdrs must hold Integer elements. Any other element type fails with ClassCastException,
     * and a null element with NullPointerException.
     */
    public static MCDResult routineControlStartKeyExchange(MCDLogicalLink pLogicalLink, List pDiagAdrs) throws MCDException {
        MCDResult result = null;
        // Routine control start key exchange, diagnostic adresses as parameters
        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_SKE");
        MCDRequest request = service.getRequest();

        MCDRequestParameter ll = request.getRequestParameters().getItemByName("RC_ECUALL");
        MCDValue llv = ll.createValue();
        // RC_ECUALL carries the number of addresses. It must match the byte count placed in
        // RC_ECUAL below.
        llv.setUint32(pDiagAdrs.size());

        byte[] das = new byte[pDiagAdrs.size()];
        final int m = pDiagAdrs.size();
        for (int i = 0; i < m; i++) {
            Integer ida = (Integer)pDiagAdrs.get(i);
            // Only the low byte of each address is sent. Example: 0x1A3 is sent as 0xA3.
            das[i] = (byte)(ida.intValue() & 0xff);
        }

        MCDRequestParameter l = request.getRequestParameters().getItemByName("RC_ECUAL");
        MCDValue lv = l.createValue();
        lv.setBytefield(das);

        result = service.executeSync();
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlStartKeyExchangeRequestResults(MCDLogicalLink pLogicalLink, List pDiagAdrs) throws MCDException {
        MCDResult result = null;
        // Request results of the key exchange routine
        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_SKE_RRR");
        MCDResponseParameter errors = null;

        // Polls for up to 90000 ms, with one attempt started every 1000 ms, so about 90 attempts.
        final long TIMEOUT = 90000;
        final long WAIT_TIME = 1000;

        long time = System.currentTimeMillis();
        long endTime = time + TIMEOUT;
        long sleepTime = 0;

        while (errors == null && time < endTime) {
            try {
                result = service.executeSync();
                MCDResponses responses = result.getResponses();
                MCDResponse response = responses.getItemByIndex(0);
                MCDResponseParameters parameters = response.getResponseParameters();
                // Polling stops as soon as a response carries RC_NOIECUS. Its content is not
                // examined here.
                errors = parameters.getItemByName("RC_NOIECUS");
            } catch (MCDException me) {
                // wait
            }

            if (errors == null) {
                try {
                    // Same timing rule as the TSL poll: the wait counts from the start of the
                    // attempt.
                    sleepTime = time + WAIT_TIME - System.currentTimeMillis();
                    if (sleepTime > 0) {
                        Thread.sleep(sleepTime);
                    }
                    time = System.currentTimeMillis();
                } catch (InterruptedException ie) {
                    // nothing to do
                }

            }
        }

        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlExchangeFingerprint(MCDLogicalLink pLogicalLink, List pDiagAdrs) throws MCDException {
        MCDResult result = null;
        // Routine control Start fingerprints, diagnostic adresses as parameters
        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_SFPE");
        MCDRequest request = service.getRequest();
        MCDRequestParameter ll = request.getRequestParameters().getItemByName("RC_ECUALL");
        MCDValue llv = ll.createValue();
        // RC_ECUALL carries the number of addresses. It must match the byte count in RC_ECUAL, and
        // list elements must be Integer.
        llv.setUint32(pDiagAdrs.size());

        byte[] das = new byte[pDiagAdrs.size()];
        final int m = pDiagAdrs.size();
        for (int i = 0; i < m; i++) {
            Integer ida = (Integer)pDiagAdrs.get(i);
            // Only the low byte of each address is sent. Example: 0x1A3 is sent as 0xA3.
            das[i] = (byte)(ida.intValue() & 0xff);
        }

        MCDRequestParameter l = request.getRequestParameters().getItemByName("RC_ECUAL");
        MCDValue lv = l.createValue();
        lv.setBytefield(das);

        result = service.executeSync();
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);

        return result;
    }

    public static MCDResult routineControlExchangeFingerprintRequestResults(MCDLogicalLink pLogicalLink, List pDiagAdrs) throws MCDException {
        MCDResult result = null;
        // Request results of the fingerprint exchange routine
        MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_SFPE_RRR");
        MCDResponseParameter errors = null;

        // Polls for up to 90000 ms, with one attempt started every 1000 ms, so about 90 attempts.
        final long TIMEOUT = 90000;
        final long WAIT_TIME = 1000;

        long time = System.currentTimeMillis();
        long endTime = time + TIMEOUT;
        long sleepTime = 0;

        while (errors == null && time < endTime) {
            try {
                result = service.executeSync();
                MCDResponses responses = result.getResponses();
                MCDResponse response = responses.getItemByIndex(0);
                MCDResponseParameters parameters = response.getResponseParameters();
                // Polling stops as soon as a response carries RC_NOIECUS. Its content is not
                // examined here.
                errors = parameters.getItemByName("RC_NOIECUS");
            } catch (MCDException me) {
                // wait
            }

            if (errors == null) {
                try {
                    sleepTime = time + WAIT_TIME - System.currentTimeMillis();
                    if (sleepTime > 0) {
                        Thread.sleep(sleepTime);
                    }
                    time = System.currentTimeMillis();
                } catch (InterruptedException ie) {
                    // nothing to do
                }

            }
        }
        ShowResultHelper.logService(result, service);
        pLogicalLink.removeDiagComPrimitive(service);
        return result;
    }

}

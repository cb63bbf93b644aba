/*
 * Flashes one software unit into an ECU over KWP2000. The job finds the flash data block in the
 * database, loading its segments from a file when they are late bound, and sums the segment sizes.
 * It then reads the flash times, erases the address range and downloads every segment block by
 * block. Afterwards it starts normal traffic, reads the programming status and runs a signature
 * check whose response text decides success. mSWEName and mSWEVersion must be set by
 * readInputParameters or readRequestParameters before executeLogic runs, and mSWESize must be
 * computed before performDownload uses it for progress.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDDbFlashData;
import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashSegment;
import asam.d.MCDDbFlashSegments;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.Appender;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.util.progutil.DataConversionHelper;

import java.util.Map;

public class AbstractPerformECUFlashOrFlashBL extends AbstractKWP2000SingleECUJob {   
    /**
     * Total attempts per transfer block in performDownload, counting the first one, so the value 2
     * allows a single retry.
     */
    private static final int NUMBER_OF_TRANSFERDATA_REPETITIONS = 2;
    /**
     * Part names passed to the signature check; DATEN_STAND is used in the dual-stage path when
     * the status reports programmed data.
     */
    private static final String PROGRAMM_STAND = "Programm";
    private static final String DATEN_STAND = "Daten";
   
    /**
     * Used as the flash session name, as the data block name and as the prefix of the late-bound
     * segment file name.
     */
    private String mSWEName = null;
    private String mSWEVersion = null;
   
    /**
     * Sum of the inclusive source ranges of all segments, computed before any download; it is the
     * divisor of the progress percentage.
     */
    private long mSWESize = 0;
    /**
     * Grows by each block that is confirmed, across all segments of the run, so the progress
     * covers the whole unit rather than one segment.
     */
    private long mTransferredBytes = 0;
    /**
     * Highest percentage reported so far; setProgress is called only when a new value exceeds it.
     */
    private short mProgress = 0;
   
    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;      
        
        try {
            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            
            // The data block is looked up by the same name as its flash session.
            MCDDbFlashDataBlock SWEDataBlock = mLogicalLink.getDbObject().getDbLocation().getDbFlashSessions().getItemByName(mSWEName).getDbDataBlocks().getItemByName(mSWEName);
            
            // for late bound flashdata the segments have to be loaded
            if (SWEDataBlock.getDbFlashData().isLateBound()) {
                // For a data file named "abc.msr.0001" the extension is ".msr.", so the segments
                // load from mSWEName + ".msr." + mSWEVersion.
                String fileNameExtension = getFileExtensionFromFlashData(SWEDataBlock.getDbFlashData());
                String fileName = new StringBuffer().append(mSWEName).append(fileNameExtension).append(mSWEVersion).toString();
                SWEDataBlock.loadSegments(fileName);
            }
            
            MCDDbFlashSegments segments = SWEDataBlock.getDbFlashSegments();
            // The erase starts at the first segment's start address, so the block needs at least
            // one segment.
            long start = segments.getItemByIndex(0).getSourceStartAddress();
            long compSize = 0;
            for (long i = 0; i < segments.getCount(); i++)
            {
                MCDDbFlashSegment segment = segments.getItemByIndex(i);
                // End addresses are inclusive, so 0x1000..0x1FFF adds 0x1000 bytes.
                compSize += segment.getSourceEndAddress() - segment.getSourceStartAddress() + 1;
            }
            this.mSWESize = compSize;
            
            MCDResult serviceResult;
            
            mContext = new StringBuffer().append("service ").append(ServiceNames.FLASH_ZEITEN_LESEN.getLongName()).toString();
            serviceResult = mKWP2000Services.FLASH_ZEITEN_LESEN(mLogicalLink);     
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            
            // get flash data times from response
            long eraseTimeMs = 0;
            long signatureCheckTimeMs = 0;
            long resetTimeMs = 0;
            // The times are read only from a positive response; otherwise they stay 0, and the
            // erase and signature loops below then send a single request.
            if (errorCode == JobErrorCode.NO_ERROR) {
                eraseTimeMs = mKWP2000Services.getEraseTimeMS(posResponse.content);
                signatureCheckTimeMs = mKWP2000Services.getSignatureCheckTimeMS(posResponse.content);
                resetTimeMs = mKWP2000Services.getResetTimeMS(posResponse.content);
            }
            
            
            
            mContext = new StringBuffer().append("service ").append(ServiceNames.FLASH_LOESCHEN.getLongName()).toString();
            long startTime = System.currentTimeMillis();
            long endTime;
            // The do-while always sends one erase request and repeats it while the ECU reports a
            // timeout or an incomplete routine and the elapsed time is still within eraseTimeMs.
            do {
                 serviceResult = mKWP2000Services.FLASH_LOESCHEN(mLogicalLink, start, compSize);
                  endTime = System.currentTimeMillis();         
            } while (isTimeoutOrRoutineNotComplete(serviceResult) && ((endTime - startTime) <= eraseTimeMs));
            
            // errorCode is reassigned from the erase result, so the outcome of the time read is no
            // longer carried forward.
            errorCode = extractPositiveResponse(serviceResult, posResponse, JobErrorCode.NO_ERROR);
            
            // Segments are downloaded in index order, and the loop stops at the first segment that
            // fails.
            for (long i = 0; ((i < segments.getCount()) && (errorCode == JobErrorCode.NO_ERROR)); i++) {
                mLog.log(Appender.TRACE, new StringBuffer().append("download segment ").append(i).append(" of ").append(segments.getCount()).toString());
                MCDDbFlashSegment dmy = segments.getItemByIndex(i);
                errorCode = downloadSegment(dmy);
            }
            
            // NDR Start
            if (errorCode == JobErrorCode.NO_ERROR) {
                mContext = new StringBuffer().append("service ").append(ServiceNames.NORMALER_DATENVERKEHR_START.getLongName()).toString();
                serviceResult = mKWP2000Services.NORMALER_DATENVERKEHR_Start(mLogicalLink);
            }
            
            // A failed erase or download returns here, before the programming status is read.
            if (errorCode != JobErrorCode.NO_ERROR) {
                return errorCode;
            }
            ProgrammingState programmingState = new ProgrammingState();
            
            errorCode = getProgrammingStatus(mLogicalLink, programmingState);
            if (errorCode == JobErrorCode.NO_ERROR) {
                // In dual-stage mode a reported failure ends the job at once; otherwise the data
                // part is checked when data was programmed and the program part when it was not.
                if (programmingState.isDualStage()) {
                    if (programmingState.programmingFailed()) {
                       errorCode = JobErrorCode.PROGRAMMING_FAILED;
                       return errorCode;
                    }
                   
                    String checkedSW = PROGRAMM_STAND;
                    if (programmingState.programmedData()) {
                       checkedSW = DATEN_STAND;
                    }
      
                    mContext = new StringBuffer().append("service ").append(ServiceNames.FLASH_SIGNATURE_PRUEFEN.getLongName()).toString();
                    startTime = System.currentTimeMillis();
                    boolean repeatCheck = false;
                    // errorCode is taken from every response, so the result of the last attempt is
                    // the one kept once time runs out.
                    do {
                       serviceResult = mKWP2000Services.FLASH_SIGNATUR_PRUEFEN(mLogicalLink, checkedSW);
                       
                       endTime = System.currentTimeMillis();
                       repeatCheck = (isTimeoutOrRoutineNotComplete(serviceResult) && ((endTime - startTime) < signatureCheckTimeMs));
                       errorCode = extractPositiveResponse(serviceResult, posResponse, JobErrorCode.NO_ERROR);
                    } while (repeatCheck);
                    if (errorCode == JobErrorCode.NO_ERROR)
                    {
                       MCDResponseParameters respParams = posResponse.content.getResponseParameters();
                       for (long i = 0; i < respParams.getCount(); i++)
                       {
                          mLog.log(Appender.DEBUG, new StringBuffer().append("Parameter ").append(i).append(": ").append(respParams.getItemByIndex(i).getShortName()).toString());
                       }
                       // Only the exact text in REYS_CSIG counts as success; any other text yields
                       // PROGRAMMING_FAILED.
                       MCDResponseParameter respParam = respParams.getItemByName("REYS_CSIG");
                       String state = respParam.getValue().getUnicode2string();
                       if (!state.equals("Signatur i.O."))
                       {
                          errorCode = JobErrorCode.PROGRAMMING_FAILED;
                          return errorCode;
                       }
                    }
                    // The dual-stage path always returns here, so the single-stage check below
                    // never runs for it.
                    return errorCode;
                }
                // Single-stage mode always checks the program part, using the same retry rule as
                // the erase loop.
                if (!programmingState.programmingFailed()) {
                   mContext = new StringBuffer().append("service ").append(ServiceNames.FLASH_SIGNATURE_PRUEFEN.getLongName()).toString();
                   startTime = System.currentTimeMillis();
                   
                     do {
                       serviceResult = mKWP2000Services.FLASH_SIGNATUR_PRUEFEN(mLogicalLink, "Programm");
                       
                       endTime = System.currentTimeMillis();
                     } while ((isTimeoutOrRoutineNotComplete(serviceResult)) && ((endTime - startTime) < signatureCheckTimeMs));
                     
                     errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
                   if (errorCode == JobErrorCode.NO_ERROR) {
                      MCDResponseParameters respParams = posResponse.content.getResponseParameters();
                      MCDResponseParameter sigCheckReqParam = respParams.getItemByName("REYS_CSIG");
                      String state = sigCheckReqParam.getValue().getUnicode2string();
                      if (!state.equals("Signatur i.O.")) {
                         errorCode = JobErrorCode.PROGRAMMING_FAILED;
                         return errorCode;
                      }
                   }           
                } else {
                  // The ECU itself reported a failed programming.
                  errorCode = JobErrorCode.PROGRAMMING_FAILED;
                }
             }
        } catch (MCDException ex) {
             // Any MCDException in the steps above becomes EXCEPTION, and its description and
             // severity are recorded.
             errorCode = JobErrorCode.EXCEPTION;
             setErrorDescriptionAndSeverity(ex);
        }
      
        return errorCode;
    }
   
    /**
     * Requests a download for the segment's start address and uncompressed size, then reads the
     * block limit from TREP_MXBL and subtracts one. It sends the data and closes the transfer. If
     * TREP_MXBL converts to 130, performDownload sends blocks of 129 bytes.
     */
    private JobErrorCode downloadSegment(MCDDbFlashSegment pFlashSegment) throws MCDException {
        MCDResult sergiceResult;
        AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;  
        long memoryAddress = pFlashSegment.getSourceStartAddress(); 
        long transferSize = pFlashSegment.getUncompressedSize();
        
        mLog.log(Appender.TRACE, new StringBuffer().append("transferSize = ").append(transferSize).toString());
              
        mContext = new StringBuffer().append("service ").append(ServiceNames.FLASH_SCHREIBEN_ADRESSE.getLongName()).toString();
        sergiceResult = mKWP2000Services.FLASH_SCHREIBEN_ADRESSE(mLogicalLink, memoryAddress, transferSize);                
        errorCode = extractPositiveResponse(sergiceResult, posResponse, errorCode);
            
        if (errorCode == JobErrorCode.NO_ERROR) {
             MCDResponseParameters responseParameters = posResponse.content.getResponseParameters();
             MCDResponseParameter maxBlockSizeRespParam = responseParameters.getItemByName("TREP_MXBL");
             int maxBlockSize = DataConversionHelper.byteFieldToInt(maxBlockSizeRespParam.getValue().getBytefield()) - 1;
             errorCode = performDownload(pFlashSegment, maxBlockSize);
        }
            
        // Flash schreiben ende
        if (errorCode == JobErrorCode.NO_ERROR) {
             // The transfer-exit request is repeated while the ECU answers busy; errorCode is
             // reset on each pass, so only the last response decides.
             do {
               errorCode = JobErrorCode.NO_ERROR;
               mContext = new StringBuffer().append("service ").append(ServiceNames.FLASH_SCHREIBEN_ENDE.getLongName()).toString();
               sergiceResult = mKWP2000Services.FLASH_SCHREIBEN_ENDE(mLogicalLink, memoryAddress, transferSize);
               errorCode = extractPositiveResponse(sergiceResult, posResponse, errorCode);
            } while (isBusy(sergiceResult));         
        }        
         return errorCode;
    }
   
    /**
     * One FLASH_SCHREIBEN primitive is created and reused for every block, with only its TRTP_
     * data value replaced, and it is removed from the link when the loop ends.
     */
    private JobErrorCode performDownload(MCDDbFlashSegment pFlashSegment, int pMaxBlockSize) throws MCDException {
        mLog.log(Appender.TRACE, "performDownload started");
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        byte[] segmentData = pFlashSegment.getBinaryData();
        ByteView bv = new ByteView(segmentData, 0, segmentData.length);      
        mLog.log(Appender.TRACE, "constructed byte view from segment data");
        int offsetFromByteViewStartAddress = 0;
        int remainingDataSize = bv.size();   
        byte[] transferToken = new byte[0];   
        mContext = new StringBuffer().append("service ").append(ServiceNames.FLASH_SCHREIBEN.getLongName()).toString();    
        MCDDiagComPrimitive flashSchreiben = mLogicalLink.createDiagComPrimitiveByName("FLASH_SCHREIBEN");
        MCDRequestParameter dataParam = flashSchreiben.getRequest().getRequestParameters().getItemByName("TRTP_");
        MCDValue dataValue = dataParam.createValue();
        mLog.log(Appender.TRACE, "create transfer data service");
        // Splits the segment into blocks of at most pMaxBlockSize bytes; 300 bytes with a limit of
        // 129 go out as 129, 129 and 42.
        while ((errorCode == JobErrorCode.NO_ERROR) && (remainingDataSize > 0)) {
            if (remainingDataSize >= pMaxBlockSize) {
                // getBytes reuses the previous array when its length already matches, so runs of
                // full blocks need no new allocation.
                transferToken = bv.getBytes(offsetFromByteViewStartAddress, pMaxBlockSize, transferToken);
            } else {
                transferToken = bv.getBytes(offsetFromByteViewStartAddress, remainingDataSize, transferToken);
            }          
            dataValue.setBytefield(transferToken);
            mLog.log(Appender.TRACE, "transfer token prepared");
            mContext = new StringBuffer().append("service ").append(ServiceNames.FLASH_SCHREIBEN.getLongName()).toString(); 
            int repetitions = 0;
            // An exception from a send counts as PROGRAMMING_FAILED and is retried like a negative
            // result, until a success or the repetition limit.
            do {
                mLog.log(Appender.TRACE, new StringBuffer().append("transfer data attempt ").append(repetitions).toString());                
                try {             
                  MCDResult serviceResult = flashSchreiben.executeSync();
                  errorCode = checkFlashSchreibenResult(serviceResult);             
                  logService(serviceResult, flashSchreiben);
                }
                catch (Exception ex) {
                  errorCode = JobErrorCode.PROGRAMMING_FAILED;
                  mLog.log(Appender.TRACE, new StringBuffer().append(mContext).append(" failed for repetition count ").append(repetitions).toString(), ex);
                }
            } while ((++repetitions < NUMBER_OF_TRANSFERDATA_REPETITIONS) && (errorCode != JobErrorCode.NO_ERROR));
            
            if (errorCode == JobErrorCode.NO_ERROR){
               mTransferredBytes += transferToken.length;
               // With mSWESize 1000 and 258 bytes transferred so far, the progress is 25 and is
               // reported only if it exceeds the last value and is at most 100.
               long progress = (mTransferredBytes * 100)/mSWESize;
               if ((progress <= 100) && (progress > mProgress)){
                  mProgress = (short)progress;
                  setProgress(mProgress);
               }
            }
            // The offset also advances after a failed block, but the loop condition then ends the
            // loop because errorCode is no longer NO_ERROR.
            remainingDataSize -= transferToken.length;     
            offsetFromByteViewStartAddress += transferToken.length;
        }
        
        mLogicalLink.removeDiagComPrimitive(flashSchreiben);
        mLog.log(Appender.TRACE, "performDownload finished");
        return errorCode;
    }
   
    /**
     * Fills the same fields as readRequestParameters, but from a plain map with the keys SWEName
     * and SWEVersion.
     */
    protected void readInputParameters(Map pInputParameters) {
        mSWEName = (String)pInputParameters.get("SWEName");
        mSWEVersion = (String)pInputParameters.get("SWEVersion");
    }
   
    protected void addOutputParameters(Map pOutputParameters) {}
   
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        super.readRequestParameters(pRequestParameters);
        
        MCDRequestParameter reqParamSWEName = pRequestParameters.getItemByName("SWEName"); 
        mSWEName = reqParamSWEName.getValue().getUnicode2string();  
        
        MCDRequestParameter reqParamSWEVersion = pRequestParameters.getItemByName("SWEVersion"); 
        mSWEVersion = reqParamSWEVersion.getValue().getUnicode2string();        
    }
   
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {}
   
    /**
     * Success needs both a positive response and the exact status text in TREP_PRGS; any other
     * text gives PROGRAMMING_FAILED, and a non-positive response returns the code from
     * extractPositiveResponse.
     */
    private JobErrorCode checkFlashSchreibenResult(MCDResult pResult) throws MCDException {
        AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
        JobErrorCode errorCode = extractPositiveResponse(pResult, posResponse, JobErrorCode.NO_ERROR);
      
        if (errorCode == JobErrorCode.NO_ERROR) {
            MCDResponseParameters respParams = posResponse.content.getResponseParameters();
            MCDResponseParameter respParamPrgStatus = respParams.getItemByName("TREP_PRGS");
            if (respParamPrgStatus.getValue().getUnicode2string().equals("Programmierung in Ordnung")) {
                 return JobErrorCode.NO_ERROR;
            }
             return JobErrorCode.PROGRAMMING_FAILED;
        }
       
        return errorCode;
    }
       
    /**
     * Read-only window of mSize bytes that starts at mOffset in a shared array; the constructor
     * keeps the array reference and does not copy it.
     */
    public class ByteView {
        private byte[] mData = new byte[0];
        private long mOffset = 0;
        private long mSize = 0;
        
        public ByteView(byte[] data, long offset, long size) throws IndexOutOfBoundsException {
             // Rejects a window that runs past the array end; a 10-byte array with offset 4 and
             // size 8 throws, because 10 < 12.
             if (data.length < offset + size) {
                  throw new IndexOutOfBoundsException(new StringBuffer().append(data.length).append(" < ").append(offset).append(" + ").append(size).toString());
            }
            
            this.mData = data;
            this.mOffset = offset;
            this.mSize = size;
        }
       
        public int size() {
            return (int)this.mSize;
        }
       
        /**
         * offset is relative to the window start. A window at 4 with getBytes(2, 3, dest) copies
         * mData[6..8]. A new array is allocated unless dest is non-empty and exactly size long.
         */
        public byte[] getBytes(long offset, long size, byte[] destination) throws IndexOutOfBoundsException
        {
             if ((offset >= 2147483647L) || (offset < 0) || (size >= 2147483647L) || (size < 0)) {
                  throw new IndexOutOfBoundsException("Invalid parameter");
            }
            byte[] result;
            // The range check comes after the allocation, so a bad range still throws and dest is
            // not touched.
            if ((destination.length == 0) || (destination.length != size)) {
                result = new byte[(int)size];
            } else {
              result = destination;
            }
     
             if (size() < offset + size) {
                  throw new IndexOutOfBoundsException(new StringBuffer().append(size()).append(" < ").append(offset).append(" + ").append(size).toString());
            }
      
             System.arraycopy(this.mData, (int)(this.mOffset + offset), result, 0, (int)size);
       
             return result;
        }
    }
       
    /**
     * Returns the text from the first to the last dot of the data file name, both dots included.
     * If that throws, because the name has no dot (indexOf gives -1) or is null, the default
     * ".msr." is returned.
     */
    private String getFileExtensionFromFlashData(MCDDbFlashData pFlashData) {
        String extension = ".msr.";
        try {
           String fileName = pFlashData.getDataFileName();
           int start = fileName.indexOf('.');
           int end = fileName.lastIndexOf('.');      
           extension = fileName.substring(start, end + 1);    
        } catch (Exception e) {        
        }
        
        return extension;
    }
   
    /**
     * Returns true only when REYS_CPROGS holds exactly the given text.
     */
    private boolean requiresResetBeforeSignatureCheck(MCDResponse pResponse) throws MCDException {
      boolean needsReset = false;
      MCDResponseParameters respParams = pResponse.getResponseParameters();
      MCDResponseParameter respParam = respParams.getItemByName("REYS_CPROGS");
      needsReset = respParam.getValue().getUnicode2string().equals("Signaturpruefung PAF nicht durchgefuert, nach Reset erneut moeglich");      
      return needsReset;
    }
}

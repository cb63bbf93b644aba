/*
 * Runs a UDS flash job for one ECU: it resolves the SWE, erase-routine and programming-routine
 * data blocks from the flash sessions of the link's database location, loads late-bound segments
 * from files, then erases memory and downloads the routines and the SWE. executeLogic chains these
 * steps, and each one runs only while the error code is still NO_ERROR. Every download goes
 * through reqDownlTransferDataReqTransferExit, which sends RequestDownload, a TransferData loop in
 * transferDataExecution and RequestTransferExit for each segment or filtered range.
 * downloadRoutine then checks memory. The input fields must be filled by readInputParameters or
 * readRequestParameters before executeLogic runs, and the size, byte-count and progress fields are
 * shared by all transfers of one job.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDDbFlashData;
import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashSegment;
import asam.d.MCDDbFlashSegments;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDDbSpecialData;
import asam.d.MCDDbSpecialDataElement;
import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.Appender;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.PerformanceLogger;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.jobs.TransferBuffer;
import com.torvatec.psdz.util.progutil.DataConversionHelper;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

/**
 * Input reaches the job through readInputParameters or readRequestParameters; the output and
 * response hooks add nothing, so callers get only the returned error code and the progress
 * updates.
 */
public class AbstractPerformECUFlashOrFlashBL extends AbstractUDSSingleECUJob {

	/**
	 * Set up with the link's short name at the start of executeLogic and torn down at its end; the
	 * RequestDownload, TransferData, RequestTransferExit, check-memory and erase calls are timed
	 * between logStart and logStop pairs.
	 */
	private PerformanceLogger mPerformanceLogger = new PerformanceLogger();
	private static final String PERFORMANCE_LOG_FILE_PATH = "performance_log.txt";

    /**
     * Upper limit on timeouts retried within one transferDataExecution call; the counter is never
     * reset inside that call, so five timeouts in total end the loop, even if they are not
     * consecutive.
     */
    private static final int MAX_REPEAT = 5;
	/**
	 * The chunk handed to TransferBuffer is this many request blocks, e.g. a request block of 4093
	 * bytes gives chunks of 409300 bytes.
	 */
	private static final int CHUNK_LOAD_FACTOR = 100;
	/**
	 * Passed to TransferBuffer together with the chunk sizes; stepBack is called on each retried
	 * timeout.
	 */
	private static final int BACK_STEPS = 3;

	//--- Input parameters -----------------------------------------------------
	private String mEraseRoutineName = null;
	private String mEraseRoutineVersion = null;
	private String mProgRoutineName = null;
	private String mProgRoutineVersion = null;
	/**
	 * Used as both the flash session name and the data block name inside that session, and as the
	 * file name prefix for late-bound data.
	 */
	private String mSWEName = null;
	private String mSWEVersion = null;
	/**
	 * Parallel to mFilterEndAddress: entry i of each array forms one address range. An empty array
	 * means no filter, so whole segments are erased and downloaded.
	 */
	private byte[][] mFilterStartAddress = new byte[0][];
	private byte[][] mFilterEndAddress = new byte[0][];

	//--------------------------------------------------------------------------
	private long mSWESize = 0L;
	/**
	 * Counts the payload bytes of every TransferData block sent in this job, including the
	 * erase-routine and programming-routine downloads, not only the SWE.
	 */
	private long mTransferredBytes = 0L;
	/**
	 * Last percentage passed to setProgress; transferDataExecution only raises it and never beyond
	 * 100.
	 */
	private short mProgress = 0;

	/**
	 * Steps in order: convert and sort the filter, resolve the SWE block and its compression
	 * method, resolve the erase routine and erase, then resolve the programming routine and
	 * download it with the SWE. Any step that leaves a non-NO_ERROR code skips all later steps.
	 */
	@Override
	protected JobErrorCode executeLogic() {

		JobErrorCode errorCode = JobErrorCode.NO_ERROR;

		// Reports the starting value, normally 0, before any service is sent.
		setProgress(mProgress);

		MCDDbFlashData flashData = null;
		MCDDbFlashDataBlock eraseRoutineDataBlock = null;
		MCDDbFlashDataBlock progRoutineDataBlock = null;
		MCDDbFlashDataBlock SWEDataBlock = null;
		String flashFileExtension = ".msr.";
		// Stays "UNKNOWN" when the compression method can't be read; downloads treat every value
		// other than "NRV" as uncompressed.
		String compression = "UNKNOWN";

		int length = 0;
		long[][] filter = new long[0][];

		try {

			mPerformanceLogger.setUp(mLogicalLink.getDbObject().getShortName());

			// The end-address array is indexed with the same bound, so it must hold at least as
			// many entries as the start array.
			length = mFilterStartAddress.length;
			if (length>0) {
				filter = new long[length][2];
				for (int i=0; i<length; i++) {
					filter[i][0] = DataConversionHelper.byteFieldToLong(mFilterStartAddress[i]);
					filter[i][1] = DataConversionHelper.byteFieldToLong(mFilterEndAddress[i]);
				}
				try {
					// Sorts the ranges by start address so that erasing and filtered downloads
					// both walk memory in ascending order. Comparing with > instead of subtracting
					// avoids overflow when converting a long difference to int.
					Arrays.sort(filter, new Comparator() {
						public int compare(Object pFirst, Object pSecond) {
							long[] f1 = (long[]) pFirst;
							long[] f2 = (long[]) pSecond;
							long key1 = f1[0];
							long key2 = f2[0];

							if (key1 > key2) {
								return 1;
							} else if (key2 > key1) {
								return -1;
							} else {
								return 0;
							}
						}
					});
				} catch (Exception e) {
					// A failed sort stops the job here with EXCEPTION, because every later step
					// checks for NO_ERROR first.
					errorCode = JobErrorCode.EXCEPTION;
				}
			}

			if (errorCode == JobErrorCode.NO_ERROR) {
				try {
					// Session names are listed only at deep-trace level, to show what the lookup
					// by mSWEName can find.
					MCDDbFlashSessions flashSessions = mLogicalLink.getDbObject().getDbLocation().getDbFlashSessions();
					for (long idx = 0; idx < flashSessions.getCount(); idx++) {
						mLog.log(Appender.DEEP_TRACE, new StringBuffer().append("session #").append(idx).append(": ").append(flashSessions.getItemByIndex(idx).getShortName()).toString());
					}
					SWEDataBlock = flashSessions.getItemByName(mSWEName).getDbDataBlocks().getItemByName(mSWEName);
					flashData = SWEDataBlock.getDbFlashData();
					// Late-bound data is loaded from a file named by name, extension and version.
					// For example, a data file name of "sw.a.b" gives ".a.", so SWE "S" at version
					// "7" loads "S.a.7".
					if (flashData.isLateBound()) {
						flashFileExtension = getFileExtensionFromFlashData(flashData);
						String fileName = new StringBuffer().append(mSWEName).append(flashFileExtension).append(mSWEVersion).toString();
						mLog.log(Appender.DEBUG, new StringBuffer().append("load SWE ").append(fileName).toString());
						SWEDataBlock.loadSegments(fileName);
						MCDDbFlashSegments flash_segs = SWEDataBlock.getDbFlashSegments();
						for (int idx=0; idx<flash_segs.getCount(); idx++) {
							MCDDbFlashSegment flash_seg = SWEDataBlock.getDbFlashSegments().getItemByIndex(idx);
							mLog.log(Appender.DEBUG,
									new StringBuffer().append("segment \"").append(flash_seg.getShortName()).append("\": ")
									.append("0x").append(Long.toHexString(flash_seg.getSourceStartAddress()))
									.append(" - 0x").append(Long.toHexString(flash_seg.getSourceEndAddress())).toString());
							// The end address is inclusive: a segment from 0x1000 to 0x1FFF adds
							// 4096 bytes.
							mSWESize += (flash_seg.getSourceEndAddress() - flash_seg.getSourceStartAddress() + 1);
						}
					}
					// A missing compression method is only a warning, so the job goes on with
					// "UNKNOWN".
					try {
						MCDValue compressionMethodValue = flashData.getEncryptionCompressionMethod();
						if (compressionMethodValue.getDataType()==1) {
							// ASCII string
							compression = compressionMethodValue.getAsciistring();
						} else if (compressionMethodValue.getDataType()==14) {
							// Unicode string
							compression = compressionMethodValue.getUnicode2string();
						} else {
							compression = compressionMethodValue.getValueAsString();
                        }
						mLog.log(Appender.DEBUG, new StringBuffer().append("compressionMethod: ").append(compression).toString());
					} catch (MCDException mcde) {
						mLog.log(Appender.WARN, "No compression method specified! Assuming uncompressed flash data");
					}
				} catch (MCDException mcde) {
					// MCD failures while resolving the SWE keep the MCD error description; any
					// other exception gives the same code without a description.
					errorCode = JobErrorCode.INVALID_SEGMENT;
					setErrorDescriptionAndSeverity(mcde);
				} catch (Exception e) {
					errorCode = JobErrorCode.INVALID_SEGMENT;
				}
			}

			if (errorCode == JobErrorCode.NO_ERROR) {
				// An empty routine name leaves the block null, so
				// downloadEraseRoutineAndPerformErasing skips the routine download and only
				// erases.
				if (mEraseRoutineName.length()!=0) {
					eraseRoutineDataBlock = mLogicalLink.getDbObject().getDbLocation().getDbFlashSessions().getItemByName(mEraseRoutineName).getDbDataBlocks().getItemByName(mEraseRoutineName);
					flashData = eraseRoutineDataBlock.getDbFlashData();
					if (flashData.isLateBound()) {
						flashFileExtension = getFileExtensionFromFlashData(flashData);
						String fileName = new StringBuffer().append(mEraseRoutineName).append(flashFileExtension).append(mEraseRoutineVersion).toString();
						eraseRoutineDataBlock.loadSegments(fileName);
                    }
				}
				// Erasing runs whether or not an erase routine was resolved; the sorted filter
				// decides between erasing the whole area and erasing range by range.
				errorCode = downloadEraseRoutineAndPerformErasing(mLogicalLink, SWEDataBlock, eraseRoutineDataBlock, mEraseRoutineVersion, filter);
			}

			if (errorCode == JobErrorCode.NO_ERROR) {
				// An empty name skips the programming-routine download, but the SWE is still
				// downloaded afterwards.
				if (mProgRoutineName.length()!=0) {
					progRoutineDataBlock = mLogicalLink.getDbObject().getDbLocation().getDbFlashSessions().getItemByName(mProgRoutineName).getDbDataBlocks().getItemByName(mProgRoutineName);
                    flashData = progRoutineDataBlock.getDbFlashData();
                    if (flashData.isLateBound()) {
                        flashFileExtension = getFileExtensionFromFlashData(flashData);
                        String fileName = new StringBuffer().append(mProgRoutineName).append(flashFileExtension).append(mProgRoutineVersion).toString();
                        progRoutineDataBlock.loadSegments(fileName);
                    }
                }
				// The compression string and filter reach only the SWE download; routine downloads
				// get neither.
				errorCode = downloadProgrammingRoutineAndPerformProgramming(mLogicalLink, progRoutineDataBlock, SWEDataBlock, compression, filter);
			}

		} catch (MCDException mcde) {
			// Catches MCD failures from the routine lookups, erasing and downloads, which throw
			// rather than return a code.
			errorCode = JobErrorCode.EXCEPTION;
			setErrorDescriptionAndSeverity(mcde);
		}

		// Runs after all steps, whether they ran to the end or an MCDException was caught above.
		mPerformanceLogger.tearDown();

		return errorCode;

	}

	/**
	 * Returns the text from the first dot to the last dot, both included. A name with one dot
	 * gives ".", and a name with no dot fails the substring call, which keeps ".msr.".
	 */
	private String getFileExtensionFromFlashData(MCDDbFlashData pFlashData) {

		String fileExtension = ".msr.";

		try {
			String fileName = pFlashData.getDataFileName();
			int firstDotIndex = fileName.indexOf('.');
			int lastDotIndex = fileName.lastIndexOf('.');
			fileExtension = fileName.substring(firstDotIndex, lastDotIndex+1);
		} catch (Exception e) {}

		return fileExtension;

	}

	/**
	 * Keys are read as given; a missing key leaves the field null, because Map.get returns null.
	 */
	protected void readInputParameters(Map pInputParameters) {

		mEraseRoutineName = (String)pInputParameters.get("EraseRoutineName");
		mEraseRoutineVersion = (String)pInputParameters.get("EraseRoutineVersion");
		mProgRoutineName = (String)pInputParameters.get("ProgrammingRoutineName");
		mProgRoutineVersion = (String)pInputParameters.get("ProgrammingRoutineVersion");
		mSWEName = (String)pInputParameters.get("SWEName");
		mSWEVersion = (String)pInputParameters.get("SWEVersion");
		mFilterStartAddress = (byte[][])pInputParameters.get("FilterStartAddress");
		mFilterEndAddress = (byte[][])pInputParameters.get("FilterEndAddress");

	}

	/**
	 * Nothing to add: the job reports only through its error code.
	 */
	protected void addOutputParameters(Map pOutputParameters) {
	}

	/**
	 * Fills the same fields as readInputParameters, from request parameters. Each filter parameter
	 * is a list whose item i wraps the address byte field as its first child. The count comes from
	 * the start list alone, so the end list must have at least as many items.
	 */
	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {

		super.readRequestParameters(pRequestParameters);

		MCDRequestParameter reqParamEraseRoutineName = pRequestParameters.getItemByName("ERN");
		mEraseRoutineName = reqParamEraseRoutineName.getValue().getUnicode2string();

		MCDRequestParameter reqParamEraseRoutineVersion = pRequestParameters.getItemByName("ERV");
		mEraseRoutineVersion = reqParamEraseRoutineVersion.getValue().getUnicode2string();

		MCDRequestParameter reqParamProgRoutineName = pRequestParameters.getItemByName("PRN");
		mProgRoutineName = reqParamProgRoutineName.getValue().getUnicode2string();

		MCDRequestParameter reqParamProgRoutineVersion	= pRequestParameters.getItemByName("PRV");
		mProgRoutineVersion = reqParamProgRoutineVersion.getValue().getUnicode2string();

		MCDRequestParameter reqParamSWEName = pRequestParameters.getItemByName("SWENAME");
		mSWEName = reqParamSWEName.getValue().getUnicode2string();

		MCDRequestParameter reqParamSWEVersion = pRequestParameters.getItemByName("SWEVERSION");
		mSWEVersion = reqParamSWEVersion.getValue().getUnicode2string();

		MCDRequestParameter reqParamFilterStartAddress = pRequestParameters.getItemByName("FilterStartAddress");
		MCDRequestParameter reqParamFilterEndAddress = pRequestParameters.getItemByName("FilterEndAddress");
		int filterLength = (int)reqParamFilterStartAddress.getParameters().getCount();
		mFilterStartAddress = new byte[filterLength][];
		mFilterEndAddress = new byte[filterLength][];
		for (int i=0; i<filterLength; i++) {
			mFilterStartAddress[i] = reqParamFilterStartAddress.getParameters().getItemByIndex(i).getParameters().getItemByIndex(0).getValue().getBytefield();
			mFilterEndAddress[i] = reqParamFilterEndAddress.getParameters().getItemByIndex(i).getParameters().getItemByIndex(0).getValue().getBytefield();
		}

	}

	/**
	 * No response parameters are added.
	 */
	protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
	}

	/**
	 * Sends the range with repeated TransferData requests, each block taken from TransferBuffer
	 * with its sequence counter. Callers pass 0 and 0 for a whole segment and the clipped bounds
	 * for a filtered range. Timeouts outside backup mode are retried by stepping the buffer back;
	 * every other result is checked and counted for progress.
	 */
	private JobErrorCode transferDataExecution(MCDLogicalLink pLogicalLink, int pMaxLength, MCDDbFlashSegment pSegment, long pStart, long pEnd) throws MCDException {

		JobErrorCode errorCode = JobErrorCode.NO_ERROR;

		MCDResult serviceResult = null;
		AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();

		// One primitive and its two parameter values are reused for every block, and the finally
		// block removes it from the link even when a service throws.
		MCDDiagComPrimitive dcpTransferData = pLogicalLink.createDiagComPrimitiveByName("TD");
		try {

		MCDRequestParameter param = dcpTransferData.getRequest().getRequestParameters().getItemByName("TD_BSC");
		MCDValue valueBlockSequenceCounter = param.createValue();
		param = dcpTransferData.getRequest().getRequestParameters().getItemByName("TD_TRPR");
		MCDValue valueTransferRequestParameterRecord = param.createValue();

		int transferRequestBlockSize = pMaxLength;
		int transferDataBlockSize = transferRequestBlockSize * CHUNK_LOAD_FACTOR;
		int blockSize;
		int repeatCounter = 0;
		byte[] transferRequestDataBlock;

		TransferBuffer transferBuffer = new TransferBuffer(pSegment, pStart, pEnd, transferDataBlockSize, transferRequestBlockSize, BACK_STEPS);

		// Stops on the first error, after MAX_REPEAT timeouts, or when the buffer has no more
		// tokens.
		while (errorCode==JobErrorCode.NO_ERROR && repeatCounter<MAX_REPEAT && transferBuffer.hasTokens()) {

			// Read before getNext, so the mode applies to the block about to be sent. In backup
			// mode a timeout is not retried but passed on to the response check.
			boolean backupMode = transferBuffer.backupMode();

			TransferBuffer.TransferToken transferToken = transferBuffer.getNext();

			valueBlockSequenceCounter.setUint32(transferToken.getBlockSequenceCounter());

			transferRequestDataBlock = transferToken.getData();
			blockSize = transferRequestDataBlock.length;
			valueTransferRequestParameterRecord.setBytefield(transferRequestDataBlock);

			mPerformanceLogger.logStart("transferData");
			serviceResult = dcpTransferData.executeSync();
			mPerformanceLogger.logStop("transferData");
			logService(serviceResult, dcpTransferData);

			// A retried block is not added to mTransferredBytes, so progress counts only blocks
			// that were answered or checked.
			if (isTimeout(serviceResult) && !backupMode) {
				repeatCounter++;
				transferBuffer.stepBack();
			} else {
				// either no timeout or backup-mode
				errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
				mTransferredBytes += blockSize;  // may overrun!
				if (mSWESize > 0) {
					// Integer percentage, e.g. 50000 of 200000 bytes gives 25.
					long progress = mTransferredBytes*100/mSWESize;
					if ((progress<=100) && (progress>mProgress)) {
						mProgress = (short)progress;
						setProgress(mProgress);
					}
				}
			}

		}

		// Reached with tokens left and no error only when MAX_REPEAT timeouts ended the loop, so
		// the last timed-out result is checked and its outcome returned instead of NO_ERROR.
		if (errorCode==JobErrorCode.NO_ERROR && transferBuffer.hasTokens()) {
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
		}
		} finally {
			pLogicalLink.removeDiagComPrimitive(dcpTransferData);
		}

		return errorCode;

	}

	/**
	 * Without a filter, each segment is downloaded whole, using its own compression method. With a
	 * filter, each range that overlaps a segment is clipped to it and downloaded in ascending
	 * order. Each download is RequestDownload, TransferData and RequestTransferExit.
	 */
	private JobErrorCode reqDownlTransferDataReqTransferExit(MCDLogicalLink pLogicalLink, MCDDbFlashDataBlock pDataBlock, String pCompression, long[][] pFilter) throws MCDException {

		JobErrorCode errorCode = JobErrorCode.NO_ERROR;

		MCDResult serviceResult = null;
		AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
		MCDResponse response = null;

		MCDDbFlashSegment flashSegment = null;

		MCDValue value = null;
		byte[] raw = null;
		int maxLength = 0;
		long startAddress = 0L;
		long endAddress = 0L;
		long size = 0L;
		String dataFormatIdentifier = "noCompressionMethod and noEncryptingMethod";

		MCDDbFlashSegments flashSegments = pDataBlock.getDbFlashSegments();
		// A block with no segments is rejected before any service is sent.
		if (flashSegments.getCount() < 1) {
			errorCode = JobErrorCode.WRONG_SEGMENT_NB;
		} else {
			long segmentsCount = flashSegments.getCount();
			long filterLength = pFilter.length;
			String[] compressionMethod = new String[(int)segmentsCount];

			// Routine downloads pass null, which becomes "UNKNOWN" and so an uncompressed format.
			if (pCompression==null) pCompression = "UNKNOWN";
			int startIndex = 0, endIndex = 0;
			// A semicolon list assigns methods to segments in order: "NRV;X" with two segments
			// gives "NRV" to the first and "X" to the second. Without a semicolon, every segment
			// gets the whole string.
			boolean hasDifferentCompressionMethods = (pCompression.indexOf(";")>-1);
			try {
				for (int i=0; i<compressionMethod.length; i++) {
					if (hasDifferentCompressionMethods) {
						endIndex = pCompression.indexOf(";", startIndex);
						if (endIndex==-1) endIndex = pCompression.length();
						compressionMethod[i] = pCompression.substring(startIndex, endIndex);
						startIndex = endIndex+1;
					} else {
						compressionMethod[i] = pCompression;
					}
				}
			} catch (Exception e) {
				mLog.log(Appender.WARN, new StringBuffer().append("extraction of compression methods for flash segments failed: ").append(e.getMessage()).toString());
			}

			// Stops at the first segment that fails, leaving later segments untouched.
			for (long idx_fs=0; idx_fs<segmentsCount && errorCode==JobErrorCode.NO_ERROR; idx_fs++) {

				flashSegment = flashSegments.getItemByIndex(idx_fs);

				if (filterLength == 0) {

					startAddress = flashSegment.getSourceStartAddress();
					endAddress = flashSegment.getSourceEndAddress();
					// The requested size is the uncompressed size, while the data sent covers the
					// source address range.
					size = flashSegment.getUncompressedSize();

					// Only "NRV" selects the compressed data format; every other value, including
					// "UNKNOWN", requests plain data.
					if (compressionMethod[(int)idx_fs].equals("NRV")) {
						dataFormatIdentifier = "NRV and noEncryptingMethod";
					} else {
						dataFormatIdentifier = "noCompressionMethod and noEncryptingMethod";
					}

					mContext = new StringBuffer().append("service ").append(ServiceNames.RD).toString();
					mPerformanceLogger.logStart("requestDownload");
					serviceResult = mUDSServices.requestDownload(pLogicalLink, dataFormatIdentifier, startAddress, size);
					mPerformanceLogger.logStop("requestDownload");
					errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
					if (errorCode==JobErrorCode.NO_ERROR) {
						response = posResponse.content;
						value = response.getResponseParameters().getItemByName("RD_MNROB").getValue();
						raw = value.getBytefield();
						// service id and block sequence counter take two bytes of each block
						maxLength = DataConversionHelper.byteFieldToInt(raw)-2;
						mPerformanceLogger.log("blockSize", Long.toString(maxLength));
						if ((maxLength>0)) {
							errorCode = transferDataExecution(pLogicalLink, maxLength, flashSegment, 0, 0);
						} else {
							errorCode = JobErrorCode.INVALID_VALUE;
						}
						// RequestTransferExit follows every accepted RequestDownload, even when
						// the transfer failed or the block length was invalid, so the ECU gets an
						// exit before the next download.
						raw = new byte[0];
						mContext = new StringBuffer().append("service ").append(ServiceNames.RTE).toString();
						mPerformanceLogger.logStart("requestTransferExit");
						serviceResult = mUDSServices.requestTransferExit(pLogicalLink, raw);
						mPerformanceLogger.logStop("requestTransferExit");
						errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
					}

				} else {

					// Each overlapping range is clipped to the segment, e.g. segment 0x1000 to
					// 0x1FFF with range 0x0800 to 0x17FF downloads 0x1000 to 0x17FF, which is 2048
					// bytes.
					long flashSegmentStart = flashSegment.getSourceStartAddress();
					long flashSegmentEnd = flashSegment.getSourceEndAddress();
					final int START_ADR = 0, END_ADR = 1;

					for (int i=0; i<filterLength && errorCode==JobErrorCode.NO_ERROR; i++) {

						// A range overlaps when it ends at or after the segment start and starts
						// at or before the segment end; other ranges are skipped.
						if ((pFilter[i][END_ADR] >= flashSegmentStart) && (pFilter[i][START_ADR] <= flashSegmentEnd)) {

							if (pFilter[i][START_ADR] < flashSegmentStart) {
								startAddress = flashSegmentStart;
							} else {
								startAddress = pFilter[i][START_ADR];
							}

							if (pFilter[i][END_ADR] > flashSegmentEnd) {
								endAddress = flashSegmentEnd;
							} else {
								endAddress = pFilter[i][END_ADR];
							}

							size = endAddress - startAddress + 1;

							mContext = new StringBuffer().append("service ").append(ServiceNames.RD).toString();
							// This call gives no data format identifier and is not timed by the
							// performance logger.
							serviceResult = mUDSServices.requestDownload(pLogicalLink, startAddress, size);
							errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
							// On failure no transfer or exit is sent for this range; the loop
							// condition then ends the filter loop once errorCode is set.
							if (serviceResult.hasError() || errorCode!=JobErrorCode.NO_ERROR) continue;

							response = posResponse.content;
							value = response.getResponseParameters().getItemByName("RD_MNROB").getValue();
							raw = value.getBytefield();
							// service id and block sequence counter take two bytes of each block
							maxLength = DataConversionHelper.byteFieldToInt(raw)-2;
							if ((maxLength>0) && ((endAddress - startAddress)>=0)) {
								errorCode = transferDataExecution(pLogicalLink, maxLength, flashSegment, startAddress, endAddress);
							} else {
								errorCode = JobErrorCode.INVALID_VALUE;
							}
							raw = new byte[0];
							mContext = new StringBuffer().append("service ").append(ServiceNames.RTE).toString();
							serviceResult = mUDSServices.requestTransferExit(pLogicalLink, raw);
							errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

						}

					}

				}

			}

		}

		return errorCode;

	}

	/**
	 * Looks only at the first data item of the first special data group. When it is a special data
	 * element whose semantic information is "START_ADDRESS", its content is parsed as hexadecimal,
	 * e.g. "8000" gives 32768. Otherwise -1 is returned.
	 */
	long getSWEDescriptionTableStartAddress(MCDDbFlashDataBlock pDbDataBlock) throws MCDException {

		final long INVALID_ADDRESS = -1;
		long sweDescriptionTableStartAddress = INVALID_ADDRESS;

		MCDDbSpecialDataGroups groups = pDbDataBlock.getDbSDGs();
		MCDDbSpecialDataGroup group = groups.getItemByIndex(0);
		MCDDbSpecialData data = group.getItemByIndex(0);
        // object type of a special data element
        if (data.getObjectType() == 3242) {
            MCDDbSpecialDataElement elem = (MCDDbSpecialDataElement)data;
            String semInfo = elem.getSemanticInformation();
            if (semInfo.equals("START_ADDRESS")) {
                String content = elem.getContent();
                sweDescriptionTableStartAddress = Long.parseLong(content, 16);
            }
        }

		return sweDescriptionTableStartAddress;

	}

	/**
	 * After a successful download, runs the check-memory routine with the address taken from the
	 * block's special data. A positive response counts only if its result record reads
	 * "correctResult".
	 */
	private JobErrorCode downloadRoutine(MCDLogicalLink pLogicalLink, MCDDbFlashDataBlock pDataBlock, String pCompression, long[][] pFilter) throws MCDException {

		JobErrorCode errorCode = reqDownlTransferDataReqTransferExit(pLogicalLink, pDataBlock, pCompression, pFilter);

		MCDResult serviceResult = null;
		AbstractJob.ResponseWrapper response = new AbstractJob.ResponseWrapper();

		if (errorCode==JobErrorCode.NO_ERROR) {
			long index = getSWEDescriptionTableStartAddress(pDataBlock);
			mContext = new StringBuffer().append("service ").append(ServiceNames.RC_CM_ICV).toString();
			mPerformanceLogger.logStart("checkMemory");
			serviceResult = mUDSServices.routineControlChMemIdChVal(pLogicalLink, index);
			mPerformanceLogger.logStop("checkMemory");
			errorCode = extractPositiveResponse(serviceResult, response, errorCode);
			// A positive response with any other result fires the event and turns into
			// RC_RESULT_NOT_CORRECT.
			if (response.isPositiveResponse() && !JobHelpers.getStringByShortName(response.content, "RC_RI_CM_RESP_RR").equals("correctResult")) {
				firePosResponseWithNegativeContentEvent(serviceResult);
				errorCode = JobErrorCode.RC_RESULT_NOT_CORRECT;
			}
		}

		return errorCode;

	}

	/**
	 * Optionally downloads the erase routine without a filter, then erases memory. With no filter,
	 * a single erase uses the SWE table start address; otherwise each sorted range is erased with
	 * its own start and end addresses.
	 */
	private JobErrorCode downloadEraseRoutineAndPerformErasing(MCDLogicalLink pLogicalLink, MCDDbFlashDataBlock pSWEDataBlock, MCDDbFlashDataBlock pEraseRoutineDataBlock, String pEraseRoutineVersion, long[][] pFilter) throws MCDException {

		final int START_ADR = 0, END_ADR = 1;

		JobErrorCode errorCode = JobErrorCode.NO_ERROR;

		MCDResult serviceResult = null;
		AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
		MCDResponse response = null;

		if (pEraseRoutineDataBlock != null) {
			// An empty filter, so the routine is downloaded as whole segments whatever the job's
			// filter is.
			long[][] filter = new long[0][];
			mLog.log(Appender.TRACE, "download of Erase Routine started");
			errorCode = downloadRoutine(pLogicalLink, pEraseRoutineDataBlock, null, filter);
		}

		if (errorCode==JobErrorCode.NO_ERROR) {

			int length = pFilter.length;
			// With no filter, one erase call uses the SWE table start address, which may be -1 if
			// the special data does not match.
			if (length==0) {
				long index = getSWEDescriptionTableStartAddress(pSWEDataBlock);
				mContext = new StringBuffer().append("service ").append(ServiceNames.RC_EM_IE).toString();
				mPerformanceLogger.logStart("erase");
				serviceResult = mUDSServices.routineControlErMemInErasing(pLogicalLink, index);
				mPerformanceLogger.logStop("erase");
				errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
				if (errorCode==JobErrorCode.NO_ERROR) {
					if (!JobHelpers.getStringByShortName(posResponse.content, "RC_RI_EM_RESP_RR").equals("correctResult")) {
						firePosResponseWithNegativeContentEvent(serviceResult);
						errorCode = JobErrorCode.RC_RESULT_NOT_CORRECT;
					}
				}
			} else {
				mContext = new StringBuffer().append("service ").append(ServiceNames.RC_EM_AE).toString();
				// Stops at the first range that fails or returns a result other than
				// "correctResult"; later ranges are not erased.
				for (int i=0; errorCode==JobErrorCode.NO_ERROR && i<length; i++) {
					serviceResult = mUDSServices.routineControlErMemAddErasing(pLogicalLink, pFilter[i][START_ADR], pFilter[i][END_ADR]);
					errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
					if (errorCode==JobErrorCode.NO_ERROR) {
						if (!JobHelpers.getStringByShortName(posResponse.content, "RC_RI_EM_RESP_RR").equals("correctResult")) {
							firePosResponseWithNegativeContentEvent(serviceResult);
							errorCode = JobErrorCode.RC_RESULT_NOT_CORRECT;
						}
					}
				}
			}

		}

		return errorCode;

	}

	/**
	 * Downloads the programming routine, if given, as whole uncompressed segments, then the SWE
	 * with the job's compression string and filter. Each download ends with the memory check in
	 * downloadRoutine.
	 */
	private JobErrorCode downloadProgrammingRoutineAndPerformProgramming(MCDLogicalLink pLogicalLink, MCDDbFlashDataBlock pProgRoutineDataBlock, MCDDbFlashDataBlock pSWEDataBlock, String pCompression, long[][] pFilter) throws MCDException {

		JobErrorCode errorCode = JobErrorCode.NO_ERROR;

		if (pProgRoutineDataBlock != null) {
			long[][] filter = new long[0][];
			mLog.log(Appender.TRACE, "download of Programming Routine started");
			errorCode = downloadRoutine(pLogicalLink, pProgRoutineDataBlock, null, filter);
		}

		if (errorCode==JobErrorCode.NO_ERROR) {
			if (pSWEDataBlock != null) {
				mLog.log(Appender.TRACE, "download of SWE started");
				errorCode = downloadRoutine(pLogicalLink, pSWEDataBlock, pCompression, pFilter);
			}
		}

		return errorCode;

	}

	/**
	 * A result with no error is never a timeout; only the two listed error codes count as one.
	 */
	protected boolean isTimeout(MCDResult pResult) throws MCDException {
		boolean timeout = false;
		if (pResult.hasError()) {
			long errorCode = pResult.getError().getCode();
			// timeout error codes
			timeout = (errorCode==58640L) || (errorCode==58644L);
		}
		return timeout;
	}
}

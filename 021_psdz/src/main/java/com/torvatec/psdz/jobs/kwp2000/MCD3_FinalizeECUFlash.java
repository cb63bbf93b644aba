/*
 * Writes a new identification (UIF) entry into the ECU after flashing and then ends the diagnostic
 * session. executeLogic loads MAX_NR_OF_UIF, LAST_UIF_OVERWRITABLE and UIF_SIZE from the database
 * comparams and picks the 18-, 51- or 64-byte read/write service pair by UIF_SIZE. It then asks
 * loopOverExistingUIFEntries for the memory position and offset to write at, and writes the fields
 * gathered earlier. Those fields come from either readInputParameters (map) or
 * readRequestParameters (MCD request), one of which must run before executeLogic. Unless an
 * MCDException is thrown, DIAGNOSE_ENDE is sent even when the search or the write failed.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.util.Appender;
import com.torvatec.psdz.util.progutil.DataConversionHelper;

import java.util.Map;

public class MCD3_FinalizeECUFlash extends AbstractKWP2000SingleECUJob {
	
	/**
	 * Entry sizes in bytes (64, 51 and 18) that UIF_SIZE is compared with to choose the read and
	 * write services; any other size ends in ERROR_IN_ODX without a write.
	 */
	private static final int UIF_64_BYTES = 0x40;
	private static final int UIF_51_BYTES = 0x33;
	private static final int UIF_18_BYTES = 0x12;
	
	/**
	 * Held at -1 until executeLogic loads them for the current link; loopOverExistingUIFEntries
	 * reads all three, so it must only be called after that loading.
	 */
	private long MAX_NR_OF_UIF = -1;
	private long LAST_UIF_OVERWRITABLE = -1;
	private long UIF_SIZE = -1;
	
	/**
	 * Entry contents, filled by readInputParameters or readRequestParameters; the 18-byte write
	 * uses only the VIN, the date and the ZB number, while the 51- and 64-byte writes send every
	 * field.
	 */
	private String mVIN;          
	private long mYear;
	private long mMonth;              
	private long mDay;
	/**
	 * ZB, SW and type numbers are each kept as two parts, bytes 0-1 and bytes 2-5 of the input
	 * field, as split by getLongPairForSNRBytes.
	 */
	private long mZBNrPart1;
	private long mZBNrPart2;
	private long mSWNrPart1;
	private long mSWNrPart2;          
	private long mTypnummerPart1;
	private long mTypnummerPart2;
    private long mPlantDealerOrSupplierID;
	private String mProgrammierGeraeteTyp;
	private String mProgrammierGeraeteSeriennummer;
	private long mKMStand;
	private String mProgrammreferenz;


	protected JobErrorCode executeLogic()  {
	    JobErrorCode errorCode;
	    try {
	    	// Loaded on every run, before the search loop that steps by UIF_SIZE and stops at
	    	// MAX_NR_OF_UIF.
	    	MAX_NR_OF_UIF = getDbComParamLongValue(mLogicalLink, "MAX_NR_OF_UIF");
	    	LAST_UIF_OVERWRITABLE = getDbComParamLongValue(mLogicalLink, "LAST_UIF_OVERWRITABLE");
           	UIF_SIZE = getDbComParamLongValue(mLogicalLink, "UIF_SIZE");
	   	
	    	// create wrapper for response 0 from the diagcomprimitive
			ResponseWrapper posResponse = new ResponseWrapper();
	    	
			if (UIF_SIZE == UIF_18_BYTES) {
			    ReturnValue retVal = 
					loopOverExistingUIFEntries(ServiceNames.AIF_LESEN_18BYTES.getName(),
							ServiceNames.AIF_LESEN_18BYTES.getLongName());
			    
			    errorCode = retVal.getErrorCode();
			    
			    // When the search ends with ERROR_IN_ODX no entry is written, but the session is
			    // still ended below.
			    if (errorCode == JobErrorCode.NO_ERROR) {
					// prepare info for detailed exception handling
					mContext = new StringBuffer()
						.append("service ").append(ServiceNames.AIF_SCHREIBEN_18BYTES.getLongName())
						.toString();			
			
					// get the kwp2000 service 
					// does implicitly the executeSync
					MCDResult serviceResult = 
						mKWP2000Services.AIF_SCHREIBEN_18Bytes(mLogicalLink, retVal.getMemOffset(),
							retVal.getUIFOffset(), mVIN, mYear, mMonth, mDay, 
							mZBNrPart1 , mZBNrPart2);

					// extract the positive response and check the used services for nrc
					// return value depends on what was already set in errorCode
					errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
				}
			} else if (UIF_SIZE == UIF_51_BYTES) {
			    ReturnValue retVal = 
					loopOverExistingUIFEntries(ServiceNames.AIF_LESEN_51BYTES.getName(),
							ServiceNames.AIF_LESEN_51BYTES.getLongName());
			    
			    errorCode = retVal.getErrorCode();
			    
			    // Same search-then-write path as the 18-byte case, but the write also sends the SW
			    // and type numbers, the plant ID, the device type and serial number, the mileage
			    // and the programming reference.
			    if (errorCode == JobErrorCode.NO_ERROR) {
					// prepare info for detailed exception handling
					mContext = new StringBuffer()
						.append("service ").append(ServiceNames.AIF_SCHREIBEN_51BYTES.getLongName())
						.toString();			
			
					// get the kwp2000 service 
					// does implicitly the executeSync
					MCDResult serviceResult = 
						mKWP2000Services.AIF_SCHREIBEN_51Bytes(mLogicalLink, retVal.getMemOffset(),
							retVal.getUIFOffset(), mVIN, mYear, mMonth, mDay, 
							mZBNrPart1 , mZBNrPart2, mSWNrPart1, mSWNrPart2,
							mTypnummerPart1, mTypnummerPart2,
							mPlantDealerOrSupplierID, mProgrammierGeraeteTyp, mProgrammierGeraeteSeriennummer,
							mKMStand, mProgrammreferenz);

					// extract the positive response and check the used services for nrc
					// return value depends on what was already set in errorCode
					errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			    }
			} else if (UIF_SIZE == UIF_64_BYTES) {
			    ReturnValue retVal = 
					loopOverExistingUIFEntries(ServiceNames.AIF_LESEN_64BYTES.getName(),
							ServiceNames.AIF_LESEN_64BYTES.getLongName());
			    
			    errorCode = retVal.getErrorCode();
			    
			    if (errorCode == JobErrorCode.NO_ERROR) {
					// prepare info for detailed exception handling
					mContext = new StringBuffer()
						.append("service ").append(ServiceNames.AIF_SCHREIBEN_64BYTES.getLongName())
						.toString();			
			
					// get the kwp2000 service 
					// does implicitly the executeSync
					MCDResult serviceResult = 
						mKWP2000Services.AIF_SCHREIBEN_64Bytes(mLogicalLink, retVal.getMemOffset(),
							retVal.getUIFOffset(), mVIN, mYear, mMonth, mDay, 
							mZBNrPart1 , mZBNrPart2, mSWNrPart1, mSWNrPart2,
							mTypnummerPart1, mTypnummerPart2,
							mPlantDealerOrSupplierID, mProgrammierGeraeteTyp, mProgrammierGeraeteSeriennummer,
							mKMStand, mProgrammreferenz);
					// extract the positive response and check the used services for nrc
					// return value depends on what was already set in errorCode
					errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
			    }
			} else {
				// Unknown size: nothing is read or written, and this error code is passed on to
				// the DIAGNOSE_ENDE check.
				errorCode = JobErrorCode.ERROR_IN_ODX;
			}
			// prepare info for detailed exception handling
			mContext = new StringBuffer()
				.append("service ").append(ServiceNames.DIAGNOSE_ENDE.getLongName())
				.toString();			
	
			// get the kwp2000 service 
			MCDResult serviceResult = 
				mKWP2000Services.DIAGNOSE_ENDE(mLogicalLink);
	
			// extract the positive response and check the used services for nrc
			// return value depends on what was already set in errorCode
			errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
	
		} catch (MCDException e) {
			// An exception from any step skips the services after it, so DIAGNOSE_ENDE is not sent
			// when an earlier step threw.
			errorCode = JobErrorCode.EXCEPTION;
			setErrorDescriptionAndSeverity(e);
		}
		return errorCode;
	}



	/**
	 * Map path: the Long values are unboxed, so a missing key throws NullPointerException, and
	 * ZBNR, SWNR and TypeNumber need at least 6 bytes each. Unlike readRequestParameters, it keeps
	 * the device type and serial number as given, without the length checks.
	 */
	protected void readInputParameters(@SuppressWarnings("rawtypes") Map pInputParameters) {
		mVIN = 	  (String) pInputParameters.get("VIN");           
		mYear = (Long) pInputParameters.get("ProgDateYear");          
		mMonth = (Long) pInputParameters.get("ProgDateMonth");           
		mDay = 	(Long) pInputParameters.get("ProgDateDay");            

		// get the ZBNR
		LongPair zbNr = getLongPairForSNRBytes((byte[]) pInputParameters.get("ZBNR"));
		mZBNrPart1 = zbNr.getPart1();
		mZBNrPart2 = zbNr.getPart2(); 
		
		// get the SWNR
		LongPair swNr = getLongPairForSNRBytes((byte[]) pInputParameters.get("SWNR"));
		mSWNrPart1 = swNr.getPart1();
		mSWNrPart2 = swNr.getPart2();          
		
		// get the typNR
		LongPair typNr = getLongPairForSNRBytes((byte[]) pInputParameters.get("TypeNumber"));
		mTypnummerPart1 = typNr.getPart1();
		mTypnummerPart2 = typNr.getPart2(); 

		mPlantDealerOrSupplierID = (Long) pInputParameters.get("PlantDealerOrSupplierID"); 
		
		mProgrammierGeraeteTyp = (String) pInputParameters.get("ProgDeviceType"); 
		mProgrammierGeraeteSeriennummer = (String) pInputParameters.get("ProgDeviceSerialNumber"); 

		mKMStand = (Long) pInputParameters.get("KMStand"); 

		mProgrammreferenz = (String) pInputParameters.get("ProgRef");
	}


	protected void addOutputParameters(@SuppressWarnings("rawtypes") Map pOutputParameters) {
	}


	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
		super.readRequestParameters(pRequestParameters);
		
		mVIN = pRequestParameters
			.getItemByName("VIN").getValue().getUnicode2string();

		mYear = pRequestParameters
			.getItemByName("ProgDateYear").getValue().getUint32();

		mMonth = pRequestParameters
			.getItemByName("ProgDateMonth").getValue().getUint32();
		
		mDay = pRequestParameters
			.getItemByName("ProgDateDay").getValue().getUint32();
		
		// get the ZBNR
		byte[] zbNrBytes = pRequestParameters.getItemByName("ZBNR").getValue().getBytefield();
		LongPair zbNr = getLongPairForSNRBytes(zbNrBytes);
		mZBNrPart1 = zbNr.getPart1();
		mZBNrPart2 = zbNr.getPart2(); 
		
		// get the SWNR
		byte[] swNrBytes = pRequestParameters.getItemByName("SWNR").getValue().getBytefield();
		LongPair swNr = getLongPairForSNRBytes(swNrBytes);
		mSWNrPart1 = swNr.getPart1();
		mSWNrPart2 = swNr.getPart2();
		
		// get the typNR
		byte[] typNrBytes = pRequestParameters.getItemByName("TypeNumber").getValue().getBytefield();
		LongPair typNr = getLongPairForSNRBytes(typNrBytes);
		mTypnummerPart1 = typNr.getPart1();
		mTypnummerPart2 = typNr.getPart2();          

		mPlantDealerOrSupplierID = pRequestParameters
			.getItemByName("PlantDealerOrSupplierID").getValue().getUint32();

		mProgrammierGeraeteTyp = pRequestParameters
			.getItemByName("ProgDeviceType").getValue().getUnicode2string();
		
		if (mProgrammierGeraeteTyp.length() > 1) {
			mLog.log(Appender.WARN, mProgrammierGeraeteTyp
				+ " is not a valid programmingDeviceID! using \"0xFF\" as default value");
			mProgrammierGeraeteTyp = "\u00ff";
		}

		mProgrammierGeraeteSeriennummer = pRequestParameters
			.getItemByName("ProgDeviceSerialNumber").getValue().getUnicode2string();
		
		// pad with '0' in front up to length 4
		for (int i = mProgrammierGeraeteSeriennummer.length(); i < 4; i++) {
			// Left-pads to four characters, so "12" becomes "0012"; a value of four or more
			// characters is left as is.
			mProgrammierGeraeteSeriennummer = "0" + mProgrammierGeraeteSeriennummer;
		}

		mKMStand = pRequestParameters
			.getItemByName("KMStand").getValue().getUint32();

		mProgrammreferenz = pRequestParameters
			.getItemByName("ProgRef").getValue().getUnicode2string();

		
	}


	protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
	}
	
	/**
	 * Walks the stored entries from memory offset 0 in steps of UIF_SIZE, reading each one with
	 * the given service. It stops at the first entry whose uifOffset is 0x00 or 0xFF and returns
	 * that position with UIF_SIZE as the offset. If no such entry is found by the time the count
	 * reaches MAX_NR_OF_UIF, it returns the last position with LAST_UIF_OVERWRITABLE. Example with
	 * UIF_SIZE 51 and MAX_NR_OF_UIF 3, all entries used: positions 0 and 51 are read and passed,
	 * then at 102 uifCounter is 2 and 2 + 1 == 3, so 102 and LAST_UIF_OVERWRITABLE are returned.
	 */
	private ReturnValue loopOverExistingUIFEntries(String pServiceShortName, String pServiceLongName)
			throws MCDException {
		  
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		long position = 0;
		
		mContext = new StringBuffer()
			.append("service ").append(pServiceLongName)
			.toString();			
		
		MCDDiagComPrimitive aifLesen = 
			mLogicalLink.createDiagComPrimitiveByName(pServiceShortName);
		// The finally block removes the primitive created above whether the search returns or
		// throws.
		try {
		
		long addressOffset = 0;

		MCDRequestParameter memOffetReqParam = 
			aifLesen.getRequest().getRequestParameters().getItemByName("MA_OFFSET");
		
		MCDValue memOffsetValue = memOffetReqParam.createValue();
		
		int uifCounter = 0;
		
		while (errorCode == JobErrorCode.NO_ERROR) {

		   	memOffsetValue.setUint32(position);

   			MCDResult serviceResult = aifLesen.executeSync();
			logService(serviceResult, aifLesen);
			
			MCDValue uifOffsetVal = 
				serviceResult.getResponses().getItemByIndex(0).
				getResponseParameters().getItemByName("uifOffset").getValue();
			
			// A response without a uifOffset value ends the search with ERROR_IN_ODX; the position
			// reached so far is returned, but the caller skips the write.
			if (uifOffsetVal == null) {
				errorCode = JobErrorCode.ERROR_IN_ODX;
				break;
			}
			long uifOffset = uifOffsetVal.getUint32();
			
			// The free-slot check comes first, so a free last slot is written with offset UIF_SIZE
			// rather than LAST_UIF_OVERWRITABLE.
			if ((uifOffset == 0x00) || (uifOffset == 0xFF)) {
				addressOffset = UIF_SIZE;
				break;
			} else if (uifCounter + 1 == MAX_NR_OF_UIF) {
				addressOffset = LAST_UIF_OVERWRITABLE;
				break;
			} else {
				position += UIF_SIZE;
				uifCounter++;
			}
		}
		return new ReturnValue(errorCode, position, addressOffset);
		} finally {
			mLogicalLink.removeDiagComPrimitive(aifLesen);
		}
	}

	/**
	 * Splits a serial number field into part1 from bytes 0-1 and part2 from bytes 2-5, each
	 * converted by DataConversionHelper.byteFieldToLong; bytes after index 5 are ignored, and
	 * fewer than 6 bytes throw ArrayIndexOutOfBoundsException.
	 */
	private LongPair getLongPairForSNRBytes(byte[] pSNR) {
		byte[] highBytes = {pSNR[0], pSNR[1]};
		byte[] lowBytes  = {pSNR[2], pSNR[3], pSNR[4], pSNR[5]};
		long part1 = DataConversionHelper.byteFieldToLong(highBytes);
		long part2 = DataConversionHelper.byteFieldToLong(lowBytes);
	
		return new LongPair(part1, part2);
	}
	
	
	/**
	 * Result of the entry search: the error code, the memory position passed to the write as its
	 * memory offset, and the UIF offset passed next to it.
	 */
	private static class ReturnValue {
		private JobErrorCode mErrorCode;
		private long mMemOffset;
		private long mUIFOffset;
		
		public ReturnValue(JobErrorCode pErrorCode, long pPosition, long pAddressOffset) {
			mErrorCode = pErrorCode;
			mMemOffset = pPosition;
			mUIFOffset = pAddressOffset;
		}
	
		public JobErrorCode getErrorCode() {
			return mErrorCode;
		}
		
		public long getMemOffset() {
			return mMemOffset;
		}
	
		public long getUIFOffset() {
			return mUIFOffset;
		}
	
	}
	
	private class LongPair {

		private long mPart1;
		private long mPart2;

		public LongPair(long pPart1, long pPart2) {
			this.mPart1 = pPart1;
			this.mPart2 = pPart2;
		}

		public long getPart1() {
			return mPart1;
		}

		public long getPart2() {
			return mPart2;
		}

	}
}

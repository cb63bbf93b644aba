/*
 * Holds one list entry decoded from an MCD diagnostic response. The response constructor fetches
 * each named response parameter (the names in the block comment) and converts it into a typed
 * field. The no-argument constructor plus the setters let callers build or amend an entry by hand.
 * Memory size arrives as a variable-length byte field and is folded into a long by
 * byteFieldToLong. The application specific parameter bytes are read by position through
 * ApplicationSpecificParameter indices.
 */
package com.torvatec.psdz.api.data.dspar;

import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;

public class ListEntryResult {
		
	/*
	 * DPREPT
	 * DPOSTPT
	 * UPREPT
	 * UPOSTPT
	 * CM
	 * EM
	 * MOI_AFID
	 * MOI_ARCI
	 * AFI
	 * CI
	 * SOE
	 * MS
	 * ASP
	 */
	
	private int mDownloadPreProcessingTime;
	
	private int mDownloadPostProcessingTime;
	
	private int mUploadPreProcessingTime;
	
	private int mUploadPostProcessingTime;
	
	private byte mDataFormatIdentifierCompressingMethod;
	
	private byte mDataFormatIdentifierEncryptionMethod;
	
	private byte mAddressFormatIdentifier;
	
	private int mApplicationRoutineControlIdentifier;
	
	private byte mApplicationFormatIdentifier;
	
	private byte[] mMemoryObjectIdentifier;
	
	private StatusOfEntry mStatusOfEntry;
	
	private long mMemorySize;
	
	/**
	 * The four positions are named by ApplicationSpecificParameter: profile, use cases, dispatcher
	 * argument and tester algorithm.
	 */
	private byte[] mApplicationSpecificParameter;
	
	/*
	 * internal parameters
	 */
	
	private ListEntryReadMethod mReadMethod;
	
	public byte getAddressFormatIdentifier() {
		return mAddressFormatIdentifier;
	}
	
	/**
	 * Leaves every field at its Java default (0 or null) until the setters fill it.
	 */
	public ListEntryResult() {
	}
		
	/**
	 * Each value is fetched by its parameter name, and the MCD calls may throw MCDException. The
	 * read method is not set here and stays null.
	 */
	public ListEntryResult(MCDResponse pResponse) throws MCDException {
		
		MCDResponseParameters respParams = pResponse.getResponseParameters();
		
		// The (int) cast keeps the low 32 bits, so a uint32 above 2147483647 comes out negative.
		mDownloadPreProcessingTime = (int) respParams.getItemByName("DPREPT").getValue().getUint32();
		
		mDownloadPostProcessingTime = (int) respParams.getItemByName("DPOSTPT").getValue().getUint32();
		
		mUploadPreProcessingTime = (int) respParams.getItemByName("UPREPT").getValue().getUint32();
		
		mUploadPostProcessingTime = (int) respParams.getItemByName("UPOSTPT").getValue().getUint32();
		
		// The (byte) casts keep only the low 8 bits. For example, 0x1A3 becomes 0xA3, which reads
		// as -93.
		mDataFormatIdentifierCompressingMethod = (byte) respParams.getItemByName("CM").getValue().getUint32();
		
		mDataFormatIdentifierEncryptionMethod = (byte) respParams.getItemByName("EM").getValue().getUint32();
		
		mAddressFormatIdentifier = (byte) respParams.getItemByName("MOI_AFID").getValue().getUint32();
		
		mApplicationRoutineControlIdentifier = (int) respParams.getItemByName("MOI_ARCI").getValue().getUint32();
		
		mApplicationFormatIdentifier = (byte) respParams.getItemByName("AFI").getValue().getUint32();
		
		mMemoryObjectIdentifier = respParams.getItemByName("CI").getValue().getBytefield();
		
		// parse returns null for unknown text, so this field can be null after construction.
		mStatusOfEntry = StatusOfEntry.parse(respParams.getItemByName("SOE").getValue().getUnicode2string());
		
		byte[] memSizeBytes = respParams.getItemByName("MS").getValue().getBytefield();
		
		// A long holds at most 8 bytes, so a longer field is reported and saturated to
		// Long.MAX_VALUE rather than truncated.
		if (memSizeBytes.length > 8) {
			System.err.println("FATAL ERROR: could not assign memory size greater 8 Bytes");
			mMemorySize = Long.MAX_VALUE;
		} else {
			mMemorySize = byteFieldToLong(memSizeBytes);
		}
				
		mApplicationSpecificParameter = respParams.getItemByName("ASP").getValue().getBytefield();
		
		/*
		 * if the response carries fewer than four application specific
		 * parameters, fall back to a default of 1 for each of them
		 */
		if (mApplicationSpecificParameter.length < 4) {
			mApplicationSpecificParameter = new byte[]{
				1,
				1,
				1,
				1
			};			
		}
		
	}

	/**
	 * Reads the bytes big-endian. For {0x01, 0x02}, byteCount is 2, so it computes 0x01<<8 plus
	 * 0x02<<0, which gives 258. An empty array gives 0.
	 */
	private long byteFieldToLong(byte[] pBytes) {
		
		long value = 0;
		
		try {
		
			int byteCount = pBytes.length;
			
			if (byteCount > 8) {
				value = -1;
			} else {
			
				long byteValue;
								
				for (int i=0; i < byteCount; i++) {
					// The mask stops negative bytes from sign-extending. Byte 0xFF becomes 255,
					// not -1.
					byteValue = pBytes[i] & 0xff;
					value += byteValue << (8 * (byteCount - i - 1));				
				}
			}
		
		} catch (Throwable ignored) {
			value = -1;
		}
		
		return value;
	}

	public void setAddressFormatIdentifier(byte pAddressFormatIdentifier) {
		mAddressFormatIdentifier = pAddressFormatIdentifier;
	}
	
	public byte getApplicationFormatIdentifier() {
		return mApplicationFormatIdentifier;
	}
	
	public void setApplicationFormatIdentifier(byte pApplicationFormatIdentifier) {
		mApplicationFormatIdentifier = pApplicationFormatIdentifier;
	}
	
	public int getApplicationRoutineControlIdentifier() {
		return mApplicationRoutineControlIdentifier;
	}
	
	public void setApplicationRoutineControlIdentifier(int pApplicationRoutineControlIdentifier) {
		mApplicationRoutineControlIdentifier = pApplicationRoutineControlIdentifier;
	}
	
	public byte[] getApplicationSpecificParameter() {
		return mApplicationSpecificParameter;
	}
	
	/**
	 * Indexes 0 to 3 rely on the array holding at least four bytes. The response constructor pads
	 * short arrays to that size, but an array passed to the setter is used as given.
	 */
	public byte getApplicationSpecificParameter(ApplicationSpecificParameter pAppSpecParam) {
		return getApplicationSpecificParameter()[pAppSpecParam.getIndex()];
	}
	
	public void setApplicationSpecificParameter(byte[] pApplicationSpecificParameter) {
		mApplicationSpecificParameter = pApplicationSpecificParameter;
	}

	public byte getDataFormatIdentifierCompressingMethod() {
		return mDataFormatIdentifierCompressingMethod;
	}
	
	public void setDataFormatIdentifierCompressingMethod(byte pDataFormatIdentifierCompressingMethod) {
		mDataFormatIdentifierCompressingMethod = pDataFormatIdentifierCompressingMethod;
	}
	
	public byte getDataFormatIdentifierEncryptionMethod() {
		return mDataFormatIdentifierEncryptionMethod;
	}
	
	public void setDataFormatIdentifierEncryptionMethod(byte pDataFormatIdentifierEncryptionMethod) {
		mDataFormatIdentifierEncryptionMethod = pDataFormatIdentifierEncryptionMethod;
	}
	
	public int getDownloadPostProcessingTime() {
		return mDownloadPostProcessingTime;
	}
	
	public void setDownloadPostProcessingTime(int pDownloadPostProcessingTime) {
		mDownloadPostProcessingTime = pDownloadPostProcessingTime;
	}
	
	public int getDownloadPreProcessingTime() {
		return mDownloadPreProcessingTime;
	}
	
	public void setDownloadPreProcessingTime(int pDownloadPreProcessingTime) {
		mDownloadPreProcessingTime = pDownloadPreProcessingTime;
	}
	
	public byte[] getMemoryObjectIdentifier() {
		return mMemoryObjectIdentifier;
	}
	
	public void setMemoryObjectIdentifier(byte[] pMemoryObjectIdentifier) {
		mMemoryObjectIdentifier = pMemoryObjectIdentifier;
	}
	
	public long getMemorySize() {
		return mMemorySize;
	}
	
	public void setMemorySize(long pMemorySize) {
		mMemorySize = pMemorySize;
	}
	
	/**
	 * Null unless setReadMethod was called, because neither constructor assigns it.
	 */
	public ListEntryReadMethod getReadMethod() {
		return mReadMethod;
	}
	
	public void setReadMethod(ListEntryReadMethod pReadMethod) {
		mReadMethod = pReadMethod;
	}
	
	public StatusOfEntry getStatusOfEntry() {
		return mStatusOfEntry;
	}
	
	public void setStatusOfEntry(StatusOfEntry pStatusOfEntry) {
		mStatusOfEntry = pStatusOfEntry;
	}
	
	public int getUploadPostProcessingTime() {
		return mUploadPostProcessingTime;
	}
	
	public void setUploadPostProcessingTime(int pDownloadPostProcessingTime) {
		mUploadPostProcessingTime = pDownloadPostProcessingTime;
	}
	
	public int getUploadPreProcessingTime() {
		return mUploadPreProcessingTime;
	}
	
	public void setUploadPreProcessingTime(int pUploadPreProcessingTime) {
		mUploadPreProcessingTime = pUploadPreProcessingTime;
	}
	
}

/*
 * Mutable holder for the values of one list entry, filled through setters and read through
 * getters. It does no validation and keeps no derived state. The annotation declares it not meant
 * for concurrent use without outside locking. Byte arrays are stored and returned as the same
 * references, so later changes by a caller show through.
 */
package com.torvatec.psdz.backupdata.idr;

import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ListEntryResult {

	private int mDownloadPostProcessingTime;

	private int mDownloadPreProcessingTime;

	private int mUploadPostProcessingTime;

	private int mUploadPreProcessingTime;

	private byte mAddressFormatIdentifier;

	/**
	 * Kept as given; the overload taking an ApplicationSpecificParameter reads single bytes from
	 * it.
	 */
	private byte[] mApplicationSpecificParameter;

	private byte[] mMemoryObjectIdentifier;

	private long mMemorySize;

	/**
	 * Stored apart from mMemorySize; no setter ties the two values together.
	 */
	private byte mMemorySizeLength;

	/**
	 * Stays null until setStatusOfEntry is called, while the numeric fields start at zero.
	 */
	private StatusOfEntry mStatusOfEntry;

	public byte getAddressFormatIdentifier() {
		return mAddressFormatIdentifier;
	}

	public void setAddressFormatIdentifier(byte pAddressFormatIdentifier) {
		this.mAddressFormatIdentifier = pAddressFormatIdentifier;
	}

	public byte[] getApplicationSpecificParameter() {
		return mApplicationSpecificParameter;
	}

	/**
	 * Returns the byte of the application specific parameters at the index of the given parameter.
	 */
	public byte getApplicationSpecificParameter(ApplicationSpecificParameter pAppSpecParam) {
		// Throws NullPointerException when no array was set, and ArrayIndexOutOfBoundsException
		// when the index from getIndex lies beyond the array length.
		return getApplicationSpecificParameter()[pAppSpecParam.getIndex()];
	}

	public void setApplicationSpecificParameter(byte[] pApplicationSpecificParameter) {
		// The caller's array is kept without copying.
		this.mApplicationSpecificParameter = pApplicationSpecificParameter;
	}

	public int getDownloadPostProcessingTime() {
		return mDownloadPostProcessingTime;
	}

	public void setDownloadPostProcessingTime(int pDownloadPostProcessingTime) {
		this.mDownloadPostProcessingTime = pDownloadPostProcessingTime;
	}

	public int getDownloadPreProcessingTime() {
		return mDownloadPreProcessingTime;
	}

	public void setDownloadPreProcessingTime(int pDownloadPreProcessingTime) {
		this.mDownloadPreProcessingTime = pDownloadPreProcessingTime;
	}

	public byte[] getMemoryObjectIdentifier() {
		return mMemoryObjectIdentifier;
	}

	public void setMemoryObjectIdentifier(byte[] pMemoryObjectIdentifier) {
		this.mMemoryObjectIdentifier = pMemoryObjectIdentifier;
	}

	public long getMemorySize() {
		return mMemorySize;
	}

	public void setMemorySize(long pMemorySize) {
		this.mMemorySize = pMemorySize;
	}

	public byte getMemorySizeLength() {
		return mMemorySizeLength;
	}

	public void setMemorySizeLength(byte pMemorySizeLength) {
		this.mMemorySizeLength = pMemorySizeLength;
	}

	public StatusOfEntry getStatusOfEntry() {
		return mStatusOfEntry;
	}

	public void setStatusOfEntry(StatusOfEntry pStatusOfEntry) {
		this.mStatusOfEntry = pStatusOfEntry;
	}

	public int getUploadPostProcessingTime() {
		return mUploadPostProcessingTime;
	}

	public void setUploadPostProcessingTime(int pUploadPostProcessingTime) {
		this.mUploadPostProcessingTime = pUploadPostProcessingTime;
	}

	public int getUploadPreProcessingTime() {
		return mUploadPreProcessingTime;
	}

	public void setUploadPreProcessingTime(int pUploadPreProcessingTime) {
		this.mUploadPreProcessingTime = pUploadPreProcessingTime;
	}
}

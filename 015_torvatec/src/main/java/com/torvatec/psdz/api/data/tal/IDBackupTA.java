/*
 * Holds a TA with a saved file name, a memory object identifier and a memory size, and copies
 * itself through its copy constructor.
 */
package com.torvatec.psdz.api.data.tal;

public class IDBackupTA extends TA {
	private String mSavedToFile;
	private byte[] mMemoryObjectIdentifier;
	private long mMemorySize;

	public IDBackupTA() {
	}

	public IDBackupTA(IDBackupTA pTa) {
		super(pTa);
		mSavedToFile = pTa.mSavedToFile;
		// Clones the array so later changes to the source's bytes do not reach the copy; a null
		// identifier stays null.
		mMemoryObjectIdentifier = pTa.mMemoryObjectIdentifier == null ? null : pTa.mMemoryObjectIdentifier.clone();
		mMemorySize = pTa.mMemorySize;
	}

	public String getSavedToFile() {
		return mSavedToFile;
	}

	public void setSavedToFile(String pSavedToFile) {
		mSavedToFile = pSavedToFile;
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

	@Override
	public TA getCopyTA() {
		return new IDBackupTA(this);
	}
}

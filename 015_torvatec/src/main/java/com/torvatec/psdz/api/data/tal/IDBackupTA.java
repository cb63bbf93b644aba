package com.torvatec.psdz.api.data.tal;

/**
 * Backup TA that adds only the name of the file it was saved to on top of the inherited TA state.
 */
public class IDBackupTA extends TA {
	private String mSavedToFile;

	public IDBackupTA() {
	}

	public IDBackupTA(IDBackupTA pTa) {
		super(pTa);
		mSavedToFile = pTa.mSavedToFile;
	}

	public String getSavedToFile() {
		return mSavedToFile;
	}

	public void setSavedToFile(String pSavedToFile) {
		mSavedToFile = pSavedToFile;
	}

	@Override
	public TA getCopyTA() {
		return new IDBackupTA(this);
	}
}

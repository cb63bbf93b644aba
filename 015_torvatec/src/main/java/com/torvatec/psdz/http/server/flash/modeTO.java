package com.torvatec.psdz.http.server.flash;

import com.torvatec.psdz.api.data.SGBMID;

/**
 * Flash mode found by {@link FlashFileFilter} for a request path, with the parts of the path it needs.
 */
class modeTO {

	private int mMode;
	private SGBMID mSgbmid;
	private String mFileName;
	private String mFolderName;

	int getMode() {
		return mMode;
	}

	void setMode(int pMode) {
		mMode = pMode;
	}

	SGBMID getSgbmid() {
		return mSgbmid;
	}

	void setSgbmid(SGBMID pSgbmid) {
		mSgbmid = pSgbmid;
	}

	String getFileName() {
		return mFileName;
	}

	void setFileName(String pFileName) {
		mFileName = pFileName;
	}

	String getFolderName() {
		return mFolderName;
	}

	void setFolderName(String pFolderName) {
		mFolderName = pFolderName;
	}
}

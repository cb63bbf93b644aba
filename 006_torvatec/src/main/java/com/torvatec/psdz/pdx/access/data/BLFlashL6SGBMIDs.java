/*
 * Holds two SGBMID values, an update package and a target bootloader, set once by the constructor.
 */
package com.torvatec.psdz.pdx.access.data;

import com.torvatec.psdz.api.data.SGBMID;

public class BLFlashL6SGBMIDs {
	private final SGBMID mUpdatePackage;
	private final SGBMID mTargetBootloader;

	/**
	 * Arguments are stored without null checks, so a getter can return null.
	 */
	public BLFlashL6SGBMIDs(SGBMID pUpdatePackage, SGBMID pTargetBootloader) {
		mUpdatePackage = pUpdatePackage;
		mTargetBootloader = pTargetBootloader;
	}

	public SGBMID getUpdatePackage() {
		return mUpdatePackage;
	}

	public SGBMID getTargetBootloader() {
		return mTargetBootloader;
	}

}

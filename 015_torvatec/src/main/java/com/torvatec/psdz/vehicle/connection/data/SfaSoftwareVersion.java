/*
 * Holds a software version string and a token version string as a pair fixed at construction;
 * nulls are accepted as given.
 */
package com.torvatec.psdz.vehicle.connection.data;

public class SfaSoftwareVersion {
	private final String mSfaSoftwareVersion;
	private final String mTokenVersion;

	public SfaSoftwareVersion(String pSfaSoftwareVersion, String pTokenVersion) {
		this.mSfaSoftwareVersion = pSfaSoftwareVersion;
		this.mTokenVersion = pTokenVersion;
	}

	public String getmTokenVersion() {
		return mTokenVersion;
	}

	public String getmSfaSoftwareVersion() {
		return mSfaSoftwareVersion;
	}
}

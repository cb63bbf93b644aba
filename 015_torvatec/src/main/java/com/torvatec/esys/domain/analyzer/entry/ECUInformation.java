/*
 * Holds an ECU identifier, its flash write speed and five timing values: reset, authentication,
 * memory check, erase and bootloader installation. All of them are passed once to the constructor
 * and read through getters only, since the class has no setters.
 */
package com.torvatec.esys.domain.analyzer.entry;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

public class ECUInformation {

	// ECU information
	private ECUIdentifier mECUIdentifier;
	private long mFlashWriteSpeed;

	// Performance parameter
	private long mResetTime;
	private long mAuthenticationTime;
	private long mCheckMemoryTime;
	private long mEraseMemoryTime;
	private long mBootloaderInstallationTime;

	/**
	 * Arguments follow the same order as the fields and are stored as given. Nothing checks the
	 * ranges or rejects a null identifier.
	 */
	public ECUInformation(ECUIdentifier pECUIdentifier, long pFlashWriteSpeed,
			long pResetTime, long pAuthenticationTime, long pCheckMemoryTime,
			long pEraseMemoryTime, long pBootloaderInstallationTime) {
		this.mECUIdentifier = pECUIdentifier;
		this.mFlashWriteSpeed = pFlashWriteSpeed;
		this.mResetTime = pResetTime;
		this.mAuthenticationTime = pAuthenticationTime;
		this.mCheckMemoryTime = pCheckMemoryTime;
		this.mEraseMemoryTime = pEraseMemoryTime;
		this.mBootloaderInstallationTime = pBootloaderInstallationTime;
	}

	public ECUIdentifier getECUIdentifier() {
		return mECUIdentifier;
	}

	public long getFlashWriteSpeed() {
		return mFlashWriteSpeed;
	}

	public long getResetTime() {
		return mResetTime;
	}

	public long getAuthenticationTime() {
		return mAuthenticationTime;
	}

	public long getCheckMemoryTime() {
		return mCheckMemoryTime;
	}

	public long getEraseMemoryTime() {
		return mEraseMemoryTime;
	}

	public long getBootloaderInstallationTime() {
		return mBootloaderInstallationTime;
	}
}

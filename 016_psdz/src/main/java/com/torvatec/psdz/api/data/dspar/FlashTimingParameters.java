/*
 * Holds five flash timing values, each paired with a TimeFormats value that tells how it is to be
 * read. The times are fixed by the constructor and have no setters. Each format starts as
 * TESTER_WAIT and can be switched, for example to RESPONSE_PENDING, through its setter. A caller
 * therefore builds the object with all five times and then adjusts only the formats that differ
 * from the default.
 */
package com.torvatec.psdz.api.data.dspar;

public class FlashTimingParameters {

	private int mAuthenticationTime;

	/**
	 * The default applies whenever the matching setter is never called, so a freshly built object
	 * reports TESTER_WAIT for every time.
	 */
	private TimeFormats mAuthenticationTimeFormat = TimeFormats.TESTER_WAIT;

	private int mBootloaderInstallationTime;

	private TimeFormats mBootloaderInstallationTimeFormat = TimeFormats.TESTER_WAIT;

	private int mCheckMemoryTime;

	private TimeFormats mCheckMemoryTimeFormat = TimeFormats.TESTER_WAIT;

	private int mEraseMemoryTime;

	private TimeFormats mEraseMemoryTimeFormat = TimeFormats.TESTER_WAIT;

	private int mResetTime;

	private TimeFormats mResetTimeFormat = TimeFormats.TESTER_WAIT;

	/**
	 * The order of arguments is authentication, bootloader installation, check memory, erase
	 * memory, then reset. Swapping two ints here would compile and go unnoticed.
	 */
	public FlashTimingParameters(int pAuthenticationTime, int pBLInstallationTime, int pCheckMemoryTime, int pEraseMemoryTime, int pResetTime) {
		mAuthenticationTime = pAuthenticationTime;
		mBootloaderInstallationTime = pBLInstallationTime;
		mCheckMemoryTime = pCheckMemoryTime;
		mEraseMemoryTime = pEraseMemoryTime;
		mResetTime = pResetTime;
	}

	public int getAuthenticationTime() {
		return mAuthenticationTime;
	}

	public TimeFormats getAuthenticationTimeFormat() {
		return mAuthenticationTimeFormat;
	}

	public int getBootloaderInstallationTime() {
		return mBootloaderInstallationTime;
	}

	public TimeFormats getBootloaderInstallationTimeFormat() {
		return mBootloaderInstallationTimeFormat;
	}

	public int getCheckMemoryTime() {
		return mCheckMemoryTime;
	}

	public TimeFormats getCheckMemoryTimeFormat() {
		return mCheckMemoryTimeFormat;
	}

	public int getEraseMemoryTime() {
		return mEraseMemoryTime;
	}

	public TimeFormats getEraseMemoryTimeFormat() {
		return mEraseMemoryTimeFormat;
	}

	public int getResetTime() {
		return mResetTime;
	}

	public TimeFormats getResetTimeFormat() {
		return mResetTimeFormat;
	}

	/**
	 * Null is accepted and stored as is, and the getter then returns null instead of the default.
	 */
	public void setAuthenticationTimeFormat(TimeFormats pAuthenticationTimeFormat) {
		mAuthenticationTimeFormat = pAuthenticationTimeFormat;
	}

	public void setBootloaderInstallationTimeFormat(TimeFormats pBootloaderInstallationTimeFormat) {
		mBootloaderInstallationTimeFormat = pBootloaderInstallationTimeFormat;
	}

	public void setCheckMemoryTimeFormat(TimeFormats pCheckMemoryTimeFormat) {
		mCheckMemoryTimeFormat = pCheckMemoryTimeFormat;
	}

	public void setEraseMemoryTimeFormat(TimeFormats pEraseMemoryTimeFormat) {
		mEraseMemoryTimeFormat = pEraseMemoryTimeFormat;
	}

	public void setResetTimeFormat(TimeFormats pResetTimeFormat) {
		mResetTimeFormat = pResetTimeFormat;
	}

}

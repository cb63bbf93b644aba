package com.torvatec.psdz.vehicle.connection.wrapper.parameters;

import com.torvatec.psdz.api.data.msm.FsCSMVersion;
import com.torvatec.psdz.api.data.msm.IntegrityCheckFunction;
import com.torvatec.psdz.common.base.data.FsCSMVersionDT;

/**
 * The F11 data of one FsCSM, collected parameter by parameter from the F11 answer.
 */
public class FsCSMDataBean {

	private static final int VERSION_TEN = 10;

	private FsCSMVersionDT mVersion;
	private boolean mF30;
	private boolean mF50;
	private IntegrityCheckFunction mIntegrityCheckFunction;
	private boolean mKK;
	private boolean mVK;

	public FsCSMVersionDT getVersion() {
		return mVersion;
	}

	public void setVersion(FsCSMVersionDT pVersion) {
		mVersion = pVersion;
	}

	/** The version as the API knows it: TEN for version 10, UNKNOWN otherwise (or when none was read). */
	public FsCSMVersion getVersionForApi() {
		return mVersion != null && mVersion.getFsCSMVersion() == VERSION_TEN ? FsCSMVersion.TEN : FsCSMVersion.UNKNOWN;
	}

	public boolean isF30() {
		return mF30;
	}

	public void setF30(boolean pF30) {
		mF30 = pF30;
	}

	public boolean isF50() {
		return mF50;
	}

	public void setF50(boolean pF50) {
		mF50 = pF50;
	}

	public IntegrityCheckFunction getIntegrityCheckFunction() {
		return mIntegrityCheckFunction;
	}

	public void setIntegrityCheckFunction(IntegrityCheckFunction pIntegrityCheckFunction) {
		mIntegrityCheckFunction = pIntegrityCheckFunction;
	}

	public boolean isKK() {
		return mKK;
	}

	public void setKK(boolean pKK) {
		mKK = pKK;
	}

	public boolean isVK() {
		return mVK;
	}

	public void setVK(boolean pVK) {
		mVK = pVK;
	}
}

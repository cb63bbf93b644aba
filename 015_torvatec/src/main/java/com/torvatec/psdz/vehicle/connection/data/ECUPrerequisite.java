package com.torvatec.psdz.vehicle.connection.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * A flash dependency between two ECUs: the prerequisite ECU must be flashed before the dependent one.
 */
public class ECUPrerequisite {
	private final ECUIdentifier mPrerequisite;
	private final ECUIdentifier mDependent;

	public ECUPrerequisite(ECUIdentifier pPrerequisite, ECUIdentifier pDependent) {
		mPrerequisite = pPrerequisite;
		mDependent = pDependent;
	}

	public ECUIdentifier getPrerequisite() {
		return mPrerequisite;
	}

	public ECUIdentifier getDependent() {
		return mDependent;
	}

	@Override
	public String toString() {
		return "ECUPrerequisite [pre: " + mPrerequisite + ", post: " + mDependent + "]";
	}
}

package com.torvatec.psdz.vehicle.connection.util;

/**
 * Service packs of the diagnostic data, as the numeric value of the link's SERVICE_PACK
 * communication parameter (the year of the service pack).
 */
public enum ServicePack {
	SERVICE_PACK_2021(2021),
	SERVICE_PACK_2025(2025);

	private final long mNumericalValue;

	ServicePack(long pNumericalValue) {
		mNumericalValue = pNumericalValue;
	}

	public long getNumericalValue() {
		return mNumericalValue;
	}
}

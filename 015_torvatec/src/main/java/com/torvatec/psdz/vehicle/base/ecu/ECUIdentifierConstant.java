package com.torvatec.psdz.vehicle.base.ecu;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * ECU identifiers with a fixed meaning to the engine.
 */
public final class ECUIdentifierConstant {

	/** Stands for "no particular ECU", e.g. as the context of a vehicle-wide job. */
	public static final ECUIdentifier DUMMY = new ECUIdentifier(new DiagAddress(0), "DUMMY");

	/** The two addresses of the multimedia ECU (MMC), which must be flashed in order. */
	public static final ECUIdentifier MMC_31 = new ECUIdentifier(new DiagAddress(0x31), "MMC");

	public static final ECUIdentifier MMC_AB = new ECUIdentifier(new DiagAddress(0xAB), "MMC");

	private ECUIdentifierConstant() {
		// no instances
	}
}

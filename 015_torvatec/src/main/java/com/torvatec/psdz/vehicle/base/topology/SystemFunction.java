package com.torvatec.psdz.vehicle.base.topology;

/**
 * Vehicle-wide functions hosted by one ECU each; the name is the prefix of the function's logical
 * link name.
 */
public enum SystemFunction {
	AEP, CONFIG_ECU, GWSZ, KDS_MASTER, MSM, PIA_MASTER, VCM, VCM_BACKUP, VIN_BACKUP, VIN_MASTER, ZSG;

	/** A system function is addressed by an ECU identifier whose base variant is the function's name. */
	public static boolean isSystemFunction(com.torvatec.psdz.api.data.ecu.ECUIdentifier pEcu) {
		if (pEcu == null || pEcu.getBaseVariant() == null) {
			return false;
		}
		for (SystemFunction each : values()) {
			if (each.name().equals(pEcu.getBaseVariant())) {
				return true;
			}
		}
		return false;
	}

	/** The system function an ECU identifier addresses (see {@link #isSystemFunction}). */
	public static SystemFunction valueOf(com.torvatec.psdz.api.data.ecu.ECUIdentifier pEcu) {
		return valueOf(pEcu.getBaseVariant());
	}
}

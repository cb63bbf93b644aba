package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.ECU;

import java.util.Collection;

/**
 * The vehicle configuration as the VCM stores it (SVT with BN2000 ECUs as {@link MECU}).
 */
public class MVT extends StandardMVT {

	public MVT() {
		super();
	}

	public MVT(TargetSelector pTargetSelector) {
		super(pTargetSelector);
	}

	public MVT(Collection<ECU> pECUs, TargetSelector pTargetSelector) {
		super(pECUs, pTargetSelector);
	}
}

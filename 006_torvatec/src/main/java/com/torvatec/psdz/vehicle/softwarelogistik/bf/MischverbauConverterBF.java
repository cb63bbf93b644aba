/*
 * Forwards each of the five conversion calls unchanged to an injected Bn20000MappingBCI and
 * returns that object's result. It adds no logic of its own and keeps no state apart from that one
 * reference, so its behaviour, including any null handling, is exactly the mapping's.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.bf;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.bn2000.mapping.bci.Bn20000MappingBCI;
import com.torvatec.psdz.vehicle.softwarelogistik.bci.MischverbauConverterBCI;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.StandardMVT;

public class MischverbauConverterBF implements com.torvatec.psdz.bn2000.mapping.bci.MischverbauConverterBCI {
	/**
	 * Set once in the constructor and used by every call.
	 */
	private final Bn20000MappingBCI mMappings;

	/**
	 * Stores the mapping without a null check, so a null argument fails only on the first
	 * conversion call.
	 */
	public MischverbauConverterBF(Bn20000MappingBCI pMappings) {
		mMappings = pMappings;
	}

	@Override
	public MECU mapECUtoMECU(ECU pECU) {
		return mMappings.mapECUtoMECU(pECU);
	}

	@Override
	public SVT mapMVTtoSVT(StandardMVT pMVT) {
		return mMappings.mapMVTtoSVT(pMVT);
	}

	@Override
	public ECU mapMECUtoECU(MECU pMECU) {
		return mMappings.mapMECUtoECU(pMECU);
	}

	@Override
	public MVT mapSVTtoMVT(StandardSVT pSVT) {
		return mMappings.mapSVTtoMVT(pSVT);
	}

	@Override
	public String mapReferenceToIStufe(TargetSelector pTargetSelector, String pIStufeRef) {
		return mMappings.mapReferenceToIStufe(pTargetSelector, pIStufeRef);
	}
}

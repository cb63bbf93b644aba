/*
 * Declares the conversions between ECU and MECU, and between SVT and MVT in both directions, plus
 * mapReferenceToIStufe, which resolves an I-Stufe reference string for a given TargetSelector.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.bci;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.softwarelogistik.bf.MischverbauConverterBF;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.StandardMVT;

/**
 * The registry annotation names MischverbauConverterBF as the implementor and asks for a single
 * shared singleton instance.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = MischverbauConverterBF.class)
public interface MischverbauConverterBCI {

	MECU mapECUtoMECU(ECU pECU);

	SVT mapMVTtoSVT(StandardMVT pMVT);

	ECU mapMECUtoECU(MECU pMECU);

	MVT mapSVTtoMVT(StandardSVT pSVT);

	String mapReferenceToIStufe(TargetSelector pTargetSelector, String pIStufeRef);

}

package com.torvatec.psdz.bn2000.mapping.bci;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.bn2000.mapping.bf.Bn2000MappingBF;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.StandardMVT;

/**
 * The mappings between BN2000 ECUs (identified by hardware, ZB and program numbers) and ECUs
 * identified by SGBMIDs.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = Bn2000MappingBF.class)
public interface Bn20000MappingBCI {

    /** The BN2000 form of an ECU, or null for an ECU identified by SGBMIDs only. */
    MECU mapECUtoMECU(ECU pECU);

    SVT mapMVTtoSVT(StandardMVT pMVT);

    ECU mapMECUtoECU(MECU pMECU);

    MVT mapSVTtoMVT(StandardSVT pSVT);

    /** The I-Stufe a BN2000 I-Stufe reference of the project stands for. */
    String mapReferenceToIStufe(TargetSelector pTargetSelector, String pIStufeRef);
}

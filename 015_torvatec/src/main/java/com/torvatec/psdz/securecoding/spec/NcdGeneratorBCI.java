package com.torvatec.psdz.securecoding.spec;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securecoding.bf.NcdGeneratorBF;
import java.util.Map;
import java.util.Set;

/**
 * Generates coding data (NCD) without a vehicle: from CAFs, FDLs or FWLs.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = NcdGeneratorBF.class)
public interface NcdGeneratorBCI {

    NCD[] generateNcdSpecial(SGBMID[] pSGBMIDs);

    NCD[] generateNoVehicleNcd(SGBMID[] pSGBMIDs, FA pFA, FP pFP);

    Map<ECUIdentifier, Map<SGBMID, NCD>> generateNoVehicleNcd(Map<ECUIdentifier, Set<SGBMID>> pSGBMIDs, FA pFA, FP pFP);

    NCD[] generateNcdFromFdl(FA pFA, FP pFP, FDL[] pCAFs);

    NCD[] generateNcdFromFwl(FWL[] pFWLs);
}

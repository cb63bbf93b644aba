package com.torvatec.psdz.bn2000.mapping.bf;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.bn2000.mapping.bci.Bn20000MappingBCI;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.util.progutil.IStufeHelper;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.StandardMVT;

/**
 * Mappings of an installation whose ECUs carry their SGBMIDs: such an ECU has no BN2000 form, the
 * installation table and the SVT hold the same ECUs, and an I-Stufe stands for itself. A BN2000
 * ECU without SGBMIDs or an I-Stufe reference that is no I-Stufe cannot be mapped and is refused.
 */
public class Bn2000MappingBF implements Bn20000MappingBCI {

    @Override
    public MECU mapECUtoMECU(ECU pECU) {
        if (pECU instanceof MECU) {
            return (MECU) pECU;
        }
        if (pECU.getSVK() != null && !pECU.getSVK().getSGBMIDs().isEmpty()) {
            return null;
        }
        throw new PSdZArgumentException(PSdZErrorCodes.CANNOT_CREATE_STREAM_BECAUSE_MECU_HAS_NO_BN2000_DATA);
    }

    @Override
    public SVT mapMVTtoSVT(StandardMVT pMVT) {
        SVT svt = new SVT(pMVT.getTargetSelector());
        for (ECU ecu : pMVT.getECUs()) {
            svt.addECU(ecu instanceof MECU ? mapMECUtoECU((MECU) ecu) : ecu);
        }
        return svt;
    }

    @Override
    public ECU mapMECUtoECU(MECU pMECU) {
        if (pMECU.getSVK() == null || pMECU.getSVK().getSGBMIDs().isEmpty()) {
            throw new PSdZArgumentException(PSdZErrorCodes.CANNOT_CREATE_STREAM_BECAUSE_MECU_HAS_NO_BN2000_DATA);
        }
        return new ECU(pMECU);
    }

    @Override
    public MVT mapSVTtoMVT(StandardSVT pSVT) {
        return new MVT(pSVT.getECUs(), pSVT.getTargetSelector());
    }

    @Override
    public String mapReferenceToIStufe(TargetSelector pTargetSelector, String pIStufeRef) {
        if (pIStufeRef == null || !IStufeHelper.isValidIStufe(pIStufeRef)) {
            throw new PSdZArgumentException(PSdZErrorCodes.INVALID_ISTUFE_VERSION, pIStufeRef);
        }
        return pIStufeRef;
    }
}

package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * Maps the ECU identifiers between the API transfer objects and the engine.
 */
public class EcuIdentifierMapper {

    public static final EcuIdentifierMapper INSTANCE = new EcuIdentifierMapperImpl();

    public ECUIdentifierCto mapToCto(final ECUIdentifier pECUIdentifier) {
        if (pECUIdentifier == null) {
            return null;
        }
        return new ECUIdentifierCto(new DiagAddressCto(pECUIdentifier.getDiagAddress().getOffsetAsInt()),
                pECUIdentifier.getBaseVariant());
    }

    public ECUIdentifier mapToInternal(final ECUIdentifierCto pECUIdentifierCto) {
        if (pECUIdentifierCto == null) {
            return null;
        }
        return new ECUIdentifier(new DiagAddress(pECUIdentifierCto.getDiagAddress().getOffsetAsInt()),
                pECUIdentifierCto.getBaseVariant());
    }
}

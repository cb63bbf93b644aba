package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.ECUPdxInfos;
import com.torvatec.psdz.api.data.to.ecu.ECUPdxInfosCto;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for {@link ECUPdxInfos}
 */
@Mapper
public abstract class ECUPdxInfosMapper {

    /**
     * Instance of {@link ECUPdxInfosMapper}
     */
    public static final ECUPdxInfosMapper INSTANCE = Mappers.getMapper(ECUPdxInfosMapper.class);

    /**
     * Method to convert external object {@link ECUPdxInfosCto} to internal object {@link ECUPdxInfos}
     */
    public ECUPdxInfos mapToInternal(ECUPdxInfosCto pEcuPdxInfosCto) {
        if (pEcuPdxInfosCto == null) {
            return null;
        }
        // The eight values are positional and must match the ECUPdxInfos constructor order.
        // Swapping two booleans still compiles but silently mixes up the flags.
        return new ECUPdxInfos(pEcuPdxInfosCto.isSecOcEnabled(), pEcuPdxInfosCto.isSfaEnabled(),
            pEcuPdxInfosCto.getCertVersionValue(), pEcuPdxInfosCto.isIPSecEnabled(),
            pEcuPdxInfosCto.isLcsServicePackSupported(), pEcuPdxInfosCto.isLcsSystemTimeSwitchSupported(),
            pEcuPdxInfosCto.isMirrorProtocolSupported(), pEcuPdxInfosCto.isEcuAuthEnabled());
    }

    /**
     * Method to convert internal object {@link ECUPdxInfos} to external object {@link ECUPdxInfosCto}
     */
    public ECUPdxInfosCto mapToCto(ECUPdxInfos pEcuPdxInfos) {
        if (pEcuPdxInfos == null) {
            return null;
        }
        // In the order of the ECUPdxInfosCto constructor, which takes SFA before SecOC (unlike
        // ECUPdxInfos). Keep both directions in step when a flag is added.
        return new ECUPdxInfosCto(pEcuPdxInfos.isSfaEnabled(), pEcuPdxInfos.isSecOcEnabled(),
            pEcuPdxInfos.getCertVersionValue(), pEcuPdxInfos.isIPSecEnabled(), pEcuPdxInfos.isLcsServicePackSupported(),
            pEcuPdxInfos.isLcsSystemTimeSwitchSupported(), pEcuPdxInfos.isMirrorProtocolSupported(),
            pEcuPdxInfos.isEcuAuthEnabled());
    }
}

package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.data.to.ecu.ECUStatusInfoCto;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for {@link ECUStatusInfo} 
 */
@Mapper
public abstract class ECUStatusInfoMapper {

    /**
     * Instance of {@link ECUStatusInfoMapper}
     */
    public static final ECUStatusInfoMapper INSTANCE = Mappers.getMapper(ECUStatusInfoMapper.class);

    /**
     * Method to convert external object {@link ECUStatusInfoCto} to internal object {@link ECUStatusInfo}
     */
    public ECUStatusInfo mapToInternal(ECUStatusInfoCto pEcuStatusInfoCto) {
        if (pEcuStatusInfoCto == null) {
            return null;
        }
        // The whole state is the single value, copied over unchanged.
        return new ECUStatusInfo((byte) pEcuStatusInfoCto.getValue());
    }

    /**
     * Method to convert internal object {@link ECUStatusInfo} to external object {@link ECUStatusInfoCto}
     */
    public ECUStatusInfoCto mapToCto(ECUStatusInfo pEcuStatusInfo) {
        if (pEcuStatusInfo == null) {
            return null;
        }
        // Null input yields null, and otherwise only the value is carried across.
        return new ECUStatusInfoCto(pEcuStatusInfo.getValue());
    }
}

package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.tal.EcuActivationConfigCto;
import com.torvatec.psdz.core.common.data.tal.EcuActivationConfig;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for {@link EcuActivationConfig} and {@link EcuActivationConfigCto} conversion
 */
@Mapper
public class EcuActivationConfigMapper {

    /**
     * Instance of {@link EcuActivationConfigMapper}
     */
    public static final EcuActivationConfigMapper INSTANCE = Mappers.getMapper(EcuActivationConfigMapper.class);

    /**
     * Method to convert external object {@link EcuActivationConfigCto} to internal object {@link EcuActivationConfig}
     */
    public EcuActivationConfig mapToInternal(EcuActivationConfigCto external) {
        // Has no null check, so the argument must not be null. Only the protocol version is
        // converted, and the programming token is passed on as it is.
        return new EcuActivationConfig(MirrorProtocolVersionMapper.INSTANCE.mapToInternal(external.getProtocolVersion()),
            external.getProgrammingToken());

    }

    /**
     * Method to convert internal object {@link EcuActivationConfig} to external object {@link EcuActivationConfigCto}
     */
    public EcuActivationConfigCto mapToExternal(EcuActivationConfig internal) {
        // Same rules in the other direction: the argument must not be null, and only the protocol
        // version changes type.
        return new EcuActivationConfigCto(MirrorProtocolVersionMapper.INSTANCE.mapToExternal(internal.getProtocolVersion()),
            internal.getProgrammingToken());
    }
}

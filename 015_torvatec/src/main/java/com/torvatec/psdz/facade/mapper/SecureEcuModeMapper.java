package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.SecureEcuModeEto;
import com.torvatec.psdz.secure.feature.activation.data.SecureEcuMode;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the secure ECU mode between the API enum and the internal enum by constant name. Null maps
 * to null.
 */
@Mapper
public abstract class SecureEcuModeMapper {

    public static final SecureEcuModeMapper INSTANCE = Mappers.getMapper(SecureEcuModeMapper.class);

    public SecureEcuModeEto mapToCto(final SecureEcuMode pMode) {
        return pMode == null ? null : SecureEcuModeEto.valueOf(pMode.name());
    }

    public SecureEcuMode mapToInternal(final SecureEcuModeEto pMode) {
        return pMode == null ? null : SecureEcuMode.valueOf(pMode.name());
    }
}

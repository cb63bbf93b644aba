package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuAuthStatusCodeEto;
import com.torvatec.psdz.certificate.management.data.EcuAuthStatusCode;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the ECU authentication status between the API enum and the internal enum by constant
 * name. Null maps to null.
 */
@Mapper
public abstract class EcuAuthStatusCodeMapper {

    public static final EcuAuthStatusCodeMapper INSTANCE = Mappers.getMapper(EcuAuthStatusCodeMapper.class);

    public EcuAuthStatusCodeEto mapToEto(final EcuAuthStatusCode pStatusCode) {
        return pStatusCode == null ? null : EcuAuthStatusCodeEto.valueOf(pStatusCode.name());
    }

    public EcuAuthStatusCode mapToInternal(final EcuAuthStatusCodeEto pStatusCodeEto) {
        return pStatusCodeEto == null ? null : EcuAuthStatusCode.valueOf(pStatusCodeEto.name());
    }
}

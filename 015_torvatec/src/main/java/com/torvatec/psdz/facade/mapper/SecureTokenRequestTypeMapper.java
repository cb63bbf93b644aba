package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestTypeEto;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequestType;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for {@link SecureTokenRequestType}; SecureTokenRequestTypeMapperImpl maps constant by constant.
 */
@Mapper
public abstract class SecureTokenRequestTypeMapper {

    public static final SecureTokenRequestTypeMapper INSTANCE = Mappers.getMapper(SecureTokenRequestTypeMapper.class);

    public abstract SecureTokenRequestType mapToInternal(SecureTokenRequestTypeEto pSecureTokenRequestTypeEto);

    public abstract SecureTokenRequestTypeEto mapToCto(SecureTokenRequestType pSecureTokenRequestType);
}

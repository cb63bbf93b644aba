package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class SecureCodingConfigMapper {

  public static final SecureCodingConfigMapper INSTANCE = Mappers.getMapper(SecureCodingConfigMapper.class);

  public abstract SecureCodingConfig mapToInternal(SecureCodingConfigCto pSecureCodingConfigCto);
}

/*
 * Declares the conversion between the certificate-management JavaKeystoreResult and the API
 * JavaKeystoreResultCto in both directions, with MapStruct supplying the two abstract methods. The
 * static internaluse6 overloads convert the cause message by delegating to
 * LocalizableMessageMapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.JavaKeystoreResultCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.certificate.management.data.JavaKeystoreResult;
import com.torvatec.psdz.common.base.data.LocalizableMessage;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class JavaKeystoreResultMapper {

  /**
   * Mappers.getMapper loads and instantiates the class named JavaKeystoreResultMapperImpl, so that
   * subclass must stay in this package under that name.
   */
  public static final JavaKeystoreResultMapper INSTANCE = Mappers.getMapper(JavaKeystoreResultMapper.class);

  public abstract JavaKeystoreResultCto mapToEntity(JavaKeystoreResult pJavaKeystoreResult);

  public abstract JavaKeystoreResult mapEntityTo(JavaKeystoreResultCto pJavaKeystoreResultCto);

  public static LocalizableMessage internaluse6(final LocalizableMessageTo pValue) {
    return LocalizableMessageMapper.mapEntityTo(pValue);
  }

  public static LocalizableMessageTo internaluse6(final LocalizableMessage pValue) {
    return LocalizableMessageMapper.mapToEntity(pValue);
  }

}

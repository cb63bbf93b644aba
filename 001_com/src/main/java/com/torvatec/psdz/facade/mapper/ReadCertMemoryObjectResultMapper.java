/*
 * Declares MapStruct conversions for certificate memory read results in both directions. MapStruct
 * can select the set, element and enum methods below for nested properties by matching their
 * parameter and return types, not their names, so the repeated internaluse names are told apart
 * only by type.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.CertMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.ReadCertMemoryObjectResultCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;
import com.torvatec.psdz.certificate.management.data.EcuFailureResponse;
import com.torvatec.psdz.certificate.management.data.ReadCertMemoryObjectResult;
import com.torvatec.psdz.common.base.data.LocalizableMessage;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class ReadCertMemoryObjectResultMapper {

  public static final ReadCertMemoryObjectResultMapper INSTANCE = Mappers.getMapper(ReadCertMemoryObjectResultMapper.class);

  public abstract ReadCertMemoryObjectResultCto mapToEntity(final ReadCertMemoryObjectResult pReadCertMemoryObjectResult);

  public abstract ReadCertMemoryObjectResult mapEntityTo(final ReadCertMemoryObjectResultCto pReadCertMemoryObjectResultCto);

  /**
   * MapStruct implements each set method by mapping every element with the internaluse overload
   * whose types match, going from API Eto or Cto to internal or the reverse.
   */
  public abstract Set<CertMemoryObject> internaluse1(Set<CertMemoryObjectEto> pCertMemoryObjectEtos);

  public abstract CertMemoryObject internaluse(CertMemoryObjectEto pCertMemoryObjectEto);

  public abstract Set<CertMemoryObjectEto> internaluse2(Set<CertMemoryObject> pCertMemoryObjects);

  public abstract CertMemoryObjectEto internaluse(CertMemoryObject pCertMemoryObject);

  public abstract Set<EcuFailureResponse> internaluse4(Set<EcuFailureResponseCto> pEcuFailureResponseCtos);

  public abstract EcuFailureResponse internaluse(EcuFailureResponseCto pEcuFailureResponseCto);

  public abstract Set<EcuFailureResponseCto> internaluse5(Set<EcuFailureResponse> pEcuFailureResponses);

  public abstract EcuFailureResponseCto internaluse(EcuFailureResponse pEcuFailureResponse);

  /**
   * Enum overloads; by MapStruct's default each constant maps to the constant with the same name
   * in the other enum.
   */
  public abstract CertMemoryObjectType internaluse(CertMemoryObjectTypeEto pCertMemoryObjectTypeEto);

  public abstract CertMemoryObjectTypeEto internaluse(CertMemoryObjectType pCertMemoryObjectType);

  /**
   * Hand-written cause conversions that delegate to LocalizableMessageMapper, one overload per
   * direction, chosen by the argument's type.
   */
  public static LocalizableMessage internaluse6(final LocalizableMessageTo pValue) {
    return LocalizableMessageMapper.mapEntityTo(pValue);
  }

  public static LocalizableMessageTo internaluse6(final LocalizableMessage pValue) {
    return LocalizableMessageMapper.mapToEntity(pValue);
  }
}

/*
 * Declares the MapStruct mapper between the internal ECU failure response and its API transfer
 * object, with set helpers and message conversions built on it. EcuFailureResponseMapperImpl
 * implements the abstract single-element methods. The set methods loop over the elements and call
 * those methods. The implementation converts the cause field through the static internaluse6
 * overloads, which hand off to LocalizableMessageMapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.common.base.data.LocalizableMessage;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class EcuFailureResponseMapper {

  /**
   * Shared instance that Mappers.getMapper resolves from the class name plus an Impl suffix.
   */
  public static final EcuFailureResponseMapper INSTANCE =
      Mappers.getMapper(EcuFailureResponseMapper.class);

  public abstract EcuFailureResponse mapEntityTo(EcuFailureResponseCto ecuFailureResponceCto);

  public abstract EcuFailureResponseCto mapToEntity(EcuFailureResponse ecuFailureResponse);

  /**
   * Null gives null; otherwise each element is mapped with mapToEntity.
   */
  public Set<EcuFailureResponseCto> mapSetOfEcuFailureResponseToCto(Set<EcuFailureResponse> pFailures) {
    if (pFailures == null) {
      return null;
    }
    // A HashSet keeps only distinct results: two failures that map to equal transfer objects leave
    // one entry, and null elements collapse into a single null entry.
    Set<EcuFailureResponseCto> result = new HashSet<>();
    for (EcuFailureResponse failure : pFailures) {
      result.add(mapToEntity(failure));
    }
    return result;
  }

  public Set<EcuFailureResponse> mapSetOfEcuFailureResponseToInternal(Set<EcuFailureResponseCto> pFailures) {
    if (pFailures == null) {
      return null;
    }
    Set<EcuFailureResponse> result = new HashSet<>();
    for (EcuFailureResponseCto failure : pFailures) {
      result.add(mapEntityTo(failure));
    }
    return result;
  }

  public static LocalizableMessage internaluse6(LocalizableMessageTo pValue) {
    return LocalizableMessageMapper.mapEntityTo(pValue);
  }

  /**
   * Both directions share the name, and Java picks the overload from the argument's static type.
   */
  public static LocalizableMessageTo internaluse6(LocalizableMessage pValue) {
    return LocalizableMessageMapper.mapToEntity(pValue);
  }
}

/*
 * Converts check coding results between internal and transfer form in both directions. Each
 * direction rebuilds the per-ECU result map by converting only the keys through the ECU identifier
 * mapper and keeping the byte-array values as they are. The failure responses are handed to the
 * read ECU UID result mapper, so that mapper must handle the same set shape.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.macros.data.CheckCodingResultCto;
import com.torvatec.psdz.macros.data.CheckCodingResult;

import java.util.HashMap;
import java.util.Map;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for CheckCodingResult and CheckCodingResultCto
 *
 */
@Mapper
public abstract class CheckCodingResultMapper {

  public static final CheckCodingResultMapper INSTANCE = Mappers.getMapper(CheckCodingResultMapper.class);

  /**
   * map internal check coding result to cto
   *
   * @param pCheckCodingResult CheckCodingResult   to map
   * @return mapped CheckCodingResultCto
   */
  public CheckCodingResultCto mapToCto(final CheckCodingResult pCheckCodingResult) {
    if (pCheckCodingResult == null) {
      return null;
    }
    return new CheckCodingResultCto(mapMapOfEcuIdentifiersByteToCto(pCheckCodingResult.getResults()),
      ReadEcuUidResultMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pCheckCodingResult.getFailuresResponses()));
  }

  /**
   * map cto check coding result to internal
   *
   * @param pCheckCodingResultCto CheckCodingResultCto  to map
   * @return mapped CheckCodingResult
   */
  public CheckCodingResult mapToInternal(final CheckCodingResultCto pCheckCodingResultCto) {
    if (pCheckCodingResultCto == null) {
      return null;
    }
    return new CheckCodingResult(
      mapMapOfEcuIdentifiersCtoByteToInternal(pCheckCodingResultCto.getResults()),
      ReadEcuUidResultMapper.INSTANCE.mapSetOfEcuFailureResponseCtoToInternal(pCheckCodingResultCto.getFailuresResponses())
    );
  }

  //CHECKSTYLE:OFF
  Map<ECUIdentifier, byte[]> mapMapOfEcuIdentifiersCtoByteToInternal(
    Map<ECUIdentifierCto, byte[]> pExternalMap) {
    if (pExternalMap == null) {
      return null;
    }
    // A new HashMap is keyed by the converted identifiers; if two source keys convert to equal
    // identifiers, only the one iterated last survives, so the result can be smaller than the
    // input.
    Map<ECUIdentifier, byte[]> result = new HashMap<>();
    for (Map.Entry<ECUIdentifierCto, byte[]> entry : pExternalMap.entrySet()) {
      // The byte arrays go into the new map by reference, so the internal and transfer maps share
      // them and a change to one array shows in both.
      result.put(EcuIdentifierMapper.INSTANCE.mapToInternal(entry.getKey()), entry.getValue());
    }
    return result;
  }

  Map<ECUIdentifierCto, byte[]> mapMapOfEcuIdentifiersByteToCto(Map<ECUIdentifier, byte[]> pInternalMap) {
    if (pInternalMap == null) {
      return null;
    }
    Map<ECUIdentifierCto, byte[]> result = new HashMap<>();
    for (Map.Entry<ECUIdentifier, byte[]> entry : pInternalMap.entrySet()) {
      result.put(EcuIdentifierMapper.INSTANCE.mapToCto(entry.getKey()), entry.getValue());
    }
    return result;
  }
  //CHECKSTYLE:ON

}

/*
 * Converts NCD availability results, a map from SGBMID to NCD status, between internal and
 * transfer form. Keys are reused as they are because both sides use the same SGBMID type, and only
 * each status value goes through the NCD status mapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.securecoding.CheckNcdAvailabilityResultCto;
import com.torvatec.psdz.api.data.securecoding.NcdStatusEto;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdAvailabilityResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;

import java.util.HashMap;
import java.util.Map;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for CheckNcdAvailabilityResult  and CheckNcdAvailabilityResultCto
 *
 */
@Mapper
public abstract class CheckNcdAvailabilityResultMapper {

  public static final CheckNcdAvailabilityResultMapper INSTANCE = Mappers.getMapper(CheckNcdAvailabilityResultMapper.class);

  /**
   * map cto ncd availability result to internal
   *
   * @param pCheckNcdAvailabilityResultCto CheckNcdAvailabilityResultCto  to map
   * @return mapped CheckNcdAvailabilityResult
   */
  public CheckNcdAvailabilityResult mapToInternal(final CheckNcdAvailabilityResultCto pCheckNcdAvailabilityResultCto) {
    if (pCheckNcdAvailabilityResultCto == null) {
      return null;
    }
    Map<SGBMID, NcdStatus> detailedNcdStatus =
      new HashMap<>();
    // The result itself is checked for null, but its status map is not, so a non-null result must
    // carry a non-null map; the internal result is then built from the map alone.
    for (Map.Entry<SGBMID, NcdStatusEto> entry : pCheckNcdAvailabilityResultCto.getDetailedNcdStatus().entrySet()) {
      detailedNcdStatus.put(entry.getKey(), NcdStatusMapper.INSTANCE.mapToInternal(entry.getValue()));
    }
    return new CheckNcdAvailabilityResult(detailedNcdStatus);
  }

  /**
   * map internal ncd availability result to cto
   *
   * @param pCheckNcdAvailabilityResult CheckNcdAvailabilityResult  to map
   * @return mapped CheckNcdAvailabilityResultCto
   */
  public CheckNcdAvailabilityResultCto mapToCto(
    final CheckNcdAvailabilityResult pCheckNcdAvailabilityResult) {
    if (pCheckNcdAvailabilityResult == null) {
      return null;
    }
    Map<SGBMID, NcdStatusEto> detailedNcdStatus = new HashMap<>();
    for (Map.Entry<SGBMID, NcdStatus> entry : pCheckNcdAvailabilityResult.getDetailedNcdStatus()
      .entrySet()) {
      detailedNcdStatus.put(entry.getKey(), NcdStatusMapper.INSTANCE.mapToEto(entry.getValue()));
    }
    // The eachNcdSigned flag is read from the internal result and copied over only in this
    // direction.
    return new CheckNcdAvailabilityResultCto(detailedNcdStatus, pCheckNcdAvailabilityResult.isEachNcdSigned());
  }

}

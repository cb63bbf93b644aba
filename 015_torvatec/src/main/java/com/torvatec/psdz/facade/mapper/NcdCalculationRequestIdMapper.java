/*
 * Wraps the request id of an internal NCD calculation request id in its transfer object, in one
 * direction only. Null maps to null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.NcdCalculationRequestIdEto;
import com.torvatec.psdz.securecoding.backend.data.NcdCalculationRequestId;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class NcdCalculationRequestIdMapper {
  public static final NcdCalculationRequestIdMapper INSTANCE =
      Mappers.getMapper(NcdCalculationRequestIdMapper.class);

  public NcdCalculationRequestIdEto mapToEto(NcdCalculationRequestId ncdCalculationRequestId) {
    // Only the request id is carried over into the new transfer object.
    if (ncdCalculationRequestId == null) return null;
    else return new NcdCalculationRequestIdEto(ncdCalculationRequestId.getRequestId());
  }
}

package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Only the Eto-to-internal direction is abstract. The reverse direction is written by hand and
 * builds the Eto through its constructor.
 */
@Mapper
public abstract class SecurityBackendRequestIdMapper {

  public static final SecurityBackendRequestIdMapper INSTANCE =
      Mappers.getMapper(SecurityBackendRequestIdMapper.class);

  /**
   * Maps from internal data transfer object to client's entity object.
   * 
   * @param pRequestId
   *          the request id
   * @return mapped backend request id
   */
  public SecurityBackendRequestIdEto mapToCto(final SecurityBackendRequestId pRequestId) {
    // A null id yields null. Otherwise only the value is carried into the new Eto.
    if (pRequestId != null) {
      return new SecurityBackendRequestIdEto(pRequestId.getValue());
    } else {
      return null;
    }
  }

  /**
   * Maps from client's entity object to internal data transfer object.
   * 
   * @param pRequestIdEto
   *          the client entity object
   * @return mapped backend request id
   */
  public abstract SecurityBackendRequestId
      mapToInternal(final SecurityBackendRequestIdEto pRequestIdEto);

}

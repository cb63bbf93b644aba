package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps progress states between the API enum and the internal enum by constant name, in both
 * directions.
 */
@Mapper
public interface SecurityBackendRequestProgressStatusMapper {

  /**
   * As an interface field this is implicitly public static final. Callers reach the implementation
   * through it.
   */
  SecurityBackendRequestProgressStatusMapper INSTANCE =
      Mappers.getMapper(SecurityBackendRequestProgressStatusMapper.class);


  /**
   * Maps from client entity object to internal data transfer object.
   * 
   * @param pStatusTo the client entity object
   * @return mapped enum
   */
  SecurityBackendRequestProgressStatus
      mapToInternal(final SecurityBackendRequestProgressStatusTo pStatusTo);

  /**
   * Maps from internal data transfer object to client's entity object.
   * 
   * @param pStatus the internal data transfer object
   * @return mapped enum
   */
  SecurityBackendRequestProgressStatusTo
      mapToExternal(final SecurityBackendRequestProgressStatus pStatus);

}

/*
 * Supplies the generated half of SecurityBackendRequestIdMapper by building an internal
 * SecurityBackendRequestId from the client Eto and copying its value; the reverse direction is
 * written by hand in the base class.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

public class SecurityBackendRequestIdMapperImpl extends SecurityBackendRequestIdMapper {

  @Override
  public SecurityBackendRequestId
      mapToInternal(SecurityBackendRequestIdEto pRequestIdEto) {
    if (pRequestIdEto == null) {
      return null;
    }

    SecurityBackendRequestId securityBackendRequestId = new SecurityBackendRequestId();

    securityBackendRequestId.setValue(pRequestIdEto.getValue());

    return securityBackendRequestId;
  }
}

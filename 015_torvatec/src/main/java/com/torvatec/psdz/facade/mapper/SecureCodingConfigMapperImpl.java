package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.securecoding.data.BackendNcdCalculation;
import com.torvatec.psdz.securecoding.data.BackendSignature;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;

import java.util.ArrayList;

public class SecureCodingConfigMapperImpl extends SecureCodingConfigMapper {

  /**
   * Field by field; enum constants map by name, the URL lists are copied.
   */
  @Override
  public SecureCodingConfig mapToInternal(SecureCodingConfigCto pCto) {
    if (pCto == null) {
      return null;
    }
    return new SecureCodingConfig(
        pCto.getBackendNcdCalculation() == null ? null : BackendNcdCalculation.valueOf(pCto.getBackendNcdCalculation().name()),
        pCto.getBackendSignature() == null ? null : BackendSignature.valueOf(pCto.getBackendSignature().name()),
        NcdRecalculationMapper.INSTANCE.mapToInternal(pCto.getNcdRecalculation()),
        pCto.getNcdDirectory(),
        pCto.getSwlSecBackendUrls() == null ? new ArrayList<String>() : new ArrayList<String>(pCto.getSwlSecBackendUrls()),
        pCto.getScbUrls() == null ? new ArrayList<String>() : new ArrayList<String>(pCto.getScbUrls()),
        pCto.getScbPollingTimeout(), pCto.getRetries(), pCto.getConnectionTimeout(),
        pCto.getAuthenticationTypeSWL() == null ? null : AuthenticationType.valueOf(pCto.getAuthenticationTypeSWL().name()));
  }
}

/*
 * Session-scoped contract for a two-step certificate check on one ECU: one call starts the check,
 * and a later call fetches its result.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.EcuCertCheckingBAImpl;
import com.torvatec.psdz.vehicle.connection.bci.to.FetchEcuCertCheckResultCTO;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = EcuCertCheckingBAImpl.class)
public interface EcuCertCheckingBA {

  /**
   * Returns the int the ECU reports for the started check.
   */
  int requestEcuCertChecking(ECUIdentifier pECUIdentifier, int pRetries);

  FetchEcuCertCheckResultCTO fetchEcuCertChecking(ECUIdentifier pECUIdentifier, int pRetries);

}

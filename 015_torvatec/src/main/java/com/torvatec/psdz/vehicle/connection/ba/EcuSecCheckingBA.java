/*
 * Session-scoped contract for ECU security checks and ECU certificate checks. Each check has a
 * request call that takes a count of negative responses and returns an int, and a fetch call that
 * takes a retry count and returns a FetchEcuSecCheckResultCTO.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.EcuSecCheckingBAImpl;
import com.torvatec.psdz.vehicle.connection.bci.to.FetchEcuSecCheckResultCTO;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = EcuSecCheckingBAImpl.class)
public interface EcuSecCheckingBA {
	int requestEcuSecChecking(ECUIdentifier ecu, int numOfNegResponse );
	int requestEcuCertChecking(ECUIdentifier ecu, int numOfNegResponse );
	FetchEcuSecCheckResultCTO fetchEcuSecChecking(ECUIdentifier ecu, int retryCount);
	FetchEcuSecCheckResultCTO fetchEcuCertChecking(ECUIdentifier ecu, int retryCount);
}

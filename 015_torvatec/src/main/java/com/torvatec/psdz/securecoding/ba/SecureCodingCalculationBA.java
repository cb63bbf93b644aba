/*
 * Declares the singleton service, implemented by SecureCodingCalculationBAImpl, that obtains NCD
 * calculations for lists of RequestNcd under a SecureCodingConfig. Two methods send work to the
 * security backend and return a SecurityBackendRequestId. A third returns a CalculationNcdResult
 * directly. filterOnlyOnlineCalcAllowed narrows a request list using the config and the VIN.
 */
package com.torvatec.psdz.securecoding.ba;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securecoding.ba.impl.SecureCodingCalculationBAImpl;
import com.torvatec.psdz.securecoding.backend.data.NcdCalculationRequestId;
import com.torvatec.psdz.securecoding.data.CalculationNcdResult;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.util.List;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecureCodingCalculationBAImpl.class)
public interface SecureCodingCalculationBA {

    SecurityBackendRequestId requestCalculationNcdAndSignature(@Nonnull List<RequestNcd> list, @Nonnull FA fa, @Nonnull SecureCodingConfig secureCodingConfig);

    /**
     * Takes the same inputs as the request above plus an NcdCalculationRequestId, which identifies
     * an earlier calculation whose result is being requested.
     */
    SecurityBackendRequestId requestResultCalculationNcdAndSignature(@Nonnull List<RequestNcd> list, @Nonnull FA fa, @Nonnull SecureCodingConfig secureCodingConfig, @Nonnull NcdCalculationRequestId ncdCalculationId);

    CalculationNcdResult requestCalculation(List<RequestNcd> list, FA fa, FP fp, SecureCodingConfig secureCodingConfig, CodingType codingType);

    /**
     * Returns the same element type it receives, so its output can be passed straight to the
     * request methods above.
     */
    List<RequestNcd> filterOnlyOnlineCalcAllowed(List<RequestNcd> list, SecureCodingConfig secureCodingConfig, VIN vin);
}

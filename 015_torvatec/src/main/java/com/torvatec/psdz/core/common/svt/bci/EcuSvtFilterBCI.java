/*
 * Declares the service that filters ECUs against an SVT. The registry annotation binds it to
 * EcuSvtFilterBA with singleton scope.
 */
package com.torvatec.psdz.core.common.svt.bci;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.core.common.svt.EcuSvtFilterBA;

import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = EcuSvtFilterBA.class)
public interface EcuSvtFilterBCI {

	Set<ECUIdentifier> filterValidECUs(@Nonnull Set<ECUIdentifier> pECUs, @Nonnull SVT pSVT);

	/**
	 * pECUFailures may be null; the result holds those failures plus one for each ECU that is
	 * absent from the SVT.
	 */
	Set<EcuFailureResponse> getEcuFailureResponses(@Nonnull Set<ECUIdentifier> pECUs, @Nonnull SVT pSVT, @Nullable Set<EcuFailureResponse> pECUFailures);

}

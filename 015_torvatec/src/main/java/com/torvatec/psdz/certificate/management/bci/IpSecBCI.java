/*
 * Declares IPsec activation, deactivation and locking for a set of ECUs against the current SVT,
 * plus writing and reading a SecOC counter on a single ECU.
 */
package com.torvatec.psdz.certificate.management.bci;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.bf.IpSecBF;
import com.torvatec.psdz.certificate.management.data.GetSecOcCounterResult;
import com.torvatec.psdz.certificate.management.data.IPSecEcuResult;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Registered per session; IpSecBF supplies the implementation.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = IpSecBF.class)
public interface IpSecBCI {

	public IPSecEcuResult activateIpSec(final Set<ECUIdentifier> pEcuIdentifier, final SVT pSvtIst);

	public IPSecEcuResult deactivateIpSec(final Set<ECUIdentifier> pEcuIdentifier, final SVT pSvtIst);

	public IPSecEcuResult lockIpSec(final Set<ECUIdentifier> pEcuIdentifier, final SVT pSvtIst);

	/**
	 * The counter is a primitive long, so it cannot be null; failures come back as a set of ECU
	 * failure responses.
	 */
	public Set<EcuFailureResponse> setSecOcCounter(@Nonnull final ECUIdentifier pEcuIdentifier, long pCounter);

	public GetSecOcCounterResult getSecOcCounter(@Nonnull final ECUIdentifier pEcuIdentifier);

}

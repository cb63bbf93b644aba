/*
 * Declares activating, deactivating and locking ECU authentication for a set of ECUs against the
 * vehicle's current SVT, each returning an aggregated EcuAuthResult.
 */
package com.torvatec.psdz.certificate.management.bci;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.bf.EcuAuthBF;
import com.torvatec.psdz.certificate.management.data.EcuAuthResult;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.Set;

/**
 * Registered per session, built by EcuAuthBF.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = EcuAuthBF.class)
public interface EcuAuthBCI {

	/**
	 * All three methods share one signature; EcuAuthBF runs each one as parallel tasks.
	 */
	public EcuAuthResult activateEcuAuth(final Set<ECUIdentifier> pEcuIdentifier, final SVT pSvtIst);

	public EcuAuthResult deactivateEcuAuth(final Set<ECUIdentifier> pEcuIdentifier, final SVT pSvtIst);

	public EcuAuthResult lockEcuAuth(final Set<ECUIdentifier> pEcuIdentifier, final SVT pSvtIst);

}

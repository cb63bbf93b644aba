/*
 * Declares a single session-scoped service that reads ECU unique IDs for a set of ECUs against the
 * current SVT, implemented by ReadEcuIdServiceBF.
 */
package com.torvatec.psdz.certificate.management.bci;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.impl.ReadEcuUidResult;
import com.torvatec.psdz.certificate.management.bf.ReadEcuIdServiceBF;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ReadEcuIdServiceBF.class)
public interface ReadEcuIdServiceBCI {

	/**
	 * The result type ReadEcuUidResult comes from the ba.impl package, not the data package.
	 */
	public ReadEcuUidResult readEcuUid(Set<ECUIdentifier> pEcuIdentifier, SVT pSvtIst);

}

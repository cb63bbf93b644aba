package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.List;

/**
 * Checks the ECUs' programming counters against what a TAL plans for them.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = CheckProgrammingCounter.class)
public interface CheckProgrammingCounterBCI {

	/** The ECUs whose programming counter does not allow the flash actions of the TAL. */
	List<ECUIdentifier> check(TAL pToCheckFrom, boolean pForceCheck);
}

package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.base.topology.Node;

/**
 * Chooses the protocol an SWE is flashed with.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ProtocolSelector.class)
public interface ProtocolSelectorBCI {

	/**
	 * @param pPreferred the protocol the TA asks for; null: the ECU is asked
	 */
	Protocol select(Node pNode, SGBMID pSwe, Protocol pPreferred);
}

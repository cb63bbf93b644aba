/*
 * Session-scoped contract, implemented by PiaMasterBAImpl, that updates the PIA_PORT_MASTER value
 * for one non-null ECU and may throw PSdZRuntimeException.
 * ReadComParametersForEcuBA.getPiaPortMasterFromOdx finds which ECU has that com-parameter set in
 * ODX.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.PiaMasterBAImpl;

import javax.annotation.Nonnull;

/**
 * Business activity to update the value of the 'PIA_PORT_MASTER'.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = PiaMasterBAImpl.class)
public interface PiaMasterBA {

	void updatePiaPortMaster(@Nonnull ECUIdentifier ecuIdent) throws PSdZRuntimeException;
}

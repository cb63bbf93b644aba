package com.torvatec.psdz.tasks.activation.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.tal.EcuActivationConfig;
import com.torvatec.psdz.tasks.activation.ba.impl.ActivateEcuBAImpl;
import com.torvatec.psdz.vehicle.connection.data.ActivateRsuEcuResult;

/**
 * Activates the software that was mirrored into the second memory of an ECU (RSU ECU).
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ActivateEcuBAImpl.class)
public interface ActivateEcuBA {

	ActivateRsuEcuResult activateRsuEcu(ECUIdentifier pEcuIdentifier, byte[] pFingerprint,
			EcuActivationConfig pEcuActivationConfig, int pTaskId);
}

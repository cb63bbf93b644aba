package com.torvatec.psdz.tasks.activation.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tasks.activation.ba.impl.PollEcuBAImpl;
import com.torvatec.psdz.vehicle.connection.data.PollAfterActivationResult;

/**
 * Asks an ECU, after the activation of its mirrored software, which session it runs in.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = PollEcuBAImpl.class)
public interface PollEcuBA {

	PollAfterActivationResult pollEcuAfterActivation(ECUIdentifier pEcuIdentifier, long pTimeOfActivation);
}

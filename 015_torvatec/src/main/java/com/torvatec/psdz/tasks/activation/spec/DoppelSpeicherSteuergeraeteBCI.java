/*
 * Session-scoped registry contract whose implementor is DoppelSpeicherSteuergeraetBF. It offers
 * activation of an RSU ECU and polling of an ECU after activation.
 */
package com.torvatec.psdz.tasks.activation.spec;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.tal.EcuActivationConfig;
import com.torvatec.psdz.tasks.activation.bf.DoppelSpeicherSteuergeraetBF;
import com.torvatec.psdz.vehicle.connection.data.ActivateRsuEcuResult;
import com.torvatec.psdz.vehicle.connection.data.PollAfterActivationResult;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = DoppelSpeicherSteuergeraetBF.class)
public interface DoppelSpeicherSteuergeraeteBCI {

    /**
     * Both methods declare InterruptedException, so callers must handle an interrupt of the
     * calling thread ending them early.
     */
    PollAfterActivationResult pollAfterActivation(ECUIdentifier pEcuId, long pPollInterval) throws InterruptedException;

    ActivateRsuEcuResult activateRsuEcu(ECUIdentifier pEcuUid, int pNodeClass, EcuActivationConfig pEcuActivationConfig)
            throws InterruptedException;
}

package com.torvatec.psdz.tasks.extensions.jobs;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Switches an ECU behind a gateway into its programming session.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SwitchToProgrammingSessionJob.class)
public interface SwitchToProgrammingSessionJobBCI {

	TAResult switchEcuToProgrammingSession(@Nonnull ECUIdentifier pEcuToBeSwitched,
			@Nonnull ECUIdentifier pGatewayEcuOfEcuToSwitch, @Nonnull String pBusname,
			@Nonnull Map<String, String> pCommunicationParameters);
}

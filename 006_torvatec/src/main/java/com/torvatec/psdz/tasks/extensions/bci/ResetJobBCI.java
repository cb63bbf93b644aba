/*
 * Declares the registry service, implemented by ResetJob, that resets an ECU and returns a
 * TAResult.
 */
package com.torvatec.psdz.tasks.extensions.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tasks.extensions.jobs.ResetJob;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Registered with session scope, unlike the default-scoped task extender.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION,
    implementor = ResetJob.class)
public interface ResetJobBCI {

  /**
   * pEcuId and pArguments are marked non-null; pSourceEcuId and pJobName carry no such mark.
   */
  TAResult performECUReset(@Nonnull ECUIdentifier pEcuId, boolean pForce,
      ECUIdentifier pSourceEcuId, String pJobName, @Nonnull Map<String, String> pArguments);
}

/*
 * Declares session-scoped connection jobs implemented by ConnectionJobs: checking the connection,
 * identifying the Baureihe, and checking which ECUs are available.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bf.ConnectionJobs;

import java.util.List;
import java.util.Map;

@RegistryTypeInternal(
   implementor = ConnectionJobs.class,
   scope = ServiceConfiguration.ServiceScope.SESSION
)
public interface ConnectionJobsBCI {
   boolean checkConnection();

   Baureihe identifyBaureihe();

   /**
    * Takes a list of ECUIdentifier but returns a map keyed by DiagAddress, with one Boolean per
    * address.
    */
   Map<DiagAddress, Boolean> checkECUsAvailable(List<ECUIdentifier> ecuIdentifiers);
}

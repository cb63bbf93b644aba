/*
 * Declares the session-scoped coding job set implemented by Coding1Jobs. Its per-ECU calls take a
 * Link as well as the ECUIdentifier. They cover switching to a coding session with a seed request,
 * authentication, reading CPS, CD deployment and finalization. Preparation and finalization also
 * exist for whole lists of ECUs.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.bf.Coding1Jobs;
import com.torvatec.psdz.vehicle.connection.data.FinalizeCodingResult;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import java.util.List;

@RegistryTypeInternal(
   implementor = Coding1Jobs.class,
   scope = ServiceConfiguration.ServiceScope.SESSION
)
public interface Coding1JobsBCI {
   TAResult authenticateECUforCoding(Link link, byte[] authenticationData, ECUIdentifier ecuIdentifier);

   void finalizeVehicleCoding(List<ECUIdentifier> ecuIdentifiers);

   void prepareVehicleForCoding(List<ECUIdentifier> ecuIdentifiers);

   byte[] requestCPSfromECU(ECUIdentifier ecuIdentifier);

   TAResult executeCDDeploy(CDDeployTA cdDeployTA, Link link, ECUIdentifier ecuIdentifier);

   /**
    * Returns a FinalizeCodingResult rather than the TAResult used by the other per-ECU calls, and
    * takes checksum, signature and a reset flag.
    */
   FinalizeCodingResult finalizeECUCoding(Link link, ECUIdentifier ecuIdentifier, byte[] codingChecksum, byte[] codingSignature, boolean reset);

   TAResult switchToCodingSessionAndRequestSeedForAuthentication(Link link, ECUIdentifier ecuIdentifier, ECUPreparationResultWrapper preparationResult);
}

/*
 * Declares session-scoped ECU authentication jobs implemented by EcuAuthJobsBF: activate,
 * deactivate and lock for one ECU, each returning a String.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bf.EcuAuthJobsBF;

@RegistryTypeInternal(
   implementor = EcuAuthJobsBF.class,
   scope = ServiceConfiguration.ServiceScope.SESSION
)
public interface EcuAuthJobsBCI {
   String activateEcuAuth(ECUIdentifier ecuIdentifier);

   String deactivateEcuAuth(ECUIdentifier ecuIdentifier);

   String lockEcuAuth(ECUIdentifier ecuIdentifier);
}

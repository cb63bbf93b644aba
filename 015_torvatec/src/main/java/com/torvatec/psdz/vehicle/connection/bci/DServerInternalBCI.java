/*
 * Extends the diagnostic server contract with three more calls, registered to the same DServer
 * implementor with session scope. They list the available buses for a target, return the
 * configured D project, and fill an ECU object for a target.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.wrapper.ConfiguredDProject;
import com.torvatec.psdz.vehicle.connection.wrapper.DServer;

@RegistryTypeInternal(
   implementor = DServer.class,
   scope = ServiceConfiguration.ServiceScope.SESSION
)
public interface DServerInternalBCI extends DServerBCI {
   BusName[] getAvailableBusses(TargetSelector targetSelector);

   ConfiguredDProject getConfiguredDProject();

   void fillEcu(TargetSelector targetSelector, ECU ecu);
}

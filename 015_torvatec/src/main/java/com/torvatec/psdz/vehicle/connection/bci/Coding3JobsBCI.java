/*
 * Registers the AdvancedCodingJobsBCI contract, adding no methods, as a session-scoped service
 * implemented by Coding3Jobs.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bf.Coding3Jobs;

@RegistryTypeInternal(
   implementor = Coding3Jobs.class,
   scope = ServiceConfiguration.ServiceScope.SESSION
)
public interface Coding3JobsBCI extends AdvancedCodingJobsBCI {
}

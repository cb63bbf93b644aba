/*
 * Declares applying an ODX override file to a connection and resetting that override, each
 * reporting an ODXOverrideResult. Unlike the session-scoped job interfaces, it has singleton scope
 * and takes the connection as an argument on each call.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bf.ComParamOverrideBF;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ODXOverrideResult;

import java.io.File;

@RegistryTypeInternal(
   implementor = ComParamOverrideBF.class,
   scope = ServiceConfiguration.ServiceScope.SINGLETON
)
public interface ComParamOverrideBCI {
   ODXOverrideResult configureODXOverride(ConnectionInternal connection, File overrideFile);

   ODXOverrideResult resetODXOverride(ConnectionInternal connection);
}

/*
 * Turns an ODX override file into an OverridenComParameters set, taking an ODXOverrideResult along
 * with the file. It is registered as a singleton, so one ComParamOverrideReaderBAImpl instance
 * serves every session.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.ComParamOverrideReaderBAImpl;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ODXOverrideResult;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.OverridenComParameters;

import java.io.File;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ComParamOverrideReaderBAImpl.class)
public interface ComParamOverrideReaderBA {

    OverridenComParameters parseODXOverrideFile(ODXOverrideResult pOverrideResult, File pFile);

}

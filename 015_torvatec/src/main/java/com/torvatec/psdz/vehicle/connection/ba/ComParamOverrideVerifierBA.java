/*
 * Checks a parsed set of overridden com-parameters against a client context and reports the
 * outcome as an ODXOverrideResult. The reader takes the same result type alongside the file it
 * parses.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.ComParamOverrideVerifierBAImpl;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ODXOverrideResult;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.OverridenComParameters;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ComParamOverrideVerifierBAImpl.class)
public interface ComParamOverrideVerifierBA {

    ODXOverrideResult checkParsedConfiguration(String pClientContext, OverridenComParameters pComParameters);

}

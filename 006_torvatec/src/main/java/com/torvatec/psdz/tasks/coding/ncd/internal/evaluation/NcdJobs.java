/*
 * Declares the ECU jobs available to NCD generation: running a named ASAM job with properties and
 * a hex flag, and requesting an NCD from an ECU. The annotation registers it as a session-scoped
 * service with a named implementor.
 */
package com.torvatec.psdz.tasks.coding.ncd.internal.evaluation;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.util.Map;

@RegistryTypeAPI(
        scope = ServiceConfiguration.ServiceScope.SESSION,
        implementor = "com.torvatec.psdz.programmer.ProgrammerImpl"
)
public interface NcdJobs {
    Map<String, Object> executeASAMJob(
            ECUIdentifier ecuIdentifier, String jobName, Map<String, ?> property, boolean hex);

    NCD requestNCDfromECU(ECUIdentifier ecuIdentifier, NCD ncd, boolean ncdActualNeedFetch);
}

/*
 * Declares a session-scoped service, bound to IpSecTaskFactoryBAImpl, that builds the task lists
 * IpSecTaskEvaluatorBA consumes. Activate, deactivate and lock tasks come from a set of ECU
 * identifiers plus an SVT. SecOC counter tasks target a single ECU identifier and need no SVT.
 */
package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.impl.IpSecTaskFactoryBAImpl;
import com.torvatec.psdz.certificate.management.tasks.ActivateIpSecTask;
import com.torvatec.psdz.certificate.management.tasks.DeactivateIpSecTask;
import com.torvatec.psdz.certificate.management.tasks.GetSecOcCounterTask;
import com.torvatec.psdz.certificate.management.tasks.LockIpSecTask;
import com.torvatec.psdz.certificate.management.tasks.SetSecOcCounterTask;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.List;
import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = IpSecTaskFactoryBAImpl.class)
public interface IpSecTaskFactoryBA {
    List<ActivateIpSecTask> createActivateIpSecTasks(Set<ECUIdentifier> set, SVT svt);

    List<DeactivateIpSecTask> createDeactivateIpSecTasks(Set<ECUIdentifier> set, SVT svt);

    List<LockIpSecTask> createLockIpSecTasks(Set<ECUIdentifier> set, SVT svt);

    /**
     * The counter is a long for one ECU, yet the result is still a list, which matches the List
     * parameter of evaluateSetSecOcCounter.
     */
    List<SetSecOcCounterTask> createSetSecOcCounterTasks(ECUIdentifier ecuIdentifier, long counter);

    List<GetSecOcCounterTask> createGetSecOcCounterTasks(ECUIdentifier ecuIdentifier);
}

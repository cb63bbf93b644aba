/*
 * Declares a session-scoped service, bound to EcuAuthTaskFactoryBAImpl, that builds lists of
 * activate, deactivate and lock ECU-auth tasks from a set of ECU identifiers and an SVT. Any of
 * these lists can be passed to EcuAuthTaskEvaluatorBA.evaluateEcuAuthTasks, because that method
 * accepts a list of any element type.
 */
package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.impl.EcuAuthTaskFactoryBAImpl;
import com.torvatec.psdz.certificate.management.tasks.ActivateEcuAuthTask;
import com.torvatec.psdz.certificate.management.tasks.DeactivateEcuAuthTask;
import com.torvatec.psdz.certificate.management.tasks.LockEcuAuthTask;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.List;
import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = EcuAuthTaskFactoryBAImpl.class)
public interface EcuAuthTaskFactoryBA {
    List<ActivateEcuAuthTask> createActivateEcuAuthTasks(Set<ECUIdentifier> set, SVT svt);

    List<DeactivateEcuAuthTask> createDeactivateEcuAuthTasks(Set<ECUIdentifier> set, SVT svt);

    List<LockEcuAuthTask> createLockEcuAuthTasks(Set<ECUIdentifier> set, SVT svt);
}

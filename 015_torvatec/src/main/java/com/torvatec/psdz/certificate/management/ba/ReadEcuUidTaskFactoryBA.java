/*
 * Declares a session-scoped service, bound to ReadEcuUidTaskFactoryBAImpl, that builds a list of
 * ReadEcuUidTask from any Collection of ECU identifiers plus an SVT. That list type is what
 * SecurityManagementTaskEvaluatorBA.consolidateReadEcuUidTaskResults takes.
 */
package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.impl.ReadEcuUidTaskFactoryBAImpl;
import com.torvatec.psdz.certificate.management.tasks.ReadEcuUidTask;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.Collection;
import java.util.List;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ReadEcuUidTaskFactoryBAImpl.class)
public interface ReadEcuUidTaskFactoryBA {
    List<ReadEcuUidTask> createReadEcuUidTasks(Collection<ECUIdentifier> collection, SVT svt);
}

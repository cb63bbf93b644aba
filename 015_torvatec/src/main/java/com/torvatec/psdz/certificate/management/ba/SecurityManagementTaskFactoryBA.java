/*
 * Declares the session-scoped factory that builds lists of security-management tasks; the registry
 * annotation binds it to SecurityManagementTaskFactoryBAImpl. Fetch, read and request tasks are
 * built from ECU identifiers, an SVT and a cpuCount, while write tasks are built from memory
 * objects and an SVT. Each kind comes in two forms: one returning the Sec-named task types and an
 * Old variant returning the Cert-named types.
 */
package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.impl.SecurityManagementTaskFactoryBAImpl;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.tasks.FetchEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.FetchEcuSecCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.ReadCertMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.ReadSecurityMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.RequestEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.RequestEcuSecCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.WriteCertMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.WriteSecurityMemoryObjectTask;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * SESSION scope gives each session its own factory instance instead of one shared singleton.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SecurityManagementTaskFactoryBAImpl.class)
public interface SecurityManagementTaskFactoryBA {
  /**
   * Returns FetchEcuSecCheckingTask objects despite the Cert in the method name; the Old method
   * below takes the same arguments and returns FetchEcuCertCheckingTask instead.
   */
  public List<FetchEcuSecCheckingTask> createFetchEcuCertCheckingTasks(
      Collection<ECUIdentifier> ecuIdentifiers, SVT svt, int cpuCount);

  public List<FetchEcuCertCheckingTask> createFetchEcuCertCheckingTasksOld(
      Collection<ECUIdentifier> ecuIdentifiers, SVT svt, int cpuCount);

  public List<ReadSecurityMemoryObjectTask> createReadCertificateMemoryObjectTasks(
      Collection<ECUIdentifier> ecuIdentifiers, SVT svt, int cpuCount);

  public List<ReadCertMemoryObjectTask> createReadCertificateMemoryObjectTasksOld(
      Collection<ECUIdentifier> ecuIdentifiers, SVT svt, int cpuCount);

  public List<RequestEcuSecCheckingTask> createRequestEcuCertCheckingTasks(
      Collection<ECUIdentifier> ecuIdentifiers, SVT svt, int cpuCount);

  public List<RequestEcuCertCheckingTask> createRequestEcuCertCheckingTasksOld(
      Collection<ECUIdentifier> ecuIdentifiers, SVT svt, int cpuCount);

  /**
   * Unlike the ECU-based methods, this takes no cpuCount, and its Set input means equal memory
   * objects are passed only once.
   */
  public List<WriteSecurityMemoryObjectTask> createWriteCertificateMemoryObjectTasks(
      Set<SecurityMemoryObject> memObjects, SVT svt);

  public List<WriteCertMemoryObjectTask> createWriteCertificateMemoryObjectTasksOld(
      Set<SecurityMemoryObject> memObjects, SVT svt);

}

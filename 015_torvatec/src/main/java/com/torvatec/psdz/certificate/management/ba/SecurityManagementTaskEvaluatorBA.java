/*
 * Reduces lists of security management tasks to one result per operation: fetch checking, request
 * checking, reading and writing security memory objects, and reading ECU UIDs. Fetch, request and
 * read each yield a dedicated result object. Write yields a set of EcuFailureResponse, and
 * ReadEcuUid tasks yield a ReadEcuUidResult. The annotation registers it as a singleton
 * implemented by SecurityManagementTaskEvaluatorBAImpl.
 */
package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.certificate.management.ba.impl.ReadEcuUidResult;
import com.torvatec.psdz.certificate.management.ba.impl.SecurityManagementTaskEvaluatorBAImpl;
import com.torvatec.psdz.certificate.management.data.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.RequestEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.tasks.FetchEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.FetchEcuSecCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.ReadCertMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.ReadEcuUidTask;
import com.torvatec.psdz.certificate.management.tasks.ReadSecurityMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.RequestEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.RequestEcuSecCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.WriteCertMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.WriteSecurityMemoryObjectTask;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.List;
import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecurityManagementTaskEvaluatorBAImpl.class)
public interface SecurityManagementTaskEvaluatorBA {
    FetchEcuSecCheckingResult evaluateFetchEcuSecCheckingExecution(List<FetchEcuSecCheckingTask> list);

    /**
     * Each Old-suffixed method takes the Cert-named task type, such as FetchEcuCertCheckingTask,
     * yet returns the same result type as its counterpart. Callers can therefore handle both paths
     * alike.
     */
    FetchEcuSecCheckingResult evaluateFetchEcuCertCheckingExecutionOld(List<FetchEcuCertCheckingTask> list);

    RequestEcuSecCheckingResult evaluateRequestCertCheckingResultExecution(List<RequestEcuSecCheckingTask> list);

    RequestEcuSecCheckingResult evaluateRequestCertCheckingResultExecutionOld(List<RequestEcuCertCheckingTask> list);

    ReadSecurityMemoryObjectResult evaluateReadSecurityMemoryObjectExecution(List<ReadSecurityMemoryObjectTask> list);

    ReadSecurityMemoryObjectResult evaluateReadSecurityMemoryObjectExecutionOld(List<ReadCertMemoryObjectTask> list);

    /**
     * Both write variants return only failure responses, with no separate success result to
     * inspect.
     */
    Set<EcuFailureResponse> evaluateWriteSecurityMemoryObjectExecution(List<WriteSecurityMemoryObjectTask> list);

    Set<EcuFailureResponse> evaluateWriteSecurityMemoryObjectExecutionOld(List<WriteCertMemoryObjectTask> list);

    /**
     * Takes the task list that ReadEcuUidTaskFactoryBA builds and returns a ReadEcuUidResult from
     * the impl package.
     */
    ReadEcuUidResult consolidateReadEcuUidTaskResults(List<ReadEcuUidTask> list);
}

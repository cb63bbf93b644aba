/*
 * Runs certificate and security checks and reads and writes security memory objects on control
 * units. Each operation has a current variant and an Old variant that share one pipeline. An empty
 * input set returns an empty result at once. Otherwise the factory builds one task list,
 * executeParallel runs it, and the same list goes to the evaluator for the returned result. The
 * variants differ only in the factory method, task class and evaluator method they use, and share
 * the same result types. The collaborators are final and injected, so calls share no mutable
 * state.
 */
package com.torvatec.psdz.certificate.management.bf;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.SecurityManagementTaskEvaluatorBA;
import com.torvatec.psdz.certificate.management.ba.SecurityManagementTaskFactoryBA;
import com.torvatec.psdz.certificate.management.bci.SecurityServiceBCI;
import com.torvatec.psdz.certificate.management.data.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.RequestEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.certificate.management.tasks.FetchEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.FetchEcuSecCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.ReadCertMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.ReadSecurityMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.RequestEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.RequestEcuSecCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.WriteCertMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.WriteSecurityMemoryObjectTask;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.programmer.spec.TaskExecutorBCI;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SecurityServiceBF implements SecurityServiceBCI {

    private final SecurityManagementTaskFactoryBA mTaskFactory;
    private final SecurityManagementTaskEvaluatorBA mSecurityManagementTaskService;
    private final TaskExecutorBCI mTaskExecutor;

    public SecurityServiceBF(final SecurityManagementTaskFactoryBA pTaskFactory,
                             final SecurityManagementTaskEvaluatorBA pSecurityManagementTaskService,
                             final TaskExecutorBCI pTaskExecutor) {
        this.mTaskFactory = pTaskFactory;
        this.mSecurityManagementTaskService = pSecurityManagementTaskService;
        this.mTaskExecutor = pTaskExecutor;
    }

    @Override
    public FetchEcuSecCheckingResult fetchEcuCertChecking(Set<ECUIdentifier> pEcus, SVT pSvtIst, int pRetries) {
        // An empty ECU set returns a new empty result without calling the factory or the executor.
        // A null set throws NullPointerException here.
        if (pEcus.isEmpty()) {
            return new FetchEcuSecCheckingResult();
        }

        List<FetchEcuSecCheckingTask> fetchEcuSecCheckingTasks =
                mTaskFactory.createFetchEcuCertCheckingTasks(pEcus, pSvtIst, pRetries);

        // The evaluator reads this list afterwards, so execution must come before evaluation and
        // both must see the same list instance.
        mTaskExecutor.executeParallel(fetchEcuSecCheckingTasks);

        return mSecurityManagementTaskService.evaluateFetchEcuSecCheckingExecution(fetchEcuSecCheckingTasks);
    }

    @Override
    public FetchEcuSecCheckingResult fetchEcuCertCheckingOld(Set<ECUIdentifier> pEcus, SVT pSvtIst, int pRetries) {
        // These are the same steps as fetchEcuCertChecking, but with the Old factory method,
        // FetchEcuCertCheckingTask and the Old evaluator. Only the result type is shared with the
        // current variant.
        if (pEcus.isEmpty()) {
            return new FetchEcuSecCheckingResult();
        }

        List<FetchEcuCertCheckingTask> fetchEcuCertCheckingTasks =
                mTaskFactory.createFetchEcuCertCheckingTasksOld(pEcus, pSvtIst, pRetries);

        mTaskExecutor.executeParallel(fetchEcuCertCheckingTasks);

        return mSecurityManagementTaskService.evaluateFetchEcuCertCheckingExecutionOld(fetchEcuCertCheckingTasks);
    }

    @Override
    public RequestEcuSecCheckingResult requestEcuCertChecking(Set<ECUIdentifier> pEcus, SVT pSvtIst, int pRetries) {
        if (pEcus.isEmpty()) {
            return new RequestEcuSecCheckingResult();
        }

        List<RequestEcuSecCheckingTask> requestEcuSecCheckingTasks =
                mTaskFactory.createRequestEcuCertCheckingTasks(pEcus, pSvtIst, pRetries);

        mTaskExecutor.executeParallel(requestEcuSecCheckingTasks);

        return mSecurityManagementTaskService.evaluateRequestCertCheckingResultExecution(requestEcuSecCheckingTasks);
    }

    @Override
    public RequestEcuSecCheckingResult requestEcuCertCheckingOld(Set<ECUIdentifier> pEcus, SVT pSvtIst, int pRetries) {
        // This is the Old request path: the same empty-set rule applies, with
        // RequestEcuCertCheckingTask and the Old evaluator method.
        if (pEcus.isEmpty()) {
            return new RequestEcuSecCheckingResult();
        }

        List<RequestEcuCertCheckingTask> requestEcuCertCheckingTasks =
                mTaskFactory.createRequestEcuCertCheckingTasksOld(pEcus, pSvtIst, pRetries);

        mTaskExecutor.executeParallel(requestEcuCertCheckingTasks);

        return mSecurityManagementTaskService.evaluateRequestCertCheckingResultExecutionOld(requestEcuCertCheckingTasks);
    }

    @Override
    public ReadSecurityMemoryObjectResult readSecurityMemoryObjects(Set<ECUIdentifier> pEcus, SVT pSvtIst,
                                                                    SecurityMemoryObjectType pType) {
        if (pEcus.isEmpty()) {
            return new ReadSecurityMemoryObjectResult();
        }

        List<ReadSecurityMemoryObjectTask> readCertificateMemoryTasks =
                mTaskFactory.createReadCertificateMemoryObjectTasks(pEcus, pSvtIst, pType.getNumericalValue());

        mTaskExecutor.executeParallel(readCertificateMemoryTasks);

        return mSecurityManagementTaskService.evaluateReadSecurityMemoryObjectExecution(readCertificateMemoryTasks);
    }

    @Override
    public ReadSecurityMemoryObjectResult readSecurityMemoryObjectsOld(Set<ECUIdentifier> pEcus, SVT pSvtIst,
                                                                    SecurityMemoryObjectType pType) {
        // This is the Old read path: it applies the same empty check and passes the same numerical
        // type value, but uses ReadCertMemoryObjectTask and the Old evaluator.
        if (pEcus.isEmpty()) {
            return new ReadSecurityMemoryObjectResult();
        }

        List<ReadCertMemoryObjectTask> readCertificateMemoryTasks =
                mTaskFactory.createReadCertificateMemoryObjectTasksOld(pEcus, pSvtIst, pType.getNumericalValue());

        mTaskExecutor.executeParallel(readCertificateMemoryTasks);

        return mSecurityManagementTaskService.evaluateReadSecurityMemoryObjectExecutionOld(readCertificateMemoryTasks);
    }

    @Override
    public Set<EcuFailureResponse> writeSecurityMemoryObjects(Set<SecurityMemoryObject> pCertificates,
                                                                      SVT pSvtIst) {
        // An empty certificate set returns a new, mutable, empty HashSet without creating tasks.
        // The write tasks are built from the memory objects themselves, not from an ECU set.
        if (pCertificates.isEmpty()) {
            return new HashSet<>();
        }

        List<WriteSecurityMemoryObjectTask> writeSecurityMemoryObjectTasks =
                mTaskFactory.createWriteCertificateMemoryObjectTasks(pCertificates, pSvtIst);

        mTaskExecutor.executeParallel(writeSecurityMemoryObjectTasks);

        return mSecurityManagementTaskService.evaluateWriteSecurityMemoryObjectExecution(writeSecurityMemoryObjectTasks);
    }

    @Override
    public Set<EcuFailureResponse> writeSecurityMemoryObjectsOld(Set<SecurityMemoryObject> pCertificates,
                                                                 SVT pSvtIst) {
        // This is the Old write path: the same empty-input rule applies, but the tasks are
        // WriteCertMemoryObjectTask and evaluation uses the Old evaluator method.
        if (pCertificates.isEmpty()) {
            return new HashSet<>();
        }

        List<WriteCertMemoryObjectTask> writeSecurityMemoryObjectTasks =
                mTaskFactory.createWriteCertificateMemoryObjectTasksOld(pCertificates, pSvtIst);

        mTaskExecutor.executeParallel(writeSecurityMemoryObjectTasks);

        return mSecurityManagementTaskService.evaluateWriteSecurityMemoryObjectExecutionOld(writeSecurityMemoryObjectTasks);
    }
}

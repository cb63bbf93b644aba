package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.certificate.management.ba.impl.CertificateManagementTaskEvaluatorBAImpl;
import com.torvatec.psdz.certificate.management.data.EcuFailureResponse;
import com.torvatec.psdz.certificate.management.data.FetchEcuCertCheckingResult;
import com.torvatec.psdz.certificate.management.data.ReadCertMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.RequestEcuCertCheckingResult;
import com.torvatec.psdz.certificate.management.tasks.FetchEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.ReadCertificateMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.RequestEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.WriteCertificateMemoryObjectTask;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.List;
import java.util.Set;

/**
 * This is a single shared instance that turns a list of already executed tasks into one result
 * object per operation kind. It runs after task execution, so it reads the outcome each task
 * recorded. The write evaluation returns only the ECU failures rather than a wrapping result.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CertificateManagementTaskEvaluatorBAImpl.class)
public interface CertificateManagementTaskEvaluatorBA {

    /**
     * Evaluation of a executed fetchEcuCertCheckingTasks
     * 
     * @param pResultTasks
     *            the FetchEcuCertCheckingTasks evaluate
     * @return {@link FetchEcuCertCheckingResult}
     */
    FetchEcuCertCheckingResult evaluateFetchEcuCertCheckingExecution(List<FetchEcuCertCheckingTask> pResultTasks);

    /**
     * Evaluation of a executed requestEcuCertCheckingTasks
     * 
     * @param pResultTasks
     *            the RequestEcuCertCheckingTask evaluate
     * @return {@link RequestEcuCertCheckingResult}
     */
    RequestEcuCertCheckingResult evaluateRequestCertCheckingResultExecution(List<RequestEcuCertCheckingTask> pResultTasks);

    /**
     * Evaluation of a executed readCertificateMemoryObjectTask
     * 
     * @param pResultTasks
     *            the ReadCertificateMemoryObjectTask evaluate
     * @return {@link ReadCertMemoryObjectResult}
     */
    ReadCertMemoryObjectResult evaluateReadCertMemoryObjectExecution(List<ReadCertificateMemoryObjectTask> pResultTasks);

    /**
     * Evaluation of a executed writeCertificateMemoryObjectTasks
     * 
     * @param pCallbackParameter
     *            the writeCertificateMemoryObjectTasks evaluate
     * @return set of ecu failure response
     */
    Set<EcuFailureResponse> evaluateWriteCertMemoryObjectExecution(List<WriteCertificateMemoryObjectTask> pCallbackParameter);
}

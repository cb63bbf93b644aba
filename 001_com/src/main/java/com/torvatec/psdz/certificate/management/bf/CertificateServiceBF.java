/*
 * Runs certificate diagnostics on ECUs by turning each request into a list of tasks, running them
 * in parallel and evaluating the finished tasks into one result. All four methods follow the same
 * three steps: the task factory builds tasks from the ECUs or certificates plus the SVT, the task
 * executor runs the list with executeParallel, and the evaluator is then handed that same list to
 * collect results and failures. Because no value is taken from executeParallel, outcomes are read
 * back from the task objects themselves. Empty input returns a freshly created empty result
 * without calling the factory, executor or evaluator.
 */
package com.torvatec.psdz.certificate.management.bf;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.CertificateManagementTaskEvaluatorBA;
import com.torvatec.psdz.certificate.management.ba.CertificateManagementTaskFactoryBA;
import com.torvatec.psdz.certificate.management.bci.CertificateServiceBCI;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;
import com.torvatec.psdz.certificate.management.data.EcuFailureResponse;
import com.torvatec.psdz.certificate.management.data.FetchEcuCertCheckingResult;
import com.torvatec.psdz.certificate.management.data.ReadCertMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.RequestEcuCertCheckingResult;
import com.torvatec.psdz.certificate.management.tasks.FetchEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.ReadCertificateMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.RequestEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.WriteCertificateMemoryObjectTask;
import com.torvatec.psdz.programmer.spec.TaskExecutorBCI;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Business facade CertificateServiceBF
 */
public class CertificateServiceBF implements CertificateServiceBCI {

	/**
	 * Evaluator that reads executed task lists and builds the result objects returned by each
	 * method.
	 */
	private final CertificateManagementTaskFactoryBA mTaskFactory;
	private final CertificateManagementTaskEvaluatorBA mCertificateManagementTaskService;
	private final TaskExecutorBCI mTaskExecutor;

	/**
	 * Constructor CertificateServiceBF.
	 */
	public CertificateServiceBF(CertificateManagementTaskFactoryBA pTaskFactory,
			CertificateManagementTaskEvaluatorBA pCertificateManagementTaskService, TaskExecutorBCI pTaskExecutor) {
		mTaskFactory = pTaskFactory;
		mCertificateManagementTaskService = pCertificateManagementTaskService;
		mTaskExecutor = pTaskExecutor;
	}

	@Override
	public FetchEcuCertCheckingResult fetchEcuCertChecking(Set<ECUIdentifier> pEcus, SVT pSvtIst, int pRetries) {
		// An empty ECU set returns a new empty result at once and creates no tasks; a null set is
		// not checked and fails here on isEmpty.
		if (pEcus.isEmpty()) {
			return new FetchEcuCertCheckingResult();
		}
		List<FetchEcuCertCheckingTask> fetchEcuCertCheckingTasks = mTaskFactory
				.createFetchEcuCertCheckingTasks(pEcus, pSvtIst, pRetries);
		// The same list is passed to the evaluator next, since the tasks carry their own outcomes
		// after execution.
		mTaskExecutor.executeParallel(fetchEcuCertCheckingTasks);
		return mCertificateManagementTaskService.evaluateFetchEcuCertCheckingExecution(fetchEcuCertCheckingTasks);
	}

	@Override
	public RequestEcuCertCheckingResult requestEcuCertChecking(Set<ECUIdentifier> pEcus, SVT pSvtIst, int pRetries) {
		if (pEcus.isEmpty()) {
			return new RequestEcuCertCheckingResult();
		}
		List<RequestEcuCertCheckingTask> requestEcuCertCheckingTasks = mTaskFactory
				.createRequestEcuCertCheckingTasks(pEcus, pSvtIst, pRetries);
		mTaskExecutor.executeParallel(requestEcuCertCheckingTasks);
		return mCertificateManagementTaskService
				.evaluateRequestCertCheckingResultExecution(requestEcuCertCheckingTasks);
	}

	@Override
	public ReadCertMemoryObjectResult readCertMemoryObjects(final Set<ECUIdentifier> pEcus, final SVT pSvtIst,
			CertMemoryObjectType pType) {
		if (pEcus.isEmpty()) {
			return new ReadCertMemoryObjectResult();
		}
		List<ReadCertificateMemoryObjectTask> readCertificateMemoryTasks = mTaskFactory
				.createReadCertificateMemoryObjectTasks(pEcus, pSvtIst, pType.getNumericalValue());
		mTaskExecutor.executeParallel(readCertificateMemoryTasks);
		return mCertificateManagementTaskService.evaluateReadCertMemoryObjectExecution(readCertificateMemoryTasks);
	}

	@Override
	public Set<EcuFailureResponse> writeCertMemoryObjects(Set<CertMemoryObject> pCertificates, SVT pSvtIst) {
		// Here the empty check is on the certificates rather than on ECUs, and the empty case
		// returns a new mutable HashSet.
		if (pCertificates.isEmpty()) {
			return new HashSet<>();
		}
		List<WriteCertificateMemoryObjectTask> writeCertificateMemoryObjectTasks = mTaskFactory
				.createWriteCertificateMemoryObjectTasks(pCertificates, pSvtIst);
		mTaskExecutor.executeParallel(writeCertificateMemoryObjectTasks);
		// Per the interface contract the returned set holds only failures, so an empty set means
		// no write reported a failure.
		return mCertificateManagementTaskService
				.evaluateWriteCertMemoryObjectExecution(writeCertificateMemoryObjectTasks);
	}

}

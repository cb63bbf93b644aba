/*
 * Runs ECU authentication changes as tasks: for activate, deactivate and lock, the factory builds
 * one task list for the given ECUs and SVT, the task executor runs that list in parallel, and the
 * evaluator turns the same list into an EcuAuthResult. The three methods differ only in the
 * factory method and task type.
 */
package com.torvatec.psdz.certificate.management.bf;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.EcuAuthTaskEvaluatorBA;
import com.torvatec.psdz.certificate.management.ba.EcuAuthTaskFactoryBA;
import com.torvatec.psdz.certificate.management.bci.EcuAuthBCI;
import com.torvatec.psdz.certificate.management.data.EcuAuthResult;
import com.torvatec.psdz.certificate.management.tasks.ActivateEcuAuthTask;
import com.torvatec.psdz.certificate.management.tasks.DeactivateEcuAuthTask;
import com.torvatec.psdz.certificate.management.tasks.LockEcuAuthTask;
import com.torvatec.psdz.programmer.spec.TaskExecutorBCI;

import java.util.List;
import java.util.Set;

public class EcuAuthBF implements EcuAuthBCI {

	private final EcuAuthTaskFactoryBA mTaskFactory;
	private final TaskExecutorBCI mTaskExecutor;

	private final EcuAuthTaskEvaluatorBA mEcuAuthTaskEvaluatorBA;

	public EcuAuthBF(final EcuAuthTaskFactoryBA pEcuAuthTaskFactoryBA, final TaskExecutorBCI pTaskExecutorBCI,
		final EcuAuthTaskEvaluatorBA pEcuAuthTaskEvaluatorBA) {
		this.mEcuAuthTaskEvaluatorBA = pEcuAuthTaskEvaluatorBA;
		this.mTaskFactory = pEcuAuthTaskFactoryBA;
		this.mTaskExecutor = pTaskExecutorBCI;
	}

	@Override
	public EcuAuthResult activateEcuAuth(final Set<ECUIdentifier> pEcuIdentifier, final SVT pSvtIst) {
		final List<ActivateEcuAuthTask> activateEcuAuthTasks = this.mTaskFactory
			.createActivateEcuAuthTasks(pEcuIdentifier, pSvtIst);
		// Evaluation must come after execution, since the evaluator is handed the same task
		// objects that were just run; evaluating first would see tasks not yet run.
		this.mTaskExecutor.executeParallel(activateEcuAuthTasks);
		return this.mEcuAuthTaskEvaluatorBA.evaluateEcuAuthTasks(activateEcuAuthTasks);
	}

	@Override
	public EcuAuthResult deactivateEcuAuth(final Set<ECUIdentifier> pEcuIdentifier, final SVT pSvtIst) {
		final List<DeactivateEcuAuthTask> deactivateEcuAuthTasks = this.mTaskFactory
			.createDeactivateEcuAuthTasks(pEcuIdentifier, pSvtIst);
		// Same execute-then-evaluate order as activation.
		this.mTaskExecutor.executeParallel(deactivateEcuAuthTasks);
		return this.mEcuAuthTaskEvaluatorBA.evaluateEcuAuthTasks(deactivateEcuAuthTasks);
	}

	@Override
	public EcuAuthResult lockEcuAuth(final Set<ECUIdentifier> pEcuIdentifier, final SVT pSvtIst) {
		final List<LockEcuAuthTask> lockEcuAuthTasks = this.mTaskFactory
			.createLockEcuAuthTasks(pEcuIdentifier, pSvtIst);
		// Same order; nothing here filters or checks the ECU set or SVT, so any validation is left
		// to the factory.
		this.mTaskExecutor.executeParallel(lockEcuAuthTasks);
		return this.mEcuAuthTaskEvaluatorBA.evaluateEcuAuthTasks(lockEcuAuthTasks);
	}

}

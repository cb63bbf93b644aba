/*
 * Runs IPsec operations and SecOC counter reads and writes on control units. Every method follows
 * the same three steps: the task factory builds a list of tasks from the request, the task
 * executor runs that list through executeParallel, and the evaluator turns the same list into the
 * returned result. The three collaborators are injected once and kept final, so the class holds no
 * per-call state and each call works only with its own task list. No method checks for an empty
 * ECU set, so empty input goes straight to the factory.
 */
package com.torvatec.psdz.certificate.management.bf;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.IpSecTaskEvaluatorBA;
import com.torvatec.psdz.certificate.management.ba.IpSecTaskFactoryBA;
import com.torvatec.psdz.certificate.management.bci.IpSecBCI;
import com.torvatec.psdz.certificate.management.data.GetSecOcCounterResult;
import com.torvatec.psdz.certificate.management.data.IPSecEcuResult;
import com.torvatec.psdz.certificate.management.tasks.ActivateIpSecTask;
import com.torvatec.psdz.certificate.management.tasks.DeactivateIpSecTask;
import com.torvatec.psdz.certificate.management.tasks.GetSecOcCounterTask;
import com.torvatec.psdz.certificate.management.tasks.LockIpSecTask;
import com.torvatec.psdz.certificate.management.tasks.SetSecOcCounterTask;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.programmer.spec.TaskExecutorBCI;

import java.util.List;
import java.util.Set;

public class IpSecBF implements IpSecBCI {

    private final IpSecTaskFactoryBA mTaskFactory;
    private final TaskExecutorBCI mTaskExecutor;
    private final IpSecTaskEvaluatorBA mIpSecTaskEvaluatorBA;

    public IpSecBF(
            final IpSecTaskFactoryBA pIpSecTaskFactoryBA,
            final TaskExecutorBCI pTaskExecutorBCI,
            final IpSecTaskEvaluatorBA pIpSecTaskEvaluatorBA) {

        this.mIpSecTaskEvaluatorBA = pIpSecTaskEvaluatorBA;
        this.mTaskFactory = pIpSecTaskFactoryBA;
        this.mTaskExecutor= pTaskExecutorBCI;
    }

    @Override
    public IPSecEcuResult activateIpSec(Set<ECUIdentifier> pECUIdentifier, SVT pSvtIst) {
        // The evaluator reads this list after executeParallel returns. Evaluation must therefore
        // stay after the execution call and must receive this same list instance.
        List<ActivateIpSecTask> activateIpSecTasks = mTaskFactory.createActivateIpSecTasks(pECUIdentifier, pSvtIst);

        // Any value executeParallel might return is ignored; the outcome reaches the caller only
        // through the evaluator.
        mTaskExecutor.executeParallel(activateIpSecTasks);

        return mIpSecTaskEvaluatorBA.evaluateActivateIpSecTask(activateIpSecTasks);
    }

    @Override
    public IPSecEcuResult deactivateIpSec(Set<ECUIdentifier> pECUIdentifier, SVT pSvtIst) {
        List<DeactivateIpSecTask> deactivateIpSecTasks = mTaskFactory.createDeactivateIpSecTasks(pECUIdentifier, pSvtIst);

        mTaskExecutor.executeParallel(deactivateIpSecTasks);

        return mIpSecTaskEvaluatorBA.evaluateDeactivateIpSecTask(deactivateIpSecTasks);
    }

    @Override
    public IPSecEcuResult lockIpSec(Set<ECUIdentifier> pECUIdentifier, SVT pSvtIst) {
        List<LockIpSecTask> lockIpSecTasks = mTaskFactory.createLockIpSecTasks(pECUIdentifier, pSvtIst);

        mTaskExecutor.executeParallel(lockIpSecTasks);

        return mIpSecTaskEvaluatorBA.evaluateLockIpSecTask(lockIpSecTasks);
    }

    @Override
    public Set<EcuFailureResponse> setSecOcCounter(ECUIdentifier pEcuIdentifier, long pCounterValueToSet) {
        // Takes a single ECU rather than a set, but the factory still returns a list, so the same
        // parallel execution and list-based evaluation apply. The counter value is passed to the
        // factory unchanged.
        List<SetSecOcCounterTask> setSecOcCounterTasks = mTaskFactory.createSetSecOcCounterTasks(pEcuIdentifier, pCounterValueToSet);

        mTaskExecutor.executeParallel(setSecOcCounterTasks);

        return mIpSecTaskEvaluatorBA.evaluateSetSecOcCounter(setSecOcCounterTasks);
    }

    @Override
    public GetSecOcCounterResult getSecOcCounter(ECUIdentifier pEcuIdentifier) {
        List<GetSecOcCounterTask> getSecOcCounterTasks = mTaskFactory.createGetSecOcCounterTasks(pEcuIdentifier);

        mTaskExecutor.executeParallel(getSecOcCounterTasks);

        // The counter value read back is returned only through the evaluator's reading of these
        // tasks after execution, not by the executor call.
        return mIpSecTaskEvaluatorBA.evaluateGetSecOcCounter(getSecOcCounterTasks);
    }
}

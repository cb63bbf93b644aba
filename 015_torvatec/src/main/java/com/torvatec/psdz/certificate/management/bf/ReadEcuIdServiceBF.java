/*
 * Reads unique IDs from a set of control units. The factory turns the ECUs and the SVT into read
 * tasks, the executor runs them with executeParallel, and the evaluator consolidates the executed
 * tasks into one ReadEcuUidResult. The three collaborators are injected once and kept final, so
 * calls share no mutable state.
 */
package com.torvatec.psdz.certificate.management.bf;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.ReadEcuUidTaskFactoryBA;
import com.torvatec.psdz.certificate.management.ba.SecurityManagementTaskEvaluatorBA;
import com.torvatec.psdz.certificate.management.ba.impl.ReadEcuUidResult;
import com.torvatec.psdz.certificate.management.bci.ReadEcuIdServiceBCI;
import com.torvatec.psdz.certificate.management.tasks.ReadEcuUidTask;
import com.torvatec.psdz.programmer.spec.TaskExecutorBCI;

import java.util.List;
import java.util.Set;

public class ReadEcuIdServiceBF implements ReadEcuIdServiceBCI {
    private final ReadEcuUidTaskFactoryBA mReadEcuUidTaskFactoryBA;
    private final SecurityManagementTaskEvaluatorBA mSecurityManagementTaskEvaluatorBA;
    private final TaskExecutorBCI mTaskExecutor;

    public ReadEcuIdServiceBF(
            ReadEcuUidTaskFactoryBA pTaskFactory,
            SecurityManagementTaskEvaluatorBA pSecurityManagementTaskService,
            TaskExecutorBCI pTaskExecutor) {
        this.mReadEcuUidTaskFactoryBA = pTaskFactory;
        this.mSecurityManagementTaskEvaluatorBA = pSecurityManagementTaskService;
        this.mTaskExecutor= pTaskExecutor;
    }

    @Override
    public ReadEcuUidResult readEcuUid(Set<ECUIdentifier> pEcus, SVT pSvtIst) {

        // No empty-set check is made here, so an empty set is passed on to the factory. The
        // evaluator gets this same list, and only after the execution call.
        List<ReadEcuUidTask> tasks = mReadEcuUidTaskFactoryBA.createReadEcuUidTasks(pEcus, pSvtIst);

        mTaskExecutor.executeParallel(tasks);

        return mSecurityManagementTaskEvaluatorBA.consolidateReadEcuUidTaskResults(tasks);
    }
}

/*
 * Deletes individual ECU data for one TAL line, making one programmer call per delete TA. It
 * registers as dependencies the ID backup tasks whose TAL line has the same ECU identifier. Its
 * duration estimate is a fixed value, whatever TAs the line holds.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.IDDeleteTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.annotations.IdDelete;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@IdDelete
public class IDDeleteTask extends IDAbstractTask {

    /**
     * Returned as the estimate regardless of how many delete TAs there are or how large they are.
     */
    private static final int ID_DELETE_DURATION_MS = 1000;

    public IDDeleteTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pExecCompanion,
        TALExecutionParams pParams, Programmer pProgrammer, TopologyManager pTopology) {
        super(pEcuAddress, pTALLine, pExecCompanion, pParams, pProgrammer, pTopology);

        for (final TA ta : getTAs()) {
            // Each TA must be an IDDeleteTA, because any other type makes this cast throw
            // ClassCastException while the task is being built.
            addTaExecution(ta, new IDDeleteTaskStep((IDDeleteTA) ta));
        }
    }


    @Override
    public void extractAndRegisterTasksIDependOn(final TaskList pOn) {
        final List<IDBackupTask> idbackuptasks = pOn.getTasks(IDBackupTask.class);
        final Collection<IDBackupTask> depTasks = new ArrayList<>();
        final ECUIdentifier ecuId = this.getTALLine().getECUIdentifier();
        // Keeps only the backup tasks whose ECU identifier equals this line's, so backup tasks of
        // other ECUs are not registered.
        for (final IDBackupTask task : idbackuptasks) {
            if (task.getTALLine().getECUIdentifier().equals(ecuId)) {
                depTasks.add(task);
            }
        }
        addDependencies(depTasks);
    }

    @Override
    public long getEstimatedDuration() {
        return ID_DELETE_DURATION_MS;
    }

    @Override
    protected List<TA> getTAs() {
        return getTALLine().getIDDelete().getTAs();
    }

    @Override
    protected TACategory getTransaction() {
        return getTALLine().getIDDelete();
    }

    @Override
    protected TACategories getTransactionsCategory() {
        return TACategories.ID_DELETE;
    }

    private class IDDeleteTaskStep extends TAExecutionTaskStep {

        private final IDDeleteTA mTA;

        IDDeleteTaskStep(final IDDeleteTA pTA) {
            mTA = pTA;
            super.setTALElement(mTA);
            super.setTaskApi(IDDeleteTask.this.getTaskApi());
            super.setTransactinoCounterInterface(
                IDDeleteTask.this.getTaskApi().getTransactionCounterInterface());
        }

        @Override
        public TaskResult doExecute() {
            // The TA, the task's link and the ECU id go to the programmer, and its TA result is
            // converted into a TaskResult.
            final TAResult result = IDDeleteTask.this.mProgrammer.executeIDDelete(mTA,
                IDDeleteTask.this.mLink, IDDeleteTask.this.getTALLine().getECUIdentifier());

            return TaskResults.convertToTaskResult(result);
        }

        @Override
        public TA getTA() {
            return mTA;
        }

        @Override
        public TALLine getTALine() {
            return IDDeleteTask.this.getTALLine();
        }
    }
}

/*
 * Restores individual ECU data for one TAL line, with one step per TA covering both full and light
 * restores. A full restore TA receives its load path and memory size from IDBackupTask's
 * finalization, and the duration estimate here sums those sizes. MCD errors raised by the
 * programmer become CANCEL or FAILED results instead of exceptions. A failed TA fires only a
 * warning event.
 */
package com.torvatec.psdz.talexecutor.tasks;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.IDRestoreLightTA;
import com.torvatec.psdz.api.data.tal.IDRestoreTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.annotations.IdRestore;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.List;

@IdRestore
public class IDRestoreTask extends IDAbstractTask {

    public IDRestoreTask(DiagAddress pDiagAddress, TALLine pTALLine, TaskApi pExecCompanion,
        TALExecutionParams pParams, Programmer pProgrammer, TopologyManager pTopology) {
        super(pDiagAddress, pTALLine, pExecCompanion, pParams, pProgrammer, pTopology);

        for (final TA ta : getTAs()) {
            addTaExecution(ta, new IDRestoreTaskStep(ta));
        }
    }

    @Override
    public void extractAndRegisterTasksIDependOn(final TaskList pOn) {
        // Depends on every PrepareVehicleIDRestoreTask in the list, not directly on the backup
        // tasks.
        addDependencies(pOn.getTasks(PrepareVehicleIDRestoreTask.class));
    }

    @Override
    protected PSdZCode getCodeOnTAException() {
        return PSdZEventCodes.COULD_NOT_PERFORM_IDRESTORE;
    }

    /**
     * Adds full-restore memory sizes and light-restore data bytes, then divides by the flash write
     * speed with truncation. Sizes 3000 and 1000 at speed 1000 give 4, and a speed of zero or less
     * gives 0. Unlike the backup estimate, this makes no doesSomething() check.
     */
    @Override
    public long getEstimatedDuration() {
        long dataSize = 0;
        for (final TA ta : getTAs()) {
            if (ta instanceof IDRestoreTA) {
                dataSize += ((IDRestoreTA) ta).getMemorySize();
            }
            if (ta instanceof IDRestoreLightTA) {
                dataSize += ((IDRestoreLightTA) ta).getTotalDataBytes();
            }
        }

        final long flashWriteSpeed =
            getTaskApi().getFlashParameters(getTALLine().getECUIdentifier()).getFlashWriteSpeed();
        return flashWriteSpeed > 0 ? dataSize / flashWriteSpeed : 0;
    }

    @Override
    protected List<TA> getTAs() {
        return getTALLine().getIDRestore().getTAs();
    }

    @Override
    protected TACategory getTransaction() {
        return getTALLine().getIDRestore();
    }

    @Override
    protected TACategories getTransactionsCategory() {
        return TACategories.ID_RESTORE;
    }

    /**
     * As in backup, a failed restore TA only fires a warning with the code also used for TA
     * exceptions.
     */
    @Override
    protected void reactToNokReturnCodeInTaExecution(final TA pTa, final TaskResult pTaExecutionResult) {
        fireWarningEvent(getCodeOnTAException());
    }

    private class IDRestoreTaskStep extends TAExecutionTaskStep {

        private final TA mTA;

        IDRestoreTaskStep(final TA pTA) {
            mTA = pTA;
            super.setTALElement(mTA);
            super.setTaskApi(IDRestoreTask.this.getTaskApi());
            super.setTransactinoCounterInterface(
                IDRestoreTask.this.getTaskApi().getTransactionCounterInterface());
        }

        @Override
        public TaskResult doExecute() {
            try {
                TAResult taResult;
                if (mTA instanceof IDRestoreTA) {
                    try {
                        taResult = IDRestoreTask.this.mProgrammer.executeIDRestore((IDRestoreTA) mTA,
                            IDRestoreTask.this.getTALLine().getECUIdentifier());
                    } catch (MCDException e) {
                        taResult = new TAResult(TAReturnCode.CANCEL, e);
                    }
                } else if (mTA instanceof IDRestoreLightTA) {
                    taResult = IDRestoreTask.this.mProgrammer.executeIDRestoreLight((IDRestoreLightTA) mTA,
                        IDRestoreTask.this.mLink, IDRestoreTask.this.getTALLine().getECUIdentifier());
                } else {
                    // Any other TA type in the restore category stops the step with a state
                    // exception.
                    throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                        PSdZErrorCodes.TRANSACTION_TYPE_NOT_ALLOWED_IN_IDRESTORE__);
                }
                return TaskResults.convertToTaskResult(taResult);
            } catch (final com.torvatec.psdz.api.exceptions.PSdZMCDErrorException mcdException) {
                return TaskResults
                    .convertToTaskResult(new TAResult(TAReturnCode.FAILED, mcdException));
            }
        }

        @Override
        public TA getTA() {
            return mTA;
        }

        @Override
        public TALLine getTALine() {
            return IDRestoreTask.this.getTALLine();
        }
    }
}

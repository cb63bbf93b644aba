/*
 * Base for single-ECU tasks on ECU IDs, with backup, restore and delete named in its events. Each
 * instance creates new Preparation and Finalization TAL status elements, attaches them to its TAL
 * line and wraps them in steps. Those steps call the Programmer's prepare or finalize method for
 * the ECU, each bracketed by a started event and then a finished or error event. Authentication
 * and SVK reading are empty steps. TAs run in TaComparator order, and preparation and
 * authentication are required before a TA repeat.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.sequence.TaComparator;
import com.torvatec.psdz.topology.bci.TopologyManager;

import java.util.Arrays;

public abstract class IDAbstractTask extends SingleEcuTask {
    protected static final long DEFAULT_DATA_RECORD_SIZE = 1024;

    /**
     * Step tied to its own Finalization TAL element and to the enclosing task's TaskApi, both set
     * once in the constructor.
     */
    class Finalization extends TaskStep {
        public Finalization(com.torvatec.psdz.api.data.tal.talstatus.Finalization pFinalizationTalElement) {
            super.setTALElement(pFinalizationTalElement);
            super.setTaskApi(IDAbstractTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {
            PSdZProgrammingStatus status = PSdZProgrammingStatus.finalizeECUIDBackupRestoreDelete;
            // The ECU identifier from the task's TAL line is used in every event and in the
            // programmer call.
            ECUIdentifier id = IDAbstractTask.this.getTALLine().getECUIdentifier();

            IDAbstractTask.this.getTaskApi()
                    .firePSdZEvent(new PSdZProgressEvent(this,
                            PSdZEventCodes.FINALIZE_ECUID_BACKUP_RESTORE_DELETE_STARTED, ProgressInfo.ACTION_STARTED,
                            status, id, getTaskApi().getEventManagerInternal().getCurrentEventID()));

            // Only RuntimeException is caught. The error event goes out with
            // ACTION_FINISHED_WITH_ERROR and the same exception is rethrown, so the caller still
            // sees the failure.
            try {
                mProgrammer.finalizeECUIdBackupRestoreDelete(mLink, id);
                IDAbstractTask.this.getTaskApi()
                        .firePSdZEvent(new PSdZProgressEvent(this,
                                PSdZEventCodes.FINALIZE_ECUID_BACKUP_RESTORE_DELETE_FINISHED,
                                ProgressInfo.ACTION_FINISHED, status, id, getTaskApi().getEventManagerInternal().getCurrentEventID()));
            } catch (RuntimeException e) {
                IDAbstractTask.this.getTaskApi()
                        .firePSdZEvent(new PSdZProgressEvent(this,
                                PSdZEventCodes.FINALIZE_ECUID_BACKUP_RESTORE_DELETE_ERROR,
                                ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, id, getTaskApi().getEventManagerInternal().getCurrentEventID()));
                throw e;
            }

            // FINISHED is returned only after the programmer call and the finished event both
            // succeed.
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }

    /**
     * Same pattern as Finalization, with the prepare status, event codes and programmer method.
     */
    class Preparation extends TaskStep {
        public Preparation(com.torvatec.psdz.api.data.tal.talstatus.Preparation pPreparationTalElement) {
            super.setTALElement(pPreparationTalElement);
            super.setTaskApi(IDAbstractTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {
            PSdZProgrammingStatus status = PSdZProgrammingStatus.prepareECUforIDBackupRestoredDelete;
            ECUIdentifier id = IDAbstractTask.this.getTALLine().getECUIdentifier();

            IDAbstractTask.this.getTaskApi()
                    .firePSdZEvent(new PSdZProgressEvent(this,
                            PSdZEventCodes.PREPARE_ECUID_BACKUP_RESTORE_DELETE_STARTED, ProgressInfo.ACTION_STARTED,
                            status, id, getTaskApi().getEventManagerInternal().getCurrentEventID()));

            try {
                mProgrammer.prepareECUIdBackupRestoreDelete(mLink, id);
                IDAbstractTask.this.getTaskApi()
                        .firePSdZEvent(new PSdZProgressEvent(this,
                                PSdZEventCodes.PREPARE_ECUID_BACKUP_RESTORE_DELETE_FINISHED,
                                ProgressInfo.ACTION_FINISHED, status, id, getTaskApi().getEventManagerInternal().getCurrentEventID()));
            } catch (RuntimeException e) {
                IDAbstractTask.this.getTaskApi()
                        .firePSdZEvent(new PSdZProgressEvent(this,
                                PSdZEventCodes.PREPARE_ECUID_BACKUP_RESTORE_DELETE_ERROR,
                                ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, id, getTaskApi().getEventManagerInternal().getCurrentEventID()));
                throw e;
            }

            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }

    /**
     * Empty steps, so ECU authentication and SVK reading do no work for ID tasks.
     */
    private final TaskStep mAuthentication = TaskStep.emptyTaskStep();
    private final TaskStep mFinalization;
    private final TaskStep mPreparation;
    protected final Programmer mProgrammer;
    private final TaskStep mReadSvk = TaskStep.emptyTaskStep();

    public IDAbstractTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pTaskApi, TALExecutionParams pParams,
            Programmer pProgrammer, TopologyManager pTopology) {
        super(pEcuAddress, pTALLine, pTaskApi, pParams, pTopology);
        mProgrammer = pProgrammer;

        // The same element object is handed to the step and set on the TAL line, so both refer to
        // one Preparation element.
        com.torvatec.psdz.api.data.tal.talstatus.Preparation preparationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Preparation();
        mPreparation = new Preparation(preparationTalElement);
        pTALLine.setPreparation(preparationTalElement);

        // Same pairing as for Preparation, here for the Finalization element.
        com.torvatec.psdz.api.data.tal.talstatus.Finalization finalizationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Finalization();
        mFinalization = new Finalization(finalizationTalElement);
        pTALLine.setFinalization(finalizationTalElement);
    }

    @Override
    protected TaskStep getEcuAuthentication() {
        return mAuthentication;
    }

    @Override
    protected TaskStep getEcuFinalization() {
        return mFinalization;
    }

    @Override
    protected TaskStep getEcuPreparation() {
        return mPreparation;
    }

    protected TaskStep getReadSvk() {
        return mReadSvk;
    }

    @Override
    protected boolean requiresPrepareAndAuthenticateBeforeTaRepeat() {
        // Always true; because authentication is an empty step, only preparation does work before
        // a repeat.
        return true;
    }

    @Override
    protected TA[] sortTAs(ECUIdentifier ecuIdentifier) {
        // The TAs are copied into a new array, so sorting leaves getTAs() untouched; the order
        // depends only on the TAs, not on ecuIdentifier, and Arrays.sort on objects keeps equal
        // TAs in list order.
        TA[] result = getTAs().toArray(new TA[getTAs().size()]);
        Arrays.sort(result, new TaComparator(null));
        return result;
    }
}

/*
 * Backs up individual ECU data for one TAL line and hands the results to that ECU's restore TAs.
 * Preparation runs the base preparation, then creates a temporary folder for the vehicle and
 * stores it in the task API. Each TA step performs a full or a light backup, and the full one
 * writes into that folder. Finalization runs the base finalization and, for a full backup, writes
 * IDBackup.bak, then sets the load path and memory size of each matching restore TA. The TA steps
 * and finalization both read the backup folder from the task API, so preparation must set it
 * before either of them runs.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.IDBackupLightTA;
import com.torvatec.psdz.api.data.tal.IDBackupTA;
import com.torvatec.psdz.api.data.tal.IDRestore;
import com.torvatec.psdz.api.data.tal.IDRestoreTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.backupdata.ApplicationBackupData;
import com.torvatec.psdz.backupdata.ApplicationData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.ExecutionStatuses;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.IdBackup;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

@IdBackup
public class IDBackupTask extends IDAbstractTask {

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Both steps are built once in the constructor and returned by getEcuFinalization and
     * getEcuPreparation.
     */
    private final TaskStep mFinalization;
    private final TaskStep mPreparation;

    public IDBackupTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pExecCompanion,
        TALExecutionParams pParams, Programmer pProgrammer, TopologyManager pTopology) {
        super(pEcuAddress, pTALLine, pExecCompanion, pParams, pProgrammer, pTopology);

        // Registers one execution step for each TA in the line's ID backup category.
        for (final TA ta : getTAs()) {
            addTaExecution(ta, new IDBackupTaskStep(ta));
        }

        // The preparation and finalization status elements are set on the TAL line so their state
        // shows there; the base-class steps created inside them get separate elements that are not
        // attached to the line.
        final com.torvatec.psdz.api.data.tal.talstatus.Preparation preparationTalElement =
            new com.torvatec.psdz.api.data.tal.talstatus.Preparation();
        mPreparation = new Preparation(preparationTalElement);
        pTALLine.setPreparation(preparationTalElement);

        final com.torvatec.psdz.api.data.tal.talstatus.Finalization finalizationTalElement =
            new com.torvatec.psdz.api.data.tal.talstatus.Finalization();
        mFinalization = new Finalization(finalizationTalElement);
        pTALLine.setFinalization(finalizationTalElement);
    }

    @Override
    public void extractAndRegisterTasksIDependOn(final TaskList pOn) {
        // Depends on every PrepareVehicleBackupTask in the list, whichever ECU it serves.
        addDependencies(pOn.getTasks(PrepareVehicleBackupTask.class));
    }

    @Override
    protected PSdZCode getCodeOnTAException() {
        return PSdZEventCodes.COULD_NOT_PERFORM_IDBACKUP;
    }

    @Override
    protected TaskStep getEcuFinalization() {
        return mFinalization;
    }

    @Override
    protected TaskStep getEcuPreparation() {
        return mPreparation;
    }

    /**
     * Sums the sizes to transfer and divides by the ECU's flash write speed, truncating. For
     * example, full backups of 4096 and 2048 plus one light backup at speed 512 give (4096 + 2048
     * + 1024) / 512 = 14. It returns 0 when doesSomething() is false or the speed is zero or less,
     * and that check also keeps the division from failing.
     */
    @Override
    public long getEstimatedDuration() {
        long retVal = 0;
        final long flashWriteSpeed =
            getTaskApi().getFlashParameters(getTALLine().getECUIdentifier()).getFlashWriteSpeed();
        if (doesSomething() && flashWriteSpeed > 0) {
            long dataSize = 0L;
            for (final TA ta : getTAs()) {
                if (ta instanceof IDBackupTA) {
                    dataSize += ((IDBackupTA) ta).getMemorySize();
                }
                // light backups are counted with a fixed size
                if (ta instanceof IDBackupLightTA) {
                    dataSize += 1024L;
                }
            }

            retVal = dataSize / flashWriteSpeed;
        }
        return retVal;
    }

    @Override
    protected List<TA> getTAs() {
        return getTALLine().getIDBackup().getTAs();
    }

    @Override
    protected TACategory getTransaction() {
        return getTALLine().getIDBackup();
    }

    @Override
    protected TACategories getTransactionsCategory() {
        return TACategories.ID_BACKUP;
    }

    /**
     * A failed backup TA only fires a warning event, using the same code as for TA exceptions;
     * nothing else is done here.
     */
    @Override
    protected void reactToNokReturnCodeInTaExecution(final TA pTa, final TaskResult pTaExecutionResult) {
        fireWarningEvent(getCodeOnTAException());
    }

    /**
     * Runs the base finalization first, and its result is not checked. For a full backup it then
     * writes the backup data file (IDBackup.bak) that lists the saved files beside them, and hands
     * it and each memory size to the matching restore TA of the same ECU.
     */
    private class Finalization extends TaskStep {

        /**
         * The base finalization, given its own fresh status element; doExecute runs it first.
         */
        private final IDAbstractTask.Finalization mCommonFinalization;

        public Finalization(
            final com.torvatec.psdz.api.data.tal.talstatus.Finalization pFinalizationTalElement) {
            super.setTALElement(pFinalizationTalElement);
            super.setTaskApi(IDBackupTask.this.getTaskApi());
            final com.torvatec.psdz.api.data.tal.talstatus.Finalization finalizationTalEleForIDAbstractTask =
                new com.torvatec.psdz.api.data.tal.talstatus.Finalization();
            // the base class finalization, hidden here by this class's own name
            mCommonFinalization =
                ((IDAbstractTask) IDBackupTask.this).new Finalization(
                    finalizationTalEleForIDAbstractTask);
        }

        @Override
        public TaskResult doExecute() {
            sLogger.info("start finalizeECU");
            mCommonFinalization.doExecute();

            // A light backup ends here, with no backup data file written and no restore TA
            // updated.
            if (IDBackupTask.this.getTALLine().getIDBackup().isLight()) {
                sLogger.info("finished finalizeECU");
                return new TaskResult(TaskReturnCode.FINISHED);
            }

            // Takes the restore category from the first TAL line of the same ECU whose restore
            // list is non-empty. When no such line exists, no file is written and the step still
            // reports FINISHED.
            IDRestore idrestore = null;
            final ECUIdentifier myEcuId = IDBackupTask.this.getTALLine().getECUIdentifier();
            final List<TALLine> tallines =
                IDBackupTask.this.getTALExecutionParams().getTAL().getTALLines();
            for (int i = 0, n = tallines.size(); i < n; ++i) {
                final TALLine talline = tallines.get(i);
                if ((!talline.getIDRestore().getTAs().isEmpty())
                    && talline.getECUIdentifier().equals(myEcuId)) {
                    idrestore = talline.getIDRestore();
                    break;
                }
            }

            if (idrestore != null) {
                final List<TA> restoretas = idrestore.getTAs();
                final List<TA> backuptas = IDBackupTask.this.getTAs();
                // Collects this ECU's object file names for the data file, keyed by memory object
                // id.
                final ApplicationData applicationData = new ApplicationData(myEcuId);
                File backupFile = null;
                // The TA step sets every savedToFile to the task API's backup folder, so
                // backupFile ends up beside the objects of the last finished backup.
                for (int i = 0; i < backuptas.size(); ++i) {
                    final IDBackupTA backupTA = (IDBackupTA) backuptas.get(i);
                    // Only backups that finished, with or without warnings, are listed and handed
                    // over. Restore TAs for failed backups stay as they were.
                    if (ExecutionStatuses
                        .statusImpliesFinishedOrFinishedWithWarnings(backupTA.getStatus())) {
                        final byte[] backupTAMemObjID = backupTA.getMemoryObjectIdentifier();
                        backupFile = new File(backupTA.getSavedToFile(), "IDBackup.bak");
                        // the object's file in the backup folder, named as the engine reads it: the
                        // ECU's base variant and address, the object's id before the extension
                        for (final String name : backupFile.getParentFile().list()) {
                            if (name.contains(myEcuId.getBaseVariant())
                                && name.contains(myEcuId.getDiagAddress().getOffsetAsHex())
                                && name.matches(".*_" + new BigInteger(1, backupTAMemObjID) + "\\.[^.]*")) {
                                // Every name that passes is added, so several matching files add
                                // several entries for the same id.
                                applicationData.addTA(backupTAMemObjID, name);
                            }
                        }
                        // Restore TAs are matched by the content of the memory object id. Only the
                        // first match is updated, and it receives the path of IDBackup.bak rather
                        // than the path of the object file.
                        for (int j = 0, m = restoretas.size(); j < m; ++j) {
                            final IDRestoreTA restoreTA = (IDRestoreTA) restoretas.get(j);
                            final byte[] restoreTAMemObjID = restoreTA.getMemoryObjectIdentifier();
                            if (Arrays.equals(backupTAMemObjID, restoreTAMemObjID)) {
                                restoreTA.setLoadFromFile(backupFile.getPath());
                                restoreTA.setMemorySize(backupTA.getMemorySize());
                                break;
                            }
                        }
                    }
                }
                // Stays null when no backup finished, and in that case no data file is written.
                if (backupFile != null) {
                    // The data file is keyed by the vehicle's VIN and holds one application entry
                    // for this ECU.
                    final ApplicationBackupData backupData =
                        new ApplicationBackupData(IDBackupTask.this.getTALExecutionParams().getVin().getVIN());
                    backupData.addApplicationData(applicationData);
                    try {
                        backupData.saveToFile(backupFile.getParentFile(), backupFile.getName());
                    } catch (final IOException e) {
                        // A write failure ends finalization with a system exception instead of a
                        // failed result.
                        throw new PSdZSystemException(PSdZErrorCodes.COULD_NOT_WRITE_INDIVIDUALDATEN_BACKUP, e);
                    }
                }
            }
            sLogger.info("finished finalizeECU");
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }

    /**
     * Runs one backup TA. A full backup passes only the ECU id and the backup folder to the
     * programmer, while a light backup passes the TA itself and the task's link.
     */
    private class IDBackupTaskStep extends TAExecutionTaskStep {

        private final TA mTA;

        IDBackupTaskStep(final TA pTA) {
            mTA = pTA;
            super.setTALElement(mTA);
            super.setTaskApi(IDBackupTask.this.getTaskApi());
            super.setTransactinoCounterInterface(
                IDBackupTask.this.getTaskApi().getTransactionCounterInterface());
        }

        @Override
        public TaskResult doExecute() {
            TAResult taResult;
            if (mTA instanceof IDBackupTA) {
                taResult = IDBackupTask.this.mProgrammer.executeIDBackup(IDBackupTask.this.getTALLine().getECUIdentifier(),
                    IDBackupTask.this.getTaskApi().getBackupdataDir());
                // the backup files of the ECU are in the backup folder of the execution
                ((IDBackupTA) mTA).setSavedToFile(IDBackupTask.this.getTaskApi().getBackupdataDir().getPath());
            } else if (mTA instanceof IDBackupLightTA) {
                taResult = IDBackupTask.this.mProgrammer.executeIDBackupLight((IDBackupLightTA) mTA,
                    IDBackupTask.this.mLink, IDBackupTask.this.getTALLine().getECUIdentifier());
            } else {
                // Any other TA type in the backup category stops the step with a state exception.
                throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.TRANSACTION_TYPE_NOT_ALLOWED_IN_IDBACKUP__);
            }

            return TaskResults.convertToTaskResult(taResult);
        }

        @Override
        public TA getTA() {
            return mTA;
        }

        @Override
        public TALLine getTALine() {
            return IDBackupTask.this.getTALLine();
        }
    }

    private class Preparation extends TaskStep {

        /**
         * The base preparation, given its own fresh status element.
         */
        private final IDAbstractTask.Preparation mCommonPreperation;

        public Preparation(
            final com.torvatec.psdz.api.data.tal.talstatus.Preparation pPreparationTalElement) {
            super.setTALElement(pPreparationTalElement);
            super.setTaskApi(IDBackupTask.this.getTaskApi());
            final com.torvatec.psdz.api.data.tal.talstatus.Preparation preparationTalElementForIDAbstractTask =
                new com.torvatec.psdz.api.data.tal.talstatus.Preparation();
            // the base class preparation, hidden here by this class's own name
            mCommonPreperation =
                ((IDAbstractTask) IDBackupTask.this).new Preparation(
                    preparationTalElementForIDAbstractTask);
        }

        @Override
        public TaskResult doExecute() {
            // The base preparation runs first, and its result is not checked.
            mCommonPreperation.doExecute();
            // The temporary folder comes from the registry's configuration, one per VIN. It is
            // stored in the task API, where the TA steps and finalization read it through
            // getBackupdataDir.
            final ConfigurationBCI config = Registry.getInstance().get(ConfigurationBCI.class);
            final File backupdataDir =
                config.createTempDirForVehicle(IDBackupTask.this.getTALExecutionParams().getVin().getVIN());
            IDBackupTask.this.getTaskApi().setBackupdataDir(backupdataDir);
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }
}

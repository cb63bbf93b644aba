/*
 * Runs an HDD update for one ECU as a task whose steps are authentication, preparation, one
 * HddUpdateTaskStep per TA of the TAL line's HDD update category, and finalization, each firing
 * started, finished or error events through the task API. Each TA step starts the download with
 * the URL from the execution parameters, polls the ECU's download status once per second until it
 * leaves the in-progress states, and requires the final state DLFIN. The TA steps record their
 * outcome in the shared mWroteAllSuccessfully flag, which finalization passes on to the ECU. The
 * task depends on every PrepareVehicleHDDUpdateTask, and its TAs are ordered topologically by the
 * SWE sequence of its BLID.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.HDDDownloadStatus;
import com.torvatec.psdz.api.data.tal.HDDUpdateTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.PSdZTransactionEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.events.TransactionInfo;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.ThreadUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.HddUpdate;
import com.torvatec.psdz.tasks.base.sequence.SWESeq;
import com.torvatec.psdz.tasks.base.sequence.TopologicalOrder;
import com.torvatec.psdz.tasks.flash.jobs.HDDDownloadStatusResult;
import com.torvatec.psdz.tasks.flash.jobs.HddUpdateJobsBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.List;

import org.apache.log4j.Logger;

@HddUpdate
public class HDDUpdateTask extends SingleEcuTask {

    /**
     * Authentication step: signs the seed kept in the inherited mPreparationResultWrapper together
     * with its extended auth value, then sends the resulting key to the ECU along with the mileage
     * from the execution parameters.
     */
    private class Authentication extends TaskStep {

        private final PSdZProgrammingStatus mStatus;

        public Authentication(com.torvatec.psdz.api.data.tal.talstatus.Authentication pAuthenticationTalElement) {
            mStatus = PSdZProgrammingStatus.authenticateECUforHDDUpdate;
            setTALElement(pAuthenticationTalElement);
            setTaskApi(HDDUpdateTask.this.getTaskApi());
        }

        /**
         * When the seed is null or empty nothing is sent and the initial SUCCESS result is
         * returned, so the finished event still fires. A non-success return code from the ECU
         * skips the finished event without firing an error event. Only a RuntimeException fires
         * the error event, and it is rethrown so the caller sees the failure.
         */
        @Override
        public TaskResult doExecute() {
            TAResult taResult = new TAResult(TAReturnCode.SUCCESS);
            signalStart();
            try {
                if (mPreparationResultWrapper.getSeed() != null && !mPreparationResultWrapper.getSeed().isEmpty()) {
                    byte[] key = signChallenge(mPreparationResultWrapper.getSeed(),
                        mPreparationResultWrapper.getExtendedAuthValue(), 2);

                    taResult = mHddUpdateJobs.authenticateEcuforHddUpdate(getEcuIdentifier(), key,
                        getTALExecutionParams().getMileage());
                }
                if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
                    signalFinish();
                }
            } catch (RuntimeException e) {
                signalError();
                throw e;
            }
            return TaskResults.convertToTaskResult(taResult);
        }

        private void signalError() {
            HDDUpdateTask.this.getTaskApi()
                .firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_HDDUPDATE_ERROR,
                    ProgressInfo.ACTION_FINISHED_WITH_ERROR, mStatus, getEcuIdentifier()));
        }

        private void signalFinish() {
            HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_HDDUPDATE_FINISHED,
                ProgressInfo.ACTION_FINISHED, mStatus, getEcuIdentifier()));
        }

        private void signalStart() {
            HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_HDDUPDATE_STARTED,
                ProgressInfo.ACTION_STARTED, mStatus, getEcuIdentifier()));
        }
    }

    /**
     * Finalization step: tells the ECU to finish the update, passing the FLA mode, the VIN and
     * whether the TA steps wrote everything successfully.
     */
    private class Finalization extends TaskStep {

        private final PSdZProgrammingStatus mStatus;

        public Finalization(com.torvatec.psdz.api.data.tal.talstatus.Finalization pFinalizationTalElement) {
            mStatus = PSdZProgrammingStatus.finalizeECUHDDUpdate;
            setTALElement(pFinalizationTalElement);
            setTaskApi(HDDUpdateTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {
            // The ECU is added to the flashed list before the finalize job runs, so it stays
            // listed even when that job throws.
            HDDUpdateTask.this.getTaskApi().addToFlashedECUList(getEcuIdentifier());

            signalStart();
            try {
                // mWroteAllSuccessfully is read here, so it reflects whichever TA step last set
                // it; if no TA step has set it, it keeps its initial false.
                mHddUpdateJobs.finalizeEcuHttpUpdate(
                    getEcuIdentifier(),
                    getTALExecutionParams().isFlaMode(),
                    mWroteAllSuccessfully,
                    getTALExecutionParams().getVinAsString());
                signalFinish();
            } catch (RuntimeException e) {
                signalError();
                throw e;
            }
            return new TaskResult(TaskReturnCode.FINISHED);
        }

        private void signalError() {
            HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUFLASH_ERROR,
                ProgressInfo.ACTION_FINISHED_WITH_ERROR, mStatus, getEcuIdentifier()));
        }

        private void signalFinish() {
            HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUFLASH_FINISHED,
                ProgressInfo.ACTION_FINISHED, mStatus, getEcuIdentifier()));
        }

        private void signalStart() {
            HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUHDDUPDATE_STARTED,
                ProgressInfo.ACTION_STARTED, mStatus, getEcuIdentifier()));

        }

    }

    /**
     * Preparation step: passes the seed from the inherited mPreparationResultWrapper, the FLA mode
     * and the task API's programming-counter check flag to the ECU's prepare job. A
     * RuntimeException fires the error event and is rethrown; otherwise the step reports FINISHED.
     */
    private class Preparation extends TaskStep {

        private final PSdZProgrammingStatus mStatus;

        Preparation(com.torvatec.psdz.api.data.tal.talstatus.Preparation pPreparationTalElement) {
            mStatus = PSdZProgrammingStatus.prepareECUforHDDUpdate;
            setTALElement(pPreparationTalElement);
            setTaskApi(HDDUpdateTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {

            signalStart();
            try {
                mHddUpdateJobs.prepareEcuForHddUpdate(getEcuIdentifier(),
                    mPreparationResultWrapper.getSeed(),
                    getTALExecutionParams().isFlaMode(),
                    HDDUpdateTask.this.getTaskApi().mustCheckProgrammingCounter());
                signalFinish();
            } catch (RuntimeException e) {
                signalError();
                throw e;
            }
            return new TaskResult(TaskReturnCode.FINISHED);
        }

        private void signalError() {
            HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_HDDUPDATE_ERROR,
                ProgressInfo.ACTION_FINISHED_WITH_ERROR, mStatus, getEcuIdentifier()));
        }

        private void signalFinish() {
            HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_HDDUPDATE_FINISHED,
                ProgressInfo.ACTION_FINISHED, mStatus, getEcuIdentifier()));
        }

        private void signalStart() {
            HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_HDDUPDATE_STARTED,
                ProgressInfo.ACTION_STARTED, mStatus, getEcuIdentifier()));
        }

    }

    /**
     * Executes one HDD update TA in order: start, poll, check the final state, then report.
     * mStatus holds the last download status read from the ECU and is copied into the TA on
     * progress, stop and error so the TAL shows it.
     */
    private class HddUpdateTaskStep extends TAExecutionTaskStep {

        /**
         * Wait in milliseconds before each status check, so a download that ends after n checks
         * spends at least n seconds polling.
         */
        private final static int POLL_INTERVAL_MS = 1000;

        private final HDDUpdateTA mTA;

        private HDDDownloadStatus mStatus;

        HddUpdateTaskStep(HDDUpdateTA pTA) {
            mTA = pTA;
            setTALElement(mTA);
            setTaskApi(HDDUpdateTask.this.getTaskApi());
            setTransactinoCounterInterface(HDDUpdateTask.this.getTaskApi().getTransactionCounterInterface());
        }

        /**
         * Only DLFIN counts as success; any other final state clears mWroteAllSuccessfully and
         * throws a vehicle-error communication exception carrying that state.
         */
        private void checkFinalHddUpdateStatus() {
            if (mStatus == HDDDownloadStatus.DLFIN) {
                return;
            }
            mWroteAllSuccessfully = false;
            throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR,
                PSdZErrorCodes.STATUS_CHECK_DELIVERED_WRONG_STATUS__, new ExecutionContext(getTALLine().getECUIdentifier()),
                new Object[] { mStatus });
        }

        /**
         * Each phase returns early with its own code when it does not finish. Only after DLFIN is
         * confirmed does signalFinish set mWroteAllSuccessfully to true.
         */
        @Override
        public TaskResult doExecute() {
            TaskReturnCode httpUpdateResult = startHddUpdate();
            if (httpUpdateResult != TaskReturnCode.FINISHED) {
                return new TaskResult(httpUpdateResult);
            }
            TaskReturnCode returnCode = pollUntilHddUpdateFinished();
            if (returnCode != TaskReturnCode.FINISHED) {
                return new TaskResult(returnCode);
            }
            checkFinalHddUpdateStatus();
            signalFinish();
            return new TaskResult(TaskReturnCode.FINISHED);
        }

        /**
         * DLIP and DLSTA are the states in which the download is still running; the start job must
         * return one of them, and polling continues while either holds.
         */
        private boolean downloadInProgress() {
            return mStatus == HDDDownloadStatus.DLIP || mStatus == HDDDownloadStatus.DLSTA;
        }

        @Override
        public TA getTA() {
            return mTA;
        }

        @Override
        public TALLine getTALine() {
            return HDDUpdateTask.this.getTALLine();
        }

        /**
         * Each pass sleeps first, then reads the status and remaining seconds and stores them in
         * the TA. The interruption check comes after the read, so an interrupted run still
         * performs one check. It then asks the ECU to stop, keeps the status the stop job returns,
         * and reports FAILED.
         */
        private TaskReturnCode pollUntilHddUpdateFinished() {
            do {
                ThreadUtil.sleep(POLL_INTERVAL_MS);
                HDDDownloadStatusResult checkResult = mHddUpdateJobs.checkEcuHddUpdate(getTALLine().getECUIdentifier());
                mStatus = checkResult.getStatus();
                signalProgress(checkResult.getSecondsToCompletion());
                if (HDDUpdateTask.this.getTaskApi().executionInterrupted()) {
                    mStatus = mHddUpdateJobs.stopEcuHddUpdate(getTALLine().getECUIdentifier());
                    signalStop();
                    return TaskReturnCode.FAILED;
                }

            } while (downloadInProgress());
            return TaskReturnCode.FINISHED;
        }

        /**
         * Used when the start job returns a state other than DLIP or DLSTA: logs that state, fires
         * the unexpected-state event, stores the state in the TA and clears mWroteAllSuccessfully.
         */
        private void signalError() {
            sLogger.warn("expected status " + HDDDownloadStatus.DLSTA.getName() + " or "
                + HDDDownloadStatus.DLIP.getName() + " but got " + mStatus.getName());
            HDDUpdateTask.this.getTaskApi()
                .firePSdZEvent(new PSdZTransactionEvent(this, PSdZEventCodes.HDDUPDATE_TA_ERROR_UNEXPECTED_STATE,
                    getTALLine().getECUIdentifier(), getTransactionsCategory(), TransactionInfo.ACTION_FINISHED_WITH_ERROR,
                    mTA.getSGBMID(), 0, 0, 0));
            mTA.setHDDDownloadStatus(mStatus);
            mWroteAllSuccessfully = false;
        }

        /**
         * Setting the flag to true here is what lets finalization report success to the ECU.
         */
        private void signalFinish() {
            HDDUpdateTask.this.getTaskApi()
                .firePSdZEvent(new PSdZTransactionEvent(this, PSdZEventCodes.HDDUPDATE_TA_FINISHED,
                    getTALLine().getECUIdentifier(), getTransactionsCategory(), TransactionInfo.ACTION_FINISHED,
                    mTA.getSGBMID(), 0, 0, 0));
            mWroteAllSuccessfully = true;
        }

        private void signalMissingUrl() {
            sLogger.warn("HDDUpdateURL is not set");
            HDDUpdateTask.this.getTaskApi()
                .firePSdZEvent(new PSdZTransactionEvent(this,
                    PSdZEventCodes.HDDUPDATE_TA_ERROR_HDDUPDATE_URL_IS_NOT_SET, getTALLine().getECUIdentifier(),
                    getTransactionsCategory(), TransactionInfo.ACTION_FINISHED_WITH_ERROR, mTA.getSGBMID(), 0, 0, 0));
        }

        /**
         * Updates only the TA's fields; no event is fired per poll.
         */
        private void signalProgress(long pSecondsToCompletion) {
            mTA.setHDDDownloadStatus(mStatus);
            mTA.setSecondsToCompletion(pSecondsToCompletion);
        }

        private void signalStart() {
            HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZTransactionEvent(this, PSdZEventCodes.HDDUPDATE_TA_STARTED,
                getTALLine().getECUIdentifier(), getTransactionsCategory(), TransactionInfo.ACTION_STARTED, mTA.getSGBMID(),
                0, 0, 0));
        }

        /**
         * Stores the status returned by the stop job and clears mWroteAllSuccessfully before
         * firing the stopped event.
         */
        private void signalStop() {
            mTA.setHDDDownloadStatus(mStatus);
            mWroteAllSuccessfully = false;
            sLogger.trace("application triggered interruption of download process");
            HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZTransactionEvent(this, PSdZEventCodes.HDDUPDATE_TA_STOPPED,
                getTALLine().getECUIdentifier(), getTransactionsCategory(), TransactionInfo.ACTION_FINISHED_WITH_ERROR,
                mTA.getSGBMID(), 0, 0, 0));
        }

        /**
         * The started event fires before the URL check, so a null URL yields a started event
         * followed by the missing-URL error event. In that case FAILED is returned without
         * contacting the ECU.
         */
        private TaskReturnCode startHddUpdate() {
            signalStart();
            String hddUpdateURL = getTALExecutionParams().getHddUpdateURL();
            if (hddUpdateURL == null) {
                signalMissingUrl();
                return TaskReturnCode.FAILED;
            }
            mStatus = mHddUpdateJobs.startEcuHddUpdate(getTALLine().getECUIdentifier(), mTA.getSGBMID(), hddUpdateURL);
            if (downloadInProgress()) {
                return TaskReturnCode.FINISHED;
            } else {
                signalError();
                return TaskReturnCode.FAILED;
            }
        }
    }

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Receives the SWE sequence file status each time sortTAs runs.
     */
    private static final Logger sMonitorLogger = PSdZMonitorLogger.getLogger();

    private final TaskStep mAuthentication;

    private final TaskStep mFinalization;

    private final HddUpdateJobsBCI mHddUpdateJobs;

    private final TaskStep mPreparation;

    /**
     * Shared by the TA steps and finalization. It starts false and is overwritten by each TA step
     * that finishes, stops or fails, so with several TAs the last one to set it decides.
     */
    private boolean mWroteAllSuccessfully = false;

    /**
     * Builds one HddUpdateTaskStep per TA; each TA must be an HDDUpdateTA or the cast throws
     * ClassCastException. The authentication, preparation and finalization status elements are
     * created here and attached to the TAL line, so each step and the TAL line hold the same
     * element.
     */
    public HDDUpdateTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pTaskApi, HddUpdateJobsBCI pHttpUpdateJobs,
        TALExecutionParams pParams, TopologyManager pTopology) {
        super(pEcuAddress, pTALLine, pTaskApi, pParams, pTopology);
        mHddUpdateJobs = pHttpUpdateJobs;
        for (TA ta : getTAs()) {
            addTaExecution(ta, new HddUpdateTaskStep((HDDUpdateTA) ta));
        }
        com.torvatec.psdz.api.data.tal.talstatus.Authentication authenticationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Authentication();
        mAuthentication = new Authentication(authenticationTalElement);
        pTALLine.setAuthentication(authenticationTalElement);
        com.torvatec.psdz.api.data.tal.talstatus.Preparation preparationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Preparation();
        mPreparation = new Preparation(preparationTalElement);
        pTALLine.setPreparation(preparationTalElement);
        com.torvatec.psdz.api.data.tal.talstatus.Finalization finalizationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Finalization();

        mFinalization = new Finalization(finalizationTalElement);
        pTALLine.setFinalization(finalizationTalElement);

    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        addDependencies(pOn.getTasks(PrepareVehicleHDDUpdateTask.class));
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

    /**
     * Sums a fixed estimate per executable TA by process class: 15 minutes (900000 ms) for PC_NAVD
     * and 2 minutes (120000 ms) for PC_ENTD; other classes add nothing. For example, two
     * executable NAVD TAs and one ENTD TA give 1920000 ms. The result is 0 when doesSomething() is
     * false.
     */
    @Override
    public long getEstimatedDuration() {
        long execTimeMs = 0L;
        if (doesSomething()) {
            List<TA> tas = getTAs();
            for (TA ta : tas) {
                if (ta.getStatus().equals(ExecutionStatus.EXECUTABLE)) {
                    ProcessClass processClass = ta.getSGBMID().getProcessClass();
                    if (processClass.equals(ProcessClass.PC_NAVD)) {
                        execTimeMs = execTimeMs + 15 * 60 * 1000;
                    } else if (processClass.equals(ProcessClass.PC_ENTD)) {
                        execTimeMs = execTimeMs + 2 * 60 * 1000;
                    }
                }
            }
        }
        return execTimeMs;
    }

    @Override
    protected List<TA> getTAs() {
        return getTALLine().getHDDUpdate().getTAs();
    }

    @Override
    protected TACategory getTransaction() {
        return getTALLine().getHDDUpdate();
    }

    @Override
    protected TACategories getTransactionsCategory() {
        return TACategories.HDD_UPDATE;
    }

    /**
     * Logs the SWE sequence file status for the task's BLID to the monitor log, then returns the
     * TAs in the topological order of that sequence.
     */
    @Override
    protected TA[] sortTAs(ECUIdentifier ecuIdentifier) {
        SWESeq sweseq = getTaskApi().getSWESeq(getBLID());
        sMonitorLogger.info(sweseq.getSweseqFileStatusInfo());
        return TopologicalOrder.topologicalSort(ecuIdentifier, sweseq, getTAs());
    }

}

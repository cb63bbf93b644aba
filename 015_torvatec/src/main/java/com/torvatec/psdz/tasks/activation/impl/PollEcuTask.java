/*
 * Runs the poll actions of one TAL line against a single ECU, after that ECU's activation and
 * mirror-deploy tasks. The constructor creates authentication, preparation and finalization steps
 * and attaches their status elements to the TAL line. Those three steps only log and finish. Each
 * EcuPollTA gets its own step, which calls the DoppelSpeicherSteuergeraeteBCI with the
 * milliseconds elapsed since the activation task's timestamp and turns a non-null result into a
 * warning or a failure. extractAndRegisterTasksIDependOn supplies that activation task; until it
 * has run, the elapsed time passed is 0. The estimated duration is read once from a com param on
 * the link and then cached.
 */
package com.torvatec.psdz.tasks.activation.impl;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.EcuPollTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.Prerequisites;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.activation.spec.DoppelSpeicherSteuergeraeteBCI;
import com.torvatec.psdz.tasks.base.AbstractPreparation;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.EcuActivation;
import com.torvatec.psdz.tasks.base.annotations.EcuPolling;
import com.torvatec.psdz.tasks.base.annotations.MirrorDeploy;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.data.PollAfterActivationResult;

import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

@EcuPolling
public class PollEcuTask extends SingleEcuTask {
    private static final Logger S_LOGGER = LoggerFactory.create();
    private final DoppelSpeicherSteuergeraeteBCI mDoppelSpeicherSteuergeraeteBCI;
    private final TaskStep mAuthentication;
    private final TaskStep mPreparation;
    private final TaskStep mFinalization;
    private final EventManagerInternal mEventManagerInternal;
    /**
     * Set by extractAndRegisterTasksIDependOn to the first activation task for this ECU. It stays
     * null if that method never ran or found none, and polling then reports 0 ms since activation.
     */
    protected ActivateEcuTask mActivationEcuTask;
    /**
     * A value of 0 means "not yet obtained", so a com param that really returns 0 is looked up
     * again on every call.
     */
    private long mEstimatedDuration = 0L;

    /**
     * Fallback in milliseconds (300000 ms is five minutes), used only when reading the com param
     * throws MCDException.
     */
    private static final long DEFAULT_ESTIMATED_DURATION = 300000;

    public PollEcuTask(TALLine pTALLine, TaskApi pTaskApi, TALExecutionParams pParams, TopologyManager pTopology,
        DoppelSpeicherSteuergeraeteBCI pDoppelSpeicherSteuergeraeteBCI) {
        // The ECU's diagnostic address is the key this single-ECU task is registered under in the
        // superclass.
        super(pTALLine.getECUIdentifier().getDiagAddress(), pTALLine, pTaskApi, pParams, pTopology);
        this.mDoppelSpeicherSteuergeraeteBCI = pDoppelSpeicherSteuergeraeteBCI;
        this.mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);

        com.torvatec.psdz.api.data.tal.talstatus.Authentication authenticationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Authentication();
        // The authentication and preparation elements each take the next ID from the task API.
        // They are stored on the TAL line, so the step results show up in the TAL status.
        authenticationTalElement.setIDReference(getTaskApi().getNextAuthenticationID());
        mAuthentication = new Authentication(authenticationTalElement);
        pTALLine.setAuthentication(authenticationTalElement);

        com.torvatec.psdz.api.data.tal.talstatus.Preparation preparationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Preparation();
        preparationTalElement.setIDReference(getTaskApi().getNextPreparationID());
        mPreparation = new Preparation(preparationTalElement, this);
        pTALLine.setPreparation(preparationTalElement);

        com.torvatec.psdz.api.data.tal.talstatus.Finalization finalizationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Finalization();
        // Unlike authentication and preparation, the finalization element gets no ID reference.
        mFinalization = new Finalization(finalizationTalElement);
        pTALLine.setFinalization(finalizationTalElement);

        // Only EcuPollTA entries of the line's poll category get an execution step. Any other TA
        // type in that list is skipped without a log entry.
        for (TA ta : getTAs()) {
            if (ta instanceof EcuPollTA) {
                S_LOGGER.trace("PollEcu Task added");
                addTaExecution(ta, new PollEcuAfterActivationTaskStep((EcuPollTA) ta));
            }
        }
    }

    /**
     * Authentication does no ECU work. It returns FINISHED so that the base task's step sequence
     * continues to the poll actions.
     */
    private class Authentication extends TaskStep {
        public Authentication(com.torvatec.psdz.api.data.tal.talstatus.Authentication pAuthenticationTalElement) {
            super.setTALElement(pAuthenticationTalElement);
            super.setTaskApi(PollEcuTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {
            S_LOGGER.info("Empty authentication for ECU polling.");
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }

    /**
     * Preparation is built through AbstractPreparation for this task but skips the base work and
     * finishes at once.
     */
    private class Preparation extends AbstractPreparation {
        public Preparation(com.torvatec.psdz.api.data.tal.talstatus.Preparation pPreparationTalElement,
            SingleEcuTask pSingleEcuTask) {
            super(pSingleEcuTask, PollEcuTask.this.getTaskApi(), pPreparationTalElement);
        }

        @Override
        public TaskResult doExecute() {
            S_LOGGER.info("Empty preparation for ECU polling.");
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }

    /**
     * Finalization likewise only logs and reports FINISHED.
     */
    private class Finalization extends TaskStep {
        public Finalization(com.torvatec.psdz.api.data.tal.talstatus.Finalization pFinalizationTalElement) {
            super.setTALElement(pFinalizationTalElement);
            super.setTaskApi(PollEcuTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {
            S_LOGGER.info("Empty finalization for ECU polling.");
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }

    /**
     * Runs one EcuPollTA. It reads the activation timestamp, the BCI and the error-recording
     * helpers from the enclosing task.
     */
    private class PollEcuAfterActivationTaskStep extends TAExecutionTaskStep {
        private final EcuPollTA mTA;

        PollEcuAfterActivationTaskStep(EcuPollTA pTA) {
            this.mTA = pTA;
            super.setTALElement(mTA);
            super.setTaskApi(PollEcuTask.this.getTaskApi());
            // The transaction counter interface comes from the same task API as the other steps,
            // so counters are shared across this TAL run.
            super.setTransactionCounterInterface(PollEcuTask.this.getTaskApi().getTransactionCounterInterface());
        }

        @Override
        public TaskResult doExecute() {
            try {
                // On the first step this may open the connection and query the com param, because
                // getEstimatedDuration caches its value lazily.
                mTA.setEstimatedExecutionTime(PollEcuTask.this.getEstimatedDuration());
                // Time elapsed since the activation task ran, 0 if no activation task is known
                long timeSinceActivation;
                // The activation timestamp is subtracted from the current wall-clock time. For
                // example, a timestamp taken 12000 ms before now passes 12000 to the poll.
                if (PollEcuTask.this.mActivationEcuTask != null) {
                    timeSinceActivation = System.currentTimeMillis()
                        - PollEcuTask.this.mActivationEcuTask.getTimeStamp();
                } else {
                    timeSinceActivation = 0L;
                }
                PollAfterActivationResult jobResult = PollEcuTask.this.getDoppelSpeicherSteuergeraeteBCI()
                    .pollAfterActivation(PollEcuTask.this.getEcuIdentifier(), timeSinceActivation);
                // A null result is the only success case. A non-null result carries an error id
                // plus the session and sub-session the ECU reported.
                if (jobResult == null) {
                    S_LOGGER.info("Ecu polling was successful");
                    return new TaskResult(TaskReturnCode.FINISHED);
                }
                S_LOGGER.warn("Ecu polling was not successful.");
                S_LOGGER.warn("ECU: [" + PollEcuTask.this.getEcuIdentifier()
                    + "] is in unexpected application state after polling. SessionType: [" + jobResult.getSession()
                    + "] and subSessionType: [" + jobResult.getSubSession() + "].");
                PSdZRuntimeException failure = evaluateResponse(PollEcuTask.this.getEcuIdentifier(), jobResult);
                if (failure != null) {
                    // Error id 2 maps to this code. It is fired as a warning event with session
                    // and sub-session joined by ", ", and the step still ends FINISHED.
                    if (PSdZErrorCodes.__IS_IN_UNEXPECTED_APPLICATION_STATE_AFTER_POLLING__.getId()
                        == failure.getMessageId()) {
                        // An unexpected application state is only reported as a warning
                        PSdZWarnEvent warnEvent = new PSdZWarnEvent(this, failure,
                            PSdZErrorCodes.__IS_IN_UNEXPECTED_APPLICATION_STATE_AFTER_POLLING__,
                            PollEcuTask.this.mEventManagerInternal.getCurrentEventID(),
                            new ExecutionContext(ContextCategory.TAL),
                            new Object[]{PollEcuTask.this.getEcuIdentifier(),
                                jobResult.getSession() + ", " + jobResult.getSubSession()});
                        PollEcuTask.this.getTaskApi().firePSdZEvent(warnEvent);
                        return new TaskResult(TaskReturnCode.FINISHED);
                    }
                    // Error ids 1 and 3 are recorded twice: as a cause on the task and as a
                    // throwable on the task's TAL element with a fresh exception ID, so the step
                    // fails with a reason.
                    PollEcuTask.this.addCause(failure);
                    PSdZTALThrowable throwable = new PSdZTALThrowable(failure,
                        PollEcuTask.this.getAccordingTalElement(),
                        PollEcuTask.this.getTaskApi().getNextExceptionID());
                    PollEcuTask.this.getAccordingTalElement().addPSdZTALThrowable(throwable);
                    return new TaskResult(TaskReturnCode.FAILED);
                }
                // Reached when the error id is not 1, 2 or 3. evaluateResponse then returns null,
                // so the step fails with only log entries and no throwable attached.
                return new TaskResult(TaskReturnCode.FAILED);
            } catch (InterruptedException e) {
                PollEcuTask.this.addCause(e);
                PSdZTALThrowable throwable = new PSdZTALThrowable(e, PollEcuTask.this.getAccordingTalElement(),
                    PollEcuTask.this.getTaskApi().getNextExceptionID());
                PollEcuTask.this.getAccordingTalElement().addPSdZTALThrowable(throwable);
                return new TaskResult(TaskReturnCode.FAILED);
            }
        }

        /**
         * Maps the poll error id to an exception: 1 is no response, 2 is an unexpected application
         * state, 3 is a session state that is not accepted. Case 1 uses the full ECU identifier as
         * its message argument. Cases 2 and 3 use the diagnostic address and the session and
         * sub-session joined with '&'. Any other id is logged and yields null.
         */
        private PSdZRuntimeException evaluateResponse(ECUIdentifier pEcuIdentifier,
            PollAfterActivationResult jobResult) {
            int errorId = jobResult.getErrorId();
            switch (errorId) {
                case 1:
                    return new PSdZRuntimeException(PSdZErrorCodes.NO_RESPONSE_FROM_THE_FOLLOWING_RSU_ECU__,
                        new Object[]{pEcuIdentifier.toString()});
                case 2:
                    return new PSdZRuntimeException(
                        PSdZErrorCodes.__IS_IN_UNEXPECTED_APPLICATION_STATE_AFTER_POLLING__,
                        new Object[]{pEcuIdentifier.getDiagAddress(), jobResult.getSession() + '&' + jobResult.getSubSession()});
                case 3:
                    return new PSdZRuntimeException(
                        PSdZErrorCodes.__IS_IN_A_NOT_ACCEPTED_SESSION_STATE_AFTER_POLLING__,
                        new Object[]{pEcuIdentifier.getDiagAddress(), jobResult.getSession() + '&' + jobResult.getSubSession()});
                default:
                    S_LOGGER.error("Polling returned an unexpected errorId");
                    return null;
            }
        }

        @Override
        public TA getTA() {
            return this.mTA;
        }

        @Override
        public TALLine getTALine() {
            return PollEcuTask.this.getTALLine();
        }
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

    @Override
    protected List<TA> getTAs() {
        return getTALLine().getEcuPoll().getTAs();
    }

    @Override
    protected TACategory getTransaction() {
        return getTALLine().getEcuPoll();
    }

    @Override
    protected TACategories getTransactionsCategory() {
        return TACategories.ECU_POLL;
    }

    /**
     * Polling has no ordering rule, so the TAs keep their TAL line order and the ECU identifier is
     * ignored.
     */
    @Override
    protected TA[] sortTAs(ECUIdentifier ecuIdentifier) {
        TA[] result = getTAs().toArray(new TA[getTAs().size()]);
        return result;
    }

    @Override
    public long getEstimatedDuration() {
        // Any non-zero value is returned straight from the cache without touching the connection.
        if (this.mEstimatedDuration != 0) {
            S_LOGGER.debug("Estimated duration time already obtained from ComParamValue MAX_POLL_AFTER_MIRROR_PROTOCOL_ACTIVATION [" + this.mEstimatedDuration + " ms]");
            return this.mEstimatedDuration;
        }
        S_LOGGER.debug("Try to obtain the estimated duration time from ComParamValue MAX_POLL_AFTER_MIRROR_PROTOCOL_ACTIVATION");
        // openConnection is called when mLink is null, so that the com param can be read from the
        // link afterwards.
        if (mLink == null) {
            S_LOGGER.debug("No connection available. Try to open connection");
            openConnection();
        } else {
            S_LOGGER.debug("Use opened connection.");
        }
        try {
            this.mEstimatedDuration = mLink.getComParamValue("MAX_POLL_AFTER_MIRROR_PROTOCOL_ACTIVATION");
        } catch (MCDException e) {
            S_LOGGER.error(
                "There was an error getting the getComParamValue MAX_POLL_AFTER_MIRROR_PROTOCOL_ACTIVATION:" + e.getLocalizedMessage());
            S_LOGGER.info("The default estimated duration: [" + DEFAULT_ESTIMATED_DURATION + " ms] will be used.");
            // The MCDException is only logged, and the default is cached, so later calls do not
            // retry the lookup.
            this.mEstimatedDuration = DEFAULT_ESTIMATED_DURATION;
        }
        S_LOGGER.debug("EstimatedDuration: [" + mEstimatedDuration + " ms]");
        return this.mEstimatedDuration;
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pTaskList) {
        // This task waits on the line's prerequisite tasks and on every EcuActivation and
        // MirrorDeploy task for the same diagnostic address.
        Collection<Integer> prereqs = Prerequisites.toInteger(getTALLine().getPrerequisites());
        addDependencies(pTaskList.getSingleEcuTasksForIDs(prereqs));
        addDependencies(
            pTaskList.getEcuSpecificTasksByAnnotation(EcuActivation.class, getEcuIdentifier().getDiagAddress()));
        addDependencies(
            pTaskList.getEcuSpecificTasksByAnnotation(MirrorDeploy.class, getEcuIdentifier().getDiagAddress()));
        // The activation tasks are fetched again to keep a reference to one of them. The first one
        // returned is cast to ActivateEcuTask, and its timestamp is used to measure elapsed time
        // when polling.
        Collection<Task> tasks =
            pTaskList.getEcuSpecificTasksByAnnotation(EcuActivation.class, getEcuIdentifier().getDiagAddress());
        if (!tasks.isEmpty()) {
            ActivateEcuTask task = (ActivateEcuTask) tasks.iterator().next();
            this.mActivationEcuTask = task;
            return;
        }
        // No activation task is not an error here: only a warning is logged, and polling will
        // report 0 ms since activation.
        S_LOGGER.warn("No EcuActivation task could be determined for ECU: [" + getEcuIdentifier().getDiagAddress() + "]!");
    }

    protected DoppelSpeicherSteuergeraeteBCI getDoppelSpeicherSteuergeraeteBCI() {
        return mDoppelSpeicherSteuergeraeteBCI;
    }
}

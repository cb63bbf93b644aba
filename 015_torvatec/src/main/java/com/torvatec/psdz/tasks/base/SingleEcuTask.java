/*
 * Runs the work of one ECU line of a TAL from start to end. execute first checks that some TA is
 * still open, that the topology node is reachable and that the ECU is not blacklisted. It then
 * opens a link, runs preparation and authentication through a lazily created executor, processes
 * the sorted TAs one by one with bounded repeats, and runs finalization. A finally block
 * propagates statuses and closes the link. Subclasses supply the TAs, their order, the transaction
 * category and the steps, and may override the repeat hooks. Cancellation flags and the currently
 * executing TA step are guarded by the object's monitor, so signalCancel may come from another
 * thread while execute runs.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.FSCDeployTA;
import com.torvatec.psdz.api.data.tal.Postprocessor;
import com.torvatec.psdz.api.data.tal.Preprocessor;
import com.torvatec.psdz.api.data.tal.PreviousRun;
import com.torvatec.psdz.api.data.tal.SFADeleteTA;
import com.torvatec.psdz.api.data.tal.SFAWriteTA;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talstatus.Authentication;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.data.tal.talstatus.Preparation;
import com.torvatec.psdz.api.data.to.ProgrammingTokenCto;
import com.torvatec.psdz.api.events.PSdZThrowableEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.common.base.codes.PSdZCommonCodes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.core.common.data.tal.ExecutionStatuses;
import com.torvatec.psdz.core.common.data.tal.TACategoryManager;
import com.torvatec.psdz.core.common.data.tal.TALLines;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.authentication.ExtendedAuthValue;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import org.apache.log4j.Logger;

/**
 * 
 * This task is intended to run a single ECU <<TAL-Line>> sequentially. It must
 * be thread-safe.
 * 
 * 
 */
public abstract class SingleEcuTask extends Task {

    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * Written to only by logStart; all other logging goes to S_LOGGER.
     */
    private static final Logger S_MONITOR_LOGGER = PSdZMonitorLogger.getLogger();

    protected final TopologyManager mTopology;

    /**
     * Passed to openECUConnection when the link is opened; it is not final, so subclasses can
     * change it before execute.
     */
    protected boolean mDoVariantIdentification = true;

    /**
     * Stays null until openConnection runs and is set back to null by closeConnection, so a later
     * openConnection opens a fresh link.
     */
    protected Link mLink = null;

    /**
     * Taken from the topology at the start of execute; the topology-problem handling and the SW
     * delete event read this cached node.
     */
    protected Node mNode;

    private ECUPreparationResultWrapper mPreparationResultWrapper;

    private StandardSVK mSvkBeforeExecution = null;
    private final DiagAddress mDiagAddress;
    /**
     * Upper bound for repeatCounter in processTAs, read once from the execution parameters.
     */
    private final int mMaxRepeatTA;
    /**
     * Built in the constructor as "ecu:" plus base variant plus " - da:0x" plus hex offset; used
     * by toString and the NDC information.
     */
    private final String mECULogString;

    private final TALExecutionParams mParams;

    /**
     * Active bootloader id that signChallenge signs for; it stays null until setBLID or one of the
     * set...AsActiveBTLD methods assigns it.
     */
    private SGBMID mBLID = null;

    private SGBMID mMasterBTLD;
    private SGBMID mSlaveBTLD;

    /**
     * Written together with mIsCancelledByError by signalCancel, so after a cancel exactly one of
     * the two is true.
     */
    private boolean mCancelledByUser = false;
    private boolean mIsCancelledByError = false;

    /**
     * Set by setStatusForUnfinishedTransactions; while true, the finally block of execute skips
     * status propagation unless the TAL line holds previous runs.
     */
    private boolean mWasCancelledWithUnfinishedTransactions;

    private final TALLine mTALLine;

    private final TaskApi mTaskApi;

    /**
     * Filled by subclasses through addTaExecution; getExecutionSteps and processTAs look a step up
     * by TA, and a TA that was never registered gives null.
     */
    private final Map<TA, TAExecutionTaskStep> mTAExecutions = new HashMap<TA, TAExecutionTaskStep>();
    /**
     * Result that execute returns; finalization failures, TA failures and cancellation overwrite
     * the FINISHED it starts with.
     */
    private TaskResult mResult;
    private PrepareAndAuthenticateExecutor mPrepareAndAuthenticateExecutor;
    /**
     * Repeat records gathered while one TA is processed, newest first because each is inserted at
     * index 0; processTAs moves them to the TAL line and clears the list.
     */
    private final List<PreviousRun> previousRuns;
    /**
     * Only accessed through synchronized methods, so signalCancel sees the step that processTAs
     * published and can forward the cancel to it.
     */
    private TAExecutionTaskStep mCurrentlyExecutingTATaskStep;
    
    /**
     * Starts true and is changed only by readSvk; when false, execute returns right after
     * preparation and authentication.
     */
    private boolean mIsReadSvkSuccessfull = true;

    protected SingleEcuTask(final DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pTaskApi, TALExecutionParams pParams,
            final TopologyManager pTopology) {
        super(pParams.getVin());
        this.mTopology = pTopology;
        mDiagAddress = pEcuAddress;
        mTALLine = pTALLine;
        mTaskApi = pTaskApi;
        mParams = pParams;
        mMaxRepeatTA = pParams.getTAMaxRepeat();

        // The log string uses the ECU identifier of the TAL line, whereas pEcuAddress is kept only
        // for looking up the topology node.
        ECUIdentifier ecuId = getTALLine().getECUIdentifier();
        previousRuns = new ArrayList<>();
        mECULogString = "ecu:" + ecuId.getBaseVariant() + " - da:0x" + ecuId.getDiagAddress().getOffsetAsHex();
    }

    @Override
    public void addPreprocessor(TaskExtension pPreProcessor) {
        // Besides the base registration, a Preprocessor TAL element with the next id from the task
        // API is created, bound to the extension and appended to the TAL line, so the extension
        // shows up in the line's results.
        super.addPreprocessor(pPreProcessor);
        Preprocessor preprocessorTalElement = new Preprocessor(pPreProcessor.toString(), mTaskApi.getNextPreprocessorID());
        pPreProcessor.setTaskExtensionTALElement(preprocessorTalElement, mTaskApi);
        mTALLine.addPreprocessor(preprocessorTalElement);
    }

    @Override
    public void addPostProcessor(TaskExtension pPostProcessor) {
        // Mirrors addPreprocessor: the Postprocessor element gets the next postprocessor id and is
        // appended to the TAL line.
        super.addPostProcessor(pPostProcessor);
        final Postprocessor postprocessorTalElement = new Postprocessor(pPostProcessor.toString(), mTaskApi.getNextPostprocessorID());
        pPostProcessor.setTaskExtensionTALElement(postprocessorTalElement, mTaskApi);
        mTALLine.addPostprocessor(postprocessorTalElement);
    }

    private void addToBlackList() {
        addToBlackList(getTALLine());
    }

    private void addToBlackList(TALElement pCause) {
        // Delegates to the task API with this line's ECU, the element that caused the problem and
        // the TAL line's reference id.
        getTaskApi().addToBlackListAndSetNotExecutable(getTALLine().getECUIdentifier(), pCause, getTALLine().getIDReference());
    }

    /**
     * Empty hook called in processTAs after a repeat has been recorded; since it runs inside the
     * TA try block, an exception thrown by an override becomes a FAILED TA result.
     */
    protected void checkRepeatTaSupported() {
    }

    /** closes link if possible, and sets link to null */
    protected void closeConnection() {
        // Any exception from closing is only logged, so the finally block in execute always
        // completes; in that case mLink keeps its old value because the reset comes after the
        // call.
        try {
            if (mLink != null) {
                getTaskApi().closeECUConnection(mLink);
                mLink = null;
            }
        } catch (final Exception e) {
            S_LOGGER.warn("Exception occured in TALLineTask while closing ECU connection: " + e, e);
        }
    }

    protected void reactToProblemOutsideOfTaExecution(@Nullable Throwable pThrowable, TALElement pCause) {
        // The throwable may be null, for example a failed finalization result without a throwable;
        // the ECU is blacklisted before the warning event is fired.
        addToBlackList(pCause);
        createEventOnThrowable(pThrowable);
    }

    private TaskResult createEventAndFailedTaskResultCodeOnTopologyProblem() {
        // Called when the node is not accessible. The state exception takes its code and its ARG_1
        // argument from the node's not-accessible cause.
        addToBlackList();
        Node.NodeNotAccessibleCause notAccessibleCause = this.mNode.getNotAccessibleCause();

        ExecutionContext context = new ExecutionContext(ContextCategory.TAL, this.mNode.getECUId());
        PSdZStateException psdzStateException = new PSdZStateException(notAccessibleCause.getPsdzCommonCode(), context,
                new Object[] { this.mNode.getECUId(), notAccessibleCause.getAdditionalArguments().get(Node.NodeNotAccessibleCause.MessageArguments.ARG_1) });

        PSdZTALThrowable throwable = new PSdZTALThrowable(psdzStateException, getTALLine(), getTaskApi().getNextExceptionID());
        PSdZThrowableEvent throwableEvent = new PSdZThrowableEvent(this, mTaskApi.getEventManagerInternal().getCurrentEventID(), throwable,
                new ExecutionContext(ContextCategory.TAL, this.mNode.getECUId()));

        throwableEvent.setEcuId(this.mNode.getECUId());
        this.mTaskApi.firePSdZEvent(throwableEvent);

        // Earlier failures of the TAL line are dropped so this throwable becomes the only failure
        // cause.
        getTALLine().clearFailures();
        getTALLine().addFailureCause(throwable);

        String errorTaskExtensionTalElement = this.mNode.getTaskExtensionTalElementId();
        // The reference id comes from the node's task extension element, then from its gateway's;
        // only when neither has one is the throwable attached and referenced itself.
        if (errorTaskExtensionTalElement == null && this.mNode.getGateway() != null) {
            errorTaskExtensionTalElement = this.mNode.getGateway().getTaskExtensionTalElementId();
        }

        if (null != errorTaskExtensionTalElement) {
            getTALLine().addCauseReferenceID(errorTaskExtensionTalElement);
        } else {
            getTALLine().addPSdZTALThrowable(throwable);
            getTALLine().addCauseReferenceID(throwable.getID());
        }

        return new TaskResult(TaskReturnCode.FAILED, psdzStateException);
    }

    private void createEventOnThrowable(Throwable pThrowable) {
        // The code comes from the overridable getCodeOnTAException, and the event carries an empty
        // execution context with no arguments.
        PSdZWarnEvent event = new PSdZWarnEvent(this, pThrowable, getCodeOnTAException(), mTaskApi.getEventManagerInternal().getCurrentEventID(),
                new ExecutionContext(), new Object[0]);

        // The node is looked up afresh here; the ECU id is set only when the topology currently
        // holds a node for the address.
        if (getNode() != null) {
            event.setEcuId(getNode().getECUId());
        }

        getTaskApi().firePSdZEvent(event);
    }

    public boolean doesSomething() {
        ExecutionStatus status = getTALLine().getStatus();

        // Only a TAL line whose status is outside INACTIVE and the five finished or aborted states
        // is examined further; any other status returns false at once.
        if (status != ExecutionStatus.INACTIVE && status != ExecutionStatus.FINISHED && status != ExecutionStatus.FINISHED_WITH_WARNINGS
                && status != ExecutionStatus.ABORTED_BY_ERROR && status != ExecutionStatus.ABORTED_BY_USER && status != ExecutionStatus.FINISHED_WITH_ERROR) {
            // The first open TA decides. Example: TAs FINISHED and EXECUTABLE give true; FINISHED
            // and INACTIVE give false; an empty list gives false.
            for (TA ta : getTAs()) {
                status = ta.getStatus();
                if (status != ExecutionStatus.INACTIVE && !status.isNotExecutable() && status != ExecutionStatus.FINISHED
                        && status != ExecutionStatus.FINISHED_WITH_WARNINGS && status != ExecutionStatus.ABORTED_BY_ERROR
                        && status != ExecutionStatus.ABORTED_BY_USER && status != ExecutionStatus.FINISHED_WITH_ERROR) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    private boolean shouldRun() {
        // Also excludes any TAL line status that statusImpliesFinished treats as finished, then
        // requires an open TA.
        return !ExecutionStatuses.statusImpliesFinished(getTALLine().getStatus()) && doesSomething();
    }

    @Override
    public TaskResult execute() {

        if (!shouldRun()) {
            // Nothing is opened or blacklisted on this path; the line status is only aligned with
            // its TAs before FINISHED is returned.
            S_LOGGER.info("skip TALLine execution for ECU " + getTALLine().getECUIdentifier() + ", because status says that we should not execute a single transaction.");
            updateTALLineStatusBasedOnTAs();
            return new TaskResult(TaskReturnCode.FINISHED);
        }

        // Checked before the blacklist test, so an unreachable node always yields the FAILED
        // topology result and blacklists the ECU.
        mNode = getNode();
        if (!mNode.isAccessible()) {
            return createEventAndFailedTaskResultCodeOnTopologyProblem();
        } else {
            // The diagnostic bus name is recorded only when both the bus and its name are present.
            if (mNode.getDiagnosticBus() != null && mNode.getDiagnosticBus().getName() != null) {
                mTALLine.setDiagBus(mNode.getDiagnosticBus().getName().toString());
            }
        }

        boolean isOnBlackList = getTaskApi().isOnBlackList(getTALLine().getECUIdentifier());
        // Returns before the try block, so the TAL line status is left as it is and the finally
        // block, with its propagation and connection close, does not run.
        if (isOnBlackList) {
            S_LOGGER.info("skip TALLine execution for ECU " + getTALLine().getECUIdentifier() + ", because it is on the black list.");
            return new TaskResult(TaskReturnCode.FINISHED);
        }

        try {
            getTALLine().setStatus(ExecutionStatus.RUNNING);
            // Reset for each run; later steps only replace it on failure or cancellation.
            mResult = new TaskResult(TaskReturnCode.FINISHED);

            S_LOGGER.trace("ecu information: " + getTaskApi().getFlashParameters(getTALLine().getECUIdentifier()));
            S_LOGGER.trace("TALLineTask.execute: try to open ECU connection");

            // The returned link is not needed here because openConnection keeps it in mLink.
            openConnection();

            // A cancel that arrived before or during opening skips preparation and the TAs, but
            // finalization still runs.
            if (isCancelledByUser() && !isCancelledByError()) {
                getTALLine().setStatus(ExecutionStatus.ABORTED_BY_USER);
                executeFinalization();
                
            } else if (!isCancelledByUser() && isCancelledByError()) {
                getTALLine().setStatus(ExecutionStatus.ABORTED_BY_ERROR);
                executeFinalization();
                
            } else {
                PrepareAndAuthenticateExecutionResult prepareAndAuthenticateExecutionResult = 
                        getPrepareAndAuthenticateExecutor().executePrepareAndAuthenticateEcu(getPreviousRuns());
                TaskResult taskResult = prepareAndAuthenticateExecutionResult.getTaskResult();      

                // A failed SVK read returns the preparation result directly, skipping
                // finalization; the finally block still propagates statuses and closes the link.
                if (!mIsReadSvkSuccessfull) {
                    return taskResult;
                }
                
                // A failed preparation or authentication blacklists the ECU only when the executor
                // asks for it; the TAs are skipped but finalization still runs.
                if (taskResult.getTaskReturnCode() != TaskReturnCode.FINISHED) {
                    if (prepareAndAuthenticateExecutionResult.isPutOnBlacklist()) {
                        addToBlackList(prepareAndAuthenticateExecutionResult.getCauseForBlacklist());
                    }
                    mResult = taskResult;
                    
                } else if (!isCancelledByUser() && !isCancelledByError()) {
                    // The transaction category is marked FINISHED afterwards only if no TA path
                    // changed it from RUNNING.
                    getTransaction().setStatus(ExecutionStatus.RUNNING);
                    processTAs(getTALLine().getECUIdentifier());
                    
                    if (getTransaction().getStatus() == ExecutionStatus.RUNNING) {
                        getTransaction().setStatus(ExecutionStatus.FINISHED);
                    }
                    
                } else {
                    // Reached when a cancel arrived during preparation or authentication.
                    if (isCancelledByUser()) {
                        getTALLine().setStatus(ExecutionStatus.ABORTED_BY_USER);
                        
                    } else {
                        getTALLine().setStatus(ExecutionStatus.ABORTED_BY_ERROR);
                    }
                }
                // Runs for every branch of this block that did not return and may replace mResult
                // with its own failure.
                executeFinalization();
            }    
        } catch (PSdZRuntimeException psdzRuntimeException) {
            // A PSdZRuntimeException gives FAILED, while any other Throwable, errors included,
            // gives FATAL_ERROR; both blacklist the ECU, fire a warning event and record the
            // failure cause.
            reactToProblemOutsideOfTaExecution(psdzRuntimeException, getTALLine());
                        
            mResult = new TaskResult(TaskReturnCode.FAILED, psdzRuntimeException);
            setStatusAndFailureCauseForTALline(mResult);
        } catch (Throwable throwable) {
            reactToProblemOutsideOfTaExecution(throwable, getTALLine());
            mResult = new TaskResult(TaskReturnCode.FATAL_ERROR, throwable);
            setStatusAndFailureCauseForTALline(mResult);
        } finally {
            // Also true when this run itself blacklisted the ECU, which suppresses propagation
            // unless the TAL line already holds previous runs.
            boolean triggeredBlacklist = getTaskApi().isOnBlackList(getTALLine().getECUIdentifier());
            boolean propagateStatus = !triggeredBlacklist && !mWasCancelledWithUnfinishedTransactions;

            if (propagateStatus || !getTALLine().getPreviousRuns().isEmpty()) {
                updateTACategoryAndTAs();
                updateTALLineStatus();
            }
            
            // Runs on every path that entered the try block, including the early return after a
            // failed SVK read.
            closeConnection();
        }
        return mResult;
    }

    private void updateTALLineStatus() {
        // Statuses are propagated in the order preparation, authentication, finalization.
        TALLines.propagateStatusToTALLine(getTALLine(), getTALLine().getPreparation());
        TALLines.propagateStatusToTALLine(getTALLine(), getTALLine().getAuthentication());
        TALLines.propagateStatusToTALLine(getTALLine(), getTALLine().getFinalization());
    }

    /**
     * Update the {@link TALLine} to represent the same status as its {@link TA}.
     * Notice that this could cause some conflicts if the {@link TA} have different
     * statuses.
     */
    private void updateTALLineStatusBasedOnTAs() {
        // Stays non-null only while all TAs share one status. Example: FINISHED and FINISHED set
        // FINISHED; FINISHED and FINISHED_WITH_ERROR leave the line unchanged.
        ExecutionStatus referalStatus = null;
        for (TA ta : getTAs()) {
            if (null == referalStatus) {
                referalStatus = ta.getStatus();
                continue;
            }

            if (!referalStatus.equals(ta.getStatus())) {
                referalStatus = null;
                break;
            }
            referalStatus = ta.getStatus();
        }

        // A shared EXECUTABLE or INACTIVE status is not applied, an INACTIVE line is never
        // changed, and an empty TA list changes nothing.
        if (null != referalStatus && !referalStatus.equals(ExecutionStatus.EXECUTABLE) && !referalStatus.equals(ExecutionStatus.INACTIVE)
                && !getTALLine().getStatus().equals(ExecutionStatus.INACTIVE)) {
            getTALLine().setStatus(referalStatus);
        }
    }

    private void fireEventForErrorInSWDelete(TA pTA) {
        // Uses mNode, which execute sets before any TA runs; the event carries no throwable.
        ECUIdentifier ecuId = this.mNode.getECUId();
        PSdZWarnEvent event = new PSdZWarnEvent(this, null, PSdZCommonCodes.SWE_COULD_NOT_BE_DELETED, mTaskApi.getEventManagerInternal().getCurrentEventID(),
                new ExecutionContext(ContextCategory.TAL, ecuId.getDiagAddress().getOffsetAsInt(), ecuId.getBaseVariant()), new Object[0]);
        event.setEcuId(ecuId);
        PSdZTALEvent psdzTALEvent = new PSdZTALEvent(event, pTA, getTaskApi().getNextEventID(), PSdZCodes.getPSdZCode(event.getMessageId()), event.getArgs());
        // The event is stored on the TA as a failure cause, as a cause reference and as a TAL
        // event before it is fired.
        pTA.addFailureCause(psdzTALEvent);
        pTA.addCauseReferenceID(psdzTALEvent.getID());
        pTA.addPSdZTALEvent(psdzTALEvent);
        getTaskApi().firePSdZEvent(event);
    }

    protected void fireWarningEvent(PSdZCode pCode) {
        // For subclasses; the event has no throwable and no arguments and uses the ECU of the TAL
        // line.
        ECUIdentifier ecuId = mTALLine.getECUIdentifier();
        PSdZWarnEvent warning = new PSdZWarnEvent(this, null, pCode, mTaskApi.getEventManagerInternal().getCurrentEventID(),
                new ExecutionContext(ContextCategory.TAL, ecuId.getDiagAddress().getOffsetAsInt(), ecuId.getBaseVariant()), new Object[0]);
        warning.setEcuId(ecuId);
        getTaskApi().firePSdZEvent(warning);
    }

    public SGBMID getBLID() {
        // Null until an active bootloader has been chosen.
        return mBLID;
    }

    public SGBMID getMasterBTLD() {
        return mMasterBTLD;
    }

    public void setMasterBTLD(SGBMID pMasterBTLD) {
        mMasterBTLD = pMasterBTLD;
    }

    public SGBMID getSlaveBTLD() {
        return mSlaveBTLD;
    }

    public void setSlaveBTLD(SGBMID pSlaveBTLD) {
        mSlaveBTLD = pSlaveBTLD;
    }

    /**
     * set the BLID which should be used
     * 
     */
    public void setMasterAsActiveBTLD() {
        mBLID = getMasterBTLD();
    }

    /**
     * set the BLID which should be used
     * 
     */
    public void setSlaveAsActiveBTLD() {
        mBLID = getSlaveBTLD();
    }

    protected PSdZCode getCodeOnTAException() {
        // Used by createEventOnThrowable; subclasses can override it to report a different code.
        return PSdZErrorCodes.ERROR_DURING_TAL_EXECUTION;
    }

    protected abstract TaskStep getEcuAuthentication();

    protected abstract TaskStep getEcuFinalization();

    protected abstract TaskStep getEcuPreparation();

    public ECUIdentifier getEcuIdentifier() {
        return getTALLine().getECUIdentifier();
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        // Order is preparation, authentication, the registered step of each TA in getTAs order
        // (not sorted), then finalization.
        final List<TaskStep> taskSteps = new ArrayList<TaskStep>();
        taskSteps.add(getEcuPreparation());
        taskSteps.add(getEcuAuthentication());
        // TAs
        for (final TA ta : getTAs()) {
            taskSteps.add(getTAExecutionTaskStep(ta));
        }
        taskSteps.add(getEcuFinalization());

        return taskSteps;
    }

    protected FlashTimingParameters getFlashTimingParameters() {
        // Looked up through the task API on each call and not cached.
        return getTaskApi().getFlashParameters(getTALLine().getECUIdentifier()).getTimingParameters();
    }

    @Override
    public String getNDCInformation() {
        // Appends the ECU string to the base NDC text so log lines name the ECU.
        return super.getNDCInformation() + " - " + mECULogString;
    }

    protected Node getNode() {
        // Looked up on every call; mNode holds the node taken at the start of execute.
        Node currentNode = this.mTopology.getNode(mDiagAddress);
        return currentNode;
    }

    public TAExecutionTaskStep getTAExecutionTaskStep(TA pTA) {
        // Returns null for a TA that has no registered step.
        return mTAExecutions.get(pTA);
    }

    protected void addTaExecution(TA pTA, TAExecutionTaskStep taTaskStep) {
        // Registering a step again for the same TA replaces the earlier one.
        mTAExecutions.put(pTA, taTaskStep);
    }

    protected TALExecutionParams getTALExecutionParams() {
        return mParams;
    }

    public TALLine getTALLine() {
        return mTALLine;
    }

    public List<PreviousRun> getPreviousRuns() {
        // Returns the live list, which processTAs also modifies and clears.
        return previousRuns;
    }

    protected abstract List<TA> getTAs();

    protected TaskApi getTaskApi() {
        return mTaskApi;
    }

    protected abstract TACategory getTransaction();

    protected abstract TACategories getTransactionsCategory();
    
    private void handleExceptionOrNokReturnCodeInTaExecution(TA pTa, 
            TaskResult pTaExecutionResult) {
        // A present throwable is added as cause and reported as a warning event; a non-OK result
        // without one goes to the overridable reactToNokReturnCodeInTaExecution.
        Throwable throwable = pTaExecutionResult.getThrowable();        
        if (throwable != null) {
            addCause(throwable);
            createEventOnThrowable(throwable);
        } else {
            reactToNokReturnCodeInTaExecution(pTa, pTaExecutionResult);
        }
    }  

    /**
     * Synchronized so values written by signalCancel on another thread are seen here.
     */
    synchronized boolean isCancelledByUser() {
        return mCancelledByUser;
    }

    synchronized boolean isCancelledByError() {
        return mIsCancelledByError;
    }

    @Override
    protected void logStart() {
        // Any exception, such as a missing diagnostic bus, is logged and not passed on, so logging
        // can never stop the task.
        try {
            Node ourNode = getNode();
            String ourBus = ourNode.getDiagnosticBus().getName().toString();
            S_MONITOR_LOGGER.info("starting execution with diagnostic bus: [" + ourBus + "]");
        } catch (Exception ignored) {
            S_LOGGER.warn("exception while we tried to log our diagnostic bus for our start of execution", ignored);
        }
    }

    /**
     * Opens an ECU connection for the given {@link TALLine#getECUIdentifier()}.
     * 
     * @return the opened {@link Link}.
     */
    protected Link openConnection() {
        // Reuses an open link, so repeated calls open only one connection.
        if (mLink == null) {
            mLink = getTaskApi().openECUConnection(getTALLine().getECUIdentifier(), mDoVariantIdentification);
        }
        return mLink;
    }

    /**
     * executes the TALLineTask finalization
     * 
     * if the finalization result is not FINISHED, the ECU is put on the black
     * list and the finalization result becomes the result of this task.
     * 
     * @return the task result from finalization.
     * @throws PSdZStateException
     */
    TaskResult executeFinalization() throws PSdZStateException {
        // getEcuFinalization is called again at the failure branch to reach its TAL element.
        TaskStep finalizationTaskStep = getEcuFinalization();
        TaskResult finalizeResult = finalizationTaskStep.execute();
        S_LOGGER.trace("TALLineTask.finalizeECU finished with " + finalizeResult);
        if (finalizeResult.getTaskReturnCode() != TaskReturnCode.FINISHED) {
            reactToProblemOutsideOfTaExecution(finalizeResult.getThrowable(), getEcuFinalization().getTALElement());
            S_LOGGER.trace("error in finalization", finalizeResult.getThrowable());
            mResult = finalizeResult;

        }

        return finalizeResult;
    }

    void processTAs(final ECUIdentifier ecuIdentifier) throws PSdZStateException {
        // Order comes from the subclass. repeatCounter is shared by all TAs and only goes back to
        // zero where the reset hook returns true.
        final TA[] sortedTAs = sortTAs(ecuIdentifier);
        int repeatCounter = 0;
        taLoop:
        for (int i = 0; i < sortedTAs.length; i++) {
            S_LOGGER.trace("trying to execute TA " + i);
            TA ta = sortedTAs[i];
            final ExecutionStatus taStatus = ta.getStatus();
            // TAs already finished, for example from an earlier run, are skipped without being
            // touched.
            if (ExecutionStatuses.statusImpliesFinished(taStatus)) {
                continue;
            }
            ta.setStatus(ExecutionStatus.RUNNING);

            TaskResult taExecutionResult;
            try {
                while (true) {
                    // Looked up on each pass of the repeat loop.
                    TAExecutionTaskStep currentlyExecutingTaskStep = getTAExecutionTaskStep(ta);

                    // Checking the flags and publishing the step under the same monitor as
                    // signalCancel means a cancel is either seen here or forwarded to the
                    // published step.
                    synchronized (this) {
                        if (isCancelledByUser() && !isCancelledByError()) {
                            taExecutionResult = setStatusForUnfinishedTransactions(ta, ExecutionStatus.ABORTED_BY_USER);
                            break;
                        } else if (!isCancelledByUser() && isCancelledByError()) {
                            // On an error cancel, FSC and SFA TAs end as FINISHED_WITH_ERROR
                            // instead of ABORTED_BY_ERROR; both paths return STOPPED, which ends
                            // processTAs.
                            if (isFSCorSFADeployTA(ta)) {
                                taExecutionResult = setStatusForUnfinishedTransactions(ta, ExecutionStatus.FINISHED_WITH_ERROR);                               
                            } else {
                                taExecutionResult = setStatusForUnfinishedTransactions(ta, ExecutionStatus.ABORTED_BY_ERROR);                             
                            }
                            break;
                        } else {
                            setCurrentlyExecutingTATaskStep(currentlyExecutingTaskStep);
                        }
                    }

                    taExecutionResult = currentlyExecutingTaskStep.execute();
                    S_LOGGER.trace("TALLineTask.executeTA finished with " + taExecutionResult.getTaskReturnCode());

                    if (TaskReturnCode.REPEAT == taExecutionResult.getTaskReturnCode()) {
                        // Checked before recording. Example: with a maximum of 2, two repeats are
                        // recorded and the third REPEAT becomes FAILED, keeping its throwable.
                        if (repeatCounter >= getMaxRepeatTA()) {
                            taExecutionResult = new TaskResult(TaskReturnCode.FAILED, taExecutionResult.getThrowable());
                            break;
                        }

                        // The previous run holds a copy of the TA marked REPEAT and names that
                        // copy's id as its failure cause.
                        final PreviousRun prev = new PreviousRun();
                        prev.setId(getTaskApi().getNextPreviousRunID());
                        prev.setStatus(ExecutionStatus.REPEAT);

                        final TA taprev = ta.getCopyTA();
                        taprev.setStatus(ExecutionStatus.REPEAT);

                        prev.setmTa(taprev);
                        prev.addFailureCause(taprev.getIDReference());

                        if (requiresPrepareAndAuthenticateBeforeTaRepeat()) {
                            if (null != getEcuAuthentication() && null != getEcuAuthentication().getTALElement()) {
                                // The snapshot copies the live element, which is then reset; the
                                // snapshot keeps the old id and the live element gets a new one,
                                // so each run has a distinct reference.
                                final Authentication prevAuth = new Authentication(getEcuAuthentication().getTALElement());
                                getEcuAuthentication().getTALElement().resetTalElement();
                                prevAuth.setIDReference(getEcuAuthentication().getTALElement().getIDReference());
                                getEcuAuthentication().getTALElement().setIDReference(getTaskApi().getNextAuthenticationID());
                                prev.setAuthentication(prevAuth);
                            }

                            if (null != getEcuPreparation() && null != getEcuPreparation().getTALElement()) {
                                final Preparation prevPrep = new Preparation(getEcuPreparation().getTALElement());
                                getEcuPreparation().getTALElement().resetTalElement();
                                prevPrep.setIDReference(getEcuPreparation().getTALElement().getIDReference());
                                getEcuPreparation().getTALElement().setIDReference(getTaskApi().getNextPreparationID());
                                prev.setPreparation(prevPrep);
                            }

                        }
                        // The first repeat gets number 1, and inserting at index 0 keeps the
                        // newest run first.
                        repeatCounter++;
                        ta.resetTalElement();

                        S_LOGGER.trace("repeat TA " + ta + " REPEAT COUNTER: " + repeatCounter);
                        prev.setmNo(repeatCounter);
                        getPreviousRuns().add(0, prev);

                        fireWarningEventInCaseOfTaRepetition(taExecutionResult);

                        checkRepeatTaSupported();

                        // When preparation and authentication are run again, a failure there ends
                        // the repeat loop with that result and blacklists only if the executor
                        // asks for it.
                        if (requiresPrepareAndAuthenticateBeforeTaRepeat()) {
                            PrepareAndAuthenticateExecutionResult prepareAndAuthenticateExecutionResult =
                                    getPrepareAndAuthenticateExecutor().executePrepareAndAuthenticateEcu(previousRuns);
                            taExecutionResult = prepareAndAuthenticateExecutionResult.getTaskResult();
                            if (taExecutionResult.getTaskReturnCode() != TaskReturnCode.FINISHED) {
                                if (prepareAndAuthenticateExecutionResult.isPutOnBlacklist()) {
                                    addToBlackList(prepareAndAuthenticateExecutionResult.getCauseForBlacklist());
                                }
                                break;
                            }
                        }

                        if (repeatAllTasOnTaRepeat()) {
                            S_LOGGER.trace("will repeat whole ta group");

                            // All TAs become EXECUTABLE again, so none is skipped on the restart;
                            // repeatCounter is kept and the collected previous runs stay in the
                            // list.
                            resetAllTAs();
                            // restart the outer loop with the first TA
                            i = -1;
                            continue taLoop;
                        }

                        // Makes the TA clean for the next pass of the repeat loop.
                        ta.setStatus(ExecutionStatus.EXECUTABLE);
                        ta.clearAllErrorInfo();
                    } else {
                        break;
                    }
                }
                // Runs after the repeat loop ends by break, cancel included, and hands the
                // collected runs to the TAL line.
                getTALLine().getPreviousRuns().addAll(getPreviousRuns());
                clearPreviousRuns();
            } catch (Throwable throwable) {
                // Any throwable, including one from preparation or a hook, becomes FAILED carrying
                // a RuntimeException, and the published step is told it finished.
                taExecutionResult = catchThrowableInTaExecution(throwable);
                getCurrentlyExecutingTATaskStep().onFinish(taExecutionResult);
            }

            // STOPPED only comes from a cancel, which leaves the remaining TAs untouched.
            if (taExecutionResult.getTaskReturnCode() == TaskReturnCode.STOPPED) {
                return;
            }

            // FINISHED_WITH_WARNINGS also takes this branch, since only FINISHED counts as
            // success.
            if (taExecutionResult.getTaskReturnCode() != TaskReturnCode.FINISHED) {
                handleExceptionOrNokReturnCodeInTaExecution(ta, taExecutionResult);
                
                // Exact class comparison, so subclasses of SWDeleteTA do not match; a failed SW
                // delete ends as FINISHED_WITH_ERROR with a warning event, and processing moves on
                // without blacklisting or changing mResult.
                if (ta.getClass() == SWDeleteTA.class) {
                    ta.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                    fireEventForErrorInSWDelete(ta);
                    if (resetTaRepeatCounterAfterSuccessfulProcessedTa()) {
                        repeatCounter = 0;
                    }
                    continue;
                }
                
                // A failed SFA write is handled like a SW delete but without the extra event.
                if (ta.getClass() == SFAWriteTA.class) {
                    ta.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                    if (resetTaRepeatCounterAfterSuccessfulProcessedTa()) {
                        repeatCounter = 0;
                    }
                    continue;
                }

                // SFA writes have already continued above, so only FSC deploy and SFA delete TAs
                // reach this point without blacklisting the ECU.
                if (!isFSCorSFADeployTA(ta)) {
                    addToBlackList(ta);                   
                }

                mResult = taExecutionResult;

                // A warning result after repeats marks the line FINISHED_WITH_WARNINGS and
                // references each previous run; in every other failure case the previous-run
                // references are removed.
                if (taExecutionResult.getTaskReturnCode() == TaskReturnCode.FINISHED_WITH_WARNINGS && !getTALLine().getPreviousRuns().isEmpty()) {
                    getTALLine().setStatus(ExecutionStatus.FINISHED_WITH_WARNINGS);
                    for (PreviousRun previousRun : getTALLine().getPreviousRuns()) {
                        getTALLine().addCauseReferenceID(previousRun.getId());
                    }
                } else {
                    getTALLine().removePreviousRunReferenceIDs(getTALLine().getPreviousRuns());
                }

                // A failed FSC or SFA TA lets processing go on with the next TA; any other failure
                // ends processing.
                if (!isFSCorSFADeployTA(ta)) {
                    return;
                }
            }
            
            // A success that needed repeats still leaves the line FINISHED_WITH_WARNINGS, pointing
            // to the repeat records.
            if (taExecutionResult.getTaskReturnCode() == TaskReturnCode.FINISHED && !getTALLine().getPreviousRuns().isEmpty()) {
                getTALLine().setStatus(ExecutionStatus.FINISHED_WITH_WARNINGS);
                for (PreviousRun p : getTALLine().getPreviousRuns()) {
                    getTALLine().addCauseReferenceID(p.getId());
                }
            }
     
            // Only a TA still running is marked FINISHED; a status set by its step is kept.
            if (ta.getStatus().isRunning()) {
                ta.setStatus(ExecutionStatus.FINISHED);
            }
            if (resetTaRepeatCounterAfterSuccessfulProcessedTa()) {
                repeatCounter = 0;
            }
        }
    }

    @SuppressWarnings("unused")
    private boolean containsOnlyElementsWithExecutableStatus(List<TA> sortedTAs) {
        for (TA ta : sortedTAs) {
            if (ExecutionStatus.EXECUTABLE != ta.getStatus()) {
                return false;
            }
        }
        return true;
    }

    public void clearPreviousRuns() {
        previousRuns.clear();
    }

    private static TaskResult catchThrowableInTaExecution(Throwable pThrowable) {
        // A RuntimeException is kept as it is and anything else is wrapped, so the result always
        // carries a RuntimeException.
        RuntimeException exception;
        if (pThrowable instanceof RuntimeException) {
            exception = (RuntimeException) pThrowable;
        } else {
            exception = new RuntimeException(pThrowable);
        }
        S_LOGGER.trace("error in ta execution", pThrowable);
        return new TaskResult(TaskReturnCode.FAILED, exception);
    }

    private void fireWarningEventInCaseOfTaRepetition(TaskResult pTaExecutionResult) {
        // The error description becomes the only event argument; the throwable may be null.
        final String errorDescription = pTaExecutionResult.getErrorDescription();
        final ECUIdentifier ecuId = getTALLine().getECUIdentifier();
        PSdZWarnEvent warning = new PSdZWarnEvent(this, pTaExecutionResult.getThrowable(), PSdZEventCodes.__, mTaskApi.getEventManagerInternal().getCurrentEventID(),
                new ExecutionContext(ContextCategory.TAL, ecuId.getDiagAddress().getOffsetAsInt(), ecuId.getBaseVariant()), new Object[] { errorDescription });
        warning.setEcuId(getTALLine().getECUIdentifier());
        getTaskApi().firePSdZEvent(warning);
    }

    private TaskResult setStatusForUnfinishedTransactions(TA ta, ExecutionStatus pExecutionStatus) {
        TaskResult taExecutionResult;
        // Both the TA result and mResult become STOPPED, while the TA goes back to EXECUTABLE so
        // it still counts as open.
        taExecutionResult = new TaskResult(TaskReturnCode.STOPPED);
        mResult = new TaskResult(TaskReturnCode.STOPPED);
        ta.setStatus(ExecutionStatus.EXECUTABLE);
        TALLines.setStatusOfTALLineAndCategory(getTALLine(), pExecutionStatus);
        // Makes the finally block in execute skip status propagation so the cancel status set here
        // is kept.
        mWasCancelledWithUnfinishedTransactions = true;
        return taExecutionResult;
    }

    protected void reactToNokReturnCodeInTaExecution(TA pTa, TaskResult pTaExecutionResult) {
        // Default reaction only logs; subclasses can override it to record the failure.
        S_LOGGER.warn(
                "Got nok result with missing exception, TaskReturnCode=" + pTaExecutionResult.getTaskReturnCode() + ", ErrorDescription=" + pTaExecutionResult.getErrorDescription());
    }

    /**
     * Override this to return true, if all TAs should be executed again once any TA repeated (default: false).
     */
    protected boolean repeatAllTasOnTaRepeat() {
        return false;
    }

    /**
     * Override this to return true, if all PUs and AUs should run again after each TA repeat (default: false).
     */
    protected boolean requiresPrepareAndAuthenticateBeforeTaRepeat() {
        return false;
    }

    /**
     * Override this to return false, if the TA repeat counter should be kept after a TA was processed (default: true).
     */
    protected boolean resetTaRepeatCounterAfterSuccessfulProcessedTa() {
        return true;
    }

    private void resetAllTAs() {
        // Works on getTAs, not the sorted array, which covers the same TAs for the restart.
        for (TA ta : getTAs()) {
            ta.setStatus(ExecutionStatus.EXECUTABLE);
            ta.clearAllErrorInfo();
        }
    }

    protected void setBLID(SGBMID pBLID) {
        mBLID = pBLID;
    }

    @Override
    public synchronized void signalCancel(boolean pAbortedByUser) {
        // The flags are mutually exclusive and the last call wins. The published step is signalled
        // even if it has already finished.
        this.mCancelledByUser = pAbortedByUser;
        this.mIsCancelledByError = !pAbortedByUser;
        if (getCurrentlyExecutingTATaskStep() != null) {
            getCurrentlyExecutingTATaskStep().signalCancel();
        }
    }

    /**
     * @return the signed response for the challenge
     */
    protected byte[] signChallenge(final Seed pSeed, final ExtendedAuthValue pExtendedAuthValue, final int pAuthenticationLevel) {
        // The BLID is set, for example, by readSvk when the SVK lists a bootloader.
        if (getBLID() == null) {
            throw new PSdZStateException(PSdZErrorCodes.INTERNAL_PROGRAMMING_ERROR_TRIED_TO_ACCESS_BLID_WITHOUT_INITIALIZING_IT,
                    new ExecutionContext(ContextCategory.TAL, getTALLine().getECUIdentifier()));
        }
        return getTaskApi().signChallenge(mLink, getBLID(), pSeed, pExtendedAuthValue, pAuthenticationLevel);
    }

    /**
     * @param pEcuIdentifier the ECU whose TAs are sorted
     * @return sorted TAs
     */
    protected abstract TA[] sortTAs(ECUIdentifier pEcuIdentifier);

    @Override
    public String toString() {
        return getClass().getName() + ": " + mECULogString;
    }

    private void updateTACategoryAndTAs() {
        // The category is finished first, then each TA's status is folded into the category and
        // the TAL line.
        if (getTransaction().getStatus() == ExecutionStatus.RUNNING) {
            getTransaction().setStatus(ExecutionStatus.FINISHED);
        }

        for (TA ta : getTAs()) {
            TACategoryManager.propagateToTACategoryStatus(getTransaction(), ta);
            TALLines.propagateStatusToTALLine(getTALLine(), ta);
        }
    }

    @Override
    public void onStart() {
        // Start and end times are set on the TAL line; a line still RUNNING at the end is marked
        // FINISHED.
        getTALLine().setStartTime(new Date());
    }

    @Override
    public void onFinish() {
        getTALLine().setEndTime(new Date());
        if (getTALLine().getStatus() == ExecutionStatus.RUNNING) {
            getTALLine().setStatus(ExecutionStatus.FINISHED);
        }
    }

    private void setStatusAndFailureCauseForTALline(TaskResult pTaskResult) {
        Throwable throwable = pTaskResult.getThrowable();

        // Delegates to the exception service with a fresh exception id.
        mTaskApi.getTaskExceptionService().setThrowableAsFailureCause(throwable, getTALLine(), getTaskApi().getNextExceptionID());
    }

    int getMaxRepeatTA() { return mMaxRepeatTA; }

    /**
     * Synchronized like the getter and setter so it agrees with signalCancel.
     */
    protected synchronized boolean isCurrentlyExecutingTATaskStepSet() { return mCurrentlyExecutingTATaskStep != null; }

    protected synchronized TAExecutionTaskStep getCurrentlyExecutingTATaskStep() { return mCurrentlyExecutingTATaskStep; }

    protected synchronized void setCurrentlyExecutingTATaskStep(TAExecutionTaskStep mCurrentlyExecutingTATaskStep) {
        this.mCurrentlyExecutingTATaskStep = mCurrentlyExecutingTATaskStep;
    }

    public void setPreparationResultWrapper(ECUPreparationResultWrapper pPreparationResultWrapper){
        // Delegates to the setter of the same field.
        this.setmPreparationResultWrapper(pPreparationResultWrapper);
    }

    PrepareAndAuthenticateExecutor getPrepareAndAuthenticateExecutor() {
        // Created on first use, which fixes the preparation and authentication steps and the
        // repeat maximum; the check is not synchronized.
        if (null == mPrepareAndAuthenticateExecutor) {
            this.mPrepareAndAuthenticateExecutor = new PrepareAndAuthenticateExecutor(getTALLine().getECUIdentifier(),
                    getMaxRepeatTA(), getEcuPreparation(), getEcuAuthentication(), this);
        }
        return mPrepareAndAuthenticateExecutor;
    }
    
    public void setSvkBeforeExecution(StandardSVK pStandardSvk) {
        mSvkBeforeExecution = pStandardSvk;
    }

    public StandardSVK getSvkBeforeExecution() {
        return mSvkBeforeExecution;
    }
    
    protected void setReadSvkSuccessfull(boolean pIsReadSvkSuccessfull) {
        mIsReadSvkSuccessfull = pIsReadSvkSuccessfull;
    }

    boolean isReadSvkSuccessfull() {
        return mIsReadSvkSuccessfull;
    }

    @Override
    public TALElement getAccordingTalElement() {
        return getTALLine();
    }

    @Override
    protected ExecutionStatus getExecutionStatus() {
        return getTALLine().getStatus(); 
    }

    public ECUPreparationResultWrapper getPreparationResultWrapper() {
        return mPreparationResultWrapper;
    }

    public void setmPreparationResultWrapper(ECUPreparationResultWrapper mPreparationResultWrapper) {
        this.mPreparationResultWrapper = mPreparationResultWrapper;
    }

    public byte[] getSignedProgrammingTokenFromExecConfig() {
        final List<ProgrammingTokenCto> programmingTokenListFromTalExecutionConfig = getTALExecutionParams().getTALExecutionConfig().getProgrammingTokenList();
        // A token matches on equal base variant and equal diagnostic offset; only the first match
        // is used, so an unsigned first match causes an exception even if a signed one follows.
        final Optional<ProgrammingTokenCto> signedProgToken = programmingTokenListFromTalExecutionConfig.stream().filter(
                progToken -> progToken.getECUIdentifierCto().getBaseVariant().equals(getTALLine().getECUIdentifier().getBaseVariant())
                        && progToken.getECUIdentifierCto().getDiagAddress().getOffsetAsInt() == getTALLine().getECUIdentifier().getDiagAddress().getOffsetAsInt())
                .findFirst();

        if (signedProgToken.isPresent() && signedProgToken.get().isIsSigned()) {
            S_LOGGER.info("Found suitable programming token");
            return signedProgToken.get().getProgrammingTokenAsBytes();
        }
        boolean isPresent = signedProgToken.isPresent();
        boolean isSigned = signedProgToken.isPresent() && signedProgToken.get().isIsSigned();
        S_LOGGER.error("No suitable programming token was found. Either it is unsigned or empty");
        // The arguments are not-present and not-signed. Example: an unsigned token found gives
        // false, true; no token gives true, true.
        throw new PSdZRuntimeException(PSdZErrorCodes.MIRROR_PROTOCOL_PROGRAMMING_TOKEN_EITHER_EMPTY__OR_UNSIGNED__, new Object[] { !isPresent, !isSigned });
    }

    /**
     * Reads the current SVK of the task's ECU and stores it as the SVK before execution. A read
     * error is returned as a FAILED result carrying the throwable and marks the SVK read as
     * unsuccessful, so the task stops after preparation.
     */
    protected TaskResult readSvk() {
        try {
            // The configuration jobs are taken from the registry for this task's connection
            // session.
            com.torvatec.psdz.vehicle.configuration.bci.VehicleConfigurationJobsBCI jobs =
                com.torvatec.psdz.common.registry.Registry.getInstance().get(
                    com.torvatec.psdz.vehicle.configuration.bci.VehicleConfigurationJobsBCI.class,
                    getTaskApi().getConnectionSessionData());
            setSvkBeforeExecution(jobs.requestSVKfromECU(getEcuIdentifier(), com.torvatec.psdz.api.data.SVKVersion.CURRENT));
            // the first bootloader id is the master and the active one (the authentication signs for it), a second the slave
            List<SGBMID> blids = getSvkBeforeExecution().getSGBMIDsByProcessClass(com.torvatec.psdz.api.data.ProcessClass.PC_BTLD);
            if (!blids.isEmpty()) {
                setMasterBTLD(blids.get(0));
                setMasterAsActiveBTLD();
            }
            // A second bootloader is only stored as slave; the master stays active until
            // setSlaveAsActiveBTLD is called. With no bootloader in the SVK, mBLID keeps its
            // former value.
            if (blids.size() > 1) {
                setSlaveBTLD(blids.get(1));
            }
            setReadSvkSuccessfull(true);
            return new TaskResult(TaskReturnCode.FINISHED);
        } catch (RuntimeException e) {
            // Only runtime exceptions are caught here; the flag makes execute return after
            // preparation and authentication.
            setReadSvkSuccessfull(false);
            return new TaskResult(TaskReturnCode.FAILED, e);
        }
    }

    /**
     * True when every expected SGBMID whose process class is relevant is found in the actual
     * list.
     */
    protected static boolean expectedSgbmIdsPresentInActual(List<SGBMID> pExpected, List<SGBMID> pActual,
        java.util.Collection<com.torvatec.psdz.api.data.ProcessClass> pNotRelevantProcessClasses) {
        // Irrelevant classes are removed from the expected list only. A null or empty expected
        // list gives true, and duplicates are ignored by containsAll. Example: expected A and B,
        // actual B and A gives true.
        List<SGBMID> expected = filterSgbmidsByProcessClass(pExpected, pNotRelevantProcessClasses, false);
        List<SGBMID> actual = pActual == null ? new ArrayList<>() : pActual;
        return actual.containsAll(expected);
    }

    /**
     * Keeps the SGBMIDs whose process class is in the given classes (pInclude true) or not in
     * them (pInclude false). A null list gives an empty list.
     */
    protected static List<SGBMID> filterSgbmidsByProcessClass(java.util.Collection<SGBMID> pSgbmids,
        java.util.Collection<com.torvatec.psdz.api.data.ProcessClass> pProcessClasses, boolean pInclude) {
        List<SGBMID> result = new ArrayList<>();
        if (pSgbmids == null) {
            return result;
        }
        for (SGBMID sgbmid : pSgbmids) {
            // With null classes nothing counts as contained, so pInclude false keeps every SGBMID
            // and pInclude true keeps none.
            boolean contained = pProcessClasses != null && pProcessClasses.contains(sgbmid.getProcessClass());
            if (contained == pInclude) {
                result.add(sgbmid);
            }
        }
        return result;
    }

    /** The process classes of the given SGBMIDs, in first-seen order. */
    protected static java.util.Set<com.torvatec.psdz.api.data.ProcessClass> getProcessClassesForSgbmids(List<SGBMID> pSgbmids) {
        // The linked set drops repeated classes and keeps first-seen order.
        java.util.Set<com.torvatec.psdz.api.data.ProcessClass> result = new java.util.LinkedHashSet<>();
        if (pSgbmids != null) {
            for (SGBMID sgbmid : pSgbmids) {
                result.add(sgbmid.getProcessClass());
            }
        }
        return result;
    }

    /** The expected SGBMIDs that are not in the actual list. */
    protected static List<SGBMID> getMissingSgbmids(List<SGBMID> pActual, List<SGBMID> pExpected) {
        // Works on a copy, so the inputs are unchanged; removeAll drops every equal entry.
        // Example: expected A, B, B and actual B give A.
        List<SGBMID> result = new ArrayList<>(pExpected == null ? new ArrayList<>() : pExpected);
        if (pActual != null) {
            result.removeAll(pActual);
        }
        return result;
    }

    /** The actual SGBMIDs that are not expected. */
    protected static List<SGBMID> getSurplusSgbmids(List<SGBMID> pActual, List<SGBMID> pExpected) {
        // Same as getMissingSgbmids with the roles swapped. Example: actual A, C and expected A
        // give C.
        List<SGBMID> result = new ArrayList<>(pActual == null ? new ArrayList<>() : pActual);
        if (pExpected != null) {
            result.removeAll(pExpected);
        }
        return result;
    }

    /**
     * Result of an authentication step whose preparation returned no usable seed: no job is sent,
     * and the step fails with a state exception naming the ECU.
     */
    protected TaskResult createWhenSeedIsNullOrEmpty(com.torvatec.psdz.api.events.PSdZProgrammingStatus pStatus, ECUIdentifier pEcuIdentifier) {
        // pStatus appears only in the log message; the exception names the ECU in a SECURITY
        // context.
        ExecutionContext context = new ExecutionContext(ContextCategory.SECURITY, pEcuIdentifier);
        PSdZStateException exception = new PSdZStateException(
            PSdZErrorCodes.PREPARE_ECU_FOR_FLASH_RETURNED_EMTPY_SEED_THIS_WILL_PREVENT_THE_ECU__FROM_BEEING_AUTHENTICATED_BY_PSD_Z,
            context, pEcuIdentifier);
        S_LOGGER.warn("no seed for " + pEcuIdentifier + " in " + pStatus + ", authentication not possible");
        return new TaskResult(TaskReturnCode.FAILED, exception);
    }

    public static boolean isFSCorSFADeployTA(TA ta) {
        // Uses instanceof, so subclasses count too, unlike the exact class checks in processTAs.
        if (!(ta instanceof FSCDeployTA) && !(ta instanceof SFAWriteTA) && !(ta instanceof SFADeleteTA)) {
            return false;
        }
        return true;
    }

}

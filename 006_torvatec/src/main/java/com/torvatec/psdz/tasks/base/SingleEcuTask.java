/*
 * Runs the work of one TAL line against a single ECU. execute() first checks that there is work
 * left, that the topology node is accessible and that the ECU is not blacklisted. It then opens a
 * link, reads the SVK to obtain the bootloader id, and runs preparation and authentication through
 * a lazily built PrepareAndAuthenticateExecutor. Next it processes the subclass-sorted TAs with
 * repeat handling and runs finalization; its finally block propagates statuses and closes the
 * link. signalCancel may arrive on another thread and sets synchronized flags that are checked
 * between steps. Failures outside TA execution blacklist the ECU and fire a warning, and several
 * methods overwrite the shared mResult that execute returns.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.Postprocessor;
import com.torvatec.psdz.api.data.tal.Preprocessor;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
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
import com.google.common.annotations.VisibleForTesting;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.log4j.Logger;

/**
 * Subclasses supply the TA list and its execution order, the transaction category, and the
 * preparation, authentication and finalization steps. Overridable hooks tune how TA repeats
 * behave.
 */
public abstract class SingleEcuTask
    extends
    Task {
private static final Logger sLogger = LoggerFactory.create();
    /**
     * Used only by logStart to record which diagnostic bus the execution starts on.
     */
    private static final Logger sMonitorLogger = PSdZMonitorLogger.getLogger();

    /**
     * Set under the object lock in processTAs just before a TA step runs; signalCancel reads it
     * under the same lock to forward a cancellation to that step.
     */
    private TAExecutionTaskStep mCurrentlyExecutingTATaskStep;
    /**
     * Passed to openECUConnection when the link is opened.
     */
    protected boolean mDoVariantIdentification = true;

    /**
     * A null value means no connection is open; openConnection reuses a non-null link, and
     * closeConnection resets it to null after a successful close.
     */
    protected Link mLink = null;

    /**
     * Assigned from the topology at the start of each execute and then used for event ECU ids, for
     * example in fireEventForErrorInSWDelete.
     */
    protected Node mNode;
    protected ECUPreparationResultWrapper mPreparationResultWrapper;

    /**
     * Cached SVK; ReadSvk only requests a fresh one while this or the BLID is still unset.
     */
    protected StandardSVK mSvkBeforeExecution = null;

    protected final TopologyManager mTopology;
    private final DiagAddress mDiagAddress;

    /**
     * Upper bound on REPEAT results, used by processTAs and handed to the prepare/authenticate
     * executor.
     */
    private final int mMaxRepeatTA;

    /**
     * Built once in the constructor; for example, base variant "ABC" with offset hex "12" gives
     * "ecu:ABC - da:0x12".
     */
    private final String mECULogString;
    private final TALExecutionParams mParams;
    /**
     * Bootloader SGBMID taken from the SVK by ReadSvk; signChallenge refuses to run while it is
     * null.
     */
    private SGBMID mBLID = null;

    /**
     * Written only by signalCancel, which sets exactly one of these two flags to true, so the
     * user-versus-error checks in execute and processTAs are mutually exclusive.
     */
    private boolean mCancelledByUser = false;
    private boolean mIsCancelledByError = false;

    /**
     * Set when processTAs stops because of a cancellation; the finally block of execute then skips
     * status propagation so the aborted statuses already written are kept.
     */
    private boolean mWasCancelledWithUnfinishedTransactions;
    private final TaskStep mReadSvk = new ReadSvk();

    private final TALLine mTALLine;
    private final TaskApi mTaskApi;
    /**
     * Filled by subclasses through addTaExecution; a TA without an entry maps to null.
     */
    private final Map<TA, TAExecutionTaskStep> mTAExecutions = new HashMap<>();
    /**
     * Starts as FINISHED in execute and is replaced by the first relevant failure, a cancellation
     * (STOPPED) or a failing finalization; execute returns it.
     */
    private TaskResult mResult;
/**
 * Created on first use by getPrepareAndAuthenticateExecutor and then reused for both the initial
 * run and any re-run before a TA repeat.
 */
private PrepareAndAuthenticateExecutor mPrepareAndAuthenticateExecutor;

    /**
     * Reads the ECU identifier from the TAL line, so the line must carry one with a diagnostic
     * address.
     */
    protected SingleEcuTask( DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pTaskApi,
        TALExecutionParams pParams, TopologyManager pTopology ) {
        super( pParams.getVin() );
        mTopology = pTopology;
        mDiagAddress = pEcuAddress;
        mTALLine = pTALLine;
        mTaskApi = pTaskApi;
        mParams = pParams;
        mMaxRepeatTA = pParams.getTAMaxRepeat();
        ECUIdentifier ecuId = getTALLine().getECUIdentifier();
        mECULogString = "ecu:" + ecuId.getBaseVariant() + " - da:0x" + ecuId.getDiagAddress().getOffsetAsHex();
    }

    /**
     * Registers the extension with the base task and also creates a Preprocessor TAL element with
     * the next id from the TaskApi. It links that element to both the extension and the TAL line,
     * so the preprocessor appears in the TAL.
     */
    @Override
    public void addPreprocessor( TaskExtension pPreProcessor ) {
        super.addPreprocessor( pPreProcessor );
        Preprocessor preprocessorTalElement =
            new Preprocessor( pPreProcessor.toString(), mTaskApi.getNextPreprocessorID() );
        pPreProcessor.setTaskExtensionTALElement( preprocessorTalElement, mTaskApi );
        mTALLine.addPreprocessor( preprocessorTalElement );
    }

    /**
     * Mirrors addPreprocessor: the extension gets a Postprocessor TAL element with the next
     * postprocessor id, and that element is added to the TAL line.
     */
    @Override
    public void addPostProcessor( TaskExtension pPostProcessor ) {
        super.addPostProcessor( pPostProcessor );
        Postprocessor postprocessorTalElement =
            new Postprocessor( pPostProcessor.toString(), mTaskApi.getNextPostprocessorID() );
        pPostProcessor.setTaskExtensionTALElement( postprocessorTalElement, mTaskApi );
        mTALLine.addPostprocessor( postprocessorTalElement );
    }

    /**
     * add the current ECU identifier (extracted from the current TALLine/Transaction) to the black list.
     *
     * @see #addToBlackList(TALElement)
     */
    private void addToBlackList() {
        addToBlackList( getTALLine() );
    }

    /**
     * add the given TAL element to the black list in the TaskApi provided during creation of this task.
     * 
     * @param pCause
     *            The cause for blacklisting the ECU.
     */
    private void addToBlackList( TALElement pCause ) {
        getTaskApi().addToBlackListAndSetNotExecutable( getTALLine().getECUIdentifier(), pCause,
            getTALLine().getIDReference() );
    }

    /**
     * Called once for every accepted TA repeat, before any re-preparation or reset.
     */
    protected void checkRepeatTaSupported() {
        // hook for subclasses, does nothing by default
    }


    /**
     * Exceptions are only logged, so the call in the finally block of execute cannot replace the
     * task result; if closing throws, mLink stays set.
     */
    protected void closeConnection() {
        // close connection to ECU
        try {
            if ( mLink != null ) {
                getTaskApi().closeECUConnection( mLink );
                mLink = null;
            }
        }
        catch ( Exception e ) {
            sLogger.warn( "Exception occured in TALLineTask while closing ECU connection: " + e, e );
        }
    }


    /**
     * This method is called if an error occurs which is not associated to the transaction. The ECU is added to the
     * black list and a warning event is fired.
     *
     * @param pThrowable
     *            The throwable as cause of the problem, may be <b>null</b>.
     * @param pCause
     *            The cause for blacklisting this ECU.
     */
    private void reactToProblemOutsideOfTaExecution( @Nullable Throwable pThrowable, TALElement pCause ) {
        addToBlackList( pCause );
        createEventOnThrowable( pThrowable );
    }

    /**
     * Called if the node of the ECU is not accessible in the topology. In this case we create an event to inform the
     * stakeholder, that there is a problem with an ECU and we create also a return code that shows the problem.
     */
    private TaskResult createEventAndFailedTaskResultCodeOnTopologyProblem() {

        // Add the ECU to blacklist, so that TAs that use the same ECU are not executed anymore
        addToBlackList();

        // use the ECU identifier of the node from the topology manager instead of the one from the TAL line
        Node.NodeNotAccessibleCause notAccessibleCause = mNode.getNotAccessibleCause();
        // ARG_1 is cast to String; when it is absent, the event gets an empty array in its place,
        // while the exception below receives the raw value.
        String additionalParameter =
            (String) notAccessibleCause.getAdditionalArguments()
                .get( Node.NodeNotAccessibleCause.MessageArguments.ARG_1 );

        PSdZWarnEvent event = new PSdZWarnEvent(
            this,
            notAccessibleCause.getPsdzCommonCode(),
            new Object[] {
                mNode.getECUId(),
                ( additionalParameter == null ) ? new Object[0] : additionalParameter } );

        // Both the event and the exception context use the node's ECU id rather than the TAL
        // line's identifier.
        event.setEcuId( mNode.getECUId() );
        getTaskApi().firePSdZEvent( event );

        ExecutionContext context = new ExecutionContext( ContextCategory.TAL, mNode.getECUId() );
        PSdZStateException psdzStateException =
            new PSdZStateException(
                ErrorCategory.SYSTEM_ERROR,
                notAccessibleCause.getPsdzCommonCode(),
                context,
                new Object[] {
                    mNode.getECUId(),
                    notAccessibleCause.getAdditionalArguments()
                        .get( Node.NodeNotAccessibleCause.MessageArguments.ARG_1 ) } );

        PSdZTALThrowable psdzTALThrowable =
            new PSdZTALThrowable( psdzStateException, getTALLine(), getTaskApi().getNextExceptionID() );
        // Existing failures are cleared first, so this throwable is the only failure cause
        // recorded on the line.
        getTALLine().clearFailures();
        getTALLine().addPSdZTALThrowable( psdzTALThrowable );
        getTALLine().addFailureCause( psdzTALThrowable );
        getTALLine().addCauseReferenceID( psdzTALThrowable.getID() );

        // execute returns this before its try block, so no connection has been opened and no
        // status propagation runs.
        return new TaskResult( TaskReturnCode.FAILED, psdzStateException );
    }

    /**
     * If a throwable occurred we create an event, that is fired, so that processors can access detailed information.
     *
     * @param pThrowable
     *            The exception that occurred.
     */
    private void createEventOnThrowable( Throwable pThrowable ) {

        // The event code comes from getCodeOnTAException, which subclasses may override.
        PSdZWarnEvent event = new PSdZWarnEvent( this, pThrowable, getCodeOnTAException() );
        event.setEcuId( getNode().getECUId() );
        getTaskApi().firePSdZEvent( event );
    }

    /**
     * @return <tt>true</tt> if this task does something, otherwise <tt>false</tt>.
     */
    public boolean doesSomething() {

        // check the TalLine
        ExecutionStatus status = getTALLine().getStatus();
        // A TAL line that is INACTIVE or already in a finished or aborted status never does
        // anything. Otherwise the method returns true as soon as one TA is neither INACTIVE, not
        // executable, nor finished or aborted. For example, a RUNNING line whose TAs are all
        // FINISHED yields false.
        if ( status != ExecutionStatus.INACTIVE && status != ExecutionStatus.FINISHED &&
             status != ExecutionStatus.FINISHED_WITH_WARNINGS && status != ExecutionStatus.ABORTED_BY_ERROR &&
             status != ExecutionStatus.ABORTED_BY_USER && status != ExecutionStatus.FINISHED_WITH_ERROR ) {
            // check the TAs
            for ( TA ta : getTAs() ) {
                status = ta.getStatus();
                if ( status != ExecutionStatus.INACTIVE && !status.isNotExecutable() &&
                     status != ExecutionStatus.FINISHED && status != ExecutionStatus.FINISHED_WITH_WARNINGS &&
                     status != ExecutionStatus.ABORTED_BY_ERROR && status != ExecutionStatus.ABORTED_BY_USER &&
                     status != ExecutionStatus.FINISHED_WITH_ERROR ) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Requires both a line status that does not imply finished and at least one TA left to run.
     */
    private boolean shouldRunOneTA() {
        return !ExecutionStatuses.statusImpliesFinished( getTALLine().getStatus() ) && doesSomething();
    }

    @Override
    public TaskResult execute() {
        // Nothing to run: returns FINISHED without touching the topology, the blacklist or the
        // connection.
        if ( !shouldRunOneTA() ) {
            sLogger.info( "skip TALLine execution for ECU " + getTALLine().getECUIdentifier() +
                          ", because status says that we should not execute a single transaction." );
            return new TaskResult( TaskReturnCode.FINISHED );
        }

        // The node is fetched fresh on each execute; an inaccessible node ends the task with a
        // FAILED result from the topology-problem handler.
        mNode = getNode();
        if ( !mNode.isAccessible() ) {
            return createEventAndFailedTaskResultCodeOnTopologyProblem();
        }
        // The bus name is copied to the line only when both the bus and its name are present.
        if ( mNode.getDiagnosticBus() != null && mNode.getDiagnosticBus().getName() != null ) {
            mTALLine.setDiagBus( mNode.getDiagnosticBus().getName().toString() );
        }

        // check if ECU is not on the black list
        boolean isOnBlackList = getTaskApi().isOnBlackList( getTALLine().getECUIdentifier() );
        if ( isOnBlackList ) {
            sLogger.info( "skip TALLine execution for ECU " + getTALLine().getECUIdentifier() +
                          ", because it is on the black list." );
            // An already blacklisted ECU is reported as FINISHED, not as a failure.
            return new TaskResult( TaskReturnCode.FINISHED );
        }

        try {
            // From here on, the finally block always runs status propagation (unless suppressed)
            // and closes the link.
            getTALLine().setStatus( ExecutionStatus.RUNNING );
            mResult = new TaskResult( TaskReturnCode.FINISHED );
            sLogger.trace( "ecu information: " + getTaskApi().getFlashParameters( getTALLine().getECUIdentifier() ) );
            sLogger.trace( "TALLineTask.execute: try to open ECU connection" );
            // The link opened here stays open through preparation, authentication, the TAs and
            // finalization until closeConnection runs in the finally block.
            openConnection();

            // Read SVK
            TaskResult readSvkResult = getReadSvk().execute();
            // A ReadSvk failure is detected through the result's throwable. The ECU is
            // blacklisted, the failure is stored on the line, and preparation, TAs and
            // finalization are all skipped.
            if ( readSvkResult.getThrowable() != null ) {
                mResult = readSvkResult;
                reactToProblemOutsideOfTaExecution( mResult.getThrowable(), getTALLine() );
                setStatusAndFailureCauseForTALline( mResult );
                return readSvkResult;
            }

            // A cancellation that arrived before preparation only sets the line's abort status and
            // runs finalization.
            if ( isCancelledByUser() && !isCancelledByError() ) {
                getTALLine().setStatus( ExecutionStatus.ABORTED_BY_USER );
                executeFinalization();
            }
            else if ( !isCancelledByUser() && isCancelledByError() ) {
                getTALLine().setStatus( ExecutionStatus.ABORTED_BY_ERROR );
                executeFinalization();
            }
            else {

                // execute the preparation and authentication
                PrepareAndAuthenticateExecutionResult prepareAndAuthenticateExecutionResult =
                    getPrepareAndAuthenticateExecutor().executePrepareAndAuthenticateEcu();

                // When preparation/authentication does not finish, the ECU is blacklisted only if
                // the result asks for it. Its result becomes the task result, TAs are skipped, and
                // finalization still runs below.
                TaskResult taskResult = prepareAndAuthenticateExecutionResult.getTaskResult();
                // collect failures that occur during the preparation/authentication
                if ( taskResult.getTaskReturnCode() != TaskReturnCode.FINISHED ) {
                    // put ECU to blacklist if requested by the result
                    if ( prepareAndAuthenticateExecutionResult.isPutOnBlacklist() ) {
                        addToBlackList( prepareAndAuthenticateExecutionResult.getCauseForBlacklist() );
                    }
                    mResult = taskResult;
                }
                else if ( isCancelledByUser() || isCancelledByError() ) {
                    // A cancellation during preparation/authentication marks the line and skips
                    // the TAs; finalization still runs.
                    if ( isCancelledByUser() ) {
                        getTALLine().setStatus( ExecutionStatus.ABORTED_BY_USER );
                    }
                    else {
                        getTALLine().setStatus( ExecutionStatus.ABORTED_BY_ERROR );
                    }
                }
                else {
                    // execute the transactions
                    getTransaction().setStatus( ExecutionStatus.RUNNING );
                    // A TA failure, cancellation or propagation may change the transaction's
                    // status, so only a transaction that is still RUNNING is marked FINISHED
                    // afterwards.
                    processTAs( getTALLine().getECUIdentifier() );
                    if ( getTransaction().getStatus() == ExecutionStatus.RUNNING ) {
                        getTransaction().setStatus( ExecutionStatus.FINISHED );
                    }
                }
                // execute the finalization
                executeFinalization();
            }
        }
        catch ( PSdZRuntimeException psdzRuntimeException ) {
            // exception related to TAs are catched and handled in ta execution method
            reactToProblemOutsideOfTaExecution( psdzRuntimeException, getTALLine() );
            // PSdZ runtime errors map to FAILED, while any other throwable below maps to
            // FATAL_ERROR; both blacklist the ECU and record the failure on the line.
            mResult = new TaskResult( TaskReturnCode.FAILED, psdzRuntimeException );
            setStatusAndFailureCauseForTALline( mResult );
        }
        catch ( Throwable throwable ) {
            // non-recoverable exception occurred
            reactToProblemOutsideOfTaExecution( throwable, getTALLine() );
            mResult = new TaskResult( TaskReturnCode.FATAL_ERROR, throwable );
            setStatusAndFailureCauseForTALline( mResult );
        }
        finally {
            // Statuses are propagated only when the ECU did not end up blacklisted by any step and
            // the TA loop was not stopped by a cancellation; otherwise the statuses already
            // written are left as they are. The connection is always closed.
            boolean triggeredBlacklist = getTaskApi().isOnBlackList( getTALLine().getECUIdentifier() );
            boolean propagateStatus = !triggeredBlacklist && !mWasCancelledWithUnfinishedTransactions;
            if ( propagateStatus ) {
                updateTACategoryAndTAs();
                updateTALLineStatus();
            }
            closeConnection();
        }
        return mResult;
    }

    /**
     * Propagates preparation, then authentication, then finalization status into the line, after
     * updateTACategoryAndTAs has handled the TAs.
     */
    private void updateTALLineStatus() {
        TALLines.propagateStatusToTALLine( getTALLine(), getTALLine().getPreparation() );
        TALLines.propagateStatusToTALLine( getTALLine(), getTALLine().getAuthentication() );
        TALLines.propagateStatusToTALLine( getTALLine(), getTALLine().getFinalization() );
    }

    /**
     *
     * @param pTA
     *            the TA for which the swDelete could not be executed and the status was FINISHED_WITH_ERROR
     */
    private void fireEventForErrorInSWDelete( TA pTA ) {
        // The event is wrapped in a PSdZTALEvent with a new event id and attached to the TA as
        // failure cause and event before it is fired.
        PSdZWarnEvent event = new PSdZWarnEvent( this, PSdZCommonCodes.SWE_COULD_NOT_BE_DELETED );
        event.setEcuId( mNode.getECUId() );
        PSdZTALEvent psdzTALEvent =
            new PSdZTALEvent( event, pTA, getTaskApi().getNextEventID(),
                PSdZCodes.getPSdZCode( event.getMessageId() ), event.getArgs() );
        pTA.addFailureCause( psdzTALEvent );
        pTA.addCauseReferenceID( psdzTALEvent.getID() );
        pTA.addPSdZTALEvent( psdzTALEvent );
        getTaskApi().firePSdZEvent( event );
    }

    /**
     * fires a warning event
     * 
     * @param pCode
     *            the PSdZCode to indicate the reason for the event.
     */
    protected void fireWarningEvent( final PSdZCode pCode ) {
        // Unlike createEventOnThrowable, this uses the TAL line's ECU identifier rather than the
        // node's.
        PSdZWarnEvent warning = new PSdZWarnEvent( this, pCode );
        warning.setEcuId( mTALLine.getECUIdentifier() );
        this.getTaskApi().firePSdZEvent( warning );
    }

    /**
     * Null until ReadSvk has found a bootloader entry or a subclass calls setBLID.
     */
    public SGBMID getBLID() {
        return mBLID;
    }

    /**
     * Overridable code for warning events fired on throwables.
     */
    protected PSdZCode getCodeOnTAException() {
        return PSdZErrorCodes.ERROR_DURING_TAL_EXECUTION;
    }

    /**
     * These three steps are used by getExecutionSteps, by the prepare/authenticate executor and by
     * executeFinalization, so each call should return the same step instance.
     */
    protected abstract TaskStep getEcuAuthentication();

    protected abstract TaskStep getEcuFinalization();

    protected abstract TaskStep getEcuPreparation();

    public ECUIdentifier getEcuIdentifier() {
        return getTALLine().getECUIdentifier();
    }



    /**
     * Lists steps in the same order execute runs them, but TAs appear in getTAs order, not sortTAs
     * order; a TA without a registered step contributes a null entry.
     */
    @Override
    public List<TaskStep> getExecutionSteps() {
        List<TaskStep> taskSteps = new ArrayList<>();
        taskSteps.add( getReadSvk() );
        taskSteps.add( getEcuPreparation() );
        taskSteps.add( getEcuAuthentication() );
        for ( TA ta : getTAs() ) {
            taskSteps.add( getTAExecutionTaskStep( ta ) );
        }
        taskSteps.add( getEcuFinalization() );
        return taskSteps;
    }

    protected FlashTimingParameters getFlashTimingParameters() {
        return getTaskApi().getFlashParameters( getTALLine().getECUIdentifier() ).getTimingParameters();
    }



    @Override
    public String getNDCInformation() {
        return super.getNDCInformation() + " - " + mECULogString;
    }


    /**
     * Looked up on every call, so the result may differ from the mNode captured by execute.
     */
    protected Node getNode() {
        Node currentNode = mTopology.getNode( mDiagAddress );
        return currentNode;
    }
    protected TaskStep getReadSvk() {
        return mReadSvk;
    }

    /**
     * Returns null for a TA that was never registered through addTaExecution.
     */
    @VisibleForTesting
    public TAExecutionTaskStep getTAExecutionTaskStep( TA pTA ) {
        return mTAExecutions.get( pTA );
    }

    /**
     * processTAs calls execute on the step registered here, so every TA that sortTAs returns needs
     * an entry.
     */
    protected void addTaExecution( TA pTA, TAExecutionTaskStep taTaskStep ) {
        mTAExecutions.put( pTA, taTaskStep );
    }

    protected TALExecutionParams getTALExecutionParams() {
        return mParams;
    }

    public TALLine getTALLine() {
        return mTALLine;
    }



    protected abstract List<TA> getTAs();

    protected TaskApi getTaskApi() {
        return mTaskApi;
    }

    protected abstract TACategory getTransaction();

    protected abstract TACategories getTransactionsCategory();


    /**
     *
     * @param pTa
     *            the TA which was executed before the exception or NOK return code occurred
     * @param pTaExecutionResult
     *            the TaskResult from the last execution step
     */
    private void handleExceptionOrNokReturnCodeInTaExecution( TA pTa, TaskResult pTaExecutionResult ) {
        // With a throwable, the cause is added to the task and a warning event fired; without one,
        // the overridable hook decides what happens.
        Throwable throwable = pTaExecutionResult.getThrowable();
        if ( throwable != null ) {
            addCause( throwable );
            createEventOnThrowable( throwable );
        }
        else {
            reactToNokReturnCodeInTaExecution( pTa, pTaExecutionResult );
        }
    }

    /**
     * check if TALLine was canceled because user asked for cancellation
     *
     * @return boolean value: true, if the cancel was abort by user
     */
    @VisibleForTesting
    synchronized boolean isCancelledByUser() {
        // Synchronized so reads see the flags written by signalCancel from another thread.
        return mCancelledByUser;
    }

    /**
     * check if TALLine was canceled by error
     *
     * @return boolean value: true, if the current execution was canceled to an error
     */
    @VisibleForTesting
    synchronized boolean isCancelledByError() {
        return mIsCancelledByError;
    }

    @Override
    protected boolean isPostProcessingExecutable() {
        // Postprocessors run or not depending only on the TAL line's status.
        return ExecutionStatuses.canPostprocessorsRun( getTALLine().getStatus() );
    }

    @Override
    protected boolean isPreProcessingExecutable() {
        // Preprocessors run only when there is work left and the ECU is not blacklisted.
        boolean taskDoesSomething = ExecutionStatuses.doesSomething( getTALLine(), getTAs() );
        boolean taskIsNotOnBlacklist = !getTaskApi().isOnBlackList( getTALLine().getECUIdentifier() );
        return taskDoesSomething && taskIsNotOnBlacklist;
    }


    @Override
    protected void logStart() {
        // Any failure, such as a node without a diagnostic bus, is only logged so start-up is not
        // interrupted.
        try {
            Node ourNode = getNode();
            String ourBus = ourNode.getDiagnosticBus().getName().toString();
            sMonitorLogger.info( "starting execution with diagnostic bus: [" + ourBus + "]" );
        }
        catch ( Exception ignored ) {
            sLogger.warn( "exception while we tried to log our diagnostic bus for our start of execution", ignored );
        }
    }

    protected Link openConnection() {
        // Opens at most one link per task; repeated calls return the existing one.
        if ( mLink == null ) {
            mLink = getTaskApi().openECUConnection( getTALLine().getECUIdentifier(), mDoVariantIdentification );
        }
        return mLink;
    }


    @VisibleForTesting
    TaskResult executeFinalization()
        throws PSdZStateException {
        // finalize the ECU
        TaskStep finalizationTaskStep = getEcuFinalization();
        // A non-FINISHED finalization blacklists the ECU with the finalization element as cause
        // and overwrites mResult, even when an earlier failure was already stored there; execute
        // ignores the returned value.
        TaskResult finalizeResult = finalizationTaskStep.execute();
        sLogger.trace( "TALLineTask.finalizeECU finished with " + finalizeResult );

        if ( finalizeResult.getTaskReturnCode() != TaskReturnCode.FINISHED ) {
            // consider the ECU not executable, if the finalization fails
            reactToProblemOutsideOfTaExecution(
                finalizeResult.getThrowable(),
                getEcuFinalization().getTALElement() );
            sLogger.trace( "error in finalization", finalizeResult.getThrowable() );
            mResult = finalizeResult;
        }
        return finalizeResult;
    }


    private void createEventOnAuthenticationRepeat( TaskResult authResult ) {
        String errorDescription = authResult.getErrorDescription();
        PSdZWarnEvent warning =
            new PSdZWarnEvent( this, authResult.getThrowable(), PSdZEventCodes.__, new Object[] { errorDescription } );
        warning.setEcuId( getTALLine().getECUIdentifier() );
        getTaskApi().firePSdZEvent( warning );
    }



    @VisibleForTesting
    void processTAs( ECUIdentifier ecuIdentifier )
        throws PSdZStateException {

        // Execution order is defined by the subclass and may differ from getTAs.
        TA[] sortedTAs = sortTAs( ecuIdentifier );

        // repeat counter for the currently executing TA
        int repeatCounter = 0;
        // The repeat counter is shared across TAs. When
        // resetTaRepeatCounterAfterSuccessfulProcessedTa returns false, repeats of all TAs count
        // against one limit.
        taExec: for ( int i = 0; i < sortedTAs.length; i++ ) {
            sLogger.trace( "trying to execute TA " + i );
            TA ta = sortedTAs[i];
            // TAs already in a finished status are skipped, so after a repeat-all reset only TAs
            // set back to EXECUTABLE run again.
            if ( ExecutionStatuses.statusImpliesFinished( ta.getStatus() ) ) {
                continue;
            }

            ta.setStatus( ExecutionStatus.RUNNING );
            TaskResult taExecutionResult;
            try {
                do {
                    TAExecutionTaskStep currentlyExecutingTaskStep = getTAExecutionTaskStep( ta );
                    // Checking the cancel flags and publishing the current step under the same
                    // lock as signalCancel means a cancel is either seen here or forwarded to the
                    // step about to run.
                    synchronized ( this ) {
                        if ( isCancelledByUser() && !isCancelledByError() ) {
                            // The TA is set back to EXECUTABLE and the line and category take the
                            // abort status; the resulting STOPPED result makes processTAs return
                            // without further status changes.
                            taExecutionResult = setStatusForUnfinishedTransactions( ta, ExecutionStatus.ABORTED_BY_USER );
                            break;
                        }

                        if ( !isCancelledByUser() && isCancelledByError() ) {
                            taExecutionResult = setStatusForUnfinishedTransactions( ta, ExecutionStatus.ABORTED_BY_ERROR );
                            break;
                        }
                        setCurrentlyExecutingTATaskStep( currentlyExecutingTaskStep );
                    }

                    taExecutionResult = currentlyExecutingTaskStep.execute();

                    sLogger.trace( "TALLineTask.executeTA finished with " + taExecutionResult.getTaskReturnCode() );
                    // With a maximum of 2, the first REPEAT raises the counter from 0 to 1 and the
                    // second from 1 to 2. The third sees 2 >= 2 and becomes FAILED with the last
                    // throwable, so a TA runs at most max + 1 times.
                    if ( taExecutionResult.getTaskReturnCode() == TaskReturnCode.REPEAT ) {
                        if ( repeatCounter >= getMaxRepeatTA() ) {
                            taExecutionResult = new TaskResult( TaskReturnCode.FAILED, taExecutionResult.getThrowable() );
                            break;
                        }

                        repeatCounter++;
                        sLogger.trace( "repeat TA " + ta + " REPEAT COUNTER: " + repeatCounter );
                        fireWarningEventInCaseOfTaRepetition( taExecutionResult );
                        checkRepeatTaSupported();
                        // If re-preparation or re-authentication does not finish, its result ends
                        // the retry loop and is handled as a TA failure below.
                        if ( requiresPrepareAndAuthenticateBeforeTaRepeat() ) {
                            PrepareAndAuthenticateExecutionResult prepareAndAuthenticateExecutionResult =
                                getPrepareAndAuthenticateExecutor().executePrepareAndAuthenticateEcu();
                            taExecutionResult = prepareAndAuthenticateExecutionResult.getTaskResult();
                            if ( taExecutionResult.getTaskReturnCode() != TaskReturnCode.FINISHED ) {
                                if ( prepareAndAuthenticateExecutionResult.isPutOnBlacklist() ) {
                                    addToBlackList( prepareAndAuthenticateExecutionResult.getCauseForBlacklist() );
                                }
                                break;
                            }
                        }
                        // Resetting all TAs and setting i to -1 restarts the outer loop at index 0
                        // after its increment; the counter is not reset, so the restart still
                        // counts toward the limit.
                        if ( repeatAllTasOnTaRepeat() ) {
                            sLogger.trace( "will repeat whole ta group" );
                            resetAllTAs();
                            i = -1;
                            continue taExec;
                        }
                        // Otherwise only this TA is retried, with its status and error info
                        // cleared.
                        ta.setStatus( ExecutionStatus.EXECUTABLE );
                        ta.clearAllErrorInfo();
                        continue;
                    }
                    // Any result other than REPEAT ends the retry loop for this TA.
                    break;
                }
                while ( true );
            }
            catch ( Throwable throwable ) {
                // Any throwable becomes a FAILED result, and the step set as current before it ran
                // is notified through onFinish.
                taExecutionResult = catchThrowableInTaExecution( throwable );
                getCurrentlyExecutingTATaskStep().onFinish( taExecutionResult );
            }

            // STOPPED comes from a cancellation or from the step itself; returning here leaves the
            // remaining TAs untouched.
            if ( taExecutionResult.getTaskReturnCode() == TaskReturnCode.STOPPED ) {
                // Just stop executing, preserve statuses of sub-elements.
                return;
            }
            else if ( taExecutionResult.getTaskReturnCode() != TaskReturnCode.FINISHED ) {
                handleExceptionOrNokReturnCodeInTaExecution( ta, taExecutionResult );
                // The exact class comparison means only SWDeleteTA itself is tolerated, not its
                // subclasses; any other failing TA blacklists the ECU, becomes the task result and
                // stops the loop.
                if ( ta.getClass() != SWDeleteTA.class ) {
                    addToBlackList( ta );
                    mResult = taExecutionResult;
                    break;
                }
                // A failed software delete is marked FINISHED_WITH_ERROR, reported by event, and
                // the loop moves on to the next TA.
                ta.setStatus( ExecutionStatus.FINISHED_WITH_ERROR );
                fireEventForErrorInSWDelete( ta );
                if ( resetTaRepeatCounterAfterSuccessfulProcessedTa() ) {
                    repeatCounter = 0;
                }
            }
            else {
                // TA successfully finished, clear the repeat counter
                if ( ta.getStatus().isRunning() ) {
                    // Only a TA still RUNNING is marked FINISHED, so a status the step already set
                    // is kept.
                    ta.setStatus( ExecutionStatus.FINISHED );
                }
                if ( resetTaRepeatCounterAfterSuccessfulProcessedTa() ) {
                    repeatCounter = 0;
                }
            }
        }

    }


    /**
     * Checked exceptions and Errors are wrapped so the FAILED result always carries a
     * RuntimeException.
     */
    private static TaskResult catchThrowableInTaExecution( Throwable pThrowable ) {
        RuntimeException exception;
        if ( pThrowable instanceof RuntimeException ) {
            exception = (RuntimeException) pThrowable;
        }
        else {
            exception = new RuntimeException( pThrowable );
        }
        sLogger.trace( "error in ta execution", pThrowable );
        return new TaskResult( TaskReturnCode.FAILED, exception );
    }

    private void fireWarningEventInCaseOfTaRepetition( TaskResult pTaExecutionResult ) {
        String errorDescription = pTaExecutionResult.getErrorDescription();
        // The event carries the step's throwable and its error description as the only message
        // argument.
        PSdZWarnEvent warning =
            new PSdZWarnEvent(
                this,
                pTaExecutionResult.getThrowable(),
                PSdZEventCodes.__,
                new Object[] { errorDescription } );
        warning.setEcuId( getTALLine().getECUIdentifier() );
        getTaskApi().firePSdZEvent( warning );
    }

    /**
     * Both the returned result and mResult are STOPPED, and the flag set here makes the finally
     * block of execute skip status propagation.
     */
    private TaskResult setStatusForUnfinishedTransactions( TA ta, ExecutionStatus pExecutionStatus ) {
        TaskResult taExecutionResult = new TaskResult( TaskReturnCode.STOPPED );
        mResult = new TaskResult( TaskReturnCode.STOPPED );
        ta.setStatus( ExecutionStatus.EXECUTABLE );
        TALLines.setStatusOfTALLineAndCategory(  getTALLine(),  pExecutionStatus );
        mWasCancelledWithUnfinishedTransactions = true;
        return taExecutionResult;
    }


    /**
     * This method gets called if the return status of the executed TA is nok and the reason was no exception. This also
     * happens if the repeating of an TA did not work properly. The default implementation of this method just logs a
     * warning.
     *
     * @param pTa
     *            the TA which was executed before the exception or NOK return code occurred
     * @param pTaExecutionResult
     *            the TaskResult from the last execution step
     */
    protected void reactToNokReturnCodeInTaExecution( TA pTa, TaskResult pTaExecutionResult ) {
        sLogger.warn( "Got nok result with missing exception, TaskReturnCode=" +
                      pTaExecutionResult.getTaskReturnCode() +
                      ", ErrorDescription=" +
                      pTaExecutionResult.getErrorDescription() );
    }

    /**
     * By default only the repeating TA is retried.
     */
    protected boolean repeatAllTasOnTaRepeat() {
        return false;
    }


    /**
     * By default a TA repeat does not re-run preparation and authentication.
     */
    protected boolean requiresPrepareAndAuthenticateBeforeTaRepeat() {
        return false;
    }




    /**
     * By default each successfully processed TA gives the next TA the full repeat budget.
     */
    protected boolean resetTaRepeatCounterAfterSuccessfulProcessedTa() {
        return true;
    }


    /**
     * Makes every TA, including finished ones, eligible again for the restarted loop in
     * processTAs.
     */
    private void resetAllTAs() {
        for ( TA ta : getTAs() ) {
            ta.setStatus( ExecutionStatus.EXECUTABLE );
            ta.clearAllErrorInfo();
        }
    }


    protected void setBLID( SGBMID pBLID ) {
        mBLID = pBLID;
    }



    /**
     * May be called from another thread; the flags become mutually exclusive, and a TA step that
     * is running, or the last one that ran, is told to cancel.
     */
    @Override
    public synchronized void signalCancel( boolean pAbortedByUser ) {
        mCancelledByUser = pAbortedByUser;
        mIsCancelledByError = !pAbortedByUser;
        // forward the cancellation to the currently executing TA
        if ( getCurrentlyExecutingTATaskStep() != null ) {
            getCurrentlyExecutingTATaskStep().signalCancel();
        }
    }

    /**
     * Requires the BLID from ReadSvk and uses the current link, which is null before
     * openConnection.
     */
    protected byte[] signChallenge( Seed pSeed, ExtendedAuthValue pExtendedAuthValue, int pAuthenticationLevel ) {
        if ( getBLID() == null ) {
            throw new PSdZStateException(
                ErrorCategory.SYSTEM_ERROR,
                PSdZErrorCodes.INTERNAL_PROGRAMMING_ERROR_TRIED_TO_ACCESS_BLID_WITHOUT_INITIALIZING_IT,
                new ExecutionContext( ContextCategory.TAL, getTALLine().getECUIdentifier() ) );
        }
        return getTaskApi().signChallenge(
            mLink,
            getBLID(),
            pSeed,
            pExtendedAuthValue,
            pAuthenticationLevel );
    }

    /**
     * Must return TAs that all have a step registered through addTaExecution.
     */
    protected abstract TA[] sortTAs( ECUIdentifier pEcuIdentifier );

    @Override
    public String toString() {
        return getClass().getName() + ": " + mECULogString;
    }

    /**
     * A transaction still RUNNING is marked FINISHED first, then each TA's status is propagated to
     * the category and to the line.
     */
    private void updateTACategoryAndTAs() {
        if ( getTransaction().getStatus() == ExecutionStatus.RUNNING ) {
            getTransaction().setStatus( ExecutionStatus.FINISHED );
        }
        for ( TA ta : getTAs() ) {
            TACategoryManager.propagateToTACategoryStatus( getTransaction(), ta );
            TALLines.propagateStatusToTALLine( getTALLine(), ta );
        }
    }

    @Override
    public void onStart() {
        getTALLine().setStartTime( new Date() );
    }

    @Override
    public void onFinish() {
        // A line still RUNNING when the task finishes is marked FINISHED.
        getTALLine().setEndTime( new Date() );

        if ( this.getTALLine().getStatus() == ExecutionStatus.RUNNING ) {
            this.getTALLine().setStatus( ExecutionStatus.FINISHED );
        }
    }


    /**
     * We store detailed information about failures in the internal storage for TAL lines.
     *
     * @param pTaskResult
     *            the task result which contains information about the failure.
     */
    private void setStatusAndFailureCauseForTALline( TaskResult pTaskResult ) {
        Throwable throwable = pTaskResult.getThrowable();
        // Each call draws a new exception id from the TaskApi.
        PSdZTALThrowable.setThrowableAsFailureCause( throwable, getTALLine(), getTaskApi().getNextExceptionID() );
    }

    /**
     * visible for testing
     *
     * @return the maximum value for TA repetition
     */
    @VisibleForTesting
    int getMaxRepeatTA() {
        return mMaxRepeatTA;
    }

    /**
     * Synchronized like the getter and setter so the cancelling thread and the executing thread
     * see the same value.
     */
    protected synchronized boolean isCurrentlyExecutingTATaskStepSet(){
        return mCurrentlyExecutingTATaskStep != null;
    }

    protected synchronized TAExecutionTaskStep getCurrentlyExecutingTATaskStep() {
        return mCurrentlyExecutingTATaskStep;
    }

    protected synchronized void setCurrentlyExecutingTATaskStep( TAExecutionTaskStep currentlyExecutingTATaskStep ) {
        mCurrentlyExecutingTATaskStep = currentlyExecutingTATaskStep;
    }

    public void setPreparationResultWrapper( ECUPreparationResultWrapper pPreparationResultWrapper ) {
        mPreparationResultWrapper = pPreparationResultWrapper;
    }


    /**
     * visible for testing
     *
     * @return the {@link PrepareAndAuthenticateExecutor} to be used by the single ECU task
     */
    @VisibleForTesting
    PrepareAndAuthenticateExecutor getPrepareAndAuthenticateExecutor() {
        // Created once with the steps and repeat limit current at first use; later changes to
        // those steps do not reach it.
        if ( mPrepareAndAuthenticateExecutor == null ) {
            mPrepareAndAuthenticateExecutor = new PrepareAndAuthenticateExecutor(
                getTALLine().getECUIdentifier(),
                getMaxRepeatTA(),
                getEcuPreparation(),
                getEcuAuthentication(),
                this );
        }
        return mPrepareAndAuthenticateExecutor;
    }

    /**
     * Requests the SVK only while no SVK or no BLID is cached, so running it again after success
     * does no ECU communication.
     */
    @VisibleForTesting
    class ReadSvk
        extends
        TaskStep {

        @Override
        public TaskResult doExecute() {
            // Request SVK
            if ( mSvkBeforeExecution == null || getBLID() == null ) {
                mSvkBeforeExecution = getTaskApi().requestSVKfromECU( getTALLine().getECUIdentifier() );
                List<SGBMID> blids = mSvkBeforeExecution.getSGBMIDsByProcessClass( ProcessClass.PC_BTLD );
                // No bootloader entry raises a vehicle error carrying the count 0; when there are
                // several, the first one becomes the BLID.
                if ( blids.isEmpty() ) {
                    throw new PSdZStateException(
                        ErrorCategory.VEHICLE_ERROR,
                        PSdZErrorCodes.EXPECTED_EXACTLY_ONE_BOOTLOADER_ID_IN_SVK_BUT_GOT__,
                        blids.size() );
                }
                // use first blid
                setBLID( blids.get( 0 ) );
            }
            return new TaskResult( TaskReturnCode.FINISHED );
        }
    }

}

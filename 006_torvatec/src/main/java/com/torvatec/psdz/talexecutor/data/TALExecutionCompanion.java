package com.torvatec.psdz.talexecutor.data;

import asam.d.MCDException;
import asam.d.MCDVersion;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.KISVersion;
import com.torvatec.psdz.api.data.KISWBVersion;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.Context;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.ExecutionTimeType;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALExecutionContext;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talstatus.FailureCause;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationInternal;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.internal.FingerprintHelper;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.BaureihenverbundManager;
import com.torvatec.psdz.core.common.data.tal.ExecutionStatuses;
import com.torvatec.psdz.core.common.data.tal.TALLines;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.core.common.data.tal.TAs;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.talexecutor.factory.spec.AllTaskFactoryBCI;
import com.torvatec.psdz.tasks.base.Finalizer;
import com.torvatec.psdz.tasks.base.FlashSpeedAndTimingParameters;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.topology.bci.TopologyFactoryBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.Routing;
import com.torvatec.psdz.vehicle.connection.bci.DServerGlobalBCI;
import com.torvatec.psdz.vehicle.connection.bci.FlashJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.data.FeTraFlaECU;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

/**
 * All necessary data and services to execute the TAL are stored here. It
 * creates the TASKs to be executed and bundles them in a TASKList.
 */
public class TALExecutionCompanion implements TALExecutionCompanionBCI {
	public enum Mode {
		Programming,
		Coding
	}

	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * Shared by all instances; the atomic read and set let another thread switch estimation
	 * between builds.
	 */
	private static volatile AtomicBoolean sEstimateEnabled = new AtomicBoolean(true);

	private final Map<ECUIdentifier, FlashSpeedAndTimingParameters> mECUIdToFlashParams = new HashMap();
	private final Collection<Finalizer> mFinalizers;
	private List<FeTraFlaECU> mFeTraFlaECUs = new ArrayList();
	private final TaskList mTaskList = new TaskList();
	private File mBackupdataDir;
	private TAL mCurrentTAL;
	private boolean mCurrentTALIsCancelled;
	private final ConnectionInternal mConnection;
	private final EventManagerInternal mEventManager;
	private final FlashJobsBCI mFlashJobsBCI;
	/**
	 * Membership is by ECUIdentifier equality, while addToBlackList matches TAL lines by diag
	 * address only.
	 */
	private final Set<ECUIdentifier> mBlackList = new HashSet();
	private final List<ECUIdentifier> mFlashedECUList = new ArrayList();
	private TALExecutionParams mTALExecutionParams;
	private AtomicInteger mNextEventID;
	private AtomicInteger mNextExceptionID;
	private AtomicInteger mNextPostprocessorID;
	private AtomicInteger mNextPreprocessorID;
	private AllTaskFactoryBCI mTaskFactory;
	private final TopologyFactoryBCI mTopologyProvider;
	private SVT mSVTSoll;
	private boolean mStoppedForHWTransactions;
	private final Map<ECUIdentifier, Long> mCodingPriorities = new HashMap();
	private static final FlashTimingParameters DEFAULT_TIMING_PARAMS = new FlashTimingParameters(1000, 20000, 1000,
			1000, 10000);
	private static final String KEY_TESTEREINSATZKENNUNG = "Testereinsatzkennung";
	private static final String KENNUNG_STACHEL_DRUCKBUTTON_TESTGERAETE = "FF";

	public TALExecutionCompanion(ConnectionInternal pConnection, TopologyFactoryBCI pTopologyProvider,
			FlashJobsBCI pFlashJobsBCI) {
		mFinalizers = new ArrayList();
		mNextPreprocessorID = new AtomicInteger(1);
		mNextExceptionID = new AtomicInteger(1);
		mNextEventID = new AtomicInteger(1);
		mNextPostprocessorID = new AtomicInteger(1);
		mEventManager = Registry.getInstance().get(EventManagerInternal.class);
		mConnection = pConnection;
		mTopologyProvider = pTopologyProvider;
		mFlashJobsBCI = pFlashJobsBCI;
	}

	/**
	 *********************************************************
	 * 
	 * Methods implementing TALExecutionCompanionBCI
	 * 
	 *********************************************************
	 */

	/**
	 * Initializer
	 */
	@Override
	public void setTAL(TAL pTAL) {
		mCurrentTAL = pTAL;
	}

	/**
	 * Initializer
	 */
	@Override
	public void setSVTSoll(SVT pSVTSoll) {
		mSVTSoll = pSVTSoll;
	}

	/**
	 * Initializer
	 * 
	 * @param pTALExecutionParams
	 */
	@Override
	public void setTALExecutionParams(TALExecutionParams pTALExecutionParams) {
		mTALExecutionParams = pTALExecutionParams;
	}

	/**
	 * Creates the topology for the current TAL, collects the flash timing and coding priority of every ECU and
	 * builds the tasks for the TAL.
	 * 
	 * @param pTaskApi
	 * @return the built task list
	 */
	@Override
	public TaskList buildTaskList(TaskApi pTaskApi) {
		// Both collections are reused, so a rebuild starts empty instead of appending. The list
		// returned by an earlier call is the same object and is emptied too.
		mFinalizers.clear();
		mTaskList.clear();

		// Parallel execution lets nodes be accessed in parallel; otherwise access is serial.
		Node.AccessPolicy nodeAccessPolicy = mTALExecutionParams.isParallel() ? Node.AccessPolicy.PARALLEL
				: Node.AccessPolicy.SERIAL;

		TopologyManager topology = mTopologyProvider.newInstance(nodeAccessPolicy,
				TALs.getInstalledEcusFrom(mCurrentTAL.getTALLines(), mCurrentTAL.getInstalledECUList_ist()));
		// The topology is registered under this connection's session data as both Routing and
		// TopologyManager before the task factory is fetched and the tasks are created.
		Registry.getInstance().put(Routing.class, topology, mConnection.getConnectionSessionData());
		Registry.getInstance().put(TopologyManager.class, topology, mConnection.getConnectionSessionData());
		mTaskFactory = Registry.getInstance().get(AllTaskFactoryBCI.class, mConnection.getConnectionSessionData());
		mTaskFactory.setTopology(topology);
		for (TALLine talline : mCurrentTAL.getTALLines()) {
			// Runs before createTasks, so flash parameters and coding priorities exist for every
			// ECU when the tasks are built.
			obtainFlashTimingAndCodingPriority(talline.getECUIdentifier(), topology);
		}
		mTaskList.addAll(mTaskFactory.createTasks(mCurrentTAL, pTaskApi, mTALExecutionParams, mSVTSoll));

		// IDs and statuses are initialized only after the tasks have been created from the TAL.
		TALs.initIdAndStatusForTALElements(mCurrentTAL);
		return mTaskList;
	}

	/**
	 * Stores flash timing, flash write speed and coding priority of the ECU, once per ECU.
	 * 
	 * @param pEcuId
	 * @param pTopology
	 */
	private void obtainFlashTimingAndCodingPriority(ECUIdentifier pEcuId, TopologyManager pTopology) {
		// The map is not cleared by buildTaskList, so an ECU already seen keeps the timing, write
		// speed and coding priority read the first time, even for a later TAL.
		if (mECUIdToFlashParams.containsKey(pEcuId)) {
			return;
		}

		FlashTimingParameters timingParams = readFlashTimingParameters(pEcuId);

		// Expects the topology built from the TAL's installed ECUs to contain a node for every TAL
		// line's diag address.
		Node node = pTopology.getNode(pEcuId.getDiagAddress());
		FlashSpeedAndTimingParameters flashParamsSpeedAndTimingParameters = new FlashSpeedAndTimingParameters(timingParams,
				node.getFlashWriteSpeed());
		mECUIdToFlashParams.put(pEcuId, flashParamsSpeedAndTimingParameters);
		mCodingPriorities.put(pEcuId, node.getCodingPriority());
	}

	/**
	 * Reads the flash timing of the ECU if estimation is enabled, otherwise or on failure the default timing is used.
	 * 
	 * @param pEcuId
	 * @return the flash timing parameters
	 */
	private FlashTimingParameters readFlashTimingParameters(ECUIdentifier pEcuId) {
		// Used when estimation is switched off or when reading the ECU's timing throws.
		FlashTimingParameters timingParams = DEFAULT_TIMING_PARAMS;

		// The flag is static, so turning estimation off affects every companion in this JVM from
		// the next task-list build on.
		if(sEstimateEnabled.get()) {
			try {
    			timingParams = mFlashJobsBCI.getECUFlashTiming(pEcuId);
    		} catch (Exception ignored) {
    			// we just need to use default values, and we told user
    			mEventManager.firePSdZEvent(new PSdZWarnEvent(this, ignored,
    					PSdZEventCodes.USE_DEFAULT_TIMING_PARAMETERS_AS_AN_EXCEPTION_OCCURED, getNextEventID()));
    		}
		}

		return timingParams;
	}

	@Override
	public File getBackupdataDir() {
		return mBackupdataDir;
	}

	@Override
	public void setBackupdataDir(File pBackupdataDir) {
		mBackupdataDir = pBackupdataDir;
	}

	@Override
	public TAL getTAL() {
		return mCurrentTAL;
	}

	/**
	 * Decides whether the programming counter must be checked. Only if the "Testereinsatzkennung" property is "FF"
	 * the TAL execution parameters decide; if it is missing or has another value, true is returned.
	 */
	@Override
	public boolean mustCheckProgrammingCounter() {
		Map<Object, Object> codProp = Registry.getInstance().get(ConfigurationBCI.class).getPSdZProperties();
		Object tekProp = codProp.get(KEY_TESTEREINSATZKENNUNG);
		// A missing property means the counter is always checked.
		if (tekProp == null) {
			sLogger.warn("mustCheckProgrammingCounter: \"Testereinsatzkennung\" not found in coding properties; use 'true' as default value");
			return true;
		}
		// The property must be a String; any other type fails this cast with a ClassCastException.
		String tekPropString = (String) tekProp;
		// Only the value "FF" lets the execution parameters decide; any other value means the
		// counter is checked.
		if (KENNUNG_STACHEL_DRUCKBUTTON_TESTGERAETE.equals(tekPropString)){
			return mTALExecutionParams.isProgrammingCounterChecked();
		} else {
			return true;
		}
	}

	@Override
	public void addToFlashedECUList(ECUIdentifier pEcuId) {
		mFlashedECUList.add(pEcuId);
	}

	/**
	 * Determines the final TALExecutionStatus from the status of all TALLines, technical actions and their task
	 * extensions. The rules are checked in this order, the first matching one decides:
	 * 
	 * <li>all elements finished, inactive or warning: FINISHED, resp. FINISHED_WITH_WARNINGS</li>
	 * 
	 * <li>the TAL was stopped for HW transactions: one of the FINISHED_FOR_HW_TRANSACTIONS statuses</li>
	 * 
	 * <li>one element is ABORTED_BY_ERROR: ABORTED_BY_ERROR</li>
	 * 
	 * <li>the TAL was cancelled: ABORTED_BY_USER</li>
	 * 
	 * <li>one element finished with error or is not executable: FINISHED_WITH_ERROR</li>
	 * 
	 * Afterwards, if the status is still ok, warning or running, the tal lines are checked heuristically for
	 * unfinished transactions or wrong statuses. A remaining RUNNING status is set to FINISHED_WITH_ERROR.
	 */
	@Override
	public void evaluateFinalTALExecutionStatus() {
		// Holds the TAL's monitor while its statuses are read and rewritten. This excludes only
		// other code that synchronizes on the same TAL object.
		synchronized(mCurrentTAL) {
			try {
				if(propagateForWarningAtMaximum()){
					return;
				}
				if(determineStatusOfTalWithHWTransactionAndPowerSupply()){
					return;
				}
				if(propagateAbortedByError()){
					return;
				}
				if(isCancelled()){
					mCurrentTAL.setExecutionStatus(TALExecutionStatus.ABORTED_BY_USER);
					return;
				}
				if(propagateFinishedWithError()){
					return;
				}
				sLogger.warn("Detected problem with the evaluation of the final tal status. " +
						"This indicates an internal problem with the PSdZ error handling.");
			} finally {
				// This finally block also runs after every early return above, including the one
				// after FINISHED was set, so a TAL judged FINISHED can still drop to
				// FINISHED_WITH_ERROR here if a line or transaction turns out unfinished.
				if (!mStoppedForHWTransactions && mCurrentTAL.getExecutionStatus().isOkOrWarningOrRunning()) {
					// heuristically determine status by searching for transactions that are not inactive, finished
					// or finished with warnings.
					// don't try to correct anything if we had stopped for hw transactions, then the talline and tal
					// status are already evaluated.
					sLogger.warn("Will try to correct the tal status heuristically.");
					List<TALLine> talLineList = mCurrentTAL.getTALLines();
					for (TALLine talLine : talLineList) {
						// A line can be skipped
						ExecutionStatus talLineStatus = talLine.getStatus();
						if(talLineStatus.isInactive()){
							continue;
						}
						List<TA> transactions = TALLines.getAllTransactions(talLine);
						List<TA> unfinishedTransactions = TAs.extractTAsWithDifferentExecutionState(transactions,
										ExecutionStatus.INACTIVE,
										ExecutionStatus.FINISHED,
										ExecutionStatus.FINISHED_WITH_WARNINGS);
						if (!unfinishedTransactions.isEmpty()) {
							createEventForTA(unfinishedTransactions, talLine);
							// Only the first offending line gets an event and the error status;
							// the scan stops there. Later lines are left as they are.
							break;
						}
						if (talLineStatus.isFinished() || talLineStatus.isWarning()) {
							continue;
						}
						// A line that is still executable counts as inactive only if every one of
						// its transactions is INACTIVE. Example: an EXECUTABLE line with two
						// INACTIVE transactions is skipped, but a RUNNING line is reported.
						boolean talLineStatusIndicatesInactive = (talLineStatus.isExecutable()) || (talLineStatus.isInactive());
						boolean talLineIsInactive = (TALLines.allTransactionsInStatus(talLine, ExecutionStatus.INACTIVE))
								&& (talLineStatusIndicatesInactive);
						// check if tal line is inactive
						if (!talLineIsInactive) {
							createWarnEventForTALLine(talLine);
							break;
						}
					}
				}
				// RUNNING here means no rule set a final status and the heuristics found nothing
				// either. It must never be left as the final status, so it becomes
				// FINISHED_WITH_ERROR.
				if(mCurrentTAL.getExecutionStatus() == TALExecutionStatus.RUNNING){
					mCurrentTAL.setExecutionStatus(TALExecutionStatus.FINISHED_WITH_ERROR);
				}
			}
		}
		sLogger.trace("Evaluated final tal status, tal now is: " + mCurrentTAL);
	}

	/**
	 * tries to determine the right tal status when the tal had been stopped for exchange of hw. Return true when the
	 * tal stopped for HW transactions, false otherwise.
	 *
	 * @return whether the tal stopped for HW transactions
	 */
	private boolean determineStatusOfTalWithHWTransactionAndPowerSupply() {
		if (mStoppedForHWTransactions) {
			mCurrentTAL.setExecutionStatus(TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS);
			// set tal status to FINISHED_FOR_HW_TRANSACTIONS_WITH_ERROR, resp.
			// FINISHED_FOR_HW_TRANSACTIONS_WITH_WARNINGS, by the first tal line with error or warning
			List<TALLine> talLines = mCurrentTAL.getTALLines();
			// The first line with an error ends the loop; the first line with a warning is noted
			// and the scan goes on. Example: line 1 with warnings and line 2 with an error gives
			// WITH_ERROR, and both lines are referenced. The technical-action checks below can
			// also raise the status to WITH_ERROR.
			for (TALLine talLine : talLines) {
				if (!ExecutionStatuses.statusImpliesWithoutError(talLine.getStatus())) {
					mCurrentTAL.setExecutionStatus(TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS_WITH_ERROR);
					mCurrentTAL.addCauseReferenceID(talLine.getIDReference());
					break;
				} else if (talLine.getStatus().isWarning()
						&& mCurrentTAL.getExecutionStatus() == TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS) {
					mCurrentTAL.setExecutionStatus(TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS_WITH_WARNINGS);
					mCurrentTAL.addCauseReferenceID(talLine.getIDReference());
				}
			}
			// check technical actions for errors (from preprocessors and postprocessors) and for
			// warning
			if (setHWTransactionRelevantTechnicalActionFinishedWithError()
					|| mCurrentTAL.getExecutionStatus() == TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS_WITH_ERROR){
				return true;
			}
			setHWTransactionRelevantTechnicalActionFinishedWithWarning();
			return true;
		}
		return false;
	}

	/**
	 * Prepare, finalize and their task extensions are all checked without stopping early, so every
	 * failing one adds its own cause reference.
	 */
	private boolean setHWTransactionRelevantTechnicalActionFinishedWithError(){
		boolean isFinishedWithError = false;
		// Expects the TAL to contain technical actions named "PrepareTALExecution" and
		// "FinalizeTALExecution".
		if (!ExecutionStatuses.statusImpliesWithoutError(mCurrentTAL.getTechnicalAction("PrepareTALExecution").getStatus())) {
			mCurrentTAL.setExecutionStatus(TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS_WITH_ERROR);
			mCurrentTAL.addCauseReferenceID(mCurrentTAL.getTechnicalAction("PrepareTALExecution").getIDReference());
			isFinishedWithError = true;
		}
		if (!ExecutionStatuses.statusImpliesWithoutError(mCurrentTAL.getTechnicalAction("FinalizeTALExecution").getStatus())) {
			mCurrentTAL.setExecutionStatus(TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS_WITH_ERROR);
			mCurrentTAL.addCauseReferenceID(mCurrentTAL.getTechnicalAction("FinalizeTALExecution").getIDReference());
			isFinishedWithError = true;
		}
		if(setHWTransactionRelevantPrePostProcessorFinishedWithError()){
			isFinishedWithError = true;
		}
		return isFinishedWithError;
	}

	private void setHWTransactionRelevantTechnicalActionFinishedWithWarning(){
		if(mCurrentTAL.getTechnicalAction("PrepareTALExecution").getStatus().isWarning()) {
			mCurrentTAL.setExecutionStatus(TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS_WITH_WARNINGS);
			mCurrentTAL.addCauseReferenceID(mCurrentTAL.getTechnicalAction("PrepareTALExecution").getIDReference());
		}
		setHWTransactionRelevantPrePostProcessorFinishedWithWarning("PrepareTALExecution");
		if(mCurrentTAL.getTechnicalAction("FinalizeTALExecution").getStatus().isWarning()) {
			mCurrentTAL.setExecutionStatus(TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS_WITH_WARNINGS);
			mCurrentTAL.addCauseReferenceID(mCurrentTAL.getTechnicalAction("FinalizeTALExecution").getIDReference());
		}
		setHWTransactionRelevantPrePostProcessorFinishedWithWarning("FinalizeTALExecution");
	}

	private void setHWTransactionRelevantPrePostProcessorFinishedWithWarning(String pTechnicalActinoName){
		List<FailureCause> warningCauses = new ArrayList<>();
		List<String> warningTALElementRefIDs = new ArrayList<>();
		List<TALElement> taskExtensionsToCheck = TALs.getTechnicalActionTaskExtensions(mCurrentTAL,pTechnicalActinoName);
		for (TALElement talElement : taskExtensionsToCheck) {
			ExecutionStatus status = talElement.getStatus();
			if(status.isWarning()){
				warningCauses.addAll(talElement.getFailureCauses());
				warningTALElementRefIDs.add(talElement.getIDReference());
			}
		}
		if (!warningCauses.isEmpty()){
			mCurrentTAL.addCauseReferenceIDs(new java.util.LinkedHashSet<>(warningTALElementRefIDs));
			mCurrentTAL.addFailureCauses(new java.util.LinkedHashSet<>(warningCauses));
			mCurrentTAL.setExecutionStatus(TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS_WITH_WARNINGS);
		}
	}

	private boolean setHWTransactionRelevantPrePostProcessorFinishedWithError(){
		List<FailureCause> errorCauses = new ArrayList<>();
		List<String> errorTALElementRefIDs = new ArrayList<>();
		List<TALElement> taskExtensionsToCheck =  TALs.getTechnicalActionTaskExtensions(mCurrentTAL,"PrepareTALExecution");
		// The list returned for the prepare action must accept addAll, because the finalize
		// extensions are appended to it.
		taskExtensionsToCheck.addAll(TALs.getTechnicalActionTaskExtensions(mCurrentTAL,"FinalizeTALExecution"));
		for (TALElement talElement : taskExtensionsToCheck) {
			ExecutionStatus status = talElement.getStatus();
			if(status.isFinishedWithError()){
				errorCauses.addAll(talElement.getFailureCauses());
				errorTALElementRefIDs.add(talElement.getIDReference());
			}
		}
		if (!errorCauses.isEmpty()){
			mCurrentTAL.addCauseReferenceIDs(new java.util.LinkedHashSet<>(errorTALElementRefIDs));
			mCurrentTAL.addFailureCauses(new java.util.LinkedHashSet<>(errorCauses));
			mCurrentTAL.setExecutionStatus(TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS_WITH_ERROR);
			return true;
		}
		return false;
	}

	/**
	 *  Propagate finished and warning statuses up to tal status, depending on what statuses the talelements have.
	 *  
	 * <li>if all talLines and task extensions are finished, inactive or warning, the tal's status will be set to
	 * TALExecutionStatus.FINISHED, resp. TALExecutionStatus.FINISHED_WITH_WARNINGS if there is a warning.</li>  
	 * 
	 * @return whether the tal status was set
	 */
	private boolean propagateForWarningAtMaximum() {
		List<FailureCause> warningCauses = new ArrayList<>();
		List<String> warningTALElementRefIDs = new ArrayList<>();
		List<TALElement> talElementsToCheck = TALs.getTechnicalActionsTalLinesAndTheirTaskExtensions(mCurrentTAL);
		for (TALElement talElement : talElementsToCheck) {
			ExecutionStatus status = talElement.getStatus();
			if(status.isWarning()){
				warningCauses.addAll(talElement.getFailureCauses());
				warningTALElementRefIDs.add(talElement.getIDReference());
			} else if(status != ExecutionStatus.INACTIVE && !status.isFinished()) {
				// check if this is a TALLine with all statuses INACTIVE                    
				if (status.isExecutable() && talElement instanceof TALLine) {
					TALLine talLine = (TALLine) talElement;
					if (TALLines.allTransactionsInStatus(talLine, ExecutionStatus.INACTIVE)) {
						// consider still executable as inactive only if all transactions are inactive  
						continue;
					}
				}
				// abort analysis if other state than warning and finished is reached for a TALLine
				return false;
			}
		}
		List<TALElement> taskExtensionsToCheck =  TALs.getTechnicalActionsTaskExtensions(mCurrentTAL);
		for (TALElement talElement : taskExtensionsToCheck) {
			ExecutionStatus status = talElement.getStatus();
			if(status.isWarning()){
				warningCauses.addAll(talElement.getFailureCauses());
				warningTALElementRefIDs.add(talElement.getIDReference());
			} else if(!status.isExecutable() && status!= ExecutionStatus.INACTIVE && !status.isFinished()){
				// abort analysis if other state than warning and finished is reached for a task extension
				return false;
			}
		}
		// Example: three lines FINISHED and one INACTIVE give FINISHED. If one of them were
		// FINISHED_WITH_WARNINGS, the result is FINISHED_WITH_WARNINGS, with that line's ID and
		// causes on the TAL.
		if (warningCauses.isEmpty()){
			mCurrentTAL.setExecutionStatus(TALExecutionStatus.FINISHED);
		} else {
			mCurrentTAL.addCauseReferenceIDs(new java.util.LinkedHashSet<>(warningTALElementRefIDs));
			mCurrentTAL.addFailureCauses(new java.util.LinkedHashSet<>(warningCauses));
			mCurrentTAL.setExecutionStatus(TALExecutionStatus.FINISHED_WITH_WARNINGS);
		}
		return true;
	}

	/**
	 * Propagate tal element status abortedByError up to tal status.
	 * 
	 * <li>if one job in the tal line or one task extension is ABORTED_BY_ERROR, then the tal's status will be set to
	 * TALExecutionStatus.ABORTED_BY_ERROR.</li>
	 * 
	 */
	private boolean propagateAbortedByError(){
		boolean result = false;
		List<TALElement> talElementsToCheck = TALs.getTechnicalActionsTalLinesAndTheirTaskExtensions(mCurrentTAL);
		// The list from TALs must be mutable. Every ABORTED_BY_ERROR element adds its causes, not
		// just the first one.
		talElementsToCheck.addAll(TALs.getTechnicalActionsTaskExtensions(mCurrentTAL));
		for (TALElement talElement : talElementsToCheck) {
			ExecutionStatus status = talElement.getStatus();
			if(status.isAbortedByError()){
				result = true;
				mCurrentTAL.setExecutionStatus(TALExecutionStatus.ABORTED_BY_ERROR);
				mCurrentTAL.addFailureCauses(talElement.getFailureCauses());
				mCurrentTAL.addCauseReferenceID(talElement.getIDReference());
			}
		}
		return result;
	}

	/**
	 * Propagate tal element status finishedWithError or notExecutable up to tal status, which is then set to
	 * FINISHED_WITH_ERROR.
	 * 
	 * <li>blacklisted tal lines are handled after all other elements; they are only reported if their blacklisting
	 * cause tal line is not already referenced as failure cause of the tal.</li>
	 * 
	 * @return whether the tal status was set
	 */
	private boolean propagateFinishedWithError() {
		boolean result = false;
		List<TALElement> talElementsToCheck = TALs.getTechnicalActionsTalLinesAndTheirTaskExtensions(mCurrentTAL);
		talElementsToCheck.addAll(TALs.getTechnicalActionsTaskExtensions(mCurrentTAL));
		List<TALLine> blacklisted = new ArrayList<>();
		for (TALElement talElement : talElementsToCheck) {
			ExecutionStatus status = talElement.getStatus();
			if(status.isFinishedWithErrorOrNotExec()){
				if (talElement instanceof TALLine) {
					TALLine talLine = (TALLine) talElement;
					if (talLine.isBlacklisted()) {
						// postpone blacklisted tal lines to the end
						blacklisted.add(talLine);
						continue;
					}
				}
				result = true;
				mCurrentTAL.setExecutionStatus(TALExecutionStatus.FINISHED_WITH_ERROR);
				mCurrentTAL.addCauseReferenceID(talElement.getIDReference());
				mCurrentTAL.addFailureCauses(talElement.getFailureCauses());
			}
		}
		// Blacklisted lines are handled last, so the line that caused the blacklisting is already
		// referenced. Example: A fails and B is blacklisted with cause A, so only A is reported.
		// If B has no cause ID, B is reported as well.
		if(!blacklisted.isEmpty()){
			// report postponed tal lines whose blacklisting cause is not yet referenced by the tal
			for(TALLine talLine: blacklisted){
				String blacklistCauseTalLine = talLine.getBlacklistCauseTalLineID();
				if (blacklistCauseTalLine == null || !mCurrentTAL.hasFailureCauseReference(blacklistCauseTalLine)) {
					result = true;
					mCurrentTAL.setExecutionStatus(TALExecutionStatus.FINISHED_WITH_ERROR);
					mCurrentTAL.addCauseReferenceID(talLine.getIDReference());
					mCurrentTAL.addFailureCauses(talLine.getFailureCauses());
				} 
			}
		}
		return result;
	}

	@Override
	public void setEndTimeInTal() {
		// The same timestamp is written as actual end, planned end and TAL end time.
		long endTime = System.currentTimeMillis();
		ExecutionTimeType execTime = mCurrentTAL.getExecutionTime();
		execTime.setActualEndTime(endTime);
		execTime.setPlannedEndTime(endTime);
		mCurrentTAL.setEndTime(new Date(endTime));
		sLogger.info("wrote end time to TAL: " + new Date(endTime));
	}

	/**
	 * Initializes the blacklist
	 */
	@Override
	public void clearBlackList() {
		mBlackList.clear();
	}

	/**
	 * Add an ECU to blacklist
	 */
	@Override
	public void addToBlackList(ECUIdentifier pEcuId, TALElement causeTalElement, String pTalLineID) {
		List<TALLine> tallines = mCurrentTAL.getTALLines();
		String causeTalElementID = causeTalElement.getIDReference();
		for(TALLine talline: tallines){
			// Lines are matched by diag address only, so every line of that address is hit,
			// whatever the rest of its ECUIdentifier.
			boolean diagAddressMatch = talline.getECUIdentifier().getDiagAddress().equals(pEcuId.getDiagAddress());
			// Only executable or running lines are changed; lines that have already finished keep
			// their status.
			if(diagAddressMatch
					&& (talline.getStatus().isExecutable()
							|| talline.getStatus().isRunning())){
				boolean talLineIsRunning = talline.getStatus().isRunning();
				if(talLineIsRunning){
					talline.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
				} else {
					talline.setStatus(ExecutionStatus.NOT_EXECUTABLE);
				}
				// If pTalLineID is null, every matching line is marked blacklisted with a null
				// cause. propagateFinishedWithError then always reports those lines.
				boolean isBlacklistCauseTalLine = pTalLineID != null && talline.getIDReference().equals(pTalLineID);
				if(!isBlacklistCauseTalLine){
					talline.setBlacklisted(pTalLineID);
				}
				// every tal line other than the cause element gets the failure causes of the cause element
				boolean isCauseTalElement = talline.getIDReference().equals(causeTalElementID);
				if(!isCauseTalElement){
					talline.addFailureCauses(causeTalElement.getFailureCauses());
					talline.addCauseReferenceID(causeTalElementID);
				}
				TALLines.setStatusToNotExecutable(talline, causeTalElement);
				List<TACategory> actions = talline.getTALActions();
				for(TACategory taCategory : actions){
					ExecutionStatus categoryStatus = taCategory.getStatus();
					boolean propagateStatus = categoryStatus.isExecutable()
							|| categoryStatus.isRunning();
					if(propagateStatus){
						if(categoryStatus.isRunning()){
							taCategory.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
						} else {
							taCategory.setStatus(ExecutionStatus.NOT_EXECUTABLE);}
						taCategory.addFailureCause(causeTalElementID);
						List<TA> tas = taCategory.getTAs();
						for(TA ta : tas){
							// Only TAs exactly in EXECUTABLE are changed; running or finished TAs
							// keep their status.
							if(ta.getStatus() == ExecutionStatus.EXECUTABLE){
								ta.setStatus(ExecutionStatus.NOT_EXECUTABLE);
								ta.addCauseReferenceID(causeTalElementID);
								ta.addFailureCauses(causeTalElement.getFailureCauses());
							}
						}
					}
				}
			}
		}
		// The ECU is added even if no TAL line matched its diag address.
		mBlackList.add(pEcuId);
	}

	/**
	 * Check if the ECU is on the blacklist
	 */
	@Override
	public boolean isOnBlackList(ECUIdentifier pEcuId) {
		return mBlackList.contains(pEcuId);
	}

	/**
	 * Log the fact that tal execution is interrupted by HW transactions
	 */
	@Override
	public void markHWTransactionStop() {
		mStoppedForHWTransactions = true;
	}

	@Override
	public List<ECUIdentifier> getFlashedECUList() {
		// Returns the live list, so callers see later additions.
		return mFlashedECUList;
	}

	@Override
	public FlashSpeedAndTimingParameters getFlashSpeedAndTimingParameters(ECUIdentifier pFor) {
		return mECUIdToFlashParams.get(pFor);
	}

	@Override
	public Map<ECUIdentifier, Long> getCodingPriorities() {
		// Returns the live map, filled once per ECU by buildTaskList.
		return mCodingPriorities;
	}

	public static void setEstimateEnabled(boolean pEnabled) {
		sEstimateEnabled.set(pEnabled);
	}

	public static boolean isEstimateEnabled() {
		return sEstimateEnabled.get();
	}

	@Override
	public List<FeTraFlaECU> getFeTraFlaECUs() {
		return mFeTraFlaECUs;
	}

	@Override
	public void setFeTraFlaECUs(List<FeTraFlaECU> pFeTraFlaECUs) {
		mFeTraFlaECUs = pFeTraFlaECUs;
	}

	@Override
	public Collection<Finalizer> getFinalizers() {
		return mFinalizers;
	}

	@Override
	public void addFinalizer(Finalizer pFinalizer) {
		mFinalizers.add(pFinalizer);
	}

	@Override
	public ConnectionInternal getConnection() {
		return mConnection;
	}

	@Override
	public EventManagerInternal getEventManager() {
		return mEventManager;
	}

	@Override
	public boolean isCancelled() {
		return mCurrentTALIsCancelled;
	}

	@Override
	public void setCancelled(boolean pCancelled) {
		mCurrentTALIsCancelled = pCancelled;
	}

	@Override
	public String getNextExceptionID() {
		// Counters start at 1, so IDs run "excep_1", "excep_2", and so on. getAndIncrement keeps
		// them unique across threads.
		return "excep_" + mNextExceptionID.getAndIncrement();
	}

	@Override
	public String getNextEventID() {
		// The same counter also numbers the TAL events created during status evaluation.
		return "warn_" + mNextEventID.getAndIncrement();
	}

	@Override
	public int getNextPreprocessorID() {
		return mNextPreprocessorID.getAndIncrement();
	}

	@Override
	public int getNextPostprocessorID() {
		return mNextPostprocessorID.getAndIncrement();
	}

	@Override
	public Topology getTopology() {
		// mTaskFactory is set only in buildTaskList, so this and setContextInformationForTal need
		// a task list to have been built first.
		return mTaskFactory.getTopology();
	}

	private void createWarnEventForTALLine(TALLine pTalLine) {
		// The TAL status is set before the event is built, so it is already FINISHED_WITH_ERROR
		// when listeners receive the event.
		mCurrentTAL.setExecutionStatus(TALExecutionStatus.FINISHED_WITH_ERROR);
		// the tal line has all transactions processed but its own status is not a regular final one
		sLogger.warn("status of " + pTalLine + " is wrong, probably due to an error during processing, setting tal status to "
				+ TALExecutionStatus.FINISHED_WITH_ERROR);
		PSdZWarnEvent warnEvent = new PSdZWarnEvent(this, null, PSdZErrorCodes.ERROR_DURING_TAL_EXECUTION, getNextEventID());
		mEventManager.firePSdZEvent(warnEvent);
		PSdZTALEvent talEvent = new PSdZTALEvent(warnEvent, pTalLine, getNextEventID());
		// currently only ONE failure cause gets added.
		pTalLine.addFailureCause(talEvent);
		pTalLine.addPSdZTALEvent(talEvent);
		pTalLine.addCauseReferenceID(talEvent.getID());
		mCurrentTAL.addCauseReferenceID(pTalLine.getIDReference());
	}

	private void createEventForTA(List<TA> unfinishedTransactions, TALLine pTalLine) {
		// we consider the first transaction as the one to be set into error.
		// !! we don't know if this TA is the first problem!
		TA firstProblematicTA = unfinishedTransactions.get(0);
		sLogger.warn("at least one transaction, the transaction with SGBMID '" + firstProblematicTA.getSGBMID() +
				"', of " + pTalLine +
				" was not completely processed, probably due to an error during processing, " +
				"setting tal status from " + getTAL().getExecutionStatus() + " to " + TALExecutionStatus.FINISHED_WITH_ERROR);
		PSdZWarnEvent warnEvent = new PSdZWarnEvent(this, null, PSdZErrorCodes.ERROR_DURING_TAL_EXECUTION, getNextEventID());
		mEventManager.firePSdZEvent(warnEvent);
		PSdZTALEvent talEvent = new PSdZTALEvent(warnEvent, pTalLine, getNextEventID());
		// currently only ONE failure cause gets added.
		firstProblematicTA.addFailureCause(talEvent);
		firstProblematicTA.addCauseReferenceID(talEvent.getID());
		// ignore adding failure cause to tal line
		pTalLine.addCauseReferenceID(firstProblematicTA.getIDReference());
		pTalLine.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
		mCurrentTAL.addCauseReferenceID(pTalLine.getIDReference());
		// ignore adding failure cause to tal
		mCurrentTAL.setExecutionStatus(TALExecutionStatus.FINISHED_WITH_ERROR);
	}

	@Override
	public boolean hasExecutableCodingTransactions() {
		return TALs.hasExecutableCodingTransactions(getTAL());
	}

	@Override
	public boolean isTalStopForHWExchange() {
		return mStoppedForHWTransactions;
	}

	/**
	 * Set the Context for the Tal execution.
	 *
	 **/
	@Override
	public void setContextInformationForTal() {

		TALExecutionContext context = new TALExecutionContext();

		// VIN from the TAL execution parameters
		if (null != mTALExecutionParams.getVin()) {
			context.setVinForConnection(mTALExecutionParams.getVin().toString());
		}
		// project and vehicle info from the target selector
		if (null != mConnection.getTargetSelector()) {
			context.setMcdProjectName(mConnection.getTargetSelector().getProject());
			context.setVehicleInfo(mConnection.getTargetSelector().getVehicleInfo());
		}
		// Baureihe
		if (null != mConnection.getBaureihe()) {
			context.setBaureihe(mConnection.getBaureihe().toString());
		}
		// BIstufe
		if (null != mConnection.getBauIStufe()) {
			context.setBauIStufe(mConnection.getBauIStufe().toString());
		}
		// AccessLink to the master gateway
		if (null != mConnection.getAccessLinkToMasterGateway()) {
			context.setAccessLink(mConnection.getAccessLinkToMasterGateway().toString());
		}
		// interface
		if (null != mConnection.getInterfaceConfigurator()) {
			context.setInterface(mConnection.getInterfaceConfigurator().getResourceName());
		}
		// get versions from api
		ConfigurationInternal configuration = Registry.getInstance().get(ConfigurationInternal.class);
		if (null != configuration && null != configuration.getVersion()) {
			// PSdZAPIVersion
			if (null != configuration.getVersion().requestPSdZApiVersion()) {
				context.setApi(configuration.getVersion().requestPSdZApiVersion());
			}
			// PSdZVersion
			if (null != configuration.getVersion().requestPSdZVersion()) {
				context.setCore(configuration.getVersion().requestPSdZVersion());
			}
			// MCDVersion
			DServerGlobalBCI dServerGlobalBCI = Registry.getInstance().get(DServerGlobalBCI.class);
			MCDVersion mcdVersion = null;
			// Stays "unknown" when no version is returned or when reading it throws MCDException.
			String mcdSystemVersionString = "unknown";
			Version mcdSystemVersion;
			try {
				mcdVersion = dServerGlobalBCI.getVersion();
				if (mcdVersion != null) {
					// The MCD version parts are narrowed to int for Version.
					mcdSystemVersion = new Version((int) mcdVersion.getMajor(),
							(int) mcdVersion.getMinor(), (int) mcdVersion.getRevision());
					mcdSystemVersionString = mcdSystemVersion.parametersAsThreeDecimalDigits();
				}
			} catch (MCDException ignored) {
				sLogger.warn("could not get MCDVersion, will ignore the problem", ignored);
				mcdSystemVersionString = "unknown";
			}
			context.setMcd(mcdSystemVersionString);
			// CodeSys
			if (null != configuration.getVersion().requestCodeSysLibVersion()) {
				context.setCodeSysLib(configuration.getVersion().requestCodeSysLibVersion());
			}
			// KIS-Version
			KISVersion kisVersion = configuration.getVersion().requestKISVersion();
			if (null != kisVersion) {
				Version kisAlVersion = new Version(
						kisVersion.getALHauptversion(),
						kisVersion.getALUnterversion(),
						kisVersion.getALPatchversion()
				);
				context.setKisAL(kisAlVersion.parametersAsThreeDecimalDigits());
				// KIS-WB-Version
				for (KISWBVersion kisWbVersion : kisVersion.getWBVersions()) {
					final String baureihenverbundString = kisWbVersion.getBaureihenverbund();
					if (Baureihenverbund.isValid(baureihenverbundString)) {
						Baureihenverbund baureihenverbund = Baureihenverbund.valueOf(baureihenverbundString);
						if (baureihenverbund.equals(BaureihenverbundManager.determineBaureihenverbund(mConnection.getConnectionSessionData()))){
							Version versionkisWb = new Version(
									kisWbVersion.getHauptversion(),
									kisWbVersion.getUnterversion(),
									kisWbVersion.getPatchversion()
							);
							context.setKisWB(versionkisWb.parametersAsThreeDecimalDigits());
							break;
						}
					}
				}
			}
		}
		// Java RTE
		String javaRte = System.getProperty("java.version");
		if (null != javaRte) {
			context.setJavaRTE(javaRte);
		}
		// JobLib version
		OdxAccessBCI odxAccessBCI = Registry.getInstance().get(OdxAccessBCI.class, mConnection.getConnectionSessionData());
		// Each link of the chain is checked, so a missing job version simply leaves JobLib unset.
		if (odxAccessBCI != null && odxAccessBCI.getJobVersion() != null && odxAccessBCI.getJobVersion().getVersion() != null && odxAccessBCI.getJobVersion().getVersion().parametersAsThreeDecimalDigits() != null) {
			context.setJobLib(odxAccessBCI.getJobVersion().getVersion().parametersAsThreeDecimalDigits());
		}

		// All saved in TALExecutionConfig
		TALExecutionConfig talExecutionConfig = mTALExecutionParams.getTALExecutionConfig();
		context.setParallel(talExecutionConfig.isParallel());
		context.setTaMaxRepeat(talExecutionConfig.getTAMaxRepeat());
		context.setUseFlaMode(talExecutionConfig.isUseFlaMode());
		context.setUseProgCounter(talExecutionConfig.isUseProgrammingCounter());
		context.setUseAEP(talExecutionConfig.isUseAEP());
		context.setCodingType(talExecutionConfig.getCodingType());
		context.setMileage(talExecutionConfig.getMileage());
		if (null != talExecutionConfig.getHddUpdateURL()) {
			context.setHddUpdateUrl(talExecutionConfig.getHddUpdateURL());
		}
		boolean progModeSwitch = talExecutionConfig.getProgrammingModeSwitch();
		context.setProgModeSwitchActive(progModeSwitch);
		Topology topology = getTopology();
		if (progModeSwitch) {
			List<ECUIdentifier> ecuList = new ArrayList<>();
			// Every gateway address in the configuration must have a node in the topology.
			for (DiagAddress diagAddress : talExecutionConfig.getGWsToSwitchToProgrammingMode()) {
				Node node = topology.getNode(diagAddress);
				ecuList.add(node.getECUId());
			}
			context.setGwToSwitchToProgMode(ecuList);
		}

		// The 015 execution config has no coding mode switch; only the programming mode switch is recorded.

		// Fingerprint parameters
		if (null != FingerprintHelper.getTesterServiceID()) {
			context.setTesterServiceID(FingerprintHelper.getTesterServiceID());
		}
		if (null != FingerprintHelper.getOrganizationID()) {
			context.setOrganizationID(FingerprintHelper.getOrganizationID());
		}
		if (null != FingerprintHelper.getProgDevSerial()) {
			context.setProgDevSerial(FingerprintHelper.getProgDevSerial());
		}
		if (null != FingerprintHelper.getProgDevType()) {
			context.setProgDevType(FingerprintHelper.getProgDevType());
		}

		// Each call adds another context to the TAL; earlier ones are not replaced.
		mCurrentTAL.addContext(context);
	}
}

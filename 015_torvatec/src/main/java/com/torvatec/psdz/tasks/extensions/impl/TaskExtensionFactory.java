/*
 * Creates the task extensions used during TAL execution and wires each one to the collaborators
 * shared by this factory. The constructor fetches the mode change, topology manager and reset job
 * from the registry, keyed by the connection's session data. The remaining state arrives later
 * through setters: the target SVT, the reset MMC condition, and the TAL with its execution
 * parameters. setTALForTaskExtensionFactory must run before either programming mode factory
 * method, because both read mTAL and mTALExecutionParams, and a null mTALExecutionParams throws a
 * NullPointerException. Each extension receives the field values current at its creation, so a
 * later setter call does not change extensions already built.
 */
package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tasks.base.FinalizeTaskToFinalizerAdapter;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskExtension;
import com.torvatec.psdz.tasks.base.VehicleConfigJobs;
import com.torvatec.psdz.tasks.base.finalize.TaskExtensionFinalizerTask;
import com.torvatec.psdz.tasks.base.systemfunction.SVTUpdater;
import com.torvatec.psdz.tasks.extensions.jobs.GenericJob;
import com.torvatec.psdz.tasks.extensions.jobs.SwitchToProgrammingSessionJobBCI;
import com.torvatec.psdz.tasks.extensions.modechange.bci.ModeChangeInternalBCI;
import com.torvatec.psdz.tasks.extensions.bci.ResetJobBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

import java.util.List;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = TaskExtensionFactory.class)
public class TaskExtensionFactory {
	
	/*
	 * finalizer priority of the deactivate programming mode extension
	 */
	private static final int MAGIC_FINALIZE_PRIORITY_DEACTIVATE_PROGRAMMING_MODE = 0;
	
	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
	private final VehicleConfigJobs mVehicleConfig;
	private final ConnectionInternal mConnection;
	private final SVTUpdater mSvtUpdater;

	/**
	 * Replaceable through setTopology; extensions already created keep the reference they were
	 * given.
	 */
	private TopologyManager mTopology;
	private SVT mSvtSoll;
	private ResetMMCCondition mResetMMCCondition;
	

	private final ModeChangeInternalBCI mModeChange;
	private final ResetJobBCI mResetJobBCI;
	private TAL mTAL;
	private TALExecutionParams mTALExecutionParams;

	/**
	 *
	 * @param pConnection
	 *            needed to look up the mode change, the topology manager and the reset job
	 */
	TaskExtensionFactory(JobWrapperFactoryInternalBCI pJobWrapperFactory, VehicleConfigJobs pVehicleConfig,
			ConnectionInternal pConnection, SVTUpdater pSvtUpdater) {
		super();
		mJobWrapperFactory = pJobWrapperFactory;
		mVehicleConfig = pVehicleConfig;
		mConnection = pConnection;
		mSvtUpdater = pSvtUpdater;
		
		// Fetched once here and shared by every programming mode extension.
		mModeChange = Registry.getInstance().get(ModeChangeInternalBCI.class,
				mConnection.getConnectionSessionData());
		// Goes through the public setter so that the constructor and later callers set the
		// topology the same way.
		this.setTopology(
				Registry.getInstance().get(TopologyManager.class, mConnection.getConnectionSessionData()));
		// Used only by createDelayedReset; createReset fetches its own reset job instead.
		mResetJobBCI = Registry.getInstance().get(ResetJobBCI.class,
				mConnection.getConnectionSessionData());
	}

	public void setTopology(TopologyManager pTopology) {
		this.mTopology = pTopology;
	}

	public void setSvtSoll(SVT pSvtSoll) {
		this.mSvtSoll = pSvtSoll;
	}

	public void setResetMMCCondition(ResetMMCCondition pResetMMCCondition) {
		this.mResetMMCCondition = pResetMMCCondition;
	}

	/**
	 * Fetches the job from the registry on every call, so each extension gets whatever the
	 * registry returns for this session.
	 */
	public TaskExtension createSwitchToProgrammingSession(DiagAddress pEcuAddress) {
		SwitchToProgrammingSessionJobBCI job = Registry.getInstance().get(SwitchToProgrammingSessionJobBCI.class,
				mConnection.getConnectionSessionData());
		SwitchToProgrammingSession switchToProgrammingSession = new SwitchToProgrammingSession(pEcuAddress, job,
				mTopology, this.mConnection);
		
		return switchToProgrammingSession;
	}

	public TaskExtension createReset(DiagAddress pEcuAddress, boolean pIsAfterBootloaderFlash) {
		ResetJobBCI resetJob = Registry.getInstance().get(ResetJobBCI.class,
				mConnection.getConnectionSessionData());
		// The reset MMC condition passed here is the value current at this call and may be null if
		// its setter was never called.
		return new Reset(pEcuAddress, mTopology, resetJob, mResetMMCCondition, pIsAfterBootloaderFlash, mConnection);
	}

	public TaskExtension createExecuteAsamJob(DiagAddress pEcuAddress, String pJobName) {
		return new ExecuteAsamJob(pEcuAddress, pJobName, new GenericJob(mJobWrapperFactory), mTopology);
	}

	public TaskExtension createUpdateSvtSoll() {
		// Captures the current mSvtSoll, so setSvtSoll must be called before this if the SVT
		// should be written.
		return new UpdateSvtSoll(mVehicleConfig, mSvtUpdater, mSvtSoll);
	}
	
	/**
	 * @return whether switching to programming mode is enabled by the TAL execution params
	 */
	private boolean isActivateProgModeEnabled() {
		// Reads the stored execution params, which setTALForTaskExtensionFactory supplies.
		return mTALExecutionParams.doSwitchToProgrammingMode();
	}


	public TaskExtension createDelayedReset() {
		final TaskExtension delayedReset = new DelayedReset(mResetJobBCI);

		return delayedReset;
	}

	public TaskExtension createActivateProgrammingMode(List<DiagAddress> pProgrammingModeWhiteList) {
		// The skip list comes from the stored execution params, while the whitelist is supplied by
		// the caller.
		final ActivateProgrammingMode activateProgrammingMode = new ActivateProgrammingMode(mModeChange,
				pProgrammingModeWhiteList, mTAL, mTopology.isEthernetAvailable(),
				mTALExecutionParams.getTALExecutionConfig().getECUsNotToSwitchToProgrammingMode());
		activateProgrammingMode.setIsActivateProgModeEnabled(isActivateProgModeEnabled());
		
		return activateProgrammingMode;
	}

	public TaskExtension createDeactivateProgrammingMode(TALExecutionParams pParams,
			TaskApi pTaskApi) {
		// The skip list comes from pParams, whereas the enabled flag below still comes from the
		// stored execution params.
		DeactivateProgrammingMode deactivateProgrammingMode = new DeactivateProgrammingMode(mModeChange, mTAL,
				mTopology.isEthernetAvailable(), pParams.getTALExecutionConfig().getECUsNotToSwitchToProgrammingMode());
		deactivateProgrammingMode.setIsActivateProgModeEnabled(isActivateProgModeEnabled());

		// register the deactivation as a finalizer task
		final TechnicalTALExecutionAction finalizerTaskTALElement = new TechnicalTALExecutionAction(
				TaskExtensionFinalizerTask.getUniqueTaskName());
		final TaskExtensionFinalizerTask finalizerTask = new TaskExtensionFinalizerTask(finalizerTaskTALElement, pParams,
				pTaskApi, deactivateProgrammingMode);
		// Wraps the same deactivation instance that is returned, so it is also registered with the
		// task API's finalizers at priority 0.
		pTaskApi.addFinalizer(
				new FinalizeTaskToFinalizerAdapter(finalizerTask, MAGIC_FINALIZE_PRIORITY_DEACTIVATE_PROGRAMMING_MODE, pTaskApi));

		return deactivateProgrammingMode;
	}

	public void setTALForTaskExtensionFactory(TAL pTAL, TALExecutionParams pTALExecutionParams) {
		mTAL = pTAL;
		mTALExecutionParams = pTALExecutionParams;
	}
}

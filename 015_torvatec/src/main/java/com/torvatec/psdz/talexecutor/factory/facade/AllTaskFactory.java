/*
 * Builds the complete task list for a TAL by fanning out to a fixed set of task factories, then
 * ordering, linking and extending the result. createTasks first gives every factory one shared
 * resource builder and the topology stored by setTopology, so setTopology belongs before
 * createTasks. Gateway table deploy tasks are created first, and the other factories run only when
 * the TAL has lines beyond gateway table deploys. The MostFlashEntryPointTask is then moved last,
 * every task registers its dependencies against one shared TaskList, and the task extender is
 * configured and applied, including a condition that decides when an MMC reset is allowed.
 */
package com.torvatec.psdz.talexecutor.factory.facade;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.talexecutor.factory.spec.AllTaskFactoryBCI;
import com.torvatec.psdz.tasks.activation.impl.ActivateEcuTaskFactory;
import com.torvatec.psdz.tasks.activation.impl.PollEcuTaskFactory;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.annotations.MostFlashEntryPoint;
import com.torvatec.psdz.tasks.base.factory.TaskFactory;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilder;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilderFactory;
import com.torvatec.psdz.tasks.base.scheduler.TaskDependenciesXML;
import com.torvatec.psdz.tasks.extensions.impl.ResetMMCCondition;
import com.torvatec.psdz.tasks.extensions.bci.TaskExtenderBCI;
import com.torvatec.psdz.tasks.flash.EcuMirrorDeployTaskFactory;
import com.torvatec.psdz.tasks.flash.FlashTaskFactory;
import com.torvatec.psdz.tasks.flash.MostFlashEntryPointTask;
import com.torvatec.psdz.tasks.gatewaytables.GatewayTableDeployTaskFactory;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.ecu.ECUIdentifierConstant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public final class AllTaskFactory implements AllTaskFactoryBCI {

	private static final Logger sLogger = LoggerFactory.create();

	// constructor fields
	private final ResourceBuilderFactory mResourceBuilderFactory;
	/**
	 * ArrayList keeps insertion order, so the constructor's add order is the order in which
	 * createTasks calls the factories and appends their tasks.
	 */
	private final Collection<TaskFactory> mFactories = new ArrayList<>();
	/**
	 * Kept outside mFactories so createTasks can run it first and only when gateway table deploy
	 * lines exist; it therefore needs its own configuration calls.
	 */
	private final GatewayTableDeployTaskFactory mGatewayTableDeployTaskFactory;
	private final TaskExtenderBCI taskExtender;

	// settable fields
	private TopologyManager mTopology;

	/**
	 * Constructor
	 *
	 * @param pVehicleTaskFactory
	 * @param pFlashTaskFactory
	 * @param pCodingTaskFactory
	 * @param pFscTaskFactory
	 * @param pIndividualDataTaskFactory
	 * @param pHardwareInstallDeinstallTaskFactory
	 * @param pGatewayTableDeployTaskFactory
	 * @param pResourceBuilderFactory
	 * @param pTaskExtender
	 * @param pSfaTaskFactory
	 * @param pActivateEcuTaskFactory
	 * @param pPollEcuTaskFactory
	 * @param pEcuMirrorDeployTaskFactory
	 */
	AllTaskFactory(VehicleTaskFactory pVehicleTaskFactory, FlashTaskFactory pFlashTaskFactory,
			CodingTaskFactory pCodingTaskFactory, FSCTaskFactory pFscTaskFactory,
			IndividualDataTaskFactory pIndividualDataTaskFactory,
			HardwareInstallDeinstallTaskFactory pHardwareInstallDeinstallTaskFactory,
			GatewayTableDeployTaskFactory pGatewayTableDeployTaskFactory,
			ResourceBuilderFactory pResourceBuilderFactory, TaskExtenderBCI pTaskExtender,
			SfaTaskFactory pSfaTaskFactory, ActivateEcuTaskFactory pActivateEcuTaskFactory,
			PollEcuTaskFactory pPollEcuTaskFactory, EcuMirrorDeployTaskFactory pEcuMirrorDeployTaskFactory) {

		this.mResourceBuilderFactory = pResourceBuilderFactory;
		this.taskExtender = pTaskExtender;

		// The order of these adds fixes the order of the per-factory task blocks in the result of
		// createTasks.
		this.mFactories.add(pVehicleTaskFactory);
		this.mFactories.add(pFlashTaskFactory);
		this.mFactories.add(pCodingTaskFactory);
		this.mFactories.add(pFscTaskFactory);
		this.mFactories.add(pIndividualDataTaskFactory);
		this.mFactories.add(pHardwareInstallDeinstallTaskFactory);
		this.mFactories.add(pSfaTaskFactory);
		this.mFactories.add(pActivateEcuTaskFactory);
		this.mFactories.add(pPollEcuTaskFactory);
		this.mFactories.add(pEcuMirrorDeployTaskFactory);

		this.mGatewayTableDeployTaskFactory = pGatewayTableDeployTaskFactory;
	}

	/**
	 * Searches for {@link MostFlashEntryPointTask} and moves this task last in the
	 * list of passed tasks
	 * 
	 * @param pTaskList
	 */
	private static void sortMostFlashEntryPointTaskLast(List<Task> pTaskList) {
		// Every MostFlashEntryPointTask is removed while iterating; the variable holds the last
		// one seen, and only that one is appended at the end.
		Task mostFlashEntryPointTask = null;

		// Removal goes through the iterator so the list can be changed during the walk without a
		// ConcurrentModificationException.
		Iterator<Task> taskIterator = pTaskList.iterator();
		while (taskIterator.hasNext()) {
			Task task = taskIterator.next();
			if (task instanceof MostFlashEntryPointTask) {
				taskIterator.remove();
				mostFlashEntryPointTask = task;
			}
		}

		// With no entry point task the list is left exactly as it was.
		if (mostFlashEntryPointTask != null) {
			pTaskList.add(mostFlashEntryPointTask);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void setTopology(TopologyManager pTopology) {
		mTopology = pTopology;
	}

	/**
	 * One builder instance is created per createTasks call and shared by all factories, so all
	 * tasks of one run use the same resource bookkeeping.
	 */
	private void setResourceBuilderAndTopologyForAllFactories(boolean isParallel) {
		ResourceBuilder resourceBuilder = null;
		// Parallel runs get a builder derived from the current topology; serial runs get a
		// serializing builder that does not take the topology.
		if (isParallel) {
			resourceBuilder = mResourceBuilderFactory.createResourceBuilder(mTopology);
		} else {
			resourceBuilder = mResourceBuilderFactory.createSerializationResourceBuilder();
		}

		// The gateway factory is not in mFactories, so it has to be configured here separately or
		// it would keep an older builder and topology.
		this.mGatewayTableDeployTaskFactory.setResourceBuilder(resourceBuilder);
		this.mGatewayTableDeployTaskFactory.setTopology(mTopology);

		for (TaskFactory factory : this.mFactories) {
			factory.setResourceBuilder(resourceBuilder);
			factory.setTopology(mTopology);
		}
	}

	/** {@inheritDoc} */
	@Override
	public List<Task> createTasks(TAL pTAL, TaskApi pTaskApi, TALExecutionParams pParams, SVT pSvtSoll) {
		// Must run before any factory creates tasks, so every task of this call sees the builder
		// and topology chosen for this execution mode.
		setResourceBuilderAndTopologyForAllFactories(pParams.isParallel());

		// This TaskList is handed to every factory while tasks are created and is filled with the
		// whole result at the end.
		final TaskList taskList = new TaskList();
		final List<Task> result = new ArrayList<>();

		if (!pTAL.getLines(TACategories.GATEWAY_TABLE_DEPLOY).isEmpty()) {
			result.addAll(this.mGatewayTableDeployTaskFactory.createTasks(pTAL, pTaskApi, taskList, pParams));
		}
		// Example: a TAL with only gateway table deploy lines yields only the gateway tasks from
		// above; a TAL with no lines calls no factory here; gateway plus flash lines run both
		// blocks.
		if (!VehicleTaskFactory.containsOnly(pTAL, TACategories.GATEWAY_TABLE_DEPLOY) && !pTAL.getTALLines().isEmpty()) {
			for (final TaskFactory currFactory : this.mFactories) {
				result.addAll(currFactory.createTasks(pTAL, pTaskApi, taskList, pParams));
			}
		}
		// move the flash 'entry point' task to the end of the list so it's the last
		sortMostFlashEntryPointTaskLast(result);

		taskList.addAll(result); // register all to build dependencies
		// Dependencies are resolved only after every task is in taskList, so a task can find tasks
		// created by any factory regardless of their position.
		for (final Task currTask : result) {
			currTask.extractAndRegisterTasksIDependOn(taskList);
		}

		// Extensions are applied after dependencies are registered, and the MMC reset condition
		// reads the same taskList built above.
		setTaskExtender(pTAL, pParams, pSvtSoll, taskList, result, pTaskApi);
		sLogger.trace("analysing taskdependencies:\n" + new TaskDependenciesXML().write(result, pTAL));
		return result;
	}

	private void setTaskExtender(TAL pTAL, TALExecutionParams pParams, SVT pSvtSoll, final TaskList taskList,
			final List<Task> result, TaskApi pTaskApi) {
		this.taskExtender.setTopology(this.mTopology);
		this.taskExtender.setSvtSoll(pSvtSoll);
		// The condition holds this call's taskList, so its answers depend on the
		// MostFlashEntryPointTask created in this call.
		this.taskExtender.setResetMMCCondition(new ResetMMCConditionImpl(taskList));
		this.taskExtender.setTALAndTALExecutionParamsForTaskExtensionFactory(pTAL, pParams);
		this.taskExtender.applyTaskExtensionsTo(result, pTAL.getInstalledECUList_ist(), pParams, pTaskApi);
	}

	/** {@inheritDoc} */
	@Override
	public Topology getTopology() {
		return mTopology;
	}

	/**
	 * Answers MMC reset questions for the extender by looking at the MostFlashEntryPointTask in
	 * the task list it was built with.
	 */
	private static class ResetMMCConditionImpl implements ResetMMCCondition {

		private final TaskList mTaskList;

		ResetMMCConditionImpl(TaskList pTaskList) {
			this.mTaskList = pTaskList;
		}

		/** {@inheritDoc} */
		@Override
		public boolean isMMCAddress(ECUIdentifier pEcuId) {
			// Only the two MMC constants count as MMC addresses; any other identifier, null
			// included, gives false.
			if (ECUIdentifierConstant.MMC_31.equals(pEcuId) || ECUIdentifierConstant.MMC_AB.equals(pEcuId)) {
				return true;
			} else {
				return false;
			}
		}

		/** {@inheritDoc} */
		@Override
		public boolean isResetAllowedForMMCAddress(ECUIdentifier pMMCAddress) {
			// Precondition: callers must pass one of the two MMC addresses, otherwise
			// IllegalArgumentException.
			if (!isMMCAddress(pMMCAddress)) {
				throw new IllegalArgumentException("Not a mmc address: " + pMMCAddress);
			}

			// The raw cast lets the annotation lookup's result be used as a List of Task.
			@SuppressWarnings({ "unchecked", "rawtypes" })
			List<Task> mostEntryPoints = (List) this.mTaskList.getTasksByAnnotation(MostFlashEntryPoint.class);
			// Only the first entry point found is checked. Example: asked about MMC_31 while that
			// entry point contains MMC_AB, the answer is false, so no reset.
			if (!mostEntryPoints.isEmpty()) {
				MostFlashEntryPointTask entryPoint = (com.torvatec.psdz.tasks.flash.MostFlashEntryPointTask) mostEntryPoints.get(0);
				return !(entryPoint.containsECU(toggleMMCAddressABor31(pMMCAddress)));
			}

			// Without any entry point task a reset is always allowed.
			return true;
		}

		/**
		 * Maps MMC_31 to MMC_AB and every other input to MMC_31; after the check in
		 * isResetAllowedForMMCAddress that means MMC_AB becomes MMC_31.
		 */
		private static ECUIdentifier toggleMMCAddressABor31(ECUIdentifier pMMCAddress) {
			if (ECUIdentifierConstant.MMC_31.equals(pMMCAddress)) {
				return ECUIdentifierConstant.MMC_AB;
			} else {
				return ECUIdentifierConstant.MMC_31;
			}
		}

	}

}

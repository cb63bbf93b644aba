/*
 * Runs the IBA deploy part of a TAL line as a flash task. The base FlashTask gets its TA list and
 * its transaction from the line's IBA deploy category, and it is told that the category is
 * IBA_DEPLOY. Before it runs, it waits for the tasks named as prerequisites in its TAL line, for
 * the tasks annotated BLFlash and Flash at its own diagnostic address, and for all tasks annotated
 * PrepareVehicleFlash.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.core.common.data.tal.Prerequisites;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.annotations.BLFlash;
import com.torvatec.psdz.tasks.base.annotations.Flash;
import com.torvatec.psdz.tasks.base.annotations.IBAFlash;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleFlash;
import com.torvatec.psdz.tasks.flash.jobs.CommonHttpJobsBCI;
import com.torvatec.psdz.tasks.flash.jobs.FlashJobsBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;

import java.util.Collection;
import java.util.List;

@IBAFlash
public class IBAFlashTask extends FlashTask
{

	public IBAFlashTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pExecCompanion, FlashJobsBCI pFlashJobs,
			CommonHttpJobsBCI pCommonHttpJobs, ProtocolSelectorBCI pProtocolSelector, TALExecutionParams pParams,
			TopologyManager pTopology)
	{
		super(pEcuAddress, pTALLine, pExecCompanion, pFlashJobs, pCommonHttpJobs, pProtocolSelector, pParams, pTopology, false);
	}

	@Override
	public void extractAndRegisterTasksIDependOn(TaskList pOn)
	{
		// Prerequisites are stored on the TAL line and are turned into integer task IDs here,
		// which select the single-ECU tasks to wait for.
		final Collection<Integer> prereqs = Prerequisites.toInteger(getTALLine().getPrerequisites());

		addDependencies(pOn.getSingleEcuTasksForIDs(prereqs));

		// Both lookups use this task's own diagnostic address, so only the BLFlash and Flash tasks
		// of the same ECU become dependencies, while PrepareVehicleFlash tasks are taken for every
		// ECU.
		addDependencies(pOn.getEcuSpecificTasksByAnnotation(BLFlash.class, getEcuIdentifier().getDiagAddress()));
		addDependencies(pOn.getEcuSpecificTasksByAnnotation(Flash.class, getEcuIdentifier().getDiagAddress()));
		addDependencies(pOn.getTasksByAnnotation(PrepareVehicleFlash.class));
	}

	@Override
	protected List<TA> getTAs()
	{
		return getTALLine().getIBADeploy().getTAs();
	}

	@Override
	protected TACategory getTransaction()
	{
		return getTALLine().getIBADeploy();
	}

	@Override
	protected TACategories getTransactionsCategory()
	{
		return TACategories.IBA_DEPLOY;
	}

}

/*
 * Decides which tasks a TAL execution gets for flashing. It adds a MOST entry-point task when the
 * TAL supports parallel MOST flash. It adds one prepare/finalize pair, either the HDD-update
 * variant or the vehicle-flash variant, and it creates one task per TAL line chosen by the line's
 * TA category. Each per-line task gets a resource policy that binds it to its ECU and marks its
 * channel as FLASH_TA. A finalize task that is not wrapped as skippable is also registered with
 * the task API as a finalizer at priority 1. Per-line tasks use the inherited mTopology.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.FinalizeTaskToFinalizerAdapter;
import com.torvatec.psdz.tasks.base.PrepareTask;
import com.torvatec.psdz.tasks.base.SkippableFinalizeTask;
import com.torvatec.psdz.tasks.base.SkippablePrepareTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.factory.TaskFactory;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;
import com.torvatec.psdz.tasks.base.resource.SingleEcuTaskResourcePolicy;
import com.torvatec.psdz.tasks.flash.jobs.BootloaderFlashJobsBCI;
import com.torvatec.psdz.tasks.flash.jobs.CommonHttpJobsBCI;
import com.torvatec.psdz.tasks.flash.jobs.FlashJobsBCI;
import com.torvatec.psdz.tasks.flash.jobs.HddUpdateJobsBCI;
import com.torvatec.psdz.tasks.flash.jobs.VehicleFlashJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Factory to create flash or BL flash tasks, and the Vehicle prepare flash / finalize flash task.
 *
 */
public class FlashTaskFactory extends TaskFactory {

  private static final Logger S_LOGGER = LoggerFactory.create();
  private final VehicleFlashJobsBCI mVehicleFlashJobs;
  private final BootloaderFlashJobsBCI mBootloaderFlashJobs;
  private final FlashJobsBCI mFlashJobs;
  private final CommonHttpJobsBCI mCommonHttpJobs;
  private final HddUpdateJobsBCI mHddUpdateJobs;
  private final ProtocolSelectorBCI mProtocolSelector;
  
  /**
   * Priority given to every finalizer adapter this factory registers, in both the HDD and the
   * flash branch.
   */
  private static final int MAGIC_FINALIZE_PRIORITY = 1;

  public FlashTaskFactory(VehicleFlashJobsBCI pVehicleFlashJobs, BootloaderFlashJobsBCI pBootloaderFlashJobs,
                          FlashJobsBCI pFlashJobs, CommonHttpJobsBCI pCommonHttpJobs,
                          HddUpdateJobsBCI pHddUpdateJobs, ProtocolSelectorBCI pProtocolSelector) {
    mVehicleFlashJobs = pVehicleFlashJobs;
    mBootloaderFlashJobs = pBootloaderFlashJobs;
    mFlashJobs = pFlashJobs;
    mCommonHttpJobs = pCommonHttpJobs;
    mHddUpdateJobs = pHddUpdateJobs;
    mProtocolSelector = pProtocolSelector;
  }

  @Override
  protected List<Task> createAdditionalTasks(TAL pTAL, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams) {

    // Yields either one MostFlashEntryPointTask or an empty list; no other extra tasks come from
    // this factory.
    if (pTAL.isSupportsParallelMOSTFlashByFSeq()) {
      S_LOGGER.trace("parallel flash on MOST supported by the TAL. Creating MostFlashEntryPointTask");
      // Reuses an existing TAL element with this task name or creates one, so the TAL holds a
      // single entry for it.
      TechnicalTALExecutionAction mostFlashEntryPointTALElement = TALs.getOrCreateTechnicalTALExecutionAction(pTAL,
    		  MostFlashEntryPointTask.getUniqueTaskName(), true);
      return Arrays.asList((Task) new MostFlashEntryPointTask (mostFlashEntryPointTALElement, pTaskApi, pTaskList, pParams, mTopology));
    } else {
      S_LOGGER.trace("parallel flash on MOST not supported"
    		  + (pTAL.isSupportsParallelMOSTFlashByFSeq()?" by the TAL":""));
      return Collections.emptyList();
    }
  }

  @Override
  protected List<Task> createPrepareAndFinalizeTasks(TAL pTal, TaskApi pTaskApi, TaskList pTaskList,
                                                     TALExecutionParams pParams) {

    // check if HDD Update and Activate TAs are present
    if (TALs.containsHddUpdateAndActiveTAs(pTal)) {
      // HDD branch: both TAL elements are created with the flag true, neither task is wrapped as
      // skippable, and the finalize task is always registered as a finalizer.
      String uniqueTaskNameForHDDPrepare = PrepareVehicleHDDUpdateTask.getUniqueTaskName();
      String uniqueTaskNameForHDDFinalize = FinalizeVehicleHDDUpdateTask.getUniqueTaskName();
      TechnicalTALExecutionAction prepareTALElement = TALs.createSystemFunctionAndAddToTAL(pTal,
          uniqueTaskNameForHDDPrepare, true);
      PrepareTask prepare = new PrepareVehicleHDDUpdateTask(prepareTALElement, pTaskApi, pParams, mVehicleFlashJobs);
      TechnicalTALExecutionAction finalizeTALElement = TALs.createSystemFunctionAndAddToTAL(pTal,
          uniqueTaskNameForHDDFinalize, true);
      FinalizeTask finalize = new FinalizeVehicleHDDUpdateTask(finalizeTALElement, pTaskApi, pParams, mVehicleFlashJobs);
      pTaskApi.addFinalizer(new FinalizeTaskToFinalizerAdapter(finalize, MAGIC_FINALIZE_PRIORITY, pTaskApi));
      return Arrays.asList((Task) prepare, (Task) finalize);
    } else {
      String uniqueTaskNameForPrepare = PrepareVehicleFlashTask.getUniqueTaskName();
      String uniqueTaskNameForFinalize = FinalizeVehicleFlashTask.getUniqueTaskName();
      // The same createPrepareOrFinalizeFlash value decides the flag on both TAL elements and,
      // further down, whether the pair is made skippable.
      TechnicalTALExecutionAction prepareTALElement = TALs.createSystemFunctionAndAddToTAL(pTal,
          uniqueTaskNameForPrepare, TALs.createPrepareOrFinalizeFlash(pTal));
      PrepareTask prepare = new PrepareVehicleFlashTask(prepareTALElement, pTaskApi, mVehicleFlashJobs, pParams,
          pTaskList, pTal);
      TechnicalTALExecutionAction finalizeTALElement = TALs.createSystemFunctionAndAddToTAL(pTal,
          uniqueTaskNameForFinalize, TALs.createPrepareOrFinalizeFlash(pTal));
      // The finalize task gets the concrete prepare task; the cast holds because prepare is still
      // the unwrapped PrepareVehicleFlashTask at this point, before any wrapping.
      FinalizeTask finalize = new FinalizeVehicleFlashTask(finalizeTALElement, pTaskApi, pParams, mVehicleFlashJobs,
          (PrepareVehicleFlashTask) prepare);

      // When no prepare/finalize flash is wanted, both tasks are wrapped as skippable and no
      // finalizer is registered; otherwise the unwrapped finalize task is registered as the
      // finalizer.
      if (!TALs.createPrepareOrFinalizeFlash(pTal)) {
        prepare = new SkippablePrepareTask(prepare);
        finalize = new SkippableFinalizeTask(finalize);
      }
      else {
        pTaskApi.addFinalizer(new FinalizeTaskToFinalizerAdapter(finalize, MAGIC_FINALIZE_PRIORITY, pTaskApi));
      }
      return Arrays.asList((Task) prepare, (Task) finalize);
    }
  }

  @Override
  protected ResourcePolicy createResourcePolicy(TALLine pTalLine) {
    // Each per-line task's resource policy is keyed on the ECU of its TAL line.
    return new FlashResourcePolicy(pTalLine.getECUIdentifier());
  }

  @Override
  protected Task createSingleEcuTask(TALLine pTalLine, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams,
		  TAL pTal) {
    DiagAddress ecuAddress = pTalLine.getECUIdentifier().getDiagAddress();
    // Only BL_FLASH, SW_DEPLOY, IBA_DEPLOY and HDD_UPDATE lines produce a task, and only SW_DEPLOY
    // checks for the optimized bootloader flash.
    switch (pTalLine.getTACategories()) {
      case BL_FLASH:
        return new BLFlashTask(ecuAddress, pTalLine, pTaskApi, pParams, mProtocolSelector, mCommonHttpJobs,
            mBootloaderFlashJobs, mTopology);
      case SW_DEPLOY:
        boolean isOptimizable=isOptimizableFlashTask(pTal, pTalLine, pTaskApi, pParams);
        return new FlashTask(ecuAddress, pTalLine, pTaskApi, mFlashJobs, mCommonHttpJobs, mProtocolSelector, pParams,
    		  mTopology,isOptimizable);
      case IBA_DEPLOY:
          return new IBAFlashTask(ecuAddress, pTalLine, pTaskApi, mFlashJobs, mCommonHttpJobs, mProtocolSelector, pParams,
        		  mTopology);
      case HDD_UPDATE:
        return new HDDUpdateTask(ecuAddress, pTalLine, pTaskApi, mHddUpdateJobs, pParams, mTopology);
      default:
        // Any other category yields null, so this factory makes no task for that line.
        return null;
    }
  }

  /**
 * Checks whether the flash task for the given TAL line may use the optimized bootloader flash.
 */
private static boolean isOptimizableFlashTask(TAL pTal, TALLine pTalLine, TaskApi pTaskApi,
		TALExecutionParams pParams) {
	
	// Three gates must pass in order: the config flag, the ECU's SUPPORTS_OPTIMIZED_BTLD_UPDATE
	// property, and a BL flash for the same ECU in the TAL. Example: with the flag on and the
	// property true, a TAL with no non-empty BL flash for that ECU gives false.
	S_LOGGER.info("Check if Task can be created as optimizable Task.");
	S_LOGGER.info("Does user request opt. BLFlash: TALExecutionConfig.isEnableOptimizableBLFlash() == "
		+pParams.getTALExecutionConfig().isEnableOptimizableBLFlash());
	
	if (!pParams.getTALExecutionConfig().isEnableOptimizableBLFlash()) {
		return false;
	}
	
	S_LOGGER.info("Continue Check: User Requests optimizable BLFlash");
	S_LOGGER.info("Check COM-Parameter SUPPORTS_OPTIMIZED_BTLD_UPDATE .... ");

	// If the task API or its session data is null, the property gate is skipped and the check goes
	// straight on to the TAL scan.
	if ((pTaskApi!=null) && (pTaskApi.getConnectionSessionData()!=null)) {
		// The vehicle specification is looked up per connection session, so each session's ECU
		// properties are used.
		VehicleSpecification vehicleSpecification = Registry.getInstance().get(VehicleSpecification.class, pTaskApi.getConnectionSessionData());
		S_LOGGER.info("COM-Parameter SUPPORTS_OPTIMIZED_BTLD_UPDATE has Value "
				+vehicleSpecification.getECUProperties(pTalLine.getECUIdentifier()).isSupportsOptimizedBtldUpdate());

	    if (!vehicleSpecification.getECUProperties(pTalLine.getECUIdentifier()).isSupportsOptimizedBtldUpdate()) {
	    	return false;
	    }
	}
	
	S_LOGGER.info("Continue Check: COM-Parameter is true for optimizable BL-Flash");
	S_LOGGER.info("Does TAL contain BL-Flash for Ecu?");
	if (!talContainsBlFlash4Ecu(pTal, pTalLine.getECUIdentifier())) {
		return false;
	}
	
	S_LOGGER.info("Check ended with true: FlashTask is optimizable :-)");
	return true;
}
  
private static boolean talContainsBlFlash4Ecu(TAL pTal, ECUIdentifier pECU) {
	// Returns true at the first line for this ECU whose BL flash is non-null and non-empty.
	// Example: two lines for the ECU, the first with an empty BL flash and the second with
	// entries, gives true on the second line. Lines for other ECUs are ignored.
	for (TALLine talLineCheck:pTal.getTALLines()) {
		if (!talLineCheck.getECUIdentifier().equals(pECU)) {
			continue;
		}
		if (talLineCheck.getBLFlash()==null) {
			continue;
		}
		if (talLineCheck.getBLFlash().isEmpty()) {
			continue;
		}
		S_LOGGER.info("TAL contains BLFlash for ECU: "+ pECU.toString());
		return true;
	}
	
	S_LOGGER.info("TAL does __NOT__ contains BLFlash for ECU: "+ pECU.toString());
	return false;
}

/**
 * Policy for each per-line flash task: locking comes from the single-ECU base, and the channel
 * category is fixed to FLASH_TA.
 */
private static class FlashResourcePolicy extends SingleEcuTaskResourcePolicy {

    FlashResourcePolicy(ECUIdentifier pEcuIdentifier) {
      super(pEcuIdentifier);
    }

    @Override
    public InterfaceChannelConfig.TAChannelCategory getTAChannelCategory() {
      return InterfaceChannelConfig.TAChannelCategory.FLASH_TA;
    }

  }
}

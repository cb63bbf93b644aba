/*
 * Builds the flash-specific tasks for carrying out a TAL. It can add a MOST parallel-flash entry
 * task and always adds a prepare/finalize pair of system functions. It also builds one task per
 * ECU line, chosen by that line's TA category, and gives each line a single-ECU resource policy
 * with the FLASH_TA channel category. The job interfaces passed to the constructor are stored once
 * and handed unchanged to whichever task type needs them. The finalize task is returned with the
 * other tasks and also registered with the TaskApi as a finalizer.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.FinalizeTaskToFinalizerAdapter;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.factory.TaskFactory;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;
import com.torvatec.psdz.tasks.base.resource.SingleEcuTaskResourcePolicy;
import com.torvatec.psdz.tasks.flash.jobs.BootloaderFlashJobsBCI;
import com.torvatec.psdz.tasks.flash.jobs.FlashJobsBCI;
import com.torvatec.psdz.tasks.flash.jobs.HddUpdateJobsBCI;
import com.torvatec.psdz.tasks.flash.jobs.VehicleFlashJobsBCI;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public class FlashTaskFactory extends TaskFactory {
    private static final int MAGIC_FINALIZE_PRIORITY = 1;
    private static final Logger sLogger = LoggerFactory.create();
    private final BootloaderFlashJobsBCI mBootloaderFlashJobs;
    private final FlashJobsBCI mFlashJobs;
    private final HddUpdateJobsBCI mHttpUpdateJobs;
    private final ProtocolSelectorBCI mProtocolSelector;
    private final VehicleFlashJobsBCI mVehicleFlashJobs;

    /**
     * Only stores the five collaborators and creates none of them, so each task receives exactly
     * the instance given here.
     */
    public FlashTaskFactory(VehicleFlashJobsBCI pVehicleFlashJobs, BootloaderFlashJobsBCI pBootloaderFlashJobs, FlashJobsBCI pFlashJobs, HddUpdateJobsBCI pHttpUpdateJobs, ProtocolSelectorBCI pProtocolSelector) {
        this.mVehicleFlashJobs = pVehicleFlashJobs;
        this.mBootloaderFlashJobs = pBootloaderFlashJobs;
        this.mFlashJobs = pFlashJobs;
        this.mHttpUpdateJobs = pHttpUpdateJobs;
        this.mProtocolSelector = pProtocolSelector;
    }

    @Override
    protected List<Task> createAdditionalTasks(TAL pTAL, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams) {
        // The entry task is added only when the TAL reports parallel MOST flashing by FSeq. Its
        // TAL element is fetched or created under the task's unique name.
        if (pTAL.isSupportsParallelMOSTFlashByFSeq()) {
            sLogger.trace("parallel flash on MOST supported by the TAL. Creating MostFlashEntryPointTask");
            TechnicalTALExecutionAction mostFlashEntryPointTALElement = TALs.getOrCreateTechnicalTALExecutionAction(pTAL, MostFlashEntryPointTask.getUniqueTaskName());
            // Arrays.asList returns a fixed-size list holding the single entry task.
            return Arrays.asList(new Task[]{new MostFlashEntryPointTask(mostFlashEntryPointTALElement, pTaskApi, pTaskList, pParams, this.mTopology)});
        }
        sLogger.trace("parallel flash on MOST not supported" + (pTAL.isSupportsParallelMOSTFlashByFSeq() ? " by the TAL" : ""));
        // Collections.emptyList is immutable, so a caller cannot add tasks to this result.
        return Collections.emptyList();
    }

    @Override
    protected List<Task> createPrepareAndFinalizeTasks(TAL pTal, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams) {
        Task prepare;
        FinalizeTask finalize;
        // The HDD-update pair is chosen when TALs.containsHddUpdateAndActiveTAs holds; otherwise
        // the ordinary vehicle-flash pair is built. Either branch appends two system-function
        // elements to the TAL, the prepare one first and the finalize one second.
        if (TALs.containsHddUpdateAndActiveTAs(pTal)) {
            String uniqueTaskNameForHDDPrepare = PrepareVehicleHDDUpdateTask.getUniqueTaskName();
            String uniqueTaskNameForHDDFinalize = FinalizeVehicleHDDUpdateTask.getUniqueTaskName();
            TechnicalTALExecutionAction prepareTALElement = TALs.createSystemFunctionAndAddToTAL(pTal, uniqueTaskNameForHDDPrepare);
            prepare = new PrepareVehicleHDDUpdateTask(prepareTALElement, pTaskApi, pParams, this.mVehicleFlashJobs);
            TechnicalTALExecutionAction finalizeTALElement = TALs.createSystemFunctionAndAddToTAL(pTal, uniqueTaskNameForHDDFinalize);
            finalize = new FinalizeVehicleHDDUpdateTask(finalizeTALElement, pTaskApi, pParams, this.mVehicleFlashJobs);
        } else {
            String uniqueTaskNameForPrepare = PrepareVehicleFlashTask.getUniqueTaskName();
            String uniqueTaskNameForFinalize = FinalizeVehicleFlashTask.getUniqueTaskName();
            TechnicalTALExecutionAction prepareTALElement = TALs.createSystemFunctionAndAddToTAL(pTal, uniqueTaskNameForPrepare);
            // Of the four prepare and finalize types, only this prepare task is given the task
            // list.
            prepare = new PrepareVehicleFlashTask(prepareTALElement, pTaskApi, this.mVehicleFlashJobs, pParams, pTaskList);
            TechnicalTALExecutionAction finalizeTALElement = TALs.createSystemFunctionAndAddToTAL(pTal, uniqueTaskNameForFinalize);
            finalize = new FinalizeVehicleFlashTask(finalizeTALElement, pTaskApi, pParams, this.mVehicleFlashJobs);
        }
        // The finalize task is wrapped with priority 1 and registered with the TaskApi. It is also
        // returned in the list below, so it is reachable both as a task and as a finalizer.
        pTaskApi.addFinalizer(new FinalizeTaskToFinalizerAdapter(finalize, 1, pTaskApi));
        // The list order is prepare, then finalize.
        return Arrays.asList(new Task[]{prepare, finalize});
    }

    /**
     * Single-ECU policy whose only override fixes the channel category to FLASH_TA.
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

    @Override
    protected ResourcePolicy createResourcePolicy(TALLine pTalLine) {
        // A new policy is created for each TAL line, keyed on that line's ECU identifier.
        return new FlashResourcePolicy(pTalLine.getECUIdentifier());
    }

    @Override
    protected Task createSingleEcuTask(TALLine pTalLine, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams) {
        // The diagnostic address is read once and passed to whichever task is built.
        DiagAddress ecuAddress = pTalLine.getECUIdentifier().getDiagAddress();
        // BL_FLASH uses the bootloader jobs. SW_DEPLOY and IBA_DEPLOY both use the flash jobs and
        // the protocol selector. HDD_UPDATE uses the HDD update jobs.
        switch (pTalLine.getTACategories()) {
            case BL_FLASH:
                return new BLFlashTask(ecuAddress, pTalLine, pTaskApi, pParams, this.mBootloaderFlashJobs, this.mTopology);
            case SW_DEPLOY:
                return new FlashTask(ecuAddress, pTalLine, pTaskApi, this.mFlashJobs, this.mProtocolSelector, pParams, this.mTopology);
            case IBA_DEPLOY:
                return new IBAFlashTask(ecuAddress, pTalLine, pTaskApi, this.mFlashJobs, this.mProtocolSelector, pParams, this.mTopology);
            case HDD_UPDATE:
                return new HDDUpdateTask(ecuAddress, pTalLine, pTaskApi, this.mHttpUpdateJobs, pParams, this.mTopology);
            // Any other TA category yields null instead of a task.
            default:
                return null;
        }
    }
}

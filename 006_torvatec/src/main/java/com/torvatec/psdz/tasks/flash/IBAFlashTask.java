/*
 * Flash task for the TAL line's IBA deploy category. It reuses the inherited flash logic and
 * changes only which TAs it runs and which tasks must run before it.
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
import com.torvatec.psdz.tasks.base.annotations.BootloaderFlash;
import com.torvatec.psdz.tasks.base.annotations.IbaDeploy;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleFlash;
import com.torvatec.psdz.tasks.base.annotations.SoftwareDeploy;
import com.torvatec.psdz.tasks.flash.jobs.FlashJobsBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;

import java.util.Collection;
import java.util.List;

@IbaDeploy
public class IBAFlashTask extends FlashTask {

    public IBAFlashTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pExecCompanion,
        FlashJobsBCI pFlashJobs, ProtocolSelectorBCI pProtocolSelector, TALExecutionParams pParams, TopologyManager pTopology) {
        super(pEcuAddress, pTALLine, pExecCompanion, pFlashJobs, pProtocolSelector, pParams, pTopology);

    }

    /**
     * Waits for the single-ECU tasks whose IDs are listed as the TAL line's prerequisites, the
     * bootloader flash and software deploy tasks for the same diagnostic address, and every task
     * annotated for vehicle flash preparation.
     */
    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        Collection<Integer> prereqs = Prerequisites.toInteger(getTALLine().getPrerequisites());
        addDependencies(pOn.getSingleEcuTasksForIDs(prereqs));

        addDependencies(pOn.getEcuSpecificTasksByAnnotation(BootloaderFlash.class, getEcuIdentifier().getDiagAddress()));

        addDependencies(pOn.getEcuSpecificTasksByAnnotation(SoftwareDeploy.class, getEcuIdentifier().getDiagAddress()));
        addDependencies(pOn.getTasksByAnnotation(PrepareVehicleFlash.class));

    }

    /**
     * The TA list and category come from the IBA deploy element of the TAL line, matching the
     * IBA_DEPLOY category reported below.
     */
    @Override
    protected List<TA> getTAs() {
        return getTALLine().getIBADeploy().getTAs();
    }

    @Override
    protected TACategory getTransaction() {
        return getTALLine().getIBADeploy();
    }

    @Override
    protected TACategories getTransactionsCategory() {
        return TACategories.IBA_DEPLOY;
    }
}

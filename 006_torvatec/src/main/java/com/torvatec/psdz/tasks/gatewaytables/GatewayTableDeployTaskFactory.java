/*
 * Builds gateway table tasks from a TAL. When the TAL has gateway-table deploy lines, it adds one
 * prepare and one finalize vehicle task. Each of these is tied to a technical TAL execution action
 * named by that task's unique name. Each matching TAL line then gets its own deploy task. All
 * created tasks share the same deploy jobs, and deploy tasks also share the flash metric and the
 * inherited topology.
 */
package com.torvatec.psdz.tasks.gatewaytables;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.factory.TaskFactory;
import com.torvatec.psdz.tasks.gatewaytables.jobs.GatewayTableDeployJobs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GatewayTableDeployTaskFactory extends TaskFactory {
    private final FlashMetricFromFile mFlashMetricFromFile;
    private final GatewayTableDeployJobs mGatewayTableDeployJobs;

    public GatewayTableDeployTaskFactory(GatewayTableDeployJobs pGatewayTableDeployJobs,
            FlashMetricFromFile pFlashMetricFromFile) {
        this.mGatewayTableDeployJobs = pGatewayTableDeployJobs;
        this.mFlashMetricFromFile = pFlashMetricFromFile;
    }

    @Override
    protected List<Task> createPrepareAndFinalizeTasks(TAL pTal, TaskApi pTaskApi, TaskList pTaskList,
            TALExecutionParams pParams) {
        // With no gateway-table deploy lines, neither the prepare nor the finalize task is made.
        if (pTal.getLines(TACategories.GATEWAY_TABLE_DEPLOY).isEmpty()) {
            return Collections.emptyList();
        }
        // The action is fetched or created in the TAL under the prepare task's unique name and
        // becomes that task's TAL element.
        TechnicalTALExecutionAction prepareVehicleGatewayDeployTALElement = TALs.getOrCreateTechnicalTALExecutionAction(
                pTal, PrepareVehicleGatewayTableDeployTask.getUniqueTaskName());
        Task prepare = new PrepareVehicleGatewayTableDeployTask(prepareVehicleGatewayDeployTALElement, pTaskApi,
                this.mGatewayTableDeployJobs, pParams);
        TechnicalTALExecutionAction finalizeVehicleGatewayDeployTALElement = TALs
                .getOrCreateTechnicalTALExecutionAction(pTal, FinalizeVehicleGatewayTableDeployTask.getUniqueTaskName());
        Task finalize = new FinalizeVehicleGatewayTableDeployTask(finalizeVehicleGatewayDeployTALElement, pTaskApi,
                this.mGatewayTableDeployJobs, pParams);
        // The list holds exactly these two tasks, prepare first.
        return Arrays.asList(prepare, finalize);
    }

    @Override
    protected Task createSingleEcuTask(TALLine pFor, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams,
            com.torvatec.psdz.api.data.tal.TAL pTal) {
        DiagAddress ecuAddress = pFor.getECUIdentifier().getDiagAddress();
        // Only lines of the gateway table deploy category produce a task; any other line yields
        // null.
        if (pFor.getTACategories() == TACategories.GATEWAY_TABLE_DEPLOY) {
            return new GatewayTableDeployTask(ecuAddress, pFor, pTaskApi, this.mGatewayTableDeployJobs, pParams,
                    this.mFlashMetricFromFile, this.mTopology);
        }
        return null;
    }
}

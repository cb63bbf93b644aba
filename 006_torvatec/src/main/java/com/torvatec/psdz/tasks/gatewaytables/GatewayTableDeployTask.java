/*
 * Deploys one gateway table to one ECU as a single-ECU task built from a TAL line. The constructor
 * wraps the line's only gateway-table TA in an inner execution step. When run, that step reads the
 * SVK and cancels if it lacks any expected SGBMID. Otherwise it hands the ECU, the TA's SGBMID and
 * the topology's maximum block size to the deploy jobs. Authentication, preparation and
 * finalization are empty, and duration is estimated from the bin file size and the ECU's flash
 * write speed.
 */
package com.torvatec.psdz.tasks.gatewaytables;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.GatewayTableDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.core.common.data.tal.Prerequisites;
import com.torvatec.psdz.tasks.base.FlashSpeedAndTimingParameters;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.GatewayTableDeploy;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleGatewayTableDeploy;
import com.torvatec.psdz.tasks.base.sequence.TaComparator;
import com.torvatec.psdz.tasks.gatewaytables.jobs.GatewayTableDeployJobs;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@GatewayTableDeploy
public class GatewayTableDeployTask extends SingleEcuTask {
    private final FlashMetricFromFile mFlashMetricFromFile;
    private final GatewayTableDeployJobs mGatewayTableDeployJobs;
    private final TAExecutionTaskStep mGWTDeploy;

    public GatewayTableDeployTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pExecCompanion,
            GatewayTableDeployJobs pGatewayTableDeployJobs, TALExecutionParams pParams,
            FlashMetricFromFile pFlashMetricFromFile, TopologyManager pTopology) {
        super(pEcuAddress, pTALLine, pExecCompanion, pParams, pTopology);
        this.mGatewayTableDeployJobs = pGatewayTableDeployJobs;
        this.mFlashMetricFromFile = pFlashMetricFromFile;
        // Exactly one TA is expected: more than one raises the error here, and with none, next()
        // below throws NoSuchElementException.
        if (getTALLine().getGatewayTableDeploy().getTAs().size() > 1) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.MULTIPLE_GATEWAY_TABLES_DEPLOYMENT);
        }
        GatewayTableDeployTA myTa = (GatewayTableDeployTA) getTALLine().getGatewayTableDeploy().getTAs().iterator().next();
        this.mGWTDeploy = new GatewayTableDeployExecution(myTa);
        addTaExecution(myTa, this.mGWTDeploy);
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        // Prerequisites become integer IDs matched to other single-ECU tasks, and the prepare task
        // is added as a dependency on top of them.
        Collection<Integer> prereqs = Prerequisites.toInteger(getTALLine().getPrerequisites());
        addDependencies(pOn.getSingleEcuTasksForIDs(prereqs));
        addDependencies(pOn.getTasksByAnnotation(PrepareVehicleGatewayTableDeploy.class));
    }

    @Override
    protected TaskStep getEcuAuthentication() {
        // Authentication, finalization and preparation all return empty steps, so the deploy
        // execution is the only step with work of its own.
        return TaskStep.emptyTaskStep();
    }

    @Override
    protected TaskStep getEcuFinalization() {
        return TaskStep.emptyTaskStep();
    }

    @Override
    protected TaskStep getEcuPreparation() {
        return TaskStep.emptyTaskStep();
    }

    @Override
    public long getEstimatedDuration() {
        FlashSpeedAndTimingParameters fsatp = getTaskApi().getFlashParameters(getTALLine().getECUIdentifier());
        // Returns 0 when the task has nothing to do or the write speed is zero or negative, which
        // also keeps the division below from dividing by zero.
        if (!doesSomething() || fsatp.getFlashWriteSpeed() <= 0) {
            return 0L;
        }
        // Example: a 40000-byte bin file at a write speed of 10000 gives 40000 / 10000 = 4, times
        // 1000 = 4000; with no bin file the metric is 0 and so is the estimate.
        return (this.mFlashMetricFromFile.get(this.mGWTDeploy.getTA().getSGBMID()) / fsatp.getFlashWriteSpeed()) * 1000;
    }

    @Override
    public TAExecutionTaskStep getTAExecutionTaskStep(TA pTA) {
        // The task holds a single step, so that step is returned for any TA asked for.
        return this.mGWTDeploy;
    }

    @Override
    protected List<TA> getTAs() {
        return getTALLine().getGatewayTableDeploy().getTAs();
    }

    @Override
    protected TACategory getTransaction() {
        return getTALLine().getGatewayTableDeploy();
    }

    @Override
    protected TACategories getTransactionsCategory() {
        return TACategories.GATEWAY_TABLE_DEPLOY;
    }

    @Override
    protected TA[] sortTAs(ECUIdentifier ecuIdentifier) {
        // Copies the TAs into a new array, so sorting leaves the TAL line's own list in its order.
        TA[] result = getTAs().toArray(new TA[getTAs().size()]);
        Arrays.sort(result, new TaComparator(null));
        return result;
    }

    /**
     * The task's only TA execution step; it reads the outer task's TAL line, SVK, topology node
     * and jobs.
     */
    private class GatewayTableDeployExecution extends TAExecutionTaskStep {
        private final GatewayTableDeployTA mTA;

        GatewayTableDeployExecution(GatewayTableDeployTA pTA) {
            this.mTA = pTA;
            // Gives the base step this TA, the task API and its transaction counter interface
            // before it can run.
            super.setTALElement(this.mTA);
            super.setTaskApi(GatewayTableDeployTask.this.getTaskApi());
            super.setTransactinoCounterInterface(GatewayTableDeployTask.this.getTaskApi().getTransactionCounterInterface());
        }

        @Override
        public TaskResult doExecute() {
            // The SVK is read first, so getSvkBeforeExecution below has data to check.
            GatewayTableDeployTask.this.readSvk();
            Collection<SGBMID> expectedSGBMIDs = GatewayTableDeployTask.this.getTALLine().getGatewayTableDeploy().getExpectedSGBMIDs();
            // With no expected SGBMIDs, null or empty, the check is skipped and deployment goes
            // ahead.
            if (expectedSGBMIDs != null && !expectedSGBMIDs.isEmpty()) {
                Precondition.notNull(GatewayTableDeployTask.this.getSvkBeforeExecution(),
                        "SVK not initialized in TALLineTask");
                List<SGBMID> actualSGBMIDs = GatewayTableDeployTask.this.getSvkBeforeExecution().getSGBMIDs();
                // Every expected SGBMID must appear in the SVK; order and extra entries don't
                // matter. Example: expected {A, B} passes against {A, B, C} but cancels against
                // {A}.
                if (!actualSGBMIDs.containsAll(expectedSGBMIDs)) {
                    ExecutionContext context = new ExecutionContext(ContextCategory.TAL,
                            PSdZProgrammingStatus.deployGatewayTable,
                            GatewayTableDeployTask.this.getTALLine().getECUIdentifier(),
                            GatewayTableDeployTask.this.getTransactionsCategory(), null, null);
                    // A mismatch becomes a CANCEL result carrying a vehicle-error exception whose
                    // arguments are the ECU identifier, the expected SGBMIDs and the actual ones;
                    // deploy is never called.
                    return TaskResults.convertToTaskResult(new TAResult(TAReturnCode.CANCEL,
                            new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR,
                                    PSdZErrorCodes.SVK_IST_DOES_NOT_MATCH_EXPECTED_SGBMIDS__FOR__ECU__EXCPECTED__ACTUAL__,
                                    context, new Object[] { GatewayTableDeployTask.this.getTALLine().getECUIdentifier(),
                                            expectedSGBMIDs, actualSGBMIDs })));
                }
            }
            // The block size is the topology's maximum along the path from this task's node to the
            // tester, and the jobs' result is converted into the task result.
            return TaskResults.convertToTaskResult(
                    GatewayTableDeployTask.this.mGatewayTableDeployJobs.deploy(GatewayTableDeployTask.this.getEcuIdentifier(),
                            this.mTA.getSGBMID(), GatewayTableDeployTask.this.mTopology.getMaxBlockSizeAlongPathToTester(GatewayTableDeployTask.this.mNode)));
        }

        @Override
        public TALLine getTALine() {
            return GatewayTableDeployTask.this.getTALLine();
        }

        @Override
        public TA getTA() {
            return this.mTA;
        }
    }
}

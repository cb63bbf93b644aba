/*
 * Prepares and authenticates the MOST-connected ECUs that lack ISO 14229 support one at a time,
 * with a pause between ECUs, and places itself ahead of every flash task of a MOST ECU that has
 * parallel MOST flashing enabled. extractAndRegisterTasksIDependOn must run before execute: it
 * scans the TAL lines, looks up each ECU's topology node, and fills the shared ECU set and per-ECU
 * task map. It also takes over those flash tasks' prerequisites and makes the tasks depend on this
 * one. processDynamicDependency later takes a dependent ECU out of that shared state, hands its
 * preparation back to its own flash tasks, and links it to the remaining dependent tasks through a
 * receiver resource and its senders.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.ThreadUtil;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.core.common.data.tal.ExecutionStatuses;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.TechnicalTask;
import com.torvatec.psdz.tasks.base.resource.ReceiverResource;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class MostFlashEntryPointTask extends TechnicalTask {

    /**
     * Walks mFlashMostL4ECUs in set iteration order. For each ECU, it runs
     * prepareAndAuthenticateL4 on every flash task of that ECU whose TAL line and TAs still do
     * something according to ExecutionStatuses.doesSomething, firing a started event and then a
     * finished or error event.
     */
    private class Execution extends TaskStep {
        @Override
        public TaskResult doExecute() {
            sLogger.trace("entered execute()");
            // A failure on one ECU does not stop the loop, so the remaining ECUs are still
            // prepared; the flag only turns the final result into FAILED.
            boolean errorOccurred = false;
            Iterator<ECUIdentifier> itFlashMostECUs = MostFlashEntryPointTask.this.mFlashMostL4ECUs.iterator();
            while (itFlashMostECUs.hasNext()) {
                ECUIdentifier ecuId = itFlashMostECUs.next();
                PSdZProgrammingStatus status = PSdZProgrammingStatus.prepareECUforFlash;
                MostFlashEntryPointTask.this.mTaskApi
                        .firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_FLASH_STARTED, ProgressInfo.ACTION_STARTED, status, ecuId));
                try {
                    // Relies on every ECU in mFlashMostL4ECUs having a map entry, which
                    // extractAndRegisterTasksIDependOn adds together with the ECU. A missing entry
                    // would throw NullPointerException in the loop, and the Throwable branch below
                    // would report it as an error for that ECU.
                    List<FlashTask> tasksForECU = (List) MostFlashEntryPointTask.this.mMostL4FlashTasks.get(ecuId);
                    for (FlashTask ft : tasksForECU) {
                        if (ExecutionStatuses.doesSomething(ft.getTALLine(), ft.getTAs())) {
                            ft.prepareAndAuthenticateL4();
                        }
                    }
                    MostFlashEntryPointTask.this.mTaskApi.firePSdZEvent(
                            new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_FLASH_FINISHED, ProgressInfo.ACTION_FINISHED, status, ecuId));
                } catch (PSdZCommunicationException pExcp) {
                    MostFlashEntryPointTask.this.addCause(pExcp);
                    errorOccurred = true;
                    // Communication errors are also recorded on the TAL; other throwables are only
                    // added as causes of this task.
                    MostFlashEntryPointTask.this.mParams.getTAL().addThrowable(pExcp);
                    MostFlashEntryPointTask.this.mTaskApi.firePSdZEvent(
                            new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_FLASH_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, ecuId));
                } catch (Throwable pThrowable) {
                    MostFlashEntryPointTask.this.addCause(pThrowable);
                    errorOccurred = true;
                    MostFlashEntryPointTask.this.mTaskApi.firePSdZEvent(
                            new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_FLASH_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, ecuId));
                }
                // The pause comes only between ECUs, never after the last one, so n ECUs incur n-1
                // sleeps of 5 s.
                if (itFlashMostECUs.hasNext()) {
                    MostFlashEntryPointTask.waitForNextECUPrepare();
                }
            }
            return new TaskResult(errorOccurred ? TaskReturnCode.FAILED : TaskReturnCode.FINISHED);
        }

        @Override
        public void onFinish(TaskResult pTaskResult) {
            MostFlashEntryPointTask.this.setStatusOnExecutionFinished(pTaskResult);
        }

        @Override
        public void onEvent(PSdZEvent pEvent) {
            MostFlashEntryPointTask.this.handleEvent(pEvent);
        }
    }

    private static final int MOST_REBOUND = 5000;
    private static final Logger sLogger = LoggerFactory.create();
    /**
     * Flash tasks of all MOST ECUs that were made to depend on this task; processDynamicDependency
     * removes entries and gives each remaining one a sender resource.
     */
    private final Collection<Task> mDependentTasks;
    private final TaskStep mExecution;
    /**
     * ECUs this task prepares itself; only extractAndRegisterTasksIDependOn adds to it and only
     * processDynamicDependency removes from it.
     */
    private final Set<ECUIdentifier> mFlashMostL4ECUs;
    /**
     * Entries are never removed, so containsKey still succeeds for an ECU after
     * processDynamicDependency has dropped it from mFlashMostL4ECUs.
     */
    private final Map<ECUIdentifier, List<FlashTask>> mMostL4FlashTasks;
    private final TALExecutionParams mParams;
    private TaskApi mTaskApi;
    private TaskList mTaskList;
    private final TopologyManager mTopologyManager;
    private static final String MOST_FLASH_ENTRY_POINT_TASK_NAME = "MostFlashEntryPoint";

    public MostFlashEntryPointTask(TechnicalTALExecutionAction pTechnicalTALExecutionActionTalElement, TaskApi pTaskApi, TaskList pTaskList,
            TALExecutionParams pParams, TopologyManager pTopologyManager) {
        super(pTaskApi, pTechnicalTALExecutionActionTalElement, pParams.getVin());
        this.mDependentTasks = new HashSet<>();
        this.mExecution = new Execution();
        this.mMostL4FlashTasks = new HashMap<>();
        Precondition.notNull(pTaskApi, "pTaskApi");
        Precondition.notNull(pTaskList, "pTaskList");
        Precondition.notNull(pTopologyManager, "pTopologyManager");
        this.mTaskApi = pTaskApi;
        this.mTaskList = pTaskList;
        this.mParams = pParams;
        this.mTopologyManager = pTopologyManager;
        this.mFlashMostL4ECUs = new HashSet();
    }

    private static void releasePredefinedTALLineDependency(Task pPrereqTask, Task pDependantTask) {
        if ((pPrereqTask != null) && pPrereqTask.removeDependency(pDependantTask)) {
            sLogger.trace("removed existing dependency " + pDependantTask + " -> " + pPrereqTask);
        }
    }

    public static String getUniqueTaskName() {
        return MOST_FLASH_ENTRY_POINT_TASK_NAME;
    }

    private static void waitForNextECUPrepare() {
        ThreadUtil.sleep(5000);
    }

    public boolean containsECU(ECUIdentifier pECUIdentifier) {
        return this.mFlashMostL4ECUs.contains(pECUIdentifier);
    }

    @Override
    public TaskResult execute() {
        return this.mExecution.execute();
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pAllTasks) {
        Collection<ECUIdentifier> checkedIDs = new HashSet<>();
        Collection<ECUIdentifier> mostECUsL4 = new HashSet<>();
        Collection<ECUIdentifier> allMostECUs = new HashSet<>();
        for (TALLine line : this.mParams.getTAL().getTALLines()) {
            ECUIdentifier ecuid = line.getECUIdentifier();
            // add returns false for an ECU already seen, so each ECU's node is looked up only once
            // even when it has several TAL lines.
            if (checkedIDs.add(ecuid)) {
                Node ecu = this.mTopologyManager.getNode(ecuid.getDiagAddress());
                // An ECU counts as MOST only if its node is on MOST and the task API enables
                // parallel MOST flashing for it.
                boolean isMost = ecu.isConnectedToMost() && this.mTaskApi.isMostParallelEnabled(ecuid);
                if (isMost) {
                    allMostECUs.add(ecuid);
                }
                // The L4 subset is the MOST ECUs without ISO 14229; only these are prepared in
                // Execution, while all MOST ECUs become dependants.
                boolean isL4MostECU = isMost && !ecu.isISO14229Enabled();
                if (isL4MostECU) {
                    mostECUsL4.add(ecuid);
                }
            }
        }
        sLogger.info("collected all ecus on MOST to be treated: " + allMostECUs);
        sLogger.info("collected all L4 ecus on MOST to be treated: " + mostECUsL4);
        Collection<Task> requirements = new HashSet<>();
        Collection<Task> dependants = new HashSet<>();
        // Example: if ECU A is an L4 MOST ECU and ECU B is a MOST ECU with ISO 14229, both flash
        // tasks become dependants, but only A's task is stored in mMostL4FlashTasks.
        for (FlashTask task : pAllTasks.getTasks(FlashTask.class)) {
            ECUIdentifier ecuid = task.getTALLine().getECUIdentifier();
            if (mostECUsL4.contains(ecuid)) {
                this.mFlashMostL4ECUs.add(ecuid);
                if (!this.mMostL4FlashTasks.containsKey(ecuid)) {
                    this.mMostL4FlashTasks.put(ecuid, new ArrayList());
                }
                this.mMostL4FlashTasks.get(ecuid).add(task);
            }
            if (allMostECUs.contains(ecuid)) {
                requirements.addAll(task.getDependencies());
                dependants.add(task);
            }
        }
        // Removing dependants avoids a cycle. If A's flash task depended on B's and both are MOST
        // tasks, copying B's task as a prerequisite would make this task wait for B while B waits
        // for this task.
        requirements.removeAll(dependants);
        // This task inherits the remaining prerequisites, so it starts only after everything those
        // flash tasks were waiting for.
        addDependencies(requirements);
        for (Task task : dependants) {
            task.addDependency(this);
        }
        this.mDependentTasks.addAll(dependants);
    }

    @Override
    public long getEstimatedDuration() {
        // 5000 ms per L4 ECU, so 3 ECUs give 15000 ms, counting one pause more than Execution
        // actually sleeps.
        return this.mFlashMostL4ECUs.size() * 5000;
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        return Arrays.asList(this.mExecution);
    }

    /**
     * Returns the first FlashTask in mTaskList for the ECU, or null if there is none; for an ECU
     * with several flash tasks, only the first is returned.
     */
    private FlashTask getFlashTask(ECUIdentifier pEcuId) {
        for (FlashTask task : this.mTaskList.getTasks(FlashTask.class)) {
            if (task.getTALLine().getECUIdentifier().equals(pEcuId)) {
                return task;
            }
        }
        return null;
    }

    public void processDynamicDependency(ECUIdentifier pPrerequisiteEcuId, ECUIdentifier pDependentEcuId) {
        sLogger.trace("entered processDynamicDependency()");
        // Acts only when both ECUs have L4 MOST flash tasks; otherwise it just logs and returns.
        if (this.mMostL4FlashTasks.containsKey(pPrerequisiteEcuId) && this.mMostL4FlashTasks.containsKey(pDependentEcuId)) {
            sLogger.trace("processing ECUPrerequisite(pre: " + pPrerequisiteEcuId + ", post: " + pDependentEcuId);
            FlashTask prereqTask = getFlashTask(pPrerequisiteEcuId);
            sLogger.error("MostFlashEntryPointTaks FlashTask for " + pPrerequisiteEcuId + (prereqTask != null ? " found " : " not found ")
                    + "in MostFlashEntryPointTask");
            FlashTask dependentTask = getFlashTask(pDependentEcuId);
            sLogger.trace("FlashTask for " + pDependentEcuId + (dependentTask != null ? " found " : " not found ") + "in MostFlashEntryPointTask");
            // Calls removeDependency on the prerequisite task with the dependent task; this does
            // nothing when prereqTask is null.
            releasePredefinedTALLineDependency(prereqTask, dependentTask);
            // The dependent task leaves this task's dependants, so it gets no sender below, and
            // its ECU leaves the set Execution prepares.
            boolean removed = this.mDependentTasks.remove(dependentTask);
            sLogger.trace("FlashTask for " + pDependentEcuId + (removed ? " will not " : " will ") + "acquire SendSignalResource");
            removed = this.mFlashMostL4ECUs.remove(pDependentEcuId);
            sLogger.trace("FlashTask for " + pDependentEcuId + (removed ? " will not " : " will ") + "be prepared in MostFlashEntryPointTask");
            if (dependentTask != null) {
                dependentTask.setPrepareEnabled(true);
                dependentTask.setAuthenticationEnabled(true);
            }
            // Covers every flash task of the dependent ECU, since getFlashTask returned only the
            // first one.
            for (FlashTask ecuTask : this.mMostL4FlashTasks.get(pDependentEcuId)) {
                this.mDependentTasks.remove(ecuTask);
                ecuTask.setPrepareEnabled(true);
                ecuTask.setAuthenticationEnabled(true);
            }
            // A single receiver goes on the dependent task, and a sender created from it goes on
            // each dependent task still left, which ties them together through the
            // "MOSTFlashTasks" resource.
            ReceiverResource receiverResource = new ReceiverResource("MOSTFlashTasks");
            if (dependentTask != null) {
                dependentTask.addResource(receiverResource);
            }
            for (Task task : this.mDependentTasks) {
                // The cast holds because mDependentTasks is filled only from
                // pAllTasks.getTasks(FlashTask.class).
                FlashTask flashTask = (FlashTask) task;
                flashTask.addResource(receiverResource.createSender());
            }
            return;
        }
        sLogger.trace("nothing to do for processDynamicDependency, not both MMC Addresses are to be flashed");
    }

    public String toString() {
        return "PrepareMostFlash";
    }
}

/*
 * Prepares and authenticates, one ECU at a time, the flash tasks of ECUs on MOST that lack ISO
 * 14229, and puts itself in front of the flash tasks of all MOST ECUs.
 * extractAndRegisterTasksIDependOn must run first. It classifies the ECUs of the TAL, fills
 * mFlashMostL4ECUs, mMostL4FlashTasks and mDependentTasks, takes over the outside prerequisites of
 * the MOST flash tasks and makes those tasks wait for this one. processDynamicDependency then
 * changes that shared state for one ECU pair. The single Execution step reads what is left, firing
 * progress events per ECU and pausing MOST_REBOUND between ECUs.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.PSdZThrowableEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.ThreadUtil;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.ExecutionStatuses;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.TechnicalTask;
import com.torvatec.psdz.tasks.base.annotations.Flash;
import com.torvatec.psdz.tasks.base.annotations.MostFlashEntryPoint;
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

/**
 * Prepares and authenticates the L4 flash tasks of ECUs connected to MOST before their flash tasks run.
 * */
@MostFlashEntryPoint
public class MostFlashEntryPointTask extends TechnicalTask {

    /**
     * The task's only step. A failure for one ECU is recorded and the loop moves on to the next
     * ECU, so the result is FAILED if any ECU failed and FINISHED otherwise, including when no ECU
     * is left to prepare.
     */
    private class Execution extends TaskStep {
        @Override
        public TaskResult doExecute() {
            sLogger.trace("entered execute()");
            boolean errorOccurred = false;

            Iterator<ECUIdentifier> itFlashMostECUs = mFlashMostL4ECUs.iterator();
            while (itFlashMostECUs.hasNext()) {
                ECUIdentifier ecuId = itFlashMostECUs.next();
                PSdZProgrammingStatus status = PSdZProgrammingStatus.prepareECUforFlash;
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                        PSdZEventCodes.PREPARE_ECUFOR_FLASH_STARTED, ProgressInfo.ACTION_STARTED, status,
                        ecuId, mEventManagerInternal.getCurrentEventID()));

                try {
                    // Never null: each ECU in mFlashMostL4ECUs got its list in the same
                    // registration pass, and processDynamicDependency removes ECUs only from the
                    // set, never from the map.
                    List<FlashTask> tasksForECU = MostFlashEntryPointTask.this.mMostL4FlashTasks.get(ecuId);
                    for (FlashTask ft : tasksForECU) {
                        // Flash tasks whose TAL line and TAs do nothing according to
                        // ExecutionStatuses are skipped. The rest of the ECU's tasks are prepared
                        // in list order, and the first exception stops the remaining ones for that
                        // ECU.
                        if (ExecutionStatuses.doesSomething(ft.getTALLine(), ft.getTAs())) {
                            ft.prepareAndAuthenticateL4(getTALElement());
                        }
                    }

                    mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                            PSdZEventCodes.PREPARE_ECUFOR_FLASH_FINISHED, ProgressInfo.ACTION_FINISHED, status, ecuId,
                            mEventManagerInternal.getCurrentEventID()));
                } catch (PSdZCommunicationException pExcp) {
                    // A communication failure is reported fully: it is kept as a cause, fired as a
                    // throwable event tied to the ECU and stored in the TAL, and then the error
                    // progress event follows.
                    addCause(pExcp);
                    PSdZTALThrowable throwable = new PSdZTALThrowable(pExcp, getTALElement(), null);
                    PSdZThrowableEvent throwableEvent = new PSdZThrowableEvent(this,
                            mEventManagerInternal.getCurrentEventID(), throwable,
                            new ExecutionContext(ContextCategory.TAL, ecuId));
                    throwableEvent.setEcuId(ecuId);
                    mEventManagerInternal.firePSdZEvent(throwableEvent);
                    mParams.getTAL().addPSdZTALThrowable(throwable);

                    mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                            PSdZEventCodes.PREPARE_ECUFOR_FLASH_ERROR,
                            ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, ecuId,
                            mEventManagerInternal.getCurrentEventID()));
                    errorOccurred = true;
                } catch (Throwable pThrowable) {
                    // Any other failure is only kept as a cause and announced by the error
                    // progress event; nothing is added to the TAL.
                    addCause(pThrowable);
                    mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                            PSdZEventCodes.PREPARE_ECUFOR_FLASH_ERROR,
                            ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, ecuId,
                            mEventManagerInternal.getCurrentEventID()));
                    errorOccurred = true;
                }

                // pause between the preparation of two ECUs
                if (itFlashMostECUs.hasNext()) {
                    // No pause follows the last ECU, so three ECUs give two pauses.
                    waitForNextECUPrepare();
                }
            }

            return new TaskResult(errorOccurred? TaskReturnCode.FAILED : TaskReturnCode.FINISHED);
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

    private static final Logger sLogger = LoggerFactory.create();
    private static final int MOST_REBOUND = 5000;

    /**
     * Flash tasks of all MOST ECUs that were made to wait for this task; processDynamicDependency
     * takes tasks out of it and gives each remaining task a sender.
     */
    private final Collection<Task> mDependentTasks = new HashSet<>();

    private final TaskStep mExecution = new Execution();

    /**
     * ECUs to prepare in Execution. Each is a MOST ECU without ISO 14229 that has at least one
     * flash task, and every entry has a list in mMostL4FlashTasks.
     */
    private final Set<ECUIdentifier> mFlashMostL4ECUs;
    private final Map<ECUIdentifier, List<FlashTask>> mMostL4FlashTasks = new HashMap<>();

    private final TALExecutionParams mParams;
    private final TaskApi mTaskApi;
    private final TaskList mTaskList;
    private final TopologyManager mTopologyManager;

    private static final String MOST_FLASH_ENTRY_POINT_TASK_NAME = "MostFlashEntryPoint";

    /**
     * Looked up from the registry once, when the task is built.
     */
    private final EventManagerInternal mEventManagerInternal =
	Registry.getInstance().get(EventManagerInternal.class);

    public MostFlashEntryPointTask(TechnicalTALExecutionAction pTechnicalTALExecutionActionTalElement,
		    TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams, TopologyManager pTopologyManager) {
        super(pTaskApi, pTechnicalTALExecutionActionTalElement, pParams.getVin());
        Precondition.notNull(pTaskApi, "pTaskApi");
        Precondition.notNull(pTaskList, "pTaskList");
        Precondition.notNull(pTopologyManager, "pTopologyManager");
        this.mTaskApi = pTaskApi;
        this.mTaskList = pTaskList;
        this.mParams = pParams;
        this.mTopologyManager = pTopologyManager;
        this.mFlashMostL4ECUs = new HashSet<>();
    }

    /**
     * Does nothing when the prerequisite task is null; the trace is logged only when
     * removeDependency returns true.
     */
    private static void releasePredefinedTALLineDependency(Task pPrereqTask, Task pDependantTask) {
        if (pPrereqTask != null && pPrereqTask.removeDependency(pDependantTask)) {
            sLogger.trace("removed existing dependency " + pDependantTask + " -> " + pPrereqTask);
        }
    }

    public static String getUniqueTaskName() {
        return MOST_FLASH_ENTRY_POINT_TASK_NAME;
    }

    private static void waitForNextECUPrepare() {
        ThreadUtil.sleep(MOST_REBOUND);
    }

    public boolean containsECU(ECUIdentifier pECUIdentifier) {
        return this.mFlashMostL4ECUs.contains(pECUIdentifier);
    }

    @Override
    public TaskResult execute() {
        return mExecution.execute();
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pAllTasks) {
        // checkedIDs makes sure each ECU is classified only once, even when several TAL lines name
        // it.
        Collection<ECUIdentifier> checkedIDs = new HashSet<>();

        Collection<ECUIdentifier> mostECUsL4 = new HashSet<>();
        Collection<ECUIdentifier> allMostECUs = new HashSet<>();

        for (TALLine line : this.mParams.getTAL().getTALLines()) {
            ECUIdentifier ecuid = line.getECUIdentifier();
            if (checkedIDs.add(ecuid)) {
                Node ecu = this.mTopologyManager.getNode(ecuid.getDiagAddress());
                // An ECU counts as MOST only if it is connected to MOST and isMostParallelEnabled
                // returns true for it.
                boolean isMost = ecu.isConnectedToMost() && this.mTaskApi.isMostParallelEnabled(ecuid);
                if (isMost) {
                    allMostECUs.add(ecuid);
                }
                // L4 ECUs are the MOST ECUs without ISO 14229, so mostECUsL4 is always a subset of
                // allMostECUs.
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

        for (Task task : pAllTasks.getTasksByAnnotation(Flash.class)) {
            // Every task annotated Flash is assumed to be a FlashTask; any other type would fail
            // this cast.
            ECUIdentifier ecuid = ((FlashTask) task).getTALLine().getECUIdentifier();
            if (mostECUsL4.contains(ecuid)) {
            	mFlashMostL4ECUs.add(ecuid);
                // An ECU with several flash tasks collects them all in one list, in the order the
                // task list returns them.
                if (!mMostL4FlashTasks.containsKey(ecuid)) {
                	mMostL4FlashTasks.put(ecuid, new ArrayList<>());
                }
                mMostL4FlashTasks.get(ecuid).add((FlashTask) task);
            }
            if (allMostECUs.contains(ecuid)) {
                requirements.addAll(task.getDependencies());
                dependants.add(task);
            }
        }
        // Dropping the dependants from the requirements keeps this task from waiting on a task
        // that will wait on it. Example: if the flash task of MOST ECU A depends on the flash task
        // of MOST ECU B, B's task lands in both sets, and without this removal the two tasks would
        // form a dependency cycle.
        requirements.removeAll(dependants);

        // This task takes over the outside prerequisites of the MOST flash tasks, which then wait
        // for it, so all of them start only after the preparation.
        this.addDependencies(requirements);

        for (Task task : dependants) {
            task.addDependency(this);
        }

        mDependentTasks.addAll(dependants);

    }

    @Override
    public long getEstimatedDuration() {
		// One MOST_REBOUND per L4 ECU, computed in int and then widened: 3 ECUs give 3 * 5000 =
		// 15000.
		return mFlashMostL4ECUs.size() * MOST_REBOUND;
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        return Arrays.asList(mExecution);
    }


    /**
     * Searches mTaskList, the list given at construction, and returns the first flash task of the
     * ECU, or null when the ECU has none.
     */
    private FlashTask getFlashTask(ECUIdentifier pEcuId) {
        for (Task task : mTaskList.getTasksByAnnotation(Flash.class)) {
            if (((FlashTask) task).getTALLine().getECUIdentifier().equals(pEcuId)) {
                return (FlashTask) task;
            }
        }
        return null;
    }


    /**
     * Removes the predefined dependency between the two flash tasks, takes the dependent ECU out of the preparation done
     * here and links the remaining dependent flash tasks to the dependent task via a receiver resource.
     * */
    public void processDynamicDependency(ECUIdentifier pPrerequisiteEcuId, ECUIdentifier pDependentEcuId) {
        sLogger.trace("entered processDynamicDependency()");
        // Both ECUs must have flash tasks collected as MOST L4 ECUs during registration; otherwise
        // nothing changes.
        if (!mMostL4FlashTasks.containsKey(pPrerequisiteEcuId) || !mMostL4FlashTasks.containsKey(pDependentEcuId)) {
            sLogger.trace("nothing to do for processDynamicDependency, not both MMC Addresses are to be flashed");
            return;
        }

        sLogger.trace("processing ECUPrerequisite(pre: " + pPrerequisiteEcuId + ", post: " + pDependentEcuId);

        FlashTask prereqTask = getFlashTask(pPrerequisiteEcuId);
        sLogger.error("MostFlashEntryPointTaks FlashTask for " + pPrerequisiteEcuId
                + (prereqTask != null ? " found " : " not found ") + "in MostFlashEntryPointTask");

        FlashTask dependentTask = getFlashTask(pDependentEcuId);
        sLogger.trace("FlashTask for " + pDependentEcuId + (dependentTask != null ? " found " : " not found ")
                + "in MostFlashEntryPointTask");

        releasePredefinedTALLineDependency(prereqTask, dependentTask);

        // Both removals are only logged, and either may find nothing, for example after an earlier
        // call for the same dependent ECU.
        boolean removed = mDependentTasks.remove(dependentTask);
        sLogger.trace("FlashTask for " + pDependentEcuId + (removed ? " will not " : " will ")
                + "acquire SendSignalResource");

        // The ECU leaves the set that Execution iterates over but keeps its list in
        // mMostL4FlashTasks, which the loop below still needs.
        removed = mFlashMostL4ECUs.remove(pDependentEcuId);
        sLogger.trace("FlashTask for " + pDependentEcuId + (removed ? " will not " : " will ")
                + "be prepared in MostFlashEntryPointTask");

        if (dependentTask != null) {
            // the dependent task now prepares and authenticates on its own
            dependentTask.setPrepareEnabled(true);
            dependentTask.setAuthenticationEnabled(true);
        }
        // so do the dependent ECU's other flash tasks, and none of them gets a sender below
        for (FlashTask ecuTask : mMostL4FlashTasks.get(pDependentEcuId)) {
            mDependentTasks.remove(ecuTask);
            ecuTask.setPrepareEnabled(true);
            ecuTask.setAuthenticationEnabled(true);
        }

        // Each call builds a new receiver, so after two calls the remaining dependent tasks hold
        // one sender from each receiver.
        ReceiverResource receiverResource = new ReceiverResource("MOSTFlashTasks");
        if (dependentTask != null) {
            dependentTask.addResource(receiverResource);
        }

        // every remaining dependent task gets a sender for the receiver resource
        for (Task task : mDependentTasks) {
            // The cast holds because mDependentTasks is filled only with tasks already cast to
            // FlashTask during registration. Senders also reach the flash tasks of MOST ECUs that
            // have ISO 14229.
            FlashTask flashTask = (FlashTask) task;
            flashTask.addResource(receiverResource.createSender());
        }
    }

    @Override
    public String toString() {
        return "PrepareMostFlash";
    }
}

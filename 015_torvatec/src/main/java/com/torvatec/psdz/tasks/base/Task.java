/*
 * Base class for schedulable units of TAL work. Each task collects the tasks it depends on, lists
 * of pre- and postprocessor extensions, resources and the failure causes gathered while running.
 * compareTo orders tasks by execution priority, highest first, and that priority defaults to the
 * estimated duration. Extensions run in insertion order and stop at the first result that asks for
 * cancellation. setFinished calls onFinish and then copies extension statuses onto the task's own
 * TAL element, so extension results should exist before a task is marked finished.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.core.common.data.tal.TALElements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;

import org.apache.log4j.Logger;

@NotThreadSafe
public abstract class Task implements Comparable<Task> {

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Put in front of the VIN in getNDCInformation, for example "SomeTask - vin:" followed by the
     * VIN text.
     */
    private static final String VIN_PRAEFIX = "vin:";

    /**
     * Filled by addCause and exposed read-only through getRegisteredThrowables. clearCauses
     * empties it.
     */
    private final List<Throwable> mFailureCauses = new ArrayList<>();
    private boolean mFinished = false;
    private final List<TaskExtension> mPostProcessors = new ArrayList<>();
    private final List<TaskExtension> mPreProcessors = new ArrayList<>();
    private final List<Resource> mResources = new ArrayList<>();
    private boolean mStarted = false;
    /**
     * addDependency keeps this list free of duplicates as judged by equals.
     */
    private final List<Task> mTasksIdependOn = new ArrayList<>();
    private final VIN mVin;

    protected Task(VIN pVin) {
        mVin = pVin;
    }

    protected VIN getVin() {
        return mVin;
    }

    /**
     * Before each extension runs, it receives the parent task's current execution status. The
     * first result that TaskResults.shouldCancelExecution flags is returned at once and later
     * extensions are skipped. An empty list, or a run with no such result, yields a FINISHED
     * result.
     */
    private TaskResult executeTaskExtensions(List<TaskExtension> pExtensions) {
        for (TaskExtension taskExtension : pExtensions) {
            taskExtension.setExecutionStatusOfParentTask(getExecutionStatus());

            TaskResult taskResult = taskExtension.execute();
            if (TaskResults.shouldCancelExecution(taskResult)) {
                return taskResult;
            }
        }
        return new TaskResult(TaskReturnCode.FINISHED);
    }

    /**
     * Default status handed to extensions. Subclasses can override it to report their real state.
     */
    protected ExecutionStatus getExecutionStatus() {
        return ExecutionStatus.EXECUTABLE;
    }

    public abstract TALElement getAccordingTalElement();

    public void addCause(Throwable pCause) {
        // A null cause is logged at info level and dropped, so the failure list never contains
        // null.
        if (pCause != null) {
            sLogger.trace("add error cause in task " + this + ": " + pCause);
            getFailureCauses().add(pCause);
        } else {
            sLogger.info("don't add empty error cause in task " + this);
        }
    }

    public void addDependencies(Iterable<? extends Task> pTasks) {
        for (Task pTask : pTasks) {
            addDependency(pTask);
        }
    }

    public void addDependency(Task pTask) {
        if (!mTasksIdependOn.contains(pTask)) {
            mTasksIdependOn.add(pTask);
        }
    }

    public void addPostProcessor(TaskExtension pPostProcessor) {
        mPostProcessors.add(pPostProcessor);
    }

    public void addPreprocessor(TaskExtension pPreProcessor) {
        mPreProcessors.add(pPreProcessor);
    }

    public void addResource(Resource pResource) {
        mResources.add(pResource);
    }

    public void clearCauses() {
        getFailureCauses().clear();
    }

    @Override
    public int compareTo(Task pOther) {
        // Negating the natural Long order puts higher priorities first. For priorities 500 and
        // 200, Long.compareTo returns 1, and the negation turns that into -1, so the 500 task
        // sorts ahead.
        return -1
                * Long.valueOf(getExecutionPriority()).compareTo(Long.valueOf(pOther.getExecutionPriority()));
    }

    public TaskResult executeTask() {
        TaskResult executionResult = execute();
        return executionResult;
    }

    protected abstract TaskResult execute();

    public TaskResult executePostprocessors() {
        return executeTaskExtensions(mPostProcessors);
    }

    public TaskResult executePreprocessors() {
        return executeTaskExtensions(mPreProcessors);
    }

    public abstract void extractAndRegisterTasksIDependOn(TaskList pAddedTasks);

    public List<Task> getDependencies() {
        return Collections.unmodifiableList(mTasksIdependOn);
    }

    public abstract long getEstimatedDuration();

    public long getExecutionPriority() {
        // With this default, tasks with a longer estimated duration sort earlier.
        return getEstimatedDuration();
    }

    public abstract List<TaskStep> getExecutionSteps();

    protected List<Throwable> getFailureCauses() {
        return mFailureCauses;
    }

    public String getNDCInformation() {
        String result = getClass().getSimpleName();
        // Only the exact EMPTY_VIN instance suppresses the suffix. Any other VIN must be non-null,
        // or the getVIN call fails.
        if (mVin != VIN.EMPTY_VIN) {
            result += " - " + VIN_PRAEFIX + mVin.getVIN();
        }
        return result;
    }

    /**
     * Unlike getResources, this and getPreProcessors return the live lists, so callers can change
     * which extensions run.
     */
    public List<TaskExtension> getPostProcessors() {
        return mPostProcessors;
    }

    public List<TaskExtension> getPreProcessors() {
        return mPreProcessors;
    }

    /**
     * Returns the caught errors while execution of the task.
     * 
     * @return Is an unmodifiable list of errors occurred during the execution
     *         of this task. If no errors occurred, this will return an empty list.
     */
    public List<Throwable> getRegisteredThrowables() {
        return Collections.unmodifiableList(getFailureCauses());
    }

    public Collection<Resource> getResources() {
        // Returns a copy, so callers cannot change the task's resources.
        return new ArrayList<>(mResources);
    }

    public String getSimpleNameForLogging() {
        return this.getClass().getSimpleName();
    }

    List<Task> getTasksIdependOn() {
        return Collections.unmodifiableList(mTasksIdependOn);
    }

    public synchronized boolean isFinished() {
        return mFinished;
    }

    public synchronized boolean isStarted() {
        return mStarted;
    }

    protected void logStart() {
    }

    public abstract void onFinish();

    public abstract void onStart();

    public boolean removeDependency(Task pToRemove) {
        return mTasksIdependOn.remove(pToRemove);
    }

    /**
     * The order is flag, then the onFinish hook, then status propagation, all under the task's
     * lock. Propagation happens even when pFinished is false.
     */
    public synchronized void setFinished(boolean pFinished) {
        mFinished = pFinished;
        onFinish();
        propagateTaskExtensionResults();
    }

    private void propagateTaskExtensionResults() {
        for (TaskExtension preprocessor : getPreProcessors()) {
            propagateTaskExtensionResult(preprocessor);
        }
        for (TaskExtension postprocessor : getPostProcessors()) {
            propagateTaskExtensionResult(postprocessor);
        }
    }

    private void propagateTaskExtensionResult(TaskExtension pTaskextension) {
        TALElement taskExtensionResultElement = pTaskextension.getTALElement();
        TALElement talElementToPropagateTo = getAccordingTalElement();

        // A status is copied only when the extension opts in, the task has a TAL element and the
        // extension's status is not NOT_REQUIRED. The extension's TAL element must be non-null,
        // because its status is read here.
        if (pTaskextension.isPropagateToDock() && talElementToPropagateTo != null
                && taskExtensionResultElement.getStatus() != ExecutionStatus.NOT_REQUIRED) {
            TALElements.propagateStatusToTALElement(talElementToPropagateTo,
                    taskExtensionResultElement);
        }
    }

    /**
     * The flag is set before logStart and onStart, so isStarted already returns true inside those
     * hooks.
     */
    public synchronized void setStarted() {
        mStarted = true;
        logStart();
        onStart();
    }

    /**
     * Does nothing in this class.
     */
    public synchronized void signalCancel(boolean pAbortedByUser) {
    }

    @Override
    public String toString() {
        return getClass().getName();
    }

}

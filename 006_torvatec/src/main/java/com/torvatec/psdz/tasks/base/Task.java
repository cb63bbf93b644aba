package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;

import org.apache.log4j.Logger;

/**
 * Holds dependencies, pre- and postprocessors, resources and failure causes. The lists are
 * unsynchronized; only the started/finished flags and their callbacks run under the instance lock.
 */
@NotThreadSafe
public abstract class Task implements Comparable<Task> {

  private static final Logger sLogger = LoggerFactory.create();
  private static final String VIN_PRAEFIX = "vin:";

  private final VIN mVin;

  private final List<Task> mTasksIdependOn = new ArrayList<>();
  private final List<Throwable> mFailureCauses = new ArrayList<>();
  private final List<TaskExtension> mPreProcessors = new ArrayList<>();
  private final List<TaskExtension> mPostProcessors = new ArrayList<>();
  private final List<Resource> mResources = new ArrayList<>();

  private boolean mFinished = false;
  private boolean mStarted = false;

  protected Task(VIN pVin) {
    mVin = pVin;
  }

  /**
   * Runs extensions in list order and returns the first result that should cancel execution; later
   * extensions do not run. An empty list yields FINISHED.
   */
  private static TaskResult executeTaskExtensions(List<TaskExtension> pExtensions) {
    for (TaskExtension taskExtension : pExtensions) {
      TaskResult taskResult = taskExtension.execute();
      if (TaskResults.shouldCancelExecution(taskResult)) {
        return taskResult;
      }
    }

    return new TaskResult(TaskReturnCode.FINISHED);
  }

  /**
   * Null causes are logged and dropped, so this path never adds null to the registered throwables.
   */
  public void addCause(Throwable pCause) {
    if (pCause != null) {
      sLogger.trace("add error cause in task " + this + ": " + pCause);
      getFailureCauses().add(pCause);
    } else {
      sLogger.info("don't add empty error cause in task " + this);
    }
  }

  public void addCauses(Iterable<Throwable> pThrowables) {
    for (Throwable t : pThrowables) {
      addCause(t);
    }
  }

  public void addDependencies(Iterable<? extends Task> pTasks) {
    for (Task task : pTasks) {
      addDependency(task);
    }

  }

  /**
   * Duplicates are detected with equals, so adding the same task twice leaves one dependency.
   */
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
    // Negated so higher priority sorts first. With priorities 500 and 100 the result is -1,
    // putting 500 ahead. Distinct tasks with equal priority compare as 0.
    return -1 * Long.valueOf(getExecutionPriority()).compareTo(pOther.getExecutionPriority());
  }

  public abstract TaskResult execute();

  public TaskResult executePostprocessors() {
    if (isPostProcessingExecutable()) {
      return executeTaskExtensions(mPostProcessors);
    } else {
      return new TaskResult(TaskReturnCode.FINISHED);
    }
  }

  public TaskResult executePreprocessors() {
    if (isPreProcessingExecutable()) {
      return executeTaskExtensions(mPreProcessors);
    } else {
      return new TaskResult(TaskReturnCode.FINISHED);
    }
  }

  /**
   * A task possibly uses {@code TAExecutionTask}s, which are inserted dynamically in the resulting
   * tasks, but not directly inserted in the {@code TaskList}. Hence we need to add
   * {@code TAExecutionTask}s as explicit dependencies to tasks.
   *
   * @param tl List of tasks which will eventually be included in the PSdZ list of tasks to be
   *        executed.
   */
  public abstract void extractAndRegisterTasksIDependOn(TaskList tl);

  /**
   * Read-only view of the live list; later addDependency and removeDependency calls show through.
   */
  public List<Task> getDependencies() {
    return Collections.unmodifiableList(mTasksIdependOn);
  }

  public abstract long getEstimatedDuration();

  /**
   * @return Current execution priority of this task.
   */
  public long getExecutionPriority() {
    // By default the longest estimated duration runs first.
    return getEstimatedDuration();
  }

  public abstract List<TaskStep> getExecutionSteps();

  protected List<Throwable> getFailureCauses() {
    return mFailureCauses;
  }

  public String getNDCInformation() {
    String result = this.getClass().getSimpleName();
    // Reference comparison: only the shared EMPTY_VIN constant suppresses the suffix. Otherwise
    // the result is the class name, " - vin:" and the VIN.
    if (mVin != VIN.EMPTY_VIN) {
      result += " - " + VIN_PRAEFIX + mVin.getVIN();
    }
    return result;
  }

  /**
   * Returns a copy; adding to it does not register an extension, so use addPostProcessor or
   * addPreprocessor.
   */
  public List<TaskExtension> getPostProcessors() {
    return new ArrayList<>(mPostProcessors);
  }

  public List<TaskExtension> getPreProcessors() {
    return new ArrayList<>(mPreProcessors);
  }

  /**
   * @return A List of Throwable objects that were caught during the execution, or as the cause of a
   *         failure during the execution, of the task.
   */
  public List<Throwable> getRegisteredThrowables() {
    return Collections.unmodifiableList(getFailureCauses());
  }

  public Collection<Resource> getResources() {
    return new ArrayList<>(mResources);
  }

  public String getSimpleNameForLogging() {
    return getClass().getSimpleName();
  }

  /*
   * This method is not exposed but can only be used within this package.
   */
  List<Task> getTasksIdependOn() {
    return Collections.unmodifiableList(mTasksIdependOn);
  }

  public synchronized boolean isFinished() {
    return mFinished;
  }

  /*
   * Add your postProcessor to your task implementation. Then return true if your preProcessor and
   * postProcessor execution depend on the task return value. If they should be called regardless of
   * the task return value then return false instead.
   */
  protected boolean isPostProcessingExecutable() {
    return true;
  }
  /*
   * Add your preProcessor to your taskimplementation. Then return true if your preProcessor and
   * postProcessor execution depend on the task return value. If they should be called regardless of
   * the task return value then return false instead.
   */

  protected boolean isPreProcessingExecutable() {
    return true;
  }

  public synchronized boolean isStarted() {
    return mStarted;
  }

  protected void logStart() {
  }

  /**
   * Callback for implementations which want to handle task/var/sequence completion individually.
   */
  public abstract void onFinish();

  /**
   * Callback for implementations which want to handle task/var/sequence start individually.
   */
  public abstract void onStart();

  /**
   * @param pToRemove Dependency to be removed from list of dependencies.
   * @return true if the dependency was removed, false if the dependency was not present.
   */
  public boolean removeDependency(Task pToRemove) {
    return mTasksIdependOn.remove(pToRemove);
  }

  /**
   * onFinish runs under the task lock on every call, also when the flag is set to false.
   */
  public synchronized void setFinished(boolean pFinished) {
    mFinished = pFinished;
    onFinish();
  }

  public synchronized void setStarted() {
    // The flag is set before logStart and onStart, so both already see isStarted as true.
    mStarted = true;
    logStart();
    onStart();
  }

  /**
   * Notifies this task that it should terminate/interrupt as soon as possible.
   *
   * @param pAbortedByUser {@code true} if user triggered cancel execution
   *
   */
  public synchronized void signalCancel(boolean pAbortedByUser) {
    // do nothing in default implementation
  }

  @Override
  public String toString() {
    return this.getClass().getName();
  }
}

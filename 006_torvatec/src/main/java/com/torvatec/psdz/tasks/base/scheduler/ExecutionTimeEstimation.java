/*
 * Predicts how long the scheduler still needs by replaying its tasks in simulated time against
 * simulated copies of their resources. The constructor copies the dependency map and the running
 * and waiting lists, then maps every resource they use to a simulation. run lets running tasks
 * take their simulated resources, then repeats: move newly freed tasks to waiting, start each
 * waiting task whose resources are all free, and finish the running task with the earliest planned
 * end, which advances the clock and frees resources and dependents. The final clock minus the
 * start time goes to the listener. The planned start and end times are written onto the given
 * RunnableTask objects.
 */
package com.torvatec.psdz.tasks.base.scheduler;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.Tasks;
import com.torvatec.psdz.tasks.base.TimeEstimateListener;
import com.google.common.annotations.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Calculates the expected duration of a scheduler.
 *
 */
public class ExecutionTimeEstimation implements Runnable {
	@VisibleForTesting
	static final Comparator<RunnableTask> PLANNED_END_TIME_COMPARATOR = new Comparator<RunnableTask>() {
		@Override
		public int compare(final RunnableTask o1, final RunnableTask o2) {
			return (int) (o1.getPlannedEndTime() - o2.getPlannedEndTime());
		}
	};
	private final static Logger sLogger = LoggerFactory.create();
	/**
	 * Each original resource paired with its simulation, so the estimation never acquires or
	 * releases the scheduler's own resources.
	 */
	private final Map<Resource, Resource> mResourceOriginalToSimulation;

	/** A List of all running tasks, sorted by getPlannedEndTime, soonest finishing first in index 0. */
	private final List<RunnableTask> mRunningTasks;

	private final TaskDependencyMap mTaskDependencyMap;

	/**
	 * Is called when the estimation is done and an estimation is available
	 */
	private final TimeEstimateListener mTimeListener;
	/** A List of all waiting tasks, tasks without any dependencies, which are ready to run. */
	private final List<RunnableTask> mWaitingTasks;

	/**
	 * Simulated clock: starts at the real start time and moves to the planned end of each task
	 * finished in the simulation.
	 */
	private long plannedEndTimeOfLastFinishedSimulatedTask;

	private long startTime;

	public ExecutionTimeEstimation(final TaskDependencyMap pTaskDependencyMap, final Collection<RunnableTask> pRunningTasks, final Collection<RunnableTask> pWaitingTasks,
			final TimeEstimateListener pTimeListener) {
		// Copied, since the simulation pops and removes dependencies from it.
		mTaskDependencyMap = new TaskDependencyMap(pTaskDependencyMap);
		mRunningTasks = new ArrayList<>();
		mRunningTasks.addAll(pRunningTasks);
		Collections.sort(mRunningTasks, PLANNED_END_TIME_COMPARATOR);
		mWaitingTasks = new ArrayList<>(pWaitingTasks);
		Collections.sort(mWaitingTasks);
		mTimeListener = pTimeListener;
		// Must run after both lists are filled, because the resource map is built from the
		// resources of all remaining, waiting and running tasks.
		mResourceOriginalToSimulation = initializeResourceMap();
	}

	private boolean findFreeTasks() {
		// A null set means nothing became free; the return value says whether the waiting list
		// grew.
		final Set<RunnableTask> newRunnables = mTaskDependencyMap.popFreeTasks();
		if (newRunnables != null) {
			final boolean result = mWaitingTasks.addAll(newRunnables);
			Collections.sort(mWaitingTasks);
			return result;
		}
		return false;
	}

	private boolean finishShortestRunning() {
		if (mRunningTasks.isEmpty()) {
			return false;
		}
		// Index 0 holds the earliest planned end, because startWaiting re-sorts the list after
		// every addition.
		final RunnableTask shortest = mRunningTasks.get(0);
		mRunningTasks.remove(shortest);
		releaseSimulatedResources(shortest);
		mTaskDependencyMap.removeDependencies(shortest);
		// Moves the clock forward so tasks started next round begin when this one ends.
		plannedEndTimeOfLastFinishedSimulatedTask = shortest.getPlannedEndTime();
		return true;
	}

	private Set<Resource> getSimulatedResources(final Collection<Resource> originals) {
		final HashSet<Resource> result = new HashSet<>(originals.size());
		for (final Resource original : originals) {
			result.add(mResourceOriginalToSimulation.get(original));
		}
		return result;
	}

	private Map<Resource, Resource> initializeResourceMap() {
		final List<RunnableTask> allTasks = new ArrayList<>();
		allTasks.addAll(mTaskDependencyMap.remaining());
		allTasks.addAll(mWaitingTasks);
		allTasks.addAll(mRunningTasks);
		final Set<Resource> allResources = Tasks.getResources(allTasks);
		return Resource.mapResourcesToSimulations(allResources);
	}

	private boolean isFinished() {
		return mTaskDependencyMap.isEmpty() && mWaitingTasks.isEmpty() && mRunningTasks.isEmpty();
	}

	private void letAllRunningTasksAquireTheirSimulatedResourcesAndSetPlannedStart() {
		for (final RunnableTask task : mRunningTasks) {
			tryAcquireSimulatedResources(task);
			// A running task's planned start is its actual start, or the estimation start if that
			// is later, such as an actual start still at zero.
			final long plannedStart = Math.max(startTime, task.getActualStartTime());
			task.setPlannedStartTime(plannedStart);
		}
	}

	private void releaseSimulatedResources(final RunnableTask task) {
		final Set<Resource> simulations = getSimulatedResources(task.getTask().getResources());
		for (final Resource simulation : simulations) {
			simulation.release();
		}
	}

	/**
	 * Estimates running and waiting tasks and callback to mTimeListener, will block until the estimation is done and no running time estimation change is expected anymore.
	 */
	@Override
	public void run() {
		plannedEndTimeOfLastFinishedSimulatedTask = startTime = System.currentTimeMillis();
		letAllRunningTasksAquireTheirSimulatedResourcesAndSetPlannedStart();
		boolean atLeastOneTaskChangedExecutionState = true;
		// Stops when everything is done or a whole round neither freed, started nor finished a
		// task, for example when a waiting task needs a resource of capacity zero and nothing is
		// running.
		while (!isFinished() && atLeastOneTaskChangedExecutionState) {
			atLeastOneTaskChangedExecutionState = findFreeTasks();
			atLeastOneTaskChangedExecutionState |= startWaiting();
			atLeastOneTaskChangedExecutionState |= finishShortestRunning();
		}
		if (!isFinished()) {
			sLogger.warn("could not finish all tasks in estimation");
		}
		// Elapsed simulated time: if the last simulated task ends 8000 ms after start, 8000 is
		// reported.
		final long result = plannedEndTimeOfLastFinishedSimulatedTask - startTime;
		sLogger.debug("calculated new execution time " + result + "ms in " + (System.currentTimeMillis() - startTime) + "ms");
		mTimeListener.onUpdate(plannedEndTimeOfLastFinishedSimulatedTask - startTime);
	}

	/**
	 * Starts waiting tasks if applicable.
	 *
	 * @return true if at least one waiting task was started.
	 */
	private boolean startWaiting() {
		final LinkedList<RunnableTask> tasksThatHaveResources = new LinkedList<>();
		// Waiting tasks are tried in their sorted order, so earlier tasks take scarce resources
		// first.
		for (final RunnableTask waitingTask : mWaitingTasks) {
			if (tryAcquireSimulatedResources(waitingTask)) {
				// Every task started in this round begins at the current clock; with the clock at
				// 5000 and an estimate of 2000 its planned end is 7000.
				waitingTask.setPlannedStartTime(plannedEndTimeOfLastFinishedSimulatedTask);
				tasksThatHaveResources.add(waitingTask);
			}
		}
		mWaitingTasks.removeAll(tasksThatHaveResources);
		Collections.sort(mWaitingTasks);
		final boolean result = mRunningTasks.addAll(tasksThatHaveResources);
		Collections.sort(mRunningTasks, PLANNED_END_TIME_COMPARATOR);
		return result;
	}

	private boolean tryAcquireSimulatedResources(final RunnableTask task) {
		final Set<Resource> simulations = getSimulatedResources(task.getTask().getResources());
		// All resources are checked before any is acquired, so a task never holds only part of its
		// set.
		for (final Resource simulation : simulations) {
			if (!simulation.isAcquireable(task.getTask())) {
				return false;
			}
		}
		for (final Resource simulation : simulations) {
			simulation.acquire(task.getTask());
		}
		return true;
	}
}

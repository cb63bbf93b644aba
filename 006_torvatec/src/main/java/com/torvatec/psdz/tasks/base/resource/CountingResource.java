/*
 * Tracks how many tasks hold a resource of limited capacity and logs each acquire and release to
 * the monitor log. A caller first asks isAcquireable, which also remembers tasks that were
 * refused, then acquires, and later releases; the count must stay between zero and the capacity
 * for the logged numbers to make sense. createSimulation gives a fresh copy with the same capacity
 * and nothing held, for use in time estimation.
 */
package com.torvatec.psdz.tasks.base.resource;

import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.Task;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.concurrent.NotThreadSafe;

import org.apache.log4j.Logger;

/**
 * Resource acquired by more than just one Task, but capacity is limited, so a certain number of Tasks can acquire this resource.
 */
@NotThreadSafe
public class CountingResource extends Resource implements Resource.SimulationProvider {
	private static final Logger MONITOR_LOGGER = PSdZMonitorLogger.getLogger();

	/**
	 * Number of current holders; raised by innerAcquire and lowered by release.
	 */
	private int mAcquiredCount = 0;

	private int mCapacity;

	/**
	 * Tasks refused at least once by isAcquireable, so a later acquire can be logged as happening
	 * after a wait.
	 */
	private final Set<Task> mTasksThatHadToWait = new HashSet<Task>();

	public CountingResource(final int capacity, final String description) {
		super(description);
		Precondition.check(capacity >= 0, "capacity must be positive");
		mCapacity = capacity;
	}

	@Override
	public Resource createSimulation() {
		return new CountingResource(mCapacity, "simulation of " + this);
	}

	public int getCapacity() {
		return mCapacity;
	}

	/**
	 * Free slots left, for example capacity 3 with 1 held gives 2; negative if setCapacity lowered
	 * the capacity below the held count.
	 */
	private int getCurrentCapacity() {
		return getCapacity() - mAcquiredCount;
	}

	@Override
	protected void innerAcquire(final Task pTask) {
		// The count rises before logging, so the old free value is the current one plus one:
		// capacity 2 with 1 held logs old=1, new=0, max=2.
		mAcquiredCount++;
		final String simpleTaskNameForLogging = pTask.getSimpleNameForLogging();
		String logInfo;
		if (mTasksThatHadToWait.contains(pTask)) {
			logInfo = String.format(simpleTaskNameForLogging + " acquired resource after wait %s, capacity old=%s, new=%s, max=%s", this,
					getCurrentCapacity() + 1, getCurrentCapacity(), getCapacity());
		} else {
			logInfo = String.format(simpleTaskNameForLogging + " acquired resource %s, capacity old=%s, new=%s, max=%s", this, getCurrentCapacity() + 1, getCurrentCapacity(),
					getCapacity());
		}
		MONITOR_LOGGER.info(logInfo);
	}

	@Override
	public boolean isAcquireable(final Task pTask) {
		// Besides answering, this records a refused task as a side effect.
		final boolean aquireable = mAcquiredCount < mCapacity;
		if (!aquireable) {
			mTasksThatHadToWait.add(pTask);
		}
		return aquireable;
	}

	@Override
	public void release() {
		Precondition.check(mAcquiredCount > 0, "Release called, but the aquired count is zero: No one should be holding this resource right now!");

		// Decrement first, so the old value is the current one minus one: capacity 2 with 2 held
		// logs old=0, new=1.
		mAcquiredCount--;
		MONITOR_LOGGER.info(String.format("released resource %s, capacity old=%s, new=%s, max=%s", this, getCurrentCapacity() - 1, getCurrentCapacity(), getCapacity()));
	}

	/**
	 * The held count is left alone, so a capacity lowered below it refuses new acquires until
	 * enough releases.
	 */
	public void setCapacity(final int capacity) {
		Precondition.check(capacity >= 0, "capacity must be positive");
		this.mCapacity = capacity;
	}
}

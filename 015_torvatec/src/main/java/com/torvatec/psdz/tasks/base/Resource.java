package com.torvatec.psdz.tasks.base;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Something tasks must hold while they run (an ECU, a bus, a share of the CPU). The scheduler starts
 * a task only when all of its resources can be acquired; the time estimation runs the same rules on
 * simulations of the resources.
 */
public abstract class Resource {

	/** A resource that can make an independent copy of itself for the time estimation. */
	public interface SimulationProvider {

		Resource createSimulation();
	}

	private final String mDescription;

	protected Resource(String pDescription) {
		mDescription = pDescription;
	}

	/**
	 * Maps each resource to its simulation; a resource that provides none is its own simulation.
	 */
	public static Map<Resource, Resource> mapResourcesToSimulations(Collection<Resource> pResources) {
		Map<Resource, Resource> result = new HashMap<>();
		for (Resource each : pResources) {
			result.put(each, each instanceof SimulationProvider ? ((SimulationProvider) each).createSimulation() : each);
		}
		return result;
	}

	public abstract boolean isAcquireable(Task pTask);

	/** Takes the resource for pTask if it is acquireable; false if it is not. */
	public final boolean acquire(Task pTask) {
		if (!isAcquireable(pTask)) {
			return false;
		}
		innerAcquire(pTask);
		return true;
	}

	protected abstract void innerAcquire(Task pTask);

	public abstract void release();

	public String getDescription() {
		return mDescription;
	}

	@Override
	public String toString() {
		return mDescription;
	}
}

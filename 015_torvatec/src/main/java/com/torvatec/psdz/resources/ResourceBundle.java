/*
 * Holds a set of resources that are acquired and released together as one resource. Each acquire
 * takes a snapshot of the current members and queues it. release takes the oldest queued snapshot
 * and releases exactly those members. Members may therefore be cleared or replaced between acquire
 * and release without releasing the wrong resources.
 */
package com.torvatec.psdz.resources;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.annotation.concurrent.NotThreadSafe;

import org.apache.log4j.Logger;

@NotThreadSafe
public class ResourceBundle extends Resource implements Resource.SimulationProvider {

    private static class AcquiredResources {

        @Override
        public String toString() {
            return new StringBuilder("AcquiredResources [mAquiredResources=").append(mAquiredResources).append("]").toString();
        }

        private final Queue<Collection<Resource>> mAquiredResources = new ConcurrentLinkedQueue<>();

        /**
         * Takes snapshots in FIFO order. When no acquire is outstanding, it only logs a warning.
         */
        public void popAndRelease() {
            final Collection<Resource> resources = mAquiredResources.poll();
            if (resources != null) {
                for (Resource resource : resources) {
                    resource.release();
                }
            } else {
                sLogger.warn("release() called without aquire()");
            }
        }

        public void push(final Collection<Resource> pResources) {
            mAquiredResources.add(pResources);
        }
    }

    private static final Logger sLogger = LoggerFactory.create();

    private final AcquiredResources mAquiredResources;

    /**
     * A copy-on-write set, so the loops over it run on a snapshot while other code calls clear or
     * add.
     */
    private final Set<Resource> mResources = new CopyOnWriteArraySet<>();

    public ResourceBundle(String pDescription) {
        super(pDescription);
        this.mAquiredResources = new AcquiredResources();
    }

    public void add(Resource pResource) {
        mResources.add(pResource);
    }

    public void clear() {
        mResources.clear();
    }

    public boolean contains(final Resource pResource) {
        return mResources.contains(pResource);
    }

    @Override
    public Resource createSimulation() {
        // Inner resources are mapped to their simulations, and the new bundle collects them.
        // Acquire and release state is not carried over.
        final Map<Resource, Resource> simulations = mapResourcesToSimulations(mResources);
        final ResourceBundle result = new ResourceBundle(new StringBuilder("simulation of ").append(this).toString());
        for (Resource simulation : simulations.values()) {
            result.add(simulation);
        }
        return result;
    }

    @Override
    protected void innerAcquire(final Task pTask) {
        // The copy is what gets queued, so later changes to mResources do not change what release
        // frees.
        final List<Resource> currentResources  = new ArrayList<>(mResources);
        for (Resource inner : currentResources) {
            inner.acquire(pTask);
        }
        mAquiredResources.push(currentResources);
    }

    @Override
    public boolean isAcquireable(final Task pTask) {
        for (Resource inner : mResources) {
            if (!inner.isAcquireable(pTask)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void release() {
        this.mAquiredResources.popAndRelease();
    }

    @Override
    public String toString() {
        return new StringBuilder("ResourceBundle [mAquiredResources=").append(mAquiredResources).append(", mResources=").append(mResources)
            .append("]").toString();
    }
}

package com.torvatec.psdz.resources;

import com.torvatec.psdz.tasks.base.Resource;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one resource per key: created on first request, then handed out again to every caller of
 * the same key. {@link #update()} refreshes all resources created so far.
 */
public abstract class ResourceHolder<K> {

    private final Map<K, Resource> mResources = new HashMap<>();

    protected abstract Resource createResource(K pKey);

    /**
     * Refreshes the resource of a key, e.g. after a topology change; does nothing unless overridden.
     */
    protected void update(K pKey, Resource pResource) {
        // nothing to refresh by default
    }

    public synchronized Resource getResource(K pKey) {
        Resource resource = mResources.get(pKey);
        if (resource == null) {
            resource = createResource(pKey);
            mResources.put(pKey, resource);
        }
        return resource;
    }

    public synchronized void update() {
        for (Map.Entry<K, Resource> entry : mResources.entrySet()) {
            update(entry.getKey(), entry.getValue());
        }
    }
}

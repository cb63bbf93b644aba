/*
 * Keeps a lazily filled, thread-shared cache of one Resource per key: getResource creates missing
 * entries through the subclass, and update() passes every cached key to the per-entry hook, which
 * does nothing unless overridden.
 */
package com.torvatec.psdz.resources;

import com.torvatec.psdz.tasks.base.Resource;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public abstract class ResourceHolder<K> {
    private final ConcurrentMap<K, Resource> mResources = new ConcurrentHashMap();

    public Resource getResource(K pKey) {
        Resource ret = this.mResources.get(pKey);
        if (ret == null) {
            ret = createResource(pKey);
            // Racing callers may each create a resource; putIfAbsent keeps the first one stored
            // and the others are dropped.
            Resource old = this.mResources.putIfAbsent(pKey, ret);
            if (old != null) {
                ret = old;
            }
        }
        return ret;
    }

    public void update() {
        for (K key : this.mResources.keySet()) {
            update(key, this.mResources.get(key));
        }
    }

    protected abstract Resource createResource(K paramK);

    protected void update(K pKey, Resource pResource) {}
}

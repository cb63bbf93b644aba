package com.torvatec.psdz.common.registry;

import com.torvatec.psdz.common.registry.ServiceConfiguration.ServiceScope;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the service container: hands out the implementations of the types annotated with
 * {@link com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI} or
 * {@link com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal} (or configured by
 * properties), building them by constructor injection in their scope.
 */
public final class Registry {

    private static Registry sInstance;

    private final ServiceContainer mContainer = new ServiceContainer(new ServiceConfiguration());

    /** Instances put for one session; they win over the container for that session. */
    private final Map<Object, Map<Class<?>, Object>> mSessionInstances = new HashMap<>();

    private Registry() {
    }

    public static synchronized Registry getInstance() {
        if (sInstance == null) {
            sInstance = new Registry();
        }
        return sInstance;
    }

    /**
     * Drops all instances and factories; the next getInstance() starts a new registry.
     */
    public static synchronized void shutdown() {
        if (sInstance != null) {
            sInstance.mContainer.clear();
            synchronized (sInstance.mSessionInstances) {
                sInstance.mSessionInstances.clear();
            }
            sInstance = null;
        }
    }

    public <T> T get(final Class<T> pInterface) {
        return get(pInterface, null);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(final Class<T> pInterface, final Object pSession) {
        if (pSession != null) {
            synchronized (mSessionInstances) {
                final Map<Class<?>, Object> instances = mSessionInstances.get(pSession);
                if (instances != null && instances.containsKey(pInterface)) {
                    return (T) instances.get(pInterface);
                }
            }
        }
        return (T) mContainer.getOrCreateServiceFactory(pInterface).getInstance(pSession);
    }

    /**
     * Registers an implementation class for a type, replacing the configured one.
     */
    public <T> void put(final Class<T> pInterface, final Class<?> pImplementation, final boolean pSingleton) {
        mContainer.putServiceFactory(pInterface,
                mContainer.createServiceFactory(pImplementation, pSingleton ? ServiceScope.SINGLETON : ServiceScope.DEFAULT));
    }

    /**
     * Registers an instance for a type within one session.
     */
    public <T> void put(final Class<T> pInterface, final T pInstance, final Object pSession) {
        synchronized (mSessionInstances) {
            mSessionInstances.computeIfAbsent(pSession, k -> new HashMap<>()).put(pInterface, pInstance);
        }
        // services created for the session get this instance injected, too
        final ServiceFactory factory = mContainer.getOrCreateServiceFactory(pInterface);
        if (factory instanceof SessionBoundServiceFactory) {
            ((SessionBoundServiceFactory) factory).put(pSession, pInstance);
        }
    }

    /**
     * Drops all instances bound to the session.
     */
    public void evict(final Object pSession) {
        synchronized (mSessionInstances) {
            mSessionInstances.remove(pSession);
        }
        mContainer.evict(pSession);
    }

    /**
     * Reloads the configuration from the given property files (later files win).
     */
    public void updateConfiguration(final String... pPropertyFiles) {
        mContainer.updateConfiguration(pPropertyFiles);
    }
}

/*
 * Resolves a requested type to an implementation class and builds a ServiceFactory for it, caching
 * factories by implementation class. Resolution tries a registered override, then
 * ServiceConfiguration, then the RegistryTypeAPI or RegistryTypeInternal annotation, and stores
 * annotation results in the configuration. A factory is built from the implementation's single
 * declared constructor, recursing through getOrCreateServiceFactory for each parameter type, after
 * a depth-first check rejects constructor cycles; the scope then decides whether it is wrapped for
 * singleton or session use. SESSION_PROVIDER types resolve to themselves and get a SessionFactory
 * instead.
 */
package com.torvatec.psdz.common.registry;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.ServiceConfiguration.ServiceScope;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;

/**
 * Service Container which creates service factory instances for a class depending on annotations and/or configuration.
 */
class ServiceContainer {

    private final static ServiceFactory EMPTY_SERVICE_FACTORY = new EmptyServiceFactory();
    private final static Logger sLogger = LoggerFactory.create();

    private final ServiceConfiguration mConfiguration;
    /**
     * Overrides from putServiceFactory take precedence over configuration and annotations until
     * the next updateConfiguration or clear.
     */
    private final Map<Class<?>, Class<?>> mOverriddenConfiguration = new ConcurrentHashMap<>();

    // maps implementation class to a ServiceFactory
    private final ConcurrentMap<Class<?>, ServiceFactory> mServiceFactories = new ConcurrentHashMap<>();

    protected ServiceContainer(final ServiceConfiguration pConfiguration) {
        mConfiguration = pConfiguration;
    }

    public void clear() {
        mConfiguration.clear();
        mOverriddenConfiguration.clear();
        mServiceFactories.clear();
    }

    private static boolean canInstantiate(final Class<?> pClass) {
        // Only a NoClassDefFoundError counts as not instantiable; the IllegalStateExceptions from
        // getConstructor reach the caller.
        try {
            getConstructor(pClass);
            return true;
        } catch (NoClassDefFoundError e) {
            sLogger.warn("Dependencies of class " + pClass.getName() + " not found", e);
        }
        return false;
    }

    private static Constructor<?> getConstructor(final Class<?> pClass) {
        final Constructor<?>[] constructors = pClass.getDeclaredConstructors();
        // This is checked before the count because an interface declares no constructors and would
        // otherwise get the less precise message.
        if (pClass.isInterface()) {
            throw new IllegalStateException(String.format("Registry cannot instantiate an interface:  %s. Please check the configuration.", pClass.getName()));
        }
        if (constructors.length == 0) {
            throw new IllegalStateException(String.format("Registry cannot instantiate class because no constructor was declared:  %s. Please check the configuration.", pClass.getName()));
        }
        // Exactly one declared constructor is required, of any visibility, because its parameter
        // types are taken as the dependency list.
        if (constructors.length > 1) {
            throw new IllegalStateException(String.format("Could not locate a unique constructor for class %s", pClass.getName()));
        }
        return constructors[0];
    }

    private static Class<?>[] getDependencies(final Class<?> pClass) {
        return getConstructor(pClass).getParameterTypes();
    }

    private static ServiceFactory wrapFactoryForScope(final ServiceFactory pFactory, final ServiceScope pScope) {
        switch (pScope) {
            case SINGLETON:
                return new SingletonServiceFactory(pFactory);
            case SESSION:
                return new SessionBoundServiceFactory(pFactory);
            default:
                return pFactory;
        }
    }

    private ServiceFactory createDefaultServiceFactory(final Class<?> pImplementationClass) {
        final Constructor<?> constructor = getConstructor(pImplementationClass);
        // Each parameter type goes through getOrCreateServiceFactory, so dependencies share cached
        // factories and unresolvable ones get the empty factory.
        final ServiceFactory[] dependencyFactories = getDependencyFactories(getDependencies(pImplementationClass));
        final ServiceFactory factory = new DefaultServiceFactory(constructor, dependencyFactories);
        return factory;
    }

    protected ServiceFactory createServiceFactory(final Class<?> pInterface) {
        Class<?> implementationClass = getImplementation(pInterface);
        // The resolved class must be assignable to the requested type, so a configured class of
        // the wrong type fails here rather than when the service is used.
        if ((implementationClass != null) && !pInterface.isAssignableFrom(implementationClass)) {
            throw new IllegalStateException(String.format("class %s does not implement interface %s",
                    implementationClass.getName(), pInterface.getName()));
        }
        ServiceScope scope = getScope(pInterface);
        ServiceFactory factory = createServiceFactory(implementationClass, scope);
        sLogger.debug("Created a " + factory.getClass().getSimpleName() + " for implementation "
                + implementationClass.getName());
        return factory;
    }

    protected ServiceFactory createServiceFactory(final Class<?> pImplementationClass, final ServiceScope pScope) {
        if (pScope == ServiceScope.SESSION_PROVIDER) {
            return new SessionFactory(pImplementationClass);
        }
        if (!canInstantiate(pImplementationClass)) {
            return EMPTY_SERVICE_FACTORY;
        }

        // The cycle check must come first because building dependency factories recurses through
        // the same constructor graph and would not terminate on a cycle.
        if (hasCircularDependency(pImplementationClass)) {
            throw new IllegalStateException(
                    String.format("Class %s has circular dependencies", pImplementationClass.getName()));
        }

        final ServiceFactory factory = createDefaultServiceFactory(pImplementationClass);
        return wrapFactoryForScope(factory, pScope);
    }

    protected void evict(final Object pSession) {
        for (final ServiceFactory serviceFactory : mServiceFactories.values()) {
            serviceFactory.evict(pSession);
        }
    }

    private ServiceFactory[] getDependencyFactories(final Class<?>[] dependencies) {
        ServiceFactory[] dependencyFactories = new ServiceFactory[dependencies.length];
        for (int i = 0; i < dependencies.length; i++) {
            dependencyFactories[i] = getOrCreateServiceFactory(dependencies[i]);
        }
        return dependencyFactories;
    }

    private Class<?> getImplementation(final Class<?> pInterface) {
        // Session-provider types skip every lookup and stand for themselves.
        if(isInstantiatedByContainer(pInterface)){
            Class<?> overriddenImplementation = mOverriddenConfiguration.get(pInterface);
            if(overriddenImplementation != null){
                return overriddenImplementation;
            }
            // For a concrete type with no configured class this already returns the type itself,
            // so annotations are consulted only for interfaces, abstract classes, or a configured
            // class that failed to load.
            Class<?> implementationFromCache = mConfiguration.getImplementationClass(pInterface);
            if(implementationFromCache != null){
                return implementationFromCache;
            }
            Class<?> result = null;
            final RegistryTypeAPI apiType = pInterface.getAnnotation(RegistryTypeAPI.class);
            if(apiType != null){
                try {
                    // RegistryTypeAPI gives its implementor as a class name loaded through the
                    // context class loader, while RegistryTypeInternal gives a Class directly.
                    result = Thread.currentThread().getContextClassLoader().loadClass(apiType.implementor());
                } catch (ClassNotFoundException e) {
                    sLogger.warn("Implementation for " + pInterface.getName() + " not found.", e);
                    return null;
                }
            } else {
                final RegistryTypeInternal registryType = pInterface.getAnnotation(RegistryTypeInternal.class);
                if(registryType != null){
                    result = registryType.implementor();
                }
            }
            if (result != null) {
                // Storing the result as a "class" entry sends later lookups down the configuration
                // path; a configuration reload discards it.
                mConfiguration.setImplementationClass(pInterface, result);
                return result;
            }
        } else {
            return pInterface;
        }
        return null;
    }

    private ServiceScope getScope(final Class<?> pInterface) {
        final RegistryTypeAPI apiType = pInterface.getAnnotation(RegistryTypeAPI.class);
        // Annotation scope wins over a configured one, so a "scope" property only takes effect on
        // unannotated types.
        if (apiType != null) {
            return apiType.scope();
        } else {
            final RegistryTypeInternal registryType = pInterface.getAnnotation(RegistryTypeInternal.class);
            if (registryType != null) {
                return registryType.scope();
            }
        }
        ServiceScope scope = mConfiguration.getServiceScope(pInterface);
        return scope != null ? scope : ServiceScope.DEFAULT;
    }

    protected ServiceFactory getOrCreateServiceFactory(final Class<?> pInterface) {
        Class<?> implementation = getImplementation(pInterface);
        if (implementation == null) {
            sLogger.warn("No implementation for interface " + pInterface.getName());
            return EMPTY_SERVICE_FACTORY;
        }
        // The cache is keyed by implementation, so two interfaces resolving to the same class
        // share one factory.
        ServiceFactory factory = mServiceFactories.get(implementation);
        if (factory == null) {
            factory = createServiceFactory(pInterface);
        }
        // If another thread stored a factory for this implementation meanwhile, that one is kept
        // and returned so every caller shares a single instance.
        ServiceFactory oldFactory = mServiceFactories.putIfAbsent(implementation, factory);
        if (oldFactory != null) {
            factory = oldFactory;
        }
        return factory;
    }

    private boolean hasCircularDependency(final Class<?> pClass) {
        return hasDependency(pClass, pClass);
    }

    private boolean hasDependency(final Class<?> pClass, final Class<?> pDependency) {
        return hasDependency(pClass, pDependency, new HashSet<Class<?>>());
    }

    private boolean hasDependency(final Class<?> pClass, final Class<?> pDependency, final Set<Class<?>> pVisited) {
        // The visited set ends exploration of a class seen before, so branches that loop without
        // reaching pDependency still terminate.
        if (!pVisited.add(pClass)) {
            return false;
        }
        for (final Class<?> dependency : getDependencies(pClass)) {
            // Example: A(B) with B resolving to BImpl(A); from A, BImpl is not A, so BImpl is
            // searched, and its parameter A resolves to A, which matches and gives true.
            // Session-provider parameters are skipped.
            if (isInstantiatedByContainer(dependency)) {
                final Class<?> implementationForDependency = getImplementation(dependency);
                if (implementationForDependency != null) {
                    if (pDependency.equals(implementationForDependency)) {
                        return true;
                    }

                    if (hasDependency(implementationForDependency, pDependency, pVisited)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isInstantiatedByContainer(final Class<?> pClass) {
        return getScope(pClass) != ServiceScope.SESSION_PROVIDER;
    }

    protected void putServiceFactory(final Class<?> pInterface, ServiceFactory pFactory) {
        // Both maps are updated so the next getImplementation for pInterface returns the factory's
        // class and the cache lookup then finds this factory.
        mOverriddenConfiguration.put(pInterface, pFactory.getImplementationClass());
        mServiceFactories.put(pFactory.getImplementationClass(), pFactory);
    }

    protected void updateConfiguration(String... pPropertyFiles) {
        boolean changed = mConfiguration.update(pPropertyFiles);
        // Any override forces a cache clear even when the files are unchanged, because the
        // overrides are dropped and factories built with them would no longer match.
        if (mOverriddenConfiguration.size() > 0) {
            mOverriddenConfiguration.clear();
            changed = true;
        }
        if (changed) {
            mServiceFactories.clear();
            sLogger.debug("Service factories cleared because configuration changed");
        }
    }
}

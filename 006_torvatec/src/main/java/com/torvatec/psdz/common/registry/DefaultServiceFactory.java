package com.torvatec.psdz.common.registry;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates a new instance on every call, passing the instances of the dependency factories to the
 * constructor.
 */
class DefaultServiceFactory implements ServiceFactory {

    private final Constructor<?> mConstructor;
    private final ServiceFactory[] mDependencyFactories;

    DefaultServiceFactory(final Constructor<?> pConstructor, final ServiceFactory[] pDependencyFactories) {
        mConstructor = pConstructor;
        mDependencyFactories = pDependencyFactories;
        mConstructor.setAccessible(true);
    }

    @Override
    public Object getInstance(final Object pSession) {
        final Object[] args = new Object[mDependencyFactories.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = mDependencyFactories[i].getInstance(pSession);
        }
        try {
            return mConstructor.newInstance(args);
        } catch (InvocationTargetException e) {
            final Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException("Could not create " + getImplementationClass().getName(), cause);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Could not create " + getImplementationClass().getName(), e);
        }
    }

    @Override
    public void evict(final Object pSession) {
        // instances are not kept
    }

    @Override
    public Class<?> getImplementationClass() {
        return mConstructor.getDeclaringClass();
    }
}

package com.torvatec.psdz.common.registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates one instance per session; evicting the session drops it.
 */
class SessionBoundServiceFactory implements ServiceFactory {

    private final ServiceFactory mFactory;
    private final Map<Object, Object> mInstances = new HashMap<>();

    SessionBoundServiceFactory(final ServiceFactory pFactory) {
        mFactory = pFactory;
    }

    @Override
    public Object getInstance(final Object pSession) {
        synchronized (mInstances) {
            Object instance = mInstances.get(pSession);
            if (instance == null) {
                instance = mFactory.getInstance(pSession);
                mInstances.put(pSession, instance);
            }
            return instance;
        }
    }

    /** Makes pInstance the session's instance, as if this factory had created it. */
    void put(final Object pSession, final Object pInstance) {
        synchronized (mInstances) {
            mInstances.put(pSession, pInstance);
        }
    }

    @Override
    public void evict(final Object pSession) {
        synchronized (mInstances) {
            mInstances.remove(pSession);
        }
    }

    @Override
    public Class<?> getImplementationClass() {
        return mFactory.getImplementationClass();
    }
}

package com.torvatec.psdz.common.registry;

/**
 * Creates one instance on the first call and hands it out from then on, whatever the session.
 */
class SingletonServiceFactory implements ServiceFactory {

    private final ServiceFactory mFactory;
    private Object mInstance;

    SingletonServiceFactory(final ServiceFactory pFactory) {
        mFactory = pFactory;
    }

    @Override
    public synchronized Object getInstance(final Object pSession) {
        if (mInstance == null) {
            mInstance = mFactory.getInstance(pSession);
        }
        return mInstance;
    }

    @Override
    public void evict(final Object pSession) {
        // a singleton outlives the sessions
    }

    @Override
    public Class<?> getImplementationClass() {
        return mFactory.getImplementationClass();
    }
}

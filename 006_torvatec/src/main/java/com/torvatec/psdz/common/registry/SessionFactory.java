package com.torvatec.psdz.common.registry;

/**
 * Hands out the session object itself, for types that are the session (session providers).
 */
class SessionFactory implements ServiceFactory {

    private final Class<?> mSessionClass;

    SessionFactory(final Class<?> pSessionClass) {
        mSessionClass = pSessionClass;
    }

    @Override
    public Object getInstance(final Object pSession) {
        return mSessionClass.isInstance(pSession) ? pSession : null;
    }

    @Override
    public void evict(final Object pSession) {
        // the session is not owned here
    }

    @Override
    public Class<?> getImplementationClass() {
        return mSessionClass;
    }
}

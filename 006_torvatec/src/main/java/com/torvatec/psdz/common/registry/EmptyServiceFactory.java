package com.torvatec.psdz.common.registry;

/**
 * Factory for types without a usable implementation: hands out null.
 */
class EmptyServiceFactory implements ServiceFactory {

    @Override
    public Object getInstance(final Object pSession) {
        return null;
    }

    @Override
    public void evict(final Object pSession) {
        // nothing bound
    }

    @Override
    public Class<?> getImplementationClass() {
        return null;
    }
}

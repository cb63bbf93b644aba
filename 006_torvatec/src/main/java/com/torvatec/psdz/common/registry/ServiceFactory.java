package com.torvatec.psdz.common.registry;

/**
 * Creates or hands out instances of one implementation class.
 */
interface ServiceFactory {

    /**
     * @param pSession the session the instance is bound to, may be null for services without session
     */
    Object getInstance(Object pSession);

    /**
     * Drops the instances bound to the given session.
     */
    void evict(Object pSession);

    Class<?> getImplementationClass();
}

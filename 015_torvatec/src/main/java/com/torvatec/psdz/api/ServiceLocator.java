package com.torvatec.psdz.api;

import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;

/**
 * Hands out the services of the engine API: the entry point of its callers.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    /**
     * @return the implementation of the service the registry hands out for the type
     * @throws IllegalStateException if the registry has no implementation for it
     */
    public static <T extends Service> T locate(final Class<T> pInterface) {
        Precondition.notNull(pInterface, "pInterface");
        final T service = Registry.getInstance().get(pInterface);
        if (service == null) {
            throw new IllegalStateException("no service configured for interface " + pInterface.getName());
        }
        return service;
    }
}

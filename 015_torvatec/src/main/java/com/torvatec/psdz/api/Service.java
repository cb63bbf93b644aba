package com.torvatec.psdz.api;

/**
 * Marks the services of the engine API that ServiceLocator hands out.
 */
public interface Service {
    // marker interface
}

package com.torvatec.psdz.api.data;

/**
 * State of a server of the engine.
 */
public enum ServerStatus {
    STOPPED,
    RUNNING;
}

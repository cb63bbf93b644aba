package com.torvatec.psdz.api.impl.api.internal;

/**
 * Is told when a connection opens and closes.
 */
public interface ConnectionLifecycleListener {

    void onOpen();

    void onClose();
}

/*
 * Names each new thread after the backend plus the creation time in milliseconds.
 */
package com.torvatec.psdz.securecoding.backend.ba.impl;

import java.util.Date;
import java.util.concurrent.ThreadFactory;

/**
 * Thread factory that names the request threads after the backend.
 *
 */
class SimpleThreadFactory implements ThreadFactory {
    private final String backendName;

    public SimpleThreadFactory(final String pBackendName) {
        this.backendName = pBackendName;
    }

    @Override
    public Thread newThread(final Runnable r) {
        // Two threads created within the same millisecond get the same name, since only the
        // timestamp differs.
        final Thread t = new Thread(r, this.backendName + " RequestThread_" + new Date().getTime());
        return t;
    }
}

package com.torvatec.psdz.securitybackend.communication.ba.impl;

import java.util.Date;
import java.util.concurrent.ThreadFactory;

/**
 * Thread factory whose threads are named after the backend so that request threads can be told
 * apart in logs and thread dumps.
 */
class SimpleThreadFactory implements ThreadFactory {

    private final String backendName; 

    
    /**
     * Instantiates a new SimpleThreadFactory.
     * @param pBackendName Backend Name used as prefix of the thread names
     */
    public SimpleThreadFactory(final String pBackendName) {
        this.backendName = pBackendName; 
    }

    /**
     * Names each thread "<backendName> RequestThread_<epoch millis>"; threads created in the same
     * millisecond share a name, and a null backend name yields "null".
     */
    @Override
    public Thread newThread(final Runnable r) {
        final Thread t =
                new Thread(r, new StringBuilder(String.valueOf(this.backendName)).append(" RequestThread_").append(new Date().getTime()).toString());
        return t;
    }


}

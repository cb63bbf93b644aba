/*
 * Creates plain threads named "CbbRequestThread_" plus current epoch milliseconds, so threads made
 * within one millisecond share a name.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import java.util.Date;
import java.util.concurrent.ThreadFactory;

class SimpleThreadFactory implements ThreadFactory {

    public SimpleThreadFactory() {
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Thread thread = new Thread(runnable, "CbbRequestThread_" + (new Date().getTime()));
        return thread;
    }

}

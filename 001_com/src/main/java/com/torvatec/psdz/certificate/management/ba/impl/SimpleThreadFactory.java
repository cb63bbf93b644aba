/*
 * Creates the request pool's threads, each named "CbbRequestThread" so they are recognizable in
 * thread dumps.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import java.util.concurrent.ThreadFactory;

class SimpleThreadFactory implements ThreadFactory {
  @Override
  public Thread newThread(final Runnable pRunnable) {
    final Thread thread = new Thread(pRunnable, "CbbRequestThread");
    return thread;
  }
}

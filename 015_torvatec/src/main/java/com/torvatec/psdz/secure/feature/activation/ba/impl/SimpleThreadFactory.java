/*
 * Creates the threads for SFA requests and names each with its creation time in milliseconds, so
 * threads created in the same millisecond share a name.
 */
package com.torvatec.psdz.secure.feature.activation.ba.impl;

import java.util.Date;
import java.util.concurrent.ThreadFactory;

class SimpleThreadFactory implements ThreadFactory {
    
   public SimpleThreadFactory() {
      // nothing to do here
   }
    
    @Override
   public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "SFARequestThread_" + new Date().getTime());
        return t;
    }         
}

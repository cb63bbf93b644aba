/*
 * Defines a pool of port listeners behind one shared instance, fixed to RangePortListenerPool when
 * the class loads. Listeners are built through a ListenerFactory supplied by the caller and handed
 * back with a flag saying whether they closed on a timeout.
 */
package com.torvatec.b2v.com.util.socketLayer;

import com.torvatec.b2v.com.B2VBusyException;

import java.io.IOException;
import java.net.SocketAddress;

public abstract class PortListenerPool {

    private static final PortListenerPool theInstance = new RangePortListenerPool();
    
    static PortListenerPool getInstance() {
        return theInstance;
    }
    
    abstract PortListener getListener(ListenerFactory factory)
        throws IOException,
               B2VBusyException;

    abstract void releaseListener(PortListener listener, boolean hasTimeout);

    interface ListenerFactory {

        PortListener createListener(SocketAddress bindToAddr)
            throws IOException;

        void reInitListener(PortListener listener)
            throws IOException;
    }
}

/*
 * A pool that keeps nothing: each request binds a new listener to port 0, so the operating system
 * picks a free ephemeral port, and releases are ignored.
 */
package com.torvatec.b2v.com.util.socketLayer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class SimplePortListenerPool extends PortListenerPool
{

    PortListener getListener( final PortListenerPool.ListenerFactory factory) throws IOException
    {
        return factory.createListener( new InetSocketAddress( 0));
    }

    void releaseListener( final PortListener listener, boolean hasTimeout)
    {
    }

}

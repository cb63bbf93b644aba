/*
 * Hands out port listeners from a configured port range. Each port in the range is bound once, in
 * ascending order. After that, listeners released without a timeout are reused, then at most one
 * listener released after a timeout is tried. When none of these works, the call fails with a busy
 * exception. Both methods synchronize on the pool, so the counter and both queues change under one
 * lock.
 */
package com.torvatec.b2v.com.util.socketLayer;

import com.torvatec.b2v.com.B2VBusyException;
import com.torvatec.b2v.com.logging.Errors;
import com.torvatec.b2v.com.util.config.Configuration;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.LinkedList;

public class RangePortListenerPool extends PortListenerPool
{
    /** logger for this class */
    private static final Logger LOGGER = Logger.getLogger(RangePortListenerPool.class);

    private int               nextPort     = 0;
    private int               endPort      = 0;
    private LinkedList        freeList     = new LinkedList();
    private LinkedList        timeoutList  = new LinkedList();

    /**
     * Ctor.
     * 
     */
    RangePortListenerPool()
    {
        // The range is inclusive. For example, StartPort 5000 and PortCount 10 give endPort 5009,
        // so ports 5000 to 5009 are bound. A PortCount of 0 makes endPort one below nextPort, so
        // no fresh port is ever created.
        nextPort     = Configuration.getInstance().getLongParameter( "B2V_com", "Sockets.StartPort", true).intValue();
        endPort      = nextPort + Configuration.getInstance().getLongParameter( "B2V_com", "Sockets.PortCount", true ).intValue() - 1;
    }

    synchronized PortListener getListener( final PortListenerPool.ListenerFactory factory ) throws IOException, B2VBusyException
    {
        PortListener retVal = null;
        if( nextPort <= endPort)
        {
            // The post-increment uses up the port even if createListener throws, so that port is
            // never tried again.
            retVal = factory.createListener( new InetSocketAddress( nextPort++));
            return retVal;
        }

        // A freed listener that fails to reinitialize is closed and dropped, and the next one in
        // FIFO order is tried.
        while( false == freeList.isEmpty())
        {
            retVal = (PortListener)freeList.removeFirst();
            try
            {
                factory.reInitListener( retVal);
                return retVal;
            }
            catch( IOException e1)
            {
                LOGGER.log( Errors.SOCKET_ERROR, "Exception when reinitializing a freed PortListener.",
                            Level.WARN, Category.SYSTEM, e1);
                retVal.close(true);
            }
        }

        // Only the oldest timed-out listener is tried; if its reinitialization fails, it has
        // already been taken off the list and the method goes on to throw.
        if( false == timeoutList.isEmpty())
        {
            retVal = (PortListener)timeoutList.removeFirst();
            try
            {
                factory.reInitListener( retVal);
                return retVal;
            }
            catch( IOException e)
            {
                LOGGER.log( Errors.SOCKET_ERROR, "Exception when reinitializing a freed PortListener.",
                            Level.WARN, Category.SYSTEM, e);
            }
        }

        LOGGER.log( Errors.IO_ERROR, "Cannot return a PortListener. Running out of ressources.", Level.ERROR, Category.SYSTEM);
        throw new B2VBusyException( "RangePortListenerPool: cannot return a PortListener. Running out of ressources");
    }

    /**
     * The flag picks the queue, so listeners released after a timeout are reused only once the
     * free list is empty.
     */
    synchronized void releaseListener( final PortListener listener, boolean hasTimeout)
    {
        if( true == hasTimeout)
            timeoutList.addLast( listener);
        else
            freeList.addLast(listener);
    }

}

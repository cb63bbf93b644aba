/*
 * Provides non-blocking server sockets bound with address reuse, either taken from
 * PortListenerPool through open() or bound directly to a fixed port. PassThroughChannel registers
 * one for OP_ACCEPT, takes a single connection with acceptFrom and then closes it. Closing a
 * pooled listener hands it back to the pool, which can rebind it through the private factory
 * calling init. After close, getAddress, register and accept throw IllegalStateException.
 */
package com.torvatec.b2v.com.util.socketLayer;

import com.torvatec.b2v.com.B2VBusyException;
import com.torvatec.b2v.com.logging.Errors;
import com.torvatec.b2v.com.util.config.InetConfig;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

public class PortListener {

    static PortListener open() throws IOException,
                                      B2VBusyException
    {
        return PortListenerPool.getInstance().getListener(factory);
    }

    /**
     * A port of zero or less takes a listener from the pool. For example, open(0) goes to the
     * pool, while open(8080) binds the wildcard address on port 8080 and is never released to the
     * pool.
     */
    public static PortListener open(int port)
        throws IOException,
               B2VBusyException
    {
        if ( port <= 0 ) {
            return open();
        }
        else {
            return new PortListener(new InetSocketAddress(port), false);
        }
    }

    /**
     * Everything is skipped once the channel is null, so a second close neither closes again nor
     * releases to the pool twice. PassThroughChannel sets hasTimeout only when closing with
     * CLOSE_ON_TIMEOUT.
     */
    public void close(boolean hasTimeout) {

        if ( null != channel ) {

            if ( null != key ) {
                key.cancel();
                key.selector().wakeup();
            }

            try {
                channel.close();
            } catch (IOException ex) {
                LOGGER.log(Errors.SOCKET_ERROR,
                              "Exception while closing.", Level.ERROR,
                              Category.SYSTEM, ex);
            }
            channel = null;
            key = null;

            if ( true == pooled ) {
                PortListenerPool.getInstance().releaseListener(this, hasTimeout);
            }
        }
    }

    InetSocketAddress getAddress()
        throws IllegalStateException
    {
        if ( null == channel ) {
            throw new IllegalStateException("PortListener already closed.");
        }

        InetAddress addr = channel.socket().getInetAddress();
        // A wildcard bind address is not one a client can connect to, so the configured local host
        // is reported with the bound port instead.
        if ( true == addr.isAnyLocalAddress() ) {
            addr = InetConfig.getInstance().getLocalHost();
        }

        return new InetSocketAddress(addr, channel.socket().getLocalPort());
    }
    
    public SelectionKey register(Selector selector)
        throws IOException,
               IllegalStateException
    {
        if ( null == channel ) {
            throw new IllegalStateException("PortListener already closed.");
        }

        key = channel.register(selector, SelectionKey.OP_ACCEPT);
        return key;
    }

    public SocketChannel accept(SelectionKey key)
        throws IOException,
               IllegalStateException,
               UnsupportedOperationException
    {
        if ( null == channel ) {
            throw new IllegalStateException("PortListener already closed.");
        }

        // The key must be the one returned by register. A non-blocking accept returns null when no
        // connection is pending.
        if ( false == this.key.equals(key) ) {
            throw new UnsupportedOperationException("SelectionKey does not match listener.");
        }

        try {
            return channel.accept();
        } catch (IOException ex) {
            LOGGER.log(Errors.SOCKET_ERROR,
                          "Exception while accepting. Closing listener.",
                          Level.ERROR, Category.SYSTEM, ex);
            // An accept failure closes the listener, which also returns a pooled one to the pool,
            // before the exception is rethrown.
            close(false);
            throw ex;
        }
    }

    public SocketChannel acceptFrom(SelectionKey key, SocketAddress clientAddress)
        throws IOException,
               IllegalStateException,
               UnsupportedOperationException
    {
        SocketChannel clientChannel = accept(key);

        // A null clientAddress accepts anyone. Otherwise the remote address must equal it, and for
        // an InetSocketAddress that means host and port both, so a client on the right host but
        // another port is rejected. A rejected connection is closed and null is returned, the same
        // result as no pending connection.
        if ( null != clientAddress
             && null != clientChannel
             && false == clientAddress.equals(clientChannel.socket().getRemoteSocketAddress()) )
        {
            // we only want clients from a given address
            if ( LOGGER.isEnabled(Level.WARN) ) {
                LOGGER.log(Errors.PROTOCOL_ERROR,
                              "Rejecting unauthorized conection request from: \"{0}\".",
                              Level.WARN, Category.COMMUNICATION,
                              new Object[] { clientChannel.socket().getRemoteSocketAddress() });
            }
            clientChannel.close();
            clientChannel = null;
        }

        return clientChannel;
    }
    
    private PortListener(SocketAddress bindToAddr, boolean pooled)
        throws IOException
    {
        this.bindToAddr = bindToAddr;
        this.pooled = pooled;
        init();
    }

    private void init()
        throws IOException,
               IllegalStateException
    {
        // Rebinding is allowed only after close has set the channel to null.
        if ( null != this.channel ) {
            throw new IllegalStateException("PortListener already initialized.");
        }
        
        this.channel = ServerSocketChannel.open(); 
        try {
            this.channel.configureBlocking(false);
            this.channel.socket().setReuseAddress(true);
            this.channel.socket().bind(this.bindToAddr);
        } catch (IOException ex) {
            // On failure the channel is closed and reset to null so init can be tried again.
            this.channel.close();
            this.channel = null;
            throw ex;
        }
    }
    
    private static final Logger LOGGER = Logger.getLogger(PortListener.class);

    /**
     * Listeners made by the pool are marked pooled so that close returns them. reInitListener
     * rebinds a closed listener to its kept bindToAddr.
     */
    private static PortListenerPool.ListenerFactory factory = new PortListenerPool.ListenerFactory() {

            public PortListener createListener(SocketAddress bindToAddr)
                throws IOException
            {
                return new PortListener(bindToAddr, true);
            }
            
            public void reInitListener(PortListener listener)
                throws IOException
            {
                listener.init();
            }
        };
    
    private SocketAddress bindToAddr;
    private ServerSocketChannel channel = null;
    private SelectionKey key            = null;
    private boolean pooled;
}

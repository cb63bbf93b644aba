package com.torvatec.b2v.com.util.socketLayer;

import com.torvatec.b2v.com.B2VBusyException;
import com.torvatec.b2v.com.logging.Errors;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

/**
 * This class provides a very simple pass-through channel between two
 * sockets. It is very much the same what a TCP proxy does, but without
 * having to care for any protocol specifics.
 */
public class PassThroughChannel extends SelectionHandler {

    /**
     * Define the EventHandler interface.
     *
     */
    public interface EventHandler {

        /**
         * The channel has been opened.
         */
        public void handleOpened(); 

        /**
         * The client connection has been accepted, but the channel is not
         * connected to the server yet.
         */
        public void handleAccepted();

        /**
         * The channel has connected to the server.
         */
        public void handleConnected();

        /**
         * Some bytes have been transferred.
         */
        public void handleDataTransfer();
        
        /**
         * The channel has closed, as specified in the <code>reason4Close</code>
         * parameter.
         *
         * @param reason4Close provides the concrete information for the
         *                     channel closling, see the <code>...._CLOSE</code>
         *                     constants for more information.
         */
        public void handleClose(byte reason4Close);
    }

    /**
     * Normal close of the channel.
     */
    public static final byte NORMAL_CHANNEL_CLOSE = 0;

    /**
     * Timeout based close of the channel.
     */
    public static final byte CLOSE_ON_TIMEOUT = 1;

    /**
     * The channel has gone down because of connection problems.
     */
    public static final byte CLOSE_ON_CONNECT_ERROR = 2;
    
    /**
     * Open a channel on a randomly chosen port, passing through any
     * data passed into this port to the server indicated by
     * <code>serverAddress</code>.
     *
     * @param serverAddress the server to connect to
     * @param eventHandler  used by the <code>PassThroughChannel</code>
     *                      to give feedback to the class instantiator.
     *                      This feedback is guaranteed to be given in
     *                      the manager-thread of the
     *                      <code>ChannelManager</code>.
     */
    public static PassThroughChannel open(SocketAddress serverAddress,
                                          EventHandler eventHandler)
        throws IOException,
               B2VBusyException
    {
        // A null client address lets any remote address connect, and the listener is taken from
        // the shared pool.
        return open((SocketAddress) null, serverAddress, eventHandler);
    }

    /**
     * Open a channel on a port given by <code>clientAddress</code>,
     * passing through any data passed into this port to the server
     * indicated by <code>serverAddress</code>.
     *
     * @param clientAddress the client to listen for
     * @param serverAddress the server to connect to
     * @param eventHandler  used by the <code>PassThroughChannel</code>
     *                      to give feedback to the class instantiator.
     *                      This feedback is guaranteed to be given in
     *                      the manager-thread of the
     *                      <code>ChannelManager</code>.
     */
    public static PassThroughChannel open(SocketAddress clientAddress,
                                          SocketAddress serverAddress,
                                          EventHandler eventHandler)
        throws IOException,
               B2VBusyException
    {
        return new PassThroughChannel(clientAddress,
                                      serverAddress,
                                      eventHandler);
    }

    /**
     * Open a channel passing through any data passed into the already
     * open client socket channel <code>client</code> to the server
     * indicated by <code>serverAddress</code>.
     *
     * @param client        the already open client socket channel.
     * @param serverAddress the server to connect to
     */
    public static PassThroughChannel open(SocketChannel client,
                                          SocketAddress serverAddress,
                                          EventHandler eventHandler)
        throws IOException
    {
        return new PassThroughChannel(client,
                                      serverAddress,
                                      eventHandler);
    }

    /**
     * Close both sides of the pass-through-channel with the given reason.
     *
     * @param reason4Close  one of: <ul>
     *   <li><code>NORMAL_CHANNEL_CLOSE</code>,
     *   <li><code>CLOSE_ON_CONNECT_ERROR</code></li>
     *   <li><code>CLOSE_ON_TIMEOUT</code></li></ul>
     */
    public final void close(final byte reason4Close) {
        try {
            // Closing is queued to the ChannelManager, so internalClose runs there like the other
            // handler calls. A queueing failure is only logged, so close() never throws.
            ChannelManager.addRunnable(new ChannelManager.ChannelManagerRunnable() {
                public void run(Selector selector) {
                    internalClose(reason4Close);
                }
            });
        } catch (IOException ex) {
            LOGGER.log(Errors.PROGRAMMING_ERROR,
                       "Unexpected exception caught in close().",
                       Level.ERROR, Category.COMMUNICATION, ex);
        }
    }    

    /**
     * Get the local address this channel is bound to for listening
     * connections from the client.
     *
     * @return the bound address you can send to your client to connect
     *         to your side of the pass-through-channel.
     */
    public final InetSocketAddress getLocalSocketAddress() {
        // This is null once a client has been accepted, or when the channel was built from an
        // already open SocketChannel.
        if (null == listener)
            return null;
        else
            return listener.getAddress();
    }
    
    final void handleAcceptable(SelectionKey key)
        throws IOException
    {
        // Selection events may still reach this channel after it has closed; they are ignored.
        if (true == closed)
            return;

        // Only one client is served per channel, because the listener is dropped after the first
        // accepted connection.
        if (null == listener)
            throw new IllegalStateException("Already in accepted or connected state.");

        SocketChannel channel;
        channel = listener.acceptFrom(key, clientAddress);
        // A null result means the remote address was rejected or no connection was pending; the
        // listener stays open for the next attempt.
        if (null == channel)
            return;
        
        // The listener is not closed by a timeout here, so a pooled listener is released with
        // hasTimeout false.
        listener.close(false);
        listener = null;
            
        client = new Peer(channel);
        // connectToServer calls internalClose on failure, so closed is checked again before
        // notifying.
        boolean connected = connectToServer();

        if (false == closed
            && null != eventHandler)
        {
            eventHandler.handleAccepted();
            // handleConnected fires here only for an immediate connect; a pending connect reports
            // it from handleConnectable instead.
            if (true == connected) {
                eventHandler.handleConnected();
            }
        }
    }

    void handleConnectable(SelectionKey key)
        throws IOException
    {
        if (true == closed)
            return;

        // Only the server key is registered for OP_CONNECT, so client events are ignored here.
        if (true == getServer().hasKey(key)) {
            boolean connected;

            try {
                // A false result means the connect is still pending; the key keeps OP_CONNECT and
                // this method runs again.
                connected = getServer().finishConnect();
            } catch (IOException ex) {
                internalClose(CLOSE_ON_CONNECT_ERROR);
                return;
            }

            if (true == connected) {
                // The client is registered for reading only now, so no client data is read before
                // the server connection exists. The server key switches from OP_CONNECT to
                // OP_READ.
                ChannelManager.addRunnable(new ChannelManager.ChannelManagerRunnable() {
                        public void run(Selector selector)
                            throws IOException
                        {
                            getClient().register(selector, SelectionKey.OP_READ)
                                .attach(PassThroughChannel.this);
                            getServer().interestOps(SelectionKey.OP_READ);
                        }
                    });
                
                if (null != eventHandler) {
                    eventHandler.handleConnected();
                }
            }
        }
    }

    final ByteBuffer handleReadable(SelectionKey key, ByteBuffer buffer)
        throws IOException
    {
        if (true == closed)
            return buffer;

        Peer from, to;

        // Any key other than the client's is treated as the server's.
        if (true == getClient().hasKey(key)) {
            from = getClient();
            to = getServer();
        }
        else {
            from = getServer();
            to = getClient();
        }

        // A null result means the buffer is now held as unsent data of the target and must not be
        // reused; otherwise the same buffer is returned.
        ByteBuffer retVal = transferData(from, to, buffer);

        if (null != eventHandler) {
            eventHandler.handleDataTransfer();
        }
        
        checkForClose();
        return retVal;
    }

    final ByteBuffer handleWriteable(SelectionKey key)
        throws IOException
    {
        if (true == closed)
            return null;

        // A writable key belongs to the peer being written to, so a client key means data flowing
        // from server to client.
        boolean fromServerToClient = getClient().hasKey(key);
        Peer from = (true == fromServerToClient ? getServer() : getClient());
        Peer to = (true == fromServerToClient ? getClient() : getServer());

        ByteBuffer retVal = null;

        // Try to resend
        if ( to.hasUnsent() ) {
            // write() hands the buffer back only once it is fully sent, or after a failed write;
            // otherwise it returns null.
            retVal = to.write();

            // Once drained, reading from the source resumes and write interest on the target
            // stops, undoing the back-pressure set in transferData.
            if ( false == to.hasUnsent() ) {
                from.changeOps(SelectionKey.OP_READ, 0);
                to.changeOps(0, SelectionKey.OP_WRITE);
            }
        }

        if (null != eventHandler) {
            eventHandler.handleDataTransfer();
        }
        
        checkForClose();
        return retVal;
    }
    
    protected boolean connectToServer() {
        boolean connected = false;

        try {
            // Every call opens a new server SocketChannel. Peer makes it non-blocking, so connect
            // may return false while still pending.
            server = new Peer(SocketChannel.open());
            connected = server.connect(serverAddress);
            // While the connect is pending only OP_CONNECT is watched; the client is registered
            // once handleConnectable sees the connect finish.
            if ( false == connected ) {
                ChannelManager.addRunnable(new ChannelManager.ChannelManagerRunnable() {
                        public void run(Selector selector)
                            throws IOException
                        {
                            getServer().register(selector, SelectionKey.OP_CONNECT)
                                .attach(PassThroughChannel.this);
                        }
                    });
            }
            else {
                ChannelManager.addRunnable(new ChannelManager.ChannelManagerRunnable() {
                        public void run(Selector selector)
                            throws IOException
                        {
                            getClient().register(selector, SelectionKey.OP_READ)
                                .attach(PassThroughChannel.this);
                            getServer().register(selector, SelectionKey.OP_READ)
                                .attach(PassThroughChannel.this);
                        }
                    });
            }
        } catch (IOException ex) {
            // On failure the whole channel closes and false is returned, so callers must check
            // closed before notifying.
            internalClose(CLOSE_ON_CONNECT_ERROR);
        }

        return connected;
    }

    protected final void internalClose(byte reason4Close) {
        // A channel that is already closed is not closed a second time.
        if (true == closed)
            return;

        // close the partners
        if ( null != listener ) {
            // The timeout flag is handed to the listener so a pooled listener is released with
            // that information.
            listener.close( CLOSE_ON_TIMEOUT == reason4Close );
        }

        if ( null != getClient() ) {
            getClient().close();
        }

        if ( null != getServer() ) {
            getServer().close();
        }

        closed = true;

        if (null != eventHandler) {
            eventHandler.handleClose(reason4Close);
        }

        LOGGER.log("PassThroughChannel closed with reason: \"{0}\".",
                   Level.TRACE, Category.COMMUNICATION,
                   new Object[] { reason4CloseToString(reason4Close) });
    }
            
    /**
     * Instantiate a channel interconnecting the client and server
     * sockets.
     *
     * @param clientAddress the client's address from which incoming
     *                      connections are possible.
     * @param serverAddress the server a connection must be established
     *                      to, which data is transferred with.
     * @param eventHandler  used by the <code>PassThroughChannel</code>
     *                      to give feedback to the class instantiator.
     *                      This feedback is guaranteed to be given in
     *                      the manager-thread of the
     *                      <code>ChannelManager</code>.
     */
    protected PassThroughChannel(SocketAddress clientAddress,
                                    SocketAddress serverAddress,
                                    EventHandler eventHandler)
        throws IOException,
               B2VBusyException
    {
        this.clientAddress = clientAddress;
        this.serverAddress = serverAddress;
        this.eventHandler = eventHandler;
        // The listener comes from the pool, which may throw B2VBusyException. It is registered
        // later inside the ChannelManager.
        listener = PortListener.open();

        // - Register the listener
        ChannelManager.addRunnable(new ChannelManager.ChannelManagerRunnable() {
                public void run(Selector selector)
                    throws IOException
                {    
                    register(selector);

                    // handleOpened is skipped if the channel was closed before this ran.
                    if (null != eventHandler
                        && false == closed)
                    {
                        eventHandler.handleOpened();
                    }
                }
            });
    }

    /**
     * Instantiate a channel interconnecting the client and server
     * sockets.
     *
     * @param client        the client socket channel to handle,
     *                      a already connected channel.
     * @param serverAddress the server a connection must be established
     *                      to, which data is transferred with.
     * @param eventHandler  used by the <code>PassThroughChannel</code>
     *                      to give feedback to the class instantiator.
     *                      This feedback is guaranteed to be given in
     *                      the manager-thread of the
     *                      <code>ChannelManager</code>.
     */
    protected PassThroughChannel(SocketChannel client,
                                 SocketAddress serverAddress,
                                 EventHandler eventHandler)
        throws IOException
    {
        // No listener exists here, so getLocalSocketAddress returns null for this channel.
        this.clientAddress = null;
        this.serverAddress = serverAddress;
        this.eventHandler = eventHandler;
        this.listener = null;
        this.client = new Peer(client);

        // - Notify the handler and connect to the server
        ChannelManager.addRunnable(new ChannelManager.ChannelManagerRunnable() {
                public void run(Selector selector)
                {    
                    if (null != eventHandler
                        && false == closed)
                    {
                        eventHandler.handleOpened();
                        eventHandler.handleAccepted();
                    }

                    // The connect is queued after handleOpened and handleAccepted, giving the same
                    // event order as a channel that accepted its client.
                    boolean connected = connectToServer();

                    if (null != eventHandler
                        && true == connected
                        && false == closed)
                    {
                        eventHandler.handleConnected();
                    }
                }
            });
    }

    protected final void register(Selector selector)
        throws IOException
    {
        // The attachment ties selection events on the listener key to this channel.
        listener.register(selector).attach(this);
    }

    protected final Peer getServer() {
        return server;
    }

    protected final Peer getClient() {
        return client;
    }

    protected final EventHandler getEventHandler() {
        return eventHandler;
    }

    protected final boolean isClosed() {
        return closed;
    }

    protected ByteBuffer transferData(Peer from, Peer to, ByteBuffer buffer) {
        
        // The buffer is cleared first, so any previous content is discarded.
        buffer.clear();

        // read returns false both when no data is available and at end of stream, which ends the
        // loop.
        while( true == from.read(buffer) ) {
            buffer.flip();

            // Back-pressure: the unsent rest stays in the target, reading from the source pauses,
            // and the target waits for OP_WRITE until handleWriteable drains it.
            if ( false == to.write(buffer) ) {
                from.changeOps(0, SelectionKey.OP_READ);
                to.changeOps(SelectionKey.OP_WRITE, 0);
                return null; // the buffer has to be added again
            }

            // A failed write closes the target; reading stops and checkForClose then closes the
            // whole channel.
            if ( true == to.isClosed() ) {
                break;
            }
            else {
                buffer.clear();
            }
        }

        return buffer;
    }

    protected void checkForClose() {
        // If either peer is closed, for example after a write error, the whole channel is torn
        // down.
        if ( getClient().isClosed()
             || getServer().isClosed() )
        {
            internalClose(NORMAL_CHANNEL_CLOSE);
            return;
        }

        // Check for final termination.
        if ( getClient().hasEOS()
             && getServer().hasEOS()
             && false == getClient().hasUnsent()
             && false == getServer().hasUnsent() )
        {
            // Both directions have ended and nothing is pending, so the channel closes normally.
            internalClose(NORMAL_CHANNEL_CLOSE);
        }
        else {
            if ( getClient().hasEOS() ) {
                // client input has ended. Since now nothing
                // more will come from the client, we can also
                // close the servers output.
                getServer().closeOutput();
            }
            if ( getServer().hasEOS() ) {
                // nothing more will go to the server, we can
                // also shutdown the clients output
                getClient().closeOutput();
            }
        }
    }

    /**
     * Unknown values keep their number, e.g. 5 gives "-unknown- (5)".
     */
    protected String reason4CloseToString(byte reason4Close) {
        switch (reason4Close) {
            case NORMAL_CHANNEL_CLOSE: return "normal close";
            case CLOSE_ON_TIMEOUT: return "timeout";
            case CLOSE_ON_CONNECT_ERROR: return "connect error";
            default: return "-unknown- (" + reason4Close + ")";
        }
    }
    
    private static final Logger LOGGER = Logger.getLogger(PassThroughChannel.class);

    private SocketAddress      clientAddress = null;
    private SocketAddress      serverAddress = null;

    private PortListener       listener = null;

    private Peer               server = null;
    private Peer               client = null;

    private boolean            closed = false;

    private EventHandler       eventHandler;
}

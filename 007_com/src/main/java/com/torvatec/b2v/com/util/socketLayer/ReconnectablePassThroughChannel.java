/*
 * Bridges a client peer and a server peer, and can swap in a new server connection without
 * dropping the client. When the server side closes or ends while the client may still exchange
 * data, checkForClose stops reading from the client, sets awaitingReconnect, closes the server
 * peer and calls handleServerLoss. While the server is closed, transferData keeps any bytes meant
 * for it in unsentData. A later reconnect hands those bytes to a fresh server SocketChannel and
 * connects it, finishing either at once or later through handleConnectable on OP_CONNECT. Selector
 * registration is queued through ChannelManager runnables, which receive the Selector.
 */
package com.torvatec.b2v.com.util.socketLayer;

import com.torvatec.b2v.com.B2VBusyException;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

public class ReconnectablePassThroughChannel extends PassThroughChannel
{
    /**
     * The loss and reconnect callbacks are called only when getEventHandler() returns an instance
     * of this interface.
     */
    public interface EventHandler extends com.torvatec.b2v.com.util.socketLayer.PassThroughChannel.EventHandler
    {
        public void handleServerLoss();
        public void handleReconnected();
    }
    
    /**
     * Passing a null client address leaves the client-side binding to the three-argument overload.
     */
    public static ReconnectablePassThroughChannel open( final SocketAddress serverAddress, final ReconnectablePassThroughChannel.EventHandler eventHandler) throws IOException, B2VBusyException
    {
        return open( (SocketAddress)null, serverAddress, eventHandler);
    }
    
    public static ReconnectablePassThroughChannel open( final SocketAddress clientAddress, final SocketAddress serverAddress, final ReconnectablePassThroughChannel.EventHandler eventHandler) throws IOException, B2VBusyException
    {
        return new ReconnectablePassThroughChannel( clientAddress, serverAddress, eventHandler);
    }

    public static ReconnectablePassThroughChannel open( final SocketChannel client, final SocketAddress serverAddress, final ReconnectablePassThroughChannel.EventHandler eventHandler) throws IOException
    {
        return new ReconnectablePassThroughChannel( client, serverAddress, eventHandler);
    }

    
    /**
     * Allowed only while awaitingReconnect is set, otherwise it throws IllegalStateException. It
     * shares the instance lock with handleConnectable, so a reconnect and a connect event cannot
     * interleave.
     */
    public synchronized void reconnect( final SocketAddress serverAddress) throws IllegalStateException
    {
        if( false == awaitingReconnect)
            throw new IllegalStateException( "Reconnection is not awaited by this channel.");

        try
        {
            // The saved unsentData goes with the new channel, so bytes the old server never
            // received can be written to the new one.
            getServer().reinitialize( SocketChannel.open(), unsentData);
            boolean succ;
            try
            {
                succ = getServer().connect( serverAddress);
            }
            catch( IOException e)
            {
                // If connect throws, the channel is closed with code 2 and awaitingReconnect is
                // left set.
                close( (byte)2);
                return;
            }
            // A false result means the connect is still pending, so awaitingReconnect stays true
            // and the CONNECTABLE event is routed to the reconnect branch of handleConnectable.
            if( false == succ)
            {
                // Not connected instantly => wait for connect-operation to finish.
                ChannelManager.addRunnable( new ChannelManager.ChannelManagerRunnable()
                {
                    public void run( final Selector selector) throws IOException
                    {
                        ReconnectablePassThroughChannel.this.getServer().register( selector, SelectionKey.OP_CONNECT).attach( ReconnectablePassThroughChannel.this);
                    }
                });
            }
            else
            {
                if( getEventHandler() instanceof ReconnectablePassThroughChannel.EventHandler )
                    ((ReconnectablePassThroughChannel.EventHandler)getEventHandler()).handleReconnected();
                
                // Reading from the server is always requested, and writing only when bytes are
                // pending. For example, OP_READ (1) | OP_WRITE (4) gives 5.
                int interestOps = SelectionKey.OP_READ;            
                /* get unsent data and maybe start writing if there is unsent data*/
                if( getServer().hasUnsent())
                    interestOps |= SelectionKey.OP_WRITE;
                // The anonymous runnable can only capture a final local, so the computed mask is
                // copied.
                final int interestOpsFinal = interestOps;
                ChannelManager.addRunnable( new ChannelManager.ChannelManagerRunnable()
                {
                    public void run( final Selector selector) throws IOException
                    {
                        ReconnectablePassThroughChannel.this.getServer().register( selector, interestOpsFinal).attach( ReconnectablePassThroughChannel.this);
                    }
                });
                /* if there are no unsent data, resume reading from client */
                if( false == getServer().hasUnsent())
                    getClient().changeOps( SelectionKey.OP_READ, 0 );
                // Cleared only after a successful connect, so later CONNECTABLE events go back to
                // the superclass handling.
                awaitingReconnect = false;
            }
        }
        catch( IOException e2)
        {
            // A failure while opening or reinitializing the new channel closes the whole channel
            // with code 2.
            internalClose( (byte)2);
        }
    }

    /**
     * After the normal transfer, leftover bytes headed for a closed server are kept in unsentData
     * for the next reconnect, and null is returned instead of the buffer.
     */
    protected ByteBuffer transferData( final Peer from, final Peer to, final ByteBuffer buffer)
    {
        final ByteBuffer retVal = super.transferData( from, to, buffer);
        if( null == retVal)
            return null;
        if( to == getServer())
        {
            if( to.isClosed())
            {
                /* sending data to the server, but it is closed? */
                if( true == retVal.hasRemaining())
                {
                    unsentData = retVal;
                    return null;
                }
            }
        }
        return retVal;
    }
    
    /**
     * A closed client ends the channel. If the server is closed or at end of stream, the channel
     * closes only when the client has also ended and has nothing left unsent. Otherwise the
     * channel waits for a reconnect. If only the client has ended, only the server's output side
     * is shut.
     */
    protected void checkForClose()
    {
        if( getClient().isClosed())
            internalClose( (byte)0);
        else if( getServer().isClosed() || getServer().hasEOS())
        {
            if( getClient().hasEOS() && ( false == getClient().hasUnsent()))
            {
                /* client no longer sends, no more data pending => close this channel */
                internalClose( (byte)0);
            }
            else 
            {
                /* server has closed connection, but there is data in unsentData or client
                 * cannot receive data from server, anymore, because there will come no more */
                
                /* don't read from client */
                getClient().changeOps( 0, SelectionKey.OP_READ);
                /* enable reconnection */
                awaitingReconnect = true;
                /* close server */
                getServer().close();
                if( getEventHandler() instanceof ReconnectablePassThroughChannel.EventHandler )
                    ((ReconnectablePassThroughChannel.EventHandler)getEventHandler()).handleServerLoss();
            }
        }
        else if( getClient().hasEOS())
            // client has no more send data, but expects some from server
            getServer().closeOutput();        
    }
    
    /**
     * Runs the reconnect handling only while awaitingReconnect is set; events on a closed channel
     * or for keys other than the server's are ignored. If finishConnect returns false, the connect
     * is still pending and the state is left as it is.
     */
    synchronized void handleConnectable( final SelectionKey key) throws IOException
    {
        if( false == awaitingReconnect)
        {
            super.handleConnectable( key);
            return;
        }

        if( true == isClosed())
            return;

        if( getServer().hasKey( key))
        {
            boolean succ;
            try
            {
                succ = getServer().finishConnect();
            }
            catch( IOException e)
            {
                // A failed finishConnect closes the channel with code 2, just like a failed
                // immediate connect in reconnect.
                internalClose( (byte)2);
                return;
            }
            if( true == succ)
            {
                if( getEventHandler() instanceof ReconnectablePassThroughChannel.EventHandler )
                    ((ReconnectablePassThroughChannel.EventHandler)getEventHandler()).handleReconnected();
                
                int interestOps = SelectionKey.OP_READ;        
                /* there is unsent data --> get things going */
                if( getServer().hasUnsent())
                    interestOps |= SelectionKey.OP_WRITE;
                final int interestOpsFinal = interestOps;
                ChannelManager.addRunnable( new ChannelManager.ChannelManagerRunnable()
                {
                    public void run( final Selector selector) throws IOException
                    {
                        getServer().register( selector, interestOpsFinal).attach( ReconnectablePassThroughChannel.this);
                    }
                });
                /* if there are no unsent data, resume reading from client */
                if( false == getServer().hasUnsent())
                    getClient().changeOps( SelectionKey.OP_READ, 0 );
                awaitingReconnect = false;
            }
            else
                return;
        }
    }
    
    /**
     * Bytes that could not reach a closed server; they are passed to the server peer on reconnect.
     */
    private ByteBuffer        unsentData         = null;
    
    /**
     * Set by checkForClose when the server is lost; it gates reconnect and switches how
     * handleConnectable behaves.
     */
    private boolean           awaitingReconnect  = false;
    
    /**
     * Constructors are private, so instances come only from the open factory methods.
     */
    private ReconnectablePassThroughChannel( final SocketAddress clientAddress, final SocketAddress serverAddress, final ReconnectablePassThroughChannel.EventHandler eventHandler) throws IOException, B2VBusyException
    {
        super( clientAddress, serverAddress, eventHandler);
    }
        
    private ReconnectablePassThroughChannel( final SocketChannel client, final SocketAddress serverAddress, final ReconnectablePassThroughChannel.EventHandler eventHandler) throws IOException
    {
        super( client, serverAddress, eventHandler);
    }
}

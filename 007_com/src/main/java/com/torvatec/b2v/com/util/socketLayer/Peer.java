/*
 * Wraps one non-blocking socket channel and its selection key for one side of a pass-through
 * connection, and tracks end of stream, closing and at most one buffer still waiting to be
 * written. PassThroughChannel reads from one Peer and writes into the other. When
 * write(ByteBuffer) leaves bytes over, the buffer is held here, and write() must drain it before
 * write(ByteBuffer) may be called again. Interest-op changes made through changeOps are not
 * applied at once; they are queued on ChannelManager and run later with the selector.
 */
package com.torvatec.b2v.com.util.socketLayer;

import com.torvatec.b2v.com.logging.Errors;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

class Peer {
        
    /**
     * Non-blocking mode is required before the channel can be registered with a selector.
     */
    Peer(SocketChannel channel)
        throws IOException
    {
        this.channel = channel;
        this.channel.configureBlocking(false);
    }

    /**
     * Only a closed peer may be reused. The given buffer becomes pending unsent data, and register
     * must be called again because close cleared the key.
     */
    void reinitialize(SocketChannel channel, ByteBuffer unsentData)
        throws IOException,
               IllegalStateException
    {
        if (false == closed)
            throw new IllegalStateException("Must not reinitialize an open Peer.");
            
        this.channel = channel;        
        this.channel.configureBlocking(false);
        this.closed = false;
        this.eos = false;
        
        this.unsentData = unsentData;
    }
    
    SelectionKey register(Selector selector, int ops)
        throws IOException
    {
        key = channel.register(selector, ops);
        return key;
    }

    /**
     * Returns false before register and after close, so a closed peer never matches a selected
     * key.
     */
    boolean hasKey(SelectionKey key) {

        if ( null == this.key ) {
            return false;
        }
        else {
            return this.key.equals(key);
        }
    }

    void interestOps(int ops) {
        key.interestOps(ops);
    }

    /**
     * Remove is applied before add, so a bit named in both ends up set. For example, interest
     * OP_READ (1) with removeOps OP_READ and addOps 0 gives 0. Nothing is queued once the peer is
     * closed.
     */
    void changeOps(final int addOps, final int removeOps) {

        if (true == closed)
            return;

        try {
            ChannelManager.addRunnable(new ChannelManager.ChannelManagerRunnable() {
                    public void run(Selector selector)
                        throws IOException
                    {
                        // The peer may have been closed since this change was queued.
                        SelectionKey currentKey = key;
                        if ( null == currentKey ) {
                            return;
                        }
                        try {
                            int interestOps = currentKey.interestOps();
                            interestOps &= (~removeOps);
                            interestOps |= addOps;
                            currentKey.interestOps(interestOps);
                        } catch (CancelledKeyException ex) {
                            // The key was cancelled by close(); nothing is left to change.
                        }
                    }
                });
        } catch (IOException ex) {
            LOGGER.log(Errors.PROGRAMMING_ERROR,
                          "Caught unexpected exception.",
                          Level.FATAL, Category.SYSTEM, ex);
        }        
    }


    /**
     * Returns true only if the connection completed at once; otherwise finishConnect must be
     * called once the key reports OP_CONNECT.
     */
    boolean connect(SocketAddress to)
        throws IOException
    {
        return channel.connect(to);
    }

    boolean connect(SocketAddress to, boolean synchron)
        throws IOException
    {
        if ( false == synchron ) {
            return connect(to);
        }
        else {
            // A channel registered with a selector cannot be switched to blocking mode, so this
            // path must run before register.
            channel.configureBlocking(true);
            channel.connect(to);
            channel.configureBlocking(false);
            return true;
        }
    }

    boolean finishConnect()
        throws IOException
    {
        return channel.finishConnect();
    }
    
    /**
     * Returns true only when at least one byte was read. Zero bytes, a closed peer and end of
     * stream all return false, which ends the read loop in transferData. A read error counts as
     * end of stream.
     */
    boolean read(ByteBuffer buffer) {

        if (true == closed)
            return false;
        
        int count;

        try {
            count = channel.read(buffer);
        } catch (IOException ex) {
            count = -1;
        }

        // After end of stream, reading stops for good: removal of OP_READ is queued and the input
        // half is shut.
        if ( 0 > count ) {
            eos = true;
            changeOps(0, SelectionKey.OP_READ);
            closeInput();
            return false;
        }
        else {
            return 0 < count;
        }
    }

    /**
     * Returns false only when bytes remain; the buffer object itself is then kept as unsent data,
     * so the caller must not reuse it. A closed peer or a write error returns true, and the caller
     * detects the close through isClosed.
     */
    boolean write(ByteBuffer buffer)
        throws IllegalStateException
    {

        if (true == closed)
            return true;
        
        if ( null != unsentData ) {
            throw new IllegalStateException("Method must not be called if unsent data presend.");
        }

        if ( false == buffer.hasRemaining() ) {
            return true;
        }

        try {
            channel.write(buffer);

            if ( true == buffer.hasRemaining() ) {
                unsentData = buffer;
                return false;
            }
            else {
                return true;
            }

        } catch (IOException ex) {
            // force close of channel
            close();
            return true;
        }
    }
    
    /**
     * Returns the pending buffer only once it is fully written, or when writing fails and the peer
     * closes. Returns null when nothing is pending, when the peer is closed, or when bytes still
     * remain.
     */
    ByteBuffer write() {

        if (true == closed)
            return null;
        
        ByteBuffer retVal = unsentData;

        if ( null == retVal ) {
            return retVal;
        }

        try {
            channel.write(unsentData);
                
            if ( unsentData.hasRemaining() ) {
                return null;
            }
            else {
                unsentData = null;
                return retVal;
            }

        } catch (IOException ex) {
            // force close of channel
            close();
            return retVal;
        }
    }

    boolean hasEOS() {
        return eos;
    }

    boolean isClosed() {
        return closed;
    }

    boolean hasUnsent() {
        return  null != unsentData;
    }

    ByteBuffer getUnsent() {
        return unsentData;
    }

    /**
     * Cancelling the key and waking its selector lets the selector drop the registration on its
     * next pass. A second call only resets the fields.
     */
    void close() {
        if ( null != key ) {
            key.cancel();
            key.selector().wakeup();
        }

        // it is possible, that the input or output of the peer has
        // been shutdown at this point
        if ( null != channel ) {
            try {
                channel.close();
            } catch (IOException ex) {
                LOGGER.log("Channel closing failed.", Level.TRACE,
                              Category.COMMUNICATION, ex);
            }
        }
        channel = null;
        key = null;
        closed = true;
        unsentData = null;
    }

    /**
     * Shuts only the sending half, so the remote side sees end of stream while this side can still
     * read. Does nothing after close.
     */
    void closeOutput() {
        if ( null != channel ) {
            try {
                channel.socket().shutdownOutput();
            } catch (IOException ex) {
                LOGGER.log("Sutdown the channels output half failed.",
                              Level.TRACE, Category.COMMUNICATION, ex);
            }
        }
    }

    void closeInput() {
        if ( null != channel ) {
            try {
                channel.socket().shutdownInput();
            } catch (IOException ex) {
                LOGGER.log("Sutdown the channels input half failed.",
                              Level.TRACE, Category.COMMUNICATION, ex);
            }
        }
    }

    private static final Logger LOGGER = Logger.getLogger(Peer.class);
    
    private SocketChannel channel = null;
    private SelectionKey  key     = null;

    private ByteBuffer    unsentData = null;

    private boolean       eos    = false;
    private boolean       closed = false;
}

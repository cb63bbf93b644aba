/*
 * Base for objects that receive selector events. Every event method throws
 * UnsupportedOperationException by default, so a subclass overrides only the events it registers
 * for. An event it did not expect then surfaces as an exception instead of being ignored silently.
 */
package com.torvatec.b2v.com.util.socketLayer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;

abstract class SelectionHandler
{
    void handleAcceptable( final SelectionKey key) throws IOException, UnsupportedOperationException
    {
        throw new UnsupportedOperationException( "Unhandled ACCEPTABLE event on selection key.");
    }

    void handleConnectable( final SelectionKey key) throws IOException, UnsupportedOperationException
    {
        throw new UnsupportedOperationException( "Unhandled CONNECTABLE event on selection key.");
    }
    
    /**
     * Takes the buffer to read into and returns a buffer as the result of handling the event.
     */
    ByteBuffer handleReadable( final SelectionKey key, final ByteBuffer in) throws IOException, UnsupportedOperationException
    {
        throw new UnsupportedOperationException( "Unhandled READABLE event on selection key.");
    }

    ByteBuffer handleWriteable( final SelectionKey key) throws IOException, UnsupportedOperationException
    {
        throw new UnsupportedOperationException( "Unhandled WRITEABLE event on selection key.");
    }
}

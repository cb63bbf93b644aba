package com.torvatec.prodias.io.tcp;

import java.net.Socket;

/**
 * Immutable transfer object for connections to hosts
 */
class ConnectionTO {
    private final Socket mConnection;
    private final String mHost;
    private final int mPort;
    private final boolean mDidReconnect;

    ConnectionTO(Socket pConnection, String pHost, int pPort, boolean pDidReconnect) {
        mConnection = pConnection;
        mHost = pHost;
        mPort = pPort;
        mDidReconnect = pDidReconnect;
    }

    /**
     * @return the wrapped connection socket
     */
    public Socket getConnection() {
        return mConnection;
    }

    /**
     * @return the host of this connection
     */
    public String getHost() {
        return mHost;
    }

    /**
     * @return the port of this connection
     */
    public int getPort() {
        return mPort;
    }

    /**
     * @return true if this connection did reconnect to the host
     */
    boolean didReconnect() {
        return mDidReconnect;
    }
}

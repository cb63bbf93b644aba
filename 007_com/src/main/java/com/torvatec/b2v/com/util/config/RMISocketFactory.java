package com.torvatec.b2v.com.util.config;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;

/**
 * Socket factory for the RMI using service in this application.
 */
public class RMISocketFactory implements
    RMIServerSocketFactory,
    RMIClientSocketFactory,
    Serializable
{
    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1L;

    private InetAddress b2vAddress;

    // inherits doc
    public ServerSocket createServerSocket(int port) throws IOException
    {
        // Backlog 0 selects the implementation default. The socket binds to all local addresses,
        // not just b2vAddress.
        return new ServerSocket(port, 0);
    }

    // inherits doc
    public Socket createSocket(String host, int port) throws IOException
    {
        // The host RMI passes in is ignored. Clients always connect to b2vAddress.
        return new Socket(this.b2vAddress, port);
    }

    /**
     * @param obj Object to be compared.
     * @return true this object is similar to obj.
     */
    public boolean equals(Object obj)
    {
        // Object.equals: identity.
        if (true == super.equals(obj))
        {
            return true;
        }

        // Also covers null, which is never an instance.
        if (false == obj instanceof RMISocketFactory)
        {
            return false;
        }

        // Factories count as equal when their addresses are equal, which matches hashCode below.
        return this.b2vAddress.equals(((RMISocketFactory)obj).b2vAddress);
    }

    /**
     * @return hashcode of this object.
     */
    public int hashCode()
    {
        return this.b2vAddress.hashCode();
    }

    /**
     * @return address that client sockets connect to.
     */
    public InetAddress getAddress()
    {
        return this.b2vAddress;
    }

    /**
     * Constructs a new RMI socket factory whose client sockets connect to the given address.
     * @param b2vAddress Address that client sockets connect to.
     */
    RMISocketFactory(InetAddress b2vAddress)
    {
        this.b2vAddress = b2vAddress;
    }
}

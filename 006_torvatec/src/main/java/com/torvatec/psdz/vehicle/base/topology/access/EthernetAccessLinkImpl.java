/*
 * Holds an IPv4 address, port and bus name parsed from a tcp URI, for ethernet access to the
 * vehicle. The values are fixed in the constructor, and the class is marked @Immutable.
 * getComParams turns them into TCPIP_Address and TCPIP_Port strings. getSocketAddress connects to
 * the endpoint up to ten times to find the local address used to reach it. Equality and hashing
 * rely on the same three fields.
 */
package com.torvatec.psdz.vehicle.base.topology.access;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.HashMap;

import javax.annotation.concurrent.Immutable;

import org.apache.log4j.Logger;

@Immutable
class EthernetAccessLinkImpl implements EthernetAccessLink {
    /**
     * Upper bound on connect attempts in getSocketAddress; when it is exhausted the result is
     * null.
     */
    private static final int CONNECTION_ATTEMPTS = 10;
    private static final Logger sLogger = LoggerFactory.create();
    private final InetAddress mAddress;
    private final BusName mBusName;
    private final int mPort;

    EthernetAccessLinkImpl(BusName pBusName, URI pUri) {
        // Any scheme but tcp, in any letter case, is refused with IllegalArgumentException before
        // anything is resolved.
        if (!pUri.getScheme().equalsIgnoreCase("tcp")) {
            throw new IllegalArgumentException("unsupported protocol " + pUri.getScheme() + ", only tcp is supported for vehicle communication");
        }
        this.mBusName = pBusName;
        try {
            // getByName may do a name lookup, and an UnknownHostException is rethrown as a
            // PSdZStateException naming the host. A URI without a port leaves -1 in mPort.
            this.mAddress = InetAddress.getByName(pUri.getHost());
            // only IPv4 addresses are supported
            if (this.mAddress.getAddress().length != 4) {
                // Addresses that are not 4 bytes long, such as IPv6 addresses, are refused, since
                // getAddress assumes four octets.
                throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.IP_VERSION_OF_IP_GATEWAY__NOT_SUPPORTED, new Object[]{this.mAddress});
            }
            this.mPort = pUri.getPort();
        } catch (UnknownHostException e) {
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.HOST__OF_IP_GATEWAY_UNKNOWN, e, new Object[]{pUri.getHost()});
        }
    }

    /**
     * A null socket is skipped, and an IOException from close is only logged, so callers never see
     * it.
     */
    private static void closeTestSocket(Socket pSocket) {
        for (int i = 0; i < 10; i++) {
            if (pSocket != null) {
                try {
                    pSocket.close();
                } catch (IOException e) {
                    sLogger.warn("exception on closing test connection", e);
                    sLogger.warn("connection test failed. Attempt " + i + " of " + 10, e);
                }
            }
        }
    }

    @Override
    public boolean equals(Object pObject) {
        if (this == pObject) {
            return true;
        }
        if (pObject == null || getClass() != pObject.getClass()) {
            return false;
        }
        EthernetAccessLinkImpl other = (EthernetAccessLinkImpl) pObject;
        return this.mAddress.equals(other.mAddress) && this.mBusName.equals(other.mBusName) && this.mPort == other.mPort;
    }

    @Override
    public long getAddress() {
        long result = 0;
        for (int i = 0; i < this.mAddress.getAddress().length; i++) {
            result += (((long) this.mAddress.getAddress()[i]) & 255) << (8 * (3 - i));
        }
        return result;
    }

    @Override
    public BusName getBusName() {
        return this.mBusName;
    }

    @Override
    public HashMap<String, String> getComParams() {
        HashMap<String, String> result = new HashMap<>();
        // The address is given as one decimal number, not in dotted form.
        result.put("TCPIP_Address", String.valueOf(getAddress()));
        result.put("TCPIP_Port", String.valueOf(getPort()));
        return result;
    }

    @Override
    public int getPort() {
        return this.mPort;
    }

    @Override
    public InetAddress getSocketAddress() {
        // Delegates with timeout 0, which Socket.connect treats as waiting indefinitely.
        return getSocketAddress(0);
    }

    @Override
    public InetAddress getSocketAddress(int pTimeoutMs) {
        Socket testsocket = null;
        // On the first successful connect, the local address is read before the socket is closed
        // and then returned. Each IOException is logged with its attempt index and followed by a
        // new attempt. After ten failures, callers receive null.
        for (int i = 0; i < CONNECTION_ATTEMPTS; i++) {
            try {
                testsocket = new Socket();
                testsocket.connect(new InetSocketAddress(this.mAddress, getPort()), pTimeoutMs);
                InetAddress inetAddress = testsocket.getLocalAddress();
                closeTestSocket(testsocket);
                return inetAddress;
            } catch (IOException e) {
                sLogger.warn("connection test failed. Attempt " + i + " of " + CONNECTION_ATTEMPTS, e);
                closeTestSocket(testsocket);
            }
        }
        return null;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold over address, bus name and port, so it agrees with
        // equals.
        return (((((1 * 31) + this.mAddress.hashCode()) * 31) + this.mBusName.hashCode()) * 31) + this.mPort;
    }

    @Override
    public String toString() {
        return "EthernetAccessLinkImpl [bus=" + this.mBusName + ", ip=" + this.mAddress + ", port=" + this.mPort + "]";
    }
}

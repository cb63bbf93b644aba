/*
 * Binds one vehicle connection to a shared HTTP server, and acts only for Ethernet connections.
 * onOpen finds an address and a free port, builds a connector URI and subscribes it with the
 * server; onClose unsubscribes it. getServerUri gives the address clients should use, preferring a
 * configured NAT address, with the path /IStufenFlash/ added. mHttpActivated records whether the
 * last onOpen succeeded; together with the gateway link and the server's running state it decides
 * isAvailable.
 */
package com.torvatec.psdz.http.server;

import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.http.server.bci.HttpConfigurationInternal;
import com.torvatec.psdz.http.server.bci.HttpServerBCI;
import com.torvatec.psdz.http.server.bci.HttpService;
import com.torvatec.psdz.http.server.flash.HttpConfigurationProvider;
import com.torvatec.psdz.vehicle.base.topology.access.EthernetAccessLink;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URISyntaxException;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public class HttpServiceImpl implements HttpService {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final HttpConfigurationInternal mHttpConfigurationInternal;

    private final ConnectionInternal mConnectionInternal;

    private final HttpServerBCI mPSdZHttpServer;

    /**
     * Set only for Ethernet connections and null otherwise; it is read during activation, which
     * onOpen reaches only for Ethernet.
     */
    private final EthernetAccessLink mLinkToMasterGateway;

    private boolean mHttpActivated;

    /**
     * Set by activateHttpServerConnection and null until then; used by getServerUri and passed to
     * unsubscribeConnector in onClose.
     */
    private URI mURI;

    public HttpServiceImpl(HttpServerBCI pPSdZHttpServer,
            HttpConfigurationInternal pHttpConfigurationInternal, ConnectionInternal pConnectionInternal) {
        super();
        mPSdZHttpServer = pPSdZHttpServer;
        mHttpConfigurationInternal = pHttpConfigurationInternal;
        mConnectionInternal = pConnectionInternal;

        if (mConnectionInternal.isEthernet()) {
            mLinkToMasterGateway = (EthernetAccessLink) pConnectionInternal.getAccessLinkToMasterGateway();
        }
        else {
            mLinkToMasterGateway = null;
        }

    }

    private static URI buildURI(@Nonnull final String pHost, final int pPort, HttpServerBCI pHttpServerBCI)
            throws IllegalStateException {

        // Refreshes the server's root directory each time a client URI is built; skipped when no
        // server is given.
        if (pHttpServerBCI != null) {
            pHttpServerBCI.updateRootDir();
        }

        try {
            return new URI("http", null, pHost, pPort, "/IStufenFlash/", null, null);
        }
        catch (URISyntaxException uriSyntaxException) {
            throw new IllegalStateException(
                    "creation of http server uri failed for host " + pHost + " and port " + pPort, uriSyntaxException);
        }

    }

    private boolean activateHttpServerConnection() {
        InetAddress serverAddress = mHttpConfigurationInternal.getHttpServerAddress();

        // A configured address takes precedence; otherwise the gateway link's socket address is
        // used, with the timeout from the provider.
        if (serverAddress == null) {
            int timeout = HttpConfigurationProvider.getInstance().getSocketTimeout();

            serverAddress = mLinkToMasterGateway.getSocketAddress(timeout);
        }

        // If neither source gives an address, returning false makes onOpen leave mHttpActivated
        // false.
        if (serverAddress == null) {
            S_LOGGER.warn("no http server address could be determined. Connection will not be http enabled.");

            return false;
        }

        /** Portnumner of the HTTP-Server */
        int port = mHttpConfigurationInternal.getHttpServerPort();
        
        // The configured port may be replaced here if it is already in use.
        port = lookupFreePort(port);

        try {
            // This connector URI has no path; buildURI adds /IStufenFlash/ only to the URI handed
            // to clients.
            mURI = new URI("http", null, serverAddress.getHostAddress(), port, null, null, null);
        }
        catch (URISyntaxException e) {
            throw new IllegalStateException(
                    "creation of http server uri failed for host " + serverAddress.getHostAddress() + " and port "
                            + mHttpConfigurationInternal.getHttpServerNatPort(),
                    e);
        }

        // The server's subscribe result decides whether onOpen marks HTTP as activated.
        return mPSdZHttpServer.subscribeConnector(mURI);
    }

    private int lookupFreePort(int pWantedPort) {
        int freePort = pWantedPort;
        boolean isPortFree = false;
        int numberOfPortsToTry = HttpConfigurationProvider.getInstance().getMaxNumberPortsToTry();
        int numberAttempts = 0;
        // Probes each candidate by opening and at once closing a ServerSocket; on IOException it
        // moves to the next candidate. With 3 tries and 8888 and 12000 busy, 12001 is probed and
        // returned. If every try fails, the returned port is the next candidate, which was never
        // probed; with 0 tries the wanted port is returned unprobed.
        while (!isPortFree && numberAttempts < numberOfPortsToTry){
            try {
                new ServerSocket(freePort).close();
                isPortFree = true;
            } catch (IOException ignoredIoException) {
                S_LOGGER.info("Port [" + freePort + "] in use. Trying next one to open connection");
                freePort = mHttpConfigurationInternal.getNextPossiblePort(freePort);
            }
            numberAttempts++;
        }
        return freePort;
    }

    private EthernetAccessLink getLinkToMasterGateway() {
        return mLinkToMasterGateway;
    }

    @Override
    public URI getServerUri() {
        if (!mConnectionInternal.isEthernet()) {
            // work currently only for ethernet connections
            return null;
        }

        // a mapped NAT address takes precedence over the local server URI
        InetAddress httpServerHost = mHttpConfigurationInternal.getHttpServerNatAddress();

        // An IllegalStateException from buildURI is turned into a null result below instead of
        // being passed on.
        try {
            if (httpServerHost != null) {
                return buildURI(httpServerHost.getHostAddress(), mHttpConfigurationInternal.getHttpServerNatPort(),
                        mPSdZHttpServer);
            }

            // With no NAT address and no successful activation, there is no URI to offer.
            if (mURI == null) {
                return null;
            }

            // Rebuilt from the stored host and port so the client URI gets the flash path and a
            // refreshed root directory.
            return buildURI(mURI.getHost(), mURI.getPort(), mPSdZHttpServer);
        }
        catch (IllegalStateException illegalStateException) {
            return null;
        }
    }

    @Override
    public boolean isAvailable() {
        // Requires an Ethernet gateway link, a running server, and a successful last onOpen;
        // onClose clears the last of these.
        return (getLinkToMasterGateway() != null) && mPSdZHttpServer.isRunning() && mHttpActivated;
    }

    @Override
    public void onClose() {
        if (mConnectionInternal.isEthernet()) {
            mPSdZHttpServer.unsubscribeConnector(mURI);
            mHttpActivated = false;
        }

    }

    @Override
    public void onOpen() {
        if (mConnectionInternal.isEthernet()) {
            if (activateHttpServerConnection()) {
                mHttpActivated = true;
            }
            else {
                mHttpActivated = false;

                S_LOGGER.info("Http-Server is stopped. Http Flash is not available");
            }
        }
    }

}

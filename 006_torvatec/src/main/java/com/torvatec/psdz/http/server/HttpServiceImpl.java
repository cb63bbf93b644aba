/*
 * Ties one vehicle connection to the shared HTTP server. When an Ethernet connection opens, it
 * works out a local server address and port and registers a connector for that URI; on close it
 * unregisters the connector. getServerUri reports the flash download URI clients should use,
 * preferring a configured NAT address and port over the local one. Non-Ethernet connections never
 * register a connector and get no URI.
 */
package com.torvatec.psdz.http.server;

import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.HttpConfigurationInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.http.server.bci.HttpServerInternalBCI;
import com.torvatec.psdz.http.server.bci.HttpService;
import com.torvatec.psdz.vehicle.base.topology.access.EthernetAccessLink;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.log4j.Logger;

public class HttpServiceImpl implements HttpService
{
    private static final Logger sLogger = LoggerFactory.create();
    private final ConnectionInternal mConnectionInternal;
    private boolean mHttpActivated;
    private final HttpConfigurationInternal mHttpConfigurationInternal;
    private final EthernetAccessLink mLinkToMasterGateway;
    private final HttpServerInternalBCI mPSdZHttpServer;

    /**
     * Set by activateHttpServerConnection. It stays null until an Ethernet connection has opened
     * with an address that can be resolved.
     */
    private URI mURI;

    private static URI buildURI(final String pHost, final int pPort)
    {
        try
        {
            return new URI("http", null, pHost, pPort, HttpServerConfiguration.I_STUFEN_FLASH_URL_PATTERN.replace("*",
                ""), null, null);
        }

        catch ( URISyntaxException e )
        {
            throw new IllegalStateException("creation of http server uri failed for host " + pHost + " and port "
                + pPort, e);
        }
    }

    public HttpServiceImpl(HttpServerInternalBCI pPSdZHttpServer, HttpConfigurationInternal pHttpConfigurationInternal,
        ConnectionInternal pConnectionInternal)
    {
        mPSdZHttpServer = pPSdZHttpServer;
        mHttpConfigurationInternal = pHttpConfigurationInternal;
        mConnectionInternal = pConnectionInternal;
        // The master gateway link is kept only for Ethernet connections, and isAvailable treats a
        // null link as not available.
        if(mConnectionInternal.isEthernet())
        {
            mLinkToMasterGateway =
                (EthernetAccessLink)pConnectionInternal.getAccessLinkToMasterGateway();
        }
        else
        {
            mLinkToMasterGateway = null;
        }
    }

    private boolean activateHttpServerConnection()
    {
        InetAddress serverAddress = mHttpConfigurationInternal.getHttpServerAddress();
        // A configured server address wins. Otherwise the gateway link's address is used; this
        // point is reached only for Ethernet connections, because onOpen checks that first.
        if ( serverAddress == null )
        {
            serverAddress = getLinkToMasterGateway().getSocketAddress();
        }
        if(serverAddress == null)
        {
            sLogger.warn("no http server address could be determined. Connection will not be http enabled");
            return false;
        }

        final int port = mHttpConfigurationInternal.getHttpServerPort();
        try
        {
            // The connector URI carries only scheme, host and port, with no path.
            mURI = new URI("http", null, serverAddress.getHostAddress(), port, null, null, null);
        }

        catch ( URISyntaxException e )
        {
            throw new IllegalStateException("creation of http server uri failed for host "
                + serverAddress.getHostAddress() + " and port " + port, e);
        }

        return mPSdZHttpServer.subscribeConnector(mURI);
    }

    private EthernetAccessLink getLinkToMasterGateway(){
        return mLinkToMasterGateway;
    }

    @Override
    public URI getServerUri()
    {
        if(!mConnectionInternal.isEthernet())
        {
            return null;
        }
        final InetAddress natAdress = mHttpConfigurationInternal.getHttpServerNatAddress();
        // The NAT address takes priority. Without it, the local host and port from mURI are
        // reused; with neither, there is nothing to report.
        if ( natAdress == null && mURI == null )
        {
            return null;
        }
        return (natAdress != null) ? buildURI(natAdress.getHostAddress(),
            mHttpConfigurationInternal.getHttpServerNatPort()) : buildURI(mURI.getHost(), mURI.getPort());
    }

    @Override
    public boolean isAvailable()
    {
        return getLinkToMasterGateway() != null && mPSdZHttpServer.isRunning() && mHttpActivated;
    }

    @Override
    public void onClose()
    {
        if ( mConnectionInternal.isEthernet() )
        {
            // mURI can still be null here when activation found no address; the interface marks
            // this parameter as nullable.
            mPSdZHttpServer.unsubscribeConnector(mURI);
            mHttpActivated = false;
        }
    }

    @Override
    public void onOpen()
    {
        if ( mConnectionInternal.isEthernet() )
        {
            // The result of subscribeConnector decides whether isAvailable can return true.
            mHttpActivated = activateHttpServerConnection();
        }
    }
}

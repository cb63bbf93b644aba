/*
 * Links one vehicle connection to the shared HTTP server. On open, an Ethernet connection whose
 * server is running resolves a host address and probes for a free port, then subscribes a
 * connector URI with the server. On close, that URI is unsubscribed again. getServerUri hands out
 * the address for reaching the server, preferring a configured NAT address and port over the
 * activated URI. Non-Ethernet connections have no gateway link and never get a URI.
 */
package com.torvatec.psdz.http.server;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.http.server.bci.HttpConfigurationInternal;
import com.torvatec.psdz.http.server.bci.HttpServerInternalBCI;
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

	private final HttpServerInternalBCI mPSdZHttpServer;
	private final HttpConfigurationInternal mHttpConfigurationInternal;
	private final EthernetAccessLink mLinkToMasterGateway;

	private URI mURI;
	private boolean mHttpActivated;
	private final ConnectionInternal mConnectionInternal;

	public HttpServiceImpl(HttpServerInternalBCI pPSdZHttpServer, HttpConfigurationInternal pHttpConfigurationInternal,
			ConnectionInternal pConnectionInternal) {
		mPSdZHttpServer = pPSdZHttpServer;
		mHttpConfigurationInternal = pHttpConfigurationInternal;
		mConnectionInternal = pConnectionInternal;
		// Only Ethernet connections get a gateway link. For all others the field stays null, which
		// isAvailable uses as a signal.
		if (mConnectionInternal.isEthernet()) {
			mLinkToMasterGateway = (EthernetAccessLink) pConnectionInternal.getAccessLinkToMasterGateway();
		} else {
			mLinkToMasterGateway = null;
		}
	}

	private static URI buildURI(@Nonnull String pHost, int pPort, HttpServerInternalBCI pPSdZHttpServer)
			throws IllegalStateException {
		// the root dir is refreshed every time the server URI is built
		if (pPSdZHttpServer != null && pPSdZHttpServer.isRunning()) {
			pPSdZHttpServer.updateRootDir();
		}
		URI uri;
		try {
			// Unlike the connector URI stored in mURI, the URI handed out carries the
			// /IStufenFlash/ path.
			uri = new URI("http", null, pHost, pPort, "/IStufenFlash/", null, null);
		} catch (URISyntaxException uriSyntaxException) {
			throw new IllegalStateException(
					"creation of http server uri failed for host " + pHost + " and port " + pPort,
					uriSyntaxException);
		}
		return uri;
	}

	/**
	 * onOpen calls this only for Ethernet connections, so mLinkToMasterGateway is non-null here. A
	 * configured address takes priority over the gateway's socket address.
	 */
	private boolean activateHttpServerConnection() {
		InetAddress serverAddress = mHttpConfigurationInternal.getHttpServerAddress();
		if (serverAddress == null) {
			int timeout = HttpConfigurationProvider.getInstance().getSocketTimeout();
			serverAddress = mLinkToMasterGateway.getSocketAddress(timeout);
		}
		if (serverAddress == null) {
			S_LOGGER.warn("no http server address could be determined. Connection will not be http enabled.");
			return false;
		}
		int port = mHttpConfigurationInternal.getHttpServerPort();
		// The configured port is only a starting point. The actual port may be a later one from
		// the allowed range.
		port = lookupFreePort(port);

		try {
			mURI = new URI("http", null, serverAddress.getHostAddress(), port, null, null, null);
		} catch (URISyntaxException e) {
			throw new IllegalStateException("creation of http server uri failed for host "
					+ serverAddress.getHostAddress() + " and port " + mHttpConfigurationInternal.getHttpServerNatPort(), e);
		}
		// The subscription result becomes mHttpActivated, so a rejected connector leaves the
		// service unavailable.
		return mPSdZHttpServer.subscribeConnector(mURI);
	}

	private int lookupFreePort(int pWantedPort) {
		int freePort = pWantedPort;
		boolean isPortFree = false;
		int numberOfPortsToTry = HttpConfigurationProvider.getInstance().getMaxNumberPortsToTry();
		// The number of attempts is capped by the provider's setting. Each failed attempt moves to
		// the next candidate, for example 8888, then 12000, then 12001.
		for (int numberAttempts = 0; !isPortFree && numberAttempts < numberOfPortsToTry; numberAttempts++) {
			try {
				// Opening and at once closing a ServerSocket tests only whether the port can be
				// bound at this moment.
				new ServerSocket(freePort).close();
				isPortFree = true;
			} catch (IOException ignoredIoException) {
				S_LOGGER.info("Port [" + freePort + "] in use. Trying next one to open connection");
				freePort = mHttpConfigurationInternal.getNextPossiblePort(freePort);
			}
		}
		return freePort;
	}

	private EthernetAccessLink getLinkToMasterGateway() {
		return mLinkToMasterGateway;
	}

	@Override
	public URI getServerUri() {
		// Non-Ethernet connections return null instead of throwing.
		if (!mConnectionInternal.isEthernet()) {
			return null;
		}
		InetAddress httpServerHost = mHttpConfigurationInternal.getHttpServerNatAddress();
		try {
			// With a NAT address set, its configured NAT port is used, and the locally probed port
			// does not matter.
			if (httpServerHost != null) {
				return buildURI(httpServerHost.getHostAddress(),
						mHttpConfigurationInternal.getHttpServerNatPort(), mPSdZHttpServer);
			} else {
				// mURI is set only by a successful URI build during onOpen. Asking for the URI
				// without a NAT address before that raises PSdZArgumentException.
				if (mURI == null) {
					throw new PSdZArgumentException(
							PSdZErrorCodes.FAILED_TO_GET_URI_FOR_HTTP_SERVER_NULL_POINTER);
				}
				return buildURI(mURI.getHost(), mURI.getPort(), mPSdZHttpServer);
			}
		} catch (IllegalStateException illegalStateException) {
			// This covers a failed URI build in buildURI. PSdZArgumentException from the branch
			// above is not caught here.
			return null;
		}
	}

	@Override
	public boolean isAvailable() {
		// Availability needs all three: an Ethernet link, a running server and a successful
		// activation in onOpen.
		return getLinkToMasterGateway() != null && mPSdZHttpServer.isRunning() && mHttpActivated;
	}

	@Override
	public void onClose() {
		if (mConnectionInternal.isEthernet()) {
			// The URI from the last onOpen is unsubscribed. It can still be null if activation
			// never built one.
			mPSdZHttpServer.unsubscribeConnector(mURI);
			mHttpActivated = false;
		}
	}

	@Override
	public void onOpen() {
		// If the server is not running at open time, the connection stays inactive and does not
		// retry later.
		if (mConnectionInternal.isEthernet() && mPSdZHttpServer.isRunning()) {
			mHttpActivated = activateHttpServerConnection();
		} else {
			mHttpActivated = false;
		}
		if (!(mHttpActivated)) {
			S_LOGGER.info("Http-Server is stopped. Http Flash is not available");
		}
	}

}

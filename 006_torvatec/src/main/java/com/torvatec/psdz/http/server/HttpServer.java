/*
 * Wraps one Jetty Server whose handlers serve a root folder and whose connectors are added per URI
 * on demand. start builds and starts the server once; subscribeConnector and unsubscribeConnector
 * keep a count per URI in mConnectors, so several subscribers share one connector and it is closed
 * only when the last one leaves. stop tears the server down and clears the counts. Every public
 * method is synchronized on the instance, so mServer and the map are read and changed under that
 * lock. subscribeConnector uses mServer directly, so a successful start must come first.
 */
package com.torvatec.psdz.http.server;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.http.server.bci.HttpServerInternalBCI;
import com.torvatec.psdz.http.server.flash.HttpConfigurationProvider;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.log4j.Logger;
import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.bio.SocketConnector;
import org.eclipse.jetty.server.nio.SelectChannelConnector;
import org.eclipse.jetty.util.IO;

/**
 * 
 * Jetty based Http Server wrapper
 * 
 */
public class HttpServer implements HttpServerInternalBCI {

	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * The connector is closed on a separate thread, so unsubscribeConnector returns without
	 * waiting for it; an IOException is only logged.
	 */
	private static void closeAsync(final Connector pConnector) {
		new Thread() {
			@Override
			public void run() {
				try {
					pConnector.close();
				} catch (IOException e) {
					sLogger.warn("could not stop Connector " + pConnector + " due to exception: ", e);
				}
			}
		}.start();
	}
	/**
	 * Only this exact connector type yields a SocketConnector; any other value, including null,
	 * yields a SelectChannelConnector.
	 */
	private static final String SOCKET_CONNECTOR = "SOCKET_CONNECTOR";
	/**
	 * Maps each subscribed URI to the number of subscribers still using its connector.
	 */
	private final Map<URI, Integer> mConnectors = new HashMap<URI, Integer>();
	private Server mServer;
	private File mRoot;
	/**
	 * Kept so that updateRootDir can rebuild the handlers with the same throughput.
	 */
	private int mMaxThroughput;
	private final HttpConfigurationProvider confProvider = HttpConfigurationProvider.getInstance();

	@Override
	public synchronized boolean isRunning() {
		// mServer is set only after a successful start and cleared by stop or by a failed start.
		return this.mServer != null;
	}
	
	@Override
	public synchronized boolean start(@Nonnull File pRoot, int pMaxThroughputBytesPerSecond) {
		Precondition.notNull(pRoot, "pRoot");
		sLogger.info("starting server with root: " + pRoot.getAbsolutePath());
		// A second start returns true without changing the root or the throughput.
		if (mServer != null) {
			return true;
		}
		try {
			// Runs before the server is built, so the buffer size is in place when the server is
			// configured and started.
			changeBufferSizeOfRangeRequest();
			new HttpServerConfiguration();
			mServer = HttpServerConfiguration.configureServer(pRoot, pMaxThroughputBytesPerSecond, confProvider.getCacheInitParams());
			mServer.start();
			mRoot = pRoot;
			mMaxThroughput = pMaxThroughputBytesPerSecond;
			return true;
		} catch (Exception e) {
			// When configuration succeeded but start threw, the half-started server is stopped;
			// mServer is then reset so isRunning reports false.
			if (mServer != null) {
				try {
					mServer.stop();
				} catch (Exception e2) {
					sLogger.warn("could not stop server", e2);
				}
			}
			mServer = null;
			sLogger.warn("could not start server", e);
			return false;
		}
	}
	
    private void changeBufferSizeOfRangeRequest() {
    	int responseBufferSize = confProvider.getResponseBufferSize();
    	if (responseBufferSize != 0) {
        	// IO.bufferSize is a static Jetty field, so the value applies to all Jetty IO in the
        	// JVM, not just this server.
        	IO.bufferSize = responseBufferSize;
            sLogger.debug(String.format("Jetty Range-Request buffer size (IO.bufferSize) was set to: %d bytes", responseBufferSize));
    	} else {
            sLogger.debug(String.format("Leaving Jetty Range-Request buffer size (IO.bufferSize) at its default value of: %d bytes", IO.bufferSize));
    	}
	}

	@Override
	public synchronized boolean stop() {
		sLogger.info("Stopping Server");
		if (mServer == null) {
			return true;
		} else {
			try {
				mServer.stop();
				return true;
			} catch (Exception e) {
				sLogger.warn("could not stop server", e);
				return false;
			} finally {
				// Runs even when stop throws, so a later start builds a new server and old counts
				// do not survive; that call returns false.
				mServer = null;
				mConnectors.clear();
			}
		}
	}

	/**
	 * When the engine's root folder has changed since start, the running server serves the new
	 * one: its handlers are configured anew for that folder, its connectors stay.
	 */
	@Override
	public synchronized void updateRootDir() {
		// The root is read again on each call; a null root, an unchanged root or a stopped server
		// leaves everything as it is.
		File root = Registry.getInstance().get(ConfigurationBCI.class).getRootDirectory();
		if (mServer == null || root == null || root.equals(mRoot)) {
			return;
		}
		sLogger.info("changing server root to: " + root.getAbsolutePath());
		try {
			// The new server is built only to take its handler, and mRoot changes only when the
			// restart succeeds.
			Server fresh = HttpServerConfiguration.configureServer(root, mMaxThroughput, confProvider.getCacheInitParams());
			mServer.stop();
			mServer.setHandler(fresh.getHandler());
			mServer.start();
			mRoot = root;
		} catch (Exception e) {
			sLogger.warn("could not change server root", e);
		}
	}

	@Override
	public synchronized boolean subscribeConnector(@Nullable URI pConnectorURI) {
		sLogger.info("subscribing Connector " + pConnectorURI);
		if (pConnectorURI == null) {
			return false;
		}
		// A repeat subscription only counts up: two subscribes followed by one unsubscribe leave
		// the count at 1 and the connector open.
		if (mConnectors.containsKey(pConnectorURI)) {
			sLogger.info("Connector has already been subscribed");
			mConnectors.put(pConnectorURI, mConnectors.get(pConnectorURI) + 1); // increment
		} else {
			sLogger.info("creating new Connector to subscribe");
			Connector con = createConnector(pConnectorURI);
			// The connector is registered and counted before it starts, so a failing start can
			// undo both and return false.
			mServer.addConnector(con);
			mConnectors.put(pConnectorURI, 1);
			try {
				con.start();
			} catch (Exception e) {
				mServer.removeConnector(con);
				mConnectors.remove(pConnectorURI);
				sLogger.warn("could not subscribe connector", e);
				return false;
			}
		}
		return true;
	}

	@Override
	public synchronized boolean unsubscribeConnector(@Nullable URI pConnectorURI) {
		sLogger.info("unsubscribing Connector " + pConnectorURI);
		if (pConnectorURI == null) {
			return false;
		}
		if (mConnectors.containsKey(pConnectorURI)) {
			int c = mConnectors.get(pConnectorURI);
			// Example: a count of 2 becomes 1 and the connector stays; a count of 1 removes the
			// entry and closes the connector.
			if (c > 1) {
				sLogger.info("Connector is in use by other connections. Just decrementing the counter. new Value is " + (c - 1));
				mConnectors.put(pConnectorURI, c - 1); // decrement
			} else {
				sLogger.info("removing Connector");
				mConnectors.remove(pConnectorURI);
				// The connector is matched by host and port, since the map keeps counts, not
				// Connector objects.
				Connector connector = findConnector(pConnectorURI);
				if (connector != null) {
					closeAsync(connector);
					mServer.removeConnector(connector);
				} else {
					sLogger.info("no connector is registered for PSdZConnector " + pConnectorURI + " at the server");
				}
			}
			return true;
		} else {
			sLogger.info("PSdZConnector " + pConnectorURI + " is unknown to server adapter");
			return false;
		}
	}

	private Connector chooseConnectorImplementation(String connectorType) {
		if (connectorType != null && SOCKET_CONNECTOR.equals(connectorType)) {
			return new SocketConnector();
		} else {
			return new SelectChannelConnector();
		}
	}
	
	private Connector createConnector(@Nonnull URI pConnectorURI) {
		Precondition.notNull(pConnectorURI, "pConnectorURI");
		Connector connector = chooseConnectorImplementation(confProvider.getConnectorType());
		// Only the host and port of the URI are used; its scheme and path play no part.
		connector.setHost(pConnectorURI.getHost());
		connector.setPort(pConnectorURI.getPort());
		int responseBufferSize = confProvider.getResponseBufferSize();
		// A buffer size of zero leaves the connector at its own default.
		if (responseBufferSize != 0) {
			connector.setResponseBufferSize(responseBufferSize);
		}
		sLogger.debug("Connector type and properties: " + connector + ", ResponseBufferSize=" + connector.getResponseBufferSize());
		return connector;
	}

	private Connector findConnector(@Nonnull URI pKey) {
		Precondition.notNull(pKey, "pKey");
		Connector connector = null;
		if (mServer == null) {
			return null;
		}
		for (Connector con : mServer.getConnectors()) {
			// The first connector with an equal host and the same port wins; no further matches
			// are looked for.
			if (con.getHost().equals(pKey.getHost()) && con.getPort() == pKey.getPort()) {
				connector = con;
				break;
			}
		}
		return connector;
	}

}

package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.HttpServer;
import com.torvatec.psdz.api.data.ServerStatus;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.http.server.bci.HttpConfigurationInternal;
import com.torvatec.psdz.http.server.bci.HttpServerInternalBCI;

/**
 * Facade of the HttpServer API: starts and stops the engine's HTTP server.
 */
public class HttpServerBF implements HttpServer {

	private final HttpServerInternalBCI mHttpServerInternal;
	private final ConfigurationBCI mConfigurationBCI;
	private final HttpConfigurationInternal mHttpConfigurationInternal;

	/**
	 * Not checked for null; a null delegate fails only on the first forwarded call.
	 */
	public HttpServerBF(HttpServerInternalBCI pHttpServerInternal, ConfigurationBCI pConfigurationBCI,
			HttpConfigurationInternal pHttpConfigurationInternal) {
		this.mHttpServerInternal = pHttpServerInternal;
		this.mConfigurationBCI = pConfigurationBCI;
		this.mHttpConfigurationInternal = pHttpConfigurationInternal;
	}

	/**
	 * Serves the engine's root folder with the configured bandwidth.
	 */
	@Override
	public boolean start() {
		return mHttpServerInternal.start(mConfigurationBCI.getRootDirectory(), mHttpConfigurationInternal.getMaxHttpBandwidth());
	}

	@Override
	public boolean stop() {
		return mHttpServerInternal.stop();
	}

	@Override
	public ServerStatus getStatus() {
		return mHttpServerInternal.isRunning() ? ServerStatus.RUNNING : ServerStatus.STOPPED;
	}
}

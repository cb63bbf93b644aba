package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.psdz.api.HttpConfiguration;
import com.torvatec.psdz.api.HttpServer;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.ServerStatus;

/**
 * Wrapper für die Psdz API.
 */

public class PsdzHttp extends AbstractPsdz {
	/**
	 * Singleton. The configuration and server below are looked up once and then shared by every
	 * caller.
	 */
	private static PsdzHttp instance;

	private static HttpConfiguration httpConfig = null;
	private static HttpServer httpServer = null;

	private PsdzHttp() throws EsysException {
		super();
	}

	/**
	 * @return an instance for PsdzHttp.
	 */
	public static synchronized PsdzHttp getInstance() throws EsysException {

		if (instance == null) {
			instance = new PsdzHttp();
		}
		// The log level is refreshed on every call, not only when the instance is created.
		updateLogLevel();
		return instance;
	}

	/*
	 * Service Locators
	 */
	private static synchronized HttpConfiguration getHttpConfiguration() {
		if (httpConfig == null) {
			httpConfig = ServiceLocator.locate(HttpConfiguration.class);
		}
		return httpConfig;
	}

	private static synchronized HttpServer getHttpServer() {
		if (httpServer == null) {
			httpServer = ServiceLocator.locate(HttpServer.class);
		}
		return httpServer;
	}

	/*
	 * operations
	 */
	/**
	 * Falls der Port zum Starten des HTTP-Servers in den Properties definiert ist,
	 * so wird er dort ausgelesen und geliefert, sonst -1.
	 * 
	 * @return int HTTP Server port
	 */
	public int getHttpServerPortProperty() throws EsysAppException {
		String port = PropertyManager.getProperty("HttpUpdate.ServerPort", null);
		// An absent property yields -1, which keeps the configured port. Non-numeric text throws
		// with the raw value. A negative text such as "-5" parses and is returned unchanged.
		if (port == null) {
			return -1;
		} else {
			try {
				return Integer.parseInt(port);
			} catch (NumberFormatException ex) {
				throw new EsysAppException("C344", new Object[] { port }, ex);
			}
		}
	}

	/**
	 * Konfiguriert den HTTP-Server falls ein gültiger Port in den Properties
	 * definiert ist und startet ihn.
	 *
	 */
	public void configureAndStartHttpServer() throws EsysException {
		// The server is stopped and confirmed STOPPED before the port changes. If it is not
		// STOPPED, nothing is reconfigured or started.
		stopHttpServer();
		if (getInstance().getStatusHttpServer() != ServerStatus.STOPPED) {
			throw new EsysException("stopping Http-Server failed!", null);
		}
		int port = getHttpServerPortProperty();
		// Any value from 0 up is applied. -1 and other negatives keep the current port.
		if (port > -1) {
			getInstance().setHttpServerPort(port);
		}
		getInstance().startHttpServer();
	}

	/**
	 * The port of the HTTP server.
	 * 
	 * @throws EsysAppException
	 */
	public int getHttpServerPort() throws EsysAppException {
		return getHttpConfiguration().getHttpServerPort();
	}

	/**
	 * Port des HTTP-Servers setzen.
	 * 
	 * Der HTTP-Server muss ggf. neu gestartet werden.
	 * 
	 * @param pHttpServerPort Port des HTTP-Servers
	 */
	public void setHttpServerPort(int pHttpServerPort) throws EsysAppException {
		getHttpConfiguration().setHttpServerPort(pHttpServerPort);
	}

	/**
	 * Startet den HTTP-Server
	 * 
	 * @return true, wenn der Server gestartet wurde
	 */
	public boolean startHttpServer() throws EsysException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: call startHttpServer");
		boolean result = false;
		try {
			// Every exception from the server is wrapped. The finally block runs the shared
			// cleanup whether start succeeds or fails.
			result = getHttpServer().start();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: startHttpServer returns " + result);
		} catch (Exception ex) {
			throw new PsdzException("C505", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
		}
		return result;
	}

	public boolean stopHttpServer() throws EsysException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: call stopHttpServer");
		boolean result = false;
		try {
			result = getHttpServer().stop();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: stopHttpServer returns " + result);
		} catch (Exception ex) {
			throw new PsdzException("C506", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
		}
		return result;
	}

	/**
	 * Liefert den Status des HTTP-Servers.
	 * 
	 * @return {@code ServerStatus}
	 */
	public ServerStatus getStatusHttpServer() {
		ServerStatus result = getHttpServer().getStatus();

		Psdz.psdzOperationFinally();

		return result;
	}
}

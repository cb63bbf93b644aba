/*
 * Keeps one process-wide PSdZ connection in static state and manages its lifecycle. openConnection
 * stores a builder and then opens through it. reopenConnection opens again through the last stored
 * builder. Each open first closes the current connection, so the field never holds an old and a
 * new one together. Other classes read the shared connection through getConnection, or call
 * checkConnection first so that a missing connection fails with an application exception.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Connections;
import com.torvatec.psdz.api.data.TargetSelector;

public final class PsdzConnection extends AbstractPsdz {

	/**
	 * Shared by all callers. Null means not connected, and that is the only thing isConnected
	 * tests. It is cleared in closeConnection's finally block.
	 */
	private static Connection connection = null;
	/**
	 * Builder from the last openConnection call. It is kept so reopenConnection can open again
	 * with the same parameters. closeConnection does not clear it.
	 */
	private static Connections.Builder builder;

	private PsdzConnection() throws EsysException {
		// Konstruktor nicht verfügbar
	}

	public static Connection getConnection() {
		return connection;
	}

	public static boolean isConnected() {
		try {
			if (null == PsdzConnection.connection) {
				return false;
			}

		} catch (final Exception e) {
			return false;
		}
		return true;
	}

	public static void checkConnection() throws EsysAppException {

		if (!isConnected()) {
			throw new EsysAppException("C078");
		}
	}

	/**
	 * Throws through checkConnection when there is no connection. The connection counts as direct
	 * when the target selector's vehicle info ends with "_DIRECT". A null vehicle info counts as
	 * not direct.
	 */
	public static boolean isConnectionDirect() throws EsysAppException {
		PsdzConnection.checkConnection();
		String vi = connection.getTargetSelector().getVehicleInfo();

		return vi != null && vi.endsWith("_DIRECT");
	}

	public static void setConnection(final Connection con) {
		PsdzConnection.connection = con;
	}

	/**
	 * Ermitteln TargetSelector der aktuellen Connection
	 *
	 * @return Parameter der aktuellen Connection
	 */
	public static TargetSelector getConnectionTargetSelector() throws EsysException {
		PsdzConnection.checkConnection();
		return PsdzConnection.connection.getTargetSelector();
	}

	public static boolean openConnection(final Connections.Builder buildParam) throws EsysException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: call openConnection");
		PsdzConnection.setBuilder(buildParam);
		return PsdzConnection.doOpenConnection();
	}

	/**
	 * Opens with the builder stored by an earlier openConnection. If none was stored,
	 * doOpenConnection throws.
	 */
	public static boolean reopenConnection() throws EsysException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: call reopenConnection");
		return PsdzConnection.doOpenConnection();
	}

	public static void closeConnection() throws EsysException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: closeConnection");

		// Any failure on close is wrapped in a PsdzException. The finally block still clears the
		// shared connection and runs psdzOperationFinally, so isConnected is false afterwards
		// whether or not close succeeded.
		try {
			if (PsdzConnection.isConnected()) {
				PsdzConnection.getConnection().close();
			}
		} catch (final Exception e) {
			throw new PsdzException("C031", null, e);
		} finally {

			PsdzConnection.setConnection(null);
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: closeConnection Ende");

		}
	}

	private static void setBuilder(final Connections.Builder buildParam) {
		PsdzConnection.builder = buildParam;
	}

	/**
	 * Returns the result of the new connection's check. If open throws, the class is left without
	 * a connection, because the old one was already closed.
	 */
	private static boolean doOpenConnection() throws EsysException {
		boolean ret = false;
		Connection connectLocal = null;

		Psdz.LOGGER.log(Log.INFO, "PSdZ: doOpenConnection Start");
		PsdzConnection.closeConnection();

		if (null == PsdzConnection.builder) {
			throw new EsysException("C029", null);
		}

		try {
			connectLocal = PsdzConnection.builder.open();

			// The connection is stored before check runs. A connection whose check returns false
			// or throws therefore remains the shared one.
			PsdzConnection.setConnection(connectLocal);
			ret = connectLocal.check();

		} catch (final Exception ex) {
			throw new PsdzException("C028", null, ex);
		} finally {

			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: doOpenConnection Ende");

		}

		return ret;
	}

}

/*
 * Presents a ConnectionInternal to callers as the public Connection interface, and each overridden
 * method forwards its call and arguments to that internal object unchanged. The wrapped instance
 * is fixed when the object is built. The static unwrapConnectionInternal lets other facade code,
 * such as the connection factory, recover the internal connection from whatever Connection a
 * caller hands in.
 */
package com.torvatec.psdz.facade.connection;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUStatistics;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.bf.aspect.ExcludeFromApiLogging;

import java.util.List;
import java.util.Map;

public class ConnectionBF implements Connection
{

	/**
	 * Target of every forwarded call; a null passed to the constructor is stored as is and only
	 * fails with a NullPointerException on the first forwarded call.
	 */
	private final ConnectionInternal mConnectionInternal;

	public ConnectionBF(ConnectionInternal pConnectionInternal)
	{
		mConnectionInternal = pConnectionInternal;
	}

	@Override
	public void changeProgrammingTarget(TargetSelector pTargetSelector)
	{
		mConnectionInternal.changeProgrammingTarget(pTargetSelector);
	}

	@Override
	public void close() throws PSdZCommunicationException
	{
		mConnectionInternal.close();
	}

	@Override
	public TargetSelector getTargetSelector()
	{
		return mConnectionInternal.getTargetSelector();
	}

	@Override
	public boolean check()
	{
		return mConnectionInternal.check();
	}

	@Override
	public Map<Integer, ECUStatistics> getEcuStatisticsMap()
	{
		return mConnectionInternal.getEcuStatisticsMap();
	}

	@Override
	public Map<Integer, Integer> getEcuStatistics()
	{
		return mConnectionInternal.getEcuStatistics();
	}

	@ExcludeFromApiLogging
	public ConnectionInternal getConnectionInternal()
	{
		return mConnectionInternal;
	}

	@ExcludeFromApiLogging
	public static ConnectionInternal unwrapConnectionInternal(Connection pConnection)
	{
		// Stays null when pConnection is null or is some other Connection type, because instanceof
		// is false for null and neither branch then assigns it.
		ConnectionInternal connectionUnwrapped = null;

		if (pConnection instanceof ConnectionBF)
		{
			connectionUnwrapped = ((ConnectionBF) pConnection).getConnectionInternal();
		}
		else if (pConnection instanceof ConnectionInternal)
		{
			// An internal connection passed directly is returned as the same object, without
			// wrapping.
			connectionUnwrapped = (ConnectionInternal) pConnection;
		}

		return connectionUnwrapped;
	}

	@Override
	public String toString()
	{
		// Log and debug output for the wrapper reads the same as for the internal connection it
		// holds.
		return mConnectionInternal.toString();
	}

	@Override
	public Map<DiagAddress, Boolean> checkECUsAvailable(List<ECUIdentifier> pECUIdentifier)
	{
		return mConnectionInternal.checkECUsAvailable(pECUIdentifier);
	}

}

/*
 * Presents a ConnectionFactoryInternal to callers as the public ConnectionFactory by forwarding
 * each call to it. Only configureDSystemTrace changes an argument on the way: the caller's
 * Connection is first unwrapped to its ConnectionInternal, because the internal factory works on
 * internal connections, not on the public wrappers.
 */
package com.torvatec.psdz.facade.connection;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ConnectionFactory;
import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.VehicleSessionId;
import com.torvatec.psdz.api.data.NetworkType;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.impl.api.internal.ConnectionFactoryInternal;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;

import java.net.InetAddress;

public class ConnectionFactoryBF implements ConnectionFactory
{
	/**
	 * Set once in the constructor and used by every method; it is not checked for null.
	 */
	private final ConnectionFactoryInternal mConnectionFactoryInternal;

	public ConnectionFactoryBF(ConnectionFactoryInternal pConnectionFactoryInternal)
	{
		mConnectionFactoryInternal = pConnectionFactoryInternal;
	}

	@Override
	public TargetSelector[] getTargetSelectors()
	{
		return mConnectionFactoryInternal.getTargetSelectors();
	}

	@Override
	public VehicleId[] requestAvailableVehicles()
	{
		return mConnectionFactoryInternal.requestAvailableVehicles();
	}

	@Override
	public void configureDSystemTrace(Connection pConnection, String pSection, String pParameter, String pValue)
	{
		// Returns null for a null connection or for any type that is neither ConnectionBF nor
		// ConnectionInternal, and that null is then passed on unchanged.
		ConnectionInternal unwrapConnectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
		mConnectionFactoryInternal.configureDSystemTrace(unwrapConnectionInternal, pSection, pParameter, pValue);
	}

	@Override
	public VehicleSessionId registerVehicle(String pVehicleMAC, String pVehicleVIN, String pDiagadr,
			NetworkType pNetworkType, InetAddress pAddress)
	{
		// The MAC, VIN and diagnostic address strings reach the internal factory without any
		// checks in this class.
		return mConnectionFactoryInternal.registerVehicle(pVehicleMAC, pVehicleVIN, pDiagadr, pNetworkType, pAddress);
	}

	@Override
	public void deregisterVehicle(VehicleSessionId pSessionId)
	{
		mConnectionFactoryInternal.deregisterVehicle(pSessionId);
	}

	@Override
	public BusName[] getAvailableBusses(TargetSelector pTargetSelector)
	{
		return mConnectionFactoryInternal.getAvailableBusses(pTargetSelector);
	}

}

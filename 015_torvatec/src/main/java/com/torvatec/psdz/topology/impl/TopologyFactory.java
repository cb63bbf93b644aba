package com.torvatec.psdz.topology.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.topology.bci.TopologyFactoryBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeFactory;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;

import java.util.Collection;

/**
 * Each call builds a new topology of the connection from its vehicle specification for the given ECUs
 * and the gateways on their way to the master gateway.
 */
public class TopologyFactory implements TopologyFactoryBCI {

	private final ConnectionInternal mConnection;
	private final VehicleSpecification mVehicleSpecification;

	public TopologyFactory(ConnectionInternal pConnection, VehicleSpecification pVehicleSpecification) {
		mConnection = pConnection;
		mVehicleSpecification = pVehicleSpecification;
	}

	@Override
	public TopologyManager newInstance(Node.AccessPolicy pAccessPolicy, Collection<ECUIdentifier> pInstalledEcus) {
		TopologyImpl topology = new TopologyImpl(mConnection, mVehicleSpecification, new NodeFactory(pAccessPolicy));
		topology.setEcus(pInstalledEcus);
		return topology;
	}
}

package com.torvatec.psdz.vehicle.connection.odx;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.vehicle.base.topology.Bus;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.connection.bci.DServerInternalBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Collections;
import java.util.HashMap;

/**
 * The connection's vehicle specification: reads from the ODX through {@link VehicleSpecificationImpl}
 * and keeps each answer for the lifetime of the connection, since every read opens logical links.
 */
public class VehicleSpecificationCache extends VehicleSpecification {

	private final VehicleSpecification mSpecification;
	private final Map<NodeId, ECUProperties> mProperties = Collections.synchronizedMap(new HashMap<>());
	private final Map<NodeId, Set<NodeId>> mGatewaysAtOneHop = Collections.synchronizedMap(new HashMap<>());
	private final Map<List<Object>, Bus> mDiagnosticBusses = Collections.synchronizedMap(new HashMap<>());
	private final Map<List<Object>, Integer> mNumberOfChannels = Collections.synchronizedMap(new HashMap<>());
	private volatile Set<NodeId> mMasterGateways;

	public VehicleSpecificationCache(ConnectionInternal pConnection, DServerInternalBCI pDServerConnection,
			LinkPoolInternalBCI pLinkPool) {
		super(pConnection);
		mSpecification = new VehicleSpecificationImpl(pConnection, pDServerConnection, pLinkPool);
	}

	@Override
	public Bus getDiagnosticBus(NodeId pFor, NodeId pBusGateway, Node.Mode pModeOfGateway) {
		return mDiagnosticBusses.computeIfAbsent(Arrays.asList(pFor, pBusGateway, pModeOfGateway),
				k -> mSpecification.getDiagnosticBus(pFor, pBusGateway, pModeOfGateway));
	}

	@Override
	public int getNumberOfChannels(BusName pBusName, NodeId pGateway, Node.Mode pGatewayMode) {
		return mNumberOfChannels.computeIfAbsent(Arrays.asList(pBusName, pGateway, pGatewayMode),
				k -> mSpecification.getNumberOfChannels(pBusName, pGateway, pGatewayMode));
	}

	@Override
	public ECUProperties getECUProperties(NodeId pNodeId) {
		return mProperties.computeIfAbsent(pNodeId, mSpecification::getECUProperties);
	}

	@Override
	public Set<NodeId> getPossibleGatewaysAtOneHop(NodeId pNodeId) {
		return mGatewaysAtOneHop.computeIfAbsent(pNodeId, mSpecification::getPossibleGatewaysAtOneHop);
	}

	@Override
	public Set<NodeId> getPossibleMasterGateways() {
		if (mMasterGateways == null) {
			mMasterGateways = mSpecification.getPossibleMasterGateways();
		}
		return mMasterGateways;
	}
}

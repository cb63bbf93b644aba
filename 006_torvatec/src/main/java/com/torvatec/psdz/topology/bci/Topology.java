/*
 * Declares the read side of a session-scoped vehicle topology; the registry annotation names
 * TopologyImpl as its implementor, and the ThreadSafe annotation states that one instance may be
 * shared across threads. Callers look up nodes by diagnostic address or by full ECU identifier,
 * filter ECU identifiers by node mode, ask for the master gateway and the access links, and query
 * block sizes, channel counts, delayed resets and gateway-to-ECU groupings. By extending Routing,
 * the same object also answers routing queries.
 */
package com.torvatec.psdz.topology.bci;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.spec.to.TalTopologyCTO;
import com.torvatec.psdz.topology.impl.TopologyImpl;
import com.torvatec.psdz.vehicle.base.topology.Bus;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.base.topology.Routing;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.ThreadSafe;

/**
 * The bus topology of the connection's vehicle: its nodes, their modes, gateways and access links.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = TopologyImpl.class)
@ThreadSafe
public interface Topology extends Routing {

	public abstract AccessLink getAccessLinkToMasterGateway();

	public abstract Set<AccessLink> getAvailableAccessLinks();

	/**
	 * The mode argument must be non-null here; the complementary getECUsInMode carries no such
	 * annotation.
	 */
	public abstract List<ECUIdentifier> getECUsNotInMode(@Nonnull Node.Mode toExclude);

	public abstract List<ECUIdentifier> getECUsInMode(Node.Mode toInclude);

	/**
	 * The only method here that declares a checked exception, so every caller has to handle the
	 * case where no master gateway can be determined.
	 */
	public abstract ECUIdentifier getMasterGateway() throws PSdZStateException;

	public abstract boolean isEthernetAvailable();

	public abstract String getAsXML();

	/**
	 * Both getNode overloads need a non-null key: one matches by diagnostic address alone, the
	 * other by the whole ECU identifier.
	 */
	public abstract Node getNode(@Nonnull DiagAddress diagAddress);

	public abstract List<ECUIdentifier> getEcuIDs(List<DiagAddress> diagAddresses);

	public abstract Node getNode(@Nonnull ECUIdentifier ecuIdentifier);

	public abstract boolean doesEcuSupportGivenMode(ECUIdentifier checkFor, Node.Mode checkMode);

	/**
	 * Takes a Node, not an identifier, so a caller first resolves the node through one of the
	 * getNode overloads.
	 */
	public int getMaxBlockSizeAlongPathToTester(@Nonnull Node checkFor);

	public int getMaxBlockSizeForBus(@Nonnull Bus bus);

	public int getNumberOfChannels(BusName busName, NodeId nodeId, Node.Mode mode);

	public TalTopologyCTO getTalTopologyCTO();

	public Map<ECUIdentifier, Integer> getEcusToBeResetWithDelayedReset();

	public Map<ECUIdentifier, Set<ECUIdentifier>> obtainGatewayEcusAndConnectedEcus();
}

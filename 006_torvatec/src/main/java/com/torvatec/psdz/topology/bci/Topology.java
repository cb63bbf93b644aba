package com.torvatec.psdz.topology.bci;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.topology.impl.TopologyImpl;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.Routing;

import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Read-only topology view, one per session and implemented by TopologyImpl. Implementations must
 * be thread-safe.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = TopologyImpl.class)
@ThreadSafe
public interface Topology extends Routing {

	public abstract AccessLink getAccessLinkToMasterGateway();

	/**
	 * Returns all ECUs that are currently not in the given mode.
	 * @param toExclude the node currently running in this mode will not be
	 * included in the result list
	 * @return the ECUs running in other modes than the given one
	 */
	public abstract List<ECUIdentifier> getECUsNotInMode(@Nonnull Node.Mode toExclude);

	/**
	 * Returns all ECUs that are currently in the given mode.
	 * @param toInclude the node currently running in this mode will be included
	 * in the result list
	 * @return the ECUs running in the given mode
	 */
	public abstract List<ECUIdentifier> getECUsInMode(Node.Mode toInclude);

	/**
	 * Throws PSdZStateException when no single master gateway can be determined from the installed
	 * ECUs.
	 */
	public abstract ECUIdentifier getMasterGateway() throws PSdZStateException;

	public abstract boolean isEthernetAvailable();

	public abstract String getAsXML();

	/**
	 * Looks up by diagnostic address only, so a node still matches after its base variant changes.
	 */
	public abstract Node getNode(@Nonnull DiagAddress diagAddress);

	/**
	 * The parameter name says the addresses may include gateways.
	 */
	public abstract Set<ECUIdentifier> getEcuIDs(Set<DiagAddress> diagAddressesIncludingGateways);

	public abstract Node getNode(@Nonnull ECUIdentifier ecuIdentifier);

	public abstract boolean doesEcuSupportGivenMode(ECUIdentifier checkFor, Node.Mode checkMode);

	/**
	 * Returns the maximum block size along the path to the tester up to this node.
	 * @param checkFor the node to get the maximum block size for
	 * @return the maximum block size
	 */
	public int getMaxBlockSizeAlongPathToTester(@Nonnull Node checkFor);
}

/*
 * Adds the operations that alter the topology to the read-only Topology interface: registering
 * listeners, renaming a node to a new base variant, refreshing state after a gateway mode change
 * or reset, and recording ECUs with an integer value for a delayed reset. It has the same session
 * scope and the same implementor as Topology, so one object serves both views.
 */
package com.torvatec.psdz.topology.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.topology.impl.TopologyImpl;
import com.torvatec.psdz.vehicle.base.topology.GatewayConfig;
import com.torvatec.psdz.vehicle.base.topology.Node;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.ThreadSafe;

/**
 * The topology with the operations that change it (mode changes, resets, base variants).
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = TopologyImpl.class)
@ThreadSafe
public interface TopologyManager extends Topology {

	public void addListener(@Nonnull TopologyListener listener);

	public boolean updateBaseVariant(@Nonnull Node updateNode, @Nonnull String newBaseVariant);

	public void updateTopologyAfterModeChange(@Nonnull GatewayConfig newGatewaysConfig, String taskExtensionTalElementId);

	public void updateTopologyAfterReset(GatewayConfig newECUsStates);

	/**
	 * Registers one ECU and returns a boolean outcome; setEcuForDelayedResetMap below sets the
	 * whole map, which has the same type as the one returned by getEcusToBeResetWithDelayedReset.
	 */
	public boolean addEcuForDelayedReset(@Nonnull ECUIdentifier toBeResetWithDelayReset, @Nonnull Integer checkProgrammingDependenciesValue);

	public void setEcuForDelayedResetMap(Map<ECUIdentifier, Integer> delayedResets);
}

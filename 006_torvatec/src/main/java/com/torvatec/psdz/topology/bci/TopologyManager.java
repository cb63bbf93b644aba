package com.torvatec.psdz.topology.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.topology.impl.TopologyImpl;
import com.torvatec.psdz.vehicle.base.topology.GatewayConfig;
import com.torvatec.psdz.vehicle.base.topology.Node;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Writable extension of Topology with the same session scope and implementor.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = TopologyImpl.class)
@ThreadSafe
public interface TopologyManager extends Topology {
	public void addListener(@Nonnull TopologyListener listener);

	/**
	 * Returns false when the node is not among the installed ECUs.
	 */
	public boolean updateBaseVariant(@Nonnull Node updateNode, @Nonnull String newBaseVariant);

	public void updateTopologyAfterModeChange(@Nonnull GatewayConfig newGatewaysConfig);
}

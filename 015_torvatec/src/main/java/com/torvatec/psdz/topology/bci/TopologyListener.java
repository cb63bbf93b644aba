package com.torvatec.psdz.topology.bci;

/**
 * Told when the topology changed (ECUs, modes, gateways or delayed resets).
 */
public interface TopologyListener {

	void topologyChanged();
}

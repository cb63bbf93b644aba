package com.torvatec.psdz.vehicle.base.topology;

import javax.annotation.Nonnull;

/**
 * Creates the nodes of one topology, all with the same access policy.
 */
public class NodeFactory {

	private final Node.AccessPolicy mAccessPolicy;

	public NodeFactory(@Nonnull Node.AccessPolicy pAccessPolicy) {
		mAccessPolicy = pAccessPolicy;
	}

	public Node create(@Nonnull NodeId pId) {
		return new Node(pId, mAccessPolicy);
	}

	/** A placeholder for a gateway that the vehicle specification names but the topology lacks. */
	public Node createMissing(@Nonnull NodeId pId) {
		Node result = create(pId);
		result.setSpecificationStatus(Node.SpecificationStatus.MISSING);
		return result;
	}
}

package com.torvatec.psdz.vehicle.connection.bci.exception;

import com.torvatec.psdz.vehicle.base.topology.NodeId;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * Raised if the vehicle topology is not valid. Carries the gateways that
 * could have been meant.
 * </p>
 */
public class PSdZIllegalTopologyException extends IllegalStateException {

	private static final long serialVersionUID = 6438433641674401841L;

	private final Set<NodeId> mPossibleGateways;

	/**
	 * A null gateway set is replaced by an empty one. A non-null set is kept as given rather than
	 * copied, so later changes to it show here.
	 */
	public PSdZIllegalTopologyException(final String pMessage, Set<NodeId> pPossibleGateways) {
		super(pMessage);
		if (pPossibleGateways != null) {
			mPossibleGateways = pPossibleGateways;
		} else {
			mPossibleGateways = new HashSet<>();
		}
	}

	/**
	 * @return the possible gateways, or an empty set.
	 */
	public Set<NodeId> getPossibleGateways() {
		return mPossibleGateways;
	}
}

package com.torvatec.psdz.vehicle.connection.bci.exception;

import com.torvatec.psdz.vehicle.base.topology.NodeId;

import java.util.HashSet;
import java.util.Set;

/**
 * Exception for problems occur with the detected topology.
 *
 */
public class PSdZIllegalTopologyException extends IllegalStateException {

    /**
     * A null set is replaced by an empty one, so getPossibleGateways never returns null. A
     * non-null set is kept by reference, not copied, so later changes made by the caller show
     * through here.
     */
    private static final long serialVersionUID = 6438433641674401841L;

    private final Set<NodeId> mPossibleGateways;

    /**
     * Ctor sets exception message and possible gateway NodeIds.
     *
     * @param pMessage exception message.
     * @param pPossibleGateways possible gateway NodeIds; an empty set is used if null.
     */
    public PSdZIllegalTopologyException(String pMessage, Set<NodeId> pPossibleGateways) {
        super(pMessage);

        if (pPossibleGateways != null) {
            mPossibleGateways = pPossibleGateways;

        } else {
            mPossibleGateways = new HashSet<>();
        }
    }

    /**
     * Returns all possible gateways.
     *
     * @return the for communication possible gateway NodeIds.
     */
    public Set<NodeId> getPossibleGateways() {
        return mPossibleGateways;
    }
}

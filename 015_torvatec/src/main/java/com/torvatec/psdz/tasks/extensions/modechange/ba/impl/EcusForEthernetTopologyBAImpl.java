/*
 * Collects the diagnostic addresses of a TAL's installed and treated ECUs, asking the session's
 * TopologyManager whether each ECU supports programming mode. Supporting ECUs come first, in TAL
 * order. Non-supporting ones are appended only when at least one supporting ECU exists.
 */
package com.torvatec.psdz.tasks.extensions.modechange.ba.impl;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tasks.extensions.modechange.ba.EcusForEthernetTopologyBA;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public class EcusForEthernetTopologyBAImpl implements EcusForEthernetTopologyBA {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final ConnectionSessionData mConnectionSessionData;

    public EcusForEthernetTopologyBAImpl(@Nonnull ConnectionSessionData pConnectionSessionData) {
        mConnectionSessionData = pConnectionSessionData;
    }

    @Override
    public List<DiagAddress> findAllEcusInTal(@Nonnull TAL pFindIn) {
        List<DiagAddress> ipECUs = new ArrayList<>();
        if (pFindIn == null) {
            return ipECUs;
        }
        // This is a set, so a non-supporting address that appears twice is appended once, and
        // these addresses have no fixed order. Supporting addresses keep their duplicates and
        // their TAL order.
        Set<DiagAddress> ipECUsNotSupportingMode = new HashSet<>();
        List<ECUIdentifier> istECUs = pFindIn.getInstalledAndTreatedEcus();
        if (istECUs != null) {
            for (ECUIdentifier currIstECU : istECUs) {
                if (getTopologyManager().doesEcuSupportGivenMode(currIstECU, Node.Mode.PROGRAMMING)) {
                    ipECUs.add(currIstECU.getDiagAddress());
                } else {
                    ipECUsNotSupportingMode.add(currIstECU.getDiagAddress());
                }
            }
        }

        // ECUs not supporting programming mode go last, and only if any supporting ECU was found
        if (!ipECUs.isEmpty()) {
            // Example: if A supports the mode, B does not and C does, the result is [A, C, B]. If
            // only B were present, the result would stay empty.
            ipECUs.addAll(ipECUsNotSupportingMode);
        }

        S_LOGGER.info("For TAL " + pFindIn.getID() + " the list SGs is: " + ipECUs);

        return ipECUs;

    }

    /**
     * Resolved from the registry on each call, scoped to this instance's session data.
     */
    private TopologyManager getTopologyManager() {
        return Registry.getInstance().get(TopologyManager.class, this.mConnectionSessionData);
    }
}

/*
 * Fills missing topology data into the ECUs of a standard SVT. applyTopologyInformationToSvt
 * builds one topology manager over all the SVT's ECU IDs with a parallel access policy. For each
 * ECU that lacks complete topology, it looks up the ECU's node by diagnostic address. When that
 * node is accessible, it copies the diagnostic bus name and the gateway diagnostic address,
 * filling only values that are unset. The SVT version is then raised to 6 if any topology
 * information is present.
 */
package com.torvatec.psdz.tasks.base.systemfunction;

import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.topology.bci.TopologyFactoryBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;

import java.util.Collection;
import java.util.HashSet;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope=ServiceConfiguration.ServiceScope.DEFAULT, implementor=SVTUpdater.class)
public class SVTUpdater {

    private static final Logger sLogger = LoggerFactory.create();
    /**
     * Creates a fresh topology manager on each call to applyTopologyInformationToSvt.
     */
    private final TopologyFactoryBCI mTopologyProvider;

    SVTUpdater(TopologyFactoryBCI pTopologyProvider) {
        this.mTopologyProvider = pTopologyProvider;
    }

    /**
     * The node is found by the ECU's diagnostic address; an inaccessible node leaves the ECU
     * unchanged.
     */
    private static void completeTopologyInformation(ECU pFor, StandardSVT pFilterAgainst, TopologyManager pTopology) {
        Node node = pTopology.getNode(pFor.getPrimaryKey().getDiagAddress());
        if (node.isAccessible()) {
            fillDiagnosticBusFromODX(pFor, node);
            fillGatewayDiagnosticAddressFromODX(pFor, node);
        }
    }

    private static void fillDiagnosticBusFromODX(ECU pFor, Node pFrom) {
        // An existing bus is kept, and only a null bus is filled from the node.
        if (pFor.getDiagnosticBus() == null) {
            pFor.setDiagnosticBus(pFrom.getDiagnosticBus().getName());
        }
    }

    private static void fillGatewayDiagnosticAddressFromODX(ECU pToBeFilled, Node pFrom) {
        if (gatewayDiagAddressIsNotSet(pToBeFilled)) {
            Node gateway = pFrom.getGateway();
            // A node without a gateway leaves the gateway address as it was.
            if (gateway != null) {
                pToBeFilled.setGatewayDA(gateway.getECUId().getDiagAddress());
            }

        }
    }

    // an offset of 0xFF counts as an unset gateway address
    private static boolean gatewayDiagAddressIsNotSet(ECU pEcu) {
        return pEcu.getGatewayDA() == null || pEcu.getGatewayDA().getOffsetAsInt() == 0xFF;
    }

    private static Collection<ECUIdentifier> getEcuIds(StandardSVT pStandardSVT) {
        // A set, so equal primary keys are passed to the topology factory once.
        Collection<ECUIdentifier> ecuIds = new HashSet<>();
        for (ECU ecu : pStandardSVT.getECUs()) {
            ecuIds.add(ecu.getPrimaryKey());
        }
        return ecuIds;
    }

    public void applyTopologyInformationToSvt(StandardSVT pToBeFilled) {
        TopologyManager topology = this.mTopologyProvider.newInstance(Node.AccessPolicy.PARALLEL, getEcuIds(pToBeFilled));
        for (ECU currECUinSVT : pToBeFilled.getECUs()) {
            // ECUs that already carry complete topology data are skipped, so their values are
            // never replaced.
            if (!currECUinSVT.containsCompleteTopologyInformation()) {
                completeTopologyInformation(currECUinSVT, pToBeFilled, topology);
            } else {
                sLogger.debug("the ecu already contains complete topology data, don't override it: " + currECUinSVT);
            }
        }
        // Checked after filling, so the version changes only when some topology data exists;
        // otherwise the SVT keeps its current version.
        if (pToBeFilled.containsAnyTopologyInformation()) {
            pToBeFilled.setVersion(6);
        }
    }
}

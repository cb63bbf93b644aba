/*
 * Converts Ethernet topology lists between the API transfer objects and the JAXB wrapper, node by
 * node, using only static methods that keep no state. Diagnostic addresses gain a "0x" prefix on
 * the way to XML and lose it on the way back.
 */
package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.tal.EthernetNodeSTO;
import com.torvatec.psdz.api.data.tal.EthernetTopologySTO;
import com.torvatec.psdz.talstatus.xml.jaxb.TEthernetNode;
import com.torvatec.psdz.talstatus.xml.jaxb.TEthernetTopologies;
import com.torvatec.psdz.talstatus.xml.jaxb.TEthernetTopology;

import java.util.ArrayList;
import java.util.List;

final class EthernetTopologyConverter {
    private EthernetTopologyConverter() {}
    
    /**
     * Returns null for a null or empty list, so the caller gets no wrapper element rather than an
     * empty one.
     */
    static TEthernetTopologies convertApiToJaxbs(List<EthernetTopologySTO> pEthernetTopologies) {
        if (pEthernetTopologies == null || pEthernetTopologies.isEmpty()) {
            return null;
        }
        TEthernetTopologies tets = new TEthernetTopologies();
        for (EthernetTopologySTO ethernetTopology : pEthernetTopologies) {
            // A single null topology makes the whole result null, dropping topologies already
            // converted in earlier iterations.
            if (ethernetTopology == null) return null;
            TEthernetTopology tet = new TEthernetTopology();
            tet.setDate(ethernetTopology.getDate());
            tet.setIsConsistent(ethernetTopology.isIsConsistent());
            for (EthernetNodeSTO enode : ethernetTopology.getNodes()) {
                TEthernetNode tenode = new TEthernetNode();
                tenode.setBasevariant(enode.getBasevariantValue());
                tenode.setBus(enode.getBus());
                // The API keeps the address without a prefix, so "12" is written as "0x12".
                tenode.setDiagAddress("0x" + enode.getDiagAddress());
                tenode.setFlashModeType(enode.getFlashModeType());
                tenode.setIsConsistent(enode.isIsConsistent());
                tenode.setModeChangeParent(enode.isModeChangeParent());
                tenode.setMyParent(enode.getMyParent());
                tet.getEthernetNode().add(tenode);
            }
            tets.getEthernetTopology().add(tet);
        }
        return tets;
    }

    /**
     * Reverse of convertApiToJaxbs. A null input gives null, but a wrapper with no topologies
     * gives an empty list, not null.
     */
    static List<EthernetTopologySTO> convertJaxbsToApi(TEthernetTopologies pEthernetTopologies) {
        List<EthernetTopologySTO> result = new ArrayList<>();
        if (pEthernetTopologies == null) {
            return null;
        }
        for (TEthernetTopology tet : pEthernetTopologies.getEthernetTopology()) {
            EthernetTopologySTO etSTO = new EthernetTopologySTO();
            etSTO.setDate(tet.getDate());
            etSTO.setIsConsistent(tet.isIsConsistent());
            List<EthernetNodeSTO> nodelist = new ArrayList<>();
            for (TEthernetNode tetnode : tet.getEthernetNode()) {
                EthernetNodeSTO nodeSTO = new EthernetNodeSTO();
                nodeSTO.setBasevariantValue(tetnode.getBasevariant());
                nodeSTO.setBus(tetnode.getBus());
                // replace removes every "0x" occurrence, not only a leading one, so "0x12" becomes
                // "12". An upper-case "0X" prefix is left in place.
                nodeSTO.setDiagAddress(tetnode.getDiagAddress().replace("0x", ""));
                nodeSTO.setFlashModeType(tetnode.getFlashModeType());
                nodeSTO.setIsConsistent(tetnode.isIsConsistent());
                nodeSTO.setModeChangeParent(tetnode.isModeChangeParent());
                nodeSTO.setMyParent(tetnode.getMyParent());
                nodelist.add(nodeSTO);
            }
            etSTO.setNodes(nodelist);
            result.add(etSTO);
        }
        return result;
    }
}

/*
 * Converts a TalTopologyCTO into a TopologySTO. The date is copied, and each topology node is
 * mapped field by field into a NodeSTO. The collection helper calls map once per node, so map is
 * the single place that decides which node fields carry over.
 */
package com.torvatec.psdz.tal.mapper;

import com.torvatec.psdz.api.data.tal.NodeSTO;
import com.torvatec.psdz.api.data.tal.TopologySTO;
import com.torvatec.psdz.spec.to.TalTopologNodeETO;
import com.torvatec.psdz.spec.to.TalTopologyCTO;

import java.util.ArrayList;
import java.util.Collection;

public class TalTopologymapperImpl extends TalTopologymapper {

    @Override
    public TopologySTO map2To(TalTopologyCTO pTalTopology) {
        // Null input yields null output rather than an empty topology.
        if (pTalTopology == null) {
            return null;
        }
        TopologySTO topologySTO = new TopologySTO();
        Collection<NodeSTO> collection = talTopologNodeETOCollectionToNodeSTOCollection(pTalTopology.getNode());
        // With a null node collection, setNode is skipped and the topology keeps whatever node
        // value it starts with.
        if (collection != null) {
            topologySTO.setNode(collection);
        }
        topologySTO.setDate(pTalTopology.getDate());
        return topologySTO;
    }

    @Override
    public NodeSTO map(TalTopologNodeETO pValue) {
        if (pValue == null) {
            return null;
        }
        // Eleven node properties are copied one to one. Any new node field must be added here, or
        // it is silently lost in the mapped topology.
        NodeSTO nodeSTO_ = new NodeSTO();
        nodeSTO_.setBaseVariant(pValue.getBaseVariant());
        nodeSTO_.setDiagAddress(pValue.getDiagAddress());
        nodeSTO_.setBus(pValue.getBus());
        nodeSTO_.setMaxBlockSizeBus(pValue.getMaxBlockSizeBus());
        nodeSTO_.setNumberOfChannels(pValue.getNumberOfChannels());
        nodeSTO_.setMyGateway(pValue.getMyGateway());
        nodeSTO_.setODXSpecificationStatus(pValue.getODXSpecificationStatus());
        nodeSTO_.setConnectedBusses(pValue.getConnectedBusses());
        nodeSTO_.setMaxBlockSizeToTester(pValue.getMaxBlockSizeToTester());
        nodeSTO_.setMode(pValue.getMode());
        nodeSTO_.setMaxBlockSizeGW(pValue.getMaxBlockSizeGW());
        return nodeSTO_;
    }

    /**
     * A null collection returns null, which the caller treats as "leave unset". A null element
     * becomes a null entry, so the output keeps the input's size and iteration order.
     */
    protected Collection<NodeSTO> talTopologNodeETOCollectionToNodeSTOCollection(Collection<TalTopologNodeETO> collection) {
        if (collection == null) {
            return null;
        }
        Collection<NodeSTO> collection_ = new ArrayList<>();
        for (TalTopologNodeETO talTopologNodeETO : collection) {
            collection_.add(map(talTopologNodeETO));
        }
        return collection_;
    }

}

/*
 * Converts vehicle topology snapshots between API transfer objects and the JAXB XML types, in both
 * directions. Each topology has a date and a list of nodes, and each node's fields are copied one
 * to one. The exception is the gateway block size, whose absence is encoded differently on each
 * side: 0 in the API object and a missing value in the XML. Both directions return null for a null
 * input, and the write side also returns null for an empty list.
 */
package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.tal.NodeSTO;
import com.torvatec.psdz.api.data.tal.TopologySTO;
import com.torvatec.psdz.talstatus.xml.jaxb.TNode;
import com.torvatec.psdz.talstatus.xml.jaxb.TTopologies;
import com.torvatec.psdz.talstatus.xml.jaxb.TTopology;

import java.util.ArrayList;
import java.util.List;

final class TopologyConverter
{
    private TopologyConverter()
    {
    }

    static TTopologies convertApiToJaxbs( List<TopologySTO> pTopology )
    {
        // Null or empty input gives null, so no topologies element is produced.
        if( pTopology == null || pTopology.size() == 0 )
        {
            return null;
        }
        TTopologies ttops = new TTopologies();
        for( TopologySTO topology : pTopology )
        {
            // A null entry ends the loop. Topologies before it are kept, and those after it are
            // not converted.
            if( topology == null )
            {
                break;
            }
            TTopology ttop = new TTopology();
            ttop.setDate( topology.getDate() );
            List<TNode> nodelist = new ArrayList<TNode>();
            // A topology with a null node list is still written, with no nodes.
            if( topology.getNode() != null )
            {
                for( NodeSTO node : topology.getNode() )
                {
                    TNode tnode = new TNode();
                    tnode.setBasevariant( node.getBaseVariant() );
                    tnode.setBus( node.getBus() );
                    tnode.setConnectedBusses( node.getConnectedBusses() );
                    tnode.setDiagAdress( node.getDiagAddress() );
                    tnode.setMaxBlockSizeBus( node.getMaxBlockSizeBus() );
                    tnode.setMaxBlockSizeToTester( node.getMaxBlockSizeToTester() );
                    tnode.setMyGateway( node.getMyGateway() );
                    tnode.setNumberOfChannels( node.getNumberOfChannels() );
                    tnode.setODXSpecificationStatus( node.getODXSpecificationStatus() );
                    tnode.setMode( node.getMode() );
                    // A gateway block size of 0 is treated as absent and not written. For example,
                    // 0 leaves the XML value unset, while 8 is written as 8.
                    if( node.getMaxBlockSizeGW() != 0 )
                    {
                        tnode.setMaxBlockSizeGW( node.getMaxBlockSizeGW() );
                    }
                    nodelist.add( tnode );
                }
            }
            ttop.getNode().addAll( nodelist );
            ttops.getTopology().add( ttop );
        }
        return ttops;
    }

    /**
     * A null input gives null. Otherwise each topology and its nodes are rebuilt in order.
     */
    static List<TopologySTO> convertJaxbsToApi( TTopologies pTtopologies )
    {
        List<TopologySTO> topologies = new ArrayList<TopologySTO>();
        if( pTtopologies == null )
        {
            return null;
        }
        for( TTopology ttop : pTtopologies.getTopology() )
        {
            TopologySTO topology = new TopologySTO();
            topology.setDate( ttop.getDate() );
            List<NodeSTO> nodelist = new ArrayList<NodeSTO>();
            for( TNode tnode : ttop.getNode() )
            {
                NodeSTO node = new NodeSTO();
                node.setBaseVariant( tnode.getBasevariant() );
                node.setBus( tnode.getBus() );
                node.setConnectedBusses( tnode.getConnectedBusses() );
                node.setDiagAddress( tnode.getDiagAdress() );
                node.setMaxBlockSizeBus( tnode.getMaxBlockSizeBus() );
                node.setMaxBlockSizeToTester( tnode.getMaxBlockSizeToTester() );
                node.setMyGateway( tnode.getMyGateway() );
                node.setNumberOfChannels( tnode.getNumberOfChannels() );
                node.setODXSpecificationStatus( tnode.getODXSpecificationStatus() );
                node.setMode( tnode.getMode() );
                // Only a present gateway block size is copied. An absent one leaves the node's
                // default, so a 0 that was written as absent reads back as that default.
                if( tnode.getMaxBlockSizeGW() != null )
                {
                    node.setMaxBlockSizeGW( tnode.getMaxBlockSizeGW() );
                }
                nodelist.add( node );
            }
            topology.setNode( nodelist );
            topologies.add( topology );
        }
        return topologies;
    }
}

/*
 * Implements the topology mapping as plain field copies. map2To builds a TopologySTO, copies the
 * date, and converts the node collection through a helper that calls map for each node.
 */
package com.torvatec.psdz.tal.mapper;

import com.torvatec.psdz.api.data.tal.NodeSTO;
import com.torvatec.psdz.api.data.tal.TopologySTO;
import com.torvatec.psdz.spec.to.TalTopologNodeETO;
import com.torvatec.psdz.spec.to.TalTopologyCTO;

import java.util.ArrayList;
import java.util.Collection;

public class TalTopologymapperImpl extends TalTopologymapper  {

    /**
     * A null topology yields null rather than an empty TopologySTO.
     */
    @Override public TopologySTO map2To( TalTopologyCTO pTalTopology ) {
        if ( pTalTopology == null ) {
            return null;
        }

        TopologySTO TopologySTO = new TopologySTO();

        // The nodes go into a new list, so adding or removing source nodes later does not change
        // the result's list; a null node collection stays null.
        TopologySTO.setNode( talTopologNodeETOCollectionToNodeSTOCollection( pTalTopology.getNode() ) );
        TopologySTO.setDate( pTalTopology.getDate() );

        return TopologySTO;
    }

    @Override public NodeSTO map( TalTopologNodeETO pValue ) {
        if ( pValue == null ) {
            return null;
        }

        NodeSTO NodeSTO = new NodeSTO();

        // Eleven fields are copied one to one; a field added to both node types is copied only if
        // a line for it is added here.
        NodeSTO.setBaseVariant( pValue.getBaseVariant() );
        NodeSTO.setDiagAddress( pValue.getDiagAddress() );
        NodeSTO.setBus( pValue.getBus() );
        NodeSTO.setMaxBlockSizeBus( pValue.getMaxBlockSizeBus() );
        NodeSTO.setNumberOfChannels( pValue.getNumberOfChannels() );
        NodeSTO.setMyGateway( pValue.getMyGateway() );
        NodeSTO.setODXSpecificationStatus( pValue.getODXSpecificationStatus() );
        NodeSTO.setConnectedBusses( pValue.getConnectedBusses() );
        NodeSTO.setMaxBlockSizeToTester( pValue.getMaxBlockSizeToTester() );
        NodeSTO.setMode( pValue.getMode() );
        NodeSTO.setMaxBlockSizeGW( pValue.getMaxBlockSizeGW() );

        return NodeSTO;
    }

    protected Collection<NodeSTO> talTopologNodeETOCollectionToNodeSTOCollection( Collection<TalTopologNodeETO> collection ) {
        if ( collection == null ) {
            return null;
        }

        // The list is sized to the source count and keeps the source iteration order; a null
        // element becomes a null entry, since map returns null for it.
        Collection<NodeSTO> collection1 = new ArrayList<NodeSTO>( collection.size() );
        for ( TalTopologNodeETO talTopologNodesTO : collection ) {
            collection1.add( map( talTopologNodesTO ) );
        }

        return collection1;
    }
}

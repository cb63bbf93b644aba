/*
 * Converts a TopologyImpl into a TalTopologyCTO holding the generation date and one
 * TalTopologNodeETO per node from getmAllNodes. Each node's fields are copied with guards for a
 * missing diagnostic bus and with fallbacks for lookups that throw IllegalStateException. As a
 * result, a partly described node still yields an ETO with some fields unset. getMyGateway and
 * generateConnectedBussesString build descriptive strings, and the latter asks the topology for
 * per-bus channel counts through getNumberOfChannelsFromOdxData.
 */
package com.torvatec.psdz.topology.mapper;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.spec.to.TalTopologNodeETO;
import com.torvatec.psdz.spec.to.TalTopologyCTO;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.topology.impl.TopologyImpl;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeId;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

public final class TalTopologyEntityMapper {
	/**
	 * The logger.
	 */
    private static final Logger sLogger = LoggerFactory.create();
    
    /**
     * Private constructor, since the class has only static members.
     */
    private TalTopologyEntityMapper() { 
        // do nothing 
    }
    
    /**
     * The ECU id and diag address lookups have no null guard, so a node without them throws out of
     * this method and no CTO is returned.
     */
    public static TalTopologyCTO mapEntityToCTO(TopologyImpl pTopologyImpl ) {
    	TalTopologyCTO topCto = new TalTopologyCTO();
    	
        topCto.setDate(pTopologyImpl.getGenerationDate());

        // In a HashSet the iteration order is unspecified, and ETOs that are equal under
        // TalTopologNodeETO's equals are kept only once.
        Collection<TalTopologNodeETO> nodelist = new HashSet<>();
        TalTopologNodeETO talnodeEto; 
        for (Node node : pTopologyImpl.getmAllNodes()) {
        	talnodeEto = new TalTopologNodeETO();
        	talnodeEto.setBaseVariant(node.getECUId().getBaseVariant());
        	// Bus stays unset for a node without a diagnostic bus; the same guard recurs below for
        	// the block sizes and the channel count.
        	if (node.getDiagnosticBus() != null) {
        		talnodeEto.setBus(node.getDiagnosticBus().getName().toString());
        	}
        	
            // programming mode
            if (node.isProgrammingModeSupported()) {
            	talnodeEto.setMode(node.getMode().toString());
            }
            
            // The gateway block size is copied only when it is non-zero, so a zero value and a
            // non-gateway node both leave the field unset.
            if (node.isGateway() && node.getMaxBlockSize() != 0) {
            	talnodeEto.setMaxBlockSizeGW(node.getMaxBlockSize());
            }
            
	        talnodeEto.setConnectedBusses(generateConnectedBussesString(node, pTopologyImpl));
	        talnodeEto.setDiagAddress(node.getDiagAddress().getOffsetAsHex());
	        // Both block-size values need a diagnostic bus, including the path-to-tester one,
	        // which is computed from the node itself.
	        if (node.getDiagnosticBus() != null) {
	            talnodeEto.setMaxBlockSizeBus(pTopologyImpl.getMaxBlockSizeForBus(node.getDiagnosticBus()));
	            talnodeEto.setMaxBlockSizeToTester(pTopologyImpl.getMaxBlockSizeAlongPathToTester(node));
	        }
	        talnodeEto.setMyGateway(getMyGateway(node));
	        
            // A channel count that throws IllegalStateException is stored as 0, and the fallback
            // is traced.
            try {
                if(node.getDiagnosticBus() != null) {
                	talnodeEto.setNumberOfChannels(node.getDiagnosticBus().getNumberOfChannels());
                }
            } catch (IllegalStateException et) {
            	talnodeEto.setNumberOfChannels(0);
                sLogger.trace("Using 'null' as default");
            }

            // A status that throws IllegalStateException is stored as the string "null", while a
            // status that is actually null leaves the field unset.
            try {
                if (node.getSpecificationStatus() != null) {
                	talnodeEto.setODXSpecificationStatus(node.getSpecificationStatus().toString());
                }
            } catch (IllegalStateException et) {
            	talnodeEto.setODXSpecificationStatus("null");
                sLogger.trace("Using 'null' as default");
            }
            
            nodelist.add(talnodeEto);
        }
        topCto.setNode(nodelist);
		return topCto;
    }

	/**
	 * Example: gateway variant "GW01", extension "a", offset "10" and access bus "B1" give
	 * "GW01_a10_B1". A node without a gateway gives "null", and any missing part is written as a
	 * marker such as " (busName is null)" at its place.
	 */
	private static String getMyGateway(Node toBeLogged) {
		String resultLog = "";
		Node ourGateway = toBeLogged.getGateway();
		if (ourGateway == null) {
		    resultLog += "null";
		} else {
		    ECUIdentifier ourECUIdentifier = ourGateway.getECUId();
		    if (ourECUIdentifier == null) {
		        resultLog += " (ECUId is null)";
		    } else {
		        String ourBaseVariant = ourECUIdentifier.getBaseVariant();
		        if (ourBaseVariant == null) {resultLog += " (baseVariant is null)";
		        } else {resultLog += ourBaseVariant;
		        }
		    }
		    NodeId ourNodeId = ourGateway.getId();
		    if (ourNodeId == null) {resultLog += " (gatewayID is null)";
		    } else {
		        String ourNodeNameExtension = ourNodeId.getNodeNameExtensionForLogging();
		        if (ourNodeNameExtension == null) {resultLog += " (nodeNameExtension is null)";
		        } else {resultLog += "_" + ourNodeNameExtension;
		        }
		    }
		    // The offset is read through the ECU id, so it is silently skipped when that id is
		    // null; the ECUId marker already reports the gap.
		    if (ourECUIdentifier != null) {
		        DiagAddress ourDiagAddress = ourECUIdentifier.getDiagAddress();
		        if (ourDiagAddress == null) {resultLog += " (diagAddress is null)";
		        } else {
		            String ourHexOffset = ourDiagAddress.getOffsetAsHex();
		            if (ourHexOffset == null) {resultLog += " (offsetAsHex is null)";
		            } else {resultLog += ourHexOffset;
		            }
		        }
		    }
		    AccessLink ourAccessLink = ourGateway.getAccessLink();
		    if (ourAccessLink == null) {resultLog += " (accessLink is null)";
		    } else {
		        BusName ourBusName = ourAccessLink.getBusName();
		        if (ourBusName == null) {resultLog += " (busName is null)";
		        } else {
		            String ourBusNameString = ourBusName.toString();
		            // The bus name text is appended after "_" with no null check on the toString
		            // result.
		            resultLog += "_" + ourBusNameString;
		        }
		    }
		}
		return resultLog;
	}
	
	
    /**
     * Example for a gateway with buses A and B, where the topology reports 2 channels for A and
     * throws for B: "[A(2), B(unknown)]". Non-gateways get only the names.
     */
    static String generateConnectedBussesString(Node toBeLogged, Topology pTopology) {
        // show number of channels for each bus if this is a gateway;
        // else, just output the name of the bus
        if (toBeLogged.isGateway()) {
            List<BusName> busNames = toBeLogged.getEcuInformation().getConnectedBuses();
            StringBuffer retValue = new StringBuffer("[");

            // Returns early on an empty list, because the last-element step below would otherwise
            // call get(-1).
            if (busNames.size() < 1)
                return "[]";

            String noOfChannels;
            BusName busName;
            // Every bus but the last is followed by ", ", and the last one closes the bracket, so
            // the text has no trailing separator.
            for (int i = 0; i < busNames.size() - 1; i++) {
                busName = busNames.get(i);
                noOfChannels = getNumberOfChannelsFromOdxData(busName, toBeLogged.getId(), toBeLogged.getMode(), pTopology);
                retValue.append(busName.toString() + "(" + noOfChannels + "), ");
            }
            busName = busNames.get(busNames.size() - 1);
            noOfChannels = getNumberOfChannelsFromOdxData(busName, toBeLogged.getId(), toBeLogged.getMode(), pTopology);
            retValue.append(busName.toString() + "(" + noOfChannels + ")]");
            return retValue.toString();
        } else {
            // Non-gateways use List.toString, e.g. "[A, B]".
            return toBeLogged.getEcuInformation().getConnectedBuses().toString();
        }
    }
	
    /**
     * Returns the count as text, or "unknown" when the topology throws IllegalStateException for
     * this bus, node and mode. Other exceptions propagate to the caller.
     */
    static String getNumberOfChannelsFromOdxData(BusName pBusName, NodeId pNodeId, Node.Mode pMode, Topology pTopology) {
        String numberOfChannels = "unknown";
        try {
            numberOfChannels = "" + pTopology.getNumberOfChannels(pBusName, pNodeId, pMode);
        } catch (IllegalStateException e) {
            // do nothing
        }
        return numberOfChannels;
    }
}

/*
 * Renders a collection of topology nodes as an indented UTF-8 XML string for logging. getAsXML
 * sends SAX events through an identity TransformerHandler into a StringWriter. The output is one
 * topology root holding one attribute-only node element per input node, in the collection's
 * iteration order. Per-node values come from the node and from the Topology passed alongside,
 * which supplies bus and path block sizes and, through getNumberOfChannelsFromOdxData, the per-bus
 * channel counts used by generateConnectedBussesString. Any exception while building is logged as
 * a warning rather than thrown.
 */
package com.torvatec.psdz.topology.impl;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeId;

import java.io.StringWriter;
import java.util.Collection;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.xml.sax.helpers.AttributesImpl;

public class TopologyXmlSerializer {
    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * Returns the XML for pNodes, never null. On any exception it logs a warning and returns
     * whatever the writer holds at that point, which can be empty or a cut-off document.
     */
    public static String getAsXML(Collection<Node> pNodes, Topology pTopology) {
        StringWriter writer = new StringWriter();
        try {
            SAXTransformerFactory tf = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
            // A handler made without a stylesheet is an identity transform, so the SAX events
            // below are written out unchanged as XML.
            TransformerHandler handler = tf.newTransformerHandler();
            Transformer serializer = handler.getTransformer();

            // Serializer options
            serializer.setOutputProperty(OutputKeys.INDENT, "yes");
            serializer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            // The key is namespace-qualified, so a transformer that does not recognise it ignores
            // it instead of throwing IllegalArgumentException; where it is honoured it indents by
            // four spaces.
            serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");

            // The result must be set before startDocument, because a TransformerHandler needs its
            // output target before it receives any events.
            handler.setResult(new StreamResult(writer));
            handler.startDocument();
            AttributesImpl noAttr = new AttributesImpl();
            // Empty namespace URI and local name with a plain qualified name, so the output
            // carries no namespaces.
            handler.startElement("", "", "topology", noAttr);

            // Add nodes
            for (Node toBeLogged : pNodes) {
                AttributesImpl nodeAttr = new AttributesImpl();
                // These lookups assume the node has an ECU id, a diag address and a diagnostic
                // bus. A null here throws, and the catch below then ends the whole document.
                nodeAttr.addAttribute("", "", "Basevariant", "CDATA", toBeLogged.getECUId().getBaseVariant());
                nodeAttr.addAttribute("", "", "DiagAdress", "CDATA", toBeLogged.getECUId().getDiagAddress().getOffsetAsHex());
                nodeAttr.addAttribute("", "", "Bus", "CDATA", toBeLogged.getDiagnosticBus().getName().toString());
                // Block size the topology holds for the node's own diagnostic bus, separate from
                // the path-to-tester value written further down.
                int maxBlockSizeDiagBus = pTopology.getMaxBlockSizeForBus(toBeLogged.getDiagnosticBus());
                nodeAttr.addAttribute("", "", "MaxBlockSizeBus", "CDATA", Integer.toString(maxBlockSizeDiagBus));
                nodeAttr.addAttribute("", "", "NumberOfChannels", "CDATA",
                        Integer.toString(toBeLogged.getDiagnosticBus().getNumberOfChannels()));

                // programming mode
                if (toBeLogged.isProgrammingModeSupported()) {
                    nodeAttr.addAttribute("", "", "Mode", "CDATA", toBeLogged.getMode().toString());
                }

                // myGateway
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
                        if (ourBaseVariant == null) {
                            resultLog += " (baseVariant is null)";
                        } else {
                            resultLog += ourBaseVariant;
                        }
                    }
                    NodeId ourNodeId = ourGateway.getId();
                    if (ourNodeId == null) {
                        resultLog += " (gatewayID is null)";
                    } else {
                        String ourNodeNameExtension = ourNodeId.getNodeNameExtensionForLogging();
                        if (ourNodeNameExtension == null) {
                            resultLog += " (nodeNameExtension is null)";
                        } else {
                            resultLog += "_" + ourNodeNameExtension;
                        }
                    }
                    // The offset is read through the gateway's ECU id, so it is skipped with no
                    // marker of its own when that id is null; the ECUId marker above already
                    // reports the gap.
                    if (ourECUIdentifier != null) {
                        DiagAddress ourDiagAddress = ourECUIdentifier.getDiagAddress();
                        if (ourDiagAddress == null) {
                            resultLog += " (diagAddress is null)";
                        } else {
                            String ourHexOffset = ourDiagAddress.getOffsetAsHex();
                            if (ourHexOffset == null) {
                                resultLog += " (offsetAsHex is null)";
                            } else {
                                resultLog += ourHexOffset;
                            }
                        }
                    }
                    AccessLink ourAccessLink = ourGateway.getAccessLink();
                    if (ourAccessLink == null) {
                        resultLog += " (accessLink is null)";
                    } else {
                        BusName ourBusName = ourAccessLink.getBusName();
                        if (ourBusName == null) {
                            resultLog += " (busName is null)";
                        } else {
                            String ourBusNameString = ourBusName.toString();
                            if (ourBusNameString == null) {
                                resultLog += " (busNameToString is null)";
                            } else {
                                resultLog += "_" + ourBusNameString;
                            }
                        }
                    }
                }

                nodeAttr.addAttribute("", "", "myGateway", "CDATA", resultLog);

                // ODX specification status
                nodeAttr.addAttribute("", "", "ODXSpecificationStatus", "CDATA",
                        toBeLogged.getSpecificationStatus().toString());

                // connected busses
                nodeAttr.addAttribute("", "", "ConnectedBusses", "CDATA", generateConnectedBussesString(toBeLogged, pTopology));

                // max block size tester
                nodeAttr.addAttribute("", "", "MaxBlockSizeToTester", "CDATA",
                        Integer.toString(pTopology.getMaxBlockSizeAlongPathToTester(toBeLogged)));

                // own max block size
                if (toBeLogged.isGateway()) {
                    nodeAttr.addAttribute("", "", "MaxBlockSizeGW", "CDATA", Integer.toString(toBeLogged.getMaxBlockSize()));
                }

                // Start and end are sent back to back, so each node is an empty element that
                // carries only its attributes.
                handler.startElement("", "", "node", nodeAttr);
                handler.endElement("", "", "node");
            }

            handler.endElement("", "", "topology");
            handler.endDocument();
            // Closing a StringWriter has no effect, so toString below still returns the text.
            writer.close();
        } catch (Exception e) {
            S_LOGGER.warn("could not log topology due to inconsistencies", e);
        }

        return writer.toString();
    }

    /**
     * Example for a gateway with buses A and B, where the topology reports 2 channels for A and
     * throws for B: "[A(2), B(unknown)]".
     */
    static String generateConnectedBussesString(Node toBeLogged, Topology pTopology) {
        // show number of channels for each bus if this is a gateway; else, just
        // output the name of the bus
        if (toBeLogged.isGateway()) {
            List<BusName> busNames = toBeLogged.getEcuInformation().getConnectedBuses();
            StringBuffer retValue = new StringBuffer("[");

            // Returns early when the list is empty, because the last-element step below would
            // otherwise call get(-1).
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
            // Non-gateways use List.toString, e.g. "[A, B]", with no channel counts.
            return toBeLogged.getEcuInformation().getConnectedBuses().toString();
        }
    }

    /**
     * Returns the channel count as text, or "unknown" when the topology throws
     * IllegalStateException for this bus, node and mode. Any other exception reaches the caller.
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

/*
 * Produces an indented XML text of the topology for diagnostic logging. SAX events go through a
 * TransformerHandler into a StringWriter, and each node becomes one empty "node" element inside a
 * "topology" root, with all its data held in attributes. The gateway of each node is reduced to
 * one compact string with placeholders for missing parts. The max block size is fetched back from
 * the passed Topology for each node. Any exception is logged, and whatever text was written up to
 * that point is returned.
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
import java.util.Iterator;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.xml.sax.helpers.AttributesImpl;

public class TopologyXmlSerializer {

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Generates XML representation of the given nodes. This XML may be used for diagnostic purpose.
     *
     * @return XML representation
     */

    public static String getAsXML(Collection<Node> pNodes, Topology pTopology) {
        final StringWriter writer = new StringWriter();
        TransformerHandler hd;
        try {
            // If the default TransformerFactory is not a SAXTransformerFactory, the cast throws;
            // the catch below then returns an empty string.
            hd = ((SAXTransformerFactory) TransformerFactory.newInstance()).newTransformerHandler();
            final Transformer serializer = hd.getTransformer();
            serializer.setOutputProperty(OutputKeys.INDENT, "yes");
            serializer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            // This namespace-qualified key sets the indent width of the JDK's built-in
            // transformer.
            serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");

            hd.setResult(new StreamResult(writer));
            hd.startDocument();
            final AttributesImpl atts = new AttributesImpl();
            hd.startElement("", "", "topology", atts);

            final Iterator<Node> iter = pNodes.iterator();
            while (iter.hasNext()) {
                final Node toBeLogged = iter.next();
                final AttributesImpl node = new AttributesImpl();
                // The attribute names form the output format, so a consumer must match them
                // exactly as spelled, for example "DiagAdress".
                node.addAttribute("", "", "Basevariant", "CDATA", toBeLogged.getECUId().getBaseVariant());
                // These chains are read without null checks. A null value throws, which ends the
                // document at this node, and the catch returns the partial text.
                node.addAttribute("", "", "DiagAdress", "CDATA", toBeLogged.getECUId().getDiagAddress().getOffsetAsHex());
                node.addAttribute("", "", "Bus", "CDATA", toBeLogged.getDiagnosticBus().getName().toString());
                node.addAttribute("", "", "NumberOfChannels", "CDATA", Integer.toString(toBeLogged.getDiagnosticBus().getNumberOfChannels()));

                node.addAttribute("", "", "Mode", "CDATA", toBeLogged.getMode().toString());

                {
                    // code block for detailed logging of variable myGateway
                    String resultLog = "";
                    // Gives "null" when there is no gateway. Otherwise it joins the base variant,
                    // "_" and the name extension, the hex offset with no separator, and "_" and
                    // the bus name, putting a bracketed note in place of each null part. Example:
                    // "GW", "1", "10" and "ETH" give "GW_110_ETH".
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

                        // When the ECU identifier is null, the address part is skipped entirely,
                        // because the note was already added above.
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
                    node.addAttribute("", "", "myGateway", "CDATA", resultLog);
                }
                node.addAttribute("", "", "ODXSpecificationStatus", "CDATA", toBeLogged.getSpecificationStatus().toString());
                node.addAttribute("", "", "ConnectedBusses", "CDATA", toBeLogged.getEcuInformation().getConnectedBuses().toString());
                // For TopologyImpl this walks the node's whole gateway chain and may log
                // serial-mode fallback warnings while the XML is built.
                node.addAttribute("", "", "MaxBlockSizeToTester", "CDATA", Integer.toString(pTopology.getMaxBlockSizeAlongPathToTester(toBeLogged)));
                // Only gateways get MaxBlockSizeGW, so the attribute is missing for all other
                // nodes.
                if (toBeLogged.isGateway()) {
                    node.addAttribute("", "", "MaxBlockSizeGW", "CDATA", Integer.toString(toBeLogged.getMaxBlockSize()));
                }
                // Opening and closing the element straight away yields an empty element that
                // carries only attributes.
                hd.startElement("", "", "node", node);
                hd.endElement("", "", "node");
            }
            hd.endElement("", "", "topology");
            hd.endDocument();

            // Closing a StringWriter has no effect, and toString still returns its content
            // afterwards.
            writer.close();
        } catch (Exception e) {
            // Catches everything, including null-pointer failures from node data, so building the
            // log text never throws to the caller.
            sLogger.warn("could not log topology due to inconsistencies", e);
        }
        return writer.toString();
    }

}

/*
 * Turns an Ethernet topology into an indented UTF-8 XML string for logging: one EthernetTopology
 * root element carrying the overall consistency flag, and one empty EthernetNode element per node
 * holding its attributes. It drives a SAX TransformerHandler by hand, so startDocument, nested
 * startElement/endElement pairs and endDocument must be called in this order. Any exception is
 * logged as a warning, and whatever text the writer had collected up to that point is returned,
 * which may be empty or partial.
 */
package com.torvatec.psdz.vehicle.connection.util;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetNode;
import com.torvatec.psdz.vehicle.connection.data.modechange.NodeIdData;

import java.io.StringWriter;
import java.util.Collection;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.xml.sax.helpers.AttributesImpl;

public class EthernetTopologyXmlSerializer {
    private static final Logger sPSdZMonitorLogger = PSdZMonitorLogger.getLogger();

    public static String getAsXML(boolean pIsConsistent, Collection<EthernetNode> pNodes) {
        StringWriter writer = new StringWriter();
        try {
            SAXTransformerFactory saxTransformerFactory = (SAXTransformerFactory) TransformerFactory.newInstance();
            TransformerHandler transformerHandler = saxTransformerFactory.newTransformerHandler();
            Transformer serializer = transformerHandler.getTransformer();
            serializer.setOutputProperty("indent", "yes");
            serializer.setOutputProperty("encoding", "UTF-8");
            // This key in the Apache XSLT namespace sets the indent width to four spaces; the
            // standard indent property only switches indenting on.
            serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            transformerHandler.setResult(new StreamResult(writer));
            transformerHandler.startDocument();
            AttributesImpl consistencyOfEthernetTopology = new AttributesImpl();
            // Attributes are given only by qualified name, with empty namespace URI and local
            // name, and typed CDATA.
            consistencyOfEthernetTopology.addAttribute("", "", "isConsistent", "CDATA", Boolean.toString(pIsConsistent));
            transformerHandler.startElement("", "", "EthernetTopology", consistencyOfEthernetTopology);
            for (EthernetNode toBeLogged : pNodes) {
                AttributesImpl nodeAttr = new AttributesImpl();
                // These chains have no null checks, so a null anywhere throws and ends
                // serialization in the catch block below.
                nodeAttr.addAttribute("", "", "Basevariant", "CDATA", toBeLogged.getNodeId().getECUId().getBaseVariant());
                nodeAttr.addAttribute("", "", "DiagAdress", "CDATA", toBeLogged.getNodeId().getECUId().getDiagAddress().getOffsetAsHex());
                nodeAttr.addAttribute("", "", "Bus", "CDATA", toBeLogged.getBusName().toString());
                // Builds the myParent text defensively: with base variant A, name extension B and
                // hex offset C it becomes "A_BC", a missing parent gives "null", and each missing
                // piece is replaced by a parenthesised note.
                String resultLog = "";
                NodeIdData ourGateway = toBeLogged.getParent();
                if (ourGateway == null) {
                    resultLog += "null";
                } else {
                    ECUIdentifier ourECUIdentifier = ourGateway.getECUId();
                    if (ourECUIdentifier == null) {
                        resultLog += " (ECUId is null)"; //$NON-NLS-1$
                    } else {
                        String ourBaseVariant = ourECUIdentifier.getBaseVariant();
                        if (ourBaseVariant == null) {
                            resultLog += " (baseVariant is null)"; //$NON-NLS-1$
                        } else {
                            resultLog += ourBaseVariant;
                        }
                    }
                    // Read for any non-null parent, even one whose ECUId is null.
                    NodeIdData ourNodeId = ourGateway;
                    String ourNodeNameExtension = ourNodeId.getNodeNameExtensionForLogging();
                    if (ourNodeNameExtension == null) {
                        resultLog += " (nodeNameExtension is null)"; //$NON-NLS-1$
                    } else {
                        resultLog += "_" + ourNodeNameExtension;
                    }
                    // The diagnostic address comes from the ECUId, so it is skipped when the ECUId
                    // is missing, e.g. " (ECUId is null)_B".
                    if (ourECUIdentifier != null) {
                        DiagAddress ourDiagAddress = ourECUIdentifier.getDiagAddress();
                        if (ourDiagAddress == null) {
                            resultLog += " (diagAddress is null)"; //$NON-NLS-1$
                        } else {
                            String ourHexOffset = ourDiagAddress.getOffsetAsHex();
                            if (ourHexOffset == null) {
                                resultLog += " (offsetAsHex is null)"; //$NON-NLS-1$
                            } else {
                                resultLog += ourHexOffset;
                            }
                        }
                    }
                }
                nodeAttr.addAttribute("", "", "FlashModeType", "CDATA", toBeLogged.getFlashModeType().toString());
                nodeAttr.addAttribute("", "", "myParent", "CDATA", resultLog);
                nodeAttr.addAttribute("", "", "ModeChangeParent", "CDATA", Boolean.toString(toBeLogged.mustSwitchEthernetParent()));
                nodeAttr.addAttribute("", "", "isConsistent", "CDATA", Boolean.toString(toBeLogged.isConsistent()));
                // The node has no children, so it is opened and closed at once, which gives an
                // empty element.
                transformerHandler.startElement("", "", "EthernetNode", nodeAttr);
                transformerHandler.endElement("", "", "EthernetNode");
            }
            transformerHandler.endElement("", "", "EthernetTopology");
            transformerHandler.endDocument();
            // Closing a StringWriter does not discard its buffer, so toString still returns the
            // text.
            writer.close();
        } catch (Exception e) {
            sPSdZMonitorLogger.warn("could not log ethernet topology due to inconsistencies", e);
        }
        // After a failure this is the partial document written before the exception.
        return writer.toString();
    }
}

/*
 * Converts an SWTAction to XML text and back. serialize streams SAX events through a JAXP
 * transformer handler into a string. It writes a root element with a namespace attribute, then a
 * header stamped with the current date and time, then one swtECU element per ECU via setXML, and
 * finally a nonRespondedECUs list. parse walks a DOM element and turns each swtECU element that
 * has an ecuID into an SWTECU via parseSWTECU. It then collects the ecuIDs under the first
 * nonRespondedECUs element. ECU identifiers go through EcuIdentifiers, while applications and
 * versions write and read themselves, so the element names used here must match what those helpers
 * emit and expect.
 */
package com.torvatec.psdz.parser;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.LHNumber;
import com.torvatec.psdz.api.data.swt.RootCertStatus;
import com.torvatec.psdz.api.data.swt.SWSigStatus;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionParser;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.swt.SWTLibVersion;
import com.torvatec.psdz.api.data.swt.SWTVersion;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.core.common.data.ecu.EcuIdentifiers;

import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Nonnull;
import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class SWTActionParserXml implements SWTActionParser {

	/** The Constant SWTECU_ELEM. */
	private static final String SWTECU_ELEM = "swtECU";

	/** The Constant NON_RESPONDED_ECUS. */
	private static final String NON_RESPONDED_ECUS = "nonRespondedECUs";

	/** The Constant SWTAPP. */
	private static final String SWTAPP = "swtApplications";

	/** The Constant ECUID. */
	private static final String ECUID = "ecuID";

	/** The Constant SWTVERSION. */
	private static final String SWTVERSION = "swtVersion";

	/**
	 * Attribute name for the value set via setVIN on each swtECU element; setXML writes it only
	 * when that value is non-null.
	 */
	private static final String VIN = "VIN";

	/** The Constant ROOTCERTSTATUS. */
	private static final String ROOTCERTSTATUS = "rootCertStatus";

	/** The Constant SWSIGSTATUS. */
	private static final String SWSIGSTATUS = "swSigStatus";

	/** The Constant LHNUMBER. */
	private static final String LHNUMBER = "lhNumber";

	/** The Constant SWTLIBVERSION. */
	private static final String SWTLIBVERSION = "swtLibVersion";

	/** The Constant SWTACTION. */
	private static final String SWTACTION = "SWTAction";

	/** The Constant HEADER. */
	private static final String HEADER = "header";

	/** The Constant NS. */
	private static final String NS = "xmlns";

	/** The Constant NS_VERSION. */
	private static final String NS_VERSION = "http://vendor.example/2005/psdz.data.swtaction";

	/** The Constant DATE. */
	private static final String DATE = "date";

	/** The Constant TIME. */
	private static final String TIME = "time";

	/** The Constant CREATEDBY. */
	private static final String CREATEDBY = "createdBy";

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.api.data.swt.SWTActionParser#serialize(com.torvatec.psdz.api.
	 * data.swt.SWTAction)
	 */
	@Override
	public String serialize(SWTAction pSWTAction) {
		// Collects the output text. It is returned even after an exception has been handed to
		// ExceptionHandler; if that handler returns, the string holds only what was written before
		// the failure.
		final StringWriter writer = new StringWriter();

		try {
			// The cast relies on the default TransformerFactory being a SAXTransformerFactory. Its
			// TransformerHandler is a SAX ContentHandler whose identity transformer writes the
			// received events to the result.
			final TransformerHandler handler = ((SAXTransformerFactory) TransformerFactory.newInstance())
					.newTransformerHandler();
			final Transformer serializer = handler.getTransformer();
			serializer.setOutputProperty(OutputKeys.INDENT, "yes");
			// Indent-width key understood by Xalan-based transformers such as the JDK's, because
			// INDENT alone does not fix the number of spaces.
			serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			// The result has to be set before startDocument, since the handler starts writing
			// output from that call on.
			handler.setResult(new StreamResult(writer));
			handler.startDocument();
			final AttributesImpl swtActionAttr = new AttributesImpl();
			// The namespace is added as a plain attribute named xmlns rather than through
			// startPrefixMapping, so the root element carries it literally as a default namespace
			// declaration.
			swtActionAttr.addAttribute(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, NS, "CDATA",
					NS_VERSION);
			handler.startElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, SWTACTION, swtActionAttr);
			final AttributesImpl headerAttr = new AttributesImpl();
			// SimpleDateFormat is not thread-safe, so the formatters are local to each call. Both
			// stamps are taken from the one Date, so the date and time describe the same instant.
			final DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
			final DateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss");
			final Date date = new Date();
			headerAttr.addAttribute(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, DATE, "CDATA",
					dateFormatter.format(date));
			headerAttr.addAttribute(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, TIME, "CDATA",
					timeFormatter.format(date));
			headerAttr.addAttribute(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, CREATEDBY, "CDATA",
					"automatically created");
			// The header is an empty element that carries only its date, time and createdBy
			// attributes.
			handler.startElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, HEADER, headerAttr);
			handler.endElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, HEADER);
			int n;
			// A null or empty ECU list still produces one empty swtECU element with no attributes
			// or children.
			if (pSWTAction.getSWTECUs() == null || pSWTAction.getSWTECUs().isEmpty()) {
				handler.startElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, SWTECU_ELEM, null);
				handler.endElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, SWTECU_ELEM);
			} else {
				n = pSWTAction.getSWTECUs().size();
				for (int i = 0; i < n; i++) {
					final SWTECU swtECU = pSWTAction.getSWTECUs().get(i);
					SWTActionParserXml.setXML(swtECU, handler);
				}
			}
			// nonRespondedECUs is written even when the list is empty, and then it is an empty
			// element. Each entry is added as a child by EcuIdentifiers.writeECUId.
			handler.startElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, NON_RESPONDED_ECUS, null);
			n = pSWTAction.getNonRespondedECUs().size();
			for (int i = 0; i < n; i++) {
				final ECUIdentifier ecuId = pSWTAction.getNonRespondedECUs().get(i);
				EcuIdentifiers.writeECUId(ecuId, handler);
			}
			handler.endElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, NON_RESPONDED_ECUS);
			handler.endElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, SWTACTION);
			handler.endDocument();
		} catch (Exception e) {
			// Any exception from the factory, the handler or the helpers ends up here. What
			// handleXMLException does with it decides whether the partial text is returned.
			ExceptionHandler.handleXMLException(e);
		}
		return writer.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.api.data.swt.SWTActionParser#parse(org.w3c.dom.Element)
	 */
	@Override
	public SWTAction parse(Element pElement) {
		Precondition.notNull(pElement, "pElement");

		SWTAction swtAction = new SWTAction();
		// getElementsByTagName matches descendants at any depth in document order, so ECUs are
		// added in the order they appear in the XML.
		NodeList swtecuNodes = pElement.getElementsByTagName(SWTECU_ELEM);
		for (int i = 0; i < swtecuNodes.getLength(); ++i) {
			// The empty placeholder written for a null or empty list carries no ecuID and is skipped.
			if (((Element) swtecuNodes.item(i)).getElementsByTagName(ECUID).getLength() == 0) {
				continue;
			}
			SWTECU swtECU = parseSWTECU(swtecuNodes.item(i));
			swtAction.addSWTECU(swtECU);
		}

		NodeList root = pElement.getElementsByTagName(NON_RESPONDED_ECUS);
		// Only the first nonRespondedECUs element is read. item(0) is null when there is none, and
		// then no non-responded ECUs are added.
		Element nonRespondedECUsElement = (Element) root.item(0);
		if (nonRespondedECUsElement != null) {
			// Every ecuID descendant of that element is parsed, in document order.
			NodeList ecuIDs = nonRespondedECUsElement.getElementsByTagName(ECUID);
			for (int i = 0; i < ecuIDs.getLength(); ++i) {
				ECUIdentifier ecuId = EcuIdentifiers.parseECUIdentifier(ecuIDs.item(i));
				swtAction.addNonRespondedECU(ecuId);
			}

		}

		return swtAction;

	}

	/**
	 * Parses an SWTECU from the given node.
	 *
	 * @param pNode the node
	 * @return {@code SWTECU}
	 */
	private static SWTECU parseSWTECU(@Nonnull Node pNode) {
        Precondition.notNull(pNode, "pNode");
		SWTECU swtECU = new SWTECU();
		Element root = (Element) pNode;
		// DOM getAttribute returns an empty string, not null, for an absent attribute. So statuses
		// that setXML left out because they were null reach RootCertStatus.parse and
		// SWSigStatus.parse as empty strings.
		String rootCertStatus = root.getAttribute(ROOTCERTSTATUS);
		swtECU.setVIN(root.getAttribute(VIN));
		swtECU.setRootCertStatus(RootCertStatus.parse(rootCertStatus));
		String swSigStatus = root.getAttribute(SWSIGSTATUS);
		swtECU.setSWSigStatus(SWSigStatus.parse(swSigStatus));
		// Takes the first ecuID descendant; parse calls this method only for elements that contain
		// at least one.
		ECUIdentifier ecuID = EcuIdentifiers.parseECUIdentifier(root.getElementsByTagName(ECUID).item(0));
		swtECU.setECUIdentifier(ecuID);
		// Each swtApplications descendant becomes one SWTApplication, which reads its own content
		// through parseXML.
		NodeList swtAppNodes = root.getElementsByTagName(SWTAPP);
		List<SWTApplication> swtApps = new ArrayList<>();

		for (int i = 0; i < swtAppNodes.getLength(); ++i) {
			SWTApplication swtApp = new SWTApplication();
			swtApp.parseXML(swtAppNodes.item(i));
			swtApps.add(swtApp);
		}
		swtECU.setSWTApplications(swtApps);

		// swtVersion is optional because setXML omits it for SWT_VERSION_NOT_AVAILABLE, and when
		// it is absent no version is set here. Its lhNumber and swtLibVersion attributes are each
		// converted by their own type's string factory.
		Node swtVersionNode = root.getElementsByTagName(SWTVERSION).item(0);
		if (swtVersionNode != null) {
			Element ecuIdElement = (Element) swtVersionNode;
			String lhNumberStr = ecuIdElement.getAttribute(LHNUMBER);
			String swtLibVersionStr = ecuIdElement.getAttribute(SWTLIBVERSION);
			LHNumber lhNumber = LHNumber.createLHNumberFromString(lhNumberStr);
			SWTLibVersion swtLibVersion = SWTLibVersion.createSWTLibVersionFromString(swtLibVersionStr);
			swtECU.setSWTVersion(new SWTVersion(lhNumber, swtLibVersion));
		}
		return swtECU;
	}

	/**
	 * Sets the xml.
	 *
	 * @param swtecu the SWT ECU
	 * @param pHandler the handler
	 * @throws SAXException the SAX exception
	 */
	private static void setXML(SWTECU swtecu, @Nonnull final TransformerHandler pHandler) throws SAXException {
		// Each attribute is added only when its value is non-null, so the attribute list can end
		// up empty.
		AttributesImpl swtECUAttr = new AttributesImpl();
		if (swtecu.getVIN() != null) {
			swtECUAttr.addAttribute(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, VIN, "CDATA",
					swtecu.getVIN());
		}

		if (swtecu.getRootCertStatus() != null) {
			swtECUAttr.addAttribute(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, ROOTCERTSTATUS,
					"CDATA", swtecu.getRootCertStatus().getAsString());
		}

		if (swtecu.getSWSigStatus() != null) {
			swtECUAttr.addAttribute(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, SWSIGSTATUS,
					"CDATA", swtecu.getSWSigStatus().getAsString());
		}

		// Children are written in this order: ecuID, then the applications, then the optional
		// swtVersion. parseSWTECU locates them by tag name.
		pHandler.startElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, SWTECU_ELEM, swtECUAttr);
		EcuIdentifiers.writeECUId(swtecu.getECUIdentifier(), pHandler);
		int m = swtecu.getSWTApplications().size();
		// Each application writes its own element into the open swtECU element through the shared
		// handler.
		for (int j = 0; j < m; j++) {
			((SWTApplication) swtecu.getSWTApplications().get(j)).setXML(pHandler);
		}
		// The not-available sentinel is skipped, so no swtVersion element is written for it.
		// equals is called on getSWTVersion(), so that value has to be non-null here.
		if (!swtecu.getSWTVersion().equals(SWTVersion.SWT_VERSION_NOT_AVAILABLE)) {
			swtecu.getSWTVersion().setXML(pHandler);
		}
		pHandler.endElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, SWTECU_ELEM);
	}

}

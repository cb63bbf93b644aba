/*
 * Holds an ordered list of SWTECU entries and converts it to and from XML. Parsing builds a DOM
 * document, finds every swtECU element and lets each new SWTECU read its own node, appending it to
 * the list. Serialising streams SAX events through a transformer into a string: a root element
 * carrying the namespace, a header stamped with the current date and time, and then each ECU
 * writing itself in list order. getSWTApplication searches the list by diagnostic address and
 * application ID.
 */
package com.torvatec.psdz.api.data.swt;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class SWTAction {

	private static final String SWTACTION = "SWTAction";
	private static final String SWTECU_ELEM = "swtECU";
	private static final String HEADER = "header";
	private static final String NS = "xmlns";
	private static final String NS_VERSION = "http://vendor.example/2005/psdz.data.swtaction";
	private static final String DATE = "date";
	private static final String TIME = "time";
	private static final String CREATEDBY = "createdBy";

	/**
	 * SWT ECUs
	 */
	private List mECUs = new ArrayList();

	/**
	 * 
	 * @return SWT ECUs
	 */
	public List getSWTECUs() {
		// Returns the live list, not a copy, so changes a caller makes to it also appear in later
		// output from getAsXML and in later searches.
		return mECUs;
	}

	public void addSWTECU(SWTECU pECU) {
		mECUs.add(pECU);
	}

	/**
	 * Appends to the existing list without clearing it, so parsing twice into the same instance
	 * accumulates ECUs from both inputs.
	 */
	public void parseXML(Element pElement) {

		if (pElement == null) {
			throw new PSdZArgumentException("L_2_1", 187, "Element must not be null", -1);
		}

		// getElementsByTagName matches descendants at any depth in document order, not only direct
		// children of the root.
		NodeList nodes = pElement.getElementsByTagName(SWTECU_ELEM);
		for (int i = 0; i < nodes.getLength(); i++) {
			SWTECU swtECU = new SWTECU();
			swtECU.parseXML(nodes.item(i));
			addSWTECU(swtECU);
		}
	}

	public void parseXML(String pSWTActionAsXML) {

		if (pSWTActionAsXML == null) {
			throw new PSdZArgumentException("L_2_1", 275, "TALAsXML must not be null", -1);
		}

		// The string is wrapped in a reader so that the same parsing path as the InputSource
		// overload is used.
		parseXML(new InputSource(new StringReader(pSWTActionAsXML)));
	}

	public void parseXML(InputSource pInputSource) {

		if (pInputSource == null) {
			throw new PSdZArgumentException("L_2_1", 186, "InputSource must not be null", -1);
		}

		try {

			// setFeature throws ParserConfigurationException if the parser does not support a
			// feature; that case is reported below as a state exception with code L_0_1.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// no external entities or DTDs are resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();

			// parse the input
			Document document = builder.parse(pInputSource);
			Element root = document.getDocumentElement();
			parseXML(root);

		} catch (SAXException e) {
			// Errors are mapped by cause: malformed XML becomes a state exception with code L_2_2,
			// parser setup becomes L_0_1, and read failures become a communication exception with
			// code L_0_2. None of these needs a throws clause.
			throw new PSdZStateException("L_2_2", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		} catch (ParserConfigurationException e) {
			throw new PSdZStateException("L_0_1", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		} catch (IOException e) {
			throw new PSdZCommunicationException("L_0_2", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		}
	}

	public String getAsXML() {

		StringWriter writer = new StringWriter();

		TransformerHandler handler;
		try {

			handler = ((SAXTransformerFactory) SAXTransformerFactory.newInstance()).newTransformerHandler();
			Transformer serializer = handler.getTransformer();
			serializer.setOutputProperty(OutputKeys.INDENT, "yes");
			// This property is specific to Apache-based transformers and sets each nesting level
			// to four spaces; the INDENT line above only switches indentation on.
			serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");

			handler.setResult(new StreamResult(writer));

			handler.startDocument();

			// SWTAction
			AttributesImpl swtActionAttr = new AttributesImpl();
			swtActionAttr.addAttribute("", "", NS, "CDATA", NS_VERSION);
			handler.startElement("", "", SWTACTION, swtActionAttr);

			// Build header
			AttributesImpl headerAttr = new AttributesImpl();

			DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
			DateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss");

			// Both the date and time attributes are formatted from this one Date, so they describe
			// the same moment. Both use the JVM default time zone, and the time uses a 24-hour
			// clock.
			Date date = new Date();

			headerAttr.addAttribute("", "", DATE, "CDATA", dateFormatter.format(date));
			headerAttr.addAttribute("", "", TIME, "CDATA", timeFormatter.format(date));
			headerAttr.addAttribute("", "", CREATEDBY, "CDATA", "automatically created");

			handler.startElement("", "", HEADER, headerAttr);
			handler.endElement("", "", HEADER);

			// Each ECU writes its own elements into the open handler, so it must run after the
			// header closes and before SWTACTION ends; an empty list produces only the header.
			for (int i = 0, n = mECUs.size(); i < n; i++) {
				SWTECU swtECU = (SWTECU) mECUs.get(i);
				swtECU.setXML(handler);
			}

			handler.endElement("", "", SWTACTION);
			handler.endDocument();

		} catch (SAXException e) {
			throw new PSdZStateException("L_2_2", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		} catch (TransformerConfigurationException e) {
			throw new PSdZStateException("L_0_1", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		}

		return writer.toString();
	}

	/**
	 * Returns the first application whose ECU has the same diagnostic address offset and whose ID
	 * is equal, or null if nothing matches. pDA must not be null, because its offset is read for
	 * every ECU.
	 */
	public SWTApplication getSWTApplication(DiagAddress pDA, SWTApplicationID pAppId) {

		for (int i = 0; i < mECUs.size(); i++) {
			SWTECU swtecu = (SWTECU) mECUs.get(i);
			// Addresses are compared by their integer offset, not by object identity, so two
			// separate DiagAddress objects with the same offset match.
			if (swtecu.getECUIdentifier().getDiagAddress().getOffsetAsInt() == pDA.getOffsetAsInt()) {
				for (int j = 0; j < swtecu.getSWTApplications().size(); j++) {
					SWTApplication application = (SWTApplication) swtecu.getSWTApplications().get(j);
					if (application.getSWTApplicationID().equals(pAppId)) {
						return application;
					}

				}
			}
		}
		return null;
	}

}

package com.torvatec.psdz.api.data.sequence;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Dependency table read from XML. Each DepEntry pairs the ECUs listed under preconditions with the
 * ECUs listed under dependors of one dependency element.
 */
public class ECUSeq {
	private List<DepEntry> mDependencies;

	/**
	 * An instance of this class represents one entry in the dependency table of
	 * the flash or coding sequence.
	 */
	public static class DepEntry {

		// a list of ECUIdentifiers
		private List<ECUIdentifier> mPreconditions;

		// a list of ECUIdentifiers
		private List<ECUIdentifier> mDependors;

		/**
		 * Creates a new DepEntry.
		 */
		public DepEntry() {
			// Both lists start empty and are filled by parseXML through the getters, which return
			// the live lists.
			this.mPreconditions = new ArrayList<ECUIdentifier>();
			this.mDependors = new ArrayList<ECUIdentifier>();
		}

		/**
		 * Returns the list of preconditions contained within this DepEntry.
		 * 
		 * @return the list of preconditions contained within this DepEntry.
		 */
		public List<ECUIdentifier> getPreconditions() {
			return mPreconditions;
		}

		/**
		 * Returns the list of dependors contained within this DepEntry.
		 * 
		 * @return the list of dependors contained within this DepEntry.
		 */
		public List<ECUIdentifier> getDependors() {
			return mDependors;
		}
	}

	/**
	 * Constructs a new ECUSeq.
	 */
	public ECUSeq() {
		super();
		mDependencies = new ArrayList<DepEntry>();
	}

	/**
	 * Returns the entries of this sequence.
	 * 
	 * @return the entries of this sequence.
	 */
	public List<DepEntry> getDependencies() {
		// This is a read-only view of the live list, so entries added by later parseXML calls show
		// through. The lists inside each DepEntry stay modifiable.
		return Collections.unmodifiableList(mDependencies);
	}

	private static final String ECU = "ecu";
	private static final String DEPENDENCY = "dependency";
	private static final String BASEVARIANTNAME = "baseVariantName";
	private static final String DIAGNOSTICADDRESS = "diagnosticAddress";
	private static final String PRECONDITIONS = "preconditions";
	private static final String DEPENDORS = "dependors";
	private static final String NAME = "name";
	private static final String PHYSOFFS = "physicalOffset";

	/**
	 * Parses the given XML data and adds its dependency entries to this
	 * sequence.
	 * 
	 * @param pECUSEQ
	 *            a String containing the XML data
	 * @throws PSdZCommunicationException
	 *             if there was a communication problem
	 * @throws PSdZArgumentException
	 *             if pECUSEQ was null
	 * @throws PSdZStateException
	 *             if there was a problem parsing the data
	 */
	public void parseXML(final String pECUSEQ) {
		if (pECUSEQ == null) {
			throw new PSdZArgumentException("C_2_1", 199,
					"ECUSEQ must not be null", -1);
		}
		// Wraps the string so that both overloads share one parsing path.
		final StringReader sr = new StringReader(pECUSEQ);
		final InputSource iS = new InputSource(sr);
		this.parseXML(iS);
		return;
	}

	/**
	 * Parses the data from the given InputSource and adds its dependency
	 * entries to this sequence.
	 * 
	 * @param pECUSEQ
	 *            the InputSource containing the ECUSeq XML data
	 * @throws PSdZCommunicationException
	 *             if there was a communication problem
	 * @throws PSdZArgumentException
	 *             if pECUSEQ was null
	 * @throws PSdZStateException
	 *             if there was a problem parsing the data
	 */
	public void parseXML(final InputSource pECUSEQ) {
		if (pECUSEQ == null) {
			throw new PSdZArgumentException("C_2_1", 186,
					"InputSource must not be null", -1);
		}
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// external entities and DTDs are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			final DocumentBuilder builder = factory.newDocumentBuilder();
			final Document document = builder.parse(pECUSEQ);
			final Element root = document.getDocumentElement();
			// getElementsByTagName searches all descendants in document order, so dependency
			// elements at any depth below the root are collected.
			final NodeList seq = root.getElementsByTagName(ECUSeq.DEPENDENCY);
			for (int i = 0; i < seq.getLength(); i++) {
				final Element ecudep = (Element) seq.item(i);
				final DepEntry de = new ECUSeq.DepEntry();
				// Only the first preconditions element of each dependency is read. It must exist,
				// as must the dependors element, diagnosticAddress and baseVariantName under each
				// ecu.
				Element precon = (Element) ecudep.getElementsByTagName(ECUSeq.PRECONDITIONS).item(0);
				NodeList nl = precon.getElementsByTagName(ECUSeq.ECU);
				for (int j = 0; j < nl.getLength(); j++) {
					final Element ecu = (Element) nl.item(j);
					final Element diag = (Element) ecu.getElementsByTagName(ECUSeq.DIAGNOSTICADDRESS).item(0);
					final String diagvalue = diag.getAttribute(ECUSeq.PHYSOFFS);
					final Element bvn = (Element) ecu.getElementsByTagName(ECUSeq.BASEVARIANTNAME).item(0);
					final String bvnvalue = bvn.getAttribute(ECUSeq.NAME);
					// physicalOffset is parsed as a decimal number, so "18" gives 18. A value such
					// as "0x12", or an absent attribute read as "", throws NumberFormatException,
					// which propagates unchanged.
					final ECUIdentifier eid = new ECUIdentifier(new DiagAddress(Integer.parseInt(diagvalue)), bvnvalue);
					de.getPreconditions().add(eid);
				}
				final Element dep = (Element) ecudep.getElementsByTagName(ECUSeq.DEPENDORS).item(0);
				nl = dep.getElementsByTagName(ECUSeq.ECU);
				for (int j = 0; j < nl.getLength(); j++) {
					final Element ecu = (Element) nl.item(j);
					final Element diag = (Element) ecu.getElementsByTagName(ECUSeq.DIAGNOSTICADDRESS).item(0);
					final String diagvalue = diag.getAttribute(ECUSeq.PHYSOFFS);
					final Element bvn = (Element) ecu.getElementsByTagName(ECUSeq.BASEVARIANTNAME).item(0);
					final String bvnvalue = bvn.getAttribute(ECUSeq.NAME);
					final ECUIdentifier eid = new ECUIdentifier(new DiagAddress(Integer.parseInt(diagvalue)), bvnvalue);
					de.getDependors().add(eid);
				}
				// An entry is added only after both of its lists are complete. If parsing fails
				// part way, earlier entries stay, and each call appends to what is already there.
				mDependencies.add(de);
			}
		} catch (final SAXException e) {
			// XML syntax errors become PSdZStateException, and I/O errors become
			// PSdZCommunicationException.
			throw new PSdZStateException("L_2_2", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		} catch (final ParserConfigurationException e) {
			throw new PSdZStateException("L_0_1", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		} catch (final IOException e) {
			throw new PSdZCommunicationException("L_0_2", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		}
	}

}

package com.torvatec.psdz.api.data.sequence;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.XMLHelper;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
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
 * SWE-level dependency table. For each ECU, identified by base variant name plus diagnostic
 * address, it records which SWE ids are preconditions of which dependor SWEs.
 */
public class SWESeq {
	// a List of DepEntries
	private List mDependencies;

	/**
	 * This class is used internally to represent a set of dependencies for a
	 * certain ECU (diagnostic address, baseVariantName tuple).
	 */
	private static class DepEntry {
		// the baseVariant
		private String mBaseVariant;

		// the diagnostic address
		private int mDiagAddress;

		// a List of Strings that are IDs of the precondition SWEs
		private List mPreconditions;

		// a List of Strings that are IDs of the dependor SWEs
		private List mDependors;

		/**
		 * Creates a new DepEntry object.
		 * 
		 * @param pBaseVariant
		 *            the baseVariant to use as identification of the ECU
		 * @param pDiagAddr
		 *            the diagnostic address to use as identification part
		 */
		public DepEntry(final String pBaseVariant, final String pDiagAddr) {
			this.mBaseVariant = pBaseVariant;

			// The address is parsed as decimal. An empty or non-numeric physicalOffset throws
			// NumberFormatException here, before any lists exist.
			final int temp = Integer.parseInt(pDiagAddr);
			this.mDiagAddress = temp;

			this.mPreconditions = new ArrayList();
			this.mDependors = new ArrayList();
		}

		/**
		 * Returns the preconditions for this ECU as list of Strings containing
		 * the SWE IDs.
		 * 
		 * @return the preconditions for this ECU
		 */
		public List getPreconditions() {
			return mPreconditions;
		}

		/**
		 * Returns the dependors for this ECU as list of Strings containing the
		 * SWE IDs.
		 * 
		 * @return the dependors for this ECU
		 */
		public List getDependors() {
			return mDependors;
		}
	}

	/**
	 * Returns the preconditions for an ECU/SWE tuple. The ECU is specified via
	 * baseVariant and diagAddr.
	 * 
	 * @param pBaseVariant
	 *            the baseVariant
	 * @param pDiagAddr
	 *            the diagnostic address
	 * @param pSWE
	 *            the sgbmid of the SWE that will be flashed
	 * 
	 * @return a List of Strings containing the ids of the SWEs that have to be
	 *         flashed as preconditions for installing the given SGBMID on an
	 *         ECU with the given baseVariant/diagnostic address pair.
	 */
	public List getPreconditions(final String pBaseVariant, final int pDiagAddr, final SGBMID pSWE) {
		// The result is a new list and is empty when nothing matches.
		final List res = new ArrayList();
		final int n = mDependencies.size();
		for (int i = 0; i < n; i++) {
			final SWESeq.DepEntry de = (SWESeq.DepEntry) mDependencies.get(i);
			// Both the base variant and the address must match. A null pBaseVariant never matches,
			// because equals(null) is false.
			if (!de.mBaseVariant.equals(pBaseVariant) || de.mDiagAddress != pDiagAddr) {
				continue;
			}
			for (int j = 0; j < de.mDependors.size(); j++) {
				final String idhex = (String) de.mDependors.get(j);
				// Ids are kept as text and read as hex on every lookup, so "1A2B" gives 6699. A
				// non-hex id therefore fails here, not during parsing.
				final long id = Long.parseLong(idhex, 16);
				if (id == pSWE.getIDAsLong()) {
					// A dependor listed twice adds the preconditions twice. Matches from several
					// entries are concatenated in table order.
					res.addAll(de.mPreconditions);
				}
			}
		}
		return res;
	}

	/**
	 * Creates a new SWESeq object.
	 * */
	public SWESeq() {
		super();
		this.mDependencies = new ArrayList();
	}

	private static final String ECU = "ecu";
	private static final String ECUDEPENDENCIES = "ecuDependencies";
	private static final String PRECONDITIONS = "preconditions";
	private static final String DEPENDORS = "dependors";
	private static final String ID = "id";
	private static final String PHYSOFFS = "physicalOffset";
	private static final String NAME = "name";
	private static final String DIAGADDR = "diagnosticAddress";
	private static final String BAVANAME = "baseVariantName";

	/**
	 * Sets the XML representation of the SWE sequence.
	 * 
	 * @param pSWESEQ
	 *            the String with the XML
	 * @throws PSdZCommunicationException
	 *             if there was a communication problem
	 * @throws PSdZArgumentException
	 *             if pSWESEQ was null
	 * @throws PSdZStateException
	 *             if there was a problem parsing the data
	 */
	void parseXML(final String pSWESEQ) {
		if (pSWESEQ == null) {
			throw new PSdZArgumentException("C_2_1", 200, "pSWESEQ must not be null", -1);
		}
		final StringReader sr = new StringReader(pSWESEQ);
		// Both overloads share one parsing path through the InputSource.
		parseXML(new InputSource(sr));
		return;
	}

	/**
	 * Parses the contents of the given InputSource and adds its dependencies
	 * to this SWESeq.
	 * 
	 * @param pSWESEQ
	 *            the InputSource to get the data from
	 * @throws PSdZCommunicationException
	 *             if there was a communication problem
	 * @throws PSdZArgumentException
	 *             if pSWESEQ was null
	 * @throws PSdZStateException
	 *             if there was a problem parsing the data
	 */
	public void parseXML(final InputSource pSWESEQ) {
		if (pSWESEQ == null) {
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
			final Document document = builder.parse(pSWESEQ);
			final Element root = document.getDocumentElement();
			// Collects every ecuDependencies element below the root in document order. Each must
			// contain an ecu with baseVariantName and diagnosticAddress, plus preconditions and
			// dependors elements.
			final NodeList sweseq = root.getElementsByTagName(ECUDEPENDENCIES);
			for (int i = 0; i < sweseq.getLength(); i++) {
				final Element ecudep = (Element) sweseq.item(i);
				final Element ecu = (Element) ecudep.getElementsByTagName(ECU).item(0);
				final Element bvname = (Element) ecu.getElementsByTagName(BAVANAME).item(0);
				final Element diagad = (Element) ecu.getElementsByTagName(DIAGADDR).item(0);
				final DepEntry de = new DepEntry(bvname.getAttribute(NAME), diagad.getAttribute(PHYSOFFS));
				final Element precon = (Element) ecudep.getElementsByTagName(PRECONDITIONS).item(0);
				NodeList nl = precon.getElementsByTagName(ID);
				for (int j = 0; j < nl.getLength(); j++) {
					final Element pre = (Element) nl.item(j);
					// The id is stored unparsed as returned here. getPreconditions parses it later
					// as hex.
					final String value = XMLHelper.getContent(pre);
					de.getPreconditions().add(value);
				}
				final Element dep = (Element) ecudep.getElementsByTagName(DEPENDORS).item(0);
				nl = dep.getElementsByTagName(ID);
				for (int j = 0; j < nl.getLength(); j++) {
					final Element pre = (Element) nl.item(j);
					final String value = XMLHelper.getContent(pre);
					de.getDependors().add(value);
				}
				// The entry is added only when complete. Entries from earlier elements or calls
				// remain if a later one fails.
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

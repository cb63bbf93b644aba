/*
 * Holds an array of FSCECU entries, each pairing a diagnostic address with its FSC records, and
 * moves that array to and from XML. putInXML streams fscecu elements through a SAX
 * TransformerHandler. parseXMLFromElement rebuilds the array from a DOM element using the same tag
 * names. requestFSCECU finds an entry by address offset, and toCompareString flattens addresses
 * and IDs into one string.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.common.base.xml.XmlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;
import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.AttributesImpl;

/**
 * This class maps multiple ECUs to their assigned Features. Currently only the
 * orderable replacement parts are supported. <br/>
 * 
 */
public class FSCTable
{

	/**
	 * Starts as an empty array, so lookup, writing and toCompareString work before any set or
	 * parse. setFSCECUs stores the caller's array itself.
	 */
	private FSCECU[] mECUs = new FSCECU[0];

	// XML Keys

	private static final String DIAGNOSTICADR = "diagnosticAddress";
	private static final String FSCECUTAG = "fscecu";
	private static final String FSCS = "fsc";

	private static final String ID = "id";
	private static final String BESTELLINFO = "bestellinfo";

	public FSCTable()
	{
	}

	public FSCECU[] getFSCECUs()
	{
		return mECUs;
	}

	public void setFSCECUs(@Nonnull FSCECU[] pECUs)
	{
		mECUs = pECUs;
	}

	/**
	 * Linear scan that compares integer offsets; returns the first match in array order, and null
	 * when nothing matches or the array is empty.
	 */
	public FSCECU requestFSCECU(@Nonnull DiagAddress pDA)
	{
		for (int i = 0; i < mECUs.length; i++)
		{
			FSCECU ecu = mECUs[i];
			if (ecu.getDiagAddress().getOffsetAsInt() == pDA.getOffsetAsInt())
			{
				return ecu;
			}
		}
		return null;
	}

	public void putInXML(@Nonnull TransformerHandler pTransformerHandler)
	{
		try
		{
			AttributesImpl stdAttr = new AttributesImpl();
			// Emits fscecu elements with no enclosing root, so the caller must have opened one.
			// For example, an ECU at offset 18 with one FSC and part numbers A and B gives an
			// fscecu element with diagnosticAddress 18, holding one fsc element with an id child
			// followed by bestellinfo children A and B.
			for (int i = 0; i < mECUs.length; i++)
			{
				FSCECU ecu = mECUs[i];
				AttributesImpl ai = new AttributesImpl();
				ai.addAttribute("", "", DIAGNOSTICADR, "CDATA", Integer.toString(ecu.getDiagAddress().getOffsetAsInt()));
				pTransformerHandler.startElement("", "", FSCECUTAG, ai);
				FSC[] fscs = ecu.getFSCs();
				for (int j = 0; j < fscs.length; j++)
				{
					FSC fsc = fscs[j];
					pTransformerHandler.startElement("", "", FSCS, stdAttr);
					pTransformerHandler.startElement("", "", ID, stdAttr);
					fsc.getID().addAsXML(pTransformerHandler);
					pTransformerHandler.endElement("", "", ID);

					List<String> sanr = fsc.getBestellInfo().getSachNrTAIS();
					for (int k = 0; k < sanr.size(); k++)
					{
						String s = sanr.get(k);
						pTransformerHandler.startElement("", "", BESTELLINFO, stdAttr);
						pTransformerHandler.characters(s.toCharArray(), 0, s.length());
						pTransformerHandler.endElement("", "", BESTELLINFO);
					}
					pTransformerHandler.endElement("", "", FSCS);

				}
				pTransformerHandler.endElement("", "", FSCECUTAG);
			}
		}
		catch (Exception e)
		{
			// Failures are passed to the shared handler instead of being thrown; elements already
			// emitted stay written, and the remaining ECUs are skipped.
			ExceptionHandler.handleXMLException(e);
		}
	}

	public void parseXMLFromElement(@Nonnull Element pRoot)
	{
		// TODO: Plausibility checks.
		NodeList nl = pRoot.getElementsByTagName(FSCECUTAG);
		// getElementsByTagName matches descendants at any depth, not just direct children, in
		// document order.
		FSCECU[] ecus = new FSCECU[nl.getLength()];
		for (int i = 0; i < nl.getLength(); i++)
		{
			Element e = (Element) nl.item(i);
			int da = Integer.parseInt(e.getAttribute(DIAGNOSTICADR));
			NodeList inl = e.getElementsByTagName(FSCS);
			FSC[] fscs = new FSC[inl.getLength()];
			for (int j = 0; j < inl.getLength(); j++)
			{
				Element ie = (Element) inl.item(j);
				SGBMID id = SGBMID.parseXML((Element) ie.getElementsByTagName(ID).item(0));
				FSCBestellInfo fbi = new FSCBestellInfo();
				NodeList iinl = ie.getElementsByTagName(BESTELLINFO);
				List<String> sanrs = new ArrayList<String>();
				for (int k = 0; k < iinl.getLength(); k++)
				{
					Element iie = (Element) iinl.item(k);
					String bi = XmlUtil.getContent(iie);
					sanrs.add(bi);
				}
				fbi.setSachNrTAIS(sanrs);

				FSC fsc = new FSC(id, fbi);
				fscs[j] = fsc;
			}
			FSCECU fe = new FSCECU(new DiagAddress(da), fscs);
			ecus[i] = fe;

		}
		// The whole array is replaced only after every ECU has parsed, so an exception such as
		// NumberFormatException from parseInt leaves the previous table in place.
		setFSCECUs(ecus);
	}

	/**
	 * Requests the catalog as a sortable String representation.
	 * 
	 * @return catalog as sortable string
	 */
	public String toCompareString()
	{
		// Appends each ECU's DiagAddress string form, then the hex form of each FSC ID, in array
		// order; an empty table gives an empty string.
		String res = "";
		for (FSCECU fscecu : mECUs)
		{
			res += fscecu.getDiagAddress();
			for (int i = 0; i < fscecu.getFSCs().length; i++)
			{
				res = res.concat(fscecu.getFSCs()[i].getID().toHexString());
			}
		}
		return res;
	}

	@Override
	public String toString()
	{
		return "FSCTable [mECUs=" + Arrays.toString(mECUs) + "]";
	}

}

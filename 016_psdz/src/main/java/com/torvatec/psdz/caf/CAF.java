/*
 * Holds a CAF in memory: header metadata (identifier, a profile identifier per series group,
 * creator, comment, date, status, signature address) plus a data section that the Data superclass
 * parses, serialises and uses for generation. parseFromXML builds a DOM, normally passes it
 * through the registry's XMLSecurity for decryption and verification, then fills the header via
 * parseSWEHeader and gives the data element to Data.parseXML. getAsXML does the reverse as a
 * stream of SAX events. generateNCD builds an NCD from the header, can first check the vehicle
 * profile version and call evaluateBoolExprs, and then delegates to Data. Errors met during
 * generation collect in a shared buffer and end as one exception.
 */
package com.torvatec.psdz.caf;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.MemoryLayout;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.security.api.XMLSecurity;
import com.torvatec.psdz.util.Registry;
import com.torvatec.psdz.util.XMLHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class CAF extends Data implements FDL
{
	private SGBMID mCAFIdent;
	private Node mCAFSignature;
	private String mComment;
	private String mBN2000;
	private String mCJLInfo;
	private String mCJLInfoVersion;
	private String mCreatedBy;
	private Date mCreated;
	/**
	 * Address parsed from hexadecimal text by setNCDSignatureInfo and passed unchanged into each
	 * generated NCD.
	 */
	private int mNCDSignAdr;
	/**
	 * Written to and read from the header attribute named ecuName, not status; stays "not set"
	 * when that attribute is absent.
	 */
	private String mStatus;
	/**
	 * Maps a series-group name string to its SGBMID; one parsed fpIdent may be stored under
	 * several keys.
	 */
	private Map mFPInfo;
	/**
	 * Replaced by a new buffer at the start of each generateNCD call; reportException appends to
	 * it, so it must exist first.
	 */
	private StringBuffer mErrorMsg;
	private static final String SWEHEADER = "sweHeader";
	private static final String DATA = "data";
	private static final String SWEHEADER_CAFIDENT = "cafIdent";
	private static final String SWEHEADER_FPINFO = "fpInfo";
	private static final String SWEHEADER_CREATEDBY = "createdBy";
	private static final String SWEHEADER_COMMENT = "comment";
	private static final String SWEHEADER_DATE = "date";
	private static final String SWEHEADER_STATUS = "ecuName";
	private static final String SWEHEADER_MEMORYLAYOUT = "memoryLayout";
	private static final String SWEHEADER_DEFVAL = "defVal";
	private static final String SWEHEADER_NCDSIGNATUREINFO = "ncdSignAddress";
	private static final String SWEHEADER_SIGNATURE = "signature";
	private static final String SWEHEADER_ISBN2000 = "isBN2000";
	private static final String SWEHEADER_CJLINFO = "cjlInfo";
	private static final String SWEHEADER_CJLINFOVER = "version";
	private static final String CAF = "caf";
	private static final String NAME = "name";
	private static final String MAINSERIES = "mainSeries";
	private static final String FPIDENT = "fpIdent";
	private static final String NS = "xmlns";
	private static final String NS_VERSION = "http://torvatec.com/2005/psdz.data.caf";
	private static final String ISENC = "isEncrypted";
	private static final Attributes NO_ATTRIBUTES;
	/**
	 * Static, so setting it affects every later parse in the process; no method sets it back to
	 * false.
	 */
	private static boolean sNoSignatureVerify = false;
	
	/**
	 * generateNCD tests the literal values 1 and 2, which match NCD_GENERATE_NO_VEHICLE and
	 * NCD_GENERATE_WITH_VEHICLE.
	 */
	public static final int NCD_GENERATE_FROM_FDL = 0;
	public static final int NCD_GENERATE_NO_VEHICLE = 1;
	public static final int NCD_GENERATE_WITH_VEHICLE = 2;
	public static final int NCD_GENERATE_DEFAULT = 3;
	
	static 
	{
		NO_ATTRIBUTES = new AttributesImpl();
	}
	
	/**
	 * Comment, creator and BN2000 stay null until a setter or parseSWEHeader assigns them.
	 */
	public CAF()
	{
		mCJLInfoVersion = "";
		mCAFIdent = new SGBMID();
		mFPInfo = new HashMap();
		mCAFSignature = null;
		mCreated = new Date();
		mStatus = "not set";
	}
	
	@Override
	protected void clear()
	{
		super.clear();
		mCAFIdent = new SGBMID();
		mFPInfo = new HashMap();
		mCAFSignature = null;
		mCreated = new Date();
		mStatus = "not set";
	}
	
	@Override
	public void reportException(final PSdZRuntimeException pExc)
	{
		mErrorMsg.append("\n");
		pExc.fillInStackTrace();
		mErrorMsg.append(pExc.toString());
	}
	
	@Override
	public NCD generateNCD(final String pEvalDoc, final FP pFP, final int pNCDGenerationMode)
	{
		mErrorMsg = new StringBuffer();
		// The NCD identifier is the CAF id followed by its main, sub and patch versions, joined
		// with no separators.
		final NCD ncd = new NCD(
				new StringBuffer().append(mCAFIdent.getID()).append(mCAFIdent.getMainVersion()).append(mCAFIdent.getSubVersion())
						.append(mCAFIdent.getPatchVersion()).toString(),
				getMemoryLayout(), getDefValueAsInt(), mNCDSignAdr);
		// In both vehicle modes the profile must have the same major version as the FPIdent stored
		// for its series group, and its minor version must not compare below the sub version; a
		// mismatch is only recorded.
		if (pNCDGenerationMode == 1 || pNCDGenerationMode == 2)
		{
			// Throws at once, without waiting for the collected errors, when the series group has
			// no FPInfo entry.
			final SGBMID id = getFPIdentForBaureihenVerbund(pFP.getBaureihenverbund());
			if (!pFP.getMajorVersion().equals(id.getMainVersion())
					|| pFP.getMinorVersion().compareTo(id.getSubVersion()) == -1)
			{
				reportException(new PSdZStateException("L_2_2", 291,
						"Fahrzeugprofil is in invalid format according to CAF FPIdent tag", -1));
			}
		}
		if (pNCDGenerationMode == 2 || pNCDGenerationMode == 1)
		{
			evaluateBoolExprs(pEvalDoc, pNCDGenerationMode, pFP);
		}
		super.generateNCD(this, pFP, ncd, pNCDGenerationMode, pEvalDoc);
		// Any text added by reportException, here or inside Data.generateNCD, turns the finished
		// NCD into one exception that carries all messages.
		if (mErrorMsg.length() > 0)
		{
			throw new PSdZStateException("2_3", 292,
					new StringBuffer().append("Errors during NCD generation: ").append(mErrorMsg).toString(), -1, null,
					String.valueOf(mErrorMsg));
		}
		return ncd;
	}
	
	private SGBMID getFPIdentForBaureihenVerbund(final String pBaureihenVerbund)
	{
		final Object object = mFPInfo.get(pBaureihenVerbund);
		if (object == null)
		{
			throw new PSdZStateException("L_2_2", 293, new StringBuffer()
					.append("No FPInfo available for Baureihenverbund ").append(pBaureihenVerbund).toString(), -1, null,
					String.valueOf(pBaureihenVerbund));
		}
		return (SGBMID) object;
	}
	
	@Override
	public String getAsXML()
	{
		final StringWriter writer = new StringWriter();
		try
		{
			final TransformerHandler handler = ((SAXTransformerFactory) SAXTransformerFactory.newInstance())
					.newTransformerHandler();
			final Transformer serializer = handler.getTransformer();
			serializer.setOutputProperty("indent", "yes");
			// Indentation of four spaces uses the Apache/Xalan output property, which other
			// transformers may ignore.
			serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			handler.setResult(new StreamResult(writer));
			handler.startDocument();
			final AttributesImpl cafAttr = new AttributesImpl();
			cafAttr.addAttribute("", "", "xmlns", "CDATA", "http://torvatec.com/2005/psdz.data.caf");
			cafAttr.addAttribute("", "", "isEncrypted", "CDATA", "false");
			handler.startElement("", "", "caf", cafAttr);
			final AttributesImpl attr = new AttributesImpl();
			attr.addAttribute("", "", "createdBy", "CDATA", getCreatedBy());
			attr.addAttribute("", "", "comment", "CDATA", getComment());
			attr.addAttribute("", "", "isBN2000", "CDATA", getBN2000());
			// Only the day is written, so the time of day in mCreated is lost and comes back as
			// midnight in the default time zone.
			final DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
			final String date = dateFormatter.format(getCreated());
			attr.addAttribute("", "", "date", "CDATA", date);
			attr.addAttribute("", "", "ecuName", "CDATA", getStatus());
			attr.addAttribute("", "", "memoryLayout", "CDATA", getMemoryLayout().toString());
			attr.addAttribute("", "", "defVal", "CDATA", getDefValue());
			attr.addAttribute("", "", "ncdSignAddress", "CDATA",
					XMLHelper.toHexString(getNCDSignatureInfo()));
			handler.startElement("", "", "sweHeader", attr);
			addSWEHeaderAsXML(handler);
			handler.endElement("", "", "sweHeader");
			super.addAsXML(handler);
			handler.endElement("", "", "caf");
			handler.endDocument();
		}
		catch (SAXException e)
		{
			throw new PSdZStateException("L_2_2", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		}
		catch (TransformerConfigurationException e2)
		{
			throw new PSdZStateException("L_0_1", 184, e2.toString(), -1, e2,
					String.valueOf(e2.toString()));
		}
		return writer.toString();
	}
	
	/**
	 * Emits cafIdent, then one mainSeries element per map key, then an empty cjlInfo carrying only
	 * the version.
	 */
	private void addSWEHeaderAsXML(final TransformerHandler pHandler) throws SAXException
	{
		pHandler.startElement("", "", "cafIdent", NO_ATTRIBUTES);
		mCAFIdent.addAsXML(pHandler);
		pHandler.endElement("", "", "cafIdent");
		pHandler.startElement("", "", "fpInfo", NO_ATTRIBUTES);
		// HashMap order is unspecified, so mainSeries elements may come out in any order; a group
		// parsed from one multi-name element is written back as one element per name.
		final Iterator it = mFPInfo.keySet().iterator();
		while (it.hasNext())
		{
			final String baureihenVerbund = (String) it.next();
			final SGBMID id = (SGBMID) mFPInfo.get(baureihenVerbund);
			final AttributesImpl attr = new AttributesImpl();
			attr.addAttribute("", "", "name", "CDATA", baureihenVerbund);
			pHandler.startElement("", "", "mainSeries", attr);
			pHandler.startElement("", "", "fpIdent", NO_ATTRIBUTES);
			id.addAsXML(pHandler);
			pHandler.endElement("", "", "fpIdent");
			pHandler.endElement("", "", "mainSeries");
		}
		pHandler.endElement("", "", "fpInfo");
		final AttributesImpl ati = new AttributesImpl();
		ati.addAttribute("", "", "version", "CDATA", mCJLInfoVersion);
		pHandler.startElement("", "", "cjlInfo", ati);
		pHandler.endElement("", "", "cjlInfo");
	}
	
	private static void addNodeToHandler(final TransformerHandler pHandler, final Node pNode)
			throws SAXException
	{
		for (Node child = pNode.getFirstChild(); child != null; child = child.getNextSibling())
		{
			final NamedNodeMap attr = child.getAttributes();
			final AttributesImpl targetAttr = new AttributesImpl();
			if (attr != null)
			{
				for (int n = attr.getLength(), i = 0; i < n; ++i)
				{
					final Node attrNode = attr.item(i);
					targetAttr.addAttribute("", "", attrNode.getNodeName(), "CDATA",
							attrNode.getNodeValue());
				}
			}
			final String nodeName = child.getNodeName();
			if (nodeName.equals("#text"))
			{
				final String contents = child.getNodeValue();
				pHandler.characters(contents.toCharArray(), 0, contents.length());
			}
			else
			{
				pHandler.startElement("", "", nodeName, targetAttr);
				addNodeToHandler(pHandler, child);
				pHandler.endElement("", "", child.getNodeName());
			}
		}
	}
	
	@Override
	public void writeXMLtoFile(final File pCAFFile)
	{
		try
		{
			final FileOutputStream out = new FileOutputStream(pCAFFile);
			final PrintStream outStream = new PrintStream(out);
			outStream.print(getAsXML());
			outStream.close();
		}
		catch (IOException e)
		{
			throw new PSdZCommunicationException("L_0_2", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		}
	}
	
	public void parseFromXML(final String pXML, final SGBMID pCAFID)
	{
		if (pXML == null)
		{
			throw new PSdZArgumentException("L_2_1", 294, "pXML must not be null.", -1);
		}
		parseFromXML(new InputSource(new StringReader(pXML)), pCAFID);
	}
	
	public void parseFromXML(final InputSource pXML, final SGBMID pCAFID)
	{
		if (pXML == null)
		{
			throw new PSdZArgumentException("L_2_1", 294, "pXML must not be null.", -1);
		}
		// Cleared first, so values from an earlier parse do not mix with this one.
		clear();
		Document document = null;
		RuntimeException secExc = null;
		boolean isFDL = false;
		try
		{
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			final DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(pXML);
			if (!sNoSignatureVerify)
			{
				try
				{
					final XMLSecurity cafSec = (XMLSecurity) Registry.getInstance().get(
							(sXMLSecurityClass == null) ? (sXMLSecurityClass = classForName("com.torvatec.psdz.security.api.XMLSecurity")) : sXMLSecurityClass);
					// On success the DOM returned by XMLSecurity replaces the parsed one; on
					// failure the raw parsed document is used.
					document = cafSec.decryptVerifyXML(document);
				}
				catch (RuntimeException e)
				{
					secExc = e;
					isFDL = true;
				}
			}
			// The document's last child is taken as the caf root; children other than sweHeader
			// and data are skipped.
			final Node tmpCAF = document.getLastChild();
			for (Node child = tmpCAF.getFirstChild(); child != null; child = child
					.getNextSibling())
			{
				final String nodeName = child.getNodeName();
				if (nodeName.equals("sweHeader"))
				{
					parseSWEHeader(child, pCAFID);
				}
				if (nodeName.equals("data"))
				{
					super.parseXML(child);
				}
			}
		}
		catch (SAXException e2)
		{
			throw new PSdZStateException("L_2_2", 184, e2.toString(), -1, e2, String.valueOf(e2.toString()));
		}
		catch (ParserConfigurationException e3)
		{
			throw new PSdZStateException("L_0_1", 184, e3.toString(), -1, e3,
					String.valueOf(e3.toString()));
		}
		catch (IOException e4)
		{
			throw new PSdZCommunicationException("L_0_2", 184, e4.toString(), -1, e4,
					String.valueOf(e4.toString()));
		}
		// isFDL() is checked only after parsing, so the data section decides whether the stored
		// security exception is rethrown.
		if (isFDL && !isFDL())
		{
			throw secExc;
		}
	}
	
	private void parseSWEHeader(final Node pSWEHeader, final SGBMID pCAFID)
	{
		Node child = pSWEHeader.getFirstChild();
		final NamedNodeMap attr = pSWEHeader.getAttributes();
		Node at = attr.getNamedItem("createdBy");
		setCreatedBy((at == null) ? "" : at.getNodeValue());
		at = attr.getNamedItem("comment");
		setComment((at == null) ? "" : at.getNodeValue());
		at = attr.getNamedItem("isBN2000");
		setBN2000((at == null) ? "false" : at.getNodeValue());
		at = attr.getNamedItem("date");
		if (at == null)
		{
			throw new PSdZStateException("L_2_2", 295, "No date in CAF ", -1);
		}
		try
		{
			// Needs the yyyy-MM-dd form; for example "2005-3-7" parses leniently, while text
			// without dashes raises a ParseException that is wrapped.
			final DateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
			setCreated(parser.parse(at.getNodeValue()));
		}
		catch (ParseException e)
		{
			throw new PSdZStateException("L_2_2", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		}
		at = attr.getNamedItem("ecuName");
		if (at != null)
		{
			setStatus(at.getNodeValue());
		}
		at = attr.getNamedItem("memoryLayout");
		if (at == null)
		{
			throw new PSdZStateException("L_2_2", 296,
					"Empty MEMORYLAYOUT attribute in SWEHeader", -1);
		}
		setMemoryLayout(MemoryLayout.parse(at.getNodeValue()));
		at = attr.getNamedItem("defVal");
		if (at == null)
		{
			throw new PSdZStateException("L_2_2", 297, "Empty DefVal attribute in SWEHEader", -1);
		}
		setDefValue(at.getNodeValue());
		at = attr.getNamedItem("ncdSignAddress");
		if (at == null)
		{
			throw new PSdZStateException("L_2_2", 298, "Empty NCDSignatureAddress in SWEHeader", -1);
		}
		setNCDSignatureInfo(at.getNodeValue());
		while (child != null)
		{
			final String nodeName = child.getNodeName();
			if (nodeName.equals("cafIdent"))
			{
				mCAFIdent.parseXML((Element) child);
				// A null pCAFID skips this check, so the identifier read from the file is accepted
				// as it is.
				if (!mCAFIdent.equals(pCAFID) && pCAFID != null)
				{
					throw new PSdZStateException("2_3", 688, "ID of CAF does not match with filename",
							-1);
				}
			}
			if (nodeName.equals("fpInfo"))
			{
				parseFPInfo(child);
			}
			if (nodeName.equals("cjlInfo"))
			{
				at = child.getAttributes().getNamedItem("version");
				mCJLInfoVersion = ((at == null) ? "" : at.getNodeValue());
			}
			if (nodeName.equals("signature"))
			{
				// Keeps a reference to the DOM node itself, which stays tied to the parsed
				// document.
				mCAFSignature = child;
			}
			child = child.getNextSibling();
		}
	}
	
	private void parseFPInfo(final Node pFPInfo)
	{
		for (Node child = pFPInfo.getFirstChild(); child != null; child = child.getNextSibling())
		{
			final String nodeName = child.getNodeName();
			if (nodeName.equals("mainSeries"))
			{
				final NamedNodeMap attributes = child.getAttributes();
				final String baureihenVerbuende = attributes.getNamedItem("name").getNodeValue();
				// The name can list several series groups; each fpIdent below it is stored under
				// every group in the list.
				final List bvs = XMLHelper.splitBaureihenVerbuende(baureihenVerbuende);
				for (Node msChild = child.getFirstChild(); msChild != null; msChild = msChild
						.getNextSibling())
				{
					final String msNodeName = msChild.getNodeName();
					if (!msNodeName.equals("fpIdent"))
					{
						continue;
					}
					// One SGBMID instance is shared by all keys in bvs, so a change through one
					// key shows under the others.
					final SGBMID id = new SGBMID();
					id.parseXML((Element) msChild);
					for (int n = bvs.size(), i = 0; i < n; ++i)
					{
						mFPInfo.put(bvs.get(i), id);
					}
				}
			}
		}
	}
	
	public SGBMID getCAFIdent()
	{
		return mCAFIdent;
	}
	
	public void setCAFIdent(final SGBMID pCAFIdent)
	{
		if (pCAFIdent == null)
		{
			throw new PSdZArgumentException("L_2_1", 299, "pCAFIdent is null", -1);
		}
		mCAFIdent = pCAFIdent;
	}
	
	public Node getCAFSignature()
	{
		return mCAFSignature;
	}
	
	public void setCAFSignature(final Node pCAFSignature)
	{
		if (pCAFSignature == null)
		{
			throw new PSdZArgumentException("L_2_1", 300, "pCAFSignature is null", -1);
		}
		mCAFSignature = pCAFSignature;
	}
	
	public String getComment()
	{
		return mComment;
	}
	
	public void setComment(final String pComment)
	{
		mComment = pComment;
	}
	
	public String getCreatedBy()
	{
		return mCreatedBy;
	}
	
	public void setCreatedBy(final String pCreatedBy)
	{
		mCreatedBy = pCreatedBy;
	}
	
	public Date getCreated()
	{
		return mCreated;
	}
	
	public void setCreated(final Date pCreated)
	{
		if (pCreated == null)
		{
			throw new PSdZArgumentException("L_2_1", 301, "pCreated is null", -1);
		}
		mCreated = pCreated;
	}
	
	public int getNCDSignatureInfo()
	{
		return mNCDSignAdr;
	}
	
	public void setNCDSignatureInfo(final String pNCDSignatureInfo)
	{
		if (pNCDSignatureInfo == null)
		{
			throw new PSdZArgumentException("L_2_1", 302, "pNCDSignature", -1);
		}
		// Parses hexadecimal text, so "1F00" gives 7936; text that is not hex throws
		// NumberFormatException.
		mNCDSignAdr = Integer.parseInt(pNCDSignatureInfo, 16);
	}
	
	public String getStatus()
	{
		return mStatus;
	}
	
	public void setStatus(final String pStatus)
	{
		if (pStatus == null)
		{
			throw new PSdZArgumentException("L_2_1", 303, "pStatus must not be null.", -1);
		}
		mStatus = pStatus;
	}
	
	public String getBN2000()
	{
		return mBN2000;
	}
	
	public void setBN2000(final String pBN2000)
	{
		mBN2000 = pBN2000;
	}
	
	public static void noSignatureVerify()
	{
		sNoSignatureVerify = true;
	}
	
	// Load the class based on the string input
	static Class classForName(final String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex)
		{
			// Turns the checked ClassNotFoundException into an Error with the original as cause,
			// so the registry lookup needs no checked handling.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}

	// Cached XMLSecurity class used for the registry lookup
	static Class sXMLSecurityClass;
}

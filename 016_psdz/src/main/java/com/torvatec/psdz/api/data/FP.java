/*
 * Keeps a standard FP (numeric categories, each mapped to a list of criteria) together with header
 * data: VIN, creation time, author, series, main series and major/minor version. It converts all
 * of this to and from XML. Content arrives through the copying constructor, through parseXML, or
 * through fillByFA; fillByFA lets the inherited fillByStandardFA map an FA through an FA2FP and
 * then copies the FA's header and the FA2FP's series and SGBMID version. generateInterpretation
 * can later add names taken from an FA2FP. getAsXML and getAsXMLNode both drive formatResult, and
 * each caches its output until a setter calls invalidateCache.
 */
package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.fa2fp.FA2FP;
import com.torvatec.psdz.api.data.fa2fp.FPElement;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.XMLHelper;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class FP extends StandardFP
{
	/**
	 * Starts without a VIN, and setVIN still rejects anything that fails Header.isValidVIN, so
	 * getVIN returns either null or a checked VIN.
	 */
	private Header mFPHeader = new Header(true); // VIN is optional

	/**
	 * Kept as strings, either read from the header or taken from the FA2FP's SGBMID; parseXML only
	 * checks that they parse as hexadecimal.
	 */
	private String mMajorVersion;

	private String mMinorVersion;

	private String mEntwicklungsbaureihe;

	private String mBaureihenverbund;

	private byte[] mVpc;

	/**
	 * Text built by getAsXML; null means it must be rebuilt on the next call.
	 */
	private String mXMLStringCache;

	/**
	 * Root element of the DOM built by getAsXMLNode; the same Element object is returned on each
	 * call until invalidateCache clears it.
	 */
	private Element mXMLElementCache;

	/**
	 * Static, so disableFA2FPChecking affects every FP in the JVM; nothing in this class sets it
	 * back to false.
	 */
	private static boolean mDisableFA2FPCheck = false;

	private static final String FP = "fp";

	private static final String HEADER = "header";

	private static final String STANDARDFP = "standardFP";

	private static final String KATEGORIE = "cat";

	private static final String KRITERIUM = "crit";

	/**
	 * Emitted as a plain attribute named xmlns on the root element.
	 */
	private static final String NS = "xmlns";

	private static final String NS_VERSION = "http://torvatec.com/2005/psdz.data.fp";

	private static final String VINLONG = "vinLong";

	private static final String DATE = "date";

	private static final String TIME = "time";

	private static final String CREATEDBY = "createdBy";

	private static final String ENTWICKLUNGSBAUREIHE = "series";

	private static final String BAUREIHENVERBUND = "mainSeries";

	private static final String MINORVERSION = "minorVersion";

	private static final String MAJORVERSION = "majorVersion";

	private static final String FP_VERSION = "fpVersion";

	/**
	 * Categories and criteria share the attribute names val and name; they never clash because
	 * they sit on different elements (cat and crit).
	 */
	private static final String KRITERIUM_WERT = "val";

	private static final String KATEGORIEID = "val";

	private static final String KATEGORIEBEZEICHNUNG = "name";

	private static final String KRITERIUMBEZEICHNUNG = "name";

	public FP()
	{
		super();
	}

	/**
	 * An unfilled source leaves this FP empty and unfilled. For a filled source, the version and
	 * the maps returned by its getters are taken over and mFilled is set. No header data is
	 * carried over.
	 */
	public FP(StandardFP pStandardFP)
	{
		this();

		if (pStandardFP == null)
		{
			throw new PSdZArgumentException("L_2_1", 194, "StandardFP must not be null", -1);
		}
		else if (pStandardFP.mFilled)
		{
			setVersion(pStandardFP.getVersion());

			mCategory2Criteria = pStandardFP.getCategory2Criteria();
			mCategoryId2CategoryName = pStandardFP.getCategoryId2CategoryName();

			mFilled = true;
		}
	}

	public boolean isValid()
	{
		return super.isValid();
	}

	/**
	 * One-way switch read by fillByFA: once it is set, FA elements missing from the FA2FP no
	 * longer raise an exception.
	 */
	public static void disableFA2FPChecking()
	{
		mDisableFA2FPCheck = true;
	}

	/**
	 * Builds an empty DOM Document and lets formatResult fill it through a DOMResult; the cached
	 * root element is shared, so a caller changing it changes what later calls return.
	 */
	public Element getAsXMLNode()
	{
		if (isValid() == false)
		{
			throw new PSdZStateException("L_2_2", 195, "no valid FP", -1);
		}

		if (mXMLElementCache == null)
		{
			try
			{
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document document = builder.newDocument();
				Result result = new DOMResult(document);
				formatResult(result);
				mXMLElementCache = document.getDocumentElement();
			}
			catch (ParserConfigurationException e)
			{
				throw new PSdZStateException("L_0_1", 184, e.toString(), -1, e, String.valueOf(e.toString()));

			}
		}

		return mXMLElementCache;
	}

	/**
	 * Serializes through formatResult into a StringWriter and caches the text; closing a
	 * StringWriter has no effect, but its declared IOException must still be handled.
	 */
	public String getAsXML()
	{
		if (isValid() == false)
		{
			throw new PSdZStateException("L_2_2", 195, "no valid FP", -1);
		}

		if (mXMLStringCache == null)
		{
			try
			{
				StringWriter writer = new StringWriter();
				Result result = new StreamResult(writer);
				formatResult(result);
				writer.close();
				mXMLStringCache = writer.toString();

			}
			catch (IOException e)
			{
				throw new PSdZCommunicationException("L_0_2", 184, e.toString(), -1, e, String.valueOf(e.toString()));
			}
		}

		return mXMLStringCache;
	}

	/**
	 * Emits the FP as SAX events into an identity transformer that writes to pResult, so one event
	 * sequence serves both text and DOM output. The nesting is fp, then header (attributes only),
	 * then standardFP, cat and crit, and each startElement is closed by a matching endElement in
	 * reverse order.
	 */
	private void formatResult(Result pResult)
	{
		try
		{
			TransformerHandler handler = ((SAXTransformerFactory) SAXTransformerFactory.newInstance())
					.newTransformerHandler();

			Transformer serializer = handler.getTransformer();
			serializer.setOutputProperty(OutputKeys.INDENT, "yes");
			serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			handler.setResult(pResult);

			handler.startDocument();

			AttributesImpl fpAttr = new AttributesImpl();
			fpAttr.addAttribute("", "", NS, "CDATA", NS_VERSION);
			handler.startElement("", "", FP, fpAttr);

			AttributesImpl headerAttr = new AttributesImpl();

			// Each header attribute is written only when its value is non-null, which matches
			// parseXML reading each one only when present.
			if (getVIN() != null)
			{
				headerAttr.addAttribute("", "", VINLONG, "CDATA", getVIN());
			}

			Date date = getCreated();
			if (date != null)
			{
				// Date and time go into two attributes in the default time zone. parseXML joins
				// them with a space and parses them back with the same patterns, so seconds
				// survive a round trip but milliseconds are lost.
				DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
				DateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss");
				headerAttr.addAttribute("", "", DATE, "CDATA", dateFormatter.format(date));
				headerAttr.addAttribute("", "", TIME, "CDATA", timeFormatter.format(date));
			}

			String createdBy = getCreatedBy();
			if (createdBy != null)
			{
				headerAttr.addAttribute("", "", CREATEDBY, "CDATA", createdBy);
			}

			String ebr = getEntwicklungsbaureihe();
			String brv = getBaureihenverbund();
			String major = getMajorVersion();
			String minor = getMinorVersion();
			if (ebr != null)
			{
				headerAttr.addAttribute("", "", ENTWICKLUNGSBAUREIHE, "CDATA", ebr);
			}
			if (brv != null)
			{
				headerAttr.addAttribute("", "", BAUREIHENVERBUND, "CDATA", brv);
			}
			if (major != null)
			{
				headerAttr.addAttribute("", "", MAJORVERSION, "CDATA", major);
			}
			if (minor != null)
			{
				headerAttr.addAttribute("", "", MINORVERSION, "CDATA", minor);
			}

			handler.startElement("", "", HEADER, headerAttr);
			handler.endElement("", "", HEADER);

			AttributesImpl stdAttr = new AttributesImpl();

			// Whatever XMLHelper.getTwoDigitHex produces must parse with radix 16, because
			// parseXML reads fpVersion back with Integer.parseInt(version, 16).
			String version = XMLHelper.getTwoDigitHex(getVersion());
			stdAttr.addAttribute("", "", FP_VERSION, "CDATA", version);
			handler.startElement("", "", STANDARDFP, stdAttr);

			// Categories are written in the map's iteration order; within a category, criteria
			// keep their list order.
			Iterator it = mCategory2Criteria.entrySet().iterator();
			while (it.hasNext())
			{
				Map.Entry entry = (Map.Entry) it.next();

				AttributesImpl categoryAttr = new AttributesImpl();
				Integer categoryId = (Integer) entry.getKey();
				String categoryName = (String) mCategoryId2CategoryName.get(categoryId);
				// Ids are written in decimal and read back with Integer.valueOf. Empty or null
				// names are left out, and parseXML reads a missing name as an empty string, so a
				// round trip turns null names into empty ones.
				categoryAttr.addAttribute("", "", KATEGORIEID, "CDATA", categoryId.toString());
				if (categoryName != null && categoryName.length() > 0)
				{
					categoryAttr.addAttribute("", "", KATEGORIEBEZEICHNUNG, "CDATA", categoryName);
				}
				handler.startElement("", "", KATEGORIE, categoryAttr);

				List criterias = (List) entry.getValue();
				int n = criterias.size();
				for (int i = 0; i < n; i++)
				{
					Criterion crit = (Criterion) criterias.get(i);
					Object criterionID = crit.getValue();
					String criteriaName = crit.getName();
					AttributesImpl criteriaAttr = new AttributesImpl();
					// parseXML rebuilds each value with Integer.valueOf, so this text must be a
					// decimal integer to be read back.
					criteriaAttr.addAttribute("", "", KRITERIUM_WERT, "CDATA", criterionID.toString());
					if (criteriaName != null && criteriaName.length() > 0)
					{
						criteriaAttr.addAttribute("", "", KRITERIUMBEZEICHNUNG, "CDATA", criteriaName);
					}
					handler.startElement("", "", KRITERIUM, criteriaAttr);
					handler.endElement("", "", KRITERIUM);
				}

				handler.endElement("", "", KATEGORIE);
			}

			handler.endElement("", "", STANDARDFP);

			handler.endElement("", "", FP);

			handler.endDocument();
		}
		catch (TransformerConfigurationException e)
		{
			throw new PSdZStateException("L_0_1", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		}
		catch (SAXException e)
		{
			throw new PSdZStateException("L_2_2", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		}
	}

	/**
	 * Null is rejected before any state is touched; otherwise the string is read through a
	 * StringReader.
	 */
	public void parseXML(String pFPAsXML)
	{
		if (pFPAsXML == null)
		{
			throw new PSdZArgumentException("L_2_1", 196, "FPAsXML must not be null", -1);
		}
		parseXML(new InputSource(new StringReader(pFPAsXML)));
	}

	/**
	 * The maps and caches are cleared and mFilled is reset before parsing, and mFilled becomes
	 * true only after every category has been read, so any failure leaves the FP unfilled with
	 * empty maps. Header values, however, are applied as they are read, and attributes absent from
	 * the input keep whatever this FP held before.
	 */
	public void parseXML(InputSource pInputSource)
	{
		if (pInputSource == null)
		{
			throw new PSdZArgumentException("L_2_1", 186, "InputSource must not be null", -1);
		}

		mFilled = false;

		mCategory2Criteria.clear();
		mCategoryId2CategoryName.clear();

		invalidateCache();

		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities of the parsed input
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(pInputSource);
			Element root = document.getDocumentElement();

			Element header = (Element) root.getElementsByTagName(HEADER).item(0);
			// Uses the first header element anywhere in the document; its values pass through the
			// same validating setters as caller input, so an invalid VIN or series throws
			// PSdZArgumentException.
			if (header.hasAttribute(VINLONG))
			{
				setVIN(header.getAttribute(VINLONG));
			}

			if (header.hasAttribute(MAJORVERSION))
			{
				mMajorVersion = header.getAttribute(MAJORVERSION);
				// The result is discarded: the call only checks that the text is hexadecimal,
				// throwing NumberFormatException otherwise.
				Integer.parseInt(mMajorVersion, 16);
			}

			if (header.hasAttribute(MINORVERSION))
			{
				mMinorVersion = header.getAttribute(MINORVERSION);
				Integer.parseInt(mMinorVersion, 16);
			}

			if (header.hasAttribute(ENTWICKLUNGSBAUREIHE))
			{
				setEntwicklungsbaureihe(header.getAttribute(ENTWICKLUNGSBAUREIHE));
			}

			if (header.hasAttribute(BAUREIHENVERBUND))
			{
				setBaureihenverbund(header.getAttribute(BAUREIHENVERBUND));
			}

			// The creation time is set only when both attributes exist; they are joined with one
			// space to fit the combined pattern, and a mismatch becomes a PSdZStateException.
			if (header.hasAttribute(DATE) && header.hasAttribute(TIME))
			{
				DateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String dateTime = new StringBuffer().append(header.getAttribute(DATE)).append(" ")
						.append(header.getAttribute(TIME)).toString();

				setCreated(parser.parse(dateTime));
			}

			if (header.hasAttribute(CREATEDBY))
			{
				setCreatedBy(header.getAttribute(CREATEDBY));
			}

			Element standardFPElement = (Element) root.getElementsByTagName(STANDARDFP).item(0);
			String version = standardFPElement.getAttribute(FP_VERSION);
			setVersion(Integer.parseInt(version, 16));

			// getElementsByTagName searches all descendants in document order; a repeated category
			// id replaces the earlier entry in both maps.
			NodeList categoryElementList = standardFPElement.getElementsByTagName(KATEGORIE);
			int n = categoryElementList.getLength();
			for (int i = 0; i < n; i++)
			{
				Element categoryElement = (Element) categoryElementList.item(i);

				// A missing val attribute reads as an empty string, which Integer.valueOf rejects
				// with NumberFormatException.
				Integer categoryId = Integer.valueOf(categoryElement.getAttribute(KATEGORIEID));
				String categoryName = categoryElement.getAttribute(KATEGORIEBEZEICHNUNG);

				NodeList criteriaElementList = categoryElement.getElementsByTagName(KRITERIUM);
				List criterias = new ArrayList(criteriaElementList.getLength());
				int m = criteriaElementList.getLength();
				for (int j = 0; j < m; j++)
				{
					Element criteriaElement = (Element) criteriaElementList.item(j);

					Integer criteriaId = Integer.valueOf(criteriaElement.getAttribute(KRITERIUM_WERT));
					String criterionName = criteriaElement.getAttribute(KRITERIUMBEZEICHNUNG);

					criterias.add(new Criterion(criteriaId, criterionName));
				}

				mCategory2Criteria.put(categoryId, criterias);
				mCategoryId2CategoryName.put(categoryId, categoryName);
			}
		}
		catch (SAXException e)
		{
			throw new PSdZStateException("L_2_2", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		}
		catch (ParserConfigurationException e)
		{
			throw new PSdZStateException("L_0_1", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		}
		catch (ParseException e)
		{
			throw new PSdZStateException("L_2_2", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		}
		catch (IOException e)
		{
			throw new PSdZCommunicationException("L_0_2", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		}

		mFilled = true;
	}

	/**
	 * The mapping is done by the inherited fillByStandardFA, which reports problems by adding
	 * strings to errors. Unless checking was disabled, any error aborts before header data is
	 * copied; for example, errors A and B give the detail text "A\nB\n". Otherwise the VIN,
	 * creation time and author come from the FA, and the main series and version come from the
	 * FA2FP and its SGBMID.
	 */
	public void fillByFA(FA2FP pFA2FP, FA pFA)
	{
		// Clearing the cache before fillByStandardFA runs drops stale XML even when this method
		// then throws.
		invalidateCache();

		List errors = new ArrayList();
		fillByStandardFA(pFA2FP, pFA, errors);

		if (errors.size() > 0 && mDisableFA2FPCheck == false)
		{
			// collect all errors to one big string
			String txt = "";
			int n = errors.size();
			for (int i = 0; i < n; i++)
			{
				txt = new StringBuffer().append(txt).append((String) errors.get(i)).append("\n").toString();
			}

			throw new PSdZStateException("2_3", 687, new StringBuffer().append(
					"Not all elements of the FA were found in the FA2FP: ").append(txt).toString(), -1, null, txt);
		}

		// setVIN validates the FA's VIN, so an FA without a valid VIN makes this throw after
		// fillByStandardFA has already run.
		this.setVIN(pFA.getVIN());
		this.setCreated(pFA.getCreated());
		this.setCreatedBy(pFA.getCreatedBy());

		setBaureihenverbund(pFA2FP.getBaureihenverbund());
		SGBMID fa2fpId = pFA2FP.getSGBMID();
		mMajorVersion = fa2fpId.getMainVersion();
		mMinorVersion = fa2fpId.getSubVersion();
	}

	/**
	 * Fills in the category and criterion names that the FA2FP holds for the categories and
	 * criteria of this FP; entries the FA2FP does not know keep their names.
	 */
	public void generateInterpretation(FA2FP pFA2FP)
	{
		invalidateCache();
		// Criteria are replaced through List.set, never added or removed, so the lists are not
		// structurally changed while they are walked. A category's name is rewritten for each
		// criterion the FA2FP knows, so the last matching criterion decides it.
		Iterator it = mCategory2Criteria.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry entry = (Map.Entry) it.next();
			Integer categoryId = (Integer) entry.getKey();
			List criterias = (List) entry.getValue();
			for (int i = 0; i < criterias.size(); i++)
			{
				Criterion crit = (Criterion) criterias.get(i);
				FPElement element = pFA2FP.getFPElement(categoryId.intValue(), crit.getValue().intValue());
				if (element != null)
				{
					mCategoryId2CategoryName.put(categoryId, element.getCategoryName());
					criterias.set(i, new Criterion(crit.getValue(), element.getCriteriaName()));
				}
			}
		}
	}

	/**
	 * Every setter in this class calls it, as do parseXML, fillByFA and generateInterpretation; it
	 * is protected, so subclasses can call it as well.
	 */
	protected void invalidateCache()
	{
		mXMLStringCache = null;
		mXMLElementCache = null;
	}

	public String getVIN()
	{
		return mFPHeader.getVIN();
	}

	public void setVIN(String pVIN)
	{
		invalidateCache();
		mFPHeader.setVIN(pVIN);
	}

	public Date getCreated()
	{
		return mFPHeader.getCreated();
	}

	public void setCreated(Date pCreated)
	{
		invalidateCache();
		mFPHeader.setCreated(pCreated);
	}

	public String getCreatedBy()
	{
		return mFPHeader.getCreatedBy();
	}

	public void setCreatedBy(String pCreatedBy)
	{
		invalidateCache();
		mFPHeader.setCreatedBy(pCreatedBy);
	}

	public String getSignature()
	{
		return mFPHeader.getSignature();
	}

	/**
	 * The signature lives only in the header and is not written by formatResult.
	 */
	public void setSignature(String pSignature)
	{
		invalidateCache();
		mFPHeader.setSignature(pSignature);
	}

	public String getMajorVersion()
	{
		return mMajorVersion;
	}

	public String getMinorVersion()
	{
		return mMinorVersion;
	}

	public String getEntwicklungsbaureihe()
	{
		return mEntwicklungsbaureihe;
	}

	public void setEntwicklungsbaureihe(String pEntwicklungsbaureihe)
	{
		// Validation runs before the cache is cleared and the field is changed, so a rejected
		// value leaves the FP untouched; setBaureihenverbund follows the same order.
		if (StandardFA.isValidBaureihe(pEntwicklungsbaureihe) == false)
		{
			throw new PSdZArgumentException("L_2_2", 197, new StringBuffer().append("Entwicklungsbaureihe ").append(
					pEntwicklungsbaureihe).append(" is invalid").toString(), -1, null, String
					.valueOf(pEntwicklungsbaureihe));
		}

		invalidateCache();
		mEntwicklungsbaureihe = pEntwicklungsbaureihe;
	}

	public String getBaureihenverbund()
	{
		return mBaureihenverbund;
	}

	public void setBaureihenverbund(String pBaureihenverbund)
	{
		if (StandardFA.isValidBaureihe(pBaureihenverbund) == false)
		{
			throw new PSdZArgumentException("L_2_2", 189, new StringBuffer().append("Baureihenverbund ").append(
					pBaureihenverbund).append(" is invalid").toString(), -1, null, String.valueOf(pBaureihenverbund));
		}

		invalidateCache();
		mBaureihenverbund = pBaureihenverbund;
	}

	public byte[] getVpc()
	{
		return mVpc;
	}

	/**
	 * Stores the caller's array itself, so later changes to it show through getVpc; formatResult
	 * writes no VPC.
	 */
	public void setVpc(byte[] pVpc)
	{
		invalidateCache();
		mVpc = pVpc;
	}
}

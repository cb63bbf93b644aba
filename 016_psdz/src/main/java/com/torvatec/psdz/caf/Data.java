package com.torvatec.psdz.caf;

import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.caf.MemoryLayout;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.XMLHelper;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * An abstraction of the "data" part of the CAF. A Data is split up into exactly one Memory Layout and an arbitrary amount
 * DataGroups.
 */
public class Data {

	/**
	 * Holds DataGroup objects in document order. Output, NCD generation and condition collection
	 * all follow this order.
	 */
	private List mDataGroups = new ArrayList();

	private CAFHelper mCAFHelper = null;

	/**
	 * Maps condition id to ActivatingCondition. mLastCondID is the next id to hand out.
	 */
	private Map mConditions = new HashMap();
	private int mLastCondID = 0;

	private MemoryLayout mMemoryLayout = MemoryLayout.ML_UNKNOWN;

	/**
	 * Kept within 0..0xFFFF by setDefValue(int). It starts at 0.
	 */
	private int mDefValue;

	/** constant for empty <code>Attributes</code> object */
	private static final Attributes NO_ATTRIBUTES = new AttributesImpl();
	private static final String CODESYSLIB = "xmlns:sys=\"xalan://com.torvatec.psdz.caf.external.CodeSysLib\"";
	/**
	 * This string also closes the xsl:stylesheet start tag with ">", so it must stay the last
	 * piece of that tag.
	 */
	private static final String ODXLIB = "xmlns:odx=\"xalan://com.torvatec.psdz.caf.external.ODX\">";
	private static final String DATA = "data";
	private static final String DATAGROUP = "datagroup";

	/**
	 * Reinitialization of the <code>Data</code> object.
	 * <ul>
	 * <li>clear the datagroup list</li>
	 * <li>clear the conditions map</li>
	 * <li>set conditions pointer to zero</li>
	 * <li>unknown memory layout</li>
	 * </ul>
	 */
	protected void clear() {
		// mDefValue and mCAFHelper are not reset.
		mDataGroups = new ArrayList();
		mConditions = new HashMap();
		mLastCondID = 0;
		mMemoryLayout = MemoryLayout.ML_UNKNOWN;
	}

	/**
	 * Generate functional datalinks.
	 * 
	 * @param pNCD
	 */
	public void makeFDL(NCD pNCD) {
		int n = mDataGroups.size();
		for (int i = 0; i < n; i++) {
			DataGroup dataGroup = (DataGroup) mDataGroups.get(i);
			dataGroup.makeFDL(pNCD);
		}
	}

	/**
	 * Generates an internal representation from the CAF (SGBD) that contains only the data parts that are part of the NCD.
	 * 
	 * @param pCAF
	 * @param pNCD
	 */
	protected void generateNCD(CAF pCAF, FP pFP, NCD pNCD, int pNCDGenerationMode, String pEvalDoc) {
		int n = mDataGroups.size();
		for (int i = 0; i < n; i++) {
			DataGroup dataGroup = (DataGroup) mDataGroups.get(i);
			dataGroup.generateNCD(pFP, pNCD, pNCDGenerationMode, pEvalDoc);
		}

	}

	/**
	 * Writes out the object in a CAF file compatible XML. Zero or more datagroup members are allowed within the data element.
	 * 
	 * @param pHandler
	 * @throws SAXException
	 */
	public void addAsXML(TransformerHandler pHandler) throws SAXException {
		pHandler.startElement("", "", DATA, NO_ATTRIBUTES);

		int n = mDataGroups.size();
		for (int i = 0; i < n; i++) {
			DataGroup dataGroup = (DataGroup) mDataGroups.get(i);
			dataGroup.addAsXML(pHandler);
		}
		pHandler.endElement("", "", DATA);
	}

	/**
	 * Parse this data node and make all needed DataGroup,Function, ... objects.
	 * 
	 * @param pNode
	 */
	public void parseXML(Node pNode) {
		Node child = pNode.getFirstChild();
		// This empties the current list in place, including a list passed to setDataGroups. Only
		// datagroup children are read.
		mDataGroups.clear();

		while (child != null) {
			String nodeName = child.getNodeName();
			if (nodeName.equals(DATAGROUP)) {
				DataGroup dataGroup = new DataGroup(this);
				dataGroup.parseXML(child);
				mDataGroups.add(dataGroup);
			}
			child = child.getNextSibling();
		}
	}

	/**
	 * Generates XSLT source code to give the xslt processor the possibility to decide which conditions are currently true.
	 * 
	 * @param pGenerationMode
	 * @param pXSLT
	 *            the StringBuffer that contains the xslt source code
	 * @param pFP
	 * 
	 */
	public void addConditionsToXSLT(int pGenerationMode, StringBuffer pXSLT, FP pFP) {
		int n = mDataGroups.size();
		for (int i = 0; i < n; i++) {
			DataGroup dg = (DataGroup) mDataGroups.get(i);
			dg.addConditionsToXSLT(pGenerationMode, pXSLT, pFP);
		}

	}

	/**
	 * Getter for mDataGroups
	 * 
	 * @return Returns the mDataGroups.
	 */
	public List getDataGroups() {
		return mDataGroups;
	}

	/**
	 * Setter for mDataGroups
	 * 
	 * @param pDataGroups
	 *            The mDataGroups to set.
	 */
	public void setDataGroups(List pDataGroups) {
		if (pDataGroups == null) {
			throw new PSdZArgumentException("L_2_1", 67, "pDataGroups is null", -1);
		}
		mDataGroups = pDataGroups;
	}

	/**
	 * Getter for mCAFHelper
	 * 
	 * @return Returns the mCAFHelper.
	 */
	public CAFHelper getCAFHelper() {
		return mCAFHelper;
	}

	/**
	 * Setter for mCAFHelper
	 * 
	 * @param pCAFHelper
	 *            The mCAFHelper to set.
	 */
	public void setCAFHelper(CAFHelper pCAFHelper) {
		if (pCAFHelper == null) {
			throw new PSdZArgumentException("L_2_1", 68, "CAFHelper must not be null", -1);
		}
		mCAFHelper = pCAFHelper;
	}

	/**
	 * Registers a condition. Conditions are identified by their IDs. The ID is returned by this method.
	 * 
	 * @param pCondition
	 * @return the ID of the condition.
	 */
	public int registerCondition(ActivatingCondition pCondition) {
		// Ids count up from 0 with no gaps, and only clear() resets them. For example, the first
		// three registrations get 0, 1 and 2.
		int id = mLastCondID++;
		mConditions.put(new Integer(id), pCondition);
		return id;
	}

	/**
	 * Evaluates all registered conditions against the given document with a generated XSLT and marks each condition as
	 * true or false.
	 * 
	 * @param pEvalDoc
	 *            the XML document the conditions are evaluated against
	 */
	protected void evaluateBoolExprs(String pEvalDoc, int pGenerationMode, FP pFP) {
		StringBuffer xslt = new StringBuffer();
		// A single template matching any element wraps all generated condition output. The
		// generated snippets must fit inside it.
		xslt.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + "<xsl:stylesheet version=\"1.0\" " + "xmlns:xsl=\"http://www."
				+ "w3.org/1999/XSL/Transform\" " + CODESYSLIB + " " + ODXLIB + "\n" + "\t<xsl:output method=\"xml\" " + "version=\"1.0\" encoding=\"UTF-8\" indent=\"yes\"/>\n" + "\t<xsl:template match=\"*\">");
		addConditionsToXSLT(pGenerationMode, xslt, pFP);
		xslt.append("\t</xsl:template>\n" + "</xsl:stylesheet>");

		try {
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer trans = null;

			String xsltDoc = xslt.toString();

			trans = tf.newTransformer(new StreamSource(new StringReader(xsltDoc)));

			StringWriter sw = new StringWriter();
			StreamResult sr = new StreamResult(sw);

			trans.transform(new StreamSource(new StringReader(pEvalDoc)), sr);
			String result = sw.getBuffer().toString();

			String[] ss = result.split("\n");
			int n = ss.length;
			// Line 0 is skipped because it holds the XML declaration from xsl:output. Lines
			// containing neither "true" nor "false" are ignored, and "true" is tested first.
			for (int i = 1; i < n; i++) {
				String id = ss[i].trim();
				if (id.indexOf("true") > -1) {
					// The id is the text after the first two characters up to the first "=". For
					// example, a trimmed line "ab17=..." yields condition 17, which must already
					// be registered.
					id = id.substring(2, id.indexOf("="));

					((ActivatingCondition) mConditions.get(new Integer(Integer.parseInt(id)))).mark(true);
				} else if (id.indexOf("false") > -1) {
					id = id.substring(2, id.indexOf("="));

					((ActivatingCondition) mConditions.get(new Integer(Integer.parseInt(id)))).mark(false);
				}
			}

			return;
		} catch (TransformerException te) {
			// Only TransformerException is wrapped. A NumberFormatException from a malformed id
			// line propagates unchanged.
			throw new PSdZStateException("L_0_1", 69, "Error during XSLT processing.", -1, te);
		}
	}

	/**
	 * Getter for mMemoryLayout
	 * 
	 * @return Returns the mMemoryLayout.
	 */
	public MemoryLayout getMemoryLayout() {
		return mMemoryLayout;
	}

	/**
	 * Setter for mMemoryLayout
	 * 
	 * @param pMemoryLayout
	 *            The mMemoryLayout to set.
	 */
	public void setMemoryLayout(MemoryLayout pMemoryLayout) {
		if (pMemoryLayout == null) {
			throw new PSdZArgumentException("L_2_1", 70, "Memory Layout is null", -1);
		}
		mMemoryLayout = pMemoryLayout;
	}

	/**
	 * Getter for mDefValue as int
	 * 
	 * @return Returns the mDefValue.
	 */
	public int getDefValueAsInt() {
		return mDefValue;
	}

	/**
	 * Getter for mDefValue
	 * 
	 * @return Returns the mDefValue.
	 */
	public String getDefValue() {
		return XMLHelper.toHexString(mDefValue);
	}

	/**
	 * Setter for mDefValue
	 * 
	 * @param pDefValue
	 *            The mDefValue to set.
	 */
	public void setDefValue(String pDefValue) {
		if (pDefValue == null) {
			throw new PSdZArgumentException("L_2_1", 71, "pDefValue must not be null.", -1);
		}
		try {
			// we have our own overloaded method
			setDefValue(Integer.parseInt(pDefValue, 16));
		} catch (Exception e) {
			throw new PSdZArgumentException("L_2_2", 72, "Invalid hex string: " + pDefValue, -1, e, pDefValue);
		}
	}

	/**
	 * Setter for mDefValue
	 * 
	 * @param pDefValue
	 *            The mDefValue to set.
	 */
	public void setDefValue(int pDefValue) {
		// The accepted range is 0 to 65535 inclusive.
		if (pDefValue < 0 || pDefValue > 0XFFFF) {
			throw new PSdZArgumentException("L_2_2", 73, "Invalid Default Value: " + Integer.toString(pDefValue), -1, null, Integer
					.toString(pDefValue));
		}
		mDefValue = pDefValue;
	}

	/**
	 * Tests whether this Data element contains any function that is functionally linked.
	 * 
	 * @return true iff at least one function is functionally linked.
	 */
	protected boolean isFDL() {
		// Returns on the first linked function found. No data groups or no functions yields false.
		int n = mDataGroups.size();
		for (int i = 0; i < n; i++) {
			DataGroup dg = (DataGroup) mDataGroups.get(i);
			List fcts = dg.getFunctions();

			int m = fcts.size();
			for (int j = 0; j < m; j++) {
				Function f = (Function) fcts.get(j);
				if (f.isFDL()) {
					return true;
				}
			}
		}

		return false;
	}
}

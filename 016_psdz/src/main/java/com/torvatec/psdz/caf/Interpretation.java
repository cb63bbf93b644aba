package com.torvatec.psdz.caf;

import com.torvatec.psdz.api.data.caf.MemoryLayout;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.Int2IntMap;
import com.torvatec.psdz.util.XMLHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Holds one parameter name, an optional test ID and a map from position to value. It is read from
 * and written to the same element names, so parseXML accepts what addAsXML writes.
 */
public class Interpretation {
	private String mParamName;
	private String mTestID;
	private Int2IntMap mValues = new Int2IntMap();
	private CAF mCAF;

	private static final String PARAMNAME = "paramName";
	private static final String UNITVAL = "unitVal";
	private static final String TESTID = "testID";
	private static final String VALUES = "values";
	private static final String POSITION = "position";

	private static final Attributes NO_ATTRIBUTES = new AttributesImpl();

	public Interpretation(CAF pCAF) {
		mCAF = pCAF;
	}

	public void addAsXML(TransformerHandler pHandler, String pName) throws SAXException {
		// write out "paramName" tag
		pHandler.startElement("", "", PARAMNAME, NO_ATTRIBUTES);
		if (mParamName != null) {
			pHandler.characters(pName.toCharArray(), 0, pName.length());
		}
		pHandler.endElement("", "", PARAMNAME);

		// and "testID" tag
		pHandler.startElement("", "", TESTID, NO_ATTRIBUTES);
		if (mTestID != null) {
			pHandler.characters(mTestID.toCharArray(), 0, mTestID.length());
		}
		pHandler.endElement("", "", TESTID);

		// and the "position - values" pairs
		pHandler.startElement("", "", VALUES, NO_ATTRIBUTES);
		// The keys are sorted so that unitVal elements always come out in ascending position
		// order, whatever order the map iterates in.
		Set keys = mValues.getMap().keySet();
		List sortedKeys = new ArrayList(keys);
		Collections.sort(sortedKeys);
		int posInt;
		for (Iterator it = sortedKeys.iterator(); it.hasNext();) {
			Integer position = (Integer) it.next();
			posInt = position.intValue();
			int value = ((Integer) mValues.getMap().get(position)).intValue();
			String valueStr = null;
			// Byte layout keeps the low 8 bits and any other layout keeps the low 16 bits before
			// formatting. For example, 0x1A3 becomes 0xA3 in byte layout, and -1 becomes 0xFFFF
			// otherwise.
			if (mCAF.getMemoryLayout() == MemoryLayout.ML_BYTE) {
				valueStr = XMLHelper.getTwoDigitHex(value & 0x00ff);
			} else {
				valueStr = XMLHelper.getFourDigitHex(value & 0x00ffff);
			}

			AttributesImpl attr = new AttributesImpl();
			// The position is written as decimal while the value is hex. parseXML reads them back
			// the same way.
			attr.addAttribute("", "", POSITION, "CDATA", Integer.toString(posInt));

			pHandler.startElement("", "", UNITVAL, attr);
			pHandler.characters(valueStr.toCharArray(), 0, valueStr.length());
			pHandler.endElement("", "", UNITVAL);
		}
		pHandler.endElement("", "", VALUES);
	}

	/**
	 * Initializes a <code>Interpretation</code> object via XML data.
	 * 
	 * @param pNode The XML node containing the data for this <code>Interpretation</code> object.
	 */
	public void parseXML(Node pNode) {
		String nodeName;
		for (Node child = pNode.getFirstChild(); child != null; child = child.getNextSibling()) {
			nodeName = child.getNodeName();
			// An empty element sets "" rather than null. A tag that is absent leaves the earlier
			// value untouched.
			if (nodeName.equals(PARAMNAME)) {
				if (child.hasChildNodes()) {
					setParamName(child.getFirstChild().getNodeValue());
				} else {
					setParamName("");
				}
			}
			if (nodeName.equals(TESTID)) {
				if (child.hasChildNodes()) {
					setTestID(child.getFirstChild().getNodeValue());
				} else {
					setTestID("");
				}
			}
			if (nodeName.equals(VALUES)) {
				int position;
				int value;
				// Each values element replaces the whole map rather than merging into it. If there
				// are several, the last one wins.
				mValues.clear();
				for (Node valueChild = child.getFirstChild(); valueChild != null; valueChild = valueChild.getNextSibling()) {
					nodeName = valueChild.getNodeName();
					if (nodeName.equals(UNITVAL)) {
						if (!valueChild.hasChildNodes()) {
							throw new PSdZStateException("L_2_2", 305, "UnitVal node has no child nodes.", -1);
						}
						NamedNodeMap attributes = valueChild.getAttributes();
						// The position is decimal and the value is base 16. Text that is not
						// numeric throws NumberFormatException.
						position = Integer.parseInt(attributes.getNamedItem(POSITION).getNodeValue());
						value = Integer.parseInt(valueChild.getFirstChild().getNodeValue(), 16);

						mValues.put(position, value);
					}
				}
			}
		}
	}

	/**
	 * Gets the parameter name for which this interpretation is for.
	 * 
	 * @return The name
	 */
	public String getParamName() {
		return mParamName;
	}

	/**
	 * Sets the parameter name of the parameter for which this interpretation is for.
	 * 
	 * @param pParamName The new parameter name.
	 */
	public void setParamName(String pParamName) {
		mParamName = pParamName;
	}

	/**
	 * Gets the test ID if any.
	 * 
	 * @return The test ID or <code>null</code>.
	 */
	public String getTestID() {
		return mTestID;
	}

	/**
	 * Sets a test ID.
	 * 
	 * @param pTestID The new test ID or <code>null</code> if the current Test ID should be removed.
	 */
	public void setTestID(String pTestID) {
		mTestID = pTestID;
	}

	/**
	 * Gets the set of interpretation values of this object.
	 * 
	 * @return The set of interpetation values as an <code>int</code> array.
	 */
	public int[] getValue() {
		return mValues.getAsArray();
	}

	/**
	 * Sets the values by replacing the current set by the specified one.
	 * 
	 * @param pValues The new set of values.
	 * @exception PSdZArgumentException Thrown if <code>pValues</code> is <code>null</code>.
	 */
	public void setValue(Int2IntMap pValues) {
		if (pValues == null) {
			throw new PSdZArgumentException("L_2_1", 333, "pValues must not be null.", -1);
		}
		// This keeps the caller's map itself. Later changes the caller makes to that map also show
		// up here.
		mValues = pValues;
	}

}

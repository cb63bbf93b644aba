package com.torvatec.psdz.caf;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.Int2IntMap;
import com.torvatec.psdz.util.XMLHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Represents a Conditonparameter within a Data element. From a customer point of view it is similar to a functional
 * parameter, i.e. it is more abstract than single bits. Like a functional parameter it has an
 * <code>ActivatingCondition</code> for each vehicle series.
 */
public class CondParameter {

	/**
	 * Maps each position to its value. addAsXML writes the entries in ascending position order,
	 * whatever order they were inserted in.
	 */
	private Int2IntMap mValues = new Int2IntMap();
	/** conditions stored by corresponding Baureihenverbuende string */
	private Map mBools;
	private String mParamName;
	private String mComment;
	private String mTestID;
	/**
	 * These three maps use the same series keys as mBools. An entry is written as an attribute of
	 * that series' bool element only when it is present.
	 */
	private Map mReadableDEs;
	private Map mReadableENs;
	private Map mDefaultExprMap;

	private CAF mCAF;

	private static final String VALUES = "values";
	private static final String UNITVAL = "unitVal";
	private static final String POSITION = "position";
	private static final String PARAMNAME = "paramName";
	private static final String BOOL = "bool";
	private static final String COMMENT = "comment";
	private static final String CONDPARAM = "condParam";
	private static final String MAINSERIES = "mainSeries";
	private static final String ISDEFAULT = "isDefault";
	private static final String BOOLREADABLEDE = "boolReadableDE";
	private static final String BOOLREADABLEEN = "boolReadableEN";
	/** constant for empty <code>Attributes</code> object */
	private static final Attributes NO_ATTRIBUTES = new AttributesImpl();

	public CondParameter(CAF pCAF) {
		mBools = new HashMap();
		mReadableDEs = new HashMap();
		mReadableENs = new HashMap();
		mDefaultExprMap = new HashMap();
		mCAF = pCAF;
	}

	/**
	 * Write the condparam element to the given <code>TransformerHandler</code> (without CDATA sections).
	 * 
	 * @param pHandler
	 * @throws SAXException
	 */
	public void addAsXML(TransformerHandler pHandler) throws SAXException {
		// The element order is fixed: paramName, the bool elements, comment, values. paramName and
		// comment are always written, and are left empty when their field is null.
		pHandler.startElement("", "", CONDPARAM, NO_ATTRIBUTES);

		// paramName
		pHandler.startElement("", "", PARAMNAME, NO_ATTRIBUTES);
		if (mParamName != null) {
			pHandler.characters(mParamName.toCharArray(), 0, mParamName.length());
		}
		pHandler.endElement("", "", PARAMNAME);

		// The bool elements follow the map's own iteration order. For the default HashMap that
		// order is unspecified.
		Set keys = mBools.keySet();

		// boolean-conditions
		Iterator it = keys.iterator();
		while (it.hasNext()) {
			String baureihenVerbund = (String) it.next(); // eg BA_TEST;
			String bool = ((ActivatingCondition) mBools.get(baureihenVerbund)).getBoolExpression();
			AttributesImpl attr = new AttributesImpl();
			attr.addAttribute("", "", MAINSERIES, "CDATA", baureihenVerbund);

			if (mReadableDEs.get(baureihenVerbund) != null) {
				attr.addAttribute("", "", BOOLREADABLEDE, "CDATA", (String) mReadableDEs.get(baureihenVerbund));
			}

			if (mReadableENs.get(baureihenVerbund) != null) {
				attr.addAttribute("", "", BOOLREADABLEEN, "CDATA", (String) mReadableENs.get(baureihenVerbund));
			}

			// isDefault is always written, with "false" when nothing was parsed or set for the
			// series.
			if (mDefaultExprMap.get(baureihenVerbund) != null) {
				attr.addAttribute("", "", ISDEFAULT, "CDATA", (String) mDefaultExprMap.get(baureihenVerbund));
			} else {
				attr.addAttribute("", "", ISDEFAULT, "CDATA", "false");
			}

			pHandler.startElement("", "", BOOL, attr);
			pHandler.characters(bool.toCharArray(), 0, bool.length());
			pHandler.endElement("", "", BOOL);
		}

		// comment node
		pHandler.startElement("", "", COMMENT, NO_ATTRIBUTES);
		if (mComment != null) {
			pHandler.characters(mComment.toCharArray(), 0, mComment.length());
		}
		pHandler.endElement("", "", COMMENT);

		// values nodes
		pHandler.startElement("", "", VALUES, NO_ATTRIBUTES);
		keys = mValues.getMap().keySet();
		// the values have to be output in order of position
		List sortedKeys = new ArrayList(keys);
		// The keys are Integer positions, so this sorts them ascending.
		Collections.sort(sortedKeys);
		it = sortedKeys.iterator();
		while (it.hasNext()) {
			Integer posInt = (Integer) it.next();
			int position = posInt.intValue();
			int value = ((Integer) mValues.getMap().get(posInt)).intValue();
			String valueStr = null;
			// Values up to 0xFF use the two-digit hex form and larger ones use four digits. For
			// example, 0x1F gets two digits and 0x1234 gets four.
			if (value <= 0xFF) {
				valueStr = XMLHelper.getTwoDigitHex(value);
			} else {
				valueStr = XMLHelper.getFourDigitHex(value);
			}
			AttributesImpl attr = new AttributesImpl();
			attr.addAttribute("", "", POSITION, "CDATA", Integer.toString(position));
			pHandler.startElement("", "", UNITVAL, attr);
			pHandler.characters(valueStr.toCharArray(), 0, valueStr.length());
			pHandler.endElement("", "", UNITVAL);
		}
		pHandler.endElement("", "", VALUES);
		pHandler.endElement("", "", CONDPARAM);
	}

	/**
	 * Parse this conditionparameter using the given <code>XML</code> node.
	 * 
	 * @param pNode
	 */
	public void parseXML(Node pNode, DataGroup pDataGroup) {
		// Only mBools is reset here. mValues and the per-series attribute maps keep entries from
		// earlier calls.
		Node child = pNode.getFirstChild();
		mBools.clear();

		while (child != null) {
			String nodeName = child.getNodeName();
			if (nodeName.equals(VALUES)) {
				// Whitespace text nodes count as children, so this only rejects a values element
				// that is completely empty.
				if (!child.hasChildNodes()) {
					throw new PSdZStateException("L_2_2", 304, "VALUES element in ConditionParameter has no child nodes.", -1);
				}
				Node valueChild = child.getFirstChild();
				while (valueChild != null) {
					String valueNodeName = valueChild.getNodeName();

					// Any child other than unitVal, including whitespace text, is skipped.
					if (valueNodeName.equals(UNITVAL)) {
						if (!valueChild.hasChildNodes()) {
							throw new PSdZStateException("L_2_2", 305, "UnitVal node has no child nodes.", -1);
						}

						NamedNodeMap attributes = valueChild.getAttributes();
						// The position attribute is required and parsed as decimal. A missing
						// attribute leaves getNamedItem returning null.
						int position = Integer.parseInt(attributes.getNamedItem(POSITION).getNodeValue());
						// The text of the element is parsed as hex, so "1F" gives 31.
						int value = Integer.parseInt(valueChild.getFirstChild().getNodeValue(), 16);
						mValues.put(position, value);
					}

					valueChild = valueChild.getNextSibling();
				}
			}

			if (nodeName.equals(PARAMNAME)) {
				if (!child.hasChildNodes()) {
					throw new PSdZStateException("L_2_2", 306, "ParamName is empty.", -1);
				}
				setParamName(child.getFirstChild().getNodeValue());
			}

			if (nodeName.equals(BOOL)) {
				if (!child.hasChildNodes()) {
					throw new PSdZStateException("L_2_2", 307, "BOOL node has no child nodes.", -1);
				}

				NamedNodeMap attributes = child.getAttributes();

				String baureihenVerbuende = attributes.getNamedItem(MAINSERIES).getNodeValue();
				// One mainSeries attribute may name several series. Each one gets its own
				// ActivatingCondition with the same expression, and a later bool for the same
				// series replaces the earlier one.
				List bvs = XMLHelper.splitBaureihenVerbuende(baureihenVerbuende);
				int n = bvs.size();
				for (int i = 0; i < n; i++) {
					ActivatingCondition ac;
					mBools.put(bvs.get(i), ac = new ActivatingCondition(mCAF));
					ac.setBoolExpression(child.getFirstChild().getNodeValue());

					// attributes of the BOOL node are optional, so each one is checked
					if (attributes.getNamedItem(ISDEFAULT) != null) {
						mDefaultExprMap.put(bvs.get(i), attributes.getNamedItem(ISDEFAULT).getNodeValue());
					}
					if (attributes.getNamedItem(BOOLREADABLEDE) != null) {
						String de = attributes.getNamedItem(BOOLREADABLEDE).getNodeValue();
						if (de != null) {
							mReadableDEs.put(bvs.get(i), de);
						}
					}
					if (attributes.getNamedItem(BOOLREADABLEEN) != null) {
						String de = attributes.getNamedItem(BOOLREADABLEEN).getNodeValue();
						if (de != null) {
							mReadableENs.put(bvs.get(i), de);
						}
					}
				}
			}

			// A comment element without text becomes "" rather than null.
			if (nodeName.equals(COMMENT)) {
				if (child.hasChildNodes()) {
					setComment(child.getFirstChild().getNodeValue());
				} else {
					setComment("");
				}
			}

			child = child.getNextSibling();
		}
	}

	/**
	 * Getter for mBools
	 * 
	 * @return Returns the mBools.
	 */
	public Map getBools() {
		return mBools;
	}

	/**
	 * Setter for mBools
	 * 
	 * @param pBools
	 *            The mBools to set.
	 */
	public void setBools(Map pBools) {
		if (pBools == null) {
			throw new PSdZArgumentException("L_2_1", 308, "pBools must not be null", -1);
		}
		// The given map is stored as is, not copied. getBools likewise returns the live map.
		mBools = pBools;
	}

	/**
	 * Getter for mComment
	 * 
	 * @return Returns the mComment.
	 */
	public String getComment() {
		return mComment;
	}

	/**
	 * Setter for mComment
	 * 
	 * @param pComment
	 *            The mComment to set.
	 */
	public void setComment(String pComment) {
		mComment = pComment;
	}

	/**
	 * Getter for mParamName
	 * 
	 * @return Returns the mParamName.
	 */
	public String getParamName() {
		return mParamName;
	}

	/**
	 * Setter for mParamName
	 * 
	 * @param pParamName
	 *            The mParamName to set.
	 */
	public void setParamName(String pParamName) {
		mParamName = pParamName;
	}

	/**
	 * Getter for mTestID
	 * 
	 * @return Returns the mTestID.
	 */
	public String getTestID() {
		return mTestID;
	}

	/**
	 * Setter for mTestID
	 * 
	 * @param pTestID
	 *            The mTestID to set.
	 */
	public void setTestID(String pTestID) {
		mTestID = pTestID;
	}

	/**
	 * Returns the conditionval bytes as Int2IntMap.
	 * 
	 * @return Returns the mValues.
	 */
	public Int2IntMap getValues() {
		return mValues;
	}

	/**
	 * Setter for mValues
	 * 
	 * @param pValues
	 *            The mValues to set.
	 */
	public void setValues(Int2IntMap pValues) {
		if (pValues == null) {
			throw new PSdZArgumentException("L_2_1", 309, "pValues is null", -1);
		}
		mValues = pValues;
	}

	/**
	 * Returns the activating condition for the given series or <b>null</b> if there is no activating condition for the
	 * series.
	 * 
	 * @param pBaureihenverbund
	 *            the series the condition is searche for
	 * @return the activating condition or <b>null</b>
	 */
	public ActivatingCondition getBoolForBaureihenverbund(String pBaureihenverbund) {
		return (ActivatingCondition) mBools.get(pBaureihenverbund);
	}

}

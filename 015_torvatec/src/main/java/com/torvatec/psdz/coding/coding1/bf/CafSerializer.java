package com.torvatec.psdz.coding.coding1.bf;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.coding1.data.caf.MemoryLayout;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.common.base.NumberFormats;
import com.torvatec.psdz.coding.coding1.data.ActivatingCondition;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.coding.coding1.data.ConditionParameterInternal;
import com.torvatec.psdz.coding.coding1.data.DataGroupInternal;
import com.torvatec.psdz.coding.coding1.data.FunctionInternal;
import com.torvatec.psdz.coding.coding1.data.InterpretationInternal;
import com.torvatec.psdz.coding.coding1.data.StorageInfo;

import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Translates a cafd from its internal representation into the cafd xml.
 */
public class CafSerializer {

	/**
	 * Orders activating conditions by the case-sensitive String order of their main series. A null
	 * main series throws NullPointerException during sorting.
	 */
	private static class ByMainSeriesComparator implements Comparator<ActivatingCondition> {
		@Override
		public int compare(ActivatingCondition o1, ActivatingCondition o2) {
			return o1.getMainSeries().compareTo(o2.getMainSeries());
		}

	}

	/**
	 * A single shared instance works because the comparator holds no state.
	 */
	private static final ByMainSeriesComparator BY_MAIN_SERIES = new ByMainSeriesComparator();
	/**
	 * Shared empty attribute set for elements that carry no attributes. It is only passed to the
	 * handler and never filled.
	 */
	private static final Attributes NO_ATTRIBUTES = new AttributesImpl();

	/**
	 * Pads to an even number of lowercase hex digits, so the value reads as whole bytes: 5 gives
	 * "05" and 0xABC gives "0abc". A negative value already has eight digits, so it stays
	 * unpadded.
	 */
	private static String toHexString(int value) {
	    String res = Integer.toHexString(value);
        if ((res.length() & 1) == 1) {
            return '0' + res;
        }
        return res;
    }
	
	/**
	 * Serialize the objects into XML
	 * 
	 * @param caf
	 * 	The objects (most typically a CAFD)
	 * @return
	 * 	The XML
	 */
	public static String compose(CafInternal caf) {
		return new CafSerializer().composeXml(caf);
	}

	private String composeXml(CafInternal caf) {
		StringWriter writer = new StringWriter();
		try {
			// Building the stream through SAX events lets the transformer escape every attribute
			// and text value.
			TransformerHandler handler = ((SAXTransformerFactory) TransformerFactory.newInstance())
					.newTransformerHandler();
			Transformer serializer = handler.getTransformer();
			serializer.setOutputProperty(OutputKeys.INDENT, "yes");
			serializer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			// The indent width uses an implementation-specific key of the Apache-derived
			// transformer. A transformer that does not know the key still gets INDENT.
			serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			handler.setResult(new StreamResult(writer));
			handler.startDocument();
			
			{
				AttributesImpl cafAttr = new AttributesImpl();
				// The namespace goes in as a plain xmlns attribute because every element is
				// started with an empty namespace URI.
				cafAttr.addAttribute("", "", CafXmlConstants.NS, "CDATA", CafXmlConstants.NS_VERSION);
				// The document is always marked as not encrypted.
				cafAttr.addAttribute("", "", CafXmlConstants.ISENC, "CDATA", "false");
				handler.startElement("", "", CafXmlConstants.CAF, cafAttr);
			}
			{
				AttributesImpl attr = new AttributesImpl();
				String createdBy = caf.getCreatedBy();
				if (createdBy != null) {
					attr.addAttribute("", "", CafXmlConstants.SWEHEADER_CREATEDBY, "CDATA", createdBy);
				}
				String comment = caf.getComment();
				if (comment != null) {
					attr.addAttribute("", "", CafXmlConstants.COMMENT, "CDATA", comment);
				}
				// A new formatter is made on each call because SimpleDateFormat is not
				// thread-safe. It formats in the default time zone.
				DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
				String date = dateFormatter.format(caf.getCreated());
				attr.addAttribute("", "", CafXmlConstants.SWEHEADER_DATE, "CDATA", date);
				attr.addAttribute("", "", CafXmlConstants.SWEHEADER_STATUS, "CDATA", caf.getStatus());
				attr.addAttribute("", "", CafXmlConstants.SWEHEADER_MEMORYLAYOUT, "CDATA",
						caf.getMemoryLayout().toString());
				attr.addAttribute("", "", CafXmlConstants.SWEHEADER_DEFVAL, "CDATA",
						toHexString(caf.getDefaultValue()));
				// SAX takes all attributes at startElement, so the header attributes must be
				// complete here. The children come from composeSweHeader before the element is
				// closed.
				handler.startElement("", "", CafXmlConstants.SWEHEADER, attr);
				composeSweHeader(caf, handler);
				handler.endElement("", "", CafXmlConstants.SWEHEADER);
			}
			composeDataGroups(caf, handler);
			handler.endElement("", "", CafXmlConstants.CAF);
			handler.endDocument();
		} catch (Exception e) {
			// If the handler returns instead of throwing, the caller gets whatever XML was written
			// before the failure.
			ExceptionHandler.handleXMLException(e);
		}
		return writer.toString();
	}

	private void composeActivatingCondition(ActivatingCondition activatingCondition, TransformerHandler handler)
			throws SAXException {

		AttributesImpl attr = new AttributesImpl();
		attr.addAttribute("", "", CafXmlConstants.BAUREIHENVERBUND, "CDATA",
				activatingCondition.getMainSeries());
		// The expression must be non-null, because its length is read directly.
		handler.startElement("", "", CafXmlConstants.BOOLEXPRESSION, attr);
		String boolExpression = activatingCondition.getExpression();
		handler.characters(boolExpression.toCharArray(), 0, boolExpression.length());
		handler.endElement("", "", CafXmlConstants.BOOLEXPRESSION);

	}

	private void composeConditionParameter(ConditionParameterInternal conditionParameter, TransformerHandler handler)
			throws SAXException {

		// paramName and comment are always emitted, even when empty, so readers can rely on their
		// presence.
		handler.startElement("", "", CafXmlConstants.CONDPARAM, NO_ATTRIBUTES);

		{
			handler.startElement("", "", CafXmlConstants.PARAMNAME, NO_ATTRIBUTES);
			String name = conditionParameter.getName();
			if (name != null) {
				handler.characters(name.toCharArray(), 0, name.length());
			}
			handler.endElement("", "", CafXmlConstants.PARAMNAME);
		}
		{
			List<ActivatingCondition> activatingConditions = conditionParameter.getActivatingConditions();
			// This sorts the list handed in, in place. Collections.sort is stable, so entries with
			// equal main series keep their relative order.
			sortByMainSeries(activatingConditions);
			for (ActivatingCondition activatingCondition : activatingConditions) {
				AttributesImpl attr = new AttributesImpl();

				String mainSeries = activatingCondition.getMainSeries();
				attr.addAttribute("", "", CafXmlConstants.MAINSERIES, "CDATA", mainSeries);

				String germanDescription = activatingCondition.getGermanDescription();
				if (germanDescription != null) {
					attr.addAttribute("", "", CafXmlConstants.BOOLREADABLEDE, "CDATA", germanDescription);
				}

				String englishDescription = activatingCondition.getEnglishDescription();
				if (englishDescription != null) {
					attr.addAttribute("", "", CafXmlConstants.BOOLREADABLEEN, "CDATA", englishDescription);
				}

				String defaultExpression = activatingCondition.getDefault();
				// Only the exact, case-sensitive string "true" is carried over. Null, "TRUE" or
				// any other value is written as "false".
				if (defaultExpression != null && defaultExpression.equals(CafXmlConstants.TRUE)) {
					attr.addAttribute("", "", CafXmlConstants.ISDEFAULT, "CDATA", defaultExpression);
				} else {
					attr.addAttribute("", "", CafXmlConstants.ISDEFAULT, "CDATA", "false");
				}

				String bool = activatingCondition.getExpression();

				handler.startElement("", "", CafXmlConstants.BOOL, attr);
				handler.characters(bool.toCharArray(), 0, bool.length());
				handler.endElement("", "", CafXmlConstants.BOOL);
			}
		}

		{
			handler.startElement("", "", CafXmlConstants.COMMENT, NO_ATTRIBUTES);
			String comment = conditionParameter.getComment();
			if (comment != null) {
				handler.characters(comment.toCharArray(), 0, comment.length());
			}
			handler.endElement("", "", CafXmlConstants.COMMENT);
		}
		{
			handler.startElement("", "", CafXmlConstants.VALUES, NO_ATTRIBUTES);
			byte[] values = conditionParameter.getValue();
			composeValues(values, handler);
			handler.endElement("", "", CafXmlConstants.VALUES);
		}

		handler.endElement("", "", CafXmlConstants.CONDPARAM);
	}

	private void composeDataGroup(DataGroupInternal dataGroup, boolean eightBit, TransformerHandler handler)
			throws SAXException {
		{
			AttributesImpl dgAttr = new AttributesImpl();
			dgAttr.addAttribute("", "", CafXmlConstants.NAME, "CDATA", dataGroup.getName());
			// The address is uppercased after padding: 0x1A2 becomes "01A2".
			dgAttr.addAttribute("", "", CafXmlConstants.ADDRESS, "CDATA", toHexString(dataGroup.getBlockAddress()).toUpperCase());
			dgAttr.addAttribute("", "", CafXmlConstants.UNITS, "CDATA",
					NumberFormats.formatAsTwoDigitHex(dataGroup.getUnits()));
			dgAttr.addAttribute("", "", CafXmlConstants.CLASS, "CDATA", dataGroup.getDataGroupClass());
			handler.startElement("", "", CafXmlConstants.DATAGROUP, dgAttr);
		}
		{
			handler.startElement("", "", CafXmlConstants.ACTIVATINGCONDITION, NO_ATTRIBUTES);
			List<ActivatingCondition> activatingConditions = dataGroup.getActivatingConditions();
			sortByMainSeries(activatingConditions);
			for (ActivatingCondition activatingCondition : activatingConditions) {
				composeActivatingCondition(activatingCondition, handler);
			}
			handler.endElement("", "", CafXmlConstants.ACTIVATINGCONDITION);
		}

		for (FunctionInternal function : dataGroup.getFunctions()) {
			composeFunction(function, eightBit, handler);
		}
		handler.endElement("", "", CafXmlConstants.DATAGROUP);
	}

	private void composeDataGroups(CafInternal caf, TransformerHandler handler) throws SAXException {
		handler.startElement("", "", CafXmlConstants.DATA, NO_ATTRIBUTES);
		// Only ML_BYTE gives 8-bit masks. Every other memory layout pads masks to 16 bits.
		boolean eightBit = caf.getMemoryLayout() == MemoryLayout.ML_BYTE;
		for (DataGroupInternal dataGroup : caf.getDataGroups()) {
			composeDataGroup(dataGroup, eightBit, handler);
		}
		handler.endElement("", "", CafXmlConstants.DATA);
	}

	private void composeFunction(FunctionInternal function, boolean eightBit, TransformerHandler handler)
			throws SAXException {

		{
			AttributesImpl attr = new AttributesImpl();
			attr.addAttribute("", "", CafXmlConstants.NAME, "CDATA", function.getName());
			attr.addAttribute("", "", CafXmlConstants.COMMENT, "CDATA", function.getComment());
			handler.startElement("", "", CafXmlConstants.FUNCTION, attr);
		}
		{
			handler.startElement("", "", CafXmlConstants.STORAGEINFO, NO_ATTRIBUTES);
			// The function itself supplies start, end, size and bit mask.
			composeStorageInfo(function, eightBit, handler);
			handler.endElement("", "", CafXmlConstants.STORAGEINFO);
		}

		// Joins the parameter names of all interpretations with ", ", so names A and B give "A,
		// B". This joined text is what goes into paramName.
		String intName = "";
		for (InterpretationInternal ipr : function.getInterpretations()) {
			if (intName.length() > 0) {
				intName = intName + ", " + ipr.getParamName(); //$NON-NLS-1$
			} else {
				intName = ipr.getParamName();
			}
		}
		InterpretationInternal ipr = function.getInterpretation();
		if (ipr != null) {
			handler.startElement("", "", CafXmlConstants.INTERPRETATION, NO_ATTRIBUTES);
			composeInterpretation(ipr, handler, intName);
			handler.endElement("", "", CafXmlConstants.INTERPRETATION);
		}
		{
			byte[] defaultValues = function.getDefaultValue();
			// An empty default array omits defVal entirely. Condition parameter values, by
			// contrast, always write a values element, even when it is empty.
			if (defaultValues.length > 0) {
				handler.startElement("", "", CafXmlConstants.DEFVAL, NO_ATTRIBUTES);
				composeValues(defaultValues, handler);
				handler.endElement("", "", CafXmlConstants.DEFVAL);
			}
		}

		for (ConditionParameterInternal condParam : function.getConditionParameters()) {
			composeConditionParameter(condParam, handler);
		}

		{
			String calcValueExpression = function.getCalcValue();
			// calcValue is written only when an expression exists.
			if (calcValueExpression != null) {
				handler.startElement("", "", CafXmlConstants.CALCVALUE, NO_ATTRIBUTES);
				handler.characters(calcValueExpression.toCharArray(), 0, calcValueExpression.length());
				handler.endElement("", "", CafXmlConstants.CALCVALUE);
			}
		}

		handler.endElement("", "", CafXmlConstants.FUNCTION);
	}

	private void composeInterpretation(InterpretationInternal interpretation, TransformerHandler handler, String name)
			throws SAXException {
		{
			handler.startElement("", "", CafXmlConstants.PARAMNAME, NO_ATTRIBUTES);
			String paramName = interpretation.getParamName();
			if (paramName != null) {
				handler.characters(name.toCharArray(), 0, name.length());
			}
			handler.endElement("", "", CafXmlConstants.PARAMNAME);
		}
		{
			handler.startElement("", "", CafXmlConstants.TESTID, NO_ATTRIBUTES);
			String testId = interpretation.getTestID();
			if (testId != null) {
				handler.characters(testId.toCharArray(), 0, testId.length());
			}
			handler.endElement("", "", CafXmlConstants.TESTID);
		}
		{
			handler.startElement("", "", CafXmlConstants.VALUES, NO_ATTRIBUTES);
			byte[] values = interpretation.getValue();
			composeValues(values, handler);
			handler.endElement("", "", CafXmlConstants.VALUES);
		}
	}

	private void composeStorageInfo(StorageInfo storageInfo, boolean eightBit, TransformerHandler handler)
			throws SAXException {
		{
			handler.startElement("", "", CafXmlConstants.START, NO_ATTRIBUTES);
			// start and end are written in decimal, unlike the hex used for addresses and values.
			String start = Integer.toString(storageInfo.getStart());
			handler.characters(start.toCharArray(), 0, start.length());
			handler.endElement("", "", CafXmlConstants.START);
		}
		{
			handler.startElement("", "", CafXmlConstants.END, NO_ATTRIBUTES);
			String end = Integer.toString(storageInfo.getEnd());
			handler.characters(end.toCharArray(), 0, end.length());
			handler.endElement("", "", CafXmlConstants.END);
		}
		{
			handler.startElement("", "", CafXmlConstants.SIZE, NO_ATTRIBUTES);
			String size = storageInfo.getSize().getName();
			handler.characters(size.toCharArray(), 0, size.length());
			handler.endElement("", "", CafXmlConstants.SIZE);
		}
		{
			handler.startElement("", "", CafXmlConstants.MASK, NO_ATTRIBUTES);
			// The capacity covers the padded digits plus the trailing 'b'.
			StringBuilder mask = new StringBuilder(eightBit ? 9 : 17);
			mask.append(Integer.toBinaryString(storageInfo.getBitMask()));

			// Masks are only left-padded, never truncated. A mask wider than the layout, or a
			// negative one with 32 binary digits, is written at full length. For example, 0x0F in
			// eight-bit layout gives "00001111b".
			if (eightBit) {
				while (mask.length() < 8) {
					mask.insert(0, '0');
				}
			} else {
				while (mask.length() < 16) {
					mask.insert(0, '0');
				}
			}

			mask.append('b');
			handler.characters(mask.toString().toCharArray(), 0, mask.length());
			handler.endElement("", "", CafXmlConstants.MASK);
		}
	}

	private void composeSweHeader(CafInternal caf, TransformerHandler handler) throws SAXException {
		{
			handler.startElement("", "", CafXmlConstants.SWEHEADER_CAFIDENT, NO_ATTRIBUTES);
			caf.getCafId().addAsXML(handler);
			handler.endElement("", "", CafXmlConstants.SWEHEADER_CAFIDENT);
		}
		{
			handler.startElement("", "", CafXmlConstants.SWEHEADER_FPINFO, NO_ATTRIBUTES);
			// fpInfo entries follow the iteration order of getMainSeriesWithFpId, not a sort.
			for (String mainSeries : caf.getMainSeriesWithFpId()) {
				SGBMID id = caf.getFpIdForMainSeries(mainSeries);
				AttributesImpl attr = new AttributesImpl();
				attr.addAttribute("", "", CafXmlConstants.NAME, "CDATA", mainSeries);
				handler.startElement("", "", CafXmlConstants.BAUREIHENVERBUND, attr);
				handler.startElement("", "", CafXmlConstants.FPIDENT, NO_ATTRIBUTES);
				id.addAsXML(handler);
				handler.endElement("", "", CafXmlConstants.FPIDENT);
				handler.endElement("", "", CafXmlConstants.BAUREIHENVERBUND);
			}
			handler.endElement("", "", CafXmlConstants.SWEHEADER_FPINFO);
		}
		/*
		 * Create an empty CJL info element.
		 */
		{
			AttributesImpl ati = new AttributesImpl();
			ati.addAttribute("", "", CafXmlConstants.SWEHEADER_CJLINFOVER, "CDATA", caf.getCjlInfoVersion());
			handler.startElement("", "", CafXmlConstants.SWEHEADER_CJLINFO, ati);
			handler.endElement("", "", CafXmlConstants.SWEHEADER_CJLINFO);
		}
	}

	private void composeValues(byte[] values, TransformerHandler handler) throws SAXException {
		for (int i = 0; i < values.length; i++) {
			byte byteValue = values[i];
			// Masking with 0xFF stops sign extension: byte -1 gives "FF" and not "FFFFFFFF". The
			// result has at most two digits, so padding only turns "A" into "0A".
			int intValue = byteValue & 0xFF;
			AttributesImpl attributes = new AttributesImpl();
			// position is the zero-based index of the byte in the array.
			attributes.addAttribute("", "", CafXmlConstants.POSITION, "CDATA", Integer.toString(i));
			handler.startElement("", "", CafXmlConstants.UNITVAL, attributes);
			String hexValue = Integer.toHexString(intValue).toUpperCase();
			if (hexValue.length() % 2 == 1) {
				hexValue = '0' + hexValue;
			}
			handler.characters(hexValue.toCharArray(), 0, hexValue.length());
			handler.endElement("", "", CafXmlConstants.UNITVAL);
		}
	}

	private void sortByMainSeries(List<ActivatingCondition> activatingConditions) {

		Collections.sort(activatingConditions, BY_MAIN_SERIES);

	}

}

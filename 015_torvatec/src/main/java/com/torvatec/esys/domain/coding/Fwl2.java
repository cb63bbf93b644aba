/*
 * Renders the functions of a version 2 Caf as text. The constructor first copies the CAF
 * identifier parts from the SWE header, then collects every function except UNBELEGT in name
 * order. getFwl writes a CAF_ID line built from those parts, followed by one line per function
 * giving its parameter name and its interpretation bytes in hex.
 */
package com.torvatec.esys.domain.coding;

import com.torvatec.esys.domain.jaxb.caf2.Caf;
import com.torvatec.esys.domain.jaxb.caf2.TData;
import com.torvatec.esys.domain.jaxb.caf2.TFunction;
import com.torvatec.esys.domain.jaxb.caf2.TInterpretations;
import com.torvatec.esys.domain.jaxb.caf2.TSWEIdent;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 
 * CAF Objects generated from the new CAF version 2 XSD
 * 
 */

public class Fwl2 implements IFwl {
	private static final String NOT_USED_FUNCTION = "UNBELEGT";
	private List<TFunction> functionList = new ArrayList<TFunction>();

	private Caf caf;

	/**
	 * Identifier parts are read once from the SWE header's CAF ident, and getFwl joins them with
	 * underscores.
	 */
	private String cafId;
	private String mainVersion;
	private String patchVersion;
	private String subVersion;
	private String processClass;

	public Fwl2(Caf caf) {
		this.caf = caf;
		init();
	}

	private void init() {
		initCafId();
		initFunctionList();
	}

	/**
	 * Functions are keyed by name in a TreeMap, giving alphabetical output. A later function with
	 * a duplicate name replaces the earlier one, and UNBELEGT entries are dropped.
	 */
	private void initFunctionList() {
		SortedMap<String, TFunction> sortMap = new TreeMap<String, TFunction>();

		TData data = caf.getData();
		for (Object function : data.getFunction()) {
			TFunction tFunction = (TFunction) function;
			if (!NOT_USED_FUNCTION.equals(tFunction.getName())) {
				sortMap.put(tFunction.getName(), tFunction);
			}
		}

		functionList.addAll(sortMap.values());
	}

	private void initCafId() {
		TSWEIdent ident = caf.getSweHeader().getCafIdent();
		this.cafId = ident.getId();
		this.mainVersion = ident.getMainVersion();
		this.patchVersion = ident.getPatchVersion();
		this.subVersion = ident.getSubVersion();
		this.processClass = ident.getProcessClass();
	}

	public String getFwl() {
		StringBuilder fwlString = new StringBuilder();
		// The parts are joined as processClass, id, main, sub, patch, so the sub version comes
		// before the patch version. For example, sub 2 and patch 3 give P_7_1_2_3.
		fwlString.append("CAF_ID: " + processClass + "_" + cafId + "_" + mainVersion + "_"
				+ subVersion + "_" + patchVersion);
		fwlString.append("\n");
		
		for (TFunction function : functionList) {
			fwlString.append(getFunctionEntry(function));
			fwlString.append("\n");
		}
		
		return fwlString.toString();
	}

	private String getFunctionEntry(TFunction function) {
		StringBuilder entryBuilder = new StringBuilder();
		entryBuilder.append(function.getName() + ":");

		// Without an interpretation the line is only the name and the colon. Otherwise it becomes,
		// for example, "NAME: P [0A FF]", with each byte as two hex digits separated by spaces. An
		// empty array gives [].
		TInterpretations interpretations = function.getInterpretation();
		if (null != interpretations) {
			entryBuilder.append(" ");
			entryBuilder.append(interpretations.getParamName());
			entryBuilder.append(" ").append("[");

			byte[] array = interpretations.getValue();
			for (int i = 0; i < array.length; i++) {
				String hexValue = formatAsHex2(array[i]);
				entryBuilder.append(hexValue);
				if (i < array.length - 1)
					entryBuilder.append(" ");
			}
			entryBuilder.append("]");
		}

		return entryBuilder.toString();
	}
	
	/**
	 * Format a byte as a 2 hex digit string. Should allow concatenating multiple
	 * strings from this function directly, without worry about the length.
	 * Leading zero is added to show 2 hex digits
	 * 
	 * @param val the byte to format
	 * @return the byte as two upper case hex digits
	 */
	public static String formatAsHex2(byte val) {
	    // A negative byte is shown as its unsigned value, because Formatter adds 256 to a negative
	    // Byte for %X. So -1 gives FF and 10 gives 0A.
	    return String.format("%02X", val);
	}	
}

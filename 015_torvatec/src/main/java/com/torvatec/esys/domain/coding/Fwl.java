/*
 * Renders the functions of a Caf as text, one line per function. The constructor collects the
 * functions once: the CAF_ID function comes first if there is one, then every other function
 * except UNBELEGT, in name order. getFwl formats each function from its interpretation values,
 * which are first copied and sorted by position. It chooses one of three layouts: calculated,
 * CAF_ID or condition.
 */
package com.torvatec.esys.domain.coding;

import com.torvatec.esys.commons.util.ConversionUtils;
import com.torvatec.esys.domain.base.caf.Caf;
import com.torvatec.esys.domain.base.caf.TDatagroup;
import com.torvatec.esys.domain.base.caf.TFunction;
import com.torvatec.esys.domain.base.caf.TInterpretations;
import com.torvatec.esys.domain.base.caf.TValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * This class offers the possibility to get the "FWL" - Part of the CAF
 * 
 *         TODO make consistency checks for special functions like CAF_ID
 * 
 */

public class Fwl implements IFwl {
	private static final String CAF_ID_FUNCTION = "CAF_ID";
	private static final String NOT_USED_FUNCTION = "UNBELEGT";
	/**
	 * Filled only by sortFunctions during construction, so getFwl reflects the Caf contents as
	 * they were when this object was built.
	 */
	private List<TFunction> functionList = new ArrayList<TFunction>();

	private Caf caf;

	public Fwl(Caf caf) {
		this.caf = caf;
		init();
	}

	private void init() {
		sortFunctions();
	}

	public String getFwl() {
		StringBuilder fwlString = new StringBuilder();
		for (TFunction function : functionList) {
			fwlString.append(getFunctionEntry(function));
			fwlString.append("\n");
		}
		return fwlString.toString();
	}

	private String getFunctionEntry(TFunction function) {
		String entry = function.getName() + ":";

		// The calculated check runs first, so a CAF_ID function that has a calc value is printed
		// in the calculated layout, not the CAF_ID layout.
		if (isFunctionCafIdOrCalculated(function))
			entry += getCalculatedEntry(function);
		else if (CAF_ID_FUNCTION.equals(function.getName()))
			entry += getCafIdEntry(function);
		else
			entry += getConditionEntry(function);

		return entry.toString();
	}

	private boolean isFunctionCafIdOrCalculated(TFunction function) {
		boolean retVal;
		if (null != function.getCalcValue())
			retVal = true;
		else
			retVal = false;

		return retVal;
	}

	private String getCafIdEntry(TFunction function) {
		StringBuilder entryBuilder = new StringBuilder();
		TInterpretations interpretations = function.getInterpretation();
		if (null != interpretations) {
			List<?> sortedValues = getSortedValues(interpretations.getValues().getUnitVal());
			for (int i = 0; i < sortedValues.size(); i++) {
				TValue.UnitValType value = (TValue.UnitValType) sortedValues.get(i);

				// The last three values by position are printed as zero-padded decimals and the
				// rest as hex. With five values, indices 2, 3 and 4 become decimal. With fewer
				// than three values every value is decimal, because size minus 3 is negative.
				if (i >= (sortedValues.size() - 3)) {
					long longValue = ConversionUtils.byteArrayToLong(value.getValue());
					// %03d only sets a minimum width, so 7 becomes 007 while 1234 stays 1234.
					String versionValue = String.format("%03d", longValue);
					entryBuilder.append(versionValue);
				} else {
					String hexValue = ConversionUtils.byteArrayToHexString(value.getValue());
					entryBuilder.append(hexValue);
				}

				// Every value, including the last, is followed by a space, so the entry ends with
				// a trailing blank.
				entryBuilder.append(" ");
			}
		}

		return entryBuilder.toString();
	}

	private String getCalculatedEntry(TFunction function) {
		StringBuilder entryBuilder = new StringBuilder();
		TInterpretations interpretations = function.getInterpretation();
		if (null != interpretations) {
			List<?> sortedValues = getSortedValues(interpretations.getValues().getUnitVal());
			for (Object object : sortedValues) {
				TValue.UnitValType value = (TValue.UnitValType) object;
				String hexValue = ConversionUtils.byteArrayToHexString(value.getValue());
				// Each value is preceded by a space, giving "NAME: v1 v2". With no interpretation
				// the line is just the name and the colon.
				entryBuilder.append(" ").append(hexValue);
			}
		}

		return entryBuilder.toString();
	}

	/**
	 * Produces text such as " P [0A 0B]": the parameter name, then the values in position order
	 * inside brackets, separated by single spaces with none after the last. An empty value list
	 * gives [].
	 */
	private String getConditionEntry(TFunction function) {
		StringBuilder entryBuilder = new StringBuilder();
		TInterpretations interpretations = function.getInterpretation();
		if (null != interpretations) {
			entryBuilder.append(" ");
			entryBuilder.append(interpretations.getParamName());
			List<?> sortedValues = getSortedValues(interpretations.getValues().getUnitVal());

			entryBuilder.append(" ").append("[");
			for (Iterator<?> iter = sortedValues.iterator(); iter.hasNext();) {
				TValue.UnitValType value = (TValue.UnitValType) iter.next();
				String hexValue = ConversionUtils.byteArrayToHexString(value.getValue());
				entryBuilder.append(hexValue);
				if (iter.hasNext())
					entryBuilder.append(" ");
			}
			entryBuilder.append("]");
		}

		return entryBuilder.toString();
	}

	/**
	 * Sorts a copy, so the interpretation's own list keeps its order. Values at equal positions
	 * keep their relative order because Collections.sort is stable.
	 */
	@SuppressWarnings("unchecked")
	private List<?> getSortedValues(List valueList) {
		List sortList = new ArrayList();
		sortList.addAll(valueList);

		Collections.sort(sortList, new Comparator() {
			public int compare(Object o1, Object o2) {
				TValue.UnitValType value1 = (TValue.UnitValType) o1;
				TValue.UnitValType value2 = (TValue.UnitValType) o2;
				return value1.getPosition().compareTo(value2.getPosition());
			}
		});
		return sortList;
	}

	/**
	 * Builds functionList in output order. CAF_ID is added on its own and kept out of the map, so
	 * it appears first and only once.
	 */
	private void sortFunctions() {
		// add CAF_ID first
		TFunction functionCafId = findFunction(CAF_ID_FUNCTION);
		if (null != functionCafId)
			functionList.add(functionCafId);

		// sort all other functions ascending and leave out unused ones
		SortedMap<String, TFunction> sortMap = new TreeMap<String, TFunction>();

		for (Object dataGroup : caf.getData().getDatagroup()) {
			TDatagroup tDataGroup = (TDatagroup) dataGroup;
			for (Object function : tDataGroup.getFunction()) {
				TFunction tFunction = (TFunction) function;

				if (!NOT_USED_FUNCTION.equals(tFunction.getName())
						&& !CAF_ID_FUNCTION.equals(tFunction.getName())) {
					// Keyed by name, so the TreeMap orders the functions alphabetically. A later
					// function with the same name, from any data group, replaces the earlier one.
					sortMap.put(tFunction.getName(), tFunction);
				}
			}
		}

		functionList.addAll(sortMap.values());
	}

	/**
	 * Returns the first function with the given name, scanning data groups in order, or null if
	 * none matches. The second break is needed because the inner break only leaves the function
	 * loop.
	 */
	private TFunction findFunction(String functionName) {
		TFunction retVal = null;

		for (Object dataGroup : caf.getData().getDatagroup()) {
			TDatagroup tDataGroup = (TDatagroup) dataGroup;
			for (Object function : tDataGroup.getFunction()) {
				TFunction tFunction = (TFunction) function;

				if (functionName.equals(tFunction.getName())) {
					retVal = tFunction;
					break;
				}
			}

			if (null != retVal) {
				break;
			}
		}

		return retVal;
	}
}

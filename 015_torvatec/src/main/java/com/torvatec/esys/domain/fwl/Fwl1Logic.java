package com.torvatec.esys.domain.fwl;

import com.torvatec.esys.commons.util.ConversionUtils;
import com.torvatec.esys.domain.jaxb.caf1.Caf1;
import com.torvatec.esys.domain.jaxb.caf1.TDatagroup;
import com.torvatec.esys.domain.jaxb.caf1.TFunction;
import com.torvatec.esys.domain.jaxb.caf1.TInterpretations;
import com.torvatec.esys.domain.jaxb.caf1.TValue;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * FWL of a coding-1 CAF: CAF_ID first, then the other functions by name, UNBELEGT left out.
 */
public class Fwl1Logic implements IFwl {
	private static final String CAF_ID_FUNCTION = "CAF_ID";
	private static final String NOT_USED_FUNCTION = "UNBELEGT";
	private final List<TFunction> functionList = new ArrayList<TFunction>();

	public Fwl1Logic(Caf1 caf) {
		TFunction cafId = null;
		SortedMap<String, TFunction> sortMap = new TreeMap<String, TFunction>();
		for (TDatagroup group : caf.getData().getDatagroup()) {
			for (TFunction function : group.getFunction()) {
				if (CAF_ID_FUNCTION.equals(function.getName())) {
					cafId = (cafId == null) ? function : cafId;
				} else if (!NOT_USED_FUNCTION.equals(function.getName())) {
					sortMap.put(function.getName(), function);
				}
			}
		}
		if (cafId != null) {
			functionList.add(cafId);
		}
		functionList.addAll(sortMap.values());
	}

	public String getFwl() {
		StringBuilder fwl = new StringBuilder();
		for (TFunction function : functionList) {
			fwl.append(function.getName()).append(":");
			TInterpretations interpretations = function.getInterpretation();
			if (interpretations != null) {
				List<TValue.UnitVal> values = new ArrayList<TValue.UnitVal>(interpretations.getValues().getUnitVal());
				values.sort(Comparator.comparing(TValue.UnitVal::getPosition));
				if (function.getCalcValue() != null) {
					for (TValue.UnitVal value : values) {
						fwl.append(" ").append(ConversionUtils.byteArrayToHexString(value.getValue()));
					}
				} else if (CAF_ID_FUNCTION.equals(function.getName())) {
					// the last three values are the version, printed as decimals
					for (int i = 0; i < values.size(); i++) {
						byte[] value = values.get(i).getValue();
						fwl.append(i >= values.size() - 3 ? String.format("%03d", ConversionUtils.byteArrayToLong(value))
								: ConversionUtils.byteArrayToHexString(value)).append(" ");
					}
				} else {
					fwl.append(" ").append(interpretations.getParamName()).append(" [");
					for (int i = 0; i < values.size(); i++) {
						fwl.append(i > 0 ? " " : "").append(ConversionUtils.byteArrayToHexString(values.get(i).getValue()));
					}
					fwl.append("]");
				}
			}
			fwl.append("\n");
		}
		return fwl.toString();
	}
}

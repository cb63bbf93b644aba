/*
 * Implements the public Fa2FpUtility lookups by passing each call and its arguments unchanged to
 * the Fa2FpUtilityBCI given at construction. Unlike the parser facade, it returns results exactly
 * as the delegate produces them, with no mapping step.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.data.fa2fp.ElementMap;
import com.torvatec.psdz.api.data.fa2fp.FPElement;
import com.torvatec.psdz.api.data.fa2fp.Fa2FpUtility;
import com.torvatec.psdz.fa2fp.spec.Fa2FpUtilityBCI;

import java.util.List;

public class Fa2FpUtilityBF implements Fa2FpUtility {
	private final Fa2FpUtilityBCI mFa2FpUtilityBCI;

	public Fa2FpUtilityBF(Fa2FpUtilityBCI pFa2FpUtilityBCI) {
		mFa2FpUtilityBCI = pFa2FpUtilityBCI;
	}

	@Override
	public FPElement getFPElement(List<ElementMap> pElementMap, int pCategoryID, int pCriterionID) {
		return mFa2FpUtilityBCI.getFPElement(pElementMap, pCategoryID, pCriterionID);
	}

	@Override
	public List<FPElement> getFPElements(List<ElementMap> pElementMap, String pKind, String pValue, int pZK) {
		// All four arguments, including pZK, are forwarded as is, so any filtering by kind and
		// value happens in the delegate.
		return mFa2FpUtilityBCI.getFPElements(pElementMap, pKind, pValue, pZK);
	}
}

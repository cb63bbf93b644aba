/*
 * Holds a DiagCommSN, an OutParamIfSN and an expected value, all strings that are checked for null
 * at construction and never changed afterwards.
 */
package com.torvatec.prodias.data.mcd.util;

import com.torvatec.prodias.util.Precondition;

import java.io.Serializable;

public class MatchingParameter implements Serializable 
{
    private static final long serialVersionUID = 1L;
	
	private String mDiagCommSN;
	private String mOutParamIfSN;
	private String mExpectedValue;
	
	public MatchingParameter(String pDiagCommSN, String pOutParamIfSN, String pExpectedValue)
	{
		// Only null is checked, so empty strings pass; the expected value is kept as text and not
		// parsed.
		Precondition.notNull(pDiagCommSN, "DiagCommSN"); //$NON-NLS-1$
		Precondition.notNull(pOutParamIfSN, "OutParamIfSN"); //$NON-NLS-1$
		Precondition.notNull(pExpectedValue, "ExpectedValue"); //$NON-NLS-1$
		mDiagCommSN = pDiagCommSN;
		mOutParamIfSN = pOutParamIfSN;
		mExpectedValue = pExpectedValue;
	}
	
	public String getDiagCommSN()
	{
		return mDiagCommSN;
	}

	public String getOutParamIfSN()
	{
		return mOutParamIfSN;
	}

	public String getExpectedValue()
	{
		return mExpectedValue;
	}
}

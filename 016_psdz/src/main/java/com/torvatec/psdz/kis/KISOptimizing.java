/*
 * Holds KIS optimisation settings given as nullable wrappers; each null becomes 0 or false in the
 * constructor, so the getters return primitives without checks, while the usage flag is always 1.
 */
package com.torvatec.psdz.kis;

import com.torvatec.kis.export.Optimierungsparameter;

public class KISOptimizing implements Optimierungsparameter
{
	private int mMaxResult;
	private boolean mVerlGuelt;
	private boolean mOldBits;
	private boolean mVarRed;
	private int mMaxRuntime;

	public KISOptimizing(Integer pMaxResult, Boolean pVerlGuelt, Boolean pOldBits, Boolean pVarRed, Integer pMaxRuntime)
	{
		// Unboxing happens once here; for example, a null pMaxRuntime with pMaxResult 5 makes
		// getMaximaleErgebnisanzahl return 5 and getMaximaleLaufzeit return 0.
		mMaxResult = (pMaxResult == null) ? 0 : pMaxResult.intValue();
		mVerlGuelt = (pVerlGuelt == null) ? false : pVerlGuelt.booleanValue();
		mOldBits = (pOldBits == null) ? false : pOldBits.booleanValue();
		mVarRed = (pVarRed == null) ? false : pVarRed.booleanValue();
		mMaxRuntime = (pMaxRuntime == null) ? 0 : pMaxRuntime.intValue();
	}

	@Override
	public int getMaximaleErgebnisanzahl()
	{
		return mMaxResult;
	}

	@Override
	public int getVerwendungskennzeichen()
	{
		return 1;
	}

	@Override
	public boolean isVerlaengerteGueltigkeit()
	{
		return mVerlGuelt;
	}

	@Override
	public boolean isAltteilteaufbrauch()
	{
		return mOldBits;
	}

	@Override
	public boolean isVariantenreduzierung()
	{
		return mVarRed;
	}

	@Override
	public int getMaximaleLaufzeit()
	{
		return mMaxRuntime;
	}
}

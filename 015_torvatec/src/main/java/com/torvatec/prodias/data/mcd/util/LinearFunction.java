/*
 * Evaluates y = (constant + factor * x) / denominator and its inverse. A zero denominator is
 * stored as 1, and the four-argument constructor also attaches an inverse value.
 */
package com.torvatec.prodias.data.mcd.util;

import java.io.Serializable;

public final class LinearFunction implements Serializable
{
    private static final long serialVersionUID = 1L;
	
	private double mConstant;
	private double mLinearFactor;
	private double mDenumerator;
	private double mInverseValue;
	private boolean hasInverseValue = false;
	
	public LinearFunction(double pConstant, double pLinearFactor, double pDenumerator)
	{
		mConstant = pConstant;
		mLinearFactor = pLinearFactor;
		mDenumerator = pDenumerator;
		
		// Prevents division by zero in evaluate; for example, arguments (2, 3, 0) give y = 2 + 3x.
		if(mDenumerator == 0) mDenumerator = 1;		
	}
	
	public LinearFunction(double pConstant, double pLinearFactor, double pDenumerator, double pInverseValue)
	{
	    this(pConstant, pLinearFactor, pDenumerator);
	    mInverseValue = pInverseValue;
	    hasInverseValue = true;
	}
		
	public double evaluate(double xValue)
	{
		// Example: constant 2, factor 3, denominator 4 and x = 10 give (2 + 30) / 4 = 8.
		return (getConstant() + getLinearFactor() * xValue) / (getDenumerator());
	}
	
	public double evaluateInverse(double yValue)
	{
	    // Solves the forward formula for x; with the same numbers, y = 8 gives (4 * 8 - 2) / 3 =
	    // 10. A factor of 0 yields infinity or NaN under double arithmetic.
	    return ((getDenumerator() * yValue) - getConstant()) / getLinearFactor();
        
    }

	/**
	 * @return the constant
	 */
	public double getConstant()
	{
		return mConstant;
	}

	/**
	 * @return the linearFactor
	 */
	public double getLinearFactor()
	{
		return mLinearFactor;
	}

	/**
	 * @return the denumerator
	 */
	public double getDenumerator()
	{
		return mDenumerator;
	}
	
	/**
     * @return the inverseValue
     */
    public double getInverseValue()
    {
        // Returns 0.0 when the three-argument constructor was used, so check hasInverseValue
        // first.
        return mInverseValue;
    }
	
	public boolean hasInverseValue() 
	{
		return hasInverseValue;
	}

}

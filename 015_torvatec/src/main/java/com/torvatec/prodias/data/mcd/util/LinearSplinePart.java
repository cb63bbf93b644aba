/*
 * Binds one LinearFunction to the Interval where it applies. Neither argument is checked for null,
 * and there are no setters.
 */
package com.torvatec.prodias.data.mcd.util;

import com.torvatec.prodias.mcd.Interval;

import java.io.Serializable;

public class LinearSplinePart implements Serializable
{
    private static final long serialVersionUID = 1L;
	
	private LinearFunction mLinearFunction;
	private Interval mInterval;
	
	public LinearSplinePart(LinearFunction pLinearFunction, Interval pInterval)
	{
		mLinearFunction = pLinearFunction;
		mInterval = pInterval;
	}
	
	public LinearFunction getLinearFunction()
	{
		return mLinearFunction;
	}
	
	public Interval getInterval()
	{
		return mInterval;
	}
}

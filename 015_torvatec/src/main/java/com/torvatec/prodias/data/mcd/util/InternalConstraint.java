/*
 * Pairs an optional interval with a list of scale constraints, exposed unchanged through two
 * getters.
 */
package com.torvatec.prodias.data.mcd.util;

import asam.d.MCDInterval;

import com.torvatec.prodias.util.Precondition;

import java.io.Serializable;
import java.util.List;

public class InternalConstraint implements Serializable	
{
	private static final long serialVersionUID = 1L;
	private final MCDInterval mInterval;
	private final List<ScaleConstraint> mScaleConstraints;
	
	public InternalConstraint(MCDInterval pInterval, List<ScaleConstraint> pScaleConstraints) 
	{
		// Only the list is null-checked, and an empty list passes. It is kept by reference, so
		// later changes to the caller's list show through getScaleConstraints. The interval may be
		// null.
		Precondition.notNull(pScaleConstraints, "pScaleConstraints"); //$NON-NLS-1$
		mInterval = pInterval;
		mScaleConstraints = pScaleConstraints;
	}
	
	public MCDInterval getInterval() 
	{
		return mInterval;
	}
	
	public List<ScaleConstraint> getScaleConstraints()
	{
		return mScaleConstraints;
	}
	
}

/*
 * Models a piecewise-linear function as a list of spline parts, each pairing an interval with a
 * linear function. The forward lookup returns the function of the first part whose interval holds
 * x. The inverse lookup first builds, once, a second list in which each part's interval is mapped
 * through its own function into y-space, then returns the function of the first part whose mapped
 * interval holds y. In both cases the part's forward function is returned; only the interval used
 * for the search differs.
 */
package com.torvatec.prodias.data.mcd.util;

import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.mcd.Interval;
import com.torvatec.prodias.mcd.Value;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ScaleLinearFunction implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Empty until the first inverse lookup fills it; being final, it also serves as the lock for
	 * that one-time build.
	 */
	private final List<LinearSplinePart> mInverseSplinePartList = new ArrayList<>();
	
	/**
	 * Kept as the list passed in; parts added after the first inverse lookup do not reach the
	 * inverse list.
	 */
	private List<LinearSplinePart> mSplinePartList;
	
	public ScaleLinearFunction(List<LinearSplinePart> pSplinePartList) {
		mSplinePartList = pSplinePartList;
	}
	
	public LinearFunction getLinearFunction(MCDValue xValue) throws MCDException {
		return getLinearFunction(this.mSplinePartList, xValue);
	}
	
	/**
	 * List order decides overlaps, so the earlier part wins; null means no interval holds the
	 * value. Other data types go through their string form to become float64 before the
	 * comparison.
	 */
	private static LinearFunction getLinearFunction(List<LinearSplinePart> pSplinePartList, MCDValue xValue) throws MCDException {
		MCDValue xValueAdjusted;
		// 5: float64 data type
		if(xValue.getDataType() != 5) {
			xValueAdjusted = new Value(5, xValue.getValueAsString());
		} else {
			xValueAdjusted = xValue;
		}

		for(LinearSplinePart splinePart : pSplinePartList) {
			final Interval interval = splinePart.getInterval();
			if(Interval.isInInterval(interval, xValueAdjusted)) {
				return splinePart.getLinearFunction();
			}
		}
		return null;
	}
	
	public LinearFunction getLinearFunctionForInverseCalculation(Number pYAsNumber) throws MCDException {
		final MCDValue yValue = Value.createFloat64Value(pYAsNumber.doubleValue());

		synchronized (mInverseSplinePartList) {
			// Checking emptiness under the lock lets only one thread build the list; with an empty
			// spline list nothing is added and the check repeats on each call.
			if(mInverseSplinePartList.isEmpty()) {
				for(LinearSplinePart linearSplinePart : mSplinePartList) {
					Interval interval = linearSplinePart.getInterval();
					LinearFunction linearFunction = linearSplinePart.getLinearFunction();
									
					// adapt the lower and upper intervals and replace values of the intervals with inverse values
					double lowerInverseLimitDouble, upperInverseLimitDouble;
					int lowerLimitIntervalType, upperLimitIntervalType;
					// check if the linear function for the spline part is a ascending or descending slope
					final boolean isDescendingFunction = linearFunction.getLinearFactor() < 0;
					if(isDescendingFunction) {
						lowerLimitIntervalType = interval.getUpperLimitIntervalType();
						upperLimitIntervalType = interval.getLowerLimitIntervalType();
						// A limit of type 27907 is not evaluated; its inverse limit becomes
						// positive infinity instead.
						if(interval.getLowerLimitIntervalType() == 27907) {
							upperInverseLimitDouble = Double.POSITIVE_INFINITY;
						} else {
							upperInverseLimitDouble = linearFunction.evaluate(interval.getLowerLimit().getFloat64());
						}
						if(interval.getUpperLimitIntervalType() == 27907) {
							lowerInverseLimitDouble = Double.POSITIVE_INFINITY;
						} else {
							lowerInverseLimitDouble = linearFunction.evaluate(interval.getUpperLimit().getFloat64());
						}
					} else {
						lowerLimitIntervalType = interval.getLowerLimitIntervalType();
						upperLimitIntervalType = interval.getUpperLimitIntervalType();
						if(interval.getLowerLimitIntervalType() == 27907) {
							lowerInverseLimitDouble = Double.POSITIVE_INFINITY;
						} else {
							lowerInverseLimitDouble = linearFunction.evaluate(interval.getLowerLimit().getFloat64());
						}
						if(interval.getUpperLimitIntervalType() == 27907) {
							upperInverseLimitDouble = Double.POSITIVE_INFINITY;
						} else {
							upperInverseLimitDouble = linearFunction.evaluate(interval.getUpperLimit().getFloat64());
						}
					}
					final MCDValue lowerInverseLimit = Value.createFloat64Value(lowerInverseLimitDouble);
					final MCDValue upperInverseLimit = Value.createFloat64Value(upperInverseLimitDouble);
					final Interval inverseInterval = new Interval(lowerInverseLimit, lowerLimitIntervalType, upperInverseLimit, upperLimitIntervalType);
					LinearSplinePart linearSplinePartWithInverseInterval = new LinearSplinePart(linearFunction, inverseInterval);
					mInverseSplinePartList.add(linearSplinePartWithInverseInterval);
				}
			}
		}
		
		// The search runs outside the lock on the list that has already been built.
		return getLinearFunction(mInverseSplinePartList, yValue);
	}
	
}

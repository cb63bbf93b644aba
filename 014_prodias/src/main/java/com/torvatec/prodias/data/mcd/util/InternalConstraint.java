package com.torvatec.prodias.data.mcd.util;

import asam.d.MCDInterval;

import com.torvatec.prodias.util.Precondition;

import java.io.Serializable;
import java.util.List;

/**
 * In addition to the property with can be used for validation in this class
 * {@link #mInterval} the validation functionality can be extended by SCALE-
 * CONSTRAINTs. Interesting here is the '
 * {@link ScaleConstraintValidity#NOT_DEFINED}' logic which is not
 * checkable by using an interval.
 * 
 */
public class InternalConstraint implements Serializable {

    private final MCDInterval mInterval;

    private final List<ScaleConstraint> mScaleConstraints;

    /**
     * @param pInterval
     *            can be <code>null</code> if no special interval is set for the
     *            associated {@link CodecInformation}
     * @param pScaleConstraints
     *            NOT <code>null</code>, may be empty
     */
    public InternalConstraint(final MCDInterval pInterval, final List<ScaleConstraint> pScaleConstraints) {
        // The interval may be null, but the list may not. An empty list means there are no scale
        // constraints.
        Precondition.notNull(pScaleConstraints, "pScaleConstraints");
        this.mInterval = pInterval;
        // The list is stored as given, so later changes made by the caller are seen here.
        this.mScaleConstraints = pScaleConstraints;
    }

    /**
     * @return the interval is <code>null</code> if no special interval is set
     *         for the associated {@link CodecInformation}
     */
    public MCDInterval getInterval() {
        return this.mInterval;
    }

    /**
     * @return the scale constraints, could be empty
     */
    public List<ScaleConstraint> getScaleConstraints() {
        // Returns the stored list itself, not a copy.
        return this.mScaleConstraints;
    }
}

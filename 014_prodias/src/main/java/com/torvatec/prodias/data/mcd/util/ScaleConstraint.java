package com.torvatec.prodias.data.mcd.util;

import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDValue;

import com.torvatec.prodias.mcd.Interval;
import com.torvatec.prodias.util.Precondition;

import java.io.Serializable;

/**
 * SCALE-CONSTRAINT of the validation plausibilization kind.
 * 
 */
public class ScaleConstraint implements Serializable {

    private final MCDInterval mInterval;

    /**
     * May be null. It is used only in the error message of checkValue.
     */
    private final String mShortName;

    private final ScaleConstraintValidity mValidity;

    /**
     * CompuScale.
     * 
     * @param pInterval
     *            NOT NULL
     * @param pValidity
     *            NOT NULL
     * @param pShortName
     *            can be <code>null</code> because of optional syntax
     */
    public ScaleConstraint(final MCDInterval pInterval, final ScaleConstraintValidity pValidity, final String pShortName) {
        Precondition.notNull(pInterval, "pInterval");
        Precondition.notNull(pValidity, "pValidity");

        this.mInterval = pInterval;
        this.mValidity = pValidity;
        this.mShortName = pShortName;
    }

    /**
     * checks the passed value against the {@link #mValidity}.
     * 
     * @param pMCDValue
     *            the parameter value
     * @return a validity code: 1538 by default, 1539, 1540 or 1541 if the
     *         constraint applies to the value
     * @throws MCDException
     *             only in case of internal illegal states
     */
    public int checkValue(final MCDValue pMCDValue) throws MCDException {
        Precondition.notNull(pMCDValue, "pMCDValue");
        // 1538 is returned whenever the constraint does not apply to the value.
        int back = 1538;

        // Interval membership is computed once and then read differently for each validity.
        final boolean scsInInterval = Interval.isInInterval(this.mInterval, pMCDValue);

        switch (this.mValidity) {
        case VALID:
            // VALID applies when the value lies outside the interval. NOT_VALID below applies when
            // it lies inside, so the same code comes from opposite conditions.
            if (!scsInInterval) {
                back = 1541;
            }
            break;
        case NOT_VALID:
            if (scsInInterval) {
                back = 1541;
            }
            break;
        case NOT_AVAILABLE:
            // NOT_AVAILABLE and NOT_DEFINED apply only inside the interval, each with its own
            // code.
            if (scsInInterval) {
                back = 1540;
            }
            break;
        case NOT_DEFINED:
            if (scsInInterval) {
                back = 1539;
            }
            break;
        default:
            // Reached only by a validity constant not handled above. mValidity is checked for null
            // in the constructor.
            throw new IllegalStateException("invalid validity type:'" + this.mValidity
                + "' of scale constraint with short name:'" + this.mShortName + '\'');
        }
        return back;
    }

    /**
     * @return the interval, NOT NULL
     */
    public MCDInterval getInterval() {
        return this.mInterval;
    }

    /**
     * @return the shortName, may be <code>null</code> because of optional
     *         syntax.
     */

    public String getShortName() {
        return this.mShortName;
    }

    /**
     * @return the validity, NOT NULL
     */
    public ScaleConstraintValidity getValidity() {
        return this.mValidity;
    }
}

package com.torvatec.prodias.mcd;

import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDValue;

import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;

import java.io.Serializable;

/**
 * Interval limit types: 27905 open, 27906 closed, 27907 open to infinity.
 */
public class Interval implements MCDInterval, Serializable {

	/**
	 * @param pInterval not <code>null</code>. Specifies how the lower and upper bounds of the interval <code>pValue</code>
	 * should be checked.
	 * @param pValue not <code>null</code>.
	 * @return true if <code>pValue</code> is within the specified interval
	 * @throws asam.d.MCDException if any parameter passed is null or of an invalid type, or any other <code>MCDException</code>
	 * is thrown.
	 */
	public static boolean isInInterval(MCDInterval pInterval, MCDValue pValue) throws MCDException {
		MCDPrecondition.notNull(pInterval);
		MCDPrecondition.notNull(pValue);
		// Only this package's Value supports compareTo, so other MCDValue types are rejected
		// before any limit is read.
		if (!(pValue instanceof Value)) {
			throw SystemException.createCastException(Value.class.toString(), "pValue");
		}

		final Value valueToCheck = (Value) pValue;
		final boolean matchesLowerLimit;
		// 27905 excludes the bound and 27906 includes it. 27907 leaves the side unbounded and
		// never reads the limit, which the constructor stores as null.
		switch (pInterval.getLowerLimitIntervalType()) {
			case 27907:
				matchesLowerLimit = true;
				break;
			case 27905:
				// The limit is cast without a check, so a limit that is not a Value raises
				// ClassCastException rather than an MCDException.
				final Value lowerLimit = (Value) pInterval.getLowerLimit();
				matchesLowerLimit = valueToCheck.compareTo(lowerLimit) > 0;
				break;
			case 27906:
				final Value closedLowerLimit = (Value) pInterval.getLowerLimit();
				matchesLowerLimit = valueToCheck.compareTo(closedLowerLimit) >= 0;
				break;
			default:
				throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TYPE_MISMATCH, "unknown limit type:'"
						+ pInterval.getLowerLimitIntervalType() + '\'');
		}

		// A value below the lower bound returns false before the upper type is checked, so an
		// unknown upper type is reported only for values that pass the lower bound.
		if (!matchesLowerLimit) {
			return false;
		}
		final boolean matchesUpperLimit;
		switch (pInterval.getUpperLimitIntervalType()) {
			case 27907:
				matchesUpperLimit = true;
				break;
			case 27905:
				final Value upperLimit = (Value) pInterval.getUpperLimit();
				matchesUpperLimit = valueToCheck.compareTo(upperLimit) < 0;
				break;
			case 27906:
				final Value closedUpperLimit = (Value) pInterval.getUpperLimit();
				matchesUpperLimit = valueToCheck.compareTo(closedUpperLimit) <= 0;
				break;
			default:
				throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TYPE_MISMATCH, "unknown limit type:'"
						+ pInterval.getUpperLimitIntervalType() + '\'');
		}

		return matchesUpperLimit;
	}

	/**
	 * Both sides are unbounded, so isInInterval is true for every Value.
	 */
	public static final Interval OPEN_INFINITY = new Interval(null, 27907, null, 27907);

	/**
	 * <p>mLowerLimit is an <code>asam.d.MCDValue</code>.</p>
	 */
	private MCDValue mLowerLimit;

	/**
	 * <p>mLowerLimitIntervalType is an <code>int</code>.</p>
	 */
	private int mLowerLimitIntervalType;

	/**
	 * <p>mUpperLimit is an <code>asam.d.MCDValue</code>.</p>
	 */
	private MCDValue mUpperLimit;

	/**
	 * <p>mUpperLimitIntervalType is an <code>int</code>.</p>
	 */
	private int mUpperLimitIntervalType;

	/**
	 * Creates a new <code>Interval</code> instance.
	 * 
	 * @param pLowerLimit          a {@link asam.d.MCDValue} object.
	 * @param pLowerLimitIntervalType a int.
	 * @param pUpperLimit          a {@link asam.d.MCDValue} object.
	 * @param pUpperLimitIntervalType a int.
	 * @throws IllegalArgumentException if any.
	 */
	public Interval(MCDValue pLowerLimit, int pLowerLimitIntervalType, MCDValue pUpperLimit, int pUpperLimitIntervalType)
			throws IllegalArgumentException {

		MCDValue lowerLimit = pLowerLimit;
		MCDValue upperLimit = pUpperLimit;

		if ((pLowerLimitIntervalType != 27906) && (pLowerLimitIntervalType != 27907)
				&& (pLowerLimitIntervalType != 27905)) {
			throw new IllegalArgumentException("invalid lower limit type" + pLowerLimitIntervalType);
		}

		if ((pUpperLimitIntervalType != 27906) && (pUpperLimitIntervalType != 27907)
				&& (pUpperLimitIntervalType != 27905)) {
			throw new IllegalArgumentException("invalid upper limit type" + pUpperLimitIntervalType);
		}

		// A bounded side needs a limit; the order of limits is not checked, so lower 5 with upper
		// 1 is accepted and contains nothing.
		if (((pLowerLimitIntervalType == 27906) || (pLowerLimitIntervalType == 27905))
				&& (pLowerLimit == null)) {
			throw new IllegalArgumentException("lower limit must not be null for limit type " + pLowerLimitIntervalType);
		}

		if (((pUpperLimitIntervalType == 27906) || (pUpperLimitIntervalType == 27905))
				&& (pUpperLimit == null)) {
			throw new IllegalArgumentException("upper limit must not be null for limit type " + pUpperLimitIntervalType);
		}

		// A limit given for an unbounded side is discarded, so the getter for that side sees null.
		if ((pLowerLimitIntervalType == 27907) && (pLowerLimit != null)) {
			lowerLimit = null;
		}

		if ((pUpperLimitIntervalType == 27907) && (pUpperLimit != null)) {
			upperLimit = null;
		}

		// Example: Interval(v1, 27906, v5, 27905) holds 1 and 4.9 but not 5, i.e. the range from 1
		// inclusive to 5 exclusive.
		mLowerLimit = lowerLimit;
		mLowerLimitIntervalType = pLowerLimitIntervalType;
		mUpperLimit = upperLimit;
		mUpperLimitIntervalType = pUpperLimitIntervalType;
	}

	/** {@inheritDoc} */
	@Override
	public MCDValue getLowerLimit() throws MCDException {
		MCDPrecondition.isAvailable(mLowerLimit);
		return mLowerLimit;
	}

	/** {@inheritDoc} */
	@Override
	public int getLowerLimitIntervalType() throws MCDException {
		return mLowerLimitIntervalType;
	}

	/** {@inheritDoc} */
	@Override
	public MCDValue getUpperLimit() throws MCDException {
		MCDPrecondition.isAvailable(mUpperLimit);
		return mUpperLimit;
	}

	/** {@inheritDoc} */
	@Override
	public int getUpperLimitIntervalType() throws MCDException {
		return mUpperLimitIntervalType;
	}

	/**
	 * <p>getObjectType.</p>
	 *
	 * @return a int.
	 * @throws asam.d.MCDException if any.
	 */
	public int getObjectType() throws MCDException {
		return 3223;
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder(32);
		sb.append(getClass().getName());
		sb.append("[lowerLimitIntervalType=").append(mLowerLimitIntervalType).append(", lowerLimit=").append(mLowerLimit);
		sb.append(", upperLimitIntervalType=").append(mUpperLimitIntervalType).append(", upperLimit=").append(mUpperLimit);
		sb.append(']');
		return sb.toString();
	}
}

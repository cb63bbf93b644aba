package com.torvatec.psdz.coding.coding1.data.caf;

import com.torvatec.psdz.common.base.Precondition;

import javax.annotation.Nonnull;

/**
 * Enumeration that is used to represent the size of a unit.<br>
 * 
 */
public enum UnitSize {
	/**
	 * The size is less than the unit
	 */
	US_LTUNIT("less than unit"),

	/**
	 * The size is equal to the unit
	 */
	US_EQUNIT("equal to unit"),

	/**
	 * The size is greater than the unit
	 */
	US_GTUNIT("greater than unit"),

	/**
	 * The status is unknown
	 */
	US_UNKNOWN("UNKNOWN");

	/**
	 * The name of US_LTUNIT as String
	 */
	public static final String LTUNIT = US_LTUNIT.mValue;
	/**
	 * The name of US_EQUNIT as String
	 */
	public static final String EQUNIT = US_EQUNIT.mValue;
	/**
	 * The name of US_GTUNIT as String
	 */
	public static final String GTUNIT = US_GTUNIT.mValue;

	/**
	 * The string value that is used to represent the enumerated value
	 */
	private final String mValue;

	/**
	 * Constructor
	 * 
	 * @param pName Name to represent the unit size
	 */
	UnitSize(@Nonnull String pName) {
		this.mValue = pName;
	}

	@Override
	public String toString() {
		return mValue;
	}

	/**
	 * Parses string value <code>pValue</code> and returns suitable enumerated
	 * <code>UnitSize</code>. If value cannot be parsed, returns {@link #US_UNKNOWN}.
	 * 
	 * @param pValue Name of unit size as read from CAF
	 * @return Constant for unit size
	 */
	static public UnitSize parse(@Nonnull String pValue) {
		// Null is rejected here, where MemoryLayout.parse would map it to ML_UNKNOWN.
		Precondition.notNull(pValue, "pIdent");

		for (UnitSize status : UnitSize.values()) {
			// The match is exact and case-sensitive against the display text, such as "less than
			// unit", not the constant name. "UNKNOWN" also gives US_UNKNOWN.
			if (status.mValue.equals(pValue)) {
				return status;
			}
		}
		return US_UNKNOWN;
	}

	/**
	 * Get name of unitsize
	 * 
	 * @return Name of unit size
	 */
	public String getName() {
		return mValue;
	}

}

package com.torvatec.psdz.coding.coding1.data.caf;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Enumerated constants that represent the memory layouts that are available.<br>
 * Most ECUs receive or return data as <i>words</i> (2 bytes).<br>
 * Nevertheless the layout depends on the controller board. Therefore the
 * information "memory layout" is delivered by the database.
 * 
 */
public enum MemoryLayout {
	/**
	 * Layout for words with LSB at even address
	 */
	ML_WORDLSB("WORDLSB"),
	/**
	 * Layout for words with MSB at even address
	 */
	ML_WORDMSB("WORDMSB"),
	/**
	 * Layout for bytes with single bytes per uint8 or uint16 value
	 */
	ML_BYTE("BYTE"),
	/**
	 * Unknown value. Not configured yet.
	 */
	ML_UNKNOWN("UNKNOWN");

	// Static string representation of enum
	public static final String WORDLSB = ML_WORDLSB.toString();
	/**
	 * These fields are set after all constants are built, so toString() already returns the layout
	 * name. Because they come from a method call, they are not compile-time constants and cannot
	 * be used as case labels.
	 */
	public static final String WORDMSB = ML_WORDMSB.toString();
	public static final String BYTE = ML_BYTE.toString();

	// string value
	private final String mValue;

	/**
	 * Create an instance with given string representation
	 * 
	 * @param pName The name of the memory layout
	 */
	MemoryLayout(@Nonnull String pName) {
		this.mValue = pName;
	}

	@Override
	public String toString() {
		return mValue;
	}

	public String getValue() {
		return mValue;
	}

	/**
	 * Parse string value <code>pValue</code> as memory layout and returns
	 * suitable constant. If string value is not known, returns
	 * {@link #ML_UNKNOWN}.
	 * 
	 * @param pValue Name of memory layout as read from CAF
	 * @return Constant for memory layout
	 */
	static public MemoryLayout parse(@Nullable final String pValue) {

		// Matching is exact and case-sensitive. Null never matches, so both null and "UNKNOWN"
		// give ML_UNKNOWN.
		for (MemoryLayout memlay : MemoryLayout.values()) {
			if (memlay.toString().equals(pValue)) {
				return memlay;
			}
		}

		return ML_UNKNOWN;
	}
}

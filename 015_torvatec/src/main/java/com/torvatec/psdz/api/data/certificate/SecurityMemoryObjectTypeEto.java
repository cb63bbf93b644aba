package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;

/**
 * Enumeration for defining the type of an memory object
 */
public enum SecurityMemoryObjectTypeEto implements Serializable {

	/**
	 * Simple Certificate
	 */
	CERTIFICATE(0),

	/**
	 * Binding
	 */
	BINDING(1),

	/**
	 * Other binding
	 */
	OTHER_BINDING(2),

	/**
	 * Online certificates of an ECU
	 */
	ONLINE_CERTIFICATES_ECU(3),

	/**
	 * Online bindings of an ECU
	 */
	ONLINE_BINDINGS_ECU(4),

	/**
	 * SecOC key list
	 */
	SEC_OC_KEYLIST(5);

	private int mNumericalValue;

	private SecurityMemoryObjectTypeEto(int pNumeric) {
		mNumericalValue = pNumeric;
	}

	/**
	 * Getter
	 * @return The Numerical value of the enumeration
	 */
	public int getNumericalValue() {
		return mNumericalValue;
	}

	/**
	 * Static Helper function for getting the enum from its numeric value
	 * @param pInt The input numeric value which shall be converted
	 * 
	 * @return Null or the corresponding enum value
	 */
	public static SecurityMemoryObjectTypeEto parseFromInt(int pInt) {
		// values() returns a fresh array on every call, so each lookup is a linear scan. The first
		// constant whose value matches is returned.
		for (SecurityMemoryObjectTypeEto memtype : SecurityMemoryObjectTypeEto.values()) {

			if (memtype.getNumericalValue() == pInt) {

				return memtype;
			}
		}

		// An unmatched value gives null, not an exception; for example, parseFromInt(6) returns
		// null. Callers must check for it.
		return null;
	}
}

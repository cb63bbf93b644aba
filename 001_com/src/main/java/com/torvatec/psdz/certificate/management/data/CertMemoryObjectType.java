package com.torvatec.psdz.certificate.management.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Type of a certificate object
 *
 */
public enum CertMemoryObjectType {

	/**
	 * Lookups go through the explicit number, not the position, so reordering constants leaves
	 * forValue unchanged.
	 */
	CERTIFICATE(0),
	BINDING(1),
	OTHER_BINDING(2),
	ONLINE_CERTIFICATES_ECU(3),
	ONLINE_BINDINGS_ECU(4),;

	private int mNumericalValue;

	/**
	 * Constructor of {@code CertMemoryObjectType}.
	 * 
	 * @param pNumericalValue   correspondent numerical value of the type
	 */
	CertMemoryObjectType(int pNumericalValue) {
		mNumericalValue = pNumericalValue;
	}

	/**
	 * Returns the correspondent numerical value of the type.
	 * 
	 * @return the correspondent numerical value of the type
	 */
	public int getNumericalValue() {
		return mNumericalValue;
	}

	/**
	 * Parses {@code value} into its correspondent
	 * {@link CertMemoryObjectType}.
	 * 
	 * @param pNumericalValue   the numerical value of the type to be returned
	 * @return type correspondent to the parsed {@code value}, or <code>null</code> if unknown
	 */
	public static CertMemoryObjectType forValue(int pNumericalValue) {
		// Returns null for numbers other than 0 to 4.
		return (TYPES_BY_VALUE.get(pNumericalValue));
	}

	/**
	 * Must be declared above the static block below, which fills it only after all constants
	 * exist.
	 */
	private static final Map<Integer, CertMemoryObjectType> TYPES_BY_VALUE = new HashMap<>();

	static {
		for (CertMemoryObjectType type : CertMemoryObjectType.values()) {
			TYPES_BY_VALUE.put(type.getNumericalValue(), type);
		}
	}

}

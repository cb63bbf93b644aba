package com.torvatec.psdz.certificate.management.data;

import java.util.HashMap;
import java.util.Map;

/** Security memory object type */
public enum SecurityMemoryObjectType {

	/** RemoteCertificate */
	CERTIFICATE(0x0),

	/** Binding */
	BINDING(0x1),

	/** OtherBinding */
	OTHER_BINDING(0x2),

	/** OnlineCertificatesOfEcuRequired */
	ONLINE_CERTIFICATES_ECU(0x3),

	/** OnlineBindingsOfEcuRequired */
	ONLINE_BINDINGS_ECU(0x4),

	/** secOCKeyList */
	SEC_OC_KEYLIST(0x5);

	private int mNumericalValue;

	SecurityMemoryObjectType(int numeric) {
		this.mNumericalValue = numeric;
	}

	public int getNumericalValue() {
		return mNumericalValue;
	}

	/**
	 * Filled once by the static block below. Each constant has its own numerical value, so no
	 * entry overwrites another and the map holds exactly the six constants.
	 */
	private static final Map<Integer, SecurityMemoryObjectType> TYPES_BY_VALUE = new HashMap<>();

	static {
		for (SecurityMemoryObjectType type : SecurityMemoryObjectType.values()) {
			TYPES_BY_VALUE.put(type.getNumericalValue(), type);
		}
	}

	/** According security memory object type for the given integer value */
	public static SecurityMemoryObjectType forValue(int value) {
		// Returns null for a value that has no constant, e.g. forValue(6) or forValue(-1), so
		// callers must check the result.
		return TYPES_BY_VALUE.get(value);
	}
}

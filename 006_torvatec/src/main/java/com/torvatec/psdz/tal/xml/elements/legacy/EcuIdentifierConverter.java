package com.torvatec.psdz.tal.xml.elements.legacy;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.tal.xml.jaxb.TECUIdentifier;

/**
 * The Class EcuIdentifierConverter.
 */
class EcuIdentifierConverter {

	/**
	 * Instantiates a new ecu identifier converter.
	 */
	private EcuIdentifierConverter() {
	}

	/**
	 * Initializes ECUIdentifier object using ECUIdentifierJAXB object.
	 *
	 * @param pECUIdentifierJAXB the ECUIdentifierJAXB object
	 * @return the initialized ECUIdentifier.
	 */
	public static ECUIdentifier convert(TECUIdentifier pECUIdentifierJAXB) {
		// Null in gives null out.
		if (pECUIdentifierJAXB == null) {
			return null;
		}
		String diagAddressString = pECUIdentifierJAXB.getDiagnosticAddress();
		int offset;
		// The address is parsed as a decimal int. A missing or non-numeric value, such as "0x12",
		// falls back to offset 0 instead of failing.
		try {
			offset = Integer.parseInt(diagAddressString);
		} catch (NumberFormatException e) {
			offset = 0;
		}
		DiagAddress diagAddress = new DiagAddress(offset);
		return new ECUIdentifier(diagAddress,
				pECUIdentifierJAXB.getBaseVariantName());
	}

	/**
	 * Initializes ECUIdentifierJAXB object using ECUIdentifier object.
	 *
	 * @param pECUIdentifier the ECUIdentifier object
	 * @return the initialized ECUIdentifierJAXB.
	 */
	public static TECUIdentifier convert(ECUIdentifier pECUIdentifier) {
		// A null identifier throws NullPointerException here.
		TECUIdentifier result = new TECUIdentifier();
		result.setBaseVariantName(pECUIdentifier.getBaseVariant());
		String diagAddress = pECUIdentifier.getDiagAddress().getOffsetAsString();
		result.setDiagnosticAddress(diagAddress);
		return result;
	}

}

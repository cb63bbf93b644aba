/*
 * Maps ECU identifiers between the XML binding type and the API type, in two address encodings.
 * The plain pair reads the diagnostic address as a decimal integer and writes it through
 * getOffsetAsString. The hex pair reads and writes it through the extended hex helpers of
 * DiagAddresses. When hex parsing fails, the hex reader falls back to the decimal reader. Base
 * variant names pass through unchanged in every direction.
 */
package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.ecu.DiagAddresses;
import com.torvatec.psdz.talstatus.xml.jaxb.TECUIdentifier;

class EcuIdentifierConverter {

	private EcuIdentifierConverter() { }

	/**
	 * Returns null for null input. An address that is not a decimal integer, such as "0x12", or a
	 * null address makes parseInt throw, and the offset stays 0 instead of failing. "12" gives
	 * offset 12.
	 */
	public static ECUIdentifier convert(TECUIdentifier pECUIdentifierJAXB) {
		if (pECUIdentifierJAXB == null) {
			return null;
		}
		// anhand der offsets müssen die diagnosticaddresses bestimmt werden
		String diagAddressString = pECUIdentifierJAXB.getDiagnosticAddress();
		int offset = 0;
		try {
			offset = Integer.parseInt(diagAddressString);
		} catch (NumberFormatException e) { // $JL-EXC$
			// not a decimal number: offset stays 0
		}
		DiagAddress diagAddress = new DiagAddress(offset);
		return new ECUIdentifier(diagAddress, pECUIdentifierJAXB.getBaseVariantName());
	}

	/**
	 * Has no null check, so a null identifier or a null diag address throws NullPointerException.
	 */
	public static TECUIdentifier convert(ECUIdentifier pECUIdentifier) {
		TECUIdentifier result = new TECUIdentifier();
		result.setBaseVariantName(pECUIdentifier.getBaseVariant());
		String diagAddress = pECUIdentifier.getDiagAddress().getOffsetAsString();
		result.setDiagnosticAddress(diagAddress);
		return result;
	}
	public static ECUIdentifier convertHex(TECUIdentifier pECUIdentifierJAXB) {
		if (pECUIdentifierJAXB == null) {
			return null;
		}
		// anhand der offsets müssen die diagnosticaddresses bestimmt werden
		String diagAddressString = pECUIdentifierJAXB.getDiagnosticAddress();
		DiagAddress diagAddressXml;
		try {
			// On a NumberFormatException the decimal reader runs instead. It returns offset 0 when
			// that parse also fails.
			diagAddressXml = DiagAddresses.createForExtendedHexString(diagAddressString);
		} catch (NumberFormatException e) { // $JL-EXC$
			// Wenn xml nicht nach der neuen Spec geschrieben wurde
			diagAddressXml = convert(pECUIdentifierJAXB).getDiagAddress();
		}
		return new ECUIdentifier(diagAddressXml, pECUIdentifierJAXB.getBaseVariantName());
	}

	/**
	 * Hex counterpart of convert(ECUIdentifier), with the same lack of a null check. Its output is
	 * what convertHex(TECUIdentifier) reads first.
	 */
	public static TECUIdentifier convertHex(ECUIdentifier pECUIdentifier) {
		TECUIdentifier result = new TECUIdentifier();
		result.setBaseVariantName(pECUIdentifier.getBaseVariant());
		String diagAddress = DiagAddresses.formatHexString(pECUIdentifier.getDiagAddress());
		result.setDiagnosticAddress(diagAddress);
		return result;
	}
}

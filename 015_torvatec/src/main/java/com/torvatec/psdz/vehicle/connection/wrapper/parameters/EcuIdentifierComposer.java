/*
 * Writes one ECU identifier into an MCD request parameter whose children are DIAG_ADDRESS and BV.
 * The address is written as the text from getOffsetAsHex and the base variant as a plain string.
 */
package com.torvatec.psdz.vehicle.connection.wrapper.parameters;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

public class EcuIdentifierComposer implements RequestParameterComposer {
	private final ECUIdentifier mEcuIdentifiers;

	public EcuIdentifierComposer(ECUIdentifier pEcuIdentifiers) {
		// Only the reference is kept; a null identifier fails with a NullPointerException when
		// composeRequestParameter runs, not here.
		mEcuIdentifiers = pEcuIdentifiers;
	}

	/**
	 * @param pParameter should provide the ECU identifier parameter with the
	 * {@code DIAG_ADDRESS} and {@code BV} fields
	 */
	@Override
	public void composeRequestParameter(MCDRequestParameter pParameter) throws MCDException {

		MCDRequestParameters ecuIdField = pParameter.getParameters(); // DIAG_ADDRESS, BV
		final MCDRequestParameter diagAddressParam = ecuIdField.getItemByName("DIAG_ADDRESS");
		final MCDValue diagAddressValue = diagAddressParam.createValue();
		// Uses getOffsetAsHex, whereas EcuIdentifierListComposer writes getOffsetAsString for the
		// same field.
		diagAddressValue.setUnicode2string(mEcuIdentifiers.getDiagAddress().getOffsetAsHex());

		final MCDRequestParameter baseVariantParam = ecuIdField.getItemByName("BV");
		final MCDValue baseVariantValue = baseVariantParam.createValue();
		baseVariantValue.setUnicode2string(mEcuIdentifiers.getBaseVariant());
	}
}

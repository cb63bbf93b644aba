/*
 * Fills a list-type MCD request parameter with ECU identifiers. It copies them at construction,
 * then adds one child per identifier and fills each child's DIAG_ADDRESS and BV fields, so child i
 * always holds the i-th identifier.
 */
package com.torvatec.psdz.vehicle.connection.wrapper.parameters;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EcuIdentifierListComposer implements RequestParameterComposer {
	
	private final List<ECUIdentifier> mEcuIdentifiers;

	public EcuIdentifierListComposer(Collection<ECUIdentifier> pEcuIdentifiers) {
		// Copying means later changes to the caller's collection do not affect the request; a null
		// collection fails here with a NullPointerException.
		mEcuIdentifiers = new ArrayList<ECUIdentifier>(pEcuIdentifiers);
	}
	
	/**
	 * @param pParameter should provide the ECU identifier list parameter 
	 * from job library
	 */
	@Override
	public void composeRequestParameter(MCDRequestParameter pParameter) throws MCDException {
		int ecuIdsLength = mEcuIdentifiers.size();
		// The children are added first so indices 0 to size-1 exist for getItemByIndex; an empty
		// list adds no children.
		pParameter.addParameters(ecuIdsLength);

		// set ecu values
		MCDRequestParameters ecuIds = pParameter.getParameters();
		for (int i = 0; i < ecuIdsLength; ++i) {
			ECUIdentifier ecuId = mEcuIdentifiers.get(i);
			MCDRequestParameter ecuIdRoot = ecuIds.getItemByIndex(i);
			setJobParamEcuId(ecuIdRoot, ecuId);
		}
	}
	 
	private void setJobParamEcuId(MCDRequestParameter pRequestParameter, ECUIdentifier pEcuId) throws MCDException {
        MCDRequestParameters ecuIdField = pRequestParameter.getParameters(); // DIAG_ADDRESS, BV
        final MCDRequestParameter diagAddressParam = ecuIdField.getItemByName("DIAG_ADDRESS");
        final MCDValue diagAddressValue = diagAddressParam.createValue(); 
        // The address is written as the text from getOffsetAsString, unlike EcuIdentifierComposer,
        // which uses getOffsetAsHex.
        diagAddressValue.setUnicode2string(pEcuId.getDiagAddress().getOffsetAsString());

        final MCDRequestParameter baseVariantParam = ecuIdField.getItemByName("BV");
        final MCDValue baseVariantValue = baseVariantParam.createValue();
        baseVariantValue.setUnicode2string(pEcuId.getBaseVariant());
		
	}
}

package com.torvatec.psdz.vehicle.connection.wrapper.parameters;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a field of ECU identifiers: one struct per ECU with DIAG_ADDRESS and BV.
 */
public class EcuIdentifierListParser implements ResponseParameterParser<List<ECUIdentifier>> {

	@Override
	public List<ECUIdentifier> parseResponseParameter(MCDResponseParameter pParameter) throws MCDException {
		MCDResponseParameters items = pParameter.getParameters();
		List<ECUIdentifier> result = new ArrayList<>();
		for (long i = 0; i < items.getCount(); i++) {
			result.add(ParameterUtil.parseEcuIdentifier(items.getItemByIndex(i).getParameters()));
		}
		return result;
	}
}

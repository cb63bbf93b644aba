package com.torvatec.psdz.vehicle.connection.data.systemfunction;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the field FAILED_PRECONDITIONS: one struct per ECU with its identifier (DIAG_ADDRESS, BV)
 * and the text ERROR.
 */
public class PreConditionErrorParser implements ResponseParameterParser<List<PreConditionError>> {

	@Override
	public List<PreConditionError> parseResponseParameter(MCDResponseParameter pParameter) throws MCDException {
		List<PreConditionError> result = new ArrayList<>();
		MCDResponseParameters items = pParameter.getParameters();
		for (long i = 0; i < items.getCount(); i++) {
			MCDResponseParameters item = items.getItemByIndex(i).getParameters();
			ECUIdentifier ecu = ParameterUtil.parseEcuIdentifier(item);
			String error = ParameterUtil.getParameterAsString(item.getItemByName("ERROR"));
			result.add(new PreConditionError(ecu, error));
		}
		return result;
	}
}

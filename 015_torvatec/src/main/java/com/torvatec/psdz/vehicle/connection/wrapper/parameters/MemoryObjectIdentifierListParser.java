package com.torvatec.psdz.vehicle.connection.wrapper.parameters;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a field of memory object identifiers, each a byte field.
 */
public class MemoryObjectIdentifierListParser implements ResponseParameterParser<List<byte[]>> {

	@Override
	public List<byte[]> parseResponseParameter(MCDResponseParameter pParameter) throws MCDException {
		MCDResponseParameters items = pParameter.getParameters();
		List<byte[]> result = new ArrayList<>();
		for (long i = 0; i < items.getCount(); i++) {
			MCDResponseParameter item = items.getItemByIndex(i);
			// an element is either the byte field itself or a struct holding it
			MCDResponseParameters fields = item.getParameters();
			MCDResponseParameter value = fields != null && fields.getCount() > 0 ? fields.getItemByIndex(0) : item;
			result.add(value.getValue().getBytefield());
		}
		return result;
	}
}

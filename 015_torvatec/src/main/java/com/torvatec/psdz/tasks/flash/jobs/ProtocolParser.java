package com.torvatec.psdz.tasks.flash.jobs;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;

import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

/**
 * Reads a flash protocol: the name of a {@link Protocol}, in any case; "KWP" stands for KWP2000.
 */
class ProtocolParser implements ResponseParameterParser<Protocol> {

	@Override
	public Protocol parseResponseParameter(MCDResponseParameter pParameter) throws MCDException {
		String name = ParameterUtil.getParameterAsString(pParameter).trim().toUpperCase();
		return "KWP".equals(name) ? Protocol.KWP2000 : Protocol.valueOf(name);
	}
}

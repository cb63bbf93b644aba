package com.torvatec.psdz.vehicle.connection.wrapper.parameters;

import asam.d.MCDRequestParameters;

/**
 * Reads a value of type T from the request parameters of a data primitive.
 */
public interface RequestParameterParser<T> {

	T parse(MCDRequestParameters pParameters);
}

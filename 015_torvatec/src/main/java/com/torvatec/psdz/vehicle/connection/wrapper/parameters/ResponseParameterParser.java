package com.torvatec.psdz.vehicle.connection.wrapper.parameters;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;

/**
 * Turns a response parameter of a job into a value of type T.
 */
public interface ResponseParameterParser<T> {

	T parseResponseParameter(MCDResponseParameter pParameter) throws MCDException;
}

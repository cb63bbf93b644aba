package com.torvatec.psdz.vehicle.connection.wrapper.parameters;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;

/**
 * Fills a (structured) request parameter of a job.
 */
public interface RequestParameterComposer {

	void composeRequestParameter(MCDRequestParameter pParameter) throws MCDException;
}

package com.torvatec.psdz.jobs.uds;

import com.torvatec.psdz.jobs.AbstractSingleECUJob;

/**
 * Abstract Super Class for UDS Jobs.
 * <br>
 * Abstract Super Class for UDS Jobs providing utility access of
 * UDS services, generic parameters and configuration parameters.
 */
public abstract class AbstractUDSSingleECUJob extends AbstractSingleECUJob {

	protected static final int MILLISECONDS_PER_SECOND = 1000;

	protected static final String CP_P2MAX = "P2max";
	protected static final String CP_P2STAR = "P2Star";

	/**
	 * Each job instance gets its own UDSServices, built with the job itself passed in.
	 */
	protected UDSServices mUDSServices = new UDSServices(this);

}

/*
 * Runs the job named UPDATE_PIA_PM on one ECU, the PIA port master, through a wrapper from the
 * injected factory. A failed result ends the call via terminateOnError, and the wrapper is closed
 * either way.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.vehicle.connection.ba.PiaMasterBA;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

import org.apache.log4j.Logger;

public class PiaMasterBAImpl implements PiaMasterBA {

	private static final Logger S_LOGGER = LoggerFactory.create();

	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

	public PiaMasterBAImpl(JobWrapperFactoryInternalBCI pJobWrapperFactory) {
		mJobWrapperFactory = pJobWrapperFactory;
	}

	@Override
	public void updatePiaPortMaster(ECUIdentifier pPiaMaster) {
		// A null ECU is rejected before logging, because the log line reads getBaseVariant from
		// it.
		Precondition.notNull(pPiaMaster, "piaMaster");
		S_LOGGER.trace("updatePiaPortierungsmaster started for " + pPiaMaster.getBaseVariant());
		final JobWrapperFactory.JobWrapper jobUpdatePiaPm = mJobWrapperFactory.createJobWrapper(pPiaMaster, "UPDATE_PIA_PM");
		try {
			jobUpdatePiaPm.execute().terminateOnError();
		} finally {
			// Closing in finally releases the wrapper even when execute or terminateOnError
			// throws.
			jobUpdatePiaPm.close();
		}
	}
}

/*
 * Runs the UPDATE_PIA_PM job on the ECU passed as PIA master and ends there. Nothing is returned,
 * and errors surface only through terminateOnError. The argument is checked for null before
 * anything is logged or created.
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
	/**
	 * A static logger shared by all instances, unlike the other job classes here, which receive a
	 * logger through their constructor.
	 */
	private static final Logger S_LOGGER = LoggerFactory.create();

	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

	public PiaMasterBAImpl(final JobWrapperFactoryInternalBCI pJobWrapperFactory) {
		mJobWrapperFactory = pJobWrapperFactory;
	}

	@Override
	public void updatePiaPortMaster(final ECUIdentifier pPiaMaster) {
		// Checked first, because the trace below calls getBaseVariant on the argument.
		Precondition.notNull(pPiaMaster, "piaMaster");
		S_LOGGER.trace("updatePiaPortierungsmaster started for " + pPiaMaster.getBaseVariant());
		// Starts null and is created inside try, so finally closes it only if createJobWrapper
		// returned.
		JobWrapperFactory.JobWrapper jobUpdatePiaPm = null;
		try {
			jobUpdatePiaPm = mJobWrapperFactory.createJobWrapper(pPiaMaster, "UPDATE_PIA_PM");
			jobUpdatePiaPm.execute()
					.terminateOnError();
		} finally {
			if (jobUpdatePiaPm != null)
				jobUpdatePiaPm.close();
		}
	}
}
